/*
 * Runs one summoning boss enemy: its sprite, name plate, health bar and one-shot-kill effect, its
 * movement and attack AI, and its hit detection against the player's crosshair. paint() and
 * update() are called from outside, while NpcAI() starts a TimerTask that steps a
 * stand/move/shot/call state machine every 30 ms. The two sides share fields such as hp, freamID,
 * state, callMonster, isInvincible and postion. update() sets callMonster when hp falls into a new
 * band, and the timer task turns that into a summon. After a summon the boss turns invincible,
 * fades out and regains health. It reappears at a random slot once at most one role is left in
 * RoleManager.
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
 * Frame ids index the single role entry of fream, so mCurrentRole must stay 0.
 */
public class Role_BOSS_zhaohuan extends Role {
	public final int state_stand = 1;// 站立
	public final int state_move = 2;// 移动
	public final int state_shot = 3;// 射击
	public final int state_call = 4;//召唤程序
	
	public final int dir_toward = 0;// 站立朝向
	public final int dir_left = 1;// 左移动－面向右
	public final int dir_right = 2;// 右移动－面向左
	public final float moveSpeed = 4f;// 移动速度
	Bitmap[] im;
	Bitmap[] nm;
	int mCurrentRole = 0;

	float roleScale = 0.7f;  //缩放比例
	int freamID = 0;
	int roleID;
	int fi = 0;
	boolean nameSplit = false;
	int alphaName = 0;  //名字活动透明层
	int nameID = 0; // 名字帧
	boolean reverse = false; //是否左右反转
	Rect aRect;
	/**
	 * Boss sprite alpha, faded to 0 by invisible() while invincible and set back to 255 by
	 * isShow().
	 */
	int alphaBoss = 255;
	/**
	 * Set by the AI after a summon and cleared by isShow(). While true, hit detection and name
	 * drawing are skipped, the stand animation is frozen, and invisible() regenerates hp.
	 */
	boolean isInvincible = false; //是否无敌
	int protectTime = 0;
	/**
	 * Slot index 0..3 into drukPos, so the move state knows which neighbouring slots it may walk
	 * to.
	 */
	int postion = 0;
	/**
	 * Grows with performTime in update() and is capped at 7000. The AI's stand state fires a shot
	 * only once it has reached 7000, and firing resets it to 0.
	 */
	int theLongthShotTime = 0;   //7s这么久则发动攻击
	int state = 1;
	int aiLevel = 1;
	int state_time = 0;
	int dir = 0;//--移动方向
	/**
	 * Each move tick shifts pos_x by moveSpeed 4, so a full leg of 30 steps covers 120, exactly
	 * the x gap between neighbouring drukPos slots (100, 220, 340, 460). This keeps pos_x and
	 * postion in step.
	 */
	int moveStepMax = 30;//--朝一个方向最大移动距离
	int moveStep = 0;//--朝一个方向当前移动距离
	/**
	 * Counts summon bands already triggered (at most 3), not summons performed; see update().
	 */
	int callNum = 0; //  --记录召唤小弟的次数
	/**
	 * Column 2 repeats the row index, and it is copied into postion when isShow() places the boss.
	 */
	int[][] drukPos = //--4个点：x, y, 位置
			{
		 		{ 100,  370, 0 },
				{ 220,  370, 1 },
				{ 340,  370, 2 },
				{ 460,  370, 3 }
				};
	/**
	 * Effect state for the one-shot-kill animation, driven by allKillLogic() and drawn by
	 * playAllKillAnimation().
	 */
	int angle_allkill = 0;//--旋转角度
	float scale_allkill = 2;  //缩放比例
	int alpha_allkill_1 = 0;
	int alpha_allkill_2 = 255;
	int deadLater = 0;//--延迟一会再消失
	/**
	 * Set by update() when hp enters a new band. The AI consumes it at the end of a stand period
	 * and switches to the call state.
	 */
	boolean callMonster = false;   //--是否召唤小弟
	boolean canCall = true;  //是否可以召唤
	// x y 宽 高 旋转角度
	int[][][] fream = { { { 2, 109, 190, 74, 270 }, { 194, 181, 187, 73, 270 }, // 站立
			{ 175, 426, 168, 159, 270 }, { 2, 503, 168, 148, 270 }, // 移动
			{ 2, 185, 186, 162, 0 }, { 345, 426, 165, 158, 270 },
			{ 2, 349, 171, 152, 270 }, { 190, 256, 174, 168, 0 },
			{ 194, 117, 190, 62, 270 }, // 召唤
			{ 2, 2, 208, 105, 270 }, { 410, 86, 87, 178, 0 },
			{ 212, 2, 196, 113, 270 }, { 366, 266, 102, 151, 0 }, // 死亡
			{ 410, 2, 82, 98, 270 } } };
	/**
	 * AI-tick countdown for the shot state. The frame animates only while it is above 10, and the
	 * shot fires when it reaches 0, after which it is reloaded to 50.
	 */
	int mShotTimeCD = 50;
	boolean shot = false;
	/**
	 * Death latch set once hp <= 0. From then on the AI only plays the death frames, and hit
	 * detection and the kill effect stop.
	 */
	boolean beHurted = false;
	float hpMax;
	int freamID_stand;
	int freamID_standEnd;
	
