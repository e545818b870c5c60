package hgwr.android.app.widget.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import hgw.android.app.R;

/**
 * Space to the right of every card in a horizontal carousel except the last, so cards sit one
 * common margin apart.
 */
public class RightSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public RightSpaceItemDecoration(Context context) {
        this.space = context.getResources().getDimensionPixelSize(R.dimen.common_margin);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.right = space;
        }
    }
}
