/*
 * Carries the three required strings of a password-reset input and writes each of them through an
 * InputFieldWriter. Builder.build rejects any field that is missing, so every built instance holds
 * non-null values. marshal, equals and hashCode depend on that, and the hash is computed once and
 * cached.
 */
package type;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

public final class UserResetPasswordInput implements InputType {
  private final String resetPasswordToken;

  private final String newPassword;

  private final String passwordConfirmation;

  private transient volatile boolean $hashCodeMemoized;

  private transient volatile int $hashCode;

  UserResetPasswordInput(String resetPasswordToken, String newPassword,
      String passwordConfirmation) {
    this.resetPasswordToken = resetPasswordToken;
    this.newPassword = newPassword;
    this.passwordConfirmation = passwordConfirmation;
  }

  public String resetPasswordToken() {
    return this.resetPasswordToken;
  }

  public String newPassword() {
    return this.newPassword;
  }

  public String passwordConfirmation() {
    return this.passwordConfirmation;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // All three fields are written every time, in this order. Unlike the Input-based user
        // type, these fields have no absent state to skip.
        writer.writeString("resetPasswordToken", resetPasswordToken);
        writer.writeString("newPassword", newPassword);
        writer.writeString("passwordConfirmation", passwordConfirmation);
      }
    };
  }

  /**
   * Uses the same multiply-by-1000003-then-XOR fold as the other input types, over three fields.
   * It dereferences each field with no null check, which works only because build rejected nulls.
   */
  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= resetPasswordToken.hashCode();
      h *= 1000003;
      h ^= newPassword.hashCode();
      h *= 1000003;
      h ^= passwordConfirmation.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UserResetPasswordInput) {
      UserResetPasswordInput that = (UserResetPasswordInput) o;
      // Compares the three strings with String.equals, so any difference in case or whitespace
      // makes two inputs unequal.
      return this.resetPasswordToken.equals(that.resetPasswordToken)
       && this.newPassword.equals(that.newPassword)
       && this.passwordConfirmation.equals(that.passwordConfirmation);
    }
    return false;
  }

  public static final class Builder {
    private String resetPasswordToken;

    private String newPassword;

    private String passwordConfirmation;

    Builder() {
    }

    public Builder resetPasswordToken(String resetPasswordToken) {
      this.resetPasswordToken = resetPasswordToken;
      return this;
    }

    public Builder newPassword(String newPassword) {
      this.newPassword = newPassword;
      return this;
    }

    public Builder passwordConfirmation(String passwordConfirmation) {
      this.passwordConfirmation = passwordConfirmation;
      return this;
    }

    /**
     * Checks all three fields before constructing. The first null found throws with that field's
     * message; for example, a builder given only a token fails on newPassword. The setters
     * themselves accept null.
     */
    public UserResetPasswordInput build() {
      Utils.checkNotNull(resetPasswordToken, "resetPasswordToken == null");
      Utils.checkNotNull(newPassword, "newPassword == null");
      Utils.checkNotNull(passwordConfirmation, "passwordConfirmation == null");
      return new UserResetPasswordInput(resetPasswordToken, newPassword, passwordConfirmation);
    }
  }
}
