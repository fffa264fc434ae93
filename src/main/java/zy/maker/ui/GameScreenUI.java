/*
 * Draws the in-game HUD each frame: HP and armor bars, mode-specific time and enemy counters, task
 * text, ammo and medkit counts, the cover wall with its stance button, the versus scoreboard and a
 * revive dialog while the player is dead. All game state is read from the GameData and PropsData
 * singletons and GameScreen.gs. update() recomputes the bar fractions and the lead-change flag,
 * and paint() draws from them. initialize() must run before paint(), the touch handlers or the
 * timer methods, because it loads images and creates timer_qiang. standOrDown() and jiaxue()
 * schedule tasks on that timer which change wallY and alpha_hp while paint reads them.
 */
package zy.maker.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.hardware.SensorEvent;

import com.beltenex.snipe.anzhi.Main;
import com.beltenex.snipe.anzhi.MainView;
import com.beltenex.snipe.anzhi.PayName;
import com.beltenex.snipe.anzhi.R;
import com.beltenex.snipe.anzhi.Tools;

import java.util.Timer;
import java.util.TimerTask;

import zy.maker.Screen.GameScreen;
import zy.maker.data.GameData;
import zy.maker.data.PropsData;
import zy.maker.data.SoundPlayer;
import zy.maker.tx.FeatureManagerO;

public class GameScreenUI {
	/**
	 * Filled by initialize(); index 4 and indexes 28 and 29 stay null, and every draw or hit test
	 * indexes this array directly.
	 */
	Bitmap[] images;
	/**
	 * HP bar fill fraction; update() maps 1000 HP to a full bar and clamps it to at most 1.
	 */
	float scale_hp = 1.0f;
	/**
	 * Armor bar fraction; while this initializer runs scale_fy is still 0, so with no armor worn
	 * it starts at 0.
	 */
	float scale_fy = getArmorScale();
	/**
	 * Alpha used only for the HP bar; the timer task sets it to 0 for one tick to make the bar
	 * blink at low HP.
	 */
	int alpha_hp;
	/**
	 * Ammo counts indexed by weapon ID; paint reloads this reference from GameData, and a purchase
	 * writes it back.
	 */
	int[] bullet;// 弹药量
	/**
	 * True while standing; false while crouched in the safe area, where the wall slides up.
	 */
	public boolean standOrDown;

	/**
	 * Shared by the tasks from standOrDown() and jiaxue(); created in initialize() and cancelled
	 * in destory().
	 */
	Timer timer_qiang;
	/**
	 * Blink counter for low HP; it starts at 100, so the first low-HP tick wraps it to 0 and hides
	 * the bar at once, then every 100 ticks of 20 ms, about 2 s.
	 */
	int alpha_fi;
	/**
	 * Offset added to 480 when drawing the wall: 0 puts its top at y=480, and the lower limit of
	 * -370 puts it at y=110.
	 */
	int wallY;// 墙壁的y
	/**
	 * Scores seen by the previous update(), used to detect the moment our side takes the lead.
	 */
	int lastM;// 记录我方值
	int lastY;// 记录敌方值
	/**
	 * Revive dialog button alphas; only [0] (close) and [1] (confirm) are used, set to 155 on
	 * press and 255 on release.
	 */
	int[] alpha;// 复活ui的alpha值
	/**
	 * Set by update() when our side takes the lead; playOnce() clears it after the sound.
	 */
	boolean isChange;// 领先方是否改变
	boolean alreadyPlay;// 是否已经播放

	/**
	 * 构造函数
	 * */
	public GameScreenUI() {
		System.out.println("scale_fy      " + scale_fy);
		alpha_hp = 255;
		bullet = GameData.getInstance().getAmuntiton();
		standOrDown = true;
		alpha_fi = 100;
		wallY = 0;
		lastM = 0;
		lastY = 0;
		alpha = new int[10];
		for (int i = 0; i < alpha.length; i++) {
			alpha[i] = 255;
		}
		isChange = false;
		alreadyPlay = true;
	}

