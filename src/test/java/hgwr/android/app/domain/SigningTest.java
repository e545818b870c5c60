package hgwr.android.app.domain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.HashMap;

import hgwr.android.app.util.AppUtils;
import hgwr.android.app.util.SignatureUtils;

import static org.junit.Assert.assertEquals;

/** The request signature rules every main-API call rests on. */
@RunWith(RobolectricTestRunner.class)
public class SigningTest {

    private static final String KEY = "SIGNATURE_KEY_PLACEHOLDER";

    private static String md5(String s) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
    }

    @Test
    public void getParametersAreSortedIgnoringCaseAndEncoded() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("session_token", "t1");
        params.put("Page", "2");
        params.put("keyword", "a b");
        String expected = md5(KEY + "4.2.1sgrestaurantsdata" + URLEncoder.encode("keyworda bPage2session_tokent1", "UTF-8"));
        assertEquals(expected, AppUtils.signParams("/4.2.1/sg/restaurants/data", params, KEY));
    }

    @Test
    public void jsonBodyIsSignedWithoutLineBreaks() throws Exception {
        assertEquals(md5(KEY + "4.2.1sgreservations" + "{\"a\":1}"),
                AppUtils.signPayload("/4.2.1/sg/reservations", "{\n\"a\":1}\r", KEY));
    }

    @Test
    public void menuBodyBooleanAddsNoEarlierEntryAgain() {
        assertEquals(SignatureUtils.signJsonRequest("/menus", "{\"a\":1,\"b\":\"x\"}", KEY),
                SignatureUtils.signJsonRequest("/menus", "{\"a\":1,\"b\":\"x\",\"c\":true}", KEY));
    }

    @Test
    public void encodedPathKeepsSpacesAsPercentTwenty() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("session_token", "t1");
        assertEquals(md5(KEY + "4.2.1sgautocompletesushi%20bar" + "session_tokent1"),
                AppUtils.signUrlPath("/4.2.1/sg/autocomplete/sushi bar", params, KEY));
    }
}
