/*
 * A stored trending-search entry that pairs a display name with a module identifier, extending
 * BaseLocalItemData.
 */
package hgwr.android.app.domain.response.search;

import hgwr.android.app.storage.local.data.BaseLocalItemData;

public class TrendingItemData extends BaseLocalItemData {
    String moduleIdentifier;
    String name;

    public String getModuleIdentifier() {
        return moduleIdentifier;
    }

    public String getName() {
        return name;
    }

    public void setModuleIdentifier(String moduleIdentifier) {
        this.moduleIdentifier = moduleIdentifier;
    }

    public void setName(String name) {
        this.name = name;
    }
}
