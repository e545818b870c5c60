/*
 * Holds one translation record: an id, the field it applies to, a language and the translated
 * text. In the shown code it is built only from a Parcel through CREATOR. writeToParcel writes the
 * four values in the same order the constructor reads them, so the two must change together. No
 * accessors are defined.
 */
package hgwr.android.app.domain.response.menu;

import android.os.Parcel;
import android.os.Parcelable;

public class MultiLanguageDetailItem implements Parcelable{

    int multiLangId;
    String field;
    String language;
    String translation;

    public static final Creator<MultiLanguageDetailItem> CREATOR = new Creator<MultiLanguageDetailItem>() {
        @Override
        public MultiLanguageDetailItem createFromParcel(Parcel in) {
            return new MultiLanguageDetailItem(in);
        }

        @Override
        public MultiLanguageDetailItem[] newArray(int size) {
            return new MultiLanguageDetailItem[size];
        }
    };

    protected MultiLanguageDetailItem(Parcel in) {
        multiLangId = in.readInt();
        field = in.readString();
        language = in.readString();
        translation = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(multiLangId);
        dest.writeString(field);
        dest.writeString(language);
        dest.writeString(translation);
    }
}
