package hgwr.android.app.domain.request.loyalty;

/**
 * Has no members; it serves only as the common type for loyalty requests.
 */
public abstract class LoyaltyRequest {
    //base class for loyalty requests
}
