/*
 * Plain holder for one promo code: an identifier, an action, a start and end time, a gateway card
 * code, a minimum order amount and a value, all read and written through accessors that make no
 * checks.
 */
package hgwr.android.app.domain.response.voucher;

public class PrepaidVoucherPromoCode {

    private String _id;

    private String action;

    private Long endDate;

    private String gatewayCardCode;

    private Double minOrderAmount;

    private Long startDate;

    private Double value;

    public String getAction() {
        return action;
    }

    public Long getEndDate() {
        return endDate;
    }

    public String getGatewayCardCode() {
        return gatewayCardCode;
    }

    public Double getMinOrderAmount() {
        return minOrderAmount;
    }

    public Long getStartDate() {
        return startDate;
    }

    public Double getValue() {
        return value;
    }

    public String get_id() {
        return _id;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    public void setGatewayCardCode(String gatewayCardCode) {
        this.gatewayCardCode = gatewayCardCode;
    }

    public void setMinOrderAmount(Double minOrderAmount) {
        this.minOrderAmount = minOrderAmount;
    }

    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
