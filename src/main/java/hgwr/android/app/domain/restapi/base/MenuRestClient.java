/*
 * Signs menu API requests with the menu session token and consumer secret, both for query maps and
 * for JSON bodies.
 */
package hgwr.android.app.domain.restapi.base;

import hgwr.android.app.util.SignatureUtils;

import java.util.HashMap;

public abstract class MenuRestClient <T> extends RestClient<T> {
    @Override
    protected HashMap<String, String> addSignature(HashMap<String, String> querys) {
        // The token is added before signing so that the signature covers it, and an existing
        // session_token is kept. The map is changed in place.
        if (!querys.containsKey("session_token"))
            querys.put("session_token", getSessionToken());

        String sig = SignatureUtils.signRequest(SUB_URL, querys, "YOUR_MENU_CONSUMER_SECRET");
        querys.put("sig", sig);
        return querys;
    }

    @Override
    protected String getSessionToken() {
        return RestClient.authenticateMenuResult.getSessionToken();
    }

    @Override
    protected String getSignature(String jsonStr) {
        return SignatureUtils.signJsonRequestWithToken(SUB_URL, jsonStr,
                getSessionToken(), getConsumerSecret());
    }

    protected String getConsumerSecret(){
        return "YOUR_MENU_CONSUMER_SECRET";
    }
}
