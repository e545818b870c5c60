/*
 * Wraps the module item list in a base response; only a getter is declared here.
 */
package hgwr.android.app.domain.response.module;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.ArrayList;

public class ModuleResponse extends BaseResponse {
    private ArrayList<ModuleItem> data;

    public ArrayList<ModuleItem> getData() {
        return data;
    }
}
