/*
 * Common status, error and total fields for API replies, with checks that compare the status
 * string against fixed codes for success and for an invalid session.
 */
package hgwr.android.app.domain.response.base;

public class BaseResponse {

  public static String STATUS_OK = "200";
  public static String INVALID_SESSION = "419";

  private String status;

  private String error;

  private int total;

  public String getError() {
    return error;
  }

  public String getStatus() {
    return status;
  }

  public int getTotal() {
    return total;
  }

  /**
   * A null status counts as neither success nor an invalid session.
   */
  public Boolean isApiSuccess() {
    return (status != null && STATUS_OK.equals(status)) ? true : false;
  }

  public Boolean isInvalidSessionToken() {
    return (status != null && INVALID_SESSION.equals(status)) ? true : false;
  }

  /**
   * Sets status and error together; total is left as it was.
   */
  public void setParameter(String status, String error) {
    this.status = status;
    this.error = error;
  }
}
