/*
 * Drives one stationary enemy: a repeating timer task animates it, randomly starts a shooting
 * countdown that lowers the player's hp, and plays its death frames. update tests the player's
 * shots against its hit zones and advances the sniped-kill overlay. paint draws the current sprite
 * frame plainly or magnified around the aim point. The constructor sets hp from the level and
 * starts the task at once. checkCollision and allKillLogic lower hp, the task turns hp <= 0 into
 * the death sequence, and a sniped kill then waits on deadLater before scoring and clearing alive.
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
 * Fields such as hp, alive, pos_x, pos_y, beSniped, npcProtected, playerKill, MEGA and timer come
 * from the Role hierarchy; this class reads and writes them but does not declare them.
 */
public class Role_standOnly extends Role {

	Rect aRect;
	int moveStep, moveStepMax;

	/**
	 * The AI switch handles only stand and shot; any other state value takes the default branch
	 * and leaves the frame unchanged.
	 */
	public final int state_stand = 1, state_move = 2, state_shot = 3;
	public final int dir_toward = 0, dir_left = 1, dir_right = 2;

	public final int moveSpeed = 3;
	int roleID;
	/**
	 * Sprite sheets indexed by role, plus the overlay images at 13, 14 and 15 that
	 * playAllKillAnimation draws.
	 */
	Bitmap im[];
	/**
	 * Row into fream and index into im. fream has rows 0 to 4, while the constructor sets frame
	 * ranges only for 0 to 3.
	 */
	int mCurrentRole;
	/**
	 * Screen scale of the sprite; every draw offset, hit box and effect position is multiplied by
	 * it.
	 */
	float roleScale;
	/**
	 * Index into fream[mCurrentRole], advanced by the task and read by paint and checkCollision.
	 * Stand frames are 0 and 1, frame 2 shows in the last 10 ticks of a shot countdown, and the
	 * death frames run 9 to 11.
	 */
	int freamID;
	/**
	 * Tick counter of the AI task, reset whenever a frame advances; it paces stand frames every 2
	 * * MEGA ticks and death frames every MEGA ticks.
	 */
	int fi;
	boolean reverse;

	/**
	 * Sniped-kill overlay state: angle_allkill spins the first overlay image, scale_allkill
	 * shrinks from 2.0 to 1, alpha_allkill_1 fades in the second image, and alpha_allkill_2 fades
	 * the overlay out once deadLater is counting.
	 */
	int angle_allkill;
	float scale_allkill;
	int alpha_allkill_1 = 0;
	int alpha_allkill_2 = 255;
	/**
	 * Counts MEGA-tick steps spent on the last death frame of a sniped kill. Any non-zero value
	 * also hides the body in paint and adds the final overlay image; at 8 the task scores the
	 * kill.
	 */
	int deadLater = 0;

	/**
	 * Sum of performTime while npcProtected is set; update clears the flag once this reaches 2500.
	 */
	int protectTime = 0;


	int state = state_stand;

	int aiLevel = 1;
	/**
	 * Ticks spent in state_stand since the last shoot-or-stay decision, counted only after
	 * GameStart is true.
	 */
	int state_time = 0;


	int dir = dir_toward;

	boolean alreadyMove = false;
	float moveDirFirst, dis;


	// per role: { srcX, srcY, width, height, rotation }
	int[][][] fream = {
			{
					{ 2, 225, 170, 72, 270 },
					{ 175, 158, 170, 72, 270 },
					{ 2, 151, 171, 72, 270 },
					{ 2, 299, 159, 150, 0 },
					{ 174, 232, 160, 138, 270 },
					{ 186, 2, 173, 154, 0 },
					{ 336, 282, 157, 150, 270 },
					{ 361, 120, 142, 160, 0 },
					{ 2, 2, 182, 147, 0 },
					{ 361, 2, 143, 116, 270 },
					{ 163, 372, 150, 111, 270 },
					{ 2, 451, 94, 84, 0 }, },
			{ { 75, 2, 71, 172, 0 },
					{ 2, 177, 71, 172, 0 },
					{ 2, 2, 71, 173, 0 },
					{ 273, 307, 136, 141, 0 },
					{ 294, 2, 129, 146, 0 },
					{ 148, 2, 144, 151, 270 },
					{ 167, 155, 135, 150, 0 },
					{ 2, 351, 129, 152, 0 },
					{ 133, 343, 138, 163, 270 },
					{ 75, 176, 90, 165, 0 },
					{ 304, 150, 106, 124, 0 },
					{ 425, 2, 63, 97, 270 }, },
			{ { 71, 2, 67, 174, 0 },
					{ 2, 179, 67, 174, 0 },
					{ 2, 2, 67, 175, 0 },
					{ 342, 155, 145, 141, 270 },
					{ 2, 355, 153, 153, 0 },
					{ 212, 156, 128, 152, 0 },
					{ 140, 2, 129, 152, 0 },
					{ 271, 2, 132, 151, 0 },
					{ 71, 178, 139, 162, 270 },
					{ 157, 342, 112, 162, 0 },
					{ 342, 298, 122, 116, 270 },
					{ 405, 2, 65, 127, 270 }, },
			{ { 104, 2, 72, 176, 0 },
					{ 76, 182, 72, 176, 0 },
					{ 2, 182, 72, 177, 0 },
					{ 2, 361, 126, 149, 0 },
					{ 273, 166, 121, 159, 0 },
					{ 285, 327, 148, 155, 0 },
					{ 178, 2, 127, 162, 0 },
					{ 150, 180, 121, 163, 0 },
					{ 130, 360, 153, 150, 0 },
					{ 2, 2, 100, 178, 0 },
					{ 396, 2, 114, 149, 270 },
					{ 307, 2, 81, 96, 270 }, },
			{ { 175, 83, 171, 84, 270 },
					{ 2, 82, 171, 84, 270 },
					{ 2, 168, 154, 90, 270 },
					{ 2, 2, 156, 76, 270 },
					{ 281, 170, 159, 119, 270 },
					{ 348, 83, 161, 85, 270 },
					{ 160, 2, 161, 78, 270 },
					{ 199, 291, 156, 126, 270 },
					{ 2, 286, 195, 123, 270 },
					{ 323, 2, 141, 79, 270 },
					{ 158, 169, 121, 115, 0 }, },

	};

	/**
	 * Shot countdown in 30 ms task ticks, decremented only in state_shot. The first shot counts
	 * down from 100, and later ones use the value from getShotTimeCD.
	 */
	int mShotTimeCD = 100;
	/**
	 * Raised in the tick the countdown reaches 0, and cleared later in that same tick after the
	 * fire sound and the damage.
	 */
	boolean shot = false;

	/**
	 * Set by the task once hp <= 0. From then on checkCollision ignores shots, allKillLogic stops
	 * the spin phase, and the task only plays death frames.
	 */
	boolean beHurted = false;


