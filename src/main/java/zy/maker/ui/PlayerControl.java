/*
 * Draws and drives the sniper-scope HUD: the scope image for each weapon, a black frame, either a
 * movement pad or a breath control, the fire button, the round icons and the tutorial overlays.
 * initialize must run before paint or any timer method, because it loads the 14 bitmaps and
 * creates the ready, breath and alpha timers. isReady() then plays a short intro, and while it
 * runs most input is ignored; breathe() runs a 30 ms loop for the breath gauge. The touch handlers
 * pan the world through GameScreen.gs, fire shots that spend ammunition and weapon wear held in
 * GameData, and start a shake timer and a cooldown timer for each shot. Fields such as isCanShot,
 * breathe, breatheTime, alpha and roate_shake are written by timer threads and read by paint and
 * the touch handlers.
 */
package zy.maker.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.beltenex.snipe.anzhi.MainView;
import com.beltenex.snipe.anzhi.R;
import com.beltenex.snipe.anzhi.Tools;

import java.util.Timer;
import java.util.TimerTask;

import zy.maker.Screen.GameScreen;
import zy.maker.data.GameData;
import zy.maker.data.PropsData;
import zy.maker.data.SoundPlayer;
import zy.maker.role.RoleManager;
import zy.maker.tx.FeatureManagerO;
import zy.maker.tx.FeaturesManager;

public class PlayerControl {
	Bitmap[] images;
	/**
	 * timer_shotCDAlpha, timer_ready and timer_breath live from initialize until destory;
	 * timer_shotCD and timer_shake are created anew for each shot and cancel themselves when their
	 * task ends.
	 */
	Timer timer_shotCDAlpha,timer_ready,timer_breath,timer_shotCD,timer_shake;
	
	private float  shotTimeCD = 20;//持枪韵律的时间
	private boolean isCanShot = true;//是否可开枪
	private boolean isShot    = false;//判断是否开枪
	private boolean isClickMove = false;//判断是否点击楼阁进行枪楼的移动
	private float fos_x = 0;
	private float fos_y = 0;
	private float fos_z = 0;
	/**
	 * Rows drained from the 134-px breath gauge, kept between 0 and 117 by breathe().
	 */
	int breatheTime = 0;//晃动时间
	boolean breathe = false;//是否晃动
	/**
	 * Ticks left before a new breath may start; breathe() counts it down only while no breath is
	 * running.
	 */
	int breatheCD = 10;//晃动间隔控制
	private int shakeTime = 0;//开枪抖动时间
	private boolean shake = false;//是否抖动
	private int shake_X = 0;
	private int shake_Y = 0;
	/**
	 * Alpha of the fire button during the cooldown; a shot sets it to 155 and shotAlphaCD raises
	 * it.
	 */
	private int alpha = 255;//开枪后的按钮透明度变化
	private int alpha2 = 255;//呼吸时的准心透明度变化
	/**
	 * Offset of the movement-pad centre dot, kept within 45 px by ACTION_MOVE and reset to zero on
	 * release.
	 */
	float point_x = 0,point_y = 0;//机械准心图片的x，y偏移
	/**
	 * Extra scope scale set by shake(); its six steps add and remove the same amounts, so it
	 * returns to about zero.
	 */
	float roate_shake = 0 ;//震动偏转角控制
	boolean isShake = false;
	/**
	 * Round icons shown, always 1 to 5, recomputed by update.
	 */
	private int zdNum = 0;//当前武器的子弹数
	/**
	 * click1 marks a first finger on the pad or the fire button, and click2 a second press made
	 * while the first is still down; ACTION_UP uses them to decide what a release ends.
	 */
	boolean click1 = false,click2  = false;//判断按下移动屏幕的按钮并点击开枪时
	int shake_fi = 0;//抖动功能的变量
	/**
	 * While true, paint draws the intro, and update, ACTION_UP, ACTION_MOVE, the sensor handler
	 * and the non-tutorial branch of ACTION_DOWN do nothing.
	 */
	public boolean isReady = true;//开局舒缓时间
	int readyTime = 0;// 舒缓返回的时间变量
	float breathe_fi ;
	float scaleNum = 1;
	/**
	 * Read once at construction and refreshed only when a shot is fired; update indexes bullet
	 * with it.
	 */
	int mWeaponID = GameData.getInstance().getWeaponID();//当前枪械Id
	int[] bullet = GameData.getInstance().getAmuntiton();
	
