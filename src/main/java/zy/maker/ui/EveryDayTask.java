/*
 * Shows the daily task screen: eight rows, each with a task label, capped progress from GameData
 * counters, a gold reward and a claim button. initialize() must run before paint() or any touch
 * handler, because they index the loaded images. destory() drops them. getFinsh() turns counters
 * into finish flags; the rest of the screen only reads those flags. Claiming a finished row on
 * ACTION_UP adds its reward to the stored gold and marks it received. Finish and receive state
 * lives in GameData arrays shared across calls.
 */
package zy.maker.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.hardware.SensorEvent;

import com.beltenex.snipe.anzhi.R;
import com.beltenex.snipe.anzhi.Tools;

import zy.maker.data.GameData;
import zy.maker.data.SoundPlayer;

public class EveryDayTask {

	Bitmap[] images;
	boolean isHide;
	/**
	 * Press dimming per element: entries 0 to 7 are the rows' claim buttons and entry 8 is the
	 * close button.
	 */
	int alpha[];
	/**
	 * Gold reward per row, indexed by the same row number as the finish and receive arrays.
	 */
	int price[];
	boolean alreadyInitalize;

	public EveryDayTask() {
		GameData.getInstance().FromTheTask();
		alpha = new int[30];
		for (int i = 0; i < alpha.length; i++) {
			alpha[i] = 255;
		}
		isHide = false;
		price = new int[] { 5000, 10000, 20000, 5000, 5000, 3000, 3000, 5000 };
		alreadyInitalize = false;
	}

	// 资源加载
	public void initialize() {
		// Fixed slot numbers; paint and the touch handlers refer to the bitmaps only by index.
		images = new Bitmap[24];
		images[0] = Tools.CreateImageL("ui_bg.zy"); // 背景图片
		images[1] = Tools.CreateImageL("ui_bg1.zy"); // 背景图片
		images[2] = Tools.CreateImageL("eve_xiaokuang.zy"); // 小窗口
		images[3] = Tools.CreateImageL("eve_lingqu.zy"); // 领取
		images[4] = Tools.CreateImageL("eve_weilingqu.zy"); // 未领取
		images[5] = Tools.CreateImageL("eve_meirichongzhi.zy"); // 每日充值
		images[6] = Tools.CreateImageL("eve_zhandoushengli.zy"); // 战斗胜利
		images[7] = Tools.CreateImageL("eve_jueduibaotou.zy"); // 爆头
		images[8] = Tools.CreateImageL("eve_jisharenwu.zy"); // 击杀人物
		images[9] = Tools.CreateImageL("eve_shiyongjijiubao.zy"); // 使用救急包
		images[10] = Tools.CreateImageL("eve_jiejiurenzhi.zy"); // 解救人质
		images[11] = Tools.CreateImageL("eve_wc.zy"); // 文字充
		images[12] = Tools.CreateImageL("eve_l10c.zy"); // (10次)
		images[13] = Tools.CreateImageL("eve_l20c.zy"); // (20次)
		images[14] = Tools.CreateImageL("eve_ws.zy");// (wc 10次)
		images[15] = Tools.CreateImageL("eve_wb.zy"); // (wc 50次)
		images[16] = Tools.CreateImageL("eve_wj.zy"); // (wc 200次)
		images[17] = Tools.CreateImageL("eve_sj.zy"); // (wc 3次)
		images[18] = Tools.CreateImageL("eve_jjrz.zy"); // (wc 50个)
		images[19] = Tools.CreateImageL("ex_num.zy"); // (数字)
		images[20] = Tools.CreateImageL("eve_jiangli.zy"); // (奖励)
		images[21] = Tools.CreateImageL("eve_q.zy");
		images[22] = Tools.CreateImageL("ui_close.zy"); // 关闭按钮
		images[23] = Tools.CreateImageL("eve_meirirenwu.zy"); // (每日任务)
		this.alreadyInitalize = true;
	}

	// 释放资源
	public void destory() {
		// Returns early, so calling this before initialize() or a second time never touches a null
		// array.
		if (!alreadyInitalize)
			return;
		for (int i = 0; i < images.length; i++) {
			if (images[i] != null) {
				images[i] = null;
			}
		}
		images = null;
		alreadyInitalize = false;

	}

	public void paint(Canvas g, Paint paint) {

		paint.setColor(Color.WHITE);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setTextSize(20);
		// 绘制背景
		g.drawBitmap(images[0], 0, 0, paint);
		// 绘制背景
		g.drawBitmap(images[1], 0, 0, paint);
		// 标题
		g.drawBitmap(images[23], 335, 18, paint);

		// close
		Tools.drawImageAlpha(g, images[22], 90, 18, alpha[8], paint);
		// Rows are drawn after the backgrounds, title and close button so they appear on top.
		paintSeparate(g, paint);
	}

	public void update() {

	}

