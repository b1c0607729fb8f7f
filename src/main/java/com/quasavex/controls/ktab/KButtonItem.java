/*
 * Tab item whose single image fills its bounds, and whose background and image follow the pressed
 * and enabled states through StateListDrawables built from the ids that KTabItem has already
 * normalised. It does not react to updateState. KTabItem's constructor calls initChildViews before
 * it reads the image ids, so the ImageView already exists when setImageIds runs from there. The
 * imageView field has no initializer, so the value assigned during the superclass constructor is
 * kept.
 */
package com.quasavex.controls.ktab;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

public class KButtonItem extends KTabItem {

    private ImageView imageView;

    public KButtonItem(Context context, AttributeSet set) {
        super(context, set);
    }

    @Override
    public void setBackgroundIds(int normalId, int pressedId, int disabledId) {
        super.setBackgroundIds(normalId, pressedId, disabledId);

        // Zero means no background. After KTabItem normalises the ids, a nonzero normal id implies
        // that the pressed and disabled ids are nonzero too, so the three getDrawable calls below
        // never receive 0.
        if (normalBackgroundId != 0) {
            Resources resources = getContext().getApplicationContext().getResources();
            StateListDrawable stateListDrawable = new StateListDrawable();
            // A StateListDrawable uses the first entry whose states match, so order sets priority.
            // The normal entry needs enabled and not pressed. A pressed view shows the pressed
            // drawable even when disabled, because that entry comes before the disabled one.
            stateListDrawable.addState(new int[]{-android.R.attr.state_pressed, android.R.attr.state_enabled}, resources.getDrawable(normalBackgroundId));
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, resources.getDrawable(pressedBackgroundId));
            stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, resources.getDrawable(disabledBackgroundId));

            // setBackground is used above API 16; API 16 and below use the older
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT > 16)
                setBackground(stateListDrawable);
            else
                setBackgroundDrawable(stateListDrawable);
        }

    }

    @Override
    protected void initChildViews(Context context) {
        // Created before any image id is known; setImageIds fills it later from the KTabItem
        // constructor.
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setImageIds(int normalId, int pressedId, int disabledId) {
        super.setImageIds(normalId, pressedId, disabledId);

        // As with backgrounds, a nonzero normal image id after normalisation means all three ids
        // are nonzero.
        if (normalImageId != 0 && imageView != null) {
            Resources resources = getContext().getApplicationContext().getResources();
            StateListDrawable stateListDrawable = new StateListDrawable();
            // Same entry order and priority as the background list, so a pressed disabled item
            // shows the pressed image.
            stateListDrawable.addState(new int[]{-android.R.attr.state_pressed, android.R.attr.state_enabled}, resources.getDrawable(normalImageId));
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, resources.getDrawable(pressedImageId));
            stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, resources.getDrawable(disabledImageId));

            imageView.setImageDrawable(stateListDrawable);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

    }

}
