package zy.maker.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * SKELETON
 */
public class LuckDraw {
	boolean isHide = true;

	public void initialize() {
	}

	public void destory() {
	}

	public void paint(Canvas g, Paint paint) {
	}

	public void update() {
	}

	public void ACTION_DOWN(float _x, float _y) {
	}

	public void ACTION_UP(float _x, float _y) {
	}

	public void ACTION_MOVE(float _x, float _y, float _x1, float _y1) {
	}

	public boolean isHide() {
		return isHide;
	}

	public void setIsHide(boolean b) {
		isHide = b;
	}
}