	public void ACTION_DOWN(float _x, float _y) {
		// Close hit box spans x from 90 to 95 plus the close image width, and y from 18 to 18 plus
		// its height.
		if (_x > 90 && _x < 95 + images[22].getWidth() && _y > 18
				&& _y < 18 + images[22].getHeight()) {
			alpha[8] = 155;
			SoundPlayer.playSound(R.raw.button);
		}
		boolean[] finish = GameData.getInstance().getFinishTask();
		boolean[] receive = GameData.getInstance().getReceiveTask();
		for (int i = 0; i < 8; i++) {
			// 领取
			if (_x > images[2].getWidth() + 10 - 8
					&& _x < images[2].getWidth() + 10 - 8
							+ images[3].getWidth() && _y > 55 + i * 50
					&& _y < 55 + i * 50 + images[3].getHeight()) {
				// Only rows that are finished and not yet claimed react to a press.
				if (finish[i] && !receive[i]) {
					alpha[i] = 155;
					SoundPlayer.playSound(R.raw.button);
				}
			}
		}
	}

	public void ACTION_UP(float _x, float _y) {
		if (_x > 90 && _x < 95 + images[22].getWidth() && _y > 18
				&& _y < 18 + images[22].getHeight()) {
			isHide = true;
		}
		for (int i = 0; i < 8; i++) {
			// 领取
			if (_x > images[2].getWidth() + 10 - 8
					&& _x < images[2].getWidth() + 10 - 8
							+ images[3].getWidth() && _y > 55 + i * 50
					&& _y < 55 + i * 50 + images[3].getHeight()) {
				boolean[] finish = GameData.getInstance().getFinishTask();
				boolean[] receive = GameData.getInstance().getReceiveTask();
				if (finish[i] && !receive[i]) {
					// The returned array is changed in place and then written back. A repeat
					// release on the same row adds nothing, because receive[i] is now true.
					receive[i] = true;
					// Gold is stored as text. A non-numeric value makes parseInt throw
					// NumberFormatException.
					int glod = Integer.parseInt(GameData.getInstance()
							.getmGold());
					// With stored gold "1200", claiming row 2 stores "21200".
					glod += price[i];
					GameData.getInstance().setmGlod(String.valueOf(glod));
					GameData.getInstance().setReceiveTask(receive);
				}
			}

		}
		// Every dimmed element returns to full opacity on any release, wherever the finger lifts.
		for (int i = 0; i < alpha.length; i++) {
			alpha[i] = 255;
		}
	}

	public void ACTION_MOVE(float _x, float _y) {

	}

	public void onSensorChanged(SensorEvent event) {

	}

	public boolean isHide() {
		return isHide;
	}

	public void setIsHide(boolean bo) {
		isHide = bo;
	}

