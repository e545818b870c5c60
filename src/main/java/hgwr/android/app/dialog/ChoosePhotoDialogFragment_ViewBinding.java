/*
 * Binding for ChoosePhotoDialogFragment. For each of the cancel, camera and gallery rows, the
 * constructor finds the required view, casts it to TextView into the fragment's field, keeps it
 * for unbinding and attaches a click listener that forwards to the fragment's onClick. unbind
 * clears the fields and removes the listeners.
 */
package hgwr.android.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hgw.android.app.R;

public class ChoosePhotoDialogFragment_ViewBinding implements Unbinder {
  private ChoosePhotoDialogFragment target;

  /**
   * Views are kept apart from the fragment fields so unbind can still detach their listeners after
   * those fields are set to null.
   */
  private View cancelView;

  private View cameraView;

  private View galleryPickView;

  @UiThread
  public ChoosePhotoDialogFragment_ViewBinding(final ChoosePhotoDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive right after one it has just
    // handled, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCamera, "field 'tvCamera' and method 'onClick'");
    target.tvCamera = Utils.castView(view, R.id.tvCamera, "field 'tvCamera'", TextView.class);
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGalleryPick, "field 'tvGalleryPick' and method 'onClick'");
    target.tvGalleryPick = Utils.castView(view, R.id.tvGalleryPick, "field 'tvGalleryPick'", TextView.class);
    galleryPickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePhotoDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvCamera = null;
    target.tvGalleryPick = null;

    // Removing the listeners drops their references to the fragment.
    cancelView.setOnClickListener(null);
    cancelView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
    galleryPickView.setOnClickListener(null);
    galleryPickView = null;
  }
}
