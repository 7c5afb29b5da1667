/*
 * Holds the optional fields of a user record as an Apollo GraphQL input object and writes them out
 * through an InputFieldWriter. Callers get a Builder from builder(), set any subset of fields, and
 * call build(). Setters take either plain values or ready-made Input wrappers, and the built
 * object cannot be changed. Every field is an Input, so the type can tell a field that was never
 * set from one set to null: marshal omits the first and writes the second as an explicit null.
 * equals and hashCode cover all twenty-one wrappers, and the hash is computed once and then
 * cached.
 */
package type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Date;

/**
 * Outside the package, instances come only from Builder, because the constructor is
 * package-private.
 */
public final class UserInput implements InputType {
  /**
   * Each Input pairs a value with a defined flag. The Builder starts every field as absent, so a
   * field the caller leaves alone stays undefined and is skipped by marshal.
   */
  private final Input<String> provider;

  private final Input<String> uid;

  private final Input<String> encryptedPassword;

  private final Input<String> resetPasswordToken;

  /**
   * The five Date fields are sent as the ISO8601DATETIME custom type rather than as strings. Their
   * text form therefore comes from whatever adapter the client maps to that custom type.
   */
  private final Input<Date> resetPasswordSentAt;

  private final Input<Boolean> allowPasswordChange;

  private final Input<Date> rememberCreatedAt;

  private final Input<Integer> signInCount;

  private final Input<Date> currentSignInAt;

  private final Input<Date> lastSignInAt;

  private final Input<String> currentSignInIp;

  private final Input<String> lastSignInIp;

  private final Input<String> confirmationToken;

  private final Input<Date> confirmedAt;

  private final Input<Date> confirmationSentAt;

  private final Input<String> unconfirmedEmail;

  private final Input<String> name;

  private final Input<String> nickname;

  private final Input<String> image;

  private final Input<String> email;

  private final Input<String> locale;

  /**
   * Both cache fields are volatile, and the flag is raised only after the hash is stored. A thread
   * that sees the flag true therefore also sees the stored hash. Because they are transient, the
   * cache is left out of any serialized form.
   */
  private transient volatile boolean $hashCodeMemoized;

  /**
   * Holds the cached hash. It has a meaning only once $hashCodeMemoized is true and is zero before
   * that.
   */
  private transient volatile int $hashCode;

  /**
   * Stores the wrappers exactly as given, with no null checks. The Builder's setters keep each
   * wrapper non-null, and equals, hashCode and marshal rely on that because they dereference every
   * field.
   */
  UserInput(Input<String> provider, Input<String> uid, Input<String> encryptedPassword,
      Input<String> resetPasswordToken, Input<Date> resetPasswordSentAt,
      Input<Boolean> allowPasswordChange, Input<Date> rememberCreatedAt, Input<Integer> signInCount,
      Input<Date> currentSignInAt, Input<Date> lastSignInAt, Input<String> currentSignInIp,
      Input<String> lastSignInIp, Input<String> confirmationToken, Input<Date> confirmedAt,
      Input<Date> confirmationSentAt, Input<String> unconfirmedEmail, Input<String> name,
      Input<String> nickname, Input<String> image, Input<String> email, Input<String> locale) {
    this.provider = provider;
    this.uid = uid;
    this.encryptedPassword = encryptedPassword;
    this.resetPasswordToken = resetPasswordToken;
    this.resetPasswordSentAt = resetPasswordSentAt;
    this.allowPasswordChange = allowPasswordChange;
    this.rememberCreatedAt = rememberCreatedAt;
    this.signInCount = signInCount;
    this.currentSignInAt = currentSignInAt;
    this.lastSignInAt = lastSignInAt;
    this.currentSignInIp = currentSignInIp;
    this.lastSignInIp = lastSignInIp;
    this.confirmationToken = confirmationToken;
    this.confirmedAt = confirmedAt;
    this.confirmationSentAt = confirmationSentAt;
    this.unconfirmedEmail = unconfirmedEmail;
    this.name = name;
    this.nickname = nickname;
    this.image = image;
    this.email = email;
    this.locale = locale;
  }