	/**
	 * Inclusive frame index ranges into fream, set per role by the constructor.
	 */
	int freamID_stand, freamID_standEnd;
	int freamID_moveStart, freamID_moveEnd;
	int freamID_deadStart, freamID_deadEnd;

	/**
	 * _whichRole picks both the sprite sheet im[_whichRole] and the fream row, so im must also
	 * hold the overlay images at 13, 14 and 15.
	 */
	public Role_standOnly(Bitmap[] _im, int _id, float _roleScale, float _x,
			float _y, int _whichRole, float _moveDir, float _dis) {
		roleID = _id;
		im = _im;
		pos_x = _x;
		pos_y = _y;
		mCurrentRole = _whichRole;
		roleScale = _roleScale;
		freamID = 0;
		fi = 0;
		reverse = false;
		angle_allkill = 0;
		// The overlay starts at twice its size and is shrunk to 1 by allKillLogic; im[14] starts
		// fully transparent and im[13] fully opaque.
		scale_allkill = 2.0f;
		alpha_allkill_1 = 0;
		alpha_allkill_2 = 255;
		deadLater = 0;

		state = state_stand;

		aiLevel = 1;
		state_time = 0;

		protectTime = 0;

		dir = dir_toward;

		alreadyMove = false;

		moveDirFirst = _moveDir;
		dis = _dis;

		beHurted = false;

		// Roles 0 to 3 get the same ranges (stand 0..1, move 3..8, death 9..11); any other role
		// keeps the int defaults of 0.
		switch (mCurrentRole) {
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


		// Enemy hp comes from MapData by level. Normal mode uses the selected level, JINGZHENG
		// looks up unNorLevel + 4, and other modes use unNorLevel; for example, unNorLevel 3 in
		// JINGZHENG reads the entry for 7.
		if (GameScreen.gameMode != GameScreen.NORMODE) {
			if (GameScreen.gameMode == GameScreen.JINGZHENG) {
				hp = MapData.getInstance().getEnemyHp(
						GameScreen.gs.unNorLevel + 4);
			} else {
				hp = MapData.getInstance().getEnemyHp(
						GameScreen.gs.unNorLevel);
			}

		} else {
			hp = MapData.getInstance().getEnemyHp(
					GameData.getInstance().getmSelectgameLevel());
		}

		// NpcAI is called last, after hp and the frame ranges are set, because the task is
		// scheduled with no delay and reads both.
		NpcAI();
	}


	/**
	 * Body drawing stops once deadLater is non-zero, leaving only the overlay. The sprite is
	 * anchored at its bottom centre: pos_x is its horizontal middle and pos_y its feet.
	 */
	@Override
	public void paint(Canvas g, Paint paint) {
		if (alive) {

			if (deadLater == 0) {

				// Plain draw, used only when neither getIsReadySnipe nor getIsInSnipeProcess is
				// true.
				if (!GameScreen.gs.getIsReadySnipe()
						&& !(GameScreen.gs.getIsInSnipeProcess())) {
					// Unrotated frame: left = pos_x - (width / 2) * roleScale, with the halving
					// done in integers, and top = pos_y - height * roleScale. A frame whose
					// rotation is neither 0 nor 270 is not drawn.
					if (fream[mCurrentRole][freamID][4] == 0) {
						Tools.DrawImage(g, im[mCurrentRole], pos_x
								- fream[mCurrentRole][freamID][2] / 2
								* roleScale, pos_y
								- fream[mCurrentRole][freamID][3] * roleScale,
								fream[mCurrentRole][freamID][0],
								fream[mCurrentRole][freamID][1],
								fream[mCurrentRole][freamID][2],
								fream[mCurrentRole][freamID][3], roleScale,
								roleScale, fream[mCurrentRole][freamID][4],
								reverse, paint);
					}

					// A frame stored at 270 degrees is drawn with width and height swapped, so the
					// anchor uses height across and width upward. For role 0 frame 0 (170 by 72)
					// at roleScale 0.5 and pos (400, 300): left = 400 - 36 * 0.5 = 382 and top =
					// 300 - 170 * 0.5 = 215.
					if (fream[mCurrentRole][freamID][4] == 270) {
						Tools.DrawImage(g, im[mCurrentRole], pos_x
								- fream[mCurrentRole][freamID][3] / 2
								* roleScale, pos_y
								- fream[mCurrentRole][freamID][2] * roleScale,
								fream[mCurrentRole][freamID][0],
								fream[mCurrentRole][freamID][1],
								fream[mCurrentRole][freamID][2],
								fream[mCurrentRole][freamID][3], roleScale,
								roleScale, fream[mCurrentRole][freamID][4],
								reverse, paint);
					}
				}

				// While getIsReadySnipe is true, the same frame is drawn scaled 3 times about the
				// aim point from getWorldX/getWorldY, the same 3x space that checkCollision tests
				// in. This branch and the next are separate ifs, so both draw when both flags are
				// true.
				if (GameScreen.gs.getIsReadySnipe()) {
					float snipex = GameScreen.gs.getWorldX();
					float snipey = GameScreen.gs.getWorldY();

					if (fream[mCurrentRole][freamID][4] == 0) {
						Tools.DrawScaleFrameImage(g, im[mCurrentRole], pos_x
								- fream[mCurrentRole][freamID][2] / 2
								* roleScale, pos_y
								- fream[mCurrentRole][freamID][3] * roleScale,
								fream[mCurrentRole][freamID][0],
								fream[mCurrentRole][freamID][1],
								fream[mCurrentRole][freamID][2],
								fream[mCurrentRole][freamID][3], snipex,
								snipey, roleScale, 3, 3,
								fream[mCurrentRole][freamID][4], reverse, paint);

					}
					if (fream[mCurrentRole][freamID][4] == 270) {

						Tools.DrawScaleFrameImage(g, im[mCurrentRole], pos_x
								- fream[mCurrentRole][freamID][3] / 2
								* roleScale, pos_y
								- fream[mCurrentRole][freamID][2] * roleScale,
								fream[mCurrentRole][freamID][0],
								fream[mCurrentRole][freamID][1],
								fream[mCurrentRole][freamID][2],
								fream[mCurrentRole][freamID][3], snipex,
								snipey, roleScale, 3, 3,
								fream[mCurrentRole][freamID][4], reverse, paint);
					}
				}
				if ((GameScreen.gs.getIsInSnipeProcess())) {

					// During the snipe process, the zoom factor comes from getSinpeMultiple and
					// the zoom centre from getProX/getProY.
					float mu = GameScreen.gs.getSinpeMultiple();
					if (fream[mCurrentRole][freamID][4] == 0) {
						Tools.DrawScaleFrameImage(g, im[mCurrentRole], pos_x
								- fream[mCurrentRole][freamID][2] / 2
								* roleScale, pos_y
								- fream[mCurrentRole][freamID][3] * roleScale,
								fream[mCurrentRole][freamID][0],
								fream[mCurrentRole][freamID][1],
								fream[mCurrentRole][freamID][2],
								fream[mCurrentRole][freamID][3],
								GameScreen.gs.getProX(),
								GameScreen.gs.getProY(), roleScale,
								mu, mu, fream[mCurrentRole][freamID][4],
								reverse, paint);
					}
					if (fream[mCurrentRole][freamID][4] == 270) {

						Tools.DrawScaleFrameImage(g, im[mCurrentRole], pos_x
								- fream[mCurrentRole][freamID][3] / 2
								* roleScale, pos_y
								- fream[mCurrentRole][freamID][2] * roleScale,
								fream[mCurrentRole][freamID][0],
								fream[mCurrentRole][freamID][1],
								fream[mCurrentRole][freamID][2],
								fream[mCurrentRole][freamID][3],
								GameScreen.gs.getProX(),
								GameScreen.gs.getProY(), roleScale,
								mu, mu, fream[mCurrentRole][freamID][4],
								reverse, paint);
					}
				}
			}


			// The overlay is drawn after the body, and it keeps being drawn while deadLater is
			// non-zero, which is when it fades and shows its third image.
			if (beSniped) {
				playAllKillAnimation(g, paint);
			}
		}
	}

	/**
	 * Draws up to three overlay images centred 5 * roleScale to the right of pos and 145 *
	 * roleScale above it: im[13] scaled by scale_allkill and spun by angle_allkill, im[14]
	 * counter-spun at plain roleScale, and, once deadLater is non-zero, im[15] unrotated. Both
	 * centring offsets use the image width.
	 */
	public void playAllKillAnimation(Canvas g, Paint paint) {
		// alpha_allkill_2 applies to im[13], and also to im[14] once deadLater starts, because the
		// alpha is switched to alpha_allkill_1 only while deadLater is 0.
		paint.setAlpha(alpha_allkill_2);

		float dy = 145 * roleScale;
		float dx = 5 * roleScale;

		Tools.DrawImageNormal(
				g,
				im[13],
				pos_x + dx - im[13].getWidth() / 2 * scale_allkill
						* roleScale, pos_y - dy - im[13].getWidth() / 2
						* scale_allkill * roleScale, 0, 0, im[13].getWidth(),
				im[13].getHeight(), roleScale * scale_allkill,
				roleScale * scale_allkill, angle_allkill, paint);

		if (deadLater == 0) {
			paint.setAlpha(alpha_allkill_1);
		}
		Tools.DrawImageNormal(
				g,
				im[14],
				pos_x + dx - im[14].getWidth() / 2 * scale_allkill
						* roleScale, pos_y - dy - im[14].getWidth() / 2
						* scale_allkill * roleScale, 0, 0, im[14].getWidth(),
				im[14].getHeight(), roleScale, roleScale, -angle_allkill,
				paint);
		// The Paint is shared with the caller's later draws, so the alpha is set back to opaque
		// before im[15] is drawn and before the method returns.
		paint.setAlpha(255);
		if (deadLater != 0) {

			// im[15] is offset by im[13]'s width from pos_x without dx, at full opacity.
			Tools.DrawImage(g, im[15], pos_x - im[13].getWidth() / 2
					* roleScale, pos_y - dy - im[13].getWidth() / 2
					* roleScale, 0, 0, im[15].getWidth(),
					im[15].getHeight(), roleScale, roleScale, 0, false,
					paint);
		}

	}

	/**
	 * Advances the sniped-kill overlay by MainView.v.performTime on each update. Phase one spins
	 * 180 degrees and shrinks the scale by 1.0 per 500 of performTime, so from 2.0 the scale
	 * reaches 1 after 500. Phase two raises alpha_allkill_1 by 255 per 300, so it is full after
	 * 300 more.
	 */
	public void allKillLogic() {

		if (!beHurted) {
			angle_allkill += (MainView.v.performTime * 180) / 500;
			scale_allkill -= (MainView.v.performTime * 1.0f) / 500;
			// The spin keeps going after the scale clamps at 1; only the fade-in waits for the
			// clamp.
			if (scale_allkill <= 1) {
				scale_allkill = 1;
				alpha_allkill_1 += (MainView.v.performTime * 255) / 300;
				// At full alpha, hp is forced to -1 so the task sees hp <= 0 and starts the death
				// frames. Until that task tick sets beHurted, this block runs again on each
				// update.
				if (alpha_allkill_1 >= 255) {
					alpha_allkill_1 = 255;

					hp = -1;
					SoundPlayer.playSound(R.raw.snipe);

					float dy = 145 * roleScale;
					// The effect is created at the overlay's centre height, 145 * roleScale above
					// the feet.
					FeaturesManager.getInstance().create(1, pos_x, pos_y - dy,
							1.0f, 1, 1, 1, 1, true, false);

					GameScreen.gs.isShake = true;

				}

			}

		}

		// Once deadLater is counting, the overlay fades out at 255 per 300 of performTime and is
		// clamped at 0.
		if (deadLater != 0) {


			alpha_allkill_2 -= (MainView.v.performTime * 255) / 300;
			if (alpha_allkill_2 <= 0) {
				alpha_allkill_2 = 0;
			}

		}
	}

	/**
	 * Called on each game update. Collision runs first, so a hit in this update lowers hp before
	 * the overlay logic runs; then come the protection timer and, for a sniped enemy,
	 * allKillLogic.
	 */
	@Override
	public void update() {

		checkCollision();

		if (npcProtected) {
			protectTime += MainView.v.performTime;

			// For example, at a performTime of 30 per update, protection ends after 84 updates
			// (2520).
			if (protectTime >= 2500)
			{
				npcProtected = false;
			}

		}

		if (beSniped) {
			allKillLogic();
		}

	}


	/**
	 * Schedules the AI on the shared timer every 30 ms, starting at once. Frame timing here counts
	 * ticks, not elapsed time: for example, a stand frame advances every 2 * MEGA ticks. The task
	 * does nothing while the view is paused, the title is showing, or the game is over or paused,
	 * and it cancels itself when the enemy dies.
	 */
	public void NpcAI() {

		TimerTask task = new TimerTask() {

			@Override
			public void run() {
				// These guards only skip the current tick; the task stays scheduled and resumes
				// counting when play continues.
				if (MainView.v.pause) {
					return;
				} else if (!MainView.v.gTitle.isHide) {
					return;
				} else {
					if (GameScreen.gs.gameOver
							|| GameScreen.gs.gamePause) {
						return;
					}
				}

				// hp may have been lowered by checkCollision or allKillLogic, so every death path
				// starts here. The jump to freamID_deadStart only moves forward, so later ticks do
				// not restart the sequence.
				if (hp <= 0) {
					beHurted = true;

					if (freamID < freamID_deadStart) {
						freamID = freamID_deadStart;
					}
				}
				if ((beHurted)) {
					fi++;
					// Death frames step every MEGA ticks; for roles 0 to 3 they go 9, 10, 11, and
					// each later step stays on 11.
					if (fi >= 1f * MEGA) {
						fi = 0;
						int next = freamID + 1;
						// When the last death frame is reached, a sniped kill waits for deadLater
						// to count to 8 before removal. A normal kill is removed at once, counts
						// only norKillEnemy and stops this task. The frame is set once, clamped.
						if (next > freamID_deadEnd) {
							next = freamID_deadEnd;


							if (beSniped) {
								deadLater++;
							} else {
								
								// In JINGZHENG, a normal kill by the player sets alpha_mShow to
								// 255.
								if(GameScreen.gameMode == GameScreen.JINGZHENG){
									if(playerKill){
										GameScreen.gs.alpha_mShow = 255;
									}
								}
								// Clearing alive stops paint from drawing this enemy, and cancel
								// stops only this task.
								alive = false;
								cancel();

								// norKillEnemy is raised by both the normal removal here and the
								// sniped removal below.
								GameData.getInstance().norKillEnemy++;
							}

						}
						freamID = next;
					}

				}
				// Scoring for a sniped kill happens here, once deadLater reaches 8: headshot and
				// hit counters, the task counters, and +20 score. The task is cancelled so this
				// block runs only once.
				if (deadLater >= 8) {
					deadLater = 0;
					alive = false;
					cancel();


					GameData.getInstance().norKillEnemy++;
					GameData.getInstance().setHitShotNum(
							GameData.getInstance().getHitShotNum() + 1);
					GameData.getInstance().setHitEnemyNum(
							GameData.getInstance().getHitEnemyNum() + 1);

					hitShotTask();
					hitTask();
					GameScreen.gs.complete_score += 20;

					if (GameData.getInstance().enterContend) {
						// zbScore is kept as a decimal string, so the contest score is parsed,
						// raised by 20 and written back. Integer.parseInt throws
						// NumberFormatException if the string is not a decimal integer.
						int mScore = Integer
								.parseInt(GameData.getInstance().zbScore);
						mScore += 20;
						GameData.getInstance().zbScore = String.valueOf(mScore);
					}
				}

				// Standing and shooting only run while the enemy is unhurt.
				if (!beHurted) {
					switch (state) {

					case state_stand:
						fi++;
						// Stand frames alternate between freamID_stand and freamID_standEnd every
						// 2 * MEGA ticks.
						if (fi >= 2f * MEGA) {
							freamID++;
							fi = 0;
							if (freamID > freamID_standEnd)
								freamID = freamID_stand;
						}
						// Before GameStart, the run ends here: the enemy idles but never decides
						// to shoot, and the shot handling below is skipped.
						if (GameScreen.gs.GameStart != true)
							return;
						state_time++;
						// After 10 * MEGA ticks of standing, k is drawn from 0 to 99. Values 0 to
						// 50 (51 of them) keep standing and restart the wait, and 51 to 99 (49 of
						// them) switch to shooting, so about 49% of decisions fire.
						if (state_time >= 10f * MEGA) {
							int k = (int) (100 * Math.random());
							if (0 <= k && k <= 50) {
								state = state_stand;
								state_time = 0;
							}

							if (50 < k && k <= 100) {
								state = state_shot;
								state_time = 0;
							}

						}
						break;

					case state_shot:

						if (!beHurted) {
							fi++;
							// While more than 10 ticks remain, the stand animation continues, and
							// the countdown drops by one each tick. Starting from 100, the aiming
							// frame 2 shows for the final 10 ticks.
							if (mShotTimeCD > 10 && fi >= 2f * MEGA) {
								freamID++;
								fi = 0;
								if (freamID > freamID_standEnd)
									freamID = freamID_stand;
							}
							mShotTimeCD--;
							if (mShotTimeCD <= 10) {

								freamID = 2;
							}


							// The shot fires only when the countdown reaches exactly 0: shot is
							// raised, the AI returns to standing, and a muzzle effect is created.
							if (mShotTimeCD == 0) {

								shot = true;
								state = state_stand;
								mShotTimeCD = (int) (30f * MEGA);

								// The muzzle position always uses frame 0's size, with height
								// halved across and width upward, whatever frame is current.
								FeaturesManager.getInstance().create(
										0,
										pos_x
												- fream[mCurrentRole][0][3] / 2
												* roleScale,
										pos_y
												- fream[mCurrentRole][0][2]
												* roleScale, roleScale, 3,
										GameScreen.gs
												.getSnipeState(), 1,
										mCurrentRole, false, true);
							}
						}
						break;



					default:
						break;
					}



					if (shot == true) {
						{

							// The firing sound is chosen by role 0..3.
							if (mCurrentRole == 0)
								SoundPlayer.playSound(R.raw.npcfire0);
							if (mCurrentRole == 1)
								SoundPlayer.playSound(R.raw.npcfire1);
							if (mCurrentRole == 2)
								SoundPlayer.playSound(R.raw.npcfire2);
							if (mCurrentRole == 3)
								SoundPlayer.playSound(R.raw.npcfire3);

							shot = false;

							// The next countdown comes from getShotTimeCD and is used the next
							// time standing switches to shooting.
							mShotTimeCD = getShotTimeCD();

							// When getSafe is true, the shot does nothing more: no hit effect, no
							// hp loss and no slaughter score.
							if (!GameScreen.gs.getSafe()) {
								FeaturesManager.getInstance().create(2,
										0,
										0, 1f, 1, 1, 1, 1, true, true);
								// Without armor, the loss is the full enemy attack for the level,
								// except in JINGZHENG, where it is always 1.
								if (GameData.getInstance().getArmorID() == GameData.NOTWEAR) {
                                     
									if (GameScreen.gameMode == GameScreen.NORMODE) {

										GameData
												.getInstance()
												.setHp(
														GameData
																.getInstance()
																.getHp()
																- MapData
																		.getInstance()
																		.getEnemyAttack(
																				GameData
																						.getInstance()
																						.getmSelectgameLevel()));

									} else if (GameScreen.gameMode == GameScreen.JINGZHENG) {

										GameData.getInstance().setHp(
												GameData.getInstance().getHp()
														- 1);

									} else {
										GameData
												.getInstance()
												.setHp(
														GameData
																.getInstance()
																.getHp()
																- MapData
																		.getInstance()
																		.getEnemyAttack(
																				GameScreen.gs.unNorLevel));
									}

								} else {
									// mArmorTa[0] is the fraction of attack the armor removes;
									// mLoss holds the remaining uses for each armor id.
									float mArmorTa[] = PropsData.getInstance()
											.getArmorData(
													GameData.getInstance()
															.getArmorID());
									int mLoss[] = GameData.getInstance()
											.getmarmorLoss();
									// With uses left, hp becomes (int)(hp - attack * (1 -
									// mArmorTa[0])), truncated toward zero. For example, hp 100,
									// attack 15 and ratio 0.3 give 100 - 10.5 = 89.5, stored as
									// 89. JINGZHENG still loses exactly 1.
									if (mLoss[GameData.getInstance()
											.getArmorID()] > 0) {
										if (GameScreen.gameMode == GameScreen.NORMODE) {
											GameData
													.getInstance()
													.setHp(
															(int) (GameData
																	.getInstance()
																	.getHp() - MapData
																	.getInstance()
																	.getEnemyAttack(
																			GameData
																					.getInstance()
																					.getmSelectgameLevel())
																	* (1 - mArmorTa[0])));
										} else if (GameScreen.gameMode == GameScreen.JINGZHENG) {

											GameData.getInstance().setHp(
													GameData.getInstance()
															.getHp() - 1);

										} else {
											GameData
													.getInstance()
													.setHp(
															(int) (GameData
																	.getInstance()
																	.getHp() - MapData
																	.getInstance()
																	.getEnemyAttack(
																			GameScreen.gs.unNorLevel)
																	* (1 - mArmorTa[0])));

										}

										// Each shot taken uses up one armor use; the array is
										// changed in place and then handed back through
										// setmarmorLoss.
										mLoss[GameData.getInstance()
												.getArmorID()]--;
										GameData.getInstance().setmarmorLoss(
												mLoss);
									}
									else {

										// Armor with no uses left gives no reduction, so the
										// damage is the same as without armor.
										if (GameScreen.gameMode == GameScreen.NORMODE) {
											GameData
													.getInstance()
													.setHp(
															GameData
																	.getInstance()
																	.getHp()
																	- MapData
																			.getInstance()
																			.getEnemyAttack(
																					GameData
																							.getInstance()
																							.getmSelectgameLevel()));
										} else if (GameScreen.gameMode == GameScreen.JINGZHENG) {
											GameData.getInstance().setHp(
													GameData.getInstance()
															.getHp() - 1);

										} else {
											GameData
													.getInstance()
													.setHp(
															GameData
																	.getInstance()
																	.getHp()
																	- MapData
																			.getInstance()
																			.getEnemyAttack(
																					GameScreen.gs.unNorLevel));
										}

									}

								}


								// In mode 1, every shot that reaches the player adds 20 to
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
		timer.schedule(task, 0, 30);

	}

	/**
	 * Returns the next shot countdown in 30 ms task ticks. Normal mode bands by selected level:
	 * below 9 gives 150..349, 9 to 17 gives 120..269, 18 to 35 gives 110..209 and 36 to 53 gives
	 * 100..199; any other level leaves the random part at 0 and returns 100.
	 */
	public int getShotTimeCD() {
		int timeCD_t = 0;

		if (GameScreen.gameMode == GameScreen.NORMODE) {
			int mLevel = GameData.getInstance().getmSelectgameLevel();
			if (mLevel < 9) {
				timeCD_t = (int) (200 * Math.random()) + 50;
			}
			else if (mLevel >= 9 && mLevel < 18) {
				timeCD_t = (int) (150 * Math.random()) + 20;
			}
			else if (mLevel >= 18 && mLevel < 36) {
				timeCD_t = (int) (100 * Math.random()) + 10;
			}
			else if (mLevel >= 36 && mLevel < 54) {
				timeCD_t = (int) (100 * Math.random());
			}
		} else {
			// Other modes narrow the range with unNorLevel L as (int)((200 - 3L) * random) + 50 -
			// L, plus 100. For L = 10 that is 0..169, plus 40, plus 100, giving 140..309 ticks.
			int mLevel = GameScreen.gs.unNorLevel;
			timeCD_t = (int) ((200 - mLevel * 3) * Math.random()) + 50 - mLevel;
		}

		return timeCD_t + 100;
	}

	/**
	 * Task counters: each one adds one to myTaskNum only when finishType matches, 2 for
	 * hitShotTask, 4 for hostageTask and 1 for hitTask.
	 */
	public void hitShotTask() {
		if (GameScreen.gs.finishType == 2)
			GameScreen.gs.myTaskNum++;
	}

	public void hostageTask() {
		if (GameScreen.gs.finishType == 4)
			GameScreen.gs.myTaskNum++;
	}

	public void hitTask() {

		if (GameScreen.gs.finishType == 1)
			GameScreen.gs.myTaskNum++;
	}

	/**
	 * Runs on each update while the player's shot state is set and this enemy is not yet hurt. The
	 * aim point from getWorldX/getWorldY lives in a space 3 times the sprite's, so the frame box
	 * is built from pos times 3 and frame size times 3 * roleScale.
	 */
	public void checkCollision() {
		if (GameScreen.gs.plControl.getShotState() && !beHurted) {
			float _x = GameScreen.gs.getWorldX();
			float _y = GameScreen.gs.getWorldY();


			int mCurrentWeapon = GameData.getInstance().getWeaponID();

			// data[0] is the value subtracted from hp. The zones multiply it by 3 for the head, 1
			// for the body, 0.4 for limbs and 0.6 for any non-stand frame, so data[0] = 10 gives
			// 30, 10, 4 and 6.
			float data[] = PropsData.getInstance().getWeaponData(
					mCurrentWeapon);

			float w, h;
			float x, y;

			// Box example for role 0 frame 0 (rotated, 170 by 72) at roleScale 0.5 and pos (400,
			// 300): w = 72 * 1.5 = 108, h = 170 * 1.5 = 255, x = 1200 - 54 = 1146 and y = 900 -
			// 255 = 645.
			if (fream[mCurrentRole][freamID][4] == 270) {
				w = fream[mCurrentRole][freamID][3] * 3 * roleScale;
				h = fream[mCurrentRole][freamID][2] * 3 * roleScale;

				x = pos_x * 3 - w / 2;
				y = pos_y * 3 - h;
			} else {
				w = fream[mCurrentRole][freamID][2] * 3 * roleScale;
				h = fream[mCurrentRole][freamID][3] * 3 * roleScale;
				x = pos_x * 3 - w / 2;
				y = pos_y * 3 - h;
			}

			// The outer box has exclusive edges, and an aim point outside it changes nothing.
			if (_x > x && _x < x + w && _y > y && _y < y + h) {


				// MU turns hit-zone offsets, given in unscaled sprite pixels from the box's
				// top-left, into the 3x space. At roleScale 0.5, MU = 1.5, so the head zone spans
				// x + 43.5 to x + 76.5 across and y to y + 51 down.
				float MU = roleScale * 3;
				// standing frames are checked per body part (head, body, limbs),
				// all other frames against one zone around the centre
				switch (mCurrentRole) {

				// Roles 0 to 3 use identical zones and scoring. Role 0 checks playerKill inside hp
				// <= 0 while the others test both at once, with the same result; role 0 calls
				// hitShotTask before hitTask on a head kill, the others after.
				case 0:

					if (freamID == 0 || freamID == 1)
					{

						if (_x >= x + 29 * MU && _x <= x + 51 * MU
								&& _y >= y + 0 * MU && _y <= y + 34 * MU) {

							// Every zone hit, fatal or not, sets isHitNpc and creates effect 1 at
							// (400, 240).
							GameScreen.gs.isHitNpc = true;
							FeaturesManager.getInstance().create(1, 400, 240,
									1f, 1, 1, 1, 1, true, true);

							hp -= data[0] * 3;


							// A kill scores only when playerKill is set; otherwise hp still drops
							// and the task plays the death frames.
							if (hp <= 0) {

								if (playerKill) {
									GameData.getInstance().setHitShotNum(
											GameData.getInstance()
													.getHitShotNum() + 1);

									GameData.getInstance().setHitEnemyNum(
											GameData.getInstance()
													.getHitEnemyNum() + 1);

									// A head kill counts as a headshot: both hit counters rise,
									// hitShotTime becomes 15, effect 2 shows, kill_1 plays only
									// when continuousKillNum is 0, and the score rises by 20.
									GameScreen.gs.hitShotTime = 15;
									FeaturesManager.getInstance().create(
											2,
											0,
											0, 1f, 1, 1, 1, 1, false, true);
									if (GameScreen.gs.continuousKillNum == 0) {
										SoundPlayer.playSound(R.raw.kill_1);
									}
									GameScreen.gs.complete_score += 20;

									if (GameData.getInstance().enterContend) {
										int mScore = Integer
												.parseInt(GameData
														.getInstance().zbScore);
										mScore += 20;
										GameData.getInstance().zbScore = String
												.valueOf(mScore);
									}
									hitShotTask();

									hitTask();
								}

							}

						} else if ((_x >= x + 24 * MU && _x <= x + 65 * MU && _y >= y
								+ 34 * MU && _y <= y + 73 * MU)
								|| (_x >= x + 32 * MU && _x <= x + 65 * MU
										&& _y >= y + 73 * MU && _y <= y + 84
										* MU)) {

							GameScreen.gs.isHitNpc = true;
							FeaturesManager.getInstance().create(1, 400, 240,
									1f, 1, 1, 1, 1, true, true);

							// Body zone, two rectangles below the head, deals the full data[0]. A
							// player kill here adds 10 and raises only hitEnemyNum.
							hp -= data[0] * 1;

							if (hp <= 0 && playerKill) {

								hitTask();
								GameData.getInstance().setHitEnemyNum(
										GameData.getInstance().getHitEnemyNum() + 1);
								GameScreen.gs.complete_score += 10;

								if (GameData.getInstance().enterContend) {
									int mScore = Integer
											.parseInt(GameData.getInstance().zbScore);
									mScore += 10;
									GameData.getInstance().zbScore = String
											.valueOf(mScore);

								}
							}

						} else if ((_x > x + 3 * MU && _x < x + 24 * MU
								&& _y > y + 47 * MU && _y < y + 61 * MU)
								|| (_x > x + 9 * MU && _x < x + 24 * MU
										&& _y > y + 35 * MU && _y < y + 47 * MU)
								|| (_x > x + 30 * MU && _x < x + 67 * MU
										&& _y > y + 84 * MU && _y < y + 98 * MU)
								|| (_x > x + 25 * MU && _x < x + 45 * MU
										&& _y > y + 98 * MU && _y < y + 128
										* MU)
								|| (_x > x + 49 * MU && _x < x + 67 * MU
										&& _y > y + 98 * MU && _y < y + 142
										* MU)
								|| (_x > x + 32 * MU && _x < x + 48 * MU
										&& _y > y + 128 * MU && _y < y + 158
										* MU)
								|| (_x > x + 52 * MU && _x < x + 63 * MU
										&& _y > y + 142 * MU && _y < y + 161
										* MU)
								|| (_x > x + 54 * MU && _x < x + 67 * MU
										&& _y > y + 161 * MU && _y < y + 175
										* MU)) {

							GameScreen.gs.isHitNpc = true;
							FeaturesManager.getInstance().create(1, 400, 240,
									1f, 1, 1, 1, 1, true, true);

							// Limb zone, eight rectangles with strict bounds, deals 0.4 times
							// data[0]. A kill scores like a body kill.
							hp -= data[0] * 0.4f;

							if (hp <= 0 && playerKill) {

								hitTask();
								GameData.getInstance().setHitEnemyNum(
										GameData.getInstance().getHitEnemyNum() + 1);
								GameScreen.gs.complete_score += 10;

								if (GameData.getInstance().enterContend) {
									int mScore = Integer
											.parseInt(GameData.getInstance().zbScore);
									mScore += 10;
									GameData.getInstance().zbScore = String
											.valueOf(mScore);

								}
							}
						}

					} else {
						// Non-stand frames use one band over the box's full height, centred on the
						// box, with a half-width of 90 * roleScale in the 3x space.
						if (_x >= x - 90 * roleScale + w / 2
								&& _x <= 90 * roleScale + x + w / 2
								&& _y >= y && _y <= y + h) {

							GameScreen.gs.isHitNpc = true;
							FeaturesManager.getInstance().create(1, 400, 240,
									1f, 1, 1, 1, 1, true, true);

							// Any hit in that band deals 0.6 times data[0], with body-kill
							// scoring.
							hp -= data[0] * 0.6f;

							if (hp <= 0 && playerKill) {

								hitTask();
								GameData.getInstance().setHitEnemyNum(
										GameData.getInstance().getHitEnemyNum() + 1);
								GameScreen.gs.complete_score += 10;

								if (GameData.getInstance().enterContend) {
									int mScore = Integer
											.parseInt(GameData.getInstance().zbScore);
									mScore += 10;
									GameData.getInstance().zbScore = String
											.valueOf(mScore);

								}
							}
						}

					}

					break;

				// Same zones, damage and scoring as role 0.
				case 1:
					{
					if (freamID == 0 || freamID == 1)
					{

						if (_x >= x + 29 * MU && _x <= x + 51 * MU
								&& _y >= y + 0 * MU && _y <= y + 34 * MU) {

							GameScreen.gs.isHitNpc = true;
							FeaturesManager.getInstance().create(1, 400, 240,
									1f, 1, 1, 1, 1, true, true);

							hp -= data[0] * 3;


							if (hp <= 0 && playerKill) {


								hitTask();
								GameData.getInstance().setHitShotNum(
										GameData.getInstance().getHitShotNum() + 1);

								GameData.getInstance().setHitEnemyNum(
										GameData.getInstance().getHitEnemyNum() + 1);


								GameScreen.gs.hitShotTime = 15;
								FeaturesManager.getInstance().create(2,
										0,
										0, 1f, 1, 1, 1, 1, false, true);
								if (GameScreen.gs.continuousKillNum == 0) {
									SoundPlayer.playSound(R.raw.kill_1);
								}

								GameScreen.gs.complete_score += 20;

								if (GameData.getInstance().enterContend) {
									int mScore = Integer
											.parseInt(GameData.getInstance().zbScore);
									mScore += 20;
									GameData.getInstance().zbScore = String
											.valueOf(mScore);

								}

								hitShotTask();

							}

						} else if ((_x >= x + 24 * MU && _x <= x + 65 * MU && _y >= y
								+ 34 * MU && _y <= y + 73 * MU)
								|| (_x >= x + 32 * MU && _x <= x + 65 * MU
										&& _y >= y + 73 * MU && _y <= y + 84
										* MU)) {

							GameScreen.gs.isHitNpc = true;
							FeaturesManager.getInstance().create(1, 400, 240,
									1f, 1, 1, 1, 1, true, true);

							hp -= data[0] * 1;

							if (hp <= 0 && playerKill) {

								hitTask();
								GameData.getInstance().setHitEnemyNum(
										GameData.getInstance().getHitEnemyNum() + 1);
								GameScreen.gs.complete_score += 10;
								if (GameData.getInstance().enterContend) {
									int mScore = Integer
											.parseInt(GameData.getInstance().zbScore);
									mScore += 10;
									GameData.getInstance().zbScore = String
											.valueOf(mScore);

								}

							}

						} else if ((_x > x + 3 * MU && _x < x + 24 * MU
								&& _y > y + 47 * MU && _y < y + 61 * MU)
								|| (_x > x + 9 * MU && _x < x + 24 * MU
										&& _y > y + 35 * MU && _y < y + 47 * MU)
								|| (_x > x + 30 * MU && _x < x + 67 * MU
										&& _y > y + 84 * MU && _y < y + 98 * MU)
								|| (_x > x + 25 * MU && _x < x + 45 * MU
										&& _y > y + 98 * MU && _y < y + 128
										* MU)
								|| (_x > x + 49 * MU && _x < x + 67 * MU
										&& _y > y + 98 * MU && _y < y + 142
										* MU)
								|| (_x > x + 32 * MU && _x < x + 48 * MU
										&& _y > y + 128 * MU && _y < y + 158
										* MU)
								|| (_x > x + 52 * MU && _x < x + 63 * MU
										&& _y > y + 142 * MU && _y < y + 161
										* MU)
								|| (_x > x + 54 * MU && _x < x + 67 * MU
										&& _y > y + 161 * MU && _y < y + 175
										* MU)) {

							GameScreen.gs.isHitNpc = true;
							FeaturesManager.getInstance().create(1, 400, 240,
									1f, 1, 1, 1, 1, true, true);

							hp -= data[0] * 0.4f;

							if (hp <= 0 && playerKill) {

								hitTask();
								GameData.getInstance().setHitEnemyNum(
										GameData.getInstance().getHitEnemyNum() + 1);
								GameScreen.gs.complete_score += 10;
								if (GameData.getInstance().enterContend) {
									int mScore = Integer
											.parseInt(GameData.getInstance().zbScore);
									mScore += 10;
									GameData.getInstance().zbScore = String
											.valueOf(mScore);

								}

							}

						}

					} else {
						if (_x >= x - 90 * roleScale + w / 2
								&& _x <= 90 * roleScale + x + w / 2
								&& _y >= y && _y <= y + h) {

							GameScreen.gs.isHitNpc = true;
							FeaturesManager.getInstance().create(1, 400, 240,
									1f, 1, 1, 1, 1, true, true);

							hp -= data[0] * 0.6f;

							if (hp <= 0 && playerKill) {

								hitTask();
								GameData.getInstance().setHitEnemyNum(
										GameData.getInstance().getHitEnemyNum() + 1);
								GameScreen.gs.complete_score += 10;
								if (GameData.getInstance().enterContend) {
									int mScore = Integer
											.parseInt(GameData.getInstance().zbScore);
									mScore += 10;
									GameData.getInstance().zbScore = String
											.valueOf(mScore);

								}

							}

						}

					}
				}

					break;

				// Same zones, damage and scoring as role 0.
				case 2:
				{

					if (freamID == 0 || freamID == 1)
					{

						if (_x >= x + 29 * MU && _x <= x + 51 * MU
								&& _y >= y + 0 * MU && _y <= y + 34 * MU) {

							GameScreen.gs.isHitNpc = true;
							FeaturesManager.getInstance().create(1, 400, 240,
									1f, 1, 1, 1, 1, true, true);

							hp -= data[0] * 3;


							if (hp <= 0 && playerKill) {


								hitTask();
								GameData.getInstance().setHitShotNum(
										GameData.getInstance().getHitShotNum() + 1);

								GameData.getInstance().setHitEnemyNum(
										GameData.getInstance().getHitEnemyNum() + 1);


								GameScreen.gs.hitShotTime = 15;
								FeaturesManager.getInstance().create(2,
										0,
										0, 1f, 1, 1, 1, 1, false, true);
								if (GameScreen.gs.continuousKillNum == 0) {
									SoundPlayer.playSound(R.raw.kill_1);
								}

								GameScreen.gs.complete_score += 20;
								if (GameData.getInstance().enterContend) {
									int mScore = Integer
											.parseInt(GameData.getInstance().zbScore);
									mScore += 20;
									GameData.getInstance().zbScore = String
											.valueOf(mScore);

								}
								hitShotTask();

							}

						} else if ((_x >= x + 24 * MU && _x <= x + 65 * MU && _y >= y
								+ 34 * MU && _y <= y + 73 * MU)
								|| (_x >= x + 32 * MU && _x <= x + 65 * MU
										&& _y >= y + 73 * MU && _y <= y + 84
										* MU)) {

							GameScreen.gs.isHitNpc = true;
							FeaturesManager.getInstance().create(1, 400, 240,
									1f, 1, 1, 1, 1, true, true);

							hp -= data[0] * 1;

							if (hp <= 0 && playerKill) {

								hitTask();
								GameData.getInstance().setHitEnemyNum(
										GameData.getInstance().getHitEnemyNum() + 1);
								GameScreen.gs.complete_score += 10;
								if (GameData.getInstance().enterContend) {
									int mScore = Integer
											.parseInt(GameData.getInstance().zbScore);
									mScore += 10;
									GameData.getInstance().zbScore = String
											.valueOf(mScore);

								}

							}

						} else if ((_x > x + 3 * MU && _x < x + 24 * MU
								&& _y > y + 47 * MU && _y < y + 61 * MU)
								|| (_x > x + 9 * MU && _x < x + 24 * MU
										&& _y > y + 35 * MU && _y < y + 47 * MU)
								|| (_x > x + 30 * MU && _x < x + 67 * MU
										&& _y > y + 84 * MU && _y < y + 98 * MU)
								|| (_x > x + 25 * MU && _x < x + 45 * MU
										&& _y > y + 98 * MU && _y < y + 128
										* MU)
								|| (_x > x + 49 * MU && _x < x + 67 * MU
										&& _y > y + 98 * MU && _y < y + 142
										* MU)
								|| (_x > x + 32 * MU && _x < x + 48 * MU
										&& _y > y + 128 * MU && _y < y + 158
										* MU)
								|| (_x > x + 52 * MU && _x < x + 63 * MU
										&& _y > y + 142 * MU && _y < y + 161
										* MU)
								|| (_x > x + 54 * MU && _x < x + 67 * MU
										&& _y > y + 161 * MU && _y < y + 175
										* MU)) {

							GameScreen.gs.isHitNpc = true;
							FeaturesManager.getInstance().create(1, 400, 240,
									1f, 1, 1, 1, 1, true, true);

							hp -= data[0] * 0.4f;

							if (hp <= 0 && playerKill) {

								hitTask();
								GameData.getInstance().setHitEnemyNum(
										GameData.getInstance().getHitEnemyNum() + 1);
								GameScreen.gs.complete_score += 10;
								if (GameData.getInstance().enterContend) {
									int mScore = Integer
											.parseInt(GameData.getInstance().zbScore);
									mScore += 10;
									GameData.getInstance().zbScore = String
											.valueOf(mScore);

								}

							}

						}

					} else {
						if (_x >= x - 90 * roleScale + w / 2
								&& _x <= 90 * roleScale + x + w / 2
								&& _y >= y && _y <= y + h) {

							GameScreen.gs.isHitNpc = true;
							FeaturesManager.getInstance().create(1, 400, 240,
									1f, 1, 1, 1, 1, true, true);

							hp -= data[0] * 0.6f;

							if (hp <= 0 && playerKill) {

								hitTask();
								GameData.getInstance().setHitEnemyNum(
										GameData.getInstance().getHitEnemyNum() + 1);
								GameScreen.gs.complete_score += 10;
								if (GameData.getInstance().enterContend) {
									int mScore = Integer
											.parseInt(GameData.getInstance().zbScore);
									mScore += 10;
									GameData.getInstance().zbScore = String
											.valueOf(mScore);

								}

							}

						}

					}
				}

					break;
				// Same zones, damage and scoring as role 0.
				case 3:
				{
					if (freamID == 0 || freamID == 1)
					{
						if (_x >= x + 29 * MU && _x <= x + 51 * MU
								&& _y >= y + 0 * MU && _y <= y + 34 * MU) {

							GameScreen.gs.isHitNpc = true;
							FeaturesManager.getInstance().create(1, 400, 240,
									1f, 1, 1, 1, 1, true, true);

							hp -= data[0] * 3;


							if (hp <= 0 && playerKill) {


								hitTask();
								GameData.getInstance().setHitShotNum(
										GameData.getInstance().getHitShotNum() + 1);

								GameData.getInstance().setHitEnemyNum(
										GameData.getInstance().getHitEnemyNum() + 1);


								GameScreen.gs.hitShotTime = 15;
								FeaturesManager.getInstance().create(2,
										0,
										0, 1f, 1, 1, 1, 1, false, true);
								if (GameScreen.gs.continuousKillNum == 0) {
									SoundPlayer.playSound(R.raw.kill_1);
								}

								GameScreen.gs.complete_score += 20;

								if (GameData.getInstance().enterContend) {
									int mScore = Integer
											.parseInt(GameData.getInstance().zbScore);
									mScore += 20;
									GameData.getInstance().zbScore = String
											.valueOf(mScore);

								}
								hitShotTask();

							}

						} else if ((_x >= x + 24 * MU && _x <= x + 65 * MU && _y >= y
								+ 34 * MU && _y <= y + 73 * MU)
								|| (_x >= x + 32 * MU && _x <= x + 65 * MU
										&& _y >= y + 73 * MU && _y <= y + 84
										* MU)) {

							GameScreen.gs.isHitNpc = true;
							FeaturesManager.getInstance().create(1, 400, 240,
									1f, 1, 1, 1, 1, true, true);

							hp -= data[0] * 1;

							if (hp <= 0 && playerKill) {

								hitTask();
								GameData.getInstance().setHitEnemyNum(
										GameData.getInstance().getHitEnemyNum() + 1);
								GameScreen.gs.complete_score += 10;
								if (GameData.getInstance().enterContend) {
									int mScore = Integer
											.parseInt(GameData.getInstance().zbScore);
									mScore += 10;
									GameData.getInstance().zbScore = String
											.valueOf(mScore);

								}

							}

						} else if ((_x > x + 3 * MU && _x < x + 24 * MU
								&& _y > y + 47 * MU && _y < y + 61 * MU)
								|| (_x > x + 9 * MU && _x < x + 24 * MU
										&& _y > y + 35 * MU && _y < y + 47 * MU)
								|| (_x > x + 30 * MU && _x < x + 67 * MU
										&& _y > y + 84 * MU && _y < y + 98 * MU)
								|| (_x > x + 25 * MU && _x < x + 45 * MU
										&& _y > y + 98 * MU && _y < y + 128
										* MU)
								|| (_x > x + 49 * MU && _x < x + 67 * MU
										&& _y > y + 98 * MU && _y < y + 142
										* MU)
								|| (_x > x + 32 * MU && _x < x + 48 * MU
										&& _y > y + 128 * MU && _y < y + 158
										* MU)
								|| (_x > x + 52 * MU && _x < x + 63 * MU
										&& _y > y + 142 * MU && _y < y + 161
										* MU)
								|| (_x > x + 54 * MU && _x < x + 67 * MU
										&& _y > y + 161 * MU && _y < y + 175
										* MU)) {

							GameScreen.gs.isHitNpc = true;
							FeaturesManager.getInstance().create(1, 400, 240,
									1f, 1, 1, 1, 1, true, true);

							hp -= data[0] * 0.4f;

							if (hp <= 0 && playerKill) {

								hitTask();
								GameData.getInstance().setHitEnemyNum(
										GameData.getInstance().getHitEnemyNum() + 1);
								GameScreen.gs.complete_score += 10;
								if (GameData.getInstance().enterContend) {
									int mScore = Integer
											.parseInt(GameData.getInstance().zbScore);
									mScore += 10;
									GameData.getInstance().zbScore = String
											.valueOf(mScore);

								}

							}

						}

					} else {
						if (_x >= x - 90 * roleScale + w / 2
								&& _x <= 90 * roleScale + x + w / 2
								&& _y >= y && _y <= y + h) {

							GameScreen.gs.isHitNpc = true;
							FeaturesManager.getInstance().create(1, 400, 240,
									1f, 1, 1, 1, 1, true, true);

							hp -= data[0] * 0.6f;

							if (hp <= 0 && playerKill) {

								hitTask();
								GameData.getInstance().setHitEnemyNum(
										GameData.getInstance().getHitEnemyNum() + 1);
								GameScreen.gs.complete_score += 10;
								if (GameData.getInstance().enterContend) {
									int mScore = Integer
											.parseInt(GameData.getInstance().zbScore);
									mScore += 10;
									GameData.getInstance().zbScore = String
											.valueOf(mScore);

								}

							}

						}

					}
				}

					break;

				default:
					break;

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
