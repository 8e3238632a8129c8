package ms1167;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;

import javax.swing.JComponent;

//Angles are out of 16 steps of a full turn
//All angles must be divided by 16 then multiplied by 2 * PI to give radian equivalent

class Rocket extends JComponent
{
	//Speed of rocket in terms of individual axis
	private double xSpeed, ySpeed ;
	//Position of rocket
	private double coOrdX, coOrdY ;
	//Direction rocket is facing
	private int faceDirection ;
	//Frame counter for flashing the signal light
	private int signalCounter ;
	private int laserBuffer ;
	//States of various rocket processes over time
	private boolean accelerate, left, right ;
	private boolean rocketFlame ;
	private boolean hasSignal ;
	private boolean signalLightOn ;
	//Laser beam flickers on and off while firing
	private boolean laserOn = true ;
	private boolean isAlive = true ;
	//Which of the 3 lasers around the nose cone are firing
	private boolean leftLaserOn, midLaserOn, rightLaserOn ;
	
	//Number of facing directions in a full turn
	private static final int DIR_STEPS = 16 ;
	//speed rocket is able to travel at
	private static final int MAX_SPEED = 10 ;
	//Distance a laser beam can travel
	private static final int LASER_LENGTH = 1000 ;
	
	//Laser identities
	public static final int LEFT_LASER = 1, MID_LASER = 2, RIGHT_LASER = 3 ;
	
	//Wind resistance of rocket if it is taken as taking 2.5 percent less velocity per frame
	private static final double WIND_RES = 0.025 ;
	/**
	 * Fixed at construction, so damping cannot change mid-flight.
	 */
	private final boolean isDamped ;
	
	//Shapes comprising rocket
	//Always built from the same templates, just rotated and translated
	
	//Polygon or shape for entire rocket body
	protected Polygon rocket ;
		private Polygon rocketTemplate ;
	//Polygon for engine flame, a triangle behind the rocket
	private Polygon flame, flameTemplate ;
	//Points used to distribute explosion
	private Polygon explosion ;
		private Polygon explodeSmall ;
		private Polygon explodeMed ;
		private Polygon explodeBig ;
	//Lines representing central ridges on rocket
	private Line2D.Double[] ridgeLine ;
	//Lines representing the side laser barrels
	private Line2D.Double leftLaser, rightLaser ;
	//Red and green lights
	private Rectangle redLight ;
	private Rectangle greenLight ;
	//Laser beams, only the active one is painted
	private Line2D.Double leftLaserBeam, midLaserBeam, rightLaserBeam ;
	private Line2D.Double activeLaserBeam ;
	//Flashing beacon light at centre of rocket
	private Ellipse2D.Double signalLight ;
		private Color signalBlue ;
	
	//Passes in start location and initial orientation of rocket
	public Rocket(double start_x, double start_y, double direction, int startSpeed, boolean isFiredWithDamping, Polygon explosionTemplate)
	{
		this.explosion = explosionTemplate ;
		this.isDamped = isFiredWithDamping ;
		
		//Make new light color
		signalBlue = new Color(0.0f, 0.25f, 1.0f) ;
		
		coOrdX = start_x ;
		coOrdY = start_y ;
		ySpeed = 0 ;
		
		//Set x speed to assume mother ship is travelling in positive X direction
		xSpeed = -1*startSpeed ;
		
		// direction is in half turns: 0.5 gives 4 steps, a quarter turn. The cast drops any
		// fraction of a step.
		faceDirection = (int)(direction*DIR_STEPS/2.0) ;
		
		//Make flame and minimum of 4 points to rocket and 3 to flame
		rocket = new Polygon() ;
		// updateRocket replaces both polygons from their templates. These points only give them a
		// value before that happens.
		for(int i=0 ; i<4 ; i++)
			rocket.addPoint(0,0) ;
		
		flame = new Polygon() ;
		for(int i=0 ; i<3 ; i++)
			flame.addPoint(0,0) ;
		
		//make central body ridge line
		this.ridgeLine = new Line2D.Double[3] ;
		int j ;
		for(j=0 ; j<ridgeLine.length ; j++)
			ridgeLine[j] = new Line2D.Double() ;
		signalLight = new Ellipse2D.Double() ;
		redLight = new Rectangle(0,0,1,1) ;
		greenLight = new Rectangle(0,0,1,1) ;
		
		//make lasers
		leftLaser = new Line2D.Double() ;
		rightLaser = new Line2D.Double() ;
		leftLaserBeam = new Line2D.Double() ;
		midLaserBeam = new Line2D.Double() ;
		rightLaserBeam = new Line2D.Double() ;
		
		// The templates must exist before updateRocket copies them.
		setUpTemplates() ;
		updateRocket() ;
	}
	
