/*
 * Fills the three view fields of a SearchFilterBuildingViewHolder from a root view by id, and
 * nulls them on unbind. The constructor runs on the UI thread, and unbind may be called only once
 * per instance.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

public class SearchFilterBuildingViewHolder_ViewBinding implements Unbinder {
  private SearchFilterBuildingViewHolder target;

  @UiThread
  public SearchFilterBuildingViewHolder_ViewBinding(SearchFilterBuildingViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view is not a LinearLayout; the next
    // lookups check their own types the same way.
    target.mViewBuilding = Utils.findRequiredViewAsType(source, R.id.viewBuilding, "field 'mViewBuilding'", LinearLayout.class);
    target.mTextCountBuilding = Utils.findRequiredViewAsType(source, R.id.text_count_building, "field 'mTextCountBuilding'", TextView.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'mViewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFilterBuildingViewHolder target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewBuilding = null;
    target.mTextCountBuilding = null;
    target.mViewLine = null;
  }
}
