/*
 * Wraps the single required email string for a password-reset request and writes it as one input
 * field.
 */
package type;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

public final class UserResetPasswordRequestInput implements InputType {
  private final String email;

  private transient volatile boolean $hashCodeMemoized;

  private transient volatile int $hashCode;

  UserResetPasswordRequestInput(String email) {
    this.email = email;
  }

  public String email() {
    return this.email;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // email is always written and never omitted, since build ensures it is non-null.
        writer.writeString("email", email);
      }
    };
  }

  /**
   * The single-field case of the cached fold: 1 * 1000003, then XOR email.hashCode(). For example,
   * "a" (hash 97) gives 999970.
   */
  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= email.hashCode();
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
    if (o instanceof UserResetPasswordRequestInput) {
      UserResetPasswordRequestInput that = (UserResetPasswordRequestInput) o;
      return this.email.equals(that.email);
    }
    return false;
  }

  public static final class Builder {
    private String email;

    Builder() {
    }

    public Builder email(String email) {
      this.email = email;
      return this;
    }

    /**
     * Throws when email was never set or was set to null. The builder can be reused, and each
     * build gives a new object.
     */
    public UserResetPasswordRequestInput build() {
      Utils.checkNotNull(email, "email == null");
      return new UserResetPasswordRequestInput(email);
    }
  }
}
