/*
 * Runs the game's cover screen, from an intro animation to a main menu with settings, an
 * activation-code dialog, two text panels and a daily sign-in panel. A java.util.Timer task
 * started by peng moves the intro forward on its own thread, while update, paint and the touch
 * handlers run per frame. All of them read and write the same plain fields. The int field part
 * picks which panel paint draws and which hit zones the touch handlers test. The boolean title
 * lays a popup over any panel and takes every touch until its button is released. ACTION_DOWN only
 * dims a pressed button; ACTION_UP restores the highlights and does the action, such as granting
 * rewards through GameData or setting isClose so that update moves on to a Loader.
 */
package zy.maker.Screen;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.SensorEvent;
import android.view.View;

import com.beltenex.snipe.anzhi.Loader;
import com.beltenex.snipe.anzhi.Main;
import com.beltenex.snipe.anzhi.MainView;
import com.beltenex.snipe.anzhi.Tools;
import com.zaltenix.Pay.R;

import java.util.Timer;
import java.util.TimerTask;

import zy.maker.data.GameData;
import zy.maker.data.PropsData;
import zy.maker.data.SoundPlayer;

public class GameCover implements Screen {
	/**
	 * Bitmap slots filled by initialize and read by paint and the touch handlers by fixed index;
	 * slots 12–15 and 38–43 are never loaded and stay null.
	 */
	Bitmap[] im;
	/**
	 * Returned unchanged by getID.
	 */
	int screenID = GameData.GameCover;
	

	/**
	 * Counts update calls after isClose is set; at 3 the bitmaps are released and the screen is
	 * switched.
	 */
	int closeTime = 0;
	
	
	/**
	 * Panel selector: 0 is the intro, 1 the main menu, 2 the settings, 3 the im[28] text panel, 4
	 * the code entry, 5 the im[29] text panel and 6 the sign-in panel. The timer moves it from 0,
	 * and ACTION_UP moves it between the others.
	 */
	public int part = 0;

	/**
	 * Top-left corners of the seven sign-in day slots: three at y 55, three at y 176 and one at
	 * (304, 308). sginIn indexes them by day 0–6 and draws the stamp 50 px right of and below each
	 * corner.
	 */
	int[][] k_wh = {{137, 55}, {304, 55}, {470, 55}, {137, 176}, {304, 176},
			{470, 176}, {304, 308} };
	/**
	 * Once true, paint draws nothing, both touch handlers ignore input and update begins the close
	 * countdown.
	 */
	boolean isClose = false;

	/**
	 * Static gate: update starts the intro timer only once this is true, and nothing in this class
	 * sets it.
	 */
	public static boolean isani = false;

	/**
	 * Scale of each of the five im[11] marks. Each starts at 30 and the timer subtracts 4 per tick
	 * until its end scale (1.0, 0.8, 1.0, 0.8, 0.9).
	 */
	float[] dkScale = new float[5];
	
	
	/**
	 * Read once from the app's string resources and drawn in part 3.
	 */
	String appNameString;
	/**
	 * Makes initialize load bitmaps only once and destory release them only once; destory clears
	 * it so the next initialize loads again.
	 */
	boolean alreadyInitialize;


	/**
	 * Vertical offset of im[37] in part 1; update moves it between 0 and -30 while lapha_title
	 * moves between 255 and 105.
	 */
	int sign_title_y;
	boolean titleIsUp;
	int lapha_title;
	 /**
	  * Version text drawn in part 3: the package's versionName, or "1.0.0" when the lookup throws.
	  */
	 String banbenhao;
	/**
	 * Sets up everything except the bitmaps, which initialize loads. It copies the stored gravity
	 * and sound settings into select1 and select2 and starts music when sound is on.
	 */
	public GameCover() {
		
		
		for (int i = 0; i < dkScale.length; i++) {
			dkScale[i] = 30.0f;
		}
		
		// Main.context must already be set, since the string and the package lookup both go
		// through it.
		appNameString=Main.context.getString(R.string.app_name);
		alreadyInitialize = false;
		
		sign_title_y = 0;
		titleIsUp = false;
		lapha_title = 255;
		// getVersionName declares a checked exception; the fallback keeps banbenhao non-null for
		// part 3's drawText.
		try {
			banbenhao = getVersionName();
		} catch (Exception e) {
			e.printStackTrace();
			banbenhao = "1.0.0";
		}
		hasSignIn = new boolean[7];
		for (int i = 0; i < hasSignIn.length; i++) {
			hasSignIn[i] = false;
		}
		scale_singInBg = 0.0f;

		// 0 means on and 1 means off. Part 2 draws im[7] at x = 424 + select*53, so 0 marks the
		// option at 424 and 1 marks the one at 477.
		if(GameData.getInstance().getGravitySensor())
			select1 = 0;
		else select1 = 1;
		
		if(GameData.getInstance().getIsSoundOpen())
			select2 = 0;
		else select2 = 1;
		
		if(GameData.getInstance().getIsSoundOpen()) {
			SoundPlayer.startMusic(Main.context, 0);
		}
	}
	/**
	 * Asks PackageManager for this app's own PackageInfo with no flags and returns its
	 * versionName; a failed lookup propagates to the constructor.
	 */
	private String getVersionName() throws Exception
	{
	    // 获取packagemanager的实例
	    PackageManager packageManager = Main.context.getPackageManager();
	    PackageInfo packInfo = packageManager.getPackageInfo(Main.context.getPackageName(),0);
	    return packInfo.versionName;
	}
	
	
	/**
	 * Fills im on the first call after construction or after destory; later calls do nothing. The
	 * same ui_close image goes into both slot 8 and slot 18.
	 */
	@Override
	public void initialize() {

		if (!alreadyInitialize) {
			im = new Bitmap[44];
			im[0] = Tools.CreateImageL("cover_bg.zy");
			im[1] = Tools.CreateImageL("cover_start.zy");
			im[2] = Tools.CreateImageL("cover_kf.zy");
			im[3] = Tools.CreateImageL("cover_sz.zy");
			im[4] = Tools.CreateImageL("cover_jhm.zy");
			im[5] = Tools.CreateImageL("pause_shezhi.zy");
			im[6] = Tools.CreateImageL("pause_xz.zy");
			im[7] = Tools.CreateImageL("pause_yuan.zy");
			im[8] = Tools.CreateImageL("ui_close.zy");
			im[9] = Tools.CreateImageL("cover_kuang.zy");
			im[10] = Tools.CreateImageL("cover_title.zy");
			im[11] = Tools.CreateImageL("cover_dk.zy");
			im[16] = Tools.CreateImageL("ui_tishi.zy");
			im[17] = Tools.CreateImageL("ui_queding.zy");
			im[18] = Tools.CreateImageL("ui_close.zy");
			im[19] = Tools.CreateImageL("eve_q.zy");
			im[20] = Tools.CreateImageL("ex_dan.zy");
			im[21] = Tools.CreateImageL("gameui_yaobao.zy");
			im[22] = Tools.CreateImageL("ui_jf.zy");
			im[23] = Tools.CreateImageL("cover_shangk.zy");
			im[24] = Tools.CreateImageL("cover_xiak.zy");
			im[25] = Tools.CreateImageL("cover_ktx.zy");
			im[26] = Tools.CreateImageL("cover_ktx1.zy");
			im[27] = Tools.CreateImageL("cover_gg.zy");
			im[28] = Tools.CreateImageL("cover_kefu.zy");
			im[29] = Tools.CreateImageL("cover_gonggao.zy");
			im[30] = Tools.CreateImageL("sginIn_bg.zy");
			im[31] = Tools.CreateImageL("sginIn_xz1.zy");
			im[32] = Tools.CreateImageL("sginIn_xz2.zy");
			im[33] = Tools.CreateImageL("sginIn_ylq.zy");
			im[34] = Tools.CreateImageL("sginIn_title.zy");
			im[35] = Tools.CreateImageL("we_baleite-zhanlong.zy");
			im[36] = Tools.CreateImageL("we_2niu.zy");
			im[37] = Tools.CreateImageL("sginIn_bgtx.zy");
			alreadyInitialize = true;
		}

	}

