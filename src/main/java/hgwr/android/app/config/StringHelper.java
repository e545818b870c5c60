package hgwr.android.app.config;

/**
 * Both methods return their argument as is, null included.
 */
public class StringHelper {
  // Returns the given string unchanged.
  public static final String identity(String value) {
    return value;
  }

  // Returns the given string unchanged.
  public static final String passThrough(String value) {
    return value;
  }
}
