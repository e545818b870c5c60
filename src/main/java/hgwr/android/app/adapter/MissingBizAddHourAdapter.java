/*
 * Manages an editable list of opening-hour rows: rows are added empty, removed by position, filled
 * with a from or to value, and read back as all rows or only completed ones. The adapter keeps its
 * own list, filled by copying in the constructor and in replaceHours, so later edits leave the
 * caller's list unchanged. Each row is bound with its position and the shared listener. The
 * positions that setHourValue and removeHour take are these same adapter positions.
 */
package hgwr.android.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.viewholder.MissingBizAddHourHolder;
import hgwr.android.app.domain.response.missingbiz.MissingBizPojo;
import hgwr.android.app.domain.response.missingbiz.OpeningHourRow;
import hgwr.android.app.widget.biz.OpeningHourListener;

import java.util.ArrayList;
import java.util.List;

public class MissingBizAddHourAdapter extends RecyclerView.Adapter<MissingBizAddHourHolder> {

    private List<OpeningHourRow> hours;
    private OpeningHourListener listener;

    public MissingBizAddHourAdapter(List<OpeningHourRow> hours, OpeningHourListener listener) {
        this.hours = new ArrayList<>();
        if (this.hours != null) {
            this.hours.addAll(hours);
        }
        this.listener = listener;

    }

    /**
     * An added row starts with neither time set, so getCompleteHours leaves it out until both are
     * filled.
     */
    public void addHour() {
        if (hours != null) {
            hours.add(new OpeningHourRow());
            notifyItemInserted(hours.size() - 1);
        }
    }

    public void clearHours() {
        if (hours != null) {
            hours.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * An out-of-range position is caught and printed, and the list and the view stay unchanged.
     * The rows after it are bound again, so their holders report their new positions.
     */
    public void removeHour(int position) {
        if (hours != null) {
            try {
                hours.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, hours.size() - position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the live list, not a copy, so changes made through it bypass the view's
     * notifications.
     */
    public List<OpeningHourRow> getHours() {
        if (hours == null) {
            return new ArrayList<>();
        } else {
            return hours;
        }
    }

    public List<OpeningHourRow> getAllRows() {
        return getHours();
    }

    /**
     * Keeps the rows with both times set, in list order. It returns null when there are no rows at
     * all, but an empty list when rows exist and none is complete.
     */
    public List<OpeningHourRow> getCompleteHours() {
        if (hours != null && !hours.isEmpty()) {
            List<OpeningHourRow> completedHour = new ArrayList<>();
            for (int i = 0; i < hours.size(); i++) {
                if (hours.get(i).getFromHour() != null && hours.get(i).getToHour() != null) {
                    completedHour.add(completedHour.size(), hours.get(i));
                }
            }
            return completedHour;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(MissingBizAddHourHolder holder, int position) {
        holder.bindItem(hours.get(position), listener, position);
    }

    @Override
    public int getItemCount() {
        return hours != null ? hours.size() : 0;
    }

    @Override
    public MissingBizAddHourHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_hour_picker, parent, false);
        return new MissingBizAddHourHolder(view);
    }

    /**
     * Copies the entries into the adapter's own list, so a null argument just empties the list and
     * redraws.
     */
    public void replaceHours(List<OpeningHourRow> hourPojoList) {
        if (hours != null) {
            hours.clear();
        } else {
            hours = new ArrayList<>();
        }
        if (hourPojoList != null) {
            hours.addAll(hourPojoList);

        }


        notifyDataSetChanged();
    }

    /**
     * Type 0 sets the opening time; any other value sets the closing time. rowPosition must be a
     * valid index into the list.
     */
    public void setHourValue(MissingBizPojo hour, int rowPosition, int type) {


        if (hours != null) {
            if (type == 0) hours.get(rowPosition).setFromHour(hour);
            else {
                hours.get(rowPosition).setToHour(hour);
            }


            notifyItemChanged(rowPosition);
        }


    }
}
