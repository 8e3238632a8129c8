/*
 * Checks the static geometry helpers of ScenePanel on small hand-built polygons: scaling,
 * rotation, and the tests of a line or polygon meeting another polygon, including null inputs.
 */
package ms1167;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Polygon;
import java.awt.geom.Line2D;

import org.junit.Test;

//The shared geometry that the title screen and the game draw and collide with
public class ScenePanelTest
{
	private static Polygon square(int x,int y,int side)
	{
		// A square with its corner at (x,y) and sides of the given length, listed in order round
		// the edge.
		return new Polygon(new int[] {x,x+side,x+side,x},new int[] {y,y,y+side,y+side},4);
	}

	@Test
	public void expandScalesAboutTheOrigin()
	{
		Polygon shape=new Polygon(new int[] {6,-1},new int[] {6,2},2);
		ScenePanel.expand(shape,12);
		// Each coordinate is multiplied by 12: (6,6) becomes (72,72) and (-1,2) becomes (-12,24).
		assertArrayEquals(new int[] {72,-12},shape.xpoints);
		assertArrayEquals(new int[] {72,24},shape.ypoints);
	}

	@Test
	public void rotateTurnsByMultiplesOfPi()
	{
		Polygon nose=new Polygon(new int[] {0},new int[] {-9},1);
		// The angle is in multiples of pi, so 0.5 is a quarter turn and moves the point (0,-9) to
		// (-9,0).
		ScenePanel.rotate(nose,0.5);
		assertArrayEquals(new int[] {-9},nose.xpoints);
		assertArrayEquals(new int[] {0},nose.ypoints);
		Polygon ship=new Polygon(new int[] {0},new int[] {-108},1);
		ScenePanel.rotate(ship,0.325);
		// 0.325 pi is about 58.5 degrees. -108 times its sine is about -92.1, and -108 times its
		// cosine about -56.4.
		assertArrayEquals(new int[] {-92},ship.xpoints);
		assertArrayEquals(new int[] {-56},ship.ypoints);
	}

	@Test
	public void lineMeetsPolygon()
	{
		Polygon box=square(0,0,10);
		assertTrue(ScenePanel.intersects(box,new Line2D.Double(-5,5,15,5)));
		// A segment lying wholly inside the square counts as meeting it, even though it crosses no
		// edge.
		assertTrue(ScenePanel.intersects(box,new Line2D.Double(2,2,8,8)));
		assertFalse(ScenePanel.intersects(box,new Line2D.Double(20,20,30,30)));
		Polygon corner=new Polygon(new int[] {0,10,0},new int[] {0,0,10},3);
		// The segment lies inside the triangle's bounding box but beyond its long edge, where
		// x+y=10, so a box test alone would wrongly report a hit.
		assertFalse(ScenePanel.intersects(corner,new Line2D.Double(8,8,10,6)));
		assertFalse(ScenePanel.intersects(null,new Line2D.Double(2,2,8,8)));
		assertFalse(ScenePanel.intersects(box,(Line2D.Double)null));
	}

	@Test
	public void polygonMeetsPolygon()
	{
		assertTrue(ScenePanel.intersects(square(0,0,10),square(5,5,10)));
		assertFalse(ScenePanel.intersects(square(0,0,10),square(20,0,10)));
		Polygon lower=new Polygon(new int[] {0,10,0},new int[] {0,0,10},3);
		Polygon upper=new Polygon(new int[] {10,10,6},new int[] {10,6,10},3);
		// Every point of the upper triangle has x+y of 16 or more, beyond the lower triangle's
		// edge at 10, though both bounding boxes overlap.
		assertFalse(ScenePanel.intersects(lower,upper));
		assertFalse(ScenePanel.intersects(lower,(Polygon)null));
	}
}