	int freamID_moveStart;
	int freamID_moveEnd;
	int freamID_zhaoStart;
	int freamID_zhaoEnd;
	int freamID_deadStart;
	int freamID_deadEnd;
	/**
	 * The image arrays are only kept as given. The constructor places the boss, picks a name
	 * variant, sets hp and the frame ranges, and starts the AI timer at once.
	 */
	public Role_BOSS_zhaohuan(Bitmap[] images, Bitmap[] nameImages) {
		im = images;
		nm = nameImages;
		pos_x = 193;
		pos_y = 341;
		mCurrentRole = 0;
		fi = 0;
		alphaName = 0;
		int ran = (int) (Math.random() * 3);
		if(ran == 3){
			ran = 2;
		}
		// ran is 0, 1 or 2, so nameID is 0, 2 or 4. paint() then uses nm[nameID+13] and
		// nm[nameID+14], i.e. a pair from nm[13]..nm[18].
		nameID = ran * 2;
		theLongthShotTime = 0;
		// hp and hpMax both start at ten times the level's enemy hp. For example, a level value of
		// 100 gives 1000, and every percentage band in update() is measured against hpMax.
		hp = MapData.getInstance().getEnemyHp(
				GameData.getInstance().getmSelectgameLevel()) * 10;
		hpMax = MapData.getInstance().getEnemyHp(
				GameData.getInstance().getmSelectgameLevel()) * 10;
		// Frame ranges into fream: stand 0..1, move 2..7, summon 8..10, death 11..13. The death
		// range must stay last, since the AI ends the boss after stepping past freamID_deadEnd.
		freamID_stand = 0;
		freamID_standEnd = 1;
		
		freamID_moveStart = 2;
		freamID_moveEnd = 7;
		freamID_zhaoStart = 8;
		freamID_zhaoEnd = 10;
		freamID_deadStart = 11;
		freamID_deadEnd = 13;

		// The timer task runs independently of paint() and update() from here until the boss dies.
		NpcAI();
	}

