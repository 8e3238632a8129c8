package ms1167;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Line2D;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.Timer;

class ScenePanel extends JPanel implements ActionListener
{
	//some buttons common to several panels
	protected JPanel buttonPanel;
	protected JButton aboutButton;
	//handle to original JFrame, in Scene  class
	protected Scene calledFrom;
	//whether panel has been viewed yet
	private boolean shown;
	//Size constants for the panel
    	protected Dimension  panelSize;
	//A timer used in redrawing the text, stars + asteriods
	static Timer starTimer;
	//array containing the various stars
	static Star[] stars;
	//number of stars used in the background
	protected static final int NUM_STARS=400;
	//the speed at which the stars move across the screen
	protected static final int BASE_STAR_SPEED=5;
	/**
	 * This is shared by every panel and star. Its sign sets the direction: zero or above moves
	 * stars right and resets them on the left edge, and below zero does the reverse.
	 */
	protected static int STAR_SPEED=BASE_STAR_SPEED;
	//for presenting the 'About' page of the app
	private JTabbedPane tabs;
	
	/*Initialise ScenePanel class
	  @param obtain handle to JFrame in Scene
	*/
	ScenePanel(Scene callingScene)
	{
		//record handle to JFrame in Scene
		calledFrom=callingScene;
		//Size constants for the panel	
	   	panelSize=new Dimension(700,440);
		//This panels layout
		setLayout(new BorderLayout());
		//The panels colour
		setBackground(Color.black);
//Button Panel
		//create new panel for buttons
		buttonPanel=new JPanel();
		//layout of button panel
		buttonPanel.setLayout(new BorderLayout());
		
//AboutButtons
		Dimension size=new Dimension(200,200);
		JPanel credits=new JPanel(new BorderLayout());
		JPanel future=new JPanel(new BorderLayout());
		
		String creditText="by Jordan Vale\n\n"+
						  "Asteroid Rocket was programmed with Java 2 v 1.4.0\n\n"+
						  "This version completed 31-04-2002\n\n" +
						  "Send bugs to: jordan.vale@mail.example\n\n";
		String futureText="Give the mothership a limited shield.\n\n"+
						  "Make the asteriods bounce off each other, "+
						  "rather than just pass straight through.\n\n" +
						  "Give control over the angle the left and "+
						  "right lasers fire at.\n";
		
		// Built once per panel and used as the body of the About dialog.
		tabs=new JTabbedPane();
		tabs.setPreferredSize(size);

		credits.add(makeText("Asteroid Rocket v 1.0",Color.blue),BorderLayout.NORTH);
		credits.add(makeText(creditText,Color.black),BorderLayout.CENTER);
		credits.add(makeText("\u00A9 Copyright: Jordan Vale, 2002",Color.red),BorderLayout.SOUTH);
		
		future.add(makeText("Ideas for the future:\n",Color.blue),BorderLayout.NORTH);
		future.add(makeText(futureText,Color.black),BorderLayout.CENTER);
		
		tabs.add("About",credits);
		tabs.add("Future",future);
		
		add(buttonPanel,BorderLayout.SOUTH);
	}
	
	/* Creates a read-only text area, using supplied text and colour.
	    @param text to be displayed and colour to draw it
	 */
	protected JTextArea makeText(String words,Color colour)
	{
		JTextArea text=new JTextArea(words);
		text.setForeground(colour);
		// Disabled so the text cannot be edited or selected. The disabled colour is set to the
		// same colour so it is not greyed out.
		text.setEnabled(false);
		text.setDisabledTextColor(colour);
		text.setFont(new Font("SansSerif",Font.PLAIN,12));
		text.setLineWrap(true);
		text.setWrapStyleWord(true);
		text.setEditable(false);
		// Transparent so the parent's background shows through.
		text.setOpaque(false);
		return text;
	}
	
	/* Creates a non editable text field, which is always disabled
	   @param size of text field
	 */
	protected JTextField makeTextField(int size)
	{
		JTextField text = new JTextField(size);
		text.setEditable(false);
		text.setBorder(null);
		text.setEnabled(false);
		text.setDisabledTextColor(Color.black);
		return text;
	}
	
	/*Initialise the background stars
	 */
	void startStars()
	{
		//start with initial speed
	    	ScenePanel.STAR_SPEED=BASE_STAR_SPEED;	
		//create array of star objects
	    	stars=new Star[ScenePanel.NUM_STARS];
		//traverse array, creating new stars
	   	for (int n=0;n<ScenePanel.NUM_STARS;n++)	    
        	stars[n]=new Star(this);	    
	    //stop any earlier timer, then create new timer interval for moving stars
	    if (starTimer!=null)
	    	starTimer.stop();
	    starTimer=new Timer(50,this);
	    // Ticks every 50 ms with this panel as listener, so the panel that called startStars moves
	    // and repaints the shared stars. Each call replaces both the array and the timer.
	    starTimer.start();
	}

