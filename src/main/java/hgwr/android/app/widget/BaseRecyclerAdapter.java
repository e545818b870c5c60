package hgwr.android.app.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Base for paged lists whose last row is a load-more footer. Subclasses report one row more than
 * their items in getItemCount, build their own holders for the content types and leave every other
 * type to this class, which builds the footer. The footer shows a progress spinner while
 * {@link #showLoadMore()} is in effect and collapses after {@link #hideLoadMore()}.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of the footer row, and of any position a subclass does not map to a content type.
     */
    public static final int TYPE_LOAD_MORE = -1;

    protected final Context context;

    private boolean loadMoreVisible = true;
    private LoadMoreViewHolder footerHolder;

    public BaseRecyclerAdapter(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }

    /**
     * The last row is the footer; every other row takes the content type.
     */
    protected int getItemType(int position) {
        if (position == getItemCount() - 1) {
            return TYPE_LOAD_MORE;
        }
        return getContentViewType(position);
    }

    /**
     * View type of a content row. Subclasses override this hook (or one of the hooks it falls back
     * to) with the type their onCreateViewHolder builds.
     */
    protected int getContentViewType(int position) {
        return getContentItemViewType(position);
    }

    protected int getContentItemViewType(int position) {
        return getItemLayout(position);
    }

    protected int getItemLayout(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout frame = new FrameLayout(parent.getContext());
        frame.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
        ProgressBar progressBar = new ProgressBar(parent.getContext());
        progressBar.setIndeterminate(true);
        frame.addView(progressBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return new LoadMoreViewHolder(frame, progressBar, padding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoadMoreViewHolder) {
            footerHolder = (LoadMoreViewHolder) holder;
            footerHolder.show(loadMoreVisible);
        }
    }

    /**
     * Shows the footer spinner. The bound footer is updated in place, so this may be called from
     * scroll callbacks.
     */
    public void showLoadMore() {
        loadMoreVisible = true;
        if (footerHolder != null) {
            footerHolder.show(true);
        }
    }

    /**
     * Collapses the footer row, when there is nothing more to load.
     */
    public void hideLoadMore() {
        loadMoreVisible = false;
        if (footerHolder != null) {
            footerHolder.show(false);
        }
    }

    public void showFooter() {
        showLoadMore();
    }

    public void hideFooter() {
        hideLoadMore();
    }

    public void showLoadingMore() {
        showLoadMore();
    }

    public void hideLoadingMore() {
        hideLoadMore();
    }

    /**
     * The footer row: a centred spinner whose frame collapses when the spinner is gone.
     */
    public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        final ProgressBar progressBar;
        final int padding;

        LoadMoreViewHolder(View itemView, ProgressBar progressBar, int padding) {
            super(itemView);
            this.progressBar = progressBar;
            this.padding = padding;
        }

        void show(boolean visible) {
            progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
            int p = visible ? padding : 0;
            itemView.setPadding(p, p, p, p);
        }
    }
}
