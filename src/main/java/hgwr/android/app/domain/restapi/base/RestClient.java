/*
 * Base class for REST calls. Each instance builds its own Gson and Retrofit RestAdapter when
 * constructed. A call goes through checkAuthenticateToCallApi, which either starts it at once
 * through startApiAfterAuthenticate or adds it to a static queue and authenticates. Retrofit's
 * success and failure callbacks hand the outcome to postResponse, which forwards it to an RxJava
 * emitter set beforehand with setObservableEmitter. An invalid session re-queues the request and
 * authenticates again. Instances of MenuRestClient use their own token, queue, flag and endpoint,
 * and all instances share this static state.
 */
package hgwr.android.app.domain.restapi.base;

import android.text.TextUtils;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.squareup.okhttp.OkHttpClient;

import io.reactivex.ObservableEmitter;

import app.log.Logger;

import hgw.android.app.R;
import hgwr.android.app.HGWApplication;
import hgwr.android.app.util.AppUtils;
import hgwr.android.app.domain.request.AddUserDeviceRequest;
import hgwr.android.app.domain.request.CreateReservationDataRequest;
import hgwr.android.app.domain.request.EditReservationDataRequest;
import hgwr.android.app.domain.request.EditUserDeviceRequest;
import hgwr.android.app.domain.request.SendEmailFeedbackRequest;
import hgwr.android.app.domain.request.SubmissionsFullAddRequest;
import hgwr.android.app.domain.request.SubmissionsFullEditRequest;
import hgwr.android.app.domain.response.authen.AuthenticateMenuResponse;
import hgwr.android.app.domain.response.authen.AuthenticateResponse;
import hgwr.android.app.domain.response.base.BaseResponse;
import hgwr.android.app.domain.response.base.ResponseError;
import hgwr.android.app.domain.response.reservations.ReservationExItem;
import hgwr.android.app.domain.response.reservations.ReservationItem;
import hgwr.android.app.domain.response.submissions.SubmissionItem;

import java.io.IOException;
import java.lang.reflect.Type;
import java.security.cert.CertificateException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;

/**
 * T is the type Retrofit passes to success, which casts it to BaseResponse, so each subclass's T
 * must be a BaseResponse.
 */
public abstract class RestClient<T> implements Callback<T> {

    /**
     * Covers main authentication. While it is in flight, authenticate() on a main instance returns
     * without starting another, and callers rely on the running one's success callback to drain
     * the queue.
     */
    private static boolean isAuthenticating = false;
    /**
     * Same as isAuthenticating, for menu authentication and the menu queue.
     */
    private static boolean isMenuAuthenticating = false;
    /**
     * Main requests waiting for authentication to finish. The first constructor creates it and all
     * instances share it. Code that adds to it or drains it synchronizes on the list itself.
     */
    protected static List<RestClient> mListRequests;
    /**
     * Menu requests waiting for menu authentication, shared and locked in the same way as
     * mListRequests.
     */
    protected static List<RestClient> mMenuListRequests;

    /**
     * Last menu authentication result. checkAuthenticateToCallApi tests it for expiry before each
     * menu call.
     */
    protected static AuthenticateMenuResponse authenticateMenuResult;
    /**
     * Last main authentication result. getSessionToken reads the session token from it.
     */
    private static AuthenticateResponse sAUTHENTICATE_RESULT;

    /**
     * Receives the single result or error of this request. While it is null or disposed,
     * postResponse only logs.
     */
    protected ObservableEmitter observableEmitter;

    /**
     * Field initializers run before the constructor body, so CHANNEL is set by the time
     * initRestAdapter builds the main endpoint from it.
     */
    protected String CHANNEL = getCHANNEL();
    /**
     * Path that getSignature, addSignature and addSignatureWithEncodingUrl sign over. It stays
     * empty unless a subclass assigns it.
     */
    protected String SUB_URL = "";
    protected RestAdapter restAdapter;
    protected Gson gson;

    /**
     * A value of -1 turns paging off. buildRequestParams sends page and per_page only when they
     * are positive, and loadNextPage acts only when both are.
     */
    protected int page = -1, perPage = -1;
    protected OkHttpClient okHttpClient;
    /**
     * Chooses the endpoint, the queue, the cached token and the in-flight flag this instance uses.
     */
    protected boolean isMenuInstance = false;

