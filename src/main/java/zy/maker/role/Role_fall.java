/*
 * Drives one enemy that is drawn in a fallen pose: it draws the enemy's sprite frame, lets the
 * player's shot hit its head or body, and shoots back at the player on a countdown. A repeating
 * timer task started by the constructor runs the AI: shot countdown, player damage, the fall
 * animation once hp drops to zero, and final removal with kill bookkeeping. update(), called from
 * outside, runs hit detection, the protection countdown and the sniped-kill effect, and paint()
 * draws the body plus that effect. Both threads share hp, beHurted, freamID and deadLater, and
 * also the GameScreen.gs and GameData singletons.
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
 * 倒地姿态的敌人NPC
 */

public class Role_fall extends Role
{
	int roleID;
	/**
	 * Index into fream[mCurrentRole]. 0 is the combat pose; once beHurted is set, the timer moves
	 * it step by step up to freamID_deadEnd.
	 */
	int freamID;
	/**
	 * images[mCurrentRole] is the body sprite sheet; indices 13, 14 and 15 hold the kill-effect
	 * images drawn by playAllKillAnimation.
	 */
	Bitmap[] images;
	float roleScale;
	int frameTick;// 动作帧切换时间控制
	/**
	 * Layout is [role][frame][srcX, srcY, srcW, srcH, rotation], with rotation 0 or 270. paint,
	 * checkCollision and the muzzle effect all read the same entry, so editing one frame changes
	 * drawing, hit boxes and shot origin together.
	 */
	int[][][] fream;
	/**
	 * Counts timer ticks until the next shot. It is decremented once per tick while unhurt, and a
	 * shot fires only when it lands exactly on 0.
	 */
	int mShotTimeCD;
	// 死亡状态下的
	int freamID_deadStart;
	int freamID_deadEnd;
	/**
	 * Latched true by the timer once hp <= 0 and never cleared here. It stops shooting and hit
	 * detection and starts the fall frames.
	 */
	boolean beHurted;
	int mCurrentRole;
	/**
	 * Set and consumed in the same timer tick.
	 */
	boolean shot;// 准备开枪标志
	int angle_allkill;// 抡圈;
	float scale_allkill;// 缩放;
	/**
	 * Rises from 0 to 255 only after scale_allkill reaches 1; reaching 255 ends the spin phase.
	 */
	int alpha_allkill_1;// 飞行阶段;
	/**
	 * Starts at 255 and fades to 0 once deadLater is non-zero. It is applied to the whole kill
	 * effect.
	 */
	int alpha_allkill_2;// 爆炸阶段;
	Rect aRect;
	/**
	 * Counts 150 ms steps spent on the last fall frame after a sniped kill. Any non-zero value
	 * also hides the body in paint and switches the effect to its end image.
	 */
	int deadLater;
	/**
	 * Accumulates performTime while npcProtected is set; protection ends once it reaches 2500.
	 */
	int protectTime;

	/**
	 * which picks the row of fream and the sprite sheet, so it must be 0 to 3. hp comes from
	 * MapData according to the game mode.
	 */
	public Role_fall(Bitmap[] image, int ID, float scale, float posX,
			float posY, int which)
	{
		roleID = ID;
		images = image;
		pos_x = posX;
		pos_y = posY;
		mCurrentRole = which;
		roleScale = scale;
		freamID = 0;
		frameTick = 0;

		angle_allkill = 0;
		scale_allkill = 2;
		alpha_allkill_1 = 0;
		alpha_allkill_2 = 255;
		deadLater = 0;
		protectTime = 0;

		// Each role has three frames. Frame 0 is the combat pose, and frames 1 and 2 are identical
		// copies of the fallen pose.
		fream = new int[][][]
			{
					{ // 战斗姿态
					{ 98, 451, 55, 52, 0 }, { 315, 434, 55, 37, 0 },
							{ 315, 434, 55, 37, 0 } },
					{ { 425, 101, 54, 48, 0 }, { 412, 151, 54, 39, 0 },
							{ 412, 151, 54, 39, 0 } },
					{ { 271, 310, 55, 54, 270 }, { 466, 298, 42, 54, 270 },
							{ 466, 298, 42, 54, 270 } },
					{ { 307, 100, 49, 53, 270 }, { 358, 100, 35, 53, 270 },
							{ 358, 100, 35, 53, 270 } } };

		// The first shot comes after 100 ticks, about 3 s at the 30 ms timer period. Later delays
		// come from getShotTimeCD.
		mShotTimeCD = 100;
		shot = false;
		beHurted = false;
		// NORMODE uses the selected level; JINGZHENG uses unNorLevel offset by 4; every other mode
		// uses unNorLevel as is.
		if (GameScreen.gameMode == GameScreen.NORMODE)
			hp = MapData.getInstance().getEnemyHp(
					GameData.getInstance().getmSelectgameLevel());
		else if (GameScreen.gameMode == GameScreen.JINGZHENG)
			hp = MapData.getInstance().getEnemyHp(
					GameScreen.gs.unNorLevel + 4);
		else
			hp = MapData.getInstance().getEnemyHp(
					GameScreen.gs.unNorLevel);
		// All four roles fall through frames 1 to 2, so the fall takes two 150 ms steps.
		switch (mCurrentRole)
		{
		case 0:
			freamID_deadStart = 1;
			freamID_deadEnd = 2;
			break;
		case 1:
			freamID_deadStart = 1;
			freamID_deadEnd = 2;
			break;
		case 2:
			freamID_deadStart = 1;
			freamID_deadEnd = 2;
			break;
		case 3:
			freamID_deadStart = 1;
			freamID_deadEnd = 2;
			break;
		}
		// Called last so every field is set before the task can run on the timer thread. The task
		// starts at once but does nothing until GameScreen.gs.GameStart is true.
		NpcAI();
	}

