/*
 * Describes a voucher redemption. Three build methods fill it from a bought voucher with its
 * diners, from one prepaid diner, or from a reservation's voucher list. Each collects diner ids,
 * external hex ids joined by ", ", a title, a group name and a localized worth text. It is
 * Parcelable so it can travel between Android components, and writeToParcel and the Parcel
 * constructor must keep the same field order, with the diner id list last.
 */
package hgwr.android.app.domain.request;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.log.Logger;

import hgw.android.app.R;

import hgwr.android.app.util.AppUtils2;
import hgwr.android.app.domain.response.voucher.MyVoucherItemData;
import hgwr.android.app.domain.response.voucher.PrepaidVoucherDiner;
import hgwr.android.app.domain.response.voucher.VoucherReservationItem;

import java.util.ArrayList;
import java.util.List;

public class RedeemVoucherRequest implements Parcelable {

    private String redeemRestaurantId;

    private String reservationId;

    private String voucherTitle;

    private String groupVoucherName;

    private String worthValue;


    /**
     * IDs of the voucher diners to be redeemed
     */
    private List<String> voucherDinerIds = null;

    private String externalVoucherId = null;

    private String externalVoucherIdHex = null;

    /**
     * Recreates instances through the Parcel constructor; newArray only allocates an empty array.
     */
    public static final Parcelable.Creator<RedeemVoucherRequest> CREATOR = new Parcelable.Creator<RedeemVoucherRequest>() {

        @Override
        public RedeemVoucherRequest createFromParcel(Parcel source) {
            return new RedeemVoucherRequest(source);
        }

        @Override
        public RedeemVoucherRequest[] newArray(int size) {
            return new RedeemVoucherRequest[size];
        }
    };

    /**
     * Reads values in exactly the order writeToParcel writes them; reordering either side would
     * put strings into the wrong fields. readValue returns the nulls writeValue stored.
     */
    protected RedeemVoucherRequest(Parcel in) {
        this.redeemRestaurantId = (String) in.readValue(String.class.getClassLoader());
        this.reservationId = (String) in.readValue(String.class.getClassLoader());
        this.voucherTitle = (String) in.readValue(String.class.getClassLoader());
        this.groupVoucherName = (String) in.readValue(String.class.getClassLoader());
        this.worthValue = (String) in.readValue(String.class.getClassLoader());
        this.setExternalVoucherId((String) in.readValue(String.class.getClassLoader()));
        this.setExternalVoucherIdHex((String) in.readValue(String.class.getClassLoader()));
        this.voucherDinerIds = in.createStringArrayList();
    }


    /**
     * The group name fills both redeemRestaurantId and groupVoucherName. The reservation id is
     * read from the first diner, so data must hold at least one diner.
     */
    public static RedeemVoucherRequest build(Context context, MyVoucherItemData data) {
        RedeemVoucherRequest request = new RedeemVoucherRequest();
        request.setRedeemRestaurantId(data.getGroupName());
        request.setReservationId(data.getPrepaidVoucherDiners().get(0).getReservationId());

        List<String> dinerIds = new ArrayList<>();
        StringBuilder externalVoucherIds = new StringBuilder("");
        List<PrepaidVoucherDiner> dinerList = data.getPrepaidVoucherDiners();

        if (dinerList != null && !dinerList.isEmpty()) {
            final int size = dinerList.size();


            // The separator goes after every entry but the last, so hex ids A1 and B2 give "A1,
            // B2". A null hex id is appended as the text "null".
            for (int i = 0; i < size; i++) {
                dinerIds.add(dinerList.get(i).getId());
                externalVoucherIds.append(dinerList.get(i).getExternalVoucherIdHex());
                if (i < size - 1) {
                    externalVoucherIds.append(", ");
                }
            }
        }

        request.setGroupVoucherName(data.getGroupName());

        // The savings text is formatted from the whole voucher item and placed into the
        // voucher_worth_total resource.
        String formattedValue = AppUtils2.formatMyVoucherSavings(data);
        request.setWorthValue(context.getResources().getString(R.string.voucher_worth_total, formattedValue));

        // The title is the fixed redeem-all resource text, not a voucher's own title.
        request.setVoucherTitle(context.getResources().getString(R.string.vouchers_redeem_all_text));
        request.setVoucherDinerIds(dinerIds);
        request.setExternalVoucherIdHex(externalVoucherIds.toString());
        return request;
    }

    public RedeemVoucherRequest() {

    }


    public String getExternalVoucherId() {
        return externalVoucherId;
    }

    public String getGroupVoucherName() {
        return groupVoucherName;
    }

    public String getRedeemRestaurantId() {
        return redeemRestaurantId;
    }

    public String getReservationId() {
        return reservationId;
    }

    public List<String> getVoucherDinerIds() {
        return voucherDinerIds;
    }

