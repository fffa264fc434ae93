/*
 * Sets up the game at start-up and brings purchase results back onto the main thread. onCreate
 * opens mSettings and editor before anything that reads them, such as SimCardInfo, then loads the
 * saved data, starts billing, places the two input boxes over the drawn dialog and asks the server
 * whether the contest is open. Other threads reach the main thread through mHandler. MMSms starts
 * a purchase, and its callback posts payResult, which applies the goods to GameData and saves
 * them. onPause and onResume stop and restart the sensor listener, the music and MainView.v's
 * pause flag.
 */
package com.beltenex.snipe.anzhi;

import android.app.Activity;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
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
import com.zaltenix.Pay.PayCallBack;
import com.zaltenix.Pay.zaltenixPay;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import zy.maker.Screen.GameCover;
import zy.maker.Screen.GameScreen;
import zy.maker.Screen.GameWareHouse;
import zy.maker.data.GameData;
import zy.maker.data.MapData;
import zy.maker.data.PropsData;
import zy.maker.data.SoundPlayer;
import zy.maker.ui.GameTitle;
import zy.maker.ui.LuckDraw;

/**
 * The game's activity: sets up the saved data, sound, billing and MainView with the two input
 * boxes, and passes the messages other threads send to the main thread.
 */
public class Main extends Activity {
	/**
	 * These are static so screens elsewhere can reach the activity, the preferences and the text
	 * boxes directly; they are set in onCreate and stay null until it runs.
	 */
	public static Main context;
	/**
	 * One editor is shared, and each write in this class is followed by commit; SimCardInfo needs
	 * both fields set before it is constructed.
	 */
	public static SharedPreferences mSettings;
	public static SharedPreferences.Editor editor;
	public static EditText text1, text2, text3;
	public static EditText jiohuoma, zhanghao;

