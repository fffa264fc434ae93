/*
 * Runs a boss enemy that stands, walks between four ground spots, blinks to other spots, lifts and
 * throws drums, and fires bursts at the player. A TimerTask started by NpcAI runs the state
 * machine with a period of 30, changing state, freamID, position and the shot flag. update handles
 * hits, the all-kill sequence, drum spawning and time counters. paint draws whatever freamID and
 * pos_x/pos_y hold at that moment. The fream table gives sprite rectangles for both drawing and
 * hit boxes, while drukPos and scalePos tie each postion index to a spot and a draw scale. When
 * boss hp falls past 80, 60 and 40 percent, update asks PropManager for a drum, which the stand
 * state then goes after.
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

//炮机枪
public class Role_BOSS_jiqiang extends Role{

	/**
	 * Values of state; the switch in NpcAI gives each one its per-tick behaviour.
	 */
	public final int state_stand = 1;// 站立
	public final int state_move = 2;// 移动
	public final int state_shot = 3;// 攻击
	public final int state_youtong = 4;// 拿桶
	public final int state_blink = 5;// 闪烁
	public final int state_find = 6;// 发现补给
	public final int state_shotDelay = 7;// 射击间歇
	int state;// 状态
	/**
	 * Tick counter shared by stand, which decides every 20 ticks, and shotDelay, which leaves
	 * after more than 50; each resets it to 0 when it acts, so shotDelay always starts from 0.
	 */
	int state_time;// 状态间延时判定
	/**
	 * dir_toward means no walk is under way; move and find choose a side only while dir is
	 * dir_toward, and every arrival sets it back.
	 */
	public final int dir_toward = 0;// 方向朝下
	public final int dir_left = 1;// 方向朝左
	public final int dir_right = 2;// 方向朝右

	/**
	 * Sheets read by index: 5 body frames, 8 and 9 hp bar, 11 hp frame, 13 to 15 all-kill ring,
	 * crosshair and text, 16 to 18 blink frames.
	 */
	Bitmap[] im;// Boss图片
	/**
	 * Index 0 is drawn beside the name, nameID+7 and nameID+8 form the name pair; with nameID up
	 * to 4 the array needs at least 13 entries.
	 */
	Bitmap[] nm;// 战士图片
	/**
	 * Stays 0 here, selecting the single role in fream; checkCollision only has a case for 0.
	 */
	int mCurrentRole;

	Rect aRect;

	/**
	 * Added to in update and capped at 7000. Stand goes to shooting once it reaches 7000, every
	 * fired shot sets it back to 0, blinking up sets it to 7000 and blinking down sets it to 0.
	 */
	int theLongthShotTime;// 未发现补给或者不需要补给的那么storm就需要始终射击

	/**
	 * Index into fream[mCurrentRole]; the ranges below split the 13 entries into stand 0-1, move
	 * 2-7, drum 8-9 and death 10-12.
	 */
	int freamID;
	int freamID_stand;
	int freamID_standEnd;
	int freamID_moveStart;
	int freamID_moveEnd;
	int freamID_touStart;
	int freamID_touEnd;
	int freamID_deadStart;
	int freamID_deadEnd;
	/**
	 * Rows are {x, y, postion}. Rows 0 to 3 form the bottom row at y 370, 150 px apart, and rows 4
	 * to 7 are higher spots; they serve as blink targets and as drum spawn spots.
	 */
	int[][] drukPos;// 油桶的位置

	/**
	 * Pixels per AI tick; with moveStepMax 30 one walk covers 30 × 5 = 150 px, the gap between
	 * neighbouring bottom spots.
	 */
	public final float moveSpeed = 5;// 移动的速度
	int moveStepMax;
	/**
	 * Ticks walked so far; arrival is tested with ==, so it must be reset to 0 at each arrival or
	 * the walk never ends.
	 */
	int moveStep;
	/**
	 * Shots in the current burst; the 7th ends the burst.
	 */
	int continuousShot;

	/**
	 * Set by the shot state and consumed at the end of the same AI tick, where player damage is
	 * applied.
	 */
	boolean shot;// 是否可以射击

	int dir;// 当前方向
	/**
	 * Mirrors the sprite; true only while walking left.
	 */
	boolean reverse;
	/**
	 * Set once hp <= 0 and never cleared here. It acts as the dying flag that stops the AI switch,
	 * collision tests and the all-kill countdown.
	 */
	boolean beHurted;// 是否被攻击
	/**
	 * AI ticks until the next shot: 50 before the first, 5 within a burst, 30 after a burst.
	 */
	int mShotTimeCD = 50;// 射击时间间隔

	/**
	 * Drums spawned so far; update allows one per threshold crossed, so at most 3.
	 */
	int druk_num;// 喷出去的油桶的数量

	/**
	 * Index into drukPos and scalePos (0 to 3 bottom row, 4 to 7 upper), compared against a drum's
	 * postion to decide between lifting and blinking.
	 */
	int postion;// 处于哪个位置

	/**
	 * Blink target, filled before entering state_blink and applied by executeBlink when the effect
	 * ends.
	 */
	float temporary_x;
	float temporary_y;
	int temporary_p;
	float temporary_r;

	int roleID;

	/**
	 * Multiplies every drawing offset and hit box; taken from scalePos, where the higher spots use
	 * smaller values.
	 */
	float roleScale;
	float[] scalePos;// 不同的位置对应的缩放

	/**
	 * While true, blinkAnimation draws the effect and checkCollision ignores shots.
	 */
	boolean isBlinkProcess;// 是否是闪烁进程中
	float hpMax;
	/**
	 * 0 to 2 select im[16] to im[18]; 3 is a last step that draws nothing before the teleport.
	 */
	int blinkFream;// 闪烁帧动画序列

	/**
	 * Entries are {x, y, width, height, rotation}. The first four give a region passed to Tools
	 * with im[5], and rotation is 0 or 270; for 270 the drawn width and height swap in paint and
	 * checkCollision.
	 */
	int[][][] fream = {
			// 角色0
			{// 站立
					{ 2, 270, 206, 96, 270 }, { 213, 174, 206, 96, 270 },
					// 移动
					{ 199, 448, 186, 170, 0 }, { 2, 668, 175, 167, 270 },
					{ 210, 272, 205, 174, 0 }, { 2, 484, 185, 182, 0 }, { 189, 620, 182, 175, 270 },
					{ 240, 2, 221, 170, 0 },
					// 拿油桶
					{ 2, 2, 236, 145, 270 }, { 2, 149, 209, 119, 270 },
					// 死亡
					{ 2, 368, 195, 114, 270 }, { 387, 448, 104, 151, 0 }, { 421, 174, 79, 114, 270 }, } };

	/**
	 * executeBlink sets it to 0 while the blink plays and back to 255 afterwards; the body is
	 * drawn with it.
	 */
	int blinkAlpha;// 闪烁期间的透明度

	int aiLevel;// AI等级
	/**
	 * Stays 0 in this class; it is only added to the vertical scale and offset of 270 frames.
	 */
	float blinkScale;

	int angle_allkill;// 一击必杀旋转
	float scale_allkill;// 一击必杀的尺寸
	int alpha_allkill_1;// 一击必杀时准心的透明度
	int alpha_allkill_2;// 一击必杀时txt图片的透明度
	/**
	 * While 0 the body is drawn and the crosshair uses alpha_allkill_1; non-zero switches to the
	 * text image and fades alpha_allkill_2.
	 */
	int deadLater;// 死后的延时

	/**
	 * Returns a fixed 150 and does not read mShotTimeCD.
	 */
	public int getShotTimeCD() {
		return 150;
	}

	public Role_BOSS_jiqiang(Bitmap im[], Bitmap nm[]) {
		this.im = im;
		this.nm = nm;
		mCurrentRole = 0;
		blinkScale = 0.0f;
		freamID = 0;
		fi = 0;
		blink_step = 0;
		temporary_x = 0.0f;
		temporary_y = 0.0f;
		temporary_p = 0;
		temporary_r = 0.0f;
		blinkAlpha = 255;
		nameSplit = false;
		alphaName = 0;
		// Truncating Math.random() * 3 gives 0, 1 or 2, so after doubling nameID is 0, 2 or 4 and
		// each pick selects its own pair nm[nameID+7] and nm[nameID+8].
		nameID = (int) (Math.random() * 3);
		if (nameID == 3) {
			nameID = 2;
		}
		nameID *= 2;// nameID*2的原因是因为每个角色需要显示两张图片
		isFindDruk = false;// 默认没有找到泵油桶
		isBlinkProcess = false;
		reverse = false;
		blinkFream = 0;

		protectTime = 0;
		theLongthShotTime = 0;

		state = state_stand;
		aiLevel = 1;
		state_time = 0;
		dir = dir_toward;
		continuousShot = 0;
		moveStepMax = 30;
		moveStep = 0;

		druk_num = 0;

		drukPos = new int[8][];
		drukPos[0] = new int[] { 100, 370, 0 };
		drukPos[1] = new int[] { 250, 370, 1 };
		drukPos[2] = new int[] { 400, 370, 2 };
		drukPos[3] = new int[] { 550, 370, 3 };
		drukPos[4] = new int[] { 636, 220, 4 };
		drukPos[5] = new int[] { 414, 238, 5 };
		drukPos[6] = new int[] { 295, 260, 6 };
		drukPos[7] = new int[] { 129, 288, 7 };

		scalePos = new float[] { 0.8f, 0.8f, 0.8f, 0.8f, 0.6f, 0.5f, 0.65f, 0.6f };
		// The boss starts on spot 0 with that spot's scale.
		pos_x = drukPos[0][0];
		pos_y = drukPos[0][1];
		postion = drukPos[0][2];

		roleScale = scalePos[0];

		angle_allkill = 0;// 一击必杀的旋转角度
		scale_allkill = 2.0f;// 一击必杀的尺寸
		alpha_allkill_1 = 0;
		alpha_allkill_2 = 255;
		deadLater = 0;

		shot = false;
		beHurted = false;
		// hp and hpMax come from the same level value × 20, so the bar starts full; an enemy hp of
		// 10 gives 200.
		hp = MapData.getInstance().getEnemyHp(GameData.getInstance().getmSelectgameLevel()) * 20;
		hpMax = MapData.getInstance().getEnemyHp(GameData.getInstance().getmSelectgameLevel()) * 20;
		freamID_stand = 0;
		freamID_standEnd = 1;

		freamID_moveStart = 2;
		freamID_moveEnd = 7;

		freamID_touStart = 8;
		freamID_touEnd = 9;

		freamID_deadStart = 10;
		freamID_deadEnd = 12;

		// Starts the AI timer from the constructor, so ticks begin at once, gated inside the task
		// by the pause and game flags.
		NpcAI();
	}

	/**
	 * Draws nothing once alive is false. The body, the name pair and nm[0] go through one of three
	 * paths: plain drawing, the scope view, or the snipe zoom, which draws only the body. The hp
	 * bar and the all-kill overlay follow.
	 */
	@Override
	public void paint(Canvas g, Paint paint) {
		if (alive == true) {
			if (deadLater == 0) {// 角色存活才绘制
				paint.setAlpha(blinkAlpha);

				if (GameScreen.gs.getIsReadySnipe() == false
						&& GameScreen.gs.getIsInSnipeProcess() == false) {
					// Offsets centre the frame on pos_x and stand it on pos_y. The int division
					// runs before scaling: frame 2 {199,448,186,170,0} at scale 0.8 is drawn at
					// pos_x - 93 × 0.8 = pos_x - 74.4 and pos_y - 136.
					if (fream[mCurrentRole][freamID][4] == 0) {
						Tools.DrawImage(g, im[5], pos_x - fream[mCurrentRole][freamID][2] / 2 * roleScale,
								pos_y - fream[mCurrentRole][freamID][3] * roleScale, fream[mCurrentRole][freamID][0],
								fream[mCurrentRole][freamID][1], fream[mCurrentRole][freamID][2],
								fream[mCurrentRole][freamID][3], roleScale, roleScale, fream[mCurrentRole][freamID][4],
								reverse, paint);
					}
					// For rotated frames width and height trade places: frame 0 {2,270,206,96,270}
					// at 0.8 is offset 48 × 0.8 = 38.4 sideways and 206 × 0.8 = 164.8 up.
					if (fream[mCurrentRole][freamID][4] == 270) {
						Tools.DrawImage(g, im[5],
								pos_x - fream[mCurrentRole][freamID][3] / 2 * roleScale
										- fream[mCurrentRole][freamID][3] / 2 * blinkScale,
								pos_y - fream[mCurrentRole][freamID][2] * roleScale, fream[mCurrentRole][freamID][0],
								fream[mCurrentRole][freamID][1], fream[mCurrentRole][freamID][2],
								fream[mCurrentRole][freamID][3], roleScale, roleScale + blinkScale,
								fream[mCurrentRole][freamID][4], reverse, paint);
					}

					// 名字
					Tools.DrawImage(g, nm[nameID + 7],
							pos_x + 10 * roleScale - nm[nameID + 7].getWidth() / 2 * roleScale,
							pos_y - 200 * roleScale - nm[nameID + 7].getHeight() * roleScale, 0, 0,
							nm[nameID + 7].getWidth(), nm[nameID + 7].getHeight(), roleScale, roleScale, 0, false,
							paint);

					// alphaName pulses between 0 and 255 in update, so the second name image fades
					// in and out over the first.
					paint.setAlpha(alphaName);
					Tools.DrawImage(g, nm[nameID + 8],
							pos_x + 10 * roleScale - nm[nameID + 8].getWidth() / 2 * roleScale,
							pos_y - 200 * roleScale - nm[nameID + 8].getHeight() * roleScale, 0, 0,
							nm[nameID + 8].getWidth(), nm[nameID + 8].getHeight(), roleScale, roleScale, 0, false,
							paint);

					paint.setAlpha(255);
					Tools.DrawImage(g, nm[0], pos_x - 40 * roleScale - nm[0].getWidth() / 2 * roleScale,
							pos_y - 205 * roleScale - nm[0].getHeight() * roleScale, 0, 0, nm[0].getWidth(),
							nm[0].getHeight(), roleScale, roleScale, 0, false, paint);

				}

				// In the scope view everything is scaled by 3 around worldX/worldY, the same ×3
				// space that checkCollision tests hits in.
				if (GameScreen.gs.getIsReadySnipe() == true) {
					float worldX = GameScreen.gs.getWorldX();
					float worldY = GameScreen.gs.getWorldY();

					if (fream[mCurrentRole][freamID][4] == 0) {
						Tools.DrawScaleFrameImage(g, im[5], pos_x - fream[mCurrentRole][freamID][2] / 2 * roleScale,
								pos_y - fream[mCurrentRole][freamID][3] * roleScale, fream[mCurrentRole][freamID][0],
								fream[mCurrentRole][freamID][1], fream[mCurrentRole][freamID][2],
								fream[mCurrentRole][freamID][3], worldX, worldY, roleScale, 3, 3,
								fream[mCurrentRole][freamID][4], reverse, paint);
					}
					if (fream[mCurrentRole][freamID][4] == 270) {
						Tools.DrawScaleFrameImage(g, im[5],
								pos_x - fream[mCurrentRole][freamID][3] / 2 * roleScale
										- fream[mCurrentRole][freamID][3] / 2 * blinkScale,
								pos_y - fream[mCurrentRole][freamID][2] * roleScale, fream[mCurrentRole][freamID][0],
								fream[mCurrentRole][freamID][1], fream[mCurrentRole][freamID][2],
								fream[mCurrentRole][freamID][3], worldX, worldY, roleScale, 3, 3 + blinkScale,
								fream[mCurrentRole][freamID][4], reverse, paint);
					}

					// 名字
					Tools.DrawScaleFrameImage(g, nm[nameID + 7],
							pos_x + 10 * roleScale - nm[nameID + 7].getWidth() / 2 * roleScale,
							pos_y - 200 * roleScale - nm[nameID + 7].getHeight() * roleScale, 0, 0,
							nm[nameID + 7].getWidth(), nm[nameID + 7].getHeight(), worldX, worldY, roleScale, 3, 3, 0,
							false, paint);

					paint.setAlpha(alphaName);
					Tools.DrawScaleFrameImage(g, nm[nameID + 8],
							pos_x + 10 * roleScale - nm[nameID + 8].getWidth() / 2 * roleScale,
							pos_y - 200 * roleScale - nm[nameID + 8].getHeight() * roleScale, 0, 0,
							nm[nameID + 8].getWidth(), nm[nameID + 8].getHeight(), worldX, worldY, roleScale, 3, 3, 0,
							false, paint);

					paint.setAlpha(255);
					Tools.DrawScaleFrameImage(g, nm[0], pos_x - 40 * roleScale - nm[0].getWidth() / 2 * roleScale,
							pos_y - 205 * roleScale - nm[0].getHeight() * roleScale, 0, 0, nm[0].getWidth(),
							nm[0].getHeight(), worldX, worldY, roleScale, 3, 3, 0, false, paint);

				}

				// During the snipe zoom the body is scaled by the snipe multiple around proX/proY,
				// and the name images are not drawn.
				if (GameScreen.gs.getIsInSnipeProcess() == true) {
					float mu = GameScreen.gs.getSinpeMultiple();

					if (fream[mCurrentRole][freamID][4] == 0) {
						Tools.DrawScaleFrameImage(g, im[5], pos_x - fream[mCurrentRole][freamID][2] / 2 * roleScale,
								pos_y - fream[mCurrentRole][freamID][3] * roleScale, fream[mCurrentRole][freamID][0],
								fream[mCurrentRole][freamID][1], fream[mCurrentRole][freamID][2],
								fream[mCurrentRole][freamID][3], GameScreen.gs.getProX(), GameScreen.gs.getProY(),
								roleScale, mu, mu, fream[mCurrentRole][freamID][4], reverse, paint);

					}
					if (fream[mCurrentRole][freamID][4] == 270) {

						Tools.DrawScaleFrameImage(g, im[5],
								pos_x - fream[mCurrentRole][freamID][3] / 2 * roleScale,

								pos_y - fream[mCurrentRole][freamID][2] * roleScale, fream[mCurrentRole][freamID][0],
								fream[mCurrentRole][freamID][1], fream[mCurrentRole][freamID][2],
								fream[mCurrentRole][freamID][3], GameScreen.gs.getProX(), GameScreen.gs.getProY(),
								roleScale, mu, mu, fream[mCurrentRole][freamID][4], reverse, paint);
					}
				}
				// Restores full alpha so the blink effect and the hp bar are not drawn with
				// blinkAlpha or alphaName.
				paint.setAlpha(255);

				blinkAnimation(g, paint);

			}

			// The hp bar is drawn while alive even when deadLater hides the body.
			BOSS_hp(g, paint);
			// The overlay shows only while once is true; allKillLogic clears once when the
			// countdown completes.
			if (beSniped == true) {
				if (once == true) {
					playAllKillAnimation(g, paint);
				}
			}

		}
	}

	/**
	 * Draws the shrinking, rotating ring im[13] above the boss and the counter-rotating crosshair
	 * im[14] inside it. Both use scale_allkill and angle_allkill from allKillLogic, and the text
	 * im[15] replaces the countdown once deadLater is set.
	 */
	public void playAllKillAnimation(Canvas g, Paint paint) {
		paint.setAlpha(alpha_allkill_2);

		// 圆环
		float dy = 145 * roleScale;
		float dx = 5 * roleScale;
		Tools.DrawImageNormal(g, im[13],

				pos_x + dx - im[13].getWidth() / 2 * scale_allkill * roleScale,
				pos_y - dy - im[13].getWidth() / 2 * scale_allkill * roleScale,

				0, 0, im[13].getWidth(), im[13].getHeight(), scale_allkill * roleScale, scale_allkill * roleScale,
				angle_allkill, paint);
		// While deadLater is 0 the crosshair fades in with alpha_allkill_1; otherwise it keeps the
		// ring's alpha_allkill_2.
		if (deadLater == 0) {
			paint.setAlpha(alpha_allkill_1);
		}

		// 准星
		Tools.DrawImageNormal(g, im[14],

				pos_x + dx - im[14].getWidth() / 2 * scale_allkill * roleScale,
				pos_y - dy - im[14].getWidth() / 2 * scale_allkill * roleScale,

				0, 0, im[14].getWidth(), im[14].getHeight(), roleScale, roleScale, -angle_allkill, paint);

		paint.setAlpha(255);
		// The text image is centred with im[13]'s width so it sits where the ring was.
		if (deadLater != 0) {
			// 绘制TXT
			Tools.DrawImage(g, im[15], pos_x - im[13].getWidth() / 2 * roleScale,
					pos_y - dy - im[13].getWidth() / 2 * roleScale, 0, 0, im[15].getWidth(), im[15].getHeight(),
					roleScale, roleScale, 0, false, paint);
		}

	}

	/**
	 * Advances the all-kill countdown from update. The ring spins 180 degrees per 500 of
	 * performTime and shrinks from scale 2 to 1, and then the crosshair alpha climbs to 255 over
	 * 300. At that point the boss loses a tenth of hpMax, a hit effect and screen shake play, and
	 * once is cleared.
	 */
	public void allKillLogic() {
		if (beHurted == false) {
			if (once == true) {
				// 每500毫秒旋转180度
				angle_allkill += MainView.v.performTime * 180 / 500;

				// With performTime 30 the scale drops 0.06 per call, so reaching 1.0 from 2.0
				// takes 17 calls.
				scale_allkill -= MainView.v.performTime * 1.0f / 500;
				if (scale_allkill <= 1.0f) {
					scale_allkill = 1.0f;

					alpha_allkill_1 += MainView.v.performTime * 255 / 300;
					if (alpha_allkill_1 >= 255) {
						alpha_allkill_1 = 0;
						scale_allkill = 2.0f;
						once = false;
						// One completed countdown removes a tenth of hpMax, e.g. 20 of 200; the
						// values reset so a new all-kill can start from scale 2.
						hp -= hpMax * 0.1f;
						SoundPlayer.playSound(R.raw.snipe);

						float dy = 260 * roleScale;

						float dx = 5 * roleScale;

						FeaturesManager.getInstance().create(1, pos_x - dx, pos_y - dy, 1, 1, 1, 1, 1, true, false);
						GameScreen.gs.isShake = true;
					}
				}
			}

		}
		// Fades the overlay out over 300 of performTime, clamped at 0.
		if (deadLater != 0) {
			alpha_allkill_2 -= MainView.v.performTime * 255 / 300;
			if (alpha_allkill_2 <= 0) {
				alpha_allkill_2 = 0;
			}
		}

	}

	// Boss血条
	public void BOSS_hp(Canvas g, Paint paint) {
		// Drawn at fixed screen coordinates, unaffected by the scope or zoom.
		g.drawBitmap(im[11], 230, 35, paint);
		g.drawBitmap(im[8], 330, 87, paint);
		// The bar image is stretched horizontally by this ratio, clamped at 0 once hp goes
		// negative; hp 50 of 200 draws a quarter-width bar.
		float hpRatio = hp / hpMax;
		if (hpRatio < 0) {
			hpRatio = 0;
		}
		Tools.DrawImage(g, im[9], 330, 87, 0, 0, im[9].getWidth(), im[9].getHeight(), hpRatio, 1, 0, false, paint);
	}

	/**
	 * Called per frame, apart from the AI timer. It tests player hits, runs the all-kill
	 * countdown, spawns drums, pulses the name alpha and advances the protection and shooting
	 * timers by performTime.
	 */
	@Override
	public void update() {

		checkCollision();

		if (beSniped == true) {

			allKillLogic();
		}

		// 如果只能场景中不存在泵油桶，那么就进行判定
		if (PropManager.getInstance().array.size() < 1) {

			// Each threshold fires once through druk_num. At 50 percent hp with druk_num 0 the
			// first block spawns and raises druk_num to 1; the 60 percent block runs only if the
			// list is still empty.
			if (hp < hpMax * 0.8f) {// Boss血量
				if (druk_num < 1) {// 喷到场景中的油桶
					druk_num++;
					// Truncation gives 0 to 3, so drums spawn only on the bottom row spots.
					int num = (int) (Math.random() * 4);// 四个喷油桶的位置
					if (num == 4) {
						num = 3;
					}
					PropManager.getInstance().create(0, 0.8f, drukPos[num][0], drukPos[num][1], drukPos[num][2]);// 喷出去
				}
			}
			if (hp < hpMax * 0.6f && PropManager.getInstance().array.size() < 1) {
				if (druk_num < 2) {
					druk_num++;
					int num = (int) (Math.random() * 4);// 四个喷油桶的位置
					if (num == 4) {
						num = 3;
					}
					PropManager.getInstance().create(0, 0.8f, drukPos[num][0], drukPos[num][1], drukPos[num][2]);// 喷出去
				}
			}
			if (hp < hpMax * 0.4f && PropManager.getInstance().array.size() < 1) {
				if (druk_num < 3) {
					druk_num++;
					int num = (int) (Math.random() * 4);// 四个喷油桶的位置
					if (num == 4) {
						num = 3;
					}
					PropManager.getInstance().create(0, 0.8f, drukPos[num][0], drukPos[num][1], drukPos[num][2]);// 喷出去
				}
			}
		}

		// nameSplit is the direction flag: alpha rises to 255 over 1000 of performTime, then falls
		// back to 0, and repeats.
		if (nameSplit == true) {
			alphaName += MainView.v.performTime * 255 / 1000;
			if (alphaName >= 255) {
				alphaName = 255;
				nameSplit = false;
			}
		} else {
			alphaName -= MainView.v.performTime * 255 / 1000;
			if (alphaName <= 0) {
				alphaName = 0;
				nameSplit = true;
			}
		}

		// npcProtected ends once protectTime has accumulated 2500.
		if (npcProtected == true) {// 保护状态
			protectTime += MainView.v.performTime;
			if (protectTime >= 2500) {
				npcProtected = false;
			}
		}
		theLongthShotTime += MainView.v.performTime;

		// Capped so the value stays bounded while the boss goes long without firing.
		if (theLongthShotTime >= 7000) {// 达到条件后均指向射击状态
			theLongthShotTime = 7000;
		}

	}

	/**
	 * Draws the blink frame chosen by blinkFream through the same three view paths as the body;
	 * blinkFream 3 draws nothing.
	 */
	public void blinkAnimation(Canvas g, Paint paint) {
		if (isBlinkProcess == true) {
			if (GameScreen.gs.getIsReadySnipe() == false
					&& GameScreen.gs.getIsInSnipeProcess() == false) {
				if (blinkFream == 0) {
					Tools.DrawImage(g, im[16], pos_x - im[16].getWidth() / 2 * roleScale,
							pos_y - im[16].getHeight() * roleScale, 0, 0, im[16].getWidth(), im[16].getHeight(),
							roleScale, roleScale, 0, false, paint);
				}

				if (blinkFream == 1) {
					Tools.DrawImage(g, im[17], pos_x - im[17].getWidth() / 2 * roleScale,
							pos_y - im[17].getHeight() * roleScale, 0, 0, im[17].getWidth(), im[17].getHeight(),
							roleScale, roleScale, 0, false, paint);
				}
				if (blinkFream == 2) {
					Tools.DrawImage(g, im[18], pos_x - im[18].getWidth() / 2 * roleScale,
							pos_y - im[18].getHeight() * roleScale, 0, 0, im[18].getWidth(), im[18].getHeight(),
							roleScale, roleScale, 0, false, paint);
				}
			}

			if (GameScreen.gs.getIsReadySnipe() == true) {

				float worldX = GameScreen.gs.getWorldX();
				float worldY = GameScreen.gs.getWorldY();
				if (blinkFream == 0) {
					Tools.DrawScaleFrameImage(g, im[16], pos_x - im[16].getWidth() / 2 * roleScale,
							pos_y - im[16].getHeight() * roleScale, 0, 0, im[16].getWidth(), im[16].getHeight(), worldX,
							worldY, roleScale, 3, 3, 0, false, paint);
				}

				if (blinkFream == 1) {
					Tools.DrawScaleFrameImage(g, im[17], pos_x - im[17].getWidth() / 2 * roleScale,
							pos_y - im[17].getHeight() * roleScale, 0, 0, im[17].getWidth(), im[17].getHeight(), worldX,
							worldY, roleScale, 3, 3, 0, false, paint);
				}
				if (blinkFream == 2) {
					Tools.DrawScaleFrameImage(g, im[18], pos_x - im[18].getWidth() / 2 * roleScale,
							pos_y - im[18].getHeight() * roleScale, 0, 0, im[18].getWidth(), im[18].getHeight(), worldX,
							worldY, roleScale, 3, 3, 0, false, paint);
				}

			}

			if (GameScreen.gs.getIsInSnipeProcess() == true) {

				float mu = GameScreen.gs.getSinpeMultiple();
				if (blinkFream == 0) {
					Tools.DrawScaleFrameImage(g, im[16], pos_x - im[16].getWidth() / 2 * roleScale,
							pos_y - im[16].getHeight() * roleScale, 0, 0, im[16].getWidth(), im[16].getHeight(), GameScreen.gs.getProX(),
							GameScreen.gs.getProY(), roleScale, mu, mu, 0, false, paint);
				}

				if (blinkFream == 1) {
					Tools.DrawScaleFrameImage(g, im[17], pos_x - im[17].getWidth() / 2 * roleScale,
							pos_y - im[17].getHeight() * roleScale, 0, 0, im[17].getWidth(), im[17].getHeight(), GameScreen.gs.getProX(),
							GameScreen.gs.getProY(), roleScale, mu, mu, 0, false, paint);
				}
				if (blinkFream == 2) {
					Tools.DrawScaleFrameImage(g, im[18], pos_x - im[18].getWidth() / 2 * roleScale,
							pos_y - im[18].getHeight() * roleScale, 0, 0, im[18].getWidth(), im[18].getHeight(), GameScreen.gs.getProX(),
							GameScreen.gs.getProY(), roleScale, mu, mu, 0, false, paint);
				}

			}

		}
	}

	int alphaName;
	boolean nameSplit;
	int nameID;
	boolean isFindDruk;// 是否找到泵了油桶

	int blink_step;
	int protectTime;
	/**
	 * Shared frame counter. The AI states count ticks in it, while executeBlink adds performTime,
	 * so a state change can start with a leftover count.
	 */
	int fi;

	/**
	 * Called each AI tick while state is state_blink. It hides the body, steps blinkFream each
	 * time fi passes 100, and after the step past 3 moves the boss to the target spot and scale
	 * and returns to stand.
	 */
	public void executeBlink(float t_x, float t_y, int t_p, float t_r) {
		if (isBlinkProcess == true) {
			fi += MainView.v.performTime;

			// 动画完成后应做如下事件，以使npc可以进行随机的ai
			blinkAlpha = 0;// 消失
			// Four advances are needed before the teleport, so the blink lasts a little over 400
			// of performTime.
			if (fi > 100) {
				fi = 0;
				blinkFream++;// 切换下一闪烁动画
				if (blinkFream > 3) {
					blinkFream = 0;
					blinkAlpha = 255;// 闪烁完成时显示
					postion = t_p;
					pos_x = t_x;
					pos_y = t_y;
					roleScale = t_r;
					isBlinkProcess = false;
					state = state_stand;
					freamID = freamID_stand;
					System.out.println("闪烁结束");
				}
			}
		}
	}

	/**
	 * Builds the AI task and schedules it. Each tick it advances the death animation if hp is
	 * gone, otherwise it runs the current state. It then applies damage to the player if that tick
	 * fired a shot.
	 */
	public void NpcAI() {
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				// No AI work happens while paused, before the title hides, after game over or
				// during game pause.
				if (!MainView.v.pause && MainView.v.gTitle.isHide == true
						&& GameScreen.gs.gameOver == false && GameScreen.gs.gamePause == false) {
					// Jumps to the first death frame only once; later ticks leave freamID to the
					// death animation.
					if (hp <= 0) {
						beHurted = true;
						if (freamID < freamID_deadStart) {
							freamID = freamID_deadStart;

						}
					}
					if (beHurted) {// 死亡动画
						fi++;
						// Death frames advance every MEGA ticks. After frame 12 the boss is marked
						// dead, freamID returns to 0 and PropManager is told the role is gone.
						if (fi >= 1.0f * MEGA) {
							fi = 0;
							int next = freamID + 1;
							if (next > freamID_deadEnd) {
								alive = false;
								next = 0;
								PropManager.getInstance().destroyRole();
							}
							freamID = next;
						}
					} else if (!beHurted) {
						switch (state) {
						// Alternates stand frames 0 and 1 every 10 ticks, and once the game has
						// started makes a decision every 20 ticks.
						case state_stand:
							fi++;
							if (fi >= 10) {
								freamID++;
								fi = 0;
								if (freamID > freamID_standEnd) {
									freamID = freamID_stand;
								}
							}

							// Before GameStart the tick ends here, skipping the shot handling
							// below.
							if (GameScreen.gs.GameStart) {

								state_time++;
								if (state_time >= 20) {
									state_time = 0;
									// The first drum that has not been thrown wins. On the same
									// spot the boss lifts it; otherwise it blinks to the drum's
									// spot at scale 0.8.
									if (PropManager.getInstance().array.size() > 0) {
										for (int i = 0; i < PropManager.getInstance().array.size(); i++) {
											if (PropManager.getInstance().array.get(i).isDrum == true) {
												if (PropManager.getInstance().array.get(i).isThrow == false) {
													if (postion == PropManager.getInstance().array.get(i).postion) {
														state = state_youtong;
														System.out.println(" 位置相同  进入油桶状态");
														freamID = freamID_stand;
													} else {
														state = state_blink;
														isBlinkProcess = true;
														freamID = freamID_stand;
														temporary_p = PropManager.getInstance().array.get(i).postion;
														temporary_x = PropManager.getInstance().array.get(i).pos_x;
														temporary_y = PropManager.getInstance().array.get(i).pos_y;
														temporary_r = 0.8f;
														System.out.println("发现油桶");
													}
													// Ends the tick so no other decision overrides the
													// drum choice.
													return;
												}
											}
										}
									}

									// After 7000 of performTime without firing the boss always
									// shoots.
									if (theLongthShotTime >= 7000) {// 最后进入射击状态
										reverse = false;
										state = state_shot;
										dir = dir_toward;
										return;
									} else {
										// Bottom row: 30 of the 100 random values blink to an
										// upper spot, the rest start a walk.
										if (postion < 4) {// 最下面的一层
											int rand = (int) (Math.random() * 100);

											if (rand < 30) {// 闪烁到上层
												// Math.random() * 4 + 4 truncates to 4 to 7, one of
												// the upper spots.
												int pos = (int) (Math.random() * 4 + 4);// 设置随机的位置
												if (pos == 8) {
													pos = 0;
												}
												temporary_x = drukPos[pos][0];
												temporary_y = drukPos[pos][1];
												temporary_p = drukPos[pos][2];
												temporary_r = scalePos[pos];

												// Setting 7000 makes the next stand decision after
												// arriving go straight to shooting.
												theLongthShotTime = 7000;

												state = state_blink;
												isBlinkProcess = true;
												freamID = freamID_stand;

											} else {
												state = state_move;
											}

										} else {
											// Upper spots always blink back to a bottom spot 0 to
											// 3 and restart the shooting timer.
											int pos = (int) (Math.random() * 4);// 设置随机的位置

											if (pos == 8) {
												pos = 0;
											}

											temporary_x = drukPos[pos][0];
											temporary_y = drukPos[pos][1];
											temporary_p = drukPos[pos][2];
											temporary_r = scalePos[pos];

											theLongthShotTime = 0;

											state = state_blink;
											isBlinkProcess = true;
											freamID = freamID_stand;

										}

									}

								}

							} else {
								return;
							}

							break;

						// Move is entered only from the bottom row. The first tick picks a
						// neighbour and updates postion at once, and the following ticks walk 5 px
						// each with frames 2 to 7 cycling every 5 ticks.
						case state_move:
							if (dir == dir_toward) {
								moveStepMax = 30;
								freamID = freamID_moveStart;
								// 选择往哪步走
								switch (postion) {
								// End spots can only go inward, so 0 goes right and 3 goes left;
								// spots 1 and 2 choose either side with equal chance.
								case 0:
									postion = 1;
									dir = dir_right;
									reverse = false;
									break;
								case 1:
									int rr = (int) (Math.random() * 100);
									if (rr < 50) {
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
									int rr2 = (int) (Math.random() * 100);
									if (rr2 < 50) {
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
								default:
									break;

								}
							}

							if (dir == dir_left) {
								pos_x -= moveSpeed;
								moveStep++;
								fi++;
								if (fi >= 5) {
									freamID++;
									fi = 0;
									if (freamID > freamID_moveEnd) {
										freamID = freamID_moveStart;
									}
								}

								// After 30 ticks (150 px) the boss is on the new spot; 71 of the
								// 100 random values return to stand and the other 29 start
								// shooting.
								if (moveStep == moveStepMax) {
									freamID = freamID_stand;
									moveStep = 0;

									int num = (int) (Math.random() * 100);
									if (num >= 0 && num <= 70) {
										reverse = false;
										state = state_stand;
										dir = dir_toward;
										freamID = freamID_stand;
									}

									if (num > 70 && num <= 100) {
										reverse = false;
										state = state_shot;
										dir = dir_toward;
									}

								}

							}

							if (dir == dir_right) {
								pos_x += moveSpeed;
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
									freamID = freamID_stand;
									moveStep = 0;

									int num = (int) (Math.random() * 100);
									if (num >= 0 && num <= 70) {
										reverse = false;
										state = state_stand;
										dir = dir_toward;
										freamID = freamID_stand;
									}

									if (num > 70 && num <= 100) {
										reverse = false;
										state = state_shot;
										dir = dir_toward;
									}
								}

							}

							break;

						// Counts mShotTimeCD down once per tick; the stand animation plays only
						// while more than 10 ticks remain.
						case state_shot:
							if (!beHurted) {
								fi++;
								if (mShotTimeCD > 10) {
									if (fi >= 10) {
										freamID++;
										fi = 0;
										if (freamID > freamID_standEnd) {
											freamID = freamID_stand;
										}
									}
								}

								mShotTimeCD--;
								if (mShotTimeCD <= 0) {
									shot = true;
									mShotTimeCD = 0;

									continuousShot++;
									// A burst is 7 shots. The first fires after 50 ticks, the next
									// six 5 ticks apart, and the 7th sends the boss to shotDelay
									// with 30 ticks set for the next burst's first shot.
									if (continuousShot < 7) {
										reverse = false;
										state = state_shot;
										dir = dir_toward;
										mShotTimeCD = 5;
									} else {
										continuousShot = 0;
										mShotTimeCD = 30;
										state = state_shotDelay;
									}

									// The effect position uses frame 0 at a fixed scale of 0.7: x
									// = pos_x - 48 × 0.7 = pos_x - 33.6 and y = pos_y - 206 × 0.7
									// + 45 = pos_y - 99.2.
									FeaturesManager.getInstance().create(
											0,
											pos_x
													- fream[mCurrentRole][0][3]
															/ 2 * 0.7f,
											pos_y
													- fream[mCurrentRole][0][2] * 0.7f + 45,
											roleScale, 3, GameScreen.gs.getSnipeState(), 1, 4, false,
											true);
								}
							}

							break;

						// Every 20 ticks the drum is marked as lifted and the frame steps stand →
						// 8 → 9 → past 9. At frame 9 drums are marked thrown, and the step past 9
						// returns to stand, so the lift takes about 60 ticks.
						case state_youtong:
							if (!beHurted) {
								fi++;
								if (fi >= 20) {
									if (PropManager.getInstance().array.size() > 0) {
										for (int i = 0; i < PropManager.getInstance().array.size(); i++) {
											// freamID advances once for each drum in the list on a
											// pass, so more than one drum makes the animation skip
											// frames.
											if (PropManager.getInstance().array.get(i).isDrum) {
												PropManager.getInstance().array.get(i).isUp = true;
												if (freamID == freamID_stand) {
													freamID = freamID_touStart;
												} else {
													freamID++;
												}
												fi = 0;
											}
										}

									} else {
										// Without any props the lift is abandoned and the shooting
										// timer restarts.
										freamID = freamID_stand;
										state = state_stand;
										fi = 0;
										theLongthShotTime = 0;
									}

									if (freamID == freamID_touEnd) {
										if (PropManager.getInstance().array.size() > 0) {
											for (int i = 0; i < PropManager.getInstance().array.size(); i++) {
												if (PropManager.getInstance().array.get(i).isDrum) {
													PropManager.getInstance().array.get(i).isThrow = true;

												}
											}
										}
									}

									if (freamID > freamID_touEnd) {
										freamID = freamID_touEnd;
										System.out.println("投掷完成,变为站立");
										freamID = freamID_stand;
										state = state_stand;
									}
								}
							}

							break;

						case state_blink:

							if (!beHurted) {
								executeBlink(temporary_x, temporary_y, temporary_p, temporary_r);
							}
							break;
						// Walks from postion to temporary_p at 30 ticks per spot, then lifts the
						// drum. From 3 to 1, dis is 2, so it goes left for 60 ticks (300 px).
						case state_find:
							if (dir == dir_toward) {
								freamID = freamID_moveStart;
								int dis = postion - temporary_p;
								if (dis > 0) {
									dir = dir_left;
									reverse = true;
								} else {
									dir = dir_right;
									reverse = false;
								}
								moveStepMax = Math.abs(dis) * 30;
								postion = temporary_p;
							}
							if (dir == dir_left) {
								pos_x -= moveSpeed;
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
									freamID = freamID_stand;
									moveStep = 0;
									state = state_youtong;
									reverse = false;
									dir = dir_toward;
								}

							}
							if (dir == dir_right) {
								pos_x += moveSpeed;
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
									freamID = freamID_stand;
									moveStep = 0;
									state = state_youtong;
									reverse = false;
									dir = dir_toward;
								}

							}

							break;
						case state_shotDelay:
							state_time++;

							fi++;
							if (fi >= 10) {
								freamID++;
								fi = 0;
								if (freamID > freamID_standEnd) {
									freamID = freamID_stand;
								}
							}

							// Waits 51 ticks, with the stand animation running, before returning
							// to stand.
							if (state_time > 50) {
								state_time = 0;
								state = state_stand;
								dir = dir_toward;
								freamID = freamID_stand;
								reverse = false;
							}

							break;

						default:
							break;

						}

						// A shot fired this tick restarts the shooting timer and plays the sound.
						// Unless the player is safe, it deals damage and shows the hit effect.
						if (shot) {
							shot = false;
							theLongthShotTime = 0;

							SoundPlayer.playSound(R.raw.npcfire0);

							if (!GameScreen.gs.getSafe()) {
								FeaturesManager.getInstance().create(2, 0, 0, 1, 1, 1, 1, 1, true, true);
								// Armor ID 100 (no armor worn) takes the full enemy attack without
								// using durability. Game mode 2 always deals exactly 1 damage. Other
								// modes use the selected level in mode 0, or unNorLevel otherwise.
								if (GameData.getInstance().getArmorID() == GameData.NOTWEAR) {
									if (GameScreen.gameMode == GameScreen.NORMODE) {
										GameData.getInstance().setHp(GameData.getInstance().getHp()
												- MapData.getInstance().getEnemyAttack(
														GameData.getInstance().getmSelectgameLevel()));
									} else if (GameScreen.gameMode == GameScreen.JINGZHENG) {
										GameData.getInstance().setHp(GameData.getInstance().getHp() - 1);
									} else {
										GameData.getInstance().setHp(GameData.getInstance().getHp()
												- MapData.getInstance().getEnemyAttack(GameScreen.gs.unNorLevel));
									}
								} else {// 一般状态下护甲减伤的处理
									// A worn armor with durability left reduces the hit by
									// armorData[0], and the result is truncated to int. With
									// attack 20, armorData[0] 0.25 and hp 100, the player drops to
									// 85.
									float[] armorData = PropsData.getInstance().getArmorData(GameData.getInstance().getArmorID());
									int[] marmorLoss = GameData.getInstance().getmarmorLoss();
									if (marmorLoss[GameData.getInstance().getArmorID()] > 0) {// 护甲存在下的减伤处理
										if (GameScreen.gameMode == GameScreen.NORMODE) {
											GameData.getInstance().setHp((int) (GameData.getInstance().getHp()
													- MapData.getInstance().getEnemyAttack(
															GameData.getInstance().getmSelectgameLevel())
															* (1.0f - armorData[0])));
										} else if (GameScreen.gameMode == GameScreen.JINGZHENG) {
											GameData.getInstance().setHp(GameData.getInstance().getHp() - 1);
										} else {
											GameData.getInstance().setHp((int) (GameData.getInstance().getHp()
													- MapData.getInstance()
															.getEnemyAttack(GameScreen.gs.unNorLevel)
															* (1.0f - armorData[0])));
										}

										// Each reduced hit costs one durability point, and the
										// array is written back so the change is stored.
										marmorLoss[GameData.getInstance().getArmorID()] -= 1;// 护甲损坏耐久度减一
										GameData.getInstance().setmarmorLoss(marmorLoss);

									} else {// 没有护甲状态下的处理
										if (GameScreen.gameMode == GameScreen.NORMODE) {
											GameData.getInstance().setHp(GameData.getInstance().getHp()
													- MapData.getInstance().getEnemyAttack(
															GameData.getInstance().getmSelectgameLevel()));
										} else if (GameScreen.gameMode == GameScreen.JINGZHENG) {
											GameData.getInstance().setHp(GameData.getInstance().getHp() - 1);
										} else {
											GameData.getInstance().setHp(GameData.getInstance().getHp()
													- MapData.getInstance().getEnemyAttack(GameScreen.gs.unNorLevel));
										}
									}

								}
								// In mode 1 every hit that lands on the player adds 20 to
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
		// First run immediately, then every 30; all tick counts above are in units of this period.
		timer.schedule(task, 0, 30);

	}

	/**
	 * Tests the aim point only while the player is firing, the boss is not dying and no blink is
	 * running. Positions are compared in the ×3 scope space, and the damage multiplier depends on
	 * which region of the sprite was hit.
	 */
	public void checkCollision() {// 判断主角子弹是否击中Boss
		if (GameScreen.gs.plControl.getShotState() && !beHurted && !isBlinkProcess) {
			float worldX = GameScreen.gs.getWorldX();
			float worldY = GameScreen.gs.getWorldY();
			float hitX, hitY, hitW, hitH;// 命中区域

			int weaponID = GameData.getInstance().getWeaponID();
			float[] weaponData = PropsData.getInstance().getWeaponData(weaponID);

			// The hit box is the frame size × 3 × roleScale, centred on pos_x and standing on
			// pos_y; at 0.8 frame 0 gives a box 230.4 wide and 494.4 high.
			if (fream[mCurrentRole][freamID][4] == 270) {
				hitW = fream[mCurrentRole][freamID][3] * 3 * roleScale;
				hitH = fream[mCurrentRole][freamID][2] * 3 * roleScale;
				hitX = pos_x * 3 - hitW / 2;
				hitY = pos_y * 3 - hitH;
			} else {
				hitW = fream[mCurrentRole][freamID][2] * 3 * roleScale;
				hitH = fream[mCurrentRole][freamID][3] * 3 * roleScale;
				hitX = pos_x * 3 - hitW / 2;
				hitY = pos_y * 3 - hitH;

			}
			if (worldX > hitX && worldX < hitX + hitW && worldY > hitY && worldY < hitY + hitH) {
				float MU = 3 * roleScale;
				switch (mCurrentRole) {
				case 0:
					// For walk and death frames only a central strip 180 × roleScale wide counts,
					// for 0.6 × weapon damage.
					if (freamID != 0 && freamID != 1 && freamID != 8 && freamID != 9) {
						// 其它帧只判定中间一条区域
						if (worldX >= hitX - 90 * roleScale + hitW / 2 && worldX <= hitX + 90 * roleScale + hitW / 2
								&& worldY >= hitY && worldY <= hitY + hitH) {
							GameScreen.gs.isHitNpc = true;
							// The hit effect is created at fixed coordinates 400, 240, not where
							// the shot landed.
							FeaturesManager.getInstance().create(1, 400, 240, 1, 1, 1, 1, 1, true, true);// 受击特效
							hp -= weaponData[0] * 0.6f;
						}
					} else if (worldX >= hitX + 48 * MU && worldX <= hitX + 67 * MU && worldY >= hitY + 0 * MU
							&& worldY <= hitY + 31 * MU) {
						// Top box, 48 to 67 by 0 to 31 in MU units: double damage. At roleScale
						// 0.8, MU is 2.4, so it spans hitX + 115.2 to hitX + 160.8.
						GameScreen.gs.isHitNpc = true;
						FeaturesManager.getInstance().create(1, 400, 240, 1, 1, 1, 1, 1, true, true);// 受击特效
						hp -= weaponData[0] * 2;
					} else if (worldX >= hitX + 47 * MU && worldX <= hitX + 82 * MU && worldY >= hitY + 31 * MU
							&& worldY <= hitY + 95 * MU || worldX >= hitX + 41 * MU && worldX <= hitX + 47 * MU
									&& worldY >= hitY + 36 * MU && worldY <= hitY + 67 * MU) {
						// Body boxes give full weapon damage. The 41 to 47 column also appears in
						// the 0.4 test below, but this earlier branch takes it.
						GameScreen.gs.isHitNpc = true;
						FeaturesManager.getInstance().create(1, 400, 240, 1, 1, 1, 1, 1, true, true);// 受击特效
						hp -= weaponData[0] * 1;
					} else if (worldX > hitX + 82 * MU && worldX < hitX + 92 * MU && worldY > hitY + 34 * MU
							&& worldY < hitY + 79 * MU || worldX > hitX + 41 * MU && worldX < hitX + 47 * MU
									&& worldY > hitY + 36 * MU && worldY < hitY + 67 * MU
									|| worldX > hitX + 33 * MU && worldX < hitX + 41 * MU && worldY > hitY + 38 * MU
											&& worldY < hitY + 67 * MU
									|| worldX > hitX + 19 * MU && worldX < hitX + 33 * MU && worldY > hitY + 67 * MU
											&& worldY < hitY + 85 * MU
									|| worldX > hitX + 38 * MU && worldX < hitX + 86 * MU && worldY > hitY + 95 * MU
											&& worldY < hitY + 111 * MU
									|| worldX > hitX + 38 * MU && worldX < hitX + 61 * MU && worldY > hitY + 111 * MU
											&& worldY < hitY + 160 * MU
									|| worldX > hitX + 66 * MU && worldX < hitX + 88 * MU && worldY > hitY + 111 * MU
											&& worldY < hitY + 170 * MU
									|| worldX > hitX + 68 * MU && worldX < hitX + 83 * MU && worldY > hitY + 170 * MU
											&& worldY < hitY + 194 * MU
									|| worldX > hitX + 77 * MU && worldX < hitX + 93 * MU && worldY > hitY + 194 * MU
											&& worldY < hitY + 205 * MU
									|| worldX > hitX + 48 * MU && worldX < hitX + 61 * MU && worldY > hitY + 160 * MU
											&& worldY < hitY + 173 * MU
									|| worldX > hitX + 41 * MU && worldX < hitX + 54 * MU && worldY > hitY + 173 * MU
											&& worldY < hitY + 181 * MU) {
						// The remaining outline boxes give 0.4 × weapon damage; a point outside
						// every box deals nothing.
						GameScreen.gs.isHitNpc = true;
						FeaturesManager.getInstance().create(1, 400, 240, 1, 1, 1, 1, 1, true, true);// 受击特效
						hp -= weaponData[0] * 0.4f;
					}
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Nothing in this class assigns roleID, so from here it keeps Java's default of 0.
	 */
	@Override
	public int getRoleID() {
		return roleID;
	}

}
