/*
 * Draws the leaderboard panel and handles its taps, with every shown value read from GameData on
 * each frame. initialize loads the bitmaps, picks the board from the game mode and flags a
 * request. The next update sends it only when the warehouse has no request of its own open. The
 * server's answer is written into GameData, and the status line clears only if that board is still
 * the one shown. A reward-claim flow and a modal message box share the panel. While the box is
 * open, it takes every touch.
 */
package zy.maker.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Message;

import com.beltenex.snipe.anzhi.Main;
import com.beltenex.snipe.anzhi.MainView;
import com.beltenex.snipe.anzhi.MyHttpCallback;
import com.beltenex.snipe.anzhi.R;
import com.beltenex.snipe.anzhi.Tools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import zy.maker.Screen.GameScreen;
import zy.maker.Screen.GameWareHouse;
import zy.maker.data.GameData;
import zy.maker.data.SoundPlayer;

/**
 * 排行榜 (leaderboard), opened from the warehouse's tab and from GameResult in slaughter and PK rounds.
 * Two boards, PK and 屠戮 (slaughter): the top five from the rank server plus the player's own row.
 * Showing a board sends the player's best for it to the server (type "rank", the board in info) and
 * fills GameData's board from the answer. Also hands out the daily rank rewards J (PK) and S (slaughter)
 * to players who own 蓝魔 (weapon 7) or better.
 */
public class RankingList {
	Bitmap[] images;
	boolean isHide;
	/**
	 * Press state per button: 0 close, 1 and 2 the two tabs, 3 the claim button, 4 the message
	 * box's OK button. Each is 255 when idle and 155 while pressed.
	 */
	int[] alpha;
	boolean alreadyInitialize;
	int tab;//0 PK榜, 1 屠戮榜
	boolean isSend;//需要向服务器请求当前榜单
	int netState;//0 已收到, 1 等待中, 2 网络连接失败
	/**
	 * Sum of MainView's performTime while netState is 1; restarted by initialize and by a tab
	 * change.
	 */
	int waitTime;
	int title_id;//0 无, 1 最低武器要求, 2 恭喜您获得
	static final int REWARD = 5000;//每日排行奖励金币

	/**
	 * Loads no bitmaps, so initialize must run before paint or either touch handler, because all
	 * of them index images.
	 */
	public RankingList(){
		alpha = new int[5];
		for(int i=0; i<alpha.length; i++)
			alpha[i] = 255;
		isHide = true;
		alreadyInitialize = false;
	}

	public void initialize(){
		images = new Bitmap[10];
		images[0] = Tools.CreateImageL("ui_bg.zy");
		images[1] = Tools.CreateImageL("ui_bg1.zy");
		images[2] = Tools.CreateImageL("ui_close.zy");
		images[3] = Tools.CreateImageL("ex_num.zy");
		images[4] = Tools.CreateImageL("Warehouse_phbtxt.zy");//排行榜字
		images[5] = Tools.CreateImageL("Warehouse_bg2.zy");//标签
		images[6] = Tools.CreateImageL("eve_lingqu.zy");//领取
		images[7] = Tools.CreateImageL("ui_tishi.zy");
		images[8] = Tools.CreateImageL("ui_queding.zy");
		images[9] = Tools.CreateImageL("eve_q.zy");//金币
		// A slaughter round opens on the slaughter board; every other mode opens on PK.
		tab = GameScreen.gameMode == GameScreen.SLAUGHTERMODE ? 1 : 0;
		// isSend makes the next update request this board, and netState 1 shows the connecting
		// line until an answer or the timeout.
		isSend = true;
		netState = 1;
		waitTime = 0;
		title_id = 0;
		alreadyInitialize = true;
	}

	/**
	 * Returns at once if initialize never ran or destory already ran. The bitmaps are only
	 * dereferenced, not recycled.
	 */
	public void destory(){
		if(!alreadyInitialize)
			return;
		for(int i=0; i<images.length; i++)
			images[i] = null;
		images = null;
		alreadyInitialize = false;
	}

