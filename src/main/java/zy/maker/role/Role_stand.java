/*
 * Runs one enemy figure: it draws the current sprite frame, takes damage from the player's shot by
 * body zone, and acts on its own timer. The constructor fixes the role's frame ranges and a
 * level-based hp, then NpcAI starts a TimerTask that every 30 ms runs a stand/walk/shoot state
 * machine, fires at the player and steps the death frames once hp falls to zero or below. update()
 * tests for hits, counts protection time and drives the sniped-kill overlay; paint() draws the
 * frame in plain, scope or zoom view. The timer thread writes freamID, hp, beHurted and pos_x
 * while those two methods read them.
 */
package zy.maker.role;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.beltenex.snipe.anzhi.MainView;
import com.beltenex.snipe.anzhi.R;
import com.beltenex.snipe.anzhi.Tools;

import java.util.TimerTask;

import zy.maker.Screen.GameScreen;
import zy.maker.data.GameData;
import zy.maker.data.MapData;
import zy.maker.data.PropsData;
import zy.maker.data.SoundPlayer;
import zy.maker.tx.FeaturesManager;

/**
 * Roles 0 to 3 share one frame layout: frames 0-1 loop while standing or waiting to shoot, frame 2
 * is held just before a shot, 3-8 loop while walking and 9-11 play on death.
 */
public class Role_stand extends Role {

	Rect aRect;
	/**
	 * Holds the role sprite sheets at the role index and the sniped-kill overlay pictures at 13,
	 * 14 and 15, so it needs at least 16 entries once beSniped can be set.
	 */
	Bitmap[] images;
	/**
	 * Chooses the sheet in images, the frame row in fream, the fire sound and the hit-zone branch
	 * in checkCollision; nothing after the constructor changes it.
	 */
	int mCurrentRole;
	
	int roleID;

	/**
	 * After the constructor only the timer task changes state, one step per 30 ms tick.
	 */
	public final int state_stand = 1;
	public final int state_move = 2;
	public final int state_shot = 3;


	/**
	 * dir goes back to dir_toward at the end of every walk, which makes the next move state choose
	 * a fresh direction before stepping.
	 */
	public final int dir_toward = 0;
	public final int dir_left = 1;
	public final int dir_right = 2;
	int dir;
	
	/**
	 * alreadyMove flips on each new walk, so walks alternate: first toward moveDirFirst, then back
	 * the other way, and the figure returns to its starting x after each pair of walks.
	 */
	boolean alreadyMove;
	float moveDirFirst;
	float distance;
	
	/**
	 * moveStepMax is the number of ticks per walk and moveStep counts them; a walk ends only when
	 * moveStep equals moveStepMax exactly.
	 */
	int moveStepMax ;
	int moveStep ;
	/**
	 * Pixels added to or taken from pos_x on each walking tick.
	 */
	public final float moveSpeed = 4;

	
	
	/**
	 * state_time counts standing ticks once the game has started; at 20 ticks, about 600 ms, the
	 * next state is rolled.
	 */
	int state_time;
	int state;

	/**
	 * Inclusive frame ranges into fream[mCurrentRole]; for a role the constructor switch does not
	 * cover they all stay 0.
	 */
	int freamID_stand;
	int freamID_standEnd;
	int freamID_moveStart;
	int freamID_moveEnd;
	int freamID_deadStart;
	int freamID_deadEnd;


	/**
	 * freamID is the frame drawn and hit-tested, frameTick counts ticks toward the next frame, and
	 * reverse mirrors the sprite, true while walking left.
	 */
	int freamID;
	int frameTick;
	boolean reverse;

	/**
	 * Sniped-kill overlay state: the angle keeps growing, the scale shrinks from 2 to 1,
	 * alpha_allkill_1 fades the inner image in and alpha_allkill_2 fades everything out after the
	 * kill.
	 */
	int angle_allkill;
	float scale_allkill;
	int alpha_allkill_1;
	int alpha_allkill_2;
	/**
	 * deadLater counts MEGA-tick steps spent on the last death frame of a sniped kill; paint hides
	 * the body once it is non-zero and the task ends the kill at 8.
	 */
	int deadLater;
	/**
	 * protectTime sums performTime while npcProtected is set and lifts the protection at 2500.
	 */
	int protectTime;

	int aiLevel;
	float roleScale;

	
	/**
	 * _whichRole picks both the sprite sheet in _im and the frame set in fream, so it must be
	 * 0..3: role 4 has a frame set but no frame ranges or hit zones, and the spawner never picks
	 * it. _moveDir must equal dir_left (1) or dir_right (2), or the enemy never walks. _dis sets
	 * how far each walk goes.
	 */
	public Role_stand(Bitmap[] _im,int _id,float _roleScale,float _x,float _y,int _whichRole,float _moveDir,float _dis) {
		
		roleID = _id;
		images = _im;
		pos_x = _x;
		pos_y = _y;
		mCurrentRole = _whichRole;
		roleScale = _roleScale;
		freamID = 0;
		frameTick = 0;
		reverse = false;
		angle_allkill = 0;
		scale_allkill = 2.0f;
		alpha_allkill_1 = 0;
		alpha_allkill_2 = 255;
		deadLater = 0;
		protectTime = 0;
		state = state_stand;
		aiLevel = 1;
		state_time = 0;
		dir = dir_toward;
		alreadyMove = false;
		moveDirFirst = _moveDir;
		distance = _dis;
		// Example: _dis 100 gives 100 / 5 = 20, then 20 / 4 = 5, so a walk lasts 5 * MEGA ticks at
		// 4 pixels each, 20 * MEGA pixels in all; _dis must give at least 1 here, since the cast
		// truncates and a 0 is never matched by moveStep.
		moveStepMax = (int)( ((distance / 5)/ moveSpeed) * MEGA );
		moveStep = 0;

		//每帧: x y w h 旋转角度
        fream = new int[][][]
				{
		        {
		        	{2,225,170,72,270},
	        		{175,158,170,72,270},	
	        		{2,151,171,72,270},	
	        		{2,299,159,150,0},	
	        		{174,232,160,138,270},
	        		{186,2,173,154,0},
	        		{336,282,157,150,270},
	        		{361,120,142,160,0},
	        		{2,2,182,147,0},
	        		{361,2,143,116,270},
	        		{163,372,150,111,270},
	        		{2,451,94,84,0},	
		        },
			
		        {
		        	{75,2,71,172,0},
	        		{2,177,71,172,0},	
	        		{2,2,71,173,0},	
	        		{273,307,136,141,0},	
	        		{294,2,129,146,0},
	        		{148,2,144,151,270},
	        		{167,155,135,150,0},
	        		{2,351,129,152,0},
	        		{133,343,138,163,270},
	        		{75,176,90,165,0},
	        		{304,150,106,124,0},
	        		{425,2,63,97,270},	
		        },
		        
		        {
		        	{71,2,67,174,0},
	        		{2,179,67,174,0},	
	        		{2,2,67,175,0},	
	        		{342,155,145,141,270},	
	        		{2,355,153,153,0},
	        		{212,156,128,152,0},
	        		{140,2,129,152,0},
	        		{271,2,132,151,0},
	        		{71,178,139,162,270},
	        		{157,342,112,162,0},
	        		{342,298,122,116,270},
	        		{405,2,65,127,270}
	        	},
	        			
		        {
		        	{104,2,72,176,0},
	        		{76,182,72,176,0},	
	        		{2,182,72,177,0},	
	        		{2,361,126,149,0},	
	        		{273,166,121,159,0},
	        		{285,327,148,155,0},
	        		{178,2,127,162,0},
	        		{150,180,121,163,0},
	        		{130,360,153,150,0},
	        		{2,2,100,178,0},
	        		{396,2,114,149,270},
	        		{307,2,81,96,270},	
            	},
            	
	        	{
	        		{175,83,171,84,270},
	        		{2,82,171,84,270},	
	        		{2,168,154,90,270},	
	        		{2,2,156,76,270},			
	        		{281,170,159,119,270},
	        		{348,83,161,85,270},
	        		{160,2,161,78,270},
	        		{199,291,156,126,270},
	        		{2,286,195,123,270},
	        		{323,2,141,79,270},
	        		{158,169,121,115,0},
			    }
								
			};

		
		// The countdown starts at 100 and only decreases in the shot state, so the first shot
		// comes 100 shooting ticks after the figure first enters that state.
		mShotTimeCD = 100;
		shot = false;
		beHurted = false;
		// hp comes from the level table: the selected level in normal mode, unNorLevel + 4 in
		// JINGZHENG mode, unNorLevel in any other mode.
		if (GameScreen.gameMode == GameScreen.NORMODE) {
			hp = MapData.getInstance().getEnemyHp(GameData.getInstance().getmSelectgameLevel());
		}else if (GameScreen.gameMode == GameScreen.JINGZHENG) {
			hp = MapData.getInstance().getEnemyHp(GameScreen.gs.unNorLevel+4);
		}else {
			hp = MapData.getInstance().getEnemyHp(GameScreen.gs.unNorLevel);
		}
		
		// Roles 0 to 3 get the same ranges; any other role hits default and keeps all six at 0.
		switch (mCurrentRole) 
		{
		case 0:
			freamID_stand = 0;
			freamID_standEnd = 1;
			freamID_moveStart = 3;
			freamID_moveEnd = 8;
			freamID_deadStart = 9;
			freamID_deadEnd = 11;
			break;
		case 1:
			freamID_stand = 0;
			freamID_standEnd = 1;
			freamID_moveStart = 3;
			freamID_moveEnd = 8;
			freamID_deadStart = 9;
			freamID_deadEnd = 11;
			break;
		case 2:
			freamID_stand = 0;
			freamID_standEnd = 1;
			freamID_moveStart = 3;
			freamID_moveEnd = 8;
			freamID_deadStart = 9;
			freamID_deadEnd = 11;
			break;
		case 3:
			freamID_stand = 0;
			freamID_standEnd = 1;
			freamID_moveStart = 3;
			freamID_moveEnd = 8;
			freamID_deadStart = 9;
			freamID_deadEnd = 11;
			break;

		default:
			break;
		}
		
		// Started last because the task reads hp and the frame ranges set above, and its first run
		// is scheduled with no delay.
		NpcAI();
		
	}
	
