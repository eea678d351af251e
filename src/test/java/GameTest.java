/*
 * Drives level 1 and the menu through the canvas from Play.start. Each test holds the canvas lock,
 * which tick needs, so the loop thread waits while the test steps the game with Play's helpers and
 * sends keys itself. Only the first test lets the loop thread run the tick.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

import org.junit.Test;

/** One test a job of level 1, through the MIDlet as MicroEmulator starts it. */
public class GameTest
{
	MyCanvas canvas = Play.start();

	@Test
	public void theMidletShowsTheMenuAndItsThreadStartsANewGame() throws Exception
	{
		// Held while the page and key are set, so no tick runs in between; released afterwards so
		// the loop thread's tick sees the press.
		synchronized (canvas)
		{
			canvas.currPage = MyCanvas.MENU_PAGE;
			canvas.mainMenuValueReset();
			assertSame(canvas, Display.getDisplay(Commander.instance).getCurrent());
			canvas.keyPressed(Canvas.KEY_NUM5);
		}
		// Waits up to 50 × 20 ms for the loop thread to leave the menu.
		for (int i = 0; i < 50 && canvas.currPage == MyCanvas.MENU_PAGE; i++)
			Thread.sleep(20);
		canvas.keyReleased(Canvas.KEY_NUM5);
		assertEquals(MyCanvas.PLAY_PAGE, canvas.currPage);
		assertEquals(1, MyCanvas.gameLevel);
	}

	@Test
	public void aNewGamePutsTheHeroOnTheGroundOfLevel1()
	{
		synchronized (canvas)
		{
			Play.newGame();
			Play.ticks(2);
			assertTrue(MyCanvas.isGroundTouched);
			// startLevel puts the feet at the bottom of the '@' row, (r + 1)*24. 192 is row 7's
			// bottom, where the ground check must keep them.
			assertEquals(8*24, canvas.hero.yPosition + canvas.hero.height);
			assertEquals(Hero.STAND, canvas.hero.action);
			assertEquals(100, canvas.life);
		}
	}

	@Test
	public void keysWalkJumpCrouchAndFireTheHero()
	{
		synchronized (canvas)
		{
			Play.newGame();
			Hero hero = canvas.hero;
			int x = hero.xPosition, y = hero.yPosition;
			Play.hold(Canvas.KEY_NUM6, 5);
			Play.ticks(1);
			assertTrue(hero.xPosition > x);
			assertEquals(Hero.STAND, hero.action);

			canvas.keyPressed(Canvas.KEY_NUM2);
			Play.ticks(3);
			assertTrue(hero.yPosition < y);
			canvas.keyReleased(Canvas.KEY_NUM2);
			// After the jump the hero must land back at his starting height.
			Play.tickUntil(() -> hero.action == Hero.STAND, 40);
			assertEquals(y, hero.yPosition);

			Play.key(Canvas.KEY_NUM8);
			assertEquals(Hero.CROUCH, hero.action);
			Play.key(Canvas.KEY_NUM2);
			Play.ticks(2);

			Play.key(Canvas.KEY_NUM5);
			// The gun shot, type 0, goes into topLayerArr and moves 15 pixels a tick.
			Play.tickUntil(() -> !canvas.topLayerArr.isEmpty(), 5);
			Elements shot = (Elements) canvas.topLayerArr.elementAt(0);
			assertEquals(0, shot.type);
			int shotX = shot.xPosition;
			Play.ticks(1);
			assertEquals(shotX + 15, shot.xPosition);
		}
	}

	@Test
	public void aPickUpGivesTenArrowsAndItsMessageUntilAKey()
	{
		synchronized (canvas)
		{
			Play.newGame();
			canvas.keyPressed(Canvas.KEY_NUM6);
			Play.tickUntil(() -> canvas.currPage == 18, 60);
			canvas.keyReleased(Canvas.KEY_NUM6);
			assertEquals(18, canvas.currPage);
			assertEquals(1, canvas.effectmsgcnt);
			assertEquals(10, canvas.arrowCount);
			// The spawned pick-up's tile is marked by adding 32 to its char.
			assertEquals('q', canvas.levelTileMap[7][8]);
			Play.ticks(3);
			assertEquals(18, canvas.currPage);

			Play.key(Canvas.KEY_NUM5);
			assertEquals(MyCanvas.PLAY_PAGE, canvas.currPage);
			assertEquals("the key let go on page 18 ends the run", Hero.STAND, canvas.hero.action);
			Play.key(Canvas.KEY_STAR);
			assertEquals(1, canvas.hero.weapon);

			// With no arrows left, firing in a jump must add no shot.
			canvas.arrowCount = 0;
			canvas.keyPressed(Canvas.KEY_NUM2);
			Play.ticks(2);
			Play.key(Canvas.KEY_NUM5);
			Play.ticks(4);
			canvas.keyReleased(Canvas.KEY_NUM2);
			assertTrue("no arrow shot in a jump without arrows", canvas.topLayerArr.isEmpty());
		}
	}

	@Test
	public void aShotKillsASoldierAndScores()
	{
		synchronized (canvas)
		{
			Play.newGame();
			canvas.hero.xPosition = 12*24;
			Play.ticks(1);
			Enemy soldier = Play.enemy(0);
			assertNotNull(soldier);
			Play.key(Canvas.KEY_NUM5);
			Play.tickUntil(() -> soldier.isDead, 20);
			assertTrue(soldier.isDead);
			assertEquals(100, canvas.score);

			Play.level(1, 60, 192);
			Enemy turret = Play.enemy(14);
			assertNotNull("the tank turret", turret);
			for (int i = 0; i < 30 && !turret.isDead; i++)
			{
				// Life is refilled each round so return fire can't end the fight first.
				canvas.life = 100;
				Play.key(Canvas.KEY_NUM5);
				Play.ticks(4);
			}
			assertTrue(turret.isDead);

			Play.level(1, 49, 192);
			Enemy guard = Play.enemy(8);
			for (int i = 0; i < 30 && !guard.isDead; i++)
			{
				canvas.life = 50;
				Play.key(Canvas.KEY_NUM5);
				Play.ticks(4);
			}
			Play.tickUntil(() -> guard.hidden, 30);
			// Killing the guard adds 25 life once, so 50 becomes 75.
			assertEquals("the killed guard gives life once", 75, canvas.life);
		}
	}

	@Test
	public void lifeAtZeroEndsInGameOverThenTheMenu()
	{
		synchronized (canvas)
		{
			Play.newGame();
			canvas.life = 0;
			// play starts the death at life 0, and page 9 must follow within 60 ticks; after the
			// shutter, a key leads to the menu.
			Play.tickUntil(() -> canvas.currPage == 9, 60);
			assertEquals(9, canvas.currPage);
			assertTrue(canvas.hero.isDead);
			assertEquals(Hero.DIE, canvas.hero.action);
			Play.tickUntil(() -> canvas.shutterY >= canvas.shutterMaxY, 20);
			Play.key(Canvas.KEY_NUM5);
			assertEquals(MyCanvas.MENU_PAGE, canvas.currPage);
		}
	}

	@Test
	public void aFallOutOfTheMapKillsTheHero()
	{
		synchronized (canvas)
		{
			Play.newGame();
			canvas.hero.xPosition = 38*24;
			// Placed over column 38, the hero falls; play kills him once yPosition passes the
			// map's bottom at rows*24.
			Play.tickUntil(() -> canvas.currPage == 9, 80);
			assertEquals(9, canvas.currPage);
			assertTrue(canvas.hero.yPosition > 10*24);
		}
	}
}
