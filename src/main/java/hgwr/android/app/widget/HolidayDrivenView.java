/*
 * A vertical block with a title, a "see all" label and a list of promotions for one deal type. The
 * constructors inflate the layout into this view and bind the child views. setData sets the title
 * to the deal type id and installs a new adapter holding that type's promotions.
 */
package hgwr.android.app.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

import hgwr.android.app.domain.response.deal.HolidayDrivenDealItemData;
import hgwr.android.app.styledcontrol.StyledTextView;
import hgwr.android.app.adapter.HomeDealsAdapter;

public class HolidayDrivenView extends LinearLayout {

    @BindView(R.id.deal_txt_fishing_title)
    StyledTextView mTxtTitle;
    @BindView(R.id.deal_txt_fishing_see_all)
    StyledTextView mTxtSeeAll;
    @BindView(R.id.deal_rv_fishing_data)
    RecyclerView mRvData;

    public HolidayDrivenView(Context context) {
        super(context);
        initView(context);
    }

    public HolidayDrivenView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HolidayDrivenView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The layout manager refuses vertical scrolling, so the list is laid out inside the parent's
     * scrolling and does not scroll by itself. It is rebuilt on every setData call.
     */
    private void setupRecyclerView(final RecyclerView rvDealData) {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvDealData.setLayoutManager(layoutManager);
        rvDealData.setHasFixedSize(true);
    }

    private void initView(final Context context) {
        // attachToRoot true places the layout's children directly under this LinearLayout. Binding
        // must come after inflation, because ButterKnife looks the ids up among the inflated
        // views.
        LayoutInflater.from(context).inflate(R.layout.item_fishing_for_title, this, true);
        ButterKnife.bind(this);
    }

    public void setData(final HolidayDrivenDealItemData holidayDrivenDealItemData) {
        // Null data gives an empty title and an adapter with no promotions set.
        mTxtTitle.setText(holidayDrivenDealItemData == null ? "" : holidayDrivenDealItemData.getDealTypeId());
        setupRecyclerView(mRvData);
        HomeDealsAdapter adapter = new HomeDealsAdapter();
        if (holidayDrivenDealItemData != null) {
            adapter.setPromotions(holidayDrivenDealItemData.getPromotionsOfDealType());
        }
        mRvData.setAdapter(adapter);
    }
}
