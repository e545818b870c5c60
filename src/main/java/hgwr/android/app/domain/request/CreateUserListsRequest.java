/*
 * Request body for creating a named user list with privacy and default flags and a bookmark type;
 * the constructor sets every field, and the setters can change them before sending.
 */
package hgwr.android.app.domain.request;

import hgwr.android.app.domain.request.base.BaseRequest;

public class CreateUserListsRequest extends BaseRequest {

    private int userId;
    private String name;
    private boolean isPrivate;
    private boolean isDefault;
    private String bookmarkType;

    public CreateUserListsRequest(int userId, String name, boolean isPrivate, boolean isDefault, String bookmarkType) {
        this.userId = userId;
        this.name = name;
        this.isPrivate = isPrivate;
        this.isDefault = isDefault;
        this.bookmarkType = bookmarkType;
    }

    public String getBookmarkType() {
        return bookmarkType;
    }

    /**
     * Only bookmarkType has both a getter and a setter; the other fields can be written but not
     * read back.
     */
    public void setBookmarkType(String bookmarkType) {
        this.bookmarkType = bookmarkType;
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

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
