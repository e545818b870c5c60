/*
 * Binds LocationActivity's search field, neighbourhood list, "my location" row, clear icon and
 * toolbar title into its fields, and clears them again on unbind.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  @UiThread
  public LocationActivity_ViewBinding(LocationActivity target, View source) {
    this.target = target;

    target.searchEdt = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'searchEdt'", EditText.class);
    target.neighbourhoodRc = Utils.findRequiredViewAsType(source, R.id.rcNeighbourhood, "field 'neighbourhoodRc'", RecyclerView.class);
    target.myLocationTv = Utils.findRequiredViewAsType(source, R.id.tvMyLocation, "field 'myLocationTv'", TextView.class);
    target.mImageClean = Utils.findRequiredViewAsType(source, R.id.image_clean_text, "field 'mImageClean'", ImageView.class);
    target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'tvTitleToolbar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdt = null;
    target.neighbourhoodRc = null;
    target.myLocationTv = null;
    target.mImageClean = null;
    target.tvTitleToolbar = null;
  }
}