	/**
	 * One row per role, one entry per frame: sheet x, y, width, height and a rotation of 0 or 270
	 * degrees; rows 0 to 3 have 12 frames and row 4 has 11.
	 */
	int[][][] fream;
	
	@Override
	public void paint(Canvas g,Paint paint) {
		
		// Nothing is drawn once alive is false, which both death paths in the timer task set.
		if (alive) 
		{

			// While deadLater is 0 the body is drawn; for a sniped kill it disappears after the
			// last death frame and only the overlay remains.
			if (deadLater == 0)
			{
				// Plain view: the frame is centred on pos_x with its bottom edge at pos_y.
				if (!GameScreen.gs.getIsReadySnipe() && !GameScreen.gs.getIsInSnipeProcess()) 
				{
					// Upright frame: width / 2 is integer division before scaling, so for role 0
					// frame 3 (159 wide, 150 high) at roleScale 1 the corner is pos_x - 79, pos_y
					// - 150.
					if (fream[mCurrentRole][freamID][4] == 0) 
							Tools.DrawImage(g, images[mCurrentRole], pos_x  - fream[mCurrentRole][freamID][2]/2 * roleScale, pos_y - fream[mCurrentRole][freamID][3] * roleScale, fream[mCurrentRole][freamID][0], fream[mCurrentRole][freamID][1], fream[mCurrentRole][freamID][2], fream[mCurrentRole][freamID][3], roleScale, roleScale, fream[mCurrentRole][freamID][4], reverse, paint);
					// A 270-degree frame is stored on its side, so height and width swap in the
					// anchor: role 0 frame 0 (170 by 72) at roleScale 1 is placed at pos_x - 36,
					// pos_y - 170.
					if (fream[mCurrentRole][freamID][4] == 270) 
							Tools.DrawImage(g, images[mCurrentRole], pos_x  - fream[mCurrentRole][freamID][3]/2 * roleScale, pos_y - fream[mCurrentRole][freamID][2] * roleScale, fream[mCurrentRole][freamID][0], fream[mCurrentRole][freamID][1], fream[mCurrentRole][freamID][2], fream[mCurrentRole][freamID][3], roleScale, roleScale, fream[mCurrentRole][freamID][4], reverse, paint);	
				}
				
				// Scope view draws the same frame through DrawScaleFrameImage with a fixed factor
				// of 3 about the world point; the flags are tested separately, so if both snipe
				// flags are true both scaled draws run.
				if (GameScreen.gs.getIsReadySnipe()) 
				{
					float worldX = GameScreen.gs.getWorldX();
					float worldY = GameScreen.gs.getWorldY();

					if (fream[mCurrentRole][freamID][4] == 0) 
					{
						Tools.DrawScaleFrameImage(g, images[mCurrentRole], 
								pos_x-fream[mCurrentRole][freamID][2]/2*roleScale, 
								pos_y-fream[mCurrentRole][freamID][3]*roleScale, 
								fream[mCurrentRole][freamID][0], 
								fream[mCurrentRole][freamID][1], 
								fream[mCurrentRole][freamID][2], 
								fream[mCurrentRole][freamID][3], 
								worldX, worldY,roleScale, 3, 3,
								fream[mCurrentRole][freamID][4],
								reverse, paint);
					}
					
					if (fream[mCurrentRole][freamID][4] == 270) 
					{
						Tools.DrawScaleFrameImage(g, images[mCurrentRole], 
								pos_x-fream[mCurrentRole][freamID][3]/2*roleScale, 
								pos_y-fream[mCurrentRole][freamID][2]*roleScale, 
								fream[mCurrentRole][freamID][0], 
								fream[mCurrentRole][freamID][1], 
								fream[mCurrentRole][freamID][2], 
								fream[mCurrentRole][freamID][3], 
								worldX, worldY,roleScale, 3, 3,
								fream[mCurrentRole][freamID][4],
								reverse, paint);
					}
					
				}
				
				// Zoom view uses the live multiple from getSinpeMultiple and the point from
				// getProX/getProY in place of 3 and the world point.
				if (GameScreen.gs.getIsInSnipeProcess())
				{
				
					float mu = GameScreen.gs.getSinpeMultiple();
					
						if (fream[mCurrentRole][freamID][4] == 0) 
						{
							Tools.DrawScaleFrameImage(g, images[mCurrentRole], 
									pos_x-fream[mCurrentRole][freamID][2]/2*roleScale, 
									pos_y-fream[mCurrentRole][freamID][3]*roleScale, 
									fream[mCurrentRole][freamID][0], 
									fream[mCurrentRole][freamID][1], 
									fream[mCurrentRole][freamID][2], 
									fream[mCurrentRole][freamID][3], 
									GameScreen.gs.getProX(), 
									GameScreen.gs.getProY(),
									roleScale, mu, mu,
									fream[mCurrentRole][freamID][4],
									reverse, paint);
						}
						
						if (fream[mCurrentRole][freamID][4] == 270) 
						{
							Tools.DrawScaleFrameImage(g, images[mCurrentRole], 
									pos_x-fream[mCurrentRole][freamID][3]/2*roleScale, 
									pos_y-fream[mCurrentRole][freamID][2]*roleScale, 
									fream[mCurrentRole][freamID][0], 
									fream[mCurrentRole][freamID][1], 
									fream[mCurrentRole][freamID][2], 
									fream[mCurrentRole][freamID][3], 
									GameScreen.gs.getProX(), 
									GameScreen.gs.getProY(), 
									roleScale, mu, mu,
									fream[mCurrentRole][freamID][4],
									reverse, paint);
						}
				}

			}

			
			// The overlay is drawn over the body and keeps being drawn while deadLater counts,
			// until alive goes false.
			if (beSniped) 
			{
			   playAllKillAnimation(g, paint);
			}
			
		}
			
		
	}
	
