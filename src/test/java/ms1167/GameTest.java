/*
 * Plays the game a frame at a time through SceneDriver and checks what the player sees. Each test
 * starts a game with a chosen asteroid count and damping, or from the title screen's Play. The
 * game's timer is held, so frames come only from step. Keys go to the Pause button's key
 * listeners, and asteroids are moved by hand to just before where the next frame should leave
 * them. The checks read the Score, Speed and Status fields, and a private field where a value
 * never reaches the screen.
 */
package ms1167;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import org.junit.Test;

//The game, started from the title screen or through Scene.showGame, one frame at a time
public class GameTest extends SceneDriver
{
	//where the undamped rocket holds its place, facing left, and the mothership's centre
	private static final int ROCKET_X=430, ROCKET_Y=170, SHIP_X=480, SHIP_Y=220;

	/**
	 * Moves every asteroid far off to the left so that none can meet the rocket, the mothership or
	 * a beam. The array is returned so a test can then place just the rocks it needs.
	 */
	private Game.Asteriod[] parked(Game game) throws Exception
	{
		Game.Asteriod[] rocks=asteriods(game);
		for (Game.Asteriod rock : rocks)
			place(rock,-100000,200);
		return rocks;
	}

	@Test
	public void playStartsAtSixHundredAndEachFrameCostsOne() throws Exception
	{
		// Default settings from the title screen: the score starts at 600 and loses one each
		// frame, so the first frame shows 599.
		Game game=play(press("Play"));
		step(game,1);
		assertEquals("599",field("Score:"));
		assertEquals("5",field("Speed:"));
		assertEquals("Normal",field("Status:"));
		step(game,1);
		assertEquals("598",field("Score:"));
	}

	@Test
	public void rocketThrustsAndTurnsUntilOutOfRangeOrLost() throws Exception
	{
		Game game=play(1,false);
		parked(game);
		onEdt(key(game,KeyEvent.VK_UP,true));
		// With thrust held the undamped rocket must report Out Of Range within 40 frames. Twenty
		// frames later it still does, so flying straight on never turns into Rocket Lost.
		stepUntil(game,"Out Of Range",40);
		step(game,20);
		assertEquals("Out Of Range",field("Status:"));
		for (int turn : new int[] {KeyEvent.VK_LEFT,KeyEvent.VK_RIGHT})
		{
			Game turned=play(1,false);
			parked(turned);
			onEdt(key(turned,turn,true));
			step(turned,4);
			onEdt(key(turned,turn,false));
			onEdt(key(turned,KeyEvent.VK_UP,true));
			// Four frames of turning point the nose away before thrust is applied, and that path
			// ends in Rocket Lost instead.
			stepUntil(turned,"Rocket Lost",60);
		}
		Game drifting=play(1,true);
		parked(drifting);
		// With no key held, a damped rocket drifts on its own until it is lost.
		stepUntil(drifting,"Rocket Lost",150);
	}

	@Test
	public void lasersDestroyAsteroidsNoseFirstThenRightThenLeft() throws Exception
	{
		Game game=play(3,false);
		Game.Asteriod[] rocks=asteriods(game);
		//on the left, nose and right beams of the rocket facing left
		double[] beamY= {236,ROCKET_Y,104};
		int score=600;
		onEdt(key(game,KeyEvent.VK_A,true));
		onEdt(key(game,KeyEvent.VK_S,true));
		onEdt(key(game,KeyEvent.VK_D,true));
		for (int dies : new int[] {1,2,0})
		{
			// Two frames per round, each preceded by placing every live rock on its beam, so each
			// held laser has a target in both frames.
			for (int frame=0;frame<2;frame++)
			{
				for (int n=0;n<3;n++)
					place(rocks[n],226,beamY[n]);
				step(game,1);
			}
			// Two frames at one point each, one laser penalty, then 10 per size step below 3 plus
			// 20. A rock of size 1 gives 10*2+20=40.
			score+=-2+Game.LASER_SHOT_PENALTY+10*(3-rocks[dies].size)+20;
			assertEquals(""+score,field("Score:"));
			assertFalse(rocks[dies].isAlive());
			// The key of the beam that just scored is released, so in the next round only the
			// other beams can hit.
			onEdt(key(game,dies==1?KeyEvent.VK_S:KeyEvent.VK_D,false));
		}
		assertEquals("YOU WIN",field("Status:"));
	}

