/*
 * Draws the exchange panel and turns taps into trades. Touch handling is split: ACTION_DOWN only
 * dims a button and plays the click, and ACTION_UP acts, then sets every alpha back to 255. While
 * title is 0 or more, a dialog covers the panel and only its confirm button responds. initialize
 * must run before paint or any touch, because they read images; a second destory call returns at
 * once.
 */
package zy.maker.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.beltenex.snipe.anzhi.R;
import com.beltenex.snipe.anzhi.Tools;

import zy.maker.data.GameData;
import zy.maker.data.SoundPlayer;

/**
 * Points exchange opened from the warehouse's 兑换 tab: shows GameData's points (积分) and trades
 * them for rounds of the weapon in use, blood bags and all-kill uses.
 */
public class Exchange {

	// Goods by row, as LuckDraw.grant kinds: 1 rounds, 2 blood bags, 3 all-kill uses.
	final static int[] kind = { 1, 2, 3 };
	/**
	 * num and price follow the rows: row 0 gives 20 rounds for 50 points, row 1 gives one blood
	 * bag for 50, and row 2 gives one all-kill use for 100.
	 */
	final static int[] num = { 20, 1, 1 };
	final static int[] price = { 50, 50, 100 };

	Bitmap[] images;
	boolean isHide;
	/**
	 * Button alphas: 0 is close, 1..3 are the rows' trade buttons and 4 is the dialog's confirm;
	 * each is 155 while pressed and 255 otherwise.
	 */
	int alpha[];
	boolean alreadyInitalize;
	// -1 no dialog, 0..2 the good just traded, 3 积分不足
	int title = -1;

	public Exchange() {
		alpha = new int[] { 255, 255, 255, 255, 255 };
		isHide = true;
	}

	public void initialize() {
		images = new Bitmap[12];
		images[0] = Tools.CreateImageL("ui_bg.zy");
		images[1] = Tools.CreateImageL("ui_bg1.zy");
		images[2] = Tools.CreateImageL("Warehouse_dh.zy"); // 兑换
		images[3] = Tools.CreateImageL("ui_close.zy");
		images[4] = Tools.CreateImageL("ui_jf.zy"); // 积分
		images[5] = Tools.CreateImageL("ex_num.zy");
		// Goods icons, indexed 5 + kind.
		images[6] = Tools.CreateImageL("ex_dan.zy");
		images[7] = Tools.CreateImageL("ex_yiliao.zy");
		images[8] = Tools.CreateImageL("ui_allk.zy");
		images[9] = Tools.CreateImageL("lb_duihuan.zy"); // 兑换按钮
		images[10] = Tools.CreateImageL("ui_tishi.zy");
		images[11] = Tools.CreateImageL("ui_queding.zy");
		alreadyInitalize = true;
	}

	public void destory() {
		if (!alreadyInitalize)
			return;
		for (int i = 0; i < images.length; i++) {
			images[i] = null;
		}
		images = null;
		alreadyInitalize = false;
	}

	public void paint(Canvas g, Paint paint) {
		paint.setColor(Color.WHITE);
		g.drawBitmap(images[0], 0, 0, paint);
		g.drawBitmap(images[1], 0, 0, paint);
		g.drawBitmap(images[2], 400 - images[2].getWidth() / 2, 18, paint);
		Tools.drawImageAlpha(g, images[3], 90, 18, alpha[0], paint);

		// 我的积分
		g.drawBitmap(images[4], 560, 65, paint);
		Tools.drawNum(g, images[5], GameData.getInstance().getmIntegral(), 700, 72, 10, 15, paint);

		paint.setTextSize(25);
		for (int i = 0; i < kind.length; i++) {
			// Row i sits at y = 120 + 100*i (row 2 at 320), and the touch handlers hit-test the
			// same y.
			int y = 120 + i * 100;
			g.drawBitmap(images[5 + kind[i]], 180, y, paint);
			g.drawText("x " + num[i], 250, y + 30, paint);
			g.drawBitmap(images[4], 380, y + 5, paint);
			Tools.drawNum(g, images[5], price[i], 480, y + 12, 10, 15, paint);
			Tools.drawImageAlpha(g, images[9], 540, y, alpha[1 + i], paint);
		}

		// Read once: a tap on the main thread can close the dialog while this frame is drawn.
		int t = title;
		if (t >= 0) {
			paint.setColor(Color.BLACK);
			paint.setAlpha(155);
			g.drawRect(0, 0, 800, 480, paint);
			paint.setAlpha(255);
			g.drawBitmap(images[10], 251, 135, paint);
			paint.setColor(Color.WHITE);
			paint.setTextSize(30);
			if (t < 3) {
				g.drawText("恭喜您获得", 328, 195, paint);
				paint.setTextSize(25);
				g.drawBitmap(images[5 + kind[t]], 340, 233, paint);
				g.drawText("x " + num[t], 375, 253, paint);
			} else {
				g.drawText("积分不足", 340, 225, paint);
			}
			Tools.drawImageAlpha(g, images[11], 337, 290, alpha[4], paint);
		}
	}

	public void update() {
	}

	public void ACTION_DOWN(float _x, float _y) {
		// While the dialog is up, the panel's own buttons take no touches.
		if (title >= 0) {
			if (LuckDraw.hit(images[11], 337, 290, _x, _y)) {
				alpha[4] = 155;
				SoundPlayer.playSound(R.raw.button);
			}
			return;
		}
		if (LuckDraw.hit(images[3], 90, 18, _x, _y)) {
			alpha[0] = 155;
			SoundPlayer.playSound(R.raw.button);
		}
		for (int i = 0; i < kind.length; i++) {
			if (LuckDraw.hit(images[9], 540, 120 + i * 100, _x, _y)) {
				alpha[1 + i] = 155;
				SoundPlayer.playSound(R.raw.button);
			}
		}
	}

	public void ACTION_UP(float _x, float _y) {
		if (title >= 0) {
			if (LuckDraw.hit(images[11], 337, 290, _x, _y)) {
				title = -1;
			}
		} else {
			if (LuckDraw.hit(images[3], 90, 18, _x, _y)) {
				isHide = true;
			}
			for (int i = 0; i < kind.length; i++) {
				if (LuckDraw.hit(images[9], 540, 120 + i * 100, _x, _y)) {
					trade(i);
				}
			}
		}
		// This runs after every release, hit or not, so a press dragged off a button is still
		// undimmed.
		for (int i = 0; i < alpha.length; i++) {
			alpha[i] = 255;
		}
	}

	public boolean isHide() {
		return isHide;
	}

	public void setIsHide(boolean b) {
		isHide = b;
	}

	/**
	 * Checks the points first; if they are short, it shows 积分不足 and takes nothing. Example: 120
	 * points on row 2 (price 100) leave 20 and add one all-kill use, while 40 points on row 0
	 * (price 50) show 积分不足.
	 */
	void trade(int i) {
		GameData gd = GameData.getInstance();
		if (gd.getmIntegral() < price[i]) {
			title = 3;
			return;
		}
		gd.setmIntegral(gd.getmIntegral() - price[i]);
		LuckDraw.grant(kind[i], num[i]);
		// The trade is saved before the dialog shows it.
		gd.saveData();
		title = i;
	}
}
