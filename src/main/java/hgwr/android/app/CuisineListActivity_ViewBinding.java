/*
 * Binds the six view fields of CuisineListActivity from the given root view when constructed, and
 * sets them back to null in unbind. A second call to unbind throws instead of clearing twice.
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

public class CuisineListActivity_ViewBinding implements Unbinder {
  private CuisineListActivity target;

  @UiThread
  public CuisineListActivity_ViewBinding(CuisineListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type. The quoted field name is used in that error message.
    target.neighbourhoodRc = Utils.findRequiredViewAsType(source, R.id.rcNeighbourhood, "field 'neighbourhoodRc'", RecyclerView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvMyLocation, "field 'tvLocation'", TextView.class);
    target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'tvTitleToolbar'", TextView.class);
    // lineLocation is a plain View, so it uses findRequiredView with no type check.
    target.lineLocation = Utils.findRequiredView(source, R.id.lineLocation, "field 'lineLocation'");
    target.searchEdt = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'searchEdt'", EditText.class);
    target.mImageClean = Utils.findRequiredViewAsType(source, R.id.image_clean_text, "field 'mImageClean'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CuisineListActivity target = this.target;
    // target is cleared before the fields are nulled, so any later unbind hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the activity drop its view references. Any use of them afterwards
    // throws a NullPointerException.
    target.neighbourhoodRc = null;
    target.tvLocation = null;
    target.tvTitleToolbar = null;
    target.lineLocation = null;
    target.searchEdt = null;
    target.mImageClean = null;
  }
}
