/*
 * Runs the game on a full-screen canvas: run() calls tick about every 70 ms to draw into an
 * off-screen image, and paint copies that image to the screen. tick takes a snapshot of the key
 * bits gathered by keyPressed and keyReleased, then acts on currPage: the menu, play, or the
 * numbered pages for game over, a cleared level and a new weapon. startLevel reads a level file
 * into a tile map and a legend of object codes. play moves the camera, spawns legend objects as
 * their tiles come into view, keeps the hero on ground and out of walls, acts on switch tiles,
 * draws the layers and status bar, and ends the level or kills the hero.
 */
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MyCanvas extends Canvas implements Runnable
{
	public static int canvasWidth, canvasHeight, gameLevel, jetFuel;
	public static boolean isGroundTouched, mineCollected, missionFailed, moveToDoor, soundOn;
	public static Image effectsImg, levelTileImg, fireImg, BridgeImg, jetPackImg;

	//first frame of each enemy actionFrmPtr, as Hero lays out its framePos
	public static byte enemyFramePos[] = {0,3,9,17,23,29,32,37,44,51,61,54,82};
	//first frame, frame count, width, height of each group of enemy frames (54..56, 70..73 and 74..81 are fixed in Enemy);
	//the frames of a group lie side by side from the left of the image
	private static final short enemyFrameGroup[] = {0,3,30,40, 3,6,30,40, 9,8,40,40, 17,6,40,40, 23,6,60,30, 29,3,30,40, 32,5,40,40,
		37,7,72,40, 44,7,40,40, 51,2,96,48, 54,3,72,48, 57,4,40,24, 61,2,96,48, 70,4,96,48, 74,8,40,24, 82,9,48,24};

	/**
	 * The other pages have no names: tick treats 9 as game over, 10 as level cleared or game won,
	 * and 18 as the new-weapon message.
	 */
	public static final int MENU_PAGE = 0, PLAY_PAGE = 1;
	/**
	 * Indexed by hero.weapon for the status line and by effectmsgcnt on page 18. play's ammo array
	 * lines up 1..3 with arrowCount, spearCount and golaCount, and the gun at 0 shows no count.
	 */
	private static final String weaponName[] = {"GUN", "ARROWS", "SPEARS", "GOLA"};

	/**
	 * Bit sets from getKeyMask. keyDown follows the keys held now. The Next fields gather presses
	 * and releases between ticks, and tick copies them into the Now fields that the haveKey
	 * methods read, so a press counts for one tick.
	 */
	private static int keyDown, keyPressedNext, keyReleasedNext, keyPressedNow, keyReleasedNow, keyHoldNow;

	public Hero hero;
	/**
	 * Sixteen enemy slots: spawnObjects fills the first null one, and play empties a slot once its
	 * enemy is hidden.
	 */
	public Enemy enemyArr[] = new Enemy[16];
	Boss boss[] = new Boss[2];	//by type
	/**
	 * One char per 24-pixel tile, indexed [row][column]. '#' is solid, '1' to '5' are switches,
	 * and chars found in objectCode are objects. A spawned object's char is raised by 32 so it no
	 * longer matches, and used switches and the '@' start become '.'.
	 */
	public char levelTileMap[][];
	public int columns, rows;
	public short tileClip[], effectClip[], enemyClipping[];
	public byte enemyPlacingRt[], enemyPlacingLf[];
	public byte effectPtr;
	public Image blastImg, sunImg;
	public int currPage, camType, effectmsgcnt, shutterY, shutterMaxY, HeroXposOnScr, HeroYposOnScr, life, score, fuelPower,
		arrowCount, spearCount, golaCount, flashEffect;
	public boolean qPowerUp, rPowerUp, sPowerUp, isGroundShake, jetPackCollected, showSun, missionComplete,
		doorOpen, doorOpen2, doorOpen3, horizantalDoorOpen, horizantalDoorRed, red3;

	Vector elementArr = new Vector(), elementArrNew = new Vector(), topLayerArr = new Vector(), topLayerArrNew = new Vector();
	//the map codes of the level's objects and, for each code, its line of the legend that follows the map
	private String objectCode;
	/**
	 * Eight numbers per code, in objectCode's order: kind, type, width, height, dir, then the
	 * three kind-dependent values. 32*8 leaves room for 32 codes, and a code listed twice reaches
	 * only its first line through indexOf.
	 */
	private short objectData[];
	/**
	 * cnt counts play ticks round 0..36; camX and camY are the view's top-left in map pixels;
	 * menuIndex is 0 for New game and 1 for Exit.
	 */
	private int camX, camY, cnt, menuIndex;
	private Image buffer;
	private MySound sound;
	private Random rand = new Random();

	public MyCanvas()
	{
		setFullScreenMode(true);
		canvasWidth = getWidth();
		canvasHeight = getHeight();
		buffer = Image.createImage(canvasWidth, canvasHeight);

		// Tile i sits in a 10-wide grid of 24-pixel cells, so tile 23 is the region (72, 48, 24,
		// 24); play draws '#' with tile 0.
		tileClip = new short[90*4];
		for(int i = 0; i < 90; i++)
		{
			tileClip[i*4] = (short)(i%10*24);
			tileClip[i*4+1] = (short)(i/10*24);
			tileClip[i*4+2] = tileClip[i*4+3] = 24;
		}
		// Six shorts per effect, of which the first four are set: a 10-wide grid of 32-pixel cells
		// with a 24-pixel image in each, or a 6-pixel one for the bullets. Effect 1, which play
		// draws for switch tiles, is (32, 0, 24, 24).
		effectClip = new short[40*6];
		for(int i = 0; i < 40; i++)
		{
			effectClip[i*6] = (short)(i%10*32);
			effectClip[i*6+1] = (short)(i/10*32);
			effectClip[i*6+2] = effectClip[i*6+3] = (short)(i == 17 || i == 18 ? 6 : 24);	//17, 18 are bullets
		}
		// Each group's frames get x = f*width with the group's width and height, and y left at 0.
		// Group 9,8,40,40 gives frame 12 (f = 3) the region (120, 0, 40, 40). Frames that no group
		// lists stay all zero.
		enemyClipping = new short[91*4];
		for(int i = 0; i < enemyFrameGroup.length; i += 4)
			for(int f = 0; f < enemyFrameGroup[i+1]; f++)
			{
				int p = (enemyFrameGroup[i] + f)*4;
				enemyClipping[p] = (short)(f*enemyFrameGroup[i+2]);
				enemyClipping[p+2] = enemyFrameGroup[i+2];
				enemyClipping[p+3] = enemyFrameGroup[i+3];
			}
		// Both names refer to the same array of 91 pairs, so a write through one shows through the
		// other.
		enemyPlacingRt = enemyPlacingLf = new byte[91*2];

		// The images load in order, so after a failure the remaining ones are not loaded and only
		// a message is printed.
		try
		{
			effectsImg = Image.createImage("/effects.png");
			levelTileImg = Image.createImage("/tiles.png");
			fireImg = Image.createImage("/fire.png");
			BridgeImg = Image.createImage("/bridge.png");
			jetPackImg = Image.createImage("/jetpack.png");
			blastImg = Image.createImage("/blast.png");
			sunImg = Image.createImage("/sun.png");
		}
		catch(Exception e)
		{
			System.out.println("err in canvas image " + e);
		}
		Hero.initResources();
		sound = new MySound(this);
		currPage = MENU_PAGE;
		playSound(0);
	}

	public void run()
	{
		// The loop ends once Commander.canvas names another canvas or none. Each pass aims at 70
		// ms: a frame taking 45 ms sleeps 25, and one taking 65 ms or more still sleeps the 10 ms
		// floor.
		while(Commander.canvas == this)
		{
			long start = System.currentTimeMillis();
			tick(buffer.getGraphics());
			repaint();
			// serviceRepaints waits for paint to finish, so the next tick does not draw into the
			// buffer while it is being copied.
			serviceRepaints();
			long wait = 70 - (System.currentTimeMillis() - start);
			try
			{
				Thread.sleep(wait > 10 ? wait : 10);
			}
			catch(InterruptedException e){}
		}
	}

	protected void paint(Graphics g)
	{
		g.drawImage(buffer, 0, 0, 0);
	}

	/**
	 * Synchronized with the key handlers, so a key event can't land between reading and clearing
	 * the Next bits. Any thread holding the canvas lock also holds off the loop's tick.
	 */
	synchronized void tick(Graphics g)
	{
		// A press waits in keyPressedNext and shows here for one tick, even if the key went up
		// before the tick ran.
		keyPressedNow = keyPressedNext;
		keyPressedNext = 0;
		keyHoldNow = keyDown;
		if(currPage == PLAY_PAGE)	//a key let go on another page still ends the hero's run
		{
			// Releases gathered on other pages stay in keyReleasedNext and all arrive on the first
			// play tick.
			keyReleasedNow = keyReleasedNext;
			keyReleasedNext = 0;
		}
		switch(currPage)
		{
			case MENU_PAGE:
				// Mask 1 is up or 2 and mask 16 is down or 8, so either one flips the choice; 256,
				// fire or 5, takes it.
				if(haveKeyPressed(1) || haveKeyPressed(16))
					menuIndex = 1 - menuIndex;
				else if(haveKeyPressed(256))
				{
					if(menuIndex == 0)
						newGame();
					else
						Commander.instance.destroyApp(true);
					// Leaving here skips drawing the menu on the tick that changed the page.
					break;
				}
				g.setColor(0);
				g.fillRect(0, 0, canvasWidth, canvasHeight);
				g.setColor(0xffffff);
				g.drawString("COMMANDER", canvasWidth >> 1, 40, Graphics.TOP | Graphics.HCENTER);
				g.setColor(menuIndex == 0 ? 0xffff00 : 0xffffff);
				g.drawString("New game", canvasWidth >> 1, 100, Graphics.TOP | Graphics.HCENTER);
				g.setColor(menuIndex == 1 ? 0xffff00 : 0xffffff);
				g.drawString("Exit", canvasWidth >> 1, 124, Graphics.TOP | Graphics.HCENTER);
				break;

			case PLAY_PAGE:
				play(g);
				break;

			case 9:	//game over: the shutter closes, then a key goes back to the menu
				// The buffer isn't cleared, so two black bars grow over the last frame from top
				// and bottom, shutterY rising 4 a tick. Each bar covers half the screen when
				// shutterY reaches shutterMaxY, and only then does a key lead back to the menu.
				if(shutterY < shutterMaxY)
				{
					shutterY += 4;
					g.setColor(0);
					g.fillRect(0, 0, canvasWidth, (canvasHeight >> 1)*shutterY/shutterMaxY);
					g.fillRect(0, canvasHeight - (canvasHeight >> 1)*shutterY/shutterMaxY, canvasWidth, canvasHeight);
				}
				else if(keyPressedNow != 0)
				{
					currPage = MENU_PAGE;
					playSound(0);
				}
				else
					drawMessage(g, "GAME OVER");
				break;

			case 10:	//a key starts the next level; after the last, the game is won
				// Levels run 1 to 5, so a key after level 5 goes to the menu instead.
				if(keyPressedNow == 0)
					drawMessage(g, gameLevel < 5 ? "LEVEL CLEARED" : "GAME WON");
				else if(gameLevel < 5)
					startLevel(gameLevel + 1);
				else
				{
					currPage = MENU_PAGE;
					playSound(0);
				}
				break;

			case 18:	//a new weapon
				if(keyPressedNow != 0)
					currPage = PLAY_PAGE;
				else
					drawMessage(g, weaponName[effectmsgcnt] + " +10");
				break;
		}
	}

	/**
	 * Draws a 40-pixel black band across the middle, with the text above the prompt.
	 */
	private void drawMessage(Graphics g, String text)
	{
		g.setColor(0);
		g.fillRect(0, (canvasHeight >> 1) - 20, canvasWidth, 40);
		g.setColor(0xffffff);
		g.drawString(text, canvasWidth >> 1, (canvasHeight >> 1) - 16, Graphics.TOP | Graphics.HCENTER);
		g.drawString("press a key", canvasWidth >> 1, canvasHeight >> 1, Graphics.TOP | Graphics.HCENTER);
	}

	private void newGame()
	{
		sound.stopSound1(0);
		// Life, score, ammo and power-ups reset only here; startLevel keeps them from level to
		// level.
		life = 100;
		score = arrowCount = spearCount = golaCount = 0;
		qPowerUp = rPowerUp = sPowerUp = false;
		startLevel(1);
	}

	/**
	 * Resets the per-level flags, parses the level file, builds the tile map and places the hero.
	 * It leaves the object lists empty for spawnObjects to fill as the view moves.
	 */
	void startLevel(int level)
	{
		gameLevel = level;
		jetFuel = 0;
		moveToDoor = missionFailed = mineCollected = missionComplete = false;
		showSun = doorOpen = doorOpen2 = doorOpen3 = horizantalDoorOpen = false;
		jetPackCollected = level == 3 || level == 4;	//the jetpack levels
		fuelPower = 100;
		red3 = horizantalDoorRed = true;
		Enemy.stopMovement = Enemy.isAttack1 = Enemy.isAttack2 = false;
		Enemy.initResources();

		//the map's rows, a blank line, then a legend line for each code: code kind type width height dir, then hitCtr imageNo
		//actionFrmPtr for an Enemy (kind 0), xVel yVel 0 for Elements (1) and ElementsNew (2), hitCtr 0 0 for a Boss (3)
		String text = new String(readFile("/l" + level));
		// Map rows are columns chars plus '\n', so the first '\n' gives the width.
		columns = text.indexOf('\n');
		// The first "\n\n" starts at the '\n' closing the last row: with 3 rows of 100 columns it
		// is at 302, and 302/101 + 1 = 3.
		rows = text.indexOf("\n\n")/(columns + 1) + 1;
		objectCode = "";
		objectData = new short[32*8];
		// Legend lines start just past the blank line, at 303 + 1 in that example. The number scan
		// stops only at a space or '\n', so each legend line, the last included, needs a closing
		// '\n', after which p reaches text.length().
		for(int p = rows*(columns + 1) + 1; p < text.length(); p = text.indexOf('\n', p) + 1)
		{
			objectCode += text.charAt(p);
			// q skips the code char and the space after it; each number then runs to the next
			// space or '\n'.
			int q = p + 2;
			for(int i = 0; i < 8; i++)
			{
				p = q;
				while(text.charAt(q) != ' ' && text.charAt(q) != '\n')
					q++;
				// The n-th code's numbers go to objectData[(n-1)*8] through objectData[(n-1)*8 +
				// 7].
				objectData[objectCode.length()*8 - 8 + i] = (short)Integer.parseInt(text.substring(p, q++));
			}
		}
		levelTileMap = new char[rows][columns];
		for(int r = 0; r < rows; r++)
		{
			text.getChars(r*(columns + 1), r*(columns + 1) + columns, levelTileMap[r], 0);
			int c = new String(levelTileMap[r]).indexOf('@');	//the hero's start
			if(c >= 0)
			{
				// The '@' tile's bottom becomes the hero's feet: in row 7 that is y = 8*24 - 39 =
				// 153, with feet at 192.
				hero = new Hero(c*24, (r + 1)*24 - 39, 30, 39, 1, false, this);
				levelTileMap[r][c] = '.';
			}
		}
		// New arrays drop the last level's enemies and bosses, and the object lists are emptied
		// for the same reason.
		enemyArr = new Enemy[16];
		boss = new Boss[2];
		elementArr.removeAllElements();
		elementArrNew.removeAllElements();
		topLayerArr.removeAllElements();
		topLayerArrNew.removeAllElements();
		camType = 1;
		flashEffect = 0;
		HeroYposOnScr = canvasHeight >> 1;
		currPage = PLAY_PAGE;
	}

	private void play(Graphics g)
	{
		// cnt cycles 0..36, so a timing based on it repeats every 37 ticks.
		cnt = cnt < 36 ? cnt + 1 : 0;
		// camType 4 holds the view still. Otherwise the view keeps the hero at HeroXposOnScr,
		// HeroYposOnScr and is clamped to the map. On a 100-column map with a 240-pixel screen
		// camX stays in 0..2160, and a map narrower than the screen gives 0.
		if(camType != 4)
		{
			camX = Math.max(0, Math.min(hero.xPosition - HeroXposOnScr, columns*24 - canvasWidth));
			camY = Math.max(0, Math.min(hero.yPosition - HeroYposOnScr, rows*24 - canvasHeight));
		}
		// isGroundShake is cleared here, so the view shakes only on ticks that set it again, by
		// -3..3 pixels vertically.
		int shake = isGroundShake ? random(-3, 3) : 0;
		isGroundShake = false;
		spawnObjects();

		// Feet count as on a row only in its top 12 pixels. Feet at 196 are 4 into row 8, so row
		// 8's tiles under his width are tested and, if one is solid, he is lifted to 192. Feet at
		// 210 are 18 in and are not held. isSolid counts the map's side edges as solid.
		int feet = hero.yPosition + hero.height, row = feet/24;
		isGroundTouched = false;	//any tile under his feet holds him, so that he never hangs at an edge
		for(int c = hero.xPosition/24; feet >= 0 && feet - row*24 <= 12 && c*24 < hero.xPosition + hero.width; c++)
			isGroundTouched |= isSolid(row, c);
		if(isGroundTouched)
			hero.yPosition = row*24 - hero.height;

		g.setColor(0x203050);
		g.fillRect(0, 0, canvasWidth, canvasHeight);
		// From here to the matching translate, drawing uses map coordinates, with the shake added
		// to y.
		g.translate(-camX, shake - camY);
		// Only tiles in view are drawn: '#' with tile 0 and switches with effect 1. Other chars,
		// objects included, draw nothing here.
		for(int r = camY/24; r < rows && r*24 < camY + canvasHeight; r++)
			for(int c = camX/24; c < columns && c*24 < camX + canvasWidth; c++)
				if(levelTileMap[r][c] == '#')
					g.drawRegion(levelTileImg, tileClip[0], tileClip[1], tileClip[2], tileClip[3], 0, c*24, r*24, 0);
				else if(levelTileMap[r][c] > '0' && levelTileMap[r][c] < '6')
					get_Image(g, c*24, r*24, effectsImg, effectClip[6], effectClip[7], effectClip[8], effectClip[9]);
		drawObjects(g, elementArr);
		drawObjects(g, elementArrNew);

		// If the move ends inside a wall, x is undone first and y only if that doesn't free him,
		// so a jump against a wall keeps its rise.
		int prevX = hero.xPosition, prevY = hero.yPosition;
		hero.update();
		if(isHeroBlocked())	//walls, then ceilings
		{
			hero.xPosition = prevX;
			if(isHeroBlocked())
				hero.yPosition = prevY;
		}
		//the switches the hero reaches: 1, 2 open the doors, 3 unlocks and opens the exit, 4 opens the grey shutter and clears
		//the red one, 5 is the jetpack
		for(int r = Math.max(0, hero.yPosition)/24; r < rows && r*24 < hero.yPosition + hero.height; r++)
			for(int c = Math.max(0, hero.xPosition)/24; c < columns && c*24 < hero.xPosition + hero.width; c++)
				if(levelTileMap[r][c] > '0' && levelTileMap[r][c] < '6')
				{
					switch(levelTileMap[r][c])
					{
						case '1':	doorOpen = true; break;
						case '2':	doorOpen2 = true; break;
						case '3':	doorOpen3 = true; red3 = false; break;
						case '4':	horizantalDoorOpen = true; horizantalDoorRed = false; break;
						case '5':	jetPackCollected = hero.jetStart = true; break;
					}
					levelTileMap[r][c] = '.';
				}
		// A hidden enemy's slot is freed before drawing, ready for spawnObjects on the next tick.
		for(int i = 0; i < enemyArr.length; i++)
			if(enemyArr[i] != null)
			{
				if(enemyArr[i].hidden)
					enemyArr[i] = null;
				else
					enemyArr[i].draw(g);
			}
		for(int i = 0; i < boss.length; i++)
			if(boss[i] != null)
				boss[i].draw(g);
		prevY = hero.yPosition;
		hero.draw(g);
		if(isHeroBlocked())	//the jetpack lifts and sinks the hero as he draws
			hero.yPosition = prevY;
		drawObjects(g, topLayerArr);
		drawObjects(g, topLayerArrNew);
		if(boss[0] != null && !boss[0].isDead)	//the hero's shots that hit the boss, as Elements counts them for enemies
			for(int i = 0; i < topLayerArr.size(); i++)
			{
				Elements shot = (Elements)topLayerArr.elementAt(i);
				if(!shot.hidden && (shot.type == 0 || shot.type >= 37 && shot.type <= 39) && intersectsOfSprites(shot.xPosition, shot.yPosition,
					shot.width, shot.height, boss[0].xPosition, boss[0].yPosition, boss[0].width, boss[0].height))
				{
					// Type 38 adds 4, 39 adds 6, and type 0 or 37 adds 2. The shot is hidden so it
					// counts once, and an ElementsNew of type 4 is added where it hit.
					boss[0].hits += shot.type == 38 ? 4 : shot.type == 39 ? 6 : 2;
					shot.hidden = true;
					addTopLayerElementNew(new ElementsNew(shot.xPosition, shot.yPosition, 0, 0, 0, 0, false, 4, 0, 0, this));
				}
			}
		g.translate(camX, camY - shake);

		// flashEffect is cleared each tick, so a flash shows for at most one frame, and only when
		// cnt is even.
		if(flashEffect > 0)
		{
			g.setColor(0xffffff);
			if(cnt%2 == 0)
				g.fillRect(0, 0, canvasWidth, canvasHeight);
			flashEffect = 0;
		}
		// The life bar is 40 pixels at life 100, so life 50 draws 20 and a negative life draws
		// none. The fuel bar, shown from level 3 or with the jetpack, scales the same way: 70 fuel
		// is 28 pixels.
		g.setColor(0);
		g.fillRect(0, 0, canvasWidth, 14);
		g.setColor(0xff0000);
		g.fillRect(2, 3, Math.max(0, life)*40/100, 8);
		g.setColor(0xffffff);
		int ammo[] = {0, arrowCount, spearCount, golaCount};
		g.drawString(score + " " + weaponName[hero.weapon] + (hero.weapon > 0 ? ":" + ammo[hero.weapon] : ""), 46, 0, Graphics.TOP | Graphics.LEFT);
		if(gameLevel >= 3 || jetPackCollected)
		{
			g.setColor(0xffff00);
			g.fillRect(2, 16, fuelPower*40/100, 4);
		}

		// missionComplete switches to page 10 at once. Death starts once, guarded by hero.isDead:
		// on no life, a failed mission or a fall below rows*24, life goes to 0 and the die
		// animation starts from frame 0.
		if(missionComplete)
			currPage = 10;
		else if(!hero.isDead && (life <= 0 || missionFailed || hero.yPosition > rows*24))
		{
			life = 0;
			hero.isDead = true;
			hero.action = Hero.DIE;
			hero.frame = 0;
			hero.frameCtr = 0;
		}
	}

	/**
	 * Spawns the object of each visible tile whose char is a legend code. The tile is then raised
	 * by 32 so it spawns once; a skipped tile stays as it was and is tried again on a later tick.
	 */
	private void spawnObjects()
	{
		for(int r = camY/24; r < rows && r*24 < camY + canvasHeight; r++)
			for(int c = camX/24; c < columns && c*24 < camX + canvasWidth; c++)
			{
				// A char not in objectCode gives indexOf -1, hence k = -8.
				int k = objectCode.indexOf(levelTileMap[r][c])*8;
				// A kind 1 type 31 object waits for mineCollected; its tile stays unmarked, so it
				// appears once the flag is set while it is in view.
				if(k < 0 || objectData[k] == 1 && objectData[k+1] == 31 && !mineCollected)
					continue;
				// Objects stand on their tile's bottom at y + 24 - h, so a 40-pixel enemy starts
				// 16 pixels above its tile's top.
				int x = c*24, y = r*24, w = objectData[k+2], h = objectData[k+3];
				switch(objectData[k])
				{
					case 0:
						// With all 16 slots taken, the tile is left unmarked and tried again on a
						// later tick.
						int slot = 0;
						while(slot < enemyArr.length && enemyArr[slot] != null)
							slot++;
						if(slot == enemyArr.length)
							continue;
						//the cutter (16) draws at xPosition + tempX, and tempX starts at xPosition
						enemyArr[slot] = new Enemy(objectData[k+1] == 16 ? x/2 : x, y + 24 - h, w, h, objectData[k+4], objectData[k+5],
							objectData[k+1], objectData[k+6], objectData[k+7], this, c, r, levelTileMap[r][c]);
						if(objectData[k+1] == 6)	//level 1's mission starts when the alien ship comes in view
							moveToDoor = true;
						break;
					case 1:
						addElementArr(new Elements(x, y, w, h, objectData[k+5], objectData[k+6], false, objectData[k+1], c, r, this));
						if(objectData[k+1] == 36)	//the sun comes in view at the level's end, and the jet goes off
						{
							showSun = true;
							hero.jetStart = false;
						}
						break;
					case 2:
						addElementArrNew(new ElementsNew(x, y, w, h, objectData[k+5], objectData[k+6], false, objectData[k+1], c, r, this));
						break;
					case 3:
						// The legend type picks the boss slot; play checks shots only against
						// boss[0].
						boss[objectData[k+1]] = new Boss(x, y + 24 - h, w, h, objectData[k+4], objectData[k+5], objectData[k+1], this);
						break;
				}
				levelTileMap[r][c] += 32;
			}
	}

	/**
	 * Columns outside the map are solid, keeping the hero in at the sides. Rows above and below
	 * are open, so he can rise past the top and fall out of the bottom.
	 */
	private boolean isSolid(int row, int col)
	{
		if(col < 0 || col >= columns)
			return true;
		return row >= 0 && row < rows && levelTileMap[row][col] == '#';
	}

	/**
	 * The body's lowest 12 pixels are left out, so the floor under his feet doesn't block. With y
	 * 153 and height 39, rows 6 and 7 are tested, but not row 8 below.
	 */
	private boolean isHeroBlocked()
	{
		if(hero.xPosition < 0 || hero.xPosition + hero.width > columns*24)
			return true;
		if(camType == 4 && (hero.xPosition < camX || hero.xPosition + hero.width > camX + canvasWidth))	//the held view's edges
			return true;
		for(int r = Math.max(0, hero.yPosition)/24; r*24 < hero.yPosition + hero.height - 12; r++)
			for(int c = hero.xPosition/24; c*24 < hero.xPosition + hero.width; c++)
				if(isSolid(r, c))
					return true;
		return false;
	}

	//draws the visible objects of a list and drops the hidden ones
	private void drawObjects(Graphics g, Vector list)
	{
		// Removing at i and stepping back keeps the next element from being skipped. Each entry
		// must be an Elements or an ElementsNew, or the cast fails.
		for(int i = 0; i < list.size(); i++)
		{
			Object o = list.elementAt(i);
			if(o instanceof Elements ? ((Elements)o).hidden : ((ElementsNew)o).hidden)
				list.removeElementAt(i--);
			else if(o instanceof Elements)
				((Elements)o).draw(g);
			else
				((ElementsNew)o).draw(g);
		}
	}

	/**
	 * elementArr and elementArrNew are drawn under the enemies and the hero, and the two top-layer
	 * lists over them. An entry added during a tick is drawn when its list's turn comes.
	 */
	public void addElementArr(Elements e)
	{
		elementArr.addElement(e);
	}

	public void addTopLayerElement(Elements e)
	{
		topLayerArr.addElement(e);
	}

	public void addElementArrNew(ElementsNew e)
	{
		elementArrNew.addElement(e);
	}

	public void addTopLayerElementNew(ElementsNew e)
	{
		topLayerArrNew.addElement(e);
	}

	/**
	 * Keypad keys map to bits by their place around 5: 2 up 1, 3 2, 6 right 4, 9 8, 8 down 16, 7
	 * 32, 4 left 64, 1 128, 5 fire 256; star and pound share 2048. Other keys go by game action to
	 * the same bits, so the arrows match 2, 6, 8, 4 and fire matches 5.
	 */
	private int getKeyMask(int keyCode)
	{
		switch(keyCode)
		{
			case KEY_NUM2:	return 1;
			case KEY_NUM3:	return 2;
			case KEY_NUM6:	return 4;
			case KEY_NUM9:	return 8;
			case KEY_NUM8:	return 16;
			case KEY_NUM7:	return 32;
			case KEY_NUM4:	return 64;
			case KEY_NUM1:	return 128;
			case KEY_NUM5:	return 256;
			case KEY_STAR:
			case KEY_POUND:	return 2048;
		}
		// getGameAction throws IllegalArgumentException for a code that isn't a key, and such a
		// key gets mask 0.
		try
		{
			switch(getGameAction(keyCode))
			{
				case UP:	return 1;
				case RIGHT:	return 4;
				case DOWN:	return 16;
				case LEFT:	return 64;
				case FIRE:	return 256;
			}
		}
		catch(Exception e){}
		return 0;
	}

	/**
	 * A key with mask 0 changes nothing.
	 */
	protected synchronized void keyPressed(int keyCode)
	{
		int mask = getKeyMask(keyCode);
		keyDown |= mask;
		keyPressedNext |= mask;
	}

	protected synchronized void keyReleased(int keyCode)
	{
		int mask = getKeyMask(keyCode);
		keyDown &= ~mask;
		keyReleasedNext |= mask;
	}

	//true for the one tick after the key went down
	public static boolean haveKeyPressed(int mask)
	{
		return (keyPressedNow & mask) != 0;
	}

	//true while the key is down
	public static boolean haveKeyHold(int mask)
	{
		return (keyHoldNow & mask) != 0;
	}

	//true for the one tick after the key went up
	public static boolean haveKeyReleased(int mask)
	{
		return (keyReleasedNow & mask) != 0;
	}

	/**
	 * Sets the choice to New game and drops presses not yet seen, so an earlier key can't make the
	 * choice on the menu.
	 */
	public void mainMenuValueReset()
	{
		menuIndex = 0;
		keyPressedNext = 0;
	}

	/**
	 * Numbers other than 0 and 2 play nothing.
	 */
	public void playSound(int no)
	{
		switch(no)
		{
			case 0:	sound.sound0(); break;
			case 2:	sound.sound2(); break;
		}
	}

	//fixed point, 256 = 1.0; angles in degrees
	public static int sin(int angle)
	{
		// Rounds to nearest: sin(30) = 128, sin(90) = 256, sin(270) = -256.
		return (int)Math.floor(Math.sin(Math.toRadians(angle))*256 + 0.5);
	}

	public static int cos(int angle)
	{
		// cos(0) = sin(90) = 256.
		return sin(angle + 90);
	}

	//the angle of (dx, dy) in degrees, 0..359
	public static int atan(int dx, int dy)
	{
		// Steps the angle up from 0 to the first where tan(angle) >= |dy|/|dx|, then mirrors it by
		// the signs. For (-10, 10) it stops at 45, and dx < 0 gives 135; (10, -10) gives 315, (0,
		// 5) reaches the limit of 90, and (0, 0) gives 0.
		int ax = Math.abs(dx), ay = Math.abs(dy), angle = 0;
		while(angle < 90 && sin(angle)*ax < cos(angle)*ay)
			angle++;
		if(dx < 0)
			angle = 180 - angle;
		if(dy < 0)
			angle = 360 - angle;
		return angle%360;
	}

	public static boolean intersectsOfSprites(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2)
	{
		// The compares are strict, so boxes that only touch at an edge don't intersect, and
		// neither does a box of zero width or height.
		return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
	}

	//a number from a to b, both included
	public int random(int a, int b)
	{
		// nextInt() % (b - a + 1) lies within ±(b - a), and abs maps it to 0..b - a, so random(-3,
		// 3) gives -3..3.
		return a + Math.abs(rand.nextInt()%(b - a + 1));
	}

	/**
	 * Returns play's tick counter, 0..36.
	 */
	public int GetCnt()
	{
		return cnt;
	}

	//callers pass the size as (w, h) or (h, w): the larger side serves for both
	public boolean isInView(int x, int y, int w, int h)
	{
		// Tests the square of side max(w, h) at (x, y) against the view rectangle.
		int size = Math.max(w, h);
		return x < camX + canvasWidth && x + size > camX && y < camY + canvasHeight && y + size > camY;
	}

	public void get_Image(Graphics g, int x, int y, Image img, int cx, int cy, int cw, int ch)
	{
		// No transform, and anchor 0 places the region's top-left at (x, y).
		g.drawRegion(img, cx, cy, cw, ch, 0, x, y, 0);
	}

	/**
	 * Reads a resource in 512-byte pieces. Any failure, a missing resource among them, returns
	 * null.
	 */
	public byte[] readFile(String name)
	{
		try
		{
			InputStream is = getClass().getResourceAsStream(name);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte buf[] = new byte[512];
			for(int n; (n = is.read(buf)) > 0; )
				out.write(buf, 0, n);
			is.close();
			return out.toByteArray();
		}
		catch(Exception e)
		{
			return null;
		}
	}

	public short[] convertBytetoShort(byte data[])
	{
		// Reads big-endian pairs: the high byte keeps its sign and the low one is masked, so 0x01,
		// 0xF4 gives 500 and 0xFF, 0xFF gives -1. An odd last byte is dropped.
		short arr[] = new short[data.length >> 1];
		for(int i = 0; i < arr.length; i++)
			arr[i] = (short)((data[i*2] << 8) | (data[i*2 + 1] & 0xff));
		return arr;
	}
}
