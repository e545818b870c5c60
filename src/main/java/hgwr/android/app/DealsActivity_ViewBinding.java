/*
 * Binds DealsActivity's view fields to the views with matching ids under a given root, and clears
 * them again on unbind. The constructor does every lookup at once, and
 * Utils.findRequiredViewAsType fails for a missing id or wrong type. unbind may run only once, and
 * it clears the activity reference before the fields.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class DealsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private DealsActivity target;

    @UiThread
    public DealsActivity_ViewBinding(DealsActivity target, View source) {
        this.target = target;

        target.mImageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'mImageBack'", ImageView.class);
        target.rcDeals = Utils.findRequiredViewAsType(source, R.id.rcDeals, "field 'rcDeals'", RecyclerViewLoadMore.class);
        target.mTextAddPromo = Utils.findRequiredViewAsType(source, R.id.tvAddPromo, "field 'mTextAddPromo'", TextView.class);
        target.mViewAddPromo = Utils.findRequiredViewAsType(source, R.id.viewAddPromo, "field 'mViewAddPromo'", LinearLayout.class);
        target.mViewEditText = Utils.findRequiredViewAsType(source, R.id.viewEdittext, "field 'mViewEditText'", RelativeLayout.class);
        target.mEtAddPromo = Utils.findRequiredViewAsType(source, R.id.etAddPromo, "field 'mEtAddPromo'", EditText.class);
        target.mTextSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'mTextSearch'", TextView.class);
        target.mTextSearchError = Utils.findRequiredViewAsType(source, R.id.tvSearchError, "field 'mTextSearchError'", TextView.class);
        // These two fields are plain View, so no type is checked for them.
        target.mProgreeBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'mProgreeBar'");
        target.mViewAddPromoMain = Utils.findRequiredView(source, R.id.layout_add_promo, "field 'mViewAddPromoMain'");
    }

    @Override
    @CallSuper
    public void unbind() {
        DealsActivity target = this.target;
        // A second call throws instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binding keeps no reference to the activity afterwards.
        this.target = null;

        target.mImageBack = null;
        target.rcDeals = null;
        target.mTextAddPromo = null;
        target.mViewAddPromo = null;
        target.mViewEditText = null;
        target.mEtAddPromo = null;
        target.mTextSearch = null;
        target.mTextSearchError = null;
        target.mProgreeBar = null;
        target.mViewAddPromoMain = null;
    }
}
