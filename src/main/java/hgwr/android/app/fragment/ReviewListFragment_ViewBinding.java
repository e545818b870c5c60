/*
 * Connects all six view fields of ReviewListFragment, including viewHeader and rvReviewList, to
 * the views with matching ids in the inflated layout, and clears them on unbind.
 * ReviewListFragment keeps the Unbinder that ButterKnife.bind returns and calls it in
 * onDestroyView.
 */
package hgwr.android.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.widget.RecyclerViewLoadMore;

public class ReviewListFragment_ViewBinding implements Unbinder {
    private ReviewListFragment target;

    /**
     * Each lookup is required. A layout missing any of these ids, or one whose reviews_rc is not a
     * RecyclerViewLoadMore, makes the bind throw instead of leaving a null field.
     */
    @UiThread
    public ReviewListFragment_ViewBinding(ReviewListFragment target, View source) {
        this.target = target;

        target.reviewsRc = Utils.findRequiredViewAsType(source, R.id.reviews_rc, "field 'reviewsRc'", RecyclerViewLoadMore.class);
        target.rvReviewList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvReviewList'", RecyclerView.class);
        target.viewHeader = Utils.findRequiredViewAsType(source, R.id.viewHeader, "field 'viewHeader'", LinearLayout.class);
        target.filterImg = Utils.findRequiredViewAsType(source, R.id.filter_img, "field 'filterImg'", ImageView.class);
        target.backImg = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'backImg'", ImageView.class);
        target.headerTv = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'headerTv'", TextView.class);
    }

    /**
     * Clears target before the fields, so a second call throws. Afterwards all six view fields are
     * null, which is why hideLoadMore checks reviewsRc before use.
     */
    @Override
    @CallSuper
    public void unbind() {
        ReviewListFragment target = this.target;
        if (target != null) {
            this.target = null;

            target.reviewsRc = null;
            target.rvReviewList = null;
            target.viewHeader = null;
            target.filterImg = null;
            target.backImg = null;
            target.headerTv = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
