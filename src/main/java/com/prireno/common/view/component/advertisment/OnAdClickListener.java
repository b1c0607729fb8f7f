package com.prireno.common.view.component.advertisment;

/**
 * 与 AdClickListener 相同的广告图点击回调
 */
public interface OnAdClickListener extends AdClickListener {
}
