package com.evdenor.manager;

/**
 * Result of one request sent by a PIORequestManager. A request that got no HTTP answer has
 * response code -1 and the error as its response.
 */
class PIOInternalResponse {

    private int responseCode;
    private String response;
    private String contentType;
    private String extra;

    int getResponseCode() {
        return responseCode;
    }

    void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    String getResponse() {
        return response;
    }

    void setResponse(String response) {
        this.response = response;
    }

    String getContentType() {
        return contentType;
    }

    void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * The "httpRequestExtraData" the request was sent with, handed back unchanged.
     */
    String getExtra() {
        return extra;
    }

    void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "PIOInternalResponse{code=" + responseCode + ", contentType=" + contentType + "}";
    }
}
