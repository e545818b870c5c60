/*
 * Converts between dialing codes and the app's country entries, where each entry is a resource
 * string whose last parenthesis holds "+" and a code, as in "Singapore (+65)". The static splitter
 * separates a phone number into code and local part, generateLocation picks the entry for a code,
 * and getAreaCode reads the code back out of the chosen entry. The chosen entry and a checked flag
 * are parcelled so a selection can be passed between screens.
 */
package hgwr.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import hgw.android.app.R;

import hgwr.android.app.HGWApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CountryModel implements Parcelable {
    public static final Creator<CountryModel> CREATOR = new Creator<CountryModel>() {
        @Override
        public CountryModel createFromParcel(Parcel in) {
            return new CountryModel(in);
        }

        @Override
        public CountryModel[] newArray(int size) {
            return new CountryModel[size];
        }
    };
    private String location;
    private boolean checked;

    public CountryModel() {
    }

    public static String[] splitCountryCodeAndPhoneNumber(String input) {
        String[] array = new String[2];
        // Removes every "+", not only a leading one, so the number is compared as bare digits.
        input = input.replace("+", "");
        String[] countryCodes = HGWApplication.getInstance().getResources().getStringArray(R.array.country_code_with_name_array);
        List<String> countryCodeList = new ArrayList<>();
        for (String countryCode : countryCodes) {
            // Skipping both "(" and "+" turns "Singapore (+65)" into "65".
            String code = countryCode.substring(countryCode.lastIndexOf("(") + 2, countryCode.lastIndexOf(")"));
            countryCodeList.add(code);
        }

        // Longest codes first so that the most specific prefix wins
        Collections.sort(countryCodeList, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                if (o1.length() > o2.length()) {
                    return -1;
                }
                if (o1.length() < o2.length()) {
                    return 1;
                }
                return 0;
            }
        });

        // If the list held both 6 and 65, "6591234567" would split into "65" and "91234567"; when
        // no code matches, both slots stay null.
        for (String areaCode : countryCodeList) {
            if (input.startsWith(areaCode)) {
                array[0] = input.substring(0, areaCode.length());
                array[1] = input.substring(areaCode.length());
                break;
            }
        }
        return array;
    }

    public void generateLocation(String areaCode) {
        for (String country : HGWApplication.getInstance().getResources().getStringArray(R.array.country_code_with_name_array)) {
            String code = country.substring(country.lastIndexOf("(") + 2, country.lastIndexOf(")"));
            // An empty code sets the default on the first entry examined; a code with no matching
            // entry leaves location unchanged.
            if (TextUtils.isEmpty(areaCode)) {
                this.location = "Singapore (+65)";
                break;
            } else if (code.equalsIgnoreCase(areaCode.replace("+", ""))) {
                this.location = country;
                break;
            }
        }
    }

    public String getAreaCode() {
        if (!TextUtils.isEmpty(this.getLocation())) {
            // Starting one past "(" keeps the "+", so "Singapore (+65)" yields "+65"; an empty
            // location falls back to "+65".
            return this.getLocation().substring(this.getLocation().lastIndexOf("(") + 1, this.getLocation().lastIndexOf(")"));
        }
        return "+65";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(location);
        // The boolean is stored as one byte after location, and the Parcel constructor reads any
        // nonzero byte as true.
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    protected CountryModel(Parcel in) {
        location = in.readString();
        checked = in.readByte() != 0;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