	/**
	 * 绘图
	 */
	@Override
	public void paint(Canvas g, Paint paint) {
		// Only the boss and name parts are inside the deadLater check; the hp bar and kill effect
		// are drawn whenever the boss is alive.
		if (alive) {
			// 在对应位置,应用某些状态所对应的帧播放相应的动画
			if (deadLater == 0) {
				paint.setAlpha(alphaBoss);
				if (!GameScreen.gs.getIsReadySnipe()&&!GameScreen.gs.getIsInSnipeProcess()) {
					// Unrotated frame: anchored bottom-centre at (pos_x, pos_y). For frame 4
					// {2,185,186,162,0}: x = pos_x - 93*0.7, y = pos_y - 162*0.7. The width is
					// halved with integer division before scaling.
					if (fream[mCurrentRole][freamID][4] == 0) {
						Tools.DrawImage(g, im[6], (pos_x
								- fream[mCurrentRole][freamID][2] / 2 * roleScale),
								((pos_y - fream[mCurrentRole][freamID][3]*roleScale)),
								fream[mCurrentRole][freamID][0],
								fream[mCurrentRole][freamID][1],
								fream[mCurrentRole][freamID][2],
								fream[mCurrentRole][freamID][3], roleScale,
								roleScale, fream[mCurrentRole][freamID][4], 
								reverse, paint);
					}
					// A 270-degree frame shows with width and height swapped, so the anchor uses h
					// for x and w for y. For frame 0 {2,109,190,74}: x = pos_x - 37*0.7 = pos_x -
					// 25.9, y = pos_y - 190*0.7 = pos_y - 133.
					if (fream[mCurrentRole][freamID][4] == 270) {
						Tools.DrawImage(g, im[6], (pos_x
								- fream[mCurrentRole][freamID][3] / 2 * roleScale),
								((pos_y - fream[mCurrentRole][freamID][2]*roleScale)),
								fream[mCurrentRole][freamID][0],
								fream[mCurrentRole][freamID][1],
								fream[mCurrentRole][freamID][2],
								fream[mCurrentRole][freamID][3], roleScale,
								roleScale, fream[mCurrentRole][freamID][4],
								reverse, paint);
					}

					// The name plate is a base image plus an overlay at alphaName, which update()
					// pulses to make the name blink, then nm[0] to its left at full alpha.
					if (!isInvincible) {
						Tools.DrawImage(
								g,
								nm[nameID + 13],
								pos_x + 10 * roleScale - nm[nameID + 13].getWidth() / 2 * roleScale,
								pos_y - 180 * roleScale - nm[nameID + 13].getHeight() * roleScale, 
								0,
								0,
								nm[nameID + 13].getWidth(),
								nm[nameID + 13].getHeight(), roleScale,
								roleScale, 0, false, paint);
						// Overlay alpha pulses between 0 and 255 as set in update(); it is reset
						// to 255 below so later images are not dimmed.
						paint.setAlpha(alphaName);
						Tools.DrawImage(
								g,
								nm[nameID + 14],
								 pos_x + 10 * roleScale - nm[nameID + 14].getWidth() / 2 * roleScale,
								pos_y - 180 * roleScale - nm[nameID + 14].getHeight() * roleScale, 
								0, 
								0,
								nm[nameID + 14].getWidth(),
								nm[nameID + 14].getHeight(), roleScale,
								roleScale, 0, false, paint);
						paint.setAlpha(255);
						Tools.DrawImage(g, nm[0], pos_x - 40 * roleScale - nm[0].getWidth() / 2 * roleScale,
								pos_y - 185 * roleScale - nm[0].getHeight() * roleScale, 0, 0, nm[0].getWidth(),
								nm[0].getHeight(), roleScale, roleScale,
								0, false, paint);	
					}

				}
				// Aiming view: the same placement is drawn magnified by 3 around the crosshair
				// world point. This matches the 3x coordinates that checkCollision() tests
				// against.
				if (GameScreen.gs.getIsReadySnipe()) {
					float x = GameScreen.gs.getWorldX();
					float y = GameScreen.gs.getWorldY();
					if (fream[mCurrentRole][freamID][4] == 0) {

						Tools.DrawScaleFrameImage(g, im[6],
								(pos_x - fream[mCurrentRole][freamID][2] / 2 * roleScale),
								((pos_y - fream[mCurrentRole][freamID][3]
										* roleScale)),
								
								fream[mCurrentRole][freamID][0],
								fream[mCurrentRole][freamID][1],
								fream[mCurrentRole][freamID][2],
								fream[mCurrentRole][freamID][3], x, y,
								roleScale, 3f, 3f, fream[mCurrentRole][freamID][4],
								reverse, paint);
					}
					if (fream[mCurrentRole][freamID][4] == 270) {
						Tools.DrawScaleFrameImage(g, im[6],
								(pos_x - fream[mCurrentRole][freamID][3] / 2 * roleScale),
								((pos_y - fream[mCurrentRole][freamID][2]
										* roleScale)),
								fream[mCurrentRole][freamID][0],
								fream[mCurrentRole][freamID][1],
								fream[mCurrentRole][freamID][2],
								fream[mCurrentRole][freamID][3], x, y,
								roleScale, 3f, 3f, fream[mCurrentRole][freamID][4],
								reverse, paint);
					}
					if (!isInvincible) {
						Tools.DrawScaleFrameImage(
								g,
								nm[nameID + 13],
								pos_x  + 10 * roleScale- nm[nameID + 13].getWidth() / 2 * roleScale,  //名字特效
								pos_y - 180 * roleScale- nm[nameID + 13].getHeight() * roleScale,
								0,
								0,
								nm[nameID + 13].getWidth(),
								nm[nameID + 13].getHeight(), x, y,
								roleScale, 3, 3, 0, false, paint);
						paint.setAlpha(alphaName);
						Tools.DrawScaleFrameImage(
								g,
								nm[nameID + 14],
								pos_x + 10 * roleScale- nm[nameID + 14].getWidth() / 2 * roleScale,
								pos_y - 180 * roleScale - nm[nameID + 14].getHeight() * roleScale,
								0,
								0,
								nm[nameID + 14].getWidth(),
								nm[nameID + 14].getHeight(), x, y,
								roleScale, 3, 3, 0, false, paint);
						paint.setAlpha(255);
						Tools.DrawScaleFrameImage(g, nm[0], pos_x - 40 * roleScale - nm[0].getWidth()/ 2 * roleScale,
								pos_y - 185 * roleScale - nm[0].getHeight() * roleScale, 0, 0, nm[0].getWidth(),
								nm[0].getHeight(), x, y, roleScale, 3,
								3, 0, false, paint);
					}
				}
				// Snipe-zoom view: the magnification comes from getSinpeMultiple() and is centred
				// on getProX/getProY instead of the crosshair.
				if (GameScreen.gs.getIsInSnipeProcess()) {
					float s = GameScreen.gs.getSinpeMultiple();
					if (fream[mCurrentRole][freamID][4] == 0) {
						Tools.DrawScaleFrameImage(g, im[6],
								(pos_x - fream[mCurrentRole][freamID][2] / 2 * roleScale),
								((pos_y - fream[mCurrentRole][freamID][3]
										* roleScale)),
								fream[mCurrentRole][freamID][0],
								fream[mCurrentRole][freamID][1],
								fream[mCurrentRole][freamID][2],
								fream[mCurrentRole][freamID][3],
								GameScreen.gs.getProX(),
								GameScreen.gs.getProY(), roleScale, s, s,
								fream[mCurrentRole][freamID][4],
								reverse, paint);
					}
					if (fream[mCurrentRole][freamID][4] == 270) {
						Tools.DrawScaleFrameImage(g, im[6],
								(pos_x - fream[mCurrentRole][freamID][3] / 2 * roleScale),
								((pos_y - fream[mCurrentRole][freamID][2]
										* roleScale)),
								fream[mCurrentRole][freamID][0],
								fream[mCurrentRole][freamID][1],
								fream[mCurrentRole][freamID][2],
								fream[mCurrentRole][freamID][3],
								GameScreen.gs.getProX(),
								GameScreen.gs.getProY(), roleScale, s, s,
								fream[mCurrentRole][freamID][4],
								reverse, paint);
					}
				}
				paint.setAlpha(255);
			}
			// Drawn whenever the boss is alive, including while dying or invincible.
			BOSS_hp(g,paint);
			if(once){
				playAllKillAnimation(g, paint);  //一击必杀特效
			}
		}

	}
	/**
	 * Two rings are drawn: im[13] shrinks with scale_allkill and rotates by angle_allkill, and
	 * im[14] stays at roleScale and rotates the opposite way. im[15] is drawn on top only once
	 * deadLater is non-zero.
	 */
	public void playAllKillAnimation(Canvas g,Paint paint){
		paint.setAlpha(alpha_allkill_2);//透明值
		float ax = 5*roleScale;//xy补偿值
		float ay = 145 * roleScale;
		Tools.DrawImageNormal(g, im[13], pos_x +ax - im[13].getWidth() / 2*scale_allkill*roleScale,
				pos_y - ay -  im[13].getWidth()/2 *scale_allkill*roleScale, 0, 0,
				im[13].getWidth(), im[13].getHeight(), scale_allkill*roleScale, scale_allkill*roleScale,
				angle_allkill, paint);
		// While deadLater is 0 the second ring fades in through alpha_allkill_1. Otherwise it
		// keeps alpha_allkill_2, the value the first ring used.
		if(deadLater ==0){
		paint.setAlpha(alpha_allkill_1);//透明值
		}
		Tools.DrawImageNormal(g, im[14], pos_x +ax - im[14].getWidth() / 2*scale_allkill*roleScale,
				pos_y - ay -  im[14].getWidth()/2 *scale_allkill*roleScale, 0, 0,
				im[14].getWidth(), im[14].getHeight(), roleScale, roleScale,
				-angle_allkill, paint);
		paint.setAlpha(255);
		if(deadLater != 0){
			Tools.DrawImage(g, im[15], pos_x - im[13].getWidth() / 2*roleScale,
					pos_y - ay -  im[13].getWidth()/2 *roleScale, 0, 0,
					im[15].getWidth(), im[15].getHeight(), roleScale, roleScale,
					0, false, paint);
		}
	}
	
