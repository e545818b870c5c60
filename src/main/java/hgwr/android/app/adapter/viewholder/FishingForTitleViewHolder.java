/*
 * Shows a section heading row. bind writes the item's title, shows or hides the top spacer, and
 * makes the see-all text report the same item to the adapter's listener when tapped. Views are
 * attached once in the constructor, so bind can run again each time the row is reused.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

import hgwr.android.app.domain.response.deal.HolidayDrivenDealItemData;
import hgwr.android.app.styledcontrol.StyledTextView;
import hgwr.android.app.adapter.FishingForAdapter;
import hgwr.android.app.util2.listener.ViewClickListener2;

public class FishingForTitleViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.deal_txt_fishing_title)
    StyledTextView mTxtFishingTitle;

    @BindView(R.id.deal_txt_fishing_see_all)
    StyledTextView mTxtSeeAll;

    @BindView(R.id.viewTop)
    View mViewTop;

    public FishingForTitleViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);

    }

    public void bind(final HolidayDrivenDealItemData item, boolean showViewTop, final FishingForAdapter.FishingForListener listener) {
        mTxtFishingTitle.setText(item == null ? "" : item.getTitle());
        mViewTop.setVisibility(showViewTop ? View.VISIBLE : View.GONE);

        // The click passes item as it was given, so the listener may receive null. A null listener
        // makes the tap do nothing.
        mTxtSeeAll.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View view) {
                if (listener != null) {
                    listener.onDealClick(item);
                }
            }
        });
    }
}
