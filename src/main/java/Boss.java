/*
 * Draws and animates a boss enemy once per call, in one of two kinds chosen by type. Kind 0 is
 * built from several sprite parts cut out of its images by rows of clipArr, eight shorts per frame
 * index: source x, y, width and height, then an x/y offset pair used when dir is negative and
 * another pair used otherwise. Counters stepped on each call drive a bobbing idle, a timed laser
 * and timed projectile bursts aimed at the canvas hero; once hits gets near hitCounter a blast
 * sequence runs and then sets isDead. Kind 1 draws two images mirrored about xPosition. draw is
 * the public entry and wraps update, which reads and writes shared canvas state such as the hero's
 * position, camType, currPage and the effect flags.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Boss {

	/**
	 * Shared game canvas; supplies the hero, the math helpers, the element layers and the screen
	 * state that update changes.
	 */
	private MyCanvas canvas;
	int xPosition, yPosition, width, height, xDistance, yDistance;
	int tempX, tempY;
	/**
	 * dir picks which offset pair of a clipArr row is used (negative uses columns 4 and 5) and,
	 * through imageRotation, whether parts are mirrored (only dir == 1).
	 */
	byte dir, type, action, bigNosalAction, smallNosalAction;
	boolean hidden, isEnd, isDead,flag;
	/**
	 * update starts the death blast once hits reaches hitCounter - 5, so the blast begins five
	 * hits before the counter itself.
	 */
	public byte hitCounter = 0, hits = 0;
	public byte frame, framePtr;
	private byte frameCtr, yOff, bignosalyOff, bignosalxOff, smallnosalyOff, smallnosalxOff;
	public byte xVel, yVel;
	/**
	 * imageRotation holds a Sprite transform, 0 or 2 (mirror), recomputed at the end of each
	 * update.
	 */
	private byte imageRotation, imageNo, deadCtr;
	/**
	 * waitCtr times the nozzle shots and actionCtr times the laser; both wrap inside update.
	 */
	public byte waitCtr, actionCtr;
	Image[] image;

	/**
	 * Images are loaded according to type; a type other than 0 or 1 leaves image null, and only
	 * type 0 loads clipArr. A failed load is caught and printed, so image may be only partly
	 * filled.
	 */
	public Boss(int xPos, int yPos, int w, int h, int Dir, int hitCtr, int type, MyCanvas canvas) {
		this.canvas = canvas;
		xPosition = xPos;
		yPosition = yPos;
		width = w;
		height = h;
		this.dir = (byte) Dir;
		this.type = (byte) type;
		hitCounter = (byte) hitCtr;
		try {
			switch (type) {
			case 0:
				image = new Image[11];
				image[0] = Image.createImage("/boss-back-side.png");
				image[1] = Image.createImage("/boss-body.png");
				image[2] = Image.createImage("/boss-eyes.png");
				image[3] = Image.createImage("/boss-head.png");
				image[4] = Image.createImage("/boss-mouth.png");
				image[5] = Image.createImage("/fire-ball-nosale.png");
				image[6] = Image.createImage("/l4-boss-big--nosal.png");
				image[7] = Image.createImage("/l4-boss-small-nosale.png");
				image[8] = Image.createImage("/leasar-fire.png");
				image[9] = Image.createImage("/small-nosale-fire.png");
				image[10] = Image.createImage("/boss-death.png");
				// The clip table is read from the resource named "/b" plus the type and turned
				// into shorts; row n starts at n << 3.
				clipArr = canvas.convertBytetoShort(canvas.readFile("/b" + type));
				break;
			case 1:
				image = new Image[2];
				image[0] = Image.createImage("/nuclearPart1.png");
				image[1] = Image.createImage("/nuclearPart2.png");
				break;
			}
		} catch (Exception e) {
			System.out.println("err in boss image " + e);
		}

	}

	// boss s1 ptrs
	byte eyeFrame = 3, mouthFrame = 5, headFrame = 7, bigNosalFrame = 11, smallNosalFrame = 15, laserFrame = 22, blastframe = 0;
	/**
	 * Sub-counters that slow the head animation and the vertical bob to a fraction of the call
	 * rate.
	 */
	byte headFrameCtr = 0, upDownCtr = 0;
	short[] clipArr;

	/**
	 * Advances all counters and draws one frame. It must run once per game tick, because every
	 * timer here counts calls and not time.
	 */
	private void update(Graphics g) {
		try {
			switch (type) {
			case 0:
				// Horizontal gap between the boss centre, moved 24 px left, and the hero's centre.
				// It is negative while the hero is right of that point, so camType becomes 4 from
				// 24 px away onward.
				xDistance = (xPosition - 24 + (width >> 1))
						- (canvas.hero.xPosition + (canvas.hero.width >> 1));
				if (xDistance <= 24)
					canvas.camType = 4;
				// Once dead, the boss stops attacking. Each call alternates the effect sprite
				// between two x positions 5 px apart, redraws the death part (frame 26) and the
				// back part (frame 2), and the break skips everything below.
				if (isDead) {
					canvas.effectPtr = 9;
					if (frame == 0) {
						// effectClip holds six values per effect; the first four are the source
						// rectangle.
						g.drawRegion(canvas.effectsImg, canvas.effectClip[canvas.effectPtr * 6
								+ 0], canvas.effectClip[canvas.effectPtr * 6 + 1], canvas.effectClip[canvas.effectPtr * 6
								+ 2], canvas.effectClip[canvas.effectPtr * 6 + 3], 0, xPosition, yPosition + (height >> 1) + 24, 0);
						frame++;
					} else {
						g.drawRegion(canvas.effectsImg, canvas.effectClip[canvas.effectPtr * 6
								+ 0], canvas.effectClip[canvas.effectPtr * 6 + 1], canvas.effectClip[canvas.effectPtr * 6
								+ 2], canvas.effectClip[canvas.effectPtr * 6 + 3], 0, xPosition + 5, yPosition
								+ (height >> 1) + 24, 0);
						frame = 0;
					}
					g.drawRegion(image[10], clipArr[(26 << 3) + 0], clipArr[(26 << 3) + 1],
							clipArr[(26 << 3) + 2], clipArr[(26 << 3) + 3], imageRotation, xPosition
									+ clipArr[(26 << 3) + (dir < 0 ? 4 : 6)], yPosition
									+ clipArr[(26 << 3) + (dir < 0 ? 5 : 7)] + tempY, 0);
					g.drawRegion(image[0], clipArr[(2 << 3) + 0], clipArr[(2 << 3) + 1], clipArr[(2 << 3) + 2],
							clipArr[(2 << 3) + 3], imageRotation, xPosition
									+ clipArr[(2 << 3) + (dir < 0 ? 4 : 6)], yPosition
									+ clipArr[(2 << 3) + (dir < 0 ? 5 : 7)] + tempY, 0);
					// Touching a 24x48 box centred on the death sprite sends the canvas to page 10
					// and clears the jet pack.
					if (canvas.intersectsOfSprites(canvas.hero.xPosition, canvas.hero.yPosition,
							canvas.hero.width, canvas.hero.height, xPosition + clipArr[(26 << 3) + (dir < 0 ? 4 : 6)]
									+ (clipArr[(26 << 3) + 2] >> 1), yPosition
									+ clipArr[(26 << 3) + (dir < 0 ? 5 : 7)] + (clipArr[(26 << 3) + 3] >> 1), 24,
							48)) {
						canvas.currPage = 10;
						canvas.jetPackCollected = false;
					}
					break;
				}
				// The hero is pushed out of the boss body before any attack is checked.
				blockHero();
				// frameCtr counts 0, 1, 2 before frame moves on, so the body switches between
				// frames 0 and 1 every third call.
				if (frameCtr > 1) {
					frame++;
					frameCtr = 0;
				} else
					frameCtr++;
				if (frame > 1)
					frame = 0;
				// tempY switches between 0 and 1 every second call, giving the one-pixel bob added
				// to most parts.
				if (upDownCtr > 0) {
					tempY++;
					upDownCtr = 0;
				} else
					upDownCtr++;
				if (tempY > 1)
					tempY = 0;
				// The head cycles through frames 7, 8 and 9, moving on every fourth call. The
				// laser phase pins it at 10, and the first step afterwards makes it 11, which is
				// reset to 7.
				if (headFrameCtr > 2) {
					headFrame++;
					headFrameCtr = 0;
				} else
					headFrameCtr++;
				if (headFrame > 9)
					headFrame = 7;
				// waitCtr runs 0 to 33, a period of 34 calls; actionCtr below runs 0 to 51, a
				// period of 52.
				if (waitCtr > 32)
					waitCtr = 0;
				else
					waitCtr++;
				if (actionCtr > 50)
					actionCtr= 0;
				else
					actionCtr++;
				// The laser phase lasts for actionCtr 12 to 32 (21 calls), with laserFrame
				// switching between 22 and 23. Only from 23 onward is the beam drawn and able to
				// hit.
				if (actionCtr >= 12 && actionCtr <= 32) {
					eyeFrame = 4;
					headFrame = 10;
					laserFrame++;
					if (laserFrame > 23)
						laserFrame = 22;
					if (actionCtr>22) {
						mouthFrame = 6;
						// The hit box runs 192 px (24 << 3) left of the laser anchor and is 6 px
						// tall.
						if (canvas.intersectsOfSprites(canvas.hero.xPosition, canvas.hero.yPosition, canvas.hero.width, canvas.hero.height, xPosition+clipArr[(laserFrame << 3) + (dir < 0 ? 4 : 6)]-(24<<3), yPosition+clipArr[(laserFrame << 3) + (dir < 0 ? 5 : 7)], (24<<3), 6))
							canvas.hero.isHit=true;
						// Frame laserFrame + 2 (24 or 25) draws the beam's end piece at the
						// anchor; the loop then tiles eight 24 px segments leftward, with i = 0,
						// 24, ..., 168.
						g.drawRegion(image[8],
								clipArr[((laserFrame+2) << 3) + 0],
								clipArr[((laserFrame+2) << 3) + 1],
								clipArr[((laserFrame+2) << 3) + 2],
								clipArr[((laserFrame+2) << 3) + 3],
								0,
								xPosition
										+ clipArr[((laserFrame+2) << 3)
												+ (dir < 0 ? 4 : 6)],
								yPosition
										+ clipArr[((laserFrame+2) << 3)
												+ (dir < 0 ? 5 : 7)], 0);
						for (short i = 0; i < 24<<3; i+=24) {
							g.drawRegion(image[8], clipArr[(laserFrame << 3) + 0],
									clipArr[(laserFrame << 3) + 1],
									clipArr[(laserFrame << 3) + 2],
									clipArr[(laserFrame << 3) + 3],
									0,
									xPosition
											+ clipArr[(laserFrame << 3)
													+ (dir < 0 ? 4 : 6)]-i,
									yPosition
											+ clipArr[(laserFrame << 3)
													+ (dir < 0 ? 5 : 7)], 0);
						}
					}
				} else {
					eyeFrame = 3;
					mouthFrame = 5;
				}

				// Each nozzle fires on just one value of waitCtr, so once every 34 calls. On every
				// other call its recoil offsets are cleared, so the recoil shows for a single
				// frame.
				if (waitCtr == 20)
					bigNosalAction = 1;
				else {
					bigNosalAction = 0;
					bignosalxOff = 0;
					bignosalyOff = 0;
				}
				if (waitCtr == 16)
					smallNosalAction = 1;
				else {
					smallNosalAction = 0;
					smallnosalxOff = 0;
					smallnosalyOff = 0;
				}

				if (bigNosalAction == 1) {
					short angle;
					// Aiming measures from the big nozzle's anchor to the hero's horizontal centre
					// and top edge, then turns this into an angle with the canvas atan.
					xDistance = xPosition + clipArr[(bigNosalFrame << 3) + (dir < 0 ? 4 : 6)]
							- (canvas.hero.xPosition + (canvas.hero.width >> 1));
					yDistance = yPosition + clipArr[(bigNosalFrame << 3) + (dir < 0 ? 5 : 7)]
							- canvas.hero.yPosition;
					angle = (short) canvas.atan(xDistance, yDistance);
					// The angle band picks the nozzle frame. Angles exactly 45, 80, 100 or 145
					// fail every test and keep the previous frame; 0, negative and 180 or more
					// give frame 11.
					if ((angle > 0 && angle < 45) || (angle > 145 && angle < 180)) {
						bigNosalFrame = 12;
					} else if ((angle > 45 && angle < 80) || (angle > 100 && angle < 145)) {
						bigNosalFrame = 13;
					} else if (angle > 0 && angle < 180) {
						if (angle > 80 && angle < 100)
							bigNosalFrame = 14;
					} else
						bigNosalFrame = 11;

					// The shot uses the fixed angle tied to the chosen frame (180, 145, 120 or
					// 75), not the measured angle. Case 14 negates the x component as well as the
					// y component.
					switch (bigNosalFrame) {
					case 11:
						canvas.addTopLayerElementNew(new ElementsNew(xPosition
								+ clipArr[(bigNosalFrame << 3) + (dir < 0 ? 4 : 6)],
								yPosition + clipArr[(bigNosalFrame << 3) + (dir < 0 ? 5 : 7)] + 5, 3, 3, (24 * canvas
										.cos(180)) >> 9, -((24 * canvas.sin(180)) >> 9), false, 5, 0, 0, canvas));
						bignosalxOff = 2;
						bignosalyOff = 0;
						break;
					case 12:
						canvas.addTopLayerElementNew(new ElementsNew(xPosition
								+ clipArr[(bigNosalFrame << 3) + (dir < 0 ? 4 : 6)],
								yPosition + clipArr[(bigNosalFrame << 3) + (dir < 0 ? 5 : 7)] + 5, 3, 3, (24 * canvas
										.cos(145)) >> 9, -((24 * canvas.sin(145)) >> 9), false, 5, 0, 0, canvas));
						bignosalxOff = 2;
						bignosalyOff = 2;
						break;
					case 13:
						canvas.addTopLayerElementNew(new ElementsNew(xPosition
								+ clipArr[(bigNosalFrame << 3) + (dir < 0 ? 4 : 6)],
								yPosition + clipArr[(bigNosalFrame << 3) + (dir < 0 ? 5 : 7)] + 5, 3, 3, (24 * canvas
										.cos(120)) >> 9, -((24 * canvas.sin(120)) >> 9), false, 5, 0, 0, canvas));
						bignosalxOff = 2;
						bignosalyOff = 2;
						break;
					case 14:
						canvas.addTopLayerElementNew(new ElementsNew(xPosition
								+ clipArr[(bigNosalFrame << 3) + (dir < 0 ? 4 : 6)],
								yPosition + clipArr[(bigNosalFrame << 3) + (dir < 0 ? 5 : 7)] + 5, 3, 3, -((24 * canvas
										.cos(75)) >> 9), -((24 * canvas.sin(75)) >> 9), false, 5, 0, 0, canvas));
						bignosalxOff = 2;
						bignosalyOff = 2;
						break;
					}
				}
				// The small nozzle uses the same frame choice (frames 15 to 18), but each shot
				// also adds an ElementsNew with a fixed x velocity of 40, 42 or 44.
				if (smallNosalAction == 1) {
					short angle;
					xDistance = xPosition + clipArr[(smallNosalFrame << 3) + (dir < 0 ? 4 : 6)]
							- (canvas.hero.xPosition + (canvas.hero.width >> 1));
					yDistance = yPosition + clipArr[(smallNosalFrame << 3) + (dir < 0 ? 5 : 7)]
							- canvas.hero.yPosition;
					angle = (short) canvas.atan(xDistance, yDistance);
					if ((angle > 0 && angle < 45) || (angle > 145 && angle < 180))
						smallNosalFrame = 16;
					else if ((angle > 45 && angle < 80) || (angle > 100 && angle < 145))
						smallNosalFrame = 17;
					else if (angle > 0 && angle < 180) {
						if (angle > 80 && angle < 100)
							smallNosalFrame = 18;
					} else
						smallNosalFrame = 15;

					switch (smallNosalFrame) {
					case 15:
						canvas.addTopLayerElement(new Elements(xPosition
								+ clipArr[(smallNosalFrame << 3) + (dir < 0 ? 4 : 6)],
								yPosition + clipArr[(smallNosalFrame << 3) + (dir < 0 ? 5 : 7)], 3, 3, (24 * canvas
										.cos(180)) >> 9, -((24 * canvas.sin(180)) >> 9), false, 1, 0, 0, canvas));
						canvas.addTopLayerElementNew(new ElementsNew(xPosition
								+ clipArr[(smallNosalFrame << 3) + (dir < 0 ? 4 : 6)],
								yPosition + clipArr[(smallNosalFrame << 3) + (dir < 0 ? 5 : 7)], 3, 3, 40, 0, false,
								9, 0, 0, canvas));
						smallnosalxOff = 2;
						smallnosalyOff = 0;
						break;
					case 16:
						canvas.addTopLayerElement(new Elements(xPosition
								+ clipArr[(smallNosalFrame << 3) + (dir < 0 ? 4 : 6)],
								yPosition + clipArr[(smallNosalFrame << 3) + (dir < 0 ? 5 : 7)], 3, 3, (24 * canvas
										.cos(145)) >> 9, -((24 * canvas.sin(145)) >> 9), false, 1, 0, 0, canvas));
						canvas.addTopLayerElementNew(new ElementsNew(xPosition
								+ clipArr[(smallNosalFrame << 3) + (dir < 0 ? 4 : 6)],
								yPosition + clipArr[(smallNosalFrame << 3) + (dir < 0 ? 5 : 7)], 3, 3, 42, 0, false,
								9, 0, 0, canvas));
						smallnosalxOff = 2;
						smallnosalyOff = 2;
						break;
					case 17:
						canvas.addTopLayerElement(new Elements(xPosition
								+ clipArr[(smallNosalFrame << 3) + (dir < 0 ? 4 : 6)],
								yPosition + clipArr[(smallNosalFrame << 3) + (dir < 0 ? 5 : 7)], 3, 3, (24 * canvas
										.cos(120)) >> 9, -((24 * canvas.sin(120)) >> 9), false, 1, 0, 0, canvas));
						canvas.addTopLayerElementNew(new ElementsNew(xPosition
								+ clipArr[(smallNosalFrame << 3) + (dir < 0 ? 4 : 6)],
								yPosition + clipArr[(smallNosalFrame << 3) + (dir < 0 ? 5 : 7)], 3, 3, 44, 0, false,
								9, 0, 0, canvas));
						smallnosalxOff = 2;
						smallnosalyOff = 2;
						break;
					case 18:
						canvas.addTopLayerElement(new Elements(xPosition
								+ clipArr[(smallNosalFrame << 3) + (dir < 0 ? 4 : 6)],
								yPosition + clipArr[(smallNosalFrame << 3) + (dir < 0 ? 5 : 7)] + 15, 3, 3, -((24 * canvas
										.cos(75)) >> 9), -((24 * canvas.sin(75)) >> 9), false, 1, 0, 0, canvas));
						canvas.addTopLayerElementNew(new ElementsNew(xPosition
								+ clipArr[(smallNosalFrame << 3) + (dir < 0 ? 4 : 6)],
								yPosition + clipArr[(smallNosalFrame << 3) + (dir < 0 ? 5 : 7)], 3, 3, 44, 0, false,
								9, 0, 0, canvas));
						smallnosalxOff = 2;
						smallnosalyOff = 2;
						break;
					}
				}

				// For example, with hitCounter 20 this starts at 15 hits. Each call after that
				// increments flashEffect and keeps the ground shaking.
				if (hits >= hitCounter - 5) {
					canvas.flashEffect++;
					canvas.isGroundShake = true;
					// Explosions spawn only when blastframe has the listed values. Row 56 is frame
					// 7's clip row (7 << 3), so those bursts sit at the head's offsets.
					switch (blastframe) {
					case 0:
						canvas.addTopLayerElementNew(new ElementsNew(xPosition
								+ clipArr[56 + (dir < 0 ? 4 : 6)], yPosition + clipArr[56
								+ (dir < 0 ? 5 : 7)]
								+ 24, 16, 16, 0, 0, false, 7, 0, 0, canvas));
						break;
					case 3:
						canvas.addTopLayerElementNew(new ElementsNew(xPosition
								+ clipArr[56 + (dir < 0 ? 4 : 6)] - 12, yPosition + clipArr[56
								+ (dir < 0 ? 5 : 7)]
								+ 24, 16, 16, 0, 0, false, 7, 0, 0, canvas));
						break;
					case 6:
						canvas.addTopLayerElement(new Elements(xPosition, yPosition
								+ (24 << 1), 16, 16, 0, 0, false, 26, 0, 0, canvas));

						canvas.addTopLayerElementNew(new ElementsNew(xPosition
								+ clipArr[56 + (dir < 0 ? 4 : 6)] + 12, yPosition + clipArr[56
								+ (dir < 0 ? 5 : 7)]
								+ 24, 16, 16, 0, 0, false, 7, 0, 0, canvas));
						break;
					case 9:
						canvas.addTopLayerElement(new Elements(xPosition + 24, yPosition
								+ (24 << 1), 16, 16, 0, 0, false, 26, 0, 0, canvas));
						break;
					case 11:
						canvas.addTopLayerElement(new Elements(xPosition + 48, yPosition
								+ (24 << 1), 16, 16, 0, 0, false, 26, 0, 0, canvas));
						break;
					case 14:
						canvas.addTopLayerElement(new Elements(xPosition + 48, yPosition
								+ (24 * 3), 16, 16, 0, 0, false, 26, 0, 0, canvas));
						canvas.addTopLayerElement(new Elements(xPosition + 24, yPosition
								+ (24 * 3), 16, 16, 0, 0, false, 26, 0, 0, canvas));
						break;
					case 17:
						canvas.addTopLayerElement(new Elements(xPosition + 72, yPosition
								+ (24 * 3), 16, 16, 0, 0, false, 26, 0, 0, canvas));
						canvas.addTopLayerElement(new Elements(xPosition + 48, yPosition
								+ (24 * 3), 16, 16, 0, 0, false, 26, 0, 0, canvas));
						break;
					case 20:
						canvas.addTopLayerElement(new Elements(xPosition + 72, yPosition
								+ (24 * 4), 16, 16, 0, 0, false, 26, 0, 0, canvas));
						canvas.addTopLayerElement(new Elements(xPosition + 48, yPosition
								+ (24 * 4), 16, 16, 0, 0, false, 26, 0, 0, canvas));
						break;
					}
					blastframe++;
					// blastframe counts 0 to 20, so isDead is set on the 21st call. Resetting
					// frame makes the death effect's alternation start at its first position.
					if (blastframe > 20){
						isDead=true;
						frame=0;
					}
				}
				// Parts are drawn back to front in this order: head, eyes, body, back, mouth, then
				// both nozzles. The mouth does not get the tempY bob.
				g.drawRegion(image[3], clipArr[(headFrame << 3) + 0], clipArr[(headFrame << 3) + 1], clipArr[(headFrame << 3)
						+ 2], clipArr[(headFrame << 3) + 3], imageRotation, xPosition
						+ clipArr[(headFrame << 3) + (dir < 0 ? 4 : 6)], yPosition
						+ clipArr[(headFrame << 3) + (dir < 0 ? 5 : 7)] + tempY, 0);
				g.drawRegion(image[2], clipArr[(eyeFrame << 3) + 0], clipArr[(eyeFrame << 3) + 1], clipArr[(eyeFrame << 3)
						+ 2], clipArr[(eyeFrame << 3) + 3], imageRotation, xPosition
						+ clipArr[(eyeFrame << 3) + (dir < 0 ? 4 : 6)], yPosition
						+ clipArr[(eyeFrame << 3) + (dir < 0 ? 5 : 7)] + tempY, 0);
				g.setGrayScale(255);
				g.drawRegion(image[1], clipArr[(frame << 3) + 0], clipArr[(frame << 3) + 1], clipArr[(frame << 3) + 2],
						clipArr[(frame << 3) + 3], imageRotation, xPosition
								+ clipArr[(frame << 3) + (dir < 0 ? 4 : 6)], yPosition
								+ clipArr[(frame << 3) + (dir < 0 ? 5 : 7)] + tempY, 0);
				g.drawRegion(image[0], clipArr[(2 << 3) + 0], clipArr[(2 << 3) + 1], clipArr[(2 << 3) + 2],
						clipArr[(2 << 3) + 3], imageRotation, xPosition
								+ clipArr[(2 << 3) + (dir < 0 ? 4 : 6)], yPosition
								+ clipArr[(2 << 3) + (dir < 0 ? 5 : 7)] + tempY, 0);
				g.drawRegion(image[4], clipArr[(mouthFrame << 3) + 0], clipArr[(mouthFrame << 3) + 1],
						clipArr[(mouthFrame << 3) + 2], clipArr[(mouthFrame << 3) + 3], imageRotation, xPosition
								+ clipArr[(mouthFrame << 3) + (dir < 0 ? 4 : 6)], yPosition
								+ clipArr[(mouthFrame << 3) + (dir < 0 ? 5 : 7)], 0);
				// The nozzles are drawn with their one-frame recoil offsets added to the clip
				// offsets.
				g.drawRegion(image[6], clipArr[(bigNosalFrame << 3) + 0], clipArr[(bigNosalFrame << 3) + 1], clipArr[(bigNosalFrame << 3) + 2],
						clipArr[(bigNosalFrame << 3) + 3], imageRotation, xPosition
								+ clipArr[(bigNosalFrame << 3) + (dir < 0 ? 4 : 6)] + bignosalxOff, yPosition
								+ clipArr[(bigNosalFrame << 3) + (dir < 0 ? 5 : 7)] + bignosalyOff, 0);
				g.drawRegion(image[7], clipArr[(smallNosalFrame << 3) + 0], clipArr[(smallNosalFrame << 3) + 1], clipArr[(smallNosalFrame << 3) + 2],
						clipArr[(smallNosalFrame << 3) + 3], imageRotation, xPosition
								+ clipArr[(smallNosalFrame << 3) + (dir < 0 ? 4 : 6)] + smallnosalxOff, yPosition
								+ clipArr[(smallNosalFrame << 3) + (dir < 0 ? 5 : 7)] + smallnosalyOff, 0);
				break;
			// Kind 1 draws the left half so it ends at xPosition, with image[0] stacked on
			// image[1] and image[1]'s top at yPosition. It then draws the same pair mirrored
			// (transform 2), starting at xPosition.
			case 1:
				g.drawRegion(image[0], 0, 0, image[0].getWidth(), image[0].getHeight(), 0, xPosition
						- image[0].getWidth(), yPosition - image[1].getHeight(), 0);
				g.drawRegion(image[1], 0, 0, image[1].getWidth(), image[1].getHeight(), 0, xPosition
						- image[1].getWidth(), yPosition, 0);
				g.drawRegion(image[0], 0, 0, image[0].getWidth(), image[0].getHeight(), 2, xPosition,
						yPosition - image[1].getHeight(), 0);
				g.drawRegion(image[1], 0, 0, image[1].getWidth(), image[1].getHeight(), 2, xPosition,
						yPosition, 0);
				break;

			}
			// The transform is set after drawing, so a change of dir takes effect on the next
			// call.
			imageRotation = (byte) (dir == 1 ? 2 : 0);
		} catch (Exception e) {
			System.out.println("err in boss update " + e);
		}
	}

	/**
	 * The public per-frame entry; any exception is printed and the frame goes on.
	 */
	public void draw(Graphics g) {
		try {
			update(g);
		} catch (Exception e) {
			System.out.println("err in boss draw>>" + e);
		}
	}

	/**
	 * Treats a column as solid: it starts at xPosition + 24, is width wide and spans the full
	 * canvas height. A hero found left of its edge is put flush against it; otherwise the hero is
	 * put one hero width right of that edge.
	 */
	private void blockHero() {
		if (canvas.intersectsOfSprites(canvas.hero.xPosition, canvas.hero.yPosition,
				canvas.hero.width, canvas.hero.height, xPosition + 24, 0, width, MyCanvas.canvasHeight)) {
			if (canvas.hero.xPosition < (xPosition + 24))
				canvas.hero.xPosition = xPosition + 24 - canvas.hero.width;
			else
				canvas.hero.xPosition = xPosition + 24 + canvas.hero.width;
		}
	}

	/**
	 * Sets xVel and yVel toward the point (desX, desY). If the point is within the current speed
	 * on both axes, the velocity becomes the exact remaining step and the method returns true.
	 * Otherwise the direction comes from atan, each component is speed times cos or sin shifted
	 * right by 8, and it returns false. Both values are cast to byte, so large results wrap.
	 */
	private boolean getDirectionAndVelocity(int x, int y, int desX, int desY, int speed) {
		int distX = Math.abs(x - desX), distY = Math.abs(y - desY);
		if (distX <= Math.abs(xVel) && distY <= Math.abs(yVel)) {
			xVel = (byte) (desX - x);
			yVel = (byte) (desY - y);
			return true;
		}
		int dirAngle = canvas.atan(desX - x, desY - y);
		xVel = (byte) ((speed * canvas.cos(dirAngle)) >> 8);
		yVel = (byte) ((speed * canvas.sin(dirAngle)) >> 8);
		return false;
	}

}
