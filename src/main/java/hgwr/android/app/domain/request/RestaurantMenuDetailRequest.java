/*
 * Holds the options for a restaurant menu detail request: whether menu items are included, a menu
 * item status filter string and a cache flag, each with its own getter and setter.
 */
package hgwr.android.app.domain.request;

import hgwr.android.app.domain.request.base.BaseRequest;

public class RestaurantMenuDetailRequest extends BaseRequest {
    /**
     * Boxed Boolean fields stay null until set, so an option that was never chosen can be told
     * apart from an explicit false.
     */
    Boolean includeMenuItem;

    String includeMenuItemStatus;

    Boolean useCache;

    public Boolean getIncludeMenuItem() {
        return includeMenuItem;
    }

    public String getIncludeMenuItemStatus() {
        return includeMenuItemStatus;
    }

    public Boolean getUseCache() {
        return useCache;
    }

    public void setIncludeMenuItem(Boolean includeMenuItem) {
        this.includeMenuItem = includeMenuItem;
    }

    public void setIncludeMenuItemStatus(String includeMenuItemStatus) {
        this.includeMenuItemStatus = includeMenuItemStatus;
    }

    public void setUseCache(Boolean useCache) {
        this.useCache = useCache;
    }
}
