package hgwr.android.app.domain.restapi.base;

import android.text.TextUtils;

import io.reactivex.Observable;

import hgwr.android.app.domain.request.loyalty.CashoutRequest;
import hgwr.android.app.domain.request.loyalty.CheckDashAccountRequest;
import hgwr.android.app.domain.request.loyalty.CreateLoyaltyProfileRequest;
import hgwr.android.app.domain.request.loyalty.UpdateProfileRequest;
import hgwr.android.app.domain.response.base.ResponseError;

import java.util.HashMap;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

/**
 * Loyalty calls over LoyaltyService, picked by a numeric code, with the service path and the
 * call's arguments:
 * 1 reward cards (memberId), 2 one card (cardId), 3 reservations of one card (cardId),
 * 4 loyalty reservations (memberId), 5 phone check (phone), 6 member profile (memberId),
 * 7 profile update (UpdateProfileRequest, memberId), 8 profile creation (CreateLoyaltyProfileRequest),
 * 9 cash-out history (memberId), 10 cash-out (CashoutRequest, memberId),
 * 11 Dash account check (CheckDashAccountRequest, memberId), 12 phone and email check
 * (phone or null, email, memberId), 13 loyalty messages.
 * The loyalty paths sit at the root of the API host, through this instance's own adapter. Calls
 * wait for a main session like the other RestClient calls, and are signed over the path with the
 * id appended.
 */
public class WSLoyalty extends RestClient {

    private int code;
    private String path;
    private Object[] args;
    private RestAdapter loyaltyRestAdapter;

    public WSLoyalty() {
        this(0, "");
    }

    public WSLoyalty(int code, String path, Object... args) {
        this.code = code;
        this.path = path;
        this.args = args != null ? args : new Object[0];

        loyaltyRestAdapter = new RestAdapter.Builder().setClient(new OkClient(okHttpClient)).setLogLevel(RestAdapter.LogLevel.NONE)
                .setEndpoint(getApiBase())
                .setConverter(new GsonConverter(gson))
                .build();
    }

    /**
     * Root paths: "/loyalty/message" stays as it is.
     */
    @Override
    protected String getSubURL(String url) {
        return url;
    }

    @Override
    protected RestAdapter getRestAdapter() {
        return loyaltyRestAdapter;
    }

    /**
     * Nothing is sent until subscription; the emitter is set before the call starts.
     */
    public <R> Observable<R> getAPIObservable() {
        return Observable.create(emitter -> {
            setObservableEmitter(emitter);
            executeLoyaltyAPI();
        });
    }

    public void executeLoyaltyAPI() {
        checkAuthenticateToCallApi();
    }

    private Object arg(int index) {
        return index < args.length ? args[index] : null;
    }

    private int intArg(int index) {
        return ((Number) arg(index)).intValue();
    }

    /**
     * Query map for a JSON body call: the session token only, as the body carries no session.
     */
    private HashMap<String, String> sessionParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("session_token", getSessionToken());
        return params;
    }

    @Override
    protected void startApiAfterAuthenticate() {
        LoyaltyService service = getRestAdapter().create(LoyaltyService.class);
        HashMap<String, String> params;
        String signature;

        switch (code) {
            case 1:
                SUB_URL = getSubURL(path + intArg(0));
                service.getAllCard(intArg(0), addSignature(buildRequestParams()), this);
                break;
            case 2:
                SUB_URL = getSubURL(path + intArg(0));
                service.getCardDetail(intArg(0), addSignature(buildRequestParams()), this);
                break;
            case 3:
                SUB_URL = getSubURL(path + intArg(0));
                service.getReservationOneCard(intArg(0), addSignature(buildRequestParams()), this);
                break;
            case 4:
                SUB_URL = getSubURL(path + arg(0));
                service.getAllReservationLoyalty(String.valueOf(arg(0)), addSignature(buildRequestParams()), this);
                break;
            case 5:
                SUB_URL = getSubURL(path);
                params = buildRequestParams();
                if (!TextUtils.isEmpty((String) arg(0))) {
                    params.put("phone", (String) arg(0));
                }
                service.getCheckPhoneLoyalty(addSignature(params), this);
                break;
            case 6:
                SUB_URL = getSubURL(path + arg(0));
                service.getLoyaltyProfile(String.valueOf(arg(0)), addSignature(buildRequestParams()), this);
                break;
            case 7: {
                UpdateProfileRequest request = (UpdateProfileRequest) arg(0);
                SUB_URL = getSubURL(path + intArg(1));
                params = sessionParams();
                params.put("sig", getSignature(gson.toJson(request)));
                service.putUpdateLoyaltyAccount(intArg(1), params, request, this);
                break;
            }
            case 8: {
                CreateLoyaltyProfileRequest request = (CreateLoyaltyProfileRequest) arg(0);
                SUB_URL = getSubURL(path);
                request.setSessionToken(getSessionToken());
                params = sessionParams();
                params.put("sig", getSignature(gson.toJson(request)));
                service.postCreatLoyaltyAccount(params, request, this);
                break;
            }
            case 9:
                SUB_URL = getSubURL(path + arg(0));
                service.getCashoutHistory(String.valueOf(arg(0)), addSignature(buildRequestParams()), this);
                break;
            case 10: {
                CashoutRequest request = (CashoutRequest) arg(0);
                SUB_URL = getSubURL(path + arg(1));
                signature = getSignature(gson.toJson(request));
                service.postCashout(String.valueOf(arg(1)), signature, sessionParams(), request, this);
                break;
            }
            case 11: {
                CheckDashAccountRequest request = (CheckDashAccountRequest) arg(0);
                SUB_URL = getSubURL(path + arg(1));
                signature = getSignature(gson.toJson(request));
                service.postCheckDashAccount(String.valueOf(arg(1)), signature, sessionParams(), request, this);
                break;
            }
            case 12:
                SUB_URL = getSubURL(path);
                params = buildRequestParams();
                if (!TextUtils.isEmpty((String) arg(0))) {
                    params.put("phone", (String) arg(0));
                }
                if (!TextUtils.isEmpty((String) arg(1))) {
                    params.put("email", (String) arg(1));
                }
                if (arg(2) != null) {
                    params.put("member_id", String.valueOf(arg(2)));
                }
                service.getCheckPhoneLoyalty(addSignature(params), this);
                break;
            case 13:
                SUB_URL = getSubURL(path);
                service.getLoyaltyEventMessage(addSignature(buildRequestParams()), this);
                break;
            default:
                postResponse(new ResponseError("", "Unknown loyalty call " + code));
                break;
        }
    }
}
