// Stand-in for CrystalRangeSeekbar (not served here): only the members this project calls.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;

import java.util.Arrays;

/**
 * A horizontal bar with two thumbs that select a range between a minimum and a maximum value
 * (0 and 100 unless the layout sets min_value / max_value). The part of the bar between the
 * thumbs is highlighted. Values snap to the step size when one is set. Setters take effect on
 * {@link #apply()}; the final-value listener is told the range when a thumb is released.
 */
public class CrystalRangeSeekbar extends View {

    private static final float NO_STEP = -1f;
    private static final int THUMB_NONE = 0;
    private static final int THUMB_MIN = 1;
    private static final int THUMB_MAX = 2;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();

    private float absoluteMinValue = 0f;
    private float absoluteMaxValue = 100f;
    private float minStartValue;
    private float maxStartValue;
    private float steps = NO_STEP;
    private int barColor = Color.LTGRAY;
    private int barHighlightColor = Color.DKGRAY;
    private int thumbColor = Color.DKGRAY;

    /**
     * Thumb positions as fractions of the bar, 0 to 1.
     */
    private float normalizedMinValue = 0f;
    private float normalizedMaxValue = 1f;
    private int pressedThumb = THUMB_NONE;
    private final float thumbRadius;
    private final float barHeight;

    private OnRangeSeekbarFinalValueListener onRangeSeekbarFinalValueListener;

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        barHeight = 4 * density;
        readAttributes(context, attrs);
        minStartValue = absoluteMinValue;
        maxStartValue = absoluteMaxValue;
        apply();
    }

    /**
     * Reads min_value, max_value, steps, bar_color, bar_highlight_color and thumb_color, when the
     * app declares these attributes.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        String[] names = {"min_value", "max_value", "steps", "bar_color", "bar_highlight_color", "thumb_color"};
        long[] idsWithIndex = new long[names.length];
        int found = 0;
        for (int i = 0; i < names.length; i++) {
            int id = context.getResources().getIdentifier(names[i], "attr", context.getPackageName());
            if (id != 0) {
                idsWithIndex[found++] = ((long) id << 8) | i;
            }
        }
        if (found == 0) {
            return;
        }
        // obtainStyledAttributes wants the attribute ids in ascending order.
        long[] sorted = Arrays.copyOf(idsWithIndex, found);
        Arrays.sort(sorted);
        int[] ids = new int[found];
        for (int i = 0; i < found; i++) {
            ids[i] = (int) (sorted[i] >> 8);
        }
        TypedArray a = context.obtainStyledAttributes(attrs, ids);
        try {
            for (int i = 0; i < found; i++) {
                if (!a.hasValue(i)) {
                    continue;
                }
                switch ((int) (sorted[i] & 0xff)) {
                    case 0:
                        absoluteMinValue = a.getFloat(i, absoluteMinValue);
                        break;
                    case 1:
                        absoluteMaxValue = a.getFloat(i, absoluteMaxValue);
                        break;
                    case 2:
                        steps = a.getFloat(i, steps);
                        break;
                    case 3:
                        barColor = a.getColor(i, barColor);
                        break;
                    case 4:
                        barHighlightColor = a.getColor(i, barHighlightColor);
                        break;
                    case 5:
                        thumbColor = a.getColor(i, thumbColor);
                        break;
                }
            }
        } finally {
            a.recycle();
        }
    }

    public CrystalRangeSeekbar setMinValue(float minValue) {
        this.absoluteMinValue = minValue;
        return this;
    }

    public CrystalRangeSeekbar setMaxValue(float maxValue) {
        this.absoluteMaxValue = maxValue;
        return this;
    }

    public CrystalRangeSeekbar setMinStartValue(float minStartValue) {
        this.minStartValue = minStartValue;
        return this;
    }

    public CrystalRangeSeekbar setMaxStartValue(float maxStartValue) {
        this.maxStartValue = maxStartValue;
        return this;
    }

    public CrystalRangeSeekbar setSteps(float steps) {
        this.steps = steps;
        return this;
    }

    public CrystalRangeSeekbar setBarColor(int barColor) {
        this.barColor = barColor;
        return this;
    }

    public CrystalRangeSeekbar setBarHighlightColor(int barHighlightColor) {
        this.barHighlightColor = barHighlightColor;
        return this;
    }

    public void setOnRangeSeekbarFinalValueListener(OnRangeSeekbarFinalValueListener listener) {
        this.onRangeSeekbarFinalValueListener = listener;
    }

    /**
     * Places the thumbs at the start values (kept within the range and in order) and redraws.
     */
    public void apply() {
        float range = absoluteMaxValue - absoluteMinValue;
        if (range <= 0) {
            normalizedMinValue = 0f;
            normalizedMaxValue = 1f;
        } else {
            float min = Math.max(absoluteMinValue, Math.min(absoluteMaxValue, minStartValue));
            float max = Math.max(absoluteMinValue, Math.min(absoluteMaxValue, maxStartValue));
            normalizedMinValue = (snap(min) - absoluteMinValue) / range;
            normalizedMaxValue = (snap(max) - absoluteMinValue) / range;
            if (normalizedMinValue > normalizedMaxValue) {
                float swap = normalizedMinValue;
                normalizedMinValue = normalizedMaxValue;
                normalizedMaxValue = swap;
            }
        }
        invalidate();
    }

    public Number getSelectedMinValue() {
        return snap(valueOf(normalizedMinValue));
    }

    public Number getSelectedMaxValue() {
        return snap(valueOf(normalizedMaxValue));
    }

    private float valueOf(float normalized) {
        return absoluteMinValue + normalized * (absoluteMaxValue - absoluteMinValue);
    }

    /**
     * Rounds a value to the nearest step counted from the minimum, e.g. 37 with steps of 10 from
     * 0 gives 40.
     */
    private float snap(float value) {
        if (steps <= 0) {
            return value;
        }
        float snapped = absoluteMinValue + Math.round((value - absoluteMinValue) / steps) * steps;
        return Math.max(absoluteMinValue, Math.min(absoluteMaxValue, snapped));
    }

    private float barLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float barWidth() {
        return Math.max(0f, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
    }

    private float screenX(float normalized) {
        return barLeft() + normalized * barWidth();
    }

    private float normalizedAt(float x) {
        float width = barWidth();
        if (width <= 0) {
            return 0f;
        }
        return Math.max(0f, Math.min(1f, (x - barLeft()) / width));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (200 * getResources().getDisplayMetrics().density)
                : MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float left = barLeft();
        float right = left + barWidth();

        barRect.set(left, cy - barHeight / 2, right, cy + barHeight / 2);
        barPaint.setColor(barColor);
        canvas.drawRoundRect(barRect, barHeight / 2, barHeight / 2, barPaint);

        float minX = screenX(normalizedMinValue);
        float maxX = screenX(normalizedMaxValue);
        barRect.set(minX, cy - barHeight / 2, maxX, cy + barHeight / 2);
        barPaint.setColor(barHighlightColor);
        canvas.drawRect(barRect, barPaint);

        thumbPaint.setColor(isEnabled() ? thumbColor : barHighlightColor);
        canvas.drawCircle(minX, cy, thumbRadius, thumbPaint);
        canvas.drawCircle(maxX, cy, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken; on a tie the one on the side of the touch.
                float toMin = Math.abs(x - screenX(normalizedMinValue));
                float toMax = Math.abs(x - screenX(normalizedMaxValue));
                if (toMin < toMax || (toMin == toMax && x < screenX(normalizedMinValue))) {
                    pressedThumb = THUMB_MIN;
                } else {
                    pressedThumb = THUMB_MAX;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                setPressed(true);
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != THUMB_NONE) {
                    moveThumb(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (pressedThumb != THUMB_NONE) {
                    moveThumb(x);
                    pressedThumb = THUMB_NONE;
                    setPressed(false);
                    if (onRangeSeekbarFinalValueListener != null) {
                        onRangeSeekbarFinalValueListener.finalValue(getSelectedMinValue(), getSelectedMaxValue());
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                pressedThumb = THUMB_NONE;
                setPressed(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * A thumb cannot pass the other one.
     */
    private void moveThumb(float x) {
        float normalized = normalizedAt(x);
        if (pressedThumb == THUMB_MIN) {
            normalizedMinValue = Math.min(normalized, normalizedMaxValue);
        } else if (pressedThumb == THUMB_MAX) {
            normalizedMaxValue = Math.max(normalized, normalizedMinValue);
        }
        invalidate();
    }
}