	@Override
	public void paint(Canvas g, Paint paint)
	{
		// Dead enemies draw nothing, not even the kill effect.
		if (alive)
		{
			// Once deadLater starts counting, the body is hidden and only the kill effect below
			// stays on screen.
			if (deadLater == 0)
			{
				// 普通角色
				if (!GameScreen.gs.getIsReadySnipe()
						&& !GameScreen.gs.getIsInSnipeProcess())
				{
					// The frame is anchored at bottom-centre on (pos_x, pos_y). For frame 0 of
					// role 0 (55x52) at roleScale 1, it is drawn from (pos_x - 27, pos_y - 52),
					// since 55 / 2 is integer division.
					if (fream[mCurrentRole][freamID][4] == 0)
						Tools.DrawImage(g, images[mCurrentRole], pos_x
								- fream[mCurrentRole][freamID][2] / 2
								* roleScale, pos_y
								- fream[mCurrentRole][freamID][3] * roleScale,
								fream[mCurrentRole][freamID][0],
								fream[mCurrentRole][freamID][1],
								fream[mCurrentRole][freamID][2],
								fream[mCurrentRole][freamID][3], roleScale,
								roleScale, fream[mCurrentRole][freamID][4],
								false, paint);
					// A frame drawn rotated by 270 shows srcH as its on-screen width and srcW as
					// its height, so the anchor swaps the two.
					if (fream[mCurrentRole][freamID][4] == 270)
						Tools.DrawImage(g, images[mCurrentRole], pos_x
								- fream[mCurrentRole][freamID][3] / 2
								* roleScale, pos_y
								- fream[mCurrentRole][freamID][2] * roleScale,
								fream[mCurrentRole][freamID][0],
								fream[mCurrentRole][freamID][1],
								fream[mCurrentRole][freamID][2],
								fream[mCurrentRole][freamID][3], roleScale,
								roleScale, fream[mCurrentRole][freamID][4],
								false, paint);
				}
				// 被瞄准状态下的图
				if (GameScreen.gs.getIsReadySnipe())
				{
					// 计算放大倍数
					float mu = 3;

					// While the scope is being raised, the body is drawn at a fixed 3x zoom about
					// the world aim point, using the same anchors as the plain view.
					float centerX = GameScreen.gs.getWorldX();
					float centerY = GameScreen.gs.getWorldY();
					if (fream[mCurrentRole][freamID][4] == 0)
						Tools.DrawScaleFrameImage(g, images[mCurrentRole], pos_x
								- fream[mCurrentRole][freamID][2] / 2
								* roleScale, pos_y
								- fream[mCurrentRole][freamID][3] * roleScale,
								fream[mCurrentRole][freamID][0],
								fream[mCurrentRole][freamID][1],
								fream[mCurrentRole][freamID][2],
								fream[mCurrentRole][freamID][3],
								centerX, centerY, roleScale, mu, mu,
								fream[mCurrentRole][freamID][4], false, paint);
					if (fream[mCurrentRole][freamID][4] == 270)
						Tools.DrawScaleFrameImage(g, images[mCurrentRole], pos_x
								- fream[mCurrentRole][freamID][3] / 2
								* roleScale, pos_y
								- fream[mCurrentRole][freamID][2] * roleScale,
								fream[mCurrentRole][freamID][0],
								fream[mCurrentRole][freamID][1],
								fream[mCurrentRole][freamID][2],
								fream[mCurrentRole][freamID][3],
								centerX, centerY, roleScale, mu, mu,
								fream[mCurrentRole][freamID][4], false, paint);
				}
				// 被狙击手瞄准的时候的
				if (GameScreen.gs.getIsInSnipeProcess())
				{
					// 计算放大倍数
					float mu = GameScreen.gs.getSinpeMultiple();
					// In the sniping view, the zoom is the scope's current multiple about
					// getProX/getProY instead of the fixed 3.
					if (fream[mCurrentRole][freamID][4] == 0)
						Tools.DrawScaleFrameImage(g, images[mCurrentRole], pos_x
								- fream[mCurrentRole][freamID][2] / 2
								* roleScale, pos_y
								- fream[mCurrentRole][freamID][3] * roleScale,
								fream[mCurrentRole][freamID][0],
								fream[mCurrentRole][freamID][1],
								fream[mCurrentRole][freamID][2],
								fream[mCurrentRole][freamID][3],
								GameScreen.gs.getProX(),
								GameScreen.gs.getProY(), roleScale,
								mu, mu, fream[mCurrentRole][freamID][4], false,
								paint);
					if (fream[mCurrentRole][freamID][4] == 270)
						Tools.DrawScaleFrameImage(g, images[mCurrentRole], pos_x
								- fream[mCurrentRole][freamID][3] / 2
								* roleScale, pos_y
								- fream[mCurrentRole][freamID][2] * roleScale,
								fream[mCurrentRole][freamID][0],
								fream[mCurrentRole][freamID][1],
								fream[mCurrentRole][freamID][2],
								fream[mCurrentRole][freamID][3], GameScreen.gs.getProX(),
								GameScreen.gs.getProY(), roleScale, mu, mu,
								fream[mCurrentRole][freamID][4], false, paint);
				}
			}
			// Drawn after the body so the effect sits on top, and drawn also while deadLater hides
			// the body.
			if (beSniped)
			{
				// 绘制AllKill
				playAllKillAnimation(g, paint);
			}
			
		}
	}

