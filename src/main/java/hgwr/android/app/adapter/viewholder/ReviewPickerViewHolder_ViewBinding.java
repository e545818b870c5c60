/*
 * Fills the three picker view fields of a ReviewPickerViewHolder from a root view by id, and nulls
 * them on unbind. The constructor runs on the UI thread, and unbind may run only once.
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

public class ReviewPickerViewHolder_ViewBinding implements Unbinder {
  private ReviewPickerViewHolder target;

  @UiThread
  public ReviewPickerViewHolder_ViewBinding(ReviewPickerViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view is not a TextView; the next two
    // lookups fail the same way.
    target.pickerTv = Utils.findRequiredViewAsType(source, R.id.tvPicker, "field 'pickerTv'", TextView.class);
    target.pickerView = Utils.findRequiredView(source, R.id.viewPicker, "field 'pickerView'");
    target.ivTick = Utils.findRequiredViewAsType(source, R.id.ivTick, "field 'ivTick'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewPickerViewHolder target = this.target;
    // Guards against a second unbind after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickerTv = null;
    target.pickerView = null;
    target.ivTick = null;
  }
}
