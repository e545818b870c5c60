/*
 * Mutable payment request body for a sale of prepaid vouchers. A caller creates it, calls init
 * with the chosen vouchers to build one order entry per voucher, and sets the remaining payment
 * fields through the setters. Fields that are never set keep the defaults declared here. The
 * device's Firebase instance token is captured when the object is created.
 */
package hgwr.android.app.domain.request;

import com.google.firebase.iid.FirebaseInstanceId;

import hgwr.android.app.domain.response.voucher.VoucherItemData;

import java.util.ArrayList;
import java.util.List;

public class CreateSalePaymentRequest {

    /**
     * One order line whose values are taken from a voucher item at construction; later changes to
     * the voucher are not reflected.
     */
    static class PrepaidVoucherOrder {

        public PrepaidVoucherOrder(VoucherItemData prepaidVoucher) {
            this.prepaidVoucherId = prepaidVoucher.getId();
            this.quantity = prepaidVoucher.getCount();
            this.usualPrice = prepaidVoucher.getUsualPrice();
            this.sellingPrice = prepaidVoucher.getSellingPrice();
            // totalPrice takes the voucher's subtotal as given; nothing here multiplies
            // sellingPrice by quantity.
            this.totalPrice = prepaidVoucher.getSubTotal();
            this.tax = prepaidVoucher.getTax();
            // The boolean is stored as 1 for true and 0 for false.
            this.includesTax = prepaidVoucher.isIncludesTax() ? 1 : 0;
        }

        String prepaidVoucherId;
        int quantity;
        double usualPrice;
        double sellingPrice;

        double totalPrice;

        double tax;

        int includesTax;
    }

    String restaurantId = "54d1fcc2e4b06ed9cbc49f4f";

    /**
     * Both lists start empty, not null, unless replaced through their setters.
     */
    List<String> saleItemIds = new ArrayList<>();

    List<String> saleItems = new ArrayList<>();

    String reservationId = "54d1fcc2e4b06ed9cbc49f4f";

    /**
     * The type, status, partner code and currency start with fixed values that the setters can
     * replace.
     */
    String type = "cc";

    String status = "new";

    /**
     * price, tax and totalPaid stay 0 until their setters run.
     */
    double price;

    String paidout;

    String paidoutDate;

    double tax;

    String paymentGateway;

    String gatewayCardCode;

    String remarks = "";

    String partnerCode = "hgwmobile";

    String currency = "SGD";

    String purchaseId = "";

    /**
     * Read from FirebaseInstanceId during field initialisation, so each new instance asks for the
     * token; getToken can return null before a token exists, and setUserToken overrides the value.
     */
    String userToken = FirebaseInstanceId.getInstance().getToken();

    double totalPaid;

    String amountChangeLog;
    String holdActionUserName;
    String holdActionUserId;
    String holdActionDate;
    String transactionDate;

    String actionStatus;

    String purchaseDate;

    String holdPaxCharged;

    String overrideAmount;

    /**
     * transactionId, errorCode, errorMsg, instrumentId, remarks and purchaseId start as empty
     * strings, while fields declared without a value, such as paymentGateway or successUrl, start
     * null.
     */
    String transactionId = "";

    String uniqueId;
    String successUrl;
    String paymentUrl;
    String errorCode = "";
    String errorMsg = "";

    List<PrepaidVoucherOrder> prepaidVoucherOrders;

    String instrumentId = "";

    String expiryDate;

    String holdUntilDate;

    String restaurantMessage;

    /**
     * Leaves prepaidVoucherOrders null; init or setPrepaidVoucherOrders must give it a value.
     */
    public CreateSalePaymentRequest() {
    }

    /**
     * Always replaces prepaidVoucherOrders with a new list, so a null or empty voucher list gives
     * an empty list and calling init again drops earlier entries; two vouchers yield two orders
     * whatever their counts, since each count goes into quantity.
     */
    public void init(List<VoucherItemData> vouchers) {
        this.prepaidVoucherOrders = new ArrayList<>();
        if (vouchers != null && vouchers.size() > 0) {
            for (VoucherItemData voucher : vouchers) {
                this.prepaidVoucherOrders.add(new PrepaidVoucherOrder(voucher));
            }
        }
    }

    public void setActionStatus(String actionStatus) {
        this.actionStatus = actionStatus;
    }

    public void setAmountChangeLog(String amountChangeLog) {
        this.amountChangeLog = amountChangeLog;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setGatewayCardCode(String gatewayCardCode) {
        this.gatewayCardCode = gatewayCardCode;
    }

    public void setHoldActionDate(String holdActionDate) {
        this.holdActionDate = holdActionDate;
    }

    public void setHoldActionUserId(String holdActionUserId) {
        this.holdActionUserId = holdActionUserId;
    }

    public void setHoldActionUserName(String holdActionUserName) {
        this.holdActionUserName = holdActionUserName;
    }

    public void setHoldPaxCharged(String holdPaxCharged) {
        this.holdPaxCharged = holdPaxCharged;
    }

    public void setHoldUntilDate(String holdUntilDate) {
        this.holdUntilDate = holdUntilDate;
    }

    public void setInstrumentId(String instrumentId) {
        this.instrumentId = instrumentId;
    }

    public void setOverrideAmount(String overrideAmount) {
        this.overrideAmount = overrideAmount;
    }

    public void setPaidout(String paidout) {
        this.paidout = paidout;
    }

    public void setPaidoutDate(String paidoutDate) {
        this.paidoutDate = paidoutDate;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public void setPaymentGateway(String paymentGateway) {
        this.paymentGateway = paymentGateway;
    }

    public void setPaymentUrl(String paymentUrl) {
        this.paymentUrl = paymentUrl;
    }

    /**
     * Replaces whatever init built, and a later init call discards this list in turn.
     */
    public void setPrepaidVoucherOrders(List<PrepaidVoucherOrder> prepaidVoucherOrders) {
        this.prepaidVoucherOrders = prepaidVoucherOrders;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setReservationId(String reservationId) {
        this.reservationId = reservationId;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public void setRestaurantMessage(String restaurantMessage) {
        this.restaurantMessage = restaurantMessage;
    }

    /**
     * Passing null here replaces the empty default list with null.
     */
    public void setSaleItemIds(List<String> saleItemIds) {
        this.saleItemIds = saleItemIds;
    }

    public void setSaleItems(List<String> saleItems) {
        this.saleItems = saleItems;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuccessUrl(String successUrl) {
        this.successUrl = successUrl;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }

    public void setTotalPaid(double totalPaid) {
        this.totalPaid = totalPaid;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
