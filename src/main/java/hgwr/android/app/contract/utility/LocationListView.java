package hgwr.android.app.contract.utility;

import hgwr.android.app.model.LocationModel;
import hgwr.android.app.contract.base.BaseView;

import java.util.List;

public interface LocationListView extends BaseView {
    /**
     * Neighborhoods, cuisines, suitable-fors and deal types each get a callback, every one paired with
     * a message.
     */
    void showNeighborhoodList(List<String> response, String message);
    void showCuisineList(List<String> response, String message);
    void showSuitableForList(List<String> response, String message);
    /**
     * The only callback here that takes LocationModel objects instead of plain strings.
     */
    void showLocationModels(List<LocationModel> response, String message);
    void showDealTypeList(List<String> response, String message);
}
