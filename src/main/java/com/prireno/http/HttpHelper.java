/*
 * Sends POST requests and loads images against one server base URL. post fills in userid,
 * mobilephonesystem and mobilephoneversion unless the caller already set them, logs the request
 * and passes it to the shared client. toFullUrl and toImageUrl prefix relative paths with
 * SERVER_URL. The display methods build different DisplayImageOptions for ImageLoader:
 * placeholders, fade, rounding or none.
 */
package com.prireno.http;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import com.a.a.a.ab;
import com.a.a.a.ac;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.utils.LogUtils;

/**
 * <p>http请求帮助类</p>
 */
public class HttpHelper {
	private static com.a.a.a.a client = new com.a.a.a.a();
	/** 服务器地址，可由系统属性 prireno.server 指定 */
	private static final String SERVER_URL = System.getProperty("prireno.server", "http://203.0.113.10/superworker/");

	/**
	 * A null params is replaced with an empty one so that the defaults can still be added.
	 */
	public static ab post(String url, ApiResponseHandler handler,
			ac params) {
		if (params == null) {
			params = new ac();
		}
		String strParams = params.toString();

		// Prefixing "&" lets the check match the first key while skipping longer keys that end in
		// userid; "proid=5&userid=7" becomes "&proid=5&userid=7" and the add is skipped. This
		// relies on the text form listing pairs as key=value joined by &.
		if (("&" + strParams).contains("&userid=") == false) {
			// userid is added only for a logged-in member, which means a non-null, non-zero id.
			if (AppUtils.getApp().getMemberId() != null
					&& AppUtils.getApp().getMemberId().intValue() != 0) {
				params.a("userid", AppUtils.getApp().getMemberId());
			}
		}
		if (("&" + strParams).contains("&mobilephonesystem=") == false) {
			params.a("mobilephonesystem", "ANDROID");
		}
		if (("&" + strParams).contains("&mobilephoneversion=") == false) {

			params.a("mobilephoneversion", AppUtils.getApp().getDeviceModel());
		}
		LogUtils.log("HTTP", "URL = " + toFullUrl(url) + "\n" + "Params = "
				+ params.toString());
		return client.a(toFullUrl(url), params, handler);
	}

	/**
	 * Single-parameter shortcut; the main post adds the same defaults.
	 */
	public static ab post(String url, ApiResponseHandler handler,
			String key, String value) {
		ac params = new ac();
		params.a(key, value);

		return post(url, handler, params);
	}

	/**
	 * null stays null and an http: or https: URL is only trimmed; anything else, such as
	 * "front/a.do", becomes SERVER_URL + "front/a.do".
	 */
	public static String toFullUrl(String url) {
		
		return null == url ? null : (url.startsWith("http:") || url.startsWith("https:")) ? url.trim() : SERVER_URL
				 + url.trim();
	}

	/**
	 * Clears the view first so a reused view never shows an old image, even when url is empty and
	 * nothing loads.
	 */
	static public void displayImage(String url, ImageView imgView) {
		
		if (imgView != null) {
			imgView.setImageDrawable(null);
		}
		if (imgView == null || TextUtils.isEmpty(url)) {
			return;
		}

		// RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888, halving bitmap memory.
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.resetViewBeforeLoading(true).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(300))
				.build();
		ImageLoader.getInstance().displayImage(toImageUrl(url),
				imgView, options);
	}

	static public String toImageUrl(String url) {
		return null == url ? null : !(url.startsWith("http:") || url.startsWith("https:")
				|| url.startsWith("file://") || url.startsWith("content://")
				|| url.startsWith("assets://") || url.startsWith("/")) ? SERVER_URL
				+ url.trim()
				: url.trim();
	}

	static public void displayImageWithPlaceholder(String urlStr, ImageView imgView) {
		
		if (imgView != null) {
			imgView.setImageDrawable(null);
		}
		if (imgView == null || TextUtils.isEmpty(urlStr)) {
			return;
		}

		// default_logo stands in while loading, for an empty URI and on failure.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.default_logo)
		.showImageForEmptyUri(R.drawable.default_logo).showImageOnFail(R.drawable.default_logo).cacheInMemory(true)
		.cacheOnDisk(true)
		.resetViewBeforeLoading(true)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
		.displayer(new FadeInBitmapDisplayer(300))
		.build();
		ImageLoader.getInstance().displayImage(toImageUrl(urlStr), imgView,
				options);
	}

	static public boolean displayImageWithResult(String url, ImageView imgView) {
		
		// A one-element array so that ImageLoadListener can write the flag back.
		final boolean[] loaded = new boolean[1];
		if (imgView != null) {
			imgView.setImageDrawable(null);
		}
		if (imgView == null || TextUtils.isEmpty(url)) {
			return false;
		}

		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.nopic)
				.cacheInMemory(true)
				.cacheOnDisk(true).resetViewBeforeLoading(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(300))
				.build();
		ImageLoader.getInstance().displayImage(toImageUrl(url),
				imgView, options,
				new ImageLoadListener(imgView, loaded));
		return loaded[0];
	}

	public static void displayRoundImage(String url,
                                             ImageView imgView) {

		if (imgView == null || TextUtils.isEmpty(url)) {
			return;
		}

		
		LayoutParams imgLp = imgView.getLayoutParams();
		// The radius is half the layout width, so a fixed 120 px square view becomes a circle of
		// radius 60; MATCH_PARENT and WRAP_CONTENT are negative constants, so the width must be a
		// fixed size.
		int cornerRadius = imgLp.width/2;

		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.resetViewBeforeLoading(true).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(cornerRadius))
				.build();
		LogUtils.log("getImageUrl(szUrl)===" + toImageUrl(url));
		ImageLoader.getInstance().displayImage(toImageUrl(url), imgView,
				options);
	}

	/**
	 * Sets no reset, fade or scale type, and the view is not cleared first.
	 */
	static public void displayImageSimple(String url, ImageView imgView) {

		if (imgView == null || TextUtils.isEmpty(url)) {
			return;
		}

		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true).build();

		ImageLoader.getInstance().displayImage(toImageUrl(url), imgView,
				options);
	}
}
