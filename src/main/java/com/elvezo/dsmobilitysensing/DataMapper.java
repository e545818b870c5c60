package com.elvezo.dsmobilitysensing;

/**
 * One row per stored record: which table (the behavior type) and which row (the record id) it is,
 * and which user it belongs to (the user id key). Counting these rows tells when an upload is due.
 */
class DataMapper {

    private Long id;

    private long recordId;

    private RecordType behaviorType;

    private Long userIdKey;

    public DataMapper() {
    }

    public DataMapper(Long id, long recordId, RecordType behaviorType, Long userIdKey) {
        this.id = id;
        this.recordId = recordId;
        this.behaviorType = behaviorType;
        this.userIdKey = userIdKey;
    }

    /**
     * Leaves id null until the row is inserted.
     */
    public DataMapper(long recordId, RecordType behaviorType, long userIdKey) {
        this.recordId = recordId;
        this.behaviorType = behaviorType;
        this.userIdKey = userIdKey;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public RecordType getBehaviorType() {
        return behaviorType;
    }

    public void setBehaviorType(RecordType behaviorType) {
        this.behaviorType = behaviorType;
    }

    public Long getUserIdKey() {
        return userIdKey;
    }

    public void setUserIdKey(Long userIdKey) {
        this.userIdKey = userIdKey;
    }

    /**
     * Stores a RecordType as its code.
     */
    static class BehaviorTypeConverter {

        Integer toInteger(RecordType behaviorType) {
            return behaviorType.code;
        }

        /**
         * An unknown code gives null.
         */
        RecordType fromInteger(int code) {
            return RecordType.fromCode(code);
        }
    }
}
