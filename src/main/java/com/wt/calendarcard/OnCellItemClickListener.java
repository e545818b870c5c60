package com.wt.calendarcard;

import android.view.View;

/**
 * Told when a day cell of a {@link CalendarCard} is tapped.
 */
public interface OnCellItemClickListener {

    /**
     * @param view            the tapped cell
     * @param dateSelectEvent the cell's day; null if the card was not rendered yet
     */
    void onItemClick(View view, DateSelectEvent dateSelectEvent);
}
