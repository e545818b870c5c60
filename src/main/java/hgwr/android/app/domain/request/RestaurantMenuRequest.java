/*
 * Carries filter, sort and paging options for listing a restaurant's menus; paging starts at page
 * 1 with 10 per page, and caching is off unless changed.
 */
package hgwr.android.app.domain.request;

import hgwr.android.app.domain.request.base.BaseRequest;

public class RestaurantMenuRequest extends BaseRequest {
    String filterMenuName;
    Integer filterPartner;

    String filterPublishedStatus;

    int filterRestaurantId;

    String filterStatuses;
    String filterTableDbId;
    Boolean includeMenuHeading;

    String sort;
    int page = 1;
    int perPage = 10;
    Boolean useCache = false;
}
