/*
 * Shows loyalty rewards in a RecyclerView. Each row is inflated from the rewards item layout and
 * filled by its view holder's bind with the reward at that position.
 */
package hgwr.android.app.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.viewholder.HungryRewardsViewHolder;
import hgwr.android.app.model.HungryRewardsModel;

import java.util.ArrayList;
import java.util.List;

public class HungryRewardsAdapter extends RecyclerView.Adapter<HungryRewardsViewHolder> {

    private List<HungryRewardsModel> rewards = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull HungryRewardsViewHolder holder, int position) {
        holder.bind(rewards.get(position));
    }

    @NonNull
    @Override
    public HungryRewardsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loyalty_rewards, parent, false);
        return new HungryRewardsViewHolder(view);
    }

    /**
     * Keeps the given list itself, not a copy, and does not refresh the view, so the caller
     * notifies the adapter afterwards. Null must not be passed, because getItemCount calls size on
     * it.
     */
    public void setRewards(List<HungryRewardsModel> rewards) {
        this.rewards = rewards;
    }

    @Override
    public int getItemCount() {
        return rewards.size();
    }
}
