package com.beltenex.snipe.anzhi;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.zaltenix.Pay.InitCallback;
import com.zaltenix.Pay.zaltenixPay;

import java.util.HashMap;
import java.util.UUID;

import zy.maker.Screen.GameCover;
import zy.maker.Screen.GameWareHouse;
import zy.maker.data.GameData;
import zy.maker.data.SoundPlayer;

/**
 * The game's activity: sets up the saved data, sound, billing and MainView with the two input
 * boxes, and passes the messages other threads send to the main thread.
 */
public class Main extends Activity {
	public static Main context;
	public static SharedPreferences mSettings;
	public static SharedPreferences.Editor editor;
	public static EditText text1, text2, text3;
	public static EditText jiohuoma, zhanghao;

	// 其他线程发来的消息在主线程处理
	public Handler mHandler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				GameWareHouse.wh.enterName();
				break;
			case 2:
				Tools.showToast("注册成功");
				break;
			case 3:
				Tools.showToast("网络连接失败或连接超时");
				break;
			case 5:
				Tools.showToast("活动未开启");
				break;
			case 6:
				Tools.showToast("注册失败");
				break;
			case 11:
				GameData.getInstance().payId = PayName.ThirtyGold;
				MMSms(PayName.ThirtyGold);
				break;
			}
		}
	};
	public boolean isShowPrice;
	public int phoneWidth, phoneHeight;
	public SimCardInfo simCardInfo;

	/**
	 * The phone's device id is closed to apps, so an id made once is kept in mSettings.
	 */
	public class SimCardInfo {
		String imei;

		public SimCardInfo() {
			imei = mSettings.getString("imei", null);
			if (imei == null) {
				imei = UUID.randomUUID().toString();
				editor.putString("imei", imei);
				editor.commit();
			}
		}

		public String getImei() {
			return imei;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		phoneWidth = dm.widthPixels;
		phoneHeight = dm.heightPixels;
		isShowPrice = true;

		mSettings = getSharedPreferences("game_data", MODE_PRIVATE);
		editor = mSettings.edit();
		BmExchange.GetInstance().init(this);
		GameData.getInstance().readData();
		// 新的一天重置每日任务和签到
		GameData.getInstance().FromTheTask();
		GameCover.isTakeOutSignIn = GameData.getInstance().todayIsSignIn;
		if (GameData.getInstance().getIsSoundOpen())
			SoundPlayer.initSound(this);
		simCardInfo = new SimCardInfo();

		zaltenixPay.GetInstance().init(this, getString(R.string.app_name), new InitCallback() {

			@Override
			public void InitCallback(int ErrorCode) {
			}
		}, "", "", new HashMap<Integer, String>(), new HashMap<Integer, String>(),
				new HashMap<Integer, String>());

		setContentView(R.layout.main);
		jiohuoma = (EditText) findViewById(R.id.jiohuoma);
		zhanghao = (EditText) findViewById(R.id.zhanghao);
		// 输入框放在游戏画的对话框上 (800x480坐标)
		place(jiohuoma, 270, 205, 260, 65);
		place(zhanghao, 255, 210, 170, 55);
		GameCover.isani = true;
	}

	void place(EditText t, int x, int y, int w, int h) {
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w * phoneWidth / 800,
				h * phoneHeight / 480);
		lp.leftMargin = x * phoneWidth / 800;
		lp.topMargin = y * phoneHeight / 480;
		t.setLayoutParams(lp);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 返回键打开或关闭退出对话框
			if (MainView.v.gTitle.isHide)
				MainView.v.isExit = !MainView.v.isExit;
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MainView.v.pause = true;
		SoundPlayer.pauseMusic();
		GameData.getInstance().saveData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MainView.v.pause = false;
		if (GameData.getInstance().getIsSoundOpen() && SoundPlayer.isMusicSt())
			SoundPlayer.startMusic(this, 0);
	}

	public void MMSms(int payId) {
	}
}
