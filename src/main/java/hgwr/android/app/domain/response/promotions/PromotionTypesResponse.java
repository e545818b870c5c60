/*
 * A response holding two lists of type strings, one under hotdeals and one under tabledb. The
 * getters and setters store and return the same list objects without copying them, and each list
 * stays null until set.
 */
package hgwr.android.app.domain.response.promotions;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.ArrayList;

public class PromotionTypesResponse extends BaseResponse {

    protected ArrayList<String> hotdeals;
    protected ArrayList<String> tabledb;

    public ArrayList<String> getHotdeals() {
        return hotdeals;
    }

    public ArrayList<String> getTabledb() {
        return tabledb;
    }

    public void setHotdeals(ArrayList<String> hotdeals) {
        this.hotdeals = hotdeals;
    }

    public void setTabledb(ArrayList<String> tabledb) {
        this.tabledb = tabledb;
    }
}
