package hgwr.android.app.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

import hgwr.android.app.domain.response.restaurants.RestaurantFullItem;
import hgwr.android.app.util.AppUtils;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * The restaurant's facts on a deal page: opening hours, phones, address, cuisines, type, price.
 * A section without data is hidden. While the restaurant loads, a shimmer placeholder stands in
 * for the whole block.
 */
public class RestaurantDetailView extends LinearLayout {

    @BindView(R.id.viewShimerRestaurantDetail)
    ShimmerLayout viewShimerRestaurantDetail;
    @BindView(R.id.viewRestaurantDetail)
    LinearLayout viewRestaurantDetail;
    @BindView(R.id.viewOpenHours)
    LinearLayout viewOpenHours;
    @BindView(R.id.viewPhone)
    LinearLayout viewPhone;
    @BindView(R.id.viewLocation)
    LinearLayout viewLocation;
    @BindView(R.id.viewCuisine)
    LinearLayout mLLCuisine;
    @BindView(R.id.tvCuisine)
    TextView mTextCuisine;
    @BindView(R.id.viewType)
    LinearLayout mLLType;
    @BindView(R.id.tvType)
    TextView mTextType;
    @BindView(R.id.viewPrice)
    LinearLayout mLLPrice;
    @BindView(R.id.tvPriceInfo)
    TextView mTextPriceInfo;
    @BindView(R.id.viewPayment)
    LinearLayout mLLPayment;
    @BindView(R.id.viewParking)
    LinearLayout mLLParking;
    @BindView(R.id.tvPhoneReservation)
    TextView mTextPhoneReservation;
    @BindView(R.id.tvPhoneContact)
    TextView mTextPhoneContact;
    @BindView(R.id.tvLocation)
    TextView mTextLocation;

    /**
     * Children of viewOpenHours before the hour lines (its title).
     */
    private int openHoursHeaderCount;

    public RestaurantDetailView(Context context) {
        super(context);
        initView(context);
    }

    public RestaurantDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RestaurantDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_restaurant_detail_view, this, true);
        ButterKnife.bind(this);
        openHoursHeaderCount = viewOpenHours.getChildCount();
    }

    /**
     * Fills every section from the restaurant. Sections without data are hidden; call resetView
     * first when the view shows another restaurant.
     */
    public void setRestaurantDetail(RestaurantFullItem restaurantFullItem) {
        // opening hours, one line per "\r\n" separated entry, followed by other information
        viewOpenHours.removeViews(openHoursHeaderCount, viewOpenHours.getChildCount() - openHoursHeaderCount);
        int lines = addHourLines(restaurantFullItem.getHoursText()) + addHourLines(restaurantFullItem.getOtherInformation());
        viewOpenHours.setVisibility(lines > 0 ? View.VISIBLE : View.GONE);

        // phone view
        if ((!TextUtils.isEmpty(restaurantFullItem.getNumberReservationsHotline())
                || !TextUtils.isEmpty(restaurantFullItem.getNumberPhone()))
                && !TextUtils.isEmpty(restaurantFullItem.getTabledbId())) {
            if (TextUtils.isEmpty(restaurantFullItem.getNumberReservationsHotline())) {
                mTextPhoneReservation.setVisibility(View.GONE);
            } else {
                setPhoneLink(mTextPhoneReservation,
                        AppUtils.formatPhoneWithCode(restaurantFullItem.getNumberReservationsHotline()),
                        " (" + getContext().getString(R.string.reservations) + ")");
            }
            if (TextUtils.isEmpty(restaurantFullItem.getNumberPhone())) {
                mTextPhoneContact.setVisibility(View.GONE);
            } else {
                setPhoneLink(mTextPhoneContact,
                        AppUtils.formatPhoneWithCode(restaurantFullItem.getNumberPhone()),
                        " (" + getContext().getString(R.string.contact_us) + ")");
            }
        } else {
            viewPhone.setVisibility(View.GONE);
        }

        //location
        if (TextUtils.isEmpty(restaurantFullItem.getDisplayAddress())) {
            viewLocation.setVisibility(View.GONE);
        } else {
            mTextLocation.setText(restaurantFullItem.getDisplayAddress());
        }

        //cuisines
        if (TextUtils.isEmpty(restaurantFullItem.getDisplayCuisineList())) {
            mLLCuisine.setVisibility(View.GONE);
        } else {
            mTextCuisine.setText(restaurantFullItem.getDisplayCuisineList());
        }

        //suitable for
        if (restaurantFullItem.getSuitableFors() == null || restaurantFullItem.getSuitableFors().isEmpty()) {
            mLLType.setVisibility(View.GONE);
        } else {
            mTextType.setText(AppUtils.joinList(restaurantFullItem.getSuitableFors(), ", "));
        }

        //price
        if (TextUtils.isEmpty(restaurantFullItem.getDisplayPrice())) {
            mLLPrice.setVisibility(View.GONE);
        } else {
            mTextPriceInfo.setText(restaurantFullItem.getDisplayPrice() + " "
                    + getContext().getString(R.string.string_vote_submissions, restaurantFullItem.getVoteCount()));
        }

        // No payment or parking data comes with the restaurant.
        mLLPayment.setVisibility(View.GONE);
        mLLParking.setVisibility(View.GONE);
    }

    private int addHourLines(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        int added = 0;
        for (String line : AppUtils.stripHtml(text).split("\r\n")) {
            if (TextUtils.isEmpty(line.trim())) {
                continue;
            }
            TextView lineView = new TextView(getContext());
            lineView.setText(line.trim());
            viewOpenHours.addView(lineView);
            added++;
        }
        return added;
    }

    private void setPhoneLink(TextView textView, String phone, String suffix) {
        textView.setVisibility(View.VISIBLE);
        SpannableString text = new SpannableString(phone + suffix);
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.phone_blue)),
                0, phone.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shows every section again and the details in place of the placeholder.
     */
    public void resetView() {
        viewShimerRestaurantDetail.setVisibility(View.GONE);
        viewRestaurantDetail.setVisibility(View.VISIBLE);
        viewOpenHours.setVisibility(View.VISIBLE);
        viewPhone.setVisibility(View.VISIBLE);
        mTextPhoneReservation.setVisibility(View.VISIBLE);
        mTextPhoneContact.setVisibility(View.VISIBLE);
        viewLocation.setVisibility(View.VISIBLE);
        mLLCuisine.setVisibility(View.VISIBLE);
        mLLType.setVisibility(View.VISIBLE);
        mLLPrice.setVisibility(View.VISIBLE);
        mLLPayment.setVisibility(View.VISIBLE);
        mLLParking.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the placeholder in place of the details, animated.
     */
    public void showShimmer() {
        viewRestaurantDetail.setVisibility(View.GONE);
        viewShimerRestaurantDetail.setVisibility(View.VISIBLE);
        viewShimerRestaurantDetail.startShimmerAnimation();
    }

    /**
     * Restarts the placeholder animation if the placeholder is showing.
     */
    public void startShimmer() {
        if (viewShimerRestaurantDetail.getVisibility() == View.VISIBLE) {
            viewShimerRestaurantDetail.startShimmerAnimation();
        }
    }

    public void stopShimmer() {
        viewShimerRestaurantDetail.stopShimmerAnimation();
    }
}
