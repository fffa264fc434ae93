/*
 * Runs the results screen shown after a match. It first counts the match figures up with stamps
 * that shrink into place, then either shows a six-card flip that grants one prize into GameData or
 * goes straight to a static summary whose buttons leave for the warehouse, the ranking list or a
 * new match. One Timer runs three TimerTasks: resultScale every 10 ms, resh every 100 ms and flop
 * every 20 ms. These tasks change the animation fields on the timer's thread, while the host loop
 * calls update, paint and the ACTION_ handlers, which read and change the same fields. Callers use
 * setResult, setResultMode and setBitmap, then initialize, which loads bitmaps, picks the rating
 * and starts the timers; destory, or the close path in update, cancels the timer and releases
 * them.
 */
package zy.maker.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.SensorEvent;
import android.os.Message;

import com.beltenex.snipe.anzhi.Loader;
import com.beltenex.snipe.anzhi.Main;
import com.beltenex.snipe.anzhi.MainView;
import com.beltenex.snipe.anzhi.PayName;
import com.beltenex.snipe.anzhi.R;
import com.beltenex.snipe.anzhi.Tools;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import zy.maker.Screen.GameScreen;
import zy.maker.Screen.GameWareHouse;
import zy.maker.data.GameData;
import zy.maker.data.MapData;
import zy.maker.data.PropsData;
import zy.maker.data.SoundPlayer;
import zy.maker.role.RoleManager;
import zy.maker.tx.FeaturesManager;

/**
 * Holds the whole state of one results screen; step moves from 0 to 1 or 2 inside resh, and from 1
 * to 2 when the close button is released.
 */
public class GameResult {
	
	// whether the progress dialog still has to be closed
	boolean zbProgressClose;
	
	/**
	 * Bitmaps kept at fixed slot numbers that paint and the hit tests index directly; slot 23
	 * holds the rating stamp chosen in initialize.
	 */
	Bitmap[] images;
	/**
	 * Drawn at alpha 215 under every step unless the ranking list is shown, so setBitmap must be
	 * called before the first paint.
	 */
	Bitmap background;
	int result;// 1 = won, 2 = lost
	/**
	 * Rating from 0 (best) to 3 (worst), chosen in initialize and used only to pick images[23].
	 */
	int result_pingjia;
	// 0 = standard layout, 1 = layout with robot opponent stats
	int resultMode;
	int resh;// tick counter of the tally timer
	int rfi;
	/**
	 * lastTime through price are the figures on the tally panel; resh moves each one toward its
	 * target with getValue every 100 ms, starting from 0.
	 */
	int lastTime;
	int enemyNum;
	int billetReward;
	int goldReward;
	int bestPrice;
	int price;
	
	/**
	 * Player figures for the robot-opponent layout, counted up by resh in JINGZHENG mode; the d_
	 * fields below hold the robot's matching figures.
	 */
	int renzhi;
	int hitNum;
	int score;
	int reward;
	int jifenReward;
	// robot opponent
	int d_renzhi;
	int d_score;
	int d_reward;
	int d_jireward;
	int d_hitNum;
	int d_lastTime;
	int d_enemyNum;
			
	/**
	 * Scale of the win/lose stamp: it starts at 8, and resultScale's task subtracts 0.4 every 10
	 * ms, so it lands on 1 after 18 ticks (about 180 ms). That landing unlocks the next stamp.
	 */
	float resultScale;
	/**
	 * Size of the buy-all button; update pulses it between 1.0 and 1.1.
	 */
	float scale_huodequanbu;
	
	/**
	 * Horizontal scale of each card back during a flip; the flop task takes it from 1 to just
	 * below 0 in steps of 0.1, and then scaleValue2 grows the face from 0 to 1.
	 */
	float[] scaleValue;
	float[] scaleValue2;
	
	/**
	 * Chained pop-in scales for the gold, bullet and rating stamps, each starting at 8. Each one
	 * shrinks only after the one before it has reached 1, and paint draws each only once its
	 * predecessor equals 1.
	 */
	float goldScale;
	float zdScale;
	float zmScale;
	
	/**
	 * One flag per stamp, so its landing sound plays once even though the task keeps running at
	 * scale 1.
	 */
	boolean resultSound;
	boolean goldSound;
	boolean zdSound;
	boolean zmSound;
	
	/**
	 * Scales of the two bonus badges; they shrink only in JINGZHENG mode once resh has reached 20.
	 */
	float wqScale;
	float vipScale;
	boolean wqSound;
	boolean vipSound;
	/**
	 * Extra amounts that resh counts up from tick 25 onward and adds into the reward figures.
	 */
	int hitBonus;
	int scoreBonus;
	int robotHitBonus;
	int robotRewardBonus;
	
	/**
	 * Used only as sleep*50 = 500, the divisor that sets how fast the buy-all button pulses.
	 */
	final int sleep = 10;
	/**
	 * These values match the result_pingjia ratings 0 to 3.
	 */
	final int ping_S = 0;
	final int ping_A = 1;
	final int ping_B = 2;
	final int ping_C = 3;
	
	/**
	 * True while the buy-all pulse is shrinking back toward 1.0, false while it grows toward 1.1.
	 */
	boolean l_l_scale;
	
	public final float MEGA = 5;
	
	/**
	 * One Timer shared by the three animation tasks; cancelling it stops all of them.
	 */
	Timer timerR;
	
	/**
	 * Shake offsets added to the tally panel during step 0; zhen_time counts shake ticks from 1 to
	 * 8 and is then set to -1 so the shake runs once.
	 */
	int zhen_x;
	int zhen_y;
	int zhen_time;
	
	/**
	 * Which exit update takes once isClose is set: 0 goes to the warehouse, 1 starts a JINGZHENG
	 * match, 2 starts a SLAUGHTERMODE match.
	 */
	int select;
	int completeGlod;
	
	/**
	 * Button highlights: 255 is normal, and a press lowers it. Index 0 is close/back, 1 is
	 * buy-all, 2 is the dialog confirm, 3 is the ranking list and 4 is play again.
	 */
	int alpha[];
	
	int step;// 0 = tally, 1 = card flip, 2 = final summary
	
	/**
	 * Calendar.getInstance takes a snapshot, and cal.get reads that stored instant, so the hour
	 * shown in step 2 is the hour when this object was built.
	 */
	Calendar cal;
	int hour;
	// card flip
	boolean firstFlop;// whether the first card has been flipped
	/**
	 * Amount of the prize that the tapped card grants; it stays 300, with type -1, until getReward
	 * replaces both.
	 */
	int totleReward;
	/**
	 * Slot index of the granted prize, 0 to 3. It is also the prize's type, because slots 0 to 4
	 * start with a type equal to their index.
	 */
	int totleRewardType;
	/**
	 * Summed value of all six cards, computed in getReward and shown in the buy-all text.
	 */
	public int totleReward2;
	/**
	 * Count shown on each card; the parallel flopRewardType array says what each card holds.
	 */
	int flopReward[];
	int flopRewardType[];
	
	int []px;// horizontal card offsets during the flip animation
	
	/**
	 * Weapon id, 5 to 8, drawn into card 4 by getReward; it is -1 before that. The buy-all dialog
	 * uses it to pick the weapon picture.
	 */
	int weaponType;
	
	/**
	 * Number of update calls since isClose was set; the exit runs on the third.
	 */
	int close_time;
	/**
	 * Rotation in degrees of the glow behind a revealed weapon card; paint advances it.
	 */
	int angle_fpBG;
	/**
	 * Count of finished flips. It jumps to 5 when the dialog opens after the first flip, so it
	 * reads 10 once all six cards are face up.
	 */
	int titleNum;
	/**
	 * flop marks a card that is turning now, alFlop a card whose face is fully shown, and allFlop
	 * that the remaining cards should turn.
	 */
	boolean[] flop;
	boolean[] alFlop;
	boolean allFlop;
	/**
	 * Flop-task ticks (20 ms each) waited after the first flip; at 20 the prize dialog opens.
	 */
	int titleFi;
	
	/**
	 * Content of the dialog: 1 is the granted prize, 2 is the buy-all summary.
	 */
	int title_time;
	
	/**
	 * Flop-task ticks since allFlop was set: at 30 all cards turn, and from 70 the close and
	 * buy-all buttons appear.
	 */
	int timer;
	
	int state_temp;// flip animation: 0 = reveal, 1 = spread out, 2 = gather back

	/**
	 * True while the opening deal runs; it blocks taps and update's pulse until flopAnimationLogic
	 * clears it.
	 */
	boolean flopAnimation;
	
	public boolean title;// popup dialog shown

	/**
	 * Horizontal scale of the dealt cards in the opening deal: it goes from 1 to 0 while the faces
	 * show, then back to 1 with backs.
	 */
	float scale_pai;
	/**
	 * Becomes true when scale_pai first reaches 0, which switches the deal from face images to
	 * back images.
	 */
	boolean isFlop;
	/**
	 * Frame time accumulated by flopAnimationLogic to time the pauses in the opening deal.
	 */
	int waitTime;

	/**
	 * Set by the summary buttons; it stops paint and input, and update then counts close_time and
	 * leaves the screen.
	 */
	boolean isClose;
	/**
	 * Ranking list; while listIsShow is true, paint, update and touch events go to it instead of
	 * this screen.
	 */
	RankingList list;
	public boolean listIsShow;
	
