package hgwr.android.app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import hgw.android.app.R;

/**
 * A horizontal RadioGroup drawn as one segmented control: its radio buttons sit side by side with
 * an outline in the brand colour, the outer ends rounded, and the checked segment filled.
 */
public class SegmentedGroup extends RadioGroup {

    private final int tintColor;
    private final int checkedTextColor = Color.WHITE;
    private final float cornerRadius;
    private final int strokeWidth;

    public SegmentedGroup(Context context) {
        this(context, null);
    }

    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        tintColor = ContextCompat.getColor(context, R.color.brandPrimary);
        float density = getResources().getDisplayMetrics().density;
        cornerRadius = 5 * density;
        strokeWidth = Math.max(1, Math.round(density));
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        updateBackground();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        updateBackground();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        updateBackground();
    }

    private void updateBackground() {
        int count = getChildCount();
        ColorStateList textColors = new ColorStateList(
                new int[][]{{android.R.attr.state_checked}, {}},
                new int[]{checkedTextColor, tintColor});
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (!(child instanceof RadioButton)) {
                continue;
            }
            RadioButton button = (RadioButton) child;
            float[] radii = radiiFor(i, count);
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_checked}, segment(radii, true));
            background.addState(new int[]{}, segment(radii, false));
            button.setBackground(background);
            button.setButtonDrawable((Drawable) null);
            button.setTextColor(textColors);
            // Neighbouring outlines overlap by one stroke, so inner borders are not doubled.
            LayoutParams params = (LayoutParams) button.getLayoutParams();
            if (params != null && i > 0) {
                params.leftMargin = -strokeWidth;
                button.setLayoutParams(params);
            } else if (params != null && params.leftMargin == -strokeWidth) {
                params.leftMargin = 0;
                button.setLayoutParams(params);
            }
        }
    }

    /**
     * Only the outer ends are rounded: the left corners of the first segment and the right
     * corners of the last; a single segment is rounded on both sides.
     */
    private float[] radiiFor(int index, int count) {
        float left = index == 0 ? cornerRadius : 0;
        float right = index == count - 1 ? cornerRadius : 0;
        return new float[]{left, left, right, right, right, right, left, left};
    }

    private GradientDrawable segment(float[] radii, boolean checked) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radii);
        drawable.setStroke(strokeWidth, tintColor);
        drawable.setColor(checked ? tintColor : Color.TRANSPARENT);
        return drawable;
    }
}
