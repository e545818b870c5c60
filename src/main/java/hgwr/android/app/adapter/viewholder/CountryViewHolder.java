/*
 * Shows one country row with its location name and a tick on the checked entry, and reports a tap
 * on the root view through the ResultCallback with that row's CountryModel.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

import hgwr.android.app.model.CountryModel;
import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.util2.listener.ViewClickListener2;

public class CountryViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.nameTv)
    TextView nameTv;

    @BindView(R.id.tickIv)
    ImageView tickIv;

    @BindView(R.id.mRootView)
    View mRootView;

    public CountryViewHolder(View reviewListItemView) {
        super(reviewListItemView);
        ButterKnife.bind(this, reviewListItemView);
    }

    public void bindCountry(final CountryModel country, final ResultCallback callback){
        nameTv.setText(country.getLocation());
        // Both branches set the tick's visibility, so a recycled row never keeps a tick left over
        // from another country.
        if (country.isChecked()){
            tickIv.setVisibility(View.VISIBLE);
        }
        else{
            tickIv.setVisibility(View.GONE);
        }

        mRootView.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View view) {
                // The caller must pass a non-null callback; with a null callback, a tap throws
                // NullPointerException.
                callback.accept(country);
            }
        });
    }

}
