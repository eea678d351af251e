/*
 * Plays level 1's mission under the canvas lock: the ship spawned near column 77 sets moveToDoor,
 * its wreck gives the mine, and the mine lets the target spawn.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** Level 1's mission: the alien ship, the red mine, the target; and the way to level 2. */
public class MissionTest
{
	MyCanvas canvas = Play.start();

	@Test
	public void theShipsMineTakenToTheTargetClearsLevel1AndAKeyStartsLevel2()
	{
		synchronized (canvas)
		{
			Play.newGame();
			canvas.hero.xPosition = 96*24;
			// spawnObjects holds back the kind 1 type 31 legend entry until mineCollected, so its
			// tile keeps its char.
			Play.ticks(1);
			assertEquals("no mine timer before the mine is held", 'T', canvas.levelTileMap[7][98]);

			canvas.hero.xPosition = 77*24;
			Play.ticks(1);
			Enemy ship = Play.enemy(6);
			assertTrue(MyCanvas.moveToDoor);
			for (int i = 0; i < 30 && !ship.isDead; i++)
			{
				// Keeps the hero 80 pixels behind the ship while he fires.
				canvas.hero.xPosition = ship.xPosition - 80;
				Play.key(Canvas.KEY_NUM5);
				Play.ticks(2);
			}
			assertTrue(ship.isDead);
			// Walking onto the wreck collects the mine.
			canvas.hero.xPosition = ship.xPosition;
			Play.ticks(2);
			assertTrue(MyCanvas.mineCollected);

			canvas.hero.xPosition = 96*24;
			Play.tickUntil(() -> canvas.currPage == 10, 100);
			assertEquals(10, canvas.currPage);
			assertEquals('*', canvas.levelTileMap[7][98]);
			assertFalse(canvas.hero.isDead);

			Play.key(Canvas.KEY_NUM5);
			assertEquals(MyCanvas.PLAY_PAGE, canvas.currPage);
			assertEquals(2, MyCanvas.gameLevel);
			// startLevel clears the mission flags for level 2.
			assertFalse(MyCanvas.mineCollected || MyCanvas.moveToDoor || canvas.missionComplete);
		}
	}

	@Test
	public void theShipEscapingFailsTheMissionByGameOver()
	{
		synchronized (canvas)
		{
			Play.newGame();
			canvas.hero.xPosition = 77*24;
			Play.ticks(1);
			assertNotNull(Play.enemy(6));
			// Moving away lets the ship escape. The test expects missionFailed, which play turns
			// into the hero's death and then page 9.
			canvas.hero.xPosition = 50*24;
			Play.tickUntil(() -> canvas.currPage == 9, 100);
			assertTrue(MyCanvas.missionFailed);
			assertEquals(9, canvas.currPage);
			assertTrue(canvas.hero.isDead);
		}
	}
}
