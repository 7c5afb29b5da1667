/*
 * Wraps an optional email sign-in payload in Apollo's Input, so a request can tell an unset field
 * from an explicit null. The builder starts with Input.absent(). email() stores a defined value
 * that may be null, while emailInput() takes an Input as given. The marshaller writes the email
 * object only when that Input is defined.
 */
package type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

@SuppressWarnings("unused")
public final class SignInInput implements InputType {
  private final Input<AuthProviderEmailSignInInput> email;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  SignInInput(Input<AuthProviderEmailSignInInput> email) {
    this.email = email;
  }

  public AuthProviderEmailSignInInput email() {
    // Returns null both when the field is absent and when it was explicitly set to null.
    return this.email.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        if (email.defined) {
          // A defined null is written as a null object; a defined value delegates to its own
          // marshaller.
          writer.writeObject("email", email.value != null ? email.value.marshaller() : null);
        }
      }
    };
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = $hashCode;
      if (h == 0) {
        h = 1;
        // With one field, an Input hash of 5 gives 1 * 1000003 = 1000003, then 1000003 ^ 5 =
        // 1000006, which is cached.
        h *= 1000003;
        h ^= email.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
    }
    return $hashCode;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SignInInput) {
      SignInInput that = (SignInInput) o;
      return this.email.equals(that.email);
    }
    return false;
  }

  public static final class Builder {
    private Input<AuthProviderEmailSignInInput> email = Input.absent();

    Builder() {
    }

    public Builder email(AuthProviderEmailSignInInput email) {
      this.email = Input.fromNullable(email);
      return this;
    }

    public Builder emailInput(Input<AuthProviderEmailSignInInput> email) {
      this.email = Utils.<Input<AuthProviderEmailSignInInput>>checkNotNull(email, "email == null");
      return this;
    }

    public SignInInput build() {
      return new SignInInput(email);
    }
  }
}
