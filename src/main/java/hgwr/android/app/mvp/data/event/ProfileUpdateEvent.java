/*
 * Defines an enum of five profile fields and an EventBase subclass whose constructor takes one of
 * those values.
 */
package hgwr.android.app.mvp.data.event;

//Update user data
public class ProfileUpdateEvent extends EventBase {

    public enum ProfileField { UPDATE_AVATAR, UPDATE_NAME, UPDATE_DISPLAY_NAME, UPDATE_EMAIL, UPDATE_PHONE };

    public ProfileUpdateEvent(ProfileField profileField) {

    }
}
