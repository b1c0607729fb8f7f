/*
 * Draws a bitmap through a BitmapShader, so the shape filled, a rounded rectangle or an oval, also
 * clips the image. updateShaderMatrix runs when the bounds, scale type or border width change. It
 * maps the bitmap into the bounds, stores the covered area in drawRect and the border path in
 * borderRect, and sets the shader matrix. draw then only fills those rectangles. The border colour
 * comes from a ColorStateList and is picked again in onStateChange.
 */
package com.prireno.common.view.component;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.ImageView.ScaleType;

/**
 * Draws a bitmap scaled by its scale type into its bounds, clipped to a rounded rectangle or an
 * oval, with an optional border whose colour follows the view state.
 */
public class RoundedDrawable extends Drawable {

    private final Bitmap bitmap;
    /**
     * The bitmap's own size in pixels, fixed at construction and used as the source rectangle for
     * every mapping.
     */
    private final RectF bitmapRect;
    private final BitmapShader shader;
    private final Matrix matrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The part of the bounds that the mapped bitmap covers, in bounds coordinates; it is empty
     * when the bitmap misses the bounds.
     */
    private final RectF drawRect = new RectF();
    private final RectF borderRect = new RectF();

    private ScaleType scaleType = ScaleType.FIT_CENTER;
    private float cornerRadius;
    private float borderWidth;
    private ColorStateList borderColor = ColorStateList.valueOf(Color.BLACK);
    private boolean oval;

