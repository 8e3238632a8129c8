package ms1167;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class Splash extends ScenePanel implements ActionListener,ChangeListener
{
	//some buttons for control of movement etc
	private JButton playButton,exitButton,helpButton;
	//JPanel to containPanel control panel
	private JPanel titlePanel;
	//a slider used to control asteriod density in the game
	private JSlider asteriodDensity;
	//a checkbox to apply damping to rocket
	private JCheckBox damping;
	//a text field to display value of the slider
	private JTextField densityDisplay;
	//the rocket and its inner shape
	private Polygon  rocket,innerRocket;
	//used to display a cool flame effect at its back
	private Polygon flame,innerFlame;
	//the 'laser beam' which is brightly coloured
	private Line2D.Double laserBeam;
	//the size of the inner ship and the total size of the ship
	private static final int ROCKET_SIZE=12;
	private static final int INNER_SIZE=8;
	//for the title screen
	private static final int TITLE_DEPTH=25;
	private static final int TITLE_INDENT=25;
	// number of asteriods in sky
	private static final int MIN_ASTERIODS=50;
	private static final int MAX_ASTERIODS=150;
	//diagonal angle of central rocket
	private static final double ROCKET_ANGLE=0.325;
	//Objects that control all the rendering of the title on the application
	private Font titleFont=new Font("SansSerif",Font.ITALIC+Font.BOLD,85);
	/**
	 * A render context with no transform, no antialiasing and no fractional metrics. Field
	 * initialisers run after the ScenePanel constructor, so the panel exists when getFontMetrics
	 * is called below.
	 */
	private TextLayout  title=new TextLayout(Scene.title,titleFont,new FontRenderContext(null,false,false));
	private AffineTransform titleAt=new AffineTransform();
    private FontMetrics  titleMetrics=this.getFontMetrics(titleFont);
    //Objects that control all the rendering of the author of the game, as above
    private Font creditFont=new Font("SansSerif",Font.ITALIC,36);
    private TextLayout  credit=new TextLayout(Scene.credit,creditFont,new FontRenderContext(null,false,false));
    private AffineTransform creditAt=new AffineTransform();
    private FontMetrics  creditMetrics=this.getFontMetrics(creditFont);
    
	//Initialise Splash class
	Splash(Scene callingScene)
	{
		super(callingScene);
		playButton=new JButton("Play");
		playButton.addActionListener(this);
		exitButton=new JButton("Exit");
		exitButton.addActionListener(this);
		aboutButton=new JButton("About");
		aboutButton.addActionListener(this);
		helpButton=new JButton("Help");
		helpButton.addActionListener(this);
		//a slider used to control asteriod density in the game
		asteriodDensity=new JSlider(MIN_ASTERIODS,MAX_ASTERIODS,MIN_ASTERIODS);
        asteriodDensity.setMajorTickSpacing(50);
        asteriodDensity.setMinorTickSpacing(10);
        asteriodDensity.setPaintTicks(true);
        asteriodDensity.setPaintTrack(true);
        asteriodDensity.addChangeListener(this);
        //a text field showing the slider value
        densityDisplay=makeTextField(5);
        upDateDisplay(densityDisplay);
        //A checkbox to allow the rocket to have damping (like in space)
        damping = new JCheckBox("Damped Rocket Movement",true);
    
        //the panel containing above components
		Box controlBox=Box.createHorizontalBox();
		controlBox.add(exitButton);
		controlBox.add(Box.createHorizontalGlue());
		controlBox.add(new JLabel(" Asteriod Density: "));
		controlBox.add(asteriodDensity);
		controlBox.add(densityDisplay);
		controlBox.add(Box.createHorizontalGlue());
		controlBox.add(damping);
		controlBox.add(Box.createHorizontalGlue());
		controlBox.add(aboutButton);
		controlBox.add(helpButton);
		controlBox.add(playButton);
		buttonPanel.add(controlBox);
		//build the actual rocket shapes
		constructRocket(500,300);
		//build the appropriate fonts for screen text
		setFonts();
		//give button the focus, so user can press enter
		playButton.grabFocus();
	}
	
	/* Draws the rocket in the starry background
	   @param Graphics object to manipulate
	 */
	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		Graphics2D gg=(Graphics2D)g;
		// The original stroke is kept so the ship outlines use it instead of the 6-pixel laser
		// stroke.
		Stroke stroke=gg.getStroke();

		//draw the laser beam
		gg.setColor(Color.red);
		// The laser is painted first, so the ship covers the start of the beam.
		gg.setStroke(new BasicStroke(6.0f));
		gg.draw(laserBeam); 
		
		//draw the space ship
		gg.setStroke(stroke);
		//draw the first flame as a red shape with black outline
		gg.fill(flame);
		// The outer flame above is filled in red, the colour still set from the laser.
		gg.setColor(Color.yellow);
		gg.fill(innerFlame);
		gg.setColor(Color.black);
		gg.draw(flame);
		gg.draw(innerFlame);
		gg.setColor(Color.gray); 
		gg.fill(rocket);
		gg.setColor(Color.lightGray);
		gg.fill(innerRocket);
		gg.setColor(Color.black);
		gg.draw(rocket);
		gg.draw(innerRocket);
		
		//draw the title
		gg.setStroke(new BasicStroke(4.0f));
		gg.setColor(Color.black);
		gg.fill(title.getOutline(titleAt));
		gg.setColor(Color.blue);
		gg.draw(title.getOutline(titleAt));
		//draw the credit
		gg.setStroke(new BasicStroke(1.0f));
		gg.setColor(Color.black);
		gg.fill(credit.getOutline(creditAt));
		gg.setColor(Color.blue);
		gg.draw(credit.getOutline(creditAt));
   }
   
   
   /* Move cursor to correct place for drawing title
   	*/
   public void setFonts()
   {
       // translate adds to the existing transform, so calling this more than once moves the text
       // again. The title baseline sits 25 pixels in, and 25 plus the ascent down.
       titleAt.translate(TITLE_INDENT,TITLE_DEPTH+titleMetrics.getAscent());
       // The credit ends where the title ends: x is the indent plus the title width less the
       // credit width.
       creditAt.translate(TITLE_INDENT+titleMetrics.stringWidth(Scene.title)-
    					  creditMetrics.stringWidth(Scene.credit),TITLE_DEPTH+
    					  titleMetrics.getHeight()+creditMetrics.getHeight());
    }
   
   /* Changed the asteroid density value display, to display actual percentage
   	   rather than numeric value
   	   @param unused object
	 */
	private void upDateDisplay(Object o)
	{
		// The slider runs from 50 to 150, so the display ranges from 50% to 150%.
		densityDisplay.setText(asteriodDensity.getValue()+"%");
	}

   	/* Builds the rocket shape at given position
 	   @param position to draw at
 	*/
    private void constructRocket(int x,int y)
    {
        //initialise the polygon array
    	rocket=new Polygon();
        //build the shape relative to the origin
        rocket.addPoint(0,-9);
        rocket.addPoint(6,6);
        rocket.addPoint(0,3);
        rocket.addPoint(-6,6);    
        //increase the size of the main ship
        ScenePanel.expand(rocket,ROCKET_SIZE);//enlarge model
        // Scale, then rotate about the origin, then move, in that order. The nose (0,-9) times 12
        // is (0,-108); rotated by 0.325 pi it becomes (-92,-56), and translated it sits at
        // (408,244).
        ScenePanel.rotate(rocket,ROCKET_ANGLE);
        rocket.translate(x,y);
        //initialise the polygon array
        innerRocket=new Polygon();
        //build the shape relative to the origin
        innerRocket.addPoint(0,-9);
        innerRocket.addPoint(6,6);
        innerRocket.addPoint(0,3);
        innerRocket.addPoint(-6,6);    
        //increase the size of the inner ship
        ScenePanel.expand(innerRocket,INNER_SIZE);//enlarge model
        ScenePanel.rotate(innerRocket,ROCKET_ANGLE);
        innerRocket.translate(x,y);
        
        flame=new Polygon(); 
        //generate flame at the back of ship
        flame.addPoint(-3,3);
        flame.addPoint(3,3);
        flame.addPoint(0,9);
        //enlarge model
        ScenePanel.expand(flame,ROCKET_SIZE);
        ScenePanel.rotate(flame,ROCKET_ANGLE);
        flame.translate(x,y);
        
        innerFlame=new Polygon(); 
        //generate flame at the back of ship
        innerFlame.addPoint(-3,3);
        innerFlame.addPoint(3,3);
        innerFlame.addPoint(0,9);
        //enlarge model
        ScenePanel.expand(innerFlame,INNER_SIZE);
        ScenePanel.rotate(innerFlame,ROCKET_ANGLE);
        innerFlame.translate(x,y);
        
        
        //create the laser beam object
        laserBeam=new Line2D.Double();
        // The beam runs along twice the ship's angle, from 20 pixels on one side of the nose to
        // 1000 on the other, past the panel edge. With the nose at (408,244) it runs from about
        // (425,253) to about (-483,-210).
        laserBeam.setLine(rocket.xpoints[0]+
        				  (20)*Math.sin(Math.PI*(ROCKET_ANGLE+ROCKET_ANGLE)),
        				  rocket.ypoints[0]-
        				  (20)*Math.cos(Math.PI*(ROCKET_ANGLE+ROCKET_ANGLE)),
        				  rocket.xpoints[0]-(1000)*Math.sin(Math.PI*(ROCKET_ANGLE+ROCKET_ANGLE)),
    					  rocket.ypoints[0]+(1000)*Math.cos(Math.PI*(ROCKET_ANGLE+ROCKET_ANGLE)));
    }
   
    //Manages button presses to control rocket movement, and Scene changing
	public void actionPerformed(ActionEvent e)
	{
		// The superclass moves the stars on timer ticks and opens the About dialog.
		super.actionPerformed(e);
		Object source=e.getSource();
		boolean confirm;
		if (source==playButton)
	     	 calledFrom.showGame(asteriodDensity.getValue(),damping.isSelected());
		
		 if (source==helpButton)
		 	 calledFrom.showHelp();
		else if (source==exitButton)
		{
			confirm=JOptionPane.showConfirmDialog(this,
											 "Are you sure you want to exit the game?",
											 "Confirmation",JOptionPane.YES_NO_OPTION,
											 JOptionPane.WARNING_MESSAGE)==JOptionPane.YES_OPTION;
			// Only Yes exits; No or closing the dialog returns to the title screen.
			if (confirm)
				System.exit(0);
		}
	}
	
	//Updates the field asteroid density
	public void stateChanged(ChangeEvent e)
	{
		if (e.getSource()==asteriodDensity)
			upDateDisplay(densityDisplay);
	}
}
