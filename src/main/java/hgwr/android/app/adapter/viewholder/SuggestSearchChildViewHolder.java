/*
 * Shows one suggestion row under search, either a trending search or a recent search, with a
 * matching icon and text. bind chooses the branch from lastTagId, casts the item to that branch's
 * type, and sets a click handler that sends the same item back through a ResultCallback.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

import hgwr.android.app.HGWApplication;
import hgwr.android.app.domain.response.search.TrendingItemData;
import hgwr.android.app.storage.local.data.RecentSearchItemData;
import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.util2.listener.ViewClickListener2;

public class SuggestSearchChildViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.viewSuggestChild)
    LinearLayout viewSuggestChild;
    @BindView(R.id.image_search_child)
    ImageView mImageChild;

    @BindView(R.id.text_search_child)
    TextView mTextChild;

    public SuggestSearchChildViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Any lastTagId other than 2 or 3 changes nothing, so the row keeps the text, icon and click
     * handler from its previous bind.
     */
    public void bind(
            final Object item,
            int lastTagId,
            final ResultCallback callback
    ) {
        // 2: trending item, 3: recent search item
        if (lastTagId == 2) {
            // An item whose type does not match the given tag throws ClassCastException here.
            TrendingItemData trendingItemData = (TrendingItemData) item;

            mTextChild.setText(trendingItemData.getName());
            mImageChild.setImageResource(R.mipmap.ic_search_grey);
            // Set action click
            viewSuggestChild.setOnClickListener(new ViewClickListener2() {
                @Override
                public void onViewClick(View v) {
                    if (callback != null) {
                        callback.accept(item);
                    }
                }
            });
        } else if (lastTagId == 3) {
            final RecentSearchItemData recentSearchItemData = (RecentSearchItemData) item;
            // keyWord is read as a field and toString is called on it, so a null keyword throws
            // before the row is drawn.
            mTextChild.setText(recentSearchItemData.keyWord.toString());
            mImageChild.setImageResource(R.mipmap.ic_time_grey);
            // Set action click
            viewSuggestChild.setOnClickListener(new ViewClickListener2() {
                @Override
                public void onViewClick(View v) {
                    // Only recent searches are tracked: after accept, the tap is reported with
                    // Search, SearchHistory and the keyword, and nothing is tracked when callback
                    // is null.
                    if (callback != null) {
                        callback.accept(item);
                        ((HGWApplication) v.getContext().getApplicationContext()).trackScreenEventWithLabel(
                                "Search",
                                "SearchHistory",
                                recentSearchItemData.keyWord
                        );
                    }
                }
            });
        }
    }
}