    /**
     * Channel code used in the main endpoint and in getSubURL, for example the "/4.2.1/sg" path
     * segment.
     */
    public static String getCHANNEL() {
        return "sg";
    }

    /**
     * The one setting for every API host: the string resource api_base_url, for example
     * "http://127.0.0.1:8089". Paths are appended to it, so it carries no trailing slash.
     */
    public static String getApiBase() {
        return HGWApplication.getInstance().getString(R.string.api_base_url);
    }

    /**
     * isMenuInstance is set first because initRestAdapter picks the endpoint from it. The two
     * queues are created on the first construction and reused by every later instance.
     */
    public RestClient() {
        isMenuInstance = this instanceof MenuRestClient;
        synchronized (this) {
            initRestAdapter();
            if (mListRequests == null) {
                mListRequests = new ArrayList<>();
            }
            if (mMenuListRequests == null) {
                mMenuListRequests = new ArrayList<>();
            }
        }
    }

    /**
     * Returns an empty string before the first successful main authentication, so request
     * parameters still carry a session_token key.
     */
    protected String getSessionToken() {
        return sAUTHENTICATE_RESULT != null ? sAUTHENTICATE_RESULT.sessionToken : "";
    }

    /**
     * With a cached, unexpired result the call starts at once on the calling thread. Otherwise
     * this instance joins the queue and authenticate runs. If an authentication is already in
     * flight, authenticate returns at once and this request waits for that run's success handler.
     * That handler locks the same list, so adding here cannot interleave with a drain.
     */
    protected void checkAuthenticateToCallApi() {
        if (isMenuInstance) {
            synchronized (mMenuListRequests) {
                if (authenticateMenuResult != null && !authenticateMenuResult.isExpired()) {
                    startApiAfterAuthenticate();
                } else {
                    mMenuListRequests.add(this);
                    authenticate();
                }
            }
        } else {
            synchronized (mListRequests) {
                if ((sAUTHENTICATE_RESULT != null) && !sAUTHENTICATE_RESULT.isExpired()) {
                    startApiAfterAuthenticate();
                } else {
                    mListRequests.add(this);
                    authenticate();
                }
            }
        }
    }

