/*
 * Shows one of several modal panels on an 800x480 canvas, chosen by the int in `select`, and turns
 * touches on them into purchase calls, item grants or navigation. A caller picks the panel with
 * whichTitle, then opens it with setIsShow, setMallShow or setVipShow, each of which loads its own
 * bitmap table into `im` and clears `isHide`. Each frame, update() advances the zoom-in of the
 * panel and the fade of the short-of-money image, and paint() draws the current state. ACTION_DOWN
 * only dims the pressed button; ACTION_UP acts on the touch and then restores every button's
 * opacity. Setting `title` swaps the offer panel for a result panel, and after a hide paint()
 * releases the bitmaps and may reopen the panel as the mall.
 */
package zy.maker.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.SensorEvent;
import android.os.Message;

import com.beltenex.snipe.anzhi.Main;
import com.beltenex.snipe.anzhi.MainView;
import com.beltenex.snipe.anzhi.PayName;
import com.beltenex.snipe.anzhi.R;
import com.beltenex.snipe.anzhi.Tools;

import zy.maker.Screen.GameWareHouse;
import zy.maker.data.GameData;
import zy.maker.data.PropsData;
import zy.maker.data.SoundPlayer;
import zy.maker.tx.FeatureManagerO;

public class GameTitle {

	/**
	 * Values stored in `select`; paint, ACTION_DOWN and ACTION_UP each test them in separate if
	 * blocks, so any value outside 0..8 (ACTION_UP uses 10) matches no panel at all.
	 */
	public final static int LIBAO 	   = 0;
	public final static int XIAOLIBAO = 1;
	public final static int LANMO 	   = 2;
	public final static int VIP 	   = 3;
	public final static int MALL 	   = 4;
	public final static int LIBAO_10  = 5;
	public final static int LIBAO_20  = 6;
	public final static int MM 		= 7;
	public final static int WUQILIBAO = 8;
	/**
	 * Which panel is showing; it also decides how the indices of `im` are read, since the three
	 * loaders put different images at the same index.
	 */
	public int select 		   = 0;
		
	/**
	 * Per-button opacity: 255 when idle, 155 while pressed; the index of a button differs from
	 * panel to panel, as the paint and touch code below pair them.
	 */
	int[] alpha 		   = new int[15];
	int money 		   = 0;
	int num 			   = 0;
	
	/**
	 * While true, touches are ignored and paint only counts frames toward releasing the bitmaps.
	 */
	public boolean isHide = true;
	boolean isEnterMM = false;
	/**
	 * True while the panel zooms in from sclae_bg 0 to 1; buttons are neither drawn nor touchable
	 * until update() clears it.
	 */
	boolean openTheScene = false;
	/**
	 * Scale factor of the panel background during the zoom-in, clamped to 1.0 by update().
	 */
	float sclae_bg = 1.0f;
	/**
	 * Milliseconds summed since the short-of-money image appeared; drives its fade in update().
	 */
	int money_fi = 0;
	/**
	 * Set only by moneyNotEnouthEnterMM; when the fade ends with select == MM, update() posts
	 * message 11 once and clears it.
	 */
	boolean enterMM = false;
	/**
	 * Guards destory so the bitmap table is released only once per load.
	 */
	boolean isInitialize;
	
	/**
	 * Bitmap table filled by whichever initializer ran last; only valid between a loader call and
	 * the next destory.
	 */
	Bitmap[] im;
	
	/**
	 * Every button starts at full opacity.
	 */
	public GameTitle(){
		for(int i=0;i<alpha.length;i++){
			alpha[i] = 255;
		}
	}
	
	/**
	 * Loads the table for the gift and exchange panels (and for the result panels they lead to);
	 * slots 0..42 are filled and the rest of the 50 stay null.
	 */
	public void initialize(){
		im = new Bitmap[50];
		im[0] = Tools.CreateImageL("title_qianbao.zy");
		im[1] = Tools.CreateImageL("title_lb.zy");
		im[2] = Tools.CreateImageL("title_xinshoulibao.zy");
		im[3] = Tools.CreateImageL("title_anniu.zy");
		im[4] = Tools.CreateImageL("title_quedinganniu.zy");
		im[5] = Tools.CreateImageL("title_guanbi.zy");
		im[6] = Tools.CreateImageL("ui_tishi.zy");
		im[7] = Tools.CreateImageL("ui_queding.zy");
		im[8] = Tools.CreateImageL("eve_q.zy");
		im[9] = Tools.CreateImageL("ex_dan.zy");
		im[10] = Tools.CreateImageL("gameui_yaobao.zy");
		im[11] = Tools.CreateImageL("ui_jf.zy");
		im[12] = Tools.CreateImageL("we_3niu.zy");
		im[13] = Tools.CreateImageL("title_chaozhi.zy");
		im[14] = Tools.CreateImageL("title_anniu_new.zy");
		im[15] = Tools.CreateImageL("kanqianniu.zy");
		im[16] = Tools.CreateImageL("ui_close.zy");
		im[17] = Tools.CreateImageL("title_20.zy");
		im[18] = Tools.CreateImageL("title_new_queding.zy");
		im[19] = Tools.CreateImageL("title_new_guanbi.zy");
		im[20] = Tools.CreateImageL("moneyIsNotEnough.zy");
		im[21] = Tools.CreateImageL("lb_wuqiBG.zy");
		im[22] = Tools.CreateImageL("lb_duihuan.zy");
		im[23] = Tools.CreateImageL("lb_num.zy");
		im[24] = Tools.CreateImageL("we_m700.zy");
		im[25] = Tools.CreateImageL("we_dsr-1.zy");
		// Loads the same file as slot 12; slot 12 serves the LANMO result panel and slot 26 the
		// exchange panel for weapon ID 7.
		im[26] = Tools.CreateImageL("we_3niu.zy");
		im[27] = Tools.CreateImageL("we_baleite.zy");
		im[28] = Tools.CreateImageL("we_2niu.zy");
		im[29] = Tools.CreateImageL("we_zuiniu.zy");
		im[30] = Tools.CreateImageL("money08.zy");
		im[31] = Tools.CreateImageL("money5.zy");
		im[32] = Tools.CreateImageL("money15.zy");
		im[33] = Tools.CreateImageL("money20.zy");
		im[34] = Tools.CreateImageL("money25.zy");
		im[35] = Tools.CreateImageL("money30.zy");
		im[36] = Tools.CreateImageL("ui_allk.zy");
		
		im[37] = Tools.CreateImageL("weaponName_3.zy");
		im[38] = Tools.CreateImageL("weaponName_5.zy");
		im[39] = Tools.CreateImageL("weaponName_7.zy");
		im[40] = Tools.CreateImageL("weaponName_8.zy");
		im[41] = Tools.CreateImageL("weaponName_9.zy");
		im[42] = Tools.CreateImageL("weaponName_10.zy");
		
		isInitialize = true;
	}
	
