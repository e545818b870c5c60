/*
 * Pairs a restaurant slug with its url string and passes them through a Parcel. The @Expose marks
 * affect JSON mapping only when Gson is configured to skip fields that lack them.
 */
package hgwr.android.app.domain.response.voucher;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class RestaurantSlug implements Parcelable{
    @Expose
    private String slug;
    @Expose
    private String url;

    public String getSlug() {
        return slug;
    }

    public String getUrl() {
        return url;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setUrl(String url) {
        this.url = url;
    }



    public static final Creator<RestaurantSlug> CREATOR = new Creator<RestaurantSlug>() {
        @Override
        public RestaurantSlug createFromParcel(Parcel in) {
            return new RestaurantSlug(in);
        }

        @Override
        public RestaurantSlug[] newArray(int size) {
            return new RestaurantSlug[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes slug and then url; the Parcel constructor must read them in this same order, or the
     * two values swap.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
     parcel.writeString(slug);
     parcel.writeString(url);
    }

    protected RestaurantSlug(Parcel in) {
        this.slug = in.readString();
        this.url = in.readString();
    }

    /**
     * Leaves both fields null until the setters fill them.
     */
    public RestaurantSlug() {

    }


}