	/**
	 * Nulls every slot, then the array, and clears alreadyInitialize. paint and the touch handlers
	 * index im directly, so they rely on initialize having run after this.
	 */
	@Override
	public void destory() {
		if (alreadyInitialize) {
			alreadyInitialize = false;
			for (int i = 0; i < im.length; i++)
				im[i]=null;
			
			im=null;
		}
	}
	

	
	

	/**
	 * Draws in layers: background, then the title sliding down by title_y, then the top and bottom
	 * bars, then the current part's panel with the marks, and the popup last so it covers
	 * everything. Nothing is drawn once isClose is set.
	 */
	@Override
	public void paint(Canvas g, Paint paint) {

		if (!isClose) {
			g.drawBitmap(im[0], 0, 0, paint);
			
			// y = -height + title_y, and the timer moves title_y from 0 to 250. A title 100 px
			// high therefore starts fully above the screen at -100 and stops at 150.
			Tools.drawImageAlpha(g, im[10], 400-im[10].getWidth()/2,0-im[10].getHeight()+title_y, alpha[6], paint);
			// move_top goes from 0 to 59 and move_low from 0 to -59, so the top bar slides from y
			// -59 to 0 and the bottom bar from 480 up to 421.
			g.drawBitmap(im[23], 0, move_top-59, paint);
			g.drawBitmap(im[24], 0, 480+move_low, paint);
			if (part == 0) {
			
				// During the intro the side buttons slide in from off screen. im[2] ends at
				// 800-371 = 429 and im[4] at 800-145 = 655, the same x values part 1 draws them
				// at.
				g.drawBitmap(im[3],-im[3].getWidth()+move_btn_sz, 390, paint);
				g.drawBitmap(im[2],800+move_btn_kf, 390, paint);
				g.drawBitmap(im[4],800+move_btn_jjm, 360, paint);
				g.drawBitmap(im[27],-im[27].getWidth()+move_btn_gg, 360, paint);
				// alpha[7], alpha[8] and alpha[9] start at 0 and the timer raises them one after
				// another, so these three images fade in one after another.
				Tools.drawImageAlpha(g, im[25], 400-im[25].getWidth()/2, 327, alpha[7], paint);
				Tools.drawImageAlpha(g, im[26], 400-im[26].getWidth()/2, 360, alpha[8], paint);
				Tools.drawImageAlpha(g, im[1], 400-im[1].getWidth()/2, 370, alpha[9], paint);
			}

			// Each mark is drawn centred on its own fixed point: left = cx - width/2*scale. For a
			// 40 px wide mark at scale 30, mark 0 starts at 340 - 600 = -260 and narrows toward
			// 340 as the scale drops.
			for (int i = 0; i < 5; i++) {
				if (dkShow[i]) {
					if (i == 0) {
						Tools.DrawImage(g, im[11], 340 - im[11].getWidth() / 2
								* dkScale[0], 160 - im[11].getHeight() / 2
								* dkScale[0], 0, 0, im[11].getWidth(), im[11]
								.getHeight(), dkScale[0], dkScale[0], 0, false,
								paint);
					}
					if (i == 1) {
						Tools.DrawImage(g, im[11], 500 - im[11].getWidth() / 2
								* dkScale[1], 220 - im[11].getHeight() / 2
								* dkScale[1], 0, 0, im[11].getWidth(), im[11]
								.getHeight(), dkScale[1], dkScale[1], 0, false,
								paint);
					}
					if (i == 2) {
						Tools.DrawImage(g, im[11], 560 - im[11].getWidth() / 2
								* dkScale[2], 190 - im[11].getHeight() / 2
								* dkScale[2], 0, 0, im[11].getWidth(), im[11]
								.getHeight(), dkScale[2], dkScale[2], 0, false,
								paint);
					}
					if (i == 3) {
						Tools.DrawImage(g, im[11], 360 - im[11].getWidth() / 2
								* dkScale[3], 210 - im[11].getHeight() / 2
								* dkScale[3], 0, 0, im[11].getWidth(), im[11]
								.getHeight(), dkScale[3], dkScale[3], 0, false,
								paint);
					}
					if (i == 4) {
						Tools.DrawImage(g, im[11], 430 - im[11].getWidth() / 2
								* dkScale[4], 200 - im[11].getHeight() / 2
								* dkScale[4], 0, 0, im[11].getWidth(), im[11]
								.getHeight(), dkScale[4], dkScale[4], 0, false,
								paint);
					}
				}
			}

			// Main menu. The alpha slots 1, 2, 3, 10 and 16 are set to 155 by ACTION_DOWN while
			// their button is pressed, and ACTION_UP sets them back to 255.
			if (part == 1) {
				Tools.drawImageAlpha(g, im[3], 0, 390, alpha[2], paint);
				Tools.drawImageAlpha(g, im[2], 429, 390, alpha[1], paint);
				
				Tools.drawImageAlpha(g, im[4], 655, 360, alpha[3], paint);
				Tools.drawImageAlpha(g, im[27], -20, 360, alpha[10], paint);
				// alpha[0] is the start button's press dimming. It is applied through the shared
				// paint to the two rotating rings and im[1], then reset to 255 so later draws are
				// opaque.
				paint.setAlpha(alpha[0]);
				
				
				
				// The two rings turn in opposite directions, driven by roateS2 and roateS1 from
				// the timer.
				Tools.DrawImageM(g, im[25], 400-im[25].getWidth()/2, 327, 0, 0, im[25].getWidth(), im[25].getHeight(), 1.0f, 1.0f, roateS2, paint);
				Tools.DrawImageM(g, im[26], 400-im[26].getWidth()/2, 360, 0, 0, im[26].getWidth(), im[26].getHeight(), 1.0f, 1.0f, roateS1, paint);
				
				
				g.drawBitmap(im[1], 400-im[1].getWidth()/2, 370, paint);
				paint.setAlpha(255);
				Tools.drawImageAlpha(g, im[34], 0, 120, alpha[16], paint);
				// im[37] bobs up and down and fades, using sign_title_y and lapha_title from
				// update.
				Tools.drawImageAlpha(g, im[37], 30, 90+sign_title_y, lapha_title, paint);
					
			}
			
			
			
			// Settings panel: the two im[6] rows carry the gravity and sound options, and select1
			// and select2 place the im[7] marker on the chosen side.
			if(part==2){
				g.drawBitmap(im[5], 171, 117, paint);
				g.drawBitmap(im[6], 420,210, paint);
				g.drawBitmap(im[6], 420, 270, paint);
				
				g.drawBitmap(im[7], 424+(select1*53), 211, paint);
				g.drawBitmap(im[7], 424+(select2*53),271, paint);
			
				Tools.drawImageAlpha(g, im[8], im[5].getWidth()+100, 137, alpha[4], paint);
			}
			// Text panel; the text size and colour set here stay on the shared paint until another
			// branch changes them.
			if(part==3){
				g.drawBitmap(im[9], 161, 73, paint);
				g.drawBitmap(im[28], 356, 98, paint);
				paint.setTextSize(25);
				paint.setColor(Color.WHITE);
			
				g.drawText("游戏名称："+appNameString, 250, 180, paint);
				g.drawText("版本号: "+banbenhao, 250, 230, paint);
				g.drawText("客服电话：4000000000", 250, 280, paint);
				g.drawText("客服QQ：123456789", 250, 330, paint);
				
				Tools.drawImageAlpha(g, im[8], im[5].getWidth()+115, 90, alpha[5], paint);
			}
			
			
			// Code-entry dialog: a black rectangle at alpha 155 dims the full 800x480 screen. The
			// input field itself is Main.jiohuoma, which ACTION_UP shows on entering this part.
			if(part==4){
			
				paint.setColor(Color.BLACK);
				paint.setAlpha(155);
				g.drawRect(0, 0, 800, 480, paint);
				paint.setAlpha(255);
				g.drawBitmap(im[16], 239, 124, paint);
				paint.setTextSize(30);
				paint.setColor(Color.WHITE);
				
				g.drawText("请输入激活码", 300, 195, paint);
			
				
				Tools.drawImageAlpha(g, im[18], 480, 130, alpha[15], paint);
				Tools.drawImageAlpha(g, im[17], 330, 280, alpha[14], paint);
			}
			if(part==5){
				g.drawBitmap(im[9], 161, 73, paint);
				g.drawBitmap(im[29], 356, 98, paint);
				paint.setTextSize(20);
				paint.setColor(Color.WHITE);
			
				g.drawText("①：每晚20:00至22:00参加个人PK赛", 230, 180, paint);
				g.drawText("可获得双倍积分。", 270, 210, paint);
				g.drawText("②：充值送好礼，充值越多赠送越多。", 230, 240, paint);
				g.drawText("③：争排名赢战斗奖金。", 230, 280, paint);
				g.drawText("④：个人PK赛赢手机火热开启中。", 230, 320, paint);
				g.drawText("⑤：增加每日推荐购买武器，价格优惠。", 230, 360, paint);
				
				
				Tools.drawImageAlpha(g, im[8], im[5].getWidth()+115, 90, alpha[5], paint);
			}
			if (part==6) {
				sginIn(g, paint);
			}
			// The popup is drawn over the panel while title is set. title_id 0 shows the reward
			// for code_id, 1 shows a message about the entered code, and 2 shows the sign-in
			// reward for sgin_id.
			if (title) {
				if (title_id == 0) {
					// code_id is the index of the code list that matched. The amounts drawn in
					// each branch are the ones ACTION_UP adds when the popup's button is released;
					// for code_id 0 that is 5000 and 10.
					if(code_id==0){
						g.drawBitmap(im[16], 239, 124, paint);
						paint.setTextSize(30);
						paint.setColor(Color.WHITE);
					
						g.drawText("恭喜玩家获得", 305, 180, paint);
						g.drawBitmap(im[19], 285, 225, paint);
						g.drawText("5000", 320, 245, paint);
						g.drawBitmap(im[20], 405, 212, paint);
						g.drawText("x10", 440, 246, paint);
						Tools.drawImageAlpha(g, im[17], 330, 275, alpha[14], paint);
					}
					if(code_id ==1){
						g.drawBitmap(im[16], 239, 124, paint);
						paint.setTextSize(30);
						paint.setColor(Color.WHITE);
					
						g.drawText("恭喜玩家获得", 305, 180, paint);
					
						g.drawBitmap(im[21], 345, 253, paint);
						g.drawText("x 10", 380, 280, paint);
						g.drawBitmap(im[20], 405, 189, paint);
						g.drawText("x 20", 440, 223, paint);
						g.drawBitmap(im[19], 285, 203, paint);
						g.drawText("50000", 320, 223, paint);
						Tools.drawImageAlpha(g, im[17], 330, 275, alpha[14], paint);
					}
					if(code_id ==2){
						g.drawBitmap(im[16], 239, 124, paint);
						paint.setTextSize(30);
						paint.setColor(Color.WHITE);
					
						g.drawText("恭喜玩家获得", 305, 180, paint);
						g.drawBitmap(im[22], 285, 203, paint);
						g.drawText("x 500", 320, 223, paint);
						g.drawBitmap(im[21], 405, 195, paint);
						g.drawText("x 10", 440, 225, paint);
						g.drawBitmap(im[20], 405, 241, paint);
						g.drawText("x 20", 440, 275, paint);
						g.drawBitmap(im[19], 285, 253, paint);
						g.drawText("80000", 320, 273, paint);
						Tools.drawImageAlpha(g, im[17], 330, 275, alpha[14], paint);
					}
					
				}
			
				
				if (title_id == 1) {
					g.drawBitmap(im[16], 239, 124, paint);
					paint.setTextSize(30);
					paint.setColor(Color.WHITE);
					
					// The text field is read at draw time. An empty field gets one message. When
					// Acode is true the code matched, and a message appears only for the code_id
					// whose alreadyGetCode flag is set. When Acode is false no list matched.
					if (Main.jiohuoma.getText().toString().equals("")) {
						g.drawText("激活码不能为空", 290, 225, paint);
					}else {
					
						if (Acode) {
							if (code_id==0&&GameData.getInstance().getAlreadyGetCode()[0]) {
								g.drawText("已获得同类礼包", 295, 235, paint);	
							}
							if (code_id==1&&GameData.getInstance().getAlreadyGetCode()[1]) {
								g.drawText("已获得同类礼包", 295, 235, paint);	
							}
							if (code_id==2&&GameData.getInstance().getAlreadyGetCode()[2]) {
								g.drawText("已获得同类礼包", 295, 235, paint);	
							}
							
							
							
						}else {
						g.drawText("激活码不正确", 300, 225, paint);
						}
					}
					Tools.drawImageAlpha(g, im[17], 330, 275, alpha[14], paint);
				}
				if (title_id == 2) {
					g.drawBitmap(im[16], 239, 124, paint);
					paint.setTextSize(30);
					paint.setColor(Color.WHITE);
				
					g.drawText("恭喜玩家获得", 305, 180, paint);
					
					// sgin_id is 1–7, the day in the seven-day cycle chosen by ACTION_UP. Cases 5
					// and 7 draw a weapon image at half scale with a count beside it.
					switch (sgin_id) {
					case 1:
						g.drawBitmap(im[19], 330, 225, paint);
						g.drawText("2000", 365, 245, paint);
						break;
					case 2:
						g.drawBitmap(im[20], 330, 212, paint);
						g.drawText("x 30", 375, 246, paint);
						break;
					case 3:
						
						
						g.drawBitmap(im[21], 345, 243, paint);
						g.drawText("x 3", 380,270, paint);
						g.drawBitmap(im[20], 405, 189, paint);
						g.drawText("x 30", 440, 223, paint);
						g.drawBitmap(im[19], 285, 203, paint);
						g.drawText("5000", 320, 223, paint);
						break;
					case 4:
						g.drawBitmap(im[20], 330, 212, paint);
						g.drawText("x 50", 375, 246, paint);
						break;
					case 5:
						Tools.DrawImage(g, im[35], 310, 200, 0, 0, im[35].getWidth(), im[35].getHeight(), 0.5f, 0.5f, 0, false, paint);
						g.drawText("x 1", 440, 230, paint);
						g.drawBitmap(im[20], 330, 232, paint);
						g.drawText("x 50", 375, 266, paint);
						break;
					case 6:
						g.drawBitmap(im[21], 335, 243, paint);
						g.drawText("x 10", 370,270, paint);
						g.drawBitmap(im[19], 335, 203, paint);
						g.drawText("10000", 370, 223, paint);
						break;
					case 7:
						Tools.DrawImage(g, im[36], 300, 200, 0, 0, im[36].getWidth(), im[36].getHeight(), 0.5f, 0.5f, 0, false, paint);
						g.drawText("x 1", 450, 230, paint);
						g.drawBitmap(im[21], 335, 243, paint);
						g.drawText("x 10", 370,270, paint);
						break;

					
					}
					
					
					Tools.drawImageAlpha(g, im[17], 330, 275, alpha[14], paint);
				}
			}
		}
	}
	
