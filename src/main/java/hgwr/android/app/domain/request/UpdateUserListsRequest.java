/*
 * Carries a user list's name, description, privacy flag and default flag, all set by the
 * constructor and changeable through setters; it exposes no getters.
 */
package hgwr.android.app.domain.request;

import hgwr.android.app.domain.request.base.BaseRequest;

public class UpdateUserListsRequest extends BaseRequest {
    private boolean isDefault;
    private boolean isPrivate;
    private String name;
    private String description;

    /**
     * Parameters come in the order name, description, isPrivate, isDefault, which differs from the
     * field order, so the two adjacent booleans are easy to swap.
     */
    public UpdateUserListsRequest(String name, String description, boolean isPrivate, boolean isDefault) {
        this.name = name;
        this.description = description;
        this.isPrivate = isPrivate;
        this.isDefault = isDefault;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setIsPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public void setName(String name) {
        this.name = name;
    }
}
