/*
 * Implements one in-level game object whose behaviour is chosen by its numeric type: shots that
 * damage enemies, shots that hit the hero, blasts, a mine, sliding platforms, shutters, doors and
 * animated scenery. Each call to draw renders the object from the canvas image atlases, advances
 * its own motion or animation counters, hides it once it leaves the view (with per-type
 * exceptions), and then runs checkCollison to apply its effect on the hero or the enemy array.
 * Objects cooperate with the rest of the game only through shared MyCanvas fields: hero position
 * and action, enemyArr, score, life, the tile map, and one-shot flags such as doorOpen, doorOpen2,
 * horizantalDoorOpen and doorOpen3 that start a slide and are cleared here when it ends. Some
 * objects spawn others through canvas.addElementArr or addTopLayerElementNew, so a delayed mine
 * leads to a spray, which leads to several blasts.
 */
import javax.microedition.lcdui.Graphics;

public class Elements  {
	private MyCanvas canvas;
	/**
	 * Top-left of the object in level pixels, used for drawing and collision. Moving types such as
	 * shots change it in draw; platforms, shutters and doors keep it fixed and slide by tempX or
	 * tempY instead.
	 */
	public  int     xPosition, yPosition;
	/**
	 * Collision box size; for platforms and shutters it also bounds where the hero's horizontal
	 * centre counts as standing on them.
	 */
	public  int     width, height; 
	/**
	 * Per-call step in pixels, stored as bytes. Some types reuse them: type 35 reads xVel as a
	 * count of 24-px rows of travel, type 21 overwrites yVel with its extension step, and type 22
	 * recomputes both every call. firePos selects the sprite clip and rotation of the
	 * enemy-damaging shots.
	 */
	public  byte    xVel,dir,firePos, dir1 = 1,yVel;
	/**
	 * tempX and tempY are the current slide offset from the fixed position; tempX1 and tempY1 are
	 * the origin of that offset and stay 0 in this class, so every travel limit below is a plain
	 * distance from the start. xEnd is the current length of the type-21 line.
	 */
	private int     tempX = 0,tempY = 0, tempX1,tempY1, xEnd, yEnd, angle;
	/**
	 * Chooses the branch in both draw and checkCollison; a type that has no case in a switch does
	 * nothing in that switch.
	 */
	public byte   type;
	/**
	 * hidden marks the object as finished or invisible; collided records that a hostile shot has
	 * already hit the hero, or that the hero has stood on a level-5 platform; closeDoor starts a
	 * shutter slide in types 27 and 29 and blocks the type-33 exit.
	 */
	public boolean  hidden, collided, closeDoor = false;
	/**
	 * Travel limits recomputed on every call from tempX1/tempY1 plus the level-specific minY/maxY
	 * or a fixed distance.
	 */
	private int     minlen, maxlen, miny, maxy, minY1;
	/**
	 * Distances above and below the start for the vertical movers (types 8 and 35), set again each
	 * call from the current level.
	 */
	int             minY, maxY;
	/**
	 * isEnd switches the type-21 line between extending and retracting; isCutterEnd switches the
	 * oscillating movers between the leg where the offset grows and the leg where it shrinks.
	 */
	private boolean isEnd, isCutterEnd;
	/**
	 * Tile map cell this object belongs to; it is written when a type 9, 21 or 33 object leaves
	 * the view and when a blast completes the level-1 mission.
	 */
	int             tileX, tileY;
	/**
	 * frame is the animation or sequence step; frameCtr slows it down and, for the oscillating
	 * movers, also times the pause at each end of travel.
	 */
	private byte    frame  = 0, frameCtr;
	int             distX, distY;

	/**
	 * Builds an object of the given type; velocities and type are narrowed to bytes, while
	 * position, size and tile cell are kept as ints.
	 */
	public Elements(int xPosition, int yPosition, int width, 
			int height, int xVel, int yVel, boolean hidden, 
			int type, int tileX, int tileY, MyCanvas canvas)
	{
		this.canvas = canvas;
		this.xPosition = xPosition;
		this.yPosition = yPosition;
		tempX1 = 0;
		tempY1 = 0;
		this.width = width;
		this.height = height;
		// Narrowing to byte wraps values outside -128..127, so a velocity of 200 would be stored
		// as -56.
		this.xVel = (byte)xVel;
		this.yVel = (byte)yVel;
		this.hidden = hidden;	
		this.tileX=tileX;
		this.tileY=tileY;
		this.type = (byte)type;

		// Takes the hero's current fire position so the shot's sprite orientation stays fixed
		// after the hero changes stance. While the hero is jumping it uses 4 if the jump animation
		// pointer is at 7, otherwise 5.
		if (canvas.hero.action!=Hero.JUMP)
			firePos = canvas.hero.firePos;
		else
			firePos=(byte)((canvas.hero.actionFrmPtr==7)?4:5);
	}

