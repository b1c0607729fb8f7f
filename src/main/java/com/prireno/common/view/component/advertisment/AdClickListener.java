/*
 * Callback that MyAdGallery calls with the adapter position of a tapped image.
 */
package com.prireno.common.view.component.advertisment;

/**
 * 广告图点击回调，index 为被点击图片的位置
 */
public interface AdClickListener {
	void onAdClick(int index);
}
