/*
 * Detaches images from views so the views stop holding them. releaseImage clears one ImageView.
 * recycleViews clears the background of each View in a list, and also the image of each ImageView.
 */
package com.prireno.common.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * 图片释放工具：页面销毁或重新设图之前，让 ImageView 放开它的图片
 */
public class ImageUtils {

    /** 清空 ImageView 的图片，null 时不做任何事 */
    public static void releaseImage(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            // Dropping the callback first stops the drawable from invalidating the view it was
            // attached to.
            drawable.setCallback(null);
        }
        imageView.setImageDrawable(null);
    }

    /** 释放列表中每个视图的背景图，ImageView 还释放其图片 */
    public static void recycleViews(List views) {
        if (views == null) {
            return;
        }
        for (Object view : views) {
            // Items that are not Views, nulls included, are skipped without error.
            if (view instanceof View) {
                ((View) view).setBackgroundDrawable(null);
            }
            if (view instanceof ImageView) {
                releaseImage((ImageView) view);
            }
        }
    }
}
