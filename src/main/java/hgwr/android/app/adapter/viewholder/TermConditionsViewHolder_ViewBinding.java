/*
 * Looks up the tvSTT and tvContent views in a row and stores them in the holder's two fields. On
 * unbind it drops the holder reference before nulling those fields, so a repeated unbind throws
 * instead of running twice.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

public class TermConditionsViewHolder_ViewBinding implements Unbinder {
  private TermConditionsViewHolder target;

  @UiThread
  public TermConditionsViewHolder_ViewBinding(TermConditionsViewHolder target, View source) {
    this.target = target;

    target.mTextSTT = Utils.findRequiredViewAsType(source, R.id.tvSTT, "field 'mTextSTT'", TextView.class);
    target.mTextContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'mTextContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TermConditionsViewHolder target = this.target;
    // A null target here means unbind has already run once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTextSTT = null;
    target.mTextContent = null;
  }
}