	/**
	 * Must run before paint, destory or any timer method: it fills all 14 image slots and creates
	 * the three long-lived timers that isReady, breathe and shotAlphaCD schedule on.
	 */
	public void initialize(){
		images = new Bitmap[14];
		images[0] = Tools.CreateImageL("jujing1.zy"); // 准心
		images[1] = Tools.CreateImageL("playerControl_shotBtn.zy"); // 准心射击按钮
		images[2] = Tools.CreateImageL("playerControl_shotBtn1.zy"); // 准心呼吸按钮
		images[3] = Tools.CreateImageL("playerControl_shotBtn2.zy"); // 准心呼吸按钮
		images[4] = Tools.CreateImageL("playerControl_directionBtn.zy");//准心移动围栏
		images[5] = Tools.CreateImageL("playerControl_directionBtn1.zy");//准心移动按钮
		images[6] = Tools.CreateImageL("playerControl_zd.zy");//子弹
		images[7] = Tools.CreateImageL("playerControl_dian.zy");//准心中心点
		images[8] = Tools.CreateImageL("playerControl_huxi.zy");//呼吸
		images[9] = Tools.CreateImageL("playerControl_hxtiao.zy");//呼吸条
		images[10] = Tools.CreateImageL("jujing2.zy"); // 准心
		images[11] = Tools.CreateImageL("jujing3.zy"); // 准心
		images[12] = Tools.CreateImageL("jujing4.zy"); // 准心
		images[13] = Tools.CreateImageL("jujing5.zy"); // 准心
		
		timer_shotCDAlpha = new Timer();
		timer_ready = new Timer();
		timer_breath = new Timer();
		
	}
	
	/**
	 * Cancels only the three timers made in initialize, since the shake and cooldown timers of a
	 * shot end themselves. It needs initialize to have run and can run only once, because it nulls
	 * the fields it uses.
	 */
	public void destory(){
		for(int i = 0;i<images.length;i++){
			images[i]= null;
		}
		images = null;
		timer_shotCDAlpha.cancel();
		timer_shotCDAlpha = null;
		timer_breath.cancel();
		timer_breath = null;
		timer_ready.cancel();
		timer_ready = null;
	}
	
