/*
 * Runs the level-select screen for 54 levels split into six chapters of nine map points. It draws
 * the current chapter's map, the roads between cleared points, and a level panel with a start
 * button and an optional recommended-weapon offer. initialize loads the bitmaps, starts four
 * repeating Timer tasks that advance the arrow, marker, radar and road-lighting animations, and
 * picks the first uncleared level as the selection. paint and paintPoint read that animation state
 * each frame, while ACTION_DOWN marks what is pressed and ACTION_UP performs the action, so each
 * tap is a down/up pair. Starting a level writes the choice into GameData and sets isHide; destory
 * drops the bitmaps and cancels the timer.
 */
package zy.maker.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.hardware.SensorEvent;

import com.beltenex.snipe.anzhi.MainView;
import com.beltenex.snipe.anzhi.R;
import com.beltenex.snipe.anzhi.Tools;

import java.util.Timer;
import java.util.TimerTask;

import zy.maker.Screen.GameWareHouse;
import zy.maker.data.GameData;
import zy.maker.data.MapData;
import zy.maker.data.PropsData;
import zy.maker.data.SoundPlayer;
import zy.maker.tx.FeatureManagerO;

/**
 * Levels are held as a flat index 0..53: chapter part (1..6) covers indexes (part-1)*9 to
 * (part-1)*9+8, and point i of any chapter is drawn at pos[i]. The Timer's single background
 * thread writes the animation fields below while paint and the touch handlers read them.
 */
public class ChoiceLevel {
	
	/**
	 * Sparse bitmap table filled by initialize; only the indexes it assigns are non-null, and
	 * every draw and hit test needs initialize to have run first.
	 */
	Bitmap [] images;
	
	/**
	 * Height in pixels of the bob that btnMove applies to the selected point's marker.
	 */
	public final float MEGA = 5f;
	public final float NORSCALE = 1f;
	
	/**
	 * Per-button draw alpha, 255 normally and 155 while pressed; ACTION_DOWN lowers one entry and
	 * ACTION_UP restores all. Indexes used: 0 back, 1 gold plus, 2 start, 3 panel close, 6 weapon
	 * offer, 7 notice confirm, with 4 and 5 set by hit boxes sized from images[45].
	 */
	int[] alpha = new int[13];
	boolean isHide;
	Timer timer;
	int mSelectGrade;
	/**
	 * Weapon suggested for the selected level; paint draws it from images[tuijianID+61], except ID
	 * 1, which uses images[71].
	 */
	int tuijianID = 2;
	
	/**
	 * Chapter currently shown, kept between 1 and 6.
	 */
	int part = 1;
	/**
	 * Flat index of the selected level.
	 */
	int mSelect = 0;
	/**
	 * Horizontal offset of the two chapter arrows, about 0 to 10; jian is its direction, 0 moving
	 * out and 1 moving back.
	 */
	float jianMove = 0;
	float jian = 0;
	int pStep = 0;//0 点击选关 1选取级别
	/**
	 * Counts playAnimation ticks; paintLine draws dot i of the growing road only while i <=
	 * step_num.
	 */
	int step_num = 0;//绘制多少动画个点
	
	/**
	 * Radar scale around the selected point; setting it to 2 starts the zoom that action_Animation
	 * shrinks back to 1 before opening the panel.
	 */
	float scale_leida = 1;
	/**
	 * Rotation in degrees of each of the six radar layers drawn by selectBtn.
	 */
	int [] roate_leida = new int[6];
	
	/**
	 * True while the level panel is open; touch input then reaches only the panel's buttons.
	 */
	public boolean selectLevel = false;
	/**
	 * True while the notice about unlocking the next chapter is shown.
	 */
	boolean title = false;
	int alphaCounter = 0;
	int tickCounter = 0;
	boolean isLight = false;
	/**
	 * Set by playAnimation once the growing road has reached its last dot.
	 */
	boolean isShow = false;
	
	/**
	 * Ticks counted after isShow; the animation ends when it reaches 1.
	 */
	int step_over = 0;
	
	/**
	 * Chooses between the start button plus the weapon-offer button and a single centered start
	 * button.
	 */
	boolean isShowTuijian = false;
	
	/**
	 * While set, paint draws nothing and update tears the screen down after three calls.
	 */
	boolean enterMall = false;
	int enterMallfi = 0;
	
	/**
	 * Cleared flag for each flat level index, as returned by GameData.getmThroughLevel.
	 */
	boolean [] mThroughLevel;
	
	/**
	 * True while a level's point is held down; btnMove freezes that point's bob meanwhile.
	 */
	boolean [] select;
	/**
	 * Current vertical bob offset of each level marker, from 0 to MEGA.
	 */
	float [] select_move;
	float [] select_scale;
	
	/**
	 * Direction of the selected marker's bob: false rising toward MEGA, true falling back to 0.
	 */
	boolean selectBobPhase = false;

	/**
	 * Top-left positions of a chapter's nine map points, shared by all six chapters; every
	 * consecutive pair differs in both x and y, which paintLine needs to pick a direction.
	 */
	float [][] pos = {{80,100},{180,180},{40,300},{200,380},{420,340},
			{380,110},{620,130},{530,230},{640,410}};
	
	/**
	 * Dot counts for the eight roads between consecutive points, endpoints included; entry k is
	 * the road from pos[k] to pos[k+1].
	 */
	int[] pointNum = {7,9,9,13,15,12,7,13};
	
	public boolean alreadyInitialize = false;
	
	/**
	 * Progress flags from GameData; while entry 1 is false the screen runs its guide mode, which
	 * dims the map and leads to level 1.
	 */
	boolean[] pointStep;
	
	/**
	 * Resets the screen state without loading bitmaps; initialize must run before paint or input.
	 */
	public ChoiceLevel(){
		for(int i=0; i<alpha.length;i++){
			alpha[i] = 255;
		}
		isHide = false;
		
		//播放点亮动画时，显示记录的章节
		if(GameData.getInstance().isPlayAnimation){
			part = GameData.getInstance().choice_part;
		}
		
		jianMove = 0;
		jian = 0;
		pStep = 0;
		step_num = 0;
		
		scale_leida = 1;
		for(int i=0; i<roate_leida.length;i++){
			roate_leida[i] = 0;
		}
		
		selectLevel = false;
		title = false;
		alphaCounter = 0;
		tickCounter = 0;
		isLight = false;
		isShow = false;
		
		step_over = 0;
		
		isShowTuijian = false;
		
		enterMall = false;
		enterMallfi = 0;
		
		mThroughLevel = GameData.getInstance().getmThroughLevel();
		
		// One entry per level across all six chapters.
		select = new boolean[54];
		for(int i=0; i<select.length; i++){

			select[i] = false;
		}
		select_move = new float[54];
		for(int i=0; i<select_move.length; i++){

			select_move[i] = 0;
		}
		
		select_scale = new float[54];
		for(int i=0; i<select_scale.length; i++){
			// Scales start at 1 so the cycle in btnMove runs from 1 up to 2.
			select_scale[i] = 1;
		}
		
		selectBobPhase = false;
		
		// ACTION_UP changes entry 1 of this array and then hands it back through setPointStep.
		pointStep = GameData.getInstance().getPointStep();

	}
	
