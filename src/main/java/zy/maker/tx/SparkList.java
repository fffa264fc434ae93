/*
 * Keeps one shared collection of sparks and the bitmaps they draw from. logic() updates every
 * spark, drops dead ones and counts calls. Show() paints the survivors. createSparkAddMap() adds
 * one spark, and makes it large once at least 200 logic() calls have passed since the last large
 * one. Sparks only index images 0, 1, 2 and 4.
 */
package zy.maker.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.beltenex.snipe.anzhi.Tools;

import java.util.ArrayList;

public class SparkList {

	ArrayList<Spark> list = new ArrayList<Spark>();
	Bitmap[] images = new Bitmap[6];
	int spark_over_time;
	private static SparkList own = null;

	public SparkList() {
		images[0] = Tools.CreateImageL("356758.zy");
		images[1] = Tools.CreateImageL("4323656.zy");
		images[2] = Tools.CreateImageL("356547.zy");
		images[3] = Tools.CreateImageL("25465.zy");
		images[4] = Tools.CreateImageL("1111111.zy");

		spark_over_time = 0;
	}

	/**
	 * Lazily created singleton, so the bitmaps load on the first call only.
	 */
	public static SparkList getInstence() {
		if (own == null) {
			own = new SparkList();
		}
		return own;
	}

	public void Show(Canvas g, Paint paint) {

		for (int i = 0; i < list.size(); i++) {
			if (list.get(i) != null)
				list.get(i).paint(g, paint);
		}
	}

	public void logic() {
		for (int i = 0; i < list.size(); i++) {

			if (list.get(i) != null) {
				list.get(i).update();
				if (!list.get(i).alive) {
					// Stepping i back keeps the element that shifted into slot i from being
					// skipped.
					list.remove(i);
					i--;
				}
			}
		}
		spark_over_time++;
	}

	public void createSparkAddMap() {
		boolean isLarge = false;
		// After 200 or more logic() calls, the next spark is large and the count restarts. Without
		// a new spark the count keeps growing.
		if (spark_over_time >= 200) {
			spark_over_time = 0;
			isLarge = true;
			
		}
		Spark _spark = new Spark(images, isLarge);
		list.add(_spark);
	}
	public void removeAll(){
		// Only non-null entries are removed, using the same step-back as logic().
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i) != null) {
				list.remove(i);
				i--;
			}
		}
	}
}
