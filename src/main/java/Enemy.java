/*
 * Runs one on-screen enemy, trap or scenery piece whose behaviour is picked by its numeric type.
 * Each call to draw runs the private update, which switches on type to move, animate, fire or
 * spawn Elements and ElementsNew objects through the owning canvas, and to change canvas.life,
 * fuelPower and camera flags. Some types draw themselves from tiles inside update; draw then
 * renders the sprite frame chosen by imageNo and framePtr for the others. initResources fills the
 * static image array according to MyCanvas.gameLevel, so it must run after the level is set and
 * before any enemy is drawn. The static flags stopMovement, isAttack1 and isAttack2 are shared by
 * every instance.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Enemy {
    /**
     * Owning canvas: update reads the hero, tile map and clip tables through it and hands every
     * spawned Elements or ElementsNew object to it.
     */
    private MyCanvas canvas;
    int xPosition;
    int yPosition;
    int width;
    int height;
    int xDistance;
    int yDistance;
    /**
     * Facing. The drawing code treats exactly 1 as unmirrored and uses enemyPlacingRt; any other
     * value, including the 0 that canvas.random(0, 1) can return, mirrors the sprite and uses
     * enemyPlacingLf. The movement code instead tests dir > 0.
     */
    byte dir;
    byte type;
    /**
     * Sub-state within a type's behaviour: for the shooters, 0 is idle or patrol and 1 is a firing
     * burst; type 18 also uses 2 for its sliding patrol.
     */
    byte action = 0;
    /**
     * Becomes true when a death animation finishes, when the enemy leaves the view or when the
     * alien ship times out. While it is true, update skips the out-of-view bookkeeping, and the
     * only code here that clears it is the type 9 check for level 3.
     */
    boolean hidden;
    /**
     * Type 10 is the only type that sets this within the class, when the hero touches it. Once it
     * is true, each type runs its death branch instead of its live behaviour.
     */
    boolean isDead;
    boolean isEnd;
    /**
     * Scratch offsets whose meaning depends on type: how far a death effect has risen, the climb
     * of type 9, the slide of types 16 and 18, the recoil of type 15, or the last live position of
     * type 12.
     */
    public int tempX, tempY;
    /**
     * Type 3 only: horizontal offset of the lower end of the swinging red line, measured from
     * xPosition.
     */
    public int xEnd, yEnd;
    /**
     * Type 18 only: small nozzle nudge set while aiming; it is zeroed on every non-picking call
     * and is the centre of the patrol range.
     */
    public int tempX1, tempY1;
    public int minX, maxX;
    private boolean isCutterEnd;
    /**
     * Shared by all enemies. Any type 16 update sets it, and from then on type 9 stops climbing
     * while it is in view.
     */
    public static boolean stopMovement = false;
    /**
     * Set by contact with the type 19 blades (isAttack1) or the level 5 laser (isAttack2). This
     * class never clears them.
     */
    public static boolean isAttack1 = false;
    public static boolean isAttack2 = false;
    /**
     * Hit budget given at construction. Types 15 and 18 compare the current hits against it to
     * switch to their damaged look.
     */
    public byte hitCounter = 0;
    public byte hits ;
    /**
     * Slot in the static image array used for the sprite. initResources fills slots per level, so
     * the chosen slot must have been loaded for the current gameLevel.
     */
    private byte imageNo;
    /**
     * MIDP drawRegion transform: 0 draws as is and 2 is Sprite.TRANS_MIRROR. The shared code at
     * the end of update sets it from dir.
     */
    private byte imageRotation;
    public byte frame;
    /**
     * Type 18 only: a value of 4 to 7 picks clip 74 plus this value from image[10]. Aiming sets it
     * from the angle to the hero, and action 1 steps it down and back up.
     */
    public byte nosalFrame = 4;
    /**
     * Frame divider: most animations advance frame only when this passes 1, so each frame is held
     * for two calls.
     */
    public byte frameCtr = 0;
    /**
     * Absolute clip index: enemyClipping is read at framePtr*4 (x, y, w, h) and the placing tables
     * at framePtr*2 (x, y offset).
     */
    private byte framePtr;
    /**
     * General timer for waits between direction changes, shots and pauses. Its meaning depends on
     * type.
     */
    public byte waitCtr;
    /**
     * Type 16 only: spaces out the fuel bonus so that it is paid at most once every 11 calls.
     */
    public byte fuelConter = 0;
    public byte xVel;
    public byte yVel;
    /**
     * Normally an index into MyCanvas.enemyFramePos that selects an animation. Types 4 and 19
     * instead read it as a beam length in 24-pixel tiles.
     */
    public byte actionFrmPtr;
    public byte actionCtr = 0;
    /**
     * Sequence number given on levels 3 and up. Its parity decides whether types 0 and 2 leave a
     * fuel pickup effect on death, and type 12 uses it modulo 4.
     */
    int fuel = 0;
    public byte life = 100;
    /**
     * One-shot latch in the death branches: it is 0 until the reward or explosion is granted, so
     * that happens once. Types 15 to 19 reuse it as a cycling counter.
     */
    public byte counter = 0;
    /**
     * Counts calls spent dead by types that do not manage their own removal. draw uses its parity
     * to blink the sprite.
     */
    public byte deadCtr;
    /**
     * Map cell and original tile character this enemy came from. They are written back to
     * canvas.levelTileMap when the enemy is hidden off screen.
     */
    int tileX, tileY;
    char tileType;
    
    /**
     * Sprite sheets shared by all enemies and indexed by imageNo. Slots that the current level
     * does not load stay null.
     */
    public static Image image[];
    /**
     * Absolute distances to the target, last computed by getDirectionAndVelocity.
     */
    int distX, distY;
    
    /**
     * Copies the spawn data. The int arguments for dir, type, imageNo, actionFrmPtr and hitCounter
     * are narrowed to byte, so values outside -128..127 would wrap.
     */
    public Enemy(int xPos, int yPos, int wdt, int ht, int dir, int hitCtr, int type, int actNo, int actnFrmPtr, MyCanvas canvas, int tileX, int tileY, char tileType) {
        this.canvas = canvas;
        this.xPosition = xPos;
        this.yPosition = yPos;
        width = wdt;
        height = ht;
        this.dir = (byte) dir;
        this.type = (byte) type;
        imageNo = (byte) actNo;
        actionFrmPtr = (byte) actnFrmPtr;
        hitCounter = (byte)hitCtr;
        this.tileX = tileX;
        this.tileY = tileY;
        this.tileType = tileType;
        tempX1 = 0;
        tempY1 = 0;
        // A type 16 enemy starts with tempX and tempY taken from its spawn point and moves one
        // pixel per step until its first retarget.
        if(type == 16) {
            tempX = xPos;
            tempY = yPos;
            xVel = 1;
        }
        
        // Each enemy built on level 3 or later takes the current MyCanvas.jetFuel and increments
        // it, so enemies built back to back get consecutive numbers with alternating parity.
        if(MyCanvas.gameLevel>=3){
            fuel = MyCanvas.jetFuel++;
        }
    }
    
    /**
     * Loads the enemy sprite sheets for MyCanvas.gameLevel into fixed slots. It must be called
     * after the level is set, and again when the level changes, since slots for other levels are
     * left as they were.
     */
    public static void initResources() {
        // A failed createImage jumps to the empty catch, which leaves every slot after it
        // unfilled.
        try{ 
            image = new Image[14];
            image[0] = Image.createImage("/e_StandRun.png");
            image[1] = Image.createImage("/e_die.png");
            
            image[2] = Image.createImage("/e_straightFire.png");
            
            image[5] = Image.createImage("/e_shootdown.png");
            if(MyCanvas.gameLevel == 3 || MyCanvas.gameLevel == 5)
                image[6] = Image.createImage("/e_big_chopper.png");
            // Slots 3, 4 and 7 to 11 are loaded only on levels 4 and above, and slot 9 only on
            // level 4.
            if(MyCanvas.gameLevel >= 4) {
                image[3] = Image.createImage("/e_airplane.png");
                image[4] = Image.createImage("/e_artillary.png");
            }
            
            if(MyCanvas.gameLevel == 3 || MyCanvas.gameLevel == 5)
                image[6] = Image.createImage("/e_big_chopper.png");
            
            if(MyCanvas.gameLevel >= 4) {
                image[7] = Image.createImage("/e_domenosale.png");
                image[8] = Image.createImage("/e_Dome.png");
                if(MyCanvas.gameLevel == 4)
                    image[9] = Image.createImage("/e_radarSystem.png");
                image[10] = Image.createImage("/e_tanknosal.png");
                image[11] = Image.createImage("/e_tankbody.png");
                
            }
            if(MyCanvas.gameLevel == 5)
                image[13] = Image.createImage("/boss-head.png");
        }catch(Exception e) {
                
        }
    }
    
    /**
     * Advances one tick of behaviour for this enemy and draws the parts that are built from tiles.
     * It then sets imageRotation and framePtr for draw and handles the death timeout and
     * off-screen hiding.
     */
    private void update(Graphics g) {
        // An exception inside the type switch skips the rest of it and the dead-counter step. The
        // visibility code after the catch still runs.
        try{
            switch(type) {
                /**
                * Jet boss
                * Type - 0
                */
            	case 0:
                    // The speed is forced each call, so the 6-pixel stride does not depend on any
                    // earlier xVel.
                    xVel = 6;
                    // Death animation: the frame steps every second call, so frames 0..7 take
                    // about 16 calls; once frame passes 7 the enemy is hidden.
                    if(isDead) {
                        imageNo = 1;
                        actionFrmPtr = 2;
                        
                        frameCtr++;
                        if(frameCtr > 1) {
                            frame++;
                            frameCtr = 0;
                        }
                        if(frame > 7) {
                            frame = 0;
                            hidden = true;
                        }
                        // On levels 3 and 4, only enemies with even fuel draw the rising pickup
                        // effect and pay the bonus.
                        if((MyCanvas.gameLevel == 3 || MyCanvas.gameLevel == 4) && fuel%2 == 0) {
                            canvas.effectPtr = 4;

                            canvas.get_Image(g, xPosition, yPosition + tempY, MyCanvas.effectsImg, canvas.effectClip[canvas.effectPtr*6+0], canvas.effectClip[canvas.effectPtr*6+1], canvas.effectClip[canvas.effectPtr*6+2], canvas.effectClip[canvas.effectPtr*6+3]);
                            yVel = 2;
                            // tempY drops by 2 each call, so the effect floats upward from the
                            // body.
                            tempY -= yVel;

                            // The counter latch pays the bonus once: for example, a fuelPower of
                            // 70 becomes 120 and is capped at 100.
                            if(counter == 0) {
                                counter = 1;
                                canvas.fuelPower += 50;
                                if(canvas.fuelPower > 100)
                                    canvas.fuelPower = 100;
                            }
                        }
                    }else {
                        // Hidden once the hero is more than canvasWidth - width pixels to its
                        // right; for example, with a width of 240 and a body width of 40, past 200
                        // pixels.
                        xDistance = canvas.hero.xPosition - xPosition;
                        if(xDistance > MyCanvas.canvasWidth-width) {
                            hidden =true;
                        }
                        switch(action) {
                            case 0:
                                imageNo = 0;
                                actionFrmPtr = 1;

                                if(frame < 5) {
                                    frame++;
                                }else {
                                    frame = 0;
                                }
                                // Every 17 calls the heading is re-rolled. On calls in between, if
                                // waitCtr equals a fresh canvas.random(5, 8) draw, the enemy
                                // switches to the firing burst with frame reset.
                                if(waitCtr > 15) {
                                    dir = (byte)canvas.random(0, 1);
                                    waitCtr = 0;
                                }else {
                                    if(waitCtr == canvas.random(5, 8)) {
                                        action = 1;
                                        imageNo = 2;
                                        actionFrmPtr = 3;
                                        frame = 0;
                                    }
                                    waitCtr ++;
                                }

                                // Any dir above 0 moves right; 0 or a negative value moves left.
                                if(dir > 0) {
                                    xPosition += xVel;
                                }else{
                                    xPosition -= xVel;
                                }
                            break;

                            case 1:
                                imageNo = 2;
                                actionFrmPtr = 3;
                                // Firing burst in six-frame cycles. On frame 1 an Elements object
                                // is spawned just past the body on the facing side, with 15 or -15
                                // chosen by dir.
                                if(frame < 5) {
                                    if(frame == 1) {
                                        canvas.addElementArr(new Elements(xPosition + (dir>0 ? width+5 : -width), yPosition + 10, 3, 3, dir > 0 ? 15 : -15, 0, false, 1, 0, 0, canvas));
                                    }
                                    frame++;

                                }else {
                                    frame = 0;
                                    actionCtr ++;
                                }

                                // The burst ends when the number of completed cycles exceeds a
                                // fresh canvas.random(0, 2) draw, and the enemy returns to idle.
                                if(actionCtr > canvas.random(0, 2)) {
                                    action = 0;
                                    imageNo = 0;
                                    actionFrmPtr = 1;
                                    frame = 0;
                                    actionCtr = 0;
                                }
                            break;
                        }
                    }
                break;
                /**
                * Cannon
                * Type - 1
                */
                case 1:
                    // Centre-to-centre distance. For example, a body at x 100 with width 40
                    // (centre 120) against a hero at x 50 with width 20 (centre 60) gives 60,
                    // which is positive, so dir becomes -1 and the cannon faces left toward the
                    // hero.
                    xDistance = (xPosition + (width >> 1)) - (canvas.hero.xPosition + (canvas.hero.width>>1));
                    yDistance = yPosition - canvas.hero.yPosition;
                    
                    dir = (byte) (xDistance > 0 ? -1 : 1);
                    if(isDead) {
                        imageNo = 1;
                        actionFrmPtr = 2;

                        frameCtr++;
                        if(frameCtr > 1) {
                            frame++;
                            frameCtr = 0;
                        }
                        if(frame > 7) {
                            frame = 0;
                            hidden = true;
                        }
                    }else {
                        switch(action) {
                            case 0:
                                imageNo = 0;
                                actionFrmPtr = 0;

                                // Idle loop over frames 0..2, each held for two calls. The cannon
                                // never moves, and the shot trigger works as it does for type 0.
                                frameCtr++;
                                if(frameCtr > 1) {
                                    frame++;
                                    frameCtr = 0;
                                }
                                if(frame > 2) {
                                    frame = 0;
                                }
                                if(waitCtr > 15) {
                                    waitCtr = 0;
                                }else {
                                    if(waitCtr == canvas.random(5, 8)) {
                                        action = 1;
                                        imageNo = 2;
                                        actionFrmPtr = 3;
                                        frame = 0;
                                    }
                                    waitCtr ++;
                                }

                            break;

                            case 1:

                                imageNo = 2;
                                actionFrmPtr = 3;
                                if(frame < 5) {
                                    if(frame == 1) {
                                        canvas.addElementArr(new Elements(xPosition + (dir>0 ? width+5 : -width), yPosition + 10, 3, 3, dir > 0 ? 15 : -15, 0, false, 1, 0, 0, canvas));
                                    }
                                    frame++;

                                }else {
                                    frame = 0;
                                    actionCtr ++;
                                }

                                if(actionCtr > canvas.random(0, 2)) {
                                    action = 0;
                                    imageNo = 0;
                                    actionFrmPtr = 0;
                                    frame = 0;
                                    actionCtr = 0;
                                }
                            break;
                        }
                    }
                
                break;
                
                /**
                * Plane
                * Type - 2
                */
                case 2:
                    xVel = 6;
                    if(isDead) {
                        imageNo = 1;
                        actionFrmPtr = 2;

                        frameCtr++;
                        if(frameCtr > 1) {
                            frame++;
                            frameCtr = 0;
                        }
                        if(frame > 7) {
                            frame = 0;
                            hidden = true;
                        }
                        if((MyCanvas.gameLevel == 3 || MyCanvas.gameLevel == 4) && fuel%2 == 0) {
                            canvas.effectPtr = 4;

                            canvas.get_Image(g, xPosition, yPosition + tempY, MyCanvas.effectsImg, canvas.effectClip[canvas.effectPtr*6+0], canvas.effectClip[canvas.effectPtr*6+1], canvas.effectClip[canvas.effectPtr*6+2], canvas.effectClip[canvas.effectPtr*6+3]);

                            tempY -= yVel;
                            
                            if(counter == 0) {
                                counter = 1;
                                canvas.fuelPower += 50;
                                if(canvas.fuelPower > 100)
                                    canvas.fuelPower = 100;
                            }
                        }

                    }else {
                        // The plane's live branch sets yVel to 2, which is also the speed its
                        // death effect later rises at.
                        yVel = 2;
                        if(frame < 5) {
                            frame++;
                        }else {
                            frame = 0;
                        }
                        xDistance = canvas.hero.xPosition - xPosition;
                        if(xDistance > MyCanvas.canvasWidth-width) {
                            hidden =true;
                        }
                        // It re-rolls its heading every 17 calls and never fires.
                        if(waitCtr > 15) {
                            dir = (byte)canvas.random(0, 1);
                            waitCtr = 0;
                        }else {
                            waitCtr ++;
                        }

                        if(dir > 0) {
                            xPosition += xVel;
                        }else{
                            xPosition -= xVel;
                        }
                    }
                
                break;
                
                /**
                * Spikes
                * Type - 3
                */
                case 3:
                    // Draws a different tile when dead. When alive, it sweeps a two-pixel red line
                    // from the top anchor down to xEnd and checks contact at the lower end.
                    xVel = 2;
                    if(isDead) {
                        g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[124], canvas.tileClip[125], canvas.tileClip[126], canvas.tileClip[127], 0, xPosition, yPosition, 0);
                    }else {
                        g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[84], canvas.tileClip[85], canvas.tileClip[86], canvas.tileClip[87], 0, xPosition, yPosition, 0);

                        g.setColor(255, 0, 0);
                        // The line runs from (x + 12, y + 24) to (x + xEnd, y + 72); the second
                        // line, one pixel to the right, thickens it.
                        g.drawLine(xPosition + (24 >> 1), yPosition + 24, xPosition + xEnd, yPosition + 24*3);
                        g.drawLine(xPosition + (24 >> 1)+1, yPosition + 24, xPosition + xEnd + 1, yPosition + 24*3);

                       // The line is drawn before this step. xEnd climbs 0, 2, ..., 46; the call
                       // that reaches 48 sets isEnd, and the following if subtracts at once, so it
                       // turns at 46. It then falls to -24, where isEnd clears and the climb
                       // starts again.
                       if(!isEnd) {
                           if(xEnd < 24*2)
                                xEnd += xVel;

                           if(xEnd >= 24*2)
                                isEnd = true;
                        }

                        if(isEnd) {
                            xEnd -= xVel;

                            if(xEnd <= -24*1)
                                isEnd = false;
                        }

                        // The hit box is 2 pixels wide and height tall, starting one tile down at
                        // the swinging end. Each overlapping call costs 4 life.
                        if(MyCanvas.intersectsOfSprites(xPosition + xEnd, yPosition + 24*1, 2, height, canvas.hero.xPosition, canvas.hero.yPosition, canvas.hero.width, canvas.hero.height)) {
                            canvas.life -= 4;
                        }
                        
                    }
                
                break;
                
                /**
                * Laser trap
                * Type - 4
                */
                case 4:
                    // Only levels 2 and 5 draw or hurt; on any other level this type does nothing
                    // in update.
                    switch (MyCanvas.gameLevel) {
                        case 2:
                            byte xpos;
                            // When dir is 1, the art is mirrored and the beam starts at the right
                            // edge of the 24-pixel emitter; otherwise it starts at the left edge.
                            if(dir == 1) {
                                imageRotation = 2;
                                xpos = 24;
                            }else{
                                imageRotation = 0;
                                xpos = 0;
                            }
                            if(isDead) {
                                g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[80], canvas.tileClip[81], canvas.tileClip[82], canvas.tileClip[83], imageRotation, xPosition, yPosition, 0);
                            }else {
                                g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[120], canvas.tileClip[121], canvas.tileClip[122], canvas.tileClip[123], imageRotation, xPosition, yPosition, 0);

                                g.setColor(0, 255, 0);
                                // The beam exists only while canvas.GetCnt() is strictly between
                                // 12 and 30.
                                if(canvas.GetCnt() > 12 && canvas.GetCnt() < 30) {
                                    // The beam is actionFrmPtr tiles long and signed by dir; for
                                    // example, actionFrmPtr 3 with dir -1 spans from x back to x -
                                    // 72.
                                    g.drawLine(xPosition + xpos, yPosition + 9, xPosition + xpos + (24 * (actionFrmPtr * dir)), yPosition + 9);
                                    g.drawLine(xPosition + xpos, yPosition + 10, xPosition + xpos + (24 * (actionFrmPtr * dir)), yPosition + 10);

                                    if(dir == 1) {
                                        // A crouching or crouch-walking hero is never hit. Contact
                                        // costs 4 life per call and flags hero.isHit.
                                        if(canvas.hero.action != Hero.CROUCH && canvas.hero.action != Hero.CROUCH_WALK) {
                                            if(MyCanvas.intersectsOfSprites(xPosition + xpos, yPosition + 9, 24 * actionFrmPtr, 2, canvas.hero.xPosition, canvas.hero.yPosition, canvas.hero.width, canvas.hero.height)) {
                                                canvas.life -= 4;
                                                canvas.hero.isHit = true;
                                            }
                                        }
                                    }else {
                                        if(canvas.hero.action != Hero.CROUCH && canvas.hero.action != Hero.CROUCH_WALK) {
                                            if(MyCanvas.intersectsOfSprites(xPosition + xpos - 24 * actionFrmPtr, yPosition + 9, 24 * actionFrmPtr, 2, canvas.hero.xPosition, canvas.hero.yPosition, canvas.hero.width - 3, canvas.hero.height)) {
                                                canvas.life -= 4;
                                                canvas.hero.isHit = true;
                                            }
                                        }
                                    }
                                }
                            }
                        break;

                        // Sets tempX and tempY as draw offsets for a two-by-two emitter, placed to
                        // the left of xPosition when dir is 1 and partly to the right otherwise.
                        case 5:
                            if(dir == 1) {
                                imageRotation = 2;
                                tempX = -(24<<1);
                                tempY = -(24>>1);
                            }else{
                                imageRotation = 0;
                                tempX = -24;
                                tempY = -(24>>1);
                            }

                            if(isDead) {
                            }else {

                                if(canvas.GetCnt() > 12 && canvas.GetCnt() < 30) {

                                    g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[192], canvas.tileClip[193], canvas.tileClip[194], canvas.tileClip[195], imageRotation, xPosition + (dir == 1 ? tempX : 24), yPosition + tempY, 0);
                                    g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[188], canvas.tileClip[189], canvas.tileClip[190], canvas.tileClip[191], imageRotation, xPosition + 24 + tempX, yPosition + tempY, 0);

                                    g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[232], canvas.tileClip[233], canvas.tileClip[234], canvas.tileClip[235], imageRotation, xPosition + (dir == 1 ? tempX : 24), yPosition + 24 + tempY, 0);
                                    g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[228], canvas.tileClip[229], canvas.tileClip[230], canvas.tileClip[231], imageRotation, xPosition + 24 + tempX, yPosition + 24 + tempY, 0);

                                    g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[328], canvas.tileClip[329], canvas.tileClip[330], canvas.tileClip[331], imageRotation, xPosition + (dir == 1 ? 0 : tempX), yPosition, 0);

                                    // Lays actionFrmPtr beam tiles at 24-pixel steps, going right
                                    // for dir 1 and leftward, shifted by 48, otherwise.
                                    for(short i=0; i<24 * actionFrmPtr; i+=24)
                                        g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[332], canvas.tileClip[333], canvas.tileClip[334], canvas.tileClip[335], imageRotation, xPosition + (dir == 1 ? 0 : -24) + (i * dir) + (dir == 1 ? 0 : -24), yPosition, 0);

                                    // The hit strip is 2 pixels tall and runs leftward when dir is
                                    // -1; for any other dir it is 4 pixels tall and runs
                                    // rightward. Only a standing hero is hurt, which costs 4 life
                                    // and raises the shared isAttack2.
                                    if (dir == -1) {
                                        if (canvas.hero.action != Hero.CROUCH && canvas.hero.action != Hero.CROUCH_WALK) {
                                            if (MyCanvas.intersectsOfSprites(xPosition - 24 * actionFrmPtr, yPosition + 9, 24 * actionFrmPtr, 2, canvas.hero.xPosition, canvas.hero.yPosition, canvas.hero.width - 3, canvas.hero.height)) {
                                                canvas.life -= 4;
                                                isAttack2 = true;
                                            }
                                        }
                                    } else {
                                        if (canvas.hero.action != Hero.CROUCH && canvas.hero.action != Hero.CROUCH_WALK) {
                                            if (MyCanvas.intersectsOfSprites(xPosition, yPosition + 9, 24 * actionFrmPtr, 4, canvas.hero.xPosition, canvas.hero.yPosition, canvas.hero.width, canvas.hero.height)) {
                                                canvas.life -= 4;
                                                isAttack2 = true;
                                            }
                                        }
                                    }
                                } else {

                                    // Outside the on-window the emitter is drawn with its idle
                                    // tiles and no hit test runs.
                                    g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[240], canvas.tileClip[241], canvas.tileClip[242], canvas.tileClip[243], imageRotation, xPosition + (dir == 1 ? tempX : 24), yPosition + tempY, 0);
                                    g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[236], canvas.tileClip[237], canvas.tileClip[238], canvas.tileClip[239], imageRotation, xPosition + 24 + tempX, yPosition + tempY, 0);

                                    g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[248], canvas.tileClip[249], canvas.tileClip[250], canvas.tileClip[251], imageRotation, xPosition + (dir == 1 ? tempX : 24), yPosition + 24 + tempY, 0);
                                    g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[244], canvas.tileClip[245], canvas.tileClip[246], canvas.tileClip[247], imageRotation, xPosition + 24 + tempX, yPosition + 24 + tempY, 0);


                                }
                            }
                        break;
                    }
                break;
                
                /**
                * Robot 
                * Type - 5
                */
                case 5:
                    if(isDead) {
                        imageNo = 1;
                        actionFrmPtr = 2;

                        frameCtr++;
                        if(frameCtr > 1) {
                            frame++;
                            frameCtr = 0;
                        }
                        if(frame > 7) {
                            frame = 0;
                            hidden = true;
                        }
                    }else {
                        // While MyCanvas.moveToDoor is set, it walks right at 4 pixels per call on
                        // a six-frame cycle; otherwise it idles on frames 0..2.
                        if(MyCanvas.moveToDoor) {
                            this.actionFrmPtr = 1;
                            this.imageNo = 0;
                            this.xVel = 4;

                            if(this.frame<5) {
                                this.frame++;
                            }else {
                                this.frame = 0;
                            }
                            dir = 1;
                            if(dir > 0) {
                                xPosition += xVel;
                            }else{
                                xPosition -= xVel;
                            }
                        }else {
                            this.actionFrmPtr = 0;
                            this.imageNo = 0;

                            frameCtr++;
                            if(frameCtr > 1) {
                                frame++;
                                frameCtr = 0;
                            }
                            if(frame > 2) {
                                frame = 0;
                            }
                        }
                    }
                break;
                
                /**
                * Alienship 
                * Type - 6
                */
                case 6:
                    // waitCtr counts only calls made while off screen and is not reset here on
                    // return to view. The 16th such call fails the mission, hides the ship and
                    // leaves the switch early.
                    if(!canvas.isInView(this.xPosition, this.yPosition, this.height, this.width)) {
                        waitCtr ++;
                        if(waitCtr > 15) {
                            MyCanvas.missionFailed = true;
                            hidden = true;
                            break;
                        }
                    }
                    if(MyCanvas.moveToDoor) {
                        canvas.effectPtr = 9;
                        // Transform 5 is Sprite.TRANS_ROT90; the effect is placed using offsets
                        // stored at positions 4 and 5 of its effectClip record.
                        g.drawRegion(MyCanvas.effectsImg, canvas.effectClip[canvas.effectPtr*6+0], canvas.effectClip[canvas.effectPtr*6+1], canvas.effectClip[canvas.effectPtr*6+2], canvas.effectClip[canvas.effectPtr*6+3], 5, xPosition+canvas.effectClip[canvas.effectPtr*6+4], yPosition+canvas.effectClip[canvas.effectPtr*6+5], 0);
                    }
                    if(isDead) {
                        imageNo = 1;
                        actionFrmPtr = 2;

                        frameCtr++;
                        if(frameCtr > 1) {
                            frame++;
                            frameCtr = 0;
                        }
                        if(frame > 7) {
                            frame = 0;
                            hidden = true;
                        }
                        // On the first dead call, one Elements object carrying this enemy's tileX
                        // and tileY is spawned, guarded by the counter latch.
                        if(counter == 0) {
                            counter = 1;
                            canvas.addElementArr(new Elements(this.xPosition, this.yPosition, 16, 16, 0, 0, false , 30, tileX, tileY, canvas));
                        }
                    }else {
                        if(MyCanvas.moveToDoor) {
                            this.actionFrmPtr = 1;
                            this.imageNo = 0;
                            this.xVel = 4;
                            
                            if(this.frame<5) {
                                this.frame++;
                            }else {
                                this.frame = 0;
                            }
                            dir = 1;
                            if(dir > 0) {
                                xPosition += xVel;
                            }else{
                                xPosition -= xVel;
                            }
                        }else {
                            this.actionFrmPtr = 0;
                            this.imageNo = 0;
                            
                            frameCtr++;
                            if(frameCtr > 1) {
                                frame++;
                                frameCtr = 0;
                            }
                            if(frame > 2) {
                                frame = 0;
                            }
                        }
                    }
                break;
                
                /**
                * Bee boss 
                * Type - 7
                */
                case 7:
                    // While dying and still visible, it plays the death frames, floats effect 3
                    // upward, and once restores 25 life, capped at 100, and plays sound 2.
                    if(isDead && !hidden) {
                        imageNo = 1;
                        actionFrmPtr = 2;

                        frameCtr++;
                        if(frameCtr > 1) {
                            frame++;
                            frameCtr = 0;
                        }
                        if(frame > 7) {
                            frame = 0;
                            hidden = true;
                        }
                        
                        canvas.effectPtr = 3;

                        canvas.get_Image(g, xPosition, yPosition + tempY, MyCanvas.effectsImg, canvas.effectClip[canvas.effectPtr*6+0], canvas.effectClip[canvas.effectPtr*6+1], canvas.effectClip[canvas.effectPtr*6+2], canvas.effectClip[canvas.effectPtr*6+3]);
                        tempY -= yVel;

                        if(counter == 0) {
                            counter = 1;
                            canvas.life += 25;
                            if(canvas.life > 100)
                                canvas.life = 100;
                            canvas.playSound(2);
                        }
                    }else {
                        yVel = 2;
                        frameCtr++;
                        
                        // It faces the hero by comparing centres, with the same sign rule as the
                        // cannon.
                        xDistance = (xPosition + (width >> 1)) - (canvas.hero.xPosition + (canvas.hero.width>>1));
                        yDistance = yPosition - canvas.hero.yPosition;
                        
                        dir = (byte) (xDistance > 0 ? -1 : 1); 
                        if(isDead) {
                            imageNo = 1;
                            actionFrmPtr = 2;

                            frameCtr++;
                            if(frameCtr > 1) {
                                frame++;
                                frameCtr = 0;
                            }
                            if(frame > 7) {
                                frame = 0;
                                hidden = true;
                            }
                        }else {
                            switch(action) {
                                case 0:
                                    imageNo = 0;
                                    actionFrmPtr = 0;

                                    frameCtr++;
                                    if(frameCtr > 1) {
                                        frame++;
                                        frameCtr = 0;
                                    }
                                    if(frame > 2) {
                                        frame = 0;
                                    }
                                    if(waitCtr > 15) {
                                        waitCtr = 0;
                                    }else {
                                        if(waitCtr == canvas.random(5, 8)) {
                                            action = 1;
                                            imageNo = 2;
                                            actionFrmPtr = 3;
                                            frame = 0;
                                        }
                                        waitCtr ++;
                                    }

                                break;

                                case 1:

                                    imageNo = 2;
                                    actionFrmPtr = 3;
                                    if(frame < 5) {
                                        frame ++;
                                        // frame is incremented before the test here, so the shot
                                        // is spawned on the first call of each burst cycle, at the
                                        // body's x and 11 pixels down, with 10 or -10 chosen by
                                        // dir.
                                        if(frame == 1) {
                                            canvas.addElementArr(new Elements(xPosition, yPosition + 11, 3, 3, dir > 0 ? 10 : -10, 0, false, 1, 0, 0, canvas));
                                        }

                                    }else {
                                        frame = 0;
                                        actionCtr ++;
                                    }

                                    if(actionCtr > canvas.random(0, 2)) {
                                        action = 0;
                                        imageNo = 0;
                                        actionFrmPtr = 0;
                                        frame = 0;
                                        actionCtr = 0;
                                    }
                                break;
                            }
                        }
                    }
                break;
                
                /**
                * Security-Guard boss 
                * Type - 8
                */
                case 8:
                    // Same death reward as type 7. Alive, it only loops idle frames 0..2 and never
                    // attacks.
                    if(isDead && !hidden) {
                        imageNo = 1;
                        actionFrmPtr = 2;

                        frameCtr++;
                        if(frameCtr > 1) {
                            frame++;
                            frameCtr = 0;
                        }
                        if(frame > 7) {
                            frame = 0;
                            hidden = true;
                        }
                        
                        canvas.effectPtr = 3;

                        canvas.get_Image(g, xPosition, yPosition + tempY, MyCanvas.effectsImg, canvas.effectClip[canvas.effectPtr*6+0], canvas.effectClip[canvas.effectPtr*6+1], canvas.effectClip[canvas.effectPtr*6+2], canvas.effectClip[canvas.effectPtr*6+3]);
                        tempY -= yVel;

                        if(counter == 0) {
                            counter = 1;
                            canvas.life += 25;
                            if(canvas.life > 100)
                                canvas.life = 100;
                            canvas.playSound(2);
                        }
                    }else {
                        yVel = 2;
                        frameCtr++;
                        if(frameCtr > 1) {
                            frame++;
                            frameCtr = 0;
                        }
                        if(frame > 2) {
                            frame = 0;
                        }
                    }
                break;
                
                /**
                * Robot in boss level
                * Type - 9
                */
                case 9:
                    // It climbs by tempY while the sun is off and the hero's jet has started, 1
                    // pixel per call if the hero is dying and 2 otherwise. It pauses only when the
                    // shared stopMovement is set and it is in view.
                    if(!canvas.showSun && canvas.hero.jetStart && !(stopMovement && canvas.isInView(xPosition, yPosition + tempY, height, width))) {
                        yVel = canvas.hero.action == Hero.DIE ? (byte)1 : (byte)2;
                        tempY -= yVel;
                    }
                    // Left cap, two tiles tall, at the anchor.
                    g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[204], canvas.tileClip[205], canvas.tileClip[206], canvas.tileClip[207], 0, xPosition, yPosition + tempY, 0);
                    g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[244], canvas.tileClip[245], canvas.tileClip[246], canvas.tileClip[247], 0, xPosition, yPosition + tempY + 24, 0);

                    int l;
                    // Middle tiles go every 24 pixels up to canvasWidth - 48; for example, a width
                    // of 240 puts them at 24..192, so l ends at 216, where the mirrored right cap
                    // is drawn.
                    for(l=24; l<=MyCanvas.canvasWidth-(2*24); l+=24) {
                        g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[208], canvas.tileClip[209], canvas.tileClip[210], canvas.tileClip[211], 0, xPosition + l, yPosition + tempY, 0);
                        g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[248], canvas.tileClip[249], canvas.tileClip[250], canvas.tileClip[251], 0, xPosition + l, yPosition + tempY + 24, 0);
                    }

                    g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[204], canvas.tileClip[205], canvas.tileClip[206], canvas.tileClip[207], 2, xPosition + l, yPosition + tempY, 0);
                    g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[244], canvas.tileClip[245], canvas.tileClip[246], canvas.tileClip[247], 2, xPosition + l, yPosition + tempY + 24, 0);

                    
                    
                    g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[200], canvas.tileClip[201], canvas.tileClip[202], canvas.tileClip[203], 0, xPosition + (MyCanvas.canvasWidth>>1) - 24, yPosition + tempY + 48, 0);
                    g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[200], canvas.tileClip[201], canvas.tileClip[202], canvas.tileClip[203], 2, xPosition + (MyCanvas.canvasWidth>>1), yPosition + tempY + 48, 0);
                    
                    // A column two tiles wide hangs from the centre, 11 rows from 72 to 312 pixels
                    // below the top.
                    for(int i=0; i<=240; i+=24) {
                        g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[240], canvas.tileClip[241], canvas.tileClip[242], canvas.tileClip[243], 0, xPosition + (MyCanvas.canvasWidth>>1) - 24, yPosition + tempY + 72 + i, 0);
                        g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[240], canvas.tileClip[241], canvas.tileClip[242], canvas.tileClip[243], 2, xPosition + (MyCanvas.canvasWidth>>1), yPosition + tempY + 72 + i, 0);
                    }
                    
                    // Touching the 2-pixel strip one tile below the top, which spans 24 pixels per
                    // map column, sets canvas.life to 0.
                    if(MyCanvas.intersectsOfSprites(xPosition, yPosition + tempY + 24, 24*canvas.columns, 2, canvas.hero.xPosition, canvas.hero.yPosition, canvas.hero.width, canvas.hero.height)) {
                        canvas.life = 0;
                    }
                break;
                
                /**
                * Collapsing bridge platform
                * Type - 10
                */
                case 10:
                    // Height is forced to 72 on every call, whatever the constructor gave.
                    height = 72;
                    if(!isDead) {
                        frame = 0;
                        
                        // While intact, any hero overlap with the canvas-wide band from y + 24, 48
                        // pixels tall, sets life to 0 and starts the collapse.
                        if(MyCanvas.intersectsOfSprites(xPosition, yPosition + 24, MyCanvas.canvasWidth, 24 << 1, canvas.hero.xPosition, canvas.hero.yPosition, canvas.hero.width, canvas.hero.height)) {
                            canvas.life = 0;

                            isDead = true;
                        }
                        
                    }else {
                        // This divider lets frameCtr reach 2 before stepping, so each collapse
                        // frame is held for three calls; once frame passes 3 the bridge is hidden.
                        if(frameCtr >1) {
                            frame++;
                            frameCtr = 0;
                        }else {
                            frameCtr ++;
                        }
                        
                        if(frame>3) {
                            hidden = true;
                        }
                    }
                    // BridgeImg is read as four equal horizontal strips, and strip number frame is
                    // drawn; only frames 0..2 are drawn.
                    if(!hidden && frame < 3)
                        g.drawRegion(MyCanvas.BridgeImg, 0, MyCanvas.BridgeImg.getHeight() / 4 * frame, MyCanvas.BridgeImg.getWidth(), MyCanvas.BridgeImg.getHeight() / 4, 0, xPosition, yPosition, 0);
                break;
                
                /**
                * Bridge
                * Type - 11
                */
                case 11:
                    // The right column is fixed: a top tile and then alternating mirrored tiles
                    // down to 7 rows below.
                    g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[132], canvas.tileClip[133], canvas.tileClip[134], canvas.tileClip[135], 0, xPosition + 24, yPosition, 0);
                    g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[140], canvas.tileClip[141], canvas.tileClip[142], canvas.tileClip[143], 2, xPosition + 24, yPosition + 24, 0);

                    g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[136], canvas.tileClip[137], canvas.tileClip[138], canvas.tileClip[139], 2, xPosition + 24, yPosition + 24*2, 0);
                    g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[140], canvas.tileClip[141], canvas.tileClip[142], canvas.tileClip[143], 2, xPosition + 24, yPosition + 24*3, 0);


                    g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[136], canvas.tileClip[137], canvas.tileClip[138], canvas.tileClip[139], 2, xPosition + 24, yPosition + 24*4, 0);
                    g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[140], canvas.tileClip[141], canvas.tileClip[142], canvas.tileClip[143], 2, xPosition + 24, yPosition + 24*5, 0);

                    g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[136], canvas.tileClip[137], canvas.tileClip[138], canvas.tileClip[139], 2, xPosition + 24, yPosition + 24*6, 0);
                    g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[140], canvas.tileClip[141], canvas.tileClip[142], canvas.tileClip[143], 2, xPosition + 24, yPosition + 24*7, 0);

                    // frame toggles between 0 and 1 every two calls and picks which of two tile
                    // patterns the left column shows, alternating the two middle tiles.
                    frameCtr++;
                    if(frameCtr > 1) {
                        frameCtr = 0;
                        frame ++;
                    }

                    if(frame > 1)
                        frame = 0;
                    
                    switch(frame) {
                        case 0:
                            g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[124], canvas.tileClip[125], canvas.tileClip[126], canvas.tileClip[127], 0, xPosition, yPosition, 0);
                            g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[108], canvas.tileClip[109], canvas.tileClip[110], canvas.tileClip[111], 0, xPosition, yPosition + 24, 0);

                            g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[112], canvas.tileClip[113], canvas.tileClip[114], canvas.tileClip[115], 0, xPosition, yPosition + 24*2, 0);
                            g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[108], canvas.tileClip[109], canvas.tileClip[110], canvas.tileClip[111], 0, xPosition, yPosition + 24*3, 0);

                            g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[112], canvas.tileClip[113], canvas.tileClip[114], canvas.tileClip[115], 0, xPosition, yPosition + 24*4, 0);
                            g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[108], canvas.tileClip[109], canvas.tileClip[110], canvas.tileClip[111], 0, xPosition, yPosition + 24*5, 0);

                            g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[112], canvas.tileClip[113], canvas.tileClip[114], canvas.tileClip[115], 0, xPosition, yPosition + 24*6, 0);

                            g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[116], canvas.tileClip[117], canvas.tileClip[118], canvas.tileClip[119], 2, xPosition, yPosition + 24*7, 0);
                            break;
                            
                        case 1:
                            g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[128], canvas.tileClip[129], canvas.tileClip[130], canvas.tileClip[131], 0, xPosition, yPosition, 0);
                            g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[112], canvas.tileClip[113], canvas.tileClip[114], canvas.tileClip[115], 0, xPosition, yPosition + 24, 0);
                            
                            g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[108], canvas.tileClip[109], canvas.tileClip[110], canvas.tileClip[111], 0, xPosition, yPosition + 24*2, 0);
                            g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[112], canvas.tileClip[113], canvas.tileClip[114], canvas.tileClip[115], 0, xPosition, yPosition + 24*3, 0);

                            g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[108], canvas.tileClip[109], canvas.tileClip[110], canvas.tileClip[111], 0, xPosition, yPosition + 24*4, 0);
                            g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[112], canvas.tileClip[113], canvas.tileClip[114], canvas.tileClip[115], 0, xPosition, yPosition + 24*5, 0);

                            g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[108], canvas.tileClip[109], canvas.tileClip[110], canvas.tileClip[111], 0, xPosition, yPosition + 24*6, 0);
                            g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[112], canvas.tileClip[113], canvas.tileClip[114], canvas.tileClip[115], 2, xPosition, yPosition + 24*7, 0);
                            break;
                    }
                    
                    break;
                    
                case 12:
                    // Once dead, it keeps drifting along its last velocity with the frame capped
                    // at 6. The fuel effect is drawn at tempX and tempY, the last live position,
                    // only when fuel is a multiple of 4.
                    if(isDead){
                        xPosition += xVel;
                        yPosition += yVel;
                        if(frameCtr >1) {
                            frame++;
                            frameCtr = 0;
                        }else {
                            frameCtr ++;
                        }
                        
                        if(frame>6)
                            frame = 6;
                        if(fuel%4 == 0) {
                            canvas.effectPtr = 4;

                            canvas.get_Image(g, tempX, tempY, MyCanvas.effectsImg, canvas.effectClip[canvas.effectPtr*6+0], canvas.effectClip[canvas.effectPtr*6+1], canvas.effectClip[canvas.effectPtr*6+2], canvas.effectClip[canvas.effectPtr*6+3]);
                                
                            if(counter == 0) {
                                counter = 1;
                                canvas.fuelPower += 50;
                                if(canvas.fuelPower > 100)
                                    canvas.fuelPower = 100;
                            }
                        }
                    }else {
                        // Records the current position for the death effect. xVel is forced to -4
                        // on every call except a retarget call, so between retargets it drifts
                        // left while yVel keeps its last chosen value.
                        tempX = xPosition;
                        tempY = yPosition;
                        xVel = -4;

                        // Every 17th call it heads toward a random point with acceleration 3,
                        // which gives steps of up to 12 pixels per axis.
                        if(frameCtr > 15) {
                            getDirectionAndVelocity(xPosition, yPosition, canvas.random(-MyCanvas.canvasHeight, xPosition), canvas.random(0, MyCanvas.canvasHeight), 3);
                            frameCtr = 0;
                        }else {
                            frameCtr ++;
                        }
                        xPosition += xVel;
                        yPosition += yVel;

                        // A shot cycle starts every tenth call; the Elements object is spawned
                        // when frame reaches 1, 36 pixels down with -10, and the cycle ends after
                        // frame 3.
                        if(waitCtr > 8) {    
                            action = 1;
                            waitCtr = 0;
                        }else {
                            waitCtr ++;
                        }

                        switch(action) {
                            case 0:
                                frame = 0;
                            break;

                            case 1:
                                frame++;
                                if(frame == 1)
                                    canvas.addElementArr(new Elements(xPosition, yPosition + 36, 3, 3, -10, 0, false , 41, 0, 0, canvas));

                                if(frame > 2) {
                                    action = 0;
                                    frame = 0;
                                    waitCtr = 0;
                                }
                            break;
                        }
                    }
                break;
                
                /**
                * Missile
                * Type - 13
                */
                case 13:
                    // Unlike the cannon, dir here is 1 when the hero's centre is to the left.
                    xDistance = (xPosition + (width >> 1)) - (canvas.hero.xPosition + (canvas.hero.width>>1));
                    yDistance = yPosition - canvas.hero.yPosition;
                    dir = (byte) (xDistance > 0 ? 1 : -1);
                    // waitCtr counts 0..8 and the next call sets action to 1, so the missile fires
                    // once every ten calls; all other calls set action back to 0.
                    if(waitCtr > 8) {    
                        action = 1;
                        waitCtr = 0;
                    }else {
                        waitCtr ++;
                        action = 0;
                    }
                    
                    short angle;
                    // canvas.atan's result picks the aim frame; for example, 30 falls in 0..45 and
                    // gives frame 2. Values exactly on a boundary such as 45, 80, 100 or 145 match
                    // no test and keep the previous frame.
                    angle = (short)canvas.atan(xDistance, yDistance);
                    if(angle > 0 && angle < 45 || angle > 145 && angle < 180)
                        frame = 2;
                    if(angle > 45 && angle < 80 || angle > 100 && angle < 145)
                        frame = 4;
                    if(angle <= 0 || angle >= 180)
                        frame = 0;
                    if(angle > 80 && angle < 100)
                        frame = 6;
                    
                    // Each aim frame fires from its own muzzle offset. The velocity is 24 times
                    // canvas.cos and canvas.sin of a fixed angle, shifted right by 9 (divided by
                    // 512); the x part is signed by dir and the y part is negated.
                    if(action == 1) {
                        switch(frame) {
                            case 0:
                                canvas.addElementArr(new Elements(xPosition + (dir > 0 ? -23 : 6), yPosition + 5, 3, 3, ((24*canvas.cos(180))>>9)*dir, -((24*canvas.sin(180))>>9), false , 1, 0, 0, canvas));
                            break;
                            
                            case 2:
                                canvas.addElementArr(new Elements(xPosition + (dir > 0 ? 34 : 6), yPosition + 31, 3, 3, ((24*canvas.cos(145))>>9)*dir, -((24*canvas.sin(145))>>9), false , 1, 0, 0, canvas));
                            break;
                            
                            case 4:
                                canvas.addElementArr(new Elements(xPosition + (dir > 0 ? 22 : 18), yPosition + 34, 3, 3, ((24*canvas.cos(120))>>9)*dir, -((24*canvas.sin(120))>>9), false , 1, 0, 0, canvas));
                            break;
                                
                            case 6:
                                canvas.addElementArr(new Elements(xPosition + (dir > 0 ? 22 : 18), yPosition + 34, 3, 3, ((24*canvas.cos(90))>>9)*dir, -((24*canvas.sin(90))>>9), false , 1, 0, 0, canvas));
                            break;
                        }
                    }
                break;
                
                /**
                * Tank Turret
                * Type - 14
                */
                case 14:
                    // Faces the hero like the cannon but fires a shot on image slot 5, with a
                    // five-frame attack.
                    xDistance = (xPosition + (width >> 1)) - (canvas.hero.xPosition + (canvas.hero.width>>1));
                    yDistance = yPosition - canvas.hero.yPosition;
                    
                    dir = (byte) (xDistance > 0 ? -1 : 1);
                    if(isDead) {
                        imageNo = 1;
                        actionFrmPtr = 2;

                        frameCtr++;
                        if(frameCtr > 1) {
                            frame++;
                            frameCtr = 0;
                        }
                        if(frame > 7) {
                            frame = 0;
                            hidden = true;
                        }
                    }else {
                        switch(action) {
                            case 0:
                                imageNo = 0;
                                actionFrmPtr = 0;

                                frameCtr++;
                                if(frameCtr > 1) {
                                    frame++;
                                    frameCtr = 0;
                                }
                                if(frame > 2) {
                                    frame = 0;
                                }
                                if(waitCtr > 15) {
                                    waitCtr = 0;
                                }else {
                                    if(waitCtr == canvas.random(5, 8)) {
                                        action = 1;
                                        imageNo = 5;
                                        actionFrmPtr = 6;
                                        frame = 0;
                                    }
                                    waitCtr ++;
                                }

                            break;

                            case 1:

                                imageNo = 5;
                                actionFrmPtr = 6;
                                frame ++;
                                // The shot leaves on frame 1 at 40 or -26 pixels by facing and one
                                // tile down, with 15 times dir across and 10 as the second
                                // component.
                                if(frame == 1) {
                                    canvas.addElementArr(new Elements(xPosition + (dir > 0 ? 40 : -26), yPosition + 24, 3, 3, 15 *dir, 10, false, 1, 0, 0, canvas));
                                }

                                if(frame > 4) {
                                    actionFrmPtr = 0;
                                    imageNo = 0;
                                    frame = 0;
                                    action = 0;
                                }
                            break;
                        }
                    }
                
                break;
                /**
                * Security-guards boss [Stage-4]
                * Type - 15
                */
                    
                case 15:
                    // When dead, the wreck clip 55 is drawn from image[8] and one explosion
                    // element is added on top.
                    if(isDead) {
                        g.drawRegion(image[8], canvas.enemyClipping[55*4], canvas.enemyClipping[55*4+1], canvas.enemyClipping[55*4+2], canvas.enemyClipping[55*4+3], imageRotation, xPosition + (dir == 1 ? canvas.enemyPlacingRt[55*2] : canvas.enemyPlacingLf[55*2]), yPosition + (dir == 1 ? canvas.enemyPlacingRt[55*2+1] : canvas.enemyPlacingLf[55*2+1]), 0);
                        if(counter == 0) {
                            canvas.addTopLayerElement(new Elements(xPosition + 24, yPosition + (24<<1), 16, 16, 0, 0, false , 26, 0, 0, canvas));
                            counter ++;
                        }
                        
                        // Shake trace: on the first call counter goes 0 to 1 at the spawn, then 1
                        // to 2 with a shake. It reaches 3 and 4 on the next two calls, so
                        // isGroundShake is set on three calls.
                        if(counter <= 3) {
                            canvas.isGroundShake = true;
                            counter ++;
                        }

                    }else {
                    
                        xDistance = (xPosition + (width >> 1)) - (canvas.hero.xPosition + (canvas.hero.width>>1));
                        yDistance = yPosition - canvas.hero.yPosition;

                        dir = (byte) (xDistance > 0 ? 1 : -1);
                        // waitCtr counts to 15 before action 1, so it fires every 16th call. On
                        // waiting calls the tempX and tempY recoil offsets are zeroed.
                        if(waitCtr > 14) {    
                            action = 1;
                            waitCtr = 0;
                        }else {
                            waitCtr ++;
                            action = 0;
                            tempX = 0;
                            tempY = 0;
                        }

                        short an;

                        // Aim runs only on non-firing calls. The tests overlap: for example, 10
                        // first matches frame 4 and is then overwritten to 3 by the <= 20 test.
                        if(action != 1) {
                            an = (short)canvas.atan(xDistance, yDistance);
                            if(an > 0 && an < 45 || an > 145 && an < 180)
                                frame = 4;
                            if(an > 45 && an < 80 || an > 100 && an < 145)
                                frame = 5;
                            if(an <= 20 || an >= 180)
                                frame = 3;
                            if(an > 80 && an < 100)
                                frame = 6;
                        }
                        
                        // The muzzle position reads framePtr as set by the previous call's update.
                        // The tempX and tempY set with each shot are the recoil that draw adds to
                        // the body.
                        if(action == 1) {
                            switch(frame) {
                                case 3:
                                    canvas.addElementArrNew(new ElementsNew(xPosition + (dir > 0 ? canvas.enemyPlacingRt[framePtr*2] : canvas.enemyPlacingLf[framePtr*2] + 24), yPosition + (dir > 0 ? canvas.enemyPlacingRt[framePtr*2+1] : canvas.enemyPlacingLf[framePtr*2+1]), 3, 3, ((24*canvas.cos(180))>>9)*dir, -((24*canvas.sin(180))>>9), false , 5, 0, 0, canvas));
                                    tempX = dir > 0 ? 2 : -2;
                                    tempY = dir > 0 ? 0 : 0;
                                break;

                                case 4:
                                    canvas.addElementArrNew(new ElementsNew(xPosition + (dir > 0 ? canvas.enemyPlacingRt[framePtr*2] - 13 : canvas.enemyPlacingLf[framePtr*2]) + 24, yPosition + (dir > 0 ? canvas.enemyPlacingRt[framePtr*2+1] + 12 : canvas.enemyPlacingLf[framePtr*2+1]) , 3, 3, ((24*canvas.cos(145))>>9)*dir, -((24*canvas.sin(145))>>9), false , 5, 0, 0, canvas));
                                    tempX = dir > 0 ? 2 : -2;
                                    tempY = dir > 0 ? 2 : 2;
                                break;

                                case 5:
                                    canvas.addElementArrNew(new ElementsNew(xPosition + (dir > 0 ? canvas.enemyPlacingRt[framePtr*2] : canvas.enemyPlacingLf[framePtr*2] + 24), yPosition + (dir > 0 ? canvas.enemyPlacingRt[framePtr*2+1] : canvas.enemyPlacingLf[framePtr*2+1]), 3, 3, ((24*canvas.cos(120))>>9)*dir, -((24*canvas.sin(120))>>9), false , 5, 0, 0, canvas));
                                    tempX = dir > 0 ? 2 : -2;
                                    tempY = dir > 0 ? 2 : 2;
                                break;

                                case 6:
                                    canvas.addElementArrNew(new ElementsNew(xPosition + (dir > 0 ? canvas.enemyPlacingRt[framePtr*2] : canvas.enemyPlacingLf[framePtr*2]), yPosition + (dir > 0 ? canvas.enemyPlacingRt[framePtr*2+1] : canvas.enemyPlacingLf[framePtr*2+1]), 3, 3, ((24*canvas.cos(90))>>9)*dir, -((24*canvas.sin(90))>>9), false , 5, 0, 0, canvas));
                                    tempX = dir > 0 ? 0 : 0;
                                    tempY = dir > 0 ? 2 : 2;
                                break;
                            }
                        }
                        
                    }

                break;
                
                /**
                * Cutter [Stage-4]
                * Type - 16
                */    
                case 16:
                    // While any cutter updates, every type 9 enemy stops climbing in view. Below
                    // 30 life it switches to animation 9.
                    stopMovement = true;
                    if(life < 30) {
                        actionFrmPtr = 9;
                    }
                    
                    // On level 5, the camera mode changes to 4 once the hero is at or left of the
                    // cutter's centre.
                    if(MyCanvas.gameLevel == 5 && canvas.hero.xPosition <= xPosition + tempX + (width>>1)) {
                        canvas.camType = 4;
                    }
                    
                    if(isDead) {
                        if(MyCanvas.gameLevel == 5) {
                            canvas.flashEffect++;
                            canvas.isGroundShake = true;
                            canvas.camType = 1;
                        }
                        if(frameCtr >1) {
                            frame++;
                            frameCtr = 0;
                        }else {
                            frameCtr ++;
                        }

                        if(frame>1)
                            frame = 0;
                    }else {
                        
                        // The hero can never be above the cutter's bottom edge; its y is pushed
                        // down to yPosition + height.
                        if(canvas.hero.yPosition < yPosition + height)
                            canvas.hero.yPosition = yPosition + height;
                        
                        // actionCtr runs 0..41. The ElementsNew spawns at 10, 20 and 40 take their
                        // offsets and sizes from fixed effectClip slots.
                        if(actionCtr > 40) {
                            actionCtr = 0;
                        }else {
                            actionCtr++;
                        }
                        
                        if(actionCtr == 20) {
                            canvas.addTopLayerElementNew(new ElementsNew(xPosition + tempX + canvas.effectClip[142], yPosition + canvas.effectClip[143], canvas.effectClip[146], canvas.effectClip[147], 0, 0, false, 3, 0, 0, canvas));
                        }
                        switch(actionCtr) {
                            case 10: 
                                canvas.addTopLayerElementNew(new ElementsNew(xPosition + tempX + canvas.effectClip[172], yPosition + canvas.effectClip[173], canvas.effectClip[170], canvas.effectClip[171], 0, 10, false , 5, 0, 0, canvas));
                                canvas.addTopLayerElementNew(new ElementsNew(xPosition + tempX + canvas.effectClip[178], yPosition + canvas.effectClip[179], canvas.effectClip[176], canvas.effectClip[177], 0, 10, false , 5, 0, 0, canvas));
                            break;

                            case 20:
                                canvas.addTopLayerElementNew(new ElementsNew(xPosition + tempX + canvas.effectClip[166], yPosition + canvas.effectClip[167], canvas.effectClip[164], canvas.effectClip[165], 0, 10, false , 5, 0, 0, canvas));
                                canvas.addTopLayerElementNew(new ElementsNew(xPosition + tempX + canvas.effectClip[184], yPosition + canvas.effectClip[185], canvas.effectClip[182], canvas.effectClip[183], 0, 10, false , 5, 0, 0, canvas));
                            break;

                            case 40:
                                canvas.addTopLayerElementNew(new ElementsNew(xPosition + tempX + canvas.effectClip[160], yPosition + canvas.effectClip[161], canvas.effectClip[158], canvas.effectClip[159], 0, 10, false , 5, 0, 0, canvas));
                                canvas.addTopLayerElementNew(new ElementsNew(xPosition + tempX + canvas.effectClip[190], yPosition + canvas.effectClip[191], canvas.effectClip[188], canvas.effectClip[189], 0, 10, false , 5, 0, 0, canvas));
                            break;
                        }
                    
                        // While life is a multiple of 20, such as 100, 80 or 60, it pays 40 fuel,
                        // capped at 100. fuelConter then runs 1..11 and wraps to 0 before the next
                        // payment, which is 11 calls later.
                        if(life%20 == 0 && fuelConter == 0) {
                            canvas.fuelPower += 40;
                            fuelConter = 1;
                            if(canvas.fuelPower > 100)
                                canvas.fuelPower = 100;
                        }else {
                            fuelConter ++;
                            if(fuelConter > 10)
                                fuelConter = 0;
                        }
                        // frame toggles 0/1 and counter cycles 0..3 every two calls; draw uses
                        // counter to choose effect clips 19 to 22.
                        frameCtr ++;

                        if(frameCtr > 1) {
                            frame++;
                            counter++;
                            frameCtr = 0;
                        }

                        if(frame>1) {
                            frame = 0;
                        } 

                        if(counter > 3) {
                            counter = 0;
                        }

                        // Every seventh call it steers toward the hero with acceleration 1 from
                        // its current centre. Only xVel is applied, so it slides horizontally.
                        if(waitCtr > 5) {
                            getDirectionAndVelocity(xPosition + tempX + (width>>1), yPosition, canvas.hero.xPosition, canvas.hero.yPosition, 1);
                            waitCtr = 0;
                        }else {
                            waitCtr ++;
                        }
                        tempX += xVel;
                    }
                
                break;
                    
                /**
                * Tank Mine [Stage-4]
                * Type - 17
                */    
                case 17:
                    // Always faces right. Alive, it loops frames 0..7 one per call; dead, it shows
                    // frame 8 with the same explosion and three-call shake as type 15.
                    dir = 1;
                    if(isDead) {
                        frame = 8;
                        if(counter == 0) {
                            canvas.addTopLayerElement(new Elements(xPosition + 24, yPosition + (24<<1), 16, 16, 0, 0, false , 26, 0, 0, canvas));
                            counter ++;
                        }
                        
                        if(counter <= 3) {
                            canvas.isGroundShake = true;
                            counter ++;
                        }
                        
                    }else {
                        frame ++;
                        if(frame>7)
                            frame = 0;
                    }
                break;
                    
                /**
                * Boss-Cutter [Stage-4]
                * Type - 18
                */    
                case 18:
                // The wreck is frame 2, drawn directly from clip 72. The explosion is centred on
                // the slid position, and the shake lasts three calls as for type 15.
                if(isDead) {
                        frame = 2;
                        if(counter == 0) {
                            canvas.addTopLayerElement(new Elements(xPosition + tempX + (width>>1), yPosition - (height>>3), 16, 16, 0, 0, false , 26, 0, 0, canvas));
                            counter ++;
                        }
                        
                        if(counter <= 3) {
                            canvas.isGroundShake = true;
                            counter ++;
                        }
                        framePtr = (byte) (70+frame);
                        g.drawRegion(image[imageNo], canvas.enemyClipping[framePtr*4], canvas.enemyClipping[framePtr*4+1], canvas.enemyClipping[framePtr*4+2], canvas.enemyClipping[framePtr*4+3], 0, tempX + xPosition, canvas.enemyClipping[framePtr*4+3] + yPosition - (24>>1), 0);
                }else {
                    // Any overlap with a living hero sets the hero's action to DIE at once.
                    if(!(canvas.hero.action == Hero.DIE)) {
                        if(MyCanvas.intersectsOfSprites(canvas.hero.xPosition, canvas.hero.yPosition, canvas.hero.width, canvas.hero.height, xPosition + tempX, yPosition, width, height)) {
                            canvas.hero.action = Hero.DIE;
                        }
                    }
                    
                    // frame follows a pattern of 0, 0 and then a third call that shows 1, or 3
                    // once hits reaches hitCounter - 5. For example, with hitCounter 20, hits
                    // below 15 show 1.
                    if(frameCtr > 1) {
                        if(hits < hitCounter - 5)
                            frame = 1;
                        else
                            frame = 3;
                        frameCtr = 0;
                    }else {
                        frameCtr++;
                        frame = 0;
                    }
                    
                    // After more than 20 calls outside action 1, it picks 0 or 1. On every other
                    // call, a state other than 1 becomes 2, so action 0 aims and fires on exactly
                    // one call per pick.
                    if(actionCtr > 20 && action != 1) {
                        action = (byte)canvas.random(0, 1);
                        actionCtr = 0;
                    }else {
                        actionCtr++;
                        
                        if(action != 1)
                            action = 2;
                        tempX1 = 0;
                    }
                    
                    switch(action) {
                        case 0:
                            // Aims with dir set toward the hero, using the same angle bands as
                            // type 15 but with frame 4 for 20 or below and 160 or above.
                            xDistance = (xPosition + (width >> 1)) - (canvas.hero.xPosition + (canvas.hero.width>>1));
                            yDistance = yPosition - canvas.hero.yPosition;
                            dir = (byte) (xDistance > 0 ? 1 : -1);
                            
                            short an;
                            an = (short)canvas.atan(xDistance, yDistance);
                            if(an > 20 && an < 45 || an > 145 && an < 160)
                                nosalFrame = 5;
                            if(an > 45 && an < 80 || an > 100 && an < 145)
                                nosalFrame = 6;
                            if(an <= 20 || an >= 160)
                                nosalFrame = 4;
                            if(an > 80 && an < 100)
                                nosalFrame = 7;
                            
                            // The nozzle is nudged 2 pixels toward the hero for this call only,
                            // since the next non-picking call zeroes tempX1.
                            tempX1 = dir > 0 ? 2 : -2;
                            switch(nosalFrame) {
                                case 4:
                                    canvas.addElementArrNew(new ElementsNew(tempX + xPosition + (dir > 0 ? canvas.enemyPlacingRt[framePtr*2] : canvas.enemyPlacingLf[framePtr*2] + 24), yPosition + (dir < 0 ? -8 : canvas.enemyPlacingLf[framePtr*2+1]), 3, 8, ((24*canvas.cos(180))>>9)*dir, -((24*canvas.sin(180))>>9), false , 5, 0, 0, canvas));
                                break;

                                case 5:
                                    canvas.addElementArrNew(new ElementsNew(tempX + xPosition + (dir > 0 ? canvas.enemyPlacingRt[framePtr*2] : canvas.enemyPlacingLf[framePtr*2]) + 24, yPosition + (dir < 0 ? -8 : canvas.enemyPlacingLf[framePtr*2+1]) , 3, 8, ((24*canvas.cos(145))>>9)*dir, -((24*canvas.sin(145))>>9), false , 5, 0, 0, canvas));
                                break;

                                case 6:
                                    canvas.addElementArrNew(new ElementsNew(tempX + xPosition + (dir > 0 ? canvas.enemyPlacingRt[framePtr*2] : canvas.enemyPlacingLf[framePtr*2] + 24), yPosition + (dir < 0 ? -8 : canvas.enemyPlacingLf[framePtr*2+1]), 3, 8, ((24*canvas.cos(120))>>9)*dir, -((24*canvas.sin(120))>>9), false , 5, 0, 0, canvas));
                                break;

                                case 7:
                                    canvas.addElementArrNew(new ElementsNew(tempX + xPosition + (dir > 0 ? canvas.enemyPlacingRt[framePtr*2] : canvas.enemyPlacingLf[framePtr*2]), yPosition + (dir < 0 ? -8 : canvas.enemyPlacingLf[framePtr*2+1]), 3, 8, ((24*canvas.cos(90))>>9)*dir, -((24*canvas.sin(90))>>9), false , 5, 0, 0, canvas));
                                break;
                            }
                            
                        break;
                        
                        case 1:
                            
                            // Starting from 4, nosalFrame runs 3, 2, 1 while counter is below 4,
                            // then 2, 3, 4; on reaching 4 it returns to the patrol with counter
                            // reset.
                            counter ++;
                            if(counter < 4) {
                                nosalFrame--;
                            }else {
                                nosalFrame++;
                                if(nosalFrame == 4) {
                                    action = 2;
                                    counter = 0;
                                }
                            }
                            
                            break;
                            
                        case 2:
                            // It patrols tempX between tempX1 - 24 and tempX1 + 120 at 2 pixels
                            // per call, and stands still while the hero is dying.
                            if(canvas.hero.action == Hero.DIE) {
                                xVel = 0;
                            }else {
                                xVel = 2;
                            }
                            int minX = 24;
                            int maxX = 120;
                            int minlen = tempX1 - minX;
                            int maxlen = tempX1 + maxX;
                            
                            // At each end it waits 7 calls before reversing; for example, from 0
                            // it reaches 120 after 60 calls, pauses, and then heads back to -24.
                            if(!isCutterEnd){
                                if(tempX >= maxlen) {
                                    if(waitCtr > 5) {
                                        isCutterEnd = true;
                                        waitCtr = 0;
                                    }else {
                                        waitCtr ++;
                                    }
                                }else {
                                    tempX += xVel;
                                }
                            } else if(isCutterEnd) {
                                if(tempX <= minlen) {
                                    if(waitCtr > 5) {
                                        isCutterEnd = false;
                                        waitCtr = 0;
                                    }else {
                                        waitCtr ++;
                                    }
                                }else {
                                    tempX -= xVel;
                                }
                            }
                        break;
                    }
                    
                    // The nozzle comes from image[10] at clip 74 + nosalFrame and also takes the
                    // tempX1 nudge; the body is clip 70 + frame. Both slide with tempX.
                    framePtr = (byte) (74+nosalFrame);
                    g.drawRegion(image[10], canvas.enemyClipping[framePtr*4], canvas.enemyClipping[framePtr*4+1], canvas.enemyClipping[framePtr*4+2], canvas.enemyClipping[framePtr*4+3], 0, tempX + tempX1 + xPosition + (dir == 1 ? canvas.enemyPlacingRt[framePtr*2] : canvas.enemyPlacingLf[framePtr*2]), yPosition + (dir == 1 ? canvas.enemyPlacingRt[framePtr*2+1] : canvas.enemyPlacingLf[framePtr*2+1]), 0);
                    framePtr = (byte) (70+frame);
                    g.drawRegion(image[imageNo], canvas.enemyClipping[framePtr*4], canvas.enemyClipping[framePtr*4+1], canvas.enemyClipping[framePtr*4+2], canvas.enemyClipping[framePtr*4+3], 0, tempX + xPosition, yPosition, 0);
                }
                    
                break;
            
                /**
                * Rotating Blades [Stage-4]
                * Type - 19
                */    
                case 19:
                    // counter runs 0..36, so the blades are live for 17 of every 37 calls, while
                    // counter is 13..29.
                    if(isDead) {
                    }else {
                        counter ++;
                        if(counter > 36)
                            counter = 0;

                        if(counter > 12 && counter <30) {

                            g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[172], canvas.tileClip[173], canvas.tileClip[174], canvas.tileClip[175], 0, xPosition, yPosition, 0);
                            g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[176], canvas.tileClip[177], canvas.tileClip[178], canvas.tileClip[179], 0, xPosition + 24, yPosition, 0);

                            g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[212], canvas.tileClip[213], canvas.tileClip[214], canvas.tileClip[215], 0, xPosition, yPosition + 24, 0);
                            g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[216], canvas.tileClip[217], canvas.tileClip[218], canvas.tileClip[219], 0, xPosition + 24, yPosition + 24, 0);

                            g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[320], canvas.tileClip[321], canvas.tileClip[322], canvas.tileClip[323], imageRotation, xPosition + (24>>1), yPosition + (24<<1), 0);

                            // The blade column starts two tiles down and adds a tile every 24
                            // pixels, up to actionFrmPtr tiles.
                            for(short i=24; i<24 * actionFrmPtr; i+=24)
                                g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[324], canvas.tileClip[325], canvas.tileClip[326], canvas.tileClip[327], imageRotation, xPosition + (24>>1), yPosition + (24<<1) + i, 0);

                            // A 3-pixel-wide strip, actionFrmPtr tiles tall, just right of the
                            // anchor costs 4 life per overlapping call and sets the shared
                            // isAttack1.
                            if (MyCanvas.intersectsOfSprites(xPosition + 24, yPosition + (24 << 1), 24 >> 3, 24 * actionFrmPtr, canvas.hero.xPosition, canvas.hero.yPosition, canvas.hero.width, canvas.hero.height)) {
                                canvas.life -= 4;
                                isAttack1 = true;
                            }
                        }else {

                            g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[180], canvas.tileClip[181], canvas.tileClip[182], canvas.tileClip[183], 0, xPosition, yPosition, 0);
                            g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[184], canvas.tileClip[185], canvas.tileClip[186], canvas.tileClip[187], 0, xPosition + 24, yPosition, 0);

                            g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[220], canvas.tileClip[221], canvas.tileClip[222], canvas.tileClip[223], 0, xPosition, yPosition + 24, 0);
                            g.drawRegion(MyCanvas.levelTileImg, canvas.tileClip[224], canvas.tileClip[225], canvas.tileClip[226], canvas.tileClip[227], 0, xPosition + 24, yPosition + 24, 0);

                        }
                    }
                break;
            }
            
            // 2 is Sprite.TRANS_MIRROR, so any dir other than 1 draws mirrored.
            if(dir == 1)
                imageRotation = 0;
            else
                imageRotation = 2;
            // framePtr is the start index of animation actionFrmPtr plus the frame offset; for
            // example, frame 2 of animation 3 is enemyFramePos[3] + 2.
            framePtr = (byte)(MyCanvas.enemyFramePos[actionFrmPtr] + frame);

            // Types that do not remove themselves are hidden after 21 dead calls, so a death
            // animation that has not finished by then is cut short.
            if(isDead && !hidden && type != 10 && type != 12 && type != 15 && type != 17 && type != 18) {
                deadCtr ++;
                if(deadCtr > 20)
                    hidden = true;
            }
        }catch(Exception e) {
        }

        // On level 3 a hidden type 9 enemy becomes visible again as soon as it is out of view.
        if(hidden && type == 9) {
            if(MyCanvas.gameLevel == 3) {
                if(!canvas.isInView(xPosition, yPosition, height, width)) {
                    hidden = false;
                }
            }
        }
        if(!hidden) {
            // The listed types are never hidden for being off screen. On levels 3 and 4, for type
            // 13, and for type 12 on level 5, being off screen leaves the enemy visible.
            if(!canvas.isInView(xPosition, yPosition, height, width) && type != 9 && type != 5 && type != 6 && type != 15 && type != 17 && type != 18) {
                if(type == 13 || MyCanvas.gameLevel == 3 || MyCanvas.gameLevel == 4 || (MyCanvas.gameLevel == 5 && type == 12)) {
                    hidden = false;
                }else {
                    if(type == 10) {
                        // For type 10 the map cell is lowered by 32 before the shared restore
                        // below writes tileType into it.
                        canvas.levelTileMap[tileY][tileX] -= 32;        
                    }

                    if((type == 1 || type == 0 || type == 2) && (MyCanvas.gameLevel == 2 || MyCanvas.gameLevel == 4)) {
                        hidden =true;
                        // Hides the enemy and writes the tile character captured at construction
                        // back into levelTileMap at tileX, tileY.
                        canvas.levelTileMap[tileY][tileX] = tileType;
                    }else{
                        hidden =true;
                        canvas.levelTileMap[tileY][tileX] = tileType;
                    }
                }
            }
        }

    }
    
    /**
     * Per-frame entry point: it runs update, which may draw tile-built parts, and then draws the
     * sprite from the clip and placing tables for types that update does not draw itself.
     */
    public void draw(Graphics g) {
        try{
            update(g);
            
            // Types 3, 4, 9, 10, 11, 16, 18 and 19 get no generic sprite here, and type 15 is
            // drawn further down; every other type uses the generic sprite.
            if(type != 3 && type != 4 && type != 9 && type != 10 && type != 11 && type != 15 && type != 16 && type != 18 && type != 19) {
                // Dead enemies are drawn only on even deadCtr values, so they blink while the
                // timeout runs.
                if(deadCtr % 2 == 0)
                    g.drawRegion(image[imageNo], canvas.enemyClipping[framePtr*4], canvas.enemyClipping[framePtr*4+1], canvas.enemyClipping[framePtr*4+2], canvas.enemyClipping[framePtr*4+3], imageRotation, xPosition + (dir == 1 ? canvas.enemyPlacingRt[framePtr*2] : canvas.enemyPlacingLf[framePtr*2]), yPosition + (dir == 1 ? canvas.enemyPlacingRt[framePtr*2+1] : canvas.enemyPlacingLf[framePtr*2+1]), 0);
            }
            
            if(type == 15) {
                if(isDead) {
                    
                }else {
                    // Below half of hitCounter (for example, fewer than 10 hits out of 20), clip
                    // 54 is drawn under the body. From then on the body is drawn first and clip 56
                    // over it. The body takes the tempX and tempY recoil.
                    if(hits < hitCounter>>1) {
                        g.drawRegion(image[8], canvas.enemyClipping[54*4], canvas.enemyClipping[54*4+1], canvas.enemyClipping[54*4+2], canvas.enemyClipping[54*4+3], imageRotation, xPosition + (dir == 1 ? canvas.enemyPlacingRt[54*2] : canvas.enemyPlacingLf[54*2]), yPosition + (dir == 1 ? canvas.enemyPlacingRt[54*2+1] : canvas.enemyPlacingLf[54*2+1]), 0);
                        g.drawRegion(image[imageNo], canvas.enemyClipping[framePtr*4], canvas.enemyClipping[framePtr*4+1], canvas.enemyClipping[framePtr*4+2], canvas.enemyClipping[framePtr*4+3], imageRotation, tempX + xPosition + (dir == 1 ? canvas.enemyPlacingRt[framePtr*2] : canvas.enemyPlacingLf[framePtr*2]), tempY + yPosition + (dir == 1 ? canvas.enemyPlacingRt[framePtr*2+1] : canvas.enemyPlacingLf[framePtr*2+1]), 0);
                    }else {
                        g.drawRegion(image[imageNo], canvas.enemyClipping[framePtr*4], canvas.enemyClipping[framePtr*4+1], canvas.enemyClipping[framePtr*4+2], canvas.enemyClipping[framePtr*4+3], imageRotation, tempX + xPosition + (dir == 1 ? canvas.enemyPlacingRt[framePtr*2] : canvas.enemyPlacingLf[framePtr*2]), tempY + yPosition + (dir == 1 ? canvas.enemyPlacingRt[framePtr*2+1] : canvas.enemyPlacingLf[framePtr*2+1]), 0);
                        g.drawRegion(image[8], canvas.enemyClipping[56*4], canvas.enemyClipping[56*4+1], canvas.enemyClipping[56*4+2], canvas.enemyClipping[56*4+3], imageRotation, xPosition + (dir == 1 ? canvas.enemyPlacingRt[56*2] : canvas.enemyPlacingLf[56*2]), yPosition + (dir == 1 ? canvas.enemyPlacingRt[56*2+1] : canvas.enemyPlacingLf[56*2+1]), 0);
                    }
                }
            }else if(type == 16) {
                // The cutter body is drawn at its slid position. Two effect clips, chosen by
                // counter and 20 pixels apart, are drawn under it using each clip's own stored
                // offsets.
                g.drawRegion(image[imageNo], canvas.enemyClipping[framePtr*4], canvas.enemyClipping[framePtr*4+1], canvas.enemyClipping[framePtr*4+2], canvas.enemyClipping[framePtr*4+3], imageRotation, tempX + xPosition + (dir == 1 ? canvas.enemyPlacingRt[framePtr*2] : canvas.enemyPlacingLf[framePtr*2]), yPosition + (dir == 1 ? canvas.enemyPlacingRt[framePtr*2+1] : canvas.enemyPlacingLf[framePtr*2+1]), 0);
                
                canvas.get_Image(g, tempX + xPosition + canvas.effectClip[(19+counter)*6+4], yPosition + canvas.effectClip[(19+counter)*6+5], MyCanvas.effectsImg, canvas.effectClip[(19+counter)*6+0], canvas.effectClip[(19+counter)*6+1], canvas.effectClip[(19+counter)*6+2], canvas.effectClip[(19+counter)*6+3]);
                canvas.get_Image(g, tempX + xPosition + canvas.effectClip[(19+counter)*6+4] + 20, yPosition + canvas.effectClip[(19+counter)*6+5], MyCanvas.effectsImg, canvas.effectClip[(19+counter)*6+0], canvas.effectClip[(19+counter)*6+1], canvas.effectClip[(19+counter)*6+2], canvas.effectClip[(19+counter)*6+3]);
                // Two 5-pixel bars, 20*life/100 tall (for example 20 at life 100 and 10 at 50),
                // rise 2 pixels on frame 1 to follow the body.
                if(life > 0) {
                    g.setColor(32,200,248);
                    g.fillRect(tempX + xPosition + 36, yPosition + 30 + (frame == 0 ? 0 : -2), 5, 20*life/100);
                    g.fillRect(tempX + xPosition + 36 + 32, yPosition + 30 + (frame == 0 ? 0 : -2), 5, 20*life/100);
                }
            }
        }catch(Exception e) {
            // Any drawing or update error is printed with the type and frame, and the frame is
            // skipped.
            System.out.println("Error in Enemy in type>>"+type+" frame>>"+frame+" draw>>"+e);
        }
    }
    
    /**
     * Sets xVel and yVel so that repeated steps head from the current point toward the
     * destination, with accel scaling the step. It returns true and leaves the velocity unchanged
     * when the target is already within one step on both axes. Otherwise it picks a coarse ratio
     * for the dominant axis and then applies signs by quadrant. For example, from (100, 50) to
     * (20, 60) with accel 3, distX is 80 and distY is 10; since 10 is above 80/10, the step is 9
     * by 6, signed to -9 and +6.
     */
    private boolean getDirectionAndVelocity(int currX, int currY, int destX, int destY, int accelaration) {
        distX = Math.abs(currX - destX);
        distY = Math.abs(currY - destY);

        // The "within one step" test uses the old velocity, so a zero velocity only passes when
        // the target is exactly reached.
        if((distX <= Math.abs(xVel * accelaration)) && (distY <= Math.abs(yVel* accelaration))) {
            return true;
        }
        xVel = 0;
        yVel = 0;

        // Equal distances move diagonally at 3 times accel on both axes.
        if(distX == distY) {
            xVel = yVel = (byte)(3 * accelaration);
        } else if(distX > distY) {
            // When the minor axis is more than a tenth of the major one, the ratio is 3:2; if it
            // is smaller but not zero, 4:1; if it is zero, 4:0. The case where y is dominant
            // mirrors this.
            if(distY > (distX / 10)) {
                xVel = (byte)(3 * accelaration);
                yVel = (byte)(2 * accelaration);
            } else if (distY != 0){
                xVel = (byte)(4 * accelaration);
                yVel = (byte)(1 * accelaration);
            }else {
                xVel = (byte)(4 * accelaration);
                yVel = (byte)(0 * accelaration);
            }
        } else{
            if(distX > (distY / 10)) {
                yVel = (byte)(3 * accelaration);
                xVel = (byte)(2 * accelaration);
            } else if (distX != 0){
                yVel = (byte)(4 * accelaration);
                xVel = (byte)(1 * accelaration);
            }else {
                yVel = (byte)(4 * accelaration);
                xVel = (byte)(0 * accelaration);
            }
        }

        //add direction to value
        if((destX >= currX) && (destY <= currY)){
            // Signs follow the quadrant of the destination. A destination on the same x or y as
            // the current point matches the first branch that fits, which treats equal coordinates
            // as positive on x and negative on y.
            xVel = (byte)(xVel * 1);
            yVel = (byte)(yVel * -1);
        } else if((destX >= currX) && (destY >= currY)) {
            xVel = (byte)(xVel * 1);
            yVel = (byte)(yVel * 1);
        } else if((destX <= currX) && (destY >= currY)) {
            xVel = (byte)(xVel * -1);
            yVel = (byte)(yVel * 1);
        } else if((destX <= currX) && (destY <= currY)) {
            xVel = (byte)(xVel * -1);
            yVel = (byte)(yVel * -1);
        }
        // false means a new velocity was chosen because the target is still more than one step
        // away.
        return false;
    }
    
    private boolean checkHeroAttack() {
        return false;
    }
    
    private void blockHero() {
        if(MyCanvas.intersectsOfSprites(canvas.hero.xPosition, canvas.hero.yPosition, canvas.hero.width, canvas.hero.height, xPosition, yPosition, width, height)) {
            if(canvas.hero.xPosition < xPosition)
                canvas.hero.xPosition = xPosition - canvas.hero.width;
            else
                canvas.hero.xPosition = xPosition + width;
        }
    }
}