	public void initialize(){
		// The highest index loaded below is 72; slots not assigned stay null.
		images = new Bitmap[86];
		
		images[1] = Tools.CreateImageL("ui_shanglan.zy");
		images[2] = Tools.CreateImageL("ui_back.zy");
		images[3] = Tools.CreateImageL("ui_gold.zy");
		images[4] = Tools.CreateImageL("ui_jia.zy");
		images[5] = Tools.CreateImageL("ui_sk.zy");
		
		images[6] = Tools.CreateImageL("choice_syms.zy");
		images[7] = Tools.CreateImageL("ex_num.zy");
		
		images[8] = Tools.CreateImageL("choice_ditu2.zy");
		images[9] = Tools.CreateImageL("choice_ditu.zy");
		
		
		images[11] = Tools.CreateImageL("choice_weimubiao.zy");
		images[12] = Tools.CreateImageL("choice_mubiao.zy");
		
		images[13] = Tools.CreateImageL("choice_jiantou.zy");
		images[14] = Tools.CreateImageL("choice_yishoufu.zy");
		images[15] = Tools.CreateImageL("choice_jinxingzhong.zy");
		images[16] = Tools.CreateImageL("choice_zhangjiek.zy");
		images[17] = Tools.CreateImageL("choice_jian.zy");
		images[18] = Tools.CreateImageL("choice_hui.zy");
		images[19] = Tools.CreateImageL("choice_dian.zy");
		
		images[24] = Tools.CreateImageL("choice_start.zy");
		
		images[34] = Tools.CreateImageL("eve_q.zy");
		images[35] = Tools.CreateImageL("choice_xz.zy");
		
		images[37] = Tools.CreateImageL("pointStep_shou.zy");
		
		images[38] = Tools.CreateImageL("lb_chaozhi.zy");
		
		images[39] = Tools.CreateImageL("choice_bg.zy");
		
		images[40] = Tools.CreateImageL("we_zuiniu.zy");
		
		images[41] = Tools.CreateImageL("shop_buy.zy");
		images[42] = Tools.CreateImageL("shop_yzb.zy");
		images[43] = Tools.CreateImageL("ex_dan.zy");
		
		images[44] = Tools.CreateImageL("gameui_yaobao.zy");
		images[45] = Tools.CreateImageL("Warehouse_wupin+.zy");
		
		images[46] = Tools.CreateImageL("ui_close.zy");
		
		images[47] = Tools.CreateImageL("Warehouse_tx.zy");
		
		images[48] = Tools.CreateImageL("shop_zb.zy");
		
		images[49] = Tools.CreateImageL("ui_tishi.zy");
		images[50] = Tools.CreateImageL("ui_queding.zy");
		
		images[51] = Tools.CreateImageL("shop_xs.zy");
		
		images[52] = Tools.CreateImageL("choice_xmubiao.zy");
		
		images[53] = Tools.CreateImageL("choice_btn0.zy");
		images[54] = Tools.CreateImageL("choice_btn1.zy");
		images[55] = Tools.CreateImageL("choice_btn2.zy");
		images[56] = Tools.CreateImageL("choice_btn3.zy");
		images[57] = Tools.CreateImageL("choice_btn4.zy");
		images[58] = Tools.CreateImageL("choice_btn5.zy");
		
		images[59] = Tools.CreateImageL("choice_boss_ing.zy");
		images[60] = Tools.CreateImageL("choice_boss_ed.zy");
		
		//tuijian
		images[61] = Tools.CreateImageL("choice_tuijian.zy");
		images[62] = Tools.CreateImageL("choice_tjtitle.zy");
		
		images[63] = Tools.CreateImageL("we_wa2000.zy");
		images[64] = Tools.CreateImageL("we_m700.zy");
		images[65] = Tools.CreateImageL("we_socom16.zy");
		images[66] = Tools.CreateImageL("we_dsr-1.zy");
		images[67] = Tools.CreateImageL("we_baleite-zhanlong.zy");
		images[68] = Tools.CreateImageL("we_3niu.zy");
		images[69] = Tools.CreateImageL("we_baleite.zy");
		images[70] = Tools.CreateImageL("we_2niu.zy");
		images[71] = Tools.CreateImageL("we_zuiniu.zy");
		
		images[72] = Tools.CreateImageL("choice_start2.zy");
		
		// Set before the timer starts so destory knows there are bitmaps and a timer to release.
		alreadyInitialize = true;
		
		// A new Timer per initialize; its one thread runs all four tasks scheduled next, and
		// destory cancels it.
		timer = new Timer();
		
		//各按键激动动画
		btnMove();
		
		//点亮道路动画
		playAnimation();
		
		//选关雷达动画
		redarAnimation();
		
		//选关雷达缩放动画
		action_Animation();
		
		// Selects the first uncleared level, shows its chapter and returns; with levels cleared in
		// order this is the next one to play. If every level is cleared the loop finds nothing and
		// the panel stays closed.
		for(int i=0; i<54;i++){
			if(mThroughLevel[i]) continue;
			mSelect = i;
			int num = mSelect/9;//0~5
			part = num+1;
			
			// The suggestion steps every five levels: (mSelect+1)/5 is raised to 5 if lower and
			// becomes 1 above 9. Example: mSelect 3 gives 0, so 5; mSelect 34 gives 7; mSelect 49
			// gives 10, so 1. Only 1 and 5 to 9 come from here.
			tuijianID = (mSelect+1)/5;
			if(tuijianID < 5) tuijianID = 5;
			if(tuijianID > 9) tuijianID = 1;
			
			// The offer shows only when the current weapon ID is neither 1 nor at or above the
			// suggestion, so with suggestion 1 it shows only for an ID below 1.
			int id = GameData.getInstance().getWeaponID();
			if(id == 1) isShowTuijian = false;
			else if(id >= tuijianID) isShowTuijian = false;
			else isShowTuijian = true;
			
			// The first three levels never show the offer.
			if(mSelect < 3) isShowTuijian = false;
			
			return;
			
		}
		
		selectLevel = false;
	}
	
	/**
	 * Does nothing unless initialize ran since the last teardown, so repeated calls do nothing.
	 */
	public void destory(){
		if(alreadyInitialize){
			for(int i=0; i<images.length;i++){
				images[i] = null;
			}
			images = null;
			alreadyInitialize = false;

			// Cancelling stops all four animation tasks; a later initialize builds a new Timer.
			timer.cancel();
			timer = null;		
			
		}
	}
	
