/*
 * Drives the player character of a MIDP game: each tick updateHero() turns key state from MyCanvas
 * into a new action, facing, aim and velocities, and update() then advances that action's
 * animation, moves the hero and turns (actionFrmPtr, frame) into framePtr. draw() uses framePtr to
 * pick a clip rectangle and an offset from the frame tables and blits it from a sheet loaded by
 * initResources(), so update() must run before draw(). Ammunition, fuel, life and the jetpack flag
 * live on the shared canvas object, and shots are spawned as Elements on the canvas's top layer.
 * Nearly every method swallows exceptions, so a failure quietly ends that tick's work.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Hero 

{
	/**
	 * Shared game state: Hero reads ammo counts, fuel and level flags through it and writes back
	 * ammo, fuel, life, on-screen position and the current page; spawned shots go to its top
	 * layer.
	 */
	private MyCanvas canvas;
	
	/**
	 * World coordinates of the sprite's reference point; draw() adds a per-frame offset from
	 * heroPlacingRt or heroPlacingLf, and in jet mode draw() itself moves yPosition.
	 */
	public int xPosition, yPosition;
	public int width,height;	//width and height of Hero
	/**
	 * update() and draw() treat any value other than 1 as facing left; dir also multiplies shot
	 * and movement velocities.
	 */
	public byte dir = 1;		//Direction of Hero :  1 right, -1 left
	/**
	 * Index within the current clip group (see framePos); code sets it to -1 so that the next
	 * increment in update() lands on 0.
	 */
	public byte frame;			//Frame Number
	/**
	 * Jetpack sheet column chosen in the JET case: 0 and 1 while climbing faster than 5, 2 and 3
	 * otherwise; draw() slices the sheet into fifths.
	 */
	public byte jetframe;
	/**
	 * 0 front-down, 1 straight, 2 front-up, 3 straight up; the aim keys keep it in 0..3 and
	 * setFirePos() maps it to shot velocities.
	 */
	public byte firePos=1;      //Weapon fire position up & down
	/**
	 * Tick counter that slows animations: STAND advances a frame every second tick, DIE every
	 * third, and FALL counts grounded ticks before standing.
	 */
	public  int frameCtr;
	/**
	 * Absolute frame index, framePos[actionFrmPtr]+frame, computed after the action switch in
	 * update(); it selects four entries of heroClipping and two of each placement table.
	 */
	public  byte framePtr;
	/**
	 * Horizontal step per tick: 8 for jumps, 6 when steering a fall, 5 in jet mode, 0 when
	 * standing.
	 */
	public byte xVel;	//Hero X-Coordinates Velocity
	/**
	 * Only draw() applies it, in jet mode, as yPosition -= yVel, so positive values climb and
	 * negative values sink; thrust drives it toward 8.
	 */
	public byte yVel=4;	//Hero Y-Coordinates Velocity
	/**
	 * Element type given to each spawned shot, derived from weapon by setBulletType().
	 */
	public byte bulletType=0;   //Bullet Type
	/**
	 * Ticks since the current hit began; a nonzero value blocks further damage until it resets,
	 * and odd values hide the sprite in draw().
	 */
	private byte hitCounter=0;
	/**
	 * Hero only ever sets this to true, on each STAND tick of update().
	 */
	public boolean receiveKeypressed=false;

	/**
	 * Velocities used by single shots; set by setFirePos(), the CROUCH case and the airborne shot.
	 */
	public byte bulletXVel;//Bullet X-Coordinates Velocity
	public byte bulletYVel;//Bullet Y-Coordinates Velocity

	/**
	 * Base shot speed; setFirePos() uses it on each axis, with front-up x reduced to 15-5 = 10.
	 */
	public byte bulletSpeed=15;
	/**
	 * Rise steps taken in the current jump; update() compares it with jumpLimit to end the ascent.
	 */
	public int jumpCtr;
	/**
	 * Rise steps allowed: 4 for a standing jump (5 if jump is held), 6 for a long jump.
	 */
	public int jumpLimit;
	/**
	 * Once true, the next update() moves JUMP or LONG_JUMP into FALL.
	 */
	public boolean JumpHtReached;//Jump reached height Flag

	/**
	 * Index into framePos naming the clip group of the current animation, e.g. 1 run, 3 jump, 9
	 * crouch, 10 die.
	 */
	public byte actionFrmPtr = 0;

	/**
	 * update() charges 7 life on the first tick of a hit and clears the flag after 16 ticks.
	 */
	public boolean isHit=false;//Hero is hit by enemy then flag set to true

	public boolean startAnim;
	/**
	 * Set when the jetpack is ignited with the jump key; it gates horizontal jet movement, thrust
	 * and the jet branch of draw().
	 */
	public boolean jetStart=false;

	/**
	 * 0 basic, 1 arrow, 2 spear, 3 gola, matching canvas.arrowCount, spearCount and golaCount;
	 * weapon 0 needs no ammunition.
	 */
	public byte weapon=0;
	/**
	 * drawRegion transform: 0 draws unchanged, 2 is Sprite.TRANS_MIRROR for facing left.
	 */
	private byte imageRotation;
	/**
	 * Set by an airborne shot; while true the JUMP and LONG_JUMP cases of update() run the
	 * shooting climb instead of the normal arc.
	 */
	public boolean fireArrow;
	/**
	 * Shared by three uses: FIRE's thrust ramp, JET's thrust reset and level 4 sink timer, and
	 * draw()'s level 5 attack-flag reset.
	 */
	private byte waitCtr;
	/**
	 * Halves the jetframe rate: the column advances on every second JET tick.
	 */
	private byte jetWaitCtr;
	/**
	 * Read by the FALL case: when true the hero drops 12 per tick in the die pose and switches to
	 * DIE on touching ground.
	 */
	public boolean isDead;
	private boolean isEnd;
	/**
	 * Current state; updateHero() chooses it from keys, and update() runs its animation and may
	 * change it again in the same tick.
	 */
	public byte action = Hero.STAND;
	/**
	 * The values serve as switch labels and in comparisons and need only be distinct.
	 */
	public static final byte 
		STAND	    =0,
		RUN			=1,
		JUMP		=2,
    	DIE		    =5,
		FALL		=6,
		CROUCH		=8,
		FIRE		=11,
		LONG_JUMP   = 34,
		CROUCH_WALK = 43,
		JET			= 44;
	
	

	/**
	 * Index into image[] of the sheet drawn this tick; each update() case sets it together with
	 * actionFrmPtr.
	 */
	public byte imageNo;//Current imageNo
	
	/**
	 * Stores geometry and facing; dir is expected as 1 or -1, and canvas must be usable before
	 * update() or draw() runs, since both dereference it.
	 */
	public Hero(int xPosition,int yPosition,int width,int height,int direction,boolean hidden,MyCanvas canvas)
	{
		this.canvas=canvas;
		this.xPosition= xPosition;
		this.yPosition= yPosition;
		this.width=width;
		this.height=height;
		dir=(byte)direction;
	}
	
	
	private byte seqArr[]={8,3,3,3,4};
	/**
	 * Sprite sheets shared by every Hero, filled by initResources(), which must run before draw().
	 */
	public static Image image[];
	
	/**
	 * Loads the hero sheets into the fixed slots that imageNo refers to; if a load throws, the
	 * catch ends loading and the later slots stay null.
	 */
	public static void initResources()
	{
		try
		{
		 
		   image= new Image[10];
           image[0]=Image.createImage("/h_st_run.png");// STAND & RUN
           image[1]=Image.createImage("/h_jump.png");// JUMP
           image[2]=Image.createImage("/h_lookUp.png");// Look up
           image[3]=Image.createImage("/h_upfire.png");// Look up & Shoot
           image[4]=Image.createImage("/straightFire.png");// Front Shooting
           image[5]=Image.createImage("/h_die.png");// DIE
           image[6]=Image.createImage("/h_downRightfire.png");// Down+Front Shooting
           image[7]=Image.createImage("/h_upRightfire.png");// Up+Front Shooting
           image[9]=Image.createImage("/h_crouch.png");//Crouch
		}
		catch(Exception e){}
	}
	
	
	
	
	/**
	 * Switches to the next weapon that still has ammunition
	 */
	public void setWeapon()
	{
		// The cycle order is basic, arrow, spear, gola, skipping empty weapons; e.g. arrows 5,
		// spears 0, gola 2 gives 0 -> 1 -> 3 -> 0.
		try
		{
		   // With no ammunition of any kind, the only choice is the basic attack.
		   if(canvas.arrowCount<=0&&canvas.spearCount<=0&&canvas.golaCount<=0)
		   {
			   weapon=0;
			   action=Hero.STAND;
			   return;
		   }
		   
		   switch(weapon)
		   {
		   
		     case 0: 	//basic attack
		    	 					if(canvas.arrowCount>0)
		     						{
		     						   weapon=1;
		     						   action=Hero.STAND;
		     						}
		     						else
		     						if(canvas.spearCount>0)
		     						{
		     							weapon=2;
		     							action=Hero.STAND;
		     						}
		     						else
		     						{
		     							// Reached only when arrows and spears are empty, so the
		     							// first check guarantees gola ammunition.
		     							weapon=3;
		     							action=Hero.STAND;
		     						}
		     						
		     		  			break;
		     
		     case 1:	//arrow
		    	 					if(canvas.spearCount>0)
		     						{
		     							weapon=2;
		     							action=Hero.STAND;
		     						}
		     						else
		     						if(canvas.golaCount>0)
		     						{
		     							weapon=3;
		     							action=Hero.STAND;
		     						}
		     						else
		     						{
		     							// Both later weapons are empty: wraps to the basic attack
		     							// even if arrows remain.
		     							weapon=0;
		     							action=Hero.STAND;
		     						}
		     						
		     				    break;
		     
		     case 2:	//spear
		    	 					if(canvas.golaCount>0)
		     						{
		     						   weapon=3;
		     						   action=Hero.STAND;
		     						}
		     						else
		     						{
		     							weapon=0;
		     							action=Hero.STAND;
		     						}
		     				
		     				  	break;
		     
		     case 3:	//gola
		    	 					// Gola is last in the cycle, so it returns to the basic
		    	 					// attack.
		    	 					weapon=0;
		     						action=Hero.STAND;
		     						
		   }
		   
		}catch(Exception e){}
		
		
	}
	
	/**
	 * Puts the hero in STAND for any weapon 0 to 3, whatever the weapon; other weapon values leave
	 * action unchanged. RUN, CROUCH, CROUCH_WALK and landing use it to end their state.
	 */
	public void setWeaponAction()
	{
		try
		{
		   
		   switch(weapon)
		   {
		   
		     case 0: 	action=Hero.STAND;
		     		  			break;
		     
		     case 1:	     	action=Hero.STAND;
		     				    break;
		     
		     case 2:	     	action=Hero.STAND;
		     				 	break;
		     
		     case 3:		   	action=Hero.STAND;
		    	 						    
		   }
		   
		}catch(Exception e){}
		
		
	}
	/**
	 * SetFirePositon
	 */
	public void setFirePos()
	{
		// Maps firePos to shot velocities, with y growing downward; e.g. firePos 2 facing left
		// gives x -10, y -15. Values outside 0..3 leave both velocities unchanged.
		try
		{
		   switch(firePos)
		   {
			  case 0: bulletXVel=(byte)(bulletSpeed*dir);      //Front Down
				  	   bulletYVel=bulletSpeed;
				  	   break;
			  case 1: bulletXVel=(byte)(bulletSpeed*dir);	    //Straight
				  	   bulletYVel=0;
				  	   break;
			  case 2: bulletXVel=(byte)((bulletSpeed-5)*dir);  //Front Up
				  	   bulletYVel=(byte)-bulletSpeed;
				  	   break;  
			  case 3: bulletXVel=0;                                  //Up
			  	   bulletYVel=(byte)-bulletSpeed;
			  	   break;  
		   }
		   
		}catch(Exception e){}
	    
	}
	
	public void setBulletType()
	{
	
		// Maps weapon to the element type of its shots; 38 and 39 are the types that the FIRE code
		// splits into three shots.
		switch(weapon)
		   {
		   
		     case 0: 	bulletType=0;
		     				
								break;
		     
		     case 1:	     	bulletType=37;
		     				    	break;
		     
		     case 2:	     	bulletType=38;
		     				 	break;
		     
		     case 3:		   	bulletType=39;
				    	
		   }
	}
	
	
	
	/**
	 * Spends one unit of the current weapon's ammunition per call and clamps at zero; weapon 0
	 * costs nothing. A three-way shot calls it once, so it costs one unit.
	 */
	public void setBulletCount()
	{
		
		try
		{
		   
			
		   switch(weapon)
		   {
		       case 1:	     	canvas.arrowCount--;
		   							if(canvas.arrowCount<=0)
		   								canvas.arrowCount=0;
		     				    	break;
		     
		       case 2:	    	canvas.spearCount--;
		   							if(canvas.spearCount<=0)
		   								canvas.spearCount=0;
		     				 		break;
		     
		       case 3:		   	canvas.golaCount--;
		   							if(canvas.golaCount<=0)
		   								canvas.golaCount=0;
				    	
		   }
		  
		   
		}catch(Exception e){}
		
		
	}
	
	
	
	
    /**
     * Starts the firing animation when the current weapon can shoot: weapon 0 always, the others
     * only with ammunition left. frame=-1 makes update() advance to 0 in this tick, and the FIRE
     * case of updateHero() spawns the shot on the next tick.
     */
    public void checkBullet()
		   {
		   	try
		   	{
			   switch(weapon)
			   {
			   
			     case 0: 		action=FIRE;
			     				    		frame=-1;
			     							break;
			     
			     case 1:	     		if(canvas.arrowCount>0)
			     				    		{
			     				    		   action=FIRE;
			     				    		   frame=-1;
			     				    		}  
			     				    		break;
			     
			     case 2:	     		if(canvas.spearCount>0)
		     								{
			     				    		   action=FIRE;
			     				    		   frame=-1;
		     								}
			     				 			break;
			     
			     case 3:		   			if(canvas.golaCount>0)
		     								{
			     				    		   action=FIRE;
			     				    		   frame=-1;
		     								}
					    	
			   }
			  
			}catch(Exception e){}
		}
    
	/**
	 * Reads keys and decides the next action, facing, aim and velocities; update() calls it first
	 * each tick and then animates the result. Each case handles one action, and the else-if chains
	 * act only on the first matching key.
	 */
	void updateHero()
		 {
		 		try
		 		{
                switch(action)
					{ 
						 
	                 
						 case Hero.STAND:
                                         // Jet mode wins over every key: taken when the ignited
                                         // jetpack is collected, or on levels 3 and 4 without
                                         // further conditions.
                                         if((canvas.jetPackCollected&&jetStart)||MyCanvas.gameLevel==3||MyCanvas.gameLevel==4)
                                         {
                                            frame=0; 
				                            actionFrmPtr = 0; 
				                            imageNo=0;
				                            action=JET; 
                                         }
                                          else 
                                          if(MyCanvas.haveKeyPressed(4))//right
                                          {
                                                dir=1;
                                   		 }else
                                   		 if(MyCanvas.haveKeyPressed(64))//left
                                   		 {
                                   			 dir=-1;
                                   		 }else
                                   		 if(MyCanvas.haveKeyHold(4))
                                   		 {	
                                   		     // The press checks come first and only turn the hero;
                                   		     // a held direction starts RUN, so a tap changes
                                   		     // facing without moving.
                                   		     action = RUN; 
                                   		     dir=1;
                                   		 }else
                                   		 if(MyCanvas.haveKeyHold(64))
								    	 {			                                              
                                   			 action = RUN; 
                                   			 dir=-1;
                                   		 }else
                                           if(MyCanvas.haveKeyPressed(32))//aim higher
                                           {
                                           	// Aim keys step firePos by one, clamped to 0..3, and
                                           	// refresh the shot velocities at once.
                                           	if(firePos<3)
                                           		firePos++;                                                 	
                                           	setFirePos();
                                           }else
                                           if(MyCanvas.haveKeyPressed(8))//aim lower
                                           {
                                        	    if(firePos>0)
                                               	 firePos--;                                                	
                                        	    setFirePos();                                              	
                                           }else                                         
                                           if(MyCanvas.haveKeyPressed(16))
                                           {
                                               action = CROUCH;
                                           }else                                               
                                        	if(MyCanvas.haveKeyPressed(1))//Key Jump 
								    	{
									    	// Standing jump: frame -1 so the first update() tick
									    	// shows frame 0 without rising; xVel is (24>>1)-4 = 8.
									    	action=JUMP;
									    	frame=-1;
									    	jumpCtr=0;
									    	jumpLimit=4;
									    	xVel=(24>>1)-4;
									    	JumpHtReached=false;
								    	}else
							            if(MyCanvas.haveKeyPressed(2))//long jump to the right
							            {
							            	// A long jump starts only when already facing its way;
							            	// otherwise the press just turns the hero, so a first
							            	// tap turns and a second one jumps.
							            	if(dir==1)
							            	{
							            	action=LONG_JUMP;     
							    	    	frame=-1;
									    	jumpCtr=0;
									    	jumpLimit=6;
									    	JumpHtReached=false;     	
									    	// Facing is set from key 2: 1 if it is pressed, -1
									    	// otherwise.
									    	if(MyCanvas.haveKeyPressed(2))
									    		dir=1;
									    	else
									    		dir=-1;
									    	xVel=(24>>1)-4;
							            	}
							            	else
							            	{
							            	dir=1;
							            	}
							   }else
							        if(MyCanvas.haveKeyPressed(128))//long jump to the left
							        {
							        
							        	// Mirror of the key-2 case, for the left.
							        	if(dir==-1)
								    	{
								    		action=LONG_JUMP;     
								    		frame=-1;
								    		jumpCtr=0;
								    		jumpLimit=6;
								    		JumpHtReached=false;     
								    		if(MyCanvas.haveKeyPressed(2))
								    			dir=1;
								    		else
								    			dir=-1;
								    		xVel=(24>>1)-4;    
								    	}	
							        		else
							        		{			                                              
                                    			 dir=-1;
							        		}
							            }
							            else
							            if(MyCanvas.haveKeyPressed(2048))//switch weapon
							            {
							            	// A weapon change is followed by setBulletType() so
							            	// that the next shot uses the new type.
							            	setWeapon();
							            	setBulletType();
							            }
							            else
							            {
							            	// Reached only with none of the keys above pressed, so
							            	// from STAND a fire key is ignored while moving,
							            	// aiming or jumping; velocities are refreshed before
							            	// checkBullet().
							            	setFirePos();
							            
							            	if(MyCanvas.haveKeyPressed(256)||MyCanvas.haveKeyHold(256))//fire
							            		checkBullet();
							            }
							            break;

						  case Hero.RUN:
						                // Resets action to STAND first; the held-key checks below
						                // restore RUN, so the hero stops as soon as no direction
						                // or long-jump key is held.
						                setWeaponAction();
	                                    // On releasing a direction the frame is reset: 0 with the
	                                    // basic attack, 1 otherwise.
	                                    if(MyCanvas.haveKeyReleased(4)||MyCanvas.haveKeyReleased(64)||MyCanvas.haveKeyReleased(2)||MyCanvas.haveKeyReleased(128))
	                                    {
	                                       if(weapon==0) 
					                       {
					                           setWeaponAction();//Set Default Attack
					                     	   frame=0;	                            	
				                           }
				                           else
				                           {
					                           setWeaponAction();//Set Current Attack
					                     	   frame=1;	                        	
				                           }
					                           frameCtr=0;
	                                    }

							            if(MyCanvas.haveKeyHold(4))
							            {
							                 action = RUN; 
							           	     dir=1;                                                    
							            }else
							            if(MyCanvas.haveKeyHold(64))
							            {
							               action = RUN; 
							        	   dir=-1;
							            }else                                           
							            if(MyCanvas.haveKeyPressed(16))
										{
										    action = CROUCH;
									    }else
									    if(MyCanvas.haveKeyHold(2))
									    {
									    	// Held long-jump keys also run: right for key 2, left
									    	// for key 128.
									    	action = RUN;
									    	dir=1;
									    }else
									    if(MyCanvas.haveKeyHold(128))
									    {
									    	action = RUN;
									    	dir=-1;
									    }
									    
								    	// Jumping from RUN always gives a LONG_JUMP with 6 rise
								    	// steps.
								    	if(MyCanvas.haveKeyPressed(1))//Key Jump 
								    	{
								    	    action=LONG_JUMP;
								    		frame=-1;
								    		jumpCtr=0;
								    		jumpLimit=6;
								    		JumpHtReached=false;
								    		xVel=(24>>1)-4;
								    	}
								    	break;

						 case Hero.JUMP:
				           		 	 // Holding jump during the ascent adds one rise step, capped
				           		 	 // at 5, so a held jump climbs 5*8 = 40 instead of 32.
				           		 	 if((MyCanvas.haveKeyHold(1) )&&jumpLimit<5)
				 			     	 	jumpLimit++;
				 					
				 			     	 // Airborne shot: once per jump while fireArrow is false, and
				 			     	 // only for weapon 0 or when the ammo count picked by the
				 			     	 // nested conditional is positive.
				 			     	 if(MyCanvas.haveKeyPressed(256)&&!fireArrow&&(weapon==0||(weapon==1?canvas.arrowCount:weapon==2?canvas.spearCount:canvas.golaCount)>0))
				 						{
				 			     		fireArrow=true;
				 						frame=-1;
				 						// Clip group 7 starts at framePos[7] = 44, so frames 0..4
				 						// of the shooting climb use clips 44..48; single shots fly
				 						// level.
				 						actionFrmPtr=7;
				 						bulletXVel=(byte)(bulletSpeed*dir);
				 					    bulletYVel=0;
				 						}
					 	        	break;
					 	        	
						 case Hero.FALL:
							 		// A collected, ignited jetpack turns a fall into jet flight.
							 		if(canvas.jetPackCollected&&jetStart)
							 		{
							 			action=JET;
							 			break;
							 		}
							 		// Steering is recomputed each tick: xVel is 6 while a right
							 		// key (4 or 2) or a left key (64 or 128) is held, and 0
							 		// otherwise.
							 		xVel=0;
							 		if(MyCanvas.haveKeyHold(4)||MyCanvas.haveKeyHold(2))
							 		{
							 			dir=1;
							 			xVel=6;
							 		}else
							 		if(MyCanvas.haveKeyHold(64)||MyCanvas.haveKeyHold(128))
							 		{
							 			dir=-1;
							 			xVel=6;
							 		}
							 		break;
						
						 case Hero.CROUCH:
						  			
                                         // The jump key stands up from a crouch via
                                         // setWeaponAction().
                                         if(MyCanvas.haveKeyPressed(1))//Key Jump 
								    	 {
                                            if(weapon==0)
                                   		    {                                   		    
                                   		 	   setWeaponAction();
                                   			   frame=0;                              		 	   
                                   		    }
                                   		    else
                                   		    {
                                   			   setWeaponAction();
                                   			   frame=1;                                   			   
                                   		    }	
                                   		    frameCtr=0;
								    	 }else
								         if(MyCanvas.haveKeyPressed(64))
							            {
								        	 	// Pressing toward the facing side starts
								        	 	// CROUCH_WALK; pressing the other side only turns.
								        	 	if(dir==-1)
								        	 	action=CROUCH_WALK;
								        	 	else
                                      			 dir=-1;
							            }else
									     if(MyCanvas.haveKeyPressed(4))
									     {
                                               if(dir==1)
                                            	   action=CROUCH_WALK;
                                            	else
                                                   dir=1;
                                    		 }
									     
                                        // Crouched shots are level: x is +15 or -15 by facing, y
                                        // is 0.
                                        if(dir>=0)
							        	 {
                                            bulletXVel=bulletSpeed;
                                            bulletYVel=0;                                            
							             }								    
								         else
                                         {
                                            bulletXVel=(byte)-bulletSpeed;
                                            bulletYVel=0;
									     }				  				 					 					
								         break;
								         
						 case Hero.FIRE:
							 		// Firing with the jetpack keeps flight control: on levels 3
							 		// and 4, holding jump with fuel climbs, and anything else sets
							 		// yVel to -1.
							 		if(canvas.jetPackCollected)
							 		{
							 			if(MyCanvas.gameLevel==3||MyCanvas.gameLevel==4)
							 			{
							 				if((MyCanvas.haveKeyPressed(1)||MyCanvas.haveKeyHold(1))&&canvas.fuelPower>0)
							 				{
							 					canvas.fuelPower--;
							 					// Climb rises by 4 on every other thrust tick; e.g.
							 					// from -1 with waitCtr 0 it goes 3, 3, 7, 7, 11,
							 					// then 8.
							 					if(yVel>=8)
							 					{
							 						yVel=8;
							 						waitCtr=0;
							 					}
							 					else
							 					{
							 						if(waitCtr%2==0)
							 							yVel+=4;
							 						waitCtr++;
							 					}
							 				}
							 				else
							 					yVel=-1;
							 			}
							 			
							 			// Moves by xVel: 5 when the shot started in JET, 0 when it
							 			// started from STAND.
							 			if(MyCanvas.haveKeyPressed(64)||MyCanvas.haveKeyHold(64))
							 			{
							 				xPosition-=xVel;
							 				dir=-1;
							 			}else
							 			if(MyCanvas.haveKeyPressed(4)||MyCanvas.haveKeyHold(4))
							 			{
							 				xPosition+=xVel;
							 				dir=1;
							 			}
							 		}
							 		
							 		if(MyCanvas.haveKeyPressed(32))
							 		{
							 			if(firePos<3)
							 				firePos++;
							 			setFirePos();
							 		}else
							 		if(MyCanvas.haveKeyPressed(8))
							 		{
							 			if(firePos>0)
							 				firePos--;
							 			setFirePos();
							 		}
							 		// setFirePos() runs every tick, so the velocities follow
							 		// firePos even when no aim key was pressed.
							 		setFirePos();
							 		
							 		// Each aim spawns at its own muzzle offset and only on one
							 		// frame of the animation, so one fire costs one ammo unit.
							 		switch(firePos)
							 		{
							 			case 0:
							 				// frame 0 is seen here once: checkBullet() set -1,
							 				// update() raised it to 0, and this runs on the
							 				// following tick.
							 				if(frame==0)
							 				{
							 					// True for types 38 and 39, the spear and the gola;
							 					// basic and arrow shots stay single.
							 					if(bulletType!=0&&bulletType!=37)//three way shot
							 					{
							 						// * binds before >>, so each velocity is
							 						// (24*cos(a))>>9, and the x part is then multiplied
							 						// by dir; y stays positive for this downward aim at
							 						// 30, 40 and 50.
							 						canvas.addTopLayerElement(new Elements(xPosition+(dir==1? 30: -30), yPosition+20, 3, 3,(24*MyCanvas.cos(30)>>9)*dir,24*MyCanvas.sin(30)>>9,false,bulletType,0,0,canvas));
							 						canvas.addTopLayerElement(new Elements(xPosition+(dir==1? 30: -30), yPosition+20, 3, 3,(24*MyCanvas.cos(40)>>9)*dir,24*MyCanvas.sin(40)>>9,false,bulletType,0,0,canvas));
							 						canvas.addTopLayerElement(new Elements(xPosition+(dir==1? 30: -30), yPosition+20, 3, 3,(24*MyCanvas.cos(50)>>9)*dir,24*MyCanvas.sin(50)>>9,false,bulletType,0,0,canvas));
							 					}
							 					else
							 						canvas.addTopLayerElement(new Elements(xPosition+(dir==1? 30: -20), yPosition+20, 3, 3,bulletXVel,bulletYVel,false,bulletType,0,0,canvas));
							 					// Charged once, whether one shot or three were
							 					// spawned.
							 					setBulletCount();
							 				}
							 				break;
							 			case 1:
							 				if(frame==0)
							 				{
							 					if(bulletType!=0&&bulletType!=37)
							 					{
							 						// Straight aim fans across the level line: y is
							 						// negated for the first 20, zero for 0, and positive
							 						// for the second 20.
							 						canvas.addTopLayerElement(new Elements(xPosition+(dir==1? 25: -10), yPosition+11, 3, 3,(24*MyCanvas.cos(20)>>9)*dir,-(24*MyCanvas.sin(20)>>9),false,bulletType,0,0,canvas));
							 						canvas.addTopLayerElement(new Elements(xPosition+(dir==1? 25: -10), yPosition+11, 3, 3,(24*MyCanvas.cos(0)>>9)*dir,-(24*MyCanvas.sin(0)>>9),false,bulletType,0,0,canvas));
							 						canvas.addTopLayerElement(new Elements(xPosition+(dir==1? 25: -10), yPosition+11, 3, 3,(24*MyCanvas.cos(20)>>9)*dir,24*MyCanvas.sin(20)>>9,false,bulletType,0,0,canvas));
							 					}
							 					else
							 						canvas.addTopLayerElement(new Elements(xPosition+(dir==1? 25: -10), yPosition+11, 3, 3,bulletXVel,bulletYVel,false,bulletType,0,0,canvas));
							 					setBulletCount();
							 				}
							 				break;
							 			case 2:
							 				if(frame==0)
							 				{
							 					if(bulletType!=0&&bulletType!=37)
							 					{
							 						// The left-facing offset depends on width: with
							 						// width 30 it is -26, mirroring the +26 used when
							 						// facing right.
							 						canvas.addTopLayerElement(new Elements(xPosition+(dir==1? 26: -width+4), yPosition-7, 3, 3,(24*MyCanvas.cos(30)>>9)*dir,-(24*MyCanvas.sin(30)>>9),false,bulletType,0,0,canvas));
							 						canvas.addTopLayerElement(new Elements(xPosition+(dir==1? 26: -width+4), yPosition-7, 3, 3,(24*MyCanvas.cos(40)>>9)*dir,-(24*MyCanvas.sin(40)>>9),false,bulletType,0,0,canvas));
							 						canvas.addTopLayerElement(new Elements(xPosition+(dir==1? 26: -width+4), yPosition-7, 3, 3,(24*MyCanvas.cos(50)>>9)*dir,-(24*MyCanvas.sin(50)>>9),false,bulletType,0,0,canvas));
							 					}
							 					else
							 						canvas.addTopLayerElement(new Elements(xPosition+(dir==1? 26: -width+4), yPosition, 3, 3,bulletXVel,bulletYVel,false,bulletType,0,0,canvas));
							 					setBulletCount();
							 				}
							 				break;
							 			case 3:
							 				// Upward aim spawns at frame 3, the first frame drawn
							 				// from the up-shooting sheet (imageNo 3 covers frames
							 				// 3..7).
							 				if(frame==3)
							 				{
							 					if(bulletType!=0&&bulletType!=37)
							 					{
							 						canvas.addTopLayerElement(new Elements(xPosition+(dir==1? 5: 6), yPosition-20, 3, 3,-(24*MyCanvas.cos(100)>>9)*dir,-(24*MyCanvas.sin(110)>>9),false,bulletType,0,0,canvas));
							 						canvas.addTopLayerElement(new Elements(xPosition+(dir==1? 5: 6), yPosition-20, 3, 3,(24*MyCanvas.cos(90)>>9)*dir,-(24*MyCanvas.sin(90)>>9),false,bulletType,0,0,canvas));
							 						canvas.addTopLayerElement(new Elements(xPosition+(dir==1? 5: 6), yPosition-20, 3, 3,(24*MyCanvas.cos(100)>>9)*dir,-(24*MyCanvas.sin(110)>>9),false,bulletType,0,0,canvas));
							 					}
							 					else
							 						canvas.addTopLayerElement(new Elements(xPosition+(dir==1? 5: 6), yPosition-30, 3, 3,bulletXVel,bulletYVel,false,bulletType,0,0,canvas));
							 					setBulletCount();
							 				}
							 				break;
							 		}
							 		break;
							 		
						 case Hero.LONG_JUMP:
							 		// Held jump or long-jump keys add a rise step only while
							 		// jumpLimit is below 4.
							 		if((MyCanvas.haveKeyHold(1)||MyCanvas.haveKeyHold(2)||MyCanvas.haveKeyHold(128))&&jumpLimit<4)
							 			jumpLimit++;
							 		break;
							 		
				 	case Hero.JET:
				 		// Jet flight steps 5 sideways per tick.
				 		xVel=5;
				                             // jetframe advances every second tick, cycling 0-1
				                             // while yVel is above 5 and 2-3 otherwise.
				                             if(yVel>5)
                                             {
                                               if(jetWaitCtr>0)
                                               {
                                                 jetframe++;
                                                 jetWaitCtr=0;
                                               }
                                               else
                                               jetWaitCtr++;
                                               
                                               if(jetframe>1)
                                                jetframe=0;
                                             }
                                             else
                                             {  
                                               if(jetWaitCtr>0)
                                               {
                                                 jetframe++;
                                                 jetWaitCtr=0;
                                               }
                                               else
                                               jetWaitCtr++;
                                               
                                               if(jetframe>3)
                                                jetframe=2;
                                             } 
                                             
                                             // Before ignition the hero hovers: yVel 0, or 1 when
                                             // canvas.showSun is set.
                                             if(!jetStart)
                                             yVel=0;
                                             // Ignition by the jump key is unavailable on levels 2
                                             // and 5; it starts at the full climb speed of 8.
                                             if(!jetStart&&(MyCanvas.gameLevel!=2&&MyCanvas.gameLevel!=5))
                                             if(MyCanvas.haveKeyPressed(1))
                                             {
                                               jetStart=true;
                                               yVel=8;
                                             }	
                                             
                                             if(canvas.showSun&&!jetStart)
                                              yVel=1;
                                             			                                             
				                             // Thrust spends one fuel per tick and adds 4 until
				                             // yVel reaches 8; on level 2 it works without fuel.
				                             if(jetStart)
				                             if((MyCanvas.haveKeyPressed(1)||MyCanvas.haveKeyHold(1))&&(canvas.fuelPower>0||MyCanvas.gameLevel==2))
					                           {
					                                waitCtr=0;
						                            canvas.fuelPower--;	                                                            

						                             if(yVel>=8)
						                             {
						                             yVel=8;
					     	                         waitCtr=0;
						                             }
						                             else                                              
						                             yVel+= 4;
					                           }
				                                 else
				                                 if(MyCanvas.gameLevel==4)
				                                 {
				                                   // Level 4 sink: after release waitCtr counts 1, 2, 3
				                                   // at yVel -1, then from the fourth tick yVel is -2,
				                                   // with waitCtr held at 3 so it stays there.
				                                   waitCtr++;
				                                   if(waitCtr>3)
				                                   {
				                                   yVel=-2;
				                                   waitCtr=3;
				                                   }
				                                   else
				                                   yVel=-1;
				                                   
				                                 }
				                                 else
					                             yVel=-1; 
						                         
						                      // Sideways flight takes priority; aim, weapon switch
						                      // and fire are checked only when no left or right
						                      // key is active.
						                      if(jetStart&&(MyCanvas.haveKeyPressed(64)||MyCanvas.haveKeyHold(64)))
				                             {
				            			 			 xPosition-= xVel;
				            			 			 dir=-1;                                              
							                 }else
							                 if(jetStart&&(MyCanvas.haveKeyPressed(4)||MyCanvas.haveKeyHold(4)))
							                 {
							                      xPosition+=xVel;
							            	      dir=1;                                              
							                 } 				
				                             else								   		
								    	     if(MyCanvas.haveKeyPressed(32))
							                 {
											    	if(firePos<3)
                                                     firePos++;
                                                    setFirePos();                                               	
											 }else
											 if(MyCanvas.haveKeyPressed(8))
										     {
										        if(firePos>0)
    									  	   firePos--;	               
    											setFirePos();	                
										     }
                                              else                                         
                                              if(MyCanvas.haveKeyPressed(2048))
                                              {
                                                // Same switch pair as in STAND.
                                                setWeapon();                                   
                                                setBulletType();
                                              }else
                                              {
                                                setFirePos();                                   
                                                
                                                if(MyCanvas.haveKeyPressed(256)||MyCanvas.haveKeyHold(256))	
				                                 checkBullet();
                                              }
						         	break;
						         	
		 		                         	default:

						            }	

				}catch(Exception e){}
			}
	
	public byte swordLockCtr=10;
	/**
	 * Per-tick step: runs updateHero(), sets facing and the screen position, advances the chosen
	 * action's animation and movement, then derives framePtr and applies hit damage. Any exception
	 * skips the rest of the tick.
	 */
	void update()
		 {
			    try
			    {
				    updateHero();
				    // Screen x keeps the hero centred: facing right, the sprite is placed width to
				    // the left of centre; e.g. canvasWidth 240 and width 30 give 90 facing right
				    // and 120 facing left. Level 4 also centres vertically.
				    if(MyCanvas.gameLevel!=4)
				    {	
					  if(dir==1)
					  {
						  imageRotation=0;    
							  canvas.HeroXposOnScr = (MyCanvas.canvasWidth>>1) - width;
					  }	
					  else
					  {  
						  imageRotation=2;
						  canvas.HeroXposOnScr = MyCanvas.canvasWidth >> 1;  
					  }
				    }
				    else
				    if(dir==1)
				    {
					  imageRotation=0;    
						  canvas.HeroXposOnScr = (MyCanvas.canvasWidth>>1) - width;
						  canvas.HeroYposOnScr=MyCanvas.canvasHeight>>1; 
				    }	
				    else
				    {  
					  imageRotation=2;
						  canvas.HeroXposOnScr = MyCanvas.canvasWidth >> 1;
						  canvas.HeroYposOnScr=MyCanvas.canvasHeight>>1;   
				    }	
                 
						 switch(action)
						 {
				    	   case Hero.STAND:
				    		   				// Marks that STAND was reached.
				    		   				receiveKeypressed=true;
				    		   				
				    		   				// update() enters JET only when the jetpack is
				    		   				// collected and either ignited or on level 3 or 4.
				    		   				if(canvas.jetPackCollected&&(jetStart||MyCanvas.gameLevel==3||MyCanvas.gameLevel==4))
	                                         {
	                                            frame=0; 
					                            actionFrmPtr = 0; 
					                            imageNo=0;
					                            action=JET; 
					                            break;
	                                         }
                                              setWeaponAction();
				    		   				 xVel=0;				    		   				  
				    		   				 actionFrmPtr = 0;
				    		   				 // frameCtr slows the idle cycle: frame advances every
				    		   				 // second tick and wraps after 2, using clips 0..2.
				    		   				 frameCtr+=1;
				    		   				 if(frameCtr>1)
				    		   				 {				    		   				 	
				    		   					frame+=1;
				    		   					frameCtr=0;
				    		   				 }
				    		   				 
				    		   				 imageNo=0;
				    		   				 
				    		   				 if(frame>2)
					    		   				frame=0;
				    		   				 
				    		   				 // Losing ground contact switches to FALL, showing
				    		   				 // jump clip framePos[3]+2 = 17 from image 1.
				    		   				 if(!MyCanvas.isGroundTouched)//Change STAND Image to FALL Image
					    		   				 	{	   	 									    		   				 		
								   			  	   	imageNo=1;
								   			   		frame=2;
								   			   		action=FALL;
								   	 				actionFrmPtr=3;
								   			    }
				    		  	 		break;
				    		 
				    	   case Hero.RUN:
                                      
                                      imageNo=0;
						              actionFrmPtr = 1;

				    				  // The run cycles frames 0..5, clips 3..8, moving 6 per tick
				    				  // in the facing direction.
				    				  frame+=1;                     
					
							      if(frame>5)
							    	    frame=0;
								   		    xPosition+=6*dir;
								   	
								   	if(!MyCanvas.isGroundTouched)
							   		{
								   				imageNo=1;
								   				frame=2;
								   				action=FALL;
								   				actionFrmPtr=3;
								   		}
				                break;
									   		
					 case Hero.JUMP:
								   		// Shooting climb: five ticks (frame -1 up to 4), each
								   		// rising 24>>3 = 3, so 15 in all, then FALL.
								   		if(fireArrow)
							   		     {
										    imageNo=1;
											
											if(frame<4)	
											{											
											 frame+=1;
											 yPosition-= 24>>3;            
							                 jumpCtr+=1;
											 // The shot spawns at frame 2 and takes its type
											 // directly from weapon, so the type is current even
											 // without setBulletType().
											 if(frame==2)
						  			  		{	 
							                 switch(weapon)
						   				     {		   
						   				     	case 0: bulletType=0;break;		     
						   				     	case 1:	     bulletType=37;break;				     
						   				     	case 2:	     bulletType=38;break;				     
				     							case 3:		   	bulletType=39;break;											    	
						   				     }
											 
							                 if((bulletType==0)||(bulletType==37))
							             	 {
											 canvas.addTopLayerElement(new Elements(xPosition+(dir==1? 25: -10), yPosition+11, 3, 3,bulletXVel,bulletYVel,false,bulletType,0,0,canvas));			    			                    			                                                  	 
							        	 	 }
											 else
							            	 {//three way shot
							            	 canvas.addTopLayerElement(new Elements(xPosition+(dir==1? 25: -10), yPosition+11, 3, 3,(24*MyCanvas.cos(20)>>9)*dir,-(24*MyCanvas.sin(20)>>9),false,bulletType,0,0,canvas));			    			                    			    
							            	 canvas.addTopLayerElement(new Elements(xPosition+(dir==1? 25: -10), yPosition+11, 3, 3,(24*MyCanvas.cos(0)>>9)*dir,-(24*MyCanvas.sin(0)>>9),false,bulletType,0,0,canvas));			    			                    			                                                  	 
							            	 canvas.addTopLayerElement(new Elements(xPosition+(dir==1? 25: -10), yPosition+11, 3, 3,(24*MyCanvas.cos(20)>>9)*dir,(24*MyCanvas.sin(20)>>9),false,bulletType,0,0,canvas));			    			                    			                                                  	 											 
							            	 }
											 
							                 // One ammo unit per airborne shot, single or triple.
							                 setBulletCount();														 			                                             
										 }
										}
							            else
							            {
							            	fireArrow=false;
							            	JumpHtReached=true;
							            	action=FALL;        							                
							            }
							        }
							        else
                                     { 
							          imageNo=1;
							          actionFrmPtr = 3;
								   													 	
											// After the peak: airborne goes to FALL; grounded also
											// goes to FALL but drops 24>>1 = 12.
											if( JumpHtReached&&!MyCanvas.isGroundTouched)
											{
							            	if(frame<3)	
											 frame+=1;
									 		action=FALL;
											}
											else
											if( JumpHtReached&&MyCanvas.isGroundTouched)
											{
											frame=2;
										 	action=FALL;
										 	yPosition+= (24>>1);
                                     	     }
                                             else        					                         
					                         if(jumpCtr<jumpLimit)
					                         {
									        	 // Rising: the first tick only moves frame from -1 to
									        	 // 0; later ticks rise (24>>1)-4 = 8 and count a
									        	 // step, so jumpLimit 4 climbs 32.
									        	 if(frame<1)
									        	 frame+=1;
									        	 
									        	 if(frame!=0)
									        	 {
													 yPosition-=(24>>1) -4;
													 jumpCtr++;  
									        	 }

										        if(jumpCtr>=jumpLimit)
									         	JumpHtReached=true;
                                             }
                                     }
				      		        	break;

					 case Hero.DIE:
	                                     // Dying: yVel is 1 after ignition and 0 otherwise, for
	                                     // draw()'s jet branch; frame advances every third tick
	                                     // through die clips 59..66.
	                                     if(jetStart)
	                                         yVel=1;
	                                     else
	                                         yVel=0;
	                                     imageNo=5;
                                     	actionFrmPtr = 10;
				   					
				   					 if(frameCtr<2)
				   					 frameCtr++;
				   					 else
				   					 {
				   						 frame++;
				   					   frameCtr=0;
				   					 }
				   					 
								// At the last die clip the frame is pinned to 7 and the game-over
								// page and its shutter are set; this repeats every third tick.
								if(frame>7)
								{
									frame=7;
									canvas.currPage=9;//game over page
									canvas.shutterY=0;
									canvas.shutterMaxY=24*2;
								}
								break;
					                       
						 case Hero.FALL:
						 				// A dead hero drops 12 per tick in the first die clip
						 				// until it touches ground, then DIE plays.
						 				if(isDead)
	                                     {
						 				    imageNo=5;
					   						actionFrmPtr = 10;
					   						frame=0;
					   						yPosition+= (24>>1);
					   						
					   						if(MyCanvas.isGroundTouched)
					   						{
					   							action=DIE;
					   						}			   				 
					   						
	                                     }
	                                     else
	                                    {
	                                      actionFrmPtr = 3;
						                
								   			  			// Landing counts grounded ticks in frameCtr, which
								   			  			// airborne ticks reset to 0, and stands at the third
								   			  			// while frame is 2, showing stand clip 2 meanwhile.
								   			  			if(MyCanvas.isGroundTouched)
								   			 	{	
								   			 		frameCtr+=1;
								   			 		if(frame==2&&frameCtr>=3)
								   			 		{
										   	    JumpHtReached=false;
										   	    xVel=0;
										   	    frame=2;		
								   			    imageNo=0;
										   	    action=STAND;
								   			    actionFrmPtr = 0;
										   	    
										   	    if(weapon==0)
					                   		    {						                                   		 		
						                                   	setWeaponAction();
						                                   	frame=2;
							   	  						actionFrmPtr = 0;
							   	  						imageNo=0;
					                   		     }
			                                   		    else
			                                   		    {
			                                   			   setWeaponAction();
			                                   			   frame=2;
							   	  						actionFrmPtr = 0;
							   	  						imageNo=0;
			                                   		    }	
			                                   		    frameCtr=0;
								   			 		}
								   			 		else
								   			 		{
								   			 			imageNo=0;
								   			 			actionFrmPtr = 0;
								   			 			frame=2;
								   			 		}
										   	}else
								   			{
		                              				// An airborne fall steps xVel sideways and 8 down
		                              				// per tick, with frame climbing to 2 and staying
		                              				// there.
		                              				xPosition+=xVel*dir;
						   							frameCtr=0;
						   							actionFrmPtr = 3;				
						   							imageNo=1;
							   			 			if(frame<2)				
						   				       			frame++;
						   				  	   		else
						   				       			frame=2;
						   				  	   		yPosition+=(24>>1)-4;
							   			     }
	                                     }
				      			      break;	
				      			    
				     // The crouch is a single still clip, 54.
				     case Hero.CROUCH:
				    	 			imageNo=9;
					                actionFrmPtr = 9;
					                frame=0;
					                if(!MyCanvas.isGroundTouched)
					                {
					                	imageNo=1;
					                	frame=2;
					                	action=FALL;
					                	actionFrmPtr=3;
					                }
			                    break;

					 case Hero.FIRE:  		
						 			    
										    // Each aim plays its own clip group and returns to
										    // STAND after its last frame: firePos 0 uses group 6
										    // frames 0..4, 1 group 2 frames 0..5, 2 group 5 frames
										    // 0..5, 3 group 4 frames 0..10.
										    switch(firePos)
										    {
										     case 0: actionFrmPtr=6;
										     		 imageNo=6;
										     		 frame+=1;
										     		 if(frame>4)
										     		 {
										     			actionFrmPtr=0;
										     			imageNo=0;
										    		    frame=0;
										    		    action=STAND;	
										     		 }
										     		 
										    break;
										     
										     case 1: actionFrmPtr=2;
									    		    imageNo=4;
									    		    frame+=1;
										    		    if(frame>5)
										    		    {
										    		        actionFrmPtr=0;
										    		        imageNo=0;
									    		        	frame=0;                            
									    		        	action=STAND;							    		        	
										    		    }
										    break;
										     
										     case 2: actionFrmPtr=5;
										    		 imageNo=7;
										    		 frame+=1;
											    		 if(frame>5)
											    		 {
											    			actionFrmPtr=0;
											    			imageNo=0;
											    			frame=0;	
											    			action=STAND;									    			
											    		 }
											    		 
											    break;
												    	     
										     case 3: actionFrmPtr=4;
										    		 frame+=1;
										    		 // Up-fire switches between two sheets: image 3 for
										    		 // frames 3..7 and image 2 for the raise and lower
										    		 // frames.
										    		 if(frame>=3&&frame<=7)
										    		 {
										    		  imageNo=3;	 
									    		     }
									    		     else
									    		     {
									    			  imageNo=2;	 										    			 
									    		     }
											    		 if(frame>10)
											    		 {
											    			actionFrmPtr=0;
											    			imageNo=0;
											    		    frame=0;			
											    		    action=STAND;
											    		 }
											    break;													    
										    }										    
										    
											// With the jetpack, a shot can end in the air without
											// falling.
											if(!MyCanvas.isGroundTouched&&!canvas.jetPackCollected)
									   		{
									   			imageNo=1;
									   			frame=2;
									   			action=FALL;
									   			actionFrmPtr=3;
									   		}
				                       break;
			    
			    case Hero.LONG_JUMP:
				     
				                // Long-jump shot: the same 3-per-tick climb as JUMP's, spawning
				                // one shot at frame 2 at xPosition with the current bulletType.
				                if(fireArrow)
						   		{
							    	imageNo=1;
									
									if(frame<4)	
									{											
									 frame+=1;
									 yPosition-= 24>>3;
					                 jumpCtr+=1;
									 if(frame==2)
						  			 {	 
							                 canvas.addTopLayerElement(new Elements(xPosition, yPosition+11, 3, 3,bulletXVel,bulletYVel,false,bulletType,0,0,canvas));
							                 setBulletCount();														 			                                             
										 }
										}
							            else
							            {
							            	fireArrow=false;
							            	JumpHtReached=true;
							            	action=FALL;        							                
							            }
						   		}else
							    {		 
									  imageNo=1;
									  actionFrmPtr = 3;
								      
								   	  // The long jump moves xVel = 8 sideways on every
								   	  // non-shooting tick, including the tick that switches to
								   	  // FALL.
								   	  xPosition+=xVel*dir;	    			                			    	 	
								    
											if( JumpHtReached&&!MyCanvas.isGroundTouched)
											{
							            	if(frame<2)	
											 frame+=1;
									 		action=FALL;
									 		yPosition+= (24>>1)-4;
											}
											else
											if( JumpHtReached&&MyCanvas.isGroundTouched)
											{
												frame=3;
												action=FALL;
												
												yPosition+= (24>>1)-4;
											}
                                             else        					                         
					                         if(jumpCtr<jumpLimit)
					                         {                                                     
									        	 // Unlike JUMP, every rising tick climbs 8, so
									        	 // jumpLimit 6 gives 48 up while travelling 8 per
									        	 // tick.
									        	 if(frame<=1)
									        	 frame+=1;
									        	 
									        	 yPosition-=( (24>>1)-4 );
                                     			 jumpCtr++; 								

										        if(jumpCtr>=jumpLimit)
									         	JumpHtReached=true;
                                             }
							            }	 
											
				      		        	break;
			    
				case Hero.CROUCH_WALK:
			    						// The jump key sets STAND, but a held direction below
			    						// switches back to CROUCH_WALK in the same tick.
			    						if(MyCanvas.haveKeyPressed(1))
		                             	{
		                             		if(weapon==0)
		                             		{
		                             		setWeaponAction();
		                             		frame=0;
		                             		}
		                             		else
		                             		{
		                             		setWeaponAction();
		                             		frame=1;	
		                             		}	
		                             	}
		                                if(MyCanvas.haveKeyHold(4))
		                                {
		                                       action = CROUCH_WALK; 
		                                 	   dir=1;
		                                }else
		                                if(MyCanvas.haveKeyHold(64))
		                                {
		                                       action = CROUCH_WALK; 
		                                       dir=-1;
		                                }	
		                                
		                                // Releasing left or right returns to CROUCH.
		                                if(MyCanvas.haveKeyReleased(64)||MyCanvas.haveKeyReleased(4))
		                                {
		                                	action=CROUCH;
		                                	frame=0;
		                                }
		                                
		                                // The crawl draws crouch clips 54..58 and creeps 24>>4 = 1
		                                // per tick, even on the tick its action changes.
		                                frameCtr=0;  
		                                imageNo=9;
		                                actionFrmPtr = 9;
							            frame+=1;                     

							            xPosition+=(24>>4)*dir;
							      	        	          
							            if(frame>=5)
							            	frame=0;

							            if(!MyCanvas.isGroundTouched)
								   		{
								   			imageNo=1;
								   			frame=2;
								   			action=FALL;
								   			actionFrmPtr=3;
								   		}
			                break;
			                
				// Jet flight draws stand clip 0 under the jetpack image.
				case Hero.JET:
									 imageNo=0;
	  	  							 actionFrmPtr = 0;
	  	  							 frame=0;	
				      		        	break;
				      		        	
				default:
						 }// end switch(action)
						
                        // e.g. RUN frame 4: framePos[1] = 3, so framePtr is 7, which draws clip
                        // 234,0,36,42 at offset 0,-1 when facing right.
                        framePtr = (byte)(framePos[actionFrmPtr]+frame);    
                        
                        // A hit costs 7 life on its first tick only, then lasts 16 ticks (counter
                        // 1..16), during which further hits cost nothing; draw() blinks on odd
                        // counts.
                        if(isHit)
                        {
                        	if(hitCounter==0)
                        	canvas.life-=7;
                        	hitCounter++;
                        	
                        	if(hitCounter>15)
                        	{
                        		isHit=false;
                        		hitCounter=0;
                        	}
                        	
                        }
			    }catch(Exception e){}
		 }
	
	/**
	 * Draws the current frame; call it after update() so that framePtr, imageNo and imageRotation
	 * match this tick.
	 */
	public void draw(Graphics g) 
    {

    	try
		 {      	
    		// Blinking: an odd hitCounter skips drawing, except while dying.
    		if((hitCounter%2)==0||(action==Hero.DIE))//blink while hit
    		{
    		// Jet mode applies vertical motion here rather than in update(), so the climb rate is
    		// per draw call.
    		if(canvas.jetPackCollected&&(jetStart||MyCanvas.gameLevel==3||MyCanvas.gameLevel==4))
                         {
                           yPosition-=yVel;
                           // Draws column jetframe of the five-column jetpack sheet, 7 left of
                           // xPosition facing right or 9 right facing left; it is hidden while
                           // dying.
                           if(action!=DIE)
                           g.drawRegion(MyCanvas.jetPackImg,((MyCanvas.jetPackImg.getWidth()/5))*jetframe,0 ,(MyCanvas.jetPackImg.getWidth()/5), (MyCanvas.jetPackImg.getHeight()), imageRotation, xPosition+(dir==1?-7:9), yPosition, 0);   
                           g.drawRegion(image[imageNo], heroClipping[framePtr*4],heroClipping[framePtr*4+1], heroClipping[framePtr*4+2], heroClipping[framePtr*4+3], imageRotation, xPosition+(dir==1? heroPlacingRt[framePtr*2] : heroPlacingLf[framePtr*2]) , yPosition+(dir==1? heroPlacingRt[framePtr*2+1] : heroPlacingLf[framePtr*2+1]), 0);
                           return;
                         }
    		
    		// On level 5 the enemy attack flags are cleared once waitCtr, which this also
    		// increments, passes 1.
    		if(MyCanvas.gameLevel==5&&(Enemy.isAttack1||Enemy.isAttack2)&&action!=DIE)
    	    {
	    		waitCtr++;
	    		if(waitCtr>1)
	    		{
	    			Enemy.isAttack1=false;
	    			Enemy.isAttack2=false;
	    			waitCtr=0;
	    		}
    	    }	
    	        
			// The source rectangle is the four heroClipping entries at framePtr*4, mirrored by
			// imageRotation and anchored top-left (anchor 0); e.g. framePtr 9 facing left draws
			// 0,0,51,39 at xPosition-31.
			g.drawRegion(image[imageNo], heroClipping[framePtr*4],heroClipping[framePtr*4+1], heroClipping[framePtr*4+2], heroClipping[framePtr*4+3], imageRotation, xPosition+(dir==1? heroPlacingRt[framePtr*2] : heroPlacingLf[framePtr*2]) , yPosition+(dir==1? heroPlacingRt[framePtr*2+1] : heroPlacingLf[framePtr*2+1]), 0);
    		}
		 
		 }catch(Exception e){}
		 
		

    }		
	
	 
	
	//clip rectangles (x,y,w,h) of all frames, grouped by the start frames in framePos
	public short heroClipping[]={
										  /**stand**/ 0,1,29,39, 29,1,30,39, 59,1,31,39,
										  /**run**/ 90,0,36,42, 126,0,36,42, 162,0,36,42, 198,0,36,42, 234,0,36,42, 270,0,36,42,
										  /**straight fire**/ 0,0,51,39, 51,0,51,39, 102,0,51,39, 153,0,51,39, 204,0,51,39, 255,0,51,39,
										  /**jump**/ 0,0,30,46, 30,0,30,45, 30,0,30,45, 30,0,30,45, 30,0,30,45, 0,0,30,46,
										  /**up fire**/ 0,1,32,39, 32,1,32,39, 64,0,26,40, 0,2,22,78, 22,2,22,78, 44,0,22,80, 66,28,22,52, 88,26,22,54, 64,0,26,40, 32,1,32,39, 0,1,32,39,
										  /**front up fire**/ 0,1,46,43, 46,0,46,44, 92,0,42,44, 132,7,36,37, 167,4,36,40, 203,7,35,37,
										  /**front down fire**/ 0,0,46,39, 46,0,48,39, 94,0,47,39, 141,0,34,39, 175,0,35,39, 209,0,34,39,
										  60,0,48,43, 108,3,50,39, 158,3,50,39, 208,2,35,40, 243,2,36,40,
										  279,0,22,52, 301,0,22,54, 323,0,22,54, 345,0,22,37, 367,0,22,36,
										  /**crouch**/ 0,0,32,24, 32,0,32,24, 64,0,32,24, 96,0,33,24, 129,0,33,24,
										  /**die**/ 0,0,32,36, 32,0,42,36, 74,2,47,34, 121,2,46,31, 167,4,46,26, 213,3,46,25, 259,5,44,26, 303,11,48,20
								};
	
 //first frame of each actionFrmPtr
 private byte framePos[] = {0,3,9,15,21,32,38,44,49,54,59};  
			
