/*
 * Checks MyCanvas's base rules on the one headless game that Play starts: key flags over ticks,
 * degree trigonometry scaled by 256, the view test, spawn marks in the tile map, and wall and edge
 * collisions. Each test that steps the game holds the canvas lock and starts a new game first.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** The rules the jobs rest on: keys, trigonometry, the view and the map's marks. */
public class RulesTest
{
	/**
	 * Play.start launches the emulator only once, so every test shares this canvas.
	 */
	MyCanvas canvas = Play.start();

	@Test
	public void pressedAndReleasedLastOneTickHoldLastsWhileDown()
	{
		synchronized (canvas)
		{
			Play.newGame();
			canvas.keyPressed(canvas.getKeyCode(Canvas.RIGHT));
			Play.ticks(1);
			assertTrue(MyCanvas.haveKeyPressed(4));
			assertTrue(MyCanvas.haveKeyHold(4));
			// A press flag lasts one tick, while the hold flag stays until the key is released.
			Play.ticks(1);
			assertFalse(MyCanvas.haveKeyPressed(4));
			assertTrue(MyCanvas.haveKeyHold(4));
			canvas.keyReleased(canvas.getKeyCode(Canvas.RIGHT));
			Play.ticks(1);
			assertTrue(MyCanvas.haveKeyReleased(4));
			assertFalse(MyCanvas.haveKeyHold(4));
			Play.ticks(1);
			assertFalse(MyCanvas.haveKeyReleased(4));

			canvas.keyPressed(canvas.getKeyCode(Canvas.FIRE));
			canvas.keyPressed(Canvas.KEY_NUM1);
			Play.ticks(1);
			assertTrue(MyCanvas.haveKeyPressed(256));
			assertTrue(MyCanvas.haveKeyPressed(128));
			assertFalse(MyCanvas.haveKeyPressed(2));
			canvas.keyReleased(canvas.getKeyCode(Canvas.FIRE));
			canvas.keyReleased(Canvas.KEY_NUM1);
		}
	}

	@Test
	public void sinAndCosScale256()
	{
		assertEquals(256, MyCanvas.sin(90));
		// Results are the sine times 256, so sin 30° = 0.5 × 256 = 128.
		assertEquals(128, MyCanvas.sin(30));
		assertEquals(256, MyCanvas.cos(0));
		assertEquals(-256, MyCanvas.cos(180));
		assertEquals(0, MyCanvas.sin(180));
	}

	@Test
	public void atanGivesDegreesInEveryQuadrant()
	{
		assertEquals(0, MyCanvas.atan(10, 0));
		assertEquals(45, MyCanvas.atan(10, 10));
		assertEquals(90, MyCanvas.atan(0, 10));
		// Angles run counterclockwise from the positive x axis, so (-10, 10) gives 135.
		assertEquals(135, MyCanvas.atan(-10, 10));
		assertEquals(180, MyCanvas.atan(-10, 0));
		assertEquals(225, MyCanvas.atan(-10, -10));
		assertEquals(270, MyCanvas.atan(0, -10));
		assertEquals(315, MyCanvas.atan(10, -10));
	}

	@Test
	public void isInViewGivesOneAnswerWhicheverOrderTheSizeComes()
	{
		synchronized (canvas)
		{
			Play.newGame();
			int below = MyCanvas.canvasHeight + 10;
			// The box starts 30 pixels above the screen bottom, so it straddles that edge.
			assertEquals(canvas.isInView(10, below - 40, 100, 10), canvas.isInView(10, below - 40, 10, 100));
			assertTrue(canvas.isInView(10, below - 40, 10, 100));
			assertFalse(canvas.isInView(MyCanvas.canvasWidth + 1, 10, 10, 10));
		}
	}

	@Test
	public void aSpawnedCellTurnsLowerCaseAndBackWhenItsEnemyLeavesTheView()
	{
		synchronized (canvas)
		{
			Play.newGame();
			assertEquals('A', canvas.levelTileMap[7][16]);
			canvas.hero.xPosition = 12*24;
			Play.ticks(1);
			// From column 12, the cell at column 16 is in view, so its enemy spawns and the mark
			// turns lower case.
			assertEquals('a', canvas.levelTileMap[7][16]);
			canvas.hero.xPosition = 2*24;
			Play.ticks(2);
			assertEquals('A', canvas.levelTileMap[7][16]);
		}
	}

	@Test
	public void aWallStopsTheHero()
	{
		synchronized (canvas)
		{
			Play.newGame();
			canvas.hero.xPosition = 26*24;
			Play.hold(Canvas.KEY_NUM6, 10);
			// After holding right for 10 ticks, the hero's right side must not pass x = 29 × 24 =
			// 696.
			assertTrue(canvas.hero.xPosition + canvas.hero.width <= 29*24);
		}
	}

	@Test
	public void theHeroHalfOverAnEdgeStandsOnItOrFallsNeverHangs()
	{
		synchronized (canvas)
		{
			Hero hero = Play.level(1, 36, 192);
			Play.hold(Canvas.KEY_NUM6, 8);	//half over the gap at columns 38-39
			Play.ticks(5);
			int feet = hero.yPosition + hero.height;
			// The test passes if the hero stands at 192 and is not falling, or has dropped more
			// than one 24-pixel tile.
			assertTrue("feet at " + feet, feet == 192 && hero.action != Hero.FALL || feet > 192 + 24);
		}
	}
}
