/*
 * Holds one bank or card deal shown for a promotion: several text fields plus three lists of image
 * addresses. Because it is Parcelable, writeToParcel and the private Parcel constructor must agree
 * field by field. getFirstImageUrl picks the first usable image from the list. A second
 * constructor builds a deal that holds only the terms copied from a PromotionInPromocode.
 */
package hgwr.android.app.domain.response.promotions;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BusinessDealItem implements Parcelable {

  private String remark;
  private String bankName;
  private List<String> bankLogoUrl;
  private List<String> creditCardImageUrl;
  private List<String> imageUrl;
  private String highlight;
  private String discount;
  private String terms;

  public List<String> getBankLogoUrl() {
    return bankLogoUrl;
  }

  public String getBankName() {
    return bankName;
  }

  public List<String> getCreditCardImageUrl() {
    return creditCardImageUrl;
  }

  public String getDiscount() {
    return discount;
  }

  /**
   * Scans imageUrl in order and returns the first entry that is neither null nor empty. It returns
   * an empty string, never null, when the list is null, empty or holds only blanks; for example,
   * [null, "", "a.png", "b.png"] yields "a.png".
   */
  public String getFirstImageUrl() {
    String imageUrl = "";
    if (this.imageUrl != null && this.imageUrl.size() > 0) {
      for (String url : this.imageUrl) {
        if (url != null && url.length() > 0) {
          imageUrl = url;
          break;
        }
      }
    }
    return imageUrl;
  }

  public String getHighlight() {
    return highlight;
  }

  public List<String> getImageUrl() {
    return imageUrl;
  }

  public String getRemark() {
    return remark;
  }

  public String getTerms() {
    return terms;
  }

  public void setBankLogoUrl(List<String> bankLogoUrl) {
    this.bankLogoUrl = bankLogoUrl;
  }

  public void setBankName(String bankName) {
    this.bankName = bankName;
  }

  public void setCreditCardImageUrl(List<String> creditCardImageUrl) {
    this.creditCardImageUrl = creditCardImageUrl;
  }

  public void setDiscount(String discount) {
    this.discount = discount;
  }

  public void setHighlight(String highlight) {
    this.highlight = highlight;
  }

  public void setImageUrl(List<String> imageUrl) {
    this.imageUrl = imageUrl;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public void setTerms(String terms) {
    this.terms = terms;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.remark);
    dest.writeString(this.bankName);
    dest.writeList(this.bankLogoUrl);
    dest.writeList(this.creditCardImageUrl);
    dest.writeList(this.imageUrl);
    dest.writeString(this.highlight);
    dest.writeString(this.discount);
    dest.writeString(this.terms);
  }

  public BusinessDealItem() {
  }

  /**
   * Only terms is filled and every other field stays null, so getFirstImageUrl returns an empty
   * string for such a deal.
   */
  public BusinessDealItem(PromotionInPromocode promotion) {
    this.terms = promotion.getPromotionTermsAndConditions();
  }

  private BusinessDealItem(Parcel in) {
    this.remark = in.readString();
    this.bankName = in.readString();
    // readList fills an existing list, so each list is created before reading; a list written as
    // null therefore comes back as an empty list, not null.
    this.bankLogoUrl = new ArrayList<>();
    in.readList(bankLogoUrl, String.class.getClassLoader());
    this.creditCardImageUrl = new ArrayList<>();
    in.readList(this.creditCardImageUrl, String.class.getClassLoader());
    this.imageUrl = new ArrayList<>();
    in.readList(this.imageUrl, String.class.getClassLoader());
    this.highlight = in.readString();
    this.discount = in.readString();
    this.terms = in.readString();
  }

  public static final Creator<BusinessDealItem> CREATOR = new Creator<BusinessDealItem>() {
    @Override
    public BusinessDealItem createFromParcel(Parcel source) {
      return new BusinessDealItem(source);
    }

    @Override
    public BusinessDealItem[] newArray(int size) {
      return new BusinessDealItem[size];
    }
  };
}
