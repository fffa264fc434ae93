package zy.maker.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.beltenex.snipe.anzhi.MainView;
import com.beltenex.snipe.anzhi.R;
import com.beltenex.snipe.anzhi.Tools;

import java.util.Random;

import zy.maker.data.GameData;
import zy.maker.data.SoundPlayer;

/**
 * Prize wheel opened from the warehouse's 抽奖 tab. A spin is free while GameData.FreeChouJiang
 * is above 0 or the luckDraw countdown is at zero; a spin uses that up and starts the countdown.
 * The prize is drawn, granted and saved on the tap, then the wheel turns in update() and stops on
 * it before the "恭喜您获得" dialog shows it.
 */
public class LuckDraw {

	// Countdown after a free spin, in seconds: 4 hours.
	final static int WAIT = 4 * 3600;
	// Wheel segments clockwise from the top. Kind: 0 gold, 1 rounds for the weapon in use,
	// 2 blood bags, 3 all-kill uses, 4 points.
	final static int[] kind = { 0, 1, 2, 4, 0, 3, 1, 4 };
	/**
	 * Paired by segment with kind; segment 4, for example, gives 5000 gold.
	 */
	final static int[] num = { 2000, 20, 1, 50, 5000, 1, 10, 100 };
	// Wall clock of the last countdown tick, kept across warehouses; readData covers the time
	// the app was closed.
	static long lastTick;

	Bitmap[] images;
	boolean isHide;
	int alpha[];
	boolean alreadyInitalize;
	Random random = new Random();
	float angle;
	float from, turn;
	int spinTime;
	boolean spinning;
	int prize;
	boolean title;

	public LuckDraw() {
		alpha = new int[] { 255, 255, 255 };
		isHide = true;
		// Brings the countdown up to date as soon as the wheel is created.
		tick();
	}

	public void initialize() {
		images = new Bitmap[14];
		images[0] = Tools.CreateImageL("ui_bg.zy");
		images[1] = Tools.CreateImageL("ui_bg1.zy");
		images[2] = Tools.CreateImageL("Warehouse_cj.zy"); // 抽奖
		images[3] = Tools.CreateImageL("ui_close.zy");
		images[4] = Tools.CreateImageL("luck_pan.zy"); // 转盘
		images[5] = Tools.CreateImageL("luck_zhen.zy"); // 指针
		images[6] = Tools.CreateImageL("luck_go.zy"); // 抽奖按钮
		images[7] = Tools.CreateImageL("ui_tishi.zy");
		images[8] = Tools.CreateImageL("ui_queding.zy");
		// Prize icons, indexed 9 + kind.
		images[9] = Tools.CreateImageL("eve_q.zy");
		images[10] = Tools.CreateImageL("ex_dan.zy");
		images[11] = Tools.CreateImageL("gameui_yaobao.zy");
		images[12] = Tools.CreateImageL("ui_allk.zy");
		images[13] = Tools.CreateImageL("ui_jf.zy");
		tick();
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

		// 转盘, centred at (300,265), with the prizes on it
		g.save();
		g.rotate(angle, 300, 265);
		g.drawBitmap(images[4], 300 - images[4].getWidth() / 2, 265 - images[4].getHeight() / 2, paint);
		paint.setTextSize(18);
		for (int i = 0; i < kind.length; i++) {
			Bitmap b = images[9 + kind[i]];
			// Radius 100 around (300,265). Screen y grows downward, hence the minus cos; segment 2
			// lands at (400,265).
			float x = 300 + 100 * (float) Math.sin(Math.toRadians(i * 45));
			float y = 265 - 100 * (float) Math.cos(Math.toRadians(i * 45));
			g.drawBitmap(b, x - b.getWidth() / 2, y - b.getHeight() / 2, paint);
			g.drawText("" + num[i], x - b.getWidth() / 2, y + b.getHeight() / 2 + 18, paint);
		}
		g.restore();
		// Drawn after restore, so the pointer stays fixed at the top while the wheel turns.
		g.drawBitmap(images[5], 300 - images[5].getWidth() / 2, 95, paint);

		Tools.drawImageAlpha(g, images[6], 520, 230, alpha[1], paint);
		paint.setTextSize(20);
		if (isFree()) {
			g.drawText("免费抽奖一次", 540, 330, paint);
		} else {
			GameData gd = GameData.getInstance();
			g.drawText("免费倒计时 " + String.format("%02d:%02d:%02d", gd.getLuckDrawHour(),
					gd.getLuckDrawMinute(), gd.getLuckDrawSeconds()), 510, 330, paint);
		}

		if (title) {
			paint.setColor(Color.BLACK);
			paint.setAlpha(155);
			g.drawRect(0, 0, 800, 480, paint);
			paint.setAlpha(255);
			g.drawBitmap(images[7], 251, 135, paint);
			paint.setColor(Color.WHITE);
			paint.setTextSize(30);
			g.drawText("恭喜您获得", 328, 195, paint);
			paint.setTextSize(25);
			g.drawBitmap(images[9 + kind[prize]], 340, 233, paint);
			g.drawText("x " + num[prize], 375, 253, paint);
			Tools.drawImageAlpha(g, images[8], 337, 290, alpha[2], paint);
		}
	}

