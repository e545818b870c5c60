/*
 * Puts the deal search screen's views into the fields of SearchFilterDealActivity and later clears
 * them. The constructor finds each view by id under the given source view and assigns it to the
 * matching target field. unbind drops the stored target and sets the same nine fields back to
 * null, so the activity no longer holds its views.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.widget.RecyclerViewLoadMore;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class SearchFilterDealActivity_ViewBinding implements Unbinder {
    private SearchFilterDealActivity target;

    @UiThread
    public SearchFilterDealActivity_ViewBinding(SearchFilterDealActivity target, View source) {
        this.target = target;

        // Every lookup here is required. ButterKnife's Utils throws IllegalStateException, naming
        // the quoted field, if the id is missing under source. findRequiredViewAsType also fails
        // if the view is not of the given class.
        target.mEdtFilter = Utils.findRequiredViewAsType(source, R.id.edt_filter, "field 'mEdtFilter'", EditText.class);
        target.mRvSuggestDeal = Utils.findRequiredViewAsType(source, R.id.rv_suggest_search, "field 'mRvSuggestDeal'", RecyclerView.class);
        // mLoadingView is looked up without a class, so it is held only as a View and any widget
        // with this id is accepted.
        target.mLoadingView = Utils.findRequiredView(source, R.id.viewProgress, "field 'mLoadingView'");
        target.mTextSearchAgain = Utils.findRequiredViewAsType(source, R.id.tvSearchAgain, "field 'mTextSearchAgain'", TextView.class);
        target.mLLSuggestDealGroup = Utils.findRequiredViewAsType(source, R.id.ll_suggest_deal_group, "field 'mLLSuggestDealGroup'", LinearLayout.class);
        target.mRvDeal = Utils.findRequiredViewAsType(source, R.id.rv_search_deal, "field 'mRvDeal'", RecyclerViewLoadMore.class);
        target.mImageCleanText = Utils.findRequiredViewAsType(source, R.id.image_clean_text, "field 'mImageCleanText'", ImageView.class);
        target.mViewShimmerSearchDeal = Utils.findRequiredViewAsType(source, R.id.shimmer_search_deal, "field 'mViewShimmerSearchDeal'", ShimmerLayout.class);
        target.mImageFilter = Utils.findRequiredViewAsType(source, R.id.image_filter, "field 'mImageFilter'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchFilterDealActivity target = this.target;
        // A second unbind call finds target already null and throws, so each binding can be
        // unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the stored reference before the fields is what makes the check above fail on
        // any later call.
        this.target = null;

        target.mEdtFilter = null;
        target.mRvSuggestDeal = null;
        target.mLoadingView = null;
        target.mTextSearchAgain = null;
        target.mLLSuggestDealGroup = null;
        target.mRvDeal = null;
        target.mImageCleanText = null;
        target.mViewShimmerSearchDeal = null;
        target.mImageFilter = null;
    }
}
