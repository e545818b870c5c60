/*
 * Describes one prepaid voucher group for display: title, subtitle, image, terms, deal type and a
 * validity window stored as epoch milliseconds. Besides plain accessors, it builds user-facing
 * text: cleaned terms through getDisplayTC, a validity sentence through getRedeemValidText and a
 * share message through getShareBody. Instances come from mapped fields, from a
 * VoucherReservationItem through createFromVoucherReservationItem, or from a Parcel. writeToParcel
 * and the Parcel constructor must keep the same field order.
 */
package hgwr.android.app.domain.response.voucher;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import hgwr.android.app.util.AppUtils2;
import hgwr.android.app.util.DateUtils2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class VoucherGroupItemData implements Parcelable {
    String id;
    String title;
    String description;
    String termsConditions;
    String subTitle;
    String groupVoucherImage;
    /**
     * Epoch milliseconds. Both dates stay 0 when never set, and getRedeemValidText formats 0 like
     * any other instant.
     */
    long startDate;
    long endDate;
    String dealTypes;

    public String getDealTypes() {
        return dealTypes;
    }

    public void setDealTypes(String dealTypes) {
        this.dealTypes = dealTypes;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getTermsConditions() {
        return termsConditions;
    }

    /**
     * Requires termsConditions to be non-null. The pattern is greedy and does not cross line
     * breaks, so it spans from the first "Terms" to the last "Conditions" on the same line. split
     * yields more than one piece only when text follows that span. For example, "Terms &
     * Conditions <p>Valid</p>" gives two pieces, so the heading is removed and the remainder goes
     * through AppUtils2.stripHtmlTags. When there is no match, or the span ends the string, the
     * original text is returned with its tags kept.
     */
    public String getDisplayTC(){
        String[] testStringsSplit = termsConditions.split("Terms.*Conditions");
        if (testStringsSplit.length > 1){
           return AppUtils2.stripHtmlTags(termsConditions.replaceFirst("Terms.*Conditions",""));
        }

        return termsConditions;
    }

    public void setTermsConditions(String termsConditions) {
        this.termsConditions = termsConditions;
    }

    public String getGroupVoucherImage() {
        return groupVoucherImage;
    }

    public void setGroupVoucherImage(String groupVoucherImage) {
        this.groupVoucherImage = groupVoucherImage;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public VoucherGroupItemData() {

    }

    /**
     * Builds three in-memory sample groups with only title and subtitle set; the third also gets a
     * deal type and an image. Ids, terms and dates stay at their defaults.
     */
    public static List<VoucherGroupItemData> createFake(){
        List<VoucherGroupItemData> result = new ArrayList<>();
        VoucherGroupItemData test1 = new VoucherGroupItemData();
        test1.title = "$23 get $30";
        test1.subTitle = "Indiana house";
        result.add(test1);

        VoucherGroupItemData test2 = new VoucherGroupItemData();
        test2.title = "$22 get $32";
        test2.subTitle = "Indiana housework";
        result.add(test2);

        VoucherGroupItemData test3 = new VoucherGroupItemData();
        test3.title = "$21 get $33";
        test3.subTitle = "Indiana homework";
        test3.dealTypes = "Partner Exclusive";
        test3.groupVoucherImage = "https://media.example/promotion/sample-promotion.jpg";
        result.add(test3);
        return  result;
    }

    /**
     * Returns null for null input. Otherwise it copies the group id, the group name as title, the
     * image, the terms and the validity window; description, subTitle and dealTypes remain null.
     */
    public static VoucherGroupItemData createFromVoucherReservationItem(final VoucherReservationItem voucherReservationItem){
        VoucherGroupItemData result = null;
        if (voucherReservationItem != null){
            result = new VoucherGroupItemData();
            result.setId(voucherReservationItem.getGroupID());
            result.setTitle(voucherReservationItem.getGroupName());
            result.setGroupVoucherImage(voucherReservationItem.getGroupVoucherImage());
            result.setTermsConditions(voucherReservationItem.getTermsConditions());
            result.setStartDate(voucherReservationItem.getStartDate());
            result.setEndDate(voucherReservationItem.getEndDate());


        }
        return  result;
    }

    /**
     * Formats both bounds with the pattern dd MMM yyyy through DateUtils2. The start is replaced
     * with "today" when DateUtils2.isSameDay matches it to the current calendar day, and the end
     * is never replaced. A window opening today reads "Redeem from today until " followed by the
     * formatted end date.
     */
    public String getRedeemValidText(){
        String result;
        String dateString = "dd MMM yyyy";

        // Both calendars use the default time zone and locale that Calendar.getInstance picks.
        Calendar now = Calendar.getInstance();
        Calendar checkDate = Calendar.getInstance();
        checkDate.setTimeInMillis(startDate);
        String startDateString = DateUtils2.formatMillis(startDate,dateString);
        if (DateUtils2.isSameDay(checkDate, now)){
            startDateString = "today";
        }
        String endDateString = DateUtils2.formatMillis(endDate,dateString);
        result = String.format("Redeem from %s until %s", startDateString, endDateString);
        return  result;
    }

    /**
     * Assembles the title, " : ", the site base address and the /singapore path, then /slug only
     * when slug is non-empty, then /vouchers/ and the id. For example, slug "abc" and id "42" end
     * the link with /singapore/abc/vouchers/42, and a null slug gives /singapore/vouchers/42.
     * title must be non-null because the StringBuilder constructor rejects null.
     */
    public String getShareBody(String slug){
        StringBuilder result = new StringBuilder(title);
        result.append(" : ");
        result.append("https://www.diningguide.example");
        result.append("/singapore");
        if (!TextUtils.isEmpty(slug)){
            result.append("/");
            result.append(slug);
        }

        // A null id is appended as the text null.
        result.append("/vouchers/").append(id);

        return result.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nine values in a fixed order, with the two dates as longs; the Parcel constructor
     * must read them in the same order and with the same types.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.termsConditions);
        dest.writeString(this.subTitle);
        dest.writeString(this.groupVoucherImage);
        dest.writeLong(this.startDate);
        dest.writeLong(this.endDate);
        dest.writeString(this.dealTypes);
    }

    protected VoucherGroupItemData(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.termsConditions = in.readString();
        this.subTitle = in.readString();
        this.groupVoucherImage = in.readString();
        this.startDate = in.readLong();
        this.endDate = in.readLong();
        this.dealTypes = in.readString();
    }

    /**
     * The platform uses this to rebuild a VoucherGroupItemData, or an array of them, from a
     * Parcel.
     */
    public static final Creator<VoucherGroupItemData> CREATOR = new Creator<VoucherGroupItemData>() {
        @Override
        public VoucherGroupItemData createFromParcel(Parcel source) {
            return new VoucherGroupItemData(source);
        }

        @Override
        public VoucherGroupItemData[] newArray(int size) {
            return new VoucherGroupItemData[size];
        }
    };
}
