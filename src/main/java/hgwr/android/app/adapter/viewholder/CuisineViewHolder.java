/*
 * Fills one restaurant row of a RecyclerView in one of two layouts chosen by the isList flag: a
 * compact list card or a larger booking card, each held in its own view group while the other is
 * hidden. bind reads the name, image, price, cuisine, deal count and distance from a
 * RestaurantDetailItem, taking the distance from the hosting BaseActivity's current location. Taps
 * go to an ItemCallback: the whole row calls accept, and the booking buttons call onItemSelected.
 * In the booking card, promotion titles become chips after the next layout pass, because fitting
 * them needs the container's real width, and chips that do not fit collapse into one "more deals"
 * view.
 */
package hgwr.android.app.adapter.viewholder;

import android.app.Activity;
import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

import hgwr.android.app.BaseActivity;
import hgwr.android.app.adapter.callback.ItemCallback;
import hgwr.android.app.domain.response.promotions.PromotionItem;
import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;
import hgwr.android.app.util.ImageUtils;
import hgwr.android.app.util2.listener.ViewClickListener2;
import hgwr.android.app.widget.HGWImageLoadingView;

import java.util.ArrayList;
import java.util.List;

public class CuisineViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.viewDeals)
    LinearLayout llViewDealsList;
    @BindView(R.id.button_book_list)
    Button mButtonList;
    @BindView(R.id.button_book_book)
    Button mButtonBook;
    @BindView(R.id.image_restaurant_list)
    HGWImageLoadingView mImageRestaurantList;
    @BindView(R.id.image_restaurant_book)
    HGWImageLoadingView mImageRestaurantBook;
    @BindView(R.id.text_name_restaurant)
    TextView mTextNameRestaurantList;
    @BindView(R.id.text_count_deals)
    TextView mTextCountDealsList;
    @BindView(R.id.text_price_list)
    TextView mTextPriceList;
    @BindView(R.id.text_cusine_list)
    TextView mTextCusineList;
    @BindView(R.id.distance_list)
    TextView mTextDistanceList;
    @BindView(R.id.doc_cusine_list)
    TextView mDocCuisineList;
    @BindView(R.id.viewRestaurantInfoBook)
    LinearLayout rlRestaurantInfoBook;
    @BindView(R.id.llDealsBook)
    LinearLayout llDealsBook;
    @BindView(R.id.doc_cusine_book)
    TextView mDocCuisineBook;
    @BindView(R.id.text_promoted)
    TextView mTextPromoted;
    @BindView(R.id.viewRestaurantInfoList)
    RelativeLayout rlRestaurantInfoList;
    @BindView(R.id.text_name_restaurant_book)
    TextView mTextNameRestaurantBook;
    @BindView(R.id.text_price_book)
    TextView mTextPriceBook;
    @BindView(R.id.text_cusine_book)
    TextView mTextCusineBook;
    @BindView(R.id.text_distance_book)
    TextView mTextDistanceBook;

    public CuisineViewHolder(final View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Measures the view with no size limit from a parent, so the result is the natural width its
     * content asks for; a null view counts as zero width.
     */
    private int measureWidth(View child) {
        if (child != null) {
            child.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            return child.getMeasuredWidth();
        }
        return 0;
    }

    /**
     * isShowDeals only matters in the booking branch, and the list branch ignores it. Each call
     * resets visibility on both branches' views, because a recycled holder may still show the
     * other layout or the previous item's state.
     */
    public void bind(
            final Activity activity, final RestaurantDetailItem item, boolean isList,
            final ItemCallback callback, boolean isShowDeals
    ) {
        // A ViewClickListener2 replaces any listener left from a previous item, so a recycled row
        // never reports the old item.
        itemView.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                if (callback != null) {
                    callback.accept(item);
                }
            }
        });

        // The activity must be a BaseActivity, otherwise this cast throws ClassCastException; the
        // location it returns is passed to every getDisplayDistance call below.
        Location location = ((BaseActivity) activity).getCurrentLocation();

        if (isList) {
            rlRestaurantInfoList.setVisibility(View.VISIBLE);
            rlRestaurantInfoBook.setVisibility(View.GONE);
            mImageRestaurantList.loadImage(itemView.getContext(), item.getFirstRestaurantUrl());
            mTextNameRestaurantList.setText(item.getRestaurantNameWithOutlet());
            mTextPriceList.setText(item.getDisplayPriceLevel());
            mTextCusineList.setText(item.getDisplayCuisineList());
            // The deal block is shown only for a positive count, and the count picks the singular
            // or plural string: 1 uses count_deal, and 3 uses count_deals with 3 as its argument.
            if (item.getDealCount() > 0) {
                llViewDealsList.setVisibility(View.VISIBLE);
                mTextCountDealsList.setVisibility(View.VISIBLE);
                if (item.getDealCount() == 1) {
                    mTextCountDealsList.setText(activity.getString(R.string.count_deal, item.getDealCount()));
                } else {
                    mTextCountDealsList.setText(activity.getString(R.string.count_deals, item.getDealCount()));
                }
            } else {
                mTextCountDealsList.setVisibility(View.GONE);
                llViewDealsList.setVisibility(View.GONE);
            }
            // Four cases: both parts empty hides the label, one empty shows the other alone, and
            // both present join them as neighbourhood, a comma and a space, then the distance.
            if (TextUtils.isEmpty(item.getNeighborhoodName()) && TextUtils.isEmpty(item.getDisplayDistance(location))) {
                mTextDistanceList.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(item.getNeighborhoodName())) {
                mTextDistanceList.setVisibility(View.VISIBLE);
                mTextDistanceList.setText(item.getDisplayDistance(location));
            } else if (TextUtils.isEmpty(item.getDisplayDistance(location))) {
                mTextDistanceList.setVisibility(View.VISIBLE);
                mTextDistanceList.setText(item.getNeighborhoodName());
            } else {
                mTextDistanceList.setVisibility(View.VISIBLE);
                mTextDistanceList.setText(item.getNeighborhoodName() + ", " + item.getDisplayDistance(location));
            }
            // The separator between price and cuisine appears only when both texts are present, so
            // an empty side never leaves a stray separator.
            if (TextUtils.isEmpty(item.getDisplayPriceLevel()) || TextUtils.isEmpty(item.getDisplayCuisineList())) {
                mDocCuisineList.setVisibility(View.GONE);
            } else {
                mDocCuisineList.setVisibility(View.VISIBLE);
            }
            // The list booking button exists only for items with a tabledb id; its listener is set
            // only in that case.
            if (TextUtils.isEmpty(item.getTabledbId())) {
                mButtonList.setVisibility(View.GONE);
            } else {
                mButtonList.setVisibility(View.VISIBLE);
                mButtonList.setOnClickListener(new ViewClickListener2() {
                    @Override
                    public void onViewClick(View v) {
                        if (callback != null) {
                            callback.onItemSelected(item);
                        }
                    }
                });
            }
        } else {
            rlRestaurantInfoBook.setVisibility(View.VISIBLE);
            rlRestaurantInfoList.setVisibility(View.GONE);
            mTextNameRestaurantBook.setText(item.getRestaurantNameWithOutlet());
            mTextPriceBook.setText(item.getDisplayPriceLevel());
            mTextCusineBook.setText(item.getDisplayCuisineList());
            if (!TextUtils.isEmpty(item.getDisplayPriceLevel()) && !TextUtils.isEmpty(item.getDisplayCuisineList())) {
                mDocCuisineBook.setVisibility(View.VISIBLE);
            } else {
                mDocCuisineBook.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(item.getNeighborhoodName()) && TextUtils.isEmpty(item.getDisplayDistance(location))) {
                mTextDistanceBook.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(item.getNeighborhoodName())) {
                mTextDistanceBook.setVisibility(View.VISIBLE);
                mTextDistanceBook.setText(item.getDisplayDistance(location));
            } else if (TextUtils.isEmpty(item.getDisplayDistance(location))) {
                mTextDistanceBook.setVisibility(View.VISIBLE);
                mTextDistanceBook.setText(item.getNeighborhoodName());
            } else {
                mTextDistanceBook.setVisibility(View.VISIBLE);
                mTextDistanceBook.setText(item.getNeighborhoodName() + ", " + item.getDisplayDistance(location));
            }
            // In the booking card the button depends on the caller's isShowDeals flag rather than
            // on the item.
            if (isShowDeals) {
                mButtonBook.setVisibility(View.VISIBLE);
                mButtonBook.setOnClickListener(new ViewClickListener2() {
                    @Override
                    public void onViewClick(View v) {
                        if (callback != null) {
                            callback.onItemSelected(item);
                        }
                    }
                });
            } else {
                mButtonBook.setVisibility(View.GONE);
            }
            ImageUtils.setViewSizeToScreenWidth(activity, mImageRestaurantBook, 3, 2);
            mImageRestaurantBook.loadImage(itemView.getContext(), item.getFirstRestaurantUrl());

            // Blat promotions come first, then Tabledb ones, and the chips follow that order.
            if (!item.hasPromotion()) {
                llDealsBook.setVisibility(View.GONE);
            } else {
                final List<PromotionItem> deals = new ArrayList<>();
                deals.addAll(item.getPromotionBlat());
                deals.addAll(item.getPromotionTabledb());
                // Posting delays the work until after layout, when getWidth returns the
                // container's real width; before the first layout it would be zero and no chip
                // would fit.
                llDealsBook.post(new Runnable() {
                    @Override
                    public void run() {
                        llDealsBook.setVisibility(View.VISIBLE);
                        // Old chips from an earlier bind are cleared first so they do not pile up
                        // on a recycled holder.
                        llDealsBook.removeAllViews();
                        int margin = activity.getResources().getDimensionPixelOffset(R.dimen.margin_cuisine_more_view);
                        int maxWidth = llDealsBook.getWidth();
                        int currentWidth = 0;

                        LayoutInflater layoutInflater = activity.getLayoutInflater();
                        int i;
                        // currentWidth is the running width of the chips already placed plus one
                        // margin after each. A chip is added while the total still fits in
                        // maxWidth, and the first chip that overflows ends the loop through the
                        // branch below.
                        for (i = 0; i < deals.size(); i++) {
                            View itemDealView = layoutInflater.inflate(R.layout.layout_text_deals_cuisine, llDealsBook, false);
                            TextView textDeal = itemDealView.findViewById(R.id.text_deal);
                            textDeal.setText(deals.get(i).getTitle().toString());
                            currentWidth += (measureWidth(itemDealView));
                            if (currentWidth <= maxWidth) {
                                if (llDealsBook != null) {
                                    llDealsBook.addView(itemDealView);
                                }
                                currentWidth += margin;
                            } else {
                                // The overflowing chip's width is taken back out, and remainIndex
                                // starts as the number of deals not yet shown, counting this one.
                                currentWidth -= measureWidth(itemDealView);
                                View itemMoreView = layoutInflater.inflate(R.layout.layout_cuisine_view_more, llDealsBook, false);
                                TextView textMoreDeal = itemMoreView.findViewById(R.id.textMoreDeal);
                                int remainIndex = deals.size() - i;
                                textMoreDeal.setText(activity.getString(R.string.more_deals, remainIndex));
                                int widthMoreDeal = activity.getResources().getDimensionPixelOffset(R.dimen.width_cuisine_more_view);
                                // delete child until can add more view

                                View viewTemp;
                                // Trailing chips are removed until the fixed-width "more" view
                                // fits, and each removal adds one to the hidden count. For
                                // example, with 5 deals of width 100, a margin of 10, maxWidth 300
                                // and widthMoreDeal 90: two chips fit (220), the third overflows
                                // (remain 3), 220 + 90 is over 300, so one chip is dropped (110,
                                // remain 4), and the view then reads 4 more deals. The loop also
                                // stops once the container is empty, even if the view still does
                                // not fit.
                                while ((currentWidth + widthMoreDeal > maxWidth) && llDealsBook != null && llDealsBook.getChildCount() > 0) {
                                    viewTemp = llDealsBook.getChildAt(llDealsBook.getChildCount() - 1);
                                    llDealsBook.removeViewAt(llDealsBook.getChildCount() - 1);
                                    remainIndex++;
                                    currentWidth -= measureWidth(viewTemp) + margin;
                                }
                                // The text is set again because the loop may have raised
                                // remainIndex after the first setText.
                                textMoreDeal.setText(activity.getString(R.string.more_deals, remainIndex));
                                if (llDealsBook != null) {
                                    llDealsBook.addView(itemMoreView);
                                }
                                break;
                            }
                        }
                        if (llDealsBook != null) {
                            llDealsBook.setVisibility(View.VISIBLE);
                        }
                        llDealsBook.removeCallbacks(this);
                    }
                });
            }
        }
    }
}