	// 绘制被击杀动画
	public void playAllKillAnimation(Canvas g, Paint paint)
	{
		// The fade alpha applies to the tail image, and also to the halo once deadLater is
		// non-zero.
		paint.setAlpha(alpha_allkill_2);

			// The effect is centred 33 sprite units above pos_y, at roughly head height.
			float offset = roleScale * 33;
			// 尾巴
			Bitmap b;
			b = images[13];
			// Both axes subtract half the bitmap width, so the tail is centred as if it were
			// square. It shrinks from 2x to 1x and spins with angle_allkill.
			Tools.DrawImageNormal(g, b, pos_x - b.getWidth() / 2
					* scale_allkill * roleScale, pos_y - offset
					- b.getWidth() / 2 * scale_allkill * roleScale, 0, 0,
					b.getWidth(), b.getHeight(), scale_allkill * roleScale,
					scale_allkill * roleScale, angle_allkill, paint);

			// 光环
			if (deadLater == 0)
				paint.setAlpha(alpha_allkill_1);
			// The halo is positioned with scale_allkill but drawn at plain roleScale, and it spins
			// the opposite way to the tail.
			Tools.DrawImageNormal(g, images[14], pos_x - images[14].getWidth()
					/ 2 * scale_allkill * roleScale, pos_y - offset
					- images[14].getWidth() / 2 * scale_allkill * roleScale, 0,
					0, images[14].getWidth(), images[14].getHeight(),
					roleScale, roleScale, -angle_allkill, paint);

			// The Paint is shared with other drawing, so its alpha must go back to opaque here.
			paint.setAlpha(255);
			if (deadLater != 0)
			{
				// The end image is placed using images[13]'s width, so it lines up with where the
				// tail settled at scale 1.
				Tools.DrawImage(g, images[15], pos_x - images[13].getWidth() / 2
						* roleScale, pos_y - offset - images[13].getWidth() / 2
						* roleScale, 0, 0, images[15].getWidth(), images[15]
						.getHeight(), roleScale, roleScale, 0, false, paint);
			}
	}

	/**
	 * The spin phase runs only while the inherited once flag is set and the enemy is not yet down.
	 * The fade phase runs once the timer has begun counting deadLater.
	 */
	public void allKillLogic()
	{
		if (!beHurted)
		{
			if (once)
			{
				// Per call, the angle grows 180 degrees per 500 units of performTime and the scale
				// drops 1 per 500. With performTime 50, that is +18 degrees and -0.1, so scale
				// goes from 2 to 1 in 10 calls.
				angle_allkill += (MainView.v.performTime * 180 / 500);

				scale_allkill -= (MainView.v.performTime * 1.0f / 500);
				if (scale_allkill <= 1)
				{
					scale_allkill = 1;
					alpha_allkill_1 += (MainView.v.performTime * 255 / 300);
					if (alpha_allkill_1 >= 255)
					{
						alpha_allkill_1 = 255;
						// Clearing once stops this block from running again. Setting hp to -1
						// makes the timer set beHurted and play the fall frames, with beSniped
						// still true.
						once = false;
						hp = -1;
						SoundPlayer.playSound(R.raw.snipe);
						float offset = roleScale * 33;
						FeaturesManager.getInstance().create(1, pos_x, pos_y - offset, 1, 1, 1, 1, 1, true, false);
						GameScreen.gs.isShake = true;
					}
				}
			}
		}
		// Fades 255 per 300 units of performTime, clamped at 0 so the value never goes negative.
		if (deadLater != 0)
		{
			// 执行消失逻辑
			alpha_allkill_2 -= (MainView.v.performTime * 255 / 300);
			if (alpha_allkill_2 <= 0)
			{
				alpha_allkill_2 = 0;
			}
		}
	}

