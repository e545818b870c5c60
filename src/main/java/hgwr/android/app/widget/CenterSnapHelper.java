package hgwr.android.app.widget;

import android.content.Context;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Snaps the card nearest the centre of a horizontal carousel into the centre. A fling moves at most
 * one card on from the one in the centre, so a hard swipe does not skip several cards.
 */
public class CenterSnapHelper extends LinearSnapHelper {

    private final int minFlingVelocity;

    public CenterSnapHelper(Context context) {
        this.minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        View centerView = findSnapView(layoutManager);
        if (centerView == null) {
            return RecyclerView.NO_POSITION;
        }
        int current = layoutManager.getPosition(centerView);
        int velocity = layoutManager.canScrollHorizontally() ? velocityX : velocityY;
        int target = current;
        if (Math.abs(velocity) >= minFlingVelocity) {
            target = velocity > 0 ? current + 1 : current - 1;
        }
        int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) {
            return RecyclerView.NO_POSITION;
        }
        return Math.max(0, Math.min(itemCount - 1, target));
    }
}
