/*
 * Shows one cuisine option of a search filter as a text row and passes it back through the
 * callback on tap. Views are bound once in the constructor, and bind runs for each row, replacing
 * the text and the click listener.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ItemCallback;
import hgwr.android.app.mvp.data.RestaurantSearchResult;
import hgwr.android.app.util2.listener.ViewClickListener2;

public class SearchFilterCuisineViewHolder extends RecyclerView.ViewHolder{
    /**
     * The option from the last bind; it is only stored here.
     */
    private RestaurantSearchResult.Option facet;
    @BindView(R.id.viewCusine) LinearLayout mViewCusine;
    @BindView(R.id.text_count_cusine) TextView mTextCountCusine;
    @BindView(R.id.viewLine)View mViewLine;


    public SearchFilterCuisineViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The item must be a RestaurantSearchResult.Option. The unchecked cast throws
     * ClassCastException for any other type, and a null item throws NullPointerException at
     * getDisplayText. The row is made visible on each call, and with a null callback a tap does
     * nothing.
     */
    public void bind (Object item, ItemCallback callback){
        facet = (RestaurantSearchResult.Option) item;
        mViewCusine.setVisibility(View.VISIBLE);
        mTextCountCusine.setText(facet.getDisplayText());
        mViewCusine.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick (View v){
                if( callback != null){
                    callback.accept(item);
                }
            }
        });
    }
}
