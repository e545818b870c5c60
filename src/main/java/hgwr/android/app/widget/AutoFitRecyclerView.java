/*
 * RecyclerView that always lays items out in a grid. When a columnWidth attribute is given, it
 * recomputes the number of columns on each measure pass as the measured width divided by that
 * width. The constructors read the attribute and install a one-column GridLayoutManager, and
 * onMeasure later adjusts its span count.
 */
package hgwr.android.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Custom implementation of RecyclerView to set the span count based on the column width attr.
 */
public class AutoFitRecyclerView extends RecyclerView {

    /**
     * Column width in pixels from android:columnWidth; -1 means unset and keeps the grid at one
     * column.
     */
    private int columnWidth = -1;
    private GridLayoutManager layoutManager;

    public AutoFitRecyclerView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public AutoFitRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public AutoFitRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            int[] attrsArray = {
                    android.R.attr.columnWidth
            };
            TypedArray array = context.obtainStyledAttributes(attributeSet, attrsArray);
            columnWidth = array.getDimensionPixelSize(0, -1);
            array.recycle();
        }
        layoutManager = new GridLayoutManager(getContext(), 1);
        setLayoutManager(layoutManager);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (columnWidth > 0) {
            // Integer division rounds down and max keeps at least one column: a width of 1000 px
            // with a columnWidth of 300 gives 3, and a width of 200 gives 0, which is raised to 1.
            int spanCount = Math.max(1, getMeasuredWidth() / columnWidth);
            layoutManager.setSpanCount(spanCount);
        }
    }
}