	public void paint(Canvas canvas,Paint paint){
		if(!isReady){
			// Four black strips, each 100 px wide, cover the band just outside an 800x480 area and
			// move with the same shake offset as the rest of the HUD.
			paint.setColor(Color.BLACK);
			canvas.drawRect(this.shake_X-100, this.shake_Y-100, this.shake_X+0, this.shake_Y+580, paint);
			canvas.drawRect(this.shake_X-100, this.shake_Y-100, this.shake_X+900, this.shake_Y+0, paint);
			canvas.drawRect(this.shake_X-100, this.shake_Y+480, this.shake_X+900, this.shake_Y+580, paint);
			canvas.drawRect(this.shake_X+800, this.shake_Y-100, this.shake_X+900, this.shake_Y+580, paint);
			
			int weID = GameData.getInstance().getWeaponID();
			// Chooses the scope image by weapon id: 0 and 5 use images[0], 1 uses images[13], 2
			// and 8 use images[10], 3 and 6 use images[11], and 4, 7 and 9 use images[12]; any
			// other id draws no scope. The image is scaled by 1 + roate_shake and shifted back by
			// half the added size, so an 800-px image at 0.06 is scaled to 1.06 and shifted by -24
			// px.
			switch (weID) {
			case 0:
				Tools.DrawImageNormal(canvas, images[0], 0-images[0].getWidth()/2 *roate_shake, -images[0].getHeight() /2*roate_shake, 0, 0,
						images[0].getWidth(), images[0].getHeight(), 1+roate_shake, 1+roate_shake, 0, paint);
				break;
			case 1:
				Tools.DrawImageNormal(canvas, images[13], 0-images[13].getWidth()/2 *roate_shake, -images[13].getHeight() /2*roate_shake, 0, 0,
						images[13].getWidth(), images[13].getHeight(), 1+roate_shake, 1+roate_shake, 0, paint);
				break;
			case 2:
				Tools.DrawImageNormal(canvas, images[10], 0-images[10].getWidth()/2 *roate_shake, -images[10].getHeight() /2*roate_shake, 0, 0,
						images[10].getWidth(), images[10].getHeight(), 1+roate_shake, 1+roate_shake, 0, paint);
				break;
			case 3:
				Tools.DrawImageNormal(canvas, images[11], 0-images[11].getWidth()/2 *roate_shake, -images[11].getHeight() /2*roate_shake, 0, 0,
						images[11].getWidth(), images[11].getHeight(), 1+roate_shake, 1+roate_shake, 0, paint);
				break;

			case 4:
				Tools.DrawImageNormal(canvas, images[12], 0-images[12].getWidth()/2 *roate_shake, -images[12].getHeight() /2*roate_shake, 0, 0,
						images[12].getWidth(), images[12].getHeight(), 1+roate_shake, 1+roate_shake, 0, paint);
				break;

			case 5:
				Tools.DrawImageNormal(canvas, images[0], 0-images[0].getWidth()/2 *roate_shake, -images[0].getHeight() /2*roate_shake, 0, 0,
						images[0].getWidth(), images[0].getHeight(), 1+roate_shake, 1+roate_shake, 0, paint);
				break;

			case 6:
				Tools.DrawImageNormal(canvas, images[11], 0-images[11].getWidth()/2 *roate_shake, -images[11].getHeight() /2*roate_shake, 0, 0,
						images[11].getWidth(), images[11].getHeight(), 1+roate_shake, 1+roate_shake, 0, paint);
				break;

			case 7:
				Tools.DrawImageNormal(canvas, images[12], 0-images[12].getWidth()/2 *roate_shake, -images[12].getHeight() /2*roate_shake, 0, 0,
						images[12].getWidth(), images[12].getHeight(), 1+roate_shake, 1+roate_shake, 0, paint);
				break;

			case 8:
				Tools.DrawImageNormal(canvas, images[10], 0-images[10].getWidth()/2 *roate_shake, -images[10].getHeight() /2*roate_shake, 0, 0,
						images[10].getWidth(), images[10].getHeight(), 1+roate_shake, 1+roate_shake, 0, paint);
				break;

			case 9:
				Tools.DrawImageNormal(canvas, images[12], 0-images[12].getWidth()/2 *roate_shake, -images[12].getHeight() /2*roate_shake, 0, 0,
						images[12].getWidth(), images[12].getHeight(), 1+roate_shake, 1+roate_shake, 0, paint);
				break;

			default:
				break;
			}
			
			// In tilt-aim mode the breath control is drawn; otherwise a four-arrow movement pad is
			// drawn.
			if(GameData.getInstance().getGravitySensor()){
				if(breathe){
					// During a breath the control is drawn at alpha2, which is 155 after a press,
					// and the paint alpha is restored afterwards.
					paint.setAlpha(alpha2);
					Tools.DrawImage(canvas, images[3], 0+shake_X, 312+shake_Y, 0, 0, images[3].getWidth(), images[3].getHeight()
							, 1, 1, 0, true, paint);// 射击外框
					Tools.DrawImage(canvas, images[2], 23+shake_X, 335+shake_Y, 0, 0, images[2].getWidth(), images[2].getHeight()
							, 1, 1, 0, true, paint);// 呼吸按钮外框
					canvas.drawBitmap(images[8], 48+shake_X, 360+shake_Y, paint);// 呼吸按钮
					// The gauge loses its top breatheTime rows, because the source and the
					// destination both start breatheTime px lower; at 117, only 17 of the 134 rows
					// remain.
					canvas.drawBitmap(images[9],new Rect(0, breatheTime, 53, 134), new Rect(110+shake_X, 328+breatheTime+shake_Y, 110+53+shake_X
							,328+134+shake_Y), paint);// 呼吸条
					paint.setAlpha(255);
				}else{
					Tools.DrawImage(canvas, images[3], 0+shake_X, 312+shake_Y, 0, 0, images[3].getWidth(), images[3].getHeight()
							, 1, 1, 0, true, paint);// 射击外框
					Tools.DrawImage(canvas, images[2], 23+shake_X, 335+shake_Y, 0, 0, images[2].getWidth(), images[2].getHeight()
							, 1, 1, 0, true, paint);// 呼吸按钮外框
					canvas.drawBitmap(images[8], 48+shake_X, 360+shake_Y, paint);// 呼吸按钮
					canvas.drawBitmap(images[9],new Rect(0, breatheTime, 53, 134), new Rect(110+shake_X, 328+breatheTime+shake_Y, 110+53+shake_X
							,328+134+shake_Y), paint);// 呼吸条
				}
			}else{//方向按钮
				Tools.DrawImage(canvas, images[4], 92+shake_X, 420+shake_Y, 0, 0, images[4].getWidth(), images[4].getHeight()
						, 1, 1, 0, false, paint);// 下箭头外框
				Tools.DrawImage(canvas, images[4], 50+shake_X, 366+shake_Y, 0, 0, images[4].getWidth(), images[4].getHeight()
						, 1, 1, 90, false, paint);// 左箭头外框
				Tools.DrawImage(canvas, images[4], 92+shake_X, 324+shake_Y, 0, 0, images[4].getWidth(), images[4].getHeight()
						, 1, 1, 180, false, paint);// 上箭头外框
				Tools.DrawImage(canvas, images[4], 145+shake_X, 366+shake_Y, 0, 0, images[4].getWidth(), images[4].getHeight()
						, 1, 1, 270, false, paint);// 有箭头外框
				Tools.DrawImage(canvas, images[5], 80+shake_X, 430+shake_Y, 0, 0, images[5].getWidth(), images[5].getHeight()
						, 1, 1, 0, false, paint);// 左箭头内圈
				Tools.DrawImage(canvas, images[5], 26+shake_X, 355+shake_Y, 0, 0, images[5].getWidth(), images[5].getHeight()
						, 1, 1, 90, false, paint);// 上箭头内圈
				Tools.DrawImage(canvas, images[5], 80+shake_X, 299+shake_Y, 0, 0, images[5].getWidth(), images[5].getHeight()
						, 1, 1, 180, false, paint);// 右箭头内圈
				Tools.DrawImage(canvas, images[5], 155+shake_X, 355+shake_Y, 0, 0, images[5].getWidth(), images[5].getHeight()
						, 1, 1, 270, false, paint);// 下箭头内圈
				// The centre dot follows point_x and point_y, the pad offset built up by
				// ACTION_MOVE.
				canvas.drawBitmap(images[7], 81+point_x+shake_X, 358+point_y+shake_Y, paint);
			}
			
			// 开枪按钮部分
			if(isCanShot){
				canvas.drawBitmap(images[3], 632+shake_X, 312+shake_Y, paint);// 开枪按钮外框
				canvas.drawBitmap(images[2], 655+shake_X, 335+shake_Y, paint);// 开枪按钮中圈
				canvas.drawBitmap(images[1], 680+shake_X, 359+shake_Y, paint);// 开枪按钮内圈
			}else{
				// During the cooldown the three rings are drawn at alpha, and the paint alpha is
				// set back to 255 so later draws are unaffected.
				paint.setAlpha(alpha);
				canvas.drawBitmap(images[1], 680+shake_X, 359+shake_Y, paint);// 开枪按钮内圈
				canvas.drawBitmap(images[3], 632+shake_X, 312+shake_Y, paint);// 开枪按钮外框
				canvas.drawBitmap(images[2], 655+shake_X, 335+shake_Y, paint);// 开枪按钮中圈
				paint.setAlpha(255);
			}
			
			// 子弹
			for (int i = 0; i < zdNum; i++) {
				// The first round icon is drawn at 1.2x; the others are drawn 0.8x wide, 20 px
				// apart, each 4 px further right. For example, i = 2 is drawn at (603, 405) before
				// the shake offset.
				if (i == 0) {
					Tools.DrawImage(canvas, images[6], 583+shake_X, 360+i*20+shake_Y, 0, 0, images[6].getWidth(), images[6].getHeight(),
							1.2f, 1.2f, 0, false, paint);
				} else {
					Tools.DrawImage(canvas, images[6], 595+i*4+shake_X, 365+i*20+shake_Y, 0, 0, images[6].getWidth(), images[6].getHeight(),
							0.8f, 1, 0, false, paint);
				}

			}
			// ===================帮助===================
			if(!GameScreen.gs.pointStep[2]){
				// The tutorial shows until pointStep[2] is set. Step 1 dims the fire-button corner
				// and redraws the pad on top of the dimming; steps 2 and 3 dim the left corner and
				// redraw the fire button, so only the control being taught stands out.
				if (GameScreen.gs.pStep==1) {
					paint.setColor(Color.BLACK);
					paint.setAlpha(155);
					canvas.drawRect(632, 312, 800, 480, paint);
					paint.setAlpha(255);
					
					//===================移动===================
					Tools.DrawImage(canvas, images[4], 92+shake_X, 420+shake_Y, 0, 0, images[4].getWidth(), images[4].getHeight()
							, 1, 1, 0, false, paint);// 下箭头外框
					Tools.DrawImage(canvas, images[4], 50+shake_X, 366+shake_Y, 0, 0, images[4].getWidth(), images[4].getHeight()
							, 1, 1, 90, false, paint);// 左箭头外框
					Tools.DrawImage(canvas, images[4], 92+shake_X, 324+shake_Y, 0, 0, images[4].getWidth(), images[4].getHeight()
							, 1, 1, 180, false, paint);// 上箭头外框
					Tools.DrawImage(canvas, images[4], 145+shake_X, 366+shake_Y, 0, 0, images[4].getWidth(), images[4].getHeight()
							, 1, 1, 270, false, paint);// 有箭头外框
					Tools.DrawImage(canvas, images[5], 80+shake_X, 430+shake_Y, 0, 0, images[5].getWidth(), images[5].getHeight()
							, 1, 1, 0, false, paint);// 左箭头内圈
					Tools.DrawImage(canvas, images[5], 26+shake_X, 355+shake_Y, 0, 0, images[5].getWidth(), images[5].getHeight()
							, 1, 1, 90, false, paint);// 上箭头内圈
					Tools.DrawImage(canvas, images[5], 80+shake_X, 299+shake_Y, 0, 0, images[5].getWidth(), images[5].getHeight()
							, 1, 1, 180, false, paint);// 右箭头内圈
					Tools.DrawImage(canvas, images[5], 155+shake_X, 355+shake_Y, 0, 0, images[5].getWidth(), images[5].getHeight()
							, 1, 1, 270, false, paint);// 下箭头内圈
					canvas.drawBitmap(images[7], 81+point_x+shake_X, 358+point_y+shake_Y, paint);

				}
				if (GameScreen.gs.pStep==2) {
					paint.setColor(Color.BLACK);
					paint.setAlpha(155);
					canvas.drawRect(0, 280, 205, 480, paint);
					paint.setAlpha(255);
					
					//===================开枪===================
					canvas.drawBitmap(images[3], 632+shake_X, 312+shake_Y, paint);// 开枪按钮外框
					canvas.drawBitmap(images[2], 655+shake_X, 335+shake_Y, paint);// 开枪按钮中圈
					canvas.drawBitmap(images[1], 680+shake_X, 359+shake_Y, paint);// 开枪按钮内圈
				}
				if (GameScreen.gs.pStep==3) {
					paint.setColor(Color.BLACK);
					paint.setAlpha(155);
					canvas.drawRect(0, 280, 205, 480, paint);
					paint.setAlpha(255);
					
					//===================呼吸===================
					canvas.drawBitmap(images[3], 632+shake_X, 312+shake_Y, paint);// 开枪按钮外框
					canvas.drawBitmap(images[2], 655+shake_X, 335+shake_Y, paint);// 开枪按钮中圈
					canvas.drawBitmap(images[1], 680+shake_X, 359+shake_Y, paint);// 开枪按钮内圈
					return;
				}
			}
			//===================帮助结束===================
		}else{//准备动画
			//===================准心准备动画===================
			int weID = GameData.getInstance().getWeaponID();
			// The intro draws the scope unscaled at the origin, with the same mapping from weapon
			// id to image as above.
			switch (weID) {
			case 0:
				canvas.drawBitmap(images[0], 0+shake_X, 0+shake_Y, paint);
				break;
			case 1:
				canvas.drawBitmap(images[13], 0+shake_X, 0+shake_Y, paint);
				break;
			case 2:
				canvas.drawBitmap(images[10], 0+shake_X, 0+shake_Y, paint);
				break;
			case 3:
				canvas.drawBitmap(images[11], 0+shake_X, 0+shake_Y, paint);
				break;
			case 4:
				canvas.drawBitmap(images[12], 0+shake_X, 0+shake_Y, paint);
				break;
			case 5:
				canvas.drawBitmap(images[0], 0+shake_X, 0+shake_Y, paint);
				break;
			case 6:
				canvas.drawBitmap(images[11], 0+shake_X, 0+shake_Y, paint);
				break;
			case 7:
				canvas.drawBitmap(images[12], 0+shake_X, 0+shake_Y, paint);
				break;
			case 8:
				canvas.drawBitmap(images[10], 0+shake_X, 0+shake_Y, paint);
				break;
			case 9:
				canvas.drawBitmap(images[12], 0+shake_X, 0+shake_Y, paint);
				break;
			default:
				break;
			}
			//===================控制准备动画===================
			if(GameData.getInstance().getGravitySensor()){
				// In the tilt-aim intro the left cluster starts 160 px left of and below its
				// place, and the fire button starts 160 px right of and below its place. Each
				// ready tick moves them 16 px closer and turns the left rings 90 degrees, so at
				// readyTime 3 they are 112 px away. After tick 9, isReady clears and the final
				// layout is drawn.
				int move = 16;
				int angle = readyTime*90%360;
				if(angle == 360){
					angle = 0;
				}
				Tools.DrawImage(canvas, images[3], 0+shake_X-160+readyTime*move, 312+shake_Y+160-readyTime*move, 0, 0, images[3].getWidth(), images[3].getHeight()
						, 1, 1, angle, true, paint);// 准备动画射击外框
				Tools.DrawImage(canvas, images[2], 23+shake_X-160+readyTime*move, 335+shake_Y+160-readyTime*move, 0, 0, images[2].getWidth(), images[2].getHeight()
						, 1, 1, angle, true, paint);// 准备动画呼吸按钮外框
				canvas.drawBitmap(images[8], 48+shake_X-160+readyTime*move, 360+shake_Y+160-readyTime*move, paint);// 准备动画呼吸按钮
				canvas.drawBitmap(images[3], 632+shake_X+160-readyTime*move, 312+shake_Y+160-readyTime*move, paint);// 准备动画开枪按钮外框
				canvas.drawBitmap(images[2], 655+shake_X+160-readyTime*move, 335+shake_Y+160-readyTime*move, paint);// 准备动画开枪按钮中圈
				canvas.drawBitmap(images[1], 680+shake_X+160-readyTime*move, 359+shake_Y+160-readyTime*move, paint);// 准备动画开枪按钮内圈
			}else{
				//===================移动按钮===================
				int move = 16;
				// In the pad intro, for readyTime 0 to 5 only the centre dot moves, starting 81 px
				// left of and 122 px below its spot and moving 16 and 24 px a tick, ending 1 px
				// left and 2 px below. From 6 to 9 the arrows move in from 40 px away at 8 px a
				// tick, so time 1 is 32 px away.
				if(readyTime<=5){
					//===================错位动画===================
					canvas.drawBitmap(images[7], 81+point_x+shake_X-81+readyTime*16, 358+point_y+shake_Y+122-readyTime*24,paint);
				}else{
					int time = readyTime-5;
					Tools.DrawImage(canvas, images[4], 92+shake_X, 420+shake_Y-40+time*8, 0, 0, images[4].getWidth(), images[4].getHeight()
							, 1, 1, 0, false, paint);// 准备下箭头外框
					Tools.DrawImage(canvas, images[4], 50+shake_X+40-time*8, 366+shake_Y, 0, 0, images[4].getWidth(), images[4].getHeight()
							, 1, 1, 90, false, paint);// 准备左箭头外框
					Tools.DrawImage(canvas, images[4], 92+shake_X, 324+shake_Y+40-time*8, 0, 0, images[4].getWidth(), images[4].getHeight()
							, 1, 1, 180, false, paint);// 准备上箭头外框
					Tools.DrawImage(canvas, images[4], 145+shake_X-40+time*8, 366+shake_Y, 0, 0, images[4].getWidth(), images[4].getHeight()
							, 1, 1, 270, false, paint);// 准备有箭头外框
					Tools.DrawImage(canvas, images[5], 80+shake_X, 430+shake_Y-40+time*8, 0, 0, images[5].getWidth(), images[5].getHeight()
							, 1, 1, 0, false, paint);// 准备左箭头内圈
					Tools.DrawImage(canvas, images[5], 26+shake_X+40-time*8, 355+shake_Y, 0, 0, images[5].getWidth(), images[5].getHeight()
							, 1, 1, 90, false, paint);// 准备上箭头内圈
					Tools.DrawImage(canvas, images[5], 80+shake_X, 299+shake_Y+40-time*8, 0, 0, images[5].getWidth(), images[5].getHeight()
							, 1, 1, 180, false, paint);// 准备右箭头内圈
					Tools.DrawImage(canvas, images[5], 155+shake_X-40+time*8, 355+shake_Y, 0, 0, images[5].getWidth(), images[5].getHeight()
							, 1, 1, 270, false, paint);// 准备下箭头内圈
					canvas.drawBitmap(images[7], 81+point_x+shake_X, 358+point_y+shake_Y,paint);//中心点
				}
				// The fire button slides in the same way in both modes.
				canvas.drawBitmap(images[3], 632+shake_X+160-readyTime*move, 312+shake_Y+160-readyTime*move, paint);// 开枪按钮外框
				canvas.drawBitmap(images[2], 655+shake_X+160-readyTime*move, 335+shake_Y+160-readyTime*move, paint);// 开枪按钮中圈
				canvas.drawBitmap(images[1], 680+shake_X+160-readyTime*move, 359+shake_Y+160-readyTime*move, paint);// 开枪按钮内圈
			}
		}
	}

