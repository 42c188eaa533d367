/*
 * Stand-in for the custom gauge view library's GaugeView, which no registry serves. It draws a dial
 * over the layout's scale (startValue, endValue), a needle at the target value and, when range
 * values are shown, the scale's ends.
 */
package com.ntt.customgaugeview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class GaugeView extends View {

    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final float startValue;
    private final float endValue;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF dial = new RectF();
    private boolean showRangeValues;
    private float targetValue;

    public GaugeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        startValue = Float.parseFloat(attrs.getAttributeValue(null, "startValue"));
        endValue = Float.parseFloat(attrs.getAttributeValue(null, "endValue"));
        targetValue = startValue;
    }

    public void setShowRangeValues(boolean showRangeValues) {
        this.showRangeValues = showRangeValues;
        invalidate();
    }

    public void setTargetValue(float targetValue) {
        this.targetValue = targetValue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        dial.set(cx - radius, cy - radius, cx + radius, cy + radius);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(dial, START_ANGLE, SWEEP_ANGLE, false, paint);

        float fraction = Math.max(0f, Math.min(1f, (targetValue - startValue) / (endValue - startValue)));
        double angle = Math.toRadians(START_ANGLE + SWEEP_ANGLE * fraction);
        paint.setColor(Color.DKGRAY);
        paint.setStrokeWidth(stroke / 3f);
        canvas.drawLine(cx, cy, cx + (float) Math.cos(angle) * radius * 0.85f,
                cy + (float) Math.sin(angle) * radius * 0.85f, paint);

        if (showRangeValues) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(stroke * 1.5f);
            paint.setTextAlign(Paint.Align.CENTER);
            float labelY = cy + radius;
            canvas.drawText(String.valueOf((int) startValue), cx - radius * 0.7f, labelY, paint);
            canvas.drawText(String.valueOf((int) endValue), cx + radius * 0.7f, labelY, paint);
        }
    }
}