  /**
   * Each getter unwraps the value. An absent field and a field explicitly set to null both return
   * null, so the getters cannot tell these two cases apart.
   */
  public String provider() {
    return this.provider.value;
  }

  public String uid() {
    return this.uid.value;
  }

  public String encryptedPassword() {
    return this.encryptedPassword.value;
  }

  public String resetPasswordToken() {
    return this.resetPasswordToken.value;
  }

  public Date resetPasswordSentAt() {
    return this.resetPasswordSentAt.value;
  }

  public Boolean allowPasswordChange() {
    return this.allowPasswordChange.value;
  }

  public Date rememberCreatedAt() {
    return this.rememberCreatedAt.value;
  }

  /**
   * The return type is Integer rather than int, so an unset or null count comes back as null
   * instead of failing on unboxing.
   */
  public Integer signInCount() {
    return this.signInCount.value;
  }

  public Date currentSignInAt() {
    return this.currentSignInAt.value;
  }

  public Date lastSignInAt() {
    return this.lastSignInAt.value;
  }

  public String currentSignInIp() {
    return this.currentSignInIp.value;
  }

  public String lastSignInIp() {
    return this.lastSignInIp.value;
  }

  public String confirmationToken() {
    return this.confirmationToken.value;
  }

  public Date confirmedAt() {
    return this.confirmedAt.value;
  }

  public Date confirmationSentAt() {
    return this.confirmationSentAt.value;
  }

  public String unconfirmedEmail() {
    return this.unconfirmedEmail.value;
  }

  public String name() {
    return this.name.value;
  }

  public String nickname() {
    return this.nickname.value;
  }

  public String image() {
    return this.image.value;
  }

  public String email() {
    return this.email.value;
  }

  public String locale() {
    return this.locale.value;
  }

