/*
 * Holds the reservation list and the loyalty reservation list of one reply, plus a response
 * counter. mergeRewardPoints joins the two lists by reservation id, so both lists must be set
 * before it is called. The counter starts at zero, and only increaseCountResponse changes it.
 */
package hgwr.android.app.domain.response.reservations;

import android.text.TextUtils;

import app.log.Logger;

import hgwr.android.app.domain.response.base.BaseResponse;
import hgwr.android.app.domain.response.loyalty.LoyaltyReservation;

import java.util.ArrayList;
import java.util.List;

/**
 * Get reservation response
 */
public class ReservationsDataResponse extends BaseResponse {

    private ArrayList<ReservationItem> reservations;

    private List<LoyaltyReservation> loyaltyReservations;

    /**
     * Nothing in this class resets the counter, so each call to increaseCountResponse adds one for
     * the life of the object.
     */
    private int countResponse;

    public int getCountResponse() {
        return countResponse;
    }

    public List<LoyaltyReservation> getLoyaltyReservations() {
        return loyaltyReservations;
    }

    public ArrayList<ReservationItem> getReservations() {
        return reservations;
    }

    public void increaseCountResponse() {
        countResponse++;
    }

    /**
     * Copies the loyalty points onto each reservation whose id matches a loyalty reservation.
     */
    public void mergeRewardPoints() {
        // Returns without changes when either list is null or empty.
        if (reservations != null && !reservations.isEmpty() && loyaltyReservations != null && !loyaltyReservations.isEmpty()) {
            int sizeReservations = reservations.size();
            int sizeLoyaltyReservations = loyaltyReservations.size();
            // Every loyalty entry is checked against every reservation, and no loop breaks early.
            // If two loyalty entries share a reservation id, the later one's points are the ones
            // left on the reservation.
            for (int index = 0; index < sizeReservations; index++) {
                for (int index1 = 0; index1 < sizeLoyaltyReservations; index1++) {
                    // Reservations with a null or empty id are skipped. The match ignores case, so
                    // id "AB12" takes points from loyalty id "ab12". A null loyalty id never
                    // matches, because equalsIgnoreCase returns false for null.
                    if (!TextUtils.isEmpty(reservations.get(index).getId()) &&
                        reservations.get(index).getId().equalsIgnoreCase(loyaltyReservations.get(index1).getReservationId())) {
                        Logger.info("Call set point " + reservations.get(index).getId() + "|" + loyaltyReservations.get(index1).getPoints());
                        reservations.get(index).setRewardPoint(loyaltyReservations.get(index1).getPoints());
                    }
                }
            }
        }
    }

    public void setLoyaltyReservations(List<LoyaltyReservation> loyaltyReservations) {
        this.loyaltyReservations = loyaltyReservations;
    }

    public void setReservations(ArrayList<ReservationItem> reservations) {
        this.reservations = reservations;
    }
}
