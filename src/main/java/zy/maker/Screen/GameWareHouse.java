/*
 * Runs the warehouse hub screen of the game. It loads the hub bitmaps and paints the equipment
 * panel: the current weapon and armor, repair bars, med packs and ammo, and three mode buttons. It
 * also routes touches and frame updates either to the hub or to one of six sub-panels chosen by
 * whichScreen, and each sub-panel hands control back once its isHide() reports true. Four timer
 * tasks started by initialize animate the buttons, add sparks and time out network requests;
 * destory cancels them and drops the bitmaps. Mode changes are deferred: a touch-up sets a flag
 * and update counts frames before switching screens. httpConect posts signed form data on a worker
 * thread and reports back through Handler messages and a callback.
 */
package zy.maker.Screen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.hardware.SensorEvent;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.beltenex.snipe.anzhi.Loader;
import com.beltenex.snipe.anzhi.MD5;
import com.beltenex.snipe.anzhi.Main;
import com.beltenex.snipe.anzhi.MainView;
import com.beltenex.snipe.anzhi.MyHttpCallback;
import com.beltenex.snipe.anzhi.R;
import com.beltenex.snipe.anzhi.Tools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import zy.maker.data.GameData;
import zy.maker.data.PropsData;
import zy.maker.data.SoundPlayer;
import zy.maker.tx.FeatureManagerO;
import zy.maker.tx.FeaturesManager;
import zy.maker.tx.SparkList;
import zy.maker.ui.ChoiceLevel;
import zy.maker.ui.EveryDayTask;
import zy.maker.ui.Exchange;
import zy.maker.ui.GameTitle;
import zy.maker.ui.LuckDraw;
import zy.maker.ui.RankingList;
import zy.maker.ui.Shop;

public class GameWareHouse implements Screen{
	
	/**
	 * Static, so sub-panels and callbacks can reach the instance built most recently.
	 */
	public static GameWareHouse wh;// 记录当前使用界面对象
	/**
	 * Static panel selector read by paint, update and the three touch handlers; it holds one of
	 * the int constants below.
	 */
	public static int whichScreen;
	/**
	 * Bitmaps in fixed slots that paint and the hit tests index directly. This stays null until
	 * initialize and becomes null again after destory.
	 */
	public Bitmap[] im;
	/**
	 * Makes destory run only once per initialize, and lets update call initialize again when a
	 * sub-panel closes after the hub was released.
	 */
	public boolean alreadyInitialize = false;
	/**
	 * One Timer shared by all four tasks scheduled in initialize, so cancelling it in destory
	 * stops them all.
	 */
	Timer timer;
	/**
	 * Spark effect list fetched in initialize. update drives its logic, paintWareHouse draws it
	 * and the huo task adds to it.
	 */
	SparkList sList;
	
	/**
	 * Final ints set from literals are constant variables, which is why they can serve as switch
	 * case labels. GameVip and Mall have no case in any switch here.
	 */
	public final int WareHouse = 0;
	public final int LuckDraw = 1;//转盘
	public final int Exchange = 2;
	public final int EveryDayTask = 3;
	public final int GameVip = 4;
	public final int RankingList = 5;
	public final int Mall = 6;
	public final int ChoiceLevel = 7;
	public final int Shop = 8;
	
	/**
	 * Lines of the event rules shown by prompt 3. They come from the GameData cache or from a
	 * server reply split on '&'.
	 */
	String[] info = null;
	
	int screenID = GameData.GamewWareHouseID;
	
	LuckDraw ldDraw;
	public Exchange exUI;
	EveryDayTask eveTask;
	RankingList rList;
	ChoiceLevel choice;
	Shop shop;
	
	/**
	 * Frame index 0..7 advanced every 100 ms by btnGhTx; it picks one of im[55]..im[62] drawn over
	 * both upgrade buttons.
	 */
	int gh_freamID;//广播动画控制ID
	//标题控制
	boolean title;
	/**
	 * Works with the title flag: while title is true a dimmed modal prompt is drawn and hub
	 * touches reach only its buttons. 0 is the name-entry prompt, 1 and 2 are requirement notices,
	 * and 3 is the event rules.
	 */
	int title_id;
	/**
	 * Fade-in chain for the slaughter-button layers in btnTx. alp1 rises 8 per tick, then alp2,
	 * then alp3 jumps by 100. All reset to 0 when lightAlpha[1] fades out.
	 */
	int sl_alp1;//3个光球透明度
	int sl_alp2;
	int sl_alp3;
	/**
	 * Shake offsets for two slaughter-button layers. From 0, X ends each tick at -1, -1, 0, 1, 2,
	 * 1, 0 with Y mirroring it, then stays at 0 until reset.
	 */
	int sl_rangeX;//旋转控制
	int sl_rangeY;
	
	//pk光球的透明度和缩放参数
	int pk_alp1;
	/**
	 * PK-button pulse. At light_num 350 both scales jump to 3 and layer 2 goes transparent.
	 * pk_scl_1 then shrinks by 0.2 per tick back to 1 (about ten ticks), after which layer 2 turns
	 * opaque and shrinks the same way.
	 */
	int pk_alp2;
	float pk_scl_1;
	float pk_scl_2;
	
	/**
	 * Phase flags of the shake above: Roate marks the first outward swing as done, and Back marks
	 * the return swing as started.
	 */
	boolean slBtnIsRoate;//修罗魔法阵缩放控制
	boolean slBtnIsBack;//修罗魔法阵旋转返回
	
	/**
	 * Guards against overlapping requests. Callers set it before httpConect, and it is cleared by
	 * a callback, by ret 505/101, by an exception, or by the sendMsgTime timeout.
	 */
	public static boolean isSendMsg = false;//是否正在等待网络请求返回
	/**
	 * Seconds counted by sendMsgTime while a request is pending; it is reset to 0 by every caller
	 * that starts a request.
	 */
	public static int sendTime = 0;
	
	//按钮旋转抖动数据
	int btn_roate;
	
	/**
	 * Per-button draw alpha: 255 normally and 155 while pressed. ACTION_DOWN sets it and ACTION_UP
	 * resets every entry. Slots 14 and 15 belong to prompt buttons, and 19 and 23 to the event
	 * buttons.
	 */
	int[] alpha;//透明度
	/**
	 * Glow overlays for the story, slaughter and PK buttons (indices 0..2). Each rises 5 per 30 ms
	 * tick while isLight is set, then decays 5 per tick to 0.
	 */
	int[] lightAlpha;//物品闪烁控制alpha
	/**
	 * isLight[i] is true while glow i is fading in; btnTx clears it once lightAlpha[i] reaches
	 * 255.
	 */
	boolean[] isLight;//物品闪烁控制
	/**
	 * Tick counter in btnTx that wraps at 450 (13.5 s at 30 ms). It starts the three glows at
	 * ticks 50, 200 and 350.
	 */
	int light_num;//闪烁间隙控制
	
	/**
	 * Tutorial progress from GameData. While pointStep[0] is false the hub shows only the overlay
	 * pointing at the story button, and touches elsewhere are ignored.
	 */
	boolean[] pointStep;//新手引导步骤
	
	/**
	 * Builds the six sub-panels once; later visits reuse them through their initialize/destory. No
	 * bitmaps load here, so initialize must run before paint or any touch handler reads im.
	 */
	public GameWareHouse(){
		wh = this;
		screenID = GameData.GamewWareHouseID;
		ldDraw = new LuckDraw();
		exUI = new Exchange();
		eveTask = new EveryDayTask();
		rList = new RankingList();
		choice = new ChoiceLevel();
		shop = new Shop();
		eveTask.getFinsh();
		
		gh_freamID = 0;
		title = false;
		title_id = 0;
		
		sl_alp1 = 0;
		sl_alp2 = 0;
		sl_alp3 = 0;
		
		sl_rangeX = 0;
		sl_rangeY = 0;
		
		pk_alp1 = 0;
		pk_alp2 = 0;
		
		pk_scl_1 = 1;
		pk_scl_2 = 1;
		
		slBtnIsRoate = false;
		slBtnIsBack = false;
		isSendMsg = false;
		sendTime = 0;
		
		btn_roate = 0;
		alpha = new int[30];
		for(int i=0; i<alpha.length; i++)
			alpha[i] = 255;
		lightAlpha = new int[3];
		for(int i=0; i<lightAlpha.length; i++)
			lightAlpha[i] = 0;
		isLight = new boolean[5];
		for(int i=0; i<isLight.length; i++)
			isLight[i] = false;
		
		light_num = 0;
		
		// Slots 20..22 start transparent, unlike the other 255 defaults.
		alpha[20] = 0;
		alpha[21] = 0;
		alpha[22] = 0;
		
		// whichScreen is static, so a new instance always starts on the hub, whatever panel an
		// earlier instance left selected.
		whichScreen = WareHouse;
		pointStep = GameData.getInstance().getPointStep();
	}
	
	/**
	 * Static copies of the latest request's arguments. The worker thread itself reads the final
	 * parameters, not these fields.
	 */
	public static String http_plan = null;
	public static String http_name = null;
	public static String http_qq = null;
	public static String http_phone = null;
	public static String http_score = null;
	public static String http_info = null;
	public static MyHttpCallback p_HttpCallback;
	
