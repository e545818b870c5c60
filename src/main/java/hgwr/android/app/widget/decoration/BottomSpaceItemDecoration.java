package hgwr.android.app.widget.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space below every item, given in dp; in a grid it separates the rows.
 */
public class BottomSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spaceDp;

    public BottomSpaceItemDecoration(int spaceDp) {
        this.spaceDp = spaceDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = Math.round(spaceDp * view.getResources().getDisplayMetrics().density);
    }
}
