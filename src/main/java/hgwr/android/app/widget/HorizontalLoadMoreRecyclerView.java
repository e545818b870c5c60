/*
 * A RecyclerView that asks for more data when scrolled right to the end, reports changes of the
 * first visible position while scrolling, and reports the settled position when scrolling stops.
 * isLoading gates the load request: it is set when onLoadMore fires and stays set until the caller
 * calls resetLoading. The three-argument constructor, also reached through the two-argument one,
 * installs a horizontal LinearLayoutManager, the scroll listener and, when hlmItemSpacing is set,
 * a SpacingItemDecoration. The one-argument constructor skips all of that and leaves layoutManager
 * null, so getSelection, scrollToPosition and setPosition do nothing then.
 */
package hgwr.android.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import hgw.android.app.R;

public class HorizontalLoadMoreRecyclerView extends RecyclerView {

    /**
     * A caller that never calls resetLoading receives onLoadMore only once.
     */
    private boolean isLoading = false;
    private OnRecyclerViewListener loadMoreListener;
    private OnRecyclerViewExtraListener extraListener;
    /**
     * Pads each item by spacing in pixels and adds the trailing edge only to the last item, so the
     * gap between neighbours is one spacing wide rather than two. An orientation of -1 means it is
     * detected from the layout manager on first use and then kept.
     */
    public class SpacingItemDecoration extends ItemDecoration {

        private final int spacing;
        private int orientation = -1;

        public SpacingItemDecoration(int spacing) {
            this(spacing, -1);
        }

        public SpacingItemDecoration(int spacing, int orientation) {
            this.spacing = spacing;
            this.orientation = orientation;
        }

        // 0 = horizontal list, 1 = vertical list, 2 = grid
        private int detectOrientation(LayoutManager layoutManager) {
            // The grid test comes first because GridLayoutManager is also a LinearLayoutManager
            // and would otherwise be classed by its scroll direction.
            if (layoutManager instanceof GridLayoutManager) return 2;
            if (layoutManager.canScrollHorizontally()) return GridLayoutManager.HORIZONTAL;
            return GridLayoutManager.VERTICAL;
        }

        private void applyOffsets(Rect outRect, LayoutManager layoutManager, int adapterPosition, int childCount) {
            if (this.orientation == -1) {
                // Detected once and cached, so a later change of layout manager keeps the first
                // result.
                this.orientation = detectOrientation(layoutManager);
            }
            switch (orientation) {
                case GridLayoutManager.HORIZONTAL:
                    outRect.left = spacing;
                    outRect.right = adapterPosition == childCount - 1 ? spacing : 0;
                    outRect.bottom = outRect.top = spacing;
                    break;
                case GridLayoutManager.VERTICAL:
                    outRect.left = spacing;
                    outRect.right = spacing;
                    outRect.top = spacing;
                    outRect.bottom = adapterPosition == childCount - 1 ? spacing : 0;
                    break;
                case 2:
                    if (layoutManager instanceof GridLayoutManager) {
                        int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();

                        // row holds the index within a line and col holds the line number.
                        // Example: span 3, position 5 gives row 2 and col 1, so the item gets
                        // right spacing as the last in its line.
                        int row = adapterPosition % spanCount;
                        int col = adapterPosition / spanCount;

                        // Rounded up: 7 items with span 3 gives 3, so bottom spacing goes on the
                        // last line, including a partial one (position 6).
                        int numRows = (childCount + spanCount - 1) / spanCount;

                        outRect.left = spacing;
                        outRect.right = row == (spanCount - 1) ? spacing : 0;

                        outRect.top = spacing;
                        outRect.bottom = col == (numRows - 1) ? spacing : 0;
                    }
                    break;
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            int adapterPosition = parent.getChildViewHolder(view).getAdapterPosition();

            // This is the adapter's item count from state, not the number of attached children, so
            // "last" means last in the data.
            int childCount = state.getItemCount();
            applyOffsets(outRect, parent.getLayoutManager(), adapterPosition, childCount);
        }
    }

    public void resetLoading() {
        isLoading = false;
    }

    LinearLayoutManager layoutManager;

    public HorizontalLoadMoreRecyclerView(Context context) {
        super(context);
    }

    public HorizontalLoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public int getSelection() {
        // The first visible item position, or NO_POSITION when there is no layout manager.
        return layoutManager != null ? layoutManager.findFirstVisibleItemPosition() : RecyclerView.NO_POSITION;
    }

    //添加scrollToPosition方法
    @Override
    public void scrollToPosition(int position) {
        // Scrolls through the stored layoutManager and does nothing when it is null.
        if (layoutManager != null) {
            layoutManager.scrollToPosition(position);
        }
    }

    public void setOnRecyclerViewExtraListener(OnRecyclerViewExtraListener extraListener) {
        this.extraListener = extraListener;
    }
    public void setOnRecyclerViewListener(OnRecyclerViewListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Same effect as scrollToPosition.
     */
    public void setPosition(int position) {
        if (layoutManager != null) {
            layoutManager.scrollToPosition(position);
        }
    }

    public interface OnRecyclerViewListener {
        void onLoadMore();

        void onFirstVisibleChanged(int position);
    }

    public interface OnRecyclerViewExtraListener {
        void onScrollSettled(int selection);
    }

    public HorizontalLoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);
        addOnScrollListener(new OnScrollListener() {
            // Starts at -1, so the first scroll callback reports the first visible position unless
            // that position is itself NO_POSITION.
            int lastFirstVisible = -1;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Both the load check and first-visible tracking run only when a load listener is
                // set.
                if (loadMoreListener != null) {
                    int totalItemCount = layoutManager.getItemCount();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                    // Only rightward scrolls count. totalItemCount counts all items, so
                    // 10 items with last visible 9 gives 10 <= 10 and triggers. An empty list
                    // never triggers.
                    if (dx > 0 && !isLoading && totalItemCount <= (lastVisibleItem + 1) && totalItemCount > 0) {
                        isLoading = true;
                        loadMoreListener.onLoadMore();
                    }

                    int firstVisible = layoutManager.findFirstVisibleItemPosition();

                    if (lastFirstVisible != firstVisible) {
                        lastFirstVisible = firstVisible;

                        loadMoreListener.onFirstVisibleChanged(firstVisible);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                    // onScrollSettled fires when scrolling comes to rest, with the settled position;
                    // DRAGGING does nothing.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Reported even when no load listener is set. It is NO_POSITION when
                        // nothing is visible.
                        int selection = layoutManager.findFirstVisibleItemPosition();
                        if (extraListener != null) {
                            extraListener.onScrollSettled(selection);
                        }
                        break;
                }
            }
        });

        // The spacing dimension is read in pixels. When it is absent or 0, no decoration is added.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.HorizontalLoadMoreRecyclerView);
        int spacing = (int) a.getDimension(R.styleable.HorizontalLoadMoreRecyclerView_hlmItemSpacing, 0);
        a.recycle();

        if (spacing > 0) {
            addItemDecoration(new SpacingItemDecoration(spacing));
        }
    }
}
