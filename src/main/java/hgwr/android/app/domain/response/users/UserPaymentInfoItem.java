/*
 * Saved payment card details from a payment-info response, with a helper that reads the remember
 * flag.
 */
package hgwr.android.app.domain.response.users;

public class UserPaymentInfoItem {
    String cardType;
    String creditCardToken;
    String rememberPaymentInfo;

    public String getCardType() {
        return cardType;
    }

    public String getCreditCardToken() {
        return creditCardToken;
    }

    public String getRememberPaymentInfo() {
        return rememberPaymentInfo;
    }

    /**
     * Case-insensitive match on three spellings. For example, "YES" and "1" return true, while
     * "no", "true" and null return false.
     */
    public boolean isSavedCard() {
        return rememberPaymentInfo != null &&
                (rememberPaymentInfo.equalsIgnoreCase("y") ||
                        rememberPaymentInfo.equalsIgnoreCase("yes") ||
                        rememberPaymentInfo.equalsIgnoreCase("1"));
    }

}
