/*
 * Butter Knife binding that looks up three views of a MissingBizBottomHolder by resource id and
 * stores them in its fields, then nulls those fields in unbind. The constructor must run on the UI
 * thread with the holder's item view as the source, and unbind may be called only once.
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

public class MissingBizBottomHolder_ViewBinding implements Unbinder {
    private MissingBizBottomHolder target;

    @UiThread
    public MissingBizBottomHolder_ViewBinding(MissingBizBottomHolder target, View source) {
        this.target = target;

        target.tvPicker = Utils.findRequiredViewAsType(source, R.id.tvPicker, "field 'tvPicker'", TextView.class);
        // viewPicker is looked up without a type cast, so any View under that id is accepted.
        target.viewPicker = Utils.findRequiredView(source, R.id.viewPicker, "field 'viewPicker'");
        target.ivTick = Utils.findRequiredViewAsType(source, R.id.ivTick, "field 'ivTick'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MissingBizBottomHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPicker = null;
        target.viewPicker = null;
        target.ivTick = null;
    }
}
