/*
 * Holds one menu option as an id plus a key and a value string, parcelled in the order id, key,
 * value. In the shown code its only constructor is the protected Parcel one used by CREATOR, and
 * no getters expose the fields.
 */
package hgwr.android.app.domain.response.menu;

import android.os.Parcel;
import android.os.Parcelable;

public class MenuOptionDetailItem implements Parcelable {

    int menuOptionId;
    String key;
    String value;


    protected MenuOptionDetailItem(Parcel in) {
        menuOptionId = in.readInt();
        key = in.readString();
        value = in.readString();
    }

    public static final Creator<MenuOptionDetailItem> CREATOR = new Creator<MenuOptionDetailItem>() {
        @Override
        public MenuOptionDetailItem createFromParcel(Parcel in) {
            return new MenuOptionDetailItem(in);
        }

        @Override
        public MenuOptionDetailItem[] newArray(int size) {
            return new MenuOptionDetailItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(menuOptionId);
        dest.writeString(key);
        dest.writeString(value);
    }
}
