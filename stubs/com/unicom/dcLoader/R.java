package com.unicom.dcLoader;

/**
 * Stand-in for the Unicom SDK's R: the two ids that the game plays as sounds, with the values of
 * com.zaltenix.Pay.R.
 */
public final class R {
	public static final class dimen {
		public static final int activity_horizontal_margin = 2131099648;
		public static final int activity_vertical_margin = 2131099649;
	}
}
