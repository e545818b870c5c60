package hgwr.android.app.widget;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.View;

/**
 * Snaps a horizontal grid so that a column starts at the list's left edge. The span count given
 * must match the grid's, since positions run down each column first: with 2 spans, positions 0
 * and 1 form the first column, 2 and 3 the second.
 */
public class GridSnapHelper extends SnapHelper {

    private final int spanCount;
    private OrientationHelper horizontalHelper;

    public GridSnapHelper(int spanCount) {
        this.spanCount = Math.max(1, spanCount);
    }

    private OrientationHelper getHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = getHelper(layoutManager);
            out[0] = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
        return out;
    }

    /**
     * The first view of the column whose start lies nearest the left edge.
     */
    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!layoutManager.canScrollHorizontally() || layoutManager.getChildCount() == 0) {
            return null;
        }
        OrientationHelper helper = getHelper(layoutManager);
        int start = helper.getStartAfterPadding();
        View closest = null;
        int closestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int distance = Math.abs(helper.getDecoratedStart(child) - start);
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = child;
            }
        }
        return closest;
    }

    /**
     * A fling moves one column on from the column at the left edge, in the fling's direction.
     */
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        View snapView = findSnapView(layoutManager);
        int itemCount = layoutManager.getItemCount();
        if (snapView == null || itemCount == 0) {
            return RecyclerView.NO_POSITION;
        }
        int column = layoutManager.getPosition(snapView) / spanCount;
        if (velocityX > 0) {
            column++;
        } else if (velocityX < 0) {
            column--;
        }
        int lastColumn = (itemCount - 1) / spanCount;
        column = Math.max(0, Math.min(lastColumn, column));
        return column * spanCount;
    }
}
