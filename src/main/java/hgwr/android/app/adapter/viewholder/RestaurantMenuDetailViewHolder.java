/*
 * Fills one menu-item row in a sticky-header sectioned list. The holder's views are looked up
 * once, at construction. bind then copies an item's name, HTML description, price and image into
 * them, shows a bottom line only on the last row, and forwards row clicks to a caller-supplied
 * callback. Rows are reused, so bind sets every visibility on each call rather than relying on
 * what a previous item left behind.
 */
package hgwr.android.app.adapter.viewholder;

import android.os.Build;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

import hgwr.android.app.HGWApplication;
import hgwr.android.app.domain.response.menu.MenuItemDetailItem;
import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.util2.listener.ViewClickListener2;
import hgwr.android.app.widget.HGWImageLoadingView;
import hgwr.android.app.widget.TagView;

import org.zakariya.stickyheaders.SectioningAdapter;

public class RestaurantMenuDetailViewHolder extends SectioningAdapter.ItemViewHolder {
    @BindView(R.id.tvItemName)
    TextView tvItemName;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.ivMenu)
    HGWImageLoadingView menuIv;
    @BindView(R.id.cvMenu)
    CardView mCardViewMenu;
    @BindView(R.id.tagView)
    TagView tagView;
    @BindView(R.id.line)
    View mLineView;

    /**
     * ButterKnife.bind fills the annotated fields, and it must run before bind, which dereferences
     * every one of them.
     */
    public RestaurantMenuDetailViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * isLast is true only for the final row, which alone shows the bottom line view. The callback
     * may be null, in which case clicks are ignored.
     */
    public void bind(MenuItemDetailItem item, ResultCallback callback, boolean isLast) {
        if (isLast) {
            mLineView.setVisibility(View.VISIBLE);
        } else {
            mLineView.setVisibility(View.GONE);
        }
        tvItemName.setText(item.getItemName());
        String strDescription = item.getItemDescription();
        // A null or empty description hides the text view, so a recycled row does not keep text
        // from an earlier item.
        if (strDescription != null && !strDescription.isEmpty()) {
            // From API 24 the flags overload is used. Older versions only have the one-argument
            // form of Html.fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvDescription.setText(Html.fromHtml(item.getItemDescription(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvDescription.setText(Html.fromHtml(item.getItemDescription()));
            }
            tvDescription.setVisibility(View.VISIBLE);
        } else {
            tvDescription.setVisibility(View.GONE);
        }
        tvPrice.setText(item.getBasicPrice());

        // The image card is shown only when the item's image value is non-empty, and that value is
        // handed to the loader as is.
        if(!TextUtils.isEmpty(item.getItemImages())){
            mCardViewMenu.setVisibility(View.VISIBLE);
            menuIv.loadImage(itemView.getContext(), item.getItemImages());
        } else
            mCardViewMenu.setVisibility(View.GONE);
        // Tag view
        tagView.removeAllViews();
        // The tag view is cleared and refilled with five child tags labelled #tag0 to #tag4 on
        // each bind, so the number of children stays at five however often the row is reused.
        for (int i = 0; i < 5; i++) {
            String strTag = "#tag" + i;
            LayoutInflater inflater = LayoutInflater.from(HGWApplication.getInstance());

            View view = inflater.inflate(R.layout.item_tag_child_view, null, false);
            TextView tvTagName = view.findViewById(R.id.tvTagName);
            tvTagName.setText(strTag);
            tagView.addView(view);
        }
        tagView.setVisibility(View.GONE); // hide tag feature

        itemView.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View view) {
                if (callback != null) {
                    callback.accept(item);
                }
            }
        });
    }

}