	/**
	 * Grows from 0 to 1 in update while part is 6. sginIn draws the day slots only at exactly 1.0,
	 * which update's clamp makes sure of.
	 */
	float scale_singInBg;
	/**
	 * Filled by sginIn with true for each day before the current one.
	 */
	boolean[] hasSignIn;
	/**
	 * Intro offsets that the timer task moves and paint reads; they stay at their final values
	 * once the intro ends.
	 */
	int move_top=0;
	int move_low=0;
	int move_btn_sz=0;
	int move_btn_gg=0;
	int move_btn_jjm=0;
	int move_btn_kf=0;
	/**
	 * Draws the sign-in background scaled about (400, 231), then, once it is full size, stamps the
	 * finished days and highlights the current one.
	 */
	public void sginIn(Canvas g ,Paint paint){
	
		Tools.DrawImageNormal(g, im[30], 400-im[30].getWidth()/2*scale_singInBg, 231-im[30].getHeight()/2*scale_singInBg, 0, 0, im[30].getWidth(), im[30].getHeight(), scale_singInBg, scale_singInBg, 0, paint);
		
		if (scale_singInBg==1.0f) {
			int day = 0;
			// day is the 0–6 slot to highlight. Example: signInTime 9 with today not yet taken
			// gives 9%7 = 2, so slots 0 and 1 get stamps and slot 2 is highlighted. After signing
			// in, signInTime is 10 and (10-1)%7 = 2, so slot 2 gets its stamp as well.
			if (isTakeOutSignIn) {
				// Java's % keeps the sign, so a signInTime of 0 here gives -1. That falls to
				// default, and the marking loop below runs zero times.
				day=(GameData.getInstance().signInTime-1)%7;
			}else {
				day=GameData.getInstance().signInTime%7;
			}
			
			for (int i = 0; i < day; i++) {
				hasSignIn[i]=true;
			}
		
		
			switch (day) {
		case 0:
			if (isTakeOutSignIn) {
				// A stamp is drawn 50 px right of and below its slot's corner. It appears on the
				// current slot only once today's reward has been taken.
				g.drawBitmap(im[33], k_wh[0][0]+50, k_wh[0][1]+50, paint);
			}
			
			g.drawBitmap(im[31], k_wh[0][0], k_wh[0][1], paint);
			break;
		case 1:
			g.drawBitmap(im[33], k_wh[0][0]+50, k_wh[0][1]+50, paint);
			if (isTakeOutSignIn) {
				g.drawBitmap(im[33], k_wh[1][0]+50, k_wh[1][1]+50, paint);
			}
			g.drawBitmap(im[31], k_wh[1][0], k_wh[1][1], paint);
			break;
		case 2:
			g.drawBitmap(im[33], k_wh[0][0]+50, k_wh[0][1]+50, paint);
			g.drawBitmap(im[33], k_wh[1][0]+50, k_wh[1][1]+50, paint);
			if (isTakeOutSignIn) {
				g.drawBitmap(im[33], k_wh[2][0]+50, k_wh[2][1]+50, paint);
			}
			g.drawBitmap(im[31], k_wh[2][0], k_wh[2][1], paint);
			break;
		case 3:
			g.drawBitmap(im[33], k_wh[0][0]+50, k_wh[0][1]+50, paint);
			g.drawBitmap(im[33], k_wh[1][0]+50, k_wh[1][1]+50, paint);
			g.drawBitmap(im[33], k_wh[2][0]+50, k_wh[2][1]+50, paint);
			if (isTakeOutSignIn) {
				g.drawBitmap(im[33], k_wh[3][0]+50, k_wh[3][1]+50, paint);
			}
			g.drawBitmap(im[31], k_wh[3][0], k_wh[3][1], paint);
			break;
		case 4:
			g.drawBitmap(im[33], k_wh[0][0]+50, k_wh[0][1]+50, paint);
			g.drawBitmap(im[33], k_wh[1][0]+50, k_wh[1][1]+50, paint);
			g.drawBitmap(im[33], k_wh[2][0]+50, k_wh[2][1]+50, paint);
			g.drawBitmap(im[33], k_wh[3][0]+50, k_wh[3][1]+50, paint);
			if (isTakeOutSignIn) {
				g.drawBitmap(im[33], k_wh[4][0]+50, k_wh[4][1]+50, paint);
			}
			g.drawBitmap(im[31], k_wh[4][0], k_wh[4][1], paint);
			break;
		case 5:
			g.drawBitmap(im[33],k_wh[0][0]+50, k_wh[0][1]+50,  paint);
			g.drawBitmap(im[33], k_wh[1][0]+50, k_wh[1][1]+50, paint);
			g.drawBitmap(im[33], k_wh[2][0]+50, k_wh[2][1]+50, paint);
			g.drawBitmap(im[33], k_wh[3][0]+50, k_wh[3][1]+50, paint);
			g.drawBitmap(im[33], k_wh[4][0]+50, k_wh[4][1]+50, paint);
			
			if (isTakeOutSignIn) {
				g.drawBitmap(im[33], k_wh[5][0]+50, k_wh[5][1]+50, paint);
			}
			
			g.drawBitmap(im[31], k_wh[5][0], k_wh[5][1], paint);
			
			break;
		case 6:
			g.drawBitmap(im[33], k_wh[0][0]+50, k_wh[0][1]+50, paint);
			g.drawBitmap(im[33], k_wh[1][0]+50, k_wh[1][1]+50, paint);
			g.drawBitmap(im[33], k_wh[2][0]+50, k_wh[2][1]+50, paint);
			g.drawBitmap(im[33], k_wh[3][0]+50, k_wh[3][1]+50, paint);
			g.drawBitmap(im[33], k_wh[4][0]+50, k_wh[4][1]+50, paint);
			g.drawBitmap(im[33], k_wh[5][0]+50, k_wh[5][1]+50, paint);
			if (isTakeOutSignIn) {
				g.drawBitmap(im[33], k_wh[6][0]+50, k_wh[6][1]+50, paint);
			}
			
			g.drawBitmap(im[31], k_wh[6][0], k_wh[6][1], paint);
			break;

		default:
			break;
		}
			// Close button of the sign-in panel; ACTION_DOWN and ACTION_UP test this same 630, 30
			// rectangle.
			Tools.drawImageAlpha(g, im[8], 630, 30, alpha[5], paint);
		}
	}
	
	