	public void paint(Canvas g, Paint paint){
		GameData data = GameData.getInstance();
		String[] name = tab == 0 ? data.getRanklistName() : data.getSlaughtrName();
		int[] score = tab == 0 ? data.getRanklistScore() : data.getSlaughtrScore();
		// The player's own rank on the board; 0 means unranked and is drawn as 未上榜.
		int noun = tab == 0 ? data.getCompleteNoun() : data.getSlaughtrNoun();
		g.drawBitmap(images[0], 0, 0, paint);
		g.drawBitmap(images[1], 0, 0, paint);
		g.drawBitmap(images[4], 400 - images[4].getWidth()/2, 20, paint);
		Tools.drawImageAlpha(g, images[2], 90, 18, alpha[0], paint);
		paint.setTextSize(20);
		for(int i=0; i<2; i++){
			// The selected tab uses its press alpha; the other tab stays at a fixed 120 so it
			// reads as inactive.
			Tools.drawImageAlpha(g, images[5], 250 + 180*i, 70, tab == i ? alpha[1+i] : 120, paint);
			paint.setColor(tab == i ? Color.YELLOW : Color.WHITE);
			g.drawText(i == 0 ? "PK榜" : "屠戮榜", 270 + 180*i, 97, paint);
		}
		paint.setColor(Color.WHITE);
		g.drawText("名次", 140, 140, paint);
		g.drawText("名字", 260, 140, paint);
		g.drawText("分数", 540, 140, paint);
		// Only five rows; a row whose name is "" is skipped, which is what send leaves when the
		// server lists fewer than five.
		for(int i=0; i<5; i++){
			if(name[i].equals(""))
				continue;
			Tools.drawNum(g, images[3], i + 1, 180, 155 + 40*i, 10, 15, paint);
			g.drawText(name[i], 260, 170 + 40*i, paint);
			Tools.drawNum(g, images[3], score[i], 600, 155 + 40*i, 10, 15, paint);
		}
		paint.setColor(Color.YELLOW);
		if(noun == 0)
			g.drawText("未上榜", 125, 390, paint);
		else
			Tools.drawNum(g, images[3], noun, 180, 375, 10, 15, paint);
		g.drawText(data.getmName(), 260, 390, paint);
		Tools.drawNum(g, images[3], tab == 0 ? data.getCompleteScore() : data.getTheHighSlaughterScore(), 600, 375, 10, 15, paint);
		g.drawText("每日排名奖励", 640, 360, paint);
		// Each board has its own once-a-day flag (J for PK, S for slaughter), so claiming one
		// leaves the other's button shown.
		if(tab == 0 ? data.getAlreadyReceiveJ() : data.getAlreadyReceiveS())
			g.drawText("今日已领取", 650, 395, paint);
		else
			Tools.drawImageAlpha(g, images[6], 640, 370, alpha[3], paint);
		if(netState != 0)
			g.drawText(netState == 1 ? "正在连接服务器…" : "网络连接失败，请稍后再试", 260, 440, paint);
		// The message box dims the whole 800x480 screen at alpha 155, then draws either the weapon
		// requirement (1) or the gold reward (2).
		if(title_id != 0){
			paint.setColor(Color.BLACK);
			paint.setAlpha(155);
			g.drawRect(0, 0, 800, 480, paint);
			paint.setAlpha(255);
			g.drawBitmap(images[7], 239, 124, paint);
			paint.setColor(Color.WHITE);
			if(title_id == 1){
				paint.setTextSize(25);
				g.drawText("最低武器要求", 310, 200, paint);
				g.drawText("拥有一把", 310, 245, paint);
				paint.setColor(Color.YELLOW);
				g.drawText("蓝魔", 415, 245, paint);
			}else{
				paint.setTextSize(30);
				g.drawText("恭喜您获得", 305, 180, paint);
				g.drawBitmap(images[9], 320, 200, paint);
				g.drawText("x " + REWARD, 380, 235, paint);
			}
			Tools.drawImageAlpha(g, images[8], 330, 280, alpha[4], paint);
		}
	}

	/**
	 * GameWareHouse.isSendMsg is shared with the warehouse, so a pending request there holds this
	 * one back. isSend stays true until that flag clears.
	 */
	public void update(){
		if(isSend && !GameWareHouse.isSendMsg){
			isSend = false;
			send(tab);
		}
		// A failure only shows once the summed performTime passes 10000. A late answer for the
		// shown board still sets netState back to 0.
		if(netState == 1){
			waitTime += MainView.v.performTime;
			if(waitTime > 10000)
				netState = 2;
		}
	}

