package type;

/**
 * L'interaction qu'un utilisateur a définie avec un contenu.
 */
public enum ContentInteraction {
  /**
   * The raw strings are the wire values; renaming a constant does not change what is sent or
   * parsed.
   */
  LIKED("liked"),
  NOT_LIKED("not_liked"),
  SENT("sent"),
  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  ContentInteraction(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return this.rawValue;
  }

  /**
   * Unmatched input, including null, yields $UNKNOWN instead of throwing like valueOf. Matching is
   * case-sensitive.
   */
  public static ContentInteraction safeValueOf(String rawValue) {
    for (ContentInteraction enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
