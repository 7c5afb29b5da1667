/*
 * Carries two optional consent IDs as a GraphQL input object and serializes them through an Apollo
 * InputFieldMarshaller. Callers fill the nested Builder, where each field starts as an absent
 * Input, then call build(). The marshaller writes a field only when its Input is defined. Equality
 * and the memoized hash both work on the Input wrappers rather than the bare strings.
 */
package type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UserUpdateConsentsInput implements InputType {
  private final @NotNull Input<String> acceptedPrivacyPolicyId;

  private final @NotNull Input<String> acceptedTermsAndConditionsId;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  UserUpdateConsentsInput(@NotNull Input<String> acceptedPrivacyPolicyId,
      @NotNull Input<String> acceptedTermsAndConditionsId) {
    this.acceptedPrivacyPolicyId = acceptedPrivacyPolicyId;
    this.acceptedTermsAndConditionsId = acceptedTermsAndConditionsId;
  }

  /**
   * Unwraps the Input, so the result is null both when the field was never set and when it holds a
   * null value.
   */
  public @Nullable String acceptedPrivacyPolicyId() {
    return this.acceptedPrivacyPolicyId.value;
  }

  public @Nullable String acceptedTermsAndConditionsId() {
    return this.acceptedTermsAndConditionsId.value;
  }

  public static @NotNull Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    // Each field is written as a CustomType.ID only if its Input is defined; the value is passed
    // through even when null, so a defined null is sent rather than skipped.
    return new InputFieldMarshaller() {          @Override
          public void marshal(InputFieldWriter writer) throws IOException {
            if (UserUpdateConsentsInput.this.acceptedPrivacyPolicyId.defined) {
              writer.writeCustom("acceptedPrivacyPolicyId", CustomType.ID, UserUpdateConsentsInput.this.acceptedPrivacyPolicyId.value != null ? UserUpdateConsentsInput.this.acceptedPrivacyPolicyId.value : null);
            }
            if (UserUpdateConsentsInput.this.acceptedTermsAndConditionsId.defined) {
              writer.writeCustom("acceptedTermsAndConditionsId", CustomType.ID, UserUpdateConsentsInput.this.acceptedTermsAndConditionsId.value != null ? UserUpdateConsentsInput.this.acceptedTermsAndConditionsId.value : null);
            }
          }
        };
  }

  @Override
  public int hashCode() {
    // The hash is computed once from the two final fields; if two threads race here, both compute
    // the same number, so memoizing is harmless. Each step multiplies the running hash by 1000003
    // and then XORs in the next field's hash.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= acceptedPrivacyPolicyId.hashCode();
      h *= 1000003;
      h ^= acceptedTermsAndConditionsId.hashCode();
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
    // Compares the Input wrappers, the same ones hashCode uses, which keeps equal objects hashing
    // equally.
    if (o instanceof UserUpdateConsentsInput) {
      UserUpdateConsentsInput that = (UserUpdateConsentsInput) o;
      return this.acceptedPrivacyPolicyId.equals(that.acceptedPrivacyPolicyId)
       && this.acceptedTermsAndConditionsId.equals(that.acceptedTermsAndConditionsId);
    }
    return false;
  }

  public static final class Builder {
    /**
     * Fields the caller never sets stay absent, so the marshaller leaves them out of the output.
     */
    private @NotNull Input<String> acceptedPrivacyPolicyId = Input.absent();

    private @NotNull Input<String> acceptedTermsAndConditionsId = Input.absent();

    Builder() {
    }

    /**
     * Wraps a plain, possibly null, string with Input.fromNullable and returns this builder for
     * chaining.
     */
    public @NotNull Builder acceptedPrivacyPolicyId(@Nullable String acceptedPrivacyPolicyId) {
      this.acceptedPrivacyPolicyId = Input.fromNullable(acceptedPrivacyPolicyId);
      return this;
    }

    public @NotNull Builder acceptedTermsAndConditionsId(@Nullable String acceptedTermsAndConditionsId) {
      this.acceptedTermsAndConditionsId = Input.fromNullable(acceptedTermsAndConditionsId);
      return this;
    }

    /**
     * Takes a prebuilt Input so the caller decides its defined state directly; a null Input is
     * rejected by checkNotNull.
     */
    public @NotNull Builder acceptedPrivacyPolicyIdInput(@NotNull Input<String> acceptedPrivacyPolicyId) {
      this.acceptedPrivacyPolicyId = Utils.checkNotNull(acceptedPrivacyPolicyId, "acceptedPrivacyPolicyId == null");
      return this;
    }

    public @NotNull Builder acceptedTermsAndConditionsIdInput(
        @NotNull Input<String> acceptedTermsAndConditionsId) {
      this.acceptedTermsAndConditionsId = Utils.checkNotNull(acceptedTermsAndConditionsId, "acceptedTermsAndConditionsId == null");
      return this;
    }

    /**
     * Passes the builder's current Inputs to the new object, so later setter calls on this builder
     * do not change an object already built.
     */
    public @NotNull UserUpdateConsentsInput build() {
      return new UserUpdateConsentsInput(acceptedPrivacyPolicyId, acceptedTermsAndConditionsId);
    }
  }
}