    public String getVoucherTitle() {
        return voucherTitle;
    }

    public void setExternalVoucherId(String externalVoucherId) {
        this.externalVoucherId = externalVoucherId;
    }

    public void setGroupVoucherName(String groupVoucherName) {
        this.groupVoucherName = groupVoucherName;
    }

    public void setRedeemRestaurantId(String id) {
        this.redeemRestaurantId = id;
    }

    public void setReservationId(String id) {
        this.reservationId = id;
    }

    public void setVoucherDinerIds(List<String> ids) {
        this.voucherDinerIds = ids;
    }

    public void setVoucherTitle(String voucherTitle) {
        this.voucherTitle = voucherTitle;
    }

    public void setExternalVoucherIdHex(String externalVoucherIdHex) {
        this.externalVoucherIdHex = externalVoucherIdHex;
    }

    /**
     * Returns an empty string for null or empty, so callers and writeToParcel get a non-null
     * value.
     */
    public String getExternalVoucherIdHex() {
        if (TextUtils.isEmpty(externalVoucherIdHex)) {
            return "";
        } else {
            return externalVoucherIdHex;
        }
    }

    /**
     * Logs every value set, including those set by the build methods.
     */
    public void setWorthValue(String worthValue) {
        this.worthValue = worthValue;
        Logger.info("worthValue: " + worthValue);

    }

    public String getWorthValue() {
        return worthValue;
    }


    /**
     * Builds for one diner. The list holds that diner's id alone, the restaurant id is the diner's
     * redeem restaurant name, and the title comes from its prepaid voucher. The hex id is copied
     * as is, and no reservation id is set.
     */
    public static RedeemVoucherRequest build(Context context, PrepaidVoucherDiner diner) {

        RedeemVoucherRequest request = new RedeemVoucherRequest();
        request.setRedeemRestaurantId(diner.getRedeemRestaurantName());

        List<String> dinerIds = new ArrayList<>();
        dinerIds.add(diner.getId());
        request.setVoucherDinerIds(dinerIds);

        String formattedValue = AppUtils2.formatDinerSavings(diner);
        request.setWorthValue(context.getResources().getString(R.string.voucher_worth_total_new, formattedValue));
        request.setVoucherTitle(diner.getPrepaidVoucher().getTitle());
        request.setGroupVoucherName(diner.getGroupVoucherName());
        request.setVoucherDinerIds(dinerIds);
        request.setExternalVoucherIdHex(diner.getExternalVoucherIdHex());
        return request;
    }

    /**
     * Returns null for a null or empty list. With more than one voucher the title is the
     * redeem-all text; with exactly one it is that voucher's title. The group name comes from the
     * first voucher either way, and the worth text wraps the formatted total savings.
     */
    public static RedeemVoucherRequest build(Context context, List<VoucherReservationItem> voucherList, String reservationId) {

        if (voucherList == null || voucherList.isEmpty()) {
            return null;
        }

        RedeemVoucherRequest request = new RedeemVoucherRequest();


        List<String> voucherDinerIds = new ArrayList<>();
        final int listSize = voucherList.size();

        StringBuilder externalVoucherIds = new StringBuilder("");
        // Joins the same way as the voucher item build: three vouchers give three ids and hex text
        // "X, Y, Z".
        for (int i = 0; i < listSize; i++) {
            voucherDinerIds.add(voucherList.get(i).getVoucherDinnerID());
            externalVoucherIds.append(voucherList.get(i).getExternalVoucherIdHex());

            if (i < listSize - 1) {
                externalVoucherIds.append(", ");
            }
        }
        request.setVoucherDinerIds(voucherDinerIds);
        if (listSize > 1) {
            request.setVoucherTitle(context.getResources().getString(R.string.vouchers_redeem_all_text));
            request.setGroupVoucherName(voucherList.get(0).getGroupName());
        } else {
            request.setVoucherTitle(voucherList.get(0).getTitle());
            request.setGroupVoucherName(voucherList.get(0).getGroupName());
        }


        request.setExternalVoucherIdHex(externalVoucherIds.toString());

        request.setReservationId(reservationId);

        String value = AppUtils2.formatTotalSavings(voucherList);

        request.setWorthValue(context.getResources().getString(R.string.voucher_worth_total_new, value));

        return request;
    }


    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The hex id goes through its getter, so null becomes an empty string, while externalVoucherId
     * is written as is. The diner list is written last with writeStringList to match
     * createStringArrayList in the reader.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.redeemRestaurantId);
        dest.writeValue(this.reservationId);
        dest.writeValue(this.voucherTitle);
        dest.writeValue(this.groupVoucherName);
        dest.writeValue(this.worthValue);
        dest.writeValue(this.getExternalVoucherId());
        dest.writeValue(this.getExternalVoucherIdHex());
        dest.writeStringList(this.voucherDinerIds);
    }
}
