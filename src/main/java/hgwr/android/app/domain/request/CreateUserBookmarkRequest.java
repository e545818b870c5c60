/*
 * Bookmark creation body holding a user id, bookmark type, entity id, sublist id and note, all set
 * by the constructor; the getters expose three of them.
 */
package hgwr.android.app.domain.request;

import hgwr.android.app.domain.request.base.BaseRequest;

public class CreateUserBookmarkRequest extends BaseRequest {

    private int userId;
    private String bookmarkType;
    private int entityId;

    /**
     * sublistId and note are stored as given, null included, and have no getters.
     */
    private String sublistId;
    private String note;

    public CreateUserBookmarkRequest(int userId, String bookmarkType, int entityId, String sublistId, String note) {
        this.userId = userId;
        this.bookmarkType = bookmarkType;
        this.entityId = entityId;
        this.sublistId = sublistId;
        this.note = note;
    }

    public String getBookmarkType() {
        return bookmarkType;
    }

    public int getEntityId() {
        return entityId;
    }

    public int getUserId() {
        return userId;
    }
}