	/**
	 * VIP table: slot 0 is the background, 1 and 2 the buy button and its overlay, 3 the close
	 * image; slot 4 stays null.
	 */
	public void initializeVip(){
		im = new Bitmap[5];
		im[0] = Tools.CreateImageL("vip_bg.zy");
		im[1] = Tools.CreateImageL("title_anniu_new.zy");
		im[2] = Tools.CreateImageL("kanqianniu.zy");
		im[3] = Tools.CreateImageL("ui_close.zy");
		isInitialize = true;
	}
	
	/**
	 * Mall table: slots 2..6 are the five offer cards, 10 and 11 the buy buttons, 12..14 the
	 * result panel, and 15..17 the gold display.
	 */
	public void initializeMall(){
		im = new Bitmap[18];
		im[0] = Tools.CreateImageL("ui_bg.zy");
		im[1] = Tools.CreateImageL("ui_bg1.zy");
		im[2] = Tools.CreateImageL("mall_2yuan.zy");
		im[3] = Tools.CreateImageL("mall_5yuan.zy");
		im[4] = Tools.CreateImageL("mall_10yuan.zy");
		im[5] = Tools.CreateImageL("mall_20yuan.zy");
		im[6] = Tools.CreateImageL("mall_30yuan.zy");
		im[7] = Tools.CreateImageL("ui_close.zy");
		im[8] = Tools.CreateImageL("mall_shangcheng.zy");
		im[9] = Tools.CreateImageL("mall_zi.zy");
		im[10] = Tools.CreateImageL("mall_buy.zy");
		im[11] = Tools.CreateImageL("mall_buy1.zy");
		im[12] = Tools.CreateImageL("ui_tishi.zy");
		im[13] = Tools.CreateImageL("ui_queding.zy");
		im[14] = Tools.CreateImageL("eve_q.zy");
		im[15] = Tools.CreateImageL("ui_gold.zy");
		im[16] = Tools.CreateImageL("ex_num.zy");
		im[17] = Tools.CreateImageL("ui_jia.zy");
		isInitialize = true;
	}
	
	/**
	 * Nulls each slot and then the array; afterwards any paint or touch that reads `im` needs a
	 * loader to run first.
	 */
	public void destory(){
		if(isInitialize){
			for(int i=0;i<im.length;i++){
				im[i] = null;
			}
			im = null;
			isInitialize = false;
		}else{
			return;
		}
	}
	
