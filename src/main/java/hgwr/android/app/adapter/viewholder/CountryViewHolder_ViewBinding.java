/*
 * Binds the country row's name text, tick image and root view from the inflated item view into a
 * CountryViewHolder, and clears those three fields again on unbind.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

public class CountryViewHolder_ViewBinding implements Unbinder {
  private CountryViewHolder target;

  @UiThread
  public CountryViewHolder_ViewBinding(CountryViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the quoted field
    // name appears in that error message.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'nameTv'", TextView.class);
    target.tickIv = Utils.findRequiredViewAsType(source, R.id.ivTick, "field 'tickIv'", ImageView.class);
    target.mRootView = Utils.findRequiredView(source, R.id.rootView, "field 'mRootView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryViewHolder target = this.target;
    // Since target is nulled just below, a second unbind call always fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.tickIv = null;
    target.mRootView = null;
  }
}
