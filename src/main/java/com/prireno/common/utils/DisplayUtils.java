/*
 * Reports screen and view sizes, and scales pixel values against a 320x480 baseline. A lazily
 * created singleton caches width and height ratios, plus a density scale, taken from the
 * activity's display metrics. The ratio getters compute these on the first call and reuse them
 * afterwards. scaleValue builds on the getters, so any of them can be called first.
 */
package com.prireno.common.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

public class DisplayUtils {
	/**
	 * Created on the first getInstance call and then reused, so the cached ratios persist for the
	 * process.
	 */
	private static DisplayUtils instance = null;
	protected double densityScale;
	/**
	 * Zero means the value is not yet computed; the ratio getters use it to decide whether to call
	 * initMetrics.
	 */
	protected double widthRatio = 0;
	protected double heightRatio = 0;

	/**
	 * densityScale is this value divided by the device dpi, so a 320 dpi screen gives 160 / 320 =
	 * 0.5.
	 */
	protected final double baseDpi = 160;
	protected double baseWidth = 320;
	protected double baseHeight = 480;
	
	private double screenWidth = 0;
	private double screenHeight = 0;

	private DisplayUtils() {
	}

	/**
	 * 获取当前屏幕的宽高
	 * 
	 * @param context
	 * @return
	 */
	public static int[] getScreenSize(Context context) {

		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

		int width = wm.getDefaultDisplay().getWidth(); // deprecated

		int height = wm.getDefaultDisplay().getHeight(); // deprecated

		return new int[] { width, height };

	}

	/**
	 * 获取当前屏幕的宽度
	 * 
	 * @param context
	 * @return
	 */
	public static int getScreenWidth(Context context) {

		WindowManager manager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		manager.getDefaultDisplay().getMetrics(dm);

		return dm.widthPixels;

	}

	public static DisplayUtils getInstance() {
		if (instance == null) {
			instance = new DisplayUtils();
		}
		return instance;

	}
	
	/** 图片按照屏幕的缩放比例缩放
	 * 
	 * @param activity
	 * @param valueSrc
	 * @return　图片可能的宽度或高度
	 */
	public int scaleValue(Activity activity, int valueSrc){
		int valueNew;
		double ratio;
		
		ratio = getHeightRatio(activity);
		// Until the metrics give a nonzero width ratio, the input is returned unchanged.
		if(getWidthRatio(activity) == 0)
		{
			valueNew = valueSrc;
		}
		else{
			// The value is truncated toward zero: on a 1280-pixel-high screen the ratio is 1280 /
			// 480 ≈ 2.667, so 30 becomes 80.
			valueNew = (int) (ratio * valueSrc);
		}
		return valueNew;
		
	}
	/** 対象ビューのサイズを取得する
	 * 
	 * @param view
	 * @return ビューの測定幅
	 */
	public int getViewWidth(View view) {
		// Passing UNSPECIFIED for both sides lets the view size itself to its content with no
		// parent limit. This overwrites the view's current measured size.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                               View.MeasureSpec.UNSPECIFIED));
		return view.getMeasuredWidth();
	}
	/** 対象ビューのサイズを取得する
	 * 
	 * @param view
	 * @return ビューの測定高さ
	 */
	public int getViewHeight(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                               View.MeasureSpec.UNSPECIFIED));
		return view.getMeasuredHeight();
	}

	/**
	 * 画面の大きさを持つ
	 * 
	 * @param activity
	 */
	protected void initMetrics(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		double dpi = metrics.densityDpi;		
		
		// On a 720-pixel-wide screen this gives 720 / 320 = 2.25.
		widthRatio = screenWidth / baseWidth;
		heightRatio = screenHeight / baseHeight;		
		
		densityScale = baseDpi / dpi;
		
	}

	/**
	 * 水平方向のスケーリング
	 * 
	 * @param activity
	 * @return
	 */
	public double getWidthRatio(Activity activity) {
		// If the display reports a zero width, the ratio stays zero and the metrics are re-read on
		// every call.
		if (widthRatio == 0) {
			initMetrics(activity);
		}
		return widthRatio;
	}

	/**
	 * 垂直方向のスケーリング
	 * 
	 * @param activity
	 * @return
	 */
	public double getHeightRatio(Activity activity) {
		if (heightRatio == 0) {
			initMetrics(activity);
		}
		return heightRatio;
	}

}