	/**
	 * Counts paint calls made while hidden; reset to 0 by every visible frame.
	 */
	int hide = 0;
	public void paint(Canvas g,Paint paint){
		if(isHide){
			hide ++;
			// Release happens on the second hidden frame and only then, because later hidden
			// frames push the count past 2; a hide followed by a show within one frame skips it.
			if(hide == 2){
				destory();
				// Set by ACTION_UP when a LIBAO panel is closed; the mall then opens right after
				// the bitmaps are released, and setMallShow clears isHide, so the next visible
				// frame resets the counter.
				if(enterMall){//关闭后进入商城
					enterMall = false;//还原
					select = MALL;
					setMallShow();
				}
			}
		}else{
			hide = 0;
			// The full-screen black veil at alpha 155 is skipped while the short-of-money image
			// shows and for the MM panel.
			if(!moneyIsNotEnough){
				if(select != MM){
					paint.setColor(Color.BLACK);
					paint.setAlpha(155);
					g.drawRect(0, 0, 800, 480, paint);
					paint.setAlpha(255);
				}
			}
			if(!title&&!isHide){
				// The exchange panel is centred at (400,210); since the offset is half the width
				// times sclae_bg, the left edge starts at 400 and moves out to 400 - w/2 as the
				// scale reaches 1.
				if(select == GameTitle.WUQILIBAO){
					Tools.DrawImageNormal(
							g,im[21],
							400-im[21].getWidth()/2*sclae_bg,
							210-im[21].getHeight()/2*sclae_bg,
							0,0,
							im[21].getWidth(),im[21].getHeight(),
							sclae_bg, sclae_bg, 0, paint);
					// Content and buttons wait for the zoom to finish; the background alone is
					// drawn scaled.
					if(!openTheScene){
						int xx = 100;
						int yy = 120;
						int xxx = 250;
						int yyy = 200;
						// Each weapon ID (3, 5, 7, 8, 9, 1) picks its own weapon picture, price
						// image and name image; any other ID draws only the numbers and buttons.
						if(lb_wqID == 3){
							Tools.DrawImage(g, im[24], xx, yy, 0,0,im[24].getWidth(),im[24].getHeight(), 0.9f,1.0f, 0, false, paint);
							Tools.DrawImage(g, im[30], 525, 282, 0,0,im[30].getWidth(),im[30].getHeight(), 0.9f,0.9f, 0, false, paint);
							
							g.drawBitmap(im[37], xxx, yyy, paint);
						}
						if(lb_wqID == 5){
							Tools.DrawImage(g, im[25], 120, yy, 0,0,im[25].getWidth(),im[25].getHeight(), 1.0f,0.9f, 0, false, paint);
							Tools.DrawImage(g, im[31], 525, 282, 0,0,im[31].getWidth(),im[31].getHeight(), 0.9f,0.9f, 0, false, paint);
							
							g.drawBitmap(im[38], xxx, yyy, paint);
						}
						if(lb_wqID == 7){
							Tools.DrawImage(g, im[26], xx, yy, 0,0,im[26].getWidth(),im[26].getHeight(), 0.95f,0.95f, 0, false, paint);
							Tools.DrawImage(g, im[32], 525, 282, 0,0,im[32].getWidth(),im[32].getHeight(), 0.9f,0.9f, 0, false, paint);
							
							g.drawBitmap(im[39], xxx, yyy, paint);
						}
						if(lb_wqID == 8){
							Tools.DrawImage(g, im[27], 90, yy, 0,0,im[27].getWidth(),im[27].getHeight(), 0.9f,0.9f, 0, false, paint);
							Tools.DrawImage(g, im[33], 525, 282, 0,0,im[33].getWidth(),im[33].getHeight(), 0.9f,0.9f, 0, false, paint);
							
							g.drawBitmap(im[40], xxx, yyy, paint);
						}
						if(lb_wqID == 9){
							Tools.DrawImage(g, im[28], 110, yy, 0,0,im[28].getWidth(),im[28].getHeight(), 0.95f,0.9f, 0, false, paint);
							Tools.DrawImage(g, im[34], 525, 282, 0,0,im[34].getWidth(),im[34].getHeight(), 0.9f,0.9f, 0, false, paint);
							g.drawBitmap(im[41], xxx, yyy, paint);
						}
						if(lb_wqID == 1){
							Tools.DrawImage(g, im[29], xx, yy, 0,0,im[29].getWidth(),im[29].getHeight(), 0.85f,1.0f, 0, false, paint);
							Tools.DrawImage(g, im[35], 525, 282, 0,0,im[35].getWidth(),im[35].getHeight(), 0.9f,0.9f, 0, false, paint);
							g.drawBitmap(im[42], xxx, yyy, paint);
						}
						// IDs 3 and 5 show 3, 3 and 20 and all other IDs 5, 5 and 50; ACTION_UP
						// uses the same 3-or-5 split when it grants items.
						if(lb_wqID == 3 || lb_wqID == 5){
							Tools.drawNum(g, im[23], 3, 215, 260, 28, 33,paint);
							Tools.drawNum(g, im[23], 3, 310, 305, 28, 33,paint);
							Tools.drawNum(g, im[23], 20, 465, 270, 28, 33,paint);
						}else{
							Tools.drawNum(g, im[23], 5, 215, 260, 28, 33,paint);
							Tools.drawNum(g, im[23], 5, 310, 305, 28, 33,paint);
							Tools.drawNum(g, im[23], 50, 465, 270, 28, 33,paint);
						}
						// Exchange and close buttons; their opacities come from alpha[0] and
						// alpha[1], which ACTION_DOWN sets for this panel.
						Tools.drawImageAlpha(g, im[22], 400-im[22].getWidth()/2, 340, alpha[0], paint);//兑换
						Tools.drawImageAlpha(g, im[16], 700, 75, alpha[1], paint);//点击关闭
					}
				}
				
				// The vertical offset includes an extra 20 before scaling, so at scale 1 the panel
				// sits 20 px above the screen centre at 240.
				if(select == GameTitle.LIBAO){//普通礼包
					Tools.DrawImageNormal(
							g,im[0],
							400-im[0].getWidth()/2*sclae_bg,
							240-(im[0].getHeight()/2+20)*sclae_bg,
							0,0,
							im[0].getWidth(),im[0].getHeight(),
							sclae_bg, sclae_bg, 0, paint);
					if(!openTheScene){
						// Text lines are drawn only when Main.context.isShowPrice is set.
						if(Main.context.isShowPrice){
							paint.setColor(0xff878787);
							paint.setTextSize(15);
							g.drawText("资费30元", 555, 200, paint);
							g.drawText("不含通信费", 555, 220, paint);
							
							paint.setColor(Color.WHITE);
							paint.setTextSize(15);
							g.drawText("客服电话：4000000000", 200, 100, paint);
						}
						Tools.drawImageAlpha(g, im[18], 240, 320, alpha[0], paint);//普通礼包 确定 btn
						// The close button is placed from the width of im[0] in all four gift
						// panels, and ACTION_DOWN and ACTION_UP use the same formula, so its hit
						// box follows the drawing.
						Tools.drawImageAlpha(g, im[19], 400-im[0].getWidth()/2+21, 340, alpha[1], paint);//普通礼包 关闭 btn
					}
				}
				if(select == GameTitle.XIAOLIBAO){//新手礼包
					g.drawBitmap(im[2], 240, 70, paint);
					Tools.drawImageAlpha(g, im[14], 400-im[14].getWidth()/2, 347, alpha[0], paint);
					Tools.drawImageAlpha(g, im[15], 400-im[14].getWidth()/2+62, 362, alpha[0], paint);
					Tools.drawImageAlpha(g, im[16], 510, 65, alpha[1], paint);
				}
				if(select == GameTitle.LANMO){//蓝魔礼包
					Tools.DrawImageNormal(
							g,im[1],
							380-im[1].getWidth()/2*sclae_bg,
							240-(im[1].getHeight()/2+20)*sclae_bg,
							0,0,
							im[1].getWidth(),im[1].getHeight(),
							sclae_bg, sclae_bg, 0, paint);
					if(!openTheScene){
						if(Main.context.isShowPrice){
							paint.setColor(0xff878787);
							paint.setTextSize(15);
							g.drawText("资费30元", 555, 255, paint);
							g.drawText("不含通信费", 555, 275, paint);
							
							paint.setColor(Color.WHITE);
							paint.setTextSize(15);
							g.drawText("客服电话：4000000000", 200, 60, paint);
						}
						Tools.drawImageAlpha(g, im[18], 240, 320, alpha[0], paint);
						Tools.drawImageAlpha(g, im[19], 400-im[0].getWidth()/2+21, 340, alpha[1], paint);
					}
				}
				if(select == GameTitle.VIP){
					
					// Drawn without zoom, since setVipShow does not start the open animation.
					g.drawBitmap(im[0], 252, 67, paint);
					g.drawBitmap(im[3], 510, 65, paint);
					
					if(Main.context.isShowPrice){
						paint.setColor(0xff878787);
						paint.setTextSize(15);
						g.drawText("资费8元", 350, 140, paint);
					
						paint.setColor(Color.WHITE);
						paint.setTextSize(15);
						g.drawText("客服电话：4000000000", 270, 60, paint);
					}
					// The buy button disappears once GameData reports VIP, and ACTION_UP likewise
					// skips the purchase call then.
					if(!GameData.getInstance().getIsVip()){
						Tools.drawImageAlpha(g, im[1], 400-im[1].getWidth()/2, 348, alpha[0], paint);
						Tools.drawImageAlpha(g, im[2], 400-im[1].getWidth()/2+62, 363, alpha[0], paint);
					}
				}
				// Mall grid: cards at x 100 and 250 on rows y 90 and 240, plus a fifth card at
				// (400,90); buy buttons use alpha[1..5] and close uses alpha[0].
				if(select == GameTitle.MALL){//商城购买选项
					g.drawBitmap(im[1],0,0,paint);
					g.drawBitmap(im[8], 360, 30, paint);
					g.drawBitmap(im[9], 193, 400, paint);
					g.drawBitmap(im[2], 100, 90, paint);
					g.drawBitmap(im[3], 250, 90, paint);
					g.drawBitmap(im[4], 100, 240, paint);
					g.drawBitmap(im[5], 250, 240, paint);
					g.drawBitmap(im[6], 400, 90, paint);
					
					Tools.drawImageAlpha(g, im[10], 100, 199, alpha[1], paint);
					Tools.drawImageAlpha(g, im[10], 250, 199, alpha[2], paint);
					Tools.drawImageAlpha(g, im[10], 100, 349, alpha[3], paint);
					Tools.drawImageAlpha(g, im[10], 250, 349, alpha[4], paint);
					Tools.drawImageAlpha(g, im[11], 400, 321, alpha[5], paint);
					
					Tools.drawImageAlpha(g, im[7], 95, 20, alpha[0], paint);//关闭
					// Only the left 80% of the gold icon's width is cut out and drawn.
					Tools.DrawImage(g, im[15], 578, 24, 0,0,(int)(im[15].getWidth()*0.8f),im[15].getHeight(), 1.0f, 1.0f, 0, false, paint);
					g.drawBitmap(im[17], 678, 24, paint);
					
					//当前用户金币
					int glod = Integer.parseInt(GameData.getInstance().getmGold());
					Tools.drawNum(g, im[16], glod, 678, 30, 10, 15,paint);
				}
				
				if(select == GameTitle.LIBAO_10){//超值礼包
					Tools.DrawImageNormal(
							g,im[13],
							389-im[13].getWidth()/2*sclae_bg,
							240-(im[13].getHeight()/2+20)*sclae_bg,
							0,0,
							im[13].getWidth(),im[13].getHeight(),
							sclae_bg, sclae_bg, 0, paint);
					if(!openTheScene){
						if(Main.context.isShowPrice){
							paint.setColor(0xff878787);
							paint.setTextSize(15);
							g.drawText("资费10元", 555, 255, paint);
							g.drawText("不含通信费", 555, 275, paint);
							
							paint.setColor(Color.WHITE);
							paint.setTextSize(15);
							g.drawText("客服电话：4000000000", 200, 100, paint);
						}
						Tools.drawImageAlpha(g, im[18], 240, 320, alpha[0], paint);
						Tools.drawImageAlpha(g, im[19], 400-im[0].getWidth()/2+21, 340, alpha[1], paint);
					}
				}
				if(select == GameTitle.LIBAO_20){//超级大礼包
					Tools.DrawImageNormal(
							g,im[17],
							400-im[17].getWidth()/2*sclae_bg,
							240-(im[17].getHeight()/2+20)*sclae_bg,
							0,0,
							im[17].getWidth(),im[17].getHeight(),
							sclae_bg, sclae_bg, 0, paint);
					if(!openTheScene){
						if(Main.context.isShowPrice){
							paint.setColor(0xff878787);
							paint.setTextSize(15);
							g.drawText("资费20元", 555, 255, paint);
							g.drawText("不含通信费", 555, 275, paint);
							
							paint.setColor(Color.WHITE);
							paint.setTextSize(15);
							g.drawText("客服电话：4000000000", 200, 60, paint);
						}
						Tools.drawImageAlpha(g, im[18], 240, 320, alpha[0], paint);
						Tools.drawImageAlpha(g, im[19], 400-im[0].getWidth()/2+21, 340, alpha[1], paint);
					}
				}
			}
			
			// Drawn after the panel, so it covers it, with the alpha that update() lowers.
			if(moneyIsNotEnough){
				Tools.drawImageAlpha(g, im[20], 400-im[20].getWidth()/2, 340-im[20].getHeight()/2, alpha_money, paint);
			}
			
			// Result panels: each shows fixed amounts for its select, except MALL, which prints
			// `money` as ACTION_UP set it before the purchase call.
			if(title){//领取
				if(select == WUQILIBAO){
					// title_id 0 is set by update() when the short-of-money fade ends after a
					// failed exchange.
					if(title_id == 0){
						g.drawBitmap(im[6], 251, 135, paint);

						paint.setColor(Color.WHITE);
						paint.setTextSize(30);
						g.drawText("恭喜您获得", 328, 195, paint);
						
						paint.setTextSize(25);
						g.drawBitmap(im[8], 340, 233, paint);
						g.drawText("180000", 375, 253, paint);
						
						Tools.drawImageAlpha(g, im[7], 337, 290, alpha[2], paint);
						
						if(Main.context.isShowPrice){
							paint.setTextSize(15);
							g.drawText("客服电话：4000000000", 320, 360, paint);
						}
					}
					// title_id 1 is set by ACTION_UP after a successful exchange; the weapon drawn
					// here comes from the same lb_wqID.
					if(title_id == 1){
						g.drawBitmap(im[6], 251, 135, paint);
						
						paint.setColor(Color.WHITE);
						paint.setTextSize(25);
						
						if(lb_wqID == 3){
							Tools.DrawImage(g, im[24], 310, 150, 0,0,im[24].getWidth(),im[24].getHeight(), 0.5f,0.5f, 0, false, paint);
						}
						if(lb_wqID == 5){
							Tools.DrawImage(g, im[25], 310, 150, 0,0,im[25].getWidth(),im[25].getHeight(), 0.5f,0.5f, 0, false, paint);
						}
						if(lb_wqID == 7){
							Tools.DrawImage(g, im[26], 310, 150, 0,0,im[26].getWidth(),im[26].getHeight(), 0.5f,0.5f, 0, false, paint);
						}
						if(lb_wqID == 8){
							Tools.DrawImage(g, im[27], 310, 150, 0,0,im[27].getWidth(),im[27].getHeight(), 0.5f,0.5f, 0, false, paint);
						}
						if(lb_wqID == 9){
							Tools.DrawImage(g, im[28], 310, 150, 0,0,im[28].getWidth(),im[28].getHeight(), 0.5f,0.5f, 0, false, paint);
						}
						if(lb_wqID == 1){
							Tools.DrawImage(g, im[29], 310, 150, 0,0,im[29].getWidth(),im[29].getHeight(), 0.5f,0.5f, 0, false, paint);
						}
						g.drawText("x 1", 460, 180, paint);
						
						// Same 3-or-5 split as the exchange panel above.
						if(lb_wqID == 3|| lb_wqID == 5){
							g.drawBitmap(im[10], 355, 195, paint);
							g.drawText("x 3", 390, 225, paint);
							
							g.drawBitmap(im[9], 405, 241, paint);
							g.drawText("x 20", 440, 275, paint);
							
							g.drawBitmap(im[36], 290, 248, paint);
							g.drawText("x 3", 330, 271, paint);
						}else{
							g.drawBitmap(im[10], 355, 195, paint);
							g.drawText("x 5", 390, 225, paint);
							
							g.drawBitmap(im[9], 405, 241, paint);
							g.drawText("x 50", 440, 275, paint);
							
							g.drawBitmap(im[36], 290, 248, paint);
							g.drawText("x 5", 330, 271, paint);
						}
						
						
						Tools.drawImageAlpha(g, im[7], 337, 290, alpha[2], paint);
												
						if(Main.context.isShowPrice){
							paint.setTextSize(15);
							g.drawText("客服电话：4000000000", 320, 360, paint);
						}
					}
				}
				if(select == MM){
					g.drawBitmap(im[6], 251, 135, paint);

					paint.setColor(Color.WHITE);
					paint.setTextSize(30);
					g.drawText("恭喜您获得", 328, 195, paint);
					
					paint.setTextSize(25);
					g.drawBitmap(im[8], 340, 233, paint);
					g.drawText("180000", 375, 253, paint);
					
					Tools.drawImageAlpha(g, im[7], 337, 290, alpha[2], paint);
					
					if(Main.context.isShowPrice){
						paint.setTextSize(15);
						g.drawText("客服电话：4000000000", 320, 360, paint);
					}
				}
				if(select == LIBAO){//普通礼包
					g.drawBitmap(im[6], 251, 135, paint);

					paint.setColor(Color.WHITE);
					paint.setTextSize(30);
					g.drawText("恭喜您获得", 328, 195, paint);
					
					paint.setTextSize(25);
					g.drawBitmap(im[8], 340, 233, paint);
					g.drawText("180000", 375, 253, paint);
					
					Tools.drawImageAlpha(g, im[7], 337, 290, alpha[2], paint);
					
					if(Main.context.isShowPrice){
						paint.setTextSize(15);
						g.drawText("客服电话：4000000000", 320, 360, paint);
					}
				}
				if(select == XIAOLIBAO){//新手礼包
					g.drawBitmap(im[6], 251, 135, paint);
					
					paint.setColor(Color.WHITE);
					paint.setTextSize(30);
					g.drawText("恭喜您获得", 328, 195, paint);
					
					paint.setTextSize(25);
					g.drawBitmap(im[8], 295, 233, paint);
					g.drawText("2000", 330, 253, paint);
					
					g.drawBitmap(im[9], 405, 221, paint);
					g.drawText("x5", 440, 255, paint);
					
					Tools.drawImageAlpha(g, im[7], 337, 290, alpha[2], paint);
					
					if(Main.context.isShowPrice){
						paint.setTextSize(15);
						g.drawText("客服电话：4000000000", 320, 360, paint);
					}
				}
				if(select == LANMO){//蓝魔礼包
					g.drawBitmap(im[6], 251, 135, paint);
					
					paint.setColor(Color.WHITE);
					paint.setTextSize(25);
					Tools.DrawImage(g, im[12], 310, 150, 0,0,im[12].getWidth(),im[12].getHeight(), 0.5f,0.5f, 0, false, paint);
					g.drawText("x 1", 460, 180, paint);
					
					g.drawBitmap(im[11], 295, 203, paint);
					g.drawText("x 500", 330, 223, paint);
					
					g.drawBitmap(im[10], 405, 195, paint);
					g.drawText("x 10", 440, 225, paint);
					
					g.drawBitmap(im[9], 405, 241, paint);
					g.drawText("x 30", 440, 275, paint);
					
					g.drawBitmap(im[8], 295, 253, paint);
					g.drawText("5000", 330, 273, paint);
					
					Tools.drawImageAlpha(g, im[7], 337, 290, alpha[2], paint);
					
					if(Main.context.isShowPrice){
						paint.setTextSize(15);
						g.drawText("客服电话：4000000000", 320, 360, paint);
					}
				}
				// Mall result uses the mall table, so its background, icon and button are slots
				// 12, 14 and 13, and its button opacity is alpha[6].
				if(select == MALL){//商城购买
					g.drawBitmap(im[12], 251, 135, paint);
					
					paint.setColor(Color.WHITE);
					paint.setTextSize(30);
					g.drawText("恭喜您获得", 330, 190, paint);
					
					paint.setTextSize(25);
					g.drawBitmap(im[14], 340, 233, paint);
					g.drawText(money+"", 375, 253, paint);
					
					Tools.drawImageAlpha(g, im[13], 337, 290, alpha[6], paint);

					if(Main.context.isShowPrice){
						paint.setTextSize(15);
						g.drawText("客服电话：4000000000", 320, 360, paint);
					}
				}
				if(select == LIBAO_10){//超值礼包
					g.drawBitmap(im[6], 251, 135, paint);
					
					paint.setColor(Color.WHITE);
					paint.setTextSize(30);
					g.drawText("恭喜您获得", 328, 195, paint);
					
					paint.setTextSize(25);
					g.drawBitmap(im[8], 295, 220, paint);//50000
					g.drawText("50000", 330, 240, paint);
					
					g.drawBitmap(im[9], 405, 207, paint);//x20
					g.drawText("x20", 440, 241, paint);
					
					g.drawBitmap(im[10], 350, 253, paint);//x5
					g.drawText("x 5", 385, 279, paint);
					
					Tools.drawImageAlpha(g, im[7], 337, 290, alpha[2], paint);
					
					if(Main.context.isShowPrice){
						paint.setTextSize(15);
						g.drawText("客服电话：4000000000", 320, 360, paint);
					}
				}
				if(select == LIBAO_20){//超级大礼包
					g.drawBitmap(im[6], 251, 135, paint);

					paint.setColor(Color.WHITE);
					paint.setTextSize(30);
					g.drawText("恭喜您获得", 328, 195, paint);
					
					paint.setTextSize(25);
					g.drawBitmap(im[8], 340, 233, paint);
					g.drawText("115000", 375, 253, paint);
					
					Tools.drawImageAlpha(g, im[7], 337, 290, alpha[2], paint);
					
					if(Main.context.isShowPrice){
						paint.setTextSize(15);
						g.drawText("客服电话：4000000000", 320, 360, paint);
					}
				}
			}
		}
	}
	
