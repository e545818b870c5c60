/*
 * Attaches DealLandingHolder's annotated fields to views in the row layout and detaches them. The
 * constructor resolves the image view and the three styled text views with type checks, and the
 * remaining four as plain Views. unbind nulls all of them plus its own holder reference.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.styledcontrol.StyledTextView;
import hgwr.android.app.widget.HGWImageLoadingView;

public class DealLandingHolder_ViewBinding implements Unbinder {
    private DealLandingHolder target;

    @UiThread
    public DealLandingHolder_ViewBinding(DealLandingHolder target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of another class throws
        // IllegalStateException carrying the quoted field name.
        target.mImgDeal = Utils.findRequiredViewAsType(source, R.id.img_deal, "field 'mImgDeal'", HGWImageLoadingView.class);
        target.mTxtDealType = Utils.findRequiredViewAsType(source, R.id.txt_deal_type, "field 'mTxtDealType'", StyledTextView.class);
        target.mTxtDealContent = Utils.findRequiredViewAsType(source, R.id.txt_deal_content, "field 'mTxtDealContent'", StyledTextView.class);
        target.mTxtRestaurantName = Utils.findRequiredViewAsType(source, R.id.txt_deal_name, "field 'mTxtRestaurantName'", StyledTextView.class);
        // These four are resolved without a type check, so any View subclass at these ids is
        // accepted, but each id must exist in the layout.
        target.mViewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'mViewTop'");
        target.mViewBottom = Utils.findRequiredView(source, R.id.viewBottom, "field 'mViewBottom'");
        target.mViewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'mViewLine'");
        target.flSoldOut = Utils.findRequiredView(source, R.id.flSoldOut, "field 'flSoldOut'");
    }

    @Override
    @CallSuper
    public void unbind() {
        DealLandingHolder target = this.target;
        // Guards against a second unbind; the holder reference is cleared before the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgDeal = null;
        target.mTxtDealType = null;
        target.mTxtDealContent = null;
        target.mTxtRestaurantName = null;
        target.mViewTop = null;
        target.mViewBottom = null;
        target.mViewLine = null;
        target.flSoldOut = null;
    }
}
