/*
 * Binds each view field of a FilterActivity to its layout id and clears those fields again. The
 * constructor looks up every id under the given root view and casts the view to the field's type
 * with Utils.findRequiredViewAsType, which throws when a view is missing or has another type, so
 * the layout must contain all of them. unbind() drops the target and nulls the same fields.
 * FilterActivity gets this object from ButterKnife.bind in onCreate and calls unbind in onDestroy.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

import hgw.android.app.R;

import hgwr.android.app.styledcontrol.StyledTextView;
import hgwr.android.app.widget.SegmentedGroup;

public class FilterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is how a repeated unbind is detected.
   */
  private FilterActivity target;

  /**
   * Must run on the main thread. The string passed with each id names the field in the error
   * raised when a lookup fails.
   */
  @UiThread
  public FilterActivity_ViewBinding(FilterActivity target, View source) {
    this.target = target;

    // Each id here must stay in step with the @BindView annotation on the matching FilterActivity
    // field.
    target.rangeSeekbarPrice = Utils.findRequiredViewAsType(source, R.id.rangeSeekbarPrice, "field 'rangeSeekbarPrice'", CrystalRangeSeekbar.class);
    target.rangeSeekbarDistance = Utils.findRequiredViewAsType(source, R.id.rangeSeekbarDistance, "field 'rangeSeekbarDistance'", CrystalRangeSeekbar.class);
    target.segmentedGroup = Utils.findRequiredViewAsType(source, R.id.segmentGroup, "field 'segmentedGroup'", SegmentedGroup.class);
    target.linearLayoutCuisine = Utils.findRequiredViewAsType(source, R.id.llCuisine, "field 'linearLayoutCuisine'", LinearLayout.class);
    target.linearLayoutNeighbourhood = Utils.findRequiredViewAsType(source, R.id.llNeighbourhood, "field 'linearLayoutNeighbourhood'", LinearLayout.class);
    target.linearLayoutGoodFor = Utils.findRequiredViewAsType(source, R.id.llGoodFor, "field 'linearLayoutGoodFor'", LinearLayout.class);
    target.linearLayoutDeal = Utils.findRequiredViewAsType(source, R.id.llDeals, "field 'linearLayoutDeal'", LinearLayout.class);
    target.linearLayoutDealType = Utils.findRequiredViewAsType(source, R.id.llDealsType, "field 'linearLayoutDealType'", LinearLayout.class);
    target.tvReset = Utils.findRequiredViewAsType(source, R.id.tvReset, "field 'tvReset'", TextView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'backIv'", ImageView.class);
    target.tvCuisine = Utils.findRequiredViewAsType(source, R.id.tvCuisine, "field 'tvCuisine'", TextView.class);
    target.tvNeighbourhood = Utils.findRequiredViewAsType(source, R.id.tvNeighbourhood, "field 'tvNeighbourhood'", TextView.class);
    target.tvGoodFor = Utils.findRequiredViewAsType(source, R.id.tvGoodFor, "field 'tvGoodFor'", TextView.class);
    target.tvDeals = Utils.findRequiredViewAsType(source, R.id.tvDeals, "field 'tvDeals'", TextView.class);
    target.tvDealsType = Utils.findRequiredViewAsType(source, R.id.tvDealsType, "field 'tvDealsType'", TextView.class);
    target.rbNewest = Utils.findRequiredViewAsType(source, R.id.rbNewest, "field 'rbNewest'", RadioButton.class);
    target.rbAlphabet = Utils.findRequiredViewAsType(source, R.id.rbAlphabet, "field 'rbAlphabet'", RadioButton.class);
    target.rbPrice = Utils.findRequiredViewAsType(source, R.id.rbPrice, "field 'rbPrice'", RadioButton.class);
    target.llRangeSeekbar = Utils.findRequiredViewAsType(source, R.id.rangeSeekbarGroup, "field 'llRangeSeekbar'", LinearLayout.class);
    target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'tvTitleToolbar'", StyledTextView.class);
    target.tvDealsTitle = Utils.findRequiredViewAsType(source, R.id.tvDealsTitle, "field 'tvDealsTitle'", TextView.class);
    target.tvSeekbarInfinity = Utils.findRequiredViewAsType(source, R.id.tvSeekbarInfinity, "field 'tvSeekbarInfinity'", StyledTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterActivity target = this.target;
    // Unbinding twice throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so the check above fails on any later
    // call.
    this.target = null;

    // After this, the destroyed activity no longer references its views, and any later use of
    // these fields sees null.
    target.rangeSeekbarPrice = null;
    target.rangeSeekbarDistance = null;
    target.segmentedGroup = null;
    target.linearLayoutCuisine = null;
    target.linearLayoutNeighbourhood = null;
    target.linearLayoutGoodFor = null;
    target.linearLayoutDeal = null;
    target.linearLayoutDealType = null;
    target.tvReset = null;
    target.backIv = null;
    target.tvCuisine = null;
    target.tvNeighbourhood = null;
    target.tvGoodFor = null;
    target.tvDeals = null;
    target.tvDealsType = null;
    target.rbNewest = null;
    target.rbAlphabet = null;
    target.rbPrice = null;
    target.llRangeSeekbar = null;
    target.tvTitleToolbar = null;
    target.tvDealsTitle = null;
    target.tvSeekbarInfinity = null;
  }
}
