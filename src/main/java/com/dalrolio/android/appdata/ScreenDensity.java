/*
 * Converts dip sizes to pixels using a density factor that starts at 1. Until init runs, every
 * public field still holds its plain dip value. init stores the factor and recomputes each field
 * through sfd, so readers should wait until init has run.
 */
package com.dalrolio.android.appdata;

public class ScreenDensity {
	private static float SCREEN_DENSITY = 1f;
	public static int   _108dip = 108;
	public static int   _20dip = 20;
	public static int   _15dip = 15;
	public static int   _13dip = 13;
	public static int   _11dip = 11;
	public static int   _10dip = 10;
	public static int   _9dip = 9;
	public static int   _8dip = 8;
	public static int   _7dip = 7;	
	public static int   _6dip = 6;
	public static int   _5dip = 5;
	public static int   _4dip = 4;
	public static int   _3dip = 3;
	public static int   _2dip = 2;
	public static int   _1dip = 1;		
	public static int	_cxBusiness = 100;
	public static int   _cyBusiness = 100;
	public static int   _cxReviewHighlight = 40;
	public static int   _cyReviewHighlight = 40;
	public static int   _cxReview = 65;
	public static int   _cyReview = 65;
	/**
	 * Starts at 108, which is 100 plus 8. init recomputes it as sfd(108) instead of summing the
	 * two scaled fields.
	 */
	public static int	_cxBusinessAndMargin = _cxBusiness + _8dip;	

	private ScreenDensity() {
		// this is a static class
	}
	
	public static void init(float density) {
		SCREEN_DENSITY = density;
		
		_108dip = sfd(108);
		_20dip = sfd(20);
		_15dip = sfd(15);
		_13dip = sfd(13);
		_11dip = sfd(11);
		_10dip = sfd(10);
		_9dip = sfd(9);
		_8dip = sfd(8);
		_7dip = sfd(7);
		_6dip = sfd(6);
		_5dip = sfd(5);
		_4dip = sfd(4);
		_3dip = sfd(3);
		_2dip = sfd(2);
		_1dip = sfd(1);		
		
		_cxBusiness = sfd(100);
		_cyBusiness = sfd(100);
		_cxReviewHighlight = sfd(40);
		_cyReviewHighlight = sfd(40);
		_cxReview = sfd(65);
		_cyReview = sfd(65);
		_cxBusinessAndMargin = sfd(108);
	}
	
	public static int sfd(int f) {
		
		// Adding 0.5 before the int cast truncates to the nearest whole number for non-negative
		// input. For example, 13 at density 1.5 gives 19.5 + 0.5 = 20.
		return (int) (((float)f * SCREEN_DENSITY) + .5f);
	}
	
	/**
	 * This float overload scales without rounding, so fractional pixels are kept.
	 */
	public static float sfd(float f) {
		return (f * SCREEN_DENSITY);
	}
	
	public static float getDensity() {
		return SCREEN_DENSITY;
	}
}
