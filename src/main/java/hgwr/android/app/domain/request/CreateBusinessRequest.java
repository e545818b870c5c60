package hgwr.android.app.domain.request;

import hgwr.android.app.domain.request.base.BaseRequest;

/**
 * Body of a business creation (POST /restaurant/data). Nothing in the app fills it yet beyond the
 * session.
 */
public class CreateBusinessRequest extends BaseRequest {
}
