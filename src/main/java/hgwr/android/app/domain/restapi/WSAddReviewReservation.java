/*
 * Sends a reservation review to the reservations service with a PUT and relays the outcome through
 * postResponse. The constructor builds its own OkHttp client and Retrofit RestAdapter rather than
 * using the base class adapter. That adapter points at getApiBase() plus "/reservations-web", uses
 * Gson conversion and logs nothing. addReviewForReservation fills the id and verification key path
 * segments from the reservation item. Its asynchronous callback then posts either the parsed
 * wrapper or a ResponseError.
 */
package hgwr.android.app.domain.restapi;

import com.squareup.okhttp.OkHttpClient;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import hgwr.android.app.domain.request.EditReservationReviewRequest;
import hgwr.android.app.domain.response.base.ResponseError;
import hgwr.android.app.domain.response.reservations.ReservationItem;
import hgwr.android.app.domain.response.voucher.EditReservationReviewResponseWrapper;
import hgwr.android.app.domain.restapi.base.VoucherRestClient;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import retrofit.http.Body;
import retrofit.http.PUT;
import retrofit.http.Path;

/**
 * This webservice is to Add Reviews for Reservation
 * <p/>
 * Make sure to test the response properties to make sure correct
 * response is handled correctly
 */
public class WSAddReviewReservation extends VoucherRestClient {

    /**
     * Built once in the constructor; each call to addReviewForReservation creates a fresh service
     * proxy from it.
     */
    private final RestAdapter restAdapter;
    private final Gson gson;

    public WSAddReviewReservation() {
        OkHttpClient okClient = new OkHttpClient();

        // Add increase IO time out
        okClient.setConnectTimeout(60, TimeUnit.SECONDS);
        // All three timeouts are 60 seconds, so a stalled connect, read or write fails after one
        // minute and reaches the failure callback as a RetrofitError.
        okClient.setReadTimeout(60, TimeUnit.SECONDS);
        okClient.setWriteTimeout(60, TimeUnit.SECONDS);

        // Add hostname verification
        okClient.setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // Delegates to the platform's default HttpsURLConnection verifier, so hostnames
                // are checked the same way as for plain HttpsURLConnection calls.
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });

        // Create gson
        GsonBuilder gsonBuilder = new GsonBuilder();
        // A default Gson with no custom adapters or naming policy, shared with the GsonConverter,
        // so request and response fields map by their Java names unless annotated otherwise.
        gson = gsonBuilder.create();

        // Create Rest Adapter
        this.restAdapter = new RestAdapter.Builder()
                .setClient(new OkClient(okClient))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setEndpoint(getApiBase() + "/reservations-web")
                .setConverter(new GsonConverter(this.gson))
                .build();
    }

    public void addReviewForReservation(ReservationItem reservationItem, EditReservationReviewRequest request) {

        // A null request is replaced by an empty one so a body is still sent; reservationItem has
        // no such guard and must not be null, because its id and key are read below.
        if (request == null) {
            request = new EditReservationReviewRequest();
        }

        restAdapter.create(WSAddReviewReservationService.class).addReviewForReservation(
                reservationItem.getId(),
                reservationItem.getVerificationKey(),
                request,
                new Callback<EditReservationReviewResponseWrapper>() {
                    @Override
                    public void failure(RetrofitError retrofitError) {
                        // Network, HTTP and conversion failures are all flattened into one
                        // ResponseError carrying Retrofit's error kind and message.
                        postResponse(new ResponseError(retrofitError.getKind(), retrofitError.getMessage()));
                    }

                    @Override
                    public void success(EditReservationReviewResponseWrapper editReservationReviewResponseWrapper, Response response) {
                        postResponse(editReservationReviewResponseWrapper);
                    }
                });
    }

    @Override
    public Class getResponseClass() {
        // Tells the base client which type a successful response is expected to have.
        return EditReservationReviewResponseWrapper.class;
    }

    // Rest Declaration
    public interface WSAddReviewReservationService {
        @PUT("/middlelayer/reservation/updatefields/{id}/{verificationKey}/YOUR_CLIENT_ID/YOUR_API_KEY")
        public void addReviewForReservation(@Path("id") String bookingReference,
                                            @Path("verificationKey") String verificationKey,
                                            @Body EditReservationReviewRequest reservationEditReviewRequest,
                                            Callback<EditReservationReviewResponseWrapper> response);
    }
}
