/*
 * Looks up the photo viewer's six views from the source view by id, checks each one's type and
 * stores it in the activity's fields. If a view is missing or of the wrong type, ButterKnife fails
 * with the quoted field description. unbind nulls every field and drops the activity reference.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.widget.RecyclerViewLoadMore;

public class ImageDetailActivity_ViewBinding implements Unbinder {
	private ImageDetailActivity target;

	@UiThread
	public ImageDetailActivity_ViewBinding(ImageDetailActivity target, View source) {
		this.target = target;

		target.imageVp = Utils.findRequiredViewAsType(source, R.id.vpImage, "field 'imageVp'", ViewPager.class);
		target.rcImages = Utils.findRequiredViewAsType(source, R.id.rcImage, "field 'rcImages'", RecyclerViewLoadMore.class);
		target.likeIv = Utils.findRequiredViewAsType(source, R.id.likeIv, "field 'likeIv'", ImageView.class);
		target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
		target.captionTv = Utils.findRequiredViewAsType(source, R.id.captionTv, "field 'captionTv'", TextView.class);
		target.indexImage = Utils.findRequiredViewAsType(source, R.id.tvIndexImage, "field 'indexImage'", TextView.class);
	}

	@Override
	@CallSuper public void unbind() {
		ImageDetailActivity target = this.target;
		// Unbinding twice is an error, because the first call nulls target and the second one
		// throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields stops the activity from holding views after teardown.
		target.imageVp = null;
		target.rcImages = null;
		target.likeIv = null;
		target.nameTv = null;
		target.captionTv = null;
		target.indexImage = null;
	}
}
