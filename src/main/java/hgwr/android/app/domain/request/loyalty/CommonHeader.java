package hgwr.android.app.domain.request.loyalty;

import com.google.gson.annotations.SerializedName;

/**
 * Header of a Dash request, sent under "common_header": the calling system's id.
 */
public class CommonHeader {

    @SerializedName("system_id")
    private String systemId;

    public String getSystemId() {
        return systemId;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }
}
