package hgwr.android.app.domain.response.missingbiz;

/**
 * A type of place from /restaurant/type-of-place ({id, name}), shown as a type 1 row of the
 * picker.
 */
public class MissingBizPlace extends MissingBizPojo {

    public MissingBizPlace() {
        super(0, null, 1, false);
    }
}
