package hgwr.android.app.contract.base;

/**
 * Any constant/variable/method which need to be used in all views
 */
public interface BaseView {
}
