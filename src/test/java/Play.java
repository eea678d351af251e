import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

/** Starts the MIDlet once in MicroEmulator's headless device and steps the game while holding the canvas. */
class Play
{
	/**
	 * Shared by every test class; only start() sets it, so the headless device boots once per JVM.
	 */
	static MyCanvas canvas;
	static Graphics g;

	static MyCanvas start()
	{
		if (canvas == null)
		{
			Headless.main(new String[] {"--usesystemclassloader", "Commander"});
			canvas = Commander.canvas;
			// An offscreen image's Graphics lets tick draw without a display.
			g = Image.createImage(MyCanvas.canvasWidth, MyCanvas.canvasHeight).getGraphics();
		}
		return canvas;
	}

	/** Starts a new game from the menu; call while holding the canvas. */
	static void newGame()
	{
		canvas.currPage = MyCanvas.MENU_PAGE;
		canvas.mainMenuValueReset();
		key(MyCanvas.KEY_NUM5);
	}

	/** Starts a new game at a level with the hero's feet at (column, feet); call while holding the canvas. */
	static Hero level(int level, int column, int feet)
	{
		newGame();
		canvas.startLevel(level);
		// Tiles are 24 pixels wide, so column 36 starts at x = 864.
		canvas.hero.xPosition = column*24;
		// feet is the y of the hero's bottom edge.
		canvas.hero.yPosition = feet - canvas.hero.height;
		ticks(1);
		return canvas.hero;
	}

	/** The enemy of a type that is in play, or null. */
	static Enemy enemy(int type)
	{
		for (int i = 0; i < canvas.enemyArr.length; i++)
			if (canvas.enemyArr[i] != null && canvas.enemyArr[i].type == type)
				return canvas.enemyArr[i];
		return null;
	}

	static void ticks(int n)
	{
		for (int i = 0; i < n; i++)
			canvas.tick(g);
	}

	/** Presses and lets go of a key over two ticks. */
	static void key(int keyCode)
	{
		hold(keyCode, 1);
		ticks(1);
	}

	/** Holds a key down for some ticks, then lets go of it. */
	static void hold(int keyCode, int n)
	{
		canvas.keyPressed(keyCode);
		ticks(n);
		canvas.keyReleased(keyCode);
	}

	/**
	 * Checks done before each tick, so it ticks none if already done and at most most times.
	 */
	static void tickUntil(java.util.function.BooleanSupplier done, int most)
	{
		for (int i = 0; i < most && !done.getAsBoolean(); i++)
			canvas.tick(g);
	}
}