	/**
	 * Ring angles for part 1. On each timer tick roateS1 gains 1 and resets at 360, and roateS2
	 * loses 2 and resets at -360.
	 */
	float roateS2 = 0;
	float roateS1 = 0;
	
	// 开场动画

	int cover_fi = 0;
	/**
	 * Intro stage: 0 slides the bars, 1 slides the buttons, 2 drops the title and fades in the
	 * menu, and 3 shrinks the marks one after another.
	 */
	int cover_step = 0;
	int title_y = 0;
	/**
	 * The one timer for the intro and ring animation. peng schedules on it once, and update
	 * cancels it when the screen closes.
	 */
	Timer timer = new Timer();
	/**
	 * Set by update just before peng is called, so only one task is ever scheduled.
	 */
	boolean loadStartData = false;
	/**
	 * Schedules a task that runs first at once and then 15 ms after each run ends, on the Timer's
	 * own thread. It changes the fields paint reads, so the animation keeps going between frames.
	 */
	public void peng(){
		
     
		TimerTask task = new TimerTask() {
		public void run() {
			
			if(part==0){
				if(cover_step==0){
					// 2 px per tick reaches 59 after 30 ticks, about 450 ms, and then stage 1
					// starts.
					move_top+=2;
					move_low-=2;
					
					if (move_low<=-59) {
						move_low=-59;
					}
					if (move_top>=59) {
						move_top=59;
						
						cover_step=1;
					}
				}
				if(cover_step==1){
					// The left and right buttons move 10 px per tick until clamped at 372 and
					// -371, after 38 ticks.
					move_btn_sz+=10;
					move_btn_kf-=10;
					if (move_btn_sz>=372) {
						move_btn_sz=372;
					}
					if (move_btn_kf<=-371) {
						move_btn_kf=-371;
					}
					// The second pair starts only once move_btn_sz has reached 372. Both clamp on
					// the 15th tick, since 150 ≥ 146 and -150 ≤ -145, and reaching 146 moves on to
					// stage 2.
					if (move_btn_sz==372) {
						move_btn_jjm-=10;
						move_btn_gg+=10;
						if (move_btn_gg>=146) {
							move_btn_gg=146;
						
							cover_step=2;
						}
						if (move_btn_jjm<=-145) {
							move_btn_jjm=-145;
							
						}
						
					}
				}
				if (cover_step==2){
					// The title falls 15 px per tick: after 17 ticks it would be at 255, is
					// clamped to 250, plays cover_bomb once, and starts stage 3 with the first
					// mark shown.
					title_y+=15;
					
					if (title_y>=250) {
						title_y=250;
						
						SoundPlayer.playSound(com.beltenex.snipe.anzhi.R.raw.cover_bomb);
						
						cover_step = 3;
						dkShow[0] = true;
					}
					// Staggered fade: alpha[8] starts rising only once alpha[7] reaches 150, and
					// alpha[9] only once alpha[8] does; each is then clamped at 255. alpha[7]
					// reaches 150 after 30 ticks.
					alpha[7]+=5;
					if(alpha[7]>=150){
						alpha[8]+=5;
						if (alpha[8]>=150) {
							alpha[9]+=5;
						}
					}
					if(alpha[7]>=255){
						alpha[7]=255;
					}
					if(alpha[8]>=255){
						alpha[8]=255;
					}
					if(alpha[9]>=255){
						alpha[9]=255;
					}
				}
				if (cover_step == 3) {
					
					alpha[7]+=5;
					if(alpha[7]>=150){
						alpha[8]+=5;
						if (alpha[8]>=150) {
							alpha[9]+=5;
							
							
						}
					}
					if(alpha[7]>=255){
						alpha[7]=255;
					}
					if(alpha[8]>=255){
						alpha[8]=255;
					}
					if(alpha[9]>=255){
						alpha[9]=255;
					}
					
					
					// Each mark starts shrinking only after the one before it has reached its end
					// scale. Later ticks subtract 4 again, and the clamp restores the end scale
					// each time, so the nested branches stay reachable. Mark 0 goes 30, 26, … 2,
					// then -2, which is clamped to 1.0 on its 8th tick.
					dkScale[0] -= 4.0f;
					// playHitSound is called on every tick, but its flags let each mark's sound
					// play only on its first call.
					playHitSound(0);
					if (dkScale[0] <= 1.0f) {
						dkScale[0] = 1.0f;

						dkShow[1] = true;
						dkScale[1] -= 4.0f;
						playHitSound(1);
						if (dkScale[1] <= 0.8f) {
							dkScale[1] = 0.8f;

							dkShow[2] = true;
							dkScale[2] -= 4.0f;
							playHitSound(2);
							if (dkScale[2] <= 1.0f) {
								dkScale[2] = 1.0f;

								dkShow[3] = true;
								dkScale[3] -= 4.0f;
								playHitSound(3);
								if (dkScale[3] <= 0.8f) {
									dkScale[3] = 0.8f;

									dkShow[4] = true;
									dkScale[4] -= 4.0f;
									playHitSound(4);
									if (dkScale[4] <= 0.9f) {
										dkScale[4] = 0.9f;

										// 动画结束，未签到时先打开签到界面
										part = 1;
										if (!isTakeOutSignIn) {
											part = 6;
										}
									}
								}
							}
						}
					}
				}
			}

			
			
			// The rings keep turning in every part except the intro, including while the popup is
			// shown.
			if(part!=0){
				roateS1+=1.0f;
				roateS2-=2.0f;
				if(roateS1>=360){
					roateS1=0;
				}
				if(roateS2<=-360){
					roateS2=0;
				}
			}
		}
		};
		timer.schedule(task, 0, 15);
	}
	
	
	