	/**
	 * Advances the one-shot-kill effect only while `once` is set and the boss is not dying;
	 * update() calls it only when beSniped is set.
	 */
	public void allKillLogic(){
		if(!beHurted){
			if(once){
				// Rotation grows by 180 degrees and scale shrinks by 1 for every 500 of
				// accumulated performTime. Starting from 2, the scale reaches its floor of 1 after
				// about 500.
				angle_allkill += 180 * MainView.v.performTime/500;
				scale_allkill -= 1*MainView.v.performTime/500f;
				if(scale_allkill <= 1){
					scale_allkill = 1;
					// At scale 1 the second ring fades in over about 300 of performTime; reaching
					// 255 ends the effect.
					alpha_allkill_1 += 255 * MainView.v.performTime/300;
					if(alpha_allkill_1 >= 255){
						alpha_allkill_1 = 0;
						scale_allkill = 2;
						once = false;
						// The finished effect costs a tenth of hpMax, truncated to int; with hpMax
						// 1000, hp 730 becomes 630. `once` is cleared first so the damage lands
						// only once per effect.
						hp = (int) (hp - (hpMax *0.1f));
						SoundPlayer.playSound(R.raw.snipe);

						float ay = 170 * roleScale;
						float ax = 5 * roleScale;
						FeaturesManager.getInstance().create(1, pos_x - ax,
								((pos_y) - ay), 1.0f, 1, 1, 1, 1, true,
								false);
						// 屏幕抖动
						GameScreen.gs.isShake = true;
					}
				}
			}
			
		}
		// After deadLater is set, the effect's main alpha fades to 0 over about 300 of performTime
		// and stays clamped there.
		if(deadLater != 0){
			alpha_allkill_2 -= 255 * MainView.v.performTime/300;
			if(alpha_allkill_2 <= 0){
				alpha_allkill_2 = 0;
			}
		}
	}
	/**
	 * The bar is drawn at fixed screen coordinates, so it ignores zoom and the boss's position.
	 */
	public void BOSS_hp(Canvas g, Paint paint) {
		g.drawBitmap(im[12], 230, 35, paint);
		g.drawBitmap(im[8], 330, 87, paint);// 怪物血量
		// hpMax is a float, so this is a fraction: hp 450 of 1000 gives 0.45, and the fill image
		// im[9] is drawn at 45% of its width. Negative hp is clamped to an empty bar.
		float ss = (hp / hpMax);
		if (ss < 0) {
			ss = 0;
		}
		Tools.DrawImage(g, im[9], 330, 87, 0,
				0, im[9].getWidth(),
				im[9].getHeight(), ss, 1, 0, false, paint);// 怪物血量
	}
	