    /* Moves every background star one step
    */
    public void moveStars()
    {
    	// stars stays null until startStars has run, so this and paintComponent need it called
    	// first.
    	for (int n=0;n<ScenePanel.NUM_STARS;n++)	    
        	stars[n].moveStar();
    }
    
    /* Check whether this panel has been viewed yet
       @return whether panel has been viewed
    */
    public boolean beenShown()
    {
	    	return shown;
    }
    
    /* Tell this Panel that it has been shown
    */
    public void Shown()
    {
	    	shown=true;
    }
      
    /* Draws the starry background for the panel
       @param graphics object to manipulate
    */
   public void paintComponent(Graphics g)
   {
	   // Clears to the black background before the stars are drawn on top.
	   super.paintComponent(g);
	    //draw all the stars
       for (int n=0;n<ScenePanel.NUM_STARS;n++)
      	stars[n].paintComponent(g);
   }

	/* Increases the size of a polygon by the given factor
   	   @param obtain the polygon to enlarge and size to enlarged by
	*/
   public static void expand(Polygon expand,int size)
   {
	   // Scales about the origin, so call it before translate, or the position is scaled too. For
	   // example, (6,6) with size 12 becomes (72,72).
	   for (int n=0;n<expand.xpoints.length;n++)
		   expand.xpoints[n]*=size;
	   for (int n=0;n<expand.ypoints.length;n++)
		   expand.ypoints[n]*=size;
	}
	
	/* Rotates a polygon by the given amount
   	   @param polygon to rotate and angle to rotate by
	*/
	public static void rotate(Polygon turn,double angle)
	{
		// The angle is in multiples of pi, so 0.5 is a quarter turn and turns (0,-9) into (-9,0).
		// The old x and y are kept so both new values come from the unrotated point, and results
		// are cut to int on each call.
		int  x,y;
		for (int n=0;n<turn.npoints;n++)
		{
			x=turn.xpoints[n];
			y=turn.ypoints[n];
            turn.xpoints[n]=(int)(x*Math.cos(Math.PI*angle)+y*Math.sin(Math.PI*angle));
            turn.ypoints[n]=(int)(y*Math.cos(Math.PI*angle)-x*Math.sin(Math.PI*angle));
		}
	}
   
   /*  Calculates whether a line segment intersects a polygon
	   @param the asteroid polygon and the line segment
   */
   public static boolean intersects(Polygon p,Line2D.Double l)
   {
	 	//if either is null there is no collision
		if (l==null||p==null)
			return false;	
		//no intersection if the line doesn't intersect their bounds
		if (!l.intersects(p.getBounds()))
			return false;
       	//an end point inside the polygon counts as a hit
       	if (p.contains(l.x1,l.y1)||p.contains(l.x2,l.y2))
       		return true;
       	//check every side of the polygon against the line,
       	//exiting as soon as it has been determined if they intersect	    		
		if (l.intersectsLine(p.xpoints[0],p.ypoints[0],p.xpoints[p.npoints-1],p.ypoints[p.npoints-1]))
	    	return true;	    
        // The edge from the last point back to the first is tested above; this loop covers the
        // rest.
        for (int n=0;n<p.npoints-1;n++) 
        	if (l.intersectsLine(p.xpoints[n],p.ypoints[n],p.xpoints[n+1],p.ypoints[n+1])) 
        		return true;  
        return false;
   }
      
   /*  Calculates whether two polygons intersect
	   @param coordinates for the rocket and asteroid polygon
   */
   public static boolean intersects(Polygon obj1,Polygon obj2)
   {
	    //if either is null there is no collision
	    if (obj2==null||obj1==null)
		    return false;
		//no intersection if their bounding rectangle do not intersect
		if (!obj1.getBounds().intersects(obj2.getBounds()))
	    	return false;
        //traverse each edge of the rocket, and check if they intersect
        if (intersects(obj2,new Line2D.Double(obj1.xpoints[0],obj1.ypoints[0],
	    					   obj1.xpoints[obj1.npoints-1],obj1.ypoints[obj1.npoints-1])))
	    	return true;	    
        // Only obj1's edges are tested against obj2, and an edge end inside obj2 counts as a hit.
        // The closing edge was tested above.
        for (int n=0;n<obj1.npoints-1;n++)
	    	if (intersects(obj2,new Line2D.Double(obj1.xpoints[n],obj1.ypoints[n],
			    					obj1.xpoints[n+1],obj1.ypoints[n+1])))
				return true;
		return false;
    }
	
