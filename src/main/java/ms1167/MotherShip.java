package ms1167;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;

import javax.swing.JComponent;

/**
 * Ship drawn at a fixed centre. Every shape is built once in the constructor and this class never
 * moves it afterwards.
 */
class MotherShip extends JComponent
{
	//Polygon or shape for ship
	protected Polygon shipBody ;
		private Polygon explosion ;
		private Polygon explodeSmall ;
		private Polygon explodeMed ;
		private Polygon explodeBig ;
	protected Ellipse2D.Double controlArea ;
	
	//Polygons or shape sets for ship details
	private Polygon[] window ;
	private Line2D.Double[] ridgeLine ;
	private Rectangle redLight ;
	private Rectangle greenLight ;
	private Rectangle engine ;
	private Color engineColor ;
	
	//Flag for whether the ship is still in use
	private boolean isAlive ;
	
	//Passes in x and y coordinates of centre, scale of ship and polygon used as template for the explosion
	MotherShip(int x_loc, int y_loc, int size, Polygon explosionTemplate)
	{
		//Make default value alive
		this.isAlive = true ;
		
		//Make the active engine colour
		this.engineColor = new Color(0.0f, 0.5f, 1.0f) ;
		
		//Set default explosion used
		explosion = explosionTemplate ;
		
		//Set area around ship within which the rocket can be controlled
		controlArea = new Ellipse2D.Double(x_loc-200, y_loc-200, 400, 400) ;
		
		//Create shape looking vaguely like a rocket with pointed windows
		shipBody = new Polygon() ;
		
		// Template in ship units around (0,0). Point 0 is the nose at -9, and points 5 and 6 form
		// the flat rear at x=6. Point k mirrors point 11-k across y=0. Later code reads these
		// points by index, so their order must not change.
		shipBody.addPoint(-9,0) ;
		shipBody.addPoint(3,3) ;
		shipBody.addPoint(2,6) ;
		shipBody.addPoint(-2,9) ;
		shipBody.addPoint(5,6) ;
		shipBody.addPoint(6,2) ;
		shipBody.addPoint(6,-2) ;
		shipBody.addPoint(5,-6) ;
		shipBody.addPoint(-2,-9) ;
		shipBody.addPoint(2,-6) ;
		shipBody.addPoint(3,-3) ;
		
		// Expanded while still centred on the origin. The windows below are derived from these
		// expanded, untranslated points.
		ScenePanel.expand(shipBody,size) ;
		
		//Make three explosion sizes centred on the ship
		explodeSmall = new Polygon(explosion.xpoints,explosion.ypoints, explosion.npoints) ;
		explodeBig = new Polygon(explosion.xpoints,explosion.ypoints, explosion.npoints) ;
		explodeMed = new Polygon(explosion.xpoints,explosion.ypoints, explosion.npoints) ;
		
		ScenePanel.expand(explodeBig,size+2) ;
		explodeBig.translate(x_loc,y_loc) ;
		ScenePanel.expand(explodeMed,size+1) ;
		explodeMed.translate(x_loc,y_loc) ;
		ScenePanel.expand(explodeSmall,size) ;
		explodeSmall.translate(x_loc,y_loc) ;
		
		//Make windows
		window = new Polygon[2] ;
		window[0] = new Polygon() ;
		// The offsets of 6 and 1 are in pixels after expansion, not ship units.
		window[0].addPoint(shipBody.xpoints[0]+6,shipBody.ypoints[0]+1) ;
		window[0].addPoint(shipBody.xpoints[1]-1,shipBody.ypoints[1]-1) ;
		window[0].addPoint(shipBody.xpoints[1]-1,shipBody.ypoints[0]+1) ;
		window[1] = new Polygon() ;
		
		//Reflect off top window half
		int i ;
		// Negating y mirrors the window only while the body is still centred on y=0. That is why
		// the translation comes after this loop.
		for(i=0 ; i<3 ; i++)
			window[1].addPoint(window[0].xpoints[i], -1*window[0].ypoints[i]) ;
		
		//Make all translations to move body into correct position
		shipBody.translate(x_loc,y_loc) ;
		window[0].translate(x_loc,y_loc) ;
		window[1].translate(x_loc,y_loc) ;
		
		//Add detail of red, green and blue (engine) lights
		redLight = new Rectangle(shipBody.xpoints[3], shipBody.ypoints[3], 1,1) ;
		// The lights and engine are taken from already translated points, so they need no
		// translation of their own.
		greenLight = new Rectangle(shipBody.xpoints[8], shipBody.ypoints[8]-1, 1,1) ;
		
		//Engine light as a rectangle at the rear
		engine = new Rectangle(shipBody.xpoints[6]-1, shipBody.ypoints[6], 3, shipBody.ypoints[5]-shipBody.ypoints[6]) ;
		
		//Make ridge lines along middle of ship
		ridgeLine = new Line2D.Double[3] ;
			// A horizontal line along the centreline, from the nose to the x of the rear.
			ridgeLine[0] = new Line2D.Double(shipBody.xpoints[0], shipBody.ypoints[0],shipBody.xpoints[5], shipBody.ypoints[0]) ;
			ridgeLine[1] = new Line2D.Double(shipBody.xpoints[1], shipBody.ypoints[1],shipBody.xpoints[5], shipBody.ypoints[5]) ;
			ridgeLine[2] = new Line2D.Double(shipBody.xpoints[10], shipBody.ypoints[10],shipBody.xpoints[6], shipBody.ypoints[6]) ;
	}
	