	/**
	 * Sets up default state only; bitmaps, the rating and the timers wait for initialize.
	 */
	public GameResult(){
		
		list = new RankingList();
		listIsShow = false;
		
		title_time=0;
		firstFlop = false;
		this.totleReward=0;
		flopAnimation = false;
		state_temp = 0;
		waitTime=0;
		
		resh=0;
		
		hour = 0;
		
		scale_pai = 1;
		scale_huodequanbu = 1;
		flopReward = new int[6];
		for(int i = 0 ;i < flopReward.length;i++){
			flopReward[i] = 0;
		}
		
		flopRewardType = new int[6];
		for(int i = 0 ;i < flopRewardType.length;i++){
			flopRewardType[i] = 0;
		}
		// Slots 0 to 4 start with a type equal to their index. ACTION_DOWN relies on this when it
		// uses totleRewardType as a slot index in its swap. Slot 5 reuses type 0.
		flopRewardType[1] = 1;
		flopRewardType[2] = 2;
		flopRewardType[3] = 3;
		flopRewardType[4] = 4;
		flopRewardType[5] = 0;
		
		// Placeholder prize until getReward picks the real one.
		totleReward = 300;
		totleRewardType = -1;
		
		titleNum=0;
		titleFi=0;
		scaleValue = new float[6];
		for(int i = 0 ;i < scaleValue.length;i++){
			scaleValue[i] = 1;
		}
		
		scaleValue2 = new float[6];
		for(int i = 0 ;i < scaleValue2.length;i++){
			scaleValue2[i] = 0;
		}
		
		flop = new boolean[6];
		for(int i = 0 ;i < flop.length;i++){
			flop[i] = false;
		}
		alFlop = new boolean[6];
		for(int i = 0 ;i < alFlop.length;i++){
			alFlop[i] = false;
		}
		allFlop=false;
		timer=0;
		 
		title = false;
		
		px = new int[6];
		for(int i = 0 ;i < px.length;i++){
			px[i] = 0;
		}
		isFlop = false;
		
		l_l_scale=false;
		
		weaponType  =-1;
		 
		angle_fpBG=0;
		
		// All highlights start at 255; only indices 0 to 4 are changed by the touch handlers.
		alpha = new int[10];
		for(int i = 0;i < alpha.length;i++){
			alpha[i] = 255;
		}
		
		cal = Calendar.getInstance();  
		
		this.goldReward = 0;
		this.reward = 0;
		// Each stamp starts at 8 times its size; the resultScale task shrinks each one to 1.
		this.goldScale = 8;
		this.zdScale = 8;
		this.zmScale = 8;
		this.resultScale = 8;
		this.step = 0;
		
		this.vipScale = 8;
		this.wqScale = 8;
		
		isClose = false;
		close_time = 0;
		
		// result_pingjia is still 0 here; initialize chooses the real rating.
		System.out.println("result_pingjia  = "+result_pingjia);
	}
	public boolean alreadyInitialize;
	/**
	 * Must run after setResult, because the JINGZHENG rating reads result. It loads the bitmaps,
	 * rates the match, starts the three timer tasks and makes this the active screen of
	 * GameScreen.
	 */
	public void initialize(){
		
		zbProgressClose=true;
		
		images = new Bitmap[56];
		images[0] = Tools.CreateImageL("result_bg.zy");
		images[1] = Tools.CreateImageL("result_title.zy");
		images[3] = Tools.CreateImageL("result_back.zy");
		images[4] = Tools.CreateImageL("num.zy"); 
		images[5] = Tools.CreateImageL("fp_kuang.zy");
		images[6] = Tools.CreateImageL("fp_fanpan.zy");
		images[7] = Tools.CreateImageL("fp_zhengpai.zy");
		images[8] = Tools.CreateImageL("fp_fanpanjiangli.zy");
		images[9] = Tools.CreateImageL("fp_huodequanbu.zy");
		images[10] = Tools.CreateImageL("ui_close1.zy");
		
		images[11] = Tools.CreateImageL("result_shengli.zy");
		images[12] = Tools.CreateImageL("result_shiban.zy");
		images[13] = Tools.CreateImageL("result_sport.zy");
		images[14] = Tools.CreateImageL("ui_tishi.zy");
		images[15] = Tools.CreateImageL("ui_queding.zy");
		images[16] = Tools.CreateImageL("result_qian.zy");
		
		images[17] = Tools.CreateImageL("ui_jf.zy");
		images[18] = Tools.CreateImageL("result_qian.zy");
		images[19] = Tools.CreateImageL("result_zidan.zy");
		images[20] = Tools.CreateImageL("eve_q.zy");
		
		images[21] = Tools.CreateImageL("result_paihang.zy");
		images[22] = Tools.CreateImageL("result_again.zy");
		
		images[24] = Tools.CreateImageL("result_jiachengW.zy");
		images[25] = Tools.CreateImageL("result_jiachengV.zy");
		images[26] = Tools.CreateImageL("result_goon.zy");
		
		images[27] = Tools.CreateImageL("we_dsr-1.zy");
		images[28] = Tools.CreateImageL("we_baleite-zhanlong.zy");
		images[29] = Tools.CreateImageL("we_3niu.zy");
		images[30] = Tools.CreateImageL("we_baleite.zy");
		
		images[31] = Tools.CreateImageL("ex_yiliao.zy");
		images[32] = Tools.CreateImageL("pic_allKill.zy");
		images[33] = Tools.CreateImageL("eve_q.zy");
		images[34] = Tools.CreateImageL("ex_dan.zy");
		images[35] = Tools.CreateImageL("gameui_yaobao.zy");
		images[36] = Tools.CreateImageL("ui_allk.zy");
		
		images[38] = Tools.CreateImageL("fp_zhengpai1.zy");
		images[39] = Tools.CreateImageL("fp_zhengpai_tx.zy");
		
		images[40] = Tools.CreateImageL("weaponName_5.zy");
		images[41] = Tools.CreateImageL("weaponName_6.zy");
		images[42] = Tools.CreateImageL("weaponName_7.zy");
		images[43] = Tools.CreateImageL("weaponName_8.zy");

		// NORMODE rates points against full marks of 20 per level enemy. For example, 10 enemies
		// give 200; killing 8 with 6 extra hit shots gives 80 + 60 = 140, which is 70%, so the
		// rating is 1.
		if(GameScreen.gameMode==GameScreen.NORMODE){
			int zhongjianjie=MapData.getInstance().getEnemyNum(GameData.getInstance().getmSelectgameLevel())*20;
			// Kills are the level's enemy count minus GameData's remaining enemy count, at 10
			// points each, plus 10 per hit shot counted since the match began.
			int shoting=(MapData.getInstance().getEnemyNum(GameData.getInstance().getmSelectgameLevel())-GameData.getInstance().getEnemyNum())*10+(GameData.getInstance().getHitShotNum()-GameScreen.initialHitShotNum)*10;
			if(shoting>=zhongjianjie*0.7f&&shoting<zhongjianjie*0.9f){
				result_pingjia = 1;
			}
			if(shoting>=zhongjianjie*0.5f&&shoting<zhongjianjie*0.7f){
				result_pingjia = 2;
			}
			if(shoting<zhongjianjie*0.5f){
				result_pingjia = 3;
			}
			// Checked last, so any score at or above 90% ends with rating 0.
			if(shoting>=zhongjianjie*0.9f)
				result_pingjia = 0;
		}
		else if(GameScreen.gameMode==GameScreen.SLAUGHTERMODE){
			// This local shadows the field result, so the win/lose field is not changed here; the
			// rating uses 1000 minus GameData's enemy count.
			int result = 	1000 - GameData.getInstance().getEnemyNum();
			if(result >= 30)
				result_pingjia = 0;
			else if(result >= 10 && result < 30)
				result_pingjia = 1;
			else if(result >= 5 && result <10)
				result_pingjia = 2;
			else if(result < 5)
				result_pingjia = 3;
		}
		else if(GameScreen.gameMode==GameScreen.JINGZHENG){
			// Reads the field set by setResult: a JINGZHENG win is always rating 0, and otherwise
			// enemy hits since the match began decide it.
			if(result==GameScreen.SUCCESS)
				result_pingjia = 0;
			else{
				int shooting=	GameData.getInstance().getHitEnemyNum()- GameScreen.initialHitEnemyNum;
				if(shooting>=25)
					result_pingjia = 0;
				if(shooting>=15&&shooting<25)
					result_pingjia = 1;
				if(shooting>=5&&shooting<15)
					result_pingjia = 2;
				if(shooting<5)
					result_pingjia = 3;
			}
		}
		// While GameData's start-game count is at most 3, the rating is forced to 0 whatever the
		// score.
		if(GameData.getInstance().getStartGameNum() <= 3){
			result_pingjia = 0;
		}
		
		// Loads the stamp for the rating; any value outside 0 to 3 falls back to the rating-0
		// image.
		switch(result_pingjia){
		case 0:
			images[23] = Tools.CreateImageL("result_s.zy");
			break;
		case 1:
			images[23] = Tools.CreateImageL("result_a.zy");
			break;
		case 2:
			images[23] = Tools.CreateImageL("result_b.zy");
			break;
		case 3:
			images[23] = Tools.CreateImageL("result_c.zy");
			break;
		default:
			images[23] = Tools.CreateImageL("result_s.zy");
			break;
		}
		
		// Lets destory release resources once; a later destory call does nothing.
		alreadyInitialize = true;
		list.initialize();
		// A new Timer for each initialize; the three scheduling calls that follow all attach to
		// it, and they start right away.
		timerR = new Timer();
		resultScale();
		resh();
		flop();
		
		GameScreen.gs.screenID = GameData.GameResult;
	}
	public void setBitmap(Bitmap _bm){
		background = _bm;
	}
	
	/**
	 * Nulls the bitmaps, cancels the timer so no task runs again, and releases the ranking list;
	 * without a prior initialize it does nothing.
	 */
	public void destory(){
		if(alreadyInitialize){
			for(int i = 0;i < images.length;i++){
				images[i] = null;
			}
			images = null;
			background = null;
			alreadyInitialize = false;
			timerR.cancel();
			list.destory();
		}
	}
	
