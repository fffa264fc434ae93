/*
 * Draws the pause overlay over a map bitmap and handles its taps. ACTION_DOWN only dims a pressed
 * button. ACTION_UP restores both alphas, then tests each region on its own. Continue clears
 * GameScreen's pause flags, back sets the round's closing flag and restarts the music, and the two
 * switches change GameData's settings at once. initialize must run before paint or any touch, and
 * setBitmap must supply the background before paint.
 */
package zy.maker.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.beltenex.snipe.anzhi.Main;
import com.beltenex.snipe.anzhi.R;
import com.beltenex.snipe.anzhi.Tools;

import zy.maker.Screen.GameScreen;
import zy.maker.data.GameData;
import zy.maker.data.SoundPlayer;

/**
 * Pause menu of a round, drawn by GameScreen while isPause: continue, back to the warehouse, and
 * the gravity-sensor and sound switches of GameCover's settings page. Its buttons stay inside
 * x 90..690, y 70..410, away from the HUD zones that get the same tap.
 */
public class GamePause {

	Bitmap[] images;
	Bitmap background;// 地图, 作为背景
	int alpha[];// 0 继续, 1 返回
	int select1;// 重力感应 0 开 1 关
	int select2;// 声音 0 开 1 关
	boolean alreadyInitialize;

	public GamePause() {
		alpha = new int[2];
		for (int i = 0; i < alpha.length; i++) {
			alpha[i] = 255;
		}
		alreadyInitialize = false;
	}

	public void initialize() {
		images = new Bitmap[5];
		images[0] = Tools.CreateImageL("pause_shezhi.zy");// 设置框
		images[1] = Tools.CreateImageL("pause_xz.zy");// 开关
		images[2] = Tools.CreateImageL("pause_yuan.zy");// 开关圆点
		images[3] = Tools.CreateImageL("result_goon.zy");// 继续
		images[4] = Tools.CreateImageL("result_back.zy");// 返回
		// The switches start from the saved settings each time the menu is initialised.
		select1 = GameData.getInstance().getGravitySensor() ? 0 : 1;
		select2 = GameData.getInstance().getIsSoundOpen() ? 0 : 1;
		alreadyInitialize = true;
	}

	public void destory() {
		if (!alreadyInitialize)
			return;
		for (int i = 0; i < images.length; i++) {
			images[i] = null;
		}
		images = null;
		background = null;
		alreadyInitialize = false;
	}

	/**
	 * Only the reference is kept; destory drops it.
	 */
	public void setBitmap(Bitmap _bm) {
		background = _bm;
	}

	public void paint(Canvas g, Paint paint) {
		// The map is drawn at alpha 215, then a black rectangle at 155 dims it further, and alpha
		// goes back to 255 before the menu art.
		paint.setAlpha(215);
		g.drawBitmap(background, 0, 0, paint);
		paint.setColor(Color.BLACK);
		paint.setAlpha(155);
		g.drawRect(0, 0, 800, 480, paint);
		paint.setAlpha(255);
		g.drawBitmap(images[0], 171, 117, paint);
		paint.setColor(Color.WHITE);
		paint.setTextSize(22);
		g.drawText("重力感应", 260, 237, paint);
		g.drawText("声音", 260, 297, paint);
		g.drawBitmap(images[1], 420, 210, paint);
		g.drawBitmap(images[1], 420, 270, paint);
		// The knob sits at x 424 when a setting is on (0) and at 477 when it is off (1).
		g.drawBitmap(images[2], 424 + (select1 * 53), 211, paint);
		g.drawBitmap(images[2], 424 + (select2 * 53), 271, paint);
		// Continue ends at x 390 and back starts at 410, which leaves a 20-pixel gap centred on x
		// 400.
		Tools.drawImageAlpha(g, images[3], 390 - images[3].getWidth(), 340, alpha[0], paint);
		Tools.drawImageAlpha(g, images[4], 410, 340, alpha[1], paint);
	}

	public void ACTION_DOWN(float _x, float _y) {
		if (_x > 390 - images[3].getWidth() && _x < 390 && _y > 340
				&& _y < 340 + images[3].getHeight()) {
			alpha[0] = 155;
			SoundPlayer.playSound(R.raw.button);
		}
		if (_x > 410 && _x < 410 + images[4].getWidth() && _y > 340
				&& _y < 340 + images[4].getHeight()) {
			alpha[1] = 155;
			SoundPlayer.playSound(R.raw.button);
		}
	}

	public void ACTION_UP(float _x, float _y) {
		GameScreen gs = GameScreen.gs;
		// Alphas are restored before the tests, so a release anywhere undims both buttons.
		for (int i = 0; i < alpha.length; i++) {
			alpha[i] = 255;
		}
		// 继续
		if (_x > 390 - images[3].getWidth() && _x < 390 && _y > 340
				&& _y < 340 + images[3].getHeight()) {
			gs.isPause = false;
			gs.gamePause = false;
		}
		// 返回仓库, 回合已结束时不处理
		if (_x > 410 && _x < 410 + images[4].getWidth() && _y > 340
				&& _y < 340 + images[4].getHeight()) {
			// The tap is ignored once the round is closing or over, or once its timer is null, so
			// a second tap cannot repeat the exit.
			if (gs.isClose || gs.isCloseThree || gs.gameOver || gs.timer == null)
				return;
			gs.isCloseThree = true;
			SoundPlayer.stopMusic();
			if (GameData.getInstance().getIsSoundOpen())
				SoundPlayer.startMusic(Main.context, 0);
			// Leaving also drops the contend entry and resets its score string to "0".
			GameData.getInstance().enterContend = false;
			GameData.getInstance().zbScore = "0";
		}
		// 重力感应开关
		if (_x > 420 && _x < 420 + images[1].getWidth() && _y > 210
				&& _y < 210 + images[1].getHeight()) {
			// 1 - select1 flips between 0 and 1, and a select1 of 0 stores true.
			select1 = 1 - select1;
			GameData.getInstance().setGravitySensor(select1 == 0);
		}
		// 声音开关
		if (_x > 420 && _x < 420 + images[1].getWidth() && _y > 270
				&& _y < 270 + images[1].getHeight()) {
			// The toggle follows the saved setting rather than select2. Turning sound off closes
			// the sounds and stops the music; turning it on reloads the sounds with initSound
			// before starting music 1.
			if (GameData.getInstance().getIsSoundOpen()) {
				select2 = 1;
				SoundPlayer.closeSound();
				SoundPlayer.stopMusic();
				GameData.getInstance().setIsSoundOpen(false);
			} else {
				select2 = 0;
				SoundPlayer.initSound(Main.context);
				GameData.getInstance().setIsSoundOpen(true);
				SoundPlayer.startMusic(Main.context, 1);
			}
		}
	}

	public void ACTION_MOVE(float _x, float _y, float _x1, float _y1) {
	}
}
