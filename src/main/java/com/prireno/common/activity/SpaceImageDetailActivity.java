/*
 * Full-screen viewer for the one image URL passed in the images extra. On API level 11 and above
 * it uses a SmoothImageView, given the original location and size from the extras, that animates
 * in. Both a tap and Back run the exit animation and finish the activity when it completes. On
 * older levels it shows a plain layout with a back area that closes the page.
 */
package com.prireno.common.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prireno.R;
import com.prireno.common.utils.ImageUtils;
import com.prireno.common.view.component.zoomimage.SmoothImageView;
import com.prireno.http.HttpHelper;

public class SpaceImageDetailActivity extends Activity {
	SmoothImageView zoomImageView = null;
	ImageView imageView;
	private int width;
	private int height;
	private int locationX;
	private int locationY;
	private String imageUrls;

	@Override
	public void onBackPressed() {
		// Below API level 11, zoomImageView is never created, so Back finishes the activity
		// directly.
		if (Build.VERSION.SDK_INT >= 11) {
			zoomImageView.setOnTransformListener(new ZoomFinishListener(this));
			zoomImageView.transformOut();
		} else
			finish();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageUrls = getIntent().getStringExtra("images");
		// Any missing location or size extra defaults to 0.
		locationX = getIntent().getIntExtra("locationX", 0);
		locationY = getIntent().getIntExtra("locationY", 0);
		width = getIntent().getIntExtra("width", 0);
		height = getIntent().getIntExtra("height", 0);
		if (Build.VERSION.SDK_INT >= 11) {
			zoomImageView = new SmoothImageView(this);
			zoomImageView.setOriginalInfo(width, height, locationX, locationY);
			zoomImageView.transformIn();
			zoomImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			zoomImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			zoomImageView.setOnClickListener(new ZoomClickListener(this));
			setContentView(zoomImageView);
			HttpHelper.displayImageWithPlaceholder(HttpHelper.toImageUrl(imageUrls), zoomImageView);
		} else {
			setContentView(R.layout.activity_space_image_detail);
			imageView = (ImageView) findViewById(R.id.space_image_deital_pb);
			findViewById(R.id.space_backview).setOnClickListener(new FinishClickListener(this));
			HttpHelper.displayImageWithPlaceholder(HttpHelper.toImageUrl(imageUrls), imageView);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ImageUtils.releaseImage(imageView);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// When the activity is finishing, the window exit transition is replaced with none.
		if (isFinishing()) {
			overridePendingTransition(0, 0);
		}
	}
}