	/**
	 * Draws the opening deal on top of the card frame; it draws nothing once flopAnimation is
	 * false.
	 */
	public void flopAnimation(Canvas g,Paint p){
		if(flopAnimation){
			
			if(state_temp == 0){ // show the face-up cards, then turn them over
				// Until isFlop, faces are drawn, the weapon card with its own face image, squeezed
				// horizontally by scale_pai.
				if(!isFlop){
					for(int i = 0;i < 6;i++){
						if(flopRewardType[i] == 4){
							Tools.DrawImageM(g, images[38], i*108+76, 134f, 0, 0, images[38].getWidth(), 
									images[38].getHeight(), scale_pai, 1.0f, 0.0f, p);
						}else{
							Tools.DrawImageM(g, images[7], i*108+76,134f, 0, 0, images[7].getWidth(), 
									images[7].getHeight(), scale_pai, 1.0f, 0.0f, p);
						}
					}
				}else{
					// After isFlop, backs are drawn 4 px higher at the same scale while they widen
					// back to 1.
					for(int i = 0;i < 6;i++){
						Tools.DrawImageM(g, images[6], i*108+76, 130f, 0, 0, images[6].getWidth(), 
								images[6].getHeight(), scale_pai, 1.0f, 0.0f, p);
					}
				}
				p.setTextSize(15);
				// Card contents appear only during the face-up pause, because waitTime stays at or
				// above 1000 until state 1 resets it.
				if(waitTime < 1000){
					for(int i = 0;i < 6;i++){
						if(flopRewardType[i] == 0){
							Tools.DrawImage(g, images[16], i*108+91,169f, 0, 0, images[16].getWidth(), 
									images[16].getHeight(), 0.8f, 0.8f, 0, false, p);
							
							g.drawText("\u949e\u7968", i*108+87,264f, p);
						}
						if(flopRewardType[i] == 1){
							Tools.DrawImage(g, images[31], i*108+97,174f, 0, 0, images[31].getWidth(), 
									images[31].getHeight(), 0.8f, 0.8f, 0, false, p);
							g.drawText("\u836f\u5305", i*108+97,264f, p);
						}	        
						if(flopRewardType[i] == 2){	
							Tools.DrawImage(g, images[19], i*108+109,169f, 0, 0, images[19].getWidth(), 
									images[19].getHeight(), 0.8f, 0.8f, 0, false, p);
							g.drawText("\u5b50\u5f39", i*108+97,264f, p);
						}	        
						if(flopRewardType[i] == 3){
							Tools.DrawImage(g, images[32], i*108+81,151f, 0, 0, images[32].getWidth(), 
									images[32].getHeight(), 0.8f, 0.8f, 0, false, p);
							g.drawText("\u5fc5\u6740", i*108+97,264f, p);
						}	   
						// A weapon card shows the weapon picture and name for id 5 to 8, from
						// images 27 to 30 and 40 to 43.
						if(flopRewardType[i] == 4){
							// weapon
							if(flopReward[i] == 5)
							{
								Tools.DrawImageNormal(g, images[27],i*108+66,169f, 0, 0, images[27].getWidth(), 
										images[27].getHeight(),0.5f,0.7f , 315f,p);
								
								Tools.DrawImage(g, images[40],i*108+101,249f, 0, 0, images[40].getWidth(), 
										images[40].getHeight(), 0.6f, 0.6f, 0, false, p);
							}
							
							if(flopReward[i] == 6)
							{
								Tools.DrawImageNormal(g, images[28],i*108+76,169f, 0, 0, images[28].getWidth(), 
										images[28].getHeight(),0.4f,0.7f,315f ,p);
								
								Tools.DrawImage(g, images[41],i*108+86,249f, 0, 0, images[41].getWidth(), 
										images[41].getHeight(), 0.6f, 0.6f, 0, false, p);
							}
							
							if(flopReward[i] == 7)
							{
								Tools.DrawImageNormal(g, images[29],i*108+66,169f, 0, 0, images[29].getWidth(), 
										images[29].getHeight(),0.4f,0.7f,315f ,p);
								
								Tools.DrawImage(g, images[42],i*108+101,249f, 0, 0, images[42].getWidth(), 
										images[42].getHeight(), 0.6f, 0.6f, 0, false, p);
							}
							
							if(flopReward[i] == 8)
							{
								Tools.DrawImageNormal(g, images[30],i*108+61,169f, 0, 0, images[30].getWidth(), 
										images[30].getHeight(),0.4f,0.7f,315f ,p);
								
								Tools.DrawImage(g, images[43],i*108+86,249f, 0, 0, images[43].getWidth(), 
										images[43].getHeight(), 0.6f, 0.6f, 0, false, p);
							}
						}
						if(flopRewardType[i] == 5){
							Tools.DrawImage(g, images[16], i*108+91,159f, 0, 0, images[16].getWidth(), 
									images[16].getHeight(), 0.8f, 0.8f, 0, false, p);
						}
						
						p.setColor(Color.WHITE);
						p.setTextSize(15);
						
						// Weapon cards show no count; counts of 100 or more start 13 px further
						// left to fit the extra digits.
						if(flopRewardType[i] != 4){
							if(flopReward[i] < 100){
								g.drawText("x"+flopReward[i],i*108+130,264f, p);
							}else{
								g.drawText("x"+flopReward[i],i*108+117,264f, p);
							}
						}
					}
				}
			}
			// Once the deal leaves state 0, backs are drawn at their base x plus the px offset.
			if(state_temp != 0){
				// cards face down, shifting sideways
				for(int i = 0;i < 6;i++){
					Tools.DrawImageM(g, images[6], i*108+72+px[i],130f, 0, 0, images[6].getWidth(), 
							images[6].getHeight(), 1.0f, 1.0f, 0.0f, p);
				}
			}
		}
	}
	
	
	/**
	 * Advances the opening deal once per update call, timed by MainView.v.performTime.
	 */
	public void flopAnimationLogic(){
		if(flopAnimation){

			if(state_temp == 0){
				waitTime+=MainView.v.performTime;
				if(waitTime >= 1000){
					
					if(!isFlop){
						
						// Narrows by performTime/300 per frame; with 20-unit frames that is about
						// 0.067, so the cards close in 15 frames.
						scale_pai -= 1.0f*MainView.v.performTime/300;
		    			if(scale_pai <= 0){
		    				scale_pai = 0;
		    				isFlop = true;
		    			}
					}else{
						scale_pai += 1.0f*MainView.v.performTime/300;
		    			if(scale_pai >= 1){
		    				scale_pai = 1;						    				
		    				// waitTime is reset so that state 1 also begins with a 300-unit pause.
		    				state_temp = 1;
		    				waitTime = 0;
		    			}
					}
				}
			}
			// After 300 units, each frame moves every card at a speed proportional to its distance
			// from x = 342. Card 0 goes 72 + 270, card 1 goes 180 + 162 and card 5 goes 612 − 270,
			// so after 18 frames all six stack at x = 342.
			if(state_temp == 1){// spread the cards out
				waitTime+=MainView.v.performTime;
				if(waitTime >= 300){
					px[0] += 15;
					if(px[0] >= 270){
						px[0] = 270;
					}
					
					px[1] += 9;
					if(px[1] >= 162){
						px[1] = 162;
					}
					
					px[2] += 3;
					if(px[2] >= 54){
						px[2] = 54;
					}
					
					px[3] -= 3;
					if(px[3] <= -54){
						px[3] = -54;
					}
					
					px[4] -= 9;
					if(px[4] <= -162){
						px[4] = -162;
					}
					
					// Card 5 reaches its limit on the same 18th frame as the others, so its check
					// alone moves the deal to state 2.
					px[5] -= 15;
					if(px[5] <= -270){
						px[5] = -270;
						state_temp = 2;
						waitTime = 0;
					}
				}
			}
			// Moves the cards back to their own slots at the same speeds over 18 frames; card 5
			// reaching 0 ends the deal and unlocks taps.
			if(state_temp == 2){// gather the cards back
				waitTime+=MainView.v.performTime;
				if(waitTime >= 300){
					
					px[0] -= 15;
					if(px[0] <=0){
						px[0] = 0;
					}
					
					px[1] -= 9;
					if(px[1] <= 0){
						px[1] = 0;
					}
					
					px[2] -= 3;
					if(px[2] <= 0){
						px[2] = 0;
					}
					
					px[3] += 3;
					if(px[3] >= 0){
						px[3] = 0;
					}
					
					px[4] += 9;
					if(px[4] >= 0){
						px[4] = 0;
					}
					
					px[5] += 15;
					if(px[5] >= 0){
						px[5] = 0;
						
						flopAnimation = false;
					}
				}
			}
		}
	}
	
	
	
