package com.wt.calendarcard;

/**
 * Draws one day cell of a {@link CalendarCard}.
 */
public interface CellRenderer {

    void render(CheckableLayout layout, DateSelectEvent dateSelectEvent);
}