	/**
	 * Call once per frame before paint; the zoom pauses while the short-of-money image shows,
	 * because its branch is skipped then.
	 */
	public void update(){
		if(!moneyIsNotEnough){
			if(openTheScene){
				// Grows by performTime/300 per frame, so with performTime in ms the zoom takes 300
				// ms in total: at 16 ms a frame it adds about 0.053 each time and ends after 19
				// frames.
				sclae_bg += MainView.v.performTime*1.0f/300;
				// Clamping at 1.0 and clearing openTheScene here is what makes the buttons
				// drawable and touchable.
				if(sclae_bg>=1.0f){
					sclae_bg = 1.0f;
					openTheScene = false;
				}
			}
		}
		// Toast timing: it stays fully visible for 700 ms, then fades by 255 per second. The fade
		// follows the ms added up in money_fi, so frames of any length end it in the same time.
		if(moneyIsNotEnough){
			money_fi += MainView.v.performTime;
			if(money_fi>=(1000-300)){
				// For example money_fi = 1200 gives 255 - 500*255/1000 = 255 - 127 = 128, and
				// alpha reaches 0 at money_fi = 1700.
				alpha_money = 255-(money_fi-(1000-300))*255/1000;
				if(alpha_money<=0){
					alpha_money = 0;
					moneyIsNotEnough = false;
					// After a failed exchange (ACTION_UP sets isEnterMM), the end of the fade
					// records the ThirtyGold pay id, sets money to 180000 and posts message 11 to
					// Main.context.mHandler; `title` is not set here.
					if(isEnterMM){
						isEnterMM = false;
						money = 180000;
						GameData.getInstance().payId = PayName.ThirtyGold;
						Message sss = new Message();
						sss.what = 11;
						Main.context.mHandler.sendMessage(sss);
						title_id = 0;
					}
					// The same message is posted for the MM panel, without setting a pay id.
					if(select == MM&&enterMM){
						enterMM = false;
						System.out.println("enterMMenterMMenterMM");
						money = 180000;
						Message sss = new Message();
						sss.what = 11;
						Main.context.mHandler.sendMessage(sss);
					}
				}
			}
		}
	}
	