  /**
   * Each call gives a new Builder with all twenty-one fields absent. Builders share no state with
   * each other.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns a new marshaller on each call. It reads this object's final fields only when marshal
   * runs, so repeated marshalling of one instance gives the same output.
   */
  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Fields are written in declaration order, and only when they are defined. A field that is
        // defined with a null value is still written, which sends an explicit null instead of
        // dropping the key. For example, builder().name(null).build() sends name as null, while a
        // nickname that was never set does not appear at all.
        if (UserInput.this.provider.defined) {
          writer.writeString("provider", UserInput.this.provider.value);
        }
        if (UserInput.this.uid.defined) {
          writer.writeString("uid", UserInput.this.uid.value);
        }
        if (UserInput.this.encryptedPassword.defined) {
          writer.writeString("encryptedPassword", UserInput.this.encryptedPassword.value);
        }
        if (UserInput.this.resetPasswordToken.defined) {
          writer.writeString("resetPasswordToken", UserInput.this.resetPasswordToken.value);
        }
        // A defined Date goes through writeCustom with the ISO8601DATETIME type, and a null value
        // is passed along as null. Skipping the custom type would lose the conversion that the
        // client's adapter for that type provides.
        if (UserInput.this.resetPasswordSentAt.defined) {
          writer.writeCustom("resetPasswordSentAt", CustomType.ISO8601DATETIME, UserInput.this.resetPasswordSentAt.value != null ? UserInput.this.resetPasswordSentAt.value : null);
        }
        if (UserInput.this.allowPasswordChange.defined) {
          // writeBoolean and writeInt take boxed values, so a defined null reaches the writer as
          // null rather than being unboxed here.
          writer.writeBoolean("allowPasswordChange", UserInput.this.allowPasswordChange.value);
        }
        if (UserInput.this.rememberCreatedAt.defined) {
          writer.writeCustom("rememberCreatedAt", CustomType.ISO8601DATETIME, UserInput.this.rememberCreatedAt.value != null ? UserInput.this.rememberCreatedAt.value : null);
        }
        if (UserInput.this.signInCount.defined) {
          // Same rule as the other fields: if signInCount was set through the plain setter with
          // null, it is written as an explicit null.
          writer.writeInt("signInCount", UserInput.this.signInCount.value);
        }
        if (UserInput.this.currentSignInAt.defined) {
          writer.writeCustom("currentSignInAt", CustomType.ISO8601DATETIME, UserInput.this.currentSignInAt.value != null ? UserInput.this.currentSignInAt.value : null);
        }
        if (UserInput.this.lastSignInAt.defined) {
          writer.writeCustom("lastSignInAt", CustomType.ISO8601DATETIME, UserInput.this.lastSignInAt.value != null ? UserInput.this.lastSignInAt.value : null);
        }
        if (UserInput.this.currentSignInIp.defined) {
          writer.writeString("currentSignInIp", UserInput.this.currentSignInIp.value);
        }
        if (UserInput.this.lastSignInIp.defined) {
          writer.writeString("lastSignInIp", UserInput.this.lastSignInIp.value);
        }
        if (UserInput.this.confirmationToken.defined) {
          writer.writeString("confirmationToken", UserInput.this.confirmationToken.value);
        }
        if (UserInput.this.confirmedAt.defined) {
          writer.writeCustom("confirmedAt", CustomType.ISO8601DATETIME, UserInput.this.confirmedAt.value != null ? UserInput.this.confirmedAt.value : null);
        }
        if (UserInput.this.confirmationSentAt.defined) {
          writer.writeCustom("confirmationSentAt", CustomType.ISO8601DATETIME, UserInput.this.confirmationSentAt.value != null ? UserInput.this.confirmationSentAt.value : null);
        }
        if (UserInput.this.unconfirmedEmail.defined) {
          writer.writeString("unconfirmedEmail", UserInput.this.unconfirmedEmail.value);
        }
        if (UserInput.this.name.defined) {
          writer.writeString("name", UserInput.this.name.value);
        }
        if (UserInput.this.nickname.defined) {
          writer.writeString("nickname", UserInput.this.nickname.value);
        }
        if (UserInput.this.image.defined) {
          writer.writeString("image", UserInput.this.image.value);
        }
        if (UserInput.this.email.defined) {
          writer.writeString("email", UserInput.this.email.value);
        }
        if (UserInput.this.locale.defined) {
          // locale is the last field written. A new field added to the class must also get its own
          // defined check here, or it will never be sent.
          writer.writeString("locale", UserInput.this.locale.value);
        }
      }
    };
  }

  /**
   * Folds each field's Input hash in declaration order: multiply the running value by 1000003,
   * then XOR in the next hash, letting int overflow wrap silently. Starting from 1, the first
   * multiply gives 1000003; if provider's Input hashed to 97, the XOR would give 999970. Two
   * threads calling this at the same time may each compute the hash, but they arrive at the same
   * value.
   */
  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= provider.hashCode();
      h *= 1000003;
      h ^= uid.hashCode();
      h *= 1000003;
      h ^= encryptedPassword.hashCode();
      h *= 1000003;
      h ^= resetPasswordToken.hashCode();
      h *= 1000003;
      h ^= resetPasswordSentAt.hashCode();
      h *= 1000003;
      h ^= allowPasswordChange.hashCode();
      h *= 1000003;
      h ^= rememberCreatedAt.hashCode();
      h *= 1000003;
      h ^= signInCount.hashCode();
      h *= 1000003;
      h ^= currentSignInAt.hashCode();
      h *= 1000003;
      h ^= lastSignInAt.hashCode();
      h *= 1000003;
      h ^= currentSignInIp.hashCode();
      h *= 1000003;
      h ^= lastSignInIp.hashCode();
      h *= 1000003;
      h ^= confirmationToken.hashCode();
      h *= 1000003;
      h ^= confirmedAt.hashCode();
      h *= 1000003;
      h ^= confirmationSentAt.hashCode();
      h *= 1000003;
      h ^= unconfirmedEmail.hashCode();
      h *= 1000003;
      h ^= name.hashCode();
      h *= 1000003;
      h ^= nickname.hashCode();
      h *= 1000003;
      h ^= image.hashCode();
      h *= 1000003;
      h ^= email.hashCode();
      h *= 1000003;
      h ^= locale.hashCode();
      // The hash is stored before the flag is raised. If these two writes were swapped, another
      // thread could see the flag and then read a hash of zero.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Two inputs are equal only when all twenty-one wrappers are equal pairwise under Input's own
   * equals. The check stops at the first mismatch. A null argument or an object of another class
   * fails the instanceof test and gives false.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UserInput) {
      UserInput that = (UserInput) o;
      return this.provider.equals(that.provider)
       && this.uid.equals(that.uid)
       && this.encryptedPassword.equals(that.encryptedPassword)
       && this.resetPasswordToken.equals(that.resetPasswordToken)
       && this.resetPasswordSentAt.equals(that.resetPasswordSentAt)
       && this.allowPasswordChange.equals(that.allowPasswordChange)
       && this.rememberCreatedAt.equals(that.rememberCreatedAt)
       && this.signInCount.equals(that.signInCount)
       && this.currentSignInAt.equals(that.currentSignInAt)
       && this.lastSignInAt.equals(that.lastSignInAt)
       && this.currentSignInIp.equals(that.currentSignInIp)
       && this.lastSignInIp.equals(that.lastSignInIp)
       && this.confirmationToken.equals(that.confirmationToken)
       && this.confirmedAt.equals(that.confirmedAt)
       && this.confirmationSentAt.equals(that.confirmationSentAt)
       && this.unconfirmedEmail.equals(that.unconfirmedEmail)
       && this.name.equals(that.name)
       && this.nickname.equals(that.nickname)
       && this.image.equals(that.image)
       && this.email.equals(that.email)
       && this.locale.equals(that.locale);
    }
    return false;
  }

  /**
   * Mutable and unsynchronized, so one Builder should not be shared across threads while it is
   * being filled. Each setter replaces the builder's own reference, so a UserInput that was
   * already built is not changed by later setter calls.
   */
  public static final class Builder {
    /**
     * Every builder field starts absent. This default is what lets marshal skip the fields the
     * caller never touched.
     */
    private Input<String> provider = Input.absent();

    private Input<String> uid = Input.absent();

    private Input<String> encryptedPassword = Input.absent();

    private Input<String> resetPasswordToken = Input.absent();

    private Input<Date> resetPasswordSentAt = Input.absent();

    private Input<Boolean> allowPasswordChange = Input.absent();

    private Input<Date> rememberCreatedAt = Input.absent();

    private Input<Integer> signInCount = Input.absent();

    private Input<Date> currentSignInAt = Input.absent();

    private Input<Date> lastSignInAt = Input.absent();

    private Input<String> currentSignInIp = Input.absent();

    private Input<String> lastSignInIp = Input.absent();

    private Input<String> confirmationToken = Input.absent();

    private Input<Date> confirmedAt = Input.absent();

    private Input<Date> confirmationSentAt = Input.absent();

    private Input<String> unconfirmedEmail = Input.absent();

    private Input<String> name = Input.absent();

    private Input<String> nickname = Input.absent();

    private Input<String> image = Input.absent();

    private Input<String> email = Input.absent();

    private Input<String> locale = Input.absent();

    Builder() {
    }

    /**
     * The plain setters wrap the value with Input.fromNullable, which marks the field defined even
     * when the argument is null. Passing null therefore sends an explicit null instead of leaving
     * the field out.
     */
    public Builder provider(String provider) {
      this.provider = Input.fromNullable(provider);
      return this;
    }

    public Builder uid(String uid) {
      this.uid = Input.fromNullable(uid);
      return this;
    }

    public Builder encryptedPassword(String encryptedPassword) {
      this.encryptedPassword = Input.fromNullable(encryptedPassword);
      return this;
    }

    public Builder resetPasswordToken(String resetPasswordToken) {
      this.resetPasswordToken = Input.fromNullable(resetPasswordToken);
      return this;
    }

    public Builder resetPasswordSentAt(Date resetPasswordSentAt) {
      this.resetPasswordSentAt = Input.fromNullable(resetPasswordSentAt);
      return this;
    }

    public Builder allowPasswordChange(Boolean allowPasswordChange) {
      this.allowPasswordChange = Input.fromNullable(allowPasswordChange);
      return this;
    }

    public Builder rememberCreatedAt(Date rememberCreatedAt) {
      this.rememberCreatedAt = Input.fromNullable(rememberCreatedAt);
      return this;
    }

    /**
     * Takes a boxed Integer, so null is accepted and becomes a defined null, as with the other
     * plain setters.
     */
    public Builder signInCount(Integer signInCount) {
      this.signInCount = Input.fromNullable(signInCount);
      return this;
    }

    public Builder currentSignInAt(Date currentSignInAt) {
      this.currentSignInAt = Input.fromNullable(currentSignInAt);
      return this;
    }

    public Builder lastSignInAt(Date lastSignInAt) {
      this.lastSignInAt = Input.fromNullable(lastSignInAt);
      return this;
    }

    public Builder currentSignInIp(String currentSignInIp) {
      this.currentSignInIp = Input.fromNullable(currentSignInIp);
      return this;
    }

    public Builder lastSignInIp(String lastSignInIp) {
      this.lastSignInIp = Input.fromNullable(lastSignInIp);
      return this;
    }

    public Builder confirmationToken(String confirmationToken) {
      this.confirmationToken = Input.fromNullable(confirmationToken);
      return this;
    }

    public Builder confirmedAt(Date confirmedAt) {
      this.confirmedAt = Input.fromNullable(confirmedAt);
      return this;
    }

    public Builder confirmationSentAt(Date confirmationSentAt) {
      this.confirmationSentAt = Input.fromNullable(confirmationSentAt);
      return this;
    }

    public Builder unconfirmedEmail(String unconfirmedEmail) {
      this.unconfirmedEmail = Input.fromNullable(unconfirmedEmail);
      return this;
    }

    public Builder name(String name) {
      this.name = Input.fromNullable(name);
      return this;
    }

    public Builder nickname(String nickname) {
      this.nickname = Input.fromNullable(nickname);
      return this;
    }

    public Builder image(String image) {
      this.image = Input.fromNullable(image);
      return this;
    }

    public Builder email(String email) {
      this.email = Input.fromNullable(email);
      return this;
    }

    public Builder locale(String locale) {
      this.locale = Input.fromNullable(locale);
      return this;
    }

    /**
     * The Input setters store a prepared wrapper, so they are the way to put a field back to
     * absent with Input.absent(). A null wrapper is rejected by Utils.checkNotNull, which throws
     * with the message shown, so a built object never holds a null Input.
     */
    public Builder providerInput(Input<String> provider) {
      this.provider = Utils.checkNotNull(provider, "provider == null");
      return this;
    }

    public Builder uidInput(Input<String> uid) {
      this.uid = Utils.checkNotNull(uid, "uid == null");
      return this;
    }

    public Builder encryptedPasswordInput(Input<String> encryptedPassword) {
      this.encryptedPassword = Utils.checkNotNull(encryptedPassword, "encryptedPassword == null");
      return this;
    }

    public Builder resetPasswordTokenInput(Input<String> resetPasswordToken) {
      this.resetPasswordToken = Utils.checkNotNull(resetPasswordToken, "resetPasswordToken == null");
      return this;
    }

    public Builder resetPasswordSentAtInput(Input<Date> resetPasswordSentAt) {
      this.resetPasswordSentAt = Utils.checkNotNull(resetPasswordSentAt, "resetPasswordSentAt == null");
      return this;
    }

    public Builder allowPasswordChangeInput(Input<Boolean> allowPasswordChange) {
      this.allowPasswordChange = Utils.checkNotNull(allowPasswordChange, "allowPasswordChange == null");
      return this;
    }

    public Builder rememberCreatedAtInput(Input<Date> rememberCreatedAt) {
      this.rememberCreatedAt = Utils.checkNotNull(rememberCreatedAt, "rememberCreatedAt == null");
      return this;
    }

    /**
     * Like every Input setter, this takes the caller's wrapper as it is, including its defined
     * flag. A wrapper that is not defined makes marshal skip signInCount.
     */
    public Builder signInCountInput(Input<Integer> signInCount) {
      this.signInCount = Utils.checkNotNull(signInCount, "signInCount == null");
      return this;
    }

    public Builder currentSignInAtInput(Input<Date> currentSignInAt) {
      this.currentSignInAt = Utils.checkNotNull(currentSignInAt, "currentSignInAt == null");
      return this;
    }

    public Builder lastSignInAtInput(Input<Date> lastSignInAt) {
      this.lastSignInAt = Utils.checkNotNull(lastSignInAt, "lastSignInAt == null");
      return this;
    }

    public Builder currentSignInIpInput(Input<String> currentSignInIp) {
      this.currentSignInIp = Utils.checkNotNull(currentSignInIp, "currentSignInIp == null");
      return this;
    }

    public Builder lastSignInIpInput(Input<String> lastSignInIp) {
      this.lastSignInIp = Utils.checkNotNull(lastSignInIp, "lastSignInIp == null");
      return this;
    }

    public Builder confirmationTokenInput(Input<String> confirmationToken) {
      this.confirmationToken = Utils.checkNotNull(confirmationToken, "confirmationToken == null");
      return this;
    }

    public Builder confirmedAtInput(Input<Date> confirmedAt) {
      this.confirmedAt = Utils.checkNotNull(confirmedAt, "confirmedAt == null");
      return this;
    }

    public Builder confirmationSentAtInput(Input<Date> confirmationSentAt) {
      this.confirmationSentAt = Utils.checkNotNull(confirmationSentAt, "confirmationSentAt == null");
      return this;
    }

    public Builder unconfirmedEmailInput(Input<String> unconfirmedEmail) {
      this.unconfirmedEmail = Utils.checkNotNull(unconfirmedEmail, "unconfirmedEmail == null");
      return this;
    }

    public Builder nameInput(Input<String> name) {
      this.name = Utils.checkNotNull(name, "name == null");
      return this;
    }

    public Builder nicknameInput(Input<String> nickname) {
      this.nickname = Utils.checkNotNull(nickname, "nickname == null");
      return this;
    }

    public Builder imageInput(Input<String> image) {
      this.image = Utils.checkNotNull(image, "image == null");
      return this;
    }

    public Builder emailInput(Input<String> email) {
      this.email = Utils.checkNotNull(email, "email == null");
      return this;
    }

    /**
     * The last of the Input setters. Each field has both a plain setter and an Input setter, and
     * the most recent call for a field decides what that field holds.
     */
    public Builder localeInput(Input<String> locale) {
      this.locale = Utils.checkNotNull(locale, "locale == null");
      return this;
    }

    /**
     * Runs no checks, because every field may be absent. An untouched builder yields an input that
     * marshals to no fields but still hashes and compares normally. build can be called more than
     * once, and each call gives a separate object.
     */
    public UserInput build() {
      return new UserInput(provider, uid, encryptedPassword, resetPasswordToken, resetPasswordSentAt, allowPasswordChange, rememberCreatedAt, signInCount, currentSignInAt, lastSignInAt, currentSignInIp, lastSignInIp, confirmationToken, confirmedAt, confirmationSentAt, unconfirmedEmail, name, nickname, image, email, locale);
    }
  }
}