	/**
	 * Paints nothing once isClose is set; otherwise it draws the list or the current step.
	 */
	public void paint(Canvas g,Paint p){
		if(!isClose){
		
		if(listIsShow){
			list.paint(g, p);
		}else{
			p.setAlpha(215);
			g.drawBitmap(background, 0, 0, p);
			
			p.setAlpha(255);
			switch(step){
				case 0:
					// The tally panel is offset by the shake position; the stamps below stay in
					// place.
					if(resultMode == GameScreen.GAMERESULT){
						g.drawBitmap(images[0], zhen_x+0, zhen_y+70, p);
						
						Tools.drawNum(g, images[4], enemyNum, 240, 95, 23,32, p);
						Tools.drawNum(g, images[4], lastTime, 585, 95, 23,32, p);
						if(GameData.getInstance().getMode() == 1){
							Tools.drawNum(g, images[4], bestPrice	, 240, 133, 23,32, p);
							Tools.drawNum(g, images[4], price, 585, 133, 23, 32, p);		
						
						}else{
							
							Tools.drawNum(g, images[4], bestPrice	, 240, 133, 23,32, p);
							Tools.drawNum(g, images[4], price, 585, 133, 23, 32, p);		
							
						}
						
						
						// With firstThough set, the gold, bullet and rating stamps appear in turn;
						// each waits for the previous scale to equal 1.
						if(GameScreen.gs.firstThough){
							p.setTextSize(30);
							if(resultScale == 1){
								// The x − (s−1)·w/2 offset keeps the image centred while it
								// scales. For example, w = 100 at s = 8 starts at x − 350 with
								// width 800, so its centre stays at x + 50.
								Tools.DrawImage(g, images[18], 200-(goldScale-1)*images[18].getWidth()/2,270-images[18].getHeight()*(goldScale-1)/2, 0, 0, images[18].getWidth(), 
								images[18].getHeight(), goldScale, goldScale, 0, false, p);
								g.drawText("x",300,320, p);
								Tools.drawNum(g, images[4], goldReward, 405, 295, 23,32, p);
							}
							if(goldScale == 1){
								Tools.DrawImage(g, images[19], 450-(zdScale-1)*images[19].getWidth()/2,270-images[19].getHeight()*(zdScale-1)/2, 0, 0, images[19].getWidth(), 
								images[19].getHeight(), zdScale, zdScale, 0, false, p);
								g.drawText("x",515,320, p);
				        		Tools.drawNum(g, images[4], billetReward, 575, 295, 23,32, p);
							}
							if(zdScale == 1){
								// rating
								Tools.DrawImage(g, images[23], 680-(zmScale-1)*images[23].getWidth()/2,260-images[23].getHeight()*(zmScale-1)/2, 0, 0, images[23].getWidth(), 
								images[23].getHeight(), zmScale, zmScale, 0, false, p);
							}
							
						}else{
							// Without firstThough no gold is drawn, and the bullet stamp moves to
							// x = 200; goldScale still has to reach 1 first.
							p.setTextSize(30);
							if(goldScale == 1){
								Tools.DrawImage(g, images[19], 200-(zdScale-1)*images[19].getWidth()/2,270-images[19].getHeight()*(zdScale-1)/2, 0, 0, images[19].getWidth(), 
								images[19].getHeight(), zdScale, zdScale, 0, false, p);
								g.drawText("x",280,320, p);
				        		Tools.drawNum(g, images[4], billetReward, 360, 295, 23,32, p);
							}
							if(zdScale == 1){
								// rating
								Tools.DrawImage(g, images[23], 680-(zmScale-1)*images[23].getWidth()/2,260-images[23].getHeight()*(zmScale-1)/2, 0, 0, images[23].getWidth(), 
								images[23].getHeight(), zmScale, zmScale, 0, false, p);
							}
							
						}
						
						
						//win or lose
						if(result==GameScreen.SUCCESS){
							Tools.DrawImage(g, images[11], 650-(resultScale-1)*images[11].getWidth()/2,80-images[11].getHeight()*(resultScale-1)/2, 0, 0, images[11].getWidth(), 
									images[11].getHeight(), resultScale, resultScale, 0, false, p);
						}else{
							Tools.DrawImage(g, images[12], 650-(resultScale-1)*images[11].getWidth()/2,80-images[11].getHeight()*(resultScale-1)/2, 0, 0, images[12].getWidth(), 
									images[12].getHeight(), resultScale, resultScale, 0, false, p);
						}
					}
					if(resultMode == GameScreen.SPORTRESULT){
						g.drawBitmap(images[13], zhen_x+0, zhen_y+70, p);
	        			p.setColor(Color.WHITE);
	        			p.setTextSize(25);
	        			
	        			// player
	        			drawNum(g,images[4],enemyNum,60,175,23,32,p);
	        			drawNum(g,images[4],hitNum,180,175,23,32,p);
	        			drawNum(g,images[4],renzhi,290,175,23,32,p);
	        			drawNum(g,images[4],score,393,175,23,32,p);
	        			drawNum(g,images[4],reward,500,175,23,32,p);
	        			drawNum(g,images[4],jifenReward,610,175,23,32,p);
	        			
	        			p.setColor(Color.WHITE);
	        			p.setTextSize(25);
	        			
	        			// robot
	        			drawNum(g,images[4],d_enemyNum,60,297,23,32,p);
	        			drawNum(g,images[4],d_hitNum,180,297,23,32,p);
	        			drawNum(g,images[4],d_renzhi,290,297,23,32,p);
	        			drawNum(g,images[4],d_score,395,297,23,32,p);
	        			drawNum(g,images[4],d_reward,500,297,23,32,p);
	        			drawNum(g,images[4],d_jireward,610,297,23,32,p);
	        			
	        			// The rating here is keyed to resultScale; zmScale then shrinks on its own
	        			// ticks.
	        			if(resultScale == 1){
	            			Tools.DrawImage(g, images[23], 680-(zmScale-1)*images[23].getWidth()/2,260-images[23].getHeight()*(zmScale-1)/2, 0, 0, images[23].getWidth(), 
	        				images[23].getHeight(), zmScale, zmScale, 0, false, p);
	            		}
	        			
	        			if(result==GameScreen.SUCCESS){
							Tools.DrawImage(g, images[11], 650-(resultScale-1)*images[11].getWidth()/2,80-images[11].getHeight()*(resultScale-1)/2, 0, 0, images[11].getWidth(), 
									images[11].getHeight(), resultScale, resultScale, 0, false, p);
						}else{
							Tools.DrawImage(g, images[12], 650-(resultScale-1)*images[11].getWidth()/2,80-images[11].getHeight()*(resultScale-1)/2, 0, 0, images[12].getWidth(), 
									images[12].getHeight(), resultScale, resultScale, 0, false, p);
						}
						
						// Badges appear after 20 tally ticks; the lower pair sits at y = 235.
						if(resh >= 20){
							Tools.DrawImage(g, images[24], 120-(wqScale-1)*images[24].getWidth()/2,235-images[24].getHeight()*(wqScale-1)/2, 0, 0, images[24].getWidth(), 
	    							images[24].getHeight(), wqScale, wqScale, 0, false, p);
	    		     		
							if(wqScale == 1){
								Tools.DrawImage(g, images[25], 230-(vipScale-1)*images[25].getWidth()/2,235-images[25].getHeight()*(vipScale-1)/2, 0, 0, images[25].getWidth(), 
		    							images[25].getHeight(), vipScale, vipScale, 0, false, p);
							}
							
							// VIP players get both badges in the upper row too; others get only
							// images[24] there.
							if(GameData.getInstance().getIsVip()){
								Tools.DrawImage(g, images[24], 120-(wqScale-1)*images[24].getWidth()/2,110-images[24].getHeight()*(wqScale-1)/2, 0, 0, images[24].getWidth(), 
		    							images[24].getHeight(), wqScale, wqScale, 0, false, p);
		    		     		
								if(wqScale == 1){
									Tools.DrawImage(g, images[25], 230-(vipScale-1)*images[25].getWidth()/2,110-images[25].getHeight()*(vipScale-1)/2, 0, 0, images[25].getWidth(), 
			    							images[25].getHeight(), vipScale, vipScale, 0, false, p);
								}
							}else{
								Tools.DrawImage(g, images[24], 120-(wqScale-1)*images[24].getWidth()/2,110-images[24].getHeight()*(wqScale-1)/2, 0, 0, images[24].getWidth(), 
		    							images[24].getHeight(), wqScale, wqScale, 0, false, p);
							}
						}
					}
					// The title bar is drawn last so it stays on top of the panel.
					g.drawBitmap(images[1], 264, 10, p);
					break;
				case 1:
					
					// The frame and its heading are drawn before the deal so the cards sit on top.
					g.drawBitmap(images[5], 52, 80, p);// frame
					g.drawBitmap(images[8],303,50,p);
					flopAnimation(g, p);
					
					if(!flopAnimation){
						p.setColor(Color.WHITE);
						p.setTextSize(35);
						// The hint text shows only until the flip-all timer starts counting.
						if(timer==0)
						g.drawText("\u70b9\u51fb\u7ffb\u724c\u83b7\u5f97\u5956\u52b1", 250, 330, p);
						// close button and buy-all offer
						if(timer>=70){
							Tools.drawImageAlpha(g, images[10], 706, 60, alpha[0], p);
							
							p.setAlpha(alpha[1]);
							// Scales images[9] about its centre at (269 + w/2, 310 + h/2), using
							// the same centring rule as the stamps.
							Tools.DrawImage(g, images[9], (images[9].getWidth()/2)+269-(images[9].getWidth()/2)*scale_huodequanbu, (images[9].getHeight()/2)+310-(images[9].getHeight()/2)*scale_huodequanbu, 0, 0, images[9].getWidth(), 
					    			images[9].getHeight(), scale_huodequanbu,scale_huodequanbu, 0, false, p);
							p.setAlpha(255);
							// The price and contact lines are drawn only when
							// Main.context.isShowPrice is true.
							if(Main.context.isShowPrice){
								p.setColor(Color.WHITE);
								p.setTextSize(15);
								g.drawText("\u8d44\u8d3920\u5143",655,368, p);
								p.setColor(Color.WHITE);
								p.setTextSize(15);
								g.drawText("\u5ba2\u670d\u7535\u8bdd\uff1a4000000000",315,380, p);
							}
							
							p.setColor(Color.WHITE);
							p.setTextSize(15);
							// Shows totleReward2 and totleReward2/5000 by integer division; a
							// total of 144500 shows 28.
							g.drawText("\u603b\u5956\u91d1:"+totleReward2+"   \u4ef7\u503c\uff1a"+(totleReward2/5000)+"\u5143   \u73b0\u4ef7\uff1a20\u5143   \u70b9\u51fb\u786e\u5b9a\u5373\u53ef\u8d2d\u4e70\u83b7\u5f97\u5168\u90e8\u5956\u52b1",165,300, p);
							
						}
						
						for(int i = 0 ;i < 6;i++){
							// A flipped weapon card stays with the flipping branch, which draws its face and weapon.
							if(!flop[i] && !(alFlop[i] && flopRewardType[i] == 4)){// not flipping now
								// Cards that have not been touched show a back; flipped ones
								// (other than the weapon card) show a full face with their
								// contents.
								if(!alFlop[i]){// not flipped yet
									g.drawBitmap(images[6], i*108+72, 130, p);
								}else{
									
									Tools.DrawImageM(g, images[7], i*108+76,134f, 0, 0, images[7].getWidth(), 
											images[7].getHeight(), scale_pai, 1.0f, 0.0f, p);
									
									p.setTextSize(15);
									if(flopRewardType[i] == 0){
										Tools.DrawImage(g, images[16], i*108+91,169f, 0, 0, images[16].getWidth(), 
												images[16].getHeight(), 0.8f, 0.8f, 0, false, p);
										
										g.drawText("\u949e\u7968", i*108+87,264f, p);
									}
									if(flopRewardType[i] == 1){
										Tools.DrawImage(g, images[31], i*108+97,174f, 0, 0, images[31].getWidth(), 
												images[31].getHeight(), 0.8f, 0.8f, 0, false, p);
										g.drawText("\u836f\u5305", i*108+97,264f, p);
									}	        
									if(flopRewardType[i] == 2){	
										Tools.DrawImage(g, images[19], i*108+109,169f, 0, 0, images[19].getWidth(), 
												images[19].getHeight(), 0.8f, 0.8f, 0, false, p);
										g.drawText("\u5b50\u5f39", i*108+97,264f, p);
									}	        
									if(flopRewardType[i] == 3){
										Tools.DrawImage(g, images[32], i*108+81,151f, 0, 0, images[32].getWidth(), 
												images[32].getHeight(), 0.8f, 0.8f, 0, false, p);
										g.drawText("\u5fc5\u6740", i*108+97,264f, p);
									}	
									p.setColor(Color.WHITE);
									p.setTextSize(15);
									if(flopReward[i] < 100){
										g.drawText("x"+flopReward[i],i*108+130,264f, p);
									}else{
										g.drawText("x"+flopReward[i],i*108+117,264f, p);
									}
								}
								
							}else{
								// This branch covers cards that are turning and a flipped weapon
								// card. The back narrows while scaleValue is at least 0, then the
								// face widens with scaleValue2.
								if(scaleValue[i] >= 0)
									Tools.DrawImageM(g, images[6], i*108+72, 130f, 0, 0, images[6].getWidth(), 
											images[6].getHeight(), scaleValue[i], 1.0f, 0.0f, p);
								if(scaleValue2[i] > 0){
									if(flopRewardType[i] == 4)
									{
										Tools.DrawImageM(g, images[38], i*108+76,134f, 0, 0, images[38].getWidth(), 
												images[38].getHeight(), scaleValue2[i], 1.0f, 0.0f, p);
									}else{
										Tools.DrawImageM(g, images[7], i*108+76,134f, 0, 0, images[7].getWidth(), 
												images[7].getHeight(), scaleValue2[i], 1.0f, 0.0f, p);
									}
								}
										
								p.setTextSize(15);
								// Contents are drawn only once the face is fully open.
								if(scaleValue2[i] >= 1){
									if(flopRewardType[i] == 0){
										Tools.DrawImage(g, images[16], i*108+91,169f, 0, 0, images[16].getWidth(), 
												images[16].getHeight(), 0.8f, 0.8f, 0, false, p);
										
										g.drawText("\u949e\u7968", i*108+87,264f, p);
									}
									if(flopRewardType[i] == 1){
										Tools.DrawImage(g, images[31], i*108+97,174f, 0, 0, images[31].getWidth(), 
												images[31].getHeight(), 0.8f, 0.8f, 0, false, p);
										g.drawText("\u836f\u5305", i*108+97,264f, p);
									}	        
									if(flopRewardType[i] == 2){	
										Tools.DrawImage(g, images[19], i*108+109,169f, 0, 0, images[19].getWidth(), 
												images[19].getHeight(), 0.8f, 0.8f, 0, false, p);
										g.drawText("\u5b50\u5f39", i*108+97,264f, p);
									}	        
									if(flopRewardType[i] == 3){
										Tools.DrawImage(g, images[32], i*108+81,151f, 0, 0, images[32].getWidth(), 
												images[32].getHeight(), 0.8f, 0.8f, 0, false, p);
										g.drawText("\u5fc5\u6740", i*108+97,264f, p);
									}	    
									if(flopRewardType[i] == 4){
										// rotating glow behind the weapon card
										angle_fpBG+=360*MainView.v.performTime/2500;
										if(angle_fpBG>=360)
											angle_fpBG=0;
										Tools.DrawImageNormal(g, images[39],i*108+73,144f, 0, 0, images[39].getWidth(), 
												images[39].getHeight(),1.0f,1.0f,angle_fpBG,p);
										
										if(flopReward[i] == 5)
										{
											Tools.DrawImageNormal(g, images[27],i*108+66,169f, 0, 0, images[27].getWidth(), 
													images[27].getHeight(),0.5f,0.7f,315f , p);
											
											Tools.DrawImage(g, images[40],i*108+101,249f, 0, 0, images[40].getWidth(), 
													images[40].getHeight(), 0.6f, 0.6f, 0, false, p);
										}
										
										if(flopReward[i] == 6)
										{
											Tools.DrawImageNormal(g, images[28],i*108+76,169f, 0, 0, images[28].getWidth(), 
													images[28].getHeight(),0.4f,0.7f,315f , p);
											
											Tools.DrawImage(g, images[41],i*108+86,249f, 0, 0, images[41].getWidth(), 
													images[41].getHeight(), 0.6f, 0.6f, 0, false, p);
										}
										
										if(flopReward[i] == 7)
										{
											Tools.DrawImageNormal(g, images[29],i*108+66,169f, 0, 0, images[29].getWidth(), 
													images[29].getHeight(),0.4f,0.7f,315f , p);
											
											Tools.DrawImage(g, images[42],i*108+101,249f, 0, 0, images[42].getWidth(), 
													images[42].getHeight(), 0.6f, 0.6f, 0, false, p);
										}
										
										if(flopReward[i] == 8)
										{
											Tools.DrawImageNormal(g, images[30],i*108+61,169f, 0, 0, images[30].getWidth(), 
													images[30].getHeight(),0.4f,0.7f,315f , p);
											
											Tools.DrawImage(g, images[43],i*108+86,249f, 0, 0, images[43].getWidth(), 
													images[43].getHeight(), 0.6f, 0.6f, 0, false, p);
										}
									}
									
									if(flopRewardType[i] == 5){
										Tools.DrawImage(g, images[16], i*108+91,159f, 0, 0, images[16].getWidth(), 
												images[16].getHeight(), 0.8f, 0.8f, 0, false, p);
									}
									
									p.setColor(Color.WHITE);
									p.setTextSize(15);
									if(flopRewardType[i] != 4){
										if(flopReward[i] < 100){
											g.drawText("x"+flopReward[i],i*108+130,264f, p);
										}else{
											g.drawText("x"+flopReward[i],i*108+117,264f, p);
										}
									}
								}
										
							}
						}
						// Dims the whole 800×480 screen, then draws the dialog box and its confirm
						// button on top.
						if(title){

							p.setColor(Color.BLACK);
							p.setAlpha(175);
							g.drawRect(0, 0,800, 480, p);
							p.setAlpha(255);
							g.drawBitmap(images[14], 251f, 135f, p);
							// Shows the granted prize's icon by type, with totleReward as its
							// count.
							if(title_time==1){
								p.setColor(Color.WHITE);
								p.setTextSize(30);
								g.drawText("\u606d\u559c\u60a8\u83b7\u5f97", 330, 190, p);
								p.setTextSize(20);
								if(totleRewardType == 0){	
									g.drawBitmap(images[33], 340, 233, p);
								}
								if(totleRewardType == 1){
									g.drawBitmap(images[35], 340, 231, p);
								}	        
								if(totleRewardType == 2){	
									g.drawBitmap(images[34], 340, 225, p);
								}	        
								if(totleRewardType == 3){
									g.drawBitmap(images[36], 340, 230, p);
								}	    
								drawNum(g, images[4], totleReward, 420, 230, 23, 32, p);	
							}
							// purchased everything
							if(title_time==2){
								p.setColor(Color.WHITE);
								p.setTextSize(20);
								
								if(Main.context.isShowPrice){
									p.setTextSize(15);
									g.drawText("\u5ba2\u670d\u7535\u8bdd\uff1a4000000000",320,360,p);
								}
								
								// The weapon of card 4, as set by getReward, with a count of 1.
								if(weaponType == 5)
								{
									Tools.DrawImage(g, images[27], 310f, 150f, 0, 0, images[27].getWidth(), 
											images[27].getHeight(),0.5f,0.5f, 0, false, p);
									g.drawText("x 1", 460, 180, p);
								}
								
								if(weaponType == 6)
								{
									Tools.DrawImage(g, images[28], 310f, 150f, 0, 0, images[28].getWidth(), 
											images[28].getHeight(),0.5f, 0.5f,0, false, p);
									g.drawText("x 1", 460, 180, p);
								}
								
								if(weaponType == 7)
								{
									Tools.DrawImage(g, images[29], 310f, 150f, 0, 0, images[29].getWidth(), 
											images[29].getHeight(),0.5f,0.5f, 0, false, p);
									g.drawText("x 1", 460, 180, p);
								}
								
								if(weaponType == 8)
								{
									Tools.DrawImage(g, images[30], 310f, 150f, 0, 0, images[30].getWidth(), 
											images[30].getHeight(),0.5f,0.5f ,0, false, p);
									g.drawText("x 1", 460, 180, p);
								}
	
								// The buy-all summary shows what the purchase grants: the slots as
								// getReward filled them, before the tapped card's swap, with the
								// two gold slots (0 and 5) added into one figure.
								int[] m = GameData.getInstance().totalMoney;
								int buqian=(m[0]+m[5]);
								g.drawBitmap(images[33], 295, 203, p);
								g.drawText("x "+buqian, 330, 223, p);
								g.drawBitmap(images[34], 415, 194, p);
								g.drawText("x "+m[2], 450, 225, p);
								g.drawBitmap(images[35], 415, 241, p);
								g.drawText("x "+m[1], 450, 275, p);
								g.drawBitmap(images[36], 290, 260, p);
								g.drawText("x "+m[3], 330, 273, p);
							}
							// The confirm button dims while pressed through alpha[2].
							Tools.drawImageAlpha(g, images[15], 337, 290, alpha[2], p);
							
						}
					}
					
					break;
				// The summary repeats the tally layout at full size, with no shake or scaling.
				case 2:
					if(resultMode == GameScreen.GAMERESULT){
						
						g.drawBitmap(images[0], 0, 70, p);
						
						Tools.drawNum(g, images[4], enemyNum, 240, 95, 23,32, p);
						Tools.drawNum(g, images[4], lastTime, 585, 95, 23,32, p);
						if(GameData.getInstance().getMode() == 1){
							Tools.drawNum(g, images[4], bestPrice	, 240, 133, 23,32, p);
							Tools.drawNum(g, images[4], price, 585, 133, 23, 32, p);		
						
						}else{
							
							Tools.drawNum(g, images[4], bestPrice	, 240, 133, 23,32, p);
							Tools.drawNum(g, images[4], price, 585, 133, 23, 32, p);		
							
						}
				if(GameScreen.gs.firstThough){
					p.setTextSize(30);
					g.drawBitmap(images[18], 200, 270, p);
					g.drawText("x",300,320, p);
					Tools.drawNum(g, images[4], goldReward, 405, 295, 23,32, p);
					g.drawBitmap(images[19], 450, 270, p);
					g.drawText("x",515,320, p);
	        		Tools.drawNum(g, images[4], billetReward, 575, 295, 23,32, p);
	        		g.drawBitmap(images[23], 680, 260, p);
				}else{
					
					g.drawBitmap(images[19], 200, 270, p);
					g.drawText("x",280,320, p);
	        		Tools.drawNum(g, images[4], billetReward, 360, 295, 23,32, p);
	        		g.drawBitmap(images[23], 680, 260, p);
					
				}
				if(result==GameScreen.SUCCESS){
					g.drawBitmap(images[11], 650, 80, p);
				}else{
					g.drawBitmap(images[12], 650, 80, p);
				}
	
						p.setTextSize(30);
					}
					if(resultMode == GameScreen.SPORTRESULT){
						g.drawBitmap(images[13], 0, 70, p);
	        			p.setTextSize(25);
	        			p.setColor(Color.WHITE);
	        			
	        			// double reward between 20:00 and 22:59
	        			hour = cal.get(Calendar.HOUR_OF_DAY);
	        			
	        			if(hour >=20 && hour <=22){
	        				p.setTextSize(30);
	        				g.drawText("x 2", 625, 202, p);
	        				g.drawText("x 2", 625, 322, p);
	        			}
	        			// player
	        			drawNum(g,images[4],enemyNum,60,175,23,32,p);
	        			drawNum(g,images[4],hitNum,180,175,23,32,p);
	        			drawNum(g,images[4],renzhi,290,175,23,32,p);
	        			drawNum(g,images[4],score,393,175,23,32,p);
	        			drawNum(g,images[4],reward,500,175,23,32,p);
	        			drawNum(g,images[4],jifenReward,610,175,23,32,p);
	        			
	        			p.setColor(Color.WHITE);
	        			p.setTextSize(25);
	        			
	        			// robot
	        			drawNum(g,images[4],d_enemyNum,60,297,23,32,p);
	        			drawNum(g,images[4],d_hitNum,180,297,23,32,p);
	        			drawNum(g,images[4],d_renzhi,290,297,23,32,p);
	        			drawNum(g,images[4],d_score,395,297,23,32,p);
	        			drawNum(g,images[4],d_reward,500,297,23,32,p);
	        			drawNum(g,images[4],d_jireward,610,297,23,32,p);
	        			
	        			g.drawBitmap(images[23], 680, 260, p);
	        			if(result==GameScreen.SUCCESS){
	        				g.drawBitmap(images[11], 635, 80, p);
	        			}else{
							g.drawBitmap(images[12], 635, 80, p);
	        			}
	        			
	        			g.drawBitmap(images[24], 120, 235, p);
	        			g.drawBitmap(images[25], 230, 235, p);
	        			
	        			if(GameData.getInstance().getIsVip()){
	        				g.drawBitmap(images[24], 120, 110, p);
		        			g.drawBitmap(images[25], 230, 110, p);
	        			}else{
	        				g.drawBitmap(images[24], 120, 110, p);
	        			}
					}
					
					g.drawBitmap(images[1], 264, 10, p);
					// The buttons depend on the mode: NORMODE has one continue button, and the
					// other two modes add the ranking and play-again buttons.
					if(GameScreen.gameMode == GameScreen.NORMODE){
						Tools.drawImageAlpha(g, images[26], 336, 370, alpha[0], p);
					}
					if(GameScreen.gameMode == GameScreen.SLAUGHTERMODE){
						Tools.drawImageAlpha(g, images[3], 336, 370, alpha[0], p);
						Tools.drawImageAlpha(g, images[21], 144, 370, alpha[3], p);
						Tools.drawImageAlpha(g, images[22], 528, 370, alpha[4], p);
						
					}
					if(GameScreen.gameMode == GameScreen.JINGZHENG){
						Tools.drawImageAlpha(g, images[3], 336, 370, alpha[0], p);
						Tools.drawImageAlpha(g, images[21], 144, 370, alpha[3], p);
						Tools.drawImageAlpha(g, images[22], 528, 370, alpha[4], p);
						
					}
					
					break;
			}
		}
		
	}
	}
	
