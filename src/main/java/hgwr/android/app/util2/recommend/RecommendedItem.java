package hgwr.android.app.util2.recommend;

/**
 * The recommendation a restaurant or deal card was built from. The card keeps it and hands it on
 * to the detail screen as the source of the visit.
 */
public class RecommendedItem {
}
