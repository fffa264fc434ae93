/*
 * Shows the warehouse's shop as a sideways-scrolling row of cards, 10 for the weapon shop and 4
 * for any other shop id. Each card buys its item or equips an owned one. setBm must hand over the
 * warehouse's bitmap array before paint, because backgrounds, item pictures, digits and icons all
 * come from it; initialize loads only the three button images, indexed by card state. A touch goes
 * down, then zero or more moves, then up. Once a move passes 10 px, the gesture becomes a scroll
 * of move_x, and the release then buys nothing. Purchases write ownership, wear, ammunition and
 * the equipped id into GameData and save it.
 */
package zy.maker.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.beltenex.snipe.anzhi.MainView;
import com.beltenex.snipe.anzhi.R;
import com.beltenex.snipe.anzhi.Tools;

import zy.maker.data.GameData;
import zy.maker.data.PropsData;
import zy.maker.data.SoundPlayer;
import zy.maker.tx.FeatureManagerO;

/**
 * The warehouse's shop: the 10 weapons (shop id 1) or the 4 armours (shop id 2) as a row of cards
 * that scrolls sideways. A card buys its item for gold, or puts an owned item in use. It draws with
 * the warehouse's own bitmaps, passed in by setBm.
 */
public class Shop {

	Bitmap[] im;// 仓库的图片
	Bitmap[] images;
	boolean isHide;
	int alpha[];// 0..9 卡片按钮, 10 返回
	boolean alreadyInitialize;
	float move_x;// 列表滑动距离
	/**
	 * The x of the previous touch event, reset on every move while scrolling, so each move adds
	 * only its own delta to move_x.
	 */
	float down_x;
	/**
	 * Set when a move passes the 10 px threshold; cleared only by the next ACTION_DOWN.
	 */
	boolean isMove;

	public Shop() {
		alpha = new int[11];
		for (int i = 0; i < alpha.length; i++) {
			alpha[i] = 255;
		}
		isHide = true;
		alreadyInitialize = false;
	}

	public void initialize() {
		images = new Bitmap[3];
		images[0] = Tools.CreateImageL("shop_buy.zy");// 购买
		images[1] = Tools.CreateImageL("shop_zb.zy");// 装备
		images[2] = Tools.CreateImageL("shop_yzb.zy");// 已装备
		move_x = 0;
		alreadyInitialize = true;
	}

	public void setBm(Bitmap[] bm) {
		im = bm;
	}

	// 只释放商店自己的图片, 仓库的图片由仓库释放
	public void destory() {
		if (!alreadyInitialize)
			return;
		for (int i = 0; i < images.length; i++) {
			images[i] = null;
		}
		images = null;
		im = null;
		alreadyInitialize = false;
	}

	/**
	 * Any shop id other than WeaponShop is treated as the 4-armour shop.
	 */
	int getNum() {
		if (GameData.getInstance().getShopID() == GameData.WeaponShop)
			return 10;
		return 4;
	}

	/**
	 * Cards sit 250 px apart from a 25 px margin, shifted by move_x (0 or negative). Card 3 at
	 * move_x -300 sits at 25 - 300 + 750 = 475.
	 */
	int getCardX(int i) {
		return 25 + (int) move_x + i * 250;
	}

	// 0 购买, 1 装备, 2 已装备
	int getState(int i) {
		// An item is owned only where its own-array entry is exactly 1, and equipped when it is
		// also the current weapon or armour id.
		GameData data = GameData.getInstance();
		if (data.getShopID() == GameData.WeaponShop) {
			if (data.getmOwnWeapon()[i] != 1)
				return 0;
			return data.getWeaponID() == i ? 2 : 1;
		}
		if (data.getmOwnArmor()[i] != 1)
			return 0;
		return data.getArmorID() == i ? 2 : 1;
	}

	boolean inButton(int i, float _x, float _y) {
		// The button is centred on the 230 px card (centre at +115) at y 340. The buy image's size
		// is used for all three states.
		int x = getCardX(i) + 115 - images[0].getWidth() / 2;
		return _x > x && _x < x + images[0].getWidth() && _y > 340
				&& _y < 340 + images[0].getHeight();
	}

