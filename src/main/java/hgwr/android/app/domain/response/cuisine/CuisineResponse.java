/*
 * Response body carrying the cuisine list on top of BaseResponse's fields. The list is null until
 * it is set.
 */
package hgwr.android.app.domain.response.cuisine;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.ArrayList;

public class CuisineResponse extends BaseResponse {
    private ArrayList<CuisineItemData> cuisines;

    public ArrayList<CuisineItemData> getCuisines() {
        return cuisines;
    }

    public void setCuisines(ArrayList<CuisineItemData> cuisines) {
        this.cuisines = cuisines;
    }
}
