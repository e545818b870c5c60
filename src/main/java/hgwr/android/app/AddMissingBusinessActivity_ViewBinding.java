/*
 * Wires the add-business screen's views into its activity. The constructor looks up each view id
 * in the given source view, casts it to the requested class, and stores it in the matching field
 * of the target activity. unbind clears those fields again and may run only once. Each string
 * passed to a lookup names the field so that a missing id can be reported in the failure message.
 * Adding a bound view means adding a lookup here and a matching null assignment in unbind.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.widget.CleanableEditText;

public class AddMissingBusinessActivity_ViewBinding implements Unbinder {
  /**
   * This holds the activity only until unbind. After that it is null, which marks the binding as
   * cleared.
   */
  private AddMissingBusinessActivity target;

  /**
   * Every id looked up below must already be present under source, or the required-view lookup
   * fails and construction stops.
   */
  @UiThread
  public AddMissingBusinessActivity_ViewBinding(AddMissingBusinessActivity target,
                                                View source) {
    this.target = target;

    // The class passed to each lookup must match both the view in the layout and the activity
    // field's type. Changing a view's class therefore means changing the layout, this call and the
    // field together.
    target.ivBack = Utils.findRequiredViewAsType(source,
                          R.id.iv_back,
                          "field 'ivBack'",
                          ImageView.class);
    target.imgCurrentLocation = Utils.findRequiredViewAsType(source,
                                      R.id.img_current_location,
                                      "field 'imgCurrentLocation'",
                                      ImageView.class);
    target.imgCenter = Utils.findRequiredViewAsType(source,
                             R.id.iv_center_location,
                             "field 'imgCenter'",
                             ImageView.class);
    target.tvMapHint = Utils.findRequiredViewAsType(source,
                             R.id.tv_map_hint,
                             "field 'tvMapHint'",
                             TextView.class);
    // tvLocation is bound as an EditText, not a plain TextView, so the layout must hold an
    // editable field at this id.
    target.tvLocation = Utils.findRequiredViewAsType(source,
                              R.id.tv_location,
                              "field 'tvLocation'",
                              EditText.class);
    // CleanableEditText is the app's own widget, so these ids must use that class in the layout.
    target.tvName = Utils.findRequiredViewAsType(source,
                          R.id.tv_name,
                          "field 'tvName'",
                          CleanableEditText.class);
    target.edtDescription =
        Utils.findRequiredViewAsType(source,
              R.id.edt_description,
              "field 'edtDescription'",
              EditText.class);
    target.edtSpecial =
        Utils.findRequiredViewAsType(source,
              R.id.edt_special,
              "field 'edtSpecial'",
              CleanableEditText.class);
    target.edtPhone =
        Utils.findRequiredViewAsType(source,
              R.id.edt_phone,
              "field 'edtPhone'",
              CleanableEditText.class);
    target.tvAddiontional = Utils.findRequiredViewAsType(source,
                                  R.id.tv_additional_missing,
                                  "field 'tvAddiontional'",
                                  TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source,
                             R.id.btn_submit,
                             "field 'btnSubmit'",
                             Button.class);
    target.flMapMask = Utils.findRequiredViewAsType(source,
                             R.id.fl_masked,
                             "field 'flMapMask'",
                             FrameLayout.class);
    target.lnAddiontional = Utils.findRequiredViewAsType(source,
                                  R.id.ln_additional,
                                  "field 'lnAddiontional'",
                                  LinearLayout.class);
    // The photo list is a support-library RecyclerView, which the activity must use with that same
    // package's classes.
    target.rvPhoto = Utils.findRequiredViewAsType(source,
                           R.id.rv_photo_restaurant,
                           "field 'rvPhoto'",
                           RecyclerView.class);
    // edtPlace, edtHour and edtSuitable are bound as TextView. Any TextView subclass in the
    // layout, including an EditText, satisfies them.
    target.edtPlace = Utils.findRequiredViewAsType(source,
                            R.id.edt_type_place,
                            "field 'edtPlace'",
                            TextView.class);
    target.edtHour = Utils.findRequiredViewAsType(source,
                           R.id.edt_hour,
                           "field 'edtHour'",
                           TextView.class);
    target.tvAreaCode = Utils.findRequiredViewAsType(source,
                              R.id.tv_area_code,
                              "field 'tvAreaCode'",
                              TextView.class);
    target.edtSuitable =
        Utils.findRequiredViewAsType(source,
              R.id.edt_suitable,
              "field 'edtSuitable'",
              TextView.class);
    // These ids end in _header and are all bound as TextView.
    target.tvPhoto = Utils.findRequiredViewAsType(source,
                           R.id.tv_photo_header,
                           "field 'tvPhoto'",
                           TextView.class);
    target.tvTypePlace =
        Utils.findRequiredViewAsType(source,
              R.id.tv_type_place_header,
              "field 'tvTypePlace'",
              TextView.class);
    target.tvOpening = Utils.findRequiredViewAsType(source,
                             R.id.tv_opening_header,
                             "field 'tvOpening'",
                             TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source,
                             R.id.tv_contact_header,
                             "field 'tvContact'",
                             TextView.class);
    target.tvSpecialDish =
        Utils.findRequiredViewAsType(source,
              R.id.tv_special_dish_header,
              "field 'tvSpecialDish'",
              TextView.class);
    target.tvDescription =
        Utils.findRequiredViewAsType(source,
              R.id.tv_description_header,
              "field 'tvDescription'",
              TextView.class);
    target.tvSuitable =
        Utils.findRequiredViewAsType(source,
              R.id.tv_suitable_header,
              "field 'tvSuitable'",
              TextView.class);
  }

  /**
   * unbind reads target and clears it first, so a second call throws IllegalStateException instead
   * of clearing fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddMissingBusinessActivity target = this.target;
    if (target == null) throw new IllegalStateException(
        "Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled so the activity stops holding the views. A field
    // bound above but missing here would keep its view referenced.
    target.ivBack = null;
    target.imgCurrentLocation = null;
    target.imgCenter = null;
    target.tvMapHint = null;
    target.tvLocation = null;
    target.tvName = null;
    target.edtDescription = null;
    target.edtSpecial = null;
    target.edtPhone = null;
    target.tvAddiontional = null;
    target.btnSubmit = null;
    target.flMapMask = null;
    target.lnAddiontional = null;
    target.rvPhoto = null;
    target.edtPlace = null;
    target.edtHour = null;
    target.tvAreaCode = null;
    target.edtSuitable = null;
    target.tvPhoto = null;
    target.tvTypePlace = null;
    target.tvOpening = null;
    target.tvContact = null;
    target.tvSpecialDish = null;
    target.tvDescription = null;
    target.tvSuitable = null;
  }
}
