package hgwr.android.app.domain.response.missingbiz;

import hgwr.android.app.domain.response.base.BaseResponse;

/**
 * Answer of a missing-business submission (POST /restaurant/data); only its status is read.
 */
public class MissingBizResponse extends BaseResponse {
}
