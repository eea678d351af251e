/*
 * Places the hero on level 2 with Play.level and steps ticks under the canvas lock. The tests
 * check how play's switch tiles set the door flags and clear red3, and how the lift and laser act
 * on the hero.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** Level 2's lifts, laser traps, doors and exit, with the switches that open them. */
public class Level2Test
{
	MyCanvas canvas = Play.start();
	Hero hero;

	@Test
	public void theHeroStandsOnALiftAndRidesItUpToTheLedge()
	{
		synchronized (canvas)
		{
			hero = Play.level(2, 50, 192);
			// 51*24 + 12 is column 51's middle, so the hero stands centred on the lift there.
			hero.xPosition = 51*24 + 12 - hero.width/2;
			Play.tickUntil(() -> hero.yPosition + hero.height <= 100, 100);
			assertTrue(MyCanvas.isGroundTouched);
			canvas.keyPressed(Canvas.KEY_NUM6);
			Play.tickUntil(() -> hero.xPosition > 54*24, 30);
			canvas.keyReleased(Canvas.KEY_NUM6);
			Play.ticks(3);
			// 72 is the top of row 3, the ledge.
			assertEquals("on the ledge", 72, hero.yPosition + hero.height);
			assertEquals(Hero.STAND, hero.action);
		}
	}

	@Test
	public void aLaserTrapHurtsOnlyWhileOnAndNotACrouchingHero()
	{
		synchronized (canvas)
		{
			hero = Play.level(2, 64, 192);
			Play.key(Canvas.KEY_NUM8);
			assertEquals(Hero.CROUCH, hero.action);
			int life = canvas.life;
			// 37 ticks is one whole cycle of cnt, 0..36, so the crouching hero meets the laser in
			// every phase.
			Play.ticks(37);
			assertEquals(life, canvas.life);

			// Waits until cnt is 31, inside the laser's off time, before standing up.
			Play.tickUntil(() -> canvas.GetCnt() == 31, 40);
			Play.key(Canvas.KEY_NUM2);
			assertEquals(Hero.STAND, hero.action);
			Play.tickUntil(() -> canvas.GetCnt() == 12, 40);
			assertEquals("off from 30 to 12", life, canvas.life);
			Play.ticks(1);
			assertTrue(canvas.life < life);
		}
	}

	@Test
	public void aDoorBlocksTheHeroUntilItsSwitchOpensIt()
	{
		synchronized (canvas)
		{
			hero = Play.level(2, 58, 192);
			canvas.keyPressed(Canvas.KEY_NUM6);
			Play.ticks(15);
			assertTrue(hero.xPosition < 61*24);

			// At x 55*24 + 10 with feet at 72, the hero overlaps switch tile [2][56], which play
			// turns into '.'.
			hero.xPosition = 55*24 + 10;
			hero.yPosition = 72 - hero.height;
			Play.ticks(1);
			assertTrue(canvas.doorOpen);
			assertEquals('.', canvas.levelTileMap[2][56]);
			hero.xPosition = 58*24;
			hero.yPosition = 192 - hero.height;
			Play.ticks(30);
			canvas.keyReleased(Canvas.KEY_NUM6);
			Play.ticks(1);
			assertTrue(hero.xPosition > 62*24);
		}
	}

	@Test
	public void theExitDoorClearsTheLevelOnlyOnceUnlocked()
	{
		synchronized (canvas)
		{
			hero = Play.level(2, 63, 312);
			Play.ticks(3);
			assertTrue(canvas.red3);
			assertEquals(MyCanvas.PLAY_PAGE, canvas.currPage);

			// Column 66 holds switch '3', which sets doorOpen3 and clears red3; back at column 63,
			// the exit then clears the level.
			hero.xPosition = 66*24;
			Play.ticks(1);
			assertFalse(canvas.red3);
			assertTrue(canvas.doorOpen3);
			hero.xPosition = 63*24;
			Play.ticks(2);
			assertEquals(10, canvas.currPage);
		}
	}
}