/**
 * Per-frame x,y draw offsets facing right, one pair per heroClipping clip in the same order (67
 * pairs); e.g. crouch clips sit at -4,15.
 */
private byte[] heroPlacingRt={0,0, 0,0, 0,0,
         0,-1, 0,-1, 0,-1, 0,-1, 0,-1, 0,-1,
         0,0, 0,0, 0,0, 0,0, 0,0, 0,0,
         0,-7, 0,-7, 0,-7, 0,-19, 0,-19, 0,-19,
         0,0, 0,0, 0,-1, 0,-39, 0,-39, 0,-41, 0,-13, 0,-15, 0,-1, 0,0, 0,0,
         0,-4, 0,-5, 0,-5, 0,2, 0,-1, 0,2,
         0,0, 0,0, 0,0, 0,0, 0,0, 0,0,
         0,0, 0,0, 0,0, 0,0, 0,0,
         0,0, 0,0, 0,0, 0,0, 0,0,
         -4,15, -4,15, -4,15, -4,15, -4,15,
         -8,5, -23,-2, -15,1, -15,7, -15,9, -14,8, -14,10, -17,16
};										
	/**
	 * Offsets facing left; x is mostly negative so that mirrored wide frames extend left of
	 * xPosition, e.g. -31 for the 51-wide straight-fire clips.
	 */
	private byte[] heroPlacingLf={-9,0, -10,0, -11,0,
        -10,1, -10,1, -10,1, -10,1, -10,1, -10,1,
        -31,0, -31,0, -31,0, -31,0, -31,0, -31,0,
        -12,-7, -12,-7, -12,-7, -12,-19, -12,-19, -12,-19,
        -12,0, -12,0, -6,-1, -2,-39, -2,-39, -2,-41, -2,-13, -2,-15, -6,-1, -12,0, -12,0,
        -26,-4, -26,-5, -25,-5, -10,2, -16,-1, -15,2,
        -26,0, -28,0, -27,0, -14,0, -15,0, -14,0,
        -30,0, -30,0, -30,0, -17,0, -18,0,
        -2,0, -2,0, -2,0, -2,0, -2,0,
        3,15, 3,15, 3,15, 3,15, 3,15,
        -4,5, 1,-2, -12,1, -11,7, -11,9, -12,8, -10,10, -11,16
};


}