	/**
	 * Layers from back to front: background and top bar, map and points, chapter arrows, level
	 * panel, chapter notice, then the guide overlay. Nothing is drawn while enterMall is set.
	 */
	public void paint(Canvas g, Paint paint){
		if(!enterMall){
			paint.setColor(Color.BLACK);
			g.drawRect(0, 0, 800, 480, paint);
			
			paint.setColor(Color.WHITE);
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setTextSize(20);
			
			g.drawBitmap(images[1], 0, 0, paint);
			g.drawBitmap(images[5], 311, 0, paint);
			
			g.drawBitmap(images[6], 347, 1, paint);
			
			paint.setAlpha(alpha[0]);
			g.drawBitmap(images[2], 5, 0, paint);
			paint.setAlpha(255);
			
			g.drawBitmap(images[3], 670, 3, paint);
			
			Tools.drawImageAlpha(g, images[4], 770, 3,alpha[1], paint);
			
			// Gold is stored as a decimal string and parsed every frame; a non-numeric value would
			// throw NumberFormatException here.
			int glod =Integer.parseInt(GameData.getInstance().getmGold());  
			Tools.drawNum(g, images[7], glod,770, 9, 10, 15, paint);
			
			// Odd chapters use one map image and even chapters the other.
			if(part == 1 || part == 3 || part == 5){
				g.drawBitmap(images[8], 0, 43, paint);
			}
			
			if(part == 2 || part == 4 || part == 6){
				g.drawBitmap(images[9], 0, 43, paint);
			}
			
			paintPoint(g, paint);

			g.drawBitmap(images[16], 306, 430, paint);
			
			if(part == 1) g.drawText("第一章",374,463, paint);
			if(part == 2) g.drawText("第二章",373,463, paint);
			if(part == 3) g.drawText("第三章",374,463, paint);
			if(part == 4) g.drawText("第四章",373,463, paint);
			if(part == 5) g.drawText("第五章",374,463, paint);
			if(part == 6) g.drawText("第六章",373,463, paint);
			
			// The arrows move apart by jianMove, the right one from x 486 and the left one from x
			// 296, so btnMove makes them bob.
			g.drawBitmap(images[17], 486+jianMove, 435, paint);

			Tools.DrawImage(g, images[17], 296 - jianMove, 435,0, 0, 26, 34,1, 1, 0, true,paint);
			
			g.drawBitmap(images[38], 3,400, paint);
			
			// Panel for mSelect, opened when the radar zoom ends or in guide step 1.
			if(selectLevel){
				g.drawBitmap(images[39], 186,77, paint);

				paint.setTextSize(25);
				
				int _x = 365;
				// Level names from the eleventh on have one more character, so they start 20
				// pixels further left.
				if(mSelect > 9) _x = 345;
				int _y = 125;
				
				switch(mSelect){
					case 0: g.drawText("第一关",_x,_y, paint);break;
					case 1: g.drawText("第二关",_x,_y, paint);break;
					case 2: g.drawText("第三关",_x,_y, paint);break;
					case 3: g.drawText("第四关",_x,_y, paint);break;
					case 4: g.drawText("第五关",_x,_y, paint);break;
					case 5: g.drawText("第六关",_x,_y, paint);break;
					case 6: g.drawText("第七关",_x,_y, paint);break;
					case 7: g.drawText("第八关",_x,_y, paint);break;
					case 8: g.drawText("第九关",_x,_y, paint);break;
					case 9: g.drawText("第十关",_x,_y, paint);break;
					case 10: g.drawText("第十一关",_x,_y, paint);break;
					case 11: g.drawText("第十二关",_x,_y, paint);break;
					case 12: g.drawText("第十三关",_x,_y, paint);break;
					case 13: g.drawText("第十四关",_x,_y, paint);break;
					case 14: g.drawText("第十五关",_x,_y, paint);break;
					case 15: g.drawText("第十六关",_x,_y, paint);break;
					case 16: g.drawText("第十七关",_x,_y, paint);break;
					case 17: g.drawText("第十八关",_x,_y, paint);break;
					case 18: g.drawText("第十九关",_x,_y, paint);break;					
					case 19: g.drawText("第二十关",_x,_y, paint);break;
					case 20: g.drawText("第二十一关",_x,_y, paint);break;
					case 21: g.drawText("第二十二关",_x,_y, paint);break;
					case 22: g.drawText("第二十三关",_x,_y, paint);break;
					case 23: g.drawText("第二十四关",_x,_y, paint);break;
					case 24: g.drawText("第二十五关",_x,_y, paint);break;
					case 25: g.drawText("第二十六关",_x,_y, paint);break;
					case 26: g.drawText("第二十七关",_x,_y, paint);break;
					case 27: g.drawText("第二十八关",_x,_y, paint);break;
					case 28: g.drawText("第二十九关",_x,_y, paint);break;
					case 29: g.drawText("第三十关",_x,_y, paint);break;
					case 30: g.drawText("第三十一关",_x,_y, paint);break;
					case 31: g.drawText("第三十二关",_x,_y, paint);break;
					case 32: g.drawText("第三十三关",_x,_y, paint);break;
					case 33: g.drawText("第三十四关",_x,_y, paint);break;					
					case 34: g.drawText("第三十五关",_x,_y, paint);break;
					case 35: g.drawText("第三十六关",_x,_y, paint);break;
					case 36: g.drawText("第三十七关",_x,_y, paint);break;
					case 37: g.drawText("第三十八关",_x,_y, paint);break;
					case 38: g.drawText("第三十九关",_x,_y, paint);break;
					case 39: g.drawText("第四十关",_x,_y, paint);break;
					case 40: g.drawText("第四十一关",_x,_y, paint);break;
					case 41: g.drawText("第四十二关",_x,_y, paint);break;
					case 42: g.drawText("第四十三关",_x,_y, paint);break;
					case 43: g.drawText("第四十四关",_x,_y, paint);break;
					case 44: g.drawText("第四十五关",_x,_y, paint);break;
					case 45: g.drawText("第四十六关",_x,_y, paint);break;
					case 46: g.drawText("第四十七关",_x,_y, paint);break;
					case 47: g.drawText("第四十八关",_x,_y, paint);break;					
					case 48: g.drawText("第四十九关",_x,_y, paint);break;
					case 49: g.drawText("第五十关",_x,_y, paint);break;
					case 50: g.drawText("第五十一关",_x,_y, paint);break;
					case 51: g.drawText("第五十二关",_x,_y, paint);break;
					case 52: g.drawText("第五十三关",_x,_y, paint);break;
					case 53: g.drawText("第五十四关",_x,_y, paint);break;
					default:break;
				}
				
				int xx = 250;
				int yy = 160;
				
				// Each suggested weapon has its own position and scale.
				if(tuijianID == 1){
					Tools.DrawImage(g, images[71], xx, yy, 0, 0, images[71].getWidth(), images[71].getHeight(), 0.85f, 1f, 0, false,paint);
				}
				
				if(tuijianID == 2){
					g.drawBitmap(images[tuijianID+61], 280, yy, paint);
				}
				
				if(tuijianID == 3){
					Tools.DrawImage(g, images[tuijianID+61], xx, yy, 0, 0, images[tuijianID+61].getWidth(), images[tuijianID+61].getHeight(), 0.9f, 1f, 0, false,paint);
				}
				
				if(tuijianID == 4){
					Tools.DrawImage(g, images[tuijianID+61], 260, yy, 0, 0, images[tuijianID+61].getWidth(), images[tuijianID+61].getHeight(), 0.9f, 0.9f, 0, false,paint);
				}
				
				if(tuijianID == 5){
					Tools.DrawImage(g, images[tuijianID+61], 270, yy, 0, 0, images[tuijianID+61].getWidth(), images[tuijianID+61].getHeight(), 1f, 0.9f, 0, false,paint);
				}
				
				
				if(tuijianID == 6){
					g.drawBitmap(images[tuijianID+61], 260, yy, paint);
				}
				
				if(tuijianID == 7){
					Tools.DrawImage(g, images[tuijianID+61], xx, yy, 0, 0, images[tuijianID+61].getWidth(), images[tuijianID+61].getHeight(), 0.95f, 0.95f, 0, false,paint);
				}
				
				if(tuijianID == 8){
					Tools.DrawImage(g, images[tuijianID+61], 240, yy, 0, 0, images[tuijianID+61].getWidth(), images[tuijianID+61].getHeight(), 0.9f, 0.9f, 0, false,paint);
				}
				
				if(tuijianID == 9){
					Tools.DrawImage(g, images[tuijianID+61], 260, yy, 0, 0, images[tuijianID+61].getWidth(), images[tuijianID+61].getHeight(), 0.95f, 0.9f, 0, false,paint);
				}
				
				
				paint.setColor(Color.WHITE);
				paint.setTextSize(20);
				paint.setTextSize(25);
				boolean level[] = GameData.getInstance().getmThroughLevel();
				// Uncleared levels show MapData's enemy count times 100; cleared ones show dashes.
				if(!level[mSelect]){
					g.drawBitmap(images[34], 367, 280, paint);
					g.drawText(" "+MapData.getInstance().getEnemyNum(mSelect+1)*100, 400, 300, paint);
				}else{
					g.drawBitmap(images[34], 367, 280, paint);
					g.drawText("---", 410, 300, paint);
				}
				
				// Guide mode never offers the weapon, so only the centered start button is drawn
				// there.
				if(!pointStep[1]){
					isShowTuijian = false;
				}
				
				// With the offer, the start button moves left to x 192 and the offer sits at x
				// 356; these match the hit boxes in ACTION_DOWN and ACTION_UP.
				if(isShowTuijian){
					Tools.drawImageAlpha(g, images[24],192, 329, alpha[2],paint);
					
					Tools.drawImageAlpha(g, images[61],356, 317, alpha[6],paint);
				}
				else {
					Tools.drawImageAlpha(g, images[72], 400 - images[72].getWidth()/2, 329, alpha[2],paint);
				
				}
				
				Tools.drawImageAlpha(g, images[46],572,77, alpha[3], paint);

			}
			
			// Set only by a blocked next-chapter tap, and not drawn on chapter 6.
			if(title && part != 6){
				paint.setColor(Color.BLACK);
				paint.setAlpha(175);
				g.drawRect(0, 0, 800, 480, paint);
				paint.setAlpha(255);
				
				g.drawBitmap(images[49], 251, 135, paint);
				paint.setColor(Color.WHITE);
				paint.setTextSize(27);
				g.drawText("通过本章所有难度", 287, 200, paint);
				g.drawText("开启下一章关卡", 312, 250, paint);
				
				Tools.drawImageAlpha(g, images[50], 337, 280, alpha[7], paint);
			}

			// Guide overlay: dims everything, then in step 0 redraws the points above the dimming
			// so they stay bright, and in step 1 draws the start button with images[37] beside it.
			if(!pointStep[1]){
				paint.setColor(Color.BLACK);
				paint.setAlpha(155);
				g.drawRect(0, 0, 800, 480, paint);
				paint.setAlpha(255);
				
				if(pStep == 0) paintPoint(g, paint);
				
				if(pStep == 1){
					Tools.drawImageAlpha(g, images[72], 400 - images[72].getWidth()/2, 329, alpha[2],paint);
					
					g.drawBitmap(images[37],410,340,paint);
				}
			}
		}

	}
	
