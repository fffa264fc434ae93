/*
 * Runs the rank features against a RankServer on loopback. post() signs and sends requests the way
 * the game does, both to fill the server's boards and to read them back. openWarehouse() starts
 * the server on a free port, saves its URL as rank_url and waits until the warehouse's check_plan
 * call has set isOpenContend. The cases cover the slaughter board, contend sign-up and score
 * upload, the daily reward and the network failure path. stop() pauses the game and stops the
 * server.
 */
package zy.maker.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.beltenex.snipe.anzhi.PhoneHost.press;
import static com.beltenex.snipe.anzhi.PhoneHost.waitFor;

import android.app.AlertDialog;

import com.beltenex.snipe.anzhi.MD5;
import com.beltenex.snipe.anzhi.Main;
import com.beltenex.snipe.anzhi.MainView;
import com.beltenex.snipe.anzhi.PhoneHost;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import rankserver.RankServer;
import zy.maker.Screen.GameScreen;
import zy.maker.data.GameData;

@RunWith(RobolectricTestRunner.class)
public class RankingListTest {
	/**
	 * One server per case, started in openWarehouse and stopped in stop().
	 */
	HttpServer server;
	GameData d;

	/** Posts the fields as the game does, signed over name=value pairs in order; md5 given last overrides the sign. */
	public static String post(HttpServer s, String... kv) throws Exception {
		// The signature joins the raw values, while the form URL-encodes them, so the server has
		// to decode before checking.
		StringBuilder sign = new StringBuilder(), form = new StringBuilder();
		for (int i = 0; i < kv.length; i += 2) {
			// An md5 field is left out of the signed text but still goes into the form, which lets
			// a case send a bad signature.
			if (!kv[i].equals("md5"))
				sign.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(kv[i + 1]);
			form.append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8")).append('&');
		}
		// The computed md5 is added only when the caller gave none; the form keeps its trailing
		// '&' before it.
		if (!form.toString().contains("md5="))
			form.append("md5=").append(MD5.md5Digest(sign + "YOUR_SIGN_SALT"));
		// Every request goes to the same path on the port the server was bound to.
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + s.getAddress().getPort() + "/Rank_Server/do").openConnection();
		c.setDoOutput(true);
		try (OutputStream o = c.getOutputStream()) {
			o.write(form.toString().getBytes(StandardCharsets.UTF_8));
		}
		// The reply is read as ASCII, which is enough for the JSON substrings the cases look for.
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.US_ASCII);
	}

	/** The stand-in on loopback, the game pointed at it, and the warehouse, whose start asks check_plan. */
	@Before
	public void openWarehouse() throws Exception {
		// Port 0 lets the system choose a free port, which is read back for the URL.
		server = RankServer.start(new InetSocketAddress("127.0.0.1", 0), null);
		RuntimeEnvironment.getApplication().getSharedPreferences("game_data", 0).edit()
				.putString("rank_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/Rank_Server/do").commit();
		PhoneHost.warehouse();
		d = GameData.getInstance();
		d.enterContend = false;
		// check_plan runs when the warehouse starts, and cases that open contend need its answer
		// first.
		waitFor(() -> d.isOpenContend);
	}

	@After
	public void stop() {
		// The game is paused before the server stops, so later frames do not keep running against
		// it.
		MainView.v.pause = true;
		server.stop(0);
	}

	@Test
	public void showsTheServersBoardWithThePlayersRank() throws Exception {
		// Two correctly signed scores and one with md5 "0" go in; only 900 and 300 should be on
		// the board.
		post(server, "type", "rank", "imei", "p1", "key", "YOUR_APP_KEY", "name", "张三", "score", "900", "info", "slaughter");
		post(server, "type", "rank", "imei", "p2", "key", "YOUR_APP_KEY", "name", "李四", "score", "300", "info", "slaughter");
		// wrongly signed, so refused
		post(server, "type", "rank", "imei", "p3", "key", "YOUR_APP_KEY", "name", "王五", "score", "999", "info", "slaughter", "md5", "0");
		d.setmName("狙神");
		d.setTheHighSlaughterScore(500);
		d.setSlaughtrNoun(0);
		press(420, 50); // the warehouse's 排行榜 tab
		press(480, 85); // 屠戮榜
		waitFor(() -> d.getSlaughtrNoun() == 2);
		// The player's 500 falls between 900 and 300, giving rank 2; empty names pad the five
		// slots, and the sixth entry is the player's own name.
		assertArrayEquals(new String[] { "张三", "狙神", "李四", "", "", "狙神" }, d.getSlaughtrName());
		assertArrayEquals(new int[] { 900, 500, 300, 0, 0 }, d.getSlaughtrScore());
	}

	@Test
	public void contendSignsUpThroughTheNameDialogLogsInAndUploadsTheRoundsBest() throws Exception {
		// The first tap signs up; the name, id and phone go into Main's text fields before OK is
		// clicked.
		press(750, 170); // 争霸: check_plan, then login answers "100", so the name dialog opens
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		Main.text1.setText("狙神");
		Main.text2.setText("10001");
		Main.text3.setText("13800000000");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
		// Once registered, a second tap enters contend.
		press(750, 170);
		waitFor(() -> d.enterContend);
		assertTrue(d.httpResIsConnect);

		// The contend round ends with a new best, which is uploaded.
		waitFor(() -> MainView.v.mCurrentScreen instanceof GameScreen);
		// gameOver is called only after the round's timer tasks exist.
		Thread.sleep(500); // past the round's first frame, which starts its timer tasks
		d.zbScore = "500";
		GameScreen.gs.gameOver();
		String me = Main.context.simCardInfo.getImei();
		// The upload runs in the background, so the test keeps querying the contend board until it
		// shows the player's score of 500.
		waitFor(() -> post(server, "type", "rank", "imei", me, "key", "YOUR_APP_KEY", "info", "contend").contains("\"myscore\":\"500\""));
		assertEquals("500", d.TheHighzbScore);
		// None of the sign-up's personal fields is written to the device log.
		assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> l.msg.contains(me) || l.msg.contains("10001") || l.msg.contains("13800000000")));
	}

	@Test
	public void dailyRewardNeedsTheBlueDemonAndPaysOnce() throws Exception {
		d.setAlreadyReceiveJ(false);
		d.setAlreadyReceiveS(false);
		d.setmGlod("1000");
		int[] own = d.getmOwnWeapon();
		own[1] = own[7] = own[8] = own[9] = 0;
		press(420, 50);
		// Without 蓝魔, the 领取 tap only shows the requirement, and its OK offers the pack, so the
		// gold stays at 1000.
		press(660, 385); // 领取 without 蓝魔: the requirement, whose OK offers the 蓝魔 pack
		press(400, 300);
		assertFalse(MainView.v.gTitle.isHide);
		assertEquals("1000", d.getmGold());
		MainView.v.gTitle.setIsHide(true);
		// Owning weapon 7 meets the requirement; 1000 plus the reward gives 6000, and the third
		// tap must add nothing more.
		own[7] = 1;
		press(660, 385);
		press(400, 300);
		press(660, 385);
		assertEquals("6000", d.getmGold());
	}

	@Test
	public void withTheServerDownTheNetworkMessageShowsAndNothingChanges() throws Exception {
		// With the server down, the request fails and the network-failure toast shows.
		server.stop(0);
		String[] pk = d.getRanklistName(), sl = d.getSlaughtrName();
		int toasts = ShadowToast.shownToastCount();
		press(420, 50);
		waitFor(() -> ShadowToast.shownToastCount() > toasts);
		assertEquals("网络连接失败或连接超时", ShadowToast.getTextOfLatestToast());
		Thread.sleep(500);
		// The same array objects remain, so the failed request replaced neither board.
		assertSame(pk, d.getRanklistName());
		assertSame(sl, d.getSlaughtrName());
	}
}
