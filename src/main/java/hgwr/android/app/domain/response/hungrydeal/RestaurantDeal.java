/*
 * A plain mutable record for one deal-listing entry. Each property is a nullable field with a
 * getter and setter, and no method checks or derives anything. Numbers use boxed Long, so a
 * missing JSON value stays null instead of becoming zero.
 */
package hgwr.android.app.domain.response.hungrydeal;

public class RestaurantDeal {
    private String country;
    /**
     * Boxed Long: assigning the getter's result to a primitive long throws NullPointerException
     * when the value was never set.
     */
    private Long createdDate;
    private String display;
    private String id;
    private Long lastModifiedDate;
    /**
     * Returned as stored. A null here means the count was absent, which differs from a count of 0.
     */
    private Long numberOfPromotions;
    private String searchField;
    private Long type;
    private String typeDisplay;
    private String typeId;
    private String url;
    private Long version;

    public String getCountry() {
        return country;
    }

    public Long getCreatedDate() {
        return createdDate;
    }

    public String getDisplay() {
        return display;
    }

    public String getId() {
        return id;
    }

    public Long getLastModifiedDate() {
        return lastModifiedDate;
    }

    public Long getNumberOfPromotions() {
        return numberOfPromotions;
    }

    public String getSearchField() {
        return searchField;
    }

    public Long getType() {
        return type;
    }

    public String getTypeDisplay() {
        return typeDisplay;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getUrl() {
        return url;
    }

    public Long getVersion() {
        return version;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCreatedDate(Long createdDate) {
        this.createdDate = createdDate;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastModifiedDate(Long lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public void setNumberOfPromotions(Long numberOfPromotions) {
        this.numberOfPromotions = numberOfPromotions;
    }

    public void setSearchField(String searchField) {
        this.searchField = searchField;
    }

    public void setType(Long type) {
        this.type = type;
    }

    public void setTypeDisplay(String typeDisplay) {
        this.typeDisplay = typeDisplay;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(Long version) {
        this.version = version;
    }
}