	/**
	 * Called every frame. When closing, it counts three calls and then leaves; otherwise it drives
	 * the opening deal, the ranking list and the buy-all pulse.
	 */
	public void update(){
		if(isClose){
			
			close_time++;
			if(close_time >= 3){
				close_time = 0;
				// Releases bitmaps and the timer before any data is saved or the screen switches.
				destory();
				
				if(GameData.getInstance().enterContend){
					GameData.getInstance().enterContend = false;
					GameData.getInstance().zbScore = "0";
				}
				
				if(GameScreen.gameMode == GameScreen.JINGZHENG){
					// In JINGZHENG the counted-up score is added to the stored total.
					GameData.getInstance().setCompleteScore(GameData.getInstance().getCompleteScore()+score);
				}
				if(GameScreen.gameMode==GameScreen.SLAUGHTERMODE && GameScreen.gs.slaughterScore>GameData.getInstance().getTheHighSlaughterScore()){
					GameData.getInstance().setTheHighSlaughterScore(GameScreen.gs.slaughterScore);
				}
				RoleManager.getInstance().destroyRole();
				FeaturesManager.getInstance().destroyFeatures();
				// Saves after the scores and high score above are updated, so the next screen sees
				// them.
				GameData.getInstance().saveData();
				timerR.cancel();
				// Back to the warehouse, restarting the default music when sound is on.
				if(select == 0){
					if(GameData.getInstance().getIsSoundOpen()){
						SoundPlayer.stopMusic();
						SoundPlayer.startMusic(Main.context, 0);
					}
					MainView.v.switchScreen(new Loader(new GameWareHouse()));
					if(GameScreen.gameMode==GameScreen.NORMODE){
						
						GameWareHouse.wh.isChoice = true;
						if(!GameData.getInstance().getIsBuyNoviceBag()){
							if(GameData.getInstance().isFirstTakeOutXinLb){
								GameData.getInstance().isFirstTakeOutXinLb = false;
								GameData.getInstance().isOutXinLb = true;
							}
						}
					}
					
					if(GameScreen.gameMode==GameScreen.JINGZHENG){
						if(result==GameScreen.FAILURE){
							GameData.getInstance().setIsOutGold(true);
						}
					}
				}
				if(select == 1){
					if(GameData.getInstance().getIsSoundOpen()){
						SoundPlayer.stopMusic();
					}
					// Math.random()*10 truncates to 0 to 9, and 0 is moved to 1, so levels 1 to 9
					// are chosen; for example, 0.05 becomes 0 and then level 1.
					int num = (int)(Math.random()*10);
					if(num == 0){
						num = 1;
					}
					if(num == 10){
						num = 9;
					}
					// Only the JINGZHENG restart counts toward enterCompletedTime.
					GameData.getInstance().enterCompletedTime++;
					SoundPlayer.stopMusic();
					GameData.getInstance().setmSelectgameLevel(num);
					GameData.getInstance().setmSelectMode(GameScreen.JINGZHENG);
					MainView.v.switchScreen(new Loader(new GameScreen()));
				}
				
				if(select == 2){
					if(GameData.getInstance().getIsSoundOpen()){
						SoundPlayer.stopMusic();
					}
					int num = (int)(Math.random()*10);
					if(num == 0){
						num = 1;
					}
					if(num == 10){
						num = 9;
					}
					
					SoundPlayer.stopMusic();
					GameData.getInstance().setmSelectgameLevel(num);
					GameData.getInstance().setmSelectMode(GameScreen.SLAUGHTERMODE);
					MainView.v.switchScreen(new Loader(new GameScreen()));
				}
			}
		}else{
			flopAnimationLogic();
			if(!flopAnimation){
				if(listIsShow){
					list.update();
				}else{
						
					if(timer>=70){
						// pulse the buy-all button between 1.0 and 1.1
						if(l_l_scale)
						{
					        // Moves 0.1 per 500 time units; with 20-unit frames that is 0.004 per
					        // frame, or 25 frames between 1.0 and 1.1.
					        scale_huodequanbu -= MainView.v.performTime*0.1f/(sleep*50);
					        if(scale_huodequanbu <= 1)
					        {
					        	scale_huodequanbu = 1;
					            l_l_scale = false;
					        }
					        
					    }else{
					        scale_huodequanbu += MainView.v.performTime*0.1f/(sleep*50);
					        if(scale_huodequanbu >= 1.1)
					        {
					        	scale_huodequanbu = 1.1f;
					            l_l_scale = true;
					        }
					        
					    }
					}
					// The first completed slaughter run becomes the stored high score.
					if(GameData.getInstance().getTheHighSlaughterScore() == 0){
						GameData.getInstance().setTheHighSlaughterScore(GameScreen.gs.slaughterScore);
					}
				}
			}
		}
	}
	