	/**
	 * Clears isShot, so getShotState reports a shot only until the next update, and sets zdNum
	 * from the round count of the weapon.
	 */
	public void update(){
		if(!isReady){
			//==========================射击后的准备==========================
			if(this.isShot){
				this.isShot = false;
			}
			// Shows bullet % 5, with 0 mapped to 5: 17 rounds show 2 icons and 20 rounds show 5. A
			// count of 0 also shows 5.
			zdNum = bullet[mWeaponID]%5;
			if(zdNum == 0){
				zdNum=5;
			}
		}
	}

	/**
	 * While pointStep[2] is false this only advances the tutorial. After that, once the intro is
	 * over, it handles the pad, the fire button and taps elsewhere.
	 */
	public void ACTION_DOWN(float _x,float _y){
		if(!GameScreen.gs.pointStep[2]){
			// Step 1 moves to 2 on a tap in the left corner.
			if (GameScreen.gs.pStep==1) {
				if(_x>0&&_x<240&&_y>280&&_y<480){
				GameScreen.gs.pStep = 2;	
				}
			}
			//===================引导点击开枪===================
			if (GameScreen.gs.pStep==3) {
				// Step 3 is checked before step 2, so the tap that turns step 2 into 3 does not
				// also complete step 3. Completing step 3 resets the snipe state, unpauses the
				// game, takes 1000 hp from the role at index 1, and plays the hit effect and shot
				// sound.
				if(_x>632&&_x<800&&_y>312&&_y<480){
						GameScreen.gs.pStep = 4;
						GameScreen.gs.setIsReadySnipe(false);
						GameScreen.gs.setSnipeState(0);
						GameScreen.gs.gamePause = false;
						RoleManager.getInstance().array.get(1).hp -= 1000;
						FeaturesManager.getInstance().create(1, 400, 240, 1, 1, 1, 1, 1, false, true);
						SoundPlayer.playSound(R.raw.snipe);
				}
			}
			//===================引导点击呼吸===================
			if (GameScreen.gs.pStep==2) {
				// Step 2 moves to 3 on a tap on the fire button.
				if(_x>632&&_x<800&&_y>312&&_y<480){
					GameScreen.gs.pStep = 3;
				}
			}
		}else{
			if(!isReady){
				// Only taps on the left pad (0-193 by 289-480) or on the fire button (632-800 by
				// 312-480) are handled here; any other tap leaves snipe mode.
				if((_x>0&&_x<193&&_y>289&&_y<480)||(_x>632&&_x<800&&_y>312&&_y<480)){
					// A press while click1 is already set counts as a second finger.
					if(!click1){
						click1 = true;
					}else{
						click2 = true;
					}
					//=========================开枪=========================
					if(_x>632&&_x<800&&_y>312&&_y<480&&isCanShot){
						// A shot needs weapon wear above 0; otherwise GameScreen's title flag is
						// set and nothing fires. With no rounds left, it buys 20 for weaponData[4]
						// gold if the balance covers it and then fires. If the balance is short,
						// it shows LIBAO, or LIBAO_10 once getIsBuyThirtyBag is true, and returns.
						int weapon = GameData.getInstance().getWeaponID();
						int[] bullet =  GameData.getInstance().getAmuntiton();
						float weaponData[] = PropsData.getInstance().getWeaponData(GameData.getInstance().getWeaponID());
						int[] loss = GameData.getInstance().getmweaponLoss();
						if(loss[GameData.getInstance().getWeaponID()] <=0){
							GameScreen.gs.title = true;
							return;
						}else{
							if(bullet[weapon] <=0){
								// The gold balance is stored as a string, so it is parsed, reduced
								// and written back as text.
								int glod = Integer.parseInt(GameData.getInstance().getmGold());
								if(glod >= weaponData[4]){//游戏币充足
									glod -=weaponData[4];
									GameData.getInstance().setmGlod(String.valueOf(glod));
									bullet[weapon] = 20;
									GameData.getInstance().setAmunition(bullet);
									FeatureManagerO.getInstance().createNum((int)weaponData[4], 730, 40);
								}else{
									if(!GameData.getInstance().getIsBuyThirtyBag()){
										MainView.v.gTitle.comingFromOther = true;
										MainView.v.gTitle.whichTitle(GameTitle.LIBAO);
						    			MainView.v.gTitle.setIsShow();
										return;
									}else{
										MainView.v.gTitle.whichTitle(GameTitle.LIBAO_10);
						    			MainView.v.gTitle.setIsShow();
										return;
									}
								}
							}
							//=========================开枪模块=========================
							isShot = true;
							// A shot blocks further shots until shotTimeCD's one-second task runs,
							// dims the button, and starts the 40 ms shake. The seven shake ticks
							// take about 280 ms, inside that second, so a new timer_shake is
							// created only after the previous one has cancelled itself.
							isCanShot = false;
							alpha = 155;
							GameScreen.gs.isHitNpc = false;
							SoundPlayer.playSound(R.raw.snipe);
							shake = true;
							timer_shake = new Timer();
							shake();//抖动
							timer_shotCD = new Timer();
							shotTimeCD();
							// The first shot of a round sets GameStart and plays the warning
							// sound.
							if(!GameScreen.gs.GameStart){
								GameScreen.gs.GameStart = true;
								SoundPlayer.playSound(R.raw.warning);
							}
							
							// Refreshes mWeaponID so that update shows the fired weapon's rounds.
							// A round is taken only if one is left, and the wear is reduced by
							// one.
							mWeaponID = GameData.getInstance().getWeaponID();
							if(bullet[mWeaponID]>0){
								bullet[mWeaponID] = bullet[mWeaponID] - 1;
								GameData.getInstance().setAmunition(bullet);
							}
							int[] data =  GameData.getInstance().getmweaponLoss();
							if(data[mWeaponID]>=0){
								data[mWeaponID]-=1;
								GameData.getInstance().setmweaponLoss(data);
							}
						}
					}
					// A press on the left pad starts a drag anchored at the touch point and dims
					// the breath control. In tilt-aim mode a breath starts only when breatheCD has
					// reached 0, and it sets breatheCD back to 10, which breathe() counts down
					// only after the breath ends.
					if(_x> 0&&_x<240&&_y>240&&_y<480){
						//===================按在移动屏幕的图标上===================
						isClickMove = true;
						fos_x = _x;
						fos_y = _y;
						alpha2 = 155;
						if(GameData.getInstance().getGravitySensor()&&breatheCD == 0){
							SoundPlayer.playSound(R.raw.breath);
							breatheCD = 10;
							breathe = true;
							System.out.println("coming here!!!!!!!!!!!!!");
						}
						//===================按在呼吸上===================
					}
				}else{
					// Taps outside both controls leave snipe mode.
					GameScreen.gs.setIsReadySnipe(false);
					GameScreen.gs.setSnipeState(0);
				}
				//===================手瞄状态===================

				if(!GameScreen.gs.getIsReadySnipe()){
					// Outside snipe mode the drag anchor is reset to the origin.
					fos_x = 0;
					fos_y = 0;
				}
				//===================手瞄状态结束===================
			}
			
		}
		}

