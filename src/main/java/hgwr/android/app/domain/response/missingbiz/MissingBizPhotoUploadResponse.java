/*
 * Carries the name and URL of one uploaded photo on top of the base response fields; both are
 * plain strings with no checks and may be null.
 */
package hgwr.android.app.domain.response.missingbiz;

import hgwr.android.app.domain.response.base.BaseResponse;

public class MissingBizPhotoUploadResponse extends BaseResponse {
    private String photoName;
    private String url;

    public String getPhotoName() {
        return photoName;
    }

    public String getUrl() {
        return url;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
