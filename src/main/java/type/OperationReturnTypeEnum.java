package type;

/**
 * Le status d'une operation.
 */
public enum OperationReturnTypeEnum {
  /**
   * Operation ok
   */
  OK("ok"),
  /**
   * Erreur pendant l'operation
   */
  KO("ko"),
  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  OperationReturnTypeEnum(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return this.rawValue;
  }

  /**
   * Exact, case-sensitive match on the raw status; anything else, including null, becomes $UNKNOWN
   * rather than an exception.
   */
  public static OperationReturnTypeEnum safeValueOf(String rawValue) {
    for (OperationReturnTypeEnum enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
