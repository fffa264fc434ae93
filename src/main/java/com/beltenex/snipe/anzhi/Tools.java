/*
 * Static helpers for drawing, asset loading and binary I/O. They decode bitmaps from resources,
 * files and assets, draw cropped, scaled, rotated, mirrored, faded or grey sprites on a Canvas,
 * draw numbers from a digit strip, test touches, show one reused Toast, and write or read ints and
 * floats as 4 big-endian bytes. In the draw helpers, ix, iy, iw and ih give a source rectangle
 * inside a sprite sheet. Main.context must be set before the resource, asset and toast methods
 * run, and DrawScaleFrameImage reads MainView.v and GameScreen.gs.
 */
package com.beltenex.snipe.anzhi;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Random;

import zy.maker.Screen.GameScreen;

public class Tools {
	/**
	 * One shared Toast, so a new message replaces the shown text instead of queuing another toast.
	 */
	private static Toast mToast;
	/**
	 * Created lazily by the first randomString call, together with numbersAndLetters.
	 */
	private static Random randGen = null;
	private static char[] numbersAndLetters = null;

	public static Bitmap CreateImage(int id) {
		return BitmapFactory.decodeResource(Main.context.getResources(), id);
	}

	public static Bitmap decodeFile(String filePath) {
		Bitmap bitmap = null;
		// inPurgeable is set directly; inNativeAlloc is set by reflection, and if that field is
		// absent the exception is printed and decoding goes on without it.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true;
		try {
			Field f = BitmapFactory.Options.class
					.getField("inNativeAlloc");
			f.setBoolean(options, true);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		// A null path returns null without decoding.
		if (filePath != null)
			bitmap = BitmapFactory.decodeFile(filePath, options);

		return bitmap;
	}

	public static Bitmap CreateImageL(String dir) {
		Bitmap image = null;
		AssetManager am = Main.context.getResources().getAssets();
		try {
			InputStream is = am.open(dir);
			// The buffer is sized from available() and filled by a single read call.
			byte[] buffer = new byte[is.available()];
			is.read(buffer);
			// Bytes 0 and 7, then 1 and 5, are swapped before decoding, so the asset must hold at
			// least 8 bytes.
			byte temp = buffer[0];
			buffer[0] = buffer[7];
			buffer[7] = temp;
			temp = buffer[1];
			buffer[1] = buffer[5];
			buffer[5] = temp;
			BitmapFactory.Options options = new BitmapFactory.Options();
			// RGB_565 keeps no alpha channel, so transparent pixels in the asset are not
			// preserved.
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			options.inPurgeable = true;
			options.inInputShareable = true;
			image = BitmapFactory.decodeByteArray(buffer, 0, buffer.length,
					options);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return image;
	}

	/**
	 * Same loading and byte swap as CreateImageL, but uses the given Activity's assets instead of
	 * Main.context.
	 */
	public static Bitmap CreateImageLA(Activity ac, String dir) {
		Bitmap image = null;
		AssetManager am = ac.getResources().getAssets();
		try {
			InputStream is = am.open(dir);
			byte[] buffer = new byte[is.available()];
			is.read(buffer);
			byte temp = buffer[0];
			buffer[0] = buffer[7];
			buffer[7] = temp;
			temp = buffer[1];
			buffer[1] = buffer[5];
			buffer[5] = temp;
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			options.inPurgeable = true;
			options.inInputShareable = true;
			image = BitmapFactory.decodeByteArray(buffer, 0, buffer.length,
					options);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return image;
	}

	public static void showToast(String text) {
		// The first call creates the Toast; later calls reuse it and only reset its text and
		// duration.
		if (mToast == null) {
			mToast = Toast.makeText(Main.context, text, Toast.LENGTH_SHORT);
		} else {
			mToast.setText(text);
			mToast.setDuration(Toast.LENGTH_SHORT);
		}
		mToast.show();
	}

	public static void cancelToast() {
		if (mToast != null) {
			mToast.cancel();
		}
	}

	public static final String randomString(int length) {
		// A length below 1 returns null rather than an empty string.
		if (length < 1) {
			return null;
		}
		// Create a char buffer to put random letters and numbers in.
		if (randGen == null) {
			randGen = new Random();
			// The table lists the digits twice, so nextInt(71) picks each digit through two slots
			// and each letter through at most one.
			numbersAndLetters = ("0123456789abcdefghijklmnopqrstuvwxyz"
					+ "0123456789" + "ABCDEFGHIJKLMNOPQRSTUVWXYZ").toCharArray();
		}
		char[] randBuffer = new char[length];
		for (int i = 0; i < randBuffer.length; i++) {
			randBuffer[i] = numbersAndLetters[randGen.nextInt(71)];
		}
		return new String(randBuffer);
	}

	public static void drawImageBig(Canvas g, Bitmap im, float x, float y,
			int ix, int iy, int iw, int ih, boolean bl, Paint paint) {
		// With bl false the whole bitmap is drawn at (x, y) and the crop arguments are not used.
		if (!bl) {
			g.drawBitmap(im, x, y, paint);
		} else {
			Matrix m2 = new Matrix();
			// Cuts the source rectangle into a new bitmap on every call before it is scaled.
			Bitmap _im = Bitmap.createBitmap(im, ix, iy, iw, ih, m2, true);
			Matrix m = new Matrix();
			m.postScale(1.5f, 1.5f);

			// Shifts the 1.5x copy up and left so it grows around the original spot; for iw = 30
			// the copy is 45 wide and moves left by 10.
			m.postTranslate(x - iw * 1 / 3, y - ih * 1 / 3);
			g.drawBitmap(_im, m, paint);
			m.reset();
		}
	}

	public static void drawImageAlpha(Canvas g, Bitmap im, int x, int y,
			int alpha, Paint paint) {
		paint.setAlpha(alpha);
		g.drawBitmap(im, x, y, paint);
		// Resets alpha to opaque so the shared Paint does not fade later draws.
		paint.setAlpha(255);
	}

	public static Bitmap getGreyImage(Bitmap old) {

		int height = old.getHeight();
		int width = old.getWidth();

		Bitmap newIm = Bitmap
				.createBitmap(width, height, Bitmap.Config.RGB_565);

		Canvas c = new Canvas(newIm);
		Paint paint = new Paint();
		ColorMatrix cm = new ColorMatrix();
		// A saturation of 0 drops all colour and leaves only luminance; the result is RGB_565, so
		// it has no alpha.
		cm.setSaturation(0.0f);
		ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
		paint.setColorFilter(f);
		c.drawBitmap(old, 0, 0, paint);

		return newIm;
	}

	public static void DrawFrameImage(Canvas g, Bitmap im, float x, float y,
			int ix, int iy, int iw, int ih, int s, Paint paint) {
		// The target size uses integer division by s, so iw = 45 with s = 2 gives 22, and s = 0
		// throws ArithmeticException.
		g.drawBitmap(im, new Rect(ix, iy, ix + iw, iy + ih), new RectF(x, y, iw
				/ s + x, ih / s + y), paint);
	}

	public static void DrawImage(Canvas g, Bitmap im, int x, int y, int ix,
			int iy, int iw, int ih, Paint paint) {
		g.drawBitmap(im, new Rect(ix, iy, ix + iw, iy + ih), new Rect(x, y, x
				+ iw, y + ih), paint);
	}

	public static void DrawImage(Canvas g, Bitmap im, float x, float y,
			int ix, int iy, int iw, int ih, Paint paint) {
		g.drawBitmap(im, new Rect(ix, iy, ix + iw, iy + ih), new RectF(x, y, iw
				+ x, ih + y), paint);
	}

	public static void drawNum(Canvas g, Bitmap im, int num, int x, int y,
			int w, int h, Paint paint) {
		int ix, xx;
		// s counts the decimal digits of num; for 305 the loop runs twice and s ends at 3.
		int s = 1;
		int a = num / 10;
		while (a != 0) {
			a = a / 10;
			s++;
		}
		for (int i = 0; i < s; i++) {
			// Digits are drawn right to left, ending just left of x: with w = 10 and x = 100, the
			// units go at 90, the tens at 80 and the hundreds at 70.
			xx = (s - 1) * w + x - w * i - (s * w);
			// The strip holds the glyphs 0 to 9 side by side, each w wide; num is expected to be
			// non-negative.
			ix = (num % 10) * w;
			DrawImage(g, im, xx, y, ix, 0, w, h, paint);
			num = num / 10;
		}
	}

	public static void DrawScaleFrameImage(Canvas g, Bitmap im, float x,
			float y, int ix, int iy, int iw, int ih, float world_x,
			float world_y, float s, float wsize, float hsize, float angle,
			Boolean reverse, Paint paint) {
		// Offset that moves the world point (world_x, world_y) to the centre of the view.
		float dis_x = MainView.v.Iw / 2 - world_x;
		float dis_y = MainView.v.Ih / 2 - world_y;
		if (GameScreen.gs.getIsInSnipeProcess()) {
			GameScreen.gs.getSinpeMultiple();
		}

		Matrix m2 = new Matrix();
		Bitmap _im = Bitmap.createBitmap(im, ix, iy, iw, ih, m2, true);
		Matrix m1 = new Matrix();
		if (reverse) {

			// A negative x scale mirrors the sprite; any positive angle is then treated as 90.
			m1.postScale(-wsize * s, hsize * s);
			if (angle > 0)
				angle = 90;
			// Rotating about the origin moves the image into negative coordinates, so each branch
			// below adds the rotated extent back.
			m1.postRotate(angle, 0, 0);
			if (angle == 90) {

				m1.postTranslate(x * wsize + dis_x + ih * hsize * s, y * hsize
						+ dis_y + iw * wsize * s);
			}
			if (angle == 180) {

				m1.postTranslate(x * wsize + dis_x, y * hsize + dis_y + ih
						* hsize * s);
			}
			if (angle == 270) {
				m1.postTranslate(x * wsize + dis_x, y * hsize + dis_y);
			}
			if (angle == 0) {

				m1.postTranslate(x * wsize + dis_x + iw * wsize * s, y * hsize
						+ dis_y);
			}

		} else {
			// For angle 90 the scaled box of width W = iw*wsize*s and height H = ih*hsize*s
			// rotates to x in [-H, 0], which is why the 90 branch adds H to x. Angles other than
			// 0, 90, 180 and 270 get no translation.
			m1.postScale(wsize * s, hsize * s);
			m1.postRotate(angle, 0, 0);
			if (angle == 90) {

				m1.postTranslate(x * wsize + dis_x + ih * hsize * s, y * hsize
						+ dis_y);
			}
			if (angle == 180) {
				m1.postTranslate(x * wsize + dis_x + iw * wsize * s, y * hsize
						+ dis_y + ih * hsize * s);
			}
			if (angle == 270) {
				m1.postTranslate(x * wsize + dis_x, y * hsize + dis_y + iw
						* wsize * s);
			}
			if (angle == 0) {
				m1.postTranslate(x * wsize + dis_x, y * hsize + dis_y);
			}

		}

		g.drawBitmap(_im, m1, paint);
		m1.reset();
	}

	public static void DrawImageM(Canvas g, Bitmap im, float x, float y,
			int ix, int iy, int iw, int ih, float wsize, float hsize,
			float angle, Paint paint) {

		Matrix m2 = new Matrix();
		Bitmap _im = Bitmap.createBitmap(im, ix, iy, iw, ih, m2, true);
		Matrix m = new Matrix();
		m.postScale(wsize, hsize);
		// Rotates about the centre of the scaled image.
		m.postRotate(angle, iw * wsize * 0.5f, ih * hsize * 0.5f);
		// Centres the scaled image inside the original width: iw = 100 with wsize = 0.5 shifts it
		// right by 25.
		m.postTranslate(iw * (1.0f - wsize) * 0.5f + x, y);
		g.drawBitmap(_im, m, paint);
		m.reset();
	}

	public static void DrawImageNormal(Canvas g, Bitmap im, float x, float y,
			int ix, int iy, int iw, int ih, float wsize, float hsize,
			float angle, Paint paint) {

		Matrix m2 = new Matrix();
		Bitmap _im = Bitmap.createBitmap(im, ix, iy, iw, ih, m2, true);
		Matrix m = new Matrix();
		m.postScale(wsize, hsize);
		m.postRotate(angle, iw * wsize * 0.5f, ih * hsize * 0.5f);
		// Same as DrawImageM but without the horizontal centring offset.
		m.postTranslate(x, y);
		g.drawBitmap(_im, m, paint);
		m.reset();
	}

	public static void DrawImageS(Canvas g, Bitmap im, float x, float y,
			int ix, int iy, int iw, int ih, float iw1, float ih1, Paint paint) {
		// Stretches the source rectangle to fill iw1 by ih1 at (x, y).
		g.drawBitmap(im, new Rect(ix, iy, ix + iw, iy + ih), new RectF(x, y, x
				+ iw1, y + ih1), paint);
	}

	public static void DrawImage(Canvas g, Bitmap im, float x, float y,
			int ix, int iy, int iw, int ih, float wsize, float hsize,
			int angle, Boolean reverse, Paint paint) {

		Matrix m2 = new Matrix();
		Bitmap _im = Bitmap.createBitmap(im, ix, iy, iw, ih, m2, true);
		Matrix m = new Matrix();
		if (reverse) {
			m.postScale(-wsize, hsize);
			// When mirrored, 270 is drawn as 90; the translations then undo the flip and the
			// rotation about the origin in the same way as DrawScaleFrameImage.
			if (angle == 270)
				angle = 90;
			m.postRotate(angle, 0, 0);
			if (angle == 90) {
				m.postTranslate(ih * hsize + x, iw * wsize + y);
			}
			if (angle == 180) {
				m.postTranslate(x, ih * hsize + y);
			}
			if (angle == 270) {
				m.postTranslate(x, y);
			}
			if (angle == 0) {
				m.postTranslate(iw * wsize + x, y);
			}

		} else {
			m.postScale(wsize, hsize);
			m.postRotate(angle, 0, 0);
			if (angle == 90) {
				m.postTranslate(ih * hsize + x, y);
			}
			if (angle == 180) {
				m.postTranslate(iw * wsize + x, ih * hsize + y);
			}
			if (angle == 270) {
				m.postTranslate(x, iw * wsize + y);
			}
			if (angle == 0) {
				m.postTranslate(x, y);
			}

		}

		g.drawBitmap(_im, m, paint);
		m.reset();
	}

	/**
	 * Writes r as 4 big-endian bytes, the float form read back by readFloat.
	 */
	public static void writeFloat(float r, OutputStream os) {
		ByteArrayOutputStream bos;
		try {
			bos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bos);
			dos.writeFloat(r);
			byte[] data = bos.toByteArray();
			dos.close();
			bos.close();
			// IO errors are printed and not passed on, so a failed write is silent.
			os.write(data);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static float readFloat(InputStream is) {
		ByteArrayInputStream bis;
		float r = 0;
		byte[] data = new byte[4];
		try {
			// One read call; if fewer than 4 bytes arrive, the rest stay zero, and an IOException
			// returns 0.
			is.read(data);
			bis = new ByteArrayInputStream(data);
			DataInputStream dis = new DataInputStream(bis);
			r = dis.readFloat();
			dis.close();
			bis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return r;
	}

	/**
	 * Writes r as 4 big-endian bytes; readInt reads it back.
	 */
	public static void writeInt(int r, OutputStream os) {
		ByteArrayOutputStream bos;
		try {
			bos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bos);
			dos.writeInt(r);
			byte[] data = bos.toByteArray();
			dos.close();
			bos.close();
			os.write(data);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static int readInt(InputStream is) {
		ByteArrayInputStream bis;
		int r = 0;
		byte[] data = new byte[4];
		try {
			// Same single-read and zero-on-error rules as readFloat.
			is.read(data);
			bis = new ByteArrayInputStream(data);
			DataInputStream dis = new DataInputStream(bis);
			r = dis.readInt();
			dis.close();
			bis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return r;
	}

	public static boolean BlockTouch(float x_touch, float y_touch, float x,
			float y, float w, float h) {
		// The bounds are strict, so a touch exactly on an edge misses.
		if (x_touch > x && x_touch < x + w && y_touch > y && y_touch < y + h)
			return true;
		else
			return false;
	}

	public static boolean keyTouch(float x_touch, float y_touch, float x,
			float y, float r) {
		// Compares the squared distance with 400, so a hit is any touch within 20 pixels of (x,
		// y).
		float l = (x - x_touch) * (x - x_touch) + (y - y_touch)
				* (y - y_touch);
		if (l < 400)
			return true;
		else
			return false;
	}

	public static boolean isBitmapUsable(Bitmap im) {
		boolean result=false;
		if (im != null && !im.isRecycled()) {
			result=true;
		} else {
			result=false;
		}
		return result;
	}

	// 不回收任何图片，始终返回false
	public static boolean DestoryBitmap(Bitmap im) {
		return false;
	}

}