	/**
	 * Draws the sniped-kill overlay 145 * roleScale above pos_y: images[13] turns with
	 * angle_allkill at scale_allkill, images[14] turns the other way at plain roleScale, and
	 * images[15] is added once the body is gone. Each is placed using an image width for both
	 * offsets. It changes the alpha of the passed paint and puts it back to 255 before returning.
	 */
	public void playAllKillAnimation(Canvas g,Paint paint){
		
		paint.setAlpha(alpha_allkill_2);
		float dy = 145 * roleScale;
		float dx = 5 * roleScale;
		
		Tools.DrawImageNormal(g, images[13], pos_x+dx - images[13].getWidth() /2*scale_allkill*roleScale, pos_y -dy-images[13].getWidth() /2*scale_allkill * roleScale, 0, 0, 
				images[13].getWidth(), images[13].getHeight(),
				scale_allkill * roleScale,scale_allkill * roleScale, angle_allkill,paint);

		// Before the body disappears images[14] uses alpha_allkill_1; afterwards the paint keeps
		// alpha_allkill_2, so both images fade out together.
		if (deadLater == 0) 
		{
			paint.setAlpha(alpha_allkill_1);	
		}
		
		Tools.DrawImageNormal(g, images[14], pos_x +dx - images[14].getWidth() /2*scale_allkill *roleScale, pos_y-dy -images[14].getWidth() /2*scale_allkill *roleScale , 0, 0, 
				images[14].getWidth(),images[14].getHeight(), 
				roleScale,roleScale, -angle_allkill,paint);
		// Resets the alpha so later draws with this paint are not left translucent.
		paint.setAlpha(255);
		
		if (deadLater != 0) 
		{
			Tools.DrawImage(g, images[15], pos_x - images[13].getWidth()/2 * roleScale,pos_y-dy - images[13].getWidth()/2 * roleScale, 0, 0, 
					images[15].getWidth(), images[15].getHeight(),
					roleScale, roleScale, 0,
					false,paint);	
		}
		
		
		
	}
	
	
	/**
	 * Advances the overlay by elapsed time; update calls it while beSniped is set. Until beHurted
	 * is set the images turn and shrink, then the inner image fades in, and when it is fully
	 * opaque the kill fires. After the body is gone only alpha_allkill_2 keeps changing.
	 */
	public void allKillLogic(){
		
		if (!beHurted) 
		{
			// Rates are per 500 or 300 of performTime: with performTime 30 the angle grows by
			// roughly 10 degrees and the scale drops by 0.06, so 2 falls to 1 after about 17
			// calls.
			angle_allkill += MainView.v.performTime * 180 /500;
			scale_allkill-=MainView.v.performTime *1f/500;
			// Clamping at 1 starts the fade-in of alpha_allkill_1; at performTime 30 it gains
			// about 25 per call and reaches 255 after about 10 calls.
			if (scale_allkill <= 1) {
				scale_allkill = 1;
				alpha_allkill_1 += MainView.v.performTime * 255 /300;
				if (alpha_allkill_1 >= 255) {
					alpha_allkill_1 = 255;

					
					// Setting hp to -1 leaves the death to the timer task, which sets beHurted on
					// its next tick and so ends this branch; the sound, effect and screen shake
					// come from here.
					hp = -1;
					SoundPlayer.playSound(R.raw.snipe);
					float dy = 145 * roleScale;
					FeaturesManager.getInstance().create(1, pos_x, pos_y -dy,1,1,1,1,1,true,false);
					GameScreen.gs.isShake = true;	
				}
			}
		}
		
		
		
		// Once the body is gone the overlay fades at 255 per 300 of performTime and holds at 0.
		if (deadLater != 0) 
		{
			alpha_allkill_2 -= MainView.v.performTime * 255 /300;
			if (alpha_allkill_2 <= 0) {
				alpha_allkill_2 = 0;
			}
		}
	}
	
	
	
	@Override
	public void update() {
		// Hit testing comes first; checkCollision skips itself once beHurted is set.
		checkCollision();
		if (npcProtected) 
		{
			protectTime += MainView.v.performTime;
			// protectTime only accumulates; with performTime 30 protection lasts about 84 calls.
			if (protectTime >= 2500 ) 
			{
				npcProtected = false;
			}
		}
		
		if (beSniped) 
		{
			allKillLogic();
		}
	}

