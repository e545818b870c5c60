package hgwr.android.app.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A RecyclerView inside a SwipeRefreshLayout, with a small progress spinner at the bottom. When the
 * list is scrolled to within the configured number of items from its end, the more-listener is
 * asked once for the next page and the spinner shows; the spinner hides and the list may ask again
 * once the adapter reports new data, or after {@link #hideMoreProgress()}.
 */
public class RecyclerViewLoadMore extends FrameLayout {

    /**
     * Items left below the last visible one that trigger a request when no other count is given.
     */
    public static final int ITEM_LEFT_TO_LOAD_MORE = 10;

    /**
     * Called when the list needs its next page.
     */
    public interface OnLoadMoreListener {
        void onLoadMore(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition);
    }

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private ProgressBar moreProgressView;

    private OnLoadMoreListener onMoreListener;
    private int itemLeftMoreToLoad = ITEM_LEFT_TO_LOAD_MORE;
    private boolean isLoadingMore;

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onDataChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onDataChanged();
        }
    };

    public RecyclerViewLoadMore(Context context) {
        super(context);
        initView();
    }

    public RecyclerViewLoadMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RecyclerViewLoadMore(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        if (isInEditMode()) {
            return;
        }
        swipeRefreshLayout = new SwipeRefreshLayout(getContext());
        // Pull to refresh stays off until a screen turns it on.
        swipeRefreshLayout.setEnabled(false);
        addView(swipeRefreshLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        recyclerView = new RecyclerView(getContext());
        recyclerView.setClipToPadding(false);
        swipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        moreProgressView = new ProgressBar(getContext());
        moreProgressView.setIndeterminate(true);
        moreProgressView.setVisibility(View.GONE);
        addView(moreProgressView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                processOnMore();
            }
        });
    }

    private void processOnMore() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (onMoreListener == null || layoutManager == null || adapter == null || isLoadingMore) {
            return;
        }
        int lastVisibleItemPosition = getLastVisibleItemPosition(layoutManager);
        int totalItemCount = layoutManager.getItemCount();
        if (lastVisibleItemPosition == RecyclerView.NO_POSITION || totalItemCount == 0) {
            return;
        }
        // Example: 20 items, 10 left to load and the last visible at 10 asks; at 9 it does not.
        if ((totalItemCount - lastVisibleItemPosition) <= itemLeftMoreToLoad) {
            isLoadingMore = true;
            moreProgressView.setVisibility(View.VISIBLE);
            onMoreListener.onLoadMore(adapter.getItemCount(), itemLeftMoreToLoad, lastVisibleItemPosition);
        }
    }

    private int getLastVisibleItemPosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggered = (StaggeredGridLayoutManager) layoutManager;
            int[] positions = staggered.findLastVisibleItemPositions(null);
            int max = RecyclerView.NO_POSITION;
            for (int position : positions) {
                max = Math.max(max, position);
            }
            return max;
        }
        return RecyclerView.NO_POSITION;
    }

    /**
     * New, replaced or removed items end the wait for a page. Changes to single rows (such as a
     * footer) do not, so they cannot trigger another request.
     */
    private void onDataChanged() {
        isLoadingMore = false;
        moreProgressView.setVisibility(View.GONE);
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = recyclerView.getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(dataObserver);
        }
        recyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        isLoadingMore = false;
        moreProgressView.setVisibility(View.GONE);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public View getMoreProgressView() {
        return moreProgressView;
    }

    /**
     * Asks for more when the list comes within {@link #ITEM_LEFT_TO_LOAD_MORE} items of its end.
     */
    public void setOnMoreListener(OnLoadMoreListener onMoreListener) {
        this.onMoreListener = onMoreListener;
        this.itemLeftMoreToLoad = ITEM_LEFT_TO_LOAD_MORE;
    }

    /**
     * Asks for more when the list comes within max items of its end. A null listener turns paging
     * off.
     */
    public void setupMoreListener(OnLoadMoreListener onMoreListener, int max) {
        this.onMoreListener = onMoreListener;
        this.itemLeftMoreToLoad = max;
    }

    /**
     * Same as {@link #setupMoreListener}: asks for more when the list comes within
     * itemsBeforeMore items of its end (callers pass their page size, so the next page is fetched
     * a page ahead).
     */
    public void setLoadMoreListener(OnLoadMoreListener onMoreListener, int itemsBeforeMore) {
        setupMoreListener(onMoreListener, itemsBeforeMore);
    }

    /**
     * Hides the spinner and lets the list ask again on the next scroll.
     */
    public void hideMoreProgress() {
        isLoadingMore = false;
        moreProgressView.setVisibility(View.GONE);
    }

    public void setRefreshEnable(boolean enable) {
        swipeRefreshLayout.setEnabled(enable);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }
}