	/**
	 * Index of the code list the last entered code matched; -1 until any code matches.
	 */
	int code_id = -1;
	/**
	 * Popup flag: set by ACTION_UP, and cleared only by releasing on the popup's button.
	 */
	boolean title = false;
	int title_id = 0;
	/**
	 * Which marks paint draws; the timer sets them one at a time in stage 3.
	 */
	boolean[] dkShow = new boolean[5];
	/**
	 * True when the last entered code matched one of the three lists, false when none did.
	 */
	boolean Acode = false;

  

	/**
	 * Does nothing unless MainView.v.isExit is false and MainView.v.gTitle.isHide is true. It runs
	 * the close countdown, starts the intro once isani is set, and advances the sign-in panel's
	 * growth and im[37]'s bob.
	 */
	@Override
	public void update() {

		if (!MainView.v.isExit && MainView.v.gTitle.isHide) {

		

			if (isClose) {
				closeTime++;
				// Three calls after start is pressed, the bitmaps are released, the screen
				// switches to a Loader wrapping GameWareHouse, and the timer is cancelled so its
				// task stops.
				if (closeTime >= 3) {
					destory();
					
					MainView.v.switchScreen(new Loader(new GameWareHouse()));
					timer.cancel();
				}
			}else {
				
				if (!loadStartData&&isani) {
					loadStartData=true;
					peng();
				}
				
				
			}

			if (part==6) {
				// The scale grows by performTime/300 per call, so the panel reaches full size once
				// the performTime values sum to 300; 20 per call takes 15 calls.
				scale_singInBg+=(MainView.v.performTime*1.0f)/300.0f;
				if (scale_singInBg>=1.0f) {
					scale_singInBg=1.0f;
				}
			}
			
			if (titleIsUp) {
				// Integer arithmetic: a performTime of 20 moves 2 px and 10 alpha per call, so the
				// way from 0 to -30 takes 15 calls; values under 10 move nothing. Reaching either
				// end reverses the direction.
				sign_title_y -= MainView.v.performTime * 30 / 300;
				lapha_title-=MainView.v.performTime * 150 / 300;
				if (lapha_title<=105) {
					lapha_title=105;
				}
				if (sign_title_y <= -30) {
					sign_title_y = -30;
					lapha_title=105;
					titleIsUp=false;
				}
				
			}else {
				sign_title_y += MainView.v.performTime * 30 / 300;
				lapha_title+=MainView.v.performTime * 150 / 300;
				if (lapha_title>=255) {
					lapha_title=255;
				}
				if (sign_title_y >= 0) {
					lapha_title=255;
					sign_title_y = 0;
					titleIsUp=true;
				}
			}

		}

	}

