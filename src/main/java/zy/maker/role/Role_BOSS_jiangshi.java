/*
 * A boss enemy that draws itself, runs its own movement and attack behaviour, and takes damage
 * from sniper shots and a timed all-kill effect. The constructor sets the sprite table and HP,
 * then calls NpcAI, which schedules a repeating task with period 30. That task drives a state
 * machine (stand, move, shot, jump) by changing freamID, pos_x, pos_y and roleScale. update is
 * called separately to check hits, advance the all-kill animation and run fades. paint reads the
 * same fields to draw in one of three modes set by the GameScreen snipe flags, and always draws
 * the HP bar.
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

public class Role_BOSS_jiangshi extends Role{ 

	int roleID;//角色的ID
	Rect aRect;
	public final int state_stand = 1;
	public final int state_move = 2;
	public final int state_shot = 3;
	public final int state_jump = 5;
	public final int dir_toward = 0;
	public final int dir_left = 1;
	public final int dir_right = 2;
	Bitmap[] images;
	Bitmap[] nameImages;
	int mCurrentRole;//当前角色
	float roleScale;//角色缩放
	/**
	 * Index into fream[mCurrentRole], from 0 to 13. The timer task writes it, and paint and
	 * checkCollision read it.
	 */
	int freamID;//当前帧ID
	public float moveSpeed = 7.0f;//移动速度
	int frameTick;//帧滚动时间
	boolean reverse;//反向

	boolean isFly;
	int angle_allkill;//技能攻角度
	float scale_allkill;//放大
	int alpha_allkill_1;//开始
	int alpha_allkill_2;//结束
	int deadLater;
	/**
	 * Grows in update and is capped at 7000. While it is at 7000, the next stand decision forces a
	 * shot. A finished shot sets it back to 0 through the shot flag.
	 */
	int theLongthShotTime;//没发技能的时间
	boolean nameSplit;
	int alphaName;
	int nameID;//随机名字
	int alphaSplit;//炸碎
	int split_x,split_y;
	int protectTime;
	int jumpCD;
	/**
	 * Which of the four landing spots the boss is on (0 to 3). It selects the landing height in
	 * the jump state and is the input to the spot re-roll.
	 */
	int postion;//位置

	int state;//状态
	int aiLevel;//ai等级
	/**
	 * Counts ticks while standing. It is set negative after a move or shot so the next stand lasts
	 * longer.
	 */
	int state_time;//状态停留时间
	int dir;//方向
	int moveStepMax;//移动最大步骤
	int moveStep;//移动
	boolean alreadyMove;//移动

	public Role_BOSS_jiangshi(Bitmap[] _im,Bitmap[] _nm){
		images = _im;
		nameImages = _nm;
		
		pos_x = 391;
		pos_y = 360;

		mCurrentRole = 0;
		roleScale = 0.8f;
		frameTick = 0;
		reverse = false;

		angle_allkill = 0;
		scale_allkill = 2.0f;
		alpha_allkill_1 = 0;
		alpha_allkill_2 = 255;
		deadLater = 0;

		theLongthShotTime = 0;
		nameSplit = false;

		alphaName = 0;
		// Gives a as 0, 1 or 2, so nameID is 0, 2 or 4. paint then uses nameImages[nameID + 1] and
		// [nameID + 2], which are pairs 1–2, 3–4 or 5–6. nameImages[0] is kept for the aiming
		// frame.
		int a = (int)(Math.random() * 3);
		if(a == 3){
			a = 2;
		}
		nameID = a * 2;
		alphaSplit = 0;
		split_x = 0;
		split_y = 0;
		protectTime = 0;
		jumpCD = 0;
		postion = 0;

		state = state_stand;
		aiLevel = 1;
		state_time = 0;
		dir = dir_toward;
		moveStepMax = 30;
		moveStep = 0;
		alreadyMove = false;

		//每帧: x, y, 宽, 高, 旋转角度
		fream = new int[][][]{
				{{2,185,183,68,270},{187,145,183,68,270},{184,286,178,93,270},{2,255,180,70,270},{371,241,125,167,0},
				{187,68,183,75,270},{187,215,182,69,270},{2,68,183,115,270},{241,2,220,64,270},{2,2,237,64,270},{2,327,177,63,270},{372,68,132,171,0},
				{181,381,170,119,0},{2,392,170,87,0}},
		};

		mShotTimeCD = 50;
		shot = false;
		beHurted = false;
		// Both HP values are the level's enemy HP times 10. hpMax stays fixed as the base for the
		// bar ratio and for the 10% all-kill damage.
		hp = MapData.getInstance().getEnemyHp(GameData.getInstance().getmSelectgameLevel()) * 10;//设置血量
		hpMax = MapData.getInstance().getEnemyHp(GameData.getInstance().getmSelectgameLevel()) * 10;//设置血量
		//以下为帧的起始位置
		freamID_stand = 0;
		// These ranges match the 14 entries of fream: stand 0–1, move 2–7, zhao 8–10, dead 11–13.
		freamID_standEnd = 1;
		freamID_moveStart = 2;
		freamID_moveEnd = 7;
		freamID_zhaoStart = 8;
		freamID_zhaoEnd = 10;
		freamID_deadStart = 11;
		freamID_deadEnd = 13;
		// Called last because the scheduled task reads the frame-range fields and hp, and with a
		// delay of 0 it may run at once.
		NpcAI();
	}
	/**
	 * Indexed [mCurrentRole][freamID] as {x, y, w, h, rotation} in images[7]. Entries with
	 * rotation 270 are stored sideways, so paint and checkCollision swap w and h for them.
	 */
	int[][][] fream;
	int mShotTimeCD;
	boolean shot;//射击
	boolean beHurted;//被打到
	float hpMax;
	int freamID_stand;
	int freamID_standEnd;
	int freamID_moveStart;
	int freamID_moveEnd;
	int freamID_zhaoStart;
	int freamID_zhaoEnd;
	int freamID_deadStart;
	int freamID_deadEnd;

	@Override
	public void paint(Canvas canvas,Paint paint){
		// A dead boss draws nothing, not even the HP bar.
		if(!alive) return;
		if(deadLater == 0){
			// Normal view, used when the scope is neither ready nor in use. pos_x is the
			// horizontal centre and pos_y the feet.
			if(!(GameScreen.gs.getIsReadySnipe() || GameScreen.gs.getIsInSnipeProcess())){
				// For an unrotated frame such as {371,241,125,167,0} at scale 0.8: 125/2 is 62 as
				// an integer, and 62*0.8 = 49.6, so the left edge is 391-49.6. The top is
				// 360-167*0.8 = 226.4.
				if(fream[mCurrentRole][freamID][4] == 0){
					//正常
					Tools.DrawImage(canvas,images[7],
							pos_x - fream[mCurrentRole][freamID][2] / 2 * roleScale,
							pos_y - fream[mCurrentRole][freamID][3] * roleScale,
							fream[mCurrentRole][freamID][0], fream[mCurrentRole][freamID][1],
							fream[mCurrentRole][freamID][2], fream[mCurrentRole][freamID][3],
							roleScale, roleScale, fream[mCurrentRole][freamID][4],
							reverse,paint);
				}
				// Sideways frame, so h sets the horizontal anchor and w the vertical one. For
				// frame 0 {2,185,183,68,270} at 0.8, left = 391-34*0.8 = 363.8 and top =
				// 360-183*0.8 = 213.6.
				if(fream[mCurrentRole][freamID][4] == 270){
					Tools.DrawImage(canvas,images[7],
							pos_x - fream[mCurrentRole][freamID][3] / 2 * roleScale,
							pos_y - fream[mCurrentRole][freamID][2] * roleScale,
							fream[mCurrentRole][freamID][0], fream[mCurrentRole][freamID][1],
							fream[mCurrentRole][freamID][2], fream[mCurrentRole][freamID][3],
							roleScale, roleScale, fream[mCurrentRole][freamID][4],
							reverse,paint);
				}
				//空白框
				Tools.DrawImage(canvas, nameImages[nameID + 1], 
						pos_x + 10 * roleScale - nameImages[nameID + 1].getWidth()/2 * roleScale, 
						pos_y - 180 * roleScale - nameImages[nameID + 1].getHeight() * roleScale, 
						0, 0, nameImages[nameID + 1].getWidth(), nameImages[nameID + 1].getHeight(), roleScale, roleScale, 0, false, paint);
				//名字
				paint.setAlpha(alphaName);
				// The name fades in and out through alphaName over the blank box drawn just before
				// it.
				Tools.DrawImage(canvas, nameImages[nameID + 2],
						pos_x + 10 * roleScale - nameImages[nameID + 2].getWidth()/2 * roleScale,
						pos_y - 180 * roleScale - nameImages[nameID + 2].getHeight() * roleScale, 
						0, 0, nameImages[nameID + 2].getWidth(), nameImages[nameID + 2].getHeight(), roleScale, roleScale, 0, false, paint);
				// The Paint is shared, so alpha must go back to 255 or every later draw would
				// inherit the name's fade.
				paint.setAlpha(255);
				//瞄准框
				Tools.DrawImage(canvas, nameImages[0],
						pos_x - 40 * roleScale - nameImages[0].getWidth()/2 * roleScale, 
						pos_y - 185 * roleScale - nameImages[0].getHeight() * roleScale, 
						0, 0, nameImages[0].getWidth(), nameImages[0].getHeight(), roleScale, roleScale, 0, false, paint);
			}
			//以下为狙击
			if(GameScreen.gs.getIsReadySnipe()){
				// Fixed 3x zoom around the world point. This is the same factor checkCollision
				// uses to map the sprite into world coordinates.
				float mu = 3;
				
				float worldX = GameScreen.gs.getWorldX();
				float worldY = GameScreen.gs.getWorldY();
				
				if(fream[mCurrentRole][freamID][4] == 0){
					//正常
					Tools.DrawScaleFrameImage(canvas,images[7],
							pos_x - fream[mCurrentRole][freamID][2] / 2 * roleScale,
							pos_y - fream[mCurrentRole][freamID][3] * roleScale,
							fream[mCurrentRole][freamID][0], fream[mCurrentRole][freamID][1],
							fream[mCurrentRole][freamID][2], fream[mCurrentRole][freamID][3],
							worldX, worldY, roleScale,
							mu,mu, fream[mCurrentRole][freamID][4], reverse,paint);
				}
				if(fream[mCurrentRole][freamID][4] == 270){
					Tools.DrawScaleFrameImage(canvas,images[7],
							pos_x - fream[mCurrentRole][freamID][3] / 2 * roleScale,
							pos_y - fream[mCurrentRole][freamID][2] * roleScale,
							fream[mCurrentRole][freamID][0], fream[mCurrentRole][freamID][1],
							fream[mCurrentRole][freamID][2], fream[mCurrentRole][freamID][3],
							worldX, worldY, roleScale,
							mu,mu, fream[mCurrentRole][freamID][4], reverse,paint);
				}
				//空白框
				Tools.DrawScaleFrameImage(canvas, nameImages[nameID + 1], 
						pos_x + 10 * roleScale - nameImages[nameID + 1].getWidth()/2 * roleScale, 
						pos_y - 180 * roleScale - nameImages[nameID + 1].getHeight() * roleScale, 
						0, 0, nameImages[nameID + 1].getWidth(), nameImages[nameID + 1].getHeight(), worldX, worldY, roleScale, 
						mu,mu, 0, false, paint);
				//名字
				paint.setAlpha(alphaName);
				Tools.DrawScaleFrameImage(canvas, nameImages[nameID + 2],
						pos_x + 10 * roleScale - nameImages[nameID + 2].getWidth()/2 * roleScale,
						pos_y - 180 * roleScale - nameImages[nameID + 2].getHeight() * roleScale, 
						0, 0, nameImages[nameID + 2].getWidth(), nameImages[nameID + 2].getHeight(), worldX, worldY, roleScale, 
						mu,mu, 0, false, paint);
				paint.setAlpha(255);
				//瞄准框
				Tools.DrawScaleFrameImage(canvas, nameImages[0],
						pos_x - 40 * roleScale - nameImages[0].getWidth()/2 * roleScale, 
						pos_y - 185 * roleScale - nameImages[0].getHeight() * roleScale, 
						0, 0, nameImages[0].getWidth(), nameImages[0].getHeight(), worldX, worldY, roleScale, 
						mu,mu, 0, false, paint);
			}
			// While the scope is in use, the zoom comes from getSinpeMultiple and centres on
			// getProX/getProY. Only the body is drawn; the name and aiming frames are left out.
			if(GameScreen.gs.getIsInSnipeProcess()){
				float mu = GameScreen.gs.getSinpeMultiple();
				if(fream[mCurrentRole][freamID][4] == 0){
					//正常
					Tools.DrawScaleFrameImage(canvas,images[7],
							pos_x - fream[mCurrentRole][freamID][2] / 2 * roleScale,
							pos_y - fream[mCurrentRole][freamID][3] * roleScale,
							fream[mCurrentRole][freamID][0], fream[mCurrentRole][freamID][1],
							fream[mCurrentRole][freamID][2], fream[mCurrentRole][freamID][3],
							GameScreen.gs.getProX(), GameScreen.gs.getProY(), roleScale,
							mu,mu, fream[mCurrentRole][freamID][4], reverse,paint);
				}
				if(fream[mCurrentRole][freamID][4] == 270){
					Tools.DrawScaleFrameImage(canvas,images[7],
							pos_x - fream[mCurrentRole][freamID][3] / 2 * roleScale,
							pos_y - fream[mCurrentRole][freamID][2] * roleScale,
							fream[mCurrentRole][freamID][0], fream[mCurrentRole][freamID][1],
							fream[mCurrentRole][freamID][2], fream[mCurrentRole][freamID][3],
							GameScreen.gs.getProX(), GameScreen.gs.getProY(), roleScale,
							mu,mu, fream[mCurrentRole][freamID][4], reverse,paint);
				}
			}
			
			// Shatter overlay drawn in every mode at the random offset picked in update, fading
			// with alphaSplit.
			paint.setAlpha(alphaSplit);
			canvas.drawBitmap(images[19], split_x, split_y, paint);
			paint.setAlpha(255);
		}
		// Drawn for as long as the boss is alive, whether or not deadLater is set.
		BOSS_hp(canvas,paint);
		// once stays true until allKillLogic finishes one cycle, so the effect is drawn only while
		// that cycle runs.
		if(beSniped){
			if(once){
				playAllKillAnimation(canvas,paint);
			}
		}
	}

	/**
	 * Draws the all-kill effect above the head, centred 145*roleScale above the feet. images[13]
	 * shrinks from scale_allkill and turns by angle_allkill, images[14] turns the other way at
	 * plain roleScale, and images[15] is added once deadLater is non-zero.
	 */
	public void playAllKillAnimation(Canvas canvas,Paint paint){
		paint.setAlpha(alpha_allkill_2);
		float h = 145 * roleScale;
		float w = 5 * roleScale;
		//攻击
		Tools.DrawImageNormal(canvas,images[13],
				pos_x + w - images[13].getWidth()/2 * scale_allkill * roleScale,
				pos_y - h - images[13].getWidth()/2 * scale_allkill * roleScale, 
				0,0,images[13].getWidth(),
				images[13].getHeight(),
				roleScale*scale_allkill,roleScale*scale_allkill,angle_allkill,paint);
		// alpha_allkill_1 fades in images[14] only while deadLater is 0. Otherwise images[14]
		// keeps the alpha_allkill_2 fade.
		if(deadLater == 0){
			paint.setAlpha(alpha_allkill_1);
		}
		//攻击帧
		Tools.DrawImageNormal(canvas,images[14],
				pos_x + w - images[14].getWidth()/2 * scale_allkill * roleScale,
				pos_y - h - images[14].getWidth()/2 * scale_allkill * roleScale, 
				0,0,images[14].getWidth(),
				images[14].getHeight(),
				roleScale,roleScale,-angle_allkill,paint);

		//恢复透明
		paint.setAlpha(255);
		//破碎
		if(deadLater != 0){
			// Placed with images[13]'s width, so it lines up with the effect above it.
			Tools.DrawImage(canvas,images[15],
					pos_x - images[13].getWidth()/2 * roleScale,
					pos_y - h - images[13].getWidth()/2 * roleScale, 
					0,0,images[15].getWidth(),
					images[15].getHeight(),
					roleScale,roleScale,0,false,paint);
		}
	}

	/**
	 * Drives one all-kill cycle. The ring turns 180 per 500 of performTime while its scale drops
	 * from 2.0 to 1.0 over 500. The second layer then fades in over 300, and when it is fully
	 * opaque the cycle deals its damage and ends.
	 */
	public void allKillLogic(){

		if(!beHurted && once){
			angle_allkill += MainView.v.performTime * 180 / 500;
			scale_allkill -= MainView.v.performTime * 1.0f / 500.0f;
			// Scale is held at 1.0 while the fade-in runs, so the two phases play one after the
			// other.
			if(scale_allkill <= 1.0f){
				scale_allkill = 1.0f;
				alpha_allkill_1 += MainView.v.performTime * 255 / 300;
				// At the end, the fields are reset to their start values and once is cleared, so
				// the damage is applied a single time. For example, with hpMax 1000 the cycle
				// takes 100 HP, plays the sound, spawns the effect at the head and shakes the
				// screen.
				if(alpha_allkill_1 >= 255){
					alpha_allkill_1 = 0;
					scale_allkill = 2.0f;
					once = false;
					hp -= hpMax * 0.1f;
					SoundPlayer.playSound(R.raw.snipe);
					float h = 170 * roleScale;
					float w = 5 * roleScale;
					FeaturesManager.getInstance().create(1, pos_x - w, pos_y - h, 1, 1, 1, 1, 1, true,false);
					GameScreen.gs.isShake = true;
				}
			}
		}
		// Fades the whole effect out over 300 once deadLater is non-zero, stopping at 0.
		if(deadLater != 0){
			alpha_allkill_2 -= MainView.v.performTime * 255 / 300;
			if(alpha_allkill_2 <= 0){
				alpha_allkill_2 = 0;
			}
		}
	}

	/**
	 * Fixed-position HP bar. images[9] is stretched horizontally by the share of HP left.
	 */
	public void BOSS_hp(Canvas canvas,Paint paint){
		canvas.drawBitmap(images[10],230, 35, paint);
		canvas.drawBitmap(images[8],330, 87, paint);
		
		// For example, hp 250 of hpMax 1000 gives 0.25, so the fill shows a quarter of its width.
		// Overkill makes hp negative, so the ratio is clamped to 0 to keep the scale from going
		// negative.
		float ss = hp / hpMax;
		if(ss < 0){
			ss = 0;
		}
		Tools.DrawImage(canvas,images[9],  
					330,
					87,
					0, 0, images[9].getWidth(), images[9].getHeight(),
					ss, 1,
					0, false, paint);
	}

	/**
	 * Frame-time logic, kept separate from the fixed-period AI task. Every timing here is scaled
	 * by MainView.v.performTime.
	 */
	@Override
	public void update(){
		// Hits are checked first, so any damage from this frame's shot is already applied before
		// the all-kill step runs.
		checkCollision();
		if(beSniped){
			allKillLogic();
		}
		
		// Clears npcProtected once protectTime reaches 2500.
		if(npcProtected){
			protectTime += MainView.v.performTime;
			if(protectTime >= 2500){
				npcProtected = false;
			}
		}
		theLongthShotTime += MainView.v.performTime;
		if(theLongthShotTime >= 7000){
			theLongthShotTime = 7000;
		}
		
		// The shatter overlay fades from 255 to 0 over 3000 of performTime.
		alphaSplit -= MainView.v.performTime * 255 / 3000;
		if(alphaSplit <= 0){
			alphaSplit = 0;
		}
		// isSplit starts a new shatter. Math.random()*300 cast to int gives 0 to 299, so the
		// overlay shifts left by 0–299 and up by 0–99, and its alpha starts again at 255.
		if(isSplit){
			int _x = (int)(Math.random() * 300);
			int _y = (int)(Math.random() * 100);
			split_x = -_x;
			split_y = -_y;
			isSplit = false;
			alphaSplit = 255;
		}

		// nameSplit sets the fade direction. alphaName moves 255 per 1000 and flips direction at 0
		// or 255, so the name pulses in and out.
		if(nameSplit){
			alphaName += MainView.v.performTime * 255 / 1000;
			if(alphaName >= 255){
				alphaName = 255;
				nameSplit = false;
			}
		}else{
			alphaName -= MainView.v.performTime * 255 / 1000;
			if(alphaName <= 0){
				alphaName = 0;
				nameSplit = true;
			}
		}
	}

	/**
	 * Creates the AI task and schedules it with delay 0 and period 30. Each run advances the death
	 * animation or one step of the state machine, so counts below are in runs of this task.
	 */
	public void NpcAI(){
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				// Nothing changes while the game or view is paused, the title is showing, or the
				// game is over.
				if(!MainView.v.pause && MainView.v.gTitle.isHide && !GameScreen.gs.gameOver && !GameScreen.gs.gamePause){
					// At zero HP the boss commits to the death frames. The jump only goes forward,
					// so a later run cannot restart the animation.
					if(hp <= 0){
						beHurted = true;
						if(freamID < freamID_deadStart){
							freamID = freamID_deadStart;
						}
					}
					if(beHurted){
						frameTick ++;
						// Death frames advance once every MEGA runs. Passing frame 13 clears
						// alive, which stops paint from drawing.
						if(frameTick >= 1.0f * MEGA){
							frameTick = 0;
							int next = freamID + 1;
							if(next > freamID_deadEnd){
								alive = false;
								next = 0;
							}
							freamID = next;
						}
					}
					else if(!beHurted){
						// Counts down to 0. A jump is allowed only at 0, and a hit resets it to 0
						// in checkCollision.
						jumpCD --;
						if(jumpCD <= 0){
							jumpCD = 0;
						}
						switch(state){
						// Stand loops frames 0 and 1, switching every 10 runs. Decisions are made
						// only after the game starts.
						case state_stand:
							frameTick ++;
							if(frameTick >= 10){
								freamID ++;
								frameTick = 0;
								if(freamID > freamID_standEnd){
									freamID = freamID_stand;
								}
							}
							if(GameScreen.gs.GameStart){
								state_time ++;
								// A decision comes every 20 stand runs. Starting from -25 that is
								// 45 runs, and from -50 it is 70.
								if(state_time >= 20){
									state_time = 0;
									int a = (int)(Math.random() * 100);
									//煞气
									if(theLongthShotTime >= 7000){
										reverse = false;
										state = state_shot;
										dir = dir_toward;
										freamID = freamID_zhaoStart;
										return;
									}
									// Roughly 40% of the time the boss tries to jump. It falls
									// back to moving while jumpCD is not 0.
									if(a < 40){
										state = state_jump;
										freamID = freamID_stand;
										if(jumpCD != 0){
											state = state_move;
											freamID = freamID_moveStart;
										}
									}
									else{
										state = state_move;
										freamID = freamID_moveStart;
									}
								}
							}
							break;
						case state_move:
							// dir_toward means a new move. alreadyMove flips each time, so moves
							// alternate right then left, and reverse mirrors the sprite for the
							// left move.
							if(dir == dir_toward){
								if(!alreadyMove){
									dir = dir_right;
									alreadyMove = true;
									reverse = false;
								}
								else{
									dir = dir_left;
									alreadyMove = false;
									reverse = true;
								}
							}
							if(dir == dir_right){
								// Walks moveSpeed per run for moveStepMax runs. At the start spot
								// that is 30*7 = 210 pixels.
								pos_x += moveSpeed;
								moveStep ++;
								frameTick ++;
								if(frameTick >= 5){
									freamID ++;
									frameTick = 0;
									if(freamID > freamID_moveEnd){
										freamID = freamID_moveStart;
									}
								}
								// At the end of a walk, a from 0 to 50 (51 of 100 values) returns
								// to stand for a longer wait. Values from 51 to 99 start an
								// attack.
								if(moveStep == moveStepMax){
									freamID = freamID_stand;
									moveStep = 0;
									int a = (int)(Math.random() * 100);
									if(a >= 0 && a <= 50){
										reverse = false;
										state = state_stand;
										dir = dir_toward;
										freamID = freamID_stand;
										state_time = -25;
									}
									if(a > 50 && a <= 100){
										//攻击
										reverse = false;
										state = state_shot;
										dir = dir_toward;
										freamID = freamID_zhaoStart;
									}
								}
							}
							if(dir == dir_left){
								pos_x -= moveSpeed;
								moveStep ++;
								frameTick ++;
								if(frameTick >= 5){
									freamID ++;
									frameTick = 0;
									if(freamID > freamID_moveEnd){
										freamID = freamID_moveStart;
									}
								}
								if(moveStep == moveStepMax){
									freamID = freamID_stand;
									moveStep = 0;
									int a = (int)(Math.random() * 100);
									if(a >= 0 && a <= 50){
										reverse = false;
										state = state_stand;
										dir = dir_toward;
										freamID = freamID_stand;
										state_time = -25;
									}
									if(a > 50 && a <= 100){
										//攻击
										freamID = freamID_zhaoStart;
										reverse = false;
										state = state_shot;
										dir = dir_toward;
									}
								}
							}
							break;
						// While mShotTimeCD is above 10, the zhao frames 8 to 10 advance every 10
						// runs. Stepping past 10 returns to the stand frame and creates the bomb
						// once; the stand-frame check then stops any further advance.
						case state_shot:
							if(!beHurted){
								frameTick ++;
								if(mShotTimeCD > 10){
									if(frameTick >= 10){
										if(freamID != freamID_stand){
											freamID ++;
											frameTick = 0;
											if(freamID > freamID_zhaoEnd){
												freamID = freamID_stand;
												FeaturesManager.getInstance().createZhaDan(pos_x,pos_y,roleScale);
											}
										}
									}
								}
								// The attack lasts 50 runs. At 0, shot is set so run resets
								// theLongthShotTime, and the boss stands with state_time -50.
								mShotTimeCD --;
								if(mShotTimeCD == 0){
									shot = true;
									reverse = false;
									state = state_stand;
									dir = dir_toward;
									freamID = freamID_stand;
									mShotTimeCD = 50;
									state_time = -50;
								}
							}
							break;
						// The boss uses the stand frame for the whole jump, first rising off
						// screen and then dropping onto a new spot.
						case state_jump:
							freamID = freamID_stand;
							//起始
							if(!isFly){
								// Rises 30 per run until pos_y is below -200. From 360 that takes
								// 19 runs, ending at -210.
								pos_y -= 30;
								if(pos_y < -200){
									// m_p k lands on spot (k+1)%4. Each branch replaces the roll
									// that would land back on the current spot, so the next spot
									// always differs; the replacement value gives one other spot
									// double weight. For example, from postion 1 a roll of 0
									// becomes 1, which leads to spot 2.
									int m_p = postion;
									if(m_p == 0){
										m_p = (int)(Math.random() * 4);
										if(m_p == 3){
											m_p = 0;
										}
									}
									else if(m_p == 1){
										m_p = (int)(Math.random() * 4);
										if(m_p == 0){
											m_p = 1;
										}
									}
									else if(m_p == 2){
										m_p = (int)(Math.random() * 4);
										if(m_p == 1){
											m_p = 2;
										}
									}
									else if(m_p == 3){
										m_p = (int)(Math.random() * 4);
										if(m_p == 2){
											m_p = 3;
										}
									}

									if(m_p == 4){
										m_p = 0;
									}
									isFly = true;
									// Each spot has its own x, its own scale for depth, and a walk
									// length and speed, so moves stay within that spot.
									// alreadyMove resets, so the first move there goes right.
									switch(m_p){
									case 0:
										postion = 1;
										pos_x = 205;
										roleScale = 0.5f;
										alreadyMove = false;
										moveStepMax = 27;
										moveSpeed = 3;
										break;
									case 1:
										postion = 2;
										pos_x = 575;
										roleScale = 0.3f;
										alreadyMove = false;
										moveStepMax = 40;
										moveSpeed = 2;
										break;
									case 2:
										postion = 3;
										pos_x = 381;
										roleScale = 0.3f;
										alreadyMove = false;
										moveStepMax = 40;
										moveSpeed = 2;
										break;
									case 3:
										postion = 0;
										pos_x = 398;
										roleScale = 0.8f;
										alreadyMove = false;
										moveStepMax = 30;
										moveSpeed = 7;
										break;
									}
								}
							}
							//降落
							else{
								// Falls 20 per run until reaching the spot's ground y: 360, 272,
								// 151 or 190. From -210 to 360 that takes 29 runs.
								pos_y += 20;
								// jumpCD is set to 50 on every falling run, so the countdown only
								// starts after landing.
								jumpCD = 50;
								switch(postion){
								case 0:
									if(pos_y >= 360){
										pos_y = 360;
										state = state_stand;
										freamID = freamID_stand;
										isFly = false;
									}
									break;
								case 1:
									if(pos_y >= 272){
										pos_y = 272;
										state = state_stand;
										freamID = freamID_stand;
										isFly = false;
									}
									break;
								case 2:
									if(pos_y >= 151){
										pos_y = 151;
										state = state_stand;
										freamID = freamID_stand;
										isFly = false;
									}
									break;
								case 3:
									if(pos_y >= 190){
										pos_y = 190;
										state = state_stand;
										freamID = freamID_stand;
										isFly = false;
									}
									break;
								}
							}
							break;
						}
						// Runs after the switch, so the stand timer is reset in the same run the
						// attack ends.
						if(shot){
							shot = false;
							theLongthShotTime = 0;
						}
					}
				}
			}
		};
		timer.schedule(task, 0, 30);
	}


	/**
	 * A fixed 150, separate from mShotTimeCD, which counts the attack's own length.
	 */
	public int getShotTimeCD(){
		return 150;
	}

	@Override
	public int getRoleID(){
		return roleID;
	}

	/**
	 * Hit test against the player's shot. The sprite box is mapped into world coordinates at 3x,
	 * the same as the ready-scope view, and then split into damage zones.
	 */
	public void checkCollision(){
		if(GameScreen.gs.plControl.getShotState() && !beHurted){
			float WX = GameScreen.gs.getWorldX();
			float WY = GameScreen.gs.getWorldY();
			float proX,proY,proW,proH;
			
			// _data[0] is the selected weapon's base damage, which each zone multiplies.
			float[] _data = PropsData.getInstance().getWeaponData(GameData.getInstance().getWeaponID());
			
			// Sideways frames swap w and h, matching paint. For frame 0 at 0.8, proW = 68*3*0.8 =
			// 163.2 and proH = 183*3*0.8 = 439.2, so proX = 1173-81.6 = 1091.4 and proY =
			// 1080-439.2 = 640.8.
			if(fream[mCurrentRole][freamID][4] == 270){
				proW = fream[mCurrentRole][freamID][3] * 3 * roleScale;
				proH = fream[mCurrentRole][freamID][2] * 3 * roleScale;
				proX = pos_x * 3 - proW / 2;
				proY = pos_y * 3 - proH;
			}
			else{
				proW = fream[mCurrentRole][freamID][2] * 3 * roleScale;
				proH = fream[mCurrentRole][freamID][3] * 3 * roleScale;
				proX = pos_x * 3 - proW / 2;
				proY = pos_y * 3 - proH;
			}
			// The shot must fall inside the whole box first. The zones are then measured from its
			// top-left corner in units of MU.
			if(WX > proX && WX < proX + proW && WY > proY && WY < proY + proH){
				float MU = 3.0f * roleScale;
				switch(mCurrentRole){
				case 0:
					// Only standing frames have detailed zones. mCurrentRole is set to 0 in the
					// constructor, and case 0 is the only one handled.
					if(freamID == 0 || freamID == 1){
						// Head zone, x 20–43 and y 0–28 in MU units, deals double damage. With MU
						// = 2.4 that is x 1139.4–1194.6 for the frame-0 box above. Each zone flags
						// the hit, spawns the screen-centre effect and resets jumpCD.
						if(WX >= 20 * MU + proX && WX <= 43 * MU + proX && WY >= 0 * MU + proY && WY <= 28 * MU + proY){
							GameScreen.gs.isHitNpc = true;
							FeaturesManager.getInstance().create(1, 400, 240, 1, 1, 1, 1, 1, true, true);					
							hp -= _data[0] * 2;
							jumpCD = 0;
						}
						else if(WX >= 10 * MU + proX && WX <= 57 * MU + proX && WY >= 28 * MU + proY && WY <= 94 * MU + proY){
							GameScreen.gs.isHitNpc = true;
							FeaturesManager.getInstance().create(1, 400, 240, 1, 1, 1, 1, 1, true, true);					
							hp -= _data[0] * 1;
							jumpCD = 0;
						}
						else if(WX > 18 * MU + proX && WX < 30 * MU + proX && WY > 96 * MU + proY && WY < 171 * MU + proY || 
								WX > 41 * MU + proX && WX < 55 * MU + proX && WY > 96 * MU + proY && WY < 171 * MU + proY ||
								WX > 49 * MU + proX && WX < 62 * MU + proX && WY > 171 * MU + proY && WY < 182 * MU + proY || 
								WX > 13 * MU + proX && WX < 26 * MU + proX && WY > 171 * MU + proY && WY < 182 * MU + proY){
							// Any of the four leg and foot rectangles deals 0.4x damage.
							GameScreen.gs.isHitNpc = true;
							FeaturesManager.getInstance().create(1, 400, 240, 1, 1, 1, 1, 1, true, true);					
							hp -= _data[0] * 0.4f;
							jumpCD = 0;
						}
					}
					else{
						// In frames other than standing, any hit within 90*roleScale of the box
						// centre line deals 0.6x damage.
						if(WX >= proX - 90 * roleScale + proW / 2 && WX <= 90 * roleScale + proX + proW / 2 && WY >= proY && WY <= proY + proH){
							GameScreen.gs.isHitNpc = true;
							FeaturesManager.getInstance().create(1, 400, 240, 1, 1, 1, 1, 1, true, true);					
							hp -= _data[0] * 0.6f;
							jumpCD = 0;
						}
					}
					break;
				}
			}
		}
		
	}
}