	/**
	 * 初始化图片
	 * */
	public void initialize() {
		// Sized 30 while the highest slot loaded is 27.
		images = new Bitmap[30];
		images[0] = Tools.CreateImageL("gameui_zhanting.zy");
		images[1] = Tools.CreateImageL("gameui_hp.zy");
		images[2] = Tools.CreateImageL("gameui_fy.zy");
		images[3] = Tools.CreateImageL("gameui_k1.zy");
		images[5] = Tools.CreateImageL("gameui_sj.zy");
		images[6] = Tools.CreateImageL("gameui_dr.zy");
		images[7] = Tools.CreateImageL("gameui_k3.zy");
		images[8] = Tools.CreateImageL("gameui_zidan.zy");
		images[9] = Tools.CreateImageL("gameui_yaobao.zy");
		images[10] = Tools.CreateImageL("gameui_zhan.zy");
		images[11] = Tools.CreateImageL("gameui_dun.zy");
		images[12] = Tools.CreateImageL("gameui_zdkuang.zy");
		images[13] = Tools.CreateImageL("gameui_wall.zy");
		images[14] = Tools.CreateImageL("gameui_k2.zy");
		images[15] = Tools.CreateImageL("gameui_fh.zy");
		images[16] = Tools.CreateImageL("ui_close.zy");
		images[17] = Tools.CreateImageL("title_new_queding.zy");
		images[18] = Tools.CreateImageL("gameui_k4.zy");
		images[19] = Tools.CreateImageL("gameui_k5.zy");
		images[20] = Tools.CreateImageL("gameui_cheng.zy");
		images[21] = Tools.CreateImageL("gameui_futxt.zy");
		images[22] = Tools.CreateImageL("gameui_k6.zy");
		images[23] = Tools.CreateImageL("gameui_ace.zy");
		images[24] = Tools.CreateImageL("gameui_k.zy");
		images[25] = Tools.CreateImageL("gameui_blood.zy");
		images[26] = Tools.CreateImageL("gameui_fytiao.zy");
		images[27] = Tools.CreateImageL("taskReward.zy");

		// Nothing runs on the timer until standOrDown() or jiaxue() schedules a task.
		timer_qiang = new Timer();
	}

	/**
	 * 销毁
	 * */
	public void destory() {
		// After this, images is null, so paint and the touch handlers must not be called again.
		for (int i = 0; i < images.length; i++) {
			images[i] = null;
		}
		images = null;
		// Stops every scheduled task; a cancelled Timer cannot be reused, so initialize() must run
		// again before rescheduling.
		timer_qiang.cancel();
		timer_qiang = null;
	}