	public void onSensorChanged(SensorEvent event) {
		
	}

	/**
	 * Gives press feedback only: it dims the touched button to 155 and mostly plays a click;
	 * nothing is bought or closed until ACTION_UP.
	 */
	public void ACTION_DOWN(float _x, float _y) {
		if(isHide){
			return;
		}
		if(openTheScene){
			return;
		}
		// On a result panel the single confirm button is at (337,290); mall results use im[13] and
		// alpha[6], the others im[7] and alpha[2].
		if(title){
			if(select == MALL){
				if(_x>337 && _x< 337+im[13].getWidth() && _y > 290 && _y < 290+im[13].getHeight()){
					alpha[6] = 155;
				}
			}else{
				if(_x>337 && _x< 337+im[7].getWidth() && _y > 290 && _y < 290+im[7].getHeight()){
					alpha[2] = 155;
					SoundPlayer.playSound(R.raw.button);
				}
			}
		}else{
			// Hit boxes below extend a little past the drawn buttons (for example y up to 209 plus
			// the button height for the top row); the bounds in ACTION_UP differ and decide the
			// action.
			if(select == MALL){
				if(_x>85 && _x< 95+im[7].getWidth() && _y > 30 && _y < 30+im[7].getHeight()){//关闭
					alpha[0] = 155;
					SoundPlayer.playSound(R.raw.button);
				}
				
				if(_x>100 && _x< 100+im[2].getWidth() && _y > 199 && _y < 209+im[10].getHeight()){
					alpha[1] = 155;
					SoundPlayer.playSound(R.raw.button);
				}
				if(_x>250 && _x< 250+im[3].getWidth() && _y > 199 && _y < 209+im[10].getHeight()){
					alpha[2] = 155;
					SoundPlayer.playSound(R.raw.button);
				}
				if(_x>100 && _x< 100+im[4].getWidth() && _y > 349 && _y < 359+im[10].getHeight()){
					alpha[3] = 155;
					SoundPlayer.playSound(R.raw.button);
				}
				if(_x>250 && _x< 250+im[5].getWidth() && _y > 349 && _y < 359+im[10].getHeight()){
					alpha[4] = 155;
					SoundPlayer.playSound(R.raw.button);
				}
				if(_x>400 && _x< 400+im[6].getWidth() && _y > 321 && _y < 321+im[11].getHeight()){
					alpha[5] = 155;
					SoundPlayer.playSound(R.raw.button);
				}
			}
			// For VIP and MALL only the block above and the buy button here apply, so the
			// gift-panel checks in the else never run for them.
			if(select == VIP || select == MALL){
				if(select == VIP){
					if(_x>400-im[1].getWidth()/2 && _x< 400-im[1].getWidth()/2+im[1].getWidth() && _y > 350 && _y < 350+im[1].getHeight()){
						alpha[0] = 155;
						SoundPlayer.playSound(R.raw.button);
					}
				}
			}else{
				if(select == GameTitle.LIBAO || select == GameTitle.LANMO || select == GameTitle.LIBAO_10 || select == GameTitle.LIBAO_20){
					if(_x>240 && _x< 240+im[18].getWidth() && _y > 320 && _y < 320+im[18].getHeight()){
						alpha[0] = 155;
						SoundPlayer.playSound(R.raw.button);
					}
					if(_x>400-im[0].getWidth()/2+21 && _x< 400-im[0].getWidth()/2+21+im[19].getWidth() && _y > 340 && _y < 340+im[19].getHeight()){
						alpha[1] = 155;
						SoundPlayer.playSound(R.raw.button);
					}
				}
				if(select == GameTitle.XIAOLIBAO){
					if(_x>305 && _x< 305+im[14].getWidth() && _y > 350 && _y < 371+im[14].getHeight()){
						alpha[0] = 155;
						SoundPlayer.playSound(R.raw.button);
					}
					if(_x>510 && _x< 530+im[16].getWidth() && _y > 65 && _y < 90+im[16].getHeight()){
						alpha[1] = 155;
						SoundPlayer.playSound(R.raw.button);
					}
				}
				if(select == WUQILIBAO){
					if(_x>400-im[22].getWidth()/2 && _x< im[22].getWidth()/2+400  && _y > 350 && _y < 350+im[22].getHeight()){
						alpha[0] = 155;
						SoundPlayer.playSound(R.raw.button);
					}
					if(_x>700 && _x< 700+im[16].getWidth() && _y > 85 && _y < 85+im[16].getHeight()){
						alpha[1] = 155;
						SoundPlayer.playSound(R.raw.button);
					}
				}
			}
		}
	}