	@Override
	public void update()
	{
		// Hit detection runs before the kill effect advances, so a shot in this update is counted
		// before allKillLogic can set hp to -1.
		checkCollision();
		if (npcProtected)
		{

			if (npcProtected)
			{
				// At 2500 accumulated performTime, npcProtected is cleared.
				protectTime += MainView.v.performTime;
				if (protectTime >= 2500)
					npcProtected = false;
			}
		}
		if (beSniped)
			allKillLogic();
	}

	/**
	 * Schedules a task every 30 ms on the inherited timer. Each run handles the fall animation,
	 * removal after a sniped kill and, while unhurt, the shot countdown and player damage.
	 */
	public void NpcAI()
	{
		TimerTask task = new TimerTask()
		{
			@Override
			public void run()
			{
				// Ticks are skipped completely while paused, while the title is shown, after game
				// over or before GameStart, so every countdown freezes with them.
				if (!MainView.v.pause && MainView.v.gTitle.isHide
						&& !GameScreen.gs.gameOver
						&& !GameScreen.gs.gamePause)
				{
					if (GameScreen.gs.GameStart){
					// beHurted is latched here from either a player hit or allKillLogic setting hp
					// to -1.
					if (hp <= 0)
					{
						beHurted = true;
					}
					if (beHurted)
					{
						// A frame step every 5 ticks is about 150 ms.
						frameTick++;
						// 每5次计时切换一帧
						if (frameTick >= 5)
						{
							frameTick = 0;
							freamID = Math.min(freamID + 1, freamID_deadEnd);
							// Once the last frame is reached, freamID is pinned to it, never
							// past it, while a sniped kill counts deadLater every 150 ms.
							if (freamID >= freamID_deadEnd)
							{
								// An ordinary kill removes the enemy as soon as the last frame is
								// reached. A sniped kill waits for deadLater instead.
								if (!beSniped)
								{
									// Only in JINGZHENG mode and only for a player kill, this sets
									// GameScreen.gs.alpha_mShow to 255.
									if (GameScreen.gameMode == GameScreen.JINGZHENG && playerKill)
										GameScreen.gs.alpha_mShow = 255;
									alive = false;
									// cancel() stops future runs only. The rest of this run still
									// executes, but with deadLater 0 and beHurted true it does
									// nothing more.
									cancel();
									GameData.getInstance().norKillEnemy++;
								}
								else
								{
									deadLater++;
								}
								freamID = freamID_deadEnd;
							}
						}
					}
					// 8 steps of 150 ms keep a sniped body on its last frame about 1.2 s before it
					// is removed. It is then credited as a headshot and hit, worth 20 points.
					if (deadLater >= 8)
					{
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
						if (GameData.getInstance().enterContend)
						{
							// zbScore is kept as decimal text. It must parse as an int, or
							// Integer.parseInt throws NumberFormatException inside the timer task.
							int tmp = Integer.parseInt(GameData.getInstance().zbScore);
							tmp += 20;
							GameData.getInstance().zbScore = String.valueOf(tmp);
						}
					}
					// 未受伤时
					if (!beHurted)
					{
						// 战斗状态下
						mShotTimeCD--;
						// The muzzle effect is placed at the top-centre of the current frame,
						// using the unrotated width and height.
						if (mShotTimeCD == 0)
						{
							shot = true;
							FeaturesManager.getInstance().create(0, pos_x - fream[mCurrentRole][freamID][2]
									/ 2 * roleScale, pos_y
									- fream[mCurrentRole][freamID][3]
									* roleScale, roleScale, 3,
									GameScreen.gs.getSnipeState( ), 0, mCurrentRole, false, true);
						}
						if (shot)
						{
							if (mCurrentRole == 0)
								SoundPlayer.playSound(R.raw.npcfire0);
							if (mCurrentRole == 1)
								SoundPlayer.playSound(R.raw.npcfire1);
							if (mCurrentRole == 2)
								SoundPlayer.playSound(R.raw.npcfire2);
							if (mCurrentRole == 3)
								SoundPlayer.playSound(R.raw.npcfire3);
							// The next delay is drawn right away, so the enemy shoots again after
							// getShotTimeCD ticks.
							shot = false;
							mShotTimeCD = getShotTimeCD();
							// Damage, the hit effect and the slaughter score apply only when
							// GameScreen.gs.getSafe() returns false.
							if (!GameScreen.gs.getSafe())
							{
								FeaturesManager.getInstance().create(2, 0, 0, 1, 1, 1, 1, 1, true, true);
								// With no armour, NORMODE and the other non-JINGZHENG modes take
								// the full MapData attack for their level. JINGZHENG always takes
								// 1.
								if (GameData.getInstance().getArmorID() == GameData.NOTWEAR)
								{
									if (GameScreen.gameMode == GameScreen.NORMODE)
										GameData.getInstance().setHp(
												GameData.getInstance().getHp()
														- MapData
																.getInstance()
																.getEnemyAttack(
																		GameData
																				.getInstance()
																				.getmSelectgameLevel()));
									else if (GameScreen.gameMode == GameScreen.JINGZHENG)
										GameData.getInstance().setHp(GameData.getInstance().getHp() - 1);
									else
										GameData.getInstance()
												.setHp(GameData
														.getInstance()
														.getHp()
														- MapData
																.getInstance()
																.getEnemyAttack(
																		GameScreen.gs.unNorLevel));
								}
								else
								{
									// tmp[0] is the armour's damage reduction. With attack 10 and
									// tmp[0] 0.3, hp drops by (int) of 7.0, that is by 7.
									float[] tmp = PropsData.getInstance()
											.getArmorData(
													GameData.getInstance()
															.getArmorID());
									int[] loss = GameData.getInstance()
											.getmarmorLoss();
									// loss[] holds the hits each armour has left. When it is at 0,
									// the armour is still worn but the full attack applies.
									if (loss[GameData.getInstance()
											.getArmorID()] > 0)
									{
										if (GameScreen.gameMode == GameScreen.NORMODE)
											GameData.getInstance()
													.setHp(
															(int) (GameData
																	.getInstance()
																	.getHp() - MapData
																	.getInstance()
																	.getEnemyAttack(
																			GameData
																					.getInstance()
																					.getmSelectgameLevel())
																	* (1 - tmp[0])));
										else if (GameScreen.gameMode == GameScreen.JINGZHENG)
											GameData.getInstance().setHp(GameData.getInstance().getHp() - 1);
										else
											GameData.getInstance()
													.setHp(
															(int) (GameData
																	.getInstance()
																	.getHp() - MapData
																	.getInstance()
																	.getEnemyAttack(
																			GameScreen.gs.unNorLevel)
																	* (1 - tmp[0])));
										// The decremented array is written back with
										// setmarmorLoss, so the reduced count carries over to
										// later shots.
										loss[GameData.getInstance()
												.getArmorID()]--;
										GameData.getInstance().setmarmorLoss(
												loss);
									}
									else
									{
										if (GameScreen.gameMode == GameScreen.NORMODE)
											GameData.getInstance().setHp(
													GameData.getInstance().getHp()
															- MapData
																	.getInstance()
																	.getEnemyAttack(
																			GameData
																					.getInstance()
																					.getmSelectgameLevel()));
										else if (GameScreen.gameMode == GameScreen.JINGZHENG)
											GameData.getInstance().setHp(GameData.getInstance().getHp() - 1);
										else
											GameData.getInstance()
													.setHp(GameData
															.getInstance()
															.getHp()
															- MapData
																	.getInstance()
																	.getEnemyAttack(
																			GameScreen.gs.unNorLevel));
									}
								}
								// In mode 1, every shot that gets through adds 20 to the slaughter
								// score.
								if (GameData.getInstance().getMode() == 1)
									GameScreen.gs.slaughterScore += 20;

							}
						}
					}
				}
			}}
		};
		// Zero delay and a 30 ms period, so the first tick runs immediately.
		timer.schedule(task, 0, 30);
	}

