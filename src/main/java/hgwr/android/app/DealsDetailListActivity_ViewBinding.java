/*
 * Connects this activity's three extra views after the base binding has connected the inherited
 * ones. unbind nulls them again, and a second unbind throws because the target is already cleared.
 */
package hgwr.android.app;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import hgw.android.app.R;

public class DealsDetailListActivity_ViewBinding extends DealsDetailActivity_ViewBinding {
  private DealsDetailListActivity target;

  @UiThread
  public DealsDetailListActivity_ViewBinding(DealsDetailListActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws if the layout lacks the id, with the quoted field name in the
    // message.
    target.applyView = Utils.findRequiredView(source, R.id.applyView, "field 'applyView'");
    target.reservationBg = Utils.findRequiredView(source, R.id.reservationBg, "field 'reservationBg'");
    target.layoutDealDetailHeaderView = Utils.findRequiredView(source, R.id.layoutDealDetailHeaderView, "field 'layoutDealDetailHeaderView'");
  }

  @Override
  public void unbind() {
    DealsDetailListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.applyView = null;
    target.reservationBg = null;
    target.layoutDealDetailHeaderView = null;

    // The base unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