	/**
	 * Draws the six radar layers for the selected point. Each top-left is shifted by half the
	 * layer's size times (1 - scale_leida) so it stays centered while scaling; for a 60-pixel-wide
	 * layer at scale 2 the left edge is x-13+30-60 = x-43. Layers take rotations roate_leida[0] to
	 * [5] in turn.
	 */
	public void selectBtn(Canvas g, Paint paint,float x,float y){
		int offsetX = -13;
		int offsetY = -25;
		
		Tools.DrawImageNormal(g, images[58], offsetX+x+images[58].getWidth()/2 - images[58].getWidth()/2*scale_leida, 
				offsetY+y+images[58].getHeight()/2 - images[58].getHeight()/2*scale_leida, 
				0, 0, images[58].getWidth(), images[58].getHeight(), scale_leida, scale_leida, roate_leida[0], paint);
		
		Tools.DrawImageNormal(g, images[54], offsetX+x+images[54].getWidth()/2 - images[54].getWidth()/2*scale_leida, 
				offsetY+y+images[54].getHeight()/2 - images[54].getHeight()/2*scale_leida, 
				0, 0, images[54].getWidth(), images[54].getHeight(), scale_leida, scale_leida, roate_leida[1], paint);
		
		Tools.DrawImageNormal(g, images[56], offsetX+x+images[56].getWidth()/2 - images[56].getWidth()/2*scale_leida, 
				offsetY+y+images[56].getHeight()/2 - images[56].getHeight()/2*scale_leida, 
				0, 0, images[56].getWidth(), images[56].getHeight(), scale_leida, scale_leida, roate_leida[2], paint);
		
		Tools.DrawImageNormal(g, images[57], offsetX+x+images[57].getWidth()/2 - images[57].getWidth()/2*scale_leida, 
				offsetY+y+images[57].getHeight()/2 - images[57].getHeight()/2*scale_leida, 
				0, 0, images[57].getWidth(), images[57].getHeight(), scale_leida, scale_leida, roate_leida[3], paint);
		
		Tools.DrawImageNormal(g, images[53], offsetX+x+images[53].getWidth()/2 - images[53].getWidth()/2*scale_leida, 
				offsetY+y+images[53].getHeight()/2 - images[53].getHeight()/2*scale_leida, 
				0, 0, images[53].getWidth(), images[53].getHeight(), scale_leida, scale_leida, roate_leida[4], paint);
		
		Tools.DrawImageNormal(g, images[55], offsetX+x+images[55].getWidth()/2 - images[55].getWidth()/2*scale_leida, 
				offsetY+y+images[55].getHeight()/2 - images[55].getHeight()/2*scale_leida, 
				0, 0, images[55].getWidth(), images[55].getHeight(), scale_leida, scale_leida, roate_leida[5], paint);
	}
	
	/**
	 * Every 50 ms turns indexes 2, 3, 0, 1 and 5 by +20, -15, -10, +6 and -12 degrees, wrapping to
	 * 0 at ±360; index 4 is not advanced, so that layer keeps angle 0.
	 */
	public void redarAnimation(){
		TimerTask task = new TimerTask(){		
			@Override
			public void run() {
				roate_leida[2] += 20;
				if(roate_leida[2] >= 360) roate_leida[2] = 0;
				
				roate_leida[3] -= 15;
				if(roate_leida[3] <= -360) roate_leida[3] = 0;
				
				roate_leida[0] -= 10;
				if(roate_leida[0] <= -360) roate_leida[0] = 0;
				
				roate_leida[1] += 6;
				if(roate_leida[1] >= 360) roate_leida[1] = 0;
				
				roate_leida[5] -= 12;
				if(roate_leida[5] <= -360) roate_leida[5] = 0;
			}
		};
		timer.schedule(task, 0,50);
	}
	
	/**
	 * Every 20 ms, while the panel is closed and the radar is enlarged, shrinks scale_leida by
	 * 0.05. From 2 this takes about 20 ticks, roughly 400 ms, then opens the panel; the <= 1 test
	 * also catches float steps landing just below 1.
	 */
	public void action_Animation(){
		TimerTask task = new TimerTask(){		
			@Override
			public void run() {
				if(!selectLevel && scale_leida > 1f){
					scale_leida -= 0.05;
					if(scale_leida <= 1){
						scale_leida = 1f;
						//缩放结束后打开选关面板
						selectLevel = true;
					}
				}
			}
		};
		timer.schedule(task, 0,20);
	}
	