    /**
     * Builds a standalone client with the same 60-second timeouts and hostname check as
     * initRestAdapter. The verifier defers to the platform's default HttpsURLConnection verifier.
     */
    public static OkHttpClient getOkHttpClient() {
        try {
            OkHttpClient client = new OkHttpClient();
            client.setHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }
            });
            client.setReadTimeout(60, TimeUnit.SECONDS);
            client.setWriteTimeout(60, TimeUnit.SECONDS);
            client.setConnectTimeout(60, TimeUnit.SECONDS);
            return client;
        } catch (Exception e) {
            // Rethrows any exception from setup as an unchecked exception.
            throw new RuntimeException(e);
        }
    }

    /**
     * Each request serializer below first converts its object with a new plain Gson. That Gson
     * lacks this builder's settings: the epoch-seconds Date serializer, the field naming policy,
     * serializeNulls and the null-string factory. It then removes keys from the tree to keep
     * optional values out of the request body.
     */
    protected void initRestAdapter() {

        GsonBuilder gsonBuilder = new GsonBuilder();
        // Types without a custom serializer have their null fields written as JSON null rather
        // than left out.
        gsonBuilder.serializeNulls();
        // The Date adapters registered below take precedence over this format for java.util.Date.
        gsonBuilder.setDateFormat(DateFormat.FULL, DateFormat.FULL);
        gsonBuilder.registerTypeAdapter(Date.class, new JsonSerializer<Date>() {
            @Override
            public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
                // Sends whole Unix seconds, dropping milliseconds. For example, 1500000000123 ms
                // becomes 1500000000.
                return src == null ? null : new JsonPrimitive(src.getTime() / 1000);
            }
        });

        // Leaves latitude and longitude out of the body when they are null.
        gsonBuilder.registerTypeAdapter(AddUserDeviceRequest.class, new JsonSerializer<AddUserDeviceRequest>() {
            @Override
            public JsonElement serialize(AddUserDeviceRequest src, Type typeOfSrc, JsonSerializationContext context) {
                Gson gson = new Gson();
                JsonObject object = (JsonObject) gson.toJsonTree(src);

                if (src.getLatitude() == null) {
                    object.remove("latitude");
                }

                if (src.getLongitude() == null) {
                    object.remove("longitude");
                }

                return object;
            }
        });
        // Each optional text field is dropped when it is null or empty. images is dropped when the
        // list is null or has no elements.
        gsonBuilder.registerTypeAdapter(SendEmailFeedbackRequest.class, new JsonSerializer<SendEmailFeedbackRequest>() {
            @Override
            public JsonElement serialize(SendEmailFeedbackRequest src, Type typeOfSrc, JsonSerializationContext context) {
                Gson gson = new Gson();
                JsonObject object = (JsonObject) gson.toJsonTree(src);

                if (TextUtils.isEmpty(src.getContent())) {
                    object.remove("content");
                }

                if (src.getImages() == null || src.getImages().size() == 0) {
                    object.remove("images");
                }

                if (TextUtils.isEmpty(src.getUserId())) {
                    object.remove("user_id");
                }

                if (TextUtils.isEmpty(src.getEmail())) {
                    object.remove("email");
                }

                if (TextUtils.isEmpty(src.getMailTo())) {
                    object.remove("mail_to");
                }

                if (TextUtils.isEmpty(src.getPhone())) {
                    object.remove("phone");
                }

                return object;
            }
        });
        gsonBuilder.registerTypeAdapter(EditUserDeviceRequest.class, new JsonSerializer<EditUserDeviceRequest>() {
            @Override
            public JsonElement serialize(EditUserDeviceRequest src, Type typeOfSrc, JsonSerializationContext context) {
                Gson gson = new Gson();
                JsonObject object = (JsonObject) gson.toJsonTree(src);

                if (src.getLatitude() == null) {
                    object.remove("latitude");
                }

                if (src.getLongitude() == null) {
                    object.remove("longitude");
                }

                return object;
            }
        });
        // Replaces the two fixed fields with one entry keyed by the promo code id. For example,
        // promoCodeId "12" with voucherGroupId "7" yields {"12":"7"}. If either value is empty,
        // neither key remains.
        gsonBuilder.registerTypeAdapter(EditReservationDataRequest.PromocodeVoucherGroup.class, new JsonSerializer<EditReservationDataRequest.PromocodeVoucherGroup>() {
            @Override
            public JsonElement serialize(EditReservationDataRequest.PromocodeVoucherGroup src, Type typeOfSrc, JsonSerializationContext context) {
                Gson gson = new Gson();
                JsonObject object = (JsonObject) gson.toJsonTree(src);

                object.remove("promocode_id");
                object.remove("voucher_group_id");
                if (!TextUtils.isEmpty(src.getPromoCodeId()) && !TextUtils.isEmpty(src.getVoucherGroupId())) {
                    object.addProperty(src.getPromoCodeId(), src.getVoucherGroupId());
                }
                return object;
            }
        });
        gsonBuilder.registerTypeAdapter(EditReservationDataRequest.class, new JsonSerializer<EditReservationDataRequest>() {
            @Override
            public JsonElement serialize(EditReservationDataRequest src, Type typeOfSrc, JsonSerializationContext context) {
                Gson gson = new Gson();
                JsonObject object = (JsonObject) gson.toJsonTree(src);

                // The promotions key is removed when the promotion id list has at least one
                // element.
                if (src.getPromotionIdList() != null && src.getPromotionIdList().size() > 0) {
                    object.remove("promotions");
                }

                // Drops a note that is null, empty or only whitespace. For example, "  " trims to
                // "" and is removed.
                if (TextUtils.isEmpty(src.getNote()) || TextUtils.isEmpty(src.getNote().trim())) {
                    object.remove("note");
                }

                return object;
            }
        });

        // note, salutation and last_name are each dropped when they are null, empty or blank after
        // trimming.
        gsonBuilder.registerTypeAdapter(CreateReservationDataRequest.class, new JsonSerializer<CreateReservationDataRequest>() {
            @Override
            public JsonElement serialize(CreateReservationDataRequest src, Type typeOfSrc, JsonSerializationContext context) {
                Gson gson = new Gson();
                JsonObject object = (JsonObject) gson.toJsonTree(src);

                if (TextUtils.isEmpty(src.getNote()) || TextUtils.isEmpty(src.getNote().trim())) {
                    object.remove("note");
                }

                if (TextUtils.isEmpty(src.getSalutation()) || TextUtils.isEmpty(src.getSalutation().trim())) {
                    object.remove("salutation");
                }

                if (TextUtils.isEmpty(src.getLastName()) || TextUtils.isEmpty(src.getLastName().trim())) {
                    object.remove("last_name");
                }

                return object;
            }
        });

        gsonBuilder.registerTypeAdapter(SubmissionsFullAddRequest.class, new JsonSerializer<SubmissionsFullAddRequest>() {
            @Override
            public JsonElement serialize(SubmissionsFullAddRequest src, Type typeOfSrc, JsonSerializationContext context) {
                Gson gson = new Gson();
                JsonObject object = (JsonObject) gson.toJsonTree(src);

                // Zero or negative numbers count as unset. For example, pax 0 or price -1.0
                // removes that key.
                if (src.getPrice() <= 0.0) {
                    object.remove("price");
                }

                if (src.getPax() <= 0) {
                    object.remove("pax");
                }

                if (src.getUserId() <= 0) {
                    object.remove("user_id");
                }

                if (src.getRestaurantId() <= 0) {
                    object.remove("restaurant_id");
                }

                return object;
            }
        });

        // Only price and pax are optional here. user_id and restaurant_id are sent as they are.
        gsonBuilder.registerTypeAdapter(SubmissionsFullEditRequest.class, new JsonSerializer<SubmissionsFullEditRequest>() {
            @Override
            public JsonElement serialize(SubmissionsFullEditRequest src, Type typeOfSrc, JsonSerializationContext context) {
                Gson gson = new Gson();
                JsonObject object = (JsonObject) gson.toJsonTree(src);

                if (src.getPrice() <= 0.0) {
                    object.remove("price");
                }

                if (src.getPax() <= 0) {
                    object.remove("pax");
                }

                return object;
            }
        });

        // Reads Unix seconds into a Date. For example, 1500000000 becomes 1500000000000 ms. A
        // value that is not numeric throws NumberFormatException and yields the current time.
        // Other exceptions are not caught here.
        gsonBuilder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
            @Override
            public Date deserialize(JsonElement json, java.lang.reflect.Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                try {
                    return json == null ? null : new Date(json.getAsLong() * 1000); // Convert to milliseconds
                } catch (NumberFormatException e) {
                    return new Date();
                }
            }
        });

        // Lets a String field accept a JSON array by joining each element's JSON text with ", ".
        // For example, [1,2,3] becomes "1, 2, 3", and string elements keep their quotes. An empty
        // array gives "". Other values are read as a String and passed through
        // AppUtils.toSafeString.
        gsonBuilder.registerTypeAdapter(String.class, new JsonDeserializer<String>() {
            @Override
            public String deserialize(JsonElement json, java.lang.reflect.Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                Gson gson = new Gson();
                JsonElement jsonElement = gson.toJsonTree(json);
                String resultData = "";
                if (jsonElement instanceof JsonArray) {
                    if (jsonElement != null) {
                        JsonArray jsonArray = (JsonArray) jsonElement;
                        int size = jsonArray.size();
                        // The loop stops before the last element so no separator trails the
                        // result. The last element is appended on its own below.
                        for (int i = 0; i < size - 1; i++) {
                            if (jsonArray.get(i) != null) {
                                resultData += jsonArray.get(i).toString() + ", ";
                            }
                        }
                        if (size > 0 && jsonArray.get(size - 1) != null) {
                            resultData += jsonArray.get(size - 1).toString();
                        }
                    }
                    return resultData;
                }
                String data = gson.fromJson(json, String.class);
                return AppUtils.toSafeString(data);
            }
        });

        // Reverses the request-side format. {"12":"7"} gives promoCodeId "12" and voucherGroupId
        // "7". An array, such as [], gives null. With several keys, the last one iterated wins. An
        // empty object leaves both fields unset. A value that is not a primitive makes getAsString
        // throw.
        gsonBuilder.registerTypeAdapter(ReservationItem.PromocodeVoucherGroup.class, new JsonDeserializer<ReservationItem.PromocodeVoucherGroup>() {
            @Override
            public ReservationItem.PromocodeVoucherGroup deserialize(JsonElement json, java.lang.reflect.Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                Gson gson = new Gson();
                JsonElement jsonElement = gson.toJsonTree(json);
                if (jsonElement instanceof JsonArray) {
                    return null;
                }
                JsonObject jsonObject = (JsonObject) jsonElement;

                Set<String> keys = jsonObject.keySet();
                ReservationItem.PromocodeVoucherGroup data = new ReservationItem.PromocodeVoucherGroup();
                for (String key : keys) {
                    data.setPromoCodeId(key);
                    data.setVoucherGroupId(jsonObject.get(key).getAsString());
                }
                return data;
            }
        });

        // Same mapping as the ReservationItem version, for ReservationExItem's group type.
        gsonBuilder.registerTypeAdapter(ReservationExItem.PromocodeVoucherGroup.class, new JsonDeserializer<ReservationExItem.PromocodeVoucherGroup>() {
            @Override
            public ReservationExItem.PromocodeVoucherGroup deserialize(JsonElement json, java.lang.reflect.Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                Gson gson = new Gson();
                JsonElement jsonElement = gson.toJsonTree(json);
                if (jsonElement instanceof JsonArray) {
                    return null;
                }
                JsonObject jsonObject = (JsonObject) jsonElement;

                Set<String> keys = jsonObject.keySet();
                ReservationExItem.PromocodeVoucherGroup data = new ReservationExItem.PromocodeVoucherGroup();
                for (String key : keys) {
                    data.setPromoCodeId(key);
                    data.setVoucherGroupId(jsonObject.get(key).getAsString());
                }
                return data;
            }
        });

        // Returns null for an array. It removes "rating" when it is missing or an empty array,
        // then parses with a fresh Gson that has only the underscore naming policy. The Date,
        // String and null-string handling configured here therefore does not apply to
        // SubmissionItem's fields.
        gsonBuilder.registerTypeAdapter(SubmissionItem.class, new JsonDeserializer<SubmissionItem>() {
            @Override
            public SubmissionItem deserialize(JsonElement json, java.lang.reflect.Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                Gson gson = new Gson();
                JsonElement jsonElement = gson.toJsonTree(json);
                if (jsonElement instanceof JsonArray) {
                    return null;
                }
                JsonObject jsonObject = (JsonObject) jsonElement;
                JsonElement jsonRating = jsonObject.get("rating");
                if (jsonRating == null || jsonRating.toString().equalsIgnoreCase("[]")) {
                    jsonObject.remove("rating");
                }
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
                Gson gsonModel = gsonBuilder.create();
                return gsonModel.fromJson(jsonObject, SubmissionItem.class);
            }
        });

        // Applies to every type: a JSON null read into a String field becomes "".
        gsonBuilder.registerTypeAdapterFactory(new RemoveNullStringFactory());

        // camelCase Java fields map to snake_case JSON keys. For example, sessionToken maps to
        // session_token.
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        gson = gsonBuilder.create();

        retrofit.client.OkClient client;
        // Each instance gets its own HTTP client with 60-second connect, read and write timeouts.
        okHttpClient = new OkHttpClient();
        okHttpClient.setConnectTimeout(60, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(60, TimeUnit.SECONDS);
        okHttpClient.setWriteTimeout(60, TimeUnit.SECONDS);
        okHttpClient.setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });

        client = new retrofit.client.OkClient(okHttpClient);

        if (isMenuInstance) {
            restAdapter = new RestAdapter.Builder()
                    .setClient(client)
                    .setLogLevel(RestAdapter.LogLevel.NONE)
                    .setEndpoint(getApiBase() + "/")
                    .setConverter(new GsonConverter(gson))
                    .build();
        } else {
            restAdapter = new RestAdapter.Builder()
                    .setClient(client)
                    .setLogLevel(RestAdapter.LogLevel.NONE)
                    .setEndpoint(getApiBase() + "/4.2.1/" + CHANNEL)
                    .setConverter(new GsonConverter(gson))
                    .build();
        }
    }

    protected RestAdapter getRestAdapter() {
        return restAdapter;
    }

    /**
     * False for null or "". A string of spaces counts as non-empty.
     */
    protected Boolean checkNotEmptyValue(String value) {
        return (value == null || "".equals(value)) ? false : true;
    }

    /**
     * For example, "/users" becomes "/4.2.1/sg/users", the same prefix as the main endpoint.
     */
    protected String getSubURL(String url) {
        return "/4.2.1/" + CHANNEL + url;
    }

    /**
     * At most one authentication of each kind runs at a time. On success the result is stored
     * and every queued request of that kind is started. On failure only this instance receives the
     * error, and queued requests stay in the list.
     */
    public void authenticate() {
        // Tests the flag that matches this instance's kind. When that kind is already in flight,
        // the method does nothing.
        if (isMenuInstance ? !isMenuAuthenticating : !isAuthenticating) {
            if (isMenuInstance) {
                isMenuAuthenticating = true;
                WSMenuAuthenticate wsAuthenticate = new WSMenuAuthenticate();
                wsAuthenticate.authenticate(new Callback<AuthenticateMenuResponse>() {
                    @Override
                    public void success(AuthenticateMenuResponse json, Response response) {
                        // The flag is cleared before draining, so a request queued after this
                        // point can start a new authentication.
                        isMenuAuthenticating = false;
                        // Stored before the queue is drained, so queued menu requests see the new
                        // result when they start.
                        authenticateMenuResult = json;
                        synchronized (mMenuListRequests) {
                            for (int i = 0; i < mMenuListRequests.size(); i++) {
                                mMenuListRequests.get(i).startApiAfterAuthenticate();
                            }
                            mMenuListRequests.clear();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        isMenuAuthenticating = false;
                        // Only the instance that started authentication gets the error. Queued
                        // requests, and this instance too if it queued itself, stay queued until a
                        // later authentication succeeds.
                        postResponse(new ResponseError(error.getKind(), error.getMessage()));
                    }
                });
            }
            else {
                isAuthenticating = true;
                WSAuthenticate wsAuthenticate = new WSAuthenticate();
                wsAuthenticate.authenticate(new Callback<hgwr.android.app.domain.response.authen.AuthenticateResponse>() {
                    @Override
                    public void success(hgwr.android.app.domain.response.authen.AuthenticateResponse json, Response response) {
                        isAuthenticating = false;

                        // Stored before draining, so getSessionToken in each queued request
                        // returns the new token.
                        sAUTHENTICATE_RESULT = json;

                        synchronized (mListRequests) {
                            for (int i = 0; i < mListRequests.size(); i++) {
                                mListRequests.get(i).startApiAfterAuthenticate();
                            }
                            mListRequests.clear();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        isAuthenticating = false;
                        postResponse(new ResponseError(error.getKind(), error.getMessage()));
                    }
                });
            }
        }
    }

    /**
     * Subclasses issue the actual call here. It runs directly when the token is valid, for each
     * queued request after authentication succeeds, and from loadNextPage.
     */
    protected abstract void startApiAfterAuthenticate();

    /**
     * An HTTP status equal to BaseResponse.INVALID_SESSION re-queues this request and
     * authenticates. With no response, as on a network error, the error carries Retrofit's kind.
     * Any other status is passed on as text, for example "500", along with the message.
     */
    @Override
    public void failure(RetrofitError error) {
        if (error.getResponse() != null && BaseResponse.INVALID_SESSION.equals(String.valueOf(error.getResponse().getStatus()))) {
            List<RestClient> queue = isMenuInstance ? mMenuListRequests : mListRequests;
            synchronized (queue) {
                queue.add(this);
                authenticate();
            }
        } else {
            if (error.getResponse() == null) {
                postResponse(new ResponseError(error.getKind(), error.getMessage()));
            } else {
                postResponse(new ResponseError(String.valueOf(error.getResponse().getStatus()), error.getMessage()));
            }
        }
    }

    @Override
    public void success(T json, Response response) {
        // Throws ClassCastException if T is not a BaseResponse.
        BaseResponse baseResponse = (BaseResponse) json;
        if (baseResponse.isApiSuccess()) {
            postResponse(json);
        } else if (baseResponse.isInvalidSessionToken()) {
            // An invalid token in the body re-queues this request and triggers authentication
            // instead of posting an error.
            List<RestClient> queue = isMenuInstance ? mMenuListRequests : mListRequests;
            synchronized (queue) {
                queue.add(this);
                authenticate();
            }
        } else {
            // An API-level failure carries the status and error from the response body.
            postResponse(new ResponseError(baseResponse.getStatus(), baseResponse.getError()));
        }
    }

    /**
     * Logs the data as JSON and ignores any failure while logging. A ResponseError ends the stream
     * with onError carrying only its message. Any other value is emitted once with onNext,
     * followed by onComplete. Without a live emitter the result is dropped.
     */
    protected void postResponse(Object data) {
        try {
            Logger.info("postResponse parent " + new Gson().toJson(data));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (observableEmitter != null && !observableEmitter.isDisposed()) {
            if (data instanceof ResponseError) {
                Logger.info("postResponse parent onError ");
                observableEmitter.onError(new Throwable(((ResponseError)data).errorMessage));
            }
            else {
                Logger.info("postResponse parent onNext ");
                observableEmitter.onNext(data);
                observableEmitter.onComplete();
            }
        }
    }

    /**
     * Writes values unchanged. On read, it turns a JSON null into "" when the target is a String.
     */
    static class RemoveNullStringFactory implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(final Gson gson,
                                         final TypeToken<T> type) {
            // getDelegateAdapter skips this factory, so delegating does not loop back into it.
            final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            final TypeAdapter<JsonElement> elementAdapter = gson
                    .getAdapter(JsonElement.class);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    // The whole value is read into a tree first, so it can be tested for null and
                    // then handed to the delegate with fromJsonTree.
                    JsonElement jsonElement = elementAdapter.read(in);
                    // Only String targets are changed. A null for any other type goes to the
                    // delegate as it is.
                    if (jsonElement.isJsonNull() && String.class.isAssignableFrom(type.getRawType())) {
                        return (T) "";
                    } else {
                        return delegate.fromJsonTree(jsonElement);
                    }
                }
            };
        }
    }

    /**
     * For example, page 2 and perPage 20 give session_token, page "2" and per_page "20". The
     * defaults of -1 leave out both paging keys.
     */
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("session_token", getSessionToken());

        if (page > 0) {
            params.put("page", String.valueOf(page));
        }

        if (perPage > 0) {
            params.put("per_page", String.valueOf(perPage));
        }

        return params;
    }

    protected String getSignature(String payload) {
        // Signs the payload together with SUB_URL through AppUtils.
        return AppUtils.signPayload(SUB_URL, payload, "SIGNATURE_KEY_PLACEHOLDER");
    }

    protected HashMap<String, String> addSignature(HashMap<String, String> params) {
        // Adds the token before signing so that it is part of the signed parameters. sig is added
        // last and is not part of its own input.
        if (!params.containsKey("session_token")) {
            params.put("session_token", getSessionToken());
        }
        // Changes the map it is given and returns that same map.
        params.put("sig", AppUtils.signParams(SUB_URL, params, "SIGNATURE_KEY_PLACEHOLDER"));
        return params;
    }

    /**
     * Same steps as addSignature, but the signature comes from AppUtils.signUrlPath.
     */
    protected HashMap<String, String> addSignatureWithEncodingUrl(HashMap<String, String> params) {
        if (!params.containsKey("session_token")) {
            params.put("session_token", getSessionToken());
        }
        params.put("sig", AppUtils.signUrlPath(SUB_URL, params, "SIGNATURE_KEY_PLACEHOLDER"));
        return params;
    }

    /**
     * Works only when paging is enabled. For example, page 1 becomes 2, and the request is sent
     * again through startApiAfterAuthenticate without checking authentication first.
     */
    public void loadNextPage() {
        if (page > 0 && perPage > 0) {
            page++;
            startApiAfterAuthenticate();
        }
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }

    /**
     * Must be set before the call starts, or postResponse has nowhere to deliver the result.
     */
    public void setObservableEmitter(ObservableEmitter observableEmitter) {
        this.observableEmitter = observableEmitter;
    }
}