	@Test
	public void zAndXChangeTheSpeedWithinNoughtAndSixty() throws Exception
	{
		Game game=play(1,false);
		parked(game);
		onEdt(key(game,KeyEvent.VK_Z,true));
		// Holding Z adds one per frame: 5 becomes 8 after three frames. Once released, the speed
		// holds.
		step(game,3);
		assertEquals("8",field("Speed:"));
		onEdt(key(game,KeyEvent.VK_Z,false));
		step(game,2);
		assertEquals("8",field("Speed:"));
		onEdt(key(game,KeyEvent.VK_Z,true));
		// 8 plus 60 frames would be 68, so the 60 shown is the cap. Seventy frames of X likewise
		// stop at 0.
		step(game,60);
		assertEquals("60",field("Speed:"));
		onEdt(key(game,KeyEvent.VK_Z,false));
		onEdt(key(game,KeyEvent.VK_X,true));
		step(game,70);
		assertEquals("0",field("Speed:"));
		onEdt(key(game,KeyEvent.VK_X,false));
		step(game,1);
		assertEquals("0",field("Speed:"));
	}

	@Test
	public void asteroidHitsCostTheRocketOrEndTheGame() throws Exception
	{
		Game game=play(3,false);
		Game.Asteriod[] rocks=parked(game);
		//on the nose, so the rock's edges cross the rocket's even where the rock is larger
		place(rocks[0],ROCKET_X-9,ROCKET_Y);
		// The rock sits nine left of the rocket's centre, on the nose of a rocket facing left. Two
		// frames cost 2, and the hit costs 250.
		step(game,2);
		assertEquals("Rocket Destroyed",field("Status:"));
		assertEquals(""+(600-2-250),field("Score:"));
		step(game,1);
		// The next frame costs only its usual one, so the 250 is charged once.
		assertEquals(""+(600-3-250),field("Score:"));
		place(rocks[1],SHIP_X,SHIP_Y);
		step(game,1);
		assertEquals("GAME OVER",field("Status:"));
		step(game,1);
		// Five frames have run but only four are charged, so the score stops falling once the game
		// is over.
		assertEquals(""+(600-4-250),field("Score:"));
	}

	@Test
	public void theMothershipIsHitBehindItsRearOnlyAtSpeed() throws Exception
	{
		Game game=play(3,false);
		Game.Asteriod[] rocks=parked(game);
		//the rear is at x 498 and no asteroid reaches 16 from its centre
		place(rocks[0],SHIP_X+50,SHIP_Y);
		step(game,1);
		assertEquals("Normal",field("Status:"));
		onEdt(key(game,KeyEvent.VK_Z,true));
		// 55 frames of Z take the speed from 5 to 60. At that speed the same rock position behind
		// the ship now ends the game.
		step(game,55);
		onEdt(key(game,KeyEvent.VK_Z,false));
		place(rocks[1],SHIP_X+50,SHIP_Y);
		step(game,1);
		assertEquals("GAME OVER",field("Status:"));
	}

	@Test
	public void winningAddsTheBonusesAfterTheScoreField() throws Exception
	{
		Game undamped=play(0,false);
		step(undamped,1);
		assertEquals("YOU WIN",field("Status:"));
		assertEquals("599",field("Score:"));
		// The field keeps the score from before the win, while the hidden score has the bonuses
		// added. Winning undamped earns both bonuses, and damped earns only the control bonus.
		assertEquals(599+Game.ROCKET_CONTROL_BONUS+Game.UNDAMPED_BONUS,hidden(undamped,"score"));
		Game damped=play(0,true);
		step(damped,1);
		assertEquals(599+Game.ROCKET_CONTROL_BONUS,hidden(damped,"score"));
	}

