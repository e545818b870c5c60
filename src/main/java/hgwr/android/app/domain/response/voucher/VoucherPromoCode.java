/*
 * Holds one promo code entry: the code text, its own id, a status string, and a nested
 * PrepaidVoucherPromoCode together with that object's id. It has only getters and setters, with no
 * checks or defaults, so every field is null until set.
 */
package hgwr.android.app.domain.response.voucher;

public class VoucherPromoCode {
    private String code;
    private String id;
    /**
     * The nested promo code object and prepaidVoucherPromocodeId are set independently, so nothing
     * keeps the two in step.
     */
    private PrepaidVoucherPromoCode prepaidVoucherPromocode;
    private String prepaidVoucherPromocodeId;
    private String status;

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public PrepaidVoucherPromoCode getPrepaidVoucherPromocode() {
        return prepaidVoucherPromocode;
    }

    public String getPrepaidVoucherPromocodeId() {
        return prepaidVoucherPromocodeId;
    }

    public String getStatus() {
        return status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPrepaidVoucherPromocode(PrepaidVoucherPromoCode prepaidVoucherPromocode) {
        this.prepaidVoucherPromocode = prepaidVoucherPromocode;
    }

    public void setPrepaidVoucherPromocodeId(String prepaidVoucherPromocodeId) {
        this.prepaidVoucherPromocodeId = prepaidVoucherPromocodeId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