	/**
	 * Gives press feedback only; the buttons act on ACTION_UP, but a card tap grants its prize
	 * here at once.
	 */
	public void ACTION_DOWN(float _x,float _y){
		if(!isClose && !flopAnimation){
			if(listIsShow){
				list.ACTION_DOWN(_x, _y);
			}else{
				switch(step){
				case 1:
					if(title){
						if(_x>337&&_x<images[15].getWidth()+337&&_y>290&&_y<images[15].getHeight()+290){
							alpha[2]=155;
							SoundPlayer.playSound(R.raw.button);
						}
					}
					
					// Only the first tap on a card counts; firstFlop blocks every later tap.
					if(!firstFlop){
						for(int i = 0;i < 6;i++){
							if(_x>i*108+72&&_x<i*108+72+ images[6].getWidth()&&
									_y>130&&_y<images[6].getHeight()+130){
								
								firstFlop = true;

								flop[i] = true;
								
								// grant the prize chosen in getReward()
			            		switch(totleRewardType){
		 	            		case 0:
		 	            			// Gold is stored as a string, so it is parsed, increased and
		 	            			// written back; Integer.parseInt throws if the stored text is
		 	            			// not a number.
		 	            			int glod = Integer.parseInt(GameData.getInstance().getmGold());
		 	            			glod += totleReward;
		 	            			GameData.getInstance().setmGlod(String.valueOf(glod));
		 	            			break;
		 	            		case 1:
		 	            			GameData.getInstance().setmBloodBag(GameData.getInstance().getmBloodBag()+totleReward);
		 	              			break;
		 	            		case 2:
		 	            			int[] bullet = GameData.getInstance().getAmuntiton();
 	            					// Bullets go to the ammunition of the currently selected
 	            					// weapon.
 	            					bullet[GameData.getInstance().getWeaponID()] += totleReward;
 	            					GameData.getInstance().setAmunition(bullet);
 	            				break;
		 	            		case 3:
		 	            			  GameData.getInstance().AllKillNum+=totleReward; 
		 	                		break;
		 	            		}
								
								// move the granted prize onto the tapped card
								int re = flopReward[i];  
								flopReward[i] = flopReward[totleRewardType];
								flopReward[totleRewardType] = re;
						
								int rt = flopRewardType[i];
								flopRewardType[i] = totleRewardType;
								flopRewardType[totleRewardType] = rt;
								
								// Picks the prize content for the dialog; the dialog itself opens
								// from the flop task 20 ticks after this card finishes turning.
								title_time=1;
							}
						}
					}
					
					// The close and buy-all buttons react only after timer passes 70 and while no
					// dialog is shown.
					if(timer>70&&!title){
						if(_x>706&&_x<images[10].getWidth()+706&&_y>60&&_y<images[10].getHeight()+60){
							alpha[0]=115;
							SoundPlayer.playSound(R.raw.button);
						}
						if(_x>328&&_x<images[9].getWidth()+328&&_y>310&&_y<images[9].getHeight()+310){
							alpha[1]=115;
							SoundPlayer.playSound(R.raw.button);
						}
					}
					
					break;
				case 2:
					
					if(GameScreen.gameMode == GameScreen.NORMODE){
						if(_x>336&&_x<images[3].getWidth()+336&&_y>370&&_y<images[3].getHeight()+370){
							alpha[0]=115;
							SoundPlayer.playSound(R.raw.button);
						}
					}
					
					if(GameScreen.gameMode == GameScreen.SLAUGHTERMODE){
						if(_x>336&&_x<images[3].getWidth()+336&&_y>370&&_y<images[3].getHeight()+370){
							alpha[0]=115;
							SoundPlayer.playSound(R.raw.button);
						}
						if(_x>144&&_x<images[21].getWidth()+144&&_y>370&&_y<images[21].getHeight()+370){
							alpha[3]=115;
							SoundPlayer.playSound(R.raw.button);
						}
						if(_x>528&&_x<images[22].getWidth()+528&&_y>370&&_y<images[22].getHeight()+370){
							alpha[4]=115;
							SoundPlayer.playSound(R.raw.button);
						}
					}
					if(GameScreen.gameMode == GameScreen.JINGZHENG){
						if(_x>336&&_x<images[3].getWidth()+336&&_y>370&&_y<images[3].getHeight()+370){
							alpha[0]=115;
							SoundPlayer.playSound(R.raw.button);
						}
						if(_x>144&&_x<images[21].getWidth()+144&&_y>370&&_y<images[21].getHeight()+370){
							alpha[3]=115;
							SoundPlayer.playSound(R.raw.button);
						}
						if(_x>528&&_x<images[22].getWidth()+528&&_y>370&&_y<images[22].getHeight()+370){
							alpha[4]=115;
							SoundPlayer.playSound(R.raw.button);
						}
					}
					
					break;
				}
			}
		}
		
	}
	public void ACTION_MOVE(float _x,float _y,float _x1,float _y1){
		
	}
	public void ACTION_UP(float _x,float _y){
		
		// All highlights reset on every release, even while input is otherwise blocked.
		for(int i = 0;i < alpha.length;i++){
			alpha[i] = 255;
		}
		if(!flopAnimation && !isClose ){
			if(listIsShow){
				list.ACTION_UP(_x, _y);
			}else{
				switch(step){
				case 1:
					if(timer>70&&!title){
						// close
						if(_x>706&&_x<images[10].getWidth()+706&&_y>60&&_y<images[10].getHeight()+60){
							// Closing the flip screen moves to the summary without granting
							// anything more.
							step=2;
						}
						// buy all
						if(_x>328&&_x<images[9].getWidth()+328&&_y>310&&_y<images[9].getHeight()+310){
							
							// Sets the dialog content to the buy-all summary, sends the FanPai
							// payment request through Main.context.MMSms and records it as the
							// pending payId.
							title_time=2;
							Main.context.MMSms(PayName.FanPai);
							GameData.getInstance().payId = PayName.FanPai;
						}
					}
					
					if(title){
						// Confirming the first prize dialog (titleNum 5) closes it and starts
						// turning the remaining cards.
						if(titleNum==5&&_x>337&&_x<images[15].getWidth()+337&&_y>290&&_y<images[15].getHeight()+290){
							title=false;
							allFlop=true;
						}
						// With all six cards face up (titleNum 10), confirm only closes the
						// dialog.
						if(titleNum==10&&_x>337&&_x<images[15].getWidth()+337&&_y>290&&_y<images[15].getHeight()+290){
							title=false;
						}
					}
					break;
				case 2:
					// Summary buttons set isClose and select, and update then performs the exit;
					// the ranking button opens the list instead.
					if(GameScreen.gameMode == GameScreen.NORMODE){
						if(_x>336&&_x<images[3].getWidth()+336&&_y>370&&_y<images[3].getHeight()+370){
							isClose = true;
							select=0;
						}
					}
					
					if(GameScreen.gameMode == GameScreen.SLAUGHTERMODE){
						if(_x>336&&_x<images[3].getWidth()+336&&_y>370&&_y<images[3].getHeight()+370){
							isClose = true;
							select=0;
						}
						if(_x>144&&_x<images[21].getWidth()+144&&_y>370&&_y<images[21].getHeight()+370){
							listIsShow = true;
						}
						if(_x>528&&_x<images[22].getWidth()+528&&_y>370&&_y<images[22].getHeight()+370){
							isClose = true;
							select=2;
						}
					}
					
					if(GameScreen.gameMode == GameScreen.JINGZHENG){
						if(_x>336&&_x<images[3].getWidth()+336&&_y>370&&_y<images[3].getHeight()+370){
							isClose = true;
							select=0;
						}
						if(_x>144&&_x<images[21].getWidth()+144&&_y>370&&_y<images[21].getHeight()+370){
							listIsShow = true;
						}
						if(_x>528&&_x<images[22].getWidth()+528&&_y>370&&_y<images[22].getHeight()+370){
							isClose = true;
							select=1;
						}
					}
			}
				
			}
		}
		
	}
	public void onSensorChanged(SensorEvent event){
		
	}
	
