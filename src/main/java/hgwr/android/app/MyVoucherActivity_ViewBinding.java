/*
 * Finds the tab bar and the pager of a MyVoucherActivity by id in the given root view and stores
 * them in its fields. unbind, called from the activity's onDestroy, nulls them, and a second call
 * throws because target is already cleared.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

public class MyVoucherActivity_ViewBinding implements Unbinder {
  private MyVoucherActivity target;

  @UiThread
  public MyVoucherActivity_ViewBinding(MyVoucherActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.voucherPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'voucherPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVoucherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.voucherPager = null;
  }
}
