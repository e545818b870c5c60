package hgwr.android.app.domain.restapi.base;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import hgwr.android.app.domain.response.base.BaseVoucherResponse;
import hgwr.android.app.domain.response.base.ResponseError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.HashMap;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.converter.GsonConverter;
import retrofit.mime.MimeUtil;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

/**
 * Base for the voucher-service calls. They go out at once: no session, no signature, and the
 * paths sit at the root of the API host. The service answers camelCase JSON; each call receives
 * the raw body as a String, which is parsed here into getResponseClass(). A numeric status of 0
 * is success, anything else is posted as a ResponseError.
 */
public abstract class VoucherRestClient extends RestClient<String> {

    public VoucherRestClient() {
        // Replaces the inherited main-API adapter with one on the voucher root. It reuses the
        // shared OkHttp client, but not the main Gson: the voucher models keep their camelCase
        // keys.
        gson = new GsonBuilder().create();
        restAdapter = new RestAdapter.Builder()
                .setClient(new OkClient(okHttpClient))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setEndpoint(getApiBase())
                .setConverter(new StringBodyConverter(gson))
                .build();
    }

    /**
     * The class the response body is parsed into.
     */
    public abstract Class getResponseClass();

    /**
     * Paging only. Pages are zero-based here, so page 0 is sent; the default -1 leaves both keys
     * out.
     */
    protected HashMap<String, String> buildRequestParam() {
        HashMap<String, String> params = new HashMap<>();

        if (page >= 0) {
            params.put("page", String.valueOf(page));
        }

        if (perPage > 0) {
            params.put("perPage", String.valueOf(perPage));
        }

        return params;
    }

    /**
     * Voucher calls never wait for a session, so none is ever queued to be started from here.
     */
    @Override
    protected void startApiAfterAuthenticate() {
    }

    @Override
    public void success(String json, Response response) {
        Object data;
        try {
            data = gson.fromJson(json, getResponseClass());
        } catch (JsonParseException e) {
            postResponse(new ResponseError(String.valueOf(response.getStatus()), e.getMessage()));
            return;
        }

        if (data instanceof BaseVoucherResponse && !((BaseVoucherResponse) data).isSuccess()) {
            BaseVoucherResponse voucherResponse = (BaseVoucherResponse) data;
            postResponse(new ResponseError(String.valueOf(voucherResponse.getStatus()), voucherResponse.getErrorMessage()));
        } else {
            postResponse(data);
        }
    }

    /**
     * There is no session to renew, so every failure is posted: the HTTP status when there was a
     * response, the error kind otherwise.
     */
    @Override
    public void failure(RetrofitError error) {
        if (error.getResponse() == null) {
            postResponse(new ResponseError(error.getKind(), error.getMessage()));
        } else {
            postResponse(new ResponseError(String.valueOf(error.getResponse().getStatus()), error.getMessage()));
        }
    }

    /**
     * Hands a String-typed body over as the raw text and sends a String body as it is (already
     * JSON). Every other type goes through Gson.
     */
    static class StringBodyConverter implements Converter {
        private final GsonConverter gsonConverter;

        StringBodyConverter(Gson gson) {
            gsonConverter = new GsonConverter(gson);
        }

        @Override
        public Object fromBody(TypedInput body, Type type) throws ConversionException {
            if (type != String.class) {
                return gsonConverter.fromBody(body, type);
            }
            String charset = "UTF-8";
            if (body.mimeType() != null) {
                charset = MimeUtil.parseCharset(body.mimeType(), charset);
            }
            InputStream in = null;
            try {
                in = body.in();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                return new String(out.toByteArray(), charset);
            } catch (IOException e) {
                throw new ConversionException(e);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }

        @Override
        public TypedOutput toBody(Object object) {
            if (object instanceof String) {
                try {
                    return new TypedByteArray("application/json; charset=UTF-8", ((String) object).getBytes("UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    throw new AssertionError(e);
                }
            }
            return gsonConverter.toBody(object);
        }
    }
}
