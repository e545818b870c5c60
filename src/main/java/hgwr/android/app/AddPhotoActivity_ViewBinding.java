/*
 * Wires the add-photo screen's views into its activity. The constructor looks up each id in the
 * source view and stores the result in the target's field; unbind nulls those fields and may run
 * once. findRequiredViewAsType casts the view to the given class. The like row and the detail
 * container use findRequiredView without a cast, because their fields are plain View.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.widget.CleanableEditText;
import hgwr.android.app.widget.HGWImageLoadingView;

public class AddPhotoActivity_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind, which is how a second unbind call is detected.
   */
  private AddPhotoActivity target;

  @UiThread
  public AddPhotoActivity_ViewBinding(AddPhotoActivity target,
                                      View source) {
    this.target = target;

    target.photoDetailIv =
        Utils.findRequiredViewAsType(source,
              R.id.photoDetailIv,
              "field 'photoDetailIv'",
              HGWImageLoadingView.class);
    target.dishNameTv = Utils.findRequiredViewAsType(source,
                              R.id.dishNameTv,
                              "field 'dishNameTv'",
                              TextView.class);
    target.likeDishView = Utils.findRequiredView(source,
                                R.id.likeDishView,
                                "field 'likeDishView'");
    target.likeDishBtn = Utils.findRequiredViewAsType(source,
                               R.id.likeDishBtn,
                               "field 'likeDishBtn'",
                               Button.class);
    // The captionEdt field is bound to the tvCaption id. The field name and id differ, so renaming
    // either one needs this lookup updated.
    target.captionEdt =
        Utils.findRequiredViewAsType(source,
              R.id.tvCaption,
              "field 'captionEdt'",
              CleanableEditText.class);
    target.detailPhotoView =
        Utils.findRequiredView(source,
              R.id.detailView,
              "field 'detailPhotoView'");
    target.selectedPhotoRc =
        Utils.findRequiredViewAsType(source,
              R.id.selectedPhotoRc,
              "field 'selectedPhotoRc'",
              RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is captured locally before the field is cleared, so the views below can still
    // be nulled on it.
    AddPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException(
        "Bindings already cleared.");
    this.target = null;

    target.photoDetailIv = null;
    target.dishNameTv = null;
    target.likeDishView = null;
    target.likeDishBtn = null;
    target.captionEdt = null;
    target.detailPhotoView = null;
    target.selectedPhotoRc = null;
  }
}
