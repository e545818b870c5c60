/*
 * Body of the cash-in-from-external request: a CommonHeader and an msisdn string, which Gson
 * serialises under the keys common_header and msisdn.
 */
package hgwr.android.app.domain.request.loyalty;

import com.google.gson.annotations.SerializedName;

public class CashInFromExternalRq {

    @SerializedName("common_header")
    private CommonHeader commonHeader;
    @SerializedName("msisdn")
    private String msisdn;

    public CommonHeader getCommonHeader() {
        return commonHeader;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setCommonHeader(CommonHeader commonHeader) {
        this.commonHeader = commonHeader;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }
}