	/**
	 * Called every update(); it acts only while invincible after a summon.
	 */
	public void invisible(){
		if(isInvincible){
			// Fades the sprite from 255 to 0 over about 1000 of performTime.
			alphaBoss -= 255 * MainView.v.performTime/1000;
			if(alphaBoss <= 0){
				alphaBoss = 0;
			}
			// Regains hpMax/10000 per unit of performTime, so a full bar refills over about 10000.
			// For example, hpMax 1000 and performTime 30 gives +3, capped at hpMax.
			hp = (int) (hp + hpMax*MainView.v.performTime/10000f);
			if(hp >= hpMax){
				hp = (int) hpMax;
			}
		}
	}
	
	/**
	 * The boss comes back once at most one role remains in RoleManager's array, and only while
	 * invincible, so this runs once per summon.
	 */
	public void isShow(){  //召唤的小兵基本消灭后重新显示在随机位置
		if(RoleManager.getInstance().array.size() <= 1 &&isInvincible){
			alphaBoss = 255;
			isInvincible = false;
			// Math.random() is below 1, so ran is 0..3 and always a valid drukPos row.
			int ran = (int) (Math.random() * 4);
			if(ran == 4){
				ran = 0;
			}
			// Setting postion with pos_x keeps the move state's slot logic matching the new
			// position.
			postion = drukPos[ran][2];
			pos_x = drukPos[ran][0];
			pos_y = drukPos[ran][1];
		}
	}
	@Override
	public void update() {
		// Hit detection runs before hp is used below, so damage from this frame can already count
		// toward the summon bands.
		checkCollision();
		if(beSniped){
			allKillLogic();
		}
		// Spawn protection ends after 2500 of accumulated performTime.
		if (npcProtected) {
			protectTime += MainView.v.performTime;
			if (protectTime >= 2500) {
				npcProtected = false;
			}
		}
		if(!canCall){
			if(RoleManager.getInstance().array.size()<3){
				canCall = true;
			}
		}
		// Pulses alphaName up and down between 0 and 255, one way per about 1000 of performTime;
		// nameSplit gives the direction.
		if (nameSplit)// 闪烁特效
		{
			alphaName += 255 * MainView.v.performTime/1000;
			if (alphaName >= 255) {
				alphaName = 255;
				nameSplit = false;
			}
		} else {
			alphaName -= 255 * MainView.v.performTime/1000;
			if (alphaName <= 0) {
				alphaName = 0;
				nameSplit = true;
			}
		}
		
		theLongthShotTime += MainView.v.performTime;
		if (theLongthShotTime >= 7000) {
			theLongthShotTime = 7000;
		}
		// invisible() regenerates before isShow() may clear invincibility, so the last
		// regeneration step still applies on the frame the boss reappears.
		invisible();
		isShow();
		// Bands at 90%, 60% and 30% of hpMax each raise callNum. With hpMax 1000, hp 800 triggers
		// the first band. A fall straight from 950 to 500 passes the second band's callNum < 2
		// check on two updates, so callNum becomes 2 while only one callMonster is pending. At hp
		// below 0 no band matches.
		if(callNum < 3&&canCall){
			if(hp >= (hpMax*0.6) && hp <(hpMax *0.9) && callNum < 1){
				callMonster = true;
				callNum ++;
			}
			if(hp >= (hpMax*0.3) && hp <(hpMax *0.6) && callNum < 2){
				callMonster = true;
				callNum ++;
			}
			if(hp >= (0) && hp <(hpMax *0.3) && callNum < 3){
				callMonster = true;
				callNum ++;
			}
		}
		
	}

