/*
 * Shows a list of image URLs in a Gallery that moves forward one image every interval
 * milliseconds, with a row of dot ImageViews marking the selected position. start fills the URL
 * list, builds one dot per URL, installs the adapter and both listeners, and then calls resume.
 * From then on the nextImage runnable reposts itself on a main-looper handler until pause removes
 * it; detaching the view from its window also calls pause. Selection changes from the timer or
 * from a swipe both update the dots through showDot, and taps go to the AdClickListener by
 * position.
 */
package com.prireno.common.view.component.advertisment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prireno.http.HttpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动轮播的广告图，下方一排圆点标出当前图片
 */
public class MyAdGallery extends Gallery implements AdapterView.OnItemClickListener,
		AdapterView.OnItemSelectedListener {

	private final List<String> urls = new ArrayList<String>();
	/**
	 * Placeholder resource ids used while images load, picked by position modulo their count; an
	 * empty array means the loader gets no placeholder.
	 */
	private int[] placeholders = new int[0];
	private LinearLayout dotLayout;
	private int dotOnRes;
	private int dotOffRes;
	/**
	 * Delay in milliseconds between advances; start replaces it, and the runnable reads it again
	 * on each repost.
	 */
	private int interval = 5000;
	/**
	 * Guards resume so the runnable is posted at most once while the gallery is playing.
	 */
	private boolean playing;
	private AdClickListener adClickListener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable nextImage = new Runnable() {
		@Override
		public void run() {
			if (urls.size() > 1) {
				// Wraps to the first image after the last one: with 3 URLs, position 2 gives (2 +
				// 1) % 3 = 0.
				int next = (getSelectedItemPosition() + 1) % urls.size();
				setSelection(next, true);
				showDot(next);
			}
			// The runnable reposts itself even with a single image, so the cycle continues until
			// pause removes it.
			handler.postDelayed(this, interval);
		}
	};

	public MyAdGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnAdClickListener(AdClickListener listener) {
		adClickListener = listener;
	}

	/**
	 * 显示 imageUrls 的图片并每 intervalMs 毫秒切换一张；placeholderResIds 为加载中的占位图，
	 * dotContainer 中按 dotOnRes / dotOffRes 标出当前图片
	 */
	public void start(Context context, List imageUrls, int[] placeholderResIds, int intervalMs,
			LinearLayout dotContainer, int dotOnRes, int dotOffRes) {
		urls.clear();
		// The list is raw, so each element goes through String.valueOf; a null element becomes the
		// text "null".
		for (Object url : imageUrls)
			urls.add(String.valueOf(url));
		// A null argument becomes an empty array, so the length check in getView stays valid.
		placeholders = placeholderResIds == null ? new int[0] : placeholderResIds;
		interval = intervalMs;
		dotLayout = dotContainer;
		this.dotOnRes = dotOnRes;
		this.dotOffRes = dotOffRes;
		if (dotLayout != null) {
			// Old dots are removed first, so calling start again still leaves one dot per URL.
			dotLayout.removeAllViews();
			for (int i = 0; i < urls.size(); i++) {
				ImageView dot = new ImageView(context);
				dot.setPadding(4, 0, 4, 0);
				dotLayout.addView(dot);
			}
		}
		setAdapter(new AdAdapter());
		setOnItemClickListener(this);
		setOnItemSelectedListener(this);
		// Marks the first dot before any selection callback has arrived.
		showDot(0);
		// If the timer is already playing, resume returns at once, and the pending runnable picks
		// up the new interval on its next repost.
		resume();
	}

	/** 停止轮播 */
	public void pause() {
		playing = false;
		handler.removeCallbacks(nextImage);
	}

	/** 继续轮播 */
	public void resume() {
		// An empty URL list never starts the timer.
		if (playing || urls.isEmpty())
			return;
		playing = true;
		handler.postDelayed(nextImage, interval);
	}

	void showDot(int position) {
		if (dotLayout == null)
			return;
		// Each child is a dot ImageView added by start; a position outside the range turns every
		// dot off.
		for (int i = 0; i < dotLayout.getChildCount(); i++)
			((ImageView) dotLayout.getChildAt(i)).setImageResource(i == position ? dotOnRes : dotOffRes);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Without this, the self-reposting runnable would keep firing after the view has left the
		// window.
		pause();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (adClickListener != null)
			adClickListener.onAdClick(position);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		showDot(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	private class AdAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return urls.size();
		}

		@Override
		public Object getItem(int position) {
			return urls.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses the recycled view when the Gallery offers an ImageView, and otherwise creates
			// a new one.
			ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
			image.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			DisplayImageOptions.Builder options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565);
			if (placeholders.length > 0) {
				// With 2 placeholders, position 3 uses placeholders[1].
				int placeholder = placeholders[position % placeholders.length];
				options.showImageOnLoading(placeholder).showImageForEmptyUri(placeholder).showImageOnFail(placeholder);
			}
			// The stored URL goes through HttpHelper.toImageUrl before loading, and the image is
			// cached both in memory and on disk.
			ImageLoader.getInstance().displayImage(HttpHelper.toImageUrl(urls.get(position)), image, options.build());
			return image;
		}
	}
}