	/**
	 * With two fingers down, a release clears only click2, so a drag held by the first finger
	 * continues. Otherwise the drag and the breath stop and the pad dot returns to the centre.
	 */
	public void ACTION_UP(float _x,float _y){
		if(!isReady){
			if(click1&&click2){
				click2 = false;
			}else{
				if(click1){
					click1 = false;
				}
				isClickMove = false;
				breathe = false;
				point_x = 0;
				point_y = 0;
			}
			// The breath control's alpha is restored on every release after the intro.
			alpha2 = 255;
		}
	}

	public void ACTION_MOVE(float _x,float _y,float mouseX, float mouseY){
		if(!isReady){
			if (isClickMove) {
				// Moves over the fire button are ignored and leave the anchor unchanged, so a
				// finger sliding onto the button does not pan the world.
				if (_x > 630 && _x < 800 && _y > 310 && _y < 480) {
					return;
				} else {
					// Pans the world by the movement since the last event, then moves the pad dot
					// by the same amount. If the dot would reach 45 px from the centre (45 squared
					// is 2025), that step of the dot is undone: from (40, 20), a move of (5, 0)
					// gives 2025 + 400, so it is undone. The world still pans in that case.
					GameScreen.gs.setWorldX(GameScreen.gs
							.getWorldX() + (_x - fos_x));
					GameScreen.gs.setWorldY(GameScreen.gs
							.getWorldY() + (_y - fos_y));
					point_x += _x - fos_x;
					point_y += _y - fos_y;
					if (point_x * point_x + point_y * point_y >= 2025) {
						point_x -= _x - fos_x;
						point_y -= _y - fos_y;
					}
					// The anchor always advances, so the next event adds only the new motion.
					fos_x = _x;
					fos_y = _y;
				}
			}

		}
	}
	
