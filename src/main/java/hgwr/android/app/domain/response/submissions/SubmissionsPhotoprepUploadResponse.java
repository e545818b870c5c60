/*
 * Response that adds a photo_name string, returned as is by getPhoto_name.
 */
package hgwr.android.app.domain.response.submissions;

import hgwr.android.app.domain.response.base.BaseResponse;

public class SubmissionsPhotoprepUploadResponse extends BaseResponse {
    private String photo_name;

    public String getPhoto_name() {
        return photo_name;
    }

}
