/*
 * SurfaceView that runs the game loop on its own thread. Each frame draws the current Screen, the
 * exit dialog and a GameTitle overlay into an 800x480 offscreen bitmap, then stretches that bitmap
 * to the phone's size. The two-argument constructor points the static v at this view, loads the
 * dialog images, registers for accelerometer events and starts the thread, and the loop keeps
 * running only while v still points here. Touches are rescaled into 800x480 space and passed to
 * the current Screen, to gTitle and, while isExit is set, to the dialog handlers. Those handlers
 * trade 40000 gold for a bundle of items, or save the game and quit.
 */
package com.beltenex.snipe.anzhi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import zy.maker.Screen.GameCover;
import zy.maker.Screen.Screen;
import zy.maker.data.GameData;
import zy.maker.data.PropsData;
import zy.maker.data.SoundPlayer;
import zy.maker.ui.GameTitle;

public class MainView extends SurfaceView implements Runnable,
		SensorEventListener {

	/**
	 * Set to the most recently built view; run stops once another view replaces it, and the dialog
	 * code calls gTitle through it.
	 */
	public static MainView v;

	private SensorManager mSensorMgr = null;
	Sensor mSensor = null;

	public GameTitle gTitle;
	// 区分推荐商品
	public int recommend_id;

	/**
	 * Sw/Sh hold the phone's pixel size and Iw/Ih the fixed 800x480 drawing size; run and
	 * onTouchEvent convert between the two.
	 */
	public int Sw;
	public int Sh;
	public int Iw;
	public int Ih;

	SurfaceHolder holder;
	public boolean isExit;
	public Screen mCurrentScreen;
	Paint paint;

	Bitmap image;
	Canvas canvas;
	Bitmap[] images;
	/**
	 * Per-button alpha, 155 while pressed and 255 otherwise: index 0 is buy, 1 exit, 2 close and 4
	 * the reward notice's confirm button.
	 */
	int[] alpha;
	int title_id;
	/**
	 * True while the reward notice is shown inside the exit dialog; it decides which buttons the
	 * two dialog touch handlers respond to.
	 */
	boolean title;
	public int performTime;

	public boolean pause;
	public boolean firstEnter;

	public MainView(Context c) {
		super(c);
	}

	public MainView(Context c, AttributeSet attrs) {
		super(c, attrs);
		v = this;

		Sw = Main.context.phoneWidth;
		Sh = Main.context.phoneHeight;
		Iw = 800;
		Ih = 480;

		//兑换码所用
		title_id = 0;
		title = false;
		images = new Bitmap[20];
		// Only slots 0 to 17 are filled; slots 18 and 19 stay null.
		for (int i = 0; i < images.length; i++) {
			images[0] = Tools.CreateImageL("exit_bg.zy");
			images[1] = Tools.CreateImageL("exit_btn_buy.zy");
			images[2] = Tools.CreateImageL("exit_btn_exit.zy");
			images[3] = Tools.CreateImageL("ui_close.zy");
			images[4] = Tools.CreateImageL("we_3niu.zy");
			images[5] = Tools.CreateImageL("we_baleite.zy");
			images[6] = Tools.CreateImageL("we_2niu.zy");
			images[7] = Tools.CreateImageL("we_zuiniu.zy");
			images[8] = Tools.CreateImageL("money15.zy");
			images[9] = Tools.CreateImageL("money20.zy");
			images[10] = Tools.CreateImageL("money25.zy");
			images[11] = Tools.CreateImageL("money30.zy");
			images[12] = Tools.CreateImageL("ex_dan.zy");
			images[13] = Tools.CreateImageL("gameui_yaobao.zy");
			images[14] = Tools.CreateImageL("ui_queding.zy");
			images[15] = Tools.CreateImageL("ui_allk.zy");
			images[16] = Tools.CreateImageL("ui_tishi.zy");
			images[17] = Tools.CreateImageL("ar_zj.zy");
			
		}
		isExit = false;
		holder = getHolder();
		paint = new Paint();
		// All game drawing goes into this bitmap through canvas, so screens always work in 800x480
		// coordinates whatever the device size.
		image = Bitmap.createBitmap(Iw, Ih,
				Bitmap.Config.ARGB_8888);
		canvas = new Canvas();
		canvas.setBitmap(image);

		alpha = new int[5];
		for (int i = 0; i < alpha.length; i++) {
			alpha[i] = 255;
		}
		
		performTime = 0;
		pause = false;
		firstEnter = true;

		mSensorMgr = (SensorManager) c
				.getSystemService(Context.SENSOR_SERVICE);
		mSensor = mSensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (mSensorMgr == null) {
			Log.e("TAG", "deveice not support SensorManager");
		}

		// Accelerometer events arrive at game rate and onSensorChanged hands each one to the
		// current Screen.
		mSensorMgr.registerListener(this, mSensor,
				SensorManager.SENSOR_DELAY_GAME);

		// The game starts on a Loader wrapping GameCover; switchScreen replaces the screen later.
		mCurrentScreen = new Loader(new GameCover());
		gTitle = new GameTitle();

		new Thread(this).start();
	}

	public MainView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	
	public void switchScreen(Screen _screen) {
		mCurrentScreen = _screen;
	}

	@Override
	public void run() {
		// Ends once a new MainView took this one's place; waits while the activity is paused.
		while (v == this) {
			// While paused, each pass sleeps 50 ms but still locks and posts the surface, which
			// keeps showing the last frame drawn.
			if (pause) {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
				}
			}
			long st = System.currentTimeMillis();
			Canvas Sysg = null;
			try {
				Sysg = holder.lockCanvas(null);
				synchronized (holder) {
					// 抗锯齿处理
					canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
							Paint.ANTI_ALIAS_FLAG
									| Paint.FILTER_BITMAP_FLAG));
					// Drawing order sets layering: screen first, exit dialog over it, gTitle on
					// top. Updates run after drawing, so their changes appear in the next frame.
					if (!pause) {
						mCurrentScreen.paint(canvas, paint);
						exit(canvas, paint);
						gTitle.paint(canvas,paint);
						
						mCurrentScreen.update();
						gTitle.update();

					}

					if (Sysg != null) {
						// 抗锯齿处理
						Sysg.setDrawFilter(new PaintFlagsDrawFilter(0,
								Paint.ANTI_ALIAS_FLAG
										| Paint.FILTER_BITMAP_FLAG));
						// Scales the whole frame to the surface; on a 1280x720 phone, for example,
						// x grows by 1.6 and y by 1.5.
						Sysg.drawBitmap(image, new Rect(0, 0, Iw,
								Ih), new Rect(0, 0, Sw,
								Sh), paint);
					}
				}
			} finally {
				if (Sysg != null)
					holder.unlockCanvasAndPost(Sysg);
			}

			long et = System.currentTimeMillis();
			// Time from just before the lock to just after the post, including any pause sleep.
			performTime = (int) (et - st);

		}
	}

	/**
	 * Draws only while isExit is set: a black layer at alpha 155, the dialog centred near
	 * (390,198), its three buttons at their current alpha and, when title is set, the reward
	 * notice listing the items granted.
	 */
	public void exit(Canvas canvas, Paint paint) {
		if (isExit) {
			paint.setColor(Color.BLACK);
			paint.setAlpha(155);
			canvas.drawRect(0, 0, 800, 480, paint);
			paint.setAlpha(255);
			canvas.drawBitmap(images[0],
					390 - (images[0].getWidth() / 2),
					198 - (images[0].getHeight() / 2), paint);
			Tools.drawImageAlpha(canvas, images[1], 376, 358, alpha[0], paint);
			Tools.drawImageAlpha(canvas, images[2], 173, 353, alpha[1], paint);
			Tools.drawImageAlpha(canvas, images[3], 580, 20, alpha[2], paint);

			// 兑换码所用
			if (title) {
				
				canvas.drawBitmap(images[16],239,124,paint);
				paint.setTextSize(30);
				paint.setColor(Color.WHITE);
				canvas.drawText("恭喜玩家获得", 305, 180, paint);
				Tools.DrawImage(canvas, images[17], 290, 246, 0, 0,
						images[17].getWidth(),images[17].getHeight(), 0.3f, 0.3f, 0, false, paint);
				canvas.drawText("x 1", 330, 270, paint);	
				canvas.drawBitmap(images[13], 405,243, paint);
				canvas.drawText("x 10", 440, 270, paint);
				canvas.drawBitmap(images[12], 405,189, paint);
				canvas.drawText("x 100", 440, 223, paint);
				canvas.drawBitmap(images[15], 280,193, paint);
				canvas.drawText("x 10", 320, 223, paint);
				Tools.drawImageAlpha(canvas, images[14], 330, 275, alpha[4], paint);
		
			}
			
		}
	}

	public int getPerformTime() {
		return performTime;
	}

	/**
	 * Acts only while gTitle.isHide is true. The alphas are reset first, so every pressed button
	 * returns to normal whatever the release hits. Close clears isExit; with the notice up only
	 * confirm responds, otherwise buy and exit are checked.
	 */
	public void exitActionUp(float _x, float _y) {
		for (int i = 0; i < alpha.length; i++) {
			alpha[i] = 255;
		}

		if (gTitle.isHide) {
			if (_x > 580 && _x < images[3].getWidth() + 580 && _y > 20
					&& _y < images[3].getHeight() + 20) {
				isExit = false;
			}
			
			//兑换激活码所用
			if(title){
				if (_x > 330 && _x < images[14].getWidth() + 330 && _y > 280
						&& _y < images[14].getHeight() + 280) {
						title = false;
						}
				
			} else{
			if (_x > 380 && _x < images[1].getWidth() + 380 && _y > 350
					&& _y < images[1].getHeight() + 350) {
				// Gold is stored as a string: 45000 leaves 5000 and shows the notice, while 39999
				// opens the MM title instead.
				int glod = Integer.parseInt(GameData.getInstance().getmGold());
				if (glod >= 40000) {
					glod-=40000;
					GameData.getInstance().setmGlod(glod + "");
					title = true;

					// Grants 10 blood bags, 100 rounds for the current weapon and 10 on
					// AllKillNum, marks armor 3 owned, sets its loss from element 1 of its armor
					// data, and equips it.
					GameData.getInstance().setmBloodBag(GameData.getInstance().getmBloodBag()+10);
						int bullet[]=GameData.getInstance().getAmuntiton();
						bullet[GameData.getInstance().getWeaponID()]+=100;
						GameData.getInstance().setAmunition(bullet);
				
						GameData.getInstance().AllKillNum += 10;
						int ownArmor[]=GameData.getInstance().getmOwnArmor();
						int lossData[]=GameData.getInstance().getmarmorLoss();
						float armorData[]=PropsData.getInstance().getArmorData(3);
						ownArmor[3]=1;
						lossData[3]=(int)armorData[1];
						GameData.getInstance().setmarmorLoss(lossData);
						GameData.getInstance().setArmorID(3);
					
				}else{
					v.gTitle.whichTitle(GameTitle.MM);
					v.gTitle.moneyNotEnouthEnterMM();
					v.gTitle.setIsShow();
					
				}
			}
				// Saving happens before System.exit, since the process ends immediately after.
				if (_x > 185 && _x < images[2].getWidth() + 185 && _y > 350
						&& _y < images[2].getHeight() + 350) {

					GameData.getInstance().saveData();
					System.exit(0);
				}
			}

			
			
		}
	}

	/**
	 * Dims the button under a press to alpha 155. With the notice up only confirm reacts and also
	 * plays the button sound, and unlike the release handler this does not check gTitle.isHide.
	 */
	public void exitActionDown(float _x, float _y) {
		if(title){
			if (_x > 330 && _x < images[14].getWidth() + 330 && _y > 280
					&& _y < images[14].getHeight() + 280) {
				alpha[4] = 155;
				SoundPlayer.playSound(R.raw.button);
				
			}
		}else{

		if (_x > 580 && _x < images[3].getWidth() + 580 && _y > 20
				&& _y < images[3].getHeight() + 20) {
			alpha[2] = 155;
		}
		
		if (_x > 380 && _x < images[1].getWidth() + 380 && _y > 350
				&& _y < images[1].getHeight() + 350) {
			alpha[0] = 155;
		}
		if (_x > 185 && _x < images[2].getWidth() + 185 && _y > 350
				&& _y < images[2].getHeight() + 350) {

			alpha[1] = 155;
		}

		}

	}

	@Override
	public boolean onTouchEvent(final MotionEvent e) {
		float _x1 = 0, _y1 = 0;
		int num = e.getPointerCount();
		// Maps screen points to 800x480 space; x 640 on a 1280-wide screen becomes 400.
		float _x = (e.getX(0) * Iw) / Sw;
		float _y = (e.getY(0) * Ih) / Sh;
		// The second pointer, when present, drives pointer-down and pointer-up events, while a
		// move passes both points.
		if (num > 1) {
			_x1 = (e.getX(1) * Iw) / Sw;
			_y1 = (e.getY(1) * Ih) / Sh;
		}

		try {
			switch (e.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				mCurrentScreen.ACTION_DOWN(_x, _y);

				gTitle.ACTION_DOWN(_x, _y);

				// The exit dialog sees a press only after the screen and gTitle have handled it.
				if (isExit) {
					exitActionDown(_x, _y);
				}
				
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				mCurrentScreen.ACTION_DOWN(_x1, _y1);
				gTitle.ACTION_DOWN(_x1, _y1);
				break;
			case MotionEvent.ACTION_POINTER_UP:
				mCurrentScreen.ACTION_UP(_x1, _y1);
				gTitle.ACTION_UP(_x1, _y1);
				break;
			case MotionEvent.ACTION_MOVE:
				mCurrentScreen.ACTION_MOVE(_x, _y, _x1, _y1);

				gTitle.ACTION_MOVE(_x, _y, _x1, _y1);
				break;
			case MotionEvent.ACTION_UP:
				mCurrentScreen.ACTION_UP(_x, _y);

				gTitle.ACTION_UP(_x, _y);
				
				if (isExit) {
					exitActionUp(_x, _y);
				}
				break;

			}

		} catch (Exception e1) {

		}
		// Exceptions from any handler are swallowed and every event is reported as consumed.
		return true;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		mCurrentScreen.onSensorChanged(event);

	}
	
}
