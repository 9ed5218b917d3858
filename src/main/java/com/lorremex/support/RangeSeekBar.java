package com.lorremex.support;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs that select a range between a minimum and a maximum. A touch takes the
 * nearer thumb and drags it; a thumb never passes the other one. Every move tells the listener
 * the selected values.
 */
public class RangeSeekBar extends View {

    public interface OnRangeSeekBarChangeListener {
        void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue);
    }

    private static final int NONE = 0, MIN = 1, MAX = 2;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private long absoluteMin, absoluteMax, selectedMin, selectedMax;
    private int pressedThumb = NONE;
    private OnRangeSeekBarChangeListener listener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 12 * getResources().getDisplayMetrics().density;
    }

    /**
     * Sets the bounds and selects the whole range.
     */
    public void setRangeValues(long min, long max) {
        absoluteMin = selectedMin = min;
        absoluteMax = selectedMax = max;
        invalidate();
    }

    public long getSelectedMinValue() {
        return selectedMin;
    }

    public long getSelectedMaxValue() {
        return selectedMax;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    private float toX(long value) {
        long range = absoluteMax - absoluteMin;
        return radius + (range == 0 ? 0 : (getWidth() - 2 * radius) * (value - absoluteMin) / range);
    }

    private long toValue(float x) {
        float fraction = Math.max(0, Math.min(1, (x - radius) / (getWidth() - 2 * radius)));
        return absoluteMin + Math.round(fraction * (absoluteMax - absoluteMin));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(radius / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(radius, y, getWidth() - radius, y, paint);
        paint.setColor(0xFF3F51B5);
        canvas.drawLine(toX(selectedMin), y, toX(selectedMax), y, paint);
        canvas.drawCircle(toX(selectedMin), y, radius, paint);
        canvas.drawCircle(toX(selectedMax), y, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // When both thumbs stand on one spot, the side of the touch decides.
                float toMin = Math.abs(x - toX(selectedMin)), toMax = Math.abs(x - toX(selectedMax));
                pressedThumb = toMin < toMax || (toMin == toMax && x < toX(selectedMin)) ? MIN : MAX;
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the pressed thumb moves to the touch at once
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb == MIN) {
                    selectedMin = Math.min(toValue(x), selectedMax);
                } else if (pressedThumb == MAX) {
                    selectedMax = Math.max(toValue(x), selectedMin);
                }
                invalidate();
                if (listener != null) {
                    listener.onRangeSeekBarValuesChanged(this, selectedMin, selectedMax);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressedThumb = NONE;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
