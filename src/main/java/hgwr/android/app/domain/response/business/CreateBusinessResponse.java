/*
 * Reply carrying the integer id of a created business, next to the shared status fields.
 */
package hgwr.android.app.domain.response.business;

import hgwr.android.app.domain.response.base.BaseResponse;

public class CreateBusinessResponse extends BaseResponse{
    private int id;

    public int getId() {
        return id;
    }
}