	public void paint(Canvas g, Paint paint) {
		boolean weapon = GameData.getInstance().getShopID() == GameData.WeaponShop;
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		g.drawBitmap(im[0], 0, 0, paint);
		for (int i = 0; i < getNum(); i++) {
			int x = getCardX(i);
			// Cards lying wholly off the 800 px screen are skipped.
			if (x < -250 || x > 800)
				continue;
			Tools.DrawImageS(g, im[41], x, 70, 0, 0, im[41].getWidth(),
					im[41].getHeight(), 230, 330, paint);// 底纹
			int state = getState(i);
			paint.setTextSize(20);
			paint.setColor(state == 2 ? Color.YELLOW : Color.WHITE);
			Bitmap b;
			int price;
			if (weapon) {
				g.drawText(PropsData.getInstance().getWeaponName(i), x + 15, 100, paint);
				float[] data = PropsData.getInstance().getWeaponData(i);
				// One level icon per started 10 of data[0]: 35 gives k = 0..3, four icons.
				for (int k = 0; k < data[0] / 10.0f; k++) {
					g.drawBitmap(im[34], x + 10 + 10 * k, 240, paint);// 等级
				}
				b = im[18 + i];
				price = (int) data[3];
			} else {
				g.drawText(PropsData.getInstance().getArrmorName(i), x + 15, 100, paint);
				// Armour i gets i + 1 levels of two icons each, so armour 2 draws six icons.
				for (int k = 0; k < i + 1; k++) {// 等级
					g.drawBitmap(im[34], x + 10 + k * 20, 240, paint);
					g.drawBitmap(im[34], x + 20 + k * 20, 240, paint);
				}
				b = im[28 + i];
				price = (int) PropsData.getInstance().getArmorData(i)[2];
			}
			// 图片缩放到 210x120 以内
			float s = Math.min(210f / b.getWidth(), 120f / b.getHeight());
			Tools.DrawImageS(g, b, x + 115 - b.getWidth() * s / 2, 112, 0, 0,
					b.getWidth(), b.getHeight(), b.getWidth() * s, b.getHeight() * s, paint);
			paint.setColor(Color.WHITE);
			if (state == 0) {
				g.drawText("价格", x + 15, 300, paint);
				Tools.drawNum(g, im[32], price, x + 210, 285, 10, 15, paint);
			} else {
				g.drawText("已拥有", x + 15, 300, paint);
			}
			Tools.drawImageAlpha(g, images[state], x + 115 - images[state].getWidth() / 2,
					340, alpha[i], paint);
		}
		// The top bar is drawn after the cards so that they pass beneath it while scrolling.
		g.drawBitmap(im[17], 0, 0, paint);// 上栏
		Tools.drawImageAlpha(g, im[5], 5, 0, alpha[10], paint);// 返回
		paint.setTextSize(24);
		paint.setColor(Color.WHITE);
		g.drawText(weapon ? "武器商店" : "防具商店", 352, 28, paint);
		g.drawBitmap(im[6], 670, 3, paint);
		Tools.drawNum(g, im[32], Integer.parseInt(GameData.getInstance().getmGold()), 770, 9,
				10, 15, paint);
	}

	/**
	 * Nothing in the shop changes with time.
	 */
	public void update() {
	}

	public void ACTION_DOWN(float _x, float _y) {
		down_x = _x;
		isMove = false;
		// The back button's hit area is its bitmap from the origin plus a 10 px margin.
		if (_x > 0 && _x < im[5].getWidth() + 10 && _y > 0 && _y < im[5].getHeight() + 10) {
			alpha[10] = 155;
			SoundPlayer.playSound(R.raw.button);
		}
		for (int i = 0; i < getNum(); i++) {
			if (inButton(i, _x, _y)) {
				alpha[i] = 155;
				SoundPlayer.playSound(R.raw.button);
			}
		}
	}