	/**
	 * Every 20 ms, unless the game view is paused, bobs the chapter arrows and the selected
	 * marker.
	 */
	public void btnMove(){
		TimerTask task = new TimerTask(){		
			@Override
			public void run() {
				if(!MainView.v.pause){
					// jianMove climbs by 0.2 until past 10, is clamped to 10, then falls until
					// just below 0 before turning, about one second each way.
					if(jian == 0){
						jianMove += 0.2f;
						if(jianMove > 10) {
							jian = 1;
							jianMove = 10;
						}
					}
					
					if(jian == 1){
						jianMove -= 0.2f;
						if(jianMove < 0) jian = 0;
					}
					//动画
					for(int i=0; i<54; i++ ){
						// A held point keeps its offset until release.
						if(select[i]) continue;
						
						// Only the selected marker moves: it bobs between 0 and MEGA in 0.2 steps,
						// 25 ticks each way, while select_scale climbs from 1 by 0.04 and restarts
						// at 1 on reaching 2.
						if(mSelect == i){
							if(!selectBobPhase){
								select_move[i] += 0.2f;
								if(select_move[i] > MEGA){
									select_move[i] = MEGA;
									selectBobPhase = true;
								}
							}
							
							if(selectBobPhase){
								select_move[i] -= 0.2f;
								if(select_move[i] < 0){
									select_move[i] = 0;
									selectBobPhase = false;
								}
							}
							
							select_scale[i] += 0.04f;
							if(select_scale[i] >= 2){
								select_scale[i] = 1;
							}
						}

					}
				}
			}
		};
		timer.schedule(task, 0,20);
	}
	
	//点亮动画
	public void playAnimation(){
		// Every 120 ms after a 200 ms delay, grows the road while GameData.isPlayAnimation is set,
		// then ends the animation; the gift title is shown if isOutXinLb is set.
		TimerTask task = new TimerTask(){		
			@Override
			public void run() {
				if(GameData.getInstance().isPlayAnimation){
					// Each cleared level whose next level is uncleared, or the last level, adds
					// one dot per tick; with levels cleared in order there is one such level.
					// Example: levels 0 to 3 cleared gives j 3 and pointNum[3] 13, so the road to
					// level 4 is complete after 13 ticks.
					for(int i=0; i<54; i++ ){
						if(mThroughLevel[i]){
							if(i == 53 || !mThroughLevel[i+1]){
								step_num++;
								int j= i%9;
								// A chapter's ninth point has no road after it, so it ends the animation at once.
								if(j == 8 || step_num >= pointNum[j]){
									// Clamped so paintLine shows the whole road as the animation
									// ends.
									if(j < 8) step_num = pointNum[j];
									isShow = true;
								}
							}
						}
					}
					
					if(isShow){
						step_over++;
						// Ends on the first tick after isShow: clearing isPlayAnimation and
						// setting scale_leida to 2 lets action_Animation zoom the radar down and
						// then open the panel.
						if(step_over >= 1){
							
							GameData.getInstance().isPlayAnimation = false;
							scale_leida = 2f;
							
							if(GameData.getInstance().isOutXinLb){
								GameData.getInstance().isOutXinLb = false;
								MainView.v.gTitle.whichTitle(GameTitle.XIAOLIBAO);
								MainView.v.gTitle.setIsShow();
							}
							
							// The task stays scheduled; later ticks only take the branch below,
							// which acts only while isOutXinLb is set.
							return;
						}
					}
				}else if(GameData.getInstance().isOutXinLb){
					// Without an animation the gift title opens on the first tick, and the flag is
					// cleared so it opens once.
					GameData.getInstance().isOutXinLb = false;
					MainView.v.gTitle.whichTitle(GameTitle.XIAOLIBAO);
					MainView.v.gTitle.setIsShow();
				}

			}
		};
		timer.schedule(task,200, 120);
	}
	
	/**
	 * Called per frame; once enterMall is set it waits three calls, then releases bitmaps and
	 * timer and clears the flag.
	 */
	public void update(){
		if(enterMall){
			enterMallfi++;
			if(enterMallfi >= 3){
				enterMallfi = 0;
				destory();
				enterMall = false;
			}
		}

	}
	
