package hgwr.android.app.domain.response.users;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One e-mail login attached to a user, from the user's "child_params".
 */
public class UserAttachedEmail implements Parcelable {

    @SerializedName("login")
    private String login;

    public UserAttachedEmail() {
    }

    protected UserAttachedEmail(Parcel in) {
        login = in.readString();
    }

    public String getLogin() {
        return login;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(login);
    }

    public static final Creator<UserAttachedEmail> CREATOR = new Creator<UserAttachedEmail>() {
        @Override
        public UserAttachedEmail createFromParcel(Parcel in) {
            return new UserAttachedEmail(in);
        }

        @Override
        public UserAttachedEmail[] newArray(int size) {
            return new UserAttachedEmail[size];
        }
    };
}