	public void kill()
	{
		// The explosion is placed where the rocket is at the moment of death, truncated to whole
		// pixels, and stays there.
		explodeSmall = new Polygon(explosion.xpoints,explosion.ypoints, explosion.npoints) ;
		explodeBig = new Polygon(explosion.xpoints,explosion.ypoints, explosion.npoints) ;
		explodeMed = new Polygon(explosion.xpoints,explosion.ypoints, explosion.npoints) ;
		
		ScenePanel.expand(explodeBig,3) ;
		explodeBig.translate((int)coOrdX,(int)coOrdY) ;
		ScenePanel.expand(explodeMed,2) ;
		explodeMed.translate((int)coOrdX,(int)coOrdY) ;
		ScenePanel.expand(explodeSmall,1) ;
		explodeSmall.translate((int)coOrdX,(int)coOrdY) ;
		
		// Cleared last, so the explosion shapes already exist whenever isAlive is false.
		this.isAlive = false ;
	}
	
	public boolean isAlive()
	{
		return this.isAlive ;
	}
	
	//Whether the rocket is in signal range of the mother ship
	public boolean hasSignal()
	{
		return this.hasSignal ;
	}
	
	//Position and speed accessors
	public double getXPosition(){ return this.coOrdX ;}
	public double getYPosition(){ return this.coOrdY ;}
	public double getXSpeed(){ return this.xSpeed ;}
	public double getYSpeed(){ return this.ySpeed ;}
	
	public void paintComponent(Graphics g)
	{
		super.paintComponent(g) ;
		
		Graphics2D g2 = (Graphics2D)g ;
			
		if(isAlive)
		{
			//Paint active laser beam
			if(hasSignal && activeLaserBeam!=null && this.laserOn)
			{
				g2.setColor(Color.red) ;
				g2.draw(activeLaserBeam) ;
			}
			
			g2.setColor(Color.gray) ;
			g2.draw(leftLaser) ;
			g2.draw(rightLaser) ;
			
			//Show exhaust flame when accelerating
			if(rocketFlame)
			{
				g2.setColor(Color.red) ;
				g2.fill(flame) ;
				g2.setColor(Color.yellow) ;
				g2.draw(flame) ;
			}
			g2.setColor(Color.lightGray) ;
			g2.fill(rocket) ;
			g2.setColor(Color.gray) ;
			g2.draw(rocket) ;
			
			//Drawn in same colour as rocket outline to form general body line
			for(int i=0 ; i<this.ridgeLine.length ; i++)
				g2.draw(this.ridgeLine[i]) ;
			
			//Draw red and green lights on the wing tips
			g2.setColor(Color.red) ;
			g2.fill(redLight) ;
			g2.setColor(Color.green) ;
			g2.fill(greenLight) ;
			
			//Draw the signal light if rocket is in signal range and light is on (flashing)
			if(hasSignal && signalLightOn)
			{
				g2.setColor(signalBlue) ;
				g2.fill(signalLight) ;
				g2.draw(signalLight) ;
			}
		}
		else
		{
			//Paint ship state after being destroyed
			g2.setColor(Color.red) ;
			g2.fill(this.explodeBig) ;
			g2.setColor(Color.orange) ;
			g2.fill(this.explodeMed) ;
			g2.setColor(Color.yellow) ;
			g2.fill(this.explodeSmall) ;
		}
	}

	//Sets up the templates for the shapes of rocket and flame which don't change
	private void setUpTemplates()
	{
		rocketTemplate = new Polygon() ;
		
		// The template faces +y. Point 0 is the nose, points 1 and 3 are the wing tips, and point
		// 2 is the rear notch. updateRocket and setLaser read these points by index.
		rocketTemplate.addPoint(0,9) ;
			rocketTemplate.addPoint(6,-6) ;
			rocketTemplate.addPoint(0, -3) ;
			rocketTemplate.addPoint(-6,-6) ;
		
		flameTemplate = new Polygon() ;
		
		// Triangle behind the notch with its tip at (0,-9).
		flameTemplate.addPoint(-3,-3) ;
			flameTemplate.addPoint(3,-3) ;
			flameTemplate.addPoint(0,-9) ;
	}
	
