package hgwr.android.app.contract.utility;

import hgwr.android.app.model.LocationModel;
import hgwr.android.app.contract.base.BaseView;

import java.util.List;

public interface LocationListView extends BaseView {
    /**
     * Countries, cities, areas and postal codes each get their own callback, every one paired with
     * a message.
     */
    void showCountries(List<String> response, String message);
    void showCities(List<String> response, String message);
    void showAreas(List<String> response, String message);
    /**
     * The only callback here that takes LocationModel objects instead of plain strings.
     */
    void showLocationModels(List<LocationModel> response, String message);
    void showPostalCodes(List<String> response, String message);
}