	// 其他线程发来的消息在主线程处理
	public Handler mHandler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			// Only the listed codes do anything; any other what value is ignored.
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
				// The id is recorded in GameData as well, but payResult uses the id captured by
				// MMSms.
				GameData.getInstance().payId = PayName.ThirtyGold;
				MMSms(PayName.ThirtyGold);
				break;
			}
		}
	};
	public boolean isShowPrice;
	/**
	 * These hold the display size in pixels, read in onCreate; place scales the 800x480 drawing
	 * coordinates by them.
	 */
	public int phoneWidth, phoneHeight;
	public SimCardInfo simCardInfo;

	/**
	 * The phone's device id is closed to apps, so an id made once is kept in mSettings.
	 */
	public class SimCardInfo {
		String imei;

		public SimCardInfo() {
			imei = mSettings.getString("imei", null);
			// The id is null only when nothing has been stored yet; commit writes synchronously,
			// so the new id is stored before anything reads it again.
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
		// This is set before anything else, so code elsewhere that reads Main.context finds this
		// activity.
		context = this;
		// requestWindowFeature must be called before setContentView, which runs further down.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		phoneWidth = dm.widthPixels;
		phoneHeight = dm.heightPixels;
		isShowPrice = true;

		// The preferences are opened before SimCardInfo, which reads and writes through them.
		mSettings = getSharedPreferences("game_data", MODE_PRIVATE);
		editor = mSettings.edit();
		BmExchange.GetInstance().init(this);
		GameData.getInstance().readData();
		// 新的一天重置每日任务和签到
		GameData.getInstance().FromTheTask();
		// The sign-in flag is copied to GameCover only after the saved data is loaded and the
		// daily reset has run.
		GameCover.isTakeOutSignIn = GameData.getInstance().todayIsSignIn;
		// Sounds are loaded only when sound is enabled; GamePause loads them later if the player
		// turns sound on.
		if (GameData.getInstance().getIsSoundOpen())
			SoundPlayer.initSound(this);
		simCardInfo = new SimCardInfo();

		// The init callback does nothing, so the result of billing setup is not checked here; the
		// three maps passed in are empty.
		zaltenixPay.GetInstance().init(this, getString(R.string.app_name), new InitCallback() {

			@Override
			public void InitCallback(int ErrorCode) {
			}
		}, "", "", new HashMap<Integer, String>(), new HashMap<Integer, String>(),
				new HashMap<Integer, String>());

		setContentView(R.layout.main);
		// The boxes exist only after setContentView has inflated the layout.
		jiohuoma = findViewById(R.id.jiohuoma);
		zhanghao = findViewById(R.id.zhanghao);
		// 输入框放在游戏画的对话框上 (800x480坐标)
		place(jiohuoma, 270, 205, 260, 65);
		place(zhanghao, 255, 210, 170, 55);
		GameCover.isani = true;

		// 启动时询问争霸活动是否开启
		GameWareHouse.isSendMsg = true;
		GameWareHouse.httpConect("check_plan", null, null, null, null, null, new MyHttpCallback() {

			@Override
			public void response(String _ret) {
				// The flag is cleared before parsing, so a reply that fails to parse still ends
				// the wait; in that case isOpenContend keeps its old value.
				GameWareHouse.isSendMsg = false;
				try {
					// The flag is true only when "ret" is exactly "1"; a missing key makes
					// getString throw JSONException, which leaves the flag unchanged.
					GameData.getInstance().isOpenContend = new JSONObject(_ret).getString("ret").equals("1");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Maps a rectangle in the 800x480 drawing space to screen pixels, with integer division.
	 * Example on a 1280x720 screen for zhanghao: width 170*1280/800 = 272, height 55*720/480 = 82,
	 * left 255*1280/800 = 408, top 210*720/480 = 315.
	 */
	void place(EditText t, int x, int y, int w, int h) {
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w * phoneWidth / 800,
				h * phoneHeight / 480);
		lp.leftMargin = x * phoneWidth / 800;
		lp.topMargin = y * phoneHeight / 480;
		t.setLayoutParams(lp);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed, so it never closes the activity; it toggles the exit dialog
		// only while gTitle is hidden.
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
		((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(MainView.v);
		SoundPlayer.pauseMusic();
		LuckDraw.tick();
		// Saving comes last, so the stored data includes the luck draw countdown that tick has
		// just updated.
		GameData.getInstance().saveData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MainView.v.pause = false;
		((SensorManager) getSystemService(SENSOR_SERVICE)).registerListener(MainView.v, MainView.v.mSensor,
				SensorManager.SENSOR_DELAY_GAME);
		if (GameData.getInstance().getIsSoundOpen() && SoundPlayer.isMusicSt())
			SoundPlayer.startMusic(this, 0);
	}

	/**
	 * payId indexes PAY_NAME and PAY_PRICE, and the price is passed as a string. The result is
	 * posted to mHandler, so payResult runs on the main looper whatever thread calls back.
	 */
	public void MMSms(final int payId) {
		zaltenixPay.GetInstance().Pay(this, payId, PAY_NAME[payId], PAY_PRICE[payId] + "", new PayCallBack() {

			@Override
			public void PayCallback(final int code) {
				// The id of this request: the revive and the card flip set GameData.payId only after the call.
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						payResult(payId, code);
					}
				});
			}
		});
	}

	/** Price in yuan per PayName index; the novice pack's price is not stated in the code. */
	static final int[] PAY_PRICE = { 2, 5, 10, 20, 30, 30, 8, 0, 2, 20, 10 };
	/**
	 * This array is in the same order as PAY_PRICE: eleven entries, one for each PayName index.
	 */
	static final String[] PAY_NAME = { "10000金币", "27000金币", "55000金币", "115000金币", "180000金币",
			"蓝魔礼包", "VIP", "新手礼包", "复活", "翻牌", "超值礼包" };
	/** Gold of TwoGold..ThirtyGold. */
	static final int[] PAY_GOLD = { 10000, 27000, 55000, 115000, 180000 };

	/**
	 * On the main thread: grants what payId bought, as its "恭喜您获得" dialog shows it, only on
	 * Pay_Success; any other result grants nothing.
	 */
	void payResult(int payId, int code) {
		GameTitle t = MainView.v.gTitle;
		if (code != zaltenixPay.Pay_Success) {
			// Cancel gets its own toast, and every other code that is not a success is shown as a
			// failure.
			Tools.showToast(code == zaltenixPay.Pay_Cancel ? "支付已取消" : "支付失败");
			// The MM panel has no close button.
			if (t.select == GameTitle.MM)
				t.setIsHide(true);
			return;
		}
		GameData d = GameData.getInstance();
		int[] bullet = d.getAmuntiton();
		int w = d.getWeaponID();
		int gold = 0, weapon = -1;
		// PAY_GOLD is indexed by payId here, so each id up to ThirtyGold counts as a gold pack;
		// for example, index 1 adds 27000 gold.
		if (payId <= PayName.ThirtyGold) {
			gold = PAY_GOLD[payId];
			if (payId == PayName.ThirtyGold)
				d.setIsBuyThirtyBag(true);
		} else if (payId == PayName.LanMoBag) {
			weapon = 7;
			d.setmIntegral(d.getmIntegral() + 500);
			d.setmBloodBag(d.getmBloodBag() + 10);
			// Rounds go to w, the weapon in use, which was read before any change.
			bullet[w] += 30;
			gold = 5000;
			d.setIsBuyRichBag(true);
		} else if (payId == PayName.VIP) {
			d.setIsVip(true);
		} else if (payId == PayName.XinShouBag) {
			gold = 2000;
			bullet[w] += 5;
			d.setIsBuyNoviceBag(true);
		} else if (payId == PayName.ChaoZhi) {
			gold = 50000;
			bullet[w] += 20;
			d.setmBloodBag(d.getmBloodBag() + 5);
			d.setIsBuyTenBag(true);
		} else if (payId == PayName.FuHuo) {
			GameScreen.gs.isDead = false;
			GameScreen.gs.gamePause = false;
			d.setHp(1000);
			// Running out of time also kills, so a revive gives the level's time back.
			if (d.getGameTime() <= 0)
				d.setGameTime(MapData.getInstance().getGameTime(d.getmSelectgameLevel()));
		} else if (payId == PayName.FanPai) {
			// The six cards: gold, blood bags, rounds, kills, weapon id, gold.
			int[] m = d.totalMoney;
			// The first and last cards both give gold, so they are added; for example, 300 and 500
			// give 800.
			gold = m[0] + m[5];
			d.setmBloodBag(d.getmBloodBag() + m[1]);
			bullet[w] += m[2];
			d.AllKillNum += m[3];
			weapon = m[4];
			GameScreen.gs.result.title = true;
		}
		// Any weapon from a pack or a card becomes owned and gets full durability from column 2 of
		// PropsData's weapon table; weapon 7 gets 400.
		if (weapon >= 0) {
			int[] own = d.getmOwnWeapon();
			int[] loss = d.getmweaponLoss();
			own[weapon] = 1;
			loss[weapon] = (int) PropsData.getInstance().getWeaponData(weapon)[2];
			d.setmOwnWeapon(own);
			d.setmweaponLoss(loss);
		}
		d.setAmunition(bullet);
		// Gold is kept as a decimal string, so it is parsed, added to and written back as a
		// string.
		d.setmGlod(Integer.parseInt(d.getmGold()) + gold + "");
		d.setTodayChongzhi(true);
		// Today's top-up total grows by the item's price in yuan; for example, a revive adds 2 and
		// the novice pack adds 0.
		d.setTodayChongzhiNum(d.getTodayChongzhiNum() + PAY_PRICE[payId]);
		// The data is saved at once rather than waiting for onPause.
		d.saveData();
		// The VIP panel has no such dialog.
		if (!t.isHide && payId != PayName.VIP)
			t.title = true;
	}
}
