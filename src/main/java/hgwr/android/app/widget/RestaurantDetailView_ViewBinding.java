/*
 * Wires a RestaurantDetailView to the child views of a source view: the constructor looks up
 * sixteen views by resource id and stores each in a field of the target, and unbind later nulls
 * those same fields. The constructor has to run before the target touches any of these fields, and
 * unbind may run only once per instance.
 */
package hgwr.android.app.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class RestaurantDetailView_ViewBinding implements Unbinder {
  /**
   * Held only between construction and the first unbind; a null value marks the bindings as
   * cleared.
   */
  private RestaurantDetailView target;

  @UiThread
  public RestaurantDetailView_ViewBinding(RestaurantDetailView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source or the view is not of the given
    // class. The quoted text names the field in that message, which is why it carries the field
    // name even where it differs from the id, as with mLLCuisine and viewCuisine.
    target.viewShimerRestaurantDetail = Utils.findRequiredViewAsType(source, R.id.viewShimerRestaurantDetail, "field 'viewShimerRestaurantDetail'", ShimmerLayout.class);
    target.viewRestaurantDetail = Utils.findRequiredViewAsType(source, R.id.viewRestaurantDetail, "field 'viewRestaurantDetail'", LinearLayout.class);
    target.viewOpenHours = Utils.findRequiredViewAsType(source, R.id.viewOpenHours, "field 'viewOpenHours'", LinearLayout.class);
    target.viewPhone = Utils.findRequiredViewAsType(source, R.id.viewPhone, "field 'viewPhone'", LinearLayout.class);
    target.viewLocation = Utils.findRequiredViewAsType(source, R.id.viewLocation, "field 'viewLocation'", LinearLayout.class);
    target.mLLCuisine = Utils.findRequiredViewAsType(source, R.id.viewCuisine, "field 'mLLCuisine'", LinearLayout.class);
    target.mTextCuisine = Utils.findRequiredViewAsType(source, R.id.tvCuisine, "field 'mTextCuisine'", TextView.class);
    target.mLLType = Utils.findRequiredViewAsType(source, R.id.viewType, "field 'mLLType'", LinearLayout.class);
    target.mTextType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'mTextType'", TextView.class);
    target.mLLPrice = Utils.findRequiredViewAsType(source, R.id.viewPrice, "field 'mLLPrice'", LinearLayout.class);
    target.mTextPriceInfo = Utils.findRequiredViewAsType(source, R.id.tvPriceInfo, "field 'mTextPriceInfo'", TextView.class);
    target.mLLPayment = Utils.findRequiredViewAsType(source, R.id.viewPayment, "field 'mLLPayment'", LinearLayout.class);
    target.mLLParking = Utils.findRequiredViewAsType(source, R.id.viewParking, "field 'mLLParking'", LinearLayout.class);
    target.mTextPhoneReservation = Utils.findRequiredViewAsType(source, R.id.tvPhoneReservation, "field 'mTextPhoneReservation'", TextView.class);
    target.mTextPhoneContact = Utils.findRequiredViewAsType(source, R.id.tvPhoneContact, "field 'mTextPhoneContact'", TextView.class);
    target.mTextLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'mTextLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestaurantDetailView target = this.target;
    // A second call throws here, so callers must not unbind the same binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer points at
    // the view once unbind returns.
    this.target = null;

    target.viewShimerRestaurantDetail = null;
    target.viewRestaurantDetail = null;
    target.viewOpenHours = null;
    target.viewPhone = null;
    target.viewLocation = null;
    target.mLLCuisine = null;
    target.mTextCuisine = null;
    target.mLLType = null;
    target.mTextType = null;
    target.mLLPrice = null;
    target.mTextPriceInfo = null;
    target.mLLPayment = null;
    target.mLLParking = null;
    target.mTextPhoneReservation = null;
    target.mTextPhoneContact = null;
    target.mTextLocation = null;
  }
}
