package zy.maker.ui;

import static org.junit.Assert.assertEquals;
import static com.beltenex.snipe.anzhi.PhoneHost.press;
import static com.beltenex.snipe.anzhi.PhoneHost.waitFor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.beltenex.snipe.anzhi.Loader;
import com.beltenex.snipe.anzhi.MainView;
import com.beltenex.snipe.anzhi.PaymentTest;
import com.beltenex.snipe.anzhi.PhoneHost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mm.purchasesdk.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zy.maker.Screen.GameScreen;
import zy.maker.data.GameData;

@RunWith(RobolectricTestRunner.class)
public class GameResultTest {

	@Test
	public void aFirstWinWithNothingShotIsRatedLowAndTheBuyAllSummaryShowsWhatThePurchaseGrants() throws Exception {
		PhoneHost.warehouse();
		GameData d = GameData.getInstance();
		d.setStartGameNum(10); // past the first three games, which are always rated top
		d.setmSelectgameLevel(1);
		d.setmSelectMode(0);
		MainView.v.switchScreen(new Loader(new GameScreen()));
		waitFor(() -> MainView.v.mCurrentScreen instanceof GameScreen && !GameScreen.gs.taskIntroduce);
		GameScreen.gs.isFinishTask = true; // the level's task is done, with no shot fired
		GameResult r = GameScreen.gs.result;
		waitFor(() -> r.alreadyInitialize);
		// 3 is the low rating for a win with nothing shot.
		assertEquals(3, r.result_pingjia);

		// The card flip of a first win: the weapon card is tapped, so the granted prize moves onto it.
		waitFor(() -> r.step == 1 && !r.flopAnimation);
		// x = 4 * 108 + 100 = 532.
		press(4 * 108 + 100, 200);
		waitFor(() -> r.title);
		press(350, 300); // 确定: the other cards flip
		waitFor(() -> r.timer > 70);
		PaymentTest.codes();
		Purchase.setNextResultForTest(102); // paid
		int gold = Integer.parseInt(d.getmGold());
		press(340, 320); // 获得全部
		waitFor(() -> r.title);
		int[] m = d.totalMoney;
		// The purchase adds m[0] + m[5] to the gold.
		assertEquals(gold + m[0] + m[5], Integer.parseInt(d.getmGold()));
		List<String> texts = new ArrayList<String>();
		// Records every string in order instead of drawing it.
		Canvas c = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String t, float x, float y, Paint p) {
				texts.add(t);
			}
		};
		PhoneHost.frozen(() -> r.paint(c, new Paint()));
		// The summary's gold, rounds, blood bags and kills are its last four figures.
		assertEquals(Arrays.asList("x " + (m[0] + m[5]), "x " + m[2], "x " + m[1], "x " + m[3]), texts.subList(texts.size() - 4, texts.size()));
	}
}
