/*
 * Drives the title screen as a player would through SceneDriver. It finds buttons by their text
 * and answers the confirm and About dialogs from another thread. It also starts games from Play to
 * see that the density slider and the damping box reach the game.
 */
package ms1167;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Point;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.junit.Test;

//The title screen, help screen, About and Exit, started through Scene.main
public class SplashTest extends SceneDriver
{
	@Test
	public void startShowsTheTitleScreenWithMovingStars() throws Exception
	{
		assertEquals("Asteroid Rocket",scene.getTitle());
		assertTrue(panel() instanceof Splash);
		// button fails the test when no button has the text, so just calling it checks that each
		// one is present.
		for (String text : new String[] {"Exit","Damped Rocket Movement","About","Help","Play"})
			button(panel(),text);
		assertNotNull(find(panel(),JSlider.class,s -> true));
		assertEquals("50%",find(panel(),JTextField.class,t -> true).getText());
		Point before=read(() -> ScenePanel.stars[0].pointLight.getLocation());
		Thread.sleep(300);
		// The stars move on their own timer, unlike the game, so 300 milliseconds of real time is
		// enough to move the first one.
		assertNotEquals(before,read(() -> ScenePanel.stars[0].pointLight.getLocation()));
	}

	@Test
	public void aboutOpensTheTabbedDialogFromTitleAndHelp() throws Exception
	{
		assertAboutTabs(answer("OK",press("About")));
		click("Help");
		assertAboutTabs(answer("OK",press("About")));
	}

	private static void assertAboutTabs(JOptionPane about)
	{
		// The About dialog's message is a tabbed pane, not text.
		JTabbedPane tabs=(JTabbedPane)about.getMessage();
		assertEquals(2,tabs.getTabCount());
		assertEquals("About",tabs.getTitleAt(0));
		assertEquals("Future",tabs.getTitleAt(1));
	}

	@Test
	public void helpShowsTheSectionsAndBackReturns() throws Exception
	{
		click("Help");
		assertTrue(panel() instanceof Help);
		for (String title : new String[] {"Situation","Aim","Controls","Scoring"})
			assertNotNull(title,find(panel(),JComponent.class,c -> c.getBorder() instanceof TitledBorder
					&& title.equals(((TitledBorder)c.getBorder()).getTitle())));
		click("Back");
		assertTrue(panel() instanceof Splash);
		click("Help");
		assertTrue(panel() instanceof Help);
		// Going back to Help a second time must show a Help panel again.
		assertTrue(panel().isShowing());
	}

	@Test
	public void densitySliderSetsTheDisplayAndTheGame() throws Exception
	{
		JSlider slider=find(panel(),JSlider.class,s -> true);
		JTextField display=find(panel(),JTextField.class,t -> true);
		onEdt(() -> slider.setValue(120));
		assertEquals("120%",display.getText());
		Game game=play(press("Play"));
		// At two per waiting asteroid, as in the game tests, a maximum of 240 means 120 asteroids.
		assertEquals(240,progress(game).getMaximum());
	}

	@Test
	public void dampingBoxDecidesWhetherTheRocketDrifts() throws Exception
	{
		JCheckBox damping=(JCheckBox)button(panel(),"Damped Rocket Movement");
		// Damping starts selected, and a damped rocket drifts to the right over three frames.
		assertTrue(damping.isSelected());
		Game game=play(press("Play"));
		double x=rocketX(game);
		step(game,3);
		assertTrue(rocketX(game)>x);
		// Quitting with Yes returns to the title screen, so the same check box is used for the
		// second game.
		answer("Yes",press("Quit"));
		onEdt(() -> damping.setSelected(false));
		game=play(press("Play"));
		x=rocketX(game);
		step(game,1);
		// The undamped rocket does not move, after one frame or after three more.
		assertEquals(x,rocketX(game),1e-9);
		step(game,3);
		assertEquals(x,rocketX(game),1e-9);
	}

	@Test
	public void exitAsksAndNoStaysOnTheTitleScreen() throws Exception
	{
		ScenePanel title=panel();
		JOptionPane asked=answer("No",press("Exit"));
		assertEquals("Are you sure you want to exit the game?",asked.getMessage());
		// Answering No leaves the same title panel in place and the frame still showing.
		assertSame(title,panel());
		assertTrue(scene.isShowing());
	}
}
