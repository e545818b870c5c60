package hgwr.android.app.util;

import android.text.TextUtils;
import android.util.Patterns;

public class ValidationUtils {

    /**
     * True for a non-empty address in the usual name@domain.tld form.
     */
    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
