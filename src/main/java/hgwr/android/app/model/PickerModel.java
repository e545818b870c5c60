/*
 * Holds one picker entry: a title, an integer value, an optional string value, and available and
 * checked flags. Equality, hashing and ordering all use only the integer value. So two entries
 * with the same value but different titles are equal, collide in hash sets and sort as ties.
 */
package hgwr.android.app.model;

import android.support.annotation.NonNull;

public class PickerModel implements Comparable{
    private String title;
    private int value;
    /**
     * Entries start available; callers must clear this flag explicitly.
     */
    private boolean isAvailable = true;
    private boolean checked;
    private String stringValue;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PickerModel) {
            return value == ((PickerModel)obj).value;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return value;
    }

    public String getStringValue() {
        return stringValue;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }

    @Override
    public int compareTo(@NonNull Object obj) {
        // Anything that is not a PickerModel compares as 0, the same as an equal value.
        if (obj instanceof PickerModel)
            return ((Integer)value).compareTo(((PickerModel)obj).getValue());
        return 0;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }
}
