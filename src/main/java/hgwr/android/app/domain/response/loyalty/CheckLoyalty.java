/*
 * Interprets two status codes, one for email and one for phone: 0 means valid, 1 means existed,
 * and 2 means blacklisted. Any other code makes all three checks false, and an unset field reads
 * 0, which counts as valid.
 */
package hgwr.android.app.domain.response.loyalty;

public class CheckLoyalty {

    private int email;
    private int phone;


    public boolean isBlacklistEmail() {
        return this.email ==2;
    }

    public boolean isBlacklistPhone() {
        return this.phone ==2;
    }

    public boolean isExistedEmail() {
        return this.email ==1;
    }

    public boolean isExistedPhone() {
        return this.phone == 1;
    }

    public boolean isValidEmail() {
        return this.email == 0;
    }

    public boolean isValidPhone() {
        return this.phone == 0;
    }
}
