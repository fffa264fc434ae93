/*
 * Models a walking enemy drawn from one sprite sheet. The constructor sets its start position,
 * direction and hit points from the game mode and level, then starts a 30 ms timer task that
 * drives walking and the death animation. paint draws the current frame either normally or
 * magnified around the aim point, while update tests the shot against a hitbox scaled by 3. The
 * two paths share hp, beHurted and freamID: a hit only lowers hp, and the timer task sees hp at or
 * below zero, plays the remaining frames and then pays out gold.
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
import zy.maker.tx.FeatureManagerO;
import zy.maker.tx.FeaturesManager;

public class Role_spy extends Role {
	/**
	 * Sprite sheet that every row of fream cuts its frames from.
	 */
	Bitmap image;

	// 最终-->静止状态
	public final int state_stand = 1;
	public final int state_move = 2; // 最终-->移动状态

	// ******************方向****************
	public final int dir_toward = 0;
	public final int dir_left = 1;
	public final int dir_right = 2;

	/**
	 * Pixels moved per timer tick, so 200 ticks of walking cover 1000 units.
	 */
	public final float moveSpeed = 5; // 角色移动速度
	int roleID = 10; // 角色的ID
	int mCurrentRole; // 当前角色号
	float roleScale; // 缩放
	int freamID; // 当前帧号
	int frameTick;
	/**
	 * True while walking left, which mirrors the frame when drawn.
	 */
	boolean reverse;
	int state;
	int aiLevel;
	int state_time;
	int dir;
	boolean alreadyMove; // 是不是已经移动过了
	float moveDirFirst;
	/**
	 * Counts walking ticks; at 200 the spy is removed without a reward.
	 */
	int moveStep;
	// 每帧: 源x, 源y, 宽, 高, 旋转角度
	int[][][] fream;
	/**
	 * Set by the timer task once hp is at or below zero; it stops walking and turns off hit tests.
	 */
	boolean beHurted;

	Rect aRect;

	public Role_spy(Bitmap image, float x, float y, int moveDir) {
		this.image = image;
		pos_x = x;
		pos_y = y;
		mCurrentRole = 0;
		roleScale = 1;
		freamID = 0;
		frameTick = 0;
		reverse = false;
		state = state_stand;
		aiLevel = 1;
		state_time = 0;
		dir = moveDir;
		alreadyMove = false;
		moveDirFirst = moveDir;
		moveStep = 0;

		// The last frame has rotation 270, so its stored width and height are swapped on screen
		// and in the hitbox.
		fream = new int[][][] { { { 81, 176, 90, 169, 0 }, { 2, 2, 79, 172, 0 },
				{ 2, 349, 130, 161, 0 }, { 173, 171, 85, 165, 0 },
				{ 2, 176, 77, 171, 0 }, { 145, 2, 129, 167, 0 },
				{ 201, 338, 82, 164, 0 }, { 134, 347, 65, 132, 0 },
				{ 83, 2, 169, 60, 270 } } };
		beHurted = false;
		// The non-normal modes take hp from unNorLevel, and JINGZHENG reads the entry four levels
		// further on.
		if(GameScreen.gameMode!=GameScreen.NORMODE){
			if (GameScreen.gameMode == GameScreen.JINGZHENG) {
				hp = MapData.getInstance().getEnemyHp(GameScreen.gs.unNorLevel+4);
			} else {
				hp = MapData.getInstance().getEnemyHp(GameScreen.gs.unNorLevel);
			}
		}else{
			hp = MapData.getInstance().getEnemyHp(GameData.getInstance()
					.getmSelectgameLevel());
		}
		// Started here, so the spy walks and animates on its own timer, not through update.
		NpcAI();
	}

	@Override
	public void paint(Canvas g, Paint paint) {
		if (alive) {
			if(GameScreen.gs.getIsReadySnipe() ||GameScreen.gs.getIsInSnipeProcess()){
				
			}else{
				// 翻转
				if (fream[mCurrentRole][freamID][4] == 0) {
					// Anchored at bottom centre: for frame 0 (90 by 169) at roleScale 1 the image
					// starts 45 left of and 169 above pos. The halving is integer division before
					// the scale, so width 77 gives 38.
					Tools.DrawImage(
							g,
							image,
							pos_x - fream[mCurrentRole][freamID][2] / 2
									* roleScale,
							pos_y - fream[mCurrentRole][freamID][3] * roleScale,
							fream[mCurrentRole][freamID][0],
							fream[mCurrentRole][freamID][1],
							fream[mCurrentRole][freamID][2],
							fream[mCurrentRole][freamID][3], roleScale,
							roleScale, fream[mCurrentRole][freamID][4],
							reverse, paint);
				}
				// For the rotated frame the stored height sets the horizontal offset and the
				// stored width the vertical one.
				if (fream[mCurrentRole][freamID][4] == 270) {
					Tools.DrawImage(
							g,
							image,
							pos_x - fream[mCurrentRole][freamID][3] / 2
									* roleScale,
							pos_y - fream[mCurrentRole][freamID][2] * roleScale,
							fream[mCurrentRole][freamID][0],
							fream[mCurrentRole][freamID][1],
							fream[mCurrentRole][freamID][2],
							fream[mCurrentRole][freamID][3], roleScale,
							roleScale, fream[mCurrentRole][freamID][4],
							reverse, paint);
				}
			}
			
			// While aiming, the frame is drawn three times larger around the world point, the same
			// factor checkCollision uses.
			if (GameScreen.gs.getIsReadySnipe()) {
				float worldX,worldY;
				worldX = GameScreen.gs.getWorldX();
				worldY = GameScreen.gs.getWorldY();
				if (fream[mCurrentRole][freamID][4] == 0) {
					Tools.DrawScaleFrameImage(g, image, pos_x - fream[mCurrentRole][freamID][2] / 2* roleScale, pos_y
							- fream[mCurrentRole][freamID][3] * roleScale,
							fream[mCurrentRole][freamID][0], fream[mCurrentRole][freamID][1],
							fream[mCurrentRole][freamID][2], fream[mCurrentRole][freamID][3],
							worldX, worldY,roleScale,3,3,fream[mCurrentRole][freamID][4], reverse, paint);
			    }
				if (fream[mCurrentRole][freamID][4] == 270) {
				Tools.DrawScaleFrameImage(g, image, pos_x - fream[mCurrentRole][freamID][3] / 2 * roleScale,
						pos_y - fream[mCurrentRole][freamID][2] * roleScale,
						fream[mCurrentRole][freamID][0],fream[mCurrentRole][freamID][1],
						fream[mCurrentRole][freamID][2],fream[mCurrentRole][freamID][3],
						worldX,worldY, roleScale,3,3,fream[mCurrentRole][freamID][4],reverse,paint);
				}
			}
			// During the snipe process the magnification comes from getSinpeMultiple and centres
			// on the getProX and getProY point.
			if (GameScreen.gs.getIsInSnipeProcess()) {			
				float mu = GameScreen.gs.getSinpeMultiple();
				if (fream[mCurrentRole][freamID][4] == 0) {
					Tools.DrawScaleFrameImage(g, image, pos_x - fream[mCurrentRole][freamID][2] / 2* roleScale, pos_y
							- fream[mCurrentRole][freamID][3] * roleScale,
							fream[mCurrentRole][freamID][0], fream[mCurrentRole][freamID][1],
							fream[mCurrentRole][freamID][2], fream[mCurrentRole][freamID][3],
						GameScreen.gs.getProX(),GameScreen.gs.getProY(),
							roleScale,mu,mu,fream[mCurrentRole][freamID][4], reverse, paint);
			    }
				if (fream[mCurrentRole][freamID][4] == 270) {
				Tools.DrawScaleFrameImage(g, image, pos_x - fream[mCurrentRole][freamID][3] / 2 * roleScale,
						pos_y - fream[mCurrentRole][freamID][2] * roleScale,
						fream[mCurrentRole][freamID][0],fream[mCurrentRole][freamID][1],
						fream[mCurrentRole][freamID][2],fream[mCurrentRole][freamID][3],
						GameScreen.gs.getProX(),GameScreen.gs.getProY(), roleScale,mu,mu,
						fream[mCurrentRole][freamID][4],reverse,paint);
				}
		}

		}
	}

	@Override
	public void update() {
		// Only hit testing runs per update; movement and animation run on the timer thread.
		checkCollision();
	}

	public void NpcAI() {
		TimerTask task = new TimerTask() {

			@Override
			public void run() {
				if (!MainView.v.pause)

				{

					// Each of these early returns skips the tick without touching frameTick, so
					// the animation freezes until play resumes.
					if (!MainView.v.gTitle.isHide) {
						return;
					}
					if (GameScreen.gs.gameOver) {
						return;
					}
					if (GameScreen.gs.gamePause) {
						return;
					}

					// hp may have been lowered by checkCollision since the last tick, so the
					// switch to dying happens on the next tick.
					if (hp <= 0) {
						beHurted = true;
						
					}

					if (beHurted) {

						frameTick++;
						// A frame advances once frameTick reaches MEGA, so each frame lasts MEGA
						// ticks of 30 ms.
						if (frameTick >= MEGA * 1.0f) {
							frameTick = 0;
							int next = freamID + 1;
							// Dying continues from the current frame, not from 0. Once it passes
							// frame 8 the spy is removed, the reward is paid and the task stops.
							// The frame is set once, so paint never sees one past frame 8.
							if (next > 8) {
								alive = false;
								cancel();
								next = 0;

								int money = 500;
								// rr runs from 0 to 99: 91 to 99 pays 500 to 999, and 0 to 90 pays
								// 1000 to 1999.
								int rr = (int) (Math.random() * 100);
								if (rr > 90) {
									money = (int) (Math.random() * 500 + 500);
								}

								if (rr <= 90) {
									money = (int) (Math.random() * 1000 + 1000);

								}
								FeatureManagerO.getInstance().createReward(
										(int) pos_x, (int) pos_y, money, 0, 0);
								// Gold is kept as a string, so it is parsed, raised by the reward
								// and written back.
								int glod = Integer.parseInt(GameData
										.getInstance().getmGold());
								glod += money;
								GameData.getInstance().setmGlod(
										String.valueOf(glod));

							}
							freamID = next;

						}
					} else if (!beHurted) {
						switch (state) {
						// The spy stays put until the game reports GameStart, then walks from the
						// next tick.
						case state_stand:
							if(GameScreen.gs.GameStart){
								state = state_move;
							}
							
							break;
						case state_move:
							if (dir == dir_left) {

								reverse = true;
								pos_x -= moveSpeed;
								moveStep++;
								// 200 ticks at 5 units is 1000 units, about 6 seconds. The rest of
								// this tick still runs after cancel.
								if (moveStep >= 200) {
									alive = false;
									cancel();
								}

								frameTick++;
								if (frameTick >= MEGA * 1.0f) {
									freamID++;
									frameTick = 0;
									if (freamID > 5) {
										freamID = 0;
									}

								}
							}
							// A direction of dir_toward matches neither branch, so such a spy
							// stays in place.
							if (dir == dir_right) {
								reverse = false;
								pos_x += moveSpeed;
								moveStep++;
								if (moveStep >= 200) {
									alive = false;
									cancel();
								}

								frameTick++;
								if (frameTick >= MEGA * 1.0f) {
									freamID++;
									frameTick = 0;
									if (freamID > 5) {
										freamID = 0;
									}

								}

							}

							break;
						}
					}

				}
			}
		};
		// The first run is immediate, then it repeats every 30 ms until the spy dies or leaves.
		timer.schedule(task, 0, 30);
	}

	public void checkCollision() {

		// Hits are tested only while the player control reports a shot.
		if (GameScreen.gs.plControl.getShotState()) {

			float width;
			float height;
			float wx;
			float wy;

			// A dying spy is skipped, so one death gives one set of kill counts.
			if (!beHurted) {
				float worldX, worldY;
				worldX = GameScreen.gs.getWorldX();
				worldY = GameScreen.gs.getWorldY();
				float[] weaponVal = PropsData.getInstance().getWeaponData(
						GameData.getInstance().getWeaponID());
				if (fream[mCurrentRole][freamID][4] == 270) {
					width = fream[mCurrentRole][freamID][3] * 3 * roleScale;
					height = fream[mCurrentRole][freamID][2] * 3 * roleScale;
					// Hitbox in world units, three times screen size. Frame 0 at pos (100, 200)
					// gives width 270, height 507, wx 165, wy 93.
					wx = pos_x * 3 - width / 2;
					wy = pos_y * 3 - height;

				} else {
					width = fream[mCurrentRole][freamID][2] * 3 * roleScale;
					height = fream[mCurrentRole][freamID][3] * 3 * roleScale;
					wx = pos_x * 3 - width / 2;
					wy = pos_y * 3 - height;
				}

				
				// The bounds are strict, so a point exactly on an edge is a miss.
				if (worldX > wx && worldX < wx + width) {
					if (worldY > wy && worldY < wy + height) {
						
						
						
						GameScreen.gs.isHitNpc = true;

						FeaturesManager.getInstance().create(
								1,
								400.0f, 240.0f, 1.0f, 1, 1,
								1, 1, true,
								true);
						// Damage is three times the first weapon value, cast to int after the
						// subtraction.
						hp = (int) (hp - weaponVal[0] * 3);
						// Kill stats and score are updated here, at the hit; the death animation
						// and reward follow on the timer.
						if (hp <= 0) {
							if (playerKill) {
								GameData.getInstance().setHitShotNum(
										GameData.getInstance().getHitShotNum()+1);
								GameData.getInstance().setHitEnemyNum(
										GameData.getInstance().getHitEnemyNum()+1 );
								GameScreen.gs.hitShotTime = 15;
								FeaturesManager.getInstance().create(
										2,
										0, 0,
										1.0f, 1, 1, 1,
										1, false, true);
								// The kill sound plays only when continuousKillNum is zero.
								if(GameScreen.gs.continuousKillNum==0){
									SoundPlayer.playSound(R.raw.kill_1);
								}
								GameScreen.gs.complete_score+=20;
								
								// The contend score is also a string, so it is parsed, raised by
								// 20 and stored back.
								if(GameData.getInstance().enterContend){
									int score = Integer.parseInt(GameData.getInstance().zbScore);
									score += 20;
									GameData.getInstance().zbScore = String.valueOf(score);
								}
							}

						}

					}

				}

			}

		}
	}

	@Override
	public int getRoleID() {
		
		// A fixed 10 set in the field, never changed.
		return roleID;
	}
}
