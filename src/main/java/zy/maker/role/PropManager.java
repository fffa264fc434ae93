package zy.maker.role;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.beltenex.snipe.anzhi.Tools;

import java.util.ArrayList;

/**
 * Holds the props on screen: the oil drums that the machine-gun boss brings, picks up and throws.
 */
public class PropManager {
	/**
	 * Lazily created and not synchronized.
	 */
	private static PropManager pManager = null;

	public ArrayList<Prop> array = new ArrayList<Prop>();

	Bitmap[] im;

	/**
	 * Lazily created and not synchronized, like RoleManager.
	 */
	public static PropManager getInstance() {
		if (pManager == null) {
			pManager = new PropManager();
		}
		return pManager;
	}

	/**
	 * Loads the drum's image and drops the props left from an earlier round.
	 */
	public void initialize() {
		im = new Bitmap[1];
		im[0] = Tools.CreateImageL("youtong.zy");
		// Clearing here keeps drums from an earlier round out of the new one.
		array.clear();
	}

	/**
	 * Type 0 is the oil drum; the boss only picks up props marked as drums.
	 */
	public void create(int type, float roleScale, float x, float y, int postion) {
		if (type == 0) {
			// Every drum shares the one im array loaded by initialize.
			Prop p = new Prop_youtong(im, roleScale, x, y, postion);
			p.isDrum = true;
			array.add(p);
		}
	}

	public void paint(Canvas g, Paint paint) {
		// The boss's timer may empty the list while the game thread walks it.
		for (int i = 0; i < array.size(); i++) {
			Prop p = array.get(i);
			// The null check skips empty slots.
			if (p != null)
				p.paint(g, paint);
		}
	}

	/**
	 * Dead props are dropped, so the boss brings the next drum once the list is empty.
	 */
	public void update() {
		// Walking backwards lets remove(i) drop a prop without shifting the ones still to visit.
		for (int i = array.size() - 1; i >= 0; i--) {
			Prop p = array.get(i);
			if (p == null)
				continue;
			p.update();
			if (!p.alive)
				array.remove(i);
		}
	}

	public void destroyRole() {
		array.clear();
	}
}
