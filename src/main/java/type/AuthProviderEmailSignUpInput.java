/*
 * Holds the five string fields of an email sign-up request and writes them to Apollo's
 * InputFieldWriter under fixed field names when a marshaller is requested. Instances come from
 * Builder.build(), which rejects any null field, so equals and hashCode dereference every field
 * without null checks. The hash is computed on first call and cached in two volatile fields.
 */
package type;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

@SuppressWarnings("unused")
public final class AuthProviderEmailSignUpInput implements InputType {
  private final String email;

  private final String name;

  private final String password;

  private final String passwordConfirmation;

  private final String locale;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Package-private, so code outside the type package has to go through builder() and its null
   * checks.
   */
  AuthProviderEmailSignUpInput(String email, String name, String password,
      String passwordConfirmation, String locale) {
    this.email = email;
    this.name = name;
    this.password = password;
    this.passwordConfirmation = passwordConfirmation;
    this.locale = locale;
  }

  public String email() {
    return this.email;
  }

  public String name() {
    return this.name;
  }

  public String password() {
    return this.password;
  }

  public String passwordConfirmation() {
    return this.passwordConfirmation;
  }

  public String locale() {
    return this.locale;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    // Each call returns a new marshaller that reads this object's final fields; all five are
    // written as strings, in this fixed order.
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeString("email", email);
        writer.writeString("name", name);
        writer.writeString("password", password);
        writer.writeString("passwordConfirmation", passwordConfirmation);
        writer.writeString("locale", locale);
      }
    };
  }

  @Override
  public int hashCode() {
    // Each field is mixed in by multiplying by 1000003 and then XOR-ing its hash. The result is
    // stored and the flag set, so later calls return the cached value directly, even when that
    // value is 0.
    if (!$hashCodeMemoized) {
      int h = $hashCode;
      if (h == 0) {
        h = 1;
        h *= 1000003;
        h ^= email.hashCode();
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= password.hashCode();
        h *= 1000003;
        h ^= passwordConfirmation.hashCode();
        h *= 1000003;
        h ^= locale.hashCode();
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
    if (o instanceof AuthProviderEmailSignUpInput) {
      AuthProviderEmailSignUpInput that = (AuthProviderEmailSignUpInput) o;
      // Fields are compared pairwise with String.equals; because the class is final, the
      // instanceof test only admits this exact type.
      return this.email.equals(that.email)
       && this.name.equals(that.name)
       && this.password.equals(that.password)
       && this.passwordConfirmation.equals(that.passwordConfirmation)
       && this.locale.equals(that.locale);
    }
    return false;
  }

  public static final class Builder {
    private String email;

    private String name;

    private String password;

    private String passwordConfirmation;

    private String locale;

    Builder() {
    }

    public Builder email(String email) {
      this.email = email;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder password(String password) {
      this.password = password;
      return this;
    }

    public Builder passwordConfirmation(String passwordConfirmation) {
      this.passwordConfirmation = passwordConfirmation;
      return this;
    }

    public Builder locale(String locale) {
      this.locale = locale;
      return this;
    }

    /**
     * Each checkNotNull throws with the given message when its field was never set or was set to
     * null, so a partly filled builder cannot produce an instance.
     */
    public AuthProviderEmailSignUpInput build() {
      Utils.checkNotNull(email, "email == null");
      Utils.checkNotNull(name, "name == null");
      Utils.checkNotNull(password, "password == null");
      Utils.checkNotNull(passwordConfirmation, "passwordConfirmation == null");
      Utils.checkNotNull(locale, "locale == null");
      return new AuthProviderEmailSignUpInput(email, name, password, passwordConfirmation, locale);
    }
  }
}
