/*
 * Response carrying a daily message and a general message, in addition to whatever BaseResponse
 * holds.
 */
package hgwr.android.app.domain.response.reservations;

import hgwr.android.app.domain.response.base.BaseResponse;

public class ReservationMessageResponse extends BaseResponse {
    private String dailyMessage;
    private String generalMessage;

    public String getDailyMessage() {
        return dailyMessage;
    }

    public String getGeneralMessage() {
        return generalMessage;
    }
}