	public void ACTION_MOVE(float x, float y,float event_x,float event_y) {
		
	}
	/**
	 * Weapon shown and sold by the exchange panel; set with setWqID and defaults to 1.
	 */
	int lb_wqID = 1;
	
	/**
	 * Does the actual work of a tap; the literals 4 and 3 below are MALL and VIP. Checks run as
	 * separate ifs on the current `select`, so a branch that changes `select` changes which later
	 * checks can match.
	 */
	public void ACTION_UP(float _x, float _y) {
		if(!isHide){
			if(openTheScene){
				return;
			}
			if(title){
				// Confirming a mall result only clears `title`, so the mall stays open for another
				// purchase.
				if(select == 4){
					if(_x>337 && _x< 337+im[13].getWidth() && _y > 290 && _y < 290+im[13].getHeight()){
						title = false;
					}
				}else if(select == WUQILIBAO){
					
					// After the short-of-money path (title_id 0) the exchange panel returns; after
					// a successful exchange (title_id 1) the whole overlay closes.
					if(_x>337 && _x< 337+im[7].getWidth() && _y > 290 && _y < 290+im[7].getHeight()){
						if(title_id == 0){
							title = false;
						}
						if(title_id == 1){
							title = false;
							isHide = true;
						}
					}
					
				}else{
					// Other result panels close the overlay and, if GameData asked for it, open
					// the weapon warehouse when GameWareHouse.wh exists.
					if(_x>337 && _x< 337+im[7].getWidth() && _y > 290 && _y < 290+im[7].getHeight()){
						isHide = true;
						title = false;
						if(GameData.getInstance().isEnterWeaponHouse){
							GameData.getInstance().isEnterWeaponHouse = false;
							if(GameWareHouse.wh != null){
								GameWareHouse.wh.enterWeaponHouse();
							}
						}
					}
				}
			}else{
				if(select ==  4){
					// Each card's hit box runs from the card top down to the bottom of its buy
					// button; a tap stores the shown amount in `money` and the pay id in GameData
					// before calling Main.context.MMSms with it.
					if(_x>100 && _x< 100+im[2].getWidth() && _y > 90 && _y < 199+im[10].getHeight()){
						money = 10000;
						GameData.getInstance().payId = PayName.TwoGold;
						Main.context.MMSms(PayName.TwoGold);
					}
					if(_x>250 && _x< 250+im[3].getWidth() && _y > 90 && _y < 199+im[10].getHeight()){
						money = 27000;
						GameData.getInstance().payId = PayName.FiveGold;
						Main.context.MMSms(PayName.FiveGold);
					}
					if(_x>100 && _x< 100+im[4].getWidth() && _y > 240 && _y < 349+im[10].getHeight()){
						money = 55000;
						GameData.getInstance().payId = PayName.TenGold;
						Main.context.MMSms(PayName.TenGold);
					}
					if(_x>250 && _x< 250+im[5].getWidth() && _y > 240 && _y < 349+im[10].getHeight()){
						money = 115000;
						GameData.getInstance().payId = PayName.TwentyGold;
						Main.context.MMSms(PayName.TwentyGold);
					}
					if(_x>400 && _x< 400+im[6].getWidth() && _y > 321 && _y < 321+im[11].getHeight()){
						money = 180000;
						GameData.getInstance().payId = PayName.ThirtyGold;
						Main.context.MMSms(PayName.ThirtyGold);
					}
					
					if(_x>85 && _x< 95+im[7].getWidth() && _y > 30 && _y < 30+im[7].getHeight()){//关闭
						isHide = true;
						// 10 matches no panel constant, so the rest of this method and every later
						// paint branch ignore the closed mall.
						select = 10;
						if(GameData.getInstance().isEnterWeaponHouse){
							GameData.getInstance().isEnterWeaponHouse = false;
							if(GameWareHouse.wh != null){
								GameWareHouse.wh.enterWeaponHouse();
							}
						}
					}
					
					
				}
				// The VIP purchase is sent only while not yet VIP; the close box at (510,65) hides
				// the panel without releasing anything itself.
				if(select == 3){
					if(_x>400-im[1].getWidth()/2 && _x< 400-im[1].getWidth()/2+im[1].getWidth() && _y > 350 && _y < 350+im[1].getHeight()){
						if(!GameData.getInstance().getIsVip()){
							GameData.getInstance().payId = PayName.VIP;
							Main.context.MMSms(PayName.VIP);
						}
					}
					if(_x>510 && _x< 510+im[3].getWidth() && _y > 65 && _y < 65+im[3].getHeight()){
						isHide = true;
						SoundPlayer.playSound(R.raw.button);
					}
				}
				if(select == GameTitle.LIBAO || select == GameTitle.LANMO || select == GameTitle.LIBAO_10 || select == GameTitle.LIBAO_20){
					
					// The confirm button maps the panel to its pay id: LIBAO to ThirtyGold, LANMO
					// to LanMoBag, LIBAO_10 to ChaoZhi and LIBAO_20 to TwentyGold.
					if(_x>240 && _x< 240+im[18].getWidth() && _y > 320 && _y < 320+im[18].getHeight()){
						if(select == GameTitle.LIBAO){//po tong
							GameData.getInstance().payId = PayName.ThirtyGold;
							Main.context.MMSms(PayName.ThirtyGold);
						}
						if(select == GameTitle.LANMO){//xi you
							GameData.getInstance().payId = PayName.LanMoBag;
							Main.context.MMSms(PayName.LanMoBag);
						}
						if(select == GameTitle.LIBAO_10){//chao zhi
							GameData.getInstance().payId = PayName.ChaoZhi;
							Main.context.MMSms(PayName.ChaoZhi);
						}
						if(select == GameTitle.LIBAO_20){//chao ji da
							GameData.getInstance().payId = PayName.TwentyGold;
							Main.context.MMSms(PayName.TwentyGold);
						}
					}
					if(_x>400-im[0].getWidth()/2+21 && _x< 400-im[0].getWidth()/2+21+im[19].getWidth() && _y > 340 && _y < 340+im[19].getHeight()){
						isHide = true;
						if(select == GameTitle.LIBAO){
							// Closing LIBAO queues the mall through enterMall unless GameData's
							// isComingFromFH is set, in which case that flag is cleared and the
							// mall is skipped.
							if(GameData.getInstance().isComingFromFH){
								GameData.getInstance().isComingFromFH = false;
							}else{
								enterMall = true;
							}
						}
						if(select == GameTitle.LANMO&& GameData.getInstance().isEnterWeaponHouse){
							GameData.getInstance().isEnterWeaponHouse = false;
							if(GameWareHouse.wh != null){
								GameWareHouse.wh.enterWeaponHouse();
							}
						}
					}
				}
				if(select == GameTitle.XIAOLIBAO){
					if(_x>305 && _x< 305+im[14].getWidth() && _y > 350 && _y < 371+im[14].getHeight()){
						if(select == GameTitle.XIAOLIBAO){
							//xin shou li bao
							GameData.getInstance().payId = PayName.XinShouBag;
							Main.context.MMSms(PayName.XinShouBag);
						}
					}
					if(_x>510 && _x< 530+im[16].getWidth() && _y > 65 && _y < 90+im[16].getHeight()){
						isHide = true;
						if(select == GameTitle.LIBAO){
							if(GameData.getInstance().isComingFromFH){
								GameData.getInstance().isComingFromFH = false;
							}else{
								enterMall = true;
							}
						}
					}
				}
				if(select == WUQILIBAO){
					if(_x>400-im[22].getWidth()/2 && _x< im[22].getWidth()/2+400 && _y > 350 && _y < 350+im[22].getHeight()){
						// Price is weaponData[3] and the stored loss value is weaponData[2], both
						// from PropsData for lb_wqID; the arrays are indexed by lb_wqID, so it
						// must be a valid index into each of them.
						int data[] = GameData.getInstance().getmOwnWeapon();
						int a_num = Integer.parseInt(GameData.getInstance().getmGold());
						float weaponData[] = PropsData.getInstance().getWeaponData(lb_wqID);
						// Gold equal to the price is enough; for example gold 30000 and price
						// 20000 leaves 10000 after the deduction.
						if(a_num >= weaponData[3]){//判断钱够的
							int loss[] = GameData.getInstance().getmweaponLoss();
							int bullet[] = GameData.getInstance().getAmuntiton();
							
							// The compound assignment computes in float and narrows back to int.
							a_num -= weaponData[3];
							GameData.getInstance().setmGlod(String.valueOf(a_num));
							FeatureManagerO.getInstance().createNum((int)(weaponData[3]), 700, 70);
							
							// Ammo first gains 20 here and then 20 or 50 more below, so weapons 3
							// and 5 end with 40 extra and the others with 70.
							data[lb_wqID] = 1;
							loss[lb_wqID] = (int)weaponData[2];
							
							bullet[lb_wqID] += 20;
							GameData.getInstance().setmOwnWeapon(data);
							GameData.getInstance().setmweaponLoss(loss);
							GameData.getInstance().setWeaponID(lb_wqID);
							
							// Blood bags and AllKillNum rise by 3 for weapons 3 and 5 and by 5 for
							// the rest, matching the numbers drawn on the panel.
							if(lb_wqID == 3 || lb_wqID == 5){
								bullet[lb_wqID] += 20;
								GameData.getInstance().setAmunition(bullet);
								
								GameData.getInstance().setmBloodBag(GameData.getInstance().getmBloodBag()+3);
								GameData.getInstance().AllKillNum += 3;
							}else{
								bullet[lb_wqID] += 50;
								GameData.getInstance().setAmunition(bullet);
								
								GameData.getInstance().setmBloodBag(GameData.getInstance().getmBloodBag()+5);
								GameData.getInstance().AllKillNum += 5;
							}
							
							// Switches paint to the exchange result with the weapon picture.
							title = true;
							title_id = 1;
						}else{
							// Not enough gold: the short-of-money image appears, and isEnterMM
							// makes update() post message 11 when it fades out.
							setMoneyNotEnouthTitle();
							isEnterMM = true;
						}
					}
					if(_x>700 && _x< 700+im[16].getWidth() && _y > 85 && _y < 85+im[16].getHeight()){
						isHide = true;
						if(select == GameTitle.LIBAO){
							if(GameData.getInstance().isComingFromFH){
								GameData.getInstance().isComingFromFH = false;
							}else{
								enterMall = true;
							}
						}
					}
				}
			}
		}
		// Runs on every release, even while hidden, so no button stays dimmed after a drag off it.
		for(int i=0;i<alpha.length;i++){
			alpha[i] = 255;
		}
	}