	//the window losing focus, as its listeners hear it
	private void deactivate()
	{
		// Each window listener is called directly, as if the frame had lost focus.
		for (WindowListener listener : scene.getWindowListeners())
			listener.windowDeactivated(new WindowEvent(scene,WindowEvent.WINDOW_DEACTIVATED));
	}

	@Test
	public void pauseHoldsTheGameUntilResumedButNotOnceFinished() throws Exception
	{
		// Losing focus before any game has started does not pause the next game: its first frame
		// still costs a point.
		onEdt(this::deactivate);
		Game game=play(1,false);
		step(game,1);
		click("Pause");
		step(game,2);
		assertEquals("Paused",field("Status:"));
		assertEquals("599",field("Score:"));
		click("Pause");
		step(game,1);
		assertEquals("598",field("Score:"));
		onEdt(key(game,KeyEvent.VK_P,true));
		step(game,2);
		assertEquals("Paused",field("Status:"));
		onEdt(key(game,KeyEvent.VK_P,true));
		step(game,1);
		assertEquals("597",field("Score:"));
		onEdt(this::deactivate);
		step(game,2);
		// Losing focus during play pauses the game just as the Pause button and P do.
		assertEquals("Paused",field("Status:"));
		assertEquals("597",field("Score:"));
		Game won=play(0,false);
		step(won,1);
		click("Pause");
		step(won,1);
		assertEquals("YOU WIN",field("Status:"));
		// 899 is 599 plus the two undamped winning bonuses. Pause after a win changes neither the
		// status nor the score.
		assertEquals(899,hidden(won,"score"));
	}

	@Test
	public void quitAsksAndYesReturnsToTheTitleScreen() throws Exception
	{
		Game game=play(1,false);
		onEdt(key(game,KeyEvent.VK_Z,true));
		step(game,2);
		assertEquals("Are you sure you want to quit this game?",answer("No",press("Quit")).getMessage());
		assertSame(game,panel());
		answer("Yes",key(game,KeyEvent.VK_ESCAPE,true));
		assertTrue(panel() instanceof Splash);
		// Quitting puts the star speed, raised here by Z, back to its base value.
		assertEquals(ScenePanel.BASE_STAR_SPEED,ScenePanel.STAR_SPEED);
		Game won=play(0,false);
		step(won,1);
		// After a win, Quit asks nothing and goes straight to the title screen.
		assertNull(answer("Yes",press("Quit")));
		assertTrue(panel() instanceof Splash);
	}

	@Test
	public void restartAsksAndStartsTheSameGameAfresh() throws Exception
	{
		Game game=play(2,false);
		answer("No",press("Restart"));
		assertSame(game,panel());
		answer("Yes",key(game,KeyEvent.VK_F1,true));
		Game fresh=play(() -> {});
		assertNotSame(game,fresh);
		// The restarted game keeps the count: two asteroids at two each make a maximum of 4. Its
		// rocket stays put, so it is undamped as before.
		assertEquals(4,progress(fresh).getMaximum());
		double x=rocketX(fresh);
		step(fresh,3);
		assertEquals(x,rocketX(fresh),1e-9);
		Game won=play(0,true);
		step(won,1);
		assertNull(answer("Yes",press("Restart")));
		Game again=play(() -> {});
		assertNotSame(won,again);
		x=rocketX(again);
		step(again,3);
		assertTrue(rocketX(again)>x);
	}

	@Test
	public void asteroidsCountTwoWaitingOneOnScreenNoneGone() throws Exception
	{
		Game game=play(2,false);
		Game.Asteriod[] rocks=parked(game);
		step(game,1);
		// Both parked rocks count two each while still waiting.
		assertEquals(4,progress(game).getValue());
		place(rocks[0],300,100);
		step(game,2);
		// A rock on screen counts one.
		assertEquals(3,progress(game).getValue());
		place(rocks[0],800,100);
		step(game,2);
		// A rock moved past the right side counts nothing. Its passing adds ASTERIOD_PASSED_SCORE
		// on top of the five frames' cost.
		assertEquals(2,progress(game).getValue());
		assertEquals(""+(600-5+Game.ASTERIOD_PASSED_SCORE),field("Score:"));
	}
}
