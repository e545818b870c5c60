/*
 * Connects a MissingBusinessHourActivity to its inflated layout for one binding lifetime. The
 * constructor finds each view the activity needs inside source by resource id, checks its type and
 * stores it in the matching activity field. unbind later nulls those same fields and drops the
 * activity reference. Four views are bound for each of the seven weekdays, Sunday through
 * Saturday, plus the back image and the done text. unbind may be called at most once per instance,
 * and afterwards the activity's view fields are null.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

/**
 * Holds the activity only between construction and unbind, and its null state doubles as the
 * marker that unbinding already happened.
 */
public class MissingBusinessHourActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind, so a second unbind sees null and throws.
     */
    private MissingBusinessHourActivity target;

    /**
     * Must run on the main thread, and source must already contain every listed id.
     * Utils.findRequiredViewAsType throws if a view is missing or has another type, naming the
     * quoted field. Fields assigned before the failing lookup stay set.
     */
    @UiThread
    public MissingBusinessHourActivity_ViewBinding(MissingBusinessHourActivity target, View source) {
        this.target = target;

        // Each day follows the same id pattern: tv_<day> label, iv_tick_<day> image, rv_<day> list
        // and tv_add_<day> text. Adding a day or a view means adding both the lookup here and the
        // matching null in unbind.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvDone = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tvDone'", TextView.class);
        // Days are bound from Sunday to Saturday. When several views are absent, the order decides
        // only which missing view is reported, since the first failing lookup throws.
        target.tvSunday = Utils.findRequiredViewAsType(source, R.id.tv_sunday, "field 'tvSunday'", TextView.class);
        target.ivSunday = Utils.findRequiredViewAsType(source, R.id.iv_tick_sunday, "field 'ivSunday'", ImageView.class);
        target.rvSunday = Utils.findRequiredViewAsType(source, R.id.rv_sunday, "field 'rvSunday'", RecyclerView.class);
        target.tvAddSunday = Utils.findRequiredViewAsType(source, R.id.tv_add_sunday, "field 'tvAddSunday'", TextView.class);
        target.tvMonday = Utils.findRequiredViewAsType(source, R.id.tv_monday, "field 'tvMonday'", TextView.class);
        target.ivMonday = Utils.findRequiredViewAsType(source, R.id.iv_tick_monday, "field 'ivMonday'", ImageView.class);
        target.rvMonday = Utils.findRequiredViewAsType(source, R.id.rv_monday, "field 'rvMonday'", RecyclerView.class);
        target.tvAddMonday = Utils.findRequiredViewAsType(source, R.id.tv_add_monday, "field 'tvAddMonday'", TextView.class);
        target.tvTuesday = Utils.findRequiredViewAsType(source, R.id.tv_tuesday, "field 'tvTuesday'", TextView.class);
        target.ivTuesday = Utils.findRequiredViewAsType(source, R.id.iv_tick_tuesday, "field 'ivTuesday'", ImageView.class);
        target.rvTuesday = Utils.findRequiredViewAsType(source, R.id.rv_tuesday, "field 'rvTuesday'", RecyclerView.class);
        target.tvAddTuesday = Utils.findRequiredViewAsType(source, R.id.tv_add_tuesday, "field 'tvAddTuesday'", TextView.class);
        target.tvWednesday = Utils.findRequiredViewAsType(source, R.id.tv_wednesday, "field 'tvWednesday'", TextView.class);
        target.ivWednesday = Utils.findRequiredViewAsType(source, R.id.iv_tick_wednesday, "field 'ivWednesday'", ImageView.class);
        target.rvWednesday = Utils.findRequiredViewAsType(source, R.id.rv_wednesday, "field 'rvWednesday'", RecyclerView.class);
        target.tvAddWednesday = Utils.findRequiredViewAsType(source, R.id.tv_add_wednesday, "field 'tvAddWednesday'", TextView.class);
        target.tvThursday = Utils.findRequiredViewAsType(source, R.id.tv_thursday, "field 'tvThursday'", TextView.class);
        target.ivThursday = Utils.findRequiredViewAsType(source, R.id.iv_tick_thursday, "field 'ivThursday'", ImageView.class);
        target.rvThursday = Utils.findRequiredViewAsType(source, R.id.rv_thursday, "field 'rvThursday'", RecyclerView.class);
        target.tvAddThursday = Utils.findRequiredViewAsType(source, R.id.tv_add_thursday, "field 'tvAddThursday'", TextView.class);
        target.tvFriday = Utils.findRequiredViewAsType(source, R.id.tv_friday, "field 'tvFriday'", TextView.class);
        target.ivFriday = Utils.findRequiredViewAsType(source, R.id.iv_tick_friday, "field 'ivFriday'", ImageView.class);
        target.rvFriday = Utils.findRequiredViewAsType(source, R.id.rv_friday, "field 'rvFriday'", RecyclerView.class);
        target.tvAddFriday = Utils.findRequiredViewAsType(source, R.id.tv_add_friday, "field 'tvAddFriday'", TextView.class);
        target.tvSaturday = Utils.findRequiredViewAsType(source, R.id.tv_saturday, "field 'tvSaturday'", TextView.class);
        target.ivSaturday = Utils.findRequiredViewAsType(source, R.id.iv_tick_saturday, "field 'ivSaturday'", ImageView.class);
        target.rvSaturday = Utils.findRequiredViewAsType(source, R.id.rv_saturday, "field 'rvSaturday'", RecyclerView.class);
        target.tvAddSaturday = Utils.findRequiredViewAsType(source, R.id.tv_add_saturday, "field 'tvAddSaturday'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the fields can still be cleared after this.target is nulled.
        MissingBusinessHourActivity target = this.target;
        // Treats a repeated unbind as an error instead of silently ignoring it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind call fails fast.
        this.target = null;

        // Every field set in the constructor is nulled here so the activity no longer references
        // the view tree. A field added above without a matching null here would keep its view
        // reachable.
        target.ivBack = null;
        target.tvDone = null;
        target.tvSunday = null;
        target.ivSunday = null;
        target.rvSunday = null;
        target.tvAddSunday = null;
        target.tvMonday = null;
        target.ivMonday = null;
        target.rvMonday = null;
        target.tvAddMonday = null;
        target.tvTuesday = null;
        target.ivTuesday = null;
        target.rvTuesday = null;
        target.tvAddTuesday = null;
        target.tvWednesday = null;
        target.ivWednesday = null;
        target.rvWednesday = null;
        target.tvAddWednesday = null;
        target.tvThursday = null;
        target.ivThursday = null;
        target.rvThursday = null;
        target.tvAddThursday = null;
        target.tvFriday = null;
        target.ivFriday = null;
        target.rvFriday = null;
        target.tvAddFriday = null;
        target.tvSaturday = null;
        target.ivSaturday = null;
        target.rvSaturday = null;
        target.tvAddSaturday = null;
    }
}
