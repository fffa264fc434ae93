/*
 * Splash screen: it shows the cover_bg.zy asset, and after a one-second timer the timer thread
 * sends a message that the main-thread handler turns into finishing this screen and starting Main.
 */
package com.beltenex.snipe.anzhi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.Timer;
import java.util.TimerTask;

public class logo extends Activity {
	Bitmap bm;
	TimerTask task = new TimerTask() {

		@Override
		public void run() {
			// Runs on the Timer thread, so the UI work is passed to mHandler instead of being done
			// here.
			mHandler.sendEmptyMessage(0);
		}
	};
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Uses the static mLogo set in onCreate to finish the splash screen.
			mLogo.finish();
			Intent mm = new Intent(mLogo, Main.class);
			startActivity(mm);
		}

	};
	static logo mLogo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mLogo = this;
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.logo);
		Timer ffTimer = new Timer();
		// 延迟1秒后执行一次task
		ffTimer.schedule(task, 1000);
		ImageView im=findViewById(R.id.imageView1);
		bm = Tools.CreateImageLA(this, "cover_bg.zy");
		im.setImageBitmap(bm);
	}

	// Left (Back) or made anew: this splash starts no Main.
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the task and removing any queued message stops a late tick from opening Main
		// after the splash is gone.
		task.cancel();
		mHandler.removeMessages(0);
	}
}
