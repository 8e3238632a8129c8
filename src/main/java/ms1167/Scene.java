package ms1167;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.UIManager;

public class Scene extends JFrame
{
	//The various panels used in the Game
	private Splash splashPanel;
	private Game gamePanel;
	private Help helpPanel;
	//The current panel which is being viewed
	private ScenePanel currentPanel;
	public static final String title  = "Asteroid Rocket";
	public static final String version=" v 1.0";
	public static final String credit="by Jordan Vale";
	//Length of the playing field
	public static final int FIELD_LENGTH  = 3000;
	
	 /**
	  * The look and feel is optional: if setting it fails, the default look and feel stays and
	  * startup continues.
	  */
	 public static void main(String[] args)
    	{
     		try
     		{
     			UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
     		}
     		catch (Exception e)
     		{}      
      	Scene scene=new Scene();
      	scene.drawFrontPage();
    	}
	 
	/*Initialise Scene class
	 */
	private void drawFrontPage()
	{
		//the title of the application		
		setTitle(Scene.title);
		//object encapsulating the Splash Screen
		splashPanel=new Splash(this);
		//Draw the panels, so that the images only need one redraw
		helpPanel=new Help(this);
		// The help panel is added, marked as shown and packed first, so the frame takes its size
		// from it. It is removed before the splash panel goes in, and because it is already marked
		// as shown, later switches to it only repaint.
		getContentPane().add(helpPanel,BorderLayout.CENTER);
		helpPanel.Shown();	
		pack();	
		getContentPane().remove(helpPanel);
		//The currently viewed JPanel
		currentPanel=splashPanel;
		//The Splash Screen is not resizable	
		setResizable(false);
		//initialise the starry background
		splashPanel.startStars();
		getContentPane().add(currentPanel,BorderLayout.CENTER);
		currentPanel.Shown();
		//location to appear on screen
		setLocation(100,100);
		//add a window listener that checks for closure
		this.addWindowListener(new WindowCloser(this));
		//Show the window
		show();
	}

	/* Handles switching between panels, and shows the app for the first time
	   @param obtained JPanel to be switched to - can be splash,game or help panel
	 */
	private void changePanel(ScenePanel newPanel)
	{
		// The content pane uses BorderLayout, so adding with no constraint puts the new panel in
		// the centre, where the old one was removed. A panel seen for the first time also has the
		// frame shown; later visits only repaint.
		getContentPane().remove(currentPanel);
		currentPanel=newPanel;
		getContentPane().add(currentPanel);
		
		//Redraw the requested ScenePanel if already shown
	     	if (!currentPanel.beenShown())
	     	{
	     		currentPanel.Shown();
	     		this.show();
	     	}
	     	else
	     	{
	     		repaint();
	     	}
	}	
	
	/*Handles showing the help panel, and halting the star movement
	 */
	public void showHelp()
	{
		//stop stars so that swapping images looks smooth
		ScenePanel.starTimer.stop();
		//make help visible
		changePanel(helpPanel);
	}

	/* Allows user to easily go back to the title screen, from the game
	 */
	public void showSplash()
	{
		//swap images to title screen
		changePanel(splashPanel);
		// The star speed is only reset once a game panel has been built. The timer restarts in
		// either case, undoing the stop in showHelp.
		if (gamePanel!=null)
			//return the stars to their base speed
			ScenePanel.STAR_SPEED=ScenePanel.BASE_STAR_SPEED;
		ScenePanel.starTimer.start();
	}


	/* Rebuilds the playing field panel
	    @param percetage of asteriods to be filled with, and if rocket is
		   to be slowed as in space.
	 */
    	public void showGame(int fillin,boolean damped)
    	{
   			// A new Game is built on every call, so each play starts on a fresh field.
   			gamePanel=new Game(this,fillin,Scene.FIELD_LENGTH,damped);
	     	changePanel(gamePanel);
	     	gamePanel.unPause();
	}

	/* A class to handle window closings
	 */
    	static class WindowCloser extends WindowAdapter
    	{
    		//hold reference to which scene called endGame
    		private final Scene scene;

		//bind variable
		WindowCloser(Scene scene)
		{
			this.scene=scene;
		}
		
    		/*Called when app is closed, called to terminate this program
	    	 */
    		public void windowClosing(WindowEvent e)
    		{
    			System.exit(0);
    		}

			public void windowDeactivated(WindowEvent e) 
			{
				// This is a reference comparison. Before any game exists gamePanel is null and
				// currentPanel is not, so it only pauses a game that is on screen when the window
				// loses focus.
				if (scene.currentPanel==scene.gamePanel)
			 		scene.gamePanel.Pause();
			}
	}
}
