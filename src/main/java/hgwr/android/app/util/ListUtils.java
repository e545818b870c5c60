/*
 * Reports whether a list is null or has no elements.
 */
package hgwr.android.app.util;

import java.util.List;

public class ListUtils {

    public static boolean isNullOrEmpty(List list) {
        return (list == null || list.isEmpty()) ? true : false;
    }

}
