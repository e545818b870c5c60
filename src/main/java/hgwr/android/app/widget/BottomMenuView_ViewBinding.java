/*
 * ButterKnife binding for BottomMenuView. The constructor looks up each of the twelve @BindView
 * ids in the source view and stores the view in the matching field, and unbind clears those
 * fields. BottomMenuView gets this object through ButterKnife.bind, keeps it as its Unbinder and
 * calls unbind on detach.
 */
package hgwr.android.app.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

public class BottomMenuView_ViewBinding implements Unbinder {
    private BottomMenuView target;

    @UiThread
    public BottomMenuView_ViewBinding(BottomMenuView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if an id is missing or has the wrong
        // view type, so a layout lacking any of these ids breaks construction.
        target.mHomeBtn = Utils.findRequiredViewAsType(source, R.id.home_button, "field 'mHomeBtn'", LinearLayout.class);
        target.mExploreBtn = Utils.findRequiredViewAsType(source, R.id.explore_button, "field 'mExploreBtn'", LinearLayout.class);
        target.mDealBtn = Utils.findRequiredViewAsType(source, R.id.deals_button, "field 'mDealBtn'", LinearLayout.class);
        target.mMoreBtn = Utils.findRequiredViewAsType(source, R.id.more_button, "field 'mMoreBtn'", LinearLayout.class);
        target.mHomeTv = Utils.findRequiredViewAsType(source, R.id.home_tv, "field 'mHomeTv'", TextView.class);
        target.mExploreTv = Utils.findRequiredViewAsType(source, R.id.explore_tv, "field 'mExploreTv'", TextView.class);
        target.mDealTv = Utils.findRequiredViewAsType(source, R.id.deal_tv, "field 'mDealTv'", TextView.class);
        target.mMoreTv = Utils.findRequiredViewAsType(source, R.id.more_tv, "field 'mMoreTv'", TextView.class);
        target.mHomeIv = Utils.findRequiredViewAsType(source, R.id.home_iv, "field 'mHomeIv'", ImageView.class);
        target.mExploreIv = Utils.findRequiredViewAsType(source, R.id.explore_iv, "field 'mExploreIv'", ImageView.class);
        target.mDealIv = Utils.findRequiredViewAsType(source, R.id.deal_iv, "field 'mDealIv'", ImageView.class);
        target.mMoreIv = Utils.findRequiredViewAsType(source, R.id.more_iv, "field 'mMoreIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local before it is cleared, so a second unbind finds null and
        // throws, and each binding can be unbound only once.
        BottomMenuView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the references to the views, so BottomMenuView must not use
        // them until it binds again.
        target.mHomeBtn = null;
        target.mExploreBtn = null;
        target.mDealBtn = null;
        target.mMoreBtn = null;
        target.mHomeTv = null;
        target.mExploreTv = null;
        target.mDealTv = null;
        target.mMoreTv = null;
        target.mHomeIv = null;
        target.mExploreIv = null;
        target.mDealIv = null;
        target.mMoreIv = null;
    }
}
