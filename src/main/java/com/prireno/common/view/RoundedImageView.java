/*
 * Image view that passes every image and background it receives through
 * RoundedDrawable.fromDrawable or fromBitmap. It then pushes the view's scale type, border width,
 * corner radius, border colour and oval flag onto the result with RoundedDrawable's setters,
 * recursing into LayerDrawable layers. The three-argument constructor reads these values from the
 * RoundedImageView styleable; otherwise they default to no border, no radius and black. The
 * logical scale type is kept here while the superclass holds FIT_XY or MATRIX, and setScaleType
 * reapplies attributes to both held drawables.
 */
package com.prireno.common.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.prireno.R;
import com.prireno.common.view.component.RoundedDrawable;

public class RoundedImageView extends ImageView {

    /**
     * Order matches the integer read from styleable index 0, so a value of 6 selects CENTER_CROP.
     */
    private static final ScaleType[] scaleTypes = {
            ScaleType.MATRIX, ScaleType.FIT_XY,
            ScaleType.FIT_START, ScaleType.FIT_CENTER,
            ScaleType.FIT_END, ScaleType.CENTER,
            ScaleType.CENTER_CROP, ScaleType.CENTER_INSIDE
    };

    private int borderWidth;
    private int cornerRadius;
    private ColorStateList borderColor;
    private boolean oval;
    private boolean mutateBackground;

    /**
     * Last resource id loaded; 0 means the image came from another setter or loading failed.
     */
    private int imageResId;

    /**
     * Wrapped drawables actually handed to the superclass, kept so attribute changes can be
     * reapplied to them.
     */
    private Drawable imageDrawable;
    private Drawable backgroundDrawable;

    private ScaleType scaleType;

    public RoundedImageView(Context context) {
        super(context);
        this.borderWidth = 0;
        this.cornerRadius = 0;
        this.borderColor = ColorStateList.valueOf(Color.BLACK);
        this.oval = false;
        this.mutateBackground = false;
        // Fills the scaleType field, which starts null, so later drawable updates have a scale
        // type to apply.
        setScaleType(ScaleType.FIT_CENTER);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.borderWidth = 0;
        this.cornerRadius = 0;
        this.borderColor = ColorStateList.valueOf(Color.BLACK);
        this.oval = false;
        this.mutateBackground = false;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView, defStyle, 0);
        // Yields -1 when the attribute is absent, which falls back to FIT_CENTER.
        int index = a.getInt(0, -1);
        if (index >= 0) {
            setScaleType(RoundedImageView.scaleTypes[index]);
        } else {
            setScaleType(ScaleType.FIT_CENTER);
        }

        // Missing dimensions come back as -1 and are clamped to 0 below.
        borderWidth = a.getDimensionPixelSize(1, -1);
        cornerRadius = a.getDimensionPixelSize(4, -1);
        if (borderWidth < 0) {
            borderWidth = 0;
        }

        if (cornerRadius < 0) {
            cornerRadius = 0;
        }

        borderColor = a.getColorStateList(5);
        if (borderColor == null) {
            borderColor = ColorStateList.valueOf(Color.BLACK);
        }
        mutateBackground = a.getBoolean(6, false);
        oval = a.getBoolean(7, false);
        // Reapplies the values just read, since setScaleType above ran before border, radius,
        // colour and oval were set.
        updateImageDrawable();
        updateBackgroundDrawable();
        a.recycle();
    }

    private void updateDrawableAttrs(Drawable drawable, boolean background) {
        if (drawable == null) {
            return;
        }

        if (drawable instanceof RoundedDrawable) {
            ((RoundedDrawable) drawable)
                    .setScaleType(scaleType)
                    .setBorderWidth((float) (background && !mutateBackground ? 0 : borderWidth))
                    .setCornerRadius(background && !mutateBackground ? 0 : cornerRadius)
                    .setBorderColor(borderColor)
                    .setOval(oval);
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable ld = (LayerDrawable) drawable;
            // Each layer is processed with the same background flag; drawables of any other type
            // are left unchanged.
            for (int i = 0, layers = ld.getNumberOfLayers(); i < layers; i++) {
                updateDrawableAttrs(ld.getDrawable(i), background);
            }
        }
    }

    @SuppressWarnings("deprecation")
    private Drawable getDrawableFromResource() {
        Drawable d = null;

        Resources r = getResources();
        if (r != null) {
            if (imageResId != 0) {
                try {
                    d = r.getDrawable(imageResId);
                } catch (Exception e) {
                    Log.w("RoundedImageView", "Unable to find resource: " + imageResId, e);
                    // Reset so that a later setImageResource with the same id is not skipped by
                    // the equality check and tries again.
                    imageResId = 0;
                }
            }
            // Also runs when loading was skipped or failed, in which case d is still null.
            d = RoundedDrawable.fromDrawable(d);
        }

        return d;
    }

    private void updateImageDrawable() {
        updateDrawableAttrs(imageDrawable, false);
    }

    private void updateBackgroundDrawable() {
        updateDrawableAttrs(backgroundDrawable, true);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Redraws so a border colour that depends on state follows the new drawable state.
        invalidate();
    }

    @Override
    public ScaleType getScaleType() {
        // Returns the logical type, not the FIT_XY or MATRIX held by the superclass.
        return scaleType;
    }

    @Override
    public void setBackground(Drawable background) {
        // Routed through setBackgroundDrawable so both entry points wrap and configure the
        // background.
        setBackgroundDrawable(background);
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        backgroundDrawable = RoundedDrawable.fromDrawable(background);
        updateBackgroundDrawable();
        super.setBackgroundDrawable(backgroundDrawable);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Cleared so a following setImageResource with the previous id reloads instead of being
        // skipped.
        imageResId = 0;
        imageDrawable = RoundedDrawable.fromBitmap(bm);
        updateImageDrawable();
        super.setImageDrawable(imageDrawable);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        imageResId = 0;
        imageDrawable = RoundedDrawable.fromDrawable(drawable);
        updateImageDrawable();
        super.setImageDrawable(imageDrawable);
    }

    @Override
    public void setImageResource(int resId) {
        // Repeating the current id does nothing, so two calls with the same id load once.
        if (imageResId != resId) {
            imageResId = resId;
            imageDrawable = getDrawableFromResource();
            updateImageDrawable();
            super.setImageDrawable(imageDrawable);
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        // The superclass has already loaded the URI; its drawable is then wrapped and configured
        // through setImageDrawable.
        setImageDrawable(getDrawable());
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType == null) {
            throw new NullPointerException();
        }

        if (this.scaleType != scaleType) {
            this.scaleType = scaleType;

            // Scaling is done by the rounded drawable itself, so the view stretches it unless MATRIX is used
            switch (scaleType) {
                case CENTER:
                case CENTER_CROP:
                case CENTER_INSIDE:
                case FIT_CENTER:
                case FIT_END:
                case FIT_START:
                case FIT_XY:
                    super.setScaleType(ScaleType.FIT_XY);
                    break;
                default:
                    super.setScaleType(scaleType);
                    break;
            }

            // Reapplies the new scale type to both wrapped drawables before redrawing.
            updateImageDrawable();
            updateBackgroundDrawable();
            invalidate();
        }
    }

}
