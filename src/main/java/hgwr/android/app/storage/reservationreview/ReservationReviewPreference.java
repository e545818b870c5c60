/*
 * Keeps two pieces of reservation state in private SharedPreferences: a set of review-status
 * strings, and one ApplinkReservationModel stored as Gson JSON. The status set is mirrored in an
 * in-memory list that the singleton loads from storage the first time activeReviewStatus or
 * isActiveReviewStatus runs. After that, lookups use only the list, and each activation appends to
 * it and rewrites the whole stored set. The app-link methods go to storage on every call and
 * swallow any exception, and clearing stores an empty string that the getter reports as null.
 */
package hgwr.android.app.storage.reservationreview;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import hgwr.android.app.HGWApplication;
import hgwr.android.app.model.ApplinkReservationModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ReservationReviewPreference {
    public static final String APPLINK_RESERVATION_TAG = "applink_reservation_tag";
    public static final String RESERVATION_REVIEW_TAG = "reservation_review_tag";
    public static final String APPLINK_RESERVATION_MODEL = "applink_reservation_model";

    public static final String RESERVATION_REVIEW_ITEM_LIST = "reservation_review_list_tag";


    /**
     * Null until first needed, then loaded once from storage and kept; it is not reloaded
     * afterwards.
     */
    private List<String> reservationReviewList;

    private static ReservationReviewPreference instance;

    public static ReservationReviewPreference getInstance() {
        if (instance == null) {
            instance = new ReservationReviewPreference();
        }
        return instance;
    }

    /**
     * Returns a new list on every call, empty when the context is null or no set is stored; the
     * order follows the stored set's iteration, and the cached field is not touched.
     */
    public List<String> getReservationReviewList() {
        Context context = HGWApplication.getInstance().getApplicationContext();
        List<String> reservationReviewList = new ArrayList<>();
        if (context != null) {
            SharedPreferences reservationReviewSharedPreferences = context.getSharedPreferences(RESERVATION_REVIEW_TAG, Context.MODE_PRIVATE);
            Set<String> reviewList = reservationReviewSharedPreferences.getStringSet(RESERVATION_REVIEW_ITEM_LIST, null);
            if (reviewList != null && reviewList.size() > 0) {
                reservationReviewList.addAll(reviewList);
            }
        }
        return reservationReviewList;
    }

    public void activeReviewStatus(String reviewStatus) {
        if (reservationReviewList == null) {
            reservationReviewList = getReservationReviewList();
        }

        if (reservationReviewList == null) {
            reservationReviewList = new ArrayList<>();
        }

        // Duplicates are kept in the list but collapse in the saved set: activating "A" twice
        // gives the list [A, A] and stores {A}.
        reservationReviewList.add(reviewStatus);

        // A fresh set is built for each write, so the editor receives its own instance rather than
        // one shared with the list.
        Set<String> reviewList = new HashSet<>();
        reviewList.addAll(reservationReviewList);
        Context context = HGWApplication.getInstance().getApplicationContext();
        SharedPreferences reservationReviewSharedPreferences = context.getSharedPreferences(RESERVATION_REVIEW_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = reservationReviewSharedPreferences.edit();
        editor.putStringSet(RESERVATION_REVIEW_ITEM_LIST, reviewList);
        editor.commit();
    }

    public boolean isActiveReviewStatus(String reviewStatus) {
        if (reservationReviewList == null) {
            reservationReviewList = getReservationReviewList();
        }

        if (reservationReviewList != null) {
            return reservationReviewList.contains(reviewStatus);
        } else {
            return false;
        }
    }

    public ApplinkReservationModel getApplinkReservation() {
        // Any exception, such as malformed JSON or a missing context, is swallowed and the method
        // returns null.
        try {
            SharedPreferences linkReservationPreferences =
                    HGWApplication.getInstance().getApplicationContext().getSharedPreferences(
                            APPLINK_RESERVATION_TAG, Context.MODE_PRIVATE);
            // Null when never saved and "" after clearApplinkReservation; TextUtils.isEmpty covers
            // both, giving null.
            String reservationSavedString = linkReservationPreferences.getString(APPLINK_RESERVATION_MODEL, null);
            if (!TextUtils.isEmpty(reservationSavedString)) {
                return new Gson().fromJson(reservationSavedString, ApplinkReservationModel.class);
            }

        } catch(Exception exp) {

        }

        return null;
    }

    /**
     * Save Applink Reservation Model
     */
    public void saveApplinkReservation(ApplinkReservationModel model) {
        try {
            SharedPreferences linkReservationPreferences =
                    HGWApplication.getInstance().getApplicationContext().getSharedPreferences(APPLINK_RESERVATION_TAG, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = linkReservationPreferences.edit();
            // Gson turns a null model into the text "null", which getApplinkReservation parses
            // back to null.
            String reservationClickedSaved = new Gson().toJson(model);
            editor.putString(APPLINK_RESERVATION_MODEL, reservationClickedSaved);
            editor.commit();
        } catch (Exception exp) {

        }
    }

    public void clearApplinkReservation() {
        try {
            Context context = HGWApplication.getInstance().getApplicationContext();

            if (context != null) {
                    SharedPreferences linkReservationPreferences = context.getSharedPreferences(APPLINK_RESERVATION_TAG, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = linkReservationPreferences.edit();
                    // Stores an empty string rather than removing the key; getApplinkReservation
                    // reads both the same way.
                    editor.putString(APPLINK_RESERVATION_MODEL, "");
                    editor.commit();

            }



        } catch (Exception exp) {

        }
    }
}