	/**
	 * 绘制
	 * 
	 * */
	public void paint(Canvas canvas, Paint paint) {

		// Each frame starts with white bold 20 px text; later blocks that change size or color set
		// it back.
		paint.setColor(0xffffffff);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setTextSize(20);
		canvas.drawBitmap(images[3], 0, -2, paint);// 背景框
		canvas.drawBitmap(images[0], 19, 16, paint);
		canvas.drawBitmap(images[1], 65, 9, paint); // HP
		canvas.drawBitmap(images[24], 95, 9, paint);

		// Only the HP bar uses alpha_hp, and the alpha goes back to 255 right after so the other
		// elements are not faded.
		paint.setAlpha(alpha_hp);

		// Draws the left part of the bar image cropped to width*scale_hp; e.g. a 200 px bar at 650
		// HP shows 130 px. The zero check skips the draw when the crop rounds to 0 px.
		if (scale_hp != 0
				&& ((int) (images[25].getWidth() * scale_hp)) != 0)
			Tools.DrawImage(
					canvas,
					images[25],
					96,
					10,
					0,
					0,
					(int) (images[25].getWidth() * scale_hp),
					images[25].getHeight(),
					1, 1, 0, false, paint);

		paint.setAlpha(255);
		canvas.drawBitmap(images[2], 65, 38, paint);// 防御
		canvas.drawBitmap(images[24], 97, 37, paint);

		// Drawn only while armor is worn, cropped like the HP bar but by scale_fy.
		if (GameData.getInstance().getArmorID() != GameData.NOTWEAR && scale_fy != 0)
			if (((int) (images[26].getWidth() * scale_fy)) != 0) {
				Tools.DrawImage(
						canvas,
						images[26],
						98,
						38,
						0,
						0,
						(int) (images[26].getWidth() * scale_fy),
						images[26].getHeight(),
						1, 1, 0, false, paint);
			}
		// Normal mode: finishType 3 or 4 replaces the time with "--", and 2 or 4 replaces the
		// enemy count.
		if (GameScreen.gameMode == GameScreen.NORMODE) {
			canvas.drawBitmap(images[7], 320, 0, paint);
			canvas.drawBitmap(images[5], 340, 5, paint);
			if (GameScreen.gs.finishType == 3
					|| GameScreen.gs.finishType == 4) {
				canvas.drawText("--", 390, 23, paint);
			} else {
				canvas.drawText(GameData.getInstance().getGameTime() + "", 390,
						23, paint);
			}
			canvas.drawBitmap(images[6], 450, 5, paint);
			if (GameScreen.gs.finishType == 2
					|| GameScreen.gs.finishType == 4) {
				canvas.drawText("--", 505, 23, paint);
			} else {
				canvas.drawText(GameData.getInstance().getEnemyNum() + "", 505,
						23, paint);
			}
			/*********************************************************************/
			/******************************* 显示任务 ********************************/
			/*********************************************************************/

			if (!GameScreen.gs.taskIntroduce) {
				paint.setColor(0xffffffff);
				paint.setTextSize(18);
				// Each task type draws the reward frame centered on x=442 and its own text at a
				// type-specific x; other finishType values draw nothing here.
				switch (GameScreen.gs.finishType) {
				case 1:
					canvas.drawBitmap(
							images[27],
							442 - images[27].getWidth() / 2,
							32,
							paint);
					canvas.drawText(
							"限时击杀  " + GameScreen.gs.myTaskNum + "/"
									+ GameScreen.gs.finishNum + " 名敌人",
							345,
							52,
							paint);
					break;
				case 2:
					canvas.drawBitmap(
							images[27],
							442 - images[27].getWidth() / 2,
							32,
							paint);
					canvas.drawText(
							"爆头击杀  " + GameScreen.gs.myTaskNum + "/"
									+ GameScreen.gs.finishNum + " 名敌人",
							360,
							52,
							paint);
					break;
				case 3:
					canvas.drawBitmap(
							images[27],
							442 - images[27].getWidth() / 2,
							32,
							paint);
					canvas.drawText(
							"击杀最终BOSS",
							380,
							52,
							paint);
					break;
				case 4:
					canvas.drawBitmap(
							images[27],
							442 - images[27].getWidth() / 2,
							32,
							paint);
					canvas.drawText(
							"营救  " + GameScreen.gs.myTaskNum + "/"
									+ GameScreen.gs.finishNum + " 名人质",
							370,
							52,
							paint);
					break;
				}
			}

			// Restores the 20 px white style after the 18 px task text.
			paint.setColor(0xffffffff);
			paint.setTextSize(20);
		}

		if (GameScreen.gameMode == GameScreen.SLAUGHTERMODE) {
			canvas.drawBitmap(images[7], 320, 0, paint);
			canvas.drawBitmap(images[5], 340, 5, paint);
			// Slaughter mode counts the time down from 10000 and shows kills since the mode began,
			// as current hits minus GameScreen.initialHitEnemyNum.
			canvas.drawText(
					10000 - GameData.getInstance().getGameTime() + "",
					390,
					23,
					paint);
			canvas.drawBitmap(images[6], 450, 5, paint);
			canvas.drawText(
					GameData.getInstance().getHitEnemyNum()
							- GameScreen.initialHitEnemyNum + "",
					505,
					23,
					paint);

		}
		if (GameScreen.gameMode == GameScreen.JINGZHENG) {
			canvas.drawBitmap(images[7], 320, 0, paint);
			canvas.drawBitmap(images[5], 340, 5, paint);
			canvas.drawText(GameData.getInstance().getGameTime() + "", 390, 23,
					paint);
			canvas.drawBitmap(images[6], 450, 5, paint);
			canvas.drawText(GameData.getInstance().getEnemyNum() + "", 505, 23,
					paint);
		}
		canvas.drawBitmap(images[14], 669, -2, paint);

		canvas.drawBitmap(images[8], 705, 2, paint);
		// Refetched every frame so ammo changes from elsewhere show at once.
		bullet = GameData.getInstance().getAmuntiton();
		/*********************************************************************/
		/******************************* 显示弹药 ********************************/
		/*********************************************************************/
		canvas.drawText(
				bullet[GameData.getInstance().getWeaponID()] + "",
				760,
				25,
				paint);
		canvas.drawBitmap(images[9], 700, 30, paint);
		canvas.drawBitmap(images[20], 735, 45, paint);
		canvas.drawText(GameData.getInstance().getmBloodBag() + "", 760, 55,
				paint);
		// The wall is drawn the same way in both stances; only the button icon differs, images[11]
		// while standing and images[10] while crouched.
		if (standOrDown) {
			canvas.drawBitmap(images[13], 0, wallY + 480, paint);
			canvas.drawBitmap(images[12], 370, 415, paint);
			canvas.drawBitmap(images[11], 380, 420, paint);
		} else {
			canvas.drawBitmap(images[13], 0, wallY + 480, paint);
			canvas.drawBitmap(images[12], 370, 415, paint);
			canvas.drawBitmap(images[10], 390, 420, paint);
		}
		if (GameScreen.gameMode == GameScreen.JINGZHENG) {
			int m = GameScreen.gs.complete_score;
			int y = GameScreen.gs.robot_score;
			// At 0:0 both neutral panels are drawn. When m <= y, which includes ties above zero,
			// the right panel and marker mark the opponent. Otherwise our side is marked on the
			// left.
			if (m == 0 && y == 0) {
				canvas.drawBitmap(images[18], 190, 0, paint);
				canvas.drawBitmap(images[19], 545, 0, paint);

			} else if (m <= y) {
				canvas.drawBitmap(images[18], 190, 0, paint);
				canvas.drawBitmap(images[22], 545, 0, paint);
				canvas.drawBitmap(images[23], 575, 60, paint);
			} else {
				Tools.DrawImage(
						canvas,
						images[22],
						190,
						0,
						0,
						0,
						images[22].getWidth(),
						images[22].getHeight(),
						1,
						1,
						0,
						true,
						paint);
				canvas.drawBitmap(images[19], 545, 0, paint);
				canvas.drawBitmap(images[23], 220, 60, paint);
			}
			canvas.drawText("我方", 210, 22, paint);
			canvas.drawText(
					PropsData.getInstance().getWeaponName(
							GameData.getInstance().getWeaponID())
							+ "",
					230,
					52,
					paint);
			canvas.drawText(m + "", 270, 22, paint);

			canvas.drawText("对手", 575, 22, paint);
			canvas.drawText(
					GameData.getInstance().npcWeaponName,
					570,
					52,
					paint);
			canvas.drawText(
					GameScreen.gs.robot_score + "",
					640,
					22,
					paint);

		}
		/*********************************************************************/
		/******************************* 死亡复活 ********************************/
		/*********************************************************************/
		if (GameScreen.gs.isDead) {
			// Drawn last so the overlay covers the whole HUD.
			revive(canvas, paint);
		}
	}

