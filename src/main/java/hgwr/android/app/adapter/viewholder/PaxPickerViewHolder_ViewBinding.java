/*
 * Resolves the text, container and tick views of a PaxPickerViewHolder by id, throwing if any is
 * missing or of the wrong type. unbind nulls all three fields and succeeds only once per instance.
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

public class PaxPickerViewHolder_ViewBinding implements Unbinder {
    private PaxPickerViewHolder target;

    @UiThread
    public PaxPickerViewHolder_ViewBinding(PaxPickerViewHolder target, View source) {
        this.target = target;

        target.pickerTv = Utils.findRequiredViewAsType(source, R.id.tvPicker, "field 'pickerTv'", TextView.class);
        // pickerView is looked up as a plain View, since the holder uses it only as a click
        // target.
        target.pickerView = Utils.findRequiredView(source, R.id.viewPicker, "field 'pickerView'");
        target.ivTick = Utils.findRequiredViewAsType(source, R.id.ivTick, "field 'ivTick'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaxPickerViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pickerTv = null;
        target.pickerView = null;
        target.ivTick = null;
    }
}
