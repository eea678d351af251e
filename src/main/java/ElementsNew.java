/*
 * Short-lived game objects that MyCanvas draws each frame: pickups the hero collects (types 0–2),
 * an aimed enemy shot (3), a hit burst (4), a moving enemy sword arch (5) and two fire animations
 * (6, 8). draw steps a per-object animation counter, picks a six-int entry in canvas.effectClip
 * whose first four values give the source region, paints it, hides most off-screen objects and
 * then calls checkCollison. That method tests overlap with canvas.hero and changes shared canvas
 * state such as the tile map, ammo counts, life and the current page. canvas.effectPtr is shared
 * and is overwritten by each object as it draws.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class ElementsNew
{
    private MyCanvas canvas;
    public int xPosition, yPosition, width, height;
    public byte xVel, yVel, dir, dir1 = 1, firePos;
    /**
     * tempX/tempY hold a type 3 shot's travelled offset from its fixed spawn point; types 6 and 8
     * also draw at this offset.
     */
    private int tempX = 0, tempY = 0, xEnd, yEnd, angle, tempX1, tempY1;
    public byte type;
    public boolean hidden, collided, closeDoor = false;
    private int   minlen, maxlen, miny, maxy, minY1;
    private boolean isEnd, isCutterEnd;
    int tileX, tileY;
    /**
     * frame selects the animation image; frameCtr counts draws between frame steps.
     */
    private byte frame = 0, frameCtr;
    public static boolean ishidden = false;
    int distX, distY;
   
    /**
     * Velocities and type are narrowed to bytes, so values outside -128..127 wrap.
     */
    public ElementsNew(int xPosition, int yPosition, int width, int height,
                    int xVel, int yVel, boolean hidden, int type,
                                        int tileX, int tileY, MyCanvas canvas) 
    {
        this.canvas = canvas;
        this.xPosition = xPosition;
        this.yPosition = yPosition;
        tempX1 = 0;
        tempY1 = 0;
        this.width = width;
        this.height = height;
        this.xVel = (byte) xVel;
        this.yVel = (byte) yVel;
        this.hidden = hidden;
        this.tileX = tileX;
        this.tileY = tileY;
        this.type = (byte) type;
        // While the hero jumps, firePos is 4 when its action frame is 7 and 5 otherwise.
        if (canvas.hero.action != Hero.JUMP)
            firePos = canvas.hero.firePos;
        else
            firePos = (byte) (canvas.hero.actionFrmPtr == 7?4:5);
    }

	public void draw(Graphics g) {
		try {
		switch (type) {
		case 0:
			// Pickup bob: frame flips between 0 and 1 every second draw and shifts the image down
			// by that many pixels; entries 60–63 and the y offset at 65 go to get_Image.
			if (frameCtr > 0) {
				frame++;
				frameCtr = 0;
			} else
				frameCtr++;
			if (frame > 1)
				frame = 0;
			canvas.get_Image(g, xPosition,
					yPosition + canvas.effectClip[65] + frame,
					MyCanvas.effectsImg, canvas.effectClip[60],
					canvas.effectClip[61], canvas.effectClip[62],
					canvas.effectClip[63]);
			break;
		case 1:
			// Same bob as type 0, using entries 66–69 and the y offset at 71.
			if (frameCtr > 0) {
				frame++;
				frameCtr = 0;
			} else
				frameCtr++;
			if (frame > 1)
				frame = 0;
			canvas.get_Image(g, xPosition,
					yPosition + canvas.effectClip[71] + frame,
					MyCanvas.effectsImg, canvas.effectClip[66],
					canvas.effectClip[67], canvas.effectClip[68],
					canvas.effectClip[69]);
			break;
			
		case 2:
			
			// Same bob again, using entries 72–75 and the y offset at 77.
			if (frameCtr > 0) {
				frame++;
				frameCtr = 0;
			} else
				frameCtr++;
			if (frame > 1)
				frame = 0;

			canvas.get_Image(g, xPosition,
					yPosition + canvas.effectClip[77] + frame,
					MyCanvas.effectsImg, canvas.effectClip[72],
					canvas.effectClip[73], canvas.effectClip[74],
					canvas.effectClip[75]);
			break;
			
		case 3: 
			
			// frame is 0 only on the first draw and becomes 1 on the second, so the aim below is
			// computed once and the shot then flies straight.
			if (frameCtr > 0) {
				frame = 1;
				frameCtr = 0;
			} else
				frameCtr++;
			
			// On level 5 the shot may travel 120 pixels down; on other levels 48.
			if (canvas.gameLevel == 5)
				maxlen = 120;
			else 
				maxlen = 48; 
			
			if (tempY >= maxlen){   //maxlen length of arch
				hidden = true;
				frame = 2;
			}
			
			if (frame == 0)
			{
				// Aims from the horizontal centre of the clip that effectPtr still names from an
				// earlier draw toward the hero, with acceleration 1.
				getDirectionAndVelocity(xPosition + (canvas.effectClip[canvas.effectPtr * 6 + 2] >> 1), 
					    yPosition, canvas.hero.xPosition, canvas.hero.yPosition, 1);
			}
			
			// The base position stays at the spawn point; checkCollison adds these offsets back.
			tempX += xVel;
			tempY += yVel;		
			canvas.effectPtr = (byte)(23 + frame);
			g.drawRegion(MyCanvas.fireImg,
					canvas.effectClip[canvas.effectPtr * 6 + 0],
					canvas.effectClip[canvas.effectPtr * 6 + 1],
					canvas.effectClip[canvas.effectPtr * 6 + 2],
					canvas.effectClip[canvas.effectPtr * 6 + 3],
					6, xPosition + tempX, yPosition + tempY,
					Sprite.TRANS_NONE);	
			break;
		case 4 : 
			
			// Draws entries 32 to 37, one per draw, and hides after the sixth.
			canvas.effectPtr = (byte)(32 + frame);
			g.drawRegion(MyCanvas.effectsImg,
					canvas.effectClip[canvas.effectPtr * 6 + 0],
					canvas.effectClip[canvas.effectPtr * 6 + 1],
					canvas.effectClip[canvas.effectPtr * 6 + 2],
					canvas.effectClip[canvas.effectPtr * 6 + 3],
		            0, xPosition, yPosition,
					Sprite.TRANS_NONE);				
			frame++;
			if (frame > 5){
				hidden = true;
			}
			break;
			
		case 5: //enemy sword arch
			// The arch moves its own position by its constructor velocity each draw and never
			// re-aims.
			xPosition += xVel;
			yPosition += yVel;
			canvas.effectPtr = 39;
			g.drawRegion(MyCanvas.effectsImg,
					canvas.effectClip[canvas.effectPtr * 6 + 0],
					canvas.effectClip[canvas.effectPtr * 6 + 1],
					canvas.effectClip[canvas.effectPtr * 6 + 2],
					canvas.effectClip[canvas.effectPtr * 6 + 3],
					6, xPosition, yPosition,
					Sprite.TRANS_NONE);		
			break;
			
		case 6:
			
			// frame steps every second draw; on the fourth draw it reaches 2, so the object hides
			// and entry 25 is drawn one last time.
			if (frameCtr > 0) {
				frame++;
				frameCtr = 0;
			} else
				frameCtr++;
			
			if (frame > 1){
				hidden = true; 
			}
			
			canvas.effectPtr = (byte)(23 + frame);
			g.drawRegion(MyCanvas.fireImg,
					canvas.effectClip[canvas.effectPtr * 6 + 0],
					canvas.effectClip[canvas.effectPtr * 6 + 1],
					canvas.effectClip[canvas.effectPtr * 6 + 2],
					canvas.effectClip[canvas.effectPtr * 6 + 3],
					0, xPosition + tempX, yPosition + tempY,
					Sprite.TRANS_NONE);						
			break;
			
		case 8:
			
			// frame steps every third draw, covering entries 23–27, and the object hides on the
			// twelfth draw, when frame reaches 4.
			if (frameCtr > 1) {
				frame++;
				frameCtr = 0;
			} else
				frameCtr++;
			
			if (frame >= 4){
				hidden = true; 
			}
			
			canvas.effectPtr = (byte)(23 + frame);
			g.drawRegion(MyCanvas.fireImg,
					canvas.effectClip[canvas.effectPtr * 6 + 0],
					canvas.effectClip[canvas.effectPtr * 6 + 1],
					canvas.effectClip[canvas.effectPtr * 6 + 2],
					canvas.effectClip[canvas.effectPtr * 6 + 3],
					0, xPosition + tempX, yPosition,
					Sprite.TRANS_NONE);							 
			break;    
		}
		}catch(Exception ex){}
		
		// Pickups (0–2) stay alive off screen; every other type hides as soon as its base position
		// leaves the view.
		if(!canvas.isInView(xPosition, yPosition, width, height)){
			if(type != 0 && type != 1 && type != 2){
				hidden = true;
			}    		
		}
		
		// Collision runs after painting, so an object is still drawn on the frame it is taken or
		// hits.
		checkCollison();
	
	}
    private void checkCollison()
    {
        try
        {
	        switch(type)
	        {
	            case 0:
	                if(MyCanvas.intersectsOfSprites(canvas.hero.xPosition, canvas.hero.yPosition, canvas.hero.width , canvas.hero.height, xPosition , yPosition, width, height))
	                {
	                    // Marks the tile the pickup came from with 'q'. Only the first pickup of
	                    // this kind opens page 18 with message 1; later ones just add 10 ammo and
	                    // play the sound.
	                    canvas.levelTileMap[tileY][tileX] = 'q';
					    canvas.arrowCount+=10;
					    hidden = true;
					    if(!canvas.qPowerUp){
					    	canvas.effectmsgcnt = 1;
						    canvas.currPage= 18;
						    canvas.qPowerUp = true;
					    }
					    canvas.mainMenuValueReset();	
					    canvas.playSound(2);
	                }  
	            break;
	            
	            case 1:
	                if(MyCanvas.intersectsOfSprites(canvas.hero.xPosition, canvas.hero.yPosition, canvas.hero.width , canvas.hero.height, xPosition , yPosition, width, height))
	                {
	                    // Same as type 0 for spears, with tile 'r' and message 2.
	                    canvas.levelTileMap[tileY][tileX] = 'r';
					    canvas.spearCount+=10;
					    hidden = true;
					    if(!canvas.rPowerUp){
					    	canvas.effectmsgcnt = 2;
						    canvas.currPage= 18;
						    canvas.rPowerUp = true;
					    }
					    canvas.mainMenuValueReset();	
					    canvas.playSound(2);
	                }
	            break;
	            case 2:
	                if(MyCanvas.intersectsOfSprites(canvas.hero.xPosition, canvas.hero.yPosition, canvas.hero.width , canvas.hero.height, xPosition , yPosition, width, height))
	                {
	                    // Same for golaCount, with tile 's' and message 3.
	                    canvas.levelTileMap[tileY][tileX] = 's';
					    canvas.golaCount +=10;
					    hidden = true;
					    if(!canvas.sPowerUp){
					    	canvas.effectmsgcnt = 3;
						    canvas.currPage= 18;
						    canvas.sPowerUp = true;
					    }
					    canvas.mainMenuValueReset();	
					    canvas.playSound(2);
	                }
	            break;
	            case 3://Enemy Fire
	           		
	            	// collided and hidden stop one shot from hitting twice; the test box uses the
	            	// travelled position and a width of 10.
	            	if(!hidden && !collided){
		            	 if (MyCanvas.intersectsOfSprites(xPosition + tempX, yPosition + tempY,
		                         10, height,
		                         canvas.hero.xPosition,
		                         canvas.hero.yPosition,
		                         canvas.hero.width, canvas.hero.height))
		            	 {
		            		 // A crouching or crouch-walking hero takes no hit, and the shot keeps
		            		 // flying.
		            		 if(canvas.hero.action != Hero.CROUCH && canvas.hero.action != Hero.CROUCH_WALK){
						         canvas.hero.isHit = true;
						         canvas.life -= 2;
						         collided = true;
						         hidden = true;				            	
		            		 }
		            	 }                    	
	            	}
	            	
	            	// The view test uses the travelled position, not the spawn point that draw
	            	// tests.
	            	if (!canvas.isInView(xPosition + tempX, yPosition + tempY, width, height))
		              		hidden = true;
	            	
	            break;
	            case 5://Sword Arch
	            if(!hidden && !collided){
	            	 if (MyCanvas.intersectsOfSprites(xPosition + tempX, yPosition + tempY,
	                         width, height,
	                         canvas.hero.xPosition,
	                         canvas.hero.yPosition,
	                         canvas.hero.width, canvas.hero.height))
	            	 {
	            		 // A sword-arch hit flags the hero but takes no life here; it spawns a
	            		 // type 4 burst where the arch is.
	            		 if(canvas.hero.action != Hero.CROUCH && canvas.hero.action != Hero.CROUCH_WALK){
					         canvas.hero.isHit = true;
					         collided = true;
					         hidden = true;	
					         canvas.addTopLayerElementNew(new ElementsNew(xPosition, yPosition, 0, 0,
                                     0, 0, false, 4, 0, 0, canvas));			            	
	            		 }
	            	 }                    	
	            	}
	             	
	            	if (!canvas.isInView(xPosition, yPosition, height, width))
	              		hidden = true;   	            
	            break;
	        }
        }
        catch(Exception e){

        }
        
    }

	private boolean checkHeroAttack()
	{
		return false;
	}

	/**
	 * Sets xVel/yVel to a step toward the target, scaled by accelaration. It returns true and
	 * keeps the old velocity when the target is already within one step on both axes. The larger
	 * distance gets 3 against 2, or 4 against 1 when the smaller is at most a tenth of it, or 4
	 * against 0 when the smaller is zero; equal distances give 3 and 3. Signs follow screen axes,
	 * with y growing downward. Example: from (100,100) to (40,130), distances 60 and 30 give 3 and
	 * 2, and the target is left and below, so xVel is -3 and yVel is 2.
	 */
	private boolean getDirectionAndVelocity(int currX, int currY, int destX, int destY, int accelaration) {
		distX = Math.abs(currX - destX);
		distY = Math.abs(currY - destY);

		if (distX <= Math.abs(xVel * accelaration)
				&& distY <= Math.abs(yVel * accelaration)) {
			return true;
		}

		xVel = yVel = 0;

		if (distX == distY) {
			xVel = yVel = (byte) (3 * accelaration);
		} else if (distX > distY) {
			if (distY > distX / 10) {
				xVel = (byte) (3 * accelaration);
				yVel = (byte) (2 * accelaration);
			} else if (distY != 0) {
				xVel = (byte) (4 * accelaration);
				yVel = (byte) (1 * accelaration);
			} else {
				xVel = (byte) (4 * accelaration);
				yVel = (byte) (0 * accelaration);
			}
		} else {
			if (distX > distY / 10) {
				yVel = (byte) (3 * accelaration);
				xVel = (byte) (2 * accelaration);
			} else if (distX != 0) {
				yVel = (byte) (4 * accelaration);
				xVel = (byte) (1 * accelaration);
			} else {
				yVel = (byte) (4 * accelaration);
				xVel = (byte) (0 * accelaration);
			}
		}

		// Boundary cases match the first branch; a zero component keeps its zero whatever the
		// sign.
		if (destX >= currX && destY <= currY) {
			// quad 1
			xVel *= 1;
			yVel *= -1;
		} else if (destX >= currX && destY >= currY) {
			// quad 4
			xVel *= 1;
			yVel *= 1;
		} else if (destX <= currX && destY >= currY) {
			// quad 3
			xVel *= -1;
			yVel *= 1;
		} else if (destX <= currX && destY <= currY) {
			// quad 2
			xVel *= -1;
			yVel *= -1;
		}

		return false;
	}
}
