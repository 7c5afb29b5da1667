/*
 * Maps raw document-kind strings to constants. safeValueOf compares each constant's rawValue with
 * the input using equals and falls back to $UNKNOWN for unmatched or null input, so an unexpected
 * value never throws.
 */
package type;

/**
 * Le type de document.
 */
public enum DocumentKind {
  PRIVACY_POLICY("privacy_policy"),
  TERMS_AND_CONDITIONS("terms_and_conditions"),
  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  DocumentKind(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return this.rawValue;
  }

  public static DocumentKind safeValueOf(String rawValue) {
    for (DocumentKind enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