	/**
	 * Schedules this figure's AI on the inherited timer; the task runs until cancel() is called on
	 * one of the two death paths, and while the guard below fails it does nothing but keeps
	 * running.
	 */
	public void NpcAI(){
		
		// First run at once, then every 30 ms; every tick counter in this task counts these 30 ms
		// ticks.
		timer.schedule(new TimerTask() {  
			public void run() 
			{  
				
				// Ticks while paused, before the title hides, after game over or during a game
				// pause do nothing, so all counters freeze.
				if (MainView.v.pause == false && MainView.v.gTitle.isHide && !GameScreen.gs.gameOver && !GameScreen.gs.gamePause) {
					
					// hp is checked every tick, so damage from checkCollision or the sniped-kill
					// logic starts the death here.
					if (hp <=0) {
						beHurted = true;
						// Jumps to the first death frame unless already at or past it.
						if (freamID < freamID_deadStart) {
							freamID = freamID_deadStart;
						}
					}
					
					if (beHurted) 
					{
						frameTick++;
						// Death frames advance once per MEGA ticks; a normal kill shows frames 9,
						// 10 and 11 and ends on the third step, 3 * MEGA ticks after hp fell.
						if (frameTick >= 1*MEGA) {
							frameTick = 0;
							int next = freamID + 1;
							// The animation clamps on the last death frame, set once. A normal
							// kill ends here and stops this task. A sniped kill stays alive and
							// counts deadLater once per MEGA ticks so the overlay can play.
							if (next > freamID_deadEnd) {
								next = freamID_deadEnd; 
								
								if (beSniped) 
								{
									deadLater++;
								}else {
									if (GameScreen.gameMode == GameScreen.JINGZHENG&&playerKill) {
										GameScreen.gs.alpha_mShow = 255;
									}
									// alive false stops drawing and cancel() stops this task.
									alive = false;
									cancel();
									GameData.getInstance().norKillEnemy++;
								}
								
							}
							freamID = next;
						}
					}
					

					// Ends a sniped kill after 8 more MEGA-tick steps on the last frame, counting
					// the kill and updating the task counters.
					if (deadLater>= 8) {
						deadLater = 0;
						alive = false;
						cancel();
						GameData.getInstance().norKillEnemy++;

						// A sniped kill always counts as one hit shot and one hit enemy, whatever
						// zone was hit.
						GameData.getInstance().setHitShotNum(GameData.getInstance().getHitShotNum()+1);
						GameData.getInstance().setHitEnemyNum(GameData.getInstance().getHitEnemyNum()+1);
						hitShotTask();
						hitTask();
						
						// A sniped kill scores 20; zbScore is held as a decimal string, so it is
						// parsed, increased and written back.
						GameScreen.gs.complete_score += 20;
						if (GameData.getInstance().enterContend) {
							int s = Integer.parseInt(GameData.getInstance().zbScore);
							s+=20;
							GameData.getInstance().zbScore = String.valueOf(s);
						}
					}
					
					
					// The state machine runs only while the figure is unhurt; the shot block after
					// the switch runs in the same tick.
					if (!beHurted) {
						switch (state) {
						case state_stand:
							frameTick++;
							// Idle animation: frames freamID_stand to freamID_standEnd, one step
							// per 10 ticks.
							if (frameTick >= 10) {
								freamID++;
								frameTick = 0;
								if (freamID > freamID_standEnd) {
									freamID = freamID_stand;
								}
								
							}
							// Before the game starts the tick returns here, so no state changes
							// and no shots.
							if (GameScreen.gs.GameStart) {
								state_time++;
								if (state_time >= 20) {
									// random is 0 to 99, so the roll stays standing for 0-40
									// (41%), walks for 41-70 (30%) and shoots for 71-99 (29%);
									// each branch resets state_time.
									int random = (int)(Math.random()*100);
									if ((random >=0 )&&(random<=40)) {
										state = state_stand;
										state_time = 0;
									} 
									if (random>40&&random<=70) {
										state = state_move;
										state_time = 0;
									} 
									if (random>70&&random<=100) {
										state = state_shot;
										state_time = 0;
									}
								}
								
							} else {
								return;
							}
							break;
						case state_move:
							// A walk starts here: the direction is taken from moveDirFirst and its
							// opposite in turn, and reverse is set for left.
							if (dir == dir_toward) 
							{
								if (!alreadyMove) 
								{
									if (moveDirFirst == dir_left) {
										dir = dir_left;
										reverse = true;
									}
									if (moveDirFirst == dir_right) {
										dir = dir_right;
										reverse = false;
									}
									alreadyMove = true;
								}else {
									if (moveDirFirst == dir_left) {
										dir = dir_right;
										reverse = false;
									}
									if (moveDirFirst == dir_right) {
										dir = dir_left;
										reverse = true;
									}
									alreadyMove = false;
								}
								// The walk frames restart, and because the left and right blocks
								// below are plain ifs, the first step is taken in this same tick.
								freamID = freamID_moveStart;
								
							}
							
							if (dir == dir_left) 
							{
								// Each tick moves 4 pixels and shows the next walk frame every 5
								// ticks, looping 3 to 8.
								pos_x -= moveSpeed;
								moveStep++;
								frameTick++;
								if (frameTick >= 5) {
									freamID++;
									frameTick = 0;
									if (freamID > freamID_moveEnd) {
										freamID = freamID_moveStart;
									}
								}
								
								// At the end of the walk the roll gives standing for 0-50 (51%)
								// and shooting for 51-99 (49%); either way dir goes back to
								// dir_toward and the sprite faces forward.
								if (moveStep == moveStepMax) 
								{
									freamID = freamID_stand;
									moveStep = 0;
									int random = (int)(Math.random()*100);
									if ((random >=0 )&&(random<=50)) {
										reverse = false;
										state = state_stand;
										dir = dir_toward;
										freamID = freamID_stand;
									}
									if ((random >50 )&&(random<=100)) {
										reverse = false;
										// Going to shoot keeps the current walk frame until the
										// shot branch's first frame step wraps it back, since any
										// walk frame is above freamID_standEnd.
										state = state_shot;
										dir = dir_toward;
									}
								}
								
							}
							
							// Same as the left walk in the other direction, with reverse false.
							if (dir == dir_right) 
							{
								pos_x += moveSpeed;
								moveStep++;
								frameTick++;
								if (frameTick >= 5) {
									freamID++;
									frameTick = 0;
									if (freamID > freamID_moveEnd) {
										freamID = freamID_moveStart;
									}
								}
								
								if (moveStep == moveStepMax) 
								{
									freamID = freamID_stand;
									moveStep = 0;
									int random = (int)(Math.random()*100);
									if ((random >=0 )&&(random<=50)) {
										reverse = false;
										state = state_stand;
										dir = dir_toward;
										freamID = freamID_stand;
									}
									if ((random >50 )&&(random<=100)) {
										reverse = false;
										state = state_shot;
										dir = dir_toward;
									}
								}
							}
							break;
						case state_shot:
						 if (!beHurted) 
						 {
								frameTick++;
								// While more than 10 ticks remain the idle frames loop every 10
								// ticks; the countdown carries over between visits to the shot
								// state.
								if (mShotTimeCD > 10) {
									if (frameTick >= 10) {
										freamID++;
										frameTick = 0;
										if (freamID > freamID_standEnd) {
											freamID = freamID_stand;
										}
									}
								}
								mShotTimeCD--;
								
								// The last 10 ticks hold frame 2 before the shot.
								if (mShotTimeCD <=10) {
									freamID = 2;
								}
								
								
								// At zero the figure fires, returns to standing and spawns effect
								// 0 at a point taken from frame 0, using its height for x and its
								// width for y.
								if (mShotTimeCD == 0) {
									shot = true;
									state = state_stand;
									
									// The shot block below runs in the same tick and replaces this
									// value with getShotTimeCD().
									mShotTimeCD = (int)(30*MEGA);

									FeaturesManager.getInstance().create(0, pos_x-fream[mCurrentRole][0][3]/2*roleScale, pos_y-fream[mCurrentRole][0][2]*roleScale, roleScale, 3, GameScreen.gs.getSnipeState(), 1, mCurrentRole, false, true);
								}
							}
						 	break;
						}
						
						
						
						
						// shot is true for this one tick only; the block plays the role's sound,
						// sets the next countdown and applies damage.
						if (shot) 
						{
							
							// Roles 0..3 each have their own firing sound.
							if (mCurrentRole == 0) {
								SoundPlayer.playSound(R.raw.npcfire0);
							}
							
							if (mCurrentRole == 1) {
								SoundPlayer.playSound(R.raw.npcfire1);
							}
							
							if (mCurrentRole == 2) {
								SoundPlayer.playSound(R.raw.npcfire2);
							}
							
							if (mCurrentRole == 3) {
								SoundPlayer.playSound(R.raw.npcfire3);
							}
							
							shot = false;
							
							mShotTimeCD = getShotTimeCD();
							
							//伤害
							if (!GameScreen.gs.getSafe())
							{
								
								// All of this is skipped when getSafe() is true: no hit effect, no
								// damage and no slaughter score.
								FeaturesManager.getInstance().create(2, 0, 0,1,1,1,1,1,true,true);
								
		//防御
								if (GameData.getInstance().getArmorID() == GameData.NOTWEAR) 
								{	
									// Without armor the figure does the level's full attack;
									// JINGZHENG mode always takes exactly 1 hp.
									if (GameScreen.gameMode == GameScreen.NORMODE) {
										GameData.getInstance().setHp(GameData.getInstance().getHp() - MapData.getInstance().getEnemyAttack(GameData.getInstance().getmSelectgameLevel()));
									}else if (GameScreen.gameMode == GameScreen.JINGZHENG) {
										GameData.getInstance().setHp(GameData.getInstance().getHp() - 1);
									}else {
										GameData.getInstance().setHp(GameData.getInstance().getHp() - MapData.getInstance().getEnemyAttack(GameScreen.gs.unNorLevel));
									}
								}else {
									// Index 0 of the armor data is the share of damage removed
									// while the armor still has durability.
									float[] dataArmor = PropsData.getInstance().getArmorData(GameData.getInstance().getArmorID());
									
		//有耐久	
									int[] loss = GameData.getInstance().getmarmorLoss();
									// Example: attack 10 with dataArmor[0] 0.5 and hp 100 gives
									// (int)(100 - 10 * 0.5) = 95.
									if (loss[GameData.getInstance().getArmorID()] > 0) {	
										if (GameScreen.gameMode == GameScreen.NORMODE) {
											GameData.getInstance().setHp((int) (GameData.getInstance().getHp() - MapData.getInstance().getEnemyAttack(GameData.getInstance().getmSelectgameLevel())*(1-dataArmor[0])));
										}else if (GameScreen.gameMode == GameScreen.JINGZHENG) {
											GameData.getInstance().setHp(GameData.getInstance().getHp() - 1);
										}else {
											GameData.getInstance().setHp((int) (GameData.getInstance().getHp() - MapData.getInstance().getEnemyAttack(GameScreen.gs.unNorLevel)*(1-dataArmor[0])));
										}
										
										// Each absorbed hit costs one durability point, and the
										// changed array is written back through setmarmorLoss.
										loss[GameData.getInstance().getArmorID()]--;
										GameData.getInstance().setmarmorLoss(loss);
									}else {
	//无耐久	
										if (GameScreen.gameMode == GameScreen.NORMODE) {
											// Worn-out armor gives no reduction and is not
											// decremented.
											GameData.getInstance().setHp(GameData.getInstance().getHp() - MapData.getInstance().getEnemyAttack(GameData.getInstance().getmSelectgameLevel()));
										}else if (GameScreen.gameMode == GameScreen.JINGZHENG) {
											GameData.getInstance().setHp(GameData.getInstance().getHp() - 1);
										}else {
											GameData.getInstance().setHp(GameData.getInstance().getHp() - MapData.getInstance().getEnemyAttack(GameScreen.gs.unNorLevel));
										}	
									}
								}
								

								// In mode 1 each shot that lands adds 20 to slaughterScore.
								if(GameData.getInstance().getMode()==1){
									GameScreen.gs.slaughterScore+=20;
								}
							}
						}
					}

					
				}
			}},0,30);
	}

