/*
 * Holds one module of a gallery's body, with its optional partner and list of stories, and
 * flattens it to and from an Android Parcel. writeToParcel and the Parcel constructor must handle
 * the fields in the same order: sort, recipeModuleId, module, expandModule, partner, stories. That
 * order differs from the order in which the fields are declared. Each nullable Integer travels as
 * a presence byte, followed by its int only when present.
 */
package hgwr.android.app.domain.response.gallerydetail;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GalleryBodyItem implements Parcelable {
    /**
     * GalleryDetailItem passes this creator to createTypedArrayList to rebuild its body list, one
     * GalleryBodyItem per entry.
     */
    public static final Parcelable.Creator<GalleryBodyItem> CREATOR = new Parcelable.Creator<GalleryBodyItem>() {
        @Override
        public GalleryBodyItem createFromParcel(Parcel source) {
            return new GalleryBodyItem(source);
        }

        @Override
        public GalleryBodyItem[] newArray(int size) {
            return new GalleryBodyItem[size];
        }
    };
    private Integer recipeModuleId;
    private Integer expandModule;
    private Integer sort;
    private String module;
    private GalleryPartnerItem partner;
    /**
     * Stays null unless it is set or read back from a Parcel that held a list; a null list written
     * by writeTypedList reads back as null.
     */
    private List<GalleryStoryItem> stories = null;

    protected GalleryBodyItem(Parcel in) {
        // Each nullable Integer is preceded by a presence byte
        if (in.readByte() == 0) {
            this.sort = null;
        } else {
            this.sort = in.readInt();
        }
        if (in.readByte() == 0) {
            this.recipeModuleId = null;
        } else {
            this.recipeModuleId = in.readInt();
        }
        this.module = in.readString();
        if (in.readByte() == 0) {
            this.expandModule = null;
        } else {
            this.expandModule = in.readInt();
        }
        // The class loader of GalleryPartnerItem lets the Parcel resolve the class name that
        // writeParcelable stored; a null partner comes back null.
        this.partner = in.readParcelable(GalleryPartnerItem.class.getClassLoader());
        this.stories = in.createTypedArrayList(GalleryStoryItem.CREATOR);
    }

    public Integer getExpandModule() {
        return expandModule;
    }

    public void setExpandModule(Integer expandModule) {
        this.expandModule = expandModule;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public GalleryPartnerItem getPartner() {
        return partner;
    }

    public void setPartner(GalleryPartnerItem partner) {
        this.partner = partner;
    }

    public Integer getRecipeModuleId() {
        return recipeModuleId;
    }

    public void setRecipeModuleId(Integer recipeModuleId) {
        this.recipeModuleId = recipeModuleId;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public List<GalleryStoryItem> getStories() {
        return stories;
    }

    public void setStories(List<GalleryStoryItem> stories) {
        this.stories = stories;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: a sort of 3 writes byte 1 and then int 3, while a null sort writes only byte 0,
        // so the reader must skip readInt in that case.
        if (this.sort == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.sort);
        }
        if (this.recipeModuleId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.recipeModuleId);
        }
        dest.writeString(this.module);
        if (this.expandModule == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.expandModule);
        }
        dest.writeParcelable(this.partner, flags);
        dest.writeTypedList(this.stories);
    }
}