    /**
     * bitmap must not be null, since its size is read at once; fromBitmap is the entry that
     * accepts null.
     */
    public RoundedDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        bitmapRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // CLAMP in both directions means the shader never tiles the bitmap.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapPaint.setShader(shader);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor.getDefaultColor());
    }

    public static Drawable fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new RoundedDrawable(bitmap);
    }

    /**
     * Bitmaps and drawables with a size become RoundedDrawables, each layer of a LayerDrawable in
     * turn; drawables without a size (plain colours) are returned as they are.
     */
    public static Drawable fromDrawable(Drawable drawable) {
        // An existing RoundedDrawable is returned as is, so converting twice does not wrap it
        // again.
        if (drawable == null || drawable instanceof RoundedDrawable) {
            return drawable;
        }
        if (drawable instanceof LayerDrawable) {
            LayerDrawable ld = (LayerDrawable) drawable;
            Drawable[] layers = new Drawable[ld.getNumberOfLayers()];
            for (int i = 0; i < layers.length; i++) {
                // Each layer is converted recursively and keeps its order, so nested layer lists
                // are handled too.
                layers[i] = fromDrawable(ld.getDrawable(i));
            }
            return new LayerDrawable(layers);
        }
        if (drawable instanceof BitmapDrawable) {
            return fromBitmap(((BitmapDrawable) drawable).getBitmap());
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // A drawable without an intrinsic size, such as a ColorDrawable reporting -1, is returned
        // unchanged and unrounded.
        if (width <= 0 || height <= 0) {
            return drawable;
        }
        // The drawable is rasterised at its intrinsic size, so a 48x48 drawable becomes a 48x48
        // ARGB bitmap. Its bounds are changed to that size as a side effect.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return new RoundedDrawable(bitmap);
    }

    public RoundedDrawable setScaleType(ScaleType scaleType) {
        // Passing the current type again does nothing, and null keeps the current type.
        if (scaleType != null && this.scaleType != scaleType) {
            this.scaleType = scaleType;
            updateShaderMatrix();
        }
        return this;
    }

    public RoundedDrawable setCornerRadius(float radius) {
        cornerRadius = radius;
        // The radius doesn't move the bitmap, so a redraw is enough and the matrix is not
        // recomputed.
        invalidateSelf();
        return this;
    }

    public RoundedDrawable setBorderWidth(float width) {
        borderWidth = width;
        borderPaint.setStrokeWidth(width);
        // Border width changes borderRect's inset, so the mapping pass runs again to recompute it.
        updateShaderMatrix();
        return this;
    }

    public RoundedDrawable setBorderColor(ColorStateList colors) {
        // null resets the border to black, and the colour for the current state is applied at
        // once.
        borderColor = colors != null ? colors : ColorStateList.valueOf(Color.BLACK);
        borderPaint.setColor(borderColor.getColorForState(getState(), borderColor.getDefaultColor()));
        invalidateSelf();
        return this;
    }

    public RoundedDrawable setOval(boolean oval) {
        this.oval = oval;
        invalidateSelf();
        return this;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Every new bounds remaps the bitmap, so the drawable tracks view resizes.
        updateShaderMatrix();
    }

    // Places the bitmap in the bounds as the scale type says; drawRect is the part it covers.
    private void updateShaderMatrix() {
        RectF bounds = new RectF(getBounds());
        float width = bitmapRect.width();
        float height = bitmapRect.height();
        switch (scaleType) {
            case CENTER:
            case CENTER_CROP:
            case CENTER_INSIDE:
                // CENTER keeps scale 1. For a 200x100 bitmap in 100x100 bounds at the origin,
                // CENTER_CROP gives scale max(0.5, 1) = 1 and offset (-50, 0), and CENTER_INSIDE
                // gives scale 0.5 and offset (0, 25).
                float scale = 1f;
                if (scaleType == ScaleType.CENTER_CROP) {
                    scale = Math.max(bounds.width() / width, bounds.height() / height);
                } else if (scaleType == ScaleType.CENTER_INSIDE) {
                    // The outer min with 1 means CENTER_INSIDE only shrinks and never enlarges.
                    scale = Math.min(1f, Math.min(bounds.width() / width, bounds.height() / height));
                }
                matrix.setScale(scale, scale);
                matrix.postTranslate(bounds.left + (bounds.width() - width * scale) / 2,
                        bounds.top + (bounds.height() - height * scale) / 2);
                break;
            case FIT_START:
                matrix.setRectToRect(bitmapRect, bounds, Matrix.ScaleToFit.START);
                break;
            case FIT_END:
                matrix.setRectToRect(bitmapRect, bounds, Matrix.ScaleToFit.END);
                break;
            case FIT_CENTER:
                matrix.setRectToRect(bitmapRect, bounds, Matrix.ScaleToFit.CENTER);
                break;
            default:
                // FIT_XY and MATRIX both land here and stretch the bitmap to fill the bounds.
                matrix.setRectToRect(bitmapRect, bounds, Matrix.ScaleToFit.FILL);
                break;
        }
        matrix.mapRect(drawRect, bitmapRect);
        // intersect leaves drawRect unchanged when there is no overlap, so the rectangle is
        // emptied explicitly; with empty bounds nothing is drawn.
        if (!drawRect.intersect(bounds)) {
            drawRect.setEmpty();
        }
        borderRect.set(drawRect);
        // The inset is half the stroke width because the stroke is centred on its path. Width 4 on
        // a 0..100 rect puts the path at 2..98, so the ink stays within 0..100.
        borderRect.inset(borderWidth / 2, borderWidth / 2);
        shader.setLocalMatrix(matrix);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (oval) {
            // The shader paints the bitmap only where the shape fills, and the border is drawn on
            // top of it.
            canvas.drawOval(drawRect, bitmapPaint);
            if (borderWidth > 0) {
                canvas.drawOval(borderRect, borderPaint);
            }
        } else {
            canvas.drawRoundRect(drawRect, cornerRadius, cornerRadius, bitmapPaint);
            if (borderWidth > 0) {
                canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, borderPaint);
            }
        }
    }

    @Override
    public boolean isStateful() {
        // The drawable is stateful only when the border colours differ by state.
        return borderColor.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        int color = borderColor.getColorForState(state, borderColor.getDefaultColor());
        if (borderPaint.getColor() != color) {
            borderPaint.setColor(color);
            // Returning true only when the colour actually changed tells the caller that a redraw
            // is needed.
            return true;
        }
        return super.onStateChange(state);
    }

    @Override
    public int getIntrinsicWidth() {
        // The intrinsic size is the bitmap's pixel size, unaffected by border or scale type.
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and the colour filter apply to the bitmap only, not to the border.
        bitmapPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        bitmapPaint.setColorFilter(cf);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always TRANSLUCENT, since the area outside the rounded shape stays transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