	public boolean isHide() {
		return isHide;
	}

	public void setIsHide(boolean hide) {
		isHide = hide;
	}
	
	/**
	 * Loads the gift table, shows the overlay and starts the zoom from scale 0; buttons appear
	 * once update() brings the scale to 1.
	 */
	public void setIsShow(){
		initialize();
		setIsHide(false);
		openTheScene = true;
		sclae_bg = 0.0f;
	}
	
	/**
	 * Opens the mall table with no zoom; paint also calls this to reopen as the mall after a LIBAO
	 * close.
	 */
	public void setMallShow(){
		initializeMall();
		setIsHide(false);
	}
	
	public void setVipShow(){
		initializeVip();
		setIsHide(false);
	}
	
	public boolean comingFromOther = false;
	public boolean enterMall = false;
	
	public boolean title = false;
	int title_id = -1;//领取礼包的数字标示
	/**
	 * Only sets and returns `select`; call it before the next paint, with a value that matches the
	 * loader that is called.
	 */
	public int whichTitle(int id){
		select = id;
		return select;
	}
	
	public void setWqID(int id){
		lb_wqID = id;
	}
	
	/**
	 * Restarts the fade at full opacity and 0 ms, so calling it again while the image shows starts
	 * a fresh 1700 ms cycle.
	 */
	public void setMoneyNotEnouthTitle(){
		moneyIsNotEnough = true;
		alpha_money = 255;
		money_fi = 0;
	}
	
	/**
	 * Same restart as setMoneyNotEnouthTitle, and also arms enterMM so an MM panel posts message
	 * 11 when the fade ends.
	 */
	public void moneyNotEnouthEnterMM(){
		moneyIsNotEnough = true;
		alpha_money = 255;
		money_fi = 0;
		enterMM = true;
	}
	
	/**
	 * Set by the two methods above and cleared by update() when alpha_money reaches 0; while true
	 * it hides the black veil and pauses the zoom.
	 */
	boolean moneyIsNotEnough = false;
	int alpha_money = 0;
}