	/**
	 * Press feedback only: dims the button under the point by setting its alpha slot to 155 and
	 * plays the button sound. While the popup is up, only its button is tested; ACTION_UP does the
	 * action.
	 */
	@Override
	public void ACTION_DOWN(float _x, float _y) {
		if (!MainView.v.isExit && MainView.v.gTitle.isHide) {
			if (!isClose) {

			
				if (title) {
					
					if (_x > 330 && _x < 330 + im[17].getWidth() && _y > 280
							&& _y < 280 + im[17].getHeight()) {
						alpha[14] = 155;
						SoundPlayer.playSound(com.beltenex.snipe.anzhi.R.raw.button);
					}
				}else {
			
					if (part == 1) {
					
						// The start zone is centred on x 400 and spans im[25]'s width, starting at
						// y 327, the same rectangle ACTION_UP tests.
						if(_x>400-im[25].getWidth()/2&&_x<400+im[25].getWidth()/2&&_y>327&&_y<327+im[25].getHeight()){
							alpha[0]=155;
							SoundPlayer.playSound(com.beltenex.snipe.anzhi.R.raw.button);
						}
						
						
						if(_x>495&&_x<600&&_y>390&&_y<390+im[2].getHeight()){
							alpha[1]=155;
							SoundPlayer.playSound(com.beltenex.snipe.anzhi.R.raw.button);
						}
						if (_x > 200 && _x < 305 && _y > 390
								&& _y < 390 + im[3].getHeight()) {
							alpha[2] = 155;
							SoundPlayer.playSound(com.beltenex.snipe.anzhi.R.raw.button);
						}
						if(_x>655&&_x<800&&_y>360&&_y<360+im[4].getHeight()){
							alpha[3]=155;
							SoundPlayer.playSound(com.beltenex.snipe.anzhi.R.raw.button);
						}
						if (_x > 0 && _x < 165 && _y > 360
								&& _y < 360 + im[27].getHeight()) {
							alpha[10] = 155;
							SoundPlayer.playSound(com.beltenex.snipe.anzhi.R.raw.button);
						}
						if (_x > 0 && _x < 165 && _y > 120
								&& _y < 120 + im[34].getHeight()) {
							alpha[16] = 155;
							SoundPlayer.playSound(com.beltenex.snipe.anzhi.R.raw.button);
						}
						
						
					}
			
					if (part == 2) {
						if (_x > im[5].getWidth() + 115
								&& _x < im[5].getWidth() + 115 + im[8].getWidth()
								&& _y > 137 && _y < 137 + im[8].getHeight()) {
							alpha[4] = 155;
							SoundPlayer.playSound(com.beltenex.snipe.anzhi.R.raw.button);
						}
					}
					if (part == 3) {
						if (_x > im[5].getWidth() + 100
								&& _x < im[5].getWidth() + 100 + im[8].getWidth()
								&& _y > 90 && _y < 90 + im[8].getHeight()) {
							alpha[5] = 155;
							SoundPlayer.playSound(com.beltenex.snipe.anzhi.R.raw.button);
						}
					}
					if (part == 4) {
						if (_x > 330 && _x < 330 + im[17].getWidth() && _y > 275
								&& _y < 275 + im[17].getHeight()) {
							alpha[14] = 155;
							SoundPlayer.playSound(com.beltenex.snipe.anzhi.R.raw.button);
						}
						if (_x > 480 && _x < 480 + im[18].getWidth() && _y > 130
								&& _y < 130 + im[18].getHeight()) {
							alpha[15] = 155;
							SoundPlayer.playSound(com.beltenex.snipe.anzhi.R.raw.button);
						}
					}
					
					if (part == 5) {
						if (_x > im[5].getWidth() + 100
								&& _x < im[5].getWidth() + 100 + im[8].getWidth()
								&& _y > 90 && _y < 90 + im[8].getHeight()) {
							alpha[5] = 155;
							SoundPlayer.playSound(com.beltenex.snipe.anzhi.R.raw.button);
						}
					}
					
					// alpha[5] is shared by the close buttons of parts 3, 5 and 6, since only one
					// of those parts shows at a time.
					if (part == 6) {
						if (_x > 630 && _x < 630 + im[8].getWidth()
								&& _y > 30 && _y < 30 + im[8].getHeight()) {
							alpha[5] = 155;
							SoundPlayer.playSound(com.beltenex.snipe.anzhi.R.raw.button);
						}
					}
				}
			}
		}
	}

	/**
	 * Marker positions for the settings panel: 0 for on, 1 for off, kept in step with GameData by
	 * ACTION_UP.
	 */
	int select1 = 0;
	int select2 = 0;

	/**
	 * Twenty alpha slots for press highlights and fades. This initializer sets all of them to 255
	 * except 7–9, which start at 0 so the menu can fade in.
	 */
	int[] alpha = new int[20];
	{
		for (int i = 0; i < alpha.length; i++) {
			alpha[i] = 255;
		}
		alpha[7] = 0;
		alpha[8] = 0;
		alpha[9] = 0;
	}
	/**
	 * Reward day 1–7, set when the sign-in is taken and read by the popup.
	 */
	int sgin_id = 0;
	
	/**
	 * Static, so its value carries over to new GameCover instances. It is set when today's reward
	 * is taken; after the intro it picks part 1 over part 6, and it changes how sginIn counts
	 * days.
	 */
	public static boolean isTakeOutSignIn = false;
	boolean isFirstOut = false;
	

