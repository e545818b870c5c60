package com.evdenor.manager;

import java.util.Date;

/**
 * A message of the message center.
 */
public class PIOMCMessage {

    private String id;
    private String subject;
    private String message;
    private String iconUrl;
    private String richMessageUrl;
    private String deeplinkUrl;
    private String messageCenterName;
    private Date sentTimestamp;
    private Date expiryTimestamp;

    public String getId() {
        return id;
    }

    void setId(String id) {
        this.id = id;
    }

    public String getSubject() {
        return subject;
    }

    void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMessage() {
        return message;
    }

    void setMessage(String message) {
        this.message = message;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getRichMessageUrl() {
        return richMessageUrl;
    }

    void setRichMessageUrl(String richMessageUrl) {
        this.richMessageUrl = richMessageUrl;
    }

    public String getDeeplinkUrl() {
        return deeplinkUrl;
    }

    void setDeeplinkUrl(String deeplinkUrl) {
        this.deeplinkUrl = deeplinkUrl;
    }

    public String getMessageCenterName() {
        return messageCenterName;
    }

    void setMessageCenterName(String messageCenterName) {
        this.messageCenterName = messageCenterName;
    }

    public Date getSentTimestamp() {
        return sentTimestamp;
    }

    void setSentTimestamp(Date sentTimestamp) {
        this.sentTimestamp = sentTimestamp;
    }

    /**
     * Null when the message does not expire.
     */
    public Date getExpiryTimestamp() {
        return expiryTimestamp;
    }

    void setExpiryTimestamp(Date expiryTimestamp) {
        this.expiryTimestamp = expiryTimestamp;
    }
}
