package hgwr.android.app.domain.response.deal;

import android.os.Parcel;
import android.os.Parcelable;

import hgwr.android.app.domain.response.promotions.RestaurantPromotionSingleItem;

import java.util.List;

/**
 * Parcelable holder for one deal-type entry and its promotions. All dates and flags are kept as
 * raw strings, with no parsing.
 */
public class HolidayDrivenDealItemData implements Parcelable {

	String id;
	String title;
	String dealTypeId;
	String status;
	String isDeleted;
	String startDate;
	String createdDate;
	String updatedDate;
	List<RestaurantPromotionSingleItem> promotionsOfDealType;

	public HolidayDrivenDealItemData() {
	}

	/**
	 * @return the createdDate
	 */
	public String getCreatedDate() {
		return createdDate;
	}

	/**
	 * @return the dealTypeId
	 */
	public String getDealTypeId() {
		return dealTypeId;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return the isDeleted
	 */
	public String getIsDeleted() {
		return isDeleted;
	}

	/**
	 * @return the promotionsOfDealType
	 */
	public List<RestaurantPromotionSingleItem> getPromotionsOfDealType() {
		return promotionsOfDealType;
	}

	/**
	 * @return the startDate
	 */
	public String getStartDate() {
		return startDate;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @return the updatedDate
	 */
	public String getUpdatedDate() {
		return updatedDate;
	}

	/**
	 * @param createdDate the createdDate to set
	 */
	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	/**
	 * @param dealTypeId the dealTypeId to set
	 */
	public void setDealTypeId(String dealTypeId) {
		this.dealTypeId = dealTypeId;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @param isDeleted the isDeleted to set
	 */
	public void setIsDeleted(String isDeleted) {
		this.isDeleted = isDeleted;
	}

	/**
	 * @param promotionsOfDealType the promotionsOfDealType to set
	 */
	public void setPromotionsOfDealType(List<RestaurantPromotionSingleItem> promotionsOfDealType) {
		this.promotionsOfDealType = promotionsOfDealType;
	}

	/**
	 * @param startDate the startDate to set
	 */
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @param updatedDate the updatedDate to set
	 */
	public void setUpdatedDate(String updatedDate) {
		this.updatedDate = updatedDate;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so 0 is the correct content mask.
		return 0;
	}

	/**
	 * The write order must match the Parcel constructor field for field. Swapping two writeString
	 * calls would silently swap those values on read.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.title);
		dest.writeString(this.dealTypeId);
		dest.writeString(this.status);
		dest.writeString(this.isDeleted);
		dest.writeString(this.startDate);
		dest.writeString(this.createdDate);
		dest.writeString(this.updatedDate);
		// A null list is written as null and comes back as null, not as an empty list.
		dest.writeTypedList(this.promotionsOfDealType);
	}

	/**
	 * Reads in exactly the order writeToParcel wrote: eight strings, then the typed list.
	 */
	protected HolidayDrivenDealItemData(Parcel in) {
		this.id = in.readString();
		this.title = in.readString();
		this.dealTypeId = in.readString();
		this.status = in.readString();
		this.isDeleted = in.readString();
		this.startDate = in.readString();
		this.createdDate = in.readString();
		this.updatedDate = in.readString();
		// Relies on RestaurantPromotionSingleItem.CREATOR matching that class's own writeToParcel
		// layout.
		this.promotionsOfDealType = in.createTypedArrayList(RestaurantPromotionSingleItem.CREATOR);
	}

	public static final Parcelable.Creator<HolidayDrivenDealItemData> CREATOR = new Parcelable.Creator<HolidayDrivenDealItemData>() {
		@Override
		public HolidayDrivenDealItemData createFromParcel(Parcel source) {
			return new HolidayDrivenDealItemData(source);
		}

		@Override
		public HolidayDrivenDealItemData[] newArray(int size) {
			return new HolidayDrivenDealItemData[size];
		}
	};
}
