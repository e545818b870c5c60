/*
 * Binds the four view fields of AllMenuListActivity (item list, back icon, toolbar title and
 * shimmer placeholder) to views found by id in the source view, and sets them back to null when
 * unbind is called.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.widget.RecyclerViewLoadMore;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class AllMenuListActivity_ViewBinding implements Unbinder {
  private AllMenuListActivity target;

  @UiThread
  public AllMenuListActivity_ViewBinding(AllMenuListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // is used in that error message.
    target.itemRc = Utils.findRequiredViewAsType(source, R.id.rcItems, "field 'itemRc'", RecyclerViewLoadMore.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'backIv'", ImageView.class);
    target.toolbarTv = Utils.findRequiredViewAsType(source, R.id.tvToolbar, "field 'toolbarTv'", TextView.class);
    target.mViewShimmerMenuList = Utils.findRequiredViewAsType(source, R.id.viewShimmerMenuList, "field 'mViewShimmerMenuList'", ShimmerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllMenuListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRc = null;
    target.backIv = null;
    target.toolbarTv = null;
    target.mViewShimmerMenuList = null;
  }
}
