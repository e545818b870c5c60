/*
 * Fills an inspiration card with an image sized against the screen, a title and an optional series
 * line, plus a tap handler that hands the item to a callback. Because the holder is reused, bind
 * resets the title and series line before setting them. A null item leaves every view and the
 * click listener as the previous bind left them.
 */
package hgwr.android.app.adapter.viewholder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.domain.response.inspired.InspiredItem;
import hgwr.android.app.util.ImageUtils;
import hgwr.android.app.util2.listener.ViewClickListener2;
import hgwr.android.app.widget.HGWImageLoadingView;

public class ExploreInspiredViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.ivInspired) HGWImageLoadingView mImageInspired;
  @BindView(R.id.tvInspiredName) TextView mTextInspiredName;
  @BindView(R.id.tvSerie) TextView mTextSerie;

  public ExploreInspiredViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  public void bind(InspiredItem item, ResultCallback resultCallback) {
    // Sizing runs even for a null item, and the context must be an Activity for the cast.
    ImageUtils.setViewSizeToScreenWidth((Activity) itemView.getContext(), mImageInspired, 3, 2);

    if (item != null) {
      // The URL is picked in order: the single image's URL, then the first entry of the image
      // list, else the empty string.
      String strUrl = "";
      if (item.getImage() != null && !TextUtils.isEmpty(item.getImage().getUrl())) {
        strUrl = item.getImage().getUrl();
      } else if (item.getImages() != null && item.getImages().size() > 0 && !TextUtils.isEmpty(item.getImages().get(0).getUrl())) {
        strUrl = item.getImages().get(0).getUrl();
      }
      // The loading indicator is shown only when there is a URL to fetch; loadImage is still
      // called with the empty string.
      if (!TextUtils.isEmpty(strUrl)) {
        mImageInspired.showLoading();
      }
      mImageInspired.loadImage(itemView.getContext(), strUrl);

      mTextInspiredName.setText("");
      if (!TextUtils.isEmpty(item.getTitle())) {
        mTextInspiredName.setText(item.getTitle());
      }

      // Hidden by default so a recycled card doesn't keep a previous item's series; shown only
      // when the first series entry has a non-empty description.
      mTextSerie.setVisibility(View.GONE);
      if (item.getSeries() != null && item.getSeries().size() > 0 && !TextUtils.isEmpty(item.getSeries().get(0).getDescription())) {
        mTextSerie.setVisibility(View.VISIBLE);
        mTextSerie.setText(item.getSeries().get(0).getDescription());
      }
      itemView.setOnClickListener(new ViewClickListener2() {
        @Override
        public void onViewClick(View v) {
          if (resultCallback != null) {
            resultCallback.accept(item);
          }
        }
      });
    }
  }
}
