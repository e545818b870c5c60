/*
 * BaseView callback that receives a reservation prompt as title, id and note Strings.
 */
package hgwr.android.app.contract.reservation;

import hgwr.android.app.contract.base.BaseView;

public interface ReservationMessageView extends BaseView {
    void showReservationPrompt(String title, String id, String note);
}
