/*
 * Maps the server's content-type strings to constants; safeValueOf scans values() and returns
 * $UNKNOWN for any unmatched string, including null, since rawValue.equals(null) is false.
 */
package type;

/**
 * Le type de contenu.
 */
public enum ContentType {
  SHOW("show"),
  MOVIE("movie"),
  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  ContentType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return this.rawValue;
  }

  public static ContentType safeValueOf(String rawValue) {
    for (ContentType enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
