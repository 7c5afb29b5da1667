/*
 * Defines the GraphQL mutation that sends one confirmation token and reads back the `userConfirm`
 * object, which has a type name and an optional success status. The constructor or the Builder
 * checks the token and wraps it in Variables. Variables exposes the token both as a read-only map
 * and through an input marshaller. `parse` hands this operation to SimpleOperationResponseParser,
 * and `responseFieldMapper` supplies Data.Mapper, which passes the nested object to
 * UserConfirm.Mapper. The marshallers walk the same `$responseFields` tables to write data back
 * out, and Data and UserConfirm cache their `toString` and `hashCode` results lazily.
 */
package com.apollographql.apollo;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.apollographql.apollo.response.ScalarTypeAdapters;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.BufferedSource;

import type.OperationReturnTypeEnum;

public final class ConfirmUserMutation implements Mutation<ConfirmUserMutation.Data, ConfirmUserMutation.Data, ConfirmUserMutation.Variables> {
  public static final String OPERATION_ID = "033a1487eb23aae9a76d1f79e5037b6d7906c81b2647c60a76d614592f021dec";

  /**
   * Minified once when the class loads. The `$confirmationToken` variable declared here must match
   * the `confirmationToken` key that Variables puts in its map and writes in its marshaller.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
   "mutation confirmUser($confirmationToken: String!) {\n"
      + "  userConfirm(confirmationToken:$confirmationToken) {\n"
      + "    __typename\n"
      + "    success\n"
      + "  }\n"
      + "}");

  public static final OperationName OPERATION_NAME = new OperationName() {
    public String name() {
      return "confirmUser";
    }
  };

  /**
   * Set once in the constructor, after the token has been checked, so it is never null for a built
   * mutation.
   */
  private final ConfirmUserMutation.Variables variables;

  public ConfirmUserMutation(String confirmationToken) {
    // Variables does no null check of its own, so this line and `Builder.build` are where a
    // missing token fails fast.
    Utils.checkNotNull(confirmationToken, "confirmationToken == null");
    variables = new ConfirmUserMutation.Variables(confirmationToken);
  }

  @Override public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override public ConfirmUserMutation.Variables variables() {
    return variables;
  }

  /**
   * Returns a fresh mapper on each call; its only state is the nested UserConfirm mapper.
   */
  @Override public ResponseFieldMapper<ConfirmUserMutation.Data> responseFieldMapper() {
    return new ConfirmUserMutation.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override public OperationName name() {
    return OPERATION_NAME;
  }

  @Override public Response<ConfirmUserMutation.Data> parse(final BufferedSource source,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override public Response<Data> parse(BufferedSource source) throws IOException {
    // Uses the default scalar adapters, so no custom scalar mappings are applied on this path.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override public Data wrapData(ConfirmUserMutation.Data data) {
    // Returns the argument unchanged, because the operation's data type and wrapped type are the
    // same class here.
    return data;
  }

  public static class Data implements Operation.Data {
    /**
     * Single entry used at index 0 by both the marshaller and Mapper. The argument map tells the
     * reader that the `confirmationToken` argument comes from the variable of that name, and
     * `false` marks `userConfirm` as non-nullable.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forObject("userConfirm", "userConfirm",
          new UnmodifiableMapBuilder<String, Object>(1)
            .put("confirmationToken", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "confirmationToken")
              .build())
            .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final ConfirmUserMutation.UserConfirm userConfirm;

    /**
     * These caches are skipped by serialization, and volatile makes them visible across threads; a
     * race only recomputes the same value.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(ConfirmUserMutation.UserConfirm userConfirm) {
      this.userConfirm = Utils.checkNotNull(userConfirm, "userConfirm == null");
    }

    public ConfirmUserMutation.UserConfirm userConfirm() {
      return this.userConfirm;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], userConfirm.marshaller());
        }
      };
    }

    @Override public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "userConfirm=" + userConfirm
          + "}";
      }
      return $toString;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // `userConfirm` is non-null by construction, so it can be compared directly without a null
        // guard.
        return this.userConfirm.equals(that.userConfirm);
      }
      return false;
    }

    @Override public int hashCode() {
      if (!$hashCodeMemoized) {
        // The result is (1 * 1000003) ^ userConfirm.hashCode(); for example, a nested hash of 0
        // gives 1000003.
        int h = 1;
        h *= 1000003;
        h ^= userConfirm.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<ConfirmUserMutation.Data> {
      /**
       * Created once per Data.Mapper and reused for every nested read.
       */
      final ConfirmUserMutation.UserConfirm.Mapper userConfirmFieldMapper = new ConfirmUserMutation.UserConfirm.Mapper();

      @Override
      public ConfirmUserMutation.Data map(ResponseReader reader) {
        // The nested reader builds the object through UserConfirm.Mapper. A null result makes the
        // Data constructor throw, because the field is non-nullable.
        final ConfirmUserMutation.UserConfirm userConfirm = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<ConfirmUserMutation.UserConfirm>() {
          @Override
          public ConfirmUserMutation.UserConfirm read(ResponseReader reader) {
            return userConfirmFieldMapper.map(reader);
          }
        });
        return new ConfirmUserMutation.Data(userConfirm);
      }
    }
  }

