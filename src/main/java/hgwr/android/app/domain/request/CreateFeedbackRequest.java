/*
 * Feedback request body for a reservation and restaurant, carrying a feedback type, its text and
 * the session token, with the sender taken from the stored user profile.
 */
package hgwr.android.app.domain.request;

import com.google.gson.annotations.SerializedName;

import hgwr.android.app.domain.request.base.BaseRequest;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;

public class CreateFeedbackRequest extends BaseRequest {

    @SerializedName("user_id")
    private String userId;
    @SerializedName("reservation_id")
    private String reservationId;
    @SerializedName("restaurant_id")
    private String restaurantId;
    @SerializedName("type_of_feedback")
    private String typeOfFeedback;
    @SerializedName("content")
    private String content;

    public CreateFeedbackRequest(String reservationId, int restaurantId, String typeOfFeedback, String content, String sessionToken) {
        // The user id comes from the saved profile at the moment the object is built, not from the
        // caller.
        this.userId = String.valueOf(UserProfilePreference.getInstance().getUserProfile().getId());
        this.reservationId = reservationId;
        // The int id is sent as a string, e.g. 42 becomes "42".
        this.restaurantId = String.valueOf(restaurantId);
        this.typeOfFeedback = typeOfFeedback;
        this.content = content;
        setSessionToken(sessionToken);
    }
}
