/*
 * Builds the help screen as a ScenePanel. The constructor fills a four-row grid with titled text
 * boxes for the situation, aim, controls and scoring, and adds Back and About buttons to the
 * inherited button panel. addText and addControls each append one titled, transparent box to
 * centerPanel, so they must run after centerPanel is created, and the order of their calls sets
 * the order of the rows. Button clicks go to the superclass handler first; Back then returns to
 * the splash screen through calledFrom.
 */
package ms1167;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

class Help extends ScenePanel implements ActionListener
{
	/**
	 * Kept as a field so actionPerformed can match the event source against it by reference.
	 */
	private JButton exitButton ;
	/**
	 * Shared target of addText and addControls; each call adds the next grid row.
	 */
	private JPanel centerPanel ;
	
	//Adds text and button to produce help screen
	Help(Scene mainScene)
	{
		super(mainScene) ;
			
		String situation= 
			"You are piloting your space ship back home from a mining station when it develops problems with the "
			+"manuovering thrusters. Unfortunatly this means you must traverse an asteriod field to return home, despite "
			+"being unable to turn"
			+"your ship. Lukily you are carrying a small, radio controlled rocket designed for clearing rocks around the mines, "
			+"which is your only defence against the asteriods." ;
		
		String aim=
			"Your task is to pilot your ship through the asteriod field. You can use the lasers on the mining rocket to clear "
			+"the way for you, and you can alter your ship's speed. The mining rocket is equipped with a switchable laser system. "
			+"This effectivly give it three lasers to fire with, although only one can be fired at a time. The other dis-advantage "
			+"to the rocket is that it has a very limited radio reception range, and it is easy to send it beyond this range - the "
			+"blue circle on the screen." ;
			
		String scoring= 
			"You start with 600 points and the score goes down over time. Firing any of the lasers also takes 6 points from your "
			+"score, but destroying asteriods adds between 30 and 50 points. Each asteriod sucessfully passed gives 20 points. If "
			+"the rocket is destroyed, you lose 250 points but if it is within the area of control upon winning you get a bonus of "
			+"100 points, and a bonus of 200 points is given for playing the game without damping on the rocket." ;
			
		//Adds 2 new buttons to screen
			
		exitButton = new JButton("Back") ;
		exitButton.addActionListener(this) ;
		
		// aboutButton is not declared in this class, so it is inherited; its clicks reach
		// actionPerformed, which handles only exitButton itself.
		aboutButton = new JButton("About") ;
		aboutButton.addActionListener(this) ;
		
		Container buttons = Box.createHorizontalBox() ;
		buttons.add(exitButton) ;
		// Glue takes up the spare width, pushing Back to the left edge and About to the right.
		buttons.add(Box.createHorizontalGlue()) ;
		buttons.add(this.aboutButton) ;
		
		buttonPanel.add(buttons) ;
		
		//Produces panel with text broken into sections in text boxes
		
		centerPanel = new JPanel() ;
		// Four equal-height rows, filled in the order boxes are added: situation, aim, controls,
		// scoring.
		centerPanel.setLayout(new GridLayout(4,1)) ;
		centerPanel.setPreferredSize(this.panelSize) ;
		// Transparent so whatever the superclass paints behind it stays visible.
		centerPanel.setOpaque(false) ;
		
		this.addText(situation, "Situation", Color.white) ;
		this.addText(aim, "Aim", Color.white) ;
		this.addControls(Color.white) ;
		this.addText(scoring, "Scoring", Color.white) ;
		
		// Asks for keyboard focus on Back so it can be pressed without the mouse.
		this.exitButton.grabFocus() ;
		
		add(centerPanel,BorderLayout.CENTER) ;
	}
	
	private void addControls(Color textColor)
	{
		JPanel box = new JPanel() ;
		// Each row holds a heading plus three label/key pairs, which is 7 cells; the 2 is the
		// horizontal gap in pixels.
		box.setLayout(new GridLayout(4,7,2,0)) ;
		
		box.add(makeText("Rocket Motors>", textColor)) ;
			box.add(makeText("Left:", textColor)) ; box.add(makeText("<Left Arrow>", textColor)) ;
			box.add(makeText("Forward:", textColor)) ; box.add(makeText("<Up Arrow>", textColor)) ;
			box.add(makeText("Right", textColor)) ; box.add(makeText("<Right Arrow>", textColor)) ;
		box.add(makeText("Rocket Lasers>", textColor)) ;
			box.add(makeText("Left:", textColor)) ; box.add(makeText("<A>", textColor)) ;
			box.add(makeText("Nose:", textColor)) ; box.add(makeText("<S>", textColor)) ;
			box.add(makeText("Right:", textColor)) ; box.add(makeText("<D>", textColor)) ;
		box.add(makeText("Mother Ship>", textColor)) ;
			box.add(makeText("Accelerate:", textColor)) ; box.add(makeText("<Z>", textColor)) ;
			box.add(makeText("Decelerate:", textColor)) ; box.add(makeText("<X>", textColor)) ;
			// The Mother Ship row has only two pairs, so these two empty cells pad it to 7 and
			// keep "Game>" at the start of the next row.
			box.add(makeText("", textColor)) ;
			box.add(makeText("", textColor)) ;
		box.add(makeText("Game>", textColor));
			box.add(makeText("Pause:", textColor)) ; box.add(makeText("<P>", textColor)) ;
			box.add(makeText("Quit:", textColor)) ; box.add(makeText("<Escape>", textColor)) ;
			box.add(makeText("Restart:", textColor)) ; box.add(makeText("<F1>", textColor)) ;
		
		box.setOpaque(false) ;
		
		TitledBorder border = new TitledBorder(new EtchedBorder(), "Controls") ;
		border.setTitleColor(textColor) ;
		
		box.setBorder(border) ;
		
		centerPanel.add(box) ;
	}
	
	private void addText(String info, String title, Color textColor)
	{
		JPanel box = new JPanel() ;
		// A single cell stretches the text component to fill the whole titled box.
		box.setLayout(new GridLayout(1,1)) ;
		
		box.add(this.makeText(info, textColor)) ;
		
		box.setOpaque(false) ;
		
		TitledBorder border = new TitledBorder(new EtchedBorder(), title) ;
		border.setTitleColor(textColor) ;
		
		box.setBorder(border) ;
		
		centerPanel.add(box) ;
	}
	
	/**
	 * Only delegates, so painting is the same as in the superclass.
	 */
	public void paintComponent(Graphics g)
	{
		super.paintComponent(g) ;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e) ;
		
		// Runs after the superclass handler, so any shared handling happens before the switch to
		// the splash screen.
		if(e.getSource()==this.exitButton)
		{
			
			calledFrom.showSplash() ;
		}
    }
    
}