	/**
	 * Uploads the player's best for the board and asks for its top five and the player's rank.
	 */
	void send(final int board){
		// Raising the shared flag keeps other requests back until the callback clears it; sendTime
		// restarts the warehouse's own count.
		GameWareHouse.isSendMsg = true;
		GameWareHouse.sendTime = 0;
		String name = GameData.getInstance().getmName();
		int score = board == 0 ? GameData.getInstance().getCompleteScore() : GameData.getInstance().getTheHighSlaughterScore();
		// An empty name and a score of 0 or less are sent as null rather than as values.
		GameWareHouse.httpConect("rank", name.equals("") ? null : name, null, null, score > 0 ? String.valueOf(score) : null,
				board == 0 ? "pk" : "slaughter", new MyHttpCallback(){

			@Override
			public void response(String _ret) {
				// Message 4 goes to Main's handler before any parsing, so it is sent even when the
				// answer is not 200 or fails to parse.
				Message amessage = new Message();
				amessage.what = 4;
				Main.context.mHandler.sendMessage(amessage);
				GameWareHouse.isSendMsg = false;
				try {
					JSONObject person = (JSONObject) new JSONTokener(_ret).nextValue();
					// On a non-200 answer nothing is stored and netState stays 1, so the panel
					// keeps showing "connecting" until the timeout.
					if(!person.getString("ret").equals("200"))
						return;
					JSONArray list = person.getJSONArray("list");
					// Six names: five board slots left "" unless filled, plus the player's own
					// name at index 5. Scores for unfilled slots stay 0.
					String[] name = new String[]{"","","","","",GameData.getInstance().getmName()};
					int[] score = new int[5];
					// Reads at most five entries even if the list is longer. A list of two fills
					// slots 0 and 1 and leaves 2 to 4 empty.
					for(int i=0; i<list.length() && i<5; i++){
						name[i] = list.getJSONObject(i).getString("name");
						score[i] = list.getJSONObject(i).getInt("score");
					}
					if(board == 0){
						GameData.getInstance().setRanklistName(name);
						GameData.getInstance().setRanklistScore(score);
						GameData.getInstance().setCompleteNoun(person.getInt("myrank"));
					}else{
						GameData.getInstance().setSlaughtrName(name);
						GameData.getInstance().setSlaughtrScore(score);
						GameData.getInstance().setSlaughtrNoun(person.getInt("myrank"));
					}
					// The answer is stored for its own board either way. Only the board still on
					// screen clears its status line, so a tab switch mid-request keeps waiting for
					// its own answer.
					if(board == tab)
						netState = 0;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}});
	}

	/**
	 * Only shows press feedback and a click sound; every action happens in ACTION_UP. While the
	 * message box is open, only its OK button reacts.
	 */
	public void ACTION_DOWN(float _x, float _y){
		if(title_id != 0){
			if(_x > 330 && _x < images[8].getWidth() + 330 && _y > 280 && _y < images[8].getHeight() + 280){
				alpha[4] = 155;
				SoundPlayer.playSound(R.raw.button);
			}
			return;
		}
		if(_x > 90 && _x < images[2].getWidth() + 90 && _y > 18 && _y < images[2].getHeight() + 18){
			alpha[0] = 155;
			SoundPlayer.playSound(R.raw.button);
		}
		for(int i=0; i<2; i++){
			if(_x > 250 + 180*i && _x < images[5].getWidth() + 250 + 180*i && _y > 70 && _y < images[5].getHeight() + 70){
				alpha[1+i] = 155;
				SoundPlayer.playSound(R.raw.button);
			}
		}
		if(_x > 640 && _x < images[6].getWidth() + 640 && _y > 370 && _y < images[6].getHeight() + 370){
			alpha[3] = 155;
			SoundPlayer.playSound(R.raw.button);
		}
	}

	public void ACTION_UP(float _x, float _y){
		// All buttons are restored first. A press that slides off before release therefore ends
		// with no action.
		for(int i=0; i<alpha.length; i++)
			alpha[i] = 255;
		GameData data = GameData.getInstance();
		if(title_id != 0){
			if(_x > 330 && _x < images[8].getWidth() + 330 && _y > 280 && _y < images[8].getHeight() + 280){
				// Closing the weapon-requirement box also opens GameTitle's LANMO panel. Closing
				// the reward box just returns to the board.
				if(title_id == 1){
					MainView.v.gTitle.whichTitle(GameTitle.LANMO);
					MainView.v.gTitle.setIsShow();
				}
				title_id = 0;
			}
			return;
		}
		if(_x > 90 && _x < images[2].getWidth() + 90 && _y > 18 && _y < images[2].getHeight() + 18){
			isHide = true;
			// When the board was opened from a game result, that result's flag is cleared too, so
			// it stops treating the list as shown.
			if(GameScreen.gs != null && GameScreen.gs.result != null)
				GameScreen.gs.result.listIsShow = false;
		}
		for(int i=0; i<2; i++){
			// Tapping the tab already shown does nothing, so it never sends a second request for
			// the same board.
			if(tab != i && _x > 250 + 180*i && _x < images[5].getWidth() + 250 + 180*i && _y > 70 && _y < images[5].getHeight() + 70){
				tab = i;
				isSend = true;
				netState = 1;
				waitTime = 0;
			}
		}
		if(_x > 640 && _x < images[6].getWidth() + 640 && _y > 370 && _y < images[6].getHeight() + 370){
			// Nothing happens once today's reward for this board is claimed. Otherwise the claim
			// needs weapon 1, 7, 8 or 9 owned, and failing that the requirement box is shown.
			if(!(tab == 0 ? data.getAlreadyReceiveJ() : data.getAlreadyReceiveS())){
				int[] wq = data.getmOwnWeapon();
				if(wq[1] == 1 || wq[7] == 1 || wq[8] == 1 || wq[9] == 1){
					if(tab == 0)
						data.setAlreadyReceiveJ(true);
					else
						data.setAlreadyReceiveS(true);
					// Gold is stored as a string, so it is parsed, raised and written back: "1200"
					// becomes "6200".
					data.setmGlod(String.valueOf(Integer.parseInt(data.getmGold()) + REWARD));
					title_id = 2;
				}else{
					title_id = 1;
				}
			}
		}
	}

	public boolean isHide(){
		return isHide;
	}

	public void setIsHide(boolean b){
		isHide = b;
	}
}