	public void ACTION_UP(float _x, float _y) {
		// Buttons are released before the scroll check so that a scrolled press does not stay
		// dimmed.
		for (int i = 0; i < alpha.length; i++) {
			alpha[i] = 255;
		}
		// 滑动列表时不购买
		if (isMove)
			return;
		if (_x > 0 && _x < im[5].getWidth() + 10 && _y > 0 && _y < im[5].getHeight() + 10) {
			isHide = true;
			return;
		}
		// An owned item's button equips it; buyWeapon and buyArmor handle both cases.
		for (int i = 0; i < getNum(); i++) {
			if (inButton(i, _x, _y)) {
				if (GameData.getInstance().getShopID() == GameData.WeaponShop)
					buyWeapon(i);
				else
					buyArmor(i);
			}
		}
	}

	// 第三个参数是仓库传错的值, 只用前两个
	public void ACTION_MOVE(float _x, float _y, float _x1, float _y1) {
		if (Math.abs(_x - down_x) > 10)
			isMove = true;
		if (!isMove)
			return;
		// Clears press feedback once the touch has become a scroll.
		for (int i = 0; i < alpha.length; i++) {
			alpha[i] = 255;
		}
		move_x += _x - down_x;
		down_x = _x;
		// The row stops when the last card's right edge is 35 px from the screen edge. For 10
		// weapons the limit is 800 - 2540 = -1740, putting card 9 at 25 - 1740 + 2250 = 535,
		// ending at 765.
		float min = 800 - (getNum() * 250 + 40);
		if (move_x < min)
			move_x = min;
		if (move_x > 0)
			move_x = 0;
	}

	/**
	 * When gold falls short, the item is neither bought nor equipped and nothing is saved.
	 * Otherwise the equipped id is set and saved whether the item was just bought or already
	 * owned.
	 */
	void buyWeapon(int id) {
		GameData data = GameData.getInstance();
		int[] own = data.getmOwnWeapon();
		if (own[id] != 1) {
			float[] weaponData = PropsData.getInstance().getWeaponData(id);
			int glod = Integer.parseInt(data.getmGold());
			if (glod < weaponData[3]) {
				moneyNotEnough();
				return;
			}
			int[] loss = data.getmweaponLoss();
			int[] bullet = data.getAmuntiton();
			glod -= (int) weaponData[3];
			data.setmGlod(String.valueOf(glod));
			FeatureManagerO.getInstance().createNum((int) weaponData[3], 700, 70);
			own[id] = 1;
			// A new weapon starts with weaponData[2] as its wear value and gets 20 more rounds
			// added to whatever count it already had.
			loss[id] = (int) weaponData[2];
			bullet[id] += 20;
			data.setmOwnWeapon(own);
			data.setmweaponLoss(loss);
			data.setAmunition(bullet);
		}
		data.setWeaponID(id);
		data.saveData();
	}

	/**
	 * Same flow as buyWeapon with the armour's price in armorData[2] and its starting wear in
	 * armorData[1]; no ammunition is involved.
	 */
	void buyArmor(int id) {
		GameData data = GameData.getInstance();
		int[] own = data.getmOwnArmor();
		if (own[id] != 1) {
			float[] armorData = PropsData.getInstance().getArmorData(id);
			int glod = Integer.parseInt(data.getmGold());
			if (glod < armorData[2]) {
				moneyNotEnough();
				return;
			}
			int[] loss = data.getmarmorLoss();
			glod -= (int) armorData[2];
			data.setmGlod(String.valueOf(glod));
			FeatureManagerO.getInstance().createNum((int) armorData[2], 700, 70);
			own[id] = 1;
			loss[id] = (int) armorData[1];
			data.setmOwnArmor(own);
			data.setmarmorLoss(loss);
		}
		data.setArmorID(id);
		data.saveData();
	}

	// 金币不足, 同仓库的修理按钮
	void moneyNotEnough() {
		// Whether the 30-bag has been bought picks which gift-pack panel opens; only the LIBAO
		// path marks the title as coming from another screen.
		if (!GameData.getInstance().getIsBuyThirtyBag()) {
			MainView.v.gTitle.comingFromOther = true;
			MainView.v.gTitle.whichTitle(GameTitle.LIBAO);
		} else {
			MainView.v.gTitle.whichTitle(GameTitle.LIBAO_10);
		}
		MainView.v.gTitle.setMoneyNotEnouthTitle();
		MainView.v.gTitle.setIsShow();
	}

	public boolean isHide() {
		return isHide;
	}

	public void setIsHide(boolean b) {
		isHide = b;
	}
}