	/**
	 * Called once, when resh leaves the tally for the flip. It picks the prize, fills the other
	 * card slots with random counts and records them all in GameData.totalMoney.
	 */
	public void getReward(){// picks the granted prize and fills the other cards
		
		// Gives 0 to 3: gold, first-slot pack, bullets or the slot-3 item.
		int type = (int)(Math.random()*4);
		if(type == 4){
			type = 0;
		}
		int max =0;
		switch(type){
		case 0:
		      // Gold prize of 300 to 900 in steps of 100.
		      max = (int)(Math.random()*7+3)*100;
			flopReward[0] = max;
			// totleRewardType equals type here, because the slot types still match their indices.
			totleRewardType = flopRewardType[0];
			totleReward = flopReward[0];
			break;
		case 1:
			flopReward[1] =  1;
			totleRewardType = flopRewardType[1];
			totleReward = flopReward[1];
			break;
		case 2:
			// Bullet prize of 5 to 10.
			max = (int)(Math.random()*6+5);
			flopReward[2] = max;
			totleRewardType = flopRewardType[2];
			totleReward = flopReward[2];
			break;
		case 3:
			flopReward[3] = 1;
			totleRewardType = flopRewardType[3];
			totleReward = flopReward[3];
			break;
		default:
			totleReward = -1;
			break;
		}
		
		// Only slots the prize left at 0 are filled, so the prize slot keeps its smaller amount.
		for(int i = 0;i < flopReward.length;i++){
			
			if(flopReward[i] == 0){
				if(i == 0){
					// Gold card of 1000 to 1900, in steps of 100.
					max = (int)(Math.random()*10+10)*100;
					flopReward[0] = max;
				}
				if(i == 1){
					max = (int)(Math.random()*5+1);
					flopReward[1] = max;
				}
				if(i == 2){
					// 5 to 20 bullets.
					max = (int)(Math.random()*16+5);
					flopReward[2] = max;
				}
				if(i == 3){
					max = (int)(Math.random()*3+1);
					flopReward[3] = max;
				}
				
				if(i == 4){
					// Weapon id 5 to 8, also stored as weaponType.
					max = (int)(Math.random()*4+5);
					flopReward[4] = max;
					this.weaponType=max;
				}
				if(i == 5){
					// Second gold card of 10000 to 29999.
					max = (int)(Math.random()*20000+10000);
					flopReward[5] = max;
				}
			}
		}
		
		// total value of all cards
		totleReward2 = flopReward[0]*1+
		flopReward[1]*2000+
		flopReward[2]*2000+
		flopReward[3]*5000+
		(flopReward[4]-4)*50000+
		flopReward[5]*1;
		
		// totleReward2 above weighs the slots as gold ×1, slots 1 and 2 ×2000, slot 3 ×5000 and
		// 50000 per weapon id above 4. For example, [500, 2, 10, 1, 6, 15000] gives 500 + 4000 +
		// 20000 + 5000 + 100000 + 15000 = 144500. The copy into totalMoney happens before any tap
		// swaps slots.
		for(int i = 0;i < 6;i++){
			GameData.getInstance().totalMoney[i] = flopReward[i];
		}
	}

	// steps a displayed number toward its target, capped at the target
	private int getValue(int value ,int getValue){
		// Targets up to 10 move 1 per call; larger ones move a tenth of the target and are
		// clamped. Target 250 takes 10 steps of 25, target 109 takes 11 steps of 10, and a
		// negative target is reached on the first call.
		if(value<=10){
			getValue+=1;
			
		}
		else{
		int temp= value/10;
		getValue+=temp;
		}
		if(getValue>=value){
			getValue=value;
		}
		
		return getValue;
	}
	
	/**
	 * Must be set before initialize, whose JINGZHENG rating, and later resh and paint, compare it
	 * with GameScreen.SUCCESS.
	 */
	public void setResult(int re){
		result = re;
	}
	/**
	 * Must be set before resh reaches tick 25, where it chooses between the two exits and their
	 * timing.
	 */
	public void setResultMode(int re){
		this.resultMode = re;
		
	}
	
	
	