	/**
	 * 更新
	 * */
	public void update() {
		int m = GameScreen.gs.complete_score;
		int y = GameScreen.gs.robot_score;
		// The trigger fires only on the change: scores 3:3 then 4:3 set isChange, but a later 5:3
		// does not, since lastM > lastY by then.
		if (m > y && lastM <= lastY) {
			isChange = true;
		}
		lastM = m;
		lastY = y;
		playOnce();
		// e.g. 250 HP gives 0.25, and 1500 HP gives 1.5, clamped to 1.
		scale_hp = GameData.getInstance().getHp() / 1000f;
		if (scale_hp > 1) {
			scale_hp = 1;
		}

		// If armor was removed, the old value stays, but paint skips the armor bar because of its
		// NOTWEAR check.
		scale_fy = getArmorScale();
	}

	/**
	 * 获取护甲的比例
	 * 
	 * @return 护甲比例
	 * 
	 * */
	public float getArmorScale() {
		// Writes scale_fy as loss[ar] / armor[1], clamped to 1; e.g. a loss of 60 with armor[1] =
		// 120 gives 0.5. With no armor worn it returns the previous scale_fy unchanged.
		if (GameData.getInstance().getArmorID() != GameData.NOTWEAR) {
			int ar = GameData.getInstance().getArmorID();
			float[] armor = PropsData.getInstance().getArmorData(ar);
			int[] loss = GameData.getInstance().getmarmorLoss();
			float arLoss = loss[ar];
			scale_fy = arLoss / armor[1];
			if (scale_fy > 1) {
				scale_fy = 1;
			}
		}

		return scale_fy;
	}

	public void ACTION_DOWN(float _x, float _y) {
		// Press only dims the button and plays a click; the action happens in ACTION_UP. The close
		// hit box (x 550 to width+580, y 80 to height+120) is larger than the image drawn at (560,
		// 80).
		if (GameScreen.gs.isDead) {

			if (_x > 550 && _x < images[16].getWidth() + 580 && _y > 80
					&& _y < images[16].getHeight() + 120) {
				alpha[0] = 155;
				SoundPlayer.playSound(R.raw.button);
			}
			if (_x > (400 - images[17].getWidth() / 2)
					&& _x < (400 - images[17].getWidth() / 2)
							+ images[17].getWidth() && _y > 325
					&& _y < images[17].getHeight() + 325) {
				alpha[1] = 155;
				SoundPlayer.playSound(R.raw.button);
			}
		}
	}