	/**
	 * Sends one form POST on a new thread. Parameters go in a fixed order: type, imei, key, then
	 * the non-null name, qq, phone, score and info. The MD5 of their "name=value&..." join plus a
	 * salt is appended as md5, so the signature depends on that order. On HTTP 200 the raw reply
	 * goes to _callback unless ret is 505 or 101.
	 */
	public static void httpConect(final String _http_plan,final String _name,
			final String _qq,final String _phone,final String _socre,final String _info,final MyHttpCallback _callback){
		http_plan = _http_plan;
		http_name = _name;
		http_qq = _qq;
		http_phone = _phone;
		http_score = _socre;
		http_info = _info;
		p_HttpCallback = _callback;
		new Thread(new Runnable() {
			public void run() {
				// 创建HttpPost对象
				HttpPost httpPost = new HttpPost(
						Main.mSettings.getString("rank_url", "http://rank.example:8076/Rank_Server/do"));
				// A null argument is left out entirely, so it does not appear in the signed string
				// either.
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				if (_http_plan != null) {
					params.add(new BasicNameValuePair("type", _http_plan));
				}

				params.add(new BasicNameValuePair("imei", Main.context.simCardInfo.getImei()));
				params.add(new BasicNameValuePair("key", "YOUR_APP_KEY"));
				
				if (_name != null) {
					params.add(new BasicNameValuePair("name", _name));
				}

				if (_qq != null) {
					params.add(new BasicNameValuePair("qq", _qq));
				}

				if (_phone != null) {
					params.add(new BasicNameValuePair("phone", _phone));
				}

				if (_socre != null) {
					params.add(new BasicNameValuePair("score", _socre));
				}
				
				if (_info != null) {
					params.add(new BasicNameValuePair("info", _info));
				}

				   String md5string = ""; // 待签名的参数串
				   for (int i = 0; i < params.size(); i++) {// 循环参数列表
				    md5string = md5string + params.get(i).getName() + "="
				      + params.get(i).getValue() + "&";
				   }
				   // Drops the trailing '&'. The list is never empty because imei and key are
				   // always added, so the substring cannot go negative.
				   md5string = md5string.substring(0, md5string.length() - 1);
				   Log.v("rankhttp", "before:" + _http_plan);// the type only: the fields hold the device id, name, QQ and phone
				   md5string = MD5.md5Digest(md5string + "YOUR_SIGN_SALT");
				   Log.v("rankhttp", "after:" + md5string);
				   params.add(new BasicNameValuePair("md5", md5string));
				try {

					// 添加请求参数到请求对象
					httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
					// 发送请求并等待响应
					HttpResponse httpResponse = new DefaultHttpClient().execute(httpPost);
					// Message 9 is sent for any completed response, before the status code is
					// checked.
					Message message = new Message();
					message.what = 9;
					Main.context.mHandler.sendMessage(message);
					Log.v("rankhttp", "ss" + httpResponse);
					// On a status other than 200 nothing else happens, and isSendMsg stays set
					// until the sendMsgTime timeout clears it.
					if (httpResponse.getStatusLine().getStatusCode() == 200) {
						Log.v("rankhttp", "enter");
						// 获取响应消息
						String result = EntityUtils.toString(httpResponse.getEntity());
						Log.v("rankhttp", "rankhttp result:" + result);
						// 转码
						if (result != null) {
							// EntityUtils.toString decodes as ISO-8859-1 when the entity names no
							// charset. Taking those bytes back and decoding them as UTF-8 rebuilds
							// the server's UTF-8 text.
							result = new String(result.getBytes("iso-8859-1"),
									"utf-8");
						}
						JSONTokener jsonParser = new JSONTokener(result);
						try {
							JSONObject person = (JSONObject) jsonParser
									.nextValue();
							String ret = person.getString("ret");
							// Codes 505 and 101 end the request here: isSendMsg is cleared,
							// message 5 is posted, and the callback never runs.
							if (ret.equals("505") || ret.equals("101")) {
								isSendMsg = false;
								Message gmessage = new Message();
								gmessage.what = 5;
								Main.context.mHandler.sendMessage(gmessage);
								return;
							}
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						// The callback runs on this worker thread, so the callbacks reach the UI
						// through mHandler messages and shared fields.
						_callback.response(result);
					}
				} catch (ClientProtocolException e) {
					Log.v("rankhttp", "rankhttp result:ClientProtocolException:" + e.toString());
					e.printStackTrace();
					isSendMsg = false;
					Message message3 = new Message();
					message3.what = 3;
					Main.context.mHandler.sendMessage(message3);
				} catch (IOException e) {
					Log.v("rankhttp", "rankhttp result:IOException:" + e.toString());
					e.printStackTrace();
					isSendMsg = false;
					Message message3 = new Message();
					message3.what = 3;
					Main.context.mHandler.sendMessage(message3);
				}
					
			}
			
		}).start();
	}
	
	boolean isOut_guize;
	@SuppressWarnings("deprecation")
	@Override
	public void paint(Canvas g, Paint paint) {
		// While any transition flag is pending, neither the hub nor a panel is drawn; only the
		// FeatureManagerO overlay appears for the few frames before the switch.
		if(!isClose && !isBack && !isChoice && !isPK && !isSlalu){
				switch(whichScreen){
					case WareHouse:
						paintWareHouse(g, paint);
						// Red-dot badges computed in update: one for unclaimed daily-task rewards
						// and one for ranking rewards, 107 px apart.
						if(everyDayTitleOut)
							g.drawBitmap(im[44], 350, 27, paint);
						if(rankingListTitleOut)
							g.drawBitmap(im[44], 350 + 107, 27, paint);
						DrawTitle:{
							if(title){
								paint.setColor(Color.BLACK);
								paint.setAlpha(155);
								// Dims the whole 800x480 canvas at alpha 155 before drawing the
								// prompt.
								g.drawRect(0, 0, 800, 480, paint);
								paint.setAlpha(255);
								if(title_id == 0){
									Tools.DrawImage(g, im[35], 223, 124, 0, 0
											, im[35].getWidth(), im[35].getHeight(), 1.2f, 1, 0, false, paint);
									//输入姓名对话框
									paint.setTextSize(30);
									paint.setColor(Color.WHITE);
									g.drawText("请输入您的姓名", 300 - 25, 192 + 3, paint);
									Tools.drawImageAlpha(g, im[38], 500, 130, alpha[15], paint);
									// The confirm button appears only after update has seen text
									// in the name box.
									if(unHide == true){
										Tools.drawImageAlpha(g, im[36], 430, 230, alpha[14], paint);
									}
								}
								if(title_id == 1){
									g.drawBitmap(im[35], 239, 124, paint);
									paint.setTextSize(25);
									paint.setColor(Color.WHITE);
									g.drawText("通关所有关卡", 307, 185, paint);
									g.drawText("或者", 355, 220, paint);
									g.drawText("装备", 295, 255, paint);
									paint.setColor(Color.YELLOW);
									g.drawText("AWM-战神", 343, 255, paint);
									paint.setColor(Color.WHITE);
									Tools.drawImageAlpha(g, im[36], 330, 280, alpha[14], paint);
								}
								if(title_id == 2){
									g.drawBitmap(im[35], 239, 124, paint);
									paint.setTextSize(25);
									paint.setColor(Color.WHITE);
									g.drawText("最低武器要求", 310, 200, paint);
									g.drawText("拥有一把", 310, 245, paint);
									paint.setColor(Color.YELLOW);
									g.drawText("蓝魔", 415, 245, paint);
									Tools.drawImageAlpha(g, im[36], 330, 280, alpha[14], paint);
								}
								if(title_id == 3){
									g.drawBitmap(im[54], 161, 73, paint);
									paint.setColor(Color.WHITE);
									paint.setTextSize(15);
									// Rule lines are drawn 20 px apart from y=150. info is always
									// assigned before title_id becomes 3.
									for(int i=0; i<info.length; i++){
										g.drawText(info[i], 200, 20*i + 150, paint);
									}
									
									Tools.drawImageAlpha(g, im[38], 580, 90, alpha[14], paint);
								}
							}
						}//标题结束
						// The tutorial overlay is drawn last, over the hub and any prompt. It
						// repeats the story button and a pointing hand so only that button stands
						// out.
						if(!pointStep[0]){
							paint.setColor(Color.BLACK);
							paint.setAlpha(155);
							g.drawRect(0, 0, 800, 480, paint);
							paint.setAlpha(255);
							Tools.drawImageAlpha(g, im[2], 1, 401, alpha[6], paint);
							Tools.drawImageAlpha(g, im[67], 1 + 10, 401 - 11, alpha[6], paint);
							g.drawBitmap(im[43], 115, 420, paint);
						}
						break;
					case LuckDraw://旋转转盘
						ldDraw.paint(g, paint);
						break;
					case Exchange:
						exUI.paint(g, paint);
						break;
					case EveryDayTask:
						eveTask.paint(g, paint);
						break;
					case RankingList:
						rList.paint(g, paint);
						break;
					case ChoiceLevel:
						choice.paint(g, paint);
						break;
					case Shop:
						shop.paint(g, paint);
						break;
				}
		}
		
		// Painted every frame after the panels, even during transitions.
		FeatureManagerO.getInstance().paint(g, paint);
	}
	
	/**
	 * Eight frames at 100 ms give a 0.8 s loop. The task skips ticks while the main view is
	 * paused, which freezes the frame.
	 */
	public void btnGhTx(){
		TimerTask tx = new TimerTask(){
			public void run(){
				if( MainView.v.pause) return;
				gh_freamID ++;
				if(gh_freamID>7){
					gh_freamID = 0;
				}
			}
		};
		timer.schedule(tx, 0, 100);
	}
	
	/**
	 * Counts update calls while a transition flag is set; a flag fires on the fourth call, when
	 * the count first exceeds 3.
	 */
	int closeTime;
	/**
	 * Latches true once the name box holds text; only closing the name prompt sets it back to
	 * false.
	 */
	boolean unHide;
	/**
	 * Set when buying ammo fails for lack of gold. The gift-bag offer then appears on the next
	 * update instead of inside the touch handler.
	 */
	boolean delay_callBag = false;
	public boolean isClose,isBack;
	@Override
	public void update() {
		// Nothing advances while a GameTitle dialog is showing, and that includes pending
		// transitions.
		if( !MainView.v.gTitle.isHide) return;
		if(delay_callBag){
			delay_callBag = false;
			// The offer depends on whether the thirty bag was bought: LIBAO with comingFromOther
			// if not, LIBAO_10 otherwise.
			if(!GameData.getInstance().getIsBuyThirtyBag()){
				MainView.v.gTitle.comingFromOther = true;
				MainView.v.gTitle.whichTitle(GameTitle.LIBAO);
				MainView.v.gTitle.setMoneyNotEnouthTitle();
				MainView.v.gTitle.setIsShow();
			}else{
				MainView.v.gTitle.whichTitle(GameTitle.LIBAO_10);
				MainView.v.gTitle.setMoneyNotEnouthTitle();
				MainView.v.gTitle.setIsShow();
			}
		}
		// isClose and isBack return right away, so no panel logic runs while they count down.
		// Example: closeTime goes 1, 2, 3, 4, and the screen switches on the fourth update.
		if(isClose){
			closeTime++;
			if(closeTime>3){
				isClose = false;
				closeTime = 0;
				choice.destory();
				MainView.v.switchScreen(new Loader(new GameScreen()));
			}
			return;
		}
		if(isBack){
			closeTime++;
			if(closeTime>3){
				closeTime = 0;
				isBack = false;
				MainView.v.switchScreen(new Loader(new GameCover()));
			}
			return;
		}
		switch(whichScreen){
			case WareHouse:	
				// Before showing level choice this releases the hub's bitmaps and timer. When
				// ChoiceLevel hides, update finds alreadyInitialize false and loads them again.
				if(isChoice){
					closeTime++;
					if(closeTime>3){
						closeTime = 0;
						this.destory();
						choice.initialize();
						GameData.getInstance().setmSelectMode(GameScreen.NORMODE);
						whichScreen = ChoiceLevel;
						choice.setIsHide(false);
						isChoice = false;
						
					}
					return;
				}
				// Slaughter and PK do not return while counting, so the rest of the hub logic
				// keeps running during their countdown.
				if(isSlalu){
					closeTime++;
					if(closeTime>3){
						closeTime = 0;
						isSlalu = false;
						// (int)(Math.random()*10) gives 0..9, and 0 is remapped to 1. Level 1
						// therefore comes up twice as often as each of levels 2..9.
						int num = (int)(Math.random()*10);
						if(num==0)
							num = 1;
						if(num==10)
							num = 9;
						SoundPlayer.stopMusic();
						GameData.getInstance().setmSelectgameLevel(num);
						GameData.getInstance().setmSelectMode(GameScreen.SLAUGHTERMODE);
						MainView.v.switchScreen(new Loader(new GameScreen()));
						// Counted after switchScreen, so the new GameScreen is built before this
						// counter increases.
						GameData.getInstance().startSLGameNum++;
					}
				}
				if(isPK){
					closeTime++;
					if(closeTime>3){
						closeTime = 0;
						isPK = false;
						GameData.getInstance().enterCompletedTime++;
						int num = (int)(Math.random()*10);
						if(num==0)
							num = 1;
						if(num==10)
							num = 9;
						SoundPlayer.stopMusic();
						GameData.getInstance().setmSelectgameLevel(num);
						GameData.getInstance().setmSelectMode(GameScreen.JINGZHENG);
						MainView.v.switchScreen(new Loader(new GameScreen()));
					}
				}
				// One-shot flag: after it is cleared, the weapon gift offer is shown only if
				// weapon 1 is not owned.
				if(GameData.getInstance().getIsOutGold()){
					GameData.getInstance().setIsOutGold(false);
					int[] wq = GameData.getInstance().getmOwnWeapon();
					if(wq[1]!=1){
						MainView.v.gTitle.whichTitle(GameTitle.WUQILIBAO);
						MainView.v.gTitle.setWqID(1);
						MainView.v.gTitle.setIsShow();
					}
				}
				// Both badges are recomputed from scratch on every hub update.
				everyDayTitleOut = false;
				rankingListTitleOut = false;
				sList.logic();
				
				boolean[] finishTask = GameData.getInstance().getFinishTask();
				boolean[] isReceive = GameData.getInstance().getReceiveTask();
				// Only the first eight tasks are checked. A task counts when it is finished and
				// its reward has not been received.
				for(int i=0; i<8; i++){
					if(finishTask[i] && !isReceive[i]){
						everyDayTitleOut = true;
					}
				}
				int[] wedID = GameData.getInstance().getmOwnWeapon();
				// The ranking badge shows when weapon 1, 7, 8 or 9 is owned and either the J or
				// the S reward is still unclaimed.
				if((wedID[1] == 1 || wedID[7] == 1 || wedID[8] == 1 || wedID[9] == 1)
						&& (!GameData.getInstance().getAlreadyReceiveJ() || !GameData.getInstance().getAlreadyReceiveS())){
					rankingListTitleOut = true;
				}
				if(!Main.zhanghao.getText().toString().equals("")){
					unHide = true;
				}
				break;
			case LuckDraw://旋转转盘
				ldDraw.update();
				if(ldDraw.isHide()){
					whichScreen = WareHouse;
					ldDraw.destory();
				}
				break;
			case Exchange:
				exUI.update();
				if(exUI.isHide()){
					whichScreen = WareHouse;
					exUI.destory();
				}
				break;
			case EveryDayTask:
				// Lets a daily task start level choice. It follows the hub's isChoice path but
				// also releases the task panel.
				if(isChoice){
					
					closeTime++;
					if(closeTime>3){
						closeTime = 0;
						this.destory();
						choice.initialize();
						GameData.getInstance().setmSelectMode(GameScreen.NORMODE);
						whichScreen = ChoiceLevel;
						choice.setIsHide(false);
						eveTask.destory();
						isChoice = false;
					}
					
					return;
				}
				
				eveTask.update();
				if(eveTask.isHide()){
					whichScreen = WareHouse;
					eveTask.destory();
				}
				break;
			case RankingList:
				rList.update();
				if(rList.isHide()){
					whichScreen = WareHouse;
					// If the hub was released while this panel was open, its bitmaps and timers
					// are loaded again before it is drawn.
					if(!alreadyInitialize){
						initialize();
					}
					rList.destory();
				}
				break;
			case ChoiceLevel:
				choice.update();
				if(choice.isHide()){
					whichScreen = WareHouse;
					choice.destory();
					if(!alreadyInitialize)
						initialize();
				}
				break;
			case Shop:
				shop.update();
				if(shop.isHide()){
					whichScreen = WareHouse;
					shop.destory();
				}
				break;
		}
		FeatureManagerO.getInstance().update();
	}
	
	@Override
	public void initialize() {
		// Slots are hard-coded: paint, the hit tests and shop.setBm all index this array, so
		// renumbering a slot means updating every use. Slot 64 loads after 65 and 66, which does
		// not matter since only the index counts.
		im = new Bitmap[80];
		im[0] = Tools.CreateImageL("ui_bg.zy");
		im[1] = Tools.CreateImageL("Warehouse_bg0.zy");
		im[2] = Tools.CreateImageL("Warehouse_sy.zy");
		im[3] = Tools.CreateImageL("Warehouse_sl.zy");
		im[4] = Tools.CreateImageL("Warehouse_jz.zy");
		im[5] = Tools.CreateImageL("ui_back.zy");
		im[6] = Tools.CreateImageL("ui_gold.zy");
		im[7] = Tools.CreateImageL("ui_jia.zy");
		im[8] = Tools.CreateImageL("Warehouse_vip.zy");
		im[9] = Tools.CreateImageL("Warehouse_cj.zy");
		im[10] = Tools.CreateImageL("Warehouse_bg2.zy");
		im[11] = Tools.CreateImageL("Warehouse_rctxt.zy");
		im[12] = Tools.CreateImageL("Warehouse_phbtxt.zy");
		im[13] = Tools.CreateImageL("Warehouse_dh.zy");
		im[14] = Tools.CreateImageL("Warehouse_anniu-gh.zy");
		im[15] = Tools.CreateImageL("Warehouse_anniu-wx.zy");
		im[16] = Tools.CreateImageL("Warehouse_tiao.zy");
		im[17] = Tools.CreateImageL("ui_shanglan.zy");
		im[18] = Tools.CreateImageL("we_awm.zy");
		im[19] = Tools.CreateImageL("we_zuiniu.zy");
		im[20] = Tools.CreateImageL("we_wa2000.zy");
		im[21] = Tools.CreateImageL("we_m700.zy");
		im[22] = Tools.CreateImageL("we_socom16.zy");
		im[23] = Tools.CreateImageL("we_dsr-1.zy");
		im[24] = Tools.CreateImageL("we_baleite-zhanlong.zy");
		im[25] = Tools.CreateImageL("we_3niu.zy");
		im[26] = Tools.CreateImageL("we_baleite.zy");
		im[27] = Tools.CreateImageL("we_2niu.zy");
		im[28] = Tools.CreateImageL("ar_diji.zy");
		im[29] = Tools.CreateImageL("ar_zhongji.zy");
		im[30] = Tools.CreateImageL("ar_gaoji.zy");
		im[31] = Tools.CreateImageL("ar_zj.zy");
		im[32] = Tools.CreateImageL("ex_num.zy");
		im[33] = Tools.CreateImageL("Warehouse_wupin+.zy");
		im[34] = Tools.CreateImageL("Warehouse_ge.zy");
		im[35] = Tools.CreateImageL("ui_tishi.zy");
		im[36] = Tools.CreateImageL("ui_queding.zy");
		im[37] = Tools.CreateImageL("Warehouse_tiao1.zy");
		im[38] = Tools.CreateImageL("ui_close.zy");
		im[39] = Tools.CreateImageL("ex_dan.zy");
		im[40] = Tools.CreateImageL("gameui_yaobao.zy");
		im[41] = Tools.CreateImageL("we_diwen.zy");
		im[42] = Tools.CreateImageL("Warehouse_xx.zy");
		im[43] = Tools.CreateImageL("pointStep_shou.zy");
		im[44] = Tools.CreateImageL("title_redPoint.zy");
		im[45] = Tools.CreateImageL("Warehouse_ghtxt.zy");
		im[46] = Tools.CreateImageL("Warehouse_wxtxt.zy");
		im[47] = Tools.CreateImageL("Warehouse_tx.zy");
		im[48] = Tools.CreateImageL("double.zy");
		im[49] = Tools.CreateImageL("Warehouse_tx1.zy");
		im[50] = Tools.CreateImageL("Warehouse_tx2.zy");
		im[51] = Tools.CreateImageL("Warehouse_zbbg.zy");
		im[52] = Tools.CreateImageL("Warehouse_guize.zy");
		im[53] = Tools.CreateImageL("Warehouse_zhengba.zy");
		
		im[54] = Tools.CreateImageL("cover_kuang.zy");
		im[55] = Tools.CreateImageL("btn_tx1.zy");
		im[56] = Tools.CreateImageL("btn_tx2.zy");
		im[57] = Tools.CreateImageL("btn_tx3.zy");
		im[58] = Tools.CreateImageL("btn_tx4.zy");
		im[59] = Tools.CreateImageL("btn_tx5.zy");
		im[60] = Tools.CreateImageL("btn_tx6.zy");
		im[61] = Tools.CreateImageL("btn_tx7.zy");
		im[62] = Tools.CreateImageL("btn_tx8.zy");
		im[63] = Tools.CreateImageL("btn_tx9.zy");
		im[65] = Tools.CreateImageL("btn_tx10.zy");
		im[66] = Tools.CreateImageL("btn_tx11.zy");
		
		im[64] = Tools.CreateImageL("pic_head.zy");
		im[67] = Tools.CreateImageL("btn_sy1.zy");
		im[68] = Tools.CreateImageL("btn_sy2.zy");
		
		im[69] = Tools.CreateImageL("btn_pk1.zy");
		im[70] = Tools.CreateImageL("btn_pk2.zy");
		im[71] = Tools.CreateImageL("btn_sl1.zy");
		im[72] = Tools.CreateImageL("btn_sl2.zy");
		im[73] = Tools.CreateImageL("btn_sl3.zy");
		im[74] = Tools.CreateImageL("btn_pk3.zy");
		im[75] = Tools.CreateImageL("btn_sl4.zy");
		
		im[76] = Tools.CreateImageL("qipao.zy");
		// Set before the timers start. destory checks it to decide whether there is anything to
		// release.
		alreadyInitialize = true;
		timer = new Timer();
		sList = SparkList.getInstence();
		FeaturesManager.getInstance().initialize();
		FeatureManagerO.getInstance().initialize();
		// Each call makes a new Timer and schedules four fresh tasks on it, so pairing initialize
		// with destory keeps the task count at four.
		btnTx();
		btnGhTx();
		sendMsgTime();
		huo();
	}
	
	/**
	 * Every 400 ms, adds a spark burst only while the hub itself is showing, no dialog is open and
	 * no transition is pending.
	 */
	public void huo(){
		TimerTask task = new TimerTask(){

			@Override
			public void run() {
				if( MainView.v.pause) return;
				if( !MainView.v.gTitle.isHide) return;
				if(isClose || isBack || isChoice || isPK || isSlalu) return;
				if(whichScreen == WareHouse)
					sList.createSparkAddMap();
			}};
		timer.schedule(task, 0, 400);
	}
	
	/**
	 * Runs every 30 ms and drives the button glows. btn_roate drops 4 per tick and wraps at -360,
	 * which is 90 ticks or 2.7 s. Unlike the other tasks it keeps running while paused, stopping
	 * only while a dialog shows.
	 */
	public void btnTx(){
		TimerTask tx = new TimerTask(){
			public void run() {
				if( !MainView.v.gTitle.isHide) return;
				btn_roate -= 4;
				if(btn_roate<=-360)
					btn_roate = 0;
				
				light_num++;
				if(light_num==50)//50
					isLight[0] = true;
				if(light_num==200)//200
					isLight[1] = true;
				// At the PK glow start the pulse is armed: both scales jump to 3 and layer 2 hides
				// until scale 1 shrinks back.
				if(light_num == 350){//350
					isLight[2] = true;
					pk_scl_1 = 3;
					pk_scl_2 = 3;
					pk_alp2 = 0;
				}
				if(light_num >= 450){//450
					light_num = 0;
				}
				
				// A glow takes 51 ticks (255/5, about 1.5 s) to rise and the same to fade. The
				// three blocks below are identical apart from the index.
				if(isLight[0]){
					lightAlpha[0] += 5;
					if(lightAlpha[0] >= 255){
						lightAlpha[0] = 255;
						isLight[0] = false;
					}
				}else{
					lightAlpha[0] -= 5;
					if(lightAlpha[0] <= 0){
						lightAlpha[0] = 0;
					}
				}
				if(isLight[1]){
					lightAlpha[1] += 5;
					if(lightAlpha[1] >= 255){
						lightAlpha[1] = 255;
						isLight[1] = false;
					}
				}else{
					lightAlpha[1] -= 5;
					if(lightAlpha[1] <= 0){
						lightAlpha[1] = 0;
					}
				}
				if(isLight[2]){
					lightAlpha[2] += 5;
					if(lightAlpha[2] >= 255){
						lightAlpha[2] = 255;
						isLight[2] = false;
					}
				}else{
					lightAlpha[2] -= 5;
					if(lightAlpha[2] <= 0){
						lightAlpha[2] = 0;
					}
				}
				// Once the slaughter glow fully fades, its layer alphas and shake are reset so the
				// next cycle replays from the start.
				if(lightAlpha[1] == 0){
					sl_alp1 = 0;
					sl_alp2 = 0;
					sl_alp3 = 0;
					slBtnIsRoate = false;
					slBtnIsBack = false;
					sl_rangeX = 0;
					sl_rangeY = 0;
				}
				// When the PK glow is gone, both pulse layers sit opaque at scale 1, so the idle
				// button draws normally.
				if(lightAlpha[2] == 0){
					pk_alp1 = 255;
					pk_alp2 = 255;
					pk_scl_1 = 1;
					pk_scl_2 = 1;
				}
				
				
				// Layers fade in one after another: alp1 reaches 255 after 32 ticks, then alp2
				// after 32 more. Only then do alp3 and the shake begin.
				if(lightAlpha[1] != 0){
					sl_alp1 += 8;
					if(sl_alp1>=255){
						sl_alp1 = 255;
						sl_alp2 += 8;
						if(sl_alp2 >= 255){
							sl_alp2 = 255;
							sl_alp3 += 100;
							if(sl_alp3 >= 255){
								sl_alp3 = 255;
							}
							
							if(slBtnIsBack){
								sl_rangeX --;
								if(sl_rangeX <= 0){
									sl_rangeX = 0;
								}
								sl_rangeY ++;
								if(sl_rangeY >= 0){
									sl_rangeY = 0;
								}
							}
							if(!slBtnIsRoate){
								sl_rangeX--;
								sl_rangeY++;
								if(sl_rangeX <= -2){
									slBtnIsRoate = true;
								}
							}
							if(!slBtnIsBack && slBtnIsRoate){
								sl_rangeX ++;
								sl_rangeY --;
								if(sl_rangeX >= 2){
									slBtnIsBack = true;	
								}
							}
						}
					}
				}
				// Example: scale 1 goes 3, 2.8, ... down to 1 (clamped), then layer 2 turns opaque
				// and starts shrinking from 3 the same way.
				if(lightAlpha[2] != 0){
					pk_scl_1 -= 0.2f;
					if(pk_scl_1 <= 1){
						pk_scl_1 = 1;
						pk_scl_2 -= 0.2f;
						pk_alp2 = 255;
						if(pk_scl_2 <= 1){
							pk_scl_2 = 1;
						}
					}
				}
				
			}
		};
		timer.schedule(tx, 0, 30);
	}
	
	/**
	 * Starts after 1 s and checks once a second. Ten checks with isSendMsg set, about 10 s, clear
	 * the flag and post message 3, the same code sent for network errors.
	 */
	public void sendMsgTime(){
		
		TimerTask task = new TimerTask(){
			public void run(){
				if(isSendMsg){
					sendTime++;
					if(sendTime>=10){
						isSendMsg = false;
						sendTime = 0;
						System.out.println("连接超时");
						Message message = new Message();
						message.what = 3;
						Main.context.mHandler.sendMessage(message);
					}
				}
			}
		};
		timer.schedule(task, 1000, 1000);
	}
	
	@Override
	public void destory() {
		// Does nothing unless initialize has run, so calling it twice is harmless. Sub-panels are
		// not released here; each one is destroyed when it closes.
		if(alreadyInitialize){
			for(int i=0; i<im.length; i++){
				im[i] = null;
			}
			im = null;
			alreadyInitialize = false;
			// Cancelling the shared timer stops all four tasks. timer becomes null, so no task can
			// be scheduled until initialize runs again.
			timer.cancel();
			timer = null;
			sList.removeAll();
			sList = null;
			FeatureManagerO.getInstance().destory();
			FeaturesManager.getInstance().destory();
			System.out.println("destory!!!!!!!!!!!!");
		}
	}

	public boolean isChoice,isSlalu,isPK;
	@Override
	public void ACTION_DOWN(float _x, float _y) {
		// Touch-down only gives press feedback: it dims the button alpha to 155 and plays a click.
		// All actions happen in ACTION_UP.
		if( MainView.v.isExit)return;
		if( !MainView.v.gTitle.isHide) return;
		switch(whichScreen){
			case WareHouse:
				if(!isChoice){
					// During the tutorial only one box is tested, and the switch exits whether or
					// not it was hit.
					if(!pointStep[0]){
						if(_x > 20 && _x < im[2].getWidth() + 20 && _y > 90 && _y < im[2].getHeight() + 90){
							alpha[6] = 155;
							SoundPlayer.playSound(R.raw.button);
						}
						break;
					}
					// A prompt blocks every hub button; only the buttons of the current title_id
					// are tested.
					if(title){
						if(title_id == 0){
							if(unHide == true){
								if(_x > 430 && _x < im[36].getWidth() + 430 && 
									_y > 230 && _y < im[36].getHeight() + 230){
									alpha[14] = 155;
									SoundPlayer.playSound(R.raw.button);
								}}
							if(_x > 500 && _x < im[38].getWidth() + 500 && _y > 130 && _y < im[38].getHeight() + 130){
								alpha[15] = 155;
								SoundPlayer.playSound(R.raw.button);
							}	
						}
						
						if(title_id == 1){
							if(_x > 330 && _x < im[36].getWidth() + 330 && 
									_y > 280 && _y < im[36].getHeight() + 280){
								alpha[14] = 155;
								SoundPlayer.playSound(R.raw.button);
							}
						}
						if(title_id == 2){
							if(_x > 330 && _x < im[36].getWidth() + 330 && 
									_y > 280 && _y < im[36].getHeight() + 280){
								alpha[14] = 155;
								SoundPlayer.playSound(R.raw.button);
							}
						}
						if(title_id == 3){
							if(_x > 580 && _x < im[38].getWidth() + 580 && _y > 90 && _y < im[38].getHeight() + 90){
								alpha[14] = 155;
								SoundPlayer.playSound(R.raw.button);
							}
						}
						break;
					}
					if(_x > 0 && _x < im[5].getWidth() + 10 && _y > 0 && _y < im[5].getHeight() + 10){
						alpha[0] = 155;
						SoundPlayer.playSound(R.raw.button);
					}
					// Hit boxes are tuned by hand per image. For example, the VIP box runs from x
					// 60 to the image width minus 15.
					if(_x > 60 && _x < im[8].getWidth() - 15 && _y > 36 && _y < im[8].getHeight() + 36){
						alpha[1] = 155;
						SoundPlayer.playSound(R.raw.button);
					}
					if(_x > 167 && _x < im[9].getWidth() + 137 && _y > 37 && _y < im[9].getHeight() + 37){
						alpha[2] = 155;
						SoundPlayer.playSound(R.raw.button);
					}
					if(_x > 276 && _x < im[10].getWidth() + 246 && _y > 37 && _y < im[10].getHeight() + 37){
						alpha[3] = 155;
						SoundPlayer.playSound(R.raw.button);
					}
					if(_x > 384 && _x < im[10].getWidth() + 354 && _y > 37 && _y < im[10].getHeight() + 37){
						alpha[4] = 155;
						SoundPlayer.playSound(R.raw.button);
					}
					if(_x > 490 && _x < im[10].getWidth() + 500 && _y > 37 && _y < im[10].getHeight() + 37){
						alpha[5] = 155;
						SoundPlayer.playSound(R.raw.button);
					}
					if(_x > 1 && _x < im[2].getWidth() + 1 && _y > 401 && _y < im[2].getHeight() + 401){
						alpha[6] = 155;
						SoundPlayer.playSound(R.raw.button);
					}
					if(_x > 270 && _x < im[3].getWidth() + 270 && _y > 401 && _y < im[3].getHeight() + 401){
						alpha[7] = 155;
						SoundPlayer.playSound(R.raw.button);
					}
					if(_x > 540 && _x < im[4].getWidth() + 540 && _y > 401 && _y < im[4].getHeight() + 401){
						alpha[8] = 155;
						SoundPlayer.playSound(R.raw.button);
					}
					if(_x > 350 - 14 && _x < im[14].getWidth() + 350 - 4 && 
							_y > 140 && _y < im[14].getHeight() + 140 + 10){
						alpha[9] = 155;
						SoundPlayer.playSound(R.raw.button);
					}
					if(_x > 350 - 14 && _x < im[14].getWidth() + 350 - 4 && 
							_y > 270 && _y < im[14].getHeight() + 270 + 10){
						alpha[10] = 155;
						SoundPlayer.playSound(R.raw.button);
					}
					if(_x > 670 && _x < im[7].getWidth() + 670 + 100 && 
							_y > 0 && _y < im[7].getHeight() + 10){
						alpha[11] = 155;
						SoundPlayer.playSound(R.raw.button);
					}
					if(_x > 170 - 10 && _x < im[33].getWidth() + 170 + 40 && 
							_y > 350 && _y < im[33].getHeight() + 350 + 15){
						alpha[12] = 155;
						SoundPlayer.playSound(R.raw.button);
					}
					if(_x > 380 - 10 && _x < im[33].getWidth() + 380 + 30 && 
							_y > 360 && _y < im[33].getHeight() + 360 + 10){
						alpha[13] = 155;
						SoundPlayer.playSound(R.raw.button);
					}
					if(_x > 350 - 14 && _x < im[15].getWidth() + 350 - 4 && 
							_y > 195 && _y < im[15].getHeight() + 195 + 10){
						alpha[16] = 155;
						SoundPlayer.playSound(R.raw.button);
					}
					// The armor repair button exists only while armor is worn, which matches what
					// paintWareHouse draws.
					if(GameData.getInstance().getArmorID() != GameData.NOTWEAR){
					if(_x > 350 - 14 && _x < im[15].getWidth() + 350 - 4 && 
							_y > 330 - 5 && _y < im[15].getHeight() + 330){
						alpha[17] = 155;
						SoundPlayer.playSound(R.raw.button);
					}
					}
					// The two event buttons react only while the event is open. Unlike the others
					// they play no sound.
					if(GameData.getInstance().isOpenContend){
						if(_x > 720 && _x < im[53].getWidth() + 720 && 
								_y > 125 && _y < im[53].getHeight() + 125){
							alpha[19] = 155;
						}
						if(_x > 711 && _x < im[52].getWidth() + 711 && 
								_y > 240 && _y < im[52].getHeight() + 240){
							alpha[23] = 155;
						}
					}
				}
				break;
			case LuckDraw:
				ldDraw.ACTION_DOWN(_x, _y);
				break;
			case Exchange:
				exUI.ACTION_DOWN(_x, _y);
				break;
			case EveryDayTask:
				eveTask.ACTION_DOWN(_x, _y);
				break;
			case RankingList:
				rList.ACTION_DOWN(_x, _y);
				break;
			case ChoiceLevel:
				choice.ACTION_DOWN(_x, _y);
				break;
			case Shop:
				shop.ACTION_DOWN(_x, _y);
				break;
		}
	}
	
	
	public boolean everyDayTitleOut,rankingListTitleOut;
	@Override
	public void ACTION_UP(float _x, float _y) {
		if( MainView.v.isExit)return;
		if( !MainView.v.gTitle.isHide) return;
		switch(whichScreen){
			case WareHouse:
				// Every pressed alpha is reset first, even when the release lands off every
				// button.
				for(int i=0; i<alpha.length; i++)
					alpha[i] = 255;
				if(!isChoice){
					// Releasing on the story button marks tutorial step 0 done, saves it, and
					// starts the level-choice transition.
					if(!pointStep[0]){
						if(_x > 1 && _x < im[2].getWidth() + 1 && _y > 401 && _y < im[2].getHeight() + 401){
							isChoice = true;
							pointStep[0] = true;
							GameData.getInstance().setPointStep(pointStep);
						}
						break;
					}
					if(title){
						if(title_id == 0){
							if(unHide == true){
							if(_x > 430 && _x < im[36].getWidth() + 430 && 
									_y > 230 && _y < im[36].getHeight() + 230){
								// Confirm accepts only a non-empty name. It stores and saves the
								// name, clears the first-complete flag, hides the edit box, and
								// starts the PK transition.
								if(!Main.zhanghao.getText().toString().equals("")){
									GameData.getInstance().setmName(Main.zhanghao.getText().toString());
									if(GameData.getInstance().getIsFirstComplete()){
										GameData.getInstance().setIsFirstComplete(false);
									}
									title = false;
									Main.zhanghao.setVisibility(View.INVISIBLE);
									GameData.getInstance().saveData();
									isPK = true;
								}
							}}
							// Closing the prompt also empties the name box and unlatches unHide,
							// so the confirm button disappears until new text is typed.
							if(_x > 500 && _x < im[38].getWidth() + 500 && _y > 130 && _y < im[38].getHeight() + 130){
								title = false;
								Main.zhanghao.setVisibility(View.INVISIBLE);
								Main.zhanghao.setText("");
								unHide = false;
								SoundPlayer.playSound(R.raw.button);
							}
						}
						
						if(title_id == 1){
							if(_x > 330 && _x < im[36].getWidth() + 330 && 
									_y > 280 && _y < im[36].getHeight() + 280){
								title = false;
								GameData.getInstance().isEnterWeaponHouse = true;
								MainView.v.gTitle.whichTitle(GameTitle.LIBAO);
								MainView.v.gTitle.setIsShow();
							}
						}
						if(title_id == 2){
							if(_x > 330 && _x < im[36].getWidth() + 330 && 
									_y > 280 && _y < im[36].getHeight() + 280){
								title = false;
								MainView.v.gTitle.whichTitle(GameTitle.LANMO);
								MainView.v.gTitle.setIsShow();
							}
						}
						if(title_id == 3){
							if(_x > 580 && _x < im[38].getWidth() + 580 && _y > 90 && _y < im[38].getHeight() + 90){
								title = false;
							}
						}
						break;
					}
					// The boxes are tested one after another with no else, so a release inside two
					// overlapping boxes fires both actions.
					if(_x > 0 && _x < im[5].getWidth() + 10 && _y > 0 && _y < im[5].getHeight() + 10){
						isBack = true;
					}
					if(_x > 1 && _x < im[2].getWidth() + 1 && _y > 401 && _y < im[2].getHeight() + 401){
						isChoice = true;
					}
					if(_x > 270 && _x < im[3].getWidth() + 270 && _y > 401 && _y < im[3].getHeight() + 401){
						isSlalu = true;
					}
					// The first PK entry asks for a name first; after that, PK starts right away.
					if(_x > 540 && _x < im[4].getWidth() + 540 && _y > 401 && _y < im[4].getHeight() + 401){
						if(GameData.getInstance().getIsFirstComplete()){
							title_id = 0;
							title = true;
							Main.zhanghao.setVisibility(View.VISIBLE);
						}else{
							isPK = true;	
						}
					}
					// The gold icon's action depends on the rich bag: LANMO with enterMall set if
					// it was not bought, otherwise LIBAO.
					if(_x > 670 && _x < im[6].getWidth() + 670 && _y > 0 && _y < im[6].getHeight() + 20){
						if(!GameData.getInstance().getIsBuyRichBag()){
							MainView.v.gTitle.whichTitle(GameTitle.LANMO);
							MainView.v.gTitle.setIsShow();
							MainView.v.gTitle.enterMall = true;
						}else{
							MainView.v.gTitle.whichTitle(GameTitle.LIBAO);
							MainView.v.gTitle.setIsShow();
						}
					}
					if(_x > 170 - 10 && _x < im[33].getWidth() + 170 + 40 && 
							_y > 350 && _y < im[33].getHeight() + 350 + 15){
						// A med pack costs 2000 gold. Example: 3500 gold becomes 1500 and the pack
						// count goes up by 1, with a floating 2000 shown near the gold counter.
						int glod = Integer.parseInt(GameData.getInstance().getmGold());
						if(glod >= 2000){
							glod -= 2000;
							GameData.getInstance().setmGlod(String.valueOf(glod));
							GameData.getInstance().setmBloodBag(GameData.getInstance().getmBloodBag() + 1);
							FeatureManagerO.getInstance().createNum(2000, 800-90, 50);
						}else{
							if(!GameData.getInstance().getIsBuyThirtyBag()){
								MainView.v.gTitle.comingFromOther = true;
								MainView.v.gTitle.whichTitle(GameTitle.LIBAO);
								MainView.v.gTitle.setMoneyNotEnouthTitle();
								MainView.v.gTitle.setIsShow();
							}else{
								MainView.v.gTitle.whichTitle(GameTitle.LIBAO_10);
								MainView.v.gTitle.setMoneyNotEnouthTitle();
								MainView.v.gTitle.setIsShow();
							}
						}
					}
					if(_x > 380 - 10 && _x < im[33].getWidth() + 380 + 30 && 
							_y > 360 && _y < im[33].getHeight() + 360 + 10){
						// weaponData[4] is both the ammo price and the number paintWareHouse shows
						// beside the ammo. Each purchase adds 20 rounds for the current weapon;
						// example: price 500 and 800 gold leave 300.
						float[] data = PropsData.getInstance().getWeaponData(GameData.getInstance().getWeaponID());
						int glod = Integer.parseInt(GameData.getInstance().getmGold());
						if(glod >= data[4]){
							int[] dan = GameData.getInstance().getAmuntiton();
							dan[GameData.getInstance().getWeaponID()] += 20;
							GameData.getInstance().setAmunition(dan);
							glod -= (int)data[4];
							GameData.getInstance().setmGlod(String.valueOf(glod));
							FeatureManagerO.getInstance().createNum((int)data[4], 800-90, 50);
						}else{
							// The offer is shown on the next update through delay_callBag rather
							// than here.
							delay_callBag = true;
						}
					}
					if(_x > 60 && _x < im[8].getWidth() - 15 && _y > 36 && _y < im[8].getHeight() + 36){
						MainView.v.gTitle.whichTitle(GameTitle.VIP);
						MainView.v.gTitle.setVipShow();
					}
					// Each sub-panel opens the same way: initialize it, point whichScreen at it,
					// then unhide it.
					if(_x > 276 && _x < im[10].getWidth() + 246 && _y > 37 && _y < im[10].getHeight() + 37){
						eveTask.initialize();
						whichScreen = EveryDayTask;
						eveTask.setIsHide(false);
						eveTask.getFinsh();
					}
					if(_x > 384 && _x < im[10].getWidth() + 354 && _y > 37 && _y < im[10].getHeight() + 37){
						rList.initialize();
						whichScreen = RankingList;
						rList.setIsHide(false);
					}
					if(_x > 167 && _x < im[9].getWidth() + 137 && _y > 37 && _y < im[9].getHeight() + 37){
						ldDraw.initialize();
						whichScreen = LuckDraw;
						ldDraw.setIsHide(false);
					}
					if(_x > 490 && _x < im[10].getWidth() + 500 && _y > 37 && _y < im[10].getHeight() + 37){
						exUI.initialize();
						whichScreen = Exchange;
						exUI.setIsHide(false);
					}
					// Weapon upgrades need the rich bag; without it, the LANMO offer is shown and
					// isEnterWeaponHouse is set.
					if(_x > 350 - 14 && _x < im[14].getWidth() + 350 - 4 && 
							_y > 140 && _y < im[14].getHeight() + 140 + 10){
						if(!GameData.getInstance().getIsBuyRichBag()){
							GameData.getInstance().isEnterWeaponHouse = true;
							MainView.v.gTitle.whichTitle(GameTitle.LANMO);
							MainView.v.gTitle.setIsShow();
						}else{
							enterWeaponHouse();
						}
					}
					
					if(_x > 350 - 14 && _x < im[14].getWidth() + 350 - 4 && 
							_y > 270 && _y < im[14].getHeight() + 270 + 10){
						shop.initialize();
						// The shop draws with the hub's own bitmap array, so the hub must stay
						// initialized while the shop is open.
						shop.setBm(im);
						GameData.getInstance().setShopID(GameData.ArmorShop);
						whichScreen = Shop;
						shop.setIsHide(false);
					}

					if(GameData.getInstance().isOpenContend){
						if(_x > 720 && _x < im[53].getWidth() + 720 && 
								_y > 125 && _y < im[53].getHeight() + 125){
							// After one successful login the server is skipped: the flags are set
							// and the contend match starts through the slaughter transition.
							if(GameData.getInstance().httpResIsConnect){
								System.out.println("已经连接   直接进入游戏");
								isSlalu = true;
								GameData.getInstance().enterContend = true;
								GameData.getInstance().zbScore = "0";
								break;
							}
							if(!isSendMsg){
								isSendMsg = true;
								sendTime = 0;
								// Chain: check_plan, then ret 1 leads to login, and a login ret of
								// 200 sets the contend flags and isSlalu. ret 100 posts message 1,
								// while check_plan ret 0 or 2 posts message 5.
								httpConect("check_plan", null, null, null, null, null, new MyHttpCallback(){

									@Override
									public void response(String _ret) {
										System.out.println("链接上了");
										Message amessage = new Message();
										amessage.what = 4;
										Main.context.mHandler.sendMessage(amessage);
										isSendMsg = false;
										JSONTokener jsonParser = new JSONTokener(_ret);
										try {
											JSONObject person = (JSONObject) jsonParser
											        .nextValue();
											String ret = person.getString("ret");
											
											if(ret.equals("0")){
												Message message = new Message();
												message.what = 5;
												Main.context.mHandler.sendMessage(message);
											}else if(ret.equals("1")){
												System.out.println("活动已开启");
												// isSendMsg was cleared a few lines above, so this
												// check passes and the login request starts while
												// still inside the first callback.
												if(!isSendMsg){
													isSendMsg = true;
													sendTime = 0;
													httpConect("login", null, null, null, null, null, new MyHttpCallback(){

														@Override
														public void response(String _ret) {
															System.out.println("链接上了");
															Message amessage = new Message();
															amessage.what = 4;
															Main.context.mHandler.sendMessage(amessage);
															isSendMsg = false;
															JSONTokener jsonParser = new JSONTokener(_ret);
															try {
																JSONObject person = (JSONObject) jsonParser
																        .nextValue();
																String ret = person.getString("ret");
																if(ret.equals("200")){
																	System.out.println("账号存在");
																	isSlalu = true;
																	GameData.getInstance().enterContend = true;
																	GameData.getInstance().zbScore = "0";
																	GameData.getInstance().httpResIsConnect = true;
																}
																if(ret.equals("100")){
																	System.out.println("账号不存在");
																	Message message = new Message();
																	message.what = 1;
																	Main.context.mHandler.sendMessage(message);
																}
																System.out.println("ret1=  "+_ret);
															} catch (JSONException e) {
																e.printStackTrace();
																System.out.println("检测失败");
															}
															
														}});
												}
											}else if(ret.equals("2")){
												Message message = new Message();
												message.what = 5;
												Main.context.mHandler.sendMessage(message);
											}
											
										} catch (JSONException e) {
											e.printStackTrace();
											Tools.showToast("连接失败");
										}
									}});
							}
						}
						if(_x > 711 && _x < im[52].getWidth() + 711 && 
								_y > 240 && _y < im[52].getHeight() + 240){
							// Rules already fetched are shown from the cache without a request.
							if(GameData.getInstance().info != null){
								info = GameData.getInstance().info;
								title_id = 3;
								title = true;
								break;
							}
							if(!isSendMsg){
								isSendMsg = true;
								sendTime = 0;
								httpConect("check_plan", null, null, null, null, null, new MyHttpCallback(){
	
									@Override
									public void response(String _ret) {
										isSendMsg = false;
										System.out.println("链接上了");
										Message amessage = new Message();
										amessage.what = 4;
										Main.context.mHandler.sendMessage(amessage);
										JSONTokener jsonParser = new JSONTokener(_ret);
										try {
											JSONObject person = (JSONObject) jsonParser
											        .nextValue();
											String ret = person.getString("ret");
											// getString throws JSONException when info is missing,
											// so such a reply goes to the catch block whatever its
											// ret value.
											String strInfo = person.getString("info");
											if(ret.equals("0")){
												Message message = new Message();
												message.what = 5;
												Main.context.mHandler.sendMessage(message);
											}else if(ret.equals("1")){
												System.out.println("活动开启中");
												if(strInfo != null){
													info = strInfo.split("&");
													GameData.getInstance().info = info;
													title_id = 3;
													title = true;
												}
											}else if(ret.equals("2")){
												Message message = new Message();
												message.what = 5;
												Main.context.mHandler.sendMessage(message);
											}
										} catch (JSONException e) {
											e.printStackTrace();
											System.out.println("error.....");
										}
										
									}});
							}
						}
					}
					if(_x > 350 - 14 && _x < im[15].getWidth() + 350 - 4 && 
							_y > 195 && _y < im[15].getHeight() + 195 + 10){
						float[] data = PropsData.getInstance().getWeaponData(GameData.getInstance().getWeaponID());
						int[] loss = GameData.getInstance().getmweaponLoss();
						int id = GameData.getInstance().getWeaponID();
						// The loss array holds remaining durability: repair sets it to the maximum
						// data[2], and cost = (1 - loss/max) * data[3]. Example: max 100, loss 40,
						// price 500 gives (1 - 0.4) * 500 = 300; right after a repair the cost is
						// 0.
						int cost = (int)((1.0f - loss[id]/data[2])*data[3]);
						float[] data2 = PropsData.getInstance().getWeaponData(id);
						
						int glod = Integer.parseInt(GameData.getInstance().getmGold());
						if(glod >= cost){
							glod -= cost;
							GameData.getInstance().setmGlod(String.valueOf(glod));
							loss[id] = (int)data2[2];
							GameData.getInstance().setmweaponLoss(loss);
							// A free repair still resets durability but shows no floating number.
							if(cost != 0)
								FeatureManagerO.getInstance().createNum(cost, 800-90, 50);
						}else{
							// Unlike the armor branch, a failed weapon repair always offers LIBAO,
							// whichever bags were bought.
							MainView.v.gTitle.whichTitle(GameTitle.LIBAO);
							MainView.v.gTitle.setMoneyNotEnouthTitle();
							MainView.v.gTitle.setIsShow();
						}
					}
					if(GameData.getInstance().getArmorID() != GameData.NOTWEAR){
						if(_x > 350 - 14 && _x < im[15].getWidth() + 350 - 4 && 
								_y > 330 - 5 && _y < im[15].getHeight() + 330){
							float[] data = PropsData.getInstance().getArmorData(GameData.getInstance().getArmorID());
							int[] loss = GameData.getInstance().getmarmorLoss();
							int id = GameData.getInstance().getArmorID();
							// Armor data uses index 1 for maximum durability and 2 for full price.
							// Cost follows the same formula as the weapon repair above.
							int cost = (int)((1.0f - loss[id]/data[1])*data[2]);
							float[] data2 = PropsData.getInstance().getArmorData(id);
							
							int glod = Integer.parseInt(GameData.getInstance().getmGold());
							if(glod >= cost){
								glod -= cost;
								GameData.getInstance().setmGlod(String.valueOf(glod));
								loss[id] = (int)data2[1];
								GameData.getInstance().setmarmorLoss(loss);
								if(cost != 0)
									FeatureManagerO.getInstance().createNum(cost, 800-90, 50);
							}else{
								if(!GameData.getInstance().getIsBuyThirtyBag()){
									MainView.v.gTitle.comingFromOther = true;
									MainView.v.gTitle.whichTitle(GameTitle.LIBAO);
									MainView.v.gTitle.setMoneyNotEnouthTitle();
									MainView.v.gTitle.setIsShow();
								}else{
									MainView.v.gTitle.whichTitle(GameTitle.LIBAO_10);
									MainView.v.gTitle.setMoneyNotEnouthTitle();
									MainView.v.gTitle.setIsShow();
								}
							}
						}
					}
				}
				break;
			case LuckDraw:
				ldDraw.ACTION_UP(_x, _y);
				break;
			case Exchange:
				exUI.ACTION_UP(_x, _y);
				break;
			case EveryDayTask:
				eveTask.ACTION_UP(_x, _y);
				break;
			case RankingList:
				rList.ACTION_UP(_x, _y);
				break;
			case ChoiceLevel:
				choice.ACTION_UP(_x, _y);
				break;
			case Shop:
				shop.ACTION_UP(_x, _y);
				break;
		}
	}
	
	@Override
	public void ACTION_MOVE(float _x, float _y,float _x1,float _y1) {
		// Of all the panels, only the shop receives drag events.
		if( !MainView.v.gTitle.isHide) return;
		switch(whichScreen){
			case Shop:
				shop.ACTION_MOVE(_x, _y, _y1, _y1);
				break;
		}
	}
	
	public void onSensorChanged(SensorEvent event) {}
	public int getID() {return screenID;}
	
	/**
	 * Draws the hub back to front and assumes initialize has filled im. It reads weapon and armor
	 * stats from PropsData and ownership, gold and durability from GameData.
	 */
	public void paintWareHouse(Canvas g, Paint paint){
		paint.setColor(Color.BLACK);
		paint.setTypeface(Typeface.SERIF);
		paint.setTextSize(10);
		int id = GameData.getInstance().getWeaponID();
		String weaponName = PropsData.getInstance().getWeaponName(id);
		float[] weaponData = PropsData.getInstance().getWeaponData(id);
		g.drawBitmap(im[0], 0, 0, paint);
		sList.Show(g, paint);
		g.drawBitmap(im[64], 530, 40, paint);
		g.drawBitmap(im[17], 0, 0, paint);
		Tools.drawImageAlpha(g, im[5], 5, 0, alpha[0], paint);//返回
		
		g.drawBitmap(im[6], 670, 3, paint);
		Tools.drawImageAlpha(g, im[7], 770, 3, alpha[11], paint);//+号
		// Gold is stored as a string and parsed every frame; a non-numeric value would throw here.
		int glod = Integer.parseInt(GameData.getInstance().getmGold());
		Tools.drawNum(g, im[32], glod, 770, 9, 10, 15, paint);
		
		Tools.drawImageAlpha(g, im[8], 0, 36, alpha[1], paint);//vip
		Tools.drawImageAlpha(g, im[9], 152, 37, alpha[2], paint);//抽奖
		Tools.drawImageAlpha(g, im[10], 109 + 152, 37, alpha[3], paint);//活动标签
		Tools.drawImageAlpha(g, im[11], 302, 44, alpha[3], paint);//活动字
		
		Tools.drawImageAlpha(g, im[10], 369, 38, alpha[4], paint);//排行榜标签
		Tools.drawImageAlpha(g, im[12], 397, 43, alpha[4], paint);//排行榜字
		
		Tools.drawImageAlpha(g, im[13], 475, 39, alpha[5], paint);//兑换标签
		Tools.drawImageAlpha(g, im[76], 535, 7, alpha[5], paint);
		g.drawBitmap(im[1], 1, 73, paint);//下方框
		
		paint.setTextSize(15);
		paint.setColor(Color.YELLOW);
		// One pip per 10 points of weaponData[0], rounded up. Example: 25 gives i < 2.5, so 3
		// pips.
		for(int i=0; i<weaponData[0]/10.0f; i++){
			g.drawBitmap(im[34], 100 + 10*i, 190, paint);//等级背景
		}
		//武器
		if(id == 0){
			g.drawText(weaponName, 260, 121, paint);
			Tools.DrawImage(g, im[18+id], 30, 120, 0, 0, im[18+id].getWidth(), im[18+id].getHeight()
					, 0.95f, 1, 0, false, paint);//awm
		}
		if(id == 1){
			paint.setColor(Color.YELLOW);
			g.drawText(weaponName, 250, 121, paint);
			Tools.DrawImage(g, im[18+id], 40, 120, 0, 0, im[18+id].getWidth(), im[18+id].getHeight()
					, 0.85f, 1, 0, false, paint);//zuiniu
		}
		if(id == 2){
			g.drawText(weaponName, 270, 121, paint);
			g.drawBitmap(im[18+id], 70, 120, paint);//wa2000
			
		}
		if(id == 3){
			g.drawText(weaponName, 270, 121, paint);
			Tools.DrawImage(g, im[18+id], 40, 120, 0, 0, im[18+id].getWidth(), im[18+id].getHeight()
					, 0.9f, 1, 0, false, paint);//m700
			
		}
		if(id == 4){
			g.drawText(weaponName, 270, 121, paint);
			Tools.DrawImage(g, im[18+id], 50, 120, 0, 0, im[18+id].getWidth(), im[18+id].getHeight()
					, 0.9f, 0.9f, 0, false, paint);//socom
			
		}
		if(id == 5){
			g.drawText(weaponName, 270, 121, paint);
			Tools.DrawImage(g, im[18+id], 60, 120, 0, 0, im[18+id].getWidth(), im[18+id].getHeight()
					, 1, 0.9f, 0, false, paint);//dsr-1
		}
		if(id == 6){
			g.drawText(weaponName, 250, 121, paint);
			g.drawBitmap(im[18+id], 50, 120, paint);//baleite-zhanlong
		}
		if(id == 7){
			g.drawText(weaponName, 270, 121, paint);
			Tools.DrawImage(g, im[18+id], 40, 120, 0, 0, im[18+id].getWidth(), im[18+id].getHeight()
					, 0.95f, 0.95f, 0, false, paint);//3niu
		}
		if(id == 8){
			g.drawText(weaponName, 250, 121, paint);
			Tools.DrawImage(g, im[18+id], 30, 120, 0, 0, im[18+id].getWidth(), im[18+id].getHeight()
					, 0.9f, 0.9f, 0, false, paint);//baleite
		}
		if(id == 9){
			g.drawText(weaponName, 250, 121, paint);
			Tools.DrawImage(g, im[18+id], 50, 120, 0, 0, im[18+id].getWidth(), im[18+id].getHeight()
					, 0.95f, 0.9f, 0, false, paint);//2niu
		}
		//等级按钮
		paint.setColor(Color.WHITE);
		Tools.drawImageAlpha(g, im[14], 350 - 14, 140, alpha[9], paint);//等级按钮
		Tools.drawImageAlpha(g, im[45], 350 - 14 +15, 143, alpha[9], paint);//等级字
		// Animated highlight frame over the weapon upgrade button, picked by the btnGhTx frame
		// index.
		switch(gh_freamID){
		case 0:
			g.drawBitmap(im[55], 328, 140-10, paint);
			break;
		case 1:
			g.drawBitmap(im[56], 328, 140-10, paint);
			break;
		case 2:
			g.drawBitmap(im[57], 328, 140-10, paint);
			break;
		case 3:
			g.drawBitmap(im[58], 328, 140-10, paint);
			break;
		case 4:
			g.drawBitmap(im[59], 328, 140-10, paint);
			break;
		case 5:
			g.drawBitmap(im[60], 328, 140-10, paint);
			break;
		case 6:
			g.drawBitmap(im[61], 328, 140-10, paint);
			break;
		case 7:
			g.drawBitmap(im[62], 328, 140-10, paint);
			break;
		}
		Tools.drawImageAlpha(g, im[15], 350 - 14, 195, alpha[16], paint);//维修按钮
		Tools.drawImageAlpha(g, im[46], 350 - 14 +15, 198, alpha[16], paint);//维修字
		//维修进度条
		float[] weaponData_1 = PropsData.getInstance().getWeaponData(GameData.getInstance().getWeaponID());
		int[] weaponLoss = GameData.getInstance().getmweaponLoss();
		int wqId = GameData.getInstance().getWeaponID();
		g.drawBitmap(im[37], 100, 208, paint);//底框
		// Bar width = image width * loss / max. Example: a 200 px bar, loss 40 and max 100 give 80
		// px. A zero width is skipped rather than drawn.
		if((int)(im[16].getWidth()*weaponLoss[wqId]/weaponData_1[2])!=0)
		Tools.DrawImage(g, im[16], 100, 208, 0, 0, (int)(im[16].getWidth()*weaponLoss[wqId]/weaponData_1[2])
				, im[16].getHeight(), 1, 1, 0, false, paint);
		// With loss 0 the full price shows; the formula would give the same number.
		if(weaponLoss[wqId] == 0){
			g.drawText(""+(int)weaponData_1[3], 100 + 177, 208 + 10, paint);
		}else{
			g.drawText(""+(int)((1.0f - weaponLoss[wqId]/weaponData_1[2])*weaponData_1[3])
					, 100 + 177, 208 + 10, paint);
		}
		
		id = GameData.getInstance().getArmorID();
		if(id != GameData.NOTWEAR){
		weaponName = PropsData.getInstance().getArrmorName(id);
		g.drawText(weaponName, 245, 250, paint);//装备名字
		// Each iteration draws two pips 10 px apart, so armor id 2 shows 6 pips.
		for(int i=0; i<id+1; i++){//装备武器等级
			g.drawBitmap(im[34], 100+i*20, 320, paint);
			g.drawBitmap(im[34], 110+i*20, 320, paint);
		}
		//护甲图
		if(id == 0){
			Tools.DrawImage(g, im[28+id], 100, 240, 0, 0
					, im[28+id].getWidth(), im[28+id].getHeight(),  1f,0.95f, 0, false, paint);//diji
		}
		if(id == 1){
			Tools.DrawImage(g, im[28+id], 95, 240, 0, 0
					, im[28+id].getWidth(), im[28+id].getHeight(), 0.85f, 0.9f, 0, false, paint);//zhongji
		}
		if(id == 2){
			Tools.DrawImage(g, im[28+id], 95, 240, 0, 0
					, im[28+id].getWidth(), im[28+id].getHeight(), 0.85f, 0.9f, 0, false, paint);//gaoji
		}
		if(id == 3){
			Tools.DrawImage(g, im[28+id], 95, 240, 0, 0
					, im[28+id].getWidth(), im[28+id].getHeight(), 0.85f, 0.85f, 0, false, paint);//zj
		}
		}else{
			paint.setColor(Color.WHITE);
			paint.setTextSize(22);
			
			g.drawText("装备防护衣，增加自身防御", 45, 285, paint);
		}
		Tools.drawImageAlpha(g, im[14], 350 - 14, 270, alpha[10], paint);//等级按钮
		Tools.drawImageAlpha(g, im[45], 350 - 14 +15, 273, alpha[10], paint);//等级字
		
		switch(gh_freamID){
		case 0:
			g.drawBitmap(im[55], 328, 270-10, paint);
			break;
		case 1:
			g.drawBitmap(im[56], 328, 270-10, paint);
			break;
		case 2:
			g.drawBitmap(im[57], 328, 270-10, paint);
			break;
		case 3:
			g.drawBitmap(im[58], 328, 270-10, paint);
			break;
		case 4:
			g.drawBitmap(im[59], 328, 270-10, paint);
			break;
		case 5:
			g.drawBitmap(im[60], 328, 270-10, paint);
			break;
		case 6:
			g.drawBitmap(im[61], 328, 270-10, paint);
			break;
		case 7:
			g.drawBitmap(im[62], 328, 270-10, paint);
			break;
		}
		
		g.drawBitmap(im[37], 100, 338, paint);//底框
		//维修
		if(GameData.getInstance().getArmorID() != GameData.NOTWEAR){
		Tools.drawImageAlpha(g, im[15], 350 - 14, 325, alpha[17], paint);//维修按钮
		Tools.drawImageAlpha(g, im[46], 350 - 14 +15, 328, alpha[17], paint);//维修字
		//维修进度条
		float[] armorData = PropsData.getInstance().getArmorData(GameData.getInstance().getArmorID());
		int[] armorLoss = GameData.getInstance().getmarmorLoss();
		int armorId = GameData.getInstance().getArmorID();
		if((int)(im[16].getWidth()*armorLoss[armorId]/armorData[1])!=0)
			Tools.DrawImage(g, im[16], 100, 338, 0, 0, (int)(im[16].getWidth()*armorLoss[armorId]/armorData[1])
					, im[16].getHeight(), 1, 1, 0, false, paint);
			if(armorLoss[armorId] == 0){
				g.drawText(""+(int)armorData[2], 100 + 177, 338 + 11, paint);
			}else{
				g.drawText(""+(int)((1.0f - armorLoss[armorId]/armorData[1])*armorData[2])
						, 100 + 177, 338 + 11, paint);
			}
		}
		//药包
		g.drawBitmap(im[40], 0 + 9, 335 + 20, paint);
		// The local drawNum shifts the count right by 5 px per extra digit; the price beside it
		// uses Tools.drawNum directly.
		drawNum(g, im[32], GameData.getInstance().getmBloodBag(), 0 + 10 + 72, 366, 10, 15, paint);
		Tools.drawNum(g, im[32], 2000, 0 + 10 + 163, 367, 10, 15, paint);
		Tools.drawImageAlpha(g, im[33], 170 + 8, 350 + 10, alpha[12], paint);//+
		//弹药
		g.drawBitmap(im[39], 197 + 10, 340 + 10, paint);
		int[] bullet = GameData.getInstance().getAmuntiton();
		id = GameData.getInstance().getWeaponID();
		drawNum(g, im[32], bullet[id], 287, 366, 10, 15, paint);//现在的子弹数
		Tools.drawNum(g, im[32], (int)weaponData[4], 287 + 88, 367, 10, 15, paint);//子弹数
		Tools.drawImageAlpha(g, im[33], 380, 350 + 10, alpha[13], paint);//+
		
		Tools.drawImageAlpha(g, im[2], 1, 401, alpha[6], paint);
		
		// Draws a 109x109 source region of the button frame at scale 1.
		Tools.DrawImageNormal(g, im[65], 9, 390, 0, 0, 104+5, 104+5, 1, 1, 0, paint);
		
		// While the story glow is visible the highlighted icon is swapped in; otherwise the plain
		// icon is drawn.
		Tools.drawImageAlpha(g, im[49], 8, 387, lightAlpha[0], paint);
		if(lightAlpha[0] != 0){
			Tools.drawImageAlpha(g, im[68], 11, 390, alpha[6], paint);
		}else{
			Tools.drawImageAlpha(g, im[67], 11, 390, alpha[6], paint);
		}
		//修罗
		Tools.drawImageAlpha(g, im[3], 270, 401, alpha[7], paint);
		Tools.DrawImageNormal(g, im[66], 279, 390, 0, 0, 104+5, 104+5, 1, 1, 0, paint);
		
		Tools.drawImageAlpha(g, im[50], 278, 387, lightAlpha[1], paint);
		// Layers 72 and 75 move by the shake offsets and layer 73 stays fixed, each at its own
		// fade-chain alpha.
		if(lightAlpha[1] != 0){
			paint.setAlpha(sl_alp1);
			Tools.DrawImageNormal(g, im[72], 278 + sl_rangeX, 390 + sl_rangeY, 0, 0, im[72].getWidth(), im[72].getHeight(), 1, 1, 0, paint);
			paint.setAlpha(sl_alp2);
			Tools.drawImageAlpha(g, im[73], 278, 390, sl_alp2, paint);
			paint.setAlpha(sl_alp3);
			Tools.DrawImageNormal(g, im[75], 278 + sl_rangeX, 390 + sl_rangeY, 0, 0, im[75].getWidth(), im[75].getHeight(), 1, 1, 0, paint);
			paint.setAlpha(255);
		}else{
			Tools.drawImageAlpha(g, im[71], 278, 390, alpha[7], paint);
		}
		
		Tools.drawImageAlpha(g, im[4], 540, 401, alpha[8], paint);
		
		Tools.DrawImageNormal(g, im[63], 549, 390, 0, 0, 104+5, 104+5, 1, 1, 0, paint);
		Tools.drawImageAlpha(g, im[47], 548, 387, lightAlpha[2], paint);
		if(lightAlpha[2] != 0){
			paint.setAlpha(pk_alp1);
			// Scaling about the centre: x = 551 + w/2 - (w/2)*scale keeps the midpoint fixed.
			// Example: w = 100 and scale 3 give 551 + 50 - 150 = 451. w/2 is integer division
			// before the float multiply.
			Tools.DrawImageNormal(g, im[74], 551 + im[74].getWidth()/2 - im[74].getWidth()/2*pk_scl_1, 389 + im[74].getHeight()/2 - im[74].getHeight()/2*pk_scl_1,
					0, 0, im[74].getWidth(), im[74].getHeight(), pk_scl_1, pk_scl_1, 0, paint);
			paint.setAlpha(pk_alp2);
			Tools.DrawImageNormal(g, im[70], 551 + im[70].getWidth()/2 - im[70].getWidth()/2*pk_scl_2, 389 + im[70].getHeight()/2 - im[70].getHeight()/2*pk_scl_2,
					0, 0, im[70].getWidth(), im[70].getHeight(), pk_scl_2, pk_scl_2, 0, paint);
			paint.setAlpha(255);
		}else{
			paint.setAlpha(pk_alp1);
			Tools.DrawImageNormal(g, im[74], 551 + im[74].getWidth()/2 - im[74].getWidth()/2*pk_scl_1, 389 + im[74].getHeight()/2 - im[74].getHeight()/2*pk_scl_1,
					0, 0, im[74].getWidth(), im[74].getHeight(), pk_scl_1, pk_scl_1, 0, paint);
			paint.setAlpha(pk_alp2);
			Tools.DrawImageNormal(g, im[70], 551 + im[70].getWidth()/2 - im[70].getWidth()/2*pk_scl_2, 389 + im[70].getHeight()/2 - im[70].getHeight()/2*pk_scl_2,
					0, 0, im[70].getWidth(), im[70].getHeight(), pk_scl_2, pk_scl_2, 0, paint);
			paint.setAlpha(255);
		}
		
		//双倍金币
		g.drawBitmap(im[48], 800-88, 388, paint);
		
		// Event panel drawn only while the event is open, matching the hit tests in the touch
		// handlers.
		if(GameData.getInstance().isOpenContend){
			g.drawBitmap(im[51], 800-114, 50, paint);
			Tools.drawImageAlpha(g, im[53], 720, 125, alpha[19], paint);
			Tools.drawImageAlpha(g, im[52], 711, 240, alpha[23], paint);
		}
	}
	
	/**
	 * Opens the weapon shop with the hub bitmaps; this is the same sequence as the armor shop but
	 * with WeaponShop as the shop id.
	 */
	public void enterWeaponHouse(){
		shop.initialize();
		shop.setBm(im);
		GameData.getInstance().setShopID(GameData.WeaponShop);
		whichScreen = Shop;
		shop.setIsHide(false);
	}
	
	/**
	 * Shifts x right by 5 px per extra digit, capped at +15 for 1000 and up. Example: 42 is drawn
	 * at x+5. Negative values fall into the first branch.
	 */
	public void drawNum(Canvas g, Bitmap image, int num, int x, int y, int w, int h, Paint paint){
		if(num < 10){
			Tools.drawNum(g, image, num, x, y, w, h, paint);
		}
		if(num >= 10 && num < 100){
			Tools.drawNum(g, image, num, x+5, y, w, h, paint);
		}
		if(num >= 100 && num < 1000){
	        Tools.drawNum(g, image, num, x+10, y, w, h, paint);
	    }
	    if(num >= 1000){
	        Tools.drawNum(g, image, num, x+15, y, w, h, paint);
	    }
	}
	
	/**
	 * Shows a non-cancellable dialog with three fields. Confirm needs all three non-empty before
	 * it sends a reg request with name, QQ and phone; ret 200 posts message 2 and 100 posts
	 * message 6.
	 */
	public void enterName(){
		
		LayoutInflater factory = LayoutInflater.from(Main.context);
		final View viewAddEmployee = factory.inflate(R.layout.duihuan, null);
		// The static Main.text1..3 references are replaced each time the dialog opens, and the
		// request reads its values through them.
		Main.text1 = (EditText)viewAddEmployee.findViewById(R.id.editText1);
		Main.text2 = (EditText)viewAddEmployee.findViewById(R.id.editText2);
		Main.text3 = (EditText)viewAddEmployee.findViewById(R.id.editText3);
		new AlertDialog.Builder(Main.context)
		.setCancelable(false)
		.setTitle("输入名字")
		.setView(viewAddEmployee)
		.setPositiveButton("确认",new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int which) {
		    	if(!((EditText)viewAddEmployee.findViewById(R.id.editText1)).getText().toString().equals("") &&
		    			!((EditText)viewAddEmployee.findViewById(R.id.editText2)).getText().toString().equals("") &&
		    			!((EditText)viewAddEmployee.findViewById(R.id.editText3)).getText().toString().equals("")){
		    		// A request already in flight makes confirm do nothing; the dialog still
		    		// closes, as AlertDialog buttons do by default.
		    		if(!isSendMsg){
		    			isSendMsg = true;
		    			sendTime = 0;
		    			httpConect("reg", Main.text1.getText().toString(),Main.text2.getText().toString(), Main.text3.getText().toString(), null, null, new MyHttpCallback(){

							@Override
							public void response(String _ret) {
								System.out.println("链接上了");
								Message amessage = new Message();
								amessage.what = 4;
								Main.context.mHandler.sendMessage(amessage);
								isSendMsg = false;
								JSONTokener jsonParser = new JSONTokener(_ret);
								
								try {
									JSONObject person = (JSONObject) jsonParser
									        .nextValue();
									String ret = person.getString("ret");
									if(ret.equals("200")){
										Message message = new Message();
										message.what = 2;
										Main.context.mHandler.sendMessage(message);
									}
									else if(ret.equals("100")){
										Message message = new Message();
										message.what = 6;
										Main.context.mHandler.sendMessage(message);
									}
									 
								} catch (JSONException e) {
									e.printStackTrace();
									System.out.println("注册失败");
								}
							}});
		    			 
		    		}
		    		
		    	}else{
		    		Tools.showToast("请输入名字和QQ号、电话");
		    	}
		     
		}}).show();
		
	}
}