	/**
	 * mShotTimeCD counts shot-state ticks to the next shot, shot marks the tick a shot is fired,
	 * and beHurted, once set by the timer task, stops hit testing and the state machine; this code
	 * never clears it.
	 */
	int mShotTimeCD ;
	boolean shot;
	boolean beHurted ;
	
	/**
	 * Returns the next shot countdown in 30 ms ticks, shorter at higher levels, always with 100
	 * added.
	 */
	public int getShotTimeCD() {
		int num = 0;
		int level;
		if (GameScreen.gameMode == GameScreen.NORMODE) {
			level = GameData.getInstance().getmSelectgameLevel();
			// In normal mode each band fixes a random range: below 9 gives 50-249, 9-17 gives
			// 20-169, 18-35 gives 10-109 and 36-53 gives 0-99; level 54 or above leaves num at 0,
			// so the result is exactly 100.
			if (level < 9 ) {
				num = (int)(Math.random()*200)+50;
			}else if(level>=9&&level<18) {
				num = (int)(Math.random()*150)+20;
			}else if(level>=18&&level<36) {
				num = (int)(Math.random()*100)+10;
			}else if(level>=36&&level<54) {
				num = (int)(Math.random()*100);
			}
		}else {
			level = GameScreen.gs.unNorLevel;

			// Other modes scale with unNorLevel: at level 10 this is (int)(random * 170) + 40, so
			// 40 to 209, and 140 to 309 after the final 100.
			num = (int)(Math.random()*(200-(level*3)))+50-level;
		}
		
		
		
		return num+100;
	}
	
	/**
	 * Counts toward the level task only when finishType is 2; called for hit shots.
	 */
	public void hitShotTask(){
		
		if (GameScreen.gs.finishType == 2) {
			GameScreen.gs.myTaskNum++;
		}
	}
	
	/**
	 * Counts toward the level task only when finishType is 4.
	 */
	public void hostageTask(){
		
		if (GameScreen.gs.finishType == 4) {
			GameScreen.gs.myTaskNum++;
		}
	}
	
	 /**
	  * Counts toward the level task only when finishType is 1; called on each counted kill.
	  */
	 public void hitTask(){
		 
		if (GameScreen.gs.finishType == 1) {
			GameScreen.gs.myTaskNum++;
		}
	 }