	public void paintSeparate(Canvas g, Paint paint) {
		for (int i = 0; i < 8; i++) {

			// 小窗口
			g.drawBitmap(images[2], 110, 55 + i * 50, paint);
			// Re-read for each row; the flags decide whether the claim or not-claimed image is
			// drawn.
			boolean[] finish = GameData.getInstance().getFinishTask();
			boolean[] receive = GameData.getInstance().getReceiveTask();
			if (finish[i] && !receive[i]) {
				Tools.drawImageAlpha(g, images[3],
						images[2].getWidth() + 10 - 8,
						55 + i * 50, alpha[i], paint);

			} else {
				Tools.drawImageAlpha(g, images[4],
						images[2].getWidth() + 10 - 8,
						55 + i * 50, alpha[i], paint);
			}

			// 奖励
			g.drawBitmap(images[20], 450, 60 + i * 50, paint);

			// Q
			g.drawBitmap(images[21], 500, 80 + i * 50, paint);
			// Shown progress is capped at the row's target. For example, 14 level wins show as 10.
			int num = 0;
			int y = 55 + i * 50;
			if (i == 0) {
				g.drawBitmap(images[5], 122, y + 7, paint);
				g.drawBitmap(images[11], 242, y + 25, paint);
				Tools.drawNum(g, images[19], price[i], 575, 85 + i * 50, 10,
						15, paint);
				// Row 0 tracks a yes/no flag, so its progress shows only 0 or 1.
				if (GameData.getInstance().getTodayChongzhi()) {
					num = 1;
				}
				Tools.drawNum(g, images[19], num, 290, 82 + i * 50, 10, 15, paint);
			}
			if (i == 1) {
				g.drawBitmap(images[5], 122, y + 7, paint);
				g.drawBitmap(images[12], 242, y + 25, paint);
				Tools.drawNum(g, images[19], price[i], 585, 85 + i * 50, 10,
						15, paint);
				if (GameData.getInstance().getTodayChongzhiNum() >= 10) {
					num = 10;
				} else {
					num = GameData.getInstance().getTodayChongzhiNum();
				}
				Tools.drawNum(g, images[19], num, 300, 82 + i * 50, 10, 15, paint);
			}
			if (i == 2) {
				g.drawBitmap(images[5], 122, y + 7, paint);
				g.drawBitmap(images[13], 242, y + 25, paint);
				Tools.drawNum(g, images[19], price[i], 585, 85 + i * 50, 10,
						15, paint);
				if (GameData.getInstance().getTodayChongzhiNum() >= 20) {
					num = 20;
				} else {
					num = GameData.getInstance().getTodayChongzhiNum();
				}
				Tools.drawNum(g, images[19], num, 300, 82 + i * 50, 10, 15, paint);
			}
			if (i == 3) {
				g.drawBitmap(images[6], 122, y + 7, paint);
				g.drawBitmap(images[14], 242, y + 25, paint);
				Tools.drawNum(g, images[19], price[i], 575, 85 + i * 50, 10,
						15, paint);
				if (GameData.getInstance().getWinLevelNum() >= 10) {
					num = 10;
				} else {
					num = GameData.getInstance().getWinLevelNum();
				}
				Tools.drawNum(g, images[19], num, 300, 82 + i * 50, 10, 15, paint);
			}
			if (i == 4) {
				g.drawBitmap(images[7], 122, y + 7, paint);
				g.drawBitmap(images[15], 242, y + 25, paint);
				Tools.drawNum(g, images[19], price[i], 575, 85 + i * 50, 10,
						15, paint);
				if (GameData.getInstance().getHitShotNum() >= 50) {
					num = 50;
				} else {
					num = GameData.getInstance().getHitShotNum();
				}
				Tools.drawNum(g, images[19], num, 300, 82 + i * 50, 10, 15, paint);
			}
			if (i == 5) {
				g.drawBitmap(images[8], 122, y + 7, paint);
				g.drawBitmap(images[16], 242, y + 25, paint);
				Tools.drawNum(g, images[19], price[i], 575, 85 + i * 50, 10,
						15, paint);
				if (GameData.getInstance().getHitEnemyNum() >= 200) {
					num = 200;
				} else {
					num = GameData.getInstance().getHitEnemyNum();
				}
				Tools.drawNum(g, images[19], num, 310, 82 + i * 50, 10, 15, paint);
			}
			if (i == 6) {
				g.drawBitmap(images[9], 122, y + 7, paint);
				g.drawBitmap(images[17], 242, y + 25, paint);
				Tools.drawNum(g, images[19], price[i], 575, 85 + i * 50, 10,
						15, paint);
				if (GameData.getInstance().getUseMedicalBag() >= 3) {
					num = 3;
				} else {
					num = GameData.getInstance().getUseMedicalBag();
				}
				Tools.drawNum(g, images[19], num, 290, 82 + i * 50, 10, 15, paint);
			}
			if (i == 7) {
				g.drawBitmap(images[10], 122, y + 7, paint);
				g.drawBitmap(images[18], 242, y + 25, paint);
				Tools.drawNum(g, images[19], price[i], 575, 85 + i * 50, 10,
						15, paint);
				if (GameData.getInstance().getHostagesNum() >= 50) {
					num = 50;
				} else {
					num = GameData.getInstance().getHostagesNum();
				}
				Tools.drawNum(g, images[19], num, 300, 82 + i * 50, 10, 15, paint);
			}
		}
	}

	/**
	 * Only ever sets flags to true, never clears them. The thresholds match the caps in
	 * paintSeparate, so a row becomes claimable exactly when its progress shows full. Claiming
	 * cannot happen until this runs, since paint and ACTION_UP only read the flags.
	 */
	public void getFinsh() {
		boolean[] finish = GameData.getInstance().getFinishTask();
		if (GameData.getInstance().getTodayChongzhi()) {
			finish[0] = true;
			// Writes the same array back after each change, so the flags set so far are stored
			// even before later checks run.
			GameData.getInstance().setFinishTask(finish);
		}
		if (GameData.getInstance().getTodayChongzhiNum() >= 10) {
			finish[1] = true;
			GameData.getInstance().setFinishTask(finish);
		}
		if (GameData.getInstance().getTodayChongzhiNum() >= 20) {
			finish[2] = true;
			GameData.getInstance().setFinishTask(finish);
		}
		if (GameData.getInstance().getWinLevelNum() >= 10) {
			finish[3] = true;
			GameData.getInstance().setFinishTask(finish);
		}
		if (GameData.getInstance().getHitShotNum() >= 50) {
			finish[4] = true;
			GameData.getInstance().setFinishTask(finish);
		}
		if (GameData.getInstance().getHitEnemyNum() >= 200) {
			finish[5] = true;
			GameData.getInstance().setFinishTask(finish);
		}
		if (GameData.getInstance().getUseMedicalBag() >= 3) {
			finish[6] = true;
			GameData.getInstance().setFinishTask(finish);
		}
		if (GameData.getInstance().getHostagesNum() >= 50) {
			finish[7] = true;
			GameData.getInstance().setFinishTask(finish);
		}
	}

}
