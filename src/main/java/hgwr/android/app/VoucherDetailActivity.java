/*
 * Shows one voucher passed in through the launching intent: its title, saved amount, image, expiry
 * date, description, terms and the restaurants where it can be redeemed. onCreate binds the views
 * and wires the back button. It also adds a scroll listener that fades in a copy of the title.
 * Then loadVoucher fills the static fields from the voucher, asks a VoucherInfoPresenter for that
 * voucher's restaurants and runs a shimmer placeholder. showVoucherRestaurants, the one
 * VoucherRestaurantView callback given a body here, stops the shimmer and either hides the redeem
 * section or attaches the restaurant adapter. Tapping a restaurant opens its detail screen, and
 * the see-all link opens a full list for the same voucher ID.
 */
package hgwr.android.app;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.log.Logger;

import hgw.android.app.R;

import hgwr.android.app.util.DateUtils2;
import hgwr.android.app.util.ImageUtils;
import hgwr.android.app.adapter.VoucherRestaurantAdapter;
import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;
import hgwr.android.app.domain.response.restaurants.RestaurantFullItem;
import hgwr.android.app.domain.response.voucher.Restaurant;
import hgwr.android.app.domain.response.voucher.VoucherItemData;
import hgwr.android.app.contract.voucher.VoucherFilterView;
import hgwr.android.app.contract.voucher.VoucherRestaurantView;
import hgwr.android.app.mvp.voucher.impl.VoucherInfoPresenter;
import hgwr.android.app.util2.listener.ViewClickListener2;
import hgwr.android.app.widget.HGWImageLoadingView;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class VoucherDetailActivity extends BaseActivity implements VoucherRestaurantView {

    @BindView(R.id.ivVoucherGroup) HGWImageLoadingView ivVoucher;
    @BindView(R.id.tvExpiredDate) TextView tvExpiredDate;
    @BindView(R.id.tvDescription) TextView tvDescription;
    @BindView(R.id.rvRestaurant) RecyclerView rvRestaurant;
    @BindView(R.id.llDescription) View llDescription;
    @BindView(R.id.llTermsAndConditions) View llTermsAndConditions;
    @BindView(R.id.tvTermsAndConditions) TextView tvTermsAndConditions;
    @BindView(R.id.rlRedeemAtHeader) View rlRedeemAtHeader;
    @BindView(R.id.shimmer_redeem_at) ShimmerLayout shimmerRedeemAt;

    @BindView(R.id.tvVoucherTitleAnim) TextView tvVoucherTitleAnim;
    @BindView(R.id.tvVoucherGroupName) TextView tvVoucherName;
    @BindView(R.id.tvVoucherSaved) TextView tvVoucherSaved;
    @BindView(R.id.txt_redeem_at_see_all) TextView tvRedeemAtSeeAll;
    @BindView(R.id.scrollView) NestedScrollView scrollView;
    @BindView(R.id.llVoucherTitleHeader) View llVoucherTitleHeader;

    /**
     * Created in loadVoucher and released in onDestroy; through the VoucherFilterView type only
     * loadVoucherRestaurants and onDestroy are used here.
     */
    VoucherFilterView presenter;
    private Unbinder binding;

    /**
     * Read from the intent in loadVoucher; seeAllRedeemedAtRestaurants reuses its ID.
     */
    VoucherItemData voucher;

    private VoucherRestaurantAdapter restaurantAdapter;
    /**
     * Receives the item tapped in the restaurant list. Anything that is not a Restaurant is
     * ignored, and a Restaurant is wrapped in a RestaurantDetailItem whose ID and item are handed
     * to RestaurantDetailActivity.
     */
    ResultCallback restaurantClickListener = new ResultCallback() {
        @Override
        public void accept(final Object item) {
            if (item instanceof Restaurant) {
                RestaurantDetailItem rest = new RestaurantDetailItem((Restaurant) item);
                RestaurantDetailActivity.startWithItem(VoucherDetailActivity.this, rest.getId(), rest);
            }
        }
    };

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setLightStatusBar(this, false);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_voucher_detail);

        // bind fields
        binding = ButterKnife.bind(this);

        findViewById(R.id.ivBack).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                // hideSoftInputFromWindow needs the window token of the focused view; with nothing
                // focused this step is skipped.
                View view = VoucherDetailActivity.this.getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) VoucherDetailActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
                }

                VoucherDetailActivity.this.onBackPressed();
            }
        });

        // fade in the voucher title while scrolling past the title header
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // The height check skips events that arrive before layout and avoids dividing by
                // zero; the null check covers events that arrive after unbind has cleared the
                // field.
                if (llVoucherTitleHeader != null && llVoucherTitleHeader.getHeight() > 0) {
                    // Scroll distance as a fraction of the header height: with a 200 px header,
                    // scrolling 50 px gives 0.25 and the title shows at quarter opacity, while at
                    // the top (0) it is hidden instead.
                    float alpha = scrollView.getScrollY() / (float)llVoucherTitleHeader.getHeight();
                    if (alpha == 0.0f) {
                        tvVoucherTitleAnim.setVisibility(View.GONE);
                    } else {
                        tvVoucherTitleAnim.setVisibility(View.VISIBLE);
                        tvVoucherTitleAnim.setAlpha(alpha);
                    }
                }
            }
        });

        loadVoucher();
    }

    private void loadVoucher() {
        // The launching intent must carry a VoucherItemData parcelable under this key, because
        // every following step reads from it.
        voucher = getIntent().getParcelableExtra("VOUCHER_DETAIL_ITEM_KEY");
        tvVoucherTitleAnim.setText(voucher.getTitle());
        tvVoucherName.setText(voucher.getTitle());

        // The stored amount is divided by 100 before formatting, so 1250 is shown as 12.5 through
        // the voucher_save format; a zero or negative result hides the label.
        double savedAmount = voucher.getSavedAmount() / 100.0;
        if (savedAmount > 0) {
            tvVoucherSaved.setVisibility(View.VISIBLE);
            tvVoucherSaved.setText(String.format(getString(R.string.voucher_save), savedAmount));
        } else {
            tvVoucherSaved.setVisibility(View.GONE);
        }
        //Image
        ImageUtils.setViewSizeWithMargin(this, ivVoucher, 3, 2, getResources().getDimensionPixelOffset(R.dimen.left_right_standard_margin)*2);
        ivVoucher.resizeProgressBar();
        ivVoucher.loadImage(this, voucher.getVoucherImage());

        //Expired date
        Calendar cal = Calendar.getInstance();
        // getEndDate is read as epoch milliseconds and shown as day, short month and year.
        cal.setTimeInMillis(voucher.getEndDate());
        tvExpiredDate.setText(DateUtils2.formatCalendar(cal, "dd MMM yyyy"));

        //Description
        if (!TextUtils.isEmpty(voucher.getDescription()) && voucher.getDescription().trim().length() != 0) {
            // Shown only when the raw description has non-whitespace text, although the text
            // displayed comes from getDisplayDescription and is parsed as HTML.
            llDescription.setVisibility(View.VISIBLE);
            tvDescription.setText(Html.fromHtml(voucher.getDisplayDescription()));
        } else {
            llDescription.setVisibility(View.GONE);
        }

        //Terms And Conditions
        if (!TextUtils.isEmpty(voucher.getTermsConditions()) && voucher.getTermsConditions().trim().length() != 0) {
            // Same rule as the description: whitespace-only terms hide the whole block, otherwise
            // the terms are rendered as HTML.
            llTermsAndConditions.setVisibility(View.VISIBLE);
            tvTermsAndConditions.setText(Html.fromHtml(voucher.getTermsConditions()));
        } else {
            llTermsAndConditions.setVisibility(View.GONE);
        }

        //Restaurants
        List<Restaurant> restaurants = voucher.getRestaurants();

        // Vertical scrolling is turned off so the list does not scroll on its own inside the outer
        // NestedScrollView.
        LinearLayoutManager restaurantLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        restaurantLayoutManager.setOrientation(RecyclerView.VERTICAL);

        rvRestaurant.setLayoutManager(restaurantLayoutManager);
        rvRestaurant.setHasFixedSize(true);

        restaurantAdapter = new VoucherRestaurantAdapter();

        // The presenter takes a list of IDs; this screen sends only its own voucher's ID.
        List<String> voucherIds = new ArrayList<>();
        voucherIds.add(voucher.getId());

        presenter = new VoucherInfoPresenter(this);
        presenter.loadVoucherRestaurants(voucherIds);

        // The placeholder animation runs until showVoucherRestaurants stops and hides it.
        shimmerRedeemAt.startShimmerAnimation();

        Logger.info("RES: " + restaurants);
    }

    @Override
    public void showVoucherItems(List<VoucherItemData> dataList, String type) {

    }

    @Override
    public void showVoucherRestaurants(List<Restaurant> restaurants, int allRestaurantCount, String type) {
        // The shimmer is hidden whatever the result, including a null or empty list.
        shimmerRedeemAt.setVisibility(View.GONE);
        shimmerRedeemAt.stopShimmerAnimation();
        // With no restaurants, the whole redeem-at section, header and list, is hidden.
        if (restaurants == null || restaurants.isEmpty()) {
            rlRedeemAtHeader.setVisibility(View.GONE);
            rvRestaurant.setVisibility(View.GONE);
        } else {
            rvRestaurant.setVisibility(View.VISIBLE);
            // Update data to UI
            restaurantAdapter.setRestaurants(restaurants);
            restaurantAdapter.setResultCallback(restaurantClickListener);
            rvRestaurant.setAdapter(restaurantAdapter);
            rlRedeemAtHeader.setVisibility(View.VISIBLE);
            // The see-all link appears only when the total exceeds what was returned: 12 in total
            // with 5 shown makes it visible, while 5 with 5 hides it.
            tvRedeemAtSeeAll.setVisibility(allRestaurantCount > restaurants.size() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showAllVoucherRestaurants(List<Restaurant> restaurants, int allRestaurantCount, String error) {

    }

    @Override
    public void showVoucherRestaurantDetail(RestaurantFullItem restaurant, String type) {

    }

    @Override
    public void showNextVoucherRestaurants(List<Restaurant> restaurants, String type) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind sets every bound view field to null, so no view may be touched after this; a
        // second call throws IllegalStateException.
        binding.unbind();
        // Releases the presenter created in loadVoucher.
        presenter.onDestroy();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * VoucherDetailActivity_ViewBinding wires clicks on the see-all text to this method.
     */
    @OnClick(R.id.txt_redeem_at_see_all)
    public void seeAllRedeemedAtRestaurants() {
        List<String> voucherIds = new ArrayList<>();
        voucherIds.add(voucher.getId());

        Intent intent = new Intent(this, RedeemedRestaurantListActivity.class);
        // The cast holds because the list was created as an ArrayList, which
        // putStringArrayListExtra requires.
        intent.putStringArrayListExtra("VOUCHER_IDS", (ArrayList<String>) voucherIds);
        startActivity(intent);
    }
}
