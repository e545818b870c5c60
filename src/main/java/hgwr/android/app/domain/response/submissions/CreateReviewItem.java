/*
 * Carries the title, body and remote IP of a review being submitted. It can be passed through a
 * Parcel, which holds them in the order title, body, remote IP.
 */
package hgwr.android.app.domain.response.submissions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CreateReviewItem implements Parcelable
{
    private String title;
    private String body;
    /**
     * Gson reads and writes this field under the JSON key remote_ip instead of the Java field
     * name.
     */
    @SerializedName("remote_ip")
    private String remoteIp;


    public CreateReviewItem(String title, String body, String remote_ip) {
        this.title = title;
        this.body = body;
        this.remoteIp = remote_ip;
    }

    public int describeContents()
    {
        return 0;
    }

    public String getBody() {
        return this.body;
    }

    public String getRemoteIp() {
        return this.remoteIp;
    }

    public String getTitle() {
        return this.title;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setRemoteIp(String remoteIp) {
        this.remoteIp = remoteIp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.body);
        dest.writeString(this.remoteIp);
    }

    /**
     * Reads the title, body and remote IP in the same order that writeToParcel writes them.
     */
    public CreateReviewItem(Parcel in) {
        this.title = in.readString();
        this.body = in.readString();
        this.remoteIp = in.readString();
    }

    /**
     * Lets Android rebuild reviews and review arrays from a Parcel.
     */
    public static final Creator CREATOR = new Creator() {
        public CreateReviewItem createFromParcel(Parcel in) {
            return new CreateReviewItem(in);
        }

        public CreateReviewItem[] newArray(int size) {
            return new CreateReviewItem[size];
        }
    };
}
