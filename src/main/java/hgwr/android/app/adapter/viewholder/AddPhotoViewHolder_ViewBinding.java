/*
 * Fills the five view fields of AddPhotoViewHolder from the tile layout and nulls them on unbind.
 * findRequiredViewAsType also checks each view's class, so binding fails if photoIv is not an
 * HGWImageLoadingView or if likeIv or deleteIv is not an ImageView. The showDetailView field reads
 * the selectIv id, so a rename in the layout must be made here as well.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.widget.HGWImageLoadingView;

public class AddPhotoViewHolder_ViewBinding implements Unbinder {
  private AddPhotoViewHolder target;

  @UiThread
  public AddPhotoViewHolder_ViewBinding(AddPhotoViewHolder target, View source) {
    this.target = target;

    target.photoIv = Utils.findRequiredViewAsType(source, R.id.photoIv, "field 'photoIv'", HGWImageLoadingView.class);
    target.showDetailView = Utils.findRequiredView(source, R.id.selectIv, "field 'showDetailView'");
    target.likeIv = Utils.findRequiredViewAsType(source, R.id.likeIv, "field 'likeIv'", ImageView.class);
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.deleteIv, "field 'deleteIv'", ImageView.class);
    target.uploadingIv = Utils.findRequiredView(source, R.id.uploadingIv, "field 'uploadingIv'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPhotoViewHolder target = this.target;
    // The first unbind nulls target, so any second call ends here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoIv = null;
    target.showDetailView = null;
    target.likeIv = null;
    target.deleteIv = null;
    target.uploadingIv = null;
  }
}
