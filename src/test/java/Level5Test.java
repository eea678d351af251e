/*
 * Puts the hero into level 5 through Play.level under the canvas lock. The tests check the boss
 * fight, the view held by camType 4, the tank, and the lift behind the red door.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** Level 5: the boss, the tank, the lifts behind the red door. */
public class Level5Test
{
	MyCanvas canvas = Play.start();
	Hero hero;

	@Test
	public void theBossTakesTheHerosShotsDiesAndItsRemainsWinTheGame()
	{
		synchronized (canvas)
		{
			hero = Play.level(5, 96, 192);
			Boss boss = canvas.boss[0];
			assertNotNull(boss);
			Play.hold(Canvas.KEY_NUM6, 20);
			Play.ticks(1);
			// The hero must stop within 6 pixels of the boss's wall tile, and the view must lock.
			assertTrue("the boss's wall", hero.xPosition + hero.width <= boss.xPosition + 24 + 6);
			assertEquals("the camera lock", 4, canvas.camType);
			Play.tickUntil(() -> boss.actionCtr == 22, 60);
			int life = canvas.life;
			Play.ticks(2);
			assertTrue("the laser reaches the hero at the boss's front", canvas.life < life);
			// Each gun shot adds 2 to hits in play; life is refilled so the laser can't end the
			// fight first.
			for (int i = 0; i < 40 && boss.hits < boss.hitCounter - 5; i++)
			{
				canvas.life = 100;
				Play.key(Canvas.KEY_NUM5);
				Play.ticks(6);
			}
			assertTrue(boss.hits >= boss.hitCounter - 5);
			Play.tickUntil(() -> boss.isDead, 30);
			assertTrue(boss.isDead);

			canvas.life = 100;
			hero.xPosition = boss.xPosition + 30;
			Play.ticks(1);
			assertEquals(10, canvas.currPage);
			// startLevel sets jetPackCollected only for levels 3 and 4.
			assertFalse(canvas.jetPackCollected);
			Play.key(Canvas.KEY_NUM5);
			// Level 5 is the last, so the key after it leads to the menu.
			assertEquals("the game is won", MyCanvas.MENU_PAGE, canvas.currPage);
		}
	}

	@Test
	public void theViewTheCutterHoldsKeepsTheHeroIn()
	{
		synchronized (canvas)
		{
			hero = Play.level(5, 7, 192);
			Play.hold(Canvas.KEY_NUM6, 40);
			assertEquals(4, canvas.camType);
			// isHeroBlocked's check on camType 4 keeps the hero inside the held view.
			assertTrue("held in the view", hero.xPosition + hero.width <= 7*24 + MyCanvas.canvasWidth);
			assertEquals(MyCanvas.PLAY_PAGE, canvas.currPage);
		}
	}

	@Test
	public void theTankKillsTheHeroItTouches()
	{
		synchronized (canvas)
		{
			hero = Play.level(5, 60, 600);
			Enemy tank = Play.enemy(18);
			// The tank draws at xPosition + tempX, so 20 pixels past that is a touch.
			hero.xPosition = tank.xPosition + tank.tempX + 20;
			Play.ticks(1);
			assertEquals(Hero.DIE, hero.action);
			Play.tickUntil(() -> canvas.currPage == 9, 40);
			assertEquals(9, canvas.currPage);
		}
	}

	@Test
	public void aLevel5LiftStaysStillUntilTheRedDoorIsCleared()
	{
		synchronized (canvas)
		{
			hero = Play.level(5, 37, 192);
			Play.ticks(30);
			assertEquals(192, hero.yPosition + hero.height);
			assertTrue(canvas.horizantalDoorRed);

			// Column 33 holds switch '4', which clears horizantalDoorRed; only then may the lift
			// at column 37 carry him down.
			hero.xPosition = 33*24;
			Play.ticks(1);
			assertFalse(canvas.horizantalDoorRed);
			hero.xPosition = 37*24;
			Play.ticks(20);
			assertTrue(hero.yPosition + hero.height > 192 + 24);
		}
	}
}
