/*
 * Footer row of a paged list that shows either a shimmer while more items load or a tappable
 * load-more text. bindItem picks the state from isLoading and sets the tap handler. showLoading
 * and hideLoading switch directly between the two states.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.util2.listener.ViewClickListener2;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class LoadMoreViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;
    @BindView(R.id.shimmerOutletMoreAdapter)
    ShimmerLayout shimmeroutletadapter;

    public LoadMoreViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindItem(ResultCallback callback, boolean isLoading) {
        if (isLoading) {
            showLoading();
        } else {
            hideLoading();
        }

        // A tap sends null to the callback because there is no item to pass. The text is GONE
        // while loading, so it cannot be tapped in that state.
        tvLoadMore.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                if (callback != null) {
                    callback.accept(null);
                }
            }
        });
    }


    /**
     * showLoading and hideLoading each leave exactly one of the shimmer and the text visible.
     */
    public void showLoading() {
        shimmeroutletadapter.setVisibility(View.VISIBLE);
        tvLoadMore.setVisibility(View.GONE);
        shimmeroutletadapter.startShimmerAnimation();
    }

    public void hideLoading() {
        // The animation is stopped before the shimmer is hidden.
        shimmeroutletadapter.stopShimmerAnimation();
        shimmeroutletadapter.setVisibility(View.GONE);
        tvLoadMore.setVisibility(View.VISIBLE);
    }

}
