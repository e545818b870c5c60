/*
 * Puts thirteen views of the restaurant search screen into the fields of
 * SearchFilterRestaurantActivity and releases them again. The constructor resolves each id under
 * the source view, checks its class and assigns the field. unbind clears the stored target and
 * sets every one of those fields back to null, following the same list as the constructor.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.widget.RecyclerViewLoadMore;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class SearchFilterRestaurantActivity_ViewBinding implements Unbinder {
  private SearchFilterRestaurantActivity target;

  @UiThread
  public SearchFilterRestaurantActivity_ViewBinding(SearchFilterRestaurantActivity target,
      View source) {
    this.target = target;

    // If an id is absent from the inflated layout, or its view has another class, the lookup
    // throws IllegalStateException. The activity therefore never runs with only some of its views
    // bound.
    target.mImageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'mImageBack'", ImageView.class);
    target.mImageCleanText = Utils.findRequiredViewAsType(source, R.id.image_clean_text, "field 'mImageCleanText'", ImageView.class);
    target.mEdtFilter = Utils.findRequiredViewAsType(source, R.id.edt_filter, "field 'mEdtFilter'", EditText.class);
    target.mImageFilter = Utils.findRequiredViewAsType(source, R.id.image_filter, "field 'mImageFilter'", ImageView.class);
    // The suggestion list is a plain RecyclerView, while the result list below is a
    // RecyclerViewLoadMore. The class asked for must match the layout's widget, or the typed
    // lookup fails.
    target.mRcSuggestSearch = Utils.findRequiredViewAsType(source, R.id.rcSuggestSeacrh, "field 'mRcSuggestSearch'",
        RecyclerView.class);
    target.mRcSearchFilter = Utils.findRequiredViewAsType(source, R.id.rcSearchFilter, "field 'mRcSearchFilter'",
        RecyclerViewLoadMore.class);
    target.mTexSearchAgain = Utils.findRequiredViewAsType(source, R.id.tvSearchAgain, "field 'mTexSearchAgain'",
        TextView.class);
    target.addMissingView =
        Utils.findRequiredViewAsType(source, R.id.ln_add_missing_business, "field 'addMissingView'",
            LinearLayout.class);
    target.rlSearchAgain = Utils.findRequiredViewAsType(source, R.id.rl_search_again, "field 'rlSearchAgain'", RelativeLayout.class);
    target.rlAddMissingBiz = Utils.findRequiredViewAsType(source, R.id.rl_add_missing_biz, "field 'rlAddMissingBiz'", RelativeLayout.class);
    // mViewProgress is requested as a RelativeLayout, so the viewProgress element in this layout
    // must be that class or a subclass of it.
    target.mViewProgress = Utils.findRequiredViewAsType(source, R.id.viewProgress, "field 'mViewProgress'", RelativeLayout.class);
    target.mViewShimmerSuggest = Utils.findRequiredViewAsType(source, R.id.viewShimmerSuggest, "field 'mViewShimmerSuggest'",
        ShimmerLayout.class);
    target.mViewShimmerFilter = Utils.findRequiredViewAsType(source, R.id.viewShimmerFilter, "field 'mViewShimmerFilter'",
        ShimmerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFilterRestaurantActivity target = this.target;
    // Calling unbind twice throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // A field added to the constructor also needs a matching null assignment here, or that view
    // stays reachable from the activity after unbind.
    target.mImageBack = null;
    target.mImageCleanText = null;
    target.mEdtFilter = null;
    target.mImageFilter = null;
    target.mRcSuggestSearch = null;
    target.mRcSearchFilter = null;
    target.mTexSearchAgain = null;
    target.addMissingView = null;
    target.rlSearchAgain = null;
    target.rlAddMissingBiz = null;
    target.mViewProgress = null;
    target.mViewShimmerSuggest = null;
    target.mViewShimmerFilter = null;
  }
}
