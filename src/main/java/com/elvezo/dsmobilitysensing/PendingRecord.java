package com.elvezo.dsmobilitysensing;

/**
 * A plain holder for a user id, a user token and a "current" flag. The optional id is null when
 * the three-argument constructor is used. It has no persistence or validation logic.
 */
class PendingRecord {
    private Long id;
    String userId;
    String userToken;
    /**
     * Written by the constructors, setCurrent and markCurrent; read by both isCurrent and
     * hasCurrent.
     */
    boolean current;

    public PendingRecord() {
    }

    public PendingRecord(Long id, String userId, String userToken, boolean current) {
        this.id = id;
        this.userId = userId;
        this.userToken = userToken;
        this.current = current;
    }

    public PendingRecord(String userId, String userToken, boolean current) {
        this.userId = userId;
        this.userToken = userToken;
        this.current = current;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    /**
     * Writes the same field as setCurrent; isCurrent and hasCurrent both read it.
     */
    public void markCurrent(boolean current) {
        this.current = current;
    }

    public String getUserToken() {
        return userToken;
    }

    public boolean isCurrent() {
        return current;
    }

    public boolean hasCurrent() {
        return current;
    }
}
