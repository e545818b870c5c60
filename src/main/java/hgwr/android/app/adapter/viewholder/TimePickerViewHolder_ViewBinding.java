/*
 * Fills TimePickerViewHolder's pickerTv, pickerView and ivTick from a row view and nulls them on
 * unbind. Because the target is cleared first, a second unbind throws.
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

public class TimePickerViewHolder_ViewBinding implements Unbinder {
  private TimePickerViewHolder target;

  @UiThread
  public TimePickerViewHolder_ViewBinding(TimePickerViewHolder target, View source) {
    this.target = target;

    target.pickerTv = Utils.findRequiredViewAsType(source, R.id.tvPicker, "field 'pickerTv'", TextView.class);
    // pickerView is looked up as a plain View with no type check, because the holder only sets a
    // click listener on it.
    target.pickerView = Utils.findRequiredView(source, R.id.viewPicker, "field 'pickerView'");
    target.ivTick = Utils.findRequiredViewAsType(source, R.id.ivTick, "field 'ivTick'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimePickerViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.pickerTv = null;
    target.pickerView = null;
    target.ivTick = null;
  }
}
