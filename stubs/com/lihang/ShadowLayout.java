// Stand-in for the ShadowLayout library (com.lihang), not served here.
package com.lihang;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose content sits on a rounded white card with a soft shadow around it.
 */
public class ShadowLayout extends FrameLayout {

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF card = new RectF();
    private float cornerRadius;
    private float shadowLimit;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // This stub passes attrs only to FrameLayout and fixes the corner radius, shadow size and
        // colour in code. The library reads these from the layout's XML attributes, so values set
        // in XML have no effect here.
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        cornerRadius = 5 * density;
        shadowLimit = 5 * density;
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        shadowPaint.setColor(Color.WHITE);
        setShadowColor(0x2a000000);
        int pad = (int) shadowLimit;
        setPadding(pad, pad, pad, pad);
    }

    public void setShadowColor(int color) {
        shadowPaint.setShadowLayer(shadowLimit, 0, 0, color);
        invalidate();
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        card.set(shadowLimit, shadowLimit, getWidth() - shadowLimit, getHeight() - shadowLimit);
        canvas.drawRoundRect(card, cornerRadius, cornerRadius, shadowPaint);
        super.onDraw(canvas);
    }
}