	/**
	 * Renders the object for one frame and advances its state; movement, pauses and animations are
	 * all counted in calls to this method, so their speed depends on how often it is called.
	 */
	public void draw(Graphics g)
	{

		// Exceptions raised while drawing or updating are caught below and ignored, so the
		// off-screen test and checkCollison still run for this call.
		try {

			// Graphics.drawRegion transforms here are the standard Sprite codes: 0 none, 2 mirror,
			// 1 mirror with 180° rotation (a vertical flip), 3 rotate 180°, 6 rotate 270°, 5
			// rotate 90°; anchor 0 is treated as top-left.
			switch ( type )
			{

			case 0 :
				// firePos picks one of two clips and a transform; a firePos outside 0..5 draws
				// nothing, though the shot still moves.
				switch(firePos)
				{
				case 0:
					// With xVel above 0 the clip is flipped vertically; with xVel 0 or below it is
					// rotated 180°.
					g.drawRegion(canvas.effectsImg,   	70, 70, 16,10, (xVel>0? 1:3), xPosition, yPosition,0);
					break;
				case 1:
					// With xVel above 0 the clip is drawn as is; otherwise it is mirrored, so a
					// shot with xVel 0 is mirrored too.
					g.drawRegion(canvas.effectsImg,   	73, 48 , 20,7,(xVel>0? 0:2), xPosition, yPosition,0);
					break;
				case 2:
					g.drawRegion(canvas.effectsImg,   	70, 70, 16,10, (xVel>0? 0:2), xPosition, yPosition,0);
					break;
				case 3:
					// firePos 3 always uses the 270° rotation, whatever the direction of xVel.
					g.drawRegion(canvas.effectsImg,   	 73, 48 ,  20,7,6, xPosition, yPosition,0);
					break;
				case 4:
					g.drawRegion(canvas.effectsImg,   73, 48 , 20,7,(xVel>0? 0:2), xPosition, yPosition,0);
					break;	
				case 5:
					// The 90° rotated sprite is drawn 10 px right of xPosition, while the
					// collision box stays at xPosition.
					g.drawRegion(canvas.effectsImg,   	 73, 48 , 20,7,5, xPosition+10, yPosition,0);
					break;	
				}

				// Moving after drawing means the screen shows the old position while checkCollison
				// tests the new one.
				xPosition += xVel;
				yPosition += yVel;
				break;

			case 1:
			case 41:
				// Types 1 and 41 share movement and hero collision but differ in art: type 1 is
				// mirrored when xVel is not positive, type 41 is drawn through canvas.get_Image
				// without any transform.
				if (type == 1)
				{
					g.drawRegion(canvas.effectsImg,   canvas.effectClip [108] ,
							canvas.effectClip [109], 
							canvas.effectClip [110],
							canvas.effectClip [111],
							(xVel>0? 0:2), 
							xPosition, 
							yPosition,0);
				}	
				else
					canvas.get_Image(g , xPosition, yPosition, canvas.effectsImg ,   canvas.effectClip[102] ,
							canvas.effectClip [103],
							canvas.effectClip [104],
							canvas.effectClip [105]);

				xPosition += xVel;
				yPosition += yVel;
				break;

			// Same six-case firePos layout as type 0 with a different pair of clips; types 0, 37,
			// 38 and 39 differ only in clip rectangles and small vertical offsets here, and in
			// damage in checkCollison.
			case 39:
				switch(firePos)
				{
				case 0:
					g.drawRegion(canvas.effectsImg,   
							178, 113,
							16,16, 
							(xVel>0? 1:3), xPosition, yPosition,0);
					break;
				case 1:
					g.drawRegion(canvas.effectsImg,   
							178, 104, 
							18,9,
							(xVel>0? 0:2),
							xPosition, 
							yPosition,0);
					break;
				case 2:
					g.drawRegion(canvas.effectsImg,   
							178, 113, 
							16,16,
							(xVel>0? 0:2),
							xPosition, 
							yPosition,0);
					break;
				case 3:
					g.drawRegion(canvas.effectsImg,  
							178, 104, 
							18,9,
							6,
							xPosition, 
							yPosition,0);
					break;
				case 4:
					g.drawRegion(canvas.effectsImg,   
							178, 104, 
							18,9,(xVel>0? 0:2), 
							xPosition, 
							yPosition,0);
					break;	
				case 5:
					g.drawRegion(canvas.effectsImg, 
							178, 104, 
							18,9,
							5,
							xPosition+10, 
							yPosition,0);
					break;	 
				}

				xPosition += xVel;
				yPosition += yVel;
				break;


			case 38:
				switch(firePos)
				{
				// This 24x24 clip is drawn 5 px above the collision box.
				case 0:
					g.drawRegion(canvas.effectsImg,   
							58, 104,
							24,24, 
							(xVel>0? 1:3), xPosition, yPosition-5,0);
					break;
				case 1:
					g.drawRegion(canvas.effectsImg,   
							315, 49, 
							32,10,
							(xVel>0? 0:2),
							xPosition, 
							yPosition,0);
					break;
				case 2:
					g.drawRegion(canvas.effectsImg,   
							58, 104, 
							24,24,
							(xVel>0? 0:2),
							xPosition, 
							yPosition,0);
					break;
				case 3:
					g.drawRegion(canvas.effectsImg,  
							315, 49, 
							32,10,
							6,
							xPosition, 
							yPosition,0);
					break;
				case 4:
					g.drawRegion(canvas.effectsImg,   
							315, 49, 
							32,10,
							(xVel>0? 0:2), 
							xPosition, 
							yPosition,0);
					break;	
				case 5:
					g.drawRegion(canvas.effectsImg, 
							315, 49, 
							32,10,
							5,
							xPosition+10, 
							yPosition,0);
					break;	 
				}

				xPosition += xVel;
				yPosition += yVel;
				break;

			case 37:
				switch(firePos)
				{
				// This 20x19 clip is drawn 3 px above the collision box.
				case 0:
					g.drawRegion(canvas.effectsImg,   
							170, 70,
							20,19, 
							(xVel>0? 1:3), xPosition, yPosition-3,0);
					break;
				case 1:
					g.drawRegion(canvas.effectsImg,   
							176, 48, 
							27,9,
							(xVel>0? 0:2),
							xPosition, 
							yPosition,0);
					break;
				case 2:
					g.drawRegion(canvas.effectsImg,   
							170, 70, 
							20,19,
							(xVel>0? 0:2),
							xPosition, 
							yPosition,0);
					break;
				case 3:
					g.drawRegion(canvas.effectsImg,  
							176, 48, 
							27,9,
							6,
							xPosition, 
							yPosition,0);
					break;
				case 4:
					g.drawRegion(canvas.effectsImg,   
							176, 48, 
							27,9,
							(xVel>0? 0:2), 
							xPosition, 
							yPosition,0);
					break;	
				case 5:
					g.drawRegion(canvas.effectsImg, 
							176, 48, 
							27,9,
							5,
							xPosition+10, 
							yPosition,0);
					break;	 
				}

				xPosition += xVel;
				yPosition += yVel;
				break;

			// Draws nothing: frame counts calls and the object hides itself on its third draw,
			// when frame becomes 3.
			case 7:

				frame++;
				if ( frame > 2 )
					hidden = true;

				break;

			case 22:

				// Re-aims every call at a point one hero height above the hero's yPosition, with
				// acceleration 1, so xVel and yVel are replaced before the move below.
				getDirectionAndVelocity(xPosition,yPosition,canvas.hero.xPosition, canvas.hero.yPosition-canvas.hero.height,1);

				xPosition += xVel;
				yPosition += yVel;
				// A 60x20 filled box starting 5 px left of the position, drawn after moving.
				g.setColor(174, 215, 255);
				g.fillRect(xPosition-5,yPosition,60,20);
				g.setColor(221, 221, 221);
				// Six lines leave the box's bottom edge at 10 px spacing and all end at one point,
				// 20 px right of the hero's x at the hero's y.
				g.drawLine(xPosition, yPosition+20 , canvas.hero.xPosition+20, canvas.hero.yPosition );
				g.drawLine(xPosition+10, yPosition+20 , canvas.hero.xPosition+20, canvas.hero.yPosition );
				g.drawLine(xPosition+20, yPosition+20 , canvas.hero.xPosition+20, canvas.hero.yPosition );
				g.drawLine(xPosition+30, yPosition+20 , canvas.hero.xPosition+20, canvas.hero.yPosition );
				g.drawLine(xPosition+40, yPosition+20 , canvas.hero.xPosition+20, canvas.hero.yPosition );
				g.drawLine(xPosition+50, yPosition+20 , canvas.hero.xPosition+20, canvas.hero.yPosition );
				break;

			case 23:
				// Frame toggles between 0 and 1 every two draws: frameCtr reaches 1, then on
				// reaching 2 it resets and frame advances, and frame 2 wraps back to 0.
				frameCtr++;
				if (frameCtr>1){
					frameCtr=0;
					frame++;
				}
				if (frame > 1)
					frame = 0;

				// Side columns are five tiles tall from y-102 to y-6, 6 px above the grid rows
				// below: columns at x and x+24 on the left, x+96 on the right, and at x+120 a
				// mirrored (transform 2) copy of the x column. Transform 1 on a middle tile flips
				// it vertically.
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[16], canvas.tileClip[17], canvas.tileClip[18], canvas.tileClip[19],0, xPosition, yPosition-6-96,0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[56], canvas.tileClip[57], canvas.tileClip[58], canvas.tileClip[59],0, xPosition, yPosition-6-72,0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[56], canvas.tileClip[57], canvas.tileClip[58], canvas.tileClip[59],1, xPosition, yPosition-6-48,0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[56], canvas.tileClip[57], canvas.tileClip[58], canvas.tileClip[59],0, xPosition, yPosition-6-24,0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[96], canvas.tileClip[97], canvas.tileClip[98], canvas.tileClip[99],0, xPosition, yPosition-6,0);
				//-------------------------------------------
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[20], canvas.tileClip[21], canvas.tileClip[22], canvas.tileClip[23],0, xPosition+24, yPosition-6-96,0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[60], canvas.tileClip[61], canvas.tileClip[62], canvas.tileClip[63],0, xPosition+24, yPosition-6-72,0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[64], canvas.tileClip[65], canvas.tileClip[66], canvas.tileClip[67],1, xPosition+24, yPosition-6-48,0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[60], canvas.tileClip[61], canvas.tileClip[62], canvas.tileClip[63],0, xPosition+24, yPosition-6-24,0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[100], canvas.tileClip[101], canvas.tileClip[102], canvas.tileClip[103],0, xPosition+24, yPosition-6,0);
				//--------------------------------------------------
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[16], canvas.tileClip[17], canvas.tileClip[18], canvas.tileClip[19],2, xPosition+120, yPosition-6-96,0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[56], canvas.tileClip[57], canvas.tileClip[58], canvas.tileClip[59],2, xPosition+120, yPosition-6-72,0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[56], canvas.tileClip[57], canvas.tileClip[58], canvas.tileClip[59],2, xPosition+120, yPosition-6-48,0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[56], canvas.tileClip[57], canvas.tileClip[58], canvas.tileClip[59],2, xPosition+120, yPosition-6-24,0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[96], canvas.tileClip[97], canvas.tileClip[98], canvas.tileClip[99],2, xPosition+120, yPosition-6,0);
				//-------------------------------------------
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[24], canvas.tileClip[25], canvas.tileClip[26], canvas.tileClip[27],0, xPosition+96, yPosition-6-96,0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[64], canvas.tileClip[65], canvas.tileClip[66], canvas.tileClip[67],0, xPosition+96, yPosition-6-72,0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[60], canvas.tileClip[61], canvas.tileClip[62], canvas.tileClip[63],1, xPosition+96, yPosition-6-48,0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[64], canvas.tileClip[65], canvas.tileClip[66], canvas.tileClip[67],0, xPosition+96, yPosition-6-24,0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[104], canvas.tileClip[105], canvas.tileClip[106], canvas.tileClip[107],0, xPosition+96, yPosition-6,0);
				//--------------------------------------------------
				switch (frame){ 

				// Animated block four tiles wide (x+24 to x+96) and six rows tall (y-120 to y). It
				// is drawn after the side columns, so it covers them at x+24 and x+96. Frames 0
				// and 1 differ by swapping tiles within several rows.
				case 0 :
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[136], canvas.tileClip[137], canvas.tileClip[138], canvas.tileClip[139],0, xPosition+24, yPosition-120,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[140], canvas.tileClip[141], canvas.tileClip[142], canvas.tileClip[143],0, xPosition+48, yPosition-120,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[144], canvas.tileClip[145], canvas.tileClip[146], canvas.tileClip[147],0, xPosition+72, yPosition-120,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[148], canvas.tileClip[149], canvas.tileClip[150], canvas.tileClip[151],0, xPosition+96, yPosition-120,0);

					g.drawRegion(canvas.levelTileImg, canvas.tileClip[164], canvas.tileClip[165], canvas.tileClip[166], canvas.tileClip[167],0, xPosition+24, yPosition-96,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[160], canvas.tileClip[161], canvas.tileClip[162], canvas.tileClip[163],0, xPosition+48, yPosition-96,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[156], canvas.tileClip[157], canvas.tileClip[158], canvas.tileClip[159],0, xPosition+72, yPosition-96,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[152], canvas.tileClip[153], canvas.tileClip[154], canvas.tileClip[155],2, xPosition+96, yPosition-96,0);

					g.drawRegion(canvas.levelTileImg, canvas.tileClip[152], canvas.tileClip[153], canvas.tileClip[154], canvas.tileClip[155],0, xPosition+24, yPosition-72,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[156], canvas.tileClip[157], canvas.tileClip[158], canvas.tileClip[159],0, xPosition+48, yPosition-72,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[160], canvas.tileClip[161], canvas.tileClip[162], canvas.tileClip[163],0, xPosition+72, yPosition-72,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[164], canvas.tileClip[165], canvas.tileClip[166], canvas.tileClip[167],2, xPosition+96, yPosition-72,0);

					g.drawRegion(canvas.levelTileImg, canvas.tileClip[164], canvas.tileClip[165], canvas.tileClip[166], canvas.tileClip[167],0, xPosition+24, yPosition-48,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[160], canvas.tileClip[161], canvas.tileClip[162], canvas.tileClip[163],0, xPosition+48, yPosition-48,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[156], canvas.tileClip[157], canvas.tileClip[158], canvas.tileClip[159],0, xPosition+72, yPosition-48,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[152], canvas.tileClip[153], canvas.tileClip[154], canvas.tileClip[155],2, xPosition+96, yPosition-48,0);

					g.drawRegion(canvas.levelTileImg, canvas.tileClip[168], canvas.tileClip[169], canvas.tileClip[170], canvas.tileClip[171],0, xPosition+24, yPosition-24,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[172], canvas.tileClip[173], canvas.tileClip[174], canvas.tileClip[175],0, xPosition+48, yPosition-24,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[176], canvas.tileClip[177], canvas.tileClip[178], canvas.tileClip[179],0, xPosition+72, yPosition-24,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[180], canvas.tileClip[181], canvas.tileClip[182], canvas.tileClip[183],0, xPosition+96, yPosition-24,0);

					g.drawRegion(canvas.levelTileImg, canvas.tileClip[184], canvas.tileClip[185], canvas.tileClip[186], canvas.tileClip[187],0, xPosition+24, yPosition,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[188], canvas.tileClip[189], canvas.tileClip[190], canvas.tileClip[191],0, xPosition+48, yPosition,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[192], canvas.tileClip[193], canvas.tileClip[194], canvas.tileClip[195],0, xPosition+72, yPosition,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[196], canvas.tileClip[197], canvas.tileClip[198], canvas.tileClip[199],0, xPosition+96, yPosition,0);

					// Type 23 also draws two rows below y; the last row at y+48 spans six tiles
					// from x to x+120.
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[160], canvas.tileClip[161], canvas.tileClip[162], canvas.tileClip[163],0, xPosition+24, yPosition+24,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[160], canvas.tileClip[161], canvas.tileClip[162], canvas.tileClip[163],0, xPosition+48, yPosition+24,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[160], canvas.tileClip[161], canvas.tileClip[162], canvas.tileClip[163],0, xPosition+72, yPosition+24,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[160], canvas.tileClip[161], canvas.tileClip[162], canvas.tileClip[163],0, xPosition+96, yPosition+24,0);

					g.drawRegion(canvas.levelTileImg, canvas.tileClip[176], canvas.tileClip[177], canvas.tileClip[178], canvas.tileClip[179],0, xPosition, yPosition+48,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[172], canvas.tileClip[173], canvas.tileClip[174], canvas.tileClip[175],0, xPosition+24, yPosition+48,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[176], canvas.tileClip[177], canvas.tileClip[178], canvas.tileClip[179],0, xPosition+48, yPosition+48,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[172], canvas.tileClip[173], canvas.tileClip[174], canvas.tileClip[175],0, xPosition+72, yPosition+48,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[176], canvas.tileClip[177], canvas.tileClip[178], canvas.tileClip[179],0, xPosition+96, yPosition+48,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[172], canvas.tileClip[173], canvas.tileClip[174], canvas.tileClip[175],0, xPosition+120, yPosition+48,0);
					break;

				// Frame 1 keeps the same outline and swaps which tiles appear in the top row, the
				// y-24 row and the two bottom rows.
				case 1 :
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[136], canvas.tileClip[137], canvas.tileClip[138], canvas.tileClip[139],0, xPosition+24, yPosition-120,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[144], canvas.tileClip[145], canvas.tileClip[146], canvas.tileClip[147],0, xPosition+48, yPosition-120,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[140], canvas.tileClip[141], canvas.tileClip[142], canvas.tileClip[143],0, xPosition+72, yPosition-120,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[148], canvas.tileClip[149], canvas.tileClip[150], canvas.tileClip[151],0, xPosition+96, yPosition-120,0);

					g.drawRegion(canvas.levelTileImg, canvas.tileClip[152], canvas.tileClip[153], canvas.tileClip[154], canvas.tileClip[155],0, xPosition+24, yPosition-96,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[156], canvas.tileClip[157], canvas.tileClip[158], canvas.tileClip[159],0, xPosition+48, yPosition-96,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[160], canvas.tileClip[161], canvas.tileClip[162], canvas.tileClip[163],0, xPosition+72, yPosition-96,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[164], canvas.tileClip[165], canvas.tileClip[166], canvas.tileClip[167],2, xPosition+96, yPosition-96,0);

					g.drawRegion(canvas.levelTileImg, canvas.tileClip[164], canvas.tileClip[165], canvas.tileClip[166], canvas.tileClip[167],0, xPosition+24, yPosition-72,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[160], canvas.tileClip[161], canvas.tileClip[162], canvas.tileClip[163],0, xPosition+48, yPosition-72,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[156], canvas.tileClip[157], canvas.tileClip[158], canvas.tileClip[159],0, xPosition+72, yPosition-72,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[152], canvas.tileClip[153], canvas.tileClip[154], canvas.tileClip[155],2, xPosition+96, yPosition-72,0);

					g.drawRegion(canvas.levelTileImg, canvas.tileClip[152], canvas.tileClip[153], canvas.tileClip[154], canvas.tileClip[155],0, xPosition+24, yPosition-48,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[156], canvas.tileClip[157], canvas.tileClip[158], canvas.tileClip[159],0, xPosition+48, yPosition-48,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[160], canvas.tileClip[161], canvas.tileClip[162], canvas.tileClip[163],0, xPosition+72, yPosition-48,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[164], canvas.tileClip[165], canvas.tileClip[166], canvas.tileClip[167],2, xPosition+96, yPosition-48,0);

					g.drawRegion(canvas.levelTileImg, canvas.tileClip[168], canvas.tileClip[169], canvas.tileClip[170], canvas.tileClip[171],0, xPosition+24, yPosition-24,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[176], canvas.tileClip[177], canvas.tileClip[178], canvas.tileClip[179],0, xPosition+48, yPosition-24,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[172], canvas.tileClip[173], canvas.tileClip[174], canvas.tileClip[175],0, xPosition+72, yPosition-24,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[180], canvas.tileClip[181], canvas.tileClip[182], canvas.tileClip[183],0, xPosition+96, yPosition-24,0);

					g.drawRegion(canvas.levelTileImg, canvas.tileClip[184], canvas.tileClip[185], canvas.tileClip[186], canvas.tileClip[187],0, xPosition+24, yPosition,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[188], canvas.tileClip[189], canvas.tileClip[190], canvas.tileClip[191],0, xPosition+48, yPosition,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[192], canvas.tileClip[193], canvas.tileClip[194], canvas.tileClip[195],0, xPosition+72, yPosition,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[196], canvas.tileClip[197], canvas.tileClip[198], canvas.tileClip[199],0, xPosition+96, yPosition,0);

					g.drawRegion(canvas.levelTileImg, canvas.tileClip[156], canvas.tileClip[157], canvas.tileClip[158], canvas.tileClip[159],0, xPosition+24, yPosition+24,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[156], canvas.tileClip[157], canvas.tileClip[158], canvas.tileClip[159],0, xPosition+48, yPosition+24,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[156], canvas.tileClip[157], canvas.tileClip[158], canvas.tileClip[159],0, xPosition+72, yPosition+24,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[156], canvas.tileClip[157], canvas.tileClip[158], canvas.tileClip[159],0, xPosition+96, yPosition+24,0);

					g.drawRegion(canvas.levelTileImg, canvas.tileClip[156], canvas.tileClip[157], canvas.tileClip[158], canvas.tileClip[159],0, xPosition, yPosition+48,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[176], canvas.tileClip[177], canvas.tileClip[178], canvas.tileClip[179],0, xPosition+24, yPosition+48,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[172], canvas.tileClip[173], canvas.tileClip[174], canvas.tileClip[175],0, xPosition+48, yPosition+48,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[176], canvas.tileClip[177], canvas.tileClip[178], canvas.tileClip[179],0, xPosition+72, yPosition+48,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[172], canvas.tileClip[173], canvas.tileClip[174], canvas.tileClip[175],0, xPosition+96, yPosition+48,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[176], canvas.tileClip[177], canvas.tileClip[178], canvas.tileClip[179],0, xPosition+120, yPosition+48,0);
					break;

				}

				break;

			case 8:///Moving platform Up_Down

				// Vertical platform: tempY shifts both tile rows. Level 2 sets minY 96 and maxY
				// 24, so it travels between 96 px above and 24 px below its start; level 5 travels
				// between its start and 408 px below. On other levels nothing is drawn and
				// minY/maxY keep earlier values.
				switch (canvas.gameLevel){
				case 2:
					minY=96;
					maxY=24;

					g.drawRegion(canvas.levelTileImg, canvas.tileClip[0], canvas.tileClip[1], canvas.tileClip[2], canvas.tileClip[3],0, xPosition, (yPosition-24)+tempY,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[4], canvas.tileClip[5], canvas.tileClip[6], canvas.tileClip[7],0, xPosition+24,(yPosition-24)+tempY,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[8], canvas.tileClip[9], canvas.tileClip[10], canvas.tileClip[11],0, xPosition+48,(yPosition-24)+tempY,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[40], canvas.tileClip[41], canvas.tileClip[42], canvas.tileClip[43],0, xPosition,(yPosition-24)+tempY+24,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[44], canvas.tileClip[45], canvas.tileClip[46], canvas.tileClip[47],0, xPosition+24,(yPosition-24)+tempY+24,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[48], canvas.tileClip[49], canvas.tileClip[50], canvas.tileClip[51],0, xPosition+48,(yPosition-24)+tempY+24,0);
					break;

				case 5:
					minY=0;
					maxY=408;

					g.drawRegion(canvas.levelTileImg, canvas.tileClip[160], canvas.tileClip[161], canvas.tileClip[162], canvas.tileClip[163],0, xPosition, (yPosition-24)+tempY,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[164], canvas.tileClip[165], canvas.tileClip[166], canvas.tileClip[167],0, xPosition+24, (yPosition-24)+tempY,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[168], canvas.tileClip[169], canvas.tileClip[170], canvas.tileClip[171],0, xPosition+48, (yPosition-24)+tempY,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[200], canvas.tileClip[201], canvas.tileClip[202], canvas.tileClip[203],0, xPosition,(yPosition-24)+tempY+24,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[204], canvas.tileClip[205], canvas.tileClip[206], canvas.tileClip[207],0, xPosition+24,(yPosition-24)+tempY+24,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[208], canvas.tileClip[209], canvas.tileClip[210], canvas.tileClip[211],0, xPosition+48,(yPosition-24)+tempY+24,0);
					break;
				}		

				// With tempY1 at 0 these are -minY and +maxY, for example -96 and 24 on level 2.
				minlen=tempY1-minY;
				maxlen=tempY1+maxY;

				// On level 5 the platform only moves once the hero has stepped on it
				if(canvas.gameLevel==2 || (canvas.gameLevel==5 && !canvas.horizantalDoorRed && collided)){
					// waits a few frames at each end before reversing
					if(!isCutterEnd){
						// Growing leg: tempY steps by yVel until it reaches maxlen, then pauses:
						// frameCtr counts up for 11 calls and the direction flips on the 12th. For
						// example yVel 4 reaches 24 from 0 in 6 steps; a yVel that does not divide
						// the distance overshoots by less than one step, and yVel 0 never arrives.
						if(tempY>=maxlen){
							if(frameCtr>10){
								isCutterEnd=true;
								frameCtr=0;
							}else
								frameCtr++;
						}else
							tempY+=yVel;
					}else if(isCutterEnd){
						// Shrinking leg mirrors the growing one, pausing at minlen before
						// switching back.
						if(tempY<=minlen){
							if(frameCtr>10){
								isCutterEnd=false;
								frameCtr=0;
							}else
								frameCtr++;
						}else
							tempY-=yVel;
					}
				}

				break;

			case 9:/// Moving Platform Right left

				// Horizontal platform two tiles wide and two rows tall; it oscillates ±24 px
				// around its start with the same pause timing as type 8, stepping by xVel, with no
				// level or hero condition.
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[100], canvas.tileClip[101], canvas.tileClip[102], canvas.tileClip[103],0, xPosition +tempX, yPosition - 24,0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[140], canvas.tileClip[141], canvas.tileClip[142], canvas.tileClip[143],0, xPosition+tempX, yPosition,0);

				g.drawRegion(canvas.levelTileImg, canvas.tileClip[116], canvas.tileClip[117], canvas.tileClip[118], canvas.tileClip[119],0, xPosition+24+tempX, yPosition - 24,0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[156], canvas.tileClip[157], canvas.tileClip[158], canvas.tileClip[159],0, xPosition+24+tempX, yPosition,0);

				// Limits are -24 and 24 because tempX1 stays 0.
				minlen=tempX1-24;
				maxlen=tempX1+24;

				if(!isCutterEnd){
					if(tempX>=maxlen){
						if(frameCtr>10){
							isCutterEnd=true;
							frameCtr=0;
						}else
							frameCtr++;
					}else
						tempX+=xVel;
				}else if(isCutterEnd){
					if(tempX<=minlen){
						if(frameCtr>10){
							isCutterEnd=false;
							frameCtr=0;
						}else
							frameCtr++;
					}else
						tempX-=xVel;
				}

				break;


			case 21 ://Enemy Attack 

				// Grey line hanging from x+9; on level 3 it starts 8 px higher. Its length xEnd
				// grows 8 px per call until 48, then 10 px per call until it is at least 120, then
				// shrinks 10 px per call until it is 4 or less.
				g.setColor(128,128,128);
				if(canvas.gameLevel==3)
					g.drawLine( xPosition+9, yPosition-8, xPosition+9, yPosition+xEnd );
				else
					g.drawLine( xPosition+9, yPosition, xPosition+9, yPosition+xEnd );

				if(!isEnd){			
					// Both ifs can fire in one call: from 40 the first step gives 48, and the
					// second immediately adds 10 for 58.
					if(xEnd<24*2){
						yVel = 8;	
						xEnd += yVel;
					}
					if(xEnd>=24*2 && xEnd<=24*5){
						yVel = 10;	
						xEnd += yVel;
					}

					// Starting from 0 the length reaches 128 and sets isEnd; the isEnd block below
					// runs in the same call and shrinks it to 118.
					if(xEnd>=24*5)
						isEnd = true;
				}

				if(isEnd){		
					xEnd -= yVel;

					// -24/4+10 is 4 in integer arithmetic. From 118, shrinking by 10, the first
					// value at or below 4 is -2, twelve calls later, and growth restarts from
					// there.
					if(xEnd<=(-24/4+10))
						isEnd = false;
				}
				break;


			case 24 :

				// Two-tile door drawn at its current rise tempY.
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[36], canvas.tileClip[37], canvas.tileClip[38], canvas.tileClip[39],0, xPosition, yPosition- 24 + tempY,0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[76], canvas.tileClip[77], canvas.tileClip[78], canvas.tileClip[79], 0, xPosition,yPosition+ tempY,0);

				minY1=72;
				minlen=tempY1-minY1;

				// Once canvas.doorOpen is set, the door rises by yVel per call until tempY is at
				// or below -72 (three tiles up), then clears doorOpen, so the flag acts as a
				// trigger that this object consumes.
				if(canvas.doorOpen){
					if(tempY<=minlen){
						canvas.doorOpen=false;
					}else
						tempY-=yVel;
				}

				break;

			case 25 :///////ShUtter Horizental(Grey)
				// Horizontal shutter. On level 2, eight 24-px columns slide right by tempX while a
				// two-tile post stays at xPosition; on level 5 the loop runs for i = 0, 48, 96,
				// 144 and draws two columns each pass, eight columns in all.
				switch (canvas.gameLevel){

				case 2:
					maxlen=72;

					g.drawRegion(canvas.levelTileImg, canvas.tileClip[20], canvas.tileClip[21], canvas.tileClip[22], canvas.tileClip[23], 0, xPosition+tempX, yPosition - 24 ,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[60], canvas.tileClip[61], canvas.tileClip[62], canvas.tileClip[63], 0, xPosition+tempX, yPosition,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[24], canvas.tileClip[25], canvas.tileClip[26], canvas.tileClip[27],0, xPosition+24+tempX, yPosition - 24,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[64], canvas.tileClip[65], canvas.tileClip[66], canvas.tileClip[67],0, xPosition+24+tempX, yPosition,0);

					g.drawRegion(canvas.levelTileImg, canvas.tileClip[28], canvas.tileClip[29], canvas.tileClip[30], canvas.tileClip[31], 0, xPosition+48+tempX, yPosition - 24,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[68], canvas.tileClip[69], canvas.tileClip[70], canvas.tileClip[71], 0, xPosition+48+tempX, yPosition,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[24], canvas.tileClip[25], canvas.tileClip[26], canvas.tileClip[27],0, xPosition+72+tempX, yPosition - 24,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[64], canvas.tileClip[65], canvas.tileClip[66], canvas.tileClip[67],0, xPosition+72+tempX, yPosition,0);

					g.drawRegion(canvas.levelTileImg, canvas.tileClip[28], canvas.tileClip[29], canvas.tileClip[30], canvas.tileClip[31], 0, xPosition+96+tempX, yPosition - 24,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[68], canvas.tileClip[69], canvas.tileClip[70], canvas.tileClip[71], 0, xPosition+96+tempX, yPosition,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[24], canvas.tileClip[25], canvas.tileClip[26], canvas.tileClip[27],0, xPosition+120+tempX, yPosition - 24,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[64], canvas.tileClip[65], canvas.tileClip[66], canvas.tileClip[67],0, xPosition+120+tempX, yPosition,0);

					g.drawRegion(canvas.levelTileImg, canvas.tileClip[28], canvas.tileClip[29], canvas.tileClip[30], canvas.tileClip[31], 0, xPosition+144+tempX, yPosition - 24,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[68], canvas.tileClip[69], canvas.tileClip[70], canvas.tileClip[71], 0, xPosition+144+tempX, yPosition,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[24], canvas.tileClip[25], canvas.tileClip[26], canvas.tileClip[27],0, xPosition+168+tempX, yPosition - 24,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[64], canvas.tileClip[65], canvas.tileClip[66], canvas.tileClip[67],0, xPosition+168+tempX, yPosition,0);

					g.drawRegion(canvas.levelTileImg, canvas.tileClip[32], canvas.tileClip[33], canvas.tileClip[34], canvas.tileClip[35],0, xPosition+192+tempX, yPosition - 24,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[72], canvas.tileClip[73], canvas.tileClip[74], canvas.tileClip[75],0, xPosition+192+tempX, yPosition,0);

					// This post ignores tempX, so it stays where the shutter starts.
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[36], canvas.tileClip[37], canvas.tileClip[38], canvas.tileClip[39],0, xPosition, yPosition - 24,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[76], canvas.tileClip[77], canvas.tileClip[78], canvas.tileClip[79],0, xPosition, yPosition,0);
					break;

				case 5:

					maxlen=168;
					for(int i=0;i<8*24;i+=48){
						// Two clips are drawn at the same top-row spot, the second over the first.
						g.drawRegion(canvas.levelTileImg, canvas.tileClip[300],canvas.tileClip[301], canvas.tileClip[302], canvas.tileClip[303],0, xPosition+tempX+i, yPosition - 24,0);
						g.drawRegion(canvas.levelTileImg, canvas.tileClip[4], canvas.tileClip[5], canvas.tileClip[6], canvas.tileClip[7],0, xPosition+tempX+i, yPosition - 24,0);
						g.drawRegion(canvas.levelTileImg, canvas.tileClip[44], canvas.tileClip[45], canvas.tileClip[46], canvas.tileClip[47],0, xPosition+tempX+i, yPosition,0);
						g.drawRegion(canvas.levelTileImg, canvas.tileClip[300],canvas.tileClip[301], canvas.tileClip[302], canvas.tileClip[303],0, xPosition+24+tempX+i, yPosition - 24,0);
						g.drawRegion(canvas.levelTileImg, canvas.tileClip[8], canvas.tileClip[9], canvas.tileClip[10], canvas.tileClip[11],0, xPosition+24+tempX+i, yPosition - 24,0);
						g.drawRegion(canvas.levelTileImg, canvas.tileClip[48], canvas.tileClip[49], canvas.tileClip[50], canvas.tileClip[51],0, xPosition+24+tempX+i, yPosition,0);
					}
					break;		
				}

				// Once canvas.horizantalDoorOpen is set, the shutter slides right by xVel until
				// tempX reaches maxlen (72 on level 2, 168 on level 5), then clears the flag.
				if(canvas.horizantalDoorOpen){
					if(tempX>=maxlen){
						canvas.horizantalDoorOpen=false;
					}else
						tempX+=xVel;
				}

				break;

			case 26 : //Bullet Blast
				// blastImg is a strip of seven equal frames: the source x is frame times one frame
				// width, and the frame is drawn centred on xPosition ((width/7)>>1 is half a
				// frame) with its bottom edge at yPosition.
				g.drawRegion(canvas.blastImg ,canvas.blastImg.getWidth()/7 *frame,0, 
						canvas.blastImg.getWidth() / 7, canvas.blastImg.getHeight(), 
						0, xPosition -(canvas.blastImg.getWidth()/7>>1), yPosition-canvas.blastImg.getHeight(),0);

				// Each frame shows for two calls, so the seven frames last 14 calls; the call that
				// moves frame past 6 hides the blast.
				frameCtr++;
				if(frameCtr>1){
					frame++;
					frameCtr=0;
				}
				if (frame > 6 ){
					hidden = true;
					// On level 1 after the mine is collected, the end of any blast sets
					// missionComplete and writes '*' into its tile cell; blasts from one spray
					// share tileX/tileY, so they all write the same cell.
					if(MyCanvas.gameLevel==1 &&MyCanvas. mineCollected){
						canvas.missionComplete=true;
						canvas.levelTileMap[tileY][tileX] ='*';
					}
				}
				break;

			case 27:///Shutter Close Horizantal
				// Five tiles wide and two rows tall, all mirrored (transform 2) and in reverse
				// order of type 29, so it is the mirror image of that shutter.
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[224], canvas.tileClip[225], canvas.tileClip[226], canvas.tileClip[227], 2, xPosition+tempX, yPosition,0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[216], canvas.tileClip[217], canvas.tileClip[218], canvas.tileClip[219], 2, xPosition+tempX+24, yPosition,0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[220], canvas.tileClip[221], canvas.tileClip[222], canvas.tileClip[223], 2, xPosition+tempX+48, yPosition,0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[216], canvas.tileClip[217], canvas.tileClip[218], canvas.tileClip[219], 2, xPosition+tempX+72, yPosition,0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[212], canvas.tileClip[213], canvas.tileClip[214], canvas.tileClip[215], 2, xPosition+tempX+96, yPosition,0);

				g.drawRegion(canvas.levelTileImg, canvas.tileClip[264], canvas.tileClip[265], canvas.tileClip[266], canvas.tileClip[267], 2, xPosition+tempX, (yPosition+ 24),0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[256], canvas.tileClip[257], canvas.tileClip[258], canvas.tileClip[259], 2, xPosition+tempX+24, (yPosition+ 24),0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[260], canvas.tileClip[261], canvas.tileClip[262], canvas.tileClip[263], 2, xPosition+tempX+48, (yPosition+ 24),0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[256], canvas.tileClip[257], canvas.tileClip[258], canvas.tileClip[259], 2, xPosition+tempX+72, (yPosition+ 24),0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[252], canvas.tileClip[253], canvas.tileClip[254], canvas.tileClip[255], 2, xPosition+tempX+96, (yPosition+ 24),0);

				minlen=tempX1-72;

				// When closeDoor is set, the shutter slides left by xVel until tempX is at or
				// below -72, three tiles, then clears closeDoor; a second trigger after that finds
				// the limit already reached and clears it at once.
				if(closeDoor){
					if(tempX<=minlen){
						closeDoor=false;
					}else
						tempX-=xVel;
				}
				break;

			case 29:///Shutter Open Horizantal
				// Same shutter unmirrored; closeDoor slides it right until tempX reaches 72.
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[212], canvas.tileClip[213], canvas.tileClip[214], canvas.tileClip[215], 0, xPosition+tempX, yPosition,0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[216], canvas.tileClip[217], canvas.tileClip[218], canvas.tileClip[219], 0, xPosition+tempX+24, yPosition,0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[220], canvas.tileClip[221], canvas.tileClip[222], canvas.tileClip[223], 0, xPosition+tempX+48, yPosition,0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[216], canvas.tileClip[217], canvas.tileClip[218], canvas.tileClip[219], 0, xPosition+tempX+72, yPosition,0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[224], canvas.tileClip[225], canvas.tileClip[226], canvas.tileClip[227], 0, xPosition+tempX+96, yPosition,0);

				g.drawRegion(canvas.levelTileImg, canvas.tileClip[252], canvas.tileClip[253], canvas.tileClip[254], canvas.tileClip[255], 0, xPosition+tempX, (yPosition+ 24),0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[256], canvas.tileClip[257], canvas.tileClip[258], canvas.tileClip[259], 0, xPosition+tempX+24, (yPosition+ 24),0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[260], canvas.tileClip[261], canvas.tileClip[262], canvas.tileClip[263], 0, xPosition+tempX+48, (yPosition+ 24),0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[256], canvas.tileClip[257], canvas.tileClip[258], canvas.tileClip[259], 0, xPosition+tempX+72, (yPosition+ 24),0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[264], canvas.tileClip[265], canvas.tileClip[266], canvas.tileClip[267], 0, xPosition+tempX+96, (yPosition+ 24),0);

				maxlen=tempX1+72;

				if(closeDoor){
					if(tempX>=maxlen){
						closeDoor=false;
					}else
						tempX+=xVel;
				}
				break;


			case 40 ://Bullet SPRAY

				// Draws nothing itself; frame counts calls from 0 and a type-26 blast is spawned
				// on frames 0, 3, 6, 9, 11 and 14 at vertical offsets 0, -24, -10, -48, 0 and -24.
				// After frame 14 it hides, so one spray lives 15 calls and makes six 16x16 blasts.
				switch(frame)
				{
				case 0:
					canvas.addElementArr(new Elements(xPosition, yPosition, 16, 16, 0, 0, false, 26,tileX, tileY, canvas));
					break;
				case 3:
					canvas.addElementArr(new Elements(xPosition, yPosition-24, 16, 16, 0, 0, false, 26,tileX, tileY, canvas));
					break;
				case 6:
					canvas.addElementArr(new Elements(xPosition, yPosition-10, 16, 16, 0, 0, false, 26, tileX, tileY, canvas));
					break;
				case 9:
					canvas.addElementArr(new Elements(xPosition, yPosition-2*24, 16, 16, 0, 0, false, 26, tileX, tileY, canvas));
					break;
				case 11:
					canvas.addElementArr(new Elements(xPosition, yPosition, 16, 16, 0, 0, false, 26, tileX, tileY, canvas));
					break;
				case 14:
					canvas.addElementArr(new Elements(xPosition, yPosition-24, 16, 16, 0, 0, false, 26, tileX, tileY, canvas));
					break;
				}
				frame++;
				if ( frame > 14)
					hidden = true;


				break;

			case 30 : //Red Mine
				// The mine is drawn in place; pickup is handled in checkCollison.
				canvas.get_Image(g , xPosition, yPosition, canvas.effectsImg ,   canvas.effectClip[0] ,
						canvas.effectClip [1],
						canvas.effectClip [2],
						canvas.effectClip [3]);
				break;

			case 31:

				// Delayed mine: drawn 24 px right of its position for 21 calls while frameCtr
				// counts 0 to 20; on the 22nd call it spawns a spray (type 40) at that same spot
				// and hides without drawing.
				if(frameCtr>20){
					canvas.addElementArr(new Elements(xPosition+24, yPosition, 16, 16, 0, 0, false, 40, tileX, tileY, canvas));
					hidden=true;
				}else{
					frameCtr++;
					canvas.get_Image(g , xPosition+24, yPosition , canvas.effectsImg	,  canvas.effectClip[0] ,
							canvas.effectClip [1],
							canvas.effectClip[2],
							canvas.effectClip [3]);
				}


				break;

			case 32:
				// Same two-frame toggle and the same scenery as type 23, minus the two rows below
				// y; unlike type 23 it is not exempt from off-screen hiding.
				frameCtr++;
				if (frameCtr>1){
					frameCtr=0;
					frame++;
				}
				if (frame > 1)
					frame = 0;

				g.drawRegion(canvas.levelTileImg, canvas.tileClip[16], canvas.tileClip[17], canvas.tileClip[18], canvas.tileClip[19],0, xPosition, yPosition-6-96,0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[56], canvas.tileClip[57], canvas.tileClip[58], canvas.tileClip[59],0, xPosition, yPosition-6-72,0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[56], canvas.tileClip[57], canvas.tileClip[58], canvas.tileClip[59],1, xPosition, yPosition-6-48,0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[56], canvas.tileClip[57], canvas.tileClip[58], canvas.tileClip[59],0, xPosition, yPosition-6-24,0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[96], canvas.tileClip[97], canvas.tileClip[98], canvas.tileClip[99],0, xPosition, yPosition-6,0);
				//-------------------------------------------
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[20], canvas.tileClip[21], canvas.tileClip[22], canvas.tileClip[23],0, xPosition+24, yPosition-6-96,0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[60], canvas.tileClip[61], canvas.tileClip[62], canvas.tileClip[63],0, xPosition+24, yPosition-6-72,0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[64], canvas.tileClip[65], canvas.tileClip[66], canvas.tileClip[67],1, xPosition+24, yPosition-6-48,0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[60], canvas.tileClip[61], canvas.tileClip[62], canvas.tileClip[63],0, xPosition+24, yPosition-6-24,0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[100], canvas.tileClip[101], canvas.tileClip[102], canvas.tileClip[103],0, xPosition+24, yPosition-6,0);
				//--------------------------------------------------
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[16], canvas.tileClip[17], canvas.tileClip[18], canvas.tileClip[19],2, xPosition+120, yPosition-6-96,0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[56], canvas.tileClip[57], canvas.tileClip[58], canvas.tileClip[59],2, xPosition+120, yPosition-6-72,0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[56], canvas.tileClip[57], canvas.tileClip[58], canvas.tileClip[59],2, xPosition+120, yPosition-6-48,0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[56], canvas.tileClip[57], canvas.tileClip[58], canvas.tileClip[59],2, xPosition+120, yPosition-6-24,0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[96], canvas.tileClip[97], canvas.tileClip[98], canvas.tileClip[99],2, xPosition+120, yPosition-6,0);
				//--------------------------------------------------
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[24], canvas.tileClip[25], canvas.tileClip[26], canvas.tileClip[27],0, xPosition+96, yPosition-6-96,0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[64], canvas.tileClip[65], canvas.tileClip[66], canvas.tileClip[67],0, xPosition+96, yPosition-6-72,0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[60], canvas.tileClip[61], canvas.tileClip[62], canvas.tileClip[63],1, xPosition+96, yPosition-6-48,0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[64], canvas.tileClip[65], canvas.tileClip[66], canvas.tileClip[67],0, xPosition+96, yPosition-6-24,0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[104], canvas.tileClip[105], canvas.tileClip[106], canvas.tileClip[107],0, xPosition+96, yPosition-6,0);
				//--------------------------------------------------

				switch (frame){
				case 0 :
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[136], canvas.tileClip[137], canvas.tileClip[138], canvas.tileClip[139],0, xPosition+24, yPosition-120,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[140], canvas.tileClip[141], canvas.tileClip[142], canvas.tileClip[143],0, xPosition+48, yPosition-120,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[144], canvas.tileClip[145], canvas.tileClip[146], canvas.tileClip[147],0, xPosition+72, yPosition-120,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[148], canvas.tileClip[149], canvas.tileClip[150], canvas.tileClip[151],0, xPosition+96, yPosition-120,0);

					g.drawRegion(canvas.levelTileImg, canvas.tileClip[164], canvas.tileClip[165], canvas.tileClip[166], canvas.tileClip[167],0, xPosition+24, yPosition-96,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[160], canvas.tileClip[161], canvas.tileClip[162], canvas.tileClip[163],0, xPosition+48, yPosition-96,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[156], canvas.tileClip[157], canvas.tileClip[158], canvas.tileClip[159],0, xPosition+72, yPosition-96,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[152], canvas.tileClip[153], canvas.tileClip[154], canvas.tileClip[155],2, xPosition+96, yPosition-96,0);

					g.drawRegion(canvas.levelTileImg, canvas.tileClip[152], canvas.tileClip[153], canvas.tileClip[154], canvas.tileClip[155],0, xPosition+24, yPosition-72,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[156], canvas.tileClip[157], canvas.tileClip[158], canvas.tileClip[159],0, xPosition+48, yPosition-72,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[160], canvas.tileClip[161], canvas.tileClip[162], canvas.tileClip[163],0, xPosition+72, yPosition-72,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[164], canvas.tileClip[165], canvas.tileClip[166], canvas.tileClip[167],2, xPosition+96, yPosition-72,0);

					g.drawRegion(canvas.levelTileImg, canvas.tileClip[164], canvas.tileClip[165], canvas.tileClip[166], canvas.tileClip[167],0, xPosition+24, yPosition-48,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[160], canvas.tileClip[161], canvas.tileClip[162], canvas.tileClip[163],0, xPosition+48, yPosition-48,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[156], canvas.tileClip[157], canvas.tileClip[158], canvas.tileClip[159],0, xPosition+72, yPosition-48,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[152], canvas.tileClip[153], canvas.tileClip[154], canvas.tileClip[155],2, xPosition+96, yPosition-48,0);

					g.drawRegion(canvas.levelTileImg, canvas.tileClip[168], canvas.tileClip[169], canvas.tileClip[170], canvas.tileClip[171],0, xPosition+24, yPosition-24,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[172], canvas.tileClip[173], canvas.tileClip[174], canvas.tileClip[175],0, xPosition+48, yPosition-24,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[176], canvas.tileClip[177], canvas.tileClip[178], canvas.tileClip[179],0, xPosition+72, yPosition-24,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[180], canvas.tileClip[181], canvas.tileClip[182], canvas.tileClip[183],0, xPosition+96, yPosition-24,0);

					g.drawRegion(canvas.levelTileImg, canvas.tileClip[184], canvas.tileClip[185], canvas.tileClip[186], canvas.tileClip[187],0, xPosition+24, yPosition,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[188], canvas.tileClip[189], canvas.tileClip[190], canvas.tileClip[191],0, xPosition+48, yPosition,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[192], canvas.tileClip[193], canvas.tileClip[194], canvas.tileClip[195],0, xPosition+72, yPosition,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[196], canvas.tileClip[197], canvas.tileClip[198], canvas.tileClip[199],0, xPosition+96, yPosition,0);
					break;

				case 1 :
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[136], canvas.tileClip[137], canvas.tileClip[138], canvas.tileClip[139],0, xPosition+24, yPosition-120,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[144], canvas.tileClip[145], canvas.tileClip[146], canvas.tileClip[147],0, xPosition+48, yPosition-120,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[140], canvas.tileClip[141], canvas.tileClip[142], canvas.tileClip[143],0, xPosition+72, yPosition-120,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[148], canvas.tileClip[149], canvas.tileClip[150], canvas.tileClip[151],0, xPosition+96, yPosition-120,0);

					g.drawRegion(canvas.levelTileImg, canvas.tileClip[152], canvas.tileClip[153], canvas.tileClip[154], canvas.tileClip[155],0, xPosition+24, yPosition-96,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[156], canvas.tileClip[157], canvas.tileClip[158], canvas.tileClip[159],0, xPosition+48, yPosition-96,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[160], canvas.tileClip[161], canvas.tileClip[162], canvas.tileClip[163],0, xPosition+72, yPosition-96,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[164], canvas.tileClip[165], canvas.tileClip[166], canvas.tileClip[167],2, xPosition+96, yPosition-96,0);

					g.drawRegion(canvas.levelTileImg, canvas.tileClip[164], canvas.tileClip[165], canvas.tileClip[166], canvas.tileClip[167],0, xPosition+24, yPosition-72,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[160], canvas.tileClip[161], canvas.tileClip[162], canvas.tileClip[163],0, xPosition+48, yPosition-72,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[156], canvas.tileClip[157], canvas.tileClip[158], canvas.tileClip[159],0, xPosition+72, yPosition-72,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[152], canvas.tileClip[153], canvas.tileClip[154], canvas.tileClip[155],2, xPosition+96, yPosition-72,0);

					g.drawRegion(canvas.levelTileImg, canvas.tileClip[152], canvas.tileClip[153], canvas.tileClip[154], canvas.tileClip[155],0, xPosition+24, yPosition-48,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[156], canvas.tileClip[157], canvas.tileClip[158], canvas.tileClip[159],0, xPosition+48, yPosition-48,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[160], canvas.tileClip[161], canvas.tileClip[162], canvas.tileClip[163],0, xPosition+72, yPosition-48,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[164], canvas.tileClip[165], canvas.tileClip[166], canvas.tileClip[167],2, xPosition+96, yPosition-48,0);

					g.drawRegion(canvas.levelTileImg, canvas.tileClip[168], canvas.tileClip[169], canvas.tileClip[170], canvas.tileClip[171],0, xPosition+24, yPosition-24,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[176], canvas.tileClip[177], canvas.tileClip[178], canvas.tileClip[179],0, xPosition+48, yPosition-24,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[172], canvas.tileClip[173], canvas.tileClip[174], canvas.tileClip[175],0, xPosition+72, yPosition-24,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[180], canvas.tileClip[181], canvas.tileClip[182], canvas.tileClip[183],0, xPosition+96, yPosition-24,0);

					g.drawRegion(canvas.levelTileImg, canvas.tileClip[184], canvas.tileClip[185], canvas.tileClip[186], canvas.tileClip[187],0, xPosition+24, yPosition,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[188], canvas.tileClip[189], canvas.tileClip[190], canvas.tileClip[191],0, xPosition+48, yPosition,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[192], canvas.tileClip[193], canvas.tileClip[194], canvas.tileClip[195],0, xPosition+72, yPosition,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[196], canvas.tileClip[197], canvas.tileClip[198], canvas.tileClip[199],0, xPosition+96, yPosition,0);
					break;

				}

				break;		

			case 33 : //Door 3

				// The frame stays 0 until canvas.doorOpen3 is set, then advances once every four
				// calls (frameCtr counts 0, 1, 2, and 3 triggers the step) until it holds at 4, so
				// opening takes 16 calls. Clearing doorOpen3 snaps it back to frame 0 without
				// resetting frameCtr.
				if( !canvas.doorOpen3)
					frame =0;
				else if(frame<4){
					if(frameCtr>2){
						frame++;
						frameCtr=0;
					}else
						frameCtr++;
				}

				// Each frame is a 2x3 tile block; later frames replace the top row first, then
				// lower rows.
				switch ( frame ){
				case 0:
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[160], canvas.tileClip[161], canvas.tileClip[162], canvas.tileClip[163], 0, xPosition, yPosition,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[164], canvas.tileClip[165], canvas.tileClip[166], canvas.tileClip[167], 0, xPosition+24, yPosition, 0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[168], canvas.tileClip[169], canvas.tileClip[170], canvas.tileClip[171], 0, xPosition, yPosition+24,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[172], canvas.tileClip[173], canvas.tileClip[174], canvas.tileClip[175], 0, xPosition+24, yPosition+24,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[176], canvas.tileClip[177], canvas.tileClip[178], canvas.tileClip[179], 0, xPosition, yPosition+48,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[180], canvas.tileClip[181], canvas.tileClip[182], canvas.tileClip[183], 0, xPosition+24, yPosition+48,0);
					break;
				case 1:
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[184], canvas.tileClip[185], canvas.tileClip[186], canvas.tileClip[187], 0, xPosition, yPosition,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[188], canvas.tileClip[189], canvas.tileClip[190], canvas.tileClip[191], 0, xPosition+24, yPosition, 0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[168], canvas.tileClip[169], canvas.tileClip[170], canvas.tileClip[171], 0, xPosition, yPosition+24,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[172], canvas.tileClip[173], canvas.tileClip[174], canvas.tileClip[175], 0, xPosition+24, yPosition+24,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[176], canvas.tileClip[177], canvas.tileClip[178], canvas.tileClip[179], 0, xPosition, yPosition+48,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[180], canvas.tileClip[181], canvas.tileClip[182], canvas.tileClip[183], 0, xPosition+24, yPosition+48,0);
					break;
				case 2:
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[184], canvas.tileClip[185], canvas.tileClip[186], canvas.tileClip[187], 0, xPosition, yPosition,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[188], canvas.tileClip[189], canvas.tileClip[190], canvas.tileClip[191], 0, xPosition+24, yPosition, 0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[168], canvas.tileClip[169], canvas.tileClip[170], canvas.tileClip[171], 0, xPosition, yPosition+24,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[172], canvas.tileClip[173], canvas.tileClip[174], canvas.tileClip[175], 0, xPosition+24, yPosition+24,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[192], canvas.tileClip[193], canvas.tileClip[194], canvas.tileClip[195], 0, xPosition, yPosition+48,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[196], canvas.tileClip[197], canvas.tileClip[198], canvas.tileClip[199], 0, xPosition+24, yPosition+48,0);
					break;
				case 3:
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[184], canvas.tileClip[185], canvas.tileClip[186], canvas.tileClip[187], 0, xPosition, yPosition,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[188], canvas.tileClip[189], canvas.tileClip[190], canvas.tileClip[191], 0, xPosition+24, yPosition, 0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[200], canvas.tileClip[201], canvas.tileClip[202], canvas.tileClip[203], 0, xPosition, yPosition+24,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[204], canvas.tileClip[205], canvas.tileClip[206], canvas.tileClip[207], 0, xPosition+24, yPosition+24,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[216], canvas.tileClip[217], canvas.tileClip[218], canvas.tileClip[219], 0, xPosition, yPosition+48,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[220], canvas.tileClip[221], canvas.tileClip[222], canvas.tileClip[223], 0, xPosition+24, yPosition+48,0);
					break;
				case 4:
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[184], canvas.tileClip[185], canvas.tileClip[186], canvas.tileClip[187], 0, xPosition, yPosition,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[188], canvas.tileClip[189], canvas.tileClip[190], canvas.tileClip[191], 0, xPosition+24, yPosition, 0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[208], canvas.tileClip[209], canvas.tileClip[210], canvas.tileClip[211], 0, xPosition, yPosition+24,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[212], canvas.tileClip[213], canvas.tileClip[214], canvas.tileClip[215], 0, xPosition+24, yPosition+24,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[216], canvas.tileClip[217], canvas.tileClip[218], canvas.tileClip[219], 0, xPosition, yPosition+48,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[220], canvas.tileClip[221], canvas.tileClip[222], canvas.tileClip[223], 0, xPosition+24, yPosition+48,0);
					break;

				}

				break;

			case 34 ://Vertical door

				// Same two-tile door as type 24, driven by canvas.doorOpen2 instead of doorOpen.
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[36], canvas.tileClip[37], canvas.tileClip[38], canvas.tileClip[39],0, xPosition, yPosition - 24 + tempY,0);
				g.drawRegion(canvas.levelTileImg, canvas.tileClip[76], canvas.tileClip[77], canvas.tileClip[78], canvas.tileClip[79], 0, xPosition, yPosition+tempY,0);

				minY1=72;
				minlen=tempY1-minY1;

				// Rises 72 px by yVel per call, then clears doorOpen2.
				if(canvas.doorOpen2){
					if(tempY<=minlen){
						canvas.doorOpen2=false;
					}else
						tempY-=yVel;
				}

				break;

			case 35 :///////ShUtter Vertical

				// Vertical shutter using type 8's oscillation, with xVel giving the travel in
				// 24-px rows. Level 2: minY 0 and maxY 24*xVel, so xVel 3 moves between the start
				// and 72 px below. Level 5: minY 24*xVel and maxY 0, so it starts at its lower
				// limit, pauses there, rises 24*xVel and returns.
				switch (canvas.gameLevel){
				case 2:
					minY=0;
					maxY=24*xVel;

					g.drawRegion(canvas.levelTileImg, canvas.tileClip[0], canvas.tileClip[1], canvas.tileClip[2], canvas.tileClip[3], 0, xPosition, yPosition- 24 + tempY,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[4], canvas.tileClip[5], canvas.tileClip[6], canvas.tileClip[7], 0, xPosition + 24, yPosition- 24 + tempY,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[8], canvas.tileClip[9], canvas.tileClip[10], canvas.tileClip[11], 0, xPosition + 48, yPosition- 24 + tempY,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[40], canvas.tileClip[41], canvas.tileClip[42], canvas.tileClip[43], 0, xPosition, yPosition- 24 + tempY + 24,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[44], canvas.tileClip[45], canvas.tileClip[46], canvas.tileClip[47], 0, xPosition + 24, yPosition- 24 + tempY + 24,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[48], canvas.tileClip[49], canvas.tileClip[50], canvas.tileClip[51], 0, xPosition + 48, yPosition- 24 + tempY + 24,0);
					break;

				case 5:
					minY=24*xVel;
					maxY=0;

					g.drawRegion(canvas.levelTileImg, canvas.tileClip[160], canvas.tileClip[161], canvas.tileClip[162], canvas.tileClip[163], 0, xPosition, yPosition- 24 + tempY,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[164], canvas.tileClip[165], canvas.tileClip[166], canvas.tileClip[167], 0, xPosition + 24, yPosition- 24 + tempY,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[168], canvas.tileClip[169], canvas.tileClip[170], canvas.tileClip[171], 0, xPosition + 48, yPosition- 24 + tempY,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[200], canvas.tileClip[201], canvas.tileClip[202], canvas.tileClip[203], 0, xPosition, yPosition- 24 + tempY + 24,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[204], canvas.tileClip[205], canvas.tileClip[206], canvas.tileClip[207], 0, xPosition + 24, yPosition- 24 + tempY + 24,0);
					g.drawRegion(canvas.levelTileImg, canvas.tileClip[208], canvas.tileClip[209], canvas.tileClip[210], canvas.tileClip[211], 0, xPosition + 48, yPosition- 24 + tempY + 24,0);
					break;

				}

				// Both limits are recomputed every call, so a change to xVel takes effect at once.
				minlen = tempY1-minY;
				maxlen = tempY1+maxY;
				// Level 2 always moves; level 5 moves only after the hero has stood on it
				// (collided) and while canvas.horizantalDoorRed is false.
				if(canvas.gameLevel==2 || (canvas.gameLevel==5 && !canvas.horizantalDoorRed && collided)){
					if(!isCutterEnd){
						if(tempY>=maxlen){
							if(frameCtr>10){
								isCutterEnd=true;
								frameCtr=0;
							}else
								frameCtr++;
						}else
							tempY+=yVel;
					}else if(isCutterEnd){
						if(tempY<=minlen){
							if(frameCtr>10){
								isCutterEnd=false;
								frameCtr=0;
							}else
								frameCtr++;
						}else
							tempY-=yVel;
					}
				}
				break;

			case 36 :
				// The image rises by yVel per call until it is 120 px above its start; from then
				// on every call sets canvas.currPage to 10.
				g.drawImage(canvas.sunImg, xPosition, yPosition+tempY, 0);

				minY1=120;
				minlen=tempY1-minY1;

				if(!isCutterEnd){
					if(tempY<=minlen){
						isCutterEnd=false;
						canvas.currPage =10;
					}else
						tempY-=yVel;
				}
				break;

			}
		}
		catch (Exception e) {
		}

		// Off-screen handling. Types 11, 23, 25, 27, 29 and 30 are never touched here. Others
		// become hidden, except that 24 and 34 are set visible, and 8 and 35 are set visible again
		// in the inner block, so platforms, shutters and doors persist while off-screen.
		if (!canvas.isInView(xPosition, yPosition, width, height) && type != 11 && type!=23 && type!=25 && type!=30 && type!=29 && type!=27){
			if(type==24|| type==34)
				hidden = false;
			else
				hidden = true;

			// Types 9, 21 and 33 also lower their map cell's character code by 32 before being
			// hidden, for example 97 becomes 65.
			if(type==8 ||type==35 ||type==9 ||type==21 || type==24 ||type==34 ||type==33) {
				if(type == 8 ||type==35 || type == 24 || type == 34){
					hidden = false;
				}else {
					canvas.levelTileMap[tileY][tileX] -= 32;
				}
			}
		}
		// Collision runs on every call, including the one in which the object was just hidden
		// above.
		checkCollison();
	}


	/**
	 * Applies the effect of this object's type against the hero or each enemy in canvas.enemyArr,
	 * using box overlap tests from MyCanvas.intersectsOfSprites; exceptions are caught and ignored
	 * as in draw.
	 */
	private void checkCollison()	{

		try {

			switch ( type )
			{
			case 0:
			case 37:
			case 39:
			case 38:
				// Each shot affects at most one enemy per call, because every matching branch
				// hides the shot and breaks. Enemies of types 11 and 19 are never hit, type 4
				// cannot be hit on level 5, and types 16 and 18 get their own tests below.
				for (int i = 0; i < canvas.enemyArr.length; i ++)
				{
					if (canvas.enemyArr[i] != null && 
							!canvas.enemyArr[i].isDead &&
							canvas.enemyArr[i].type != 11 &&
							canvas.enemyArr[i].type != 19 &&
							canvas.enemyArr[i].type != 18 &&
							!(canvas.gameLevel==5 && canvas.enemyArr[i].type == 4)&&
							canvas.enemyArr[i].type != 16 && 
							MyCanvas.intersectsOfSprites(xPosition,yPosition, width, height,
									canvas.enemyArr[i].xPosition,canvas.enemyArr[i].yPosition, 
									canvas.enemyArr[i].width, canvas.enemyArr[i].height))
					{
						// Damage in hits: 2 for types 0 and 37, 4 for 38, 6 for 39. For example an
						// enemy with hitCounter 10 and 8 hits dies from a type-38 shot, since 8+4
						// = 12 reaches 10, adding 100 to the score.
						if(type == 0)
							canvas.enemyArr[i].hits += 2;
						else					
							if(type == 37)
								canvas.enemyArr[i].hits += 2;
							else
								if(type == 38)
									canvas.enemyArr[i].hits += 4;				
								else
									if(type == 39)				  
										canvas.enemyArr[i].hits += 6;

						if ( canvas.enemyArr[i].hits >= canvas.enemyArr[i].hitCounter)
						{	
							canvas.enemyArr[i].isDead = true;
							canvas.score += 100;
							canvas.enemyArr[i].frameCtr = 0;

							// A type-12 enemy also gets a fixed death motion: frame 3, yVel 12 and
							// xVel -12 (24>>1 and -24>>1).
							if(canvas.enemyArr[i].type == 12)
							{
								canvas.enemyArr[i].frame = 3;
								canvas.enemyArr[i].yVel = 24 >>1;
								canvas.enemyArr[i].xVel = -24 >>1;
							}

						}
						// An ElementsNew of type 4 is left at the impact point, and the shot hides
						// whether or not the enemy died.
						canvas.addTopLayerElementNew(new ElementsNew(xPosition,yPosition, 0, 0, 0, 0, false, 4, 0, 0, canvas));
						hidden = true;
						break;

					}
					// Type-18 enemies are tested with their box shifted right by their own tempX
					// and take half damage (1, 1, 2, 3); a kill gives 50 points and resets the
					// enemy's counter.
					if (canvas.enemyArr[i] != null && !canvas.enemyArr[i].isDead && canvas.enemyArr[i].type ==  18 &&
							MyCanvas.intersectsOfSprites(xPosition, yPosition, width, height, 
									canvas.enemyArr[i].xPosition+canvas.enemyArr[i].tempX, canvas.enemyArr[i].yPosition,
									canvas.enemyArr[i].width, canvas.enemyArr[i].height))
					{
						if(type == 0)
							canvas.enemyArr[i].hits += 1;
						else					
							if(type == 37)
								canvas.enemyArr[i].hits += 1;
							else
								if(type == 38)
									canvas.enemyArr[i].hits += 2;				
								else
									if(type == 39)				  
										canvas.enemyArr[i].hits += 3;

						if (canvas.enemyArr[i].hits >= canvas.enemyArr[i].hitCounter)
						{	
							canvas.enemyArr[i].isDead = true;
							canvas.enemyArr[i].counter = 0;
							canvas.score += 50;
							canvas.enemyArr[i].frameCtr = 0;
						}
						canvas.addTopLayerElementNew(new ElementsNew(xPosition,yPosition, 0, 0, 0, 0, false, 4, 0, 0, canvas));

						hidden = true;
						break;
					}
					// Type-16 enemies lose life instead of gaining hits, with a box 24 px shorter
					// than their height; they die at life 0 or below, worth 100 points.
					if (canvas.enemyArr[i] != null && !canvas.enemyArr[i].isDead && canvas.enemyArr[i].type ==   16 &&
							MyCanvas.intersectsOfSprites(xPosition, yPosition, width, height, 
									canvas.enemyArr[i].xPosition+canvas.enemyArr[i].tempX, canvas.enemyArr[i].yPosition,
									canvas.enemyArr[i].width, canvas.enemyArr[i].height - 24))
					{
						if(type == 0)
							canvas.enemyArr[i].life -= 1;
						else					
							if(type == 37)
								canvas.enemyArr[i].life -= 1;
							else
								if(type == 38)
									canvas.enemyArr[i].life -= 2;				
								else
									if(type == 39)				  
										canvas.enemyArr[i].life -= 3;

						if ( canvas.enemyArr[i].life <= 0)
						{	
							canvas.enemyArr[i].isDead = true;
							canvas.score += 100;
						}
						canvas.addTopLayerElementNew(new ElementsNew(xPosition,yPosition, 0, 0, 0, 0, false, 4, 0, 0, canvas));

						hidden = true;
						break;
					}
				}
				break;

			case 1:
			case 41:

				// A hostile shot hits the hero at most once: collided blocks repeats, and while
				// the hero crouches or crouch-walks the shot passes through without being hidden.
				if (!hidden && !collided && MyCanvas.intersectsOfSprites(xPosition,yPosition, width, height,
						canvas.hero.xPosition, canvas.hero.yPosition, canvas.hero.width, canvas.hero.height))
				{
					if(canvas.hero.action!=Hero.CROUCH && canvas.hero.action!=Hero.CROUCH_WALK){
						// The hit only flags the hero; no life is subtracted in this branch.
						canvas.hero.isHit =true;
						collided = true;
						hidden = true;
						canvas.addTopLayerElementNew(new ElementsNew(xPosition,yPosition, 0, 0, 0, 0, false, 4,0 ,0, canvas));						
					}
				}
				// Leaving the view also hides the shot here.
				if (!canvas.isInView(xPosition, yPosition, width, height))
				{
					hidden = true;
				}

				break;

			case 9:// Moving Platform Right-left
				// Standing test: the hero's horizontal centre lies within the platform's 48 px
				// span at its current tempX, and the hero's feet lie within its top 12 px.
				if ( canvas.hero.xPosition + (canvas.hero.width >>1) >= xPosition + tempX && 
						canvas.hero.xPosition  + (canvas.hero.width >>1)  <= xPosition + tempX +  24*2 &&
						canvas.hero.yPosition + canvas.hero.height >= yPosition && 
						canvas.hero.yPosition + canvas.hero.height <= yPosition+ (24 >>1))

				{
					// Unless the hero is running, he is pinned 12 px right of the platform's
					// current left edge, so he is carried along as tempX changes.
					if (canvas.hero.action != Hero.RUN)
						canvas.hero.xPosition = xPosition + tempX + (24 >>1);
					canvas.isGroundTouched = true;
					// Feet end 3 px below the platform top, inside the 12 px window for the next
					// call; for example with platform y 200 and hero height 40, the hero's y
					// becomes 163 and his feet 203.
					canvas.hero.yPosition = yPosition - (canvas.hero.height-3);
				}
				break;

			case 8://Moving Platform Up-Down
				// isCutterEnd true is the leg where tempY shrinks and the platform rises; the hero
				// is placed 2 px into the surface so he stays inside the window as it moves up.
				if( isCutterEnd){

					if ( canvas.hero.xPosition + (canvas.hero.width >>1) >= xPosition && 
							canvas.hero.xPosition  + (canvas.hero.width >>1)  <= xPosition + width &&
							canvas.hero.yPosition + canvas.hero.height >= yPosition+tempY &&
							canvas.hero.yPosition + canvas.hero.height <= yPosition+tempY + (24 >>1))

					{
						canvas.hero.yPosition = yPosition+tempY - (canvas.hero.height-2);
						canvas.isGroundTouched = true;
						// On level 5 with horizantalDoorRed false, standing here sets collided,
						// which starts this platform's movement in draw.
						if(canvas.gameLevel == 5 && !canvas.horizantalDoorRed)
							collided = true;
					}
				}else{

					// Descending leg: feet up to 5 px above the surface still count, so the hero
					// is not lost as the platform drops away, and he is placed exactly on top.
					if ( canvas.hero.xPosition + (canvas.hero.width >>1) >= xPosition  && 
							canvas.hero.xPosition  + (canvas.hero.width >>1) <= xPosition + width &&
							canvas.hero.yPosition + canvas.hero.height +5 >= yPosition+tempY && 
							canvas.hero.yPosition + canvas.hero.height <= yPosition + (24 >>1)+tempY)

					{
						canvas.hero.yPosition = yPosition + tempY - canvas.hero.height;
						canvas.isGroundTouched = true;
						if(canvas.gameLevel == 5 && !canvas.horizantalDoorRed)
							collided = true;
					}
				}
				break;

			case 35://Shutter Vertical
				// Same standing logic as type 8, but here the rising leg places the hero exactly
				// on top and the descending leg sinks him 3 px, without the extra 5 px allowance.
				if( isCutterEnd){

					if ( canvas.hero.xPosition + (canvas.hero.width >>1) >= xPosition && 
							canvas.hero.xPosition  + (canvas.hero.width >>1)  <= xPosition + width &&
							canvas.hero.yPosition + canvas.hero.height >= yPosition+tempY &&
							canvas.hero.yPosition + canvas.hero.height <= yPosition+tempY + (24 >>1)){
						canvas.hero.yPosition = yPosition + tempY - canvas.hero.height ;
						canvas.isGroundTouched = true;
						if(canvas.gameLevel == 5 && !canvas.horizantalDoorRed)
							collided = true;
					}
				}else{

					if ( canvas.hero.xPosition + (canvas.hero.width >>1) >= xPosition  && 
							canvas.hero.xPosition  + (canvas.hero.width >>1) <= xPosition + width &&
							canvas.hero.yPosition + canvas.hero.height >= yPosition+tempY && 
							canvas.hero.yPosition + canvas.hero.height <= yPosition + (24 >>1)+tempY){
						canvas.hero.yPosition = yPosition + tempY - (canvas.hero.height-3);
						canvas.isGroundTouched = true;
						if(canvas.gameLevel == 5 && !canvas.horizantalDoorRed)
							collided = true;
					}
				}
				break;

			case 25 :///////ShUtter Horizental(Grey)
				// Standable only while the hero's jetStart is false; the feet must lie within the
				// top half of the shutter's height and the hero's centre within its width at the
				// current tempX.
				if( !canvas.hero.jetStart && canvas.hero.xPosition + (canvas.hero.width >>1) >= xPosition + tempX &&
						canvas.hero.xPosition  + (canvas.hero.width >>1)  <= xPosition + tempX+ width &&
						canvas.hero.yPosition + canvas.hero.height >= yPosition && 
						canvas.hero.yPosition + canvas.hero.height <= yPosition + (height >>1)){

					// The hero is placed exactly on the shutter's top edge, which stays fixed
					// while the shutter slides sideways.
					canvas.hero.yPosition = yPosition - canvas.hero.height ;
					canvas.isGroundTouched = true;

				}
				break;

			case 26 ://Bullet Blast
				// The blast's area is 96 px wide (24<<2), from 48 px left of xPosition, and as
				// tall as the blast. Type 18 is ignored; types 3 and 4 take 1 hit, others 10. Only
				// the first overlapping enemy in array order is damaged per call, and the blast is
				// not hidden, so over its 14 calls it can hit again.
				for (int i = 0; i < canvas.enemyArr.length; i ++){
					if (canvas.enemyArr[i] != null && !canvas.enemyArr[i].isDead && canvas.enemyArr[i].type != 18){
						if ( MyCanvas.intersectsOfSprites(xPosition - (24 <<1), yPosition, 24 <<2, height,
								canvas.enemyArr[i].xPosition, canvas.enemyArr[i].yPosition,
								canvas.enemyArr[i].width, canvas.enemyArr[i].height))
						{
							if(canvas.enemyArr[i].type != 3 && canvas.enemyArr[i].type != 4)
								canvas.enemyArr[i].hits += 10;
							else
								canvas.enemyArr[i].hits += 1;

							if ( canvas.enemyArr[i].hits >= canvas.enemyArr[i].hitCounter)
							{
								canvas.enemyArr[i].isDead = true;
								canvas.score += 100;
								canvas.enemyArr[i].frameCtr = 0;
							}
							break;
						}
					}
				}
				break;

			case 27 ://Shutter Close
			case 29://Shutter Open 

				// Shutters steer walking enemies and react to type-9 enemies; enemies that are
				// dead or hidden are skipped.
				for (int i = 0; i < canvas.enemyArr.length; i ++){
					if (canvas.enemyArr[i] != null && !canvas.enemyArr[i].isDead && !canvas.enemyArr[i].hidden){
						switch(canvas.enemyArr[i].type){

						case 0:

							// Types 0 and 2: overlap between the shutter box at its current tempX
							// and the left half of the enemy's box, extended 24 px down, sets dir
							// 1; otherwise overlap with the shutter box moved 120 px right sets
							// dir -1.
							if ( MyCanvas.intersectsOfSprites(xPosition + tempX,yPosition,width, height, canvas.enemyArr[i].xPosition,canvas.enemyArr[i].yPosition ,canvas.enemyArr[i].width>>1, canvas.enemyArr[i].height+24))
								canvas.enemyArr[i].dir = 1;
							else
								if ( MyCanvas.intersectsOfSprites(xPosition + tempX+24*5,yPosition,width, height, canvas.enemyArr[i].xPosition,canvas.enemyArr[i].yPosition ,canvas.enemyArr[i].width, canvas.enemyArr[i].height+24))
									canvas.enemyArr[i].dir = -1;

							break;

						case 1:

							// Type 1 only tests one 120 px wide box from the shutter's left edge
							// and only ever sets dir 1.
							if ( MyCanvas.intersectsOfSprites(xPosition + tempX,yPosition,24*5, height, canvas.enemyArr[i].xPosition,canvas.enemyArr[i].yPosition ,canvas.enemyArr[i].width, canvas.enemyArr[i].height+24))
								canvas.enemyArr[i].dir = 1;

							break;

						case 2:

							if ( MyCanvas.intersectsOfSprites(xPosition + tempX,yPosition,width, height, canvas.enemyArr[i].xPosition,canvas.enemyArr[i].yPosition ,canvas.enemyArr[i].width>>1, canvas.enemyArr[i].height+24))
								canvas.enemyArr[i].dir = 1;
							else
								if ( MyCanvas.intersectsOfSprites(xPosition + tempX+24*5,yPosition,width, height, canvas.enemyArr[i].xPosition,canvas.enemyArr[i].yPosition ,canvas.enemyArr[i].width, canvas.enemyArr[i].height+24))
									canvas.enemyArr[i].dir = -1;

							break;

						case 9:///////CutterEnemy

							// While no slide is running, a type-9 enemy whose box, stretched to
							// the canvas width and 24 px taller, overlaps a 24 px strip 96 px
							// below the shutter sets closeDoor, which makes draw slide the
							// shutter.
							if(!closeDoor){
								if( MyCanvas.intersectsOfSprites(xPosition ,yPosition + (24<<2), width, 24, canvas.enemyArr[i].xPosition,canvas.enemyArr[i].yPosition+ canvas.enemyArr[i].tempY, MyCanvas.canvasWidth , canvas.enemyArr[i].height+24))
									closeDoor=true;
							}
							break;
						}
					}
				}
				break;

			case 21://Enemy Attack   
				// The tip of the line is a 15x11 box at yPosition + xEnd; the hero loses 2 life
				// and is flagged as hit on every call it overlaps, with no cooldown in this
				// branch.
				if ( !hidden && MyCanvas.intersectsOfSprites(xPosition, (yPosition+xEnd), 15, 11, canvas.hero.xPosition, canvas.hero.yPosition,canvas.hero.width,canvas.hero.height+2))
				{
					canvas.life -=2;
					canvas.hero.isHit =true;
				}
				break;

			case 30 : //Red Mine
				// Uses the same 15x11 box shape; xEnd is advanced only in the type-21 branch of
				// draw. Collecting sets canvas.mineCollected, which the level-1 blast ending
				// checks.
				if ( MyCanvas.intersectsOfSprites(xPosition, (yPosition+xEnd), 15, 11, canvas.hero.xPosition, canvas.hero.yPosition,canvas.hero.width,canvas.hero.height+2))
				{
					canvas.mineCollected = true;
					hidden = true;
				}

				break;

			case 33 : //Door 3
				// Touching the door, whose box is shifted half a width right, hides it and sets
				// canvas.currPage to 10, unless closeDoor is set or canvas.red3 is true.
				if (!closeDoor && !canvas.red3 && MyCanvas.intersectsOfSprites(xPosition + (width >>1) , yPosition , width, height,  
						canvas.hero.xPosition, canvas.hero.yPosition, canvas.hero.width, canvas.hero.height)){
					hidden = true;
					canvas.currPage =10;
				}


				break;

			case 24 :
			case 34 :
				// Doors act as walls over their current two-tile span: a hero left of xPosition is
				// pushed so his right edge meets it, otherwise he is placed 24 px right of
				// xPosition, one tile over.
				if ( MyCanvas.intersectsOfSprites(xPosition, yPosition-24+tempY, width, 24<<1, canvas.hero.xPosition, canvas.hero.yPosition,canvas.hero.width,canvas.hero.height))
				{
					if(canvas.hero.xPosition<xPosition){
						canvas.hero.xPosition = xPosition - canvas.hero.width;
					}else
						canvas.hero.xPosition = xPosition + 24;
				}
				break;

		}// switch

		}
		catch(Exception e){}


	}

	/**
	 * Function to Calculate Direction
	 * @param currX 
	 * @param currY
	 * @param destX
	 * @param destY
	 * @param accelaration
	 */

	private boolean getDirectionAndVelocity(int currX, int currY, int destX, int destY ,int accelaration)
	{
		/* Distance to the destination on the x axis */
		int distX=Math.abs(currX-destX);
		/* Distance to the destination on the y axis */
		int distY=Math.abs(currY-destY);

		// When the target is within one step on both axes, the velocity becomes the exact
		// remaining offset so the next move lands on it, and true is returned. With both steps at
		// 0 this only happens when already at the target. The distances here are locals, so the
		// distX and distY fields are left unchanged.
		if(distX <= Math.abs(xVel) && distY <= Math.abs(yVel))
		{
			xVel=(byte)(destX-currX);
			yVel=(byte)(destY-currY);
			return true;
		}

		/* Get the Angle of the Line joining Source(currX,currY) and Destination to the Horizontal */
		int angle=MyCanvas.atan(destX-currX, destY-currY);
		/* Set/ Calculate the Speed in the X and Y directions */
		System.out.println("destX  "+destX+"  currX  "+currX+"  destY  "+destY+"  currY  "+currY);
		// The angle from MyCanvas.atan feeds MyCanvas.cos and MyCanvas.sin; each product with
		// accelaration is shifted right by 8, dividing by 256 and rounding toward negative
		// infinity, so 200 gives 0 and -200 gives -1. The cast to byte wraps anything outside
		// -128..127.
		xVel =(byte)(accelaration*MyCanvas.cos(angle) >> 8);
		yVel =(byte)(accelaration*MyCanvas.sin(angle) >> 8);
		// false means the target was not yet within one step and a new heading was set.
		return false;
	}


	private boolean checkHeroAttack(){
		return false;
	}

	private void blockHero(){
		if( MyCanvas.intersectsOfSprites( canvas.hero.xPosition , canvas.hero.yPosition , canvas.hero.width ,canvas .hero.height, xPosition , yPosition , width , height)){
			if( canvas.hero.xPosition <xPosition)
				canvas.hero.xPosition = xPosition - canvas.hero.width;

			else
				canvas .hero.xPosition = xPosition + width;
		}
	}
}