	 /**
	  * Tests the player's shot point against this figure; positions are multiplied by 3 to compare
	  * with worldX and worldY. The box is centred on pos_x and sits on pos_y, with width and
	  * height swapped for 270-degree frames. Inside it, standing frames 0-1 are split into zones
	  * with different damage, while any other frame uses one central strip.
	  */
	 public void checkCollision(){
		// Nothing is tested unless the player's shot state is on and the figure is not already
		// dying.
		if (GameScreen.gs.plControl.getShotState() && !beHurted)
		{
			
			float worldX = GameScreen.gs.getWorldX();
			float worldY = GameScreen.gs.getWorldY();
			
			float _x;
			float _y;
			float _w;
			float _h;

			// Element 0 of the weapon data is the base damage, multiplied by each zone's factor.
			float[] _data = PropsData.getInstance().getWeaponData(GameData.getInstance().getWeaponID());
			
			// Example: role 0 frame 3 (159 by 150, upright) at roleScale 1 gives _w 477 and _h
			// 450, so the box spans pos_x * 3 - 238.5 to pos_x * 3 + 238.5 and pos_y * 3 - 450 to
			// pos_y * 3.
			if (fream[mCurrentRole][freamID][4] == 270) 
			{
				_w = fream[mCurrentRole][freamID][3] * 3 * roleScale;
				_h = fream[mCurrentRole][freamID][2] * 3 * roleScale;
				_x = pos_x * 3 - _w/2;
				_y = pos_y * 3 - _h;
			}else {
				_w = fream[mCurrentRole][freamID][2] * 3 * roleScale;
				_h = fream[mCurrentRole][freamID][3] * 3 * roleScale;
				_x = pos_x * 3 - _w/2;
				_y = pos_y * 3 - _h;
			}
			// The outer box test is strict, so a point on its edge misses.
			if (worldX > _x && worldX < _x + _w) 
			{
				if (worldY > _y && worldY < _y + _h) {
					
					// MU turns frame pixels into tripled world units, so zone offsets below are
					// pixels within the standing frames.
					float MU = 3 * roleScale;
					
					// Roles 0 to 3 use the same zones, factors and rewards; any other role has no
					// case and takes no damage.
					switch (mCurrentRole) {
					case 0:
						
						//非站立帧: 只判定中线左右各90*roleScale的范围
						if ((freamID != 0) && (freamID != 1)) 
						{
							// Non-standing frames count a strip 90 * roleScale either side of the
							// box centre, in tripled units, over the full height.
							if (worldX >= _x-90*roleScale+_w/2 && worldX <= 90*roleScale+_x+_w/2) 
							{
								if (worldY >= _y && worldY <= _y+_h) {
									
									GameScreen.gs.isHitNpc = true;
									FeaturesManager.getInstance().create(1, 400, 240,1,1,1,1,1,true,true);
									
									// 0.6 of weapon damage; rewards below count only when
									// playerKill is set and the hit brings hp to zero or below.
									hp -= _data[0] * 0.6f;
									if (hp <= 0 && playerKill) {
										
										hitTask();

										GameData.getInstance().setHitEnemyNum(GameData.getInstance().getHitEnemyNum()+1);
										
										
										GameScreen.gs.complete_score += 10;
										if (GameData.getInstance().enterContend) {
											int s = Integer.parseInt(GameData.getInstance().zbScore);
											s+=10;
											GameData.getInstance().zbScore = String.valueOf(s);
										}
									}
								}
							}
						}
						
						else if ((freamID == 0) || (freamID == 1)) 
						{
						//头
							if (worldX >= _x + 29*MU && worldX <= _x + 51*MU && worldY >= _y + 0 * MU&& worldY <= _y + 34 * MU) 
							{
								GameScreen.gs.isHitNpc = true;
								FeaturesManager.getInstance().create(1, 400, 240,1,1,1,1,1,true,true);
								// Head zone, x 29-51 and y 0-34 in frame pixels, takes 3 times
								// weapon damage; zones are tested in order, so a point on a shared
								// edge such as y 34 counts as head.
								hp -= _data[0] * 3;
								if (hp <= 0 && playerKill) 
								{
									// A head kill also counts a hit shot, sets hitShotTime to 15,
									// spawns effect 2 and scores 20 instead of 10.
									GameData.getInstance().setHitShotNum(GameData.getInstance().getHitShotNum()+1);
									GameData.getInstance().setHitEnemyNum(GameData.getInstance().getHitEnemyNum()+1);
									GameScreen.gs.hitShotTime = 15;
									FeaturesManager.getInstance().create(2, 0, 0,1,1,1,1,1,false,true);
									// The kill sound plays only when continuousKillNum is 0.
									if (GameScreen.gs.continuousKillNum == 0) {
										SoundPlayer.playSound(R.raw.kill_1);
									}
									
									
									
									GameScreen.gs.complete_score += 20;
									if (GameData.getInstance().enterContend) {
										int s = Integer.parseInt(GameData.getInstance().zbScore);
										s+=20;
										GameData.getInstance().zbScore = String.valueOf(s);
									}

									hitShotTask();
									hitTask();
								}
							}
						//身体中间部分
							else if ((worldX >= _x + 24 * MU&& worldX  <= _x + 65 * MU) && (worldY >= _y + 34 * MU&& worldY <= _y + 73 * MU))
							{
								GameScreen.gs.isHitNpc = true;
								FeaturesManager.getInstance().create(1, 400, 240,1,1,1,1,1,true,true);
								// Body zone x 24-65, y 34-73: full weapon damage, 10 points on a
								// kill.
								hp -= _data[0] * 1;
								if (hp <= 0 && playerKill) {
									hitTask();

									GameData.getInstance().setHitEnemyNum(GameData.getInstance().getHitEnemyNum()+1);
									
									GameScreen.gs.complete_score += 10;
									if (GameData.getInstance().enterContend) {
										int s = Integer.parseInt(GameData.getInstance().zbScore);
										s+=10;
										GameData.getInstance().zbScore = String.valueOf(s);
									}
								}
							}
						//腿
							else if (worldX >= _x + 32 * MU&& worldX  <= _x + 65 * MU && worldY >= _y + 73 * MU&& worldY <= _y + 84 * MU)
							{
								GameScreen.gs.isHitNpc = true;
								FeaturesManager.getInstance().create(1, 400, 240,1,1,1,1,1,true,true);
								// Leg zone x 32-65, y 73-84 also takes full weapon damage.
								hp -= _data[0] * 1;
								if (hp <= 0 && playerKill) {

									hitTask();
									GameData.getInstance().setHitEnemyNum(GameData.getInstance().getHitEnemyNum()+1);
									
									GameScreen.gs.complete_score += 10;
									if (GameData.getInstance().enterContend) {
										int s = Integer.parseInt(GameData.getInstance().zbScore);
										s+=10;
										GameData.getInstance().zbScore = String.valueOf(s);
									}
								}
							}
						//手
							else if ( (worldX > _x + 3*MU && worldX < _x + 24*MU) && (worldY > _y+47*MU && worldY < _y+61*MU)) 
							{
								GameScreen.gs.isHitNpc = true;
								FeaturesManager.getInstance().create(1, 400, 240,1,1,1,1,1,true,true);
								// Hand zone x 3-24, y 47-61, tested with strict bounds, takes 0.4
								// of weapon damage.
								hp -= _data[0] * 0.4f;
								if (hp <= 0 && playerKill) {

									hitTask();
									GameData.getInstance().setHitEnemyNum(GameData.getInstance().getHitEnemyNum()+1);
									
									GameScreen.gs.complete_score += 10;
									if (GameData.getInstance().enterContend) {
										int s = Integer.parseInt(GameData.getInstance().zbScore);
										s+=10;
										GameData.getInstance().zbScore = String.valueOf(s);
									}
								}
							}
							else if ((worldX > _x + 9*MU && worldX < _x + 24*MU) && (worldY > _y+35*MU && worldY < _y+47*MU)||
								//腿
									(worldX > _x + 30*MU && worldX < _x + 67*MU) && (worldY > _y+84*MU && worldY < _y+98*MU)||
									( worldX > _x + 25*MU && worldX < _x + 45*MU) && (worldY > _y+98*MU && worldY < _y+128*MU)||
									(worldX > _x + 49*MU && worldX < _x + 67*MU) && (worldY > _y+98*MU && worldY < _y+142*MU)||
									( worldX > _x + 32*MU && worldX < _x + 48*MU) && (worldY > _y+128*MU && worldY < _y+158*MU)||
									(worldX > _x + 52*MU && worldX < _x + 63*MU) && (worldY > _y+142*MU && worldY < _y+161*MU)||
									(worldX > _x + 54*MU && worldX < _x + 67*MU) && (worldY > _y+161*MU && worldY < _y+175*MU)
									) 
							{
								// Each && pair in the condition above is one rectangle, as &&
								// binds tighter than ||; the remaining rectangles down to y 175
								// all take 0.4 of weapon damage.
								GameScreen.gs.isHitNpc = true;
								FeaturesManager.getInstance().create(1, 400, 240,1,1,1,1,1,true,true);
								hp -= _data[0] * 0.4f;
								if (hp <= 0 && playerKill) {
									hitTask();
									
									GameData.getInstance().setHitEnemyNum(GameData.getInstance().getHitEnemyNum()+1);
									GameScreen.gs.complete_score += 10;
									if (GameData.getInstance().enterContend) {
										int s = Integer.parseInt(GameData.getInstance().zbScore);
										s+=10;
										GameData.getInstance().zbScore = String.valueOf(s);
									}
								}
							}
						}
						
						break;
					// Same zones, factors and rewards as role 0; the head branch calls hitTask
					// first and hitShotTask last.
					case 1:
						
						
						if ((freamID != 0) && (freamID != 1)) 
						{
							if (worldX >= _x-90*roleScale+_w/2 && worldX <= 90*roleScale+_x+_w/2) 
							{
								if (worldY >= _y && worldY <= _y+_h) {
									
									GameScreen.gs.isHitNpc = true;
									FeaturesManager.getInstance().create(1, 400, 240,1,1,1,1,1,true,true);
									
									hp -= _data[0] * 0.6f;
									if (hp <= 0 && playerKill) {
										
										hitTask();
										
										GameData.getInstance().setHitEnemyNum(GameData.getInstance().getHitEnemyNum()+1);
										
										
										GameScreen.gs.complete_score += 10;
										if (GameData.getInstance().enterContend) {
											int s = Integer.parseInt(GameData.getInstance().zbScore);
											s+=10;
											GameData.getInstance().zbScore = String.valueOf(s);
										}
									}
								}
							}
						}
						
						else if ((freamID == 0) || (freamID == 1)) 
						{
							
						//头
							if (worldX >= _x + 29*MU && worldX <= _x + 51*MU && worldY >= _y + 0 * MU&& worldY <= _y + 34 * MU) 
							{
								
								GameScreen.gs.isHitNpc = true;
								FeaturesManager.getInstance().create(1, 400, 240,1,1,1,1,1,true,true);
								
								hp -= _data[0] * 3;
								if (hp <= 0 && playerKill) {
									
									hitTask();

									GameData.getInstance().setHitShotNum(GameData.getInstance().getHitShotNum()+1);
									GameData.getInstance().setHitEnemyNum(GameData.getInstance().getHitEnemyNum()+1);
									GameScreen.gs.hitShotTime = 15;
									FeaturesManager.getInstance().create(2, 0, 0,1,1,1,1,1,false,true);
									if (GameScreen.gs.continuousKillNum == 0) {
										SoundPlayer.playSound(R.raw.kill_1);
									}
									
									
									
									GameScreen.gs.complete_score += 20;
									if (GameData.getInstance().enterContend) {
										int s = Integer.parseInt(GameData.getInstance().zbScore);
										s+=20;
										GameData.getInstance().zbScore = String.valueOf(s);
									}
									
									hitShotTask();

								}
							}
						//身体中间部分
							else if ((worldX >= _x + 24 * MU&& worldX  <= _x + 65 * MU) && (worldY >= _y + 34 * MU&& worldY <= _y + 73 * MU))
							{
								GameScreen.gs.isHitNpc = true;
								FeaturesManager.getInstance().create(1, 400, 240,1,1,1,1,1,true,true);
								hp -= _data[0] * 1;
								if (hp <= 0 && playerKill) {
									hitTask();
									
									GameData.getInstance().setHitEnemyNum(GameData.getInstance().getHitEnemyNum()+1);
									
									GameScreen.gs.complete_score += 10;
									if (GameData.getInstance().enterContend) {
										int s = Integer.parseInt(GameData.getInstance().zbScore);
										s+=10;
										GameData.getInstance().zbScore = String.valueOf(s);
									}
								}
							}
						//腿
							else if (worldX >= _x + 32 * MU&& worldX  <= _x + 65 * MU && worldY >= _y + 73 * MU&& worldY <= _y + 84 * MU)
							{
								GameScreen.gs.isHitNpc = true;
								FeaturesManager.getInstance().create(1, 400, 240,1,1,1,1,1,true,true);
								hp -= _data[0] * 1;
								if (hp <= 0 && playerKill) {
									hitTask();
									
									GameData.getInstance().setHitEnemyNum(GameData.getInstance().getHitEnemyNum()+1);
									
									GameScreen.gs.complete_score += 10;
									if (GameData.getInstance().enterContend) {
										int s = Integer.parseInt(GameData.getInstance().zbScore);
										s+=10;
										GameData.getInstance().zbScore = String.valueOf(s);
									}
								}
							}
						//手
							else if ( (worldX > _x + 3*MU && worldX < _x + 24*MU) && (worldY > _y+47*MU && worldY < _y+61*MU)) 
							{
								GameScreen.gs.isHitNpc = true;
								FeaturesManager.getInstance().create(1, 400, 240,1,1,1,1,1,true,true);
								hp -= _data[0] * 0.4f;
								if (hp <= 0 && playerKill) {
									hitTask();
									
									GameData.getInstance().setHitEnemyNum(GameData.getInstance().getHitEnemyNum()+1);
									
									GameScreen.gs.complete_score += 10;
									if (GameData.getInstance().enterContend) {
										int s = Integer.parseInt(GameData.getInstance().zbScore);
										s+=10;
										GameData.getInstance().zbScore = String.valueOf(s);
									}
								}
							}
							else if ((worldX > _x + 9*MU && worldX < _x + 24*MU) && (worldY > _y+35*MU && worldY < _y+47*MU)||
								//腿
									(worldX > _x + 30*MU && worldX < _x + 67*MU) && (worldY > _y+84*MU && worldY < _y+98*MU)||
									( worldX > _x + 25*MU && worldX < _x + 45*MU) && (worldY > _y+98*MU && worldY < _y+128*MU)||
									(worldX > _x + 49*MU && worldX < _x + 67*MU) && (worldY > _y+98*MU && worldY < _y+142*MU)||
									( worldX > _x + 32*MU && worldX < _x + 48*MU) && (worldY > _y+128*MU && worldY < _y+158*MU)||
									(worldX > _x + 52*MU && worldX < _x + 63*MU) && (worldY > _y+142*MU && worldY < _y+161*MU)||
									(worldX > _x + 54*MU && worldX < _x + 67*MU) && (worldY > _y+161*MU && worldY < _y+175*MU)
									) 
								{
									GameScreen.gs.isHitNpc = true;
									FeaturesManager.getInstance().create(1, 400, 240,1,1,1,1,1,true,true);
									hp -= _data[0] * 0.4f;
									if (hp <= 0 && playerKill) {
										hitTask();
										GameData.getInstance().setHitEnemyNum(GameData.getInstance().getHitEnemyNum()+1);
										
										GameScreen.gs.complete_score += 10;
										if (GameData.getInstance().enterContend) {
											int s = Integer.parseInt(GameData.getInstance().zbScore);
											s+=10;
											GameData.getInstance().zbScore = String.valueOf(s);
										}
									}
								}
						}
						
						
						break;
					// Same logic as role 1's branch.
					case 2:

						if ((freamID != 0) && (freamID != 1)) 
						{
							if (worldX >= _x-90*roleScale+_w/2 && worldX <= 90*roleScale+_x+_w/2) 
							{
								if (worldY >= _y && worldY <= _y+_h) {
									
									GameScreen.gs.isHitNpc = true;
									FeaturesManager.getInstance().create(1, 400, 240,1,1,1,1,1,true,true);
									
									hp -= _data[0] * 0.6f;
									if (hp <= 0 && playerKill) {
										
										hitTask();
										
										GameData.getInstance().setHitEnemyNum(GameData.getInstance().getHitEnemyNum()+1);
										
										
										GameScreen.gs.complete_score += 10;
										if (GameData.getInstance().enterContend) {
											int s = Integer.parseInt(GameData.getInstance().zbScore);
											s+=10;
											GameData.getInstance().zbScore = String.valueOf(s);
										}
									}
								}
							}
						}
						
						else if ((freamID == 0) || (freamID == 1)) 
						{
							
						//头
							if (worldX >= _x + 29*MU && worldX <= _x + 51*MU && worldY >= _y + 0 * MU&& worldY <= _y + 34 * MU) 
							{
								
								GameScreen.gs.isHitNpc = true;
								FeaturesManager.getInstance().create(1, 400, 240,1,1,1,1,1,true,true);
								
								hp -= _data[0] * 3;
								if (hp <= 0 && playerKill) {
									
									hitTask();
									

									GameData.getInstance().setHitShotNum(GameData.getInstance().getHitShotNum()+1);
									GameData.getInstance().setHitEnemyNum(GameData.getInstance().getHitEnemyNum()+1);
									GameScreen.gs.hitShotTime = 15;
									FeaturesManager.getInstance().create(2, 0, 0,1,1,1,1,1,false,true);
									if (GameScreen.gs.continuousKillNum == 0) {
										SoundPlayer.playSound(R.raw.kill_1);
									}
									
									
									
									GameScreen.gs.complete_score += 20;
									if (GameData.getInstance().enterContend) {
										int s = Integer.parseInt(GameData.getInstance().zbScore);
										s+=20;
										GameData.getInstance().zbScore = String.valueOf(s);
									}

									hitShotTask();
								}
							}
						//身体中间部分
							else if ((worldX >= _x + 24 * MU&& worldX  <= _x + 65 * MU) && (worldY >= _y + 34 * MU&& worldY <= _y + 73 * MU))
							{
								GameScreen.gs.isHitNpc = true;
								FeaturesManager.getInstance().create(1, 400, 240,1,1,1,1,1,true,true);
								hp -= _data[0] * 1;
								if (hp <= 0 && playerKill) {
									hitTask();
									GameData.getInstance().setHitEnemyNum(GameData.getInstance().getHitEnemyNum()+1);
									
									GameScreen.gs.complete_score += 10;
									if (GameData.getInstance().enterContend) {
										int s = Integer.parseInt(GameData.getInstance().zbScore);
										s+=10;
										GameData.getInstance().zbScore = String.valueOf(s);
									}
								}
							}
						//腿
							else if (worldX >= _x + 32 * MU&& worldX  <= _x + 65 * MU && worldY >= _y + 73 * MU&& worldY <= _y + 84 * MU)
							{
								GameScreen.gs.isHitNpc = true;
								FeaturesManager.getInstance().create(1, 400, 240,1,1,1,1,1,true,true);
								hp -= _data[0] * 1;
								if (hp <= 0 && playerKill) {
									hitTask();
									
									GameData.getInstance().setHitEnemyNum(GameData.getInstance().getHitEnemyNum()+1);
									
									GameScreen.gs.complete_score += 10;
									if (GameData.getInstance().enterContend) {
										int s = Integer.parseInt(GameData.getInstance().zbScore);
										s+=10;
										GameData.getInstance().zbScore = String.valueOf(s);
									}
								}
							}
						//手
							else if ( (worldX > _x + 3*MU && worldX < _x + 24*MU) && (worldY > _y+47*MU && worldY < _y+61*MU)) 
							{
								GameScreen.gs.isHitNpc = true;
								FeaturesManager.getInstance().create(1, 400, 240,1,1,1,1,1,true,true);
								hp -= _data[0] * 0.4f;
								if (hp <= 0 && playerKill) {
									hitTask();
									GameData.getInstance().setHitEnemyNum(GameData.getInstance().getHitEnemyNum()+1);
									
									GameScreen.gs.complete_score += 10;
									if (GameData.getInstance().enterContend) {
										int s = Integer.parseInt(GameData.getInstance().zbScore);
										s+=10;
										GameData.getInstance().zbScore = String.valueOf(s);
									}
								}
							}
							else if ((worldX > _x + 9*MU && worldX < _x + 24*MU) && (worldY > _y+35*MU && worldY < _y+47*MU)||
								//腿
									(worldX > _x + 30*MU && worldX < _x + 67*MU) && (worldY > _y+84*MU && worldY < _y+98*MU)||
									( worldX > _x + 25*MU && worldX < _x + 45*MU) && (worldY > _y+98*MU && worldY < _y+128*MU)||
									(worldX > _x + 49*MU && worldX < _x + 67*MU) && (worldY > _y+98*MU && worldY < _y+142*MU)||
									( worldX > _x + 32*MU && worldX < _x + 48*MU) && (worldY > _y+128*MU && worldY < _y+158*MU)||
									(worldX > _x + 52*MU && worldX < _x + 63*MU) && (worldY > _y+142*MU && worldY < _y+161*MU)||
									(worldX > _x + 54*MU && worldX < _x + 67*MU) && (worldY > _y+161*MU && worldY < _y+175*MU)
									) 
								{
									GameScreen.gs.isHitNpc = true;
									FeaturesManager.getInstance().create(1, 400, 240,1,1,1,1,1,true,true);
									hp -= _data[0] * 0.4f;
									if (hp <= 0 && playerKill) {
										hitTask();
										GameData.getInstance().setHitEnemyNum(GameData.getInstance().getHitEnemyNum()+1);
										
										GameScreen.gs.complete_score += 10;
										if (GameData.getInstance().enterContend) {
											int s = Integer.parseInt(GameData.getInstance().zbScore);
											s+=10;
											GameData.getInstance().zbScore = String.valueOf(s);
										}
									}
								}
						}
						
						
						break;
					// Same logic as role 2's branch.
					case 3:

						if ((freamID != 0) && (freamID != 1)) 
						{
							if (worldX >= _x-90*roleScale+_w/2 && worldX <= 90*roleScale+_x+_w/2) 
							{
								if (worldY >= _y && worldY <= _y+_h) {
									
									GameScreen.gs.isHitNpc = true;
									FeaturesManager.getInstance().create(1, 400, 240,1,1,1,1,1,true,true);
									
									hp -= _data[0] * 0.6f;
									if (hp <= 0 && playerKill) {
										
										hitTask();
										
										GameData.getInstance().setHitEnemyNum(GameData.getInstance().getHitEnemyNum()+1);
										
										
										GameScreen.gs.complete_score += 10;
										if (GameData.getInstance().enterContend) {
											int s = Integer.parseInt(GameData.getInstance().zbScore);
											s+=10;
											GameData.getInstance().zbScore = String.valueOf(s);
										}
									}
								}
							}
						}
						
						else if ((freamID == 0) || (freamID == 1)) 
						{
							
						//头
							if (worldX >= _x + 29*MU && worldX <= _x + 51*MU && worldY >= _y + 0 * MU&& worldY <= _y + 34 * MU) 
							{
								
								GameScreen.gs.isHitNpc = true;
								FeaturesManager.getInstance().create(1, 400, 240,1,1,1,1,1,true,true);
								
								hp -= _data[0] * 3;
								if (hp <= 0 && playerKill) {
									
									hitTask();
									

									GameData.getInstance().setHitShotNum(GameData.getInstance().getHitShotNum()+1);
									GameData.getInstance().setHitEnemyNum(GameData.getInstance().getHitEnemyNum()+1);
									GameScreen.gs.hitShotTime = 15;
									FeaturesManager.getInstance().create(2, 0, 0,1,1,1,1,1,false,true);
									if (GameScreen.gs.continuousKillNum == 0) {
										SoundPlayer.playSound(R.raw.kill_1);
									}
									
									
									
									GameScreen.gs.complete_score += 20;
									if (GameData.getInstance().enterContend) {
										int s = Integer.parseInt(GameData.getInstance().zbScore);
										s+=20;
										GameData.getInstance().zbScore = String.valueOf(s);
									}

									hitShotTask();
								}
							}
						//身体中间部分
							else if ((worldX >= _x + 24 * MU&& worldX  <= _x + 65 * MU) && (worldY >= _y + 34 * MU&& worldY <= _y + 73 * MU))
							{
								GameScreen.gs.isHitNpc = true;
								FeaturesManager.getInstance().create(1, 400, 240,1,1,1,1,1,true,true);
								hp -= _data[0] * 1;
								if (hp <= 0 && playerKill) {
									hitTask();
									GameData.getInstance().setHitEnemyNum(GameData.getInstance().getHitEnemyNum()+1);
									
									GameScreen.gs.complete_score += 10;
									if (GameData.getInstance().enterContend) {
										int s = Integer.parseInt(GameData.getInstance().zbScore);
										s+=10;
										GameData.getInstance().zbScore = String.valueOf(s);
									}
								}
							}
						//腿
							else if (worldX >= _x + 32 * MU&& worldX  <= _x + 65 * MU && worldY >= _y + 73 * MU&& worldY <= _y + 84 * MU)
							{
								GameScreen.gs.isHitNpc = true;
								FeaturesManager.getInstance().create(1, 400, 240,1,1,1,1,1,true,true);
								hp -= _data[0] * 1;
								if (hp <= 0 && playerKill) {
									hitTask();
									
									GameData.getInstance().setHitEnemyNum(GameData.getInstance().getHitEnemyNum()+1);
									
									GameScreen.gs.complete_score += 10;
									if (GameData.getInstance().enterContend) {
										int s = Integer.parseInt(GameData.getInstance().zbScore);
										s+=10;
										GameData.getInstance().zbScore = String.valueOf(s);
									}
								}
							}
						//手
							else if ( (worldX > _x + 3*MU && worldX < _x + 24*MU) && (worldY > _y+47*MU && worldY < _y+61*MU)) 
							{
								GameScreen.gs.isHitNpc = true;
								FeaturesManager.getInstance().create(1, 400, 240,1,1,1,1,1,true,true);
								hp -= _data[0] * 0.4f;
								if (hp <= 0 && playerKill) {
									hitTask();
									GameData.getInstance().setHitEnemyNum(GameData.getInstance().getHitEnemyNum()+1);
									
									GameScreen.gs.complete_score += 10;
									if (GameData.getInstance().enterContend) {
										int s = Integer.parseInt(GameData.getInstance().zbScore);
										s+=10;
										GameData.getInstance().zbScore = String.valueOf(s);
									}
								}
							}
							else if ((worldX > _x + 9*MU && worldX < _x + 24*MU) && (worldY > _y+35*MU && worldY < _y+47*MU)||
								//腿
									(worldX > _x + 30*MU && worldX < _x + 67*MU) && (worldY > _y+84*MU && worldY < _y+98*MU)||
									( worldX > _x + 25*MU && worldX < _x + 45*MU) && (worldY > _y+98*MU && worldY < _y+128*MU)||
									(worldX > _x + 49*MU && worldX < _x + 67*MU) && (worldY > _y+98*MU && worldY < _y+142*MU)||
									( worldX > _x + 32*MU && worldX < _x + 48*MU) && (worldY > _y+128*MU && worldY < _y+158*MU)||
									(worldX > _x + 52*MU && worldX < _x + 63*MU) && (worldY > _y+142*MU && worldY < _y+161*MU)||
									(worldX > _x + 54*MU && worldX < _x + 67*MU) && (worldY > _y+161*MU && worldY < _y+175*MU)
									) 
								{
									GameScreen.gs.isHitNpc = true;
									FeaturesManager.getInstance().create(1, 400, 240,1,1,1,1,1,true,true);
									hp -= _data[0] * 0.4f;
									if (hp <= 0 && playerKill) {
										hitTask();
										GameData.getInstance().setHitEnemyNum(GameData.getInstance().getHitEnemyNum()+1);
										
										GameScreen.gs.complete_score += 10;
										if (GameData.getInstance().enterContend) {
											int s = Integer.parseInt(GameData.getInstance().zbScore);
											s+=10;
											GameData.getInstance().zbScore = String.valueOf(s);
										}
									}
								}
						}
						
						
						break;

					}
					
					

				}
			}
			
		}
	}

	
	/**
	 * Returns the id given to the constructor.
	 */
	@Override
	public int getRoleID() {
		return roleID;
	}
	
}
