/*
 * Carries an email and password as a GraphQL input object. The Builder collects both, build
 * rejects either one being null, and marshaller writes them as the string fields "email" and
 * "password" when a request is serialized. Instances don't change after construction, so hashCode
 * computes its value once and caches it in two volatile fields. equals compares both strings by
 * value.
 */
package type;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

@SuppressWarnings("unused")
public final class AuthProviderEmailSignInInput implements InputType {
  private final String email;

  private final String password;

  /**
   * Cached hash. It is read only after $hashCodeMemoized is true.
   */
  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  AuthProviderEmailSignInInput(String email, String password) {
    this.email = email;
    this.password = password;
  }

  public String email() {
    return this.email;
  }

  public String password() {
    return this.password;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeString("email", email);
        writer.writeString("password", password);
      }
    };
  }

  @Override
  public int hashCode() {
    // Threads that race here each compute the same value from the same final fields, so writing it
    // twice leaves the same result.
    if (!$hashCodeMemoized) {
      int h = 1;
      // Multiplying by 1000003 before each XOR folds the earlier field into the result, so the
      // email and the password each shift the hash differently.
      h *= 1000003;
      h ^= email.hashCode();
      h *= 1000003;
      h ^= password.hashCode();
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
    if (o instanceof AuthProviderEmailSignInInput) {
      AuthProviderEmailSignInInput that = (AuthProviderEmailSignInInput) o;
      // Both fields are non-null because build checks them, so calling equals on them directly
      // cannot throw.
      return this.email.equals(that.email)
       && this.password.equals(that.password);
    }
    return false;
  }

  public static final class Builder {
    private String email;

    private String password;

    Builder() {
    }

    public Builder email(String email) {
      this.email = email;
      return this;
    }

    public Builder password(String password) {
      this.password = password;
      return this;
    }

    public AuthProviderEmailSignInInput build() {
      // The null checks here are what let hashCode and equals call methods on the fields with no
      // checks of their own. The package-private constructor keeps code outside the package on
      // this path.
      Utils.checkNotNull(email, "email == null");
      Utils.checkNotNull(password, "password == null");
      return new AuthProviderEmailSignInInput(email, password);
    }
  }
}
