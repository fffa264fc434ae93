package com.beltenex.snipe.anzhi;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.EditText;

/**
 * SKELETON
 */
public class Main extends Activity {
	public static Main context;
	public static SharedPreferences mSettings;
	public static SharedPreferences.Editor editor;
	public static EditText text1, text2, text3;
	public static EditText jiohuoma, zhanghao;

	public Handler mHandler;
	public boolean isShowPrice;
	public int phoneWidth, phoneHeight;
	public SimCardInfo simCardInfo;

	public class SimCardInfo {
		public String getImei() {
			return null;
		}
	}

	public void MMSms(int payId) {
	}
}