	/**
	 * Schedules the 100 ms tally task; it does nothing once step has left 0.
	 */
	public void resh(){
		// counts the result figures up, then moves on to the next step
		TimerTask task=new TimerTask(){

			@Override
			public void run() {
				// Every task returns early while MainView.v.pause is set, so the screen freezes
				// with the game.
				if(MainView.v.pause) return;
				if(step==0){
					resh++;
					// Ticks 1 to 20, about 2 s, count the figures up; getValue reaches any target
					// of 0 or more within 20 calls.
					if(resh<=20){
				
						if(GameScreen.gameMode == GameScreen.NORMODE){
							if(GameData.getInstance().getIsVip()){
			        			// VIP players get twice the level's time, so the remaining time is
			        			// the doubled limit minus the elapsed time.
			        			lastTime = getValue((MapData.getInstance().getGameTime(GameData.getInstance().getmSelectgameLevel())*2-GameData.getInstance().getGameTime()),lastTime);
			        		}else{
				        		lastTime = getValue((MapData.getInstance().getGameTime(GameData.getInstance().getmSelectgameLevel())-GameData.getInstance().getGameTime()),lastTime);
			        		}
			        		enemyNum = getValue(GameData.getInstance().norKillEnemy,enemyNum);
			        		billetReward = enemyNum;
							float[] data = PropsData.getInstance().getWeaponData(GameData.getInstance().getWeaponID());
							int levelEnemyNum = MapData.getInstance().getEnemyNum(GameData.getInstance().getmSelectgameLevel());
							if(GameData.getInstance().getIsVip()){
								// Gold is set at once, not counted up. For example, 10 enemies
								// with weapon data[5] = 0.5 and no VIP give 1000 + 500 = 1500.
								goldReward = (int)(levelEnemyNum*150+levelEnemyNum*100 * data[5]);
							}else{
								goldReward = (int)(levelEnemyNum*100+levelEnemyNum*100 * data[5]);
							}
							bestPrice = getValue(MapData.getInstance().getEnemyNum(GameData.getInstance().getmSelectgameLevel()) * 20,bestPrice);
							// The target is built from the partly counted enemyNum, so it keeps
							// rising as enemyNum climbs.
							price = getValue(enemyNum*10+(GameData.getInstance().getHitShotNum()-GameScreen.initialHitShotNum)*10,price);		 
						}
						
						if(GameScreen.gameMode == GameScreen.SLAUGHTERMODE){
							lastTime = getValue((10000-GameData.getInstance().getGameTime()),lastTime);
							
							enemyNum = getValue(GameData.getInstance().getHitEnemyNum()-GameScreen.initialHitEnemyNum,enemyNum);
							
							billetReward = enemyNum;
							float[] data = PropsData.getInstance().getWeaponData(GameData.getInstance().getWeaponID());
							if(GameData.getInstance().getIsVip()){
								goldReward = (int)(billetReward*150+billetReward*100 * data[5]);
							}else{
								goldReward = (int)(billetReward*100+billetReward*100 * data[5]);
							}
							
							// In contend mode, the current and best scores come from GameData
							// strings that Integer.parseInt reads.
							if(GameData.getInstance().enterContend){
								price = getValue(Integer.parseInt(GameData.getInstance().zbScore),price);
								bestPrice = getValue(Integer.parseInt(GameData.getInstance().TheHighzbScore),bestPrice);
							}else{
								bestPrice = getValue(GameData.getInstance().getTheHighSlaughterScore(),bestPrice);
								price = getValue(GameScreen.gs.slaughterScore,price);
							}
							
						}
						if(GameScreen.gameMode == GameScreen.JINGZHENG){
							hitNum = getValue((GameData.getInstance().getHitShotNum()-GameScreen.initialHitShotNum)*10,hitNum);
							lastTime = getValue((300-GameData.getInstance().getGameTime()),lastTime);
							// Each counted renzhiNum is worth 50, and hits and kills are worth 10
							// each.
							renzhi = getValue(GameScreen.gs.renzhiNum*50,renzhi);
							
							enemyNum = getValue((GameData.getInstance().getHitEnemyNum()-GameScreen.initialHitEnemyNum)*10,enemyNum);
							score = getValue(GameScreen.gs.complete_score,score);
							// Reward follows the score counted so far, at 5 per point.
							reward = score*5;
							
							if(result == GameScreen.SUCCESS){
								jifenReward = GameData.getInstance().getHitEnemyNum()-GameScreen.initialHitEnemyNum;
							}else{
								jifenReward = 0;
							}
							
							// robot
							d_enemyNum = getValue(GameScreen.gs.robot_hitEnemy*10,d_enemyNum);
							
							d_lastTime = getValue((300-GameData.getInstance().getGameTime()),d_lastTime);
							d_hitNum = getValue(GameScreen.gs.robot_hitShot*10,d_hitNum);
							d_renzhi = getValue(GameScreen.gs.robot_renzhi*50,d_renzhi);
							
							d_score = getValue(GameScreen.gs.robot_score,d_score);
							d_reward = getValue(GameScreen.gs.robot_score*5,d_reward);
							d_jireward = GameScreen.gs.robot_hitEnemy;
							
						}
					}
					
					// From tick 25 onward, the weapon and VIP bonuses are counted up and folded
					// into the rewards.
					if(resh>=25){
						int tem = 0;
						// weapon and VIP bonuses
						float[] data = PropsData.getInstance().getWeaponData(GameData.getInstance().getWeaponID());
		        		if(GameData.getInstance().getIsVip()){
		        			 // The cast happens before the halving. For example, VIP with score
		        			 // 100 and data[5] = 0.2 gives (1500 + 200 − 1000)/2 = 350; without
		        			 // VIP the formula reduces to score·data[5]·5 = 100.
		        			 scoreBonus = getValue((int)(score*15+score*data[5]*10-score*10)/2,scoreBonus);	
		        			 hitBonus = getValue((int)(enemyNum*1.5f+enemyNum*data[6]-enemyNum),hitBonus);
		        			 
		        			 tem  = GameScreen.gs.complete_score*5;
		        			 tem +=scoreBonus;
		        			 reward = tem;
		        			 
		        			 tem = enemyNum;
		        			 tem += hitBonus;
		        			 if(result == GameScreen.SUCCESS){
		 							// A VIP win gives 1.5 points per hit, truncated: 7 hits give
		 							// 10.
		 							jifenReward = (int)((GameData.getInstance().getHitEnemyNum()-GameScreen.initialHitEnemyNum)*1.5f);
		 						}else{
		 							jifenReward = 0;
		 						}
		        		}else{
		       			 scoreBonus = getValue((int)(score*10+score*data[5]*10-score*10)/2,scoreBonus);	
		     			 hitBonus = getValue((int)(enemyNum+enemyNum*data[6]-enemyNum),hitBonus);
		     			 
		        			 tem  = GameScreen.gs.complete_score*5;
		    			 tem +=scoreBonus;
		    			 reward = tem;
		    			 
		    			 tem = enemyNum;
		    			 tem += hitBonus;
		    			 if(result == GameScreen.SUCCESS){
								jifenReward = GameData.getInstance().getHitEnemyNum()-GameScreen.initialHitEnemyNum;
							}else{
								jifenReward = 0;
							}
		        		}
		        		// robot
		        		robotRewardBonus = getValue((GameScreen.gs.robot_reward-GameScreen.gs.robot_score*10)/2,robotRewardBonus);
		        		robotHitBonus = getValue((int)(GameScreen.gs.robot_hitEnemy*1.7f-GameScreen.gs.robot_hitEnemy),robotHitBonus);
		        		
		        		tem  = GameScreen.gs.robot_score*5;
		    			tem +=robotRewardBonus;
		    			d_reward = tem;
		    			
		    			tem = GameScreen.gs.robot_hitEnemy;
		    			tem += robotHitBonus;
		        			
		        		d_jireward = tem;
					}
					
					// The game-result layout leaves at tick 25, so the bonus block runs once; the
					// robot layout waits until tick 40, so its bonuses count up over 15 ticks.
					if(resultMode == GameScreen.GAMERESULT){
						if(resh >= 25){
							if(GameScreen.gameMode==GameScreen.SLAUGHTERMODE){
								// Slaughter runs reaching stage 3 get the card flip, and the rest
								// go straight to the summary.
								if(GameScreen.gs.slaughterStage >= 3){
									step = 1;// go to the card flip
									flopAnimation = true;
									getReward();
								}else{
									step = 2;// go straight to the summary
								}
							}else{
								if(GameScreen.gs.firstThough){
									step = 1;// go to the card flip
									flopAnimation = true;
									getReward();
								}else{
									step = 2;// go straight to the summary
								}
							}
						
							// Guarded so message 4 is sent only on the first tick that reaches
							// this point.
							if(zbProgressClose==true){
								zbProgressClose=false;
						
							System.out.println("----------");
							Message message=new Message();
							message.what=4;
							Main.context.mHandler.sendMessage(message);
							}
						}
					}else{
						if(resh >= 40){
							step = 1;// go to the card flip
							flopAnimation = true;
							getReward();
						
							if(zbProgressClose==true){
								zbProgressClose=false;
						
							System.out.println("----------");
							Message message=new Message();
							message.what=4;
							Main.context.mHandler.sendMessage(message);}
						}
					}
				}
			}};
		// The first run is immediate, with one tick every 100 ms.
		timerR.schedule(task, 0, 100);
			
	}
	
	
	
	
	/**
	 * Schedules the 20 ms card-turning task that drives flop, alFlop, timer and the prize dialog.
	 */
	public void flop(){
		TimerTask task=new TimerTask(){

			@Override
			public void run() {
				if(MainView.v.pause) return;
				if(allFlop){
					timer++;
					// At 30 ticks (600 ms) after the dialog is confirmed, every card is marked to
					// turn; cards already face up are skipped below.
					if(timer>=30){
						for(int i = 0;i < 6;i++){
							flop[i] = true;
						}
					}
				}
				for(int i = 0 ;i < 6;i++){
					if(flop[i] &&!alFlop[i]){
						
						// About 11 ticks bring the back below 0, then about 10 more open the face,
						// roughly 420 ms per card.
						scaleValue[i] -= 0.1f;
						if(scaleValue[i] < 0){
							
							scaleValue2[i] += 0.1f;
							if(scaleValue2[i] >= 1){
								flop[i] = false;
								
								 alFlop[i] = true;
								
								titleNum++;
							}
						}
						
					}
					
				}
               // The first finished card waits 20 ticks (400 ms) and then opens the dialog;
               // titleNum jumps to 5, so this block does not repeat.
               if(titleNum==1){
            	   titleFi++;
            	   if(titleFi>=20){
						titleFi=0;
						title = true;
						titleNum=5;
					}
				}
			}};
			timerR.schedule(task, 0, 20);
		
	}
	
	
	/**
	 * Schedules the 10 ms stamp task; it works only in step 0 and shrinks the stamps one after
	 * another.
	 */
	public void resultScale(){

		TimerTask task=new TimerTask(){

			@Override
			public void run() {
				if(MainView.v.pause) return;
				if(step==0){
					resultScale -=0.4f;
					if(resultScale <= 1){
						resultScale = 1;
						if(!resultSound){
		            		resultSound = true;            		
		            		SoundPlayer.playSound(R.raw.result_hit);
		            	}
						// In modes other than JINGZHENG the chain runs from result to gold to
						// bullets to the rating; JINGZHENG skips straight to the rating.
						if(GameScreen.gameMode !=GameScreen.JINGZHENG){
							goldScale -=0.4f;
							if(goldScale <= 1){
								goldScale = 1;
								if(!goldSound){
				            		goldSound = true;
				            		SoundPlayer.playSound(R.raw.result_hit);
				            	}
								zdScale -=0.4f;
								if(zdScale <= 1){
									zdScale = 1;
									if(!zdSound){
					            		zdSound = true;
					            		SoundPlayer.playSound(R.raw.result_hit);
					            	}
									zmScale -=0.4f;
									if(zmScale <= 1){
										zmScale = 1;
										if(!zmSound){
						            		zmSound = true;
						            		SoundPlayer.playSound(R.raw.cover_bomb);
						            	}
										// short shake of the panel
										if(zhen_time >= 0){
							        		zhen_time++;
							        		if(zhen_time == 1){
								        		zhen_x -= 2;
								        		zhen_y -= 2;
								        	}
								        	if(zhen_time == 2){
								        		zhen_x -= 2;
								        		zhen_y -= 2;
								        	}
								        	if(zhen_time == 3){
								        		zhen_x += 4;
								        	}
								        	if(zhen_time == 4){
								        		zhen_x += 4;
								        	}
								        	if(zhen_time == 5){
								        		zhen_y += 4;
								        	}
								        	if(zhen_time == 6){
								        		zhen_y += 4;
								        	}
								        	if(zhen_time == 7){
								        		zhen_y -= 2;
								        		zhen_x -= 2;
								        	}
								        	if(zhen_time == 8){
								        		zhen_y -= 2;
								        		zhen_x -= 2;
								        		zhen_time = -1;
								        	}
							        	}
									}
								}
							}
						}else{
							zmScale -=0.4f;
							if(zmScale <= 1){
								zmScale = 1;
								if(!zmSound){
				            		zmSound = true;
				            		SoundPlayer.playSound(R.raw.cover_bomb);
				            	}
								// short shake of the panel
								if(zhen_time >= 0){
					        		zhen_time++;
					        		if(zhen_time == 1){
						        		zhen_x -= 2;
						        		zhen_y -= 2;
						        	}
						        	if(zhen_time == 2){
						        		zhen_x -= 2;
						        		zhen_y -= 2;
						        	}
						        	if(zhen_time == 3){
						        		zhen_x += 4;
						        	}
						        	if(zhen_time == 4){
						        		zhen_x += 4;
						        	}
						        	if(zhen_time == 5){
						        		zhen_y += 4;
						        	}
						        	if(zhen_time == 6){
						        		zhen_y += 4;
						        	}
						        	if(zhen_time == 7){
						        		zhen_y -= 2;
						        		zhen_x -= 2;
						        	}
						        	if(zhen_time == 8){
						        		zhen_y -= 2;
						        		zhen_x -= 2;
						        		zhen_time = -1;
						        	}
					        	}
							}
						}
					}
					
					// Badges start after 20 tally ticks, first the weapon badge and then the VIP
					// badge.
					if(GameScreen.gameMode == GameScreen.JINGZHENG && resh >= 20){
						wqScale -=0.4f;
						if(wqScale <= 1){
							wqScale = 1;
							if(!wqSound){
			            		wqSound = true;
			            		SoundPlayer.playSound(R.raw.result_hit);
			            	}
							vipScale -=0.4f;
							if(vipScale <= 1){
								vipScale = 1;
								if(!vipSound){
				            		vipSound = true;
				            		SoundPlayer.playSound(R.raw.result_hit);
				            	}
							}
						}
					}
				}
			}};
			
			// The first run is immediate, with one tick every 10 ms.
			timerR.schedule(task, 0, 10);
	}
	
	
	/**
	 * Shifts the number right by 10, 25, 40 or 55 px for 2, 3, 4 or 5+ digits; 250 is drawn at x +
	 * 25, and values below 10 stay at x.
	 */
	public void drawNum(Canvas g,Bitmap im,int num,int x,int y,int w,int h,Paint p){
		if(num < 10){
			Tools.drawNum(g, im, num,x, y, w, h, p);
		}
		if(num >= 10 && num < 100){
			Tools.drawNum(g, im, num,x + 10, y, w, h, p);
		}
		if(num >=100 && num < 1000){
			Tools.drawNum(g, im, num,x + 25, y, w, h, p);
		}
		if(num >=1000 && num < 10000){
			Tools.drawNum(g, im, num,x + 40, y, w, h, p);
		}
		if(num >= 10000){
			Tools.drawNum(g, im, num,x + 55, y, w, h, p);
		}
	}
	

}
