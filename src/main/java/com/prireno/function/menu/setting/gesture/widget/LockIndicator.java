/*
 * Draws a 3×3 preview of a gesture password, filling the circle of each digit 1-9 that appears in
 * the path string and outlining the rest; the order of the digits has no effect.
 */
package com.prireno.function.menu.setting.gesture.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 手势密码预览：九个小圆点，已绘制的点填充
 */
public class LockIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Never null, because setPath maps null to empty, which shows every circle as an outline.
     */
    private String path = "";

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置预览的密码，"" 清除预览
     */
    public void setPath(String path) {
        this.path = path == null ? "" : path;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Circles sit at cell centres with a radius of a quarter cell; e.g. a 90 px view gives
        // cell 30 and radius 7.5.
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        for (int i = 0; i < 9; i++) {
            // Tests the digit '1' + i, so i=4 checks '5', the centre circle.
            boolean selected = path.indexOf((char) ('1' + i)) >= 0;
            paint.setStyle(selected ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(selected ? Color.parseColor("#3a8ee6") : Color.GRAY);
            canvas.drawCircle(cell * (i % 3) + cell / 2, cell * (i / 3) + cell / 2, cell / 4, paint);
        }
    }
}