	public void shotTimeCD(){
		// Re-enables firing 1000 ms after a shot. The task first cancels and drops its own one-shot
		// timer, and only then re-enables firing, so the next shot's new timer is not the one it drops.
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				timer_shotCD.cancel();
				timer_shotCD = null;
				isCanShot = true;
			}
		};
		timer_shotCD.schedule(task, 1000);
	}
	
	/**
	 * Every 10 ms while firing is blocked and rounds remain, alpha rises by one, so going from 155
	 * to 255 takes about 100 ticks, about the length of the one-second cooldown.
	 */
	public void shotAlphaCD(){
		TimerTask task1 = new TimerTask() {
			@Override
			public void run() {
				if(isCanShot == false&&bullet[mWeaponID]>0){
					alpha++;
				}
			}
		};
		timer_shotCDAlpha.schedule(task1, 10, 10);
	}

	@SuppressWarnings("static-access")
	public void onSensorChanged(SensorEvent event) {
		/** 获取X轴值，左右倾斜值 */
		float x = event.values[SensorManager.DATA_X];
		/** 获取Y轴值，上下倾斜值 */
		float y = event.values[SensorManager.DATA_Y];

		float z = event.values[SensorManager.DATA_Z];

		if(!isReady){
			// x is clamped to 2.5-8.5 and centred on 5.5, and y is clamped to -3..3. Each is
			// multiplied by 2 during a breath and by 5 otherwise, so x = 8.5 moves worldY by 15
			// per event, or by 6 during a breath.
			if (x > 8.5f) {
				x = 8.5f;
			}
			if (x < 2.5f) {
				x = 2.5f;
			}
			if(breathe){
				GameScreen.gs.setWorldY(GameScreen.gs.getWorldY() + (x-5.5f)*2);
			}else{
				GameScreen.gs.setWorldY(GameScreen.gs.getWorldY() + (x-5.5f)*5);
			}

			if (y < -3f) {
				 y = -3f;
			}
			if (y > 3f) {
				 y = 3f;
			}
			if(breathe){
				GameScreen.gs.setWorldX(GameScreen.gs.getWorldX() + y*2);			
			}else{
				GameScreen.gs.setWorldX(GameScreen.gs.getWorldX() + y*5);			
			}
		}
	}
	
	/**
	 * Every 15 ms readyTime increases by one, and at 10 it is reset and isReady is cleared, about
	 * 150 ms in all. The task keeps running after that but does nothing unless isReady is set
	 * again.
	 */
	public void isReady(){
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				if(isReady){
					readyTime++;
					if(readyTime == 10){
						readyTime = 0;
						isReady = false;
					}
				}	
			}
		};
		timer_ready.schedule(task, 0, 15);
	}
	
	/**
	 * Runs every 30 ms once the intro is over. Outside a breath the cooldown falls to 0 and the
	 * gauge recovers one row per tick, so 117 rows take about 3.5 s. During a breath the gauge
	 * drains one row every second tick, so a full breath lasts about 7 s, then ends by itself and
	 * restores alpha2 to 255.
	 */
	public void breathe(){
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				if(!isReady){
					if(breathe == false){
						breatheCD --;
						if(breatheCD<=0){
							breatheCD = 0;
						}
						breathe_fi++;
						// breathe_fi reaches 1 on every tick here, so recovery happens each tick,
						// while the breath branch waits for 2.
						if(breathe_fi>=1){
							breathe_fi = 0;
							
							breatheTime --;
							if(breatheTime<0){
								breatheTime = 0;
							}
						}	
					}
					if(breathe ==true){
						breathe_fi++;
						if(breathe_fi>=2){
							breathe_fi = 0;
						
							breatheTime ++;
							if(breatheTime>117){
								breatheTime = 117;
								breathe = false;
								alpha2 = 255;
							}
						}	
					}
				
				}
			}
		};
		timer_breath.schedule(task, 0,30);
	}
	
	/**
	 * Every 40 ms shakeTime increases by one. Ticks 1 to 6 change roate_shake by +0.06, -0.06,
	 * +0.04, -0.04, +0.06 and -0.06, so it ends where it began, and tick 7 stops the shake and
	 * cancels this timer.
	 */
	public void shake() {
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				if (shake) {
					shake_fi++;
					if (shake_fi >= 1) {
						shake_fi = 0;
						// 开枪后界面抖动的帧计数
						shakeTime++;	
					}
					switch (shakeTime) {
					case 1:
						roate_shake += 0.06f;
						break;
					case 2:
						roate_shake -= 0.06f;
						break;
					// On the third tick, if the shot hit no NPC, the effect at (400, 240) is
					// spawned; the drop sound plays either way.
					case 3:
						if(!GameScreen.gs.isHitNpc){
							FeaturesManager.getInstance().create(1, 400, 240, 1, 1, 1, 1, 1, false, true);
						}
						SoundPlayer.playSound(R.raw.drop);
						roate_shake += 0.04f;
						break;
					case 4:
						roate_shake -= 0.04f;
						break;
					case 5:
						roate_shake += 0.06f;
						break;
					case 6:
						roate_shake -= 0.06f;
						break;
					default:
						break;

					}
					if(shakeTime == 7){
						shakeTime = 0;
						shake = false;
						timer_shake.cancel();
						timer_shake = null;
					}
				}
			}
		};
		timer_shake.schedule(task, 0,40);
	}
	
	public boolean getShotState(){
		return isShot;
	}
}