	/**
	 * Returns the number of timer ticks until the next shot, always num plus 100. In NORMODE,
	 * level 10 gives 20 to 169, so 120 to 269 ticks; levels 54 and above leave num at 0, which
	 * gives 100.
	 */
	public int getShotTimeCD()
	{
		int num = 0;
		int lev = 0;
		if (GameScreen.gameMode == GameScreen.NORMODE)
		{
			lev = GameData.getInstance().getmSelectgameLevel();
			if (lev < 9)
				num = (int) (Math.random() * 200) + 50;
			else if (lev >= 9 && lev < 18)
				num = (int) (Math.random() * 150) + 20;
			else if (lev >= 18 && lev < 36)
				num = (int) (Math.random() * 100) + 10;
			else if (lev >= 36 && lev < 54)
				num = (int) (Math.random() * 100);
		}
		else
		{
			lev = GameScreen.gs.unNorLevel;
			// For the other modes, level 5 gives (int)(random * 185) + 45, that is 45 to 229, so
			// 145 to 329 ticks.
			num = (int) (Math.random() * (200 - lev * 3)) + 50 - lev;
		}

		return num + 100;
	}

	/**
	 * hitShotTask, hostageTask and hitTask each add one to myTaskNum only when finishType is 2, 4
	 * or 1 respectively.
	 */
	public void hitShotTask()
	{
		if (GameScreen.gs.finishType == 2)
			GameScreen.gs.myTaskNum++;
	}