	/**
	 * Press half of a tap: lowers the alpha of the button under the finger, flags a held point,
	 * plays the click and selects points, leaving the action to ACTION_UP. Nothing happens while a
	 * gTitle dialog is showing or enterMall is set.
	 */
	public void ACTION_DOWN(float _x, float _y){
		if(!enterMall){
			if(MainView.v.gTitle.isHide){
				if(!pointStep[1]){
					if(pStep == 0){
						int pp = part - 1;
						
						// A point's hit box spans the marker width from pos x-13, and the marker
						// height plus 30 from pos y-45, covering the marker above the point and
						// the point itself.
						for(int i=0; i<9; i++){
							if(_x > pos[i][0]-13 && _x < pos[i][0]-13 + images[14].getWidth()
									&& _y > pos[i][1]-45 && _y < pos[i][1]-45 + images[14].getHeight() + 30){
								// A cleared level can always be selected; an uncleared one only if
								// it is level 0 or the level before it in flat order is cleared.
								// For i 0 in a later chapter that is the previous chapter's ninth
								// level, index pp*9-1.
								if(mThroughLevel[(pp)*9+i]){
									select[(pp)*9+i] = true;
									mSelect = (pp)*9+i;
								}else{
									if(pp == 0){
										if(i == 0){
											select[i] = true;
											mSelect = i;
										}else{
											if(mThroughLevel[i-1]){
												if(!mThroughLevel[i]){
													select[i] = true;
													mSelect = i;
												}
											}
										}
									}else{
										if(mThroughLevel[(pp)*9+(i-1)]){
											if(!mThroughLevel[(pp)*9+i]){
												select[(pp)*9+i] = true;
												mSelect = (pp)*9+i;
											}
										}
									}
								}
								
								// Resetting every offset restarts the new selection's bob from 0.
								for(int j=0; j<select_move.length; j++){
									select_move[j] = 0;
								}
							}
						}
					}

					// Guide step 1 responds only to the centered start button.
					if(pStep == 1){
						if(_x > 400 - images[72].getWidth()/2 && _x < 400 - images[72].getWidth()/2 + images[72].getWidth()
								&& _y > 329 && _y < 329+images[72].getHeight()){
							alpha[2] = 155;
							SoundPlayer.playSound(R.raw.button);
							return;
						}
					}
					
				}else{
				
					// Input is ignored while the road animation plays.
					if(GameData.getInstance().isPlayAnimation) return;

					if(title){
						if(_x > 337 && _x < 337+images[50].getWidth()
								&& _y > 280 && _y < 280+images[50].getHeight()){
							alpha[7] = 155;
						}
					}else{
						// With the panel open only its buttons respond, and the return keeps the
						// tap from reaching the map behind.
						if(selectLevel){
							
							if(_x > 572 && _x < 572+images[46].getWidth()
									&& _y > 77 && _y < 77 + images[46].getHeight()){
								alpha[3] = 155;
								SoundPlayer.playSound(R.raw.button);
							}

							if(isShowTuijian){
								if(_x > 192 && _x < 192+images[24].getWidth()
										&& _y > 329 && _y < 329+images[24].getHeight()){
									alpha[2] = 155;
									SoundPlayer.playSound(R.raw.button);
								}
							}else{ 
								if(_x > 400-images[72].getWidth()/2 && _x < 400+images[72].getWidth()/2
										&& _y > 329 && _y < 329+images[72].getHeight()){
									alpha[2] = 155;
									SoundPlayer.playSound(R.raw.button);
								}
							}
							
							if(_x > 365 && _x < 385+images[45].getWidth()
									&& _y > 248 && _y < 268 + images[45].getHeight()){
								alpha[4] = 155;
								SoundPlayer.playSound(R.raw.button);
							}
							
							if(_x > 570 && _x < 590+images[45].getWidth()
									&& _y > 249 && _y < 269 + images[45].getHeight()){
								alpha[5] = 155;
								SoundPlayer.playSound(R.raw.button);
							}
							
							if(_x > 356 && _x < 356+images[61].getWidth()
									&& _y > 317 && _y < 317+images[61].getHeight()){
								alpha[6] = 155;
								SoundPlayer.playSound(R.raw.button);
							}
							
							return;
						}

						// The gift-pack title opens on press, not on release.
						if(_x > 3 && _x < 3+images[38].getWidth()
								&& _y > 400 && _y < 400+images[38].getHeight()){
							MainView.v.gTitle.whichTitle(GameTitle.LIBAO_10);
							MainView.v.gTitle.setIsShow();
						}
							
						if(_x > 0 && _x < 10+images[2].getWidth()
								&& _y > 0 && _y < 10+images[2].getHeight()){
							alpha[0] = 155;
							SoundPlayer.playSound(R.raw.button);
						}
						
						//增加金币
						if(_x > 670 && _x < 770+images[4].getWidth()
								&& _y > 0 && _y < 20+images[4].getHeight()){
							alpha[1] = 155;
							SoundPlayer.playSound(R.raw.button);
						}
						
						//下一页
						if(_x > 476 && _x < 476+images[17].getWidth()+50
								&& _y > 425 && _y < 435+images[17].getHeight()){
							// Moving to the next chapter requires all 9 levels of the current one
							// to be passed. Otherwise the notice is shown instead, except on the
							// last chapter, which has no next one and does not draw the notice.
							boolean [] isOK = GameData.getInstance().getmThroughLevel();
							
							int pp = part - 1;
							for(int i=0; i<9; i++){
								if(!isOK[(pp)*9+i] && part != 6){
	
									title = true;
									return;
								}
							}
							
							// Clamped at 6, so next on the last chapter only plays the click.
							part++;
							if(part >= 6) part = 6;
							
							SoundPlayer.playSound(R.raw.button);
						}
						
						//上一页
						if(_x > 276 && _x < 276+images[17].getWidth()+50
								&& _y > 425 && _y < 435+images[17].getHeight()){
							// Clamped at 1 on the first chapter.
							part--;
							if(part <= 1) part = 1;
							
							SoundPlayer.playSound(R.raw.button);
						}
						
						// Uses part after any arrow tap above.
						int pp = part - 1;
						
						// Same hit box and unlock rule as guide step 0, with images[53] sizing the
						// box.
						for(int i=0; i<9; i++){
							if(_x > pos[i][0]-13 && _x < pos[i][0]-13 + images[53].getWidth()
									&& _y > pos[i][1]-45 && _y < pos[i][1]-45 + images[53].getHeight() + 30){
								if(mThroughLevel[(pp)*9+i]){
									select[(pp)*9+i] = true;
									mSelect = (pp)*9+i;
								}else{
									if(pp == 0){
										if(i == 0){
											select[i] = true;
											mSelect = i;
										}else{
											if(mThroughLevel[i-1]){
												if(!mThroughLevel[i]){
													select[i] = true;
													mSelect = i;
												}
											}
										}
									}else{
										if(mThroughLevel[(pp)*9+(i-1)]){
											if(!mThroughLevel[(pp)*9+i]){
												select[(pp)*9+i] = true;
												mSelect = (pp)*9+i;
											}
										}
									}
								}
								
								for(int j=0; j<select_move.length; j++){
									select_move[j] = 0;
								}
								
								// part is re-derived from mSelect even when the tapped point was
								// locked and mSelect kept its earlier value, which switches the
								// view to that level's chapter.
								int num = mSelect/9;
								part = num+1;
								
								// Same suggestion and visibility rule as in initialize.
								tuijianID = (mSelect+1)/5;
								if(tuijianID < 5) tuijianID = 5;
								if(tuijianID > 9) tuijianID = 1;
								
								int id = GameData.getInstance().getWeaponID();
								if(id == 1) isShowTuijian = false;
								else if(id >= tuijianID) isShowTuijian = false;
								else isShowTuijian = true;
								
								if(mSelect < 3) isShowTuijian = false;
							}
						}
					}
				}
			}
		}
	}
	
	public void ACTION_MOVE(float _x, float _y){
		
	}
	
