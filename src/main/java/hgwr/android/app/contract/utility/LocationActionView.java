package hgwr.android.app.contract.utility;

import hgwr.android.app.contract.base.Presenter;

/**
 * None of these take arguments; each one starts a single list request.
 */
public interface LocationActionView extends Presenter {
    void loadNeighborhoodList();
    void loadNewNeighborhoodList();
    void loadCuisineList();
    void loadDealTypeList();
    void loadSuitableForList();
}
