/*
 * Pairs a loyalty point total with a status string. The points are a boxed Double that reads null
 * when unset, and the status is not checked against any set of values.
 */
package hgwr.android.app.domain.response.loyalty;

public class LoyaltyReward {

    private Double loyaltyPoint;
    private String loyaltyStatus;

    public Double getLoyaltyPoint() {
        return loyaltyPoint;
    }

    public String getLoyaltyStatus() {
        return loyaltyStatus;
    }

    public void setLoyaltyPoint(Double loyaltyPoint) {
        this.loyaltyPoint = loyaltyPoint;
    }

    public void setLoyaltyStatus(String loyaltyStatus) {
        this.loyaltyStatus = loyaltyStatus;
    }
}