	public void ACTION_UP(float _x, float _y) {

		// The hit boxes match ACTION_DOWN, so pressing and releasing on one button dims it, then
		// acts.
		if (GameScreen.gs.isDead) {
			if (_x > 550 && _x < images[16].getWidth() + 580 && _y > 80
					&& _y < images[16].getHeight() + 120) {
				// Closing the dialog ends the game; in normal mode with sound on it restarts music
				// track 0, then saves data.
				GameScreen.gs.gameOver();
				if (GameData.getInstance().getIsSoundOpen()
						&& GameScreen.gameMode == GameScreen.NORMODE) {
					SoundPlayer.stopMusic();
					SoundPlayer.startMusic(Main.context, 0);
				}
				GameData.getInstance().saveData();

			}
			if (_x > (400 - images[17].getWidth() / 2)
					&& _x < (400 - images[17].getWidth() / 2)
							+ images[17].getWidth() && _y > 325
					&& _y < images[17].getHeight() + 325) {
				// Starts the revive payment and records FuHuo as GameData's payId.
				Main.context.MMSms(PayName.FuHuo);
				GameData.getInstance().payId = PayName.FuHuo;
			}
		} else {

			/*********************************************************************/
			/******************************* 暂停 ********************************/
			/*********************************************************************/
			if (_x >= 0 && _x <= 70 && _y >= 0 && _y < 70) {
				GameScreen.gs.isPause = true;
				SoundPlayer.playSound(R.raw.button);
				if (GameData.getInstance().getMode() != 2)
					GameScreen.gs.gamePause = true;

			}// 暂停
			/*********************************************************************/
			/******************************* 血包 ********************************/
			/*********************************************************************/
			if (_x > 700 && _x < 800 && _y > 30 && _y < 60) {
				// Each use spends one bag, adds 500 HP with no cap here, counts the use, and
				// spawns a number effect at (720, 70).
				if (GameData.getInstance().getmBloodBag() > 0) {
					GameData.getInstance().setmBloodBag(
							GameData.getInstance().getmBloodBag() - 1);
					GameData.getInstance().setHp(
							GameData.getInstance().getHp() + 500);
					GameData.getInstance()
							.setUseMedicalBag(
									GameData.getInstance().getUseMedicalBag() + 1);
					FeatureManagerO.getInstance().createNum(1, 720, 70);
				}

			}// 补血

			/*********************************************************************/
			/******************************* 站起 ********************************/
			/*********************************************************************/
			if (!GameScreen.gs.gamePause && // 游戏没有暂停
					_x > 370
					&& _x < 435 && _y > 415 && _y < 480) {// 玩家点击区域
				// Entering the safe area blocks snipe mode, crouches, and creates timer_hpUp
				// before safeHpUp() runs. Leaving cancels that timer, so a non-null timer_hpUp is
				// expected whenever getSafe() is true.
				SoundPlayer.playSound(R.raw.button);
				if (!GameScreen.gs.getSafe()) {// 处于非安全区
					GameScreen.gs.setSafe(true);// 进入安全区
					GameScreen.gs.setIsReadySnipe(false);// 不准进入狙击模式
					standOrDown = false;
					GameScreen.gs.timer_hpUp = new Timer();// 回血计时器
					GameScreen.gs.safeHpUp();// 安全区血量上涨
				} else {
					GameScreen.gs.setSafe(false);// 不是安全区
					standOrDown = true;
					GameScreen.gs.timer_hpUp.cancel();// 停止回血
					GameScreen.gs.timer_hpUp = null;
				}
			}

			/*********************************************************************/
			/******************************* 买子弹 ********************************/
			/*********************************************************************/
			if (_x > 700 && _x < 800 && _y > 0 && _y < 30) {
				// The price is data[4] for the current weapon; a purchase subtracts it, adds 20
				// rounds, saves ammo and shows the price. With too little gold, a gift-pack title
				// opens, LIBAO_10 if getIsBuyThirtyBag() is true and LIBAO otherwise.
				SoundPlayer.playSound(R.raw.button);
				float[] data = PropsData.getInstance().getWeaponData(
						GameData.getInstance().getWeaponID());
				// Gold is stored as a string; a value that is not an integer makes parseInt throw
				// NumberFormatException.
				int glod = Integer.parseInt(GameData.getInstance().getmGold());
				if (glod >= data[4]) {
					glod -= (int) data[4];
					GameData.getInstance().setmGlod(glod + "");
					bullet[GameData.getInstance().getWeaponID()] += 20;
					GameData.getInstance().setAmunition(bullet);
					FeatureManagerO.getInstance().createNum(
							(int) data[4],
							730,
							40);
				} else {

					if (GameData.getInstance().getIsBuyThirtyBag()) {

						MainView.v.gTitle.whichTitle(GameTitle.LIBAO_10);
						MainView.v.gTitle.setIsShow();
					} else {
						MainView.v.gTitle.comingFromOther = true;
						MainView.v.gTitle.whichTitle(GameTitle.LIBAO);
						MainView.v.gTitle.setIsShow();
					}

				}

			}

		}
		// Every release resets all button alphas, even one outside any button, clearing the press
		// dimming.
		for (int i = 0; i < alpha.length; i++) {
			alpha[i] = 255;
		}

	}

