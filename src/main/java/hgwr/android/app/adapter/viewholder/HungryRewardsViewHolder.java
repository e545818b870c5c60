/*
 * Draws one reward step as a circle with a value. bind writes the model's value and picks colors
 * based on whether the step is booked. A booked step gets a red circle with white text; any other
 * step gets a white circle with a gray border and gray text. All three text views always share one
 * color.
 */
package hgwr.android.app.adapter.viewholder;

import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

import hgwr.android.app.model.HungryRewardsModel;
import hgwr.android.app.styledcontrol.StyledTextView;

public class HungryRewardsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ivRewards)
    ImageView ivRewards;

    @BindView(R.id.tvRewardsPlus)
    StyledTextView tvRewardsPlus;

    @BindView(R.id.tvRewardsSymbol)
    StyledTextView tvRewardsSymbol;

    @BindView(R.id.tvRewards)
    StyledTextView tvRewards;

    public HungryRewardsViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * model must be non-null, since it is read at once with no check.
     */
    public void bind(HungryRewardsModel model) {
        tvRewards.setText(String.valueOf(model.getValue()));

        if (model.isBooked()) {
            ivRewards.setBackgroundResource(R.drawable.background_red_circle);
            // On API 23 and later the color comes through ContextCompat, while older versions read
            // it from Resources directly. Both paths resolve the same color id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tvRewards.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
                tvRewardsSymbol.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
                tvRewardsPlus.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
            } else {
                tvRewards.setTextColor(itemView.getContext().getResources().getColor(R.color.white));
                tvRewardsSymbol.setTextColor(itemView.getContext().getResources().getColor(R.color.white));
                tvRewardsPlus.setTextColor(itemView.getContext().getResources().getColor(R.color.white));
            }
        } else {
            ivRewards.setBackgroundResource(R.drawable.background_white_circle_gray_border);
            // Same split by API level as the booked branch, using the gray reward color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tvRewards.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.rewards_item_gray));
                tvRewardsSymbol.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.rewards_item_gray));
                tvRewardsPlus.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.rewards_item_gray));
            } else {
                tvRewards.setTextColor(itemView.getContext().getResources().getColor(R.color.rewards_item_gray));
                tvRewardsSymbol.setTextColor(itemView.getContext().getResources().getColor(R.color.rewards_item_gray));
                tvRewardsPlus.setTextColor(itemView.getContext().getResources().getColor(R.color.rewards_item_gray));
            }
        }
    }
}
