/*
 * Shows one cuisine tile in a RecyclerView. bind sizes the tile from the screen width, loads the
 * cuisine image and name, and sends the cuisine to a callback on tap. ButterKnife.bind in the
 * constructor must run before bind, since bind dereferences the annotated fields.
 */
package hgwr.android.app.adapter.viewholder;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.domain.response.cuisine.CuisineItemData;
import hgwr.android.app.util.AppUtils;
import hgwr.android.app.util2.listener.ViewClickListener2;
import hgwr.android.app.widget.HGWImageLoadingView;

public class ExploreCuisineViewHolder extends RecyclerView.ViewHolder {

  /**
   * Views filled in through ExploreCuisineViewHolder_ViewBinding when the constructor calls
   * ButterKnife.bind; they stay null until then.
   */
  @BindView(R.id.viewCuisine) RelativeLayout viewCuisine;
  @BindView(R.id.tvCuisine) TextView mTextCuisine;
  @BindView(R.id.ivCuisine) HGWImageLoadingView mImageCuisine;

  @BindView(R.id.cardView) CardView mCardView;

  public ExploreCuisineViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  public void bind(CuisineItemData cuisine, ResultCallback resultCallback) {

    int percentWidth = 2;
    int percentHeight = 3;
    // 3/2 gives 1.5; the float factor keeps the division from truncating to 1.
    float divisor = 1f * percentHeight/percentWidth;
    // half the screen width, height at two thirds of that
    float deviceWidth = AppUtils.screenWidth((Activity) itemView.getContext())/percentWidth;
    ViewGroup.LayoutParams layoutParams = viewCuisine.getLayoutParams();
    layoutParams.width = (int) deviceWidth;
    layoutParams.height = (int) (deviceWidth/divisor);
    viewCuisine.setLayoutParams(layoutParams);

    mImageCuisine.loadImage(itemView.getContext(), cuisine.getImageUrl());

    mTextCuisine.setText(cuisine.getName());

    // The listener is replaced on each bind, so a recycled holder reports only the cuisine it
    // shows now; a null callback makes taps do nothing.
    viewCuisine.setOnClickListener(new ViewClickListener2() {
      @Override
      public void onViewClick(View v) {
        if (resultCallback != null) {
          resultCallback.accept(cuisine);
        }
      }
    });
  }
}