	public void update() {
		tick();
		if (spinning) {
			// Eases out over 4 s, so the wheel slows and stops on the prize.
			spinTime += MainView.v.performTime;
			float f = Math.min(1, spinTime / 4000f);
			// Ease-out curve: at f = 0.5 three quarters of the turn is done, and at f = 1 all of
			// it.
			angle = from + turn * (1 - (1 - f) * (1 - f));
			if (f >= 1) {
				spinning = false;
				title = true;
			}
		}
	}

	public void ACTION_DOWN(float _x, float _y) {
		if (title) {
			if (hit(images[8], 337, 290, _x, _y)) {
				alpha[2] = 155;
				SoundPlayer.playSound(R.raw.button);
			}
			return;
		}
		if (hit(images[3], 90, 18, _x, _y)) {
			alpha[0] = 155;
			SoundPlayer.playSound(R.raw.button);
		}
		// Presses on the spin button do nothing while the wheel turns.
		if (hit(images[6], 520, 230, _x, _y) && !spinning) {
			alpha[1] = 155;
			SoundPlayer.playSound(R.raw.button);
		}
	}

	public void ACTION_UP(float _x, float _y) {
		if (title) {
			if (hit(images[8], 337, 290, _x, _y)) {
				title = false;
			}
		} else {
			if (hit(images[3], 90, 18, _x, _y)) {
				isHide = true;
			}
			// isFree is checked again on release, so a spin never starts without a free use.
			if (hit(images[6], 520, 230, _x, _y) && !spinning && isFree()) {
				spin();
			}
		}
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

	static boolean hit(Bitmap b, int x, int y, float _x, float _y) {
		// The bounds are strict, so a tap exactly on an edge misses.
		return _x > x && _x < x + b.getWidth() && _y > y && _y < y + b.getHeight();
	}

	boolean isFree() {
		GameData gd = GameData.getInstance();
		// The sum is zero only when all three parts are zero, since tick and spin store only
		// non-negative parts.
		return gd.FreeChouJiang > 0 || gd.getLuckDrawHour() + gd.getLuckDrawMinute() + gd.getLuckDrawSeconds() == 0;
	}

	/**
	 * Uses up the free spin, starts the countdown, grants and saves the drawn prize and sets the
	 * wheel turning towards it.
	 */
	void spin() {
		GameData gd = GameData.getInstance();
		if (gd.FreeChouJiang > 0)
			gd.FreeChouJiang--;
		// Restarting the clock here makes the new countdown run from now, not from an older tick.
		lastTick = System.currentTimeMillis();
		setLeft(WAIT);
		// Every one of the eight segments is equally likely.
		prize = random.nextInt(kind.length);
		grant(kind[prize], num[prize]);
		gd.saveData();
		// Segment i is at i*45 degrees clockwise from the pointer; five turns, then stop on it.
		from = angle % 360;
		// Example: angle 1900 gives from 100; prize 2 targets 270, so turn is 1800 + 170 = 1970.
		// The angle ends at 2070, which is 270 mod 360, and that puts segment 2 under the pointer.
		turn = 5 * 360 + ((360 - prize * 45) - from + 360) % 360;
		spinTime = 0;
		spinning = true;
	}

	/**
	 * Adds n of a prize kind to GameData; Exchange grants its goods the same way.
	 */
	static void grant(int k, int n) {
		GameData gd = GameData.getInstance();
		if (k == 0) {
			// Gold is stored as a string, so it is parsed, added to and stored back.
			gd.setmGlod(String.valueOf(Integer.parseInt(gd.getmGold()) + n));
		} else if (k == 1) {
			int[] dan = gd.getAmuntiton();
			// Rounds go to the weapon in use.
			dan[gd.getWeaponID()] += n;
			gd.setAmunition(dan);
		} else if (k == 2) {
			gd.setmBloodBag(gd.getmBloodBag() + n);
		} else if (k == 3) {
			gd.AllKillNum += n;
		} else {
			gd.setmIntegral(gd.getmIntegral() + n);
		}
	}

	/**
	 * Takes the whole seconds passed on the wall clock off the countdown.
	 */
	public static void tick() {
		long now = System.currentTimeMillis();
		// The first call only starts the clock.
		if (lastTick == 0)
			lastTick = now;
		int sec = (int) ((now - lastTick) / 1000);
		if (sec <= 0)
			return;
		// Only whole seconds are taken; after 2500 ms, 2 s count and 500 ms carry to the next
		// tick.
		lastTick += sec * 1000L;
		GameData gd = GameData.getInstance();
		// Example: 01:00:05 left and 10 s passed gives 3595, stored as 00:59:55.
		int left = gd.getLuckDrawHour() * 3600 + gd.getLuckDrawMinute() * 60 + gd.getLuckDrawSeconds() - sec;
		setLeft(Math.max(0, left));
	}

	/**
	 * Splits seconds into parts: 14400 gives 4:00:00 and 3725 gives 1:02:05.
	 */
	static void setLeft(int left) {
		GameData gd = GameData.getInstance();
		gd.setLuckDrawHour(left / 3600);
		gd.setLuckDrawMinute(left / 60 % 60);
		gd.setLuckDrawSeconds(left % 60);
	}
}
