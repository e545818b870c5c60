/*
 * Carries one reservation's details: seat count, date, diner contacts, guest names, note,
 * promotion and promo code ids, a promo code voucher group, shift, status and time slot. Every
 * field has a getter, and only some have setters. Nested classes group the diner's emails and
 * phones. PromocodeVoucherGroup is the one Parcelable part and is mapped from snake_case JSON
 * keys.
 */
package hgwr.android.app.domain.response.reservations;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReservationExItem {
	private int adultSeats;
	private long date;
	private Diner diner;
	private String firstName;
	private String id;
	private String lastName;
	private String note;
	private List<String> promoCodeIds;
	private PromocodeVoucherGroup promocodeVoucherGroup;
	private List<String> promotionIds;
	private String salutation;

	private boolean sendDealEmails;
	private int shiftId;
	private int status;
	private String tabledbId;
	private int timeSlotId;
	private String verificationKey;
	private int version;

	public int getAdultSeats() {
		return adultSeats;
	}

	public long getDate() {
		return date;
	}

	public Diner getDiner() {
		return diner;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getId() {
		return id;
	}

	public String getLastName() {
		return lastName;
	}

	public String getNote() {
		return note;
	}

	public List<String> getPromoCodeIds() {
		return promoCodeIds;
	}

	public PromocodeVoucherGroup getPromocodeVoucherGroup() {
		return promocodeVoucherGroup;
	}

	public List<String> getPromotionIds() {
		return promotionIds;
	}

	public String getSalutation() {
		return salutation;
	}

	public int getShiftId() {
		return shiftId;
	}

	public int getStatus() {
		return status;
	}

	public String getTabledbId() {
		return tabledbId;
	}

	public int getTimeSlotId() {
		return timeSlotId;
	}

	/**
	 * Treats timeSlotId as hours times 100 plus minutes and splits it with integer division and
	 * remainder, so 1930 yields {19, 30} and 945 yields {9, 45}; a new array is built on each
	 * call.
	 */
	public int[] getTimeSlotIdWithHourAndMinute() {
		return new int[] { (timeSlotId / 100), (timeSlotId % 100) };
	}

	public String getVerificationKey() {
		return verificationKey;
	}

	public int getVersion() {
		return version;
	}

	public boolean isSendDealEmails() {
		return sendDealEmails;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setSalutation(String salutation) {
		this.salutation = salutation;
	}

	public void setShiftId(int shiftId) {
		this.shiftId = shiftId;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTabledbId(String tabledbId) {
		this.tabledbId = tabledbId;
	}

	public void setTimeSlotId(int timeSlotId) {
		this.timeSlotId = timeSlotId;
	}

	public void setVerificationKey(String verificationKey) {
		this.verificationKey = verificationKey;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	/**
	 * Non-static inner class, so each Diner instance is tied to an enclosing ReservationExItem;
	 * its list fields have package access and no setters.
	 */
	class Diner {
		List<EmailItem> emails;
		List<PhoneItemEx> phones;

		private String primaryMobileNumber;

		public List<EmailItem> getEmails() {
			return emails;
		}

		public List<PhoneItemEx> getPhones() {
			return phones;
		}

		public String getPrimaryMobileNumber() {
			return primaryMobileNumber;
		}
	}

	/**
	 * Email entry with a label and a value as plain fields, reached from outside only through
	 * Diner.getEmails.
	 */
	class EmailItem {
		String label;
		String value;
	}

	/**
	 * Phone entry that keeps country code, label and value as separate plain strings, with no
	 * accessors of its own.
	 */
	class PhoneItemEx {
		String countryCode;
		String label;
		String value;

	}

	/**
	 * Static nested, so it can be created and unparceled without an enclosing ReservationExItem;
	 * the annotations map promocode_id and voucher_group_id onto its fields.
	 */
	public static class PromocodeVoucherGroup implements Parcelable {
		@SerializedName("promocode_id")
		String promoCodeId;
		@SerializedName("voucher_group_id")
		String voucherGroupId;

		public static final Parcelable.Creator<PromocodeVoucherGroup> CREATOR = new Parcelable.Creator<PromocodeVoucherGroup>() {
			public PromocodeVoucherGroup createFromParcel(Parcel in) {
				return new PromocodeVoucherGroup(in);
			}

			public PromocodeVoucherGroup[] newArray(int size) {
				return new PromocodeVoucherGroup[size];
			}
		};

		public PromocodeVoucherGroup() {
		}

		/**
		 * Reads promoCodeId then voucherGroupId, the order writeToParcel writes them; changing one
		 * order without the other swaps the values.
		 */
		public PromocodeVoucherGroup(Parcel in) {
			promoCodeId = in.readString();
			voucherGroupId = in.readString();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public String getPromoCodeId() {
			return promoCodeId;
		}

		public String getVoucherGroupId() {
			return voucherGroupId;
		}

		public void setPromoCodeId(String promoCodeId) {
			this.promoCodeId = promoCodeId;
		}

		public void setVoucherGroupId(String voucherGroupId) {
			this.voucherGroupId = voucherGroupId;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(promoCodeId);
			dest.writeString(voucherGroupId);
		}

	}
}