	/**
	 * Rebuilding from the templates every frame means rounding from one frame's rotation is never
	 * carried into the next.
	 */
	private void updateRocket()
	{	
		//Rebuild the shapes from the templates at the current angle and position
		
		rocket = new Polygon(rocketTemplate.xpoints, rocketTemplate.ypoints, rocketTemplate.npoints) ;
		
		//rotate rocket
		ScenePanel.rotate(rocket, 2*faceDirection/(double)DIR_STEPS) ;
		// Shapes snap to whole pixels by truncation while coOrdX and coOrdY keep their fraction.
		// The ridge lines and signal light use the exact centre.
		rocket.translate((int) coOrdX,(int) coOrdY) ;
		
		flame = new Polygon(flameTemplate.xpoints, flameTemplate.ypoints, flameTemplate.npoints) ;
		//rotate flames
		ScenePanel.rotate(flame, 2*faceDirection/(double)DIR_STEPS) ;
		flame.translate((int) coOrdX, (int) coOrdY) ;
		
		//Create central ridge lines
		ridgeLine[0].setLine(rocket.xpoints[0], rocket.ypoints[0], coOrdX,coOrdY) ;
		ridgeLine[1].setLine(rocket.xpoints[1], rocket.ypoints[1], coOrdX,coOrdY) ;
		ridgeLine[2].setLine(rocket.xpoints[3], rocket.ypoints[3], coOrdX,coOrdY) ;
		
		//Set location of lights
		redLight.setLocation(rocket.xpoints[1], rocket.ypoints[1]) ;
		greenLight.setLocation(rocket.xpoints[3], rocket.ypoints[3]) ;
		
		//Set the beacon light to create ellipse based on origin
		signalLight.setFrame(coOrdX-1,coOrdY-1,2,2) ;
		
		// Side barrels point 0.75 step (about 16.9 degrees) either side of the facing. The
		// positive side matches the direction turnLeft increases. The middle beam leaves the nose
		// with no offset.
		setLaser(leftLaser, leftLaserBeam, 0, 1, .75) ;
		setLaserBeam(midLaserBeam, 0, 0) ;
		setLaser(rightLaser, rightLaserBeam, 0, 3, -.75) ;
	}
	
	private void setLaser(Line2D.Double barrel, Line2D.Double beam, int mainPoint, int sidePoint, double adjustBy)
	{
		//Point two thirds of the way from the main point to the side point
		double xPos = (rocket.xpoints[mainPoint] + 2*rocket.xpoints[sidePoint])/3 ;
		double yPos = (rocket.ypoints[mainPoint] + 2*rocket.ypoints[sidePoint])/3 ;
		
		//Short barrel of length 4 in the laser direction
		barrel.setLine(xPos,yPos, xPos + 4*Math.sin(2*Math.PI*(faceDirection+adjustBy)/DIR_STEPS), yPos + 4*Math.cos(2*Math.PI*(faceDirection+adjustBy)/DIR_STEPS)) ;
		//Beam starts at end of barrel
		
		setLaserBeam(beam, barrel.getX2(), barrel.getY2(), adjustBy) ;
	}
	
	private void setLaserBeam(Line2D.Double laser, int origin, double adjustBy)
	{
		// Starts at a translated rocket vertex and runs LASER_LENGTH along the facing plus
		// adjustBy.
		double xPos = rocket.xpoints[origin] ;
		double yPos = rocket.ypoints[origin] ;
		laser.setLine(xPos,yPos, xPos + LASER_LENGTH*Math.sin(2*Math.PI*(faceDirection+adjustBy)/DIR_STEPS), yPos + LASER_LENGTH*Math.cos(2*Math.PI*(faceDirection+adjustBy)/DIR_STEPS)) ;
	}
	
	private void setLaserBeam(Line2D.Double laser, double originX, double originY, double adjustBy)
	{
		laser.setLine(originX,originY, originX + LASER_LENGTH*Math.sin(2*Math.PI*(faceDirection+adjustBy)/DIR_STEPS), originY + LASER_LENGTH*Math.cos(2*Math.PI*(faceDirection+adjustBy)/DIR_STEPS)) ;
	}
	
	public boolean laserOn()
	{
		return this.laserOn ;
	}
	
	//Picks the active laser beam (middle first, then right, then left)
	//The beam flickers on and off on alternate calls while firing
	public Line2D.Double getLaser()
	{
		// When several lasers are held, the middle one wins, then right, then left. The result is
		// null when none is held.
		this.activeLaserBeam = this.midLaserOn ? this.midLaserBeam : this.rightLaserOn ? this.rightLaserBeam : this.leftLaserOn ? this.leftLaserBeam : null ;
		
		// Toggling on every call draws the beam on alternate calls. With no laser held, the flag
		// is forced false.
		if(this.activeLaserBeam != null)
			this.laserOn = !this.laserOn ;
		else
			this.laserOn = false ;
				
		return this.activeLaserBeam ;
	}
	
	public void fire(int laser)
	{
		// Unknown laser ids are ignored. Several lasers can be on at once.
		switch(laser)
		{
			case LEFT_LASER	: this.leftLaserOn = true ; 
								break ;
			case MID_LASER	: this.midLaserOn = true ; 
								break ;
			case RIGHT_LASER	: this.rightLaserOn = true ; 
									break ;
		}
	}
	
	public void ceaseFire(int laser)
	{
		switch(laser)
		{
			case LEFT_LASER	: this.leftLaserOn = false ; 
								break ;
			case MID_LASER	: this.midLaserOn = false ; 
								break ;
			case RIGHT_LASER	: this.rightLaserOn = false ; 
									break ;
		}
	}
	
