/*
 * Carries an optional email sign-up payload inside Apollo's Input, keeping absent and explicitly
 * null apart. Builder.email() wraps any value, null included, as defined. emailInput() accepts a
 * prepared Input but rejects a null wrapper. When marshalled, a defined payload is written as the
 * email object through the nested marshaller, which writes its five strings; an absent one is left
 * out entirely.
 */
package type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

@SuppressWarnings("unused")
public final class SignUpInput implements InputType {
  private final Input<AuthProviderEmailSignUpInput> email;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  SignUpInput(Input<AuthProviderEmailSignUpInput> email) {
    this.email = email;
  }

  public AuthProviderEmailSignUpInput email() {
    // Unwraps the Input; the caller sees null for both the absent and the explicit-null case.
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
          // Skipping undefined input omits the key, whereas a defined null still writes the key
          // with a null value.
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
        // The hash mixes only the Input's own hash, so two instances holding equal Inputs hash
        // alike and also compare equal in equals below.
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
    if (o instanceof SignUpInput) {
      SignUpInput that = (SignUpInput) o;
      return this.email.equals(that.email);
    }
    return false;
  }

  public static final class Builder {
    private Input<AuthProviderEmailSignUpInput> email = Input.absent();

    Builder() {
    }

    public Builder email(AuthProviderEmailSignUpInput email) {
      this.email = Input.fromNullable(email);
      return this;
    }

    public Builder emailInput(Input<AuthProviderEmailSignUpInput> email) {
      this.email = Utils.<Input<AuthProviderEmailSignUpInput>>checkNotNull(email, "email == null");
      return this;
    }

    public SignUpInput build() {
      return new SignUpInput(email);
    }
  }
}