	/**
	 * Release half of a tap: clears every held flag and pressed alpha first, then runs the action
	 * of the control under the finger.
	 */
	public void ACTION_UP(float _x, float _y){
		for(int i=0; i<54;i++){
			select[i] = false;
		}
		
		for(int i=0; i<alpha.length; i++){
			alpha[i] = 255;
		}
		
		if(MainView.v.gTitle.isHide && !enterMall){
			if(!pointStep[1]){
				
				// Guide step 0 reacts only on chapter 1; releasing on any of its nine points opens
				// the panel and moves to step 1.
				if(pStep == 0 && part == 1){
					for(int i=0; i<9; i++){
						if(_x > pos[i][0]-13 && _x < pos[i][0]-13 + images[14].getWidth()
								&& _y > pos[i][1]-45 && _y < pos[i][1]-45 + images[14].getHeight() + 30){
							pStep = 1;
							selectLevel = true;
						}
					}
				}
				
				// Starting from the guide always plays level 1, saves pointStep[1] as true so
				// guide mode ends, and counts one more game start.
				if(pStep == 1){
					if(_x > 400 - images[72].getWidth()/2 && _x < 400 - images[72].getWidth()/2 + images[72].getWidth()
							&& _y > 329 && _y < 329+images[72].getHeight()){
						// setmSelectgameLevel takes a 1-based level number; mSelect is 0-based.
						GameData.getInstance().setmSelectgameLevel(1);
						
						// Same start steps as every other start path here: set isHide, set isClose
						// on the GameWareHouse screen, stop the music and count the start.
						isHide = true;
						
						GameWareHouse.wh.isClose = true;
						
						SoundPlayer.stopMusic();
						
						pointStep[1] = true;
						GameData.getInstance().setPointStep(pointStep);
						
						GameData.getInstance().setStartGameNum(GameData.getInstance().getStartGameNum()+1);
					}
				}
				
				// In guide mode every release ends here.
				return;
			}
			
			if(GameData.getInstance().isPlayAnimation) return;
			
			if(title){
				if(_x > 337 && _x < 337+images[50].getWidth()
						&& _y > 280 && _y < 280+images[50].getHeight()){
					title = false;
				}
			}else{
				// Panel closed: releasing on the already selected point starts the radar zoom, so
				// one tap (select on press, zoom on release) opens that level's panel once
				// action_Animation finishes.
				if(!selectLevel){
					
					int pp = part - 1;
					
					for(int i=0; i<9; i++){
						if(_x > pos[i][0]-13 && _x < pos[i][0]-13 + images[53].getWidth()
								&& _y > pos[i][1]-45 && _y < pos[i][1]-45 + images[53].getHeight() + 30){
							if(mSelect == (pp)*9+i){
								scale_leida = 2f;
							}

						}
					}
					
					// Back sets isHide without choosing a level.
					if(_x > 0 && _x < 10+images[2].getWidth()
							&& _y > 0 && _y < 10+images[2].getHeight()){
						isHide = true;
					}
					
					//增加金币
					if(_x > 670 && _x < 670+images[3].getWidth()
							&& _y > 0 && _y < 20+images[3].getHeight()){
						// The gold icon opens the mall title.
						MainView.v.gTitle.whichTitle(GameTitle.MALL);
						MainView.v.gTitle.setMallShow();
					}
					return;
				}
				
				// Closing the panel; the checks below still run for this same release.
				if(_x > 572 && _x < 572+images[46].getWidth()
						&& _y > 77 && _y < 77 + images[46].getHeight()){
					selectLevel = false;
				}
				
				// Which start button is live depends on isShowTuijian, matching paint.
				if(isShowTuijian){
					if(_x > 192 && _x < 192+images[24].getWidth()
							&& _y > 329 && _y < 329+images[24].getHeight()){
						GameData.getInstance().setmSelectgameLevel(mSelect+1);
						isHide = true;
						
						GameWareHouse.wh.isClose = true;
						
						SoundPlayer.stopMusic();
						
						GameData.getInstance().setStartGameNum(GameData.getInstance().getStartGameNum()+1);
					}
				}else{
					if(_x > 400-images[72].getWidth()/2 && _x < 400+images[72].getWidth()/2
							&& _y > 329 && _y < 329+images[72].getHeight()){
						GameData.getInstance().setmSelectgameLevel(mSelect+1);
						isHide = true;
						
						GameWareHouse.wh.isClose = true;
						
						SoundPlayer.stopMusic();
						
						GameData.getInstance().setStartGameNum(GameData.getInstance().getStartGameNum()+1);
					}
				}
				
				// Weapon offer: equips the suggested weapon if owned, otherwise buys it with gold,
				// then starts the level.
				if(_x > 356 && _x < 356+images[61].getWidth()
						&& _y > 317 && _y < 317+images[61].getHeight()){
					//推荐武器：已拥有则直接装备开始，否则用金币购买后开始
					
					if(GameData.getInstance().getWeaponID() == 1) return;
					
					if(!isShowTuijian) return;
					
					int [] data = GameData.getInstance().getmOwnWeapon();
					// getmOwnWeapon marks owned weapons with 1, indexed by weapon ID.
					if(data[tuijianID] == 1){
						GameData.getInstance().setWeaponID(tuijianID);
						
						GameData.getInstance().setmSelectgameLevel(mSelect+1);
						isHide = true;
						
						GameWareHouse.wh.isClose = true;
						
						SoundPlayer.stopMusic();
						
						GameData.getInstance().setStartGameNum(GameData.getInstance().getStartGameNum()+1);

					}
					else{
						int glod =Integer.parseInt(GameData.getInstance().getmGold());  
						
						// Entry 3 of the weapon data is used as the price and entry 2 as the value
						// stored in the loss array.
						float [] data2 = PropsData.getInstance().getWeaponData(tuijianID);
						if(glod >= data2[3]){
							
							int [] loss = GameData.getInstance().getmweaponLoss();
							int [] bullet = GameData.getInstance().getAmuntiton();
							
							// The compound assignment narrows the float result back to int, so any
							// fraction of the price is dropped.
							glod -= data2[3];
							
							GameData.getInstance().setmGlod(String.valueOf(glod));
							
							// createNum receives the amount spent and the screen position 700, 70
							// near the gold display.
							FeatureManagerO.getInstance().createNum((int)data2[3], 700, 70);
							
							data[tuijianID] = 1;
							
							loss[tuijianID] = (int)data2[2];
							// A newly bought weapon starts with 20 ammunition.
							bullet[tuijianID] = 20;
							
							GameData.getInstance().setmOwnWeapon(data);
							GameData.getInstance().setmweaponLoss(loss);
							GameData.getInstance().setAmunition(bullet);
							
							GameData.getInstance().setWeaponID(tuijianID);
							
							GameData.getInstance().setmSelectgameLevel(mSelect+1);
							
							isHide = true;
							
							GameWareHouse.wh.isClose = true;
							
							SoundPlayer.stopMusic();
							
							GameData.getInstance().setStartGameNum(GameData.getInstance().getStartGameNum()+1);
							
						}else {
							
							// Not enough gold: libaoNum 0, 1 or 2 picks which gift-pack title
							// opens with the not-enough-money text; any other value opens nothing.
							if(GameData.getInstance().libaoNum == 0){
								MainView.v.gTitle.whichTitle(GameTitle.LIBAO);
								MainView.v.gTitle.setMoneyNotEnouthTitle();
								MainView.v.gTitle.setIsShow();
								
							}
							if(GameData.getInstance().libaoNum == 1){
								MainView.v.gTitle.whichTitle(GameTitle.LIBAO_20);
								MainView.v.gTitle.setMoneyNotEnouthTitle();
								MainView.v.gTitle.setIsShow();
							}
							if(GameData.getInstance().libaoNum == 2){
								MainView.v.gTitle.whichTitle(GameTitle.LIBAO_10);
								MainView.v.gTitle.setMoneyNotEnouthTitle();
								MainView.v.gTitle.setIsShow();
							}

						}
					}
				}
			}
		}
		
	}
	
	/**
	 * Sensor input has no effect on this screen.
	 */
	public void onSensorChanged(SensorEvent event){
	}
	
	/**
	 * True after back or any level start.
	 */
	public boolean isHide(){
		return isHide;
	}
	
	public void setIsHide(boolean bo){
		isHide = bo;
	}
	