	public void hostageTask()
	{
		if (GameScreen.gs.finishType == 4)
			GameScreen.gs.myTaskNum++;
	}

	public void hitTask()
	{
		if (GameScreen.gs.finishType == 1)
			GameScreen.gs.myTaskNum++;
	}

	// 检测玩家射击是否命中头部或身体并扣血
	public void checkCollision()
	{
		// The hit box is built in 3x scope space: pos and frame size are multiplied by 3 and then
		// compared with the world aim point. Role 0 frame 0 at roleScale 1 gives a 165x156 box
		// with its top-left at (3*pos_x - 82.5, 3*pos_y - 156).
		float x, y, width, height;
		if (GameScreen.gs.plControl.getShotState()){
		if (!beHurted){
		float tmpx = GameScreen.gs.getWorldX(), tmpy = GameScreen.gs.getWorldY();
		float[] _data = PropsData.getInstance().getWeaponData(GameData.getInstance().getWeaponID());
		// Rotated frames swap width and height, the same way paint does.
		if (fream[mCurrentRole][freamID][4] != 0)
		{
			width = fream[mCurrentRole][freamID][3] * 3 * roleScale;
			height = fream[mCurrentRole][freamID][2] * 3 * roleScale;
			x = pos_x * 3 - width / 2;
			y = pos_y * 3 - height;
		}
		else
		{
			width = fream[mCurrentRole][freamID][2] * 3 * roleScale;
			height = fream[mCurrentRole][freamID][3] * 3 * roleScale;
			x = pos_x * 3  - width / 2;
			y = pos_y * 3  - height;
		}
		// The outer test uses strict bounds. Zone tests below are inclusive and measured from the
		// box's top-left, in sprite units multiplied by MU.
		if (tmpx > x && tmpx < x + width && tmpy > y && tmpy < y + height)
		{
			float MU = 3 * roleScale;
			switch (mCurrentRole)
			{
				case 0:
					// A head zone hit deals triple weapon damage. Each role has its own head zone,
					// and the break skips the body test so one shot never counts twice.
					if (tmpx >= x + 20 * MU && tmpx <= x + 38 * MU && tmpy >= y + 0 * MU && tmpy <= y + 25 * MU){
					GameScreen.gs.isHitNpc = true;
					FeaturesManager.getInstance().create(1, 400, 240, 1, 1, 1, 1, 1, true, true);
					hp -= _data[0] * 3;
					// Kill credit (headshot count, hitShotTime 15, first-kill sound, 20 points) is
					// given only when playerKill is set and this hit takes hp to 0 or below.
					if (hp <= 0 && playerKill){
						GameData.getInstance().setHitShotNum(GameData.getInstance().getHitShotNum() + 1);
						GameData.getInstance().setHitEnemyNum(GameData.getInstance().getHitEnemyNum() + 1);
						GameScreen.gs.hitShotTime = 15;
						if (GameScreen.gs.continuousKillNum == 0)
							SoundPlayer.playSound(R.raw.kill_1);
						FeaturesManager.getInstance().create(2, 0, 0, 1, 1, 1, 1, 1, false, true);
						// 爆头完成任务
						hitShotTask();
						hitTask();
						GameScreen.gs.complete_score += 20;
						if (GameData.getInstance().enterContend)
						{
							int tmp = Integer.parseInt(GameData.getInstance().zbScore);
							tmp += 20;
							GameData.getInstance().zbScore = String.valueOf(tmp);
						}
					}
					break;}
					// Five body rectangles deal single damage. The same five are used for all four
					// roles, and a body kill is worth 10 points.
					if (tmpx >= x + 6 * MU && tmpx <= x + 16 * MU && tmpy >= y + 16 * MU && tmpy <= y + 25 * MU ||
							tmpx >= x + 33 * MU && tmpx <= x + 51 * MU && tmpy >= y + 44 * MU && tmpy <= y + 49 * MU ||
							tmpx >= x + 1 * MU && tmpx <= x + 16 * MU && tmpy >= y + 25 * MU && tmpy <= y + 47 * MU ||
							tmpx >= x + 16 * MU && tmpx <= x + 51 * MU && tmpy >= y + 25 * MU && tmpy <= y + 44 * MU ||
							tmpx >= x + 32 * MU && tmpx <= x + 47 * MU && tmpy >= y + 15 * MU && tmpy <= y + 25 * MU){
					GameScreen.gs.isHitNpc = true;
					FeaturesManager.getInstance().create(1, 400, 240, 1, 1, 1, 1, 1, true, true);
					hp -= _data[0] * 1;
					if (hp <= 0 && playerKill){
						GameData.getInstance().setHitEnemyNum(GameData.getInstance().getHitEnemyNum() + 1);
						GameScreen.gs.complete_score += 10;
						if (GameData.getInstance().enterContend)
						{
							int tmp = Integer.parseInt(GameData.getInstance().zbScore);
							tmp += 10;
							GameData.getInstance().zbScore = String.valueOf(tmp);
						}
						hitTask();
					}
				}
			break;
			case 1:
				// Role 1 head zone, 15 by 22 units. Same credits as role 0, in a different order.
				if (tmpx >= x + 18 * MU && tmpx <= x + 33 * MU && tmpy >= y + 0 * MU && tmpy <= y + 22 * MU){
					hp -= _data[0] * 3;
					GameScreen.gs.isHitNpc = true;
					FeaturesManager.getInstance().create(1, 400, 240, 1, 1, 1, 1, 1, true, true);
					if (hp <= 0 && playerKill){
						hitTask();
						GameData.getInstance().setHitShotNum(GameData.getInstance().getHitShotNum() + 1);
						GameData.getInstance().setHitEnemyNum(GameData.getInstance().getHitEnemyNum() + 1);
						GameScreen.gs.hitShotTime = 15;
						if (GameScreen.gs.continuousKillNum == 0)
							SoundPlayer.playSound(R.raw.kill_1);
						GameScreen.gs.complete_score += 20;
						if (GameData.getInstance().enterContend)
						{
							int tmp = Integer.parseInt(GameData.getInstance().zbScore);
							tmp += 20;
							GameData.getInstance().zbScore = String.valueOf(tmp);
						}
						hitShotTask();
						FeaturesManager.getInstance().create(2, 0,0, 1, 1, 1, 1, 1, false, true);
					}
					break;
				}
				// Same body zones as role 0; a kill is credited with 10 points and no headshot.
				if (tmpx >= x + 6 * MU && tmpx <= x + 16 * MU && tmpy >= y + 16 * MU && tmpy <= y + 25 * MU ||
						tmpx >= x + 33 * MU && tmpx <= x + 51 * MU && tmpy >= y + 44 * MU && tmpy <= y + 49 * MU ||
						tmpx >= x + 1 * MU && tmpx <= x + 16 * MU && tmpy >= y + 25 * MU && tmpy <= y + 47 * MU ||
						tmpx >= x + 16 * MU && tmpx <= x + 51 * MU && tmpy >= y + 25 * MU && tmpy <= y + 44 * MU ||
						tmpx >= x + 32 * MU && tmpx <= x + 47 * MU && tmpy >= y + 15 * MU && tmpy <= y + 25 * MU){
					GameScreen.gs.isHitNpc = true;
					FeaturesManager.getInstance().create(1, 400, 240, 1, 1, 1, 1, 1, true, true);
					hp -= _data[0] * 1;
					if (hp <= 0 && playerKill){
						hitTask();
						GameData.getInstance().setHitEnemyNum(GameData.getInstance().getHitEnemyNum() + 1);
						GameScreen.gs.complete_score += 10;
						if (GameData.getInstance().enterContend)
						{
							int tmp = Integer.parseInt(GameData.getInstance().zbScore);
							tmp += 10;
							GameData.getInstance().zbScore = String.valueOf(tmp);
						}
					}
				}
			break;
			case 2:
				// Role 2 head zone, 14 by 24 units, with triple damage.
				if (tmpx >= x + 20 * MU && tmpx <= x + 34 * MU && tmpy >= y + 0 * MU && tmpy <= y + 24 * MU){
					hp -= _data[0] * 3;
					GameScreen.gs.isHitNpc = true;
					FeaturesManager.getInstance().create(1, 400, 240, 1, 1, 1, 1, 1, true, true);
					if (hp <= 0 && playerKill){
						hitTask();
						GameData.getInstance().setHitShotNum(GameData.getInstance().getHitShotNum() + 1);
						GameData.getInstance().setHitEnemyNum(GameData.getInstance().getHitEnemyNum() + 1);
						GameScreen.gs.hitShotTime = 15;
						FeaturesManager.getInstance().create(2, 0,0, 1, 1, 1, 1, 1, false, true);
						if (GameScreen.gs.continuousKillNum == 0)
							SoundPlayer.playSound(R.raw.kill_1);
						GameScreen.gs.complete_score += 20;
						if (GameData.getInstance().enterContend)
						{
							int tmp = Integer.parseInt(GameData.getInstance().zbScore);
							tmp += 20;
							GameData.getInstance().zbScore = String.valueOf(tmp);
						}
						hitShotTask();
					}
					break;
				}
				if (tmpx >= x + 6 * MU && tmpx <= x + 16 * MU && tmpy >= y + 16 * MU && tmpy <= y + 25 * MU ||
						tmpx >= x + 33 * MU && tmpx <= x + 51 * MU && tmpy >= y + 44 * MU && tmpy <= y + 49 * MU ||
						tmpx >= x + 1 * MU && tmpx <= x + 16 * MU && tmpy >= y + 25 * MU && tmpy <= y + 47 * MU ||
						tmpx >= x + 16 * MU && tmpx <= x + 51 * MU && tmpy >= y + 25 * MU && tmpy <= y + 44 * MU ||
						tmpx >= x + 32 * MU && tmpx <= x + 47 * MU && tmpy >= y + 15 * MU && tmpy <= y + 25 * MU){
					GameScreen.gs.isHitNpc = true;
					FeaturesManager.getInstance().create(1, 400, 240, 1, 1, 1, 1, 1, true, true);
					hp -= _data[0] * 1;
					if (hp <= 0 && playerKill){
						hitTask();
						GameData.getInstance().setHitEnemyNum(GameData.getInstance().getHitEnemyNum() + 1);
						GameScreen.gs.complete_score += 10;
						if (GameData.getInstance().enterContend)
						{
							int tmp = Integer.parseInt(GameData.getInstance().zbScore);
							tmp += 10;
							GameData.getInstance().zbScore = String.valueOf(tmp);
						}
					}
				}
			break;
			case 3:
				// Role 3 head zone, 16 by 24 units, with triple damage.
				if (tmpx >= x + 16 * MU && tmpx <= x + 32 * MU && tmpy >= y + 0 * MU && tmpy <= y + 24 * MU){
					hp -= _data[0] * 3;
					GameScreen.gs.isHitNpc = true;
					FeaturesManager.getInstance().create(1, 400, 240, 1, 1, 1, 1, 1, true, true);
					if (hp <= 0 && playerKill){
						hitTask();
						GameData.getInstance().setHitShotNum(GameData.getInstance().getHitShotNum() + 1);
						GameData.getInstance().setHitEnemyNum(GameData.getInstance().getHitEnemyNum() + 1);
						GameScreen.gs.hitShotTime = 15;
						if (GameScreen.gs.continuousKillNum == 0)
							SoundPlayer.playSound(R.raw.kill_1);
						FeaturesManager.getInstance().create(2, 0,0, 1, 1, 1, 1, 1, false, true);
						GameScreen.gs.complete_score += 20;
						if (GameData.getInstance().enterContend)
						{
							int tmp = Integer.parseInt(GameData.getInstance().zbScore);
							tmp += 20;
							GameData.getInstance().zbScore = String.valueOf(tmp);
						}
						hitShotTask();
					}
					break;
				}
				if (tmpx >= x + 6 * MU && tmpx <= x + 16 * MU && tmpy >= y + 16 * MU && tmpy <= y + 25 * MU ||
						tmpx >= x + 33 * MU && tmpx <= x + 51 * MU && tmpy >= y + 44 * MU && tmpy <= y + 49 * MU ||
						tmpx >= x + 1 * MU && tmpx <= x + 16 * MU && tmpy >= y + 25 * MU && tmpy <= y + 47 * MU ||
						tmpx >= x + 16 * MU && tmpx <= x + 51 * MU && tmpy >= y + 25 * MU && tmpy <= y + 44 * MU ||
						tmpx >= x + 32 * MU && tmpx <= x + 47 * MU && tmpy >= y + 15 * MU && tmpy <= y + 25 * MU){
					GameScreen.gs.isHitNpc = true;
					FeaturesManager.getInstance().create(1, 400, 240, 1, 1, 1, 1, 1, true, true);
					hp -= _data[0] * 1;
					if (hp <= 0 && playerKill){
						hitTask();
						GameData.getInstance().setHitEnemyNum(GameData.getInstance().getHitEnemyNum() + 1);
						GameScreen.gs.complete_score += 10;
						if (GameData.getInstance().enterContend)
						{
							int tmp = Integer.parseInt(GameData.getInstance().zbScore);
							tmp += 10;
							GameData.getInstance().zbScore = String.valueOf(tmp);
						}
					}
				}
			break;
		}} }}
	}

	@Override
	public int getRoleID()
	{
		// Returns the ID given to the constructor unchanged.
		return roleID;
	}
}
