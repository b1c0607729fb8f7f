/*
 * Draws 27 index labels (A to Z, then #) in equal vertical cells and maps each touch to a cell by
 * its y position. While a finger is down, the bar gets a translucent background and the touched
 * label is highlighted. The listener receives the label each time the finger enters a new cell,
 * and lifting or cancelling clears the choice.
 */
package com.prireno.common.view.component.fastquery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical A-Z (then "#") index. Touching or sliding over a letter hands that letter to the
 * listener, once per letter reached.
 */
public class SideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private QueryListener listener;
    /**
     * -1 means no label is chosen or highlighted.
     */
    private int chosen = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSectionChangeListener(QueryListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = (float) getHeight() / LETTERS.length;
        // The text is 80% of the cell height or of the view width, whichever is smaller, so
        // letters fit in both directions.
        paint.setTextSize(Math.min(cell * 0.8f, getWidth() * 0.8f));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? Color.rgb(0x33, 0x99, 0xFF) : Color.DKGRAY);
            // The baseline sits 80% of the way down each cell: a 540px view gives 20px cells, so
            // "B" is drawn at y = 36.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell * 0.8f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // y = 100 on a 540px bar gives 100 / 540 * 27 = 5, which is "F"; touches above or below
        // the bar give indexes that the range check below ignores.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
            setBackgroundColor(Color.TRANSPARENT);
        } else {
            setBackgroundColor(Color.argb(0x33, 0, 0, 0));
            // Only a change of cell notifies the listener, so sliding within one letter reports it
            // once.
            if (index != chosen && index >= 0 && index < LETTERS.length) {
                chosen = index;
                if (listener != null) {
                    listener.onQueryResult(LETTERS[index]);
                }
            }
        }
        invalidate();
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