	public void ACTION_MOVE(float _x, float _y) {

	}

	public void onSensorChanged(SensorEvent event) {

	}

	// 站立下蹲的线程
	public void standOrDown() {
		// Every 20 ms, while not paused and no title is showing, runs the low-HP blink and moves
		// the wall 5 px; the full 370 px travel takes 74 ticks, about 1.5 s.
		TimerTask task = new TimerTask() {
			@Override
			public void run() {

				if (!MainView.v.pause
						&& MainView.v.gTitle.isHide) {
					// A bar hidden on one tick reappears on the next, so each blink lasts one 20
					// ms tick.
					if (alpha_hp == 0) {
						alpha_hp = 255;
					}
					// Counts only at 300 HP or less; reaching 100 hides the bar and restarts the
					// count.
					if (GameData.getInstance().getHp() <= 300) {
						alpha_fi++;
						if (alpha_fi >= 100) {
							alpha_fi = 0;
							alpha_hp = 0;
						}
					}
					// 下蹲
					if (!standOrDown) {
						wallY = wallY - 5;
						if (wallY <= -130 - 240) {
							wallY = -130 - 240;
						}// 下蹲
					} else {
						wallY += 5;
						if (wallY >= 0)
							wallY = 0;
					}// 站立
				}
			}
		};
		// Each call adds another task to timer_qiang.
		timer_qiang.schedule(task, 0, 20);
	}

	// 对战模式中领先方改变时播放一次音效
	public void playOnce() {
		// In other modes isChange is left set, because only this branch clears it.
		if (GameScreen.gameMode == GameScreen.JINGZHENG)
			if (isChange) {
				isChange = false;
				SoundPlayer.playSound(com.unicom.dcLoader.R.dimen.activity_horizontal_margin);
			}
	}

	// 复活
	public void revive(Canvas canvas, Paint paint) {
		// A 0x33-alpha red wash over the full 800x480 area; alpha is restored before the dialog is
		// drawn.
		paint.setColor(0x33ff0000);
		canvas.drawRect(0, 0, 800, 480, paint);

		paint.setAlpha(255);
		paint.setColor(0xffffffff);
		canvas.drawBitmap(
				images[15],
				420 - images[15].getWidth() / 2,
				59,
				paint);
		// The price line shows only when Main.context.isShowPrice is true.
		if (Main.context.isShowPrice) {
			paint.setColor(0xff878787);
			paint.setTextSize(15);
			canvas.drawText("资费2元", 460, 120, paint);
		}
		// The button alphas come from ACTION_DOWN and ACTION_UP press feedback.
		Tools.drawImageAlpha(canvas, images[16], 560, 80, alpha[0], paint);
		Tools.drawImageAlpha(
				canvas,
				images[17],
				400 - images[17].getWidth() / 2,
				325,
				alpha[1],
				paint);
	}

	// 加血的线程
	public void jiaxue() {
		// Every 300 ms, only while crouched with the wall fully raised at its -370 limit, spawns a
		// heal effect at a random x from 200 to 599.
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				if (!MainView.v.pause
						&& MainView.v.gTitle.isHide) {
					if (!standOrDown) {
						if (wallY <= -130 - 240) {
							int postion = (int) (Math.random() * 400 + 200);
							FeatureManagerO.getInstance().createJia(postion);

						}
					}
				}
			}
		};
		timer_qiang.schedule(task, 0, 300);
	}

}
