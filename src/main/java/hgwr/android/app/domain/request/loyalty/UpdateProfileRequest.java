package hgwr.android.app.domain.request.loyalty;

/**
 * Body of the loyalty profile update (PUT /loyalty/member/data/{id}). Nothing in the app fills
 * it yet, so it carries no fields of its own.
 */
public class UpdateProfileRequest extends LoyaltyRequest {
}
