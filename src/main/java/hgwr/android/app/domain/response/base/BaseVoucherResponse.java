/*
 * Abstract base for paged replies: row and page counts, a numeric status where zero means success,
 * and an optional nested error holding an id and messages. The readable error text is taken from
 * that error's first message.
 */
package hgwr.android.app.domain.response.base;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public abstract class BaseVoucherResponse {
    private int startRow;

    private int endRow;

    private int totalPages;

    private int totalRows;

    private int status;

    private Error exception;

    public int getStartRow() {
        return startRow;
    }

    public int getEndRow() {
        return endRow;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getTotalRows() {
        return totalRows;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Only zero counts as success; any other value, negative ones included, is a failure.
     */
    public boolean isSuccess() {
        return this.status == 0;
    }

    /**
     * Returns null when no error object is present, but an empty string when the error exists and
     * has no messages, so callers must handle both.
     */
    public String getErrorMessage() {
        if (exception != null) {
            return exception.getFirstMessage();
        } else {
            return null;
        }
    }

    public Error getException() {
        return exception;
    }

    /**
     * Inner class for the error body; the Gson annotations map the JSON keys errorId and msgs onto
     * its fields.
     */
    public class Error {

        @SerializedName("errorId")
        private String errorId;
        @SerializedName("msgs")
        private List<String> msgs = null;

        public String getErrorId() {
            return errorId;
        }

        public void setErrorId(String errorId) {
            this.errorId = errorId;
        }

        public List<String> getMsgs() {
            return msgs;
        }

        /**
         * Gives the first message only; later messages are ignored, and a null or empty list
         * yields an empty string.
         */
        public String getFirstMessage() {
            if(msgs != null && !msgs.isEmpty()) {
                return msgs.get(0);
            } else {
                return "";
            }
        }

        public void setMsgs(List<String> msgs) {
            this.msgs = msgs;
        }

    }
}