	/* Basic ActionPerformed methods of Panel - called when timer ticks
	   @param ActionEvent object
	 */
	public void actionPerformed(ActionEvent e)
	{
		// One handler serves the star timer and the About button, and subclasses pass their events
		// here through super. aboutButton stays null unless a subclass creates it, and then this
		// comparison never matches.
		Object source=e.getSource();
		if (source==ScenePanel.starTimer)
	   	{
       		moveStars();
	   		repaint();
       	}
       	if (source==aboutButton)
		{
			JOptionPane.showMessageDialog(this, 		//parent component
										  tabs, 		//dialog box message
										  Scene.title+Scene.version,//title of box message
										  JOptionPane.PLAIN_MESSAGE,//type of message icon
										  null);						//icon type
		}
	}
	
	/**  A class to define the behaviour of all Stars in the background
	**/
   static   class Star extends JComponent
   {
   		//objects used to represent a star
	    Rectangle pointLight;
	    //the x and y position of the point
	    double  coOrdX,coOrdY;
	    //the speed of the star, derived from its brightness
	    float starSpeed;
	    //the colour of the star
	    Color starBrightness;
	    /**
	     * The panel gives the width and height used for placing and wrapping. Each tick moves a
	     * star by its speed times STAR_SPEED, kept in the double coOrdX so fractions add up: speed
	     * 0.5 at STAR_SPEED 5 moves 2.5 pixels. Past x 700 or below 0 it is reset.
	     */
	    private final ScenePanel panel;
	    
	    /**  @param  panel the star is drawn on
	    **/
	    Star(ScenePanel panel)
	    {
	    	this.panel=panel;
		    //random brightness, also used for the speed
	        starSpeed=(float)Math.random();
	        // The colour is built before 0.2 is added, because Color needs components from 0 to 1.
	        // The speed afterwards ranges from 0.2 up to 1.2.
	        starBrightness=new Color(starSpeed,starSpeed,starSpeed);
	        //so it does not stop completely
	        starSpeed+=0.2F;
	        pointLight=new Rectangle(0,0,1,1);
	        //random starting position
	        coOrdX=panel.panelSize.getWidth()*Math.random();
	        coOrdY=panel.panelSize.getHeight()*Math.random();
	        //move the point to the new screen position
	        pointLight.setLocation(new Point((int)coOrdX,(int)coOrdY));
	    }

	    /** Draw the star within its new position
	    **/
	    public void paintComponent(Graphics  g)
	    {
	    	super.paintComponent(g);
	   		Graphics2D  gg=(Graphics2D)g;
	    	//set its brightness
	   		gg.setColor(starBrightness);
	   		//draw at its new point
	   		gg.draw(pointLight);
	   }
	    
	   /** Should star leave the screen, reset its position
	       to the side it moves in from
	   **/
	   private void  resetStar()
	   {
	         //need to reset brigtness and speed too...
	         starSpeed=(float)(0.8*Math.random());
	        // After a reset, brightness is below 0.8 and speed lies from 0.2 up to 1.0.
	        starBrightness=new Color(starSpeed,starSpeed,starSpeed);
	        //so it does not stop completely
	        starSpeed+=0.2F;
	           //reset the point so it reappears on left of screen
	          if (ScenePanel.STAR_SPEED>=0)
	          {
	        	// Only the drawn point gets a new random height. moveStar reads y back from it, so
	        	// coOrdY is left alone.
	        	coOrdX=0;
		       pointLight.setLocation(new Point(0,(int)(panel.panelSize.getHeight()*Math.random())));
	          }
	          else
	          {
	        	//stars are moving in left direction.
		       	coOrdX=panel.panelSize.getWidth();
		       	pointLight.setLocation(new Point((int)panel.panelSize.getWidth(),(int)(panel.panelSize.getHeight()*Math.random())));
	          }    
	    }
	     
	    /**  Moves the star horizontally by its speed
	    **/
	    public void moveStar()
        {
			//get new x co-ordinate
	       	coOrdX+=starSpeed*ScenePanel.STAR_SPEED;
	        //update its location
	    	pointLight.setLocation(new Point((int)coOrdX,(int)(pointLight.getLocation().getY())));
		    //if point has moved off screen, start again without creating new points
		    if (pointLight.getLocation().getX()>panel.panelSize.getWidth()||
		    	pointLight.getLocation().getX()<0)
		       	 resetStar();
        }
    }
}