	//Returns the rear part of the ship stretched along x by the given extension
	public Polygon getShipExtension(int extension)
	{
		// Points 3 and 8 are added twice, once in place and once shifted. This joins the unshifted
		// front edge to the shifted rear. The nose point 0 is left out.
		Polygon temp = new Polygon() ;
		
		//Points on the rear side are shifted by the extension
		
		temp.addPoint(shipBody.xpoints[1],shipBody.ypoints[1]) ;
		temp.addPoint(shipBody.xpoints[2],shipBody.ypoints[2]) ;
		temp.addPoint(shipBody.xpoints[3],shipBody.ypoints[3]) ;
		temp.addPoint(shipBody.xpoints[3]+extension,shipBody.ypoints[3]) ;
		temp.addPoint(shipBody.xpoints[4]+extension,shipBody.ypoints[4]) ;
		temp.addPoint(shipBody.xpoints[5]+extension,shipBody.ypoints[5]) ;
		temp.addPoint(shipBody.xpoints[6]+extension,shipBody.ypoints[6]) ;
		temp.addPoint(shipBody.xpoints[7]+extension,shipBody.ypoints[7]) ;
		temp.addPoint(shipBody.xpoints[8]+extension,shipBody.ypoints[8]) ;
		temp.addPoint(shipBody.xpoints[8],shipBody.ypoints[8]) ;
		temp.addPoint(shipBody.xpoints[9],shipBody.ypoints[9]) ;
		temp.addPoint(shipBody.xpoints[10],shipBody.ypoints[10]) ;
		
		
		return temp ;
	}
	
	/**
	 * No method sets isAlive back to true.
	 */
	public void kill()
	{
		this.isAlive = false ;
	}
	
	public boolean isAlive()
	{
		return this.isAlive ;
	}
	
	//Paints the ship and its details while alive, otherwise the explosion
	public void paintComponent(Graphics g)
	{
		super.paintComponent(g) ;
		
		Graphics2D g2 = (Graphics2D)g ;
		
		if(isAlive)
		{
		
			//Paint control area
			g2.setColor(Color.blue) ;
				g2.draw(controlArea) ;
				
			//Fill the engine cyan
			g2.setColor(Color.cyan) ;
			g2.fill(engine) ;
			
			//Outline the engine in a darker blue
			g2.setColor(this.engineColor) ;
			g2.draw(engine) ;
			
			//Paint ship fill colour
			g2.setColor(Color.lightGray) ;
			g2.fill(shipBody) ;
			
			//Paint ship outline
			g2.setColor(Color.gray) ;
			g2.draw(shipBody) ;
			
			//Paint the ridge on the ship
			for(int i=0 ; i<this.ridgeLine.length ; i++)
				g2.draw(this.ridgeLine[i]) ;
			
			//Paint the windows black
			g2.setColor(Color.black) ;
			for(int i=0 ; i<window.length ; i++)
				g2.fill(window[i]) ;
		
			//Paint the window edges a lighter grey
			g2.setColor(Color.lightGray) ;
			for(int i=0 ; i<window.length ; i++)
				g2.draw(window[i]) ;
		
			//Paint red and green lights
			g2.setColor(Color.red) ;
			g2.draw(redLight) ;
			g2.setColor(Color.green) ;
			g2.draw(greenLight) ;
		}
		else
		{
			//Paint ship state after being destroyed
			g2.setColor(Color.red) ;
			// Filled largest first, so each smaller explosion is painted over the larger one.
			g2.fill(this.explodeBig) ;
			g2.setColor(Color.orange) ;
			g2.fill(this.explodeMed) ;
			g2.setColor(Color.yellow) ;
			g2.fill(this.explodeSmall) ;
		}
			
	}
}
