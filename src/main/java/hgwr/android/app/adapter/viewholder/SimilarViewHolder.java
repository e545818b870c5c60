/*
 * Draws a similar restaurant in one of two layouts held in the same item view: a compact list row
 * or a larger book-style card. bind shows one container and hides the other according to
 * isListLayout, then fills only the visible side's image, name, price, cuisine and dot. Taps
 * anywhere on the item view hand the item to a ResultCallback, whichever layout is shown.
 */
package hgwr.android.app.adapter.viewholder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;
import hgwr.android.app.util.ImageUtils;
import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;
import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.widget.HGWImageLoadingView;
import hgwr.android.app.util2.listener.ViewClickListener2;

public class SimilarViewHolder extends RecyclerView.ViewHolder {
    /**
     * Container of the list variant; the fields ending in List belong to it, while the Book fields
     * belong to rlRestaurantInfoBook.
     */
    @BindView(R.id.viewRestaurantInfoList)
    RelativeLayout rlRestaurantInfoList;

    @BindView(R.id.image_restaurant_list)
    HGWImageLoadingView mImageRestaurantList;

    @BindView(R.id.text_name_restaurant)
    TextView mTextNameRestaurantList;

    @BindView(R.id.text_price_list)
    TextView mTextPriceList;

    @BindView(R.id.text_cusine_list)
    TextView mTextCusineList;

    @BindView(R.id.doc_cusine_list)
    TextView mDocCuisineList;

    @BindView(R.id.viewRestaurantInfoBook)
    LinearLayout rlRestaurantInfoBook;

    @BindView(R.id.image_restaurant_book)
    HGWImageLoadingView mImageRestaurantBook;

    @BindView(R.id.text_name_restaurant_book)
    TextView mTextNameRestaurantBook;

    @BindView(R.id.text_price_book)
    TextView mTextPriceBook;

    @BindView(R.id.text_cusine_book)
    TextView mTextCusineBook;

    @BindView(R.id.doc_cusine_book)
    TextView mDocCuisineBook;

    public SimilarViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * activity is used only in the book branch to size the image; both branches load images with
     * the item view's context.
     */
    public void bind(final Activity activity, final RestaurantDetailItem item,
                     boolean isListLayout, final ResultCallback callback) {

        // Action click on item
        itemView.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                if (callback != null) {
                    callback.accept(item);
                }
            }
        });

        // Bind data for ui
        if (isListLayout) {
            // Both containers are set on every bind, since a reused view may have shown the other
            // layout last time.
            rlRestaurantInfoList.setVisibility(View.VISIBLE);
            rlRestaurantInfoBook.setVisibility(View.GONE);

            // Set Image
            mImageRestaurantList.loadImage(itemView.getContext(), item.getFirstRestaurantUrl());
            // Set Name Restaurant list
            mTextNameRestaurantList.setText(item.getRestaurantNameWithOutlet());
            // Set text Price list
            mTextPriceList.setText(item.getDisplayPriceLevel());
            // Set text Cuisine list
            mTextCusineList.setText(item.getDisplayCuisineList());
            // Set dot
            if (!TextUtils.isEmpty(item.getDisplayPriceLevel()) && !TextUtils.isEmpty(item.getDisplayCuisineList())) {
                mDocCuisineList.setVisibility(View.VISIBLE);
            } else {
                mDocCuisineList.setVisibility(View.GONE);
            }
        } else {
            // The hidden side keeps whatever content an earlier bind gave it, because only the
            // visible side's views are updated.
            rlRestaurantInfoBook.setVisibility(View.VISIBLE);
            rlRestaurantInfoList.setVisibility(View.GONE);

            // Set Name Restaurant book
            mTextNameRestaurantBook.setText(item.getRestaurantNameWithOutlet());
            // Set text Price book
            mTextPriceBook.setText(item.getDisplayPriceLevel());
            // Set text Cuisine book
            mTextCusineBook.setText(item.getDisplayCuisineList());
            // Set dot
            if (!TextUtils.isEmpty(item.getDisplayPriceLevel()) && !TextUtils.isEmpty(item.getDisplayCuisineList())) {
                mDocCuisineBook.setVisibility(View.VISIBLE);
            } else {
                mDocCuisineBook.setVisibility(View.GONE);
            }
            // Set Image
            ImageUtils.setViewSizeToScreenWidth(activity, mImageRestaurantBook, 3, 2);
            // ImageUtils.setViewSizeToScreenWidth runs on this view with the activity and the
            // values 3 and 2 just before loading; the list image gets no such resizing.
            mImageRestaurantBook.loadImage(itemView.getContext(), item.getFirstRestaurantUrl());
        }
    }
}
