package hgwr.android.app.domain.response.loyalty;

/**
 * A loyalty message and the window it is shown in. Both dates are "yyyy-MM-dd hh:mm:ss" text.
 */
public class LoyaltyMessageItem {

    private String message;
    private String startDate;
    private String endDate;

    public String getMessage() {
        return message;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
