/*
 * Builds rockets directly and moves them a frame at a time with moveRocket. Flight is checked by
 * the painted signal light, the speeds and the nose, which is the first point of the rocket's
 * polygon.
 */
package ms1167;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.image.BufferedImage;

import org.junit.Test;

//The rules of the rocket's flight that the game's frames rest on
public class RocketTest
{
	private static final Polygon EXPLOSION=new Polygon(new int[] {8,0,-8},new int[] {0,8,0},3);

	@Test
	public void signalLightIsOnTwoFramesInNine()
	{
		// The rocket is centred at (50,50), the pixel sampled each frame for the light's colour.
		Rocket rocket=new Rocket(50,50,0,0,false,EXPLOSION);
		BufferedImage image=new BufferedImage(100,100,BufferedImage.TYPE_INT_RGB);
		StringBuilder lights=new StringBuilder();
		for (int frame=0;frame<18;frame++)
		{
			rocket.moveRocket(0,true);
			Graphics g=image.getGraphics();
			rocket.paintComponent(g);
			g.dispose();
			lights.append(image.getRGB(50,50)==new Color(0.0f,0.25f,1.0f).getRGB()?'1':'0');
		}
		// The light is on for frames 1 and 2, then off for seven, so the pattern repeats every
		// nine frames.
		assertEquals("110000000110000000",lights.toString());
	}

	@Test
	public void dampingTakesTwoAndAHalfPercentAlongAndAcrossTheNose()
	{
		//facing left the speed is along the nose, facing down it is across
		for (double facing : new double[] {1.5,0})
		{
			Rocket rocket=new Rocket(0,0,facing,4,true,EXPLOSION);
			rocket.moveRocket(0,true);
			// A speed of 4 loses 2.5 percent, which is 0.1, in one damped frame. The same -3.9
			// along x whichever way the rocket faces shows damping acts on the motion, not on the
			// nose.
			assertEquals(-3.9,rocket.getXSpeed(),1e-9);
			assertEquals(0,rocket.getYSpeed(),1e-9);
		}
	}

	@Test
	public void turningWrapsAndThrustFollowsTheNoseOnlyWithSignal()
	{
		Rocket rocket=new Rocket(0,0,0,0,false,EXPLOSION);
		rocket.turnRight(true);
		rocket.accelerate(true);
		rocket.moveRocket(0,false);
		// The first turning frame points the nose down. Without the signal, thrust adds no speed.
		assertNose(rocket,0,9);
		assertEquals(0,rocket.getYSpeed(),1e-9);
		rocket.accelerate(false);
		//0 to 15 and on to 12, facing left
		for (int n=0;n<4;n++)
			rocket.moveRocket(0,true);
		assertNose(rocket,-9,0);
		rocket.turnRight(false);
		rocket.turnLeft(true);
		//12 to 15, 0 and on to 4, facing right
		for (int n=0;n<8;n++)
			rocket.moveRocket(0,true);
		assertNose(rocket,9,0);
		rocket.turnLeft(false);
		rocket.accelerate(true);
		rocket.moveRocket(0,true);
		// One frame of thrust with the signal, facing right, gives an x speed of exactly 1.
		assertEquals(1,rocket.getXSpeed(),1e-9);
		assertEquals(0,rocket.getYSpeed(),1e-9);
	}

	private static void assertNose(Rocket rocket,int x,int y)
	{
		assertEquals(x,rocket.rocket.xpoints[0]);
		assertEquals(y,rocket.rocket.ypoints[0]);
	}
}
