package hgwr.android.app.model;

/**
 * One row of the opening hours list: the day (or an other-information line) and its hours, which
 * may be empty.
 */
public class RestaurantHoursModel {
    private String date;
    private String time;

    public RestaurantHoursModel(String date, String time) {
        this.date = date;
        this.time = time;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }
}
