/*
 * Implements ButterKnife's Unbinder for SplashActivity: the constructor fills its five annotated
 * view fields by looking up ids in the given root view, and unbind sets the same fields back to
 * null.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Each lookup uses a required binding, which throws when the id is missing or the view has
    // another type; the quoted field name appears in that error.
    target.mLayoutGetStarted = Utils.findRequiredViewAsType(source, R.id.layout_get_started, "field 'mLayoutGetStarted'", RelativeLayout.class);
    target.mLayoutBackground = Utils.findRequiredViewAsType(source, R.id.relative_layout_background, "field 'mLayoutBackground'", RelativeLayout.class);
    target.mImageLogoAnim = Utils.findRequiredViewAsType(source, R.id.image_logoHGW, "field 'mImageLogoAnim'", ImageView.class);
    target.mLayoutMain = Utils.findRequiredViewAsType(source, R.id.relative_layout_main, "field 'mLayoutMain'", RelativeLayout.class);
    target.mTextTermAndPolices = Utils.findRequiredViewAsType(source, R.id.tvTermAndPolicies, "field 'mTextTermAndPolices'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutGetStarted = null;
    target.mLayoutBackground = null;
    target.mImageLogoAnim = null;
    target.mLayoutMain = null;
    target.mTextTermAndPolices = null;
  }
}
