/*
 * Builds reactive streams for creating, editing, deleting and listing a user's reservations, and
 * adds a voucher count to each upcoming booking in list results. Each list call resets paging to
 * page 1 and saves the email, the optional extra emails and, in most overloads, the cache flag.
 * executeLoadReservationWithVoucherTotalMore reads these saved values to fetch the next page, and
 * onReservationMoreError steps back after a failure. The voucher variants zip a reservation
 * request with a request for up to 100 of the user's vouchers. They store that voucher list and
 * reuse it to annotate later pages without asking for vouchers again. All streams are lazy and
 * deliver results through emitters handed to shared request objects.
 */
package hgwr.android.app.mvp.model.reservation;

import io.reactivex.Observable;

import hgwr.android.app.domain.response.loyalty.LoyaltyReservation;
import hgwr.android.app.domain.response.loyalty.ProfileItem;
import hgwr.android.app.domain.response.reservations.ReservationItem;
import hgwr.android.app.domain.response.reservations.ReservationsCreateResponse;
import hgwr.android.app.domain.response.reservations.ReservationsDataResponse;
import hgwr.android.app.domain.response.reservations.ReservationsDeleteResponse;
import hgwr.android.app.domain.response.reservations.ReservationsUpdateResponse;
import hgwr.android.app.domain.response.voucher.MyVoucherItemData;
import hgwr.android.app.domain.response.voucher.MyVoucherItemResponse;
import hgwr.android.app.domain.restapi.WSDeleteReservation;
import hgwr.android.app.domain.restapi.WSGetMyVoucher;
import hgwr.android.app.domain.restapi.WSGetReservations;
import hgwr.android.app.domain.restapi.WSPostReservationData;
import hgwr.android.app.domain.restapi.WSPutReservationData;
import hgwr.android.app.mvp.data.ReservationRequestData;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import hgwr.android.app.contract.base.ResponseObserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class UpsertReservationModelImpl extends ResponseObserver {
    WSPostReservationData wsPostReservationData = new WSPostReservationData();
    WSPutReservationData wsPutReservationData = new WSPutReservationData();
    WSDeleteReservation wsDeleteReservation = new WSDeleteReservation();
    WSGetReservations wsGetReservations = new WSGetReservations();
    WSGetMyVoucher wsGetMyVoucher = new WSGetMyVoucher();
    /**
     * Page sent by the next reservation subscription. It is 1 after any list call, raised by each
     * load-more and lowered by onReservationMoreError, so list, more, more, error leaves it at 2.
     */
    int reservationPage;
    String email;
    /**
     * Extra addresses for the multi-email lookup. When non-null, load-more also uses that lookup.
     * Voucher list calls without emails set it to null, so their paging falls back to the
     * single-email request.
     */
    String emails;
    /**
     * Vouchers from the last zipped list call, reused to annotate later pages. It stays null until
     * one of those calls has emitted.
     */
    List<MyVoucherItemData>  myVoucherItemDataList;
    /**
     * Cache flag passed to the reservation request on later pages. It defaults to false, and the
     * one-argument voucher list call reads it without setting it.
     */
    boolean refreshCached;

    /**
     * Sets voucher totals for bookings still in the future with an upcoming status. It then copies
     * reward points from loyalty records whose reservation id matches, ignoring case; if several
     * records match one booking, the last one wins. Each step is skipped when its list is null or
     * empty.
     */
    private void updateAvailableVoucherAndRewardPointTotalToReservation(ArrayList<ReservationItem> reservations, ArrayList<MyVoucherItemData> myVoucherItemDataArrayList, List<LoyaltyReservation> loyaltyReservationList){
        if(reservations != null && reservations.size()>0){
            if (myVoucherItemDataArrayList != null && myVoucherItemDataArrayList.size() > 0) {
                for (ReservationItem reservationItem : reservations) {
                    // The booking time must be later than the current clock time, so a booking
                    // already past keeps whatever voucher total it had.
                    if (reservationItem.getBookingDateInMilisecond() > Calendar.getInstance().getTimeInMillis()
                            && reservationItem.isUpcomingReservationFromStatus()) {
                        reservationItem.setAvailableVoucherTotal(MyVoucherItemData.getTotalAvailableVoucher(myVoucherItemDataList, reservationItem.getTabledbId()));
                    }
                }
            }

            if(loyaltyReservationList != null && loyaltyReservationList.size() > 0){
                for(ReservationItem reservationItem : reservations){
                    for(LoyaltyReservation loyaltyReservation : loyaltyReservationList){
                        if(reservationItem.getId().equalsIgnoreCase(loyaltyReservation.getReservationId())){
                            reservationItem.setRewardPoint(loyaltyReservation.getPoints());
                        }
                    }
                }
            }
        }
    }

    /**
     * Both lists must be non-empty, otherwise nothing is changed, including the banned-member
     * check below. For example, a booking for tomorrow with an upcoming status gets the count of
     * vouchers matching its restaurant id, while yesterday's booking is left as it is.
     */
    private void updateAvailableVoucherTotalToReservation(List<ReservationItem> reservations, List<MyVoucherItemData> myVoucherItemDataList) {
        if (null != reservations && reservations.size() > 0 && null != myVoucherItemDataList && myVoucherItemDataList.size() > 0) {
            for (ReservationItem reservationItem : reservations) {
                if (reservationItem.getBookingDateInMilisecond() > Calendar.getInstance().getTimeInMillis()
                        && reservationItem.isUpcomingReservationFromStatus()) {
                    reservationItem.setAvailableVoucherTotal(MyVoucherItemData.getTotalAvailableVoucher(myVoucherItemDataList, reservationItem.getTabledbId()));
                }

                // If member was banned , will not add reward point to reservation card.
                UserProfilePreference.getInstance();
                // Read for each reservation. If the profile's member status is "banned", in any
                // letter case, the loyalty data is cleared from each booking in the list.
                ProfileItem profileItem = UserProfilePreference.getInstance().getLoyaltyProfile();
                if (null != profileItem
                        && "banned".equalsIgnoreCase(profileItem.getMemberStatus())) // this member is not eligible for reward points
                    reservationItem.setLoyalty(null);
            }
        }
    }

    public UpsertReservationModelImpl() {
        super();
    }

    public Observable<ReservationsCreateResponse> executeCreateReservation(ReservationRequestData reservationRequestData) {
        return Observable.create(emitter -> {
            wsPostReservationData.setObservableEmitter(emitter);
            wsPostReservationData.createReservation(reservationRequestData);
        });

    }

    public Observable<ReservationsUpdateResponse> executeEditReservation(ReservationItem reservationItem) {
        return Observable.create(emitter -> {
            wsPutReservationData.setObservableEmitter(emitter);
            wsPutReservationData.editReservation(reservationItem);
        });
    }

    public Observable<ReservationsDeleteResponse> executeDeleteReservation(String reservationId, String verificationKey, int version) {
        return Observable.create(emitter -> {
            wsDeleteReservation.setObservableEmitter(emitter);
            wsDeleteReservation.deleteReservation(reservationId, verificationKey, version);
        });
    }

    /**
     * Resets paging and saves the email, but not the extra emails or the cache flag. A later
     * load-more therefore keeps whichever of those values an earlier call stored.
     */
    public Observable<ReservationsDataResponse> executeGetReservationList(final String email) {
        //Add attribute for pagination
        this.reservationPage = 1;
        this.email = email;
        return Observable.create(emitter -> {
            wsGetReservations.setObservableEmitter(emitter);
            wsGetReservations.setPage(reservationPage);
            wsGetReservations.getReservations(email, true);
        });
    }


    /**
     * Resets paging and saves the email list, so load-more continues with the multi-email request.
     * The cache flag given here is not saved, so load-more uses the stored refreshCached value.
     */
    public Observable<ReservationsDataResponse> executeGetReservationList(final String email, final String emails, final boolean fetchFromCache) {
        //Add attribute for pagination
        this.reservationPage = 1;
        this.email = email;
        this.emails = emails;
        return Observable.create(emitter -> {
            wsGetReservations.setObservableEmitter(emitter);
            wsGetReservations.setPage(reservationPage);
            wsGetReservations.getReservationEmails(email, emails, fetchFromCache);
        });
    }



    public Observable<ReservationsDataResponse> executeGetReservationWithVoucherTotalList(final String email) {
        //Add attribute for pagination
        this.reservationPage = 1;
        this.email = email;
        this.emails = null;

        // Asks for at most 100 of the signed-in user's vouchers in one page, so vouchers beyond
        // that are not counted. A stored user profile is required, since its id is read directly.
        Observable<MyVoucherItemResponse> voucherObserable = Observable.create(emitter -> {
            wsGetMyVoucher.setObservableEmitter(emitter);
            wsGetMyVoucher.setPerPage(100); //Set upper limit of listing count
            wsGetMyVoucher.getMyVoucherList(String.valueOf(UserProfilePreference.getInstance().getUserProfile().getId()), true);
        });

        Observable<ReservationsDataResponse> reservationObservable = Observable.create(emitter -> {
            wsGetReservations.setObservableEmitter(emitter);
            wsGetReservations.setPage(reservationPage);
            // refreshCached is read at subscription. This overload does not assign it, so it keeps
            // whatever an earlier call set, or false by default.
            wsGetReservations.getReservations(email, refreshCached );
        });

        UserProfilePreference.getInstance().getUserProfile();

        // zipWith subscribes to both requests and pairs their first results. The list emits only
        // after both respond, and an error from either ends the stream.
        return reservationObservable.zipWith(voucherObserable, (reservationsDataResponse, myVoucherItemResponse) -> {
            // Kept for load-more pages, which are annotated with this list instead of fetching
            // vouchers again.
            myVoucherItemDataList = myVoucherItemResponse.getData();
            updateAvailableVoucherTotalToReservation(reservationsDataResponse.getReservations(), myVoucherItemResponse.getData());
            return reservationsDataResponse;
        }).flatMap(reservationsDataResponse -> Observable.just(reservationsDataResponse));
    }

    public Observable<ReservationsDataResponse> executeGetReservationWithVoucherTotalList(final String email, final boolean fetchFromCache) {
        //Add attribute for pagination
        this.reservationPage = 1;
        this.email = email;
        this.emails = null;
        // Saved so that load-more requests later pages with the same cache setting.
        this.refreshCached = fetchFromCache;

        Observable<MyVoucherItemResponse> voucherObserable = Observable.create(emitter -> {
            wsGetMyVoucher.setObservableEmitter(emitter);
            wsGetMyVoucher.setPerPage(100); //Set upper limit of listing count
            wsGetMyVoucher.getMyVoucherList(String.valueOf(UserProfilePreference.getInstance().getUserProfile().getId()), true);
        });

        Observable<ReservationsDataResponse> reservationObservable = Observable.create(emitter -> {
            wsGetReservations.setObservableEmitter(emitter);
            wsGetReservations.setPage(reservationPage);
            wsGetReservations.getReservations(email, this.refreshCached );
        });

        return reservationObservable.zipWith(voucherObserable, (reservationsDataResponse, myVoucherItemResponse) -> {
            myVoucherItemDataList = myVoucherItemResponse.getData();
            updateAvailableVoucherTotalToReservation(reservationsDataResponse.getReservations(), myVoucherItemResponse.getData());
            return reservationsDataResponse;
        }).flatMap(reservationsDataResponse -> Observable.just(reservationsDataResponse));
    }


    /**
     * Uses the loyalty reservation request for the first page. Because emails is cleared and
     * refreshCached is set to true, load-more fetches later pages with the single-email request
     * instead.
     */
    public Observable<ReservationsDataResponse> executeGetReservationWithVoucherTotalList(final String email, final String loyaltyId) {
        reservationPage = 1;
        this.email = email;
        this.emails = null;
        this.refreshCached = true;

        Observable<MyVoucherItemResponse> voucherObserable = Observable.create(emitter -> {
            wsGetMyVoucher.setObservableEmitter(emitter);
            wsGetMyVoucher.setPerPage(100); //Set upper limit of listing count
            wsGetMyVoucher.getMyVoucherList(String.valueOf(UserProfilePreference.getInstance().getUserProfile().getId()), true);
        });

        Observable<ReservationsDataResponse> reservationObservable = Observable.create(emitter -> {
            wsGetReservations.setObservableEmitter(emitter);
            wsGetReservations.setPage(reservationPage);
            wsGetReservations.getLoyaltyReservations(email, loyaltyId);
        });

        return reservationObservable.zipWith(voucherObserable, (reservationsDataResponse, myVoucherItemResponse) -> {
            myVoucherItemDataList = myVoucherItemResponse.getData();
            updateAvailableVoucherTotalToReservation(reservationsDataResponse.getReservations(), myVoucherItemResponse.getData());
            return reservationsDataResponse;
        }).flatMap(reservationsDataResponse -> Observable.just(reservationsDataResponse));
    }

    /**
     * The same zip as above, using the multi-email request. The emails and the cache flag are
     * saved, so load-more continues with that request and setting.
     */
    public Observable<ReservationsDataResponse> executeGetReservationWithVoucherTotalList(final String email, final String emails, final boolean fetchFromCache) {
        reservationPage = 1;
        this.email = email;
        this.emails = emails;
        this.refreshCached = fetchFromCache;

        Observable<MyVoucherItemResponse> voucherObserable = Observable.create(emitter -> {
            wsGetMyVoucher.setObservableEmitter(emitter);
            wsGetMyVoucher.setPerPage(100); //Set upper limit of listing count
            wsGetMyVoucher.getMyVoucherList(String.valueOf(UserProfilePreference.getInstance().getUserProfile().getId()), true);
        });

        Observable<ReservationsDataResponse> reservationObservable = Observable.create(emitter -> {
            wsGetReservations.setObservableEmitter(emitter);
            wsGetReservations.setPage(reservationPage);
            wsGetReservations.getReservationEmails(email, emails, this.refreshCached);
        });

        return reservationObservable.zipWith(voucherObserable, (reservationsDataResponse, myVoucherItemResponse) -> {
            myVoucherItemDataList = myVoucherItemResponse.getData();
            updateAvailableVoucherTotalToReservation(reservationsDataResponse.getReservations(), myVoucherItemResponse.getData());
            return reservationsDataResponse;
        }).flatMap(reservationsDataResponse -> Observable.just(reservationsDataResponse));
    }

    /**
     * Advances the page before subscription. On subscription it picks the multi-email request when
     * emails are saved, otherwise the single-email request, and both use the saved cache flag.
     */
    public Observable<ReservationsDataResponse> executeLoadReservationWithVoucherTotalMore() {
        reservationPage += 1;
        Observable<ReservationsDataResponse> reservationObservable = Observable.create(emitter -> {
            wsGetReservations.setObservableEmitter(emitter);
            wsGetReservations.setPage(reservationPage);
            if (null != emails) {
                wsGetReservations.getReservationEmails(email, emails, refreshCached);
            } else {
                wsGetReservations.getReservations(email, refreshCached);
            }
        });

        // Later pages are annotated only when an earlier zipped call cached a non-empty voucher
        // list. Otherwise they pass through as the server sent them.
        if (null != myVoucherItemDataList && myVoucherItemDataList.size() > 0) {
            return reservationObservable.flatMap(response -> {
                updateAvailableVoucherTotalToReservation(response.getReservations(), myVoucherItemDataList);
                return Observable.just(response);
            });
        } else {
            return reservationObservable;
        }
    }


    /**
     * Call this after a load-more failure, so the next attempt asks for the same page.
     */
    public void onReservationMoreError() {
        reservationPage -= 1;
    }
}
