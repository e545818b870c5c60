/*
 * Response that carries the list of app setting entries alongside the fields inherited from
 * BaseResponse.
 */
package hgwr.android.app.domain.response.appsettings;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.ArrayList;

public class AppSettingsResponse extends BaseResponse {
    private ArrayList<AppSettingsObject> data;

    public ArrayList<AppSettingsObject> getData() {
        return data;
    }
}
