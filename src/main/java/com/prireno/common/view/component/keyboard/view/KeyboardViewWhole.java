/*
 * A KeyboardView that paints its own images over three keys after the normal drawing. The keys are
 * chosen by their position in the key list: index 30 gets the keyboard_shift images, 31 the
 * keyboard_delete images, and 39 the keyboard_done images with the white label 完成. Each key's
 * pressed flag selects the pressed or normal image, which is stretched to the key's bounds. The
 * keyboard in use therefore needs at least 40 keys in that order, and the context must be an
 * Activity so the label offset can be computed.
 */
package com.prireno.common.view.component.keyboard.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import com.prireno.R;
import com.prireno.common.utils.DisplayUtils;

import java.util.List;

/**
 * 全局进行了对完成键改变背景的重写的键盘视图类
 */
public class KeyboardViewWhole extends KeyboardView {

    public Context context;

    /**
     * Holds only the image drawn last; it is reassigned for each of the three keys on every draw.
     */
    private BitmapDrawable drawable;


    public KeyboardViewWhole(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    @Override
    public void onDraw(Canvas canvas) {
        // The images are drawn after super.onDraw, so they cover whatever the base class painted
        // for those keys.
        super.onDraw(canvas);
        List<Keyboard.Key> keys = getKeyboard().getKeys();
        Keyboard.Key key = keys.get(30);
        if (key.pressed) {
            drawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.keyboard_shift_pressed);
            drawable.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
            drawable.draw(canvas);
        } else {
            drawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.keyboard_shift_normal);
            drawable.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
            drawable.draw(canvas);
        }
        key = keys.get(31);
        if (key.pressed) {
            drawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.keyboard_delete_pressed);
            drawable.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
            drawable.draw(canvas);
        } else {
            drawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.keyboard_delete_normal);
            drawable.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
            drawable.draw(canvas);
        }
        //完成键
        key = keys.get(39);
        Paint paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        // Text size is half the key height; for example, a 120 px key gets 60 px text.
        paint.setTextSize(key.height / 2);
        paint.setColor(Color.WHITE);
        // Both branches draw the label at the key's centre, since the paint is centre-aligned. Its
        // baseline sits three quarters down the key, raised by four times the height ratio from
        // DisplayUtils.
        if (key.pressed) {
            drawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.keyboard_done_pressed);
            drawable.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
            drawable.draw(canvas);
            canvas.drawText("完成", key.x + key.width / 2, (float) (key.y + key.height * 0.75 - DisplayUtils.getInstance().getHeightRatio((Activity) context) * 4), paint);
        } else {
            drawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.keyboard_done_normal);
            drawable.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
            drawable.draw(canvas);
            canvas.drawText("完成", key.x + key.width / 2, (float) (key.y + key.height * 0.75 - DisplayUtils.getInstance().getHeightRatio((Activity) context) * 4), paint);
        }
    }
}