	/**
	 * Draws the roads first so the markers cover their ends, then each of the chapter's nine
	 * points. During the lighting animation the selected point gets no radar and is drawn like the
	 * others.
	 */
	public void paintPoint(Canvas g, Paint paint){
		if(GameData.getInstance().isPlayAnimation){
			int pp = part - 1;

			for(int i=0; i<8; i++ ){
				// A road between two cleared points uses images[19]; the road from the last
				// cleared point to the next one uses images[18] and is the one that grows during
				// the animation.
				if(mThroughLevel[pp*9+i] && mThroughLevel[(i+1)+pp*9] ){
					paintLine(g, paint, pos[i][0], pos[i][1],pos[i+1][0],pos[i+1][1],pointNum[i],true);
				}
				
				if(mThroughLevel[pp*9+i] && ! mThroughLevel[(i+1)+pp*9] ){
					paintLine(g, paint, pos[i][0], pos[i][1],pos[i+1][0],pos[i+1][1],pointNum[i],false);
				}
			}
			
			// Cleared points get the images[12] base and a marker; uncleared ones get images[11],
			// plus a marker only on the next level to play.
			for(int i=0; i<9; i++){
				if(mThroughLevel[pp*9+i]){
					g.drawBitmap(images[12], pos[i][0], pos[i][1], paint);
					
					//3 为 BOSS 关
					if(MapData.getInstance().getFinishMode(pp*9+i+1) == 3){
						
						// Boss markers sit at (-28, -65) from the point instead of (-13, -45);
						// both move by the point's bob offset.
						Tools.drawImageBig(g, images[60], 
								pos[i][0]-28, pos[i][1]-65+select_move[pp*9+i], 0, 0, 75, 43, select[pp*9+i], paint);
					}else{
						Tools.drawImageBig(g, images[14], 
								pos[i][0]-13, pos[i][1]-45+select_move[pp*9+i], 0, 0, 75, 43, select[pp*9+i], paint);
					}
				}else{
					if(mSelect == (pp)*9+i){
						g.drawBitmap(images[11], pos[i][0], pos[i][1], paint);

					}else {
						g.drawBitmap(images[11], pos[i][0], pos[i][1], paint);
						
						// Only level 0 or a level whose previous flat level is cleared gets an
						// open marker: images[59] for a boss level, images[15] otherwise.
						if(pp == 0){
							if(i == 0){
								Tools.drawImageBig(g, images[15], 
										pos[i][0]-13, pos[i][1]-45+select_move[i], 0, 0, 75, 43, select[i], paint);
								
							}else{
								if(!mThroughLevel[i]){
									if(mThroughLevel[i-1]){
										if(MapData.getInstance().getFinishMode(pp*9+i+1) == 3){
											Tools.drawImageBig(g, images[59], 
													pos[i][0]-28, pos[i][1]-65+select_move[pp*9+i], 0, 0, 75, 43, select[pp*9+i], paint);
										}else{
											Tools.drawImageBig(g, images[15], 
													pos[i][0]-13, pos[i][1]-45+select_move[pp*9+i], 0, 0, 75, 43, select[pp*9+i], paint);
										}

									}
								}
							}
						}else{
							if(!mThroughLevel[(pp)*9+i]){
								if(mThroughLevel[(pp)*9+(i-1)]){
									if(MapData.getInstance().getFinishMode(pp*9+i+1) == 3){
										Tools.drawImageBig(g, images[59], 
												pos[i][0]-28, pos[i][1]-65+select_move[pp*9+i], 0, 0, 75, 43, select[pp*9+i], paint);
									}else{
										Tools.drawImageBig(g, images[15], 
												pos[i][0]-13, pos[i][1]-45+select_move[pp*9+i], 0, 0, 75, 43, select[pp*9+i], paint);
										
									}
									
								}
							}
						}
					}
				}
			}
			
			
			return;
		}
		
		// Normal drawing matches the path above, except that the selected point, cleared or not,
		// is drawn as the radar by selectBtn instead of a base and marker.
		int pp = part - 1;

		for(int i=0; i<8; i++ ){
			if(mThroughLevel[pp*9+i] && mThroughLevel[(i+1)+pp*9] ){
				paintLine(g, paint, pos[i][0], pos[i][1],pos[i+1][0],pos[i+1][1],pointNum[i],true);
			}
			
			if(mThroughLevel[pp*9+i] && !mThroughLevel[(i+1)+pp*9] ){
				paintLine(g, paint, pos[i][0], pos[i][1],pos[i+1][0],pos[i+1][1],pointNum[i],false);
			}
		}
		
		for(int i=0; i<9; i++){
			if(mThroughLevel[pp*9+i]){
				if(mSelect == (pp)*9+i){
					selectBtn(g, paint, pos[i][0], pos[i][1]);
				}else{
					g.drawBitmap(images[12], pos[i][0], pos[i][1], paint);
					
					if(MapData.getInstance().getFinishMode(pp*9+i+1) == 3){
						Tools.drawImageBig(g, images[60], 
								pos[i][0]-28, pos[i][1]-65+select_move[pp*9+i], 0, 0, 75, 43, select[pp*9+i], paint);
					}else{
						Tools.drawImageBig(g, images[14], 
								pos[i][0]-13, pos[i][1]-45+select_move[pp*9+i], 0, 0, 75, 43, select[pp*9+i], paint);
					}
				}
			}else{
				if(mSelect == (pp)*9+i){
					selectBtn(g, paint, pos[i][0], pos[i][1]);

				}else {
					g.drawBitmap(images[11], pos[i][0], pos[i][1], paint);
					
					if(pp == 0){
						if(i == 0){
							Tools.drawImageBig(g, images[15], 
									pos[i][0]-13, pos[i][1]-45+select_move[i], 0, 0, 75, 43, select[i], paint);
						}else{
							if(!mThroughLevel[i]){
								if(mThroughLevel[i-1]){
									if(MapData.getInstance().getFinishMode(pp*9+i+1) == 3){
										Tools.drawImageBig(g, images[59], 
												pos[i][0]-28, pos[i][1]-65+select_move[pp*9+i], 0, 0, 75, 43, select[pp*9+i], paint);
									}else{
										Tools.drawImageBig(g, images[15], 
												pos[i][0]-13, pos[i][1]-45+select_move[pp*9+i], 0, 0, 75, 43, select[pp*9+i], paint);

									}

								}
							}
						}
					}else{
						if(!mThroughLevel[(pp)*9+i]){
							if(mThroughLevel[(pp)*9+(i-1)]){
								if(MapData.getInstance().getFinishMode(pp*9+i+1) == 3){
									Tools.drawImageBig(g, images[59], 
											pos[i][0]-28, pos[i][1]-65+select_move[pp*9+i], 0, 0, 75, 43, select[pp*9+i], paint);
								}else{
									Tools.drawImageBig(g, images[15], 
											pos[i][0]-13, pos[i][1]-45+select_move[pp*9+i], 0, 0, 75, 43, select[pp*9+i], paint);
								}
								
							}
						}
					}

				}
			}
		}
	}
	
	/**
	 * Places num evenly spaced positions on the road from (x, y) to (x1, y1) and draws a dot at
	 * each, skipping the first and last so the point images stay clear. disX and disY reduce to |x
	 * - x1| and |y - y1|, since the added w and h cancel.
	 */
	public void paintLine(Canvas g, Paint paint,float x,float y,float x1,float y1,int num,boolean red){
		int w = 24;
		int h = 19;
		float disX = Math.abs((x+w) - x1 - w);
		float disY = Math.abs((y+h) - y1 - h);
		
		// Example: pos[0] (80, 100) to pos[1] (180, 180) with num 7 takes the x < x1, y < y1
		// branch with steps of 100/7 and 80/7, drawing dots 1 to 5 from about (118, 130) to (175,
		// 176).
		for(int i=0; i<num; i++){
			if(i != 0 && i != num-1){
				// Each direction has its own small pixel nudge; a road whose ends share an x or a
				// y matches no branch and draws nothing.
				if(x > x1 && y > y1){
					if(red){
						g.drawBitmap(images[19], (x+w-3)-(disX/num)*i, (y+h-12)-(disY/num)*i, paint);
					}else{
						// During the animation the growing road stops after dot step_num, so it
						// gains one dot per playAnimation tick.
						if(GameData.getInstance().isPlayAnimation){
							if(i > step_num){
								return;
							}
						}
						
						g.drawBitmap(images[18], (x+w-3)-(disX/num)*i, (y+h-12)-(disY/num)*i, paint);
					}
				}else if(x < x1 && y < y1){
					if(red){
						g.drawBitmap(images[19], (x+w)+(disX/num)*i, (y+h)+(disY/num)*i, paint);
					}else{
						if(GameData.getInstance().isPlayAnimation){
							if(i > step_num){
								return;
							}
						}
						g.drawBitmap(images[18], (x+w)+(disX/num)*i, (y+h)+(disY/num)*i, paint);
					}
				}else if(x > x1 && y < y1){
					if(red){
						g.drawBitmap(images[19], (x+w-10)-(disX/num)*i, (y+h)+(disY/num)*i, paint);
					}else{
						if(GameData.getInstance().isPlayAnimation){
							if(i > step_num){
								return;
							}
						}
						g.drawBitmap(images[18], (x+w-10)-(disX/num)*i, (y+h)+(disY/num)*i, paint);
					}
				}else if(x < x1 && y > y1){
					if(red){
						g.drawBitmap(images[19], (x+w)+(disX/num)*i, (y+h-5)-(disY/num)*i, paint);
					}else{
						if(GameData.getInstance().isPlayAnimation){
							if(i > step_num){
								return;
							}
						}
						g.drawBitmap(images[18], (x+w)+(disX/num)*i, (y+h-5)-(disY/num)*i, paint);
					}
					
				}

				
			}
			
		}

	}
	
	
}