	//Signals for rocket controls
	//Accelerate control, there is no decelerate control
	public void accelerate(boolean isOn){this.accelerate = isOn ;}
	//Turn left and turn right control the turning
	public void turnLeft(boolean isOn){this.left = isOn ;}
	public void turnRight(boolean isOn){this.right = isOn ;}
	
	//Velocity along flight path
	//Speed is overall speed in X and Y axis
	private double getSpeed()
	{
		return Math.sqrt(ySpeed*ySpeed + xSpeed*xSpeed) ;
	}
	
	private double getVelocity()
	{
		// Component of velocity along the facing (sin, cos). Facing 4 steps (+x) with xSpeed 3 and
		// ySpeed 0 gives 3.
		return ySpeed*Math.cos(2*Math.PI*faceDirection/(double)DIR_STEPS) + xSpeed*Math.sin(2*Math.PI*faceDirection/(double)DIR_STEPS) ;
	}
	
	private double getVelocity(int direction)
	{
		return ySpeed*Math.cos(2*Math.PI*direction/(double)DIR_STEPS) + xSpeed*Math.sin(2*Math.PI*direction/(double)DIR_STEPS) ;
	}
	
	private void addVelocity(double speedToAdd)
	{
		xSpeed += speedToAdd*Math.sin(2*Math.PI*faceDirection/(double)DIR_STEPS) ;
		ySpeed += speedToAdd*Math.cos(2*Math.PI*faceDirection/(double)DIR_STEPS) ;
	}
	
	private void addVelocity(double speedToAdd, int direction)
	{
		xSpeed += speedToAdd*Math.sin(2*Math.PI*direction/(double)DIR_STEPS) ;
		ySpeed += speedToAdd*Math.cos(2*Math.PI*direction/(double)DIR_STEPS) ;
	}
	
	//Velocity at right angles to the facing direction
	private double getSlideVelocity()
	{
		// Component along (-cos, sin), at right angles to the facing. addSlideVelocity pushes
		// along the same axis.
		return ySpeed*Math.sin(2*Math.PI*faceDirection/(double)DIR_STEPS) - xSpeed*Math.cos(2*Math.PI*faceDirection/(double)DIR_STEPS) ;
	}
	
	private void addSlideVelocity(double speedToAdd)
	{
		xSpeed -= speedToAdd*Math.cos(2*Math.PI*faceDirection/(double)DIR_STEPS) ;
		ySpeed += speedToAdd*Math.sin(2*Math.PI*faceDirection/(double)DIR_STEPS) ;
	}
	
	//Assumes is called every frame to update rocket position
	//drift is added to the x position each frame
	//States whether the rocket currently has a signal or not
	public void moveRocket(int drift, boolean hasSig)
	{
		// drift moves the position but is never stored in xSpeed. Damping therefore never slows
		// it, and it has no effect once it is 0.
		this.hasSignal = hasSig ;
		
		if(isDamped)
		{
			//Take small velocity away from rocket to create wind resistance
			addVelocity(-WIND_RES*getVelocity()) ;
			addSlideVelocity(-WIND_RES*getSlideVelocity()) ;
		}
		
		//Signal light is on for 2 frames out of every 9
		this.signalCounter++ ;
		// Counts 1 and 2 are on. Count 9 is tested as off before the modulo resets it to 0.
		if(this.signalCounter < 3)
			this.signalLightOn = true ;
		else
			this.signalLightOn = false ;
		
		signalCounter %= 9 ;
		
		//if rocket accelerating and still has connection from mother ship, then increase speed
		if(this.hasSignal && accelerate)
		{
			//moves one more unit in direction of flight each frame
			
			addVelocity(1) ;
			//no faster than MAX_SPEED, keeping the direction of travel
			double scale = Math.min(1, MAX_SPEED/getSpeed()) ;
			xSpeed *= scale ;
			ySpeed *= scale ;
		}
		// Both thrust and flame need signal and throttle together.
		rocketFlame = (this.hasSignal && accelerate) ;
		
		//if turned left and has signal then turn nose left
		if(this.hasSignal && left)
			faceDirection++ ;
		//if turned right and has signal then turn nose right
		if(this.hasSignal && right)
			faceDirection-- ;
		// Holding both keys cancels. The direction changes by at most one step per frame, so one
		// addition plus the modulo keeps it in 0..15: -1 becomes 15 and 16 becomes 0.
		if(faceDirection < 0)
			faceDirection += DIR_STEPS ;
			
		faceDirection = faceDirection % DIR_STEPS ;
		
		//update positions
		coOrdX += xSpeed + drift ;
		coOrdY += ySpeed ;
		
		// Shapes are rebuilt after the move so painting matches the new position.
		updateRocket() ;
	}
}
