/*
 * Each test starts its level at the hero's start through level() and holds the canvas lock, so
 * only the test's own ticks move the game.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** Levels 3 and 4: jetpack flight on fuel, the rising floor, fuel drops and the sun at the end. */
public class JetpackTest
{
	MyCanvas canvas = Play.start();
	Hero hero;

	void level(int level)
	{
		hero = Play.level(level, 3, level == 3 ? 33*24 : 18*24);	//the hero's start
	}

	@Test
	public void thrustLiftsTheHeroAndBurnsFuelButNotWithoutFuel()
	{
		synchronized (canvas)
		{
			level(3);
			assertEquals(Hero.JET, hero.action);
			int y = hero.yPosition;
			canvas.keyPressed(Canvas.KEY_NUM2);
			Play.ticks(5);
			assertTrue(hero.jetStart);
			assertTrue(hero.yPosition < y - 20);
			assertTrue(canvas.fuelPower < 100);

			// With fuelPower at 0 and two ticks to settle, the held key must let him sink, and the
			// fuel must stay at 0.
			canvas.fuelPower = 0;
			Play.ticks(2);
			y = hero.yPosition;
			Play.ticks(5);
			canvas.keyReleased(Canvas.KEY_NUM2);
			assertTrue(hero.yPosition > y);
			assertEquals(0, canvas.fuelPower);
		}
	}

	@Test
	public void theCeilingStopsTheThrust()
	{
		synchronized (canvas)
		{
			level(3);
			hero.xPosition = 6*24;
			// At y 60 under the ceiling, play undoes each rise, so he stays at 24 or lower, the
			// bottom of row 0.
			hero.yPosition = 60;
			Play.hold(Canvas.KEY_NUM2, 10);
			assertTrue(hero.jetStart);
			assertTrue(hero.yPosition >= 24);
		}
	}

	@Test
	public void theRisingFloorKillsTheHeroItReaches()
	{
		synchronized (canvas)
		{
			level(3);
			// A single tap starts the jet; left alone, the hero is reached by the rising floor.
			Play.key(Canvas.KEY_NUM2);
			Play.tickUntil(() -> hero.isDead, 80);
			assertTrue(hero.isDead);
			assertEquals(0, canvas.life);
		}
	}

	@Test
	public void aKilledSoldierDropsFuel()
	{
		synchronized (canvas)
		{
			level(4);
			hero.xPosition = 8*24;
			Play.ticks(1);
			canvas.fuelPower = 20;
			Play.key(Canvas.KEY_NUM5);
			Play.tickUntil(() -> canvas.fuelPower > 20, 30);
			// A kill adds 50 fuel, so 20 becomes 70, and adds 100 to the score.
			assertEquals(70, canvas.fuelPower);
			assertEquals(100, canvas.score);
		}
	}

	@Test
	public void theSunRisesAtTheEndOfLevel3AndClearsIt()
	{
		synchronized (canvas)
		{
			level(3);
			Play.key(Canvas.KEY_NUM2);	//the jet on, then no key held as the sun comes in view
			hero.xPosition = 6*24;
			// The move brings the sun object, type 36, into view, which sets showSun and stops the
			// jet within the tick.
			hero.yPosition = 150;
			Play.ticks(1);
			assertTrue(canvas.showSun);
			Play.tickUntil(() -> canvas.currPage == 10, 100);
			assertEquals(10, canvas.currPage);
			Play.key(Canvas.KEY_NUM5);
			assertEquals(4, MyCanvas.gameLevel);
		}
	}
}