	/**
	 * Builds the AI task and schedules it on the timer inherited from Role. Each tick either plays
	 * the death frames or steps the current state, then applies any shot fired this tick.
	 */
	public void NpcAI() {
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				// The tick does nothing while the game is paused, the title is showing or the
				// round is over, so the state timers also stop.
				if (!MainView.v.pause&&
						MainView.v.gTitle.isHide&&
						!GameScreen.gs.gameOver&&
						!GameScreen.gs.gamePause) { //--普通状态
					// 死亡判断
					if (hp <= 0) {
						beHurted = true;
						if (freamID < freamID_deadStart) {
							freamID = freamID_deadStart;
						}
					}
					// -----
					if (beHurted) {
						fi++;
						// Death frames advance every MEGA ticks. Stepping past freamID_deadEnd
						// marks the boss not alive, which stops paint() and the health bar.
						if (fi >= (1f * MEGA)) {
							fi = 0;
							int next = freamID + 1;
							if (next > freamID_deadEnd) {
								alive = false;
								next = 0;
							}
							freamID = next;
						}
					} else if(!beHurted){
						switch (state) {
						// Standing is frozen while invincible, so the boss cannot move, shoot or
						// summon until isShow() brings it back.
						case state_stand:
							// -- 站立状态
							if (!isInvincible) {
								fi++;
								// Toggles between frames 0 and 1 every 10 ticks, about 300 ms at
								// the 30 ms period.
								if (fi >= 10) {
									freamID++;
									fi = 0;
									if (freamID > freamID_standEnd) {
										freamID = freamID_stand;
									}
								}
								if (GameScreen.gs.GameStart) {
									state_time++;
									// After 20 ticks of standing (state_time may start at -50
									// after a shot, giving 70) the boss moves. A pending summon
									// takes priority over moving, and a shot overrides the move
									// once theLongthShotTime has reached 7000.
									if (state_time >= 20) {
										state = state_move;
										state_time = 0;
										if(callMonster){
											System.out.println("BOSS召唤小弟" +callNum);
											callMonster = false;  //召怪之后 不移动 ，播放npc的召唤动画，然后产生3～5只小弟
											state = state_call;
											freamID = freamID_zhaoStart;
										}else if (theLongthShotTime >= 7000) {
											reverse = false;
											state = state_shot;
											dir = dir_toward;
										}
									}
								}
							}
							break;
						case state_move:
							// Choosing a new leg: the end slots 0 and 3 can only go inward, and
							// slots 1 and 2 pick a side with even odds. Leftward legs set reverse
							// so the sprite faces the walking direction.
							if (dir == dir_toward) {
								freamID = freamID_moveStart;
								switch (postion) {
								case 0:
									postion = 1;
									dir = dir_right;
									reverse = false;
									break;
								case 1:
									int ran = (int) (Math.random() * 100);
									if (ran < 50) {
										dir = dir_left;
										postion = 0;
										reverse = true;
									} else {
										dir = dir_right;
										postion = 2;
										reverse = false;
									}
									break;
								case 2:
									int ram = (int) (Math.random() * 100);
									if (ram < 50) {
										dir = dir_left;
										postion = 1;
										reverse = true;
									} else {
										dir = dir_right;
										postion = 3;
										reverse = false;
									}
									break;
								case 3:
									dir = dir_left;
									postion = 2;
									reverse = true;
									break;
								}
								System.out.println("postion ====="+postion);
							}

							// One step per tick, with the walk frames 2..7 cycling every 5 ticks.
							if (dir == dir_left) {
								pos_x = pos_x - moveSpeed;
								moveStep++;
								fi++;
								if (fi >= 5) {
									freamID++;
									fi = 0;
									if (freamID > freamID_moveEnd) {
										freamID = freamID_moveStart;
									}
								}
								// After 30 steps (120 px, one slot gap) the leg ends. ran is
								// 0..99, so 51 of 100 outcomes return to standing and 49 go
								// straight to the shot state.
								if (moveStep == moveStepMax) { // 目前方向移动范围已满
									freamID = freamID_stand; // 站立画面
									moveStep = 0; // 停顿后可改变方向
									int ran = (int) (Math.random() * 100);
									if (ran >= 0 && ran <= 50) {
										reverse = false;
										state = state_stand;
										dir = dir_toward;
										freamID = freamID_stand;
									}
									if (ran > 50 && ran <= 100) {
										reverse = false;
										state = state_shot;
										dir = dir_toward;
									}
								}
							}
							if (dir == dir_right) {
								pos_x = pos_x + moveSpeed;
								moveStep++;
								fi++;
								if (fi >= 5) {
									freamID++;
									fi = 0;
									if (freamID > freamID_moveEnd) {
										freamID = freamID_moveStart;
									}
								}
								if (moveStep == moveStepMax) {
									freamID = freamID_stand; // 站立画面
									moveStep = 0; // 停顿后可改变方向
									int ran = (int) (Math.random() * 100);
									if (ran >= 0 && ran <= 50) {
										reverse = false;
										state = state_stand;
										dir = dir_toward;
										freamID = freamID_stand;
									}
									if (ran > 50 && ran <= 100) {
										reverse = false;
										state = state_shot;
										dir = dir_toward;
									}
								}
							}

							break;
						case state_shot:
							if (!beHurted) {
								fi++;
								// The stand frames are animated only until the countdown drops to
								// 10, which holds one pose for the last 10 ticks before firing.
								if (mShotTimeCD > 10 && fi >= 10) {
									freamID++;
									fi = 0;
									if (freamID > freamID_standEnd) {
										freamID = freamID_stand;
									}
								}
								mShotTimeCD--;
								// The shot fires 50 ticks after entering the state. The shot flag
								// is handled after the switch within this same tick.
								if (mShotTimeCD == 0) {

									shot = true;
									int ran = (int) (Math.random() * 100);
									reverse = false;
									state = state_stand;
									dir = dir_toward;
									freamID = freamID_stand;
									mShotTimeCD = 50; // 射击间隔时间
									// A negative state_time makes the next stand period 70 ticks
									// instead of 20 before the boss walks again.
									state_time = -50; // 射击后一段时间不移动，
									// 然后行走 ，防止玩家来不及狙击
									FeaturesManager.getInstance().create(
											0,
											pos_x
													- fream[mCurrentRole][0][3] / 2
													* 0.8f,
											((pos_y
													- fream[mCurrentRole][0][2]
													* 0.8f) + 45), 0.8f, 3,
													GameScreen.gs
													.getSnipeState(), 1, 5, false, true);
								}
							}
							break;
						// Plays summon frames 8..10 at one per 5 ticks, then spawns the minions
						// and turns invincible.
						case state_call://召唤特效
							fi ++;
							if(fi >= 5){
								freamID ++;
								fi = 0;
								if(freamID > freamID_zhaoEnd){
									freamID = freamID_stand;
									// Math.random()*3 gives 0..2 after the cast, so each summon
									// spawns 3 to 5 enemies from the level's generation table.
									int size = (int) (Math.random() * 3) + 3; // 召唤3-5只小兵
									for(int i = 0;i<size;i++){
										float[][] num = MapData.getInstance().getRoleGeneration(
												GameData.getInstance()
												.getmSelectgameLevel());
										int k = 0;
										GameScreen.gs
										.createEnemyAtDifferentPlace(
												num, k, true);
									}
									// From here invisible() fades the boss and regenerates it, and
									// isShow() ends this phase once the minions are mostly gone.
									isInvincible = true;
									reverse = false;
									state = state_stand;
									dir = dir_toward;
									freamID = freamID_stand;
								}
							}
							break;
						}
						// Shared damage step for a fired shot. It plays the sound and restarts the
						// 7000 shot timer, and when the player is not safe it shakes the screen
						// and takes player hp by game mode.
						if (shot) {
							shot = false;
							SoundPlayer.playSound(R.raw.npcfire0);
							theLongthShotTime = 0;
							// When getSafe() is true the player takes no damage and no shake is
							// shown.
							if (GameScreen.gs.getSafe()) {

							} else {
								// 屏幕震动
								FeaturesManager.getInstance().create(2, 0, 0,
										1.0f, 1, 1, 1, 1, true,
										true);
								{
									// Armor ID 100 (no armor worn) takes no reduction; in mode 0
									// the hit does the level's attack.
									if (GameData.getInstance().getArmorID() == GameData.NOTWEAR) {
										if(GameScreen.gameMode == GameScreen.NORMODE){
										GameData.getInstance()
												.setHp(GameData
														.getInstance()
														.getHp()
														- MapData
																.getInstance()
																.getEnemyAttack(
																		GameData
																				.getInstance()
																				.getmSelectgameLevel()));
										}else if(GameScreen.gameMode == GameScreen.JINGZHENG){
											GameData.getInstance().setHp(GameData.getInstance()
													.getHp() - 1);
										}else{
											GameData.getInstance()
											.setHp(GameData.getInstance()
													.getHp() - MapData.getInstance().getEnemyAttack(GameScreen.gs.unNorLevel));
										}
									} else {
										// armorData[0] is the reduction fraction. For example,
										// attack 20 with armorData[0] = 0.25 deals (int)(20*0.75)
										// = 15.
										float[] armorData = PropsData
												.getInstance().getArmorData(
														GameData.getInstance()
																.getArmorID());
										int[] marmorLoss = GameData
												.getInstance().getmarmorLoss();
										// The reduction applies only while this armor's durability
										// count in marmorLoss is above 0. At 0 the full attack is
										// dealt, the same as wearing no armor.
										if (marmorLoss[GameData.getInstance()
												.getArmorID()] > 0) {
											if(GameScreen.gameMode == GameScreen.NORMODE){
											GameData
													.getInstance()
													.setHp((int) (GameData
															.getInstance()
															.getHp()
															- MapData
																	.getInstance()
																	.getEnemyAttack(
																			GameData
																					.getInstance()
																					.getmSelectgameLevel())
																* (1 - armorData[0])));
											}else if(GameScreen.gameMode == GameScreen.JINGZHENG){
												GameData.getInstance().setHp(GameData.getInstance()
														.getHp() - 1);
											}else{
												GameData
												.getInstance()
												.setHp((int) (GameData
														.getInstance()
														.getHp()
														- MapData
																.getInstance()
																.getEnemyAttack(GameScreen.gs.unNorLevel)
														* (1 - armorData[0])));
											}
											// Each reduced hit uses one durability point, and the
											// array is stored back through setmarmorLoss.
											marmorLoss[GameData.getInstance().getArmorID()]--;
											GameData.getInstance().setmarmorLoss(marmorLoss);
										} else {
											if(GameScreen.gameMode == GameScreen.NORMODE){
											GameData.getInstance()
													.setHp(GameData
															.getInstance()
															.getHp()
															- MapData
																	.getInstance()
																	.getEnemyAttack(
																			GameData
																					.getInstance()
																					.getmSelectgameLevel()));
										}else if(GameScreen.gameMode == GameScreen.JINGZHENG){
											GameData.getInstance().setHp(GameData.getInstance()
													.getHp() - 1);
										}else{
											GameData.getInstance()
											.setHp(GameData.getInstance()
													.getHp() - MapData.getInstance().getEnemyAttack(GameScreen.gs.unNorLevel));
										}
										}
									}
								}
								// In mode 1 each boss hit on the player also adds 20 to
								// slaughterScore.
								if (GameData.getInstance().getMode() == 1) {
									GameScreen.gs.slaughterScore += 20;
								}
							}
						}
					}
				}
			}

		};
		// No initial delay and a fixed 30 ms period; all tick counts above are in these 30 ms
		// steps.
		timer.schedule(task, 0, 30);
	}

	public int getShotTimeCD() {
		return 150;
	}

	/**
	 * Hit testing is done in the 3x world space of the aiming view. The crosshair must first fall
	 * in the frame's scaled bounding box, then in a body zone whose weapon damage multiplier sets
	 * the hp loss.
	 */
	public void checkCollision() {
		if(!isInvincible){
			/**
			 * 获取准星位置，检测与人的碰撞效果
			 */
			if (GameScreen.gs.plControl.getShotState()&&!beHurted) {
				float mx = GameScreen.gs.getWorldX();
				float my = GameScreen.gs.getWorldY();
				float[] data = PropsData.getInstance().getWeaponData(
						GameData.getInstance().getWeaponID());
				float width;
				float height;
				float scale;
				float x;
				float y;

				// As in paint(), a 270-degree frame swaps w and h. For frame 0: width = 74*3*0.7 =
				// 155.4, height = 190*3*0.7 = 399, and the box is anchored bottom-centre at
				// (3*pos_x, 3*pos_y).
				if (fream[mCurrentRole][freamID][4] == 270) {
					width = fream[mCurrentRole][freamID][3] * 3 * roleScale;
					height = fream[mCurrentRole][freamID][2] * 3 * roleScale;
					scale = 3f * roleScale;
					x = pos_x * 3 - width / 2;
					y = pos_y * 3 - height;

				} else {
					width = fream[mCurrentRole][freamID][2] * 3 * roleScale;
					height = fream[mCurrentRole][freamID][3] * 3 * roleScale;
					scale = 3f * roleScale;
					x = pos_x * 3 - width / 2;
					y = pos_y * 3 - height;

				}
				if (mx > x && mx < x + width && my > y && my < y + height) {
					switch (mCurrentRole) {
					case 0:
						// Frames other than the two stand frames use one central strip
						// 90*roleScale = 63 to each side of centre, across the full height. Hits
						// there take 0.6 of the weapon's data[0].
						if (freamID != 0 && freamID != 1) {
							if (mx >= x - 90 * roleScale + width / 2
									&& mx <= 90 * roleScale + x + width / 2
									&& my >= y && my <= y + height) {
								GameScreen.gs.isHitNpc = true;
								FeaturesManager
										.getInstance()
										.create(1, 400, 240, 1.0f, 1, 1, 1, 1,
												true,
												true);
								hp = (int) (hp - data[0] * 0.6f);
							}

						} else {
							// Stand-frame zones are measured in frame pixels times scale (2.1)
							// from the box's top-left. Head rows 0..38 take 2x, body rows 38..90
							// (plus a small side patch) take 1x, and belly, legs and foot take
							// 0.4x. With data[0] = 50, a head hit removes 100 hp.
							if (mx >= x + 32 * scale && mx <= x + 55 * scale
									&& my >= y + 0 * scale
									&& my <= y + 38 * scale) {
								GameScreen.gs.isHitNpc = true;
								FeaturesManager
										.getInstance()
										.create(1, 400, 240, 1.0f, 1, 1, 1, 1,
												true,
												true);
								hp = (int) (hp - data[0] * 2);

							} else if ((mx >= x + 23 * scale && mx <= x + 62
									* scale && my >= y + 38 * scale && my <= y
									+ 90 * scale)
									|| (mx >= x + 67 * scale && mx <= x + 72
											* scale && my >= y + 68 * scale && my <= y
											+ 87 * scale))
							{
								GameScreen.gs.isHitNpc = true;
								FeaturesManager
										.getInstance()
										.create(1, 400, 240, 1.0f, 1, 1, 1, 1,
												true,
												true);
								hp = (int) (hp - data[0] * 1);

							} else if ((mx > x + 27 * scale
									&& mx < x + 68 * scale && my > y + 90
									* scale && my < y + 105 * scale)// 腹部
									|| (mx > x + 24 * scale && mx < x + 44
											* scale && my > y + 105 * scale && my < y
											+ 148 * scale)
									|| // 左腿
									(mx > x + 33 * scale && mx < x + 44 * scale
											&& my > y + 148 * scale && my < y
											+ 175 * scale)
									|| // 左腿
									(mx > x + 50 * scale && mx < x + 68 * scale
											&& my > y + 105 * scale && my < y
											+ 156 * scale)
									|| // 右腿
									(mx > x + 54 * scale && mx < x + 64 * scale
											&& my > y + 156 * scale && my < y
											+ 184 * scale)
									|| // 右腿
									(mx > x + 64 * scale && mx < x + 73 * scale
											&& my > y + 179 * scale && my < y
											+ 189 * scale)) // ----脚
							{
								GameScreen.gs.isHitNpc = true;
								FeaturesManager
										.getInstance()
										.create(1, 400, 240, 1.0f, 1, 1, 1, 1,
												true,
												true);
								hp = (int) (hp - data[0] * 0.4f);
							}

						}
						break;

					}
				}
			}
		}
	}

	@Override
	public int getRoleID() {
		return roleID;
	}
}