	/**
	 * Restores the highlights, then acts on a release. While the popup is shown, only its button
	 * counts and the method returns either way, so a tap never reaches the panel behind the popup.
	 */
	@Override
	public void ACTION_UP(float _x, float _y) {

		if (!MainView.v.isExit && MainView.v.gTitle.isHide) {
			for (int i = 0; i < alpha.length; i++)
				if (i < 7 || i > 9)// 7–9 are the start button's fade-in, not highlights
					alpha[i] = 255;

			if (!isClose) {
			
					if (title) {
						if (_x > 330 && _x < 330 + im[17].getWidth() && _y > 280
								&& _y < 280 + im[17].getHeight()) {
						// Closing the popup clears the code field. If the popup was opened over
						// the sign-in panel, it returns to the menu and resets the panel's scale
						// so it grows again next time.
						title = false;
						Main.jiohuoma.setText("");
						if (part == 6) {
							part=1;
							scale_singInBg=0;
						}
						if (title_id ==0) {
							
							// A code reward is granted only here, on closing a title_id 0 popup.
							// The flag for code_id is checked, set, written back and saved, so
							// each gift is added once. Example: code_id 1 adds 50000 gold, 20
							// ammunition for the current weapon and 10 blood bags.
							boolean[] data = GameData.getInstance().getAlreadyGetCode();
							if (code_id==0&&!data[0]) {
								data[0] = true;
								GameData.getInstance().setAlreadyGetCode(data);
								// Gold is stored as a string: it is parsed, added to and written
								// back, so a non-numeric value would throw NumberFormatException
								// here.
								int glod = Integer.parseInt(GameData.getInstance().getmGold());
								glod+=5000;
								GameData.getInstance().setmGlod(String.valueOf(glod));
								int[] amuntiton = GameData.getInstance().getAmuntiton();
								amuntiton[GameData.getInstance().getWeaponID()]+=10;			
								GameData.getInstance().saveData();
							}
							if (code_id==1&&!data[1]) {
								data[1] = true;
								GameData.getInstance().setAlreadyGetCode(data);
								
								int glod = Integer.parseInt(GameData.getInstance().getmGold())+50000;
								GameData.getInstance().setmGlod(String.valueOf(glod));
								int[] amuntiton = GameData.getInstance().getAmuntiton();
								amuntiton[GameData.getInstance().getWeaponID()]+=20;
								GameData.getInstance().setmBloodBag(GameData.getInstance().getmBloodBag()+10);
								GameData.getInstance().saveData();
							}
							if (code_id==2&&!data[2]) {
								data[2] = true;
								GameData.getInstance().setAlreadyGetCode(data);
								int glod = Integer.parseInt(GameData.getInstance().getmGold())+80000;
								GameData.getInstance().setmGlod(String.valueOf(glod));
								int[] amuntiton = GameData.getInstance().getAmuntiton();
								amuntiton[GameData.getInstance().getWeaponID()]+=20;
								GameData.getInstance().setmBloodBag(GameData.getInstance().getmBloodBag()+10);
								GameData.getInstance().setmIntegral(GameData.getInstance().getmIntegral()+500);
								GameData.getInstance().saveData();
							}
							return;
						}
						
					}
					return;
				}
				
				
					// Hit zones are tested against part one after another without else. A release
					// that changes part can therefore be tested again under the new part in the
					// same call, if the point also falls inside a zone there; the sign-in button,
					// which lies in its panel's sign-in zone, returns at once.
					if (part == 1) {
						// Start only sets isClose; update does the switch three calls later.
						if(_x>400-im[25].getWidth()/2&&_x<400+im[25].getWidth()/2&&_y>327&&_y<327+im[25].getHeight()){
							isClose = true;
						}
					
						if (_x > 200 && _x < 305 && _y > 390
								&& _y < 390 + im[3].getHeight()) {
							part = 2;
						}
						if(_x>495&&_x<600&&_y>390&&_y<390+im[2].getHeight()){
							part = 3;
						}
						if(_x>655&&_x<800&&_y>360&&_y<360+im[4].getHeight()){
							// Entering the code dialog makes the input field visible; every way
							// out of part 4 hides it again.
							part = 4;
							Main.jiohuoma.setVisibility(View.VISIBLE);
						}
						if (_x > 0 && _x < 165 && _y > 360
								&& _y < 360 + im[27].getHeight()) {
							part = 5;
						}
						if (_x > 0 && _x < 165 && _y > 120
								&& _y < 120 + im[34].getHeight()) {
							part = 6;
							return;
						}
					}
					if (part == 2) {
						if (_x > im[5].getWidth() + 115
								&& _x < im[5].getWidth() + 115 + im[8].getWidth()
								&& _y > 137 && _y < 137 + im[8].getHeight()) {
							part = 1;
						}
						// Each option has its own zone, and a release on an im[6] row toggles that
						// setting instead. The music restarts only when the current screen is not
						// the game screen.
						if (_x > 350 && _x < 420 && _y > 200 && _y < 250) {
							select1 = 0;
							GameData.getInstance().setGravitySensor(true);
						}
						if (_x > 500 && _x < 570 && _y > 200 && _y < 250) {
							select1 = 1;
							GameData.getInstance().setGravitySensor(false);
						}
						if (_x > 350 && _x < 420 && _y > 260 && _y < 310) {
							select2 = 0;
							if(MainView.v.mCurrentScreen.getID() != GameData.GameScreemID) {
								SoundPlayer.startMusic(Main.context, 0);
							}
							SoundPlayer.initSound(Main.context);
							GameData.getInstance().setIsSoundOpen(true);
						}
						if (_x > 500 && _x < 570 && _y > 260 && _y < 310) {
							select2 = 1;
							SoundPlayer.closeSound();
							SoundPlayer.stopMusic();
							GameData.getInstance().setIsSoundOpen(false);
						}
						if (_x > 420 && _x < 420 + im[6].getWidth() && _y > 210
								&& _y <210 + im[6].getHeight()) {
							if(GameData.getInstance().getGravitySensor()) {
								select1 = 1;
								GameData.getInstance().setGravitySensor(false);
							}else {
								select1 = 0;
								GameData.getInstance().setGravitySensor(true);
							}
						}
						if (_x > 420 && _x < 420 + im[6].getWidth() && _y > 270
								&& _y < 270+im[6].getHeight()) {
							if(GameData.getInstance().getIsSoundOpen()) {
								SoundPlayer.closeSound();
								SoundPlayer.stopMusic();
								GameData.getInstance().setIsSoundOpen(false);
								select2 = 1;
							}else {
								select2 = 0;
								if(MainView.v.mCurrentScreen.getID() != GameData.GameScreemID) {
									SoundPlayer.startMusic(Main.context, 0);
								}
								SoundPlayer.initSound(Main.context);
								GameData.getInstance().setIsSoundOpen(true);
							}
		
						}
						
					
					}
					if (part == 3) {
						if (_x > im[5].getWidth() + 100
								&& _x < im[5].getWidth() + 100 + im[8].getWidth()
								&& _y > 90 && _y < 90 + im[8].getHeight()) {
							part = 1;
						}
					}
					if (part == 4) {
						if (_x > 330 && _x < 330 + im[17].getWidth() && _y > 275
								&& _y < 275 + im[17].getHeight()) {
							
							
							// The entered text is compared, ignoring case, against the three code
							// lists in order, and the first match returns. A code found in two
							// lists therefore counts as the earlier one. A match opens a title_id
							// 0 popup if unclaimed and a title_id 1 popup if claimed; no reward is
							// given until that popup closes.
							String[] code = GameData.getInstance().activationCode0;
							for (int i = 0; i < code.length; i++) {
								if (code[i].equalsIgnoreCase(Main.jiohuoma.getText().toString())) {
									if (!GameData.getInstance().getAlreadyGetCode()[0]) {
										title_id = 0;
										title = true;
									}else {
										title_id = 1;
										title = true;
									}
									part=1;
									Main.jiohuoma.setVisibility(View.INVISIBLE);
									Acode = true;
									code_id =0; 
									System.out.println("Q0000000000000000000000");
									return;
								}	
							}
							
							code = GameData.getInstance().activationCode1;
							for (int i = 0; i < code.length; i++) {
								if (code[i].equalsIgnoreCase(Main.jiohuoma.getText().toString())) {
									if (!GameData.getInstance().getAlreadyGetCode()[1]) {
										title_id = 0;
										title = true;
									}else {
										title_id = 1;
										title = true;
									}
									part=1;
									Main.jiohuoma.setVisibility(View.INVISIBLE);
									Acode = true;
									code_id =1; 
									System.out.println("Q11111111111111111111111111");
									return;
								}	
							}
							
							code = GameData.getInstance().activationCode2;
							for (int i = 0; i < code.length; i++) {
								if (code[i].equalsIgnoreCase(Main.jiohuoma.getText().toString())) {
									if (!GameData.getInstance().getAlreadyGetCode()[2]) {
										title_id = 0;
										title = true;
									}else {
										title_id = 1;
										title = true;
									}
									part=1;
									Main.jiohuoma.setVisibility(View.INVISIBLE);
									Acode = true;
									code_id =2; 
									System.out.println("Q22222222222222222222222222");
									return;
								}	
							}
							
							
							
							// Reached only when no list matched: the popup shows the mismatch
							// message, because Acode is false.
							title_id = 1;
							part=1;
							title = true;
							Main.jiohuoma.setVisibility(View.INVISIBLE);
							Acode = false;
							
						}
						if (_x > 480 && _x < 480 + im[18].getWidth() && _y > 130
								&& _y < 130 + im[18].getHeight()) {
							part=1;
							Main.jiohuoma.setVisibility(View.INVISIBLE);
						}
					}
					if (part == 5) {
						if (_x > im[5].getWidth() + 100
								&& _x < im[5].getWidth() + 100 + im[8].getWidth()
								&& _y > 90 && _y < 90 + im[8].getHeight()) {
							part = 1;
						}
					}
					if(part==6){
						if(_x>630&&_x<630+im[8].getWidth()&&_y>30&&_y<30+im[8].getHeight()){
							part = 1;
							scale_singInBg=0;
						}
						// The sign-in zone works only while today's reward is untaken. The reward
						// is signInTime%7 + 1; for example, 13 gives 6 and so day 7. The counter
						// is then advanced and today is marked, so the panel draws today's stamp
						// once the popup closes.
						if(!isTakeOutSignIn&&_x>410-im[30].getWidth()/2&&_x<390-im[30].getWidth()/2+im[30].getWidth()&&_y>80&&_y<im[30].getHeight()+30){
							title = true;
							title_id = 2;
							int id = GameData.getInstance().signInTime%7;
							sgin_id = id+1;
							isTakeOutSignIn = true;
							GameData.getInstance().signInTime++;
							GameData.getInstance().todayIsSignIn = true;
							switch (sgin_id) {
							case 1:
								int glod1 = Integer.parseInt(GameData.getInstance().getmGold());
								glod1+=2000;
								GameData.getInstance().setmGlod(String.valueOf(glod1));
								break;
							case 2:
								int[] mamuntiton2 = GameData.getInstance().getAmuntiton();
								mamuntiton2[GameData.getInstance().getWeaponID()]+=30;
								GameData.getInstance().setAmunition(mamuntiton2);
								break;
							case 3:
								int glod3 = Integer.parseInt(GameData.getInstance().getmGold());
								glod3+=5000;
								GameData.getInstance().setmGlod(String.valueOf(glod3));
								int[] mamuntiton = GameData.getInstance().getAmuntiton();
								mamuntiton[GameData.getInstance().getWeaponID()]+=30;
								GameData.getInstance().setAmunition(mamuntiton);
								GameData.getInstance().setmBloodBag(GameData.getInstance().getmBloodBag()+3);
								break;
							case 4:
								int[] mamuntiton1 = GameData.getInstance().getAmuntiton();
								mamuntiton1[GameData.getInstance().getWeaponID()]+=50;
								GameData.getInstance().setAmunition(mamuntiton1);
								break;
							case 5:
							
								// Day 5: marks weapon 6 as owned, sets its loss value from entry 2
								// of its PropsData weapon data, adds 20 ammunition, and equips it.
								// The later +50 then also goes to weapon 6, since it is the
								// current weapon by then.
								int[] mOwnWeapon = GameData.getInstance().getmOwnWeapon();
								float[] mplayerWeaponData = PropsData.getInstance().getWeaponData(6);
								int[] weaponLoss = GameData.getInstance().getmweaponLoss();
								mOwnWeapon[6]=1;
								weaponLoss[6]=(int)mplayerWeaponData[2];
								int[] amuntiton = GameData.getInstance().getAmuntiton();
								amuntiton[6]+=20;
								GameData.getInstance().setmOwnWeapon(mOwnWeapon);
								GameData.getInstance().setmweaponLoss(weaponLoss);
								GameData.getInstance().setAmunition(amuntiton);
								GameData.getInstance().setWeaponID(6);
								amuntiton[GameData.getInstance().getWeaponID()]+=50;
								GameData.getInstance().setAmunition(amuntiton);
								break;
							case 6:
								int glod = Integer.parseInt(GameData.getInstance().getmGold());
								glod+=10000;
								GameData.getInstance().setmGlod(String.valueOf(glod));
								GameData.getInstance().setmBloodBag(GameData.getInstance().getmBloodBag()+10);
								break;
							case 7:
								// Day 7 does the same for weapon 9, adding 20 ammunition and 10
								// blood bags.
								int[] mOwnWeapon1 = GameData.getInstance().getmOwnWeapon();
								float[] mplayerWeaponData1 = PropsData.getInstance().getWeaponData(9);
								int[] weaponLoss1 = GameData.getInstance().getmweaponLoss();
								mOwnWeapon1[9]=1;
								weaponLoss1[9]=(int)mplayerWeaponData1[2];
								int[] amuntiton1 = GameData.getInstance().getAmuntiton();
								amuntiton1[9]+=20;
								GameData.getInstance().setmOwnWeapon(mOwnWeapon1);
								GameData.getInstance().setmweaponLoss(weaponLoss1);
								GameData.getInstance().setAmunition(amuntiton1);
								GameData.getInstance().setWeaponID(9);
								GameData.getInstance().setmBloodBag(GameData.getInstance().getmBloodBag()+10);
								break;

							default:
								break;
							}
						}
					}
				
			}
		}
	}

	
	
	
	/**
	 * Drags are ignored on this screen.
	 */
	@Override
	public void ACTION_MOVE(float _x, float _y, float _x1, float _y1) {

	}
	/**
	 * Sensor input is ignored on this screen.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		
	}
	/**
	 * Per-mark flags: alreadySound records that a mark's hit has played, and soundHide holds a
	 * pending play within one playHitSound call.
	 */
	boolean[] soundHide = new boolean[5];
	boolean[] alreadySound = new boolean[5];
	{
		for (int i = 0; i < soundHide.length; i++) {
			soundHide[i] = false;
		}
		for (int i = 0; i < alreadySound.length; i++) {
			alreadySound[i] = false;
		}
	}
	/**
	 * The first call for an id arms that mark and plays result_hit in the same pass. Every later
	 * call for that id finds alreadySound set and plays nothing, however many ticks call it.
	 */
	public void playHitSound(int id) {

		for (int i = 0; i < soundHide.length; i++) {

			if (i == id) {

				if (!alreadySound[i]) {
					alreadySound[i] = true;
					soundHide[i] = true;
				}
			}

			if (soundHide[i]) {
				SoundPlayer.playSound(com.beltenex.snipe.anzhi.R.raw.result_hit);
				soundHide[i] = false;
			}
		}
	}

	/**
	 * Returns the GameData.GameCover id set on construction.
	 */
	@Override
	public int getID() {
		return screenID;
	}
	
	

}
