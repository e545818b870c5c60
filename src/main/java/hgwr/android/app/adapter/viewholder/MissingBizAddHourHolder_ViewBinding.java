/*
 * Looks up the from and to time texts, their tap areas and the delete icon of an opening-hour row,
 * and stores them in MissingBizAddHourHolder. unbind clears all five, once.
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

/**
 * Fills tvFrom, viewFrom, tvTo, viewTo and ivDelete of MissingBizAddHourHolder, and nulls them in
 * unbind().
 */
public class MissingBizAddHourHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind sets it to null, so a repeated unbind throws
     * IllegalStateException.
     */
    private MissingBizAddHourHolder target;

    @UiThread
    public MissingBizAddHourHolder_ViewBinding(MissingBizAddHourHolder target, View source) {
        this.target = target;

        target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
        // The tap areas are plain Views, so they use findRequiredView with no class check. The
        // texts and the icon are also checked for their class.
        target.viewFrom = Utils.findRequiredView(source, R.id.rl_from, "field 'viewFrom'");
        target.tvTo = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'tvTo'", TextView.class);
        target.viewTo = Utils.findRequiredView(source, R.id.rl_to, "field 'viewTo'");
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MissingBizAddHourHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFrom = null;
        target.viewFrom = null;
        target.tvTo = null;
        target.viewTo = null;
        target.ivDelete = null;
    }
}