  public static class UserConfirm {
    /**
     * `__typename` is declared non-nullable and `success` nullable (the `true` flag). `success`
     * travels as a string and is converted to the enum only in Mapper.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("success", "success", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final OperationReturnTypeEnum success;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public UserConfirm(String __typename, OperationReturnTypeEnum success) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // No check here, unlike `__typename`: a null `success` is allowed and is handled by
      // `equals`, `hashCode` and the marshaller.
      this.success = success;
    }

    public String __typename() {
      return this.__typename;
    }

    public OperationReturnTypeEnum success() {
      return this.success;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The enum is written back as its raw string, and null stays null, which mirrors how
          // Mapper reads it.
          writer.writeString($responseFields[1], success != null ? success.rawValue() : null);
        }
      };
    }

    @Override public String toString() {
      if ($toString == null) {
        $toString = "UserConfirm{"
          + "__typename=" + __typename + ", "
          + "success=" + success
          + "}";
      }
      return $toString;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UserConfirm) {
        UserConfirm that = (UserConfirm) o;
        // `__typename` is never null, while `success` needs the null-safe comparison.
        return this.__typename.equals(that.__typename)
         && (this.success == null ? that.success == null : this.success.equals(that.success));
      }
      return false;
    }

    @Override public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        // A null `success` contributes 0, so the hash is ((1000003 ^ typenameHash) * 1000003) ^
        // successHash, with successHash taken as 0 when `success` is absent.
        h ^= (success == null) ? 0 : success.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UserConfirm> {
      @Override
      public UserConfirm map(ResponseReader reader) {
        // If the reader yields null here, the UserConfirm constructor throws.
        final String __typename = reader.readString($responseFields[0]);
        final String successValue = reader.readString($responseFields[1]);
        // The string is converted by `safeValueOf` only when it is present; an absent value stays
        // null.
        final OperationReturnTypeEnum success = successValue != null ? OperationReturnTypeEnum.safeValueOf(successValue) : null;
        return new UserConfirm(__typename, success);
      }
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String confirmationToken;

    /**
     * LinkedHashMap keeps keys in insertion order. The map is excluded from serialization and is
     * filled only in the constructor.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Package-private and unchecked; callers reach it only through the mutation constructor, which
     * has already rejected null.
     */
    Variables(String confirmationToken) {
      this.confirmationToken = confirmationToken;
      this.valueMap.put("confirmationToken", confirmationToken);
    }

    public String confirmationToken() {
      return confirmationToken;
    }

    @Override public Map<String, Object> valueMap() {
      // Callers get a read-only view of the live map, so they cannot add or change variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override public void marshal(InputFieldWriter writer) throws IOException {
          // The key must match the `$confirmationToken` variable declared in `QUERY_DOCUMENT`.
          writer.writeString("confirmationToken", confirmationToken);
        }
      };
    }
  }

  public static final class Builder {
    private String confirmationToken;

    Builder() {
    }

    /**
     * Accepts null and can be called repeatedly; the last value wins, and validation waits until
     * `build`.
     */
    public Builder confirmationToken(String confirmationToken) {
      this.confirmationToken = confirmationToken;
      return this;
    }

    public ConfirmUserMutation build() {
      // Throws if `confirmationToken` was never set or was last set to null.
      Utils.checkNotNull(confirmationToken, "confirmationToken == null");
      return new ConfirmUserMutation(confirmationToken);
    }
  }
}
