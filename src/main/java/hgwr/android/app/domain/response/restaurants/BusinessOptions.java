package hgwr.android.app.domain.response.restaurants;

/**
 * Options of a restaurant's business status. For a relocated or renamed restaurant, newId is the
 * id of the restaurant that replaced it.
 */
public class BusinessOptions {

    private String newId;

    public String getNewId() {
        return newId;
    }
}
