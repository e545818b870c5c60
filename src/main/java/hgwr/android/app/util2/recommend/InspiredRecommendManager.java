package hgwr.android.app.util2.recommend;

/**
 * Holder for the inspired-deal recommendations. The deal and explore models create one each; no
 * member of it is called yet.
 */
public class InspiredRecommendManager {

    public InspiredRecommendManager() {
    }
}
