/*
 * Represents the userUpdateConsents GraphQL mutation. It pairs a fixed mutation text with one
 * required UserUpdateConsentsInput variable and turns the server's reply into typed objects. A
 * caller builds the operation through the constructor or Builder, and the client serialises
 * Variables through their marshaller. parse hands the response stream to
 * SimpleOperationResponseParser, which drives Data.Mapper and then UserUpdateConsents.Mapper over
 * the reply. Data and UserUpdateConsents are immutable value objects that cache toString and
 * hashCode after first use, and each writes itself back out through the same ResponseField tables
 * its mapper reads from.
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
import type.UserUpdateConsentsInput;

/**
 * Data fills both the raw and the wrapped type parameters of Mutation, which is what lets wrapData
 * hand its argument back unchanged.
 */
public final class UserUpdateConsentsMutation implements Mutation<UserUpdateConsentsMutation.Data, UserUpdateConsentsMutation.Data, UserUpdateConsentsMutation.Variables> {
  public static final String OPERATION_ID = "384e72734c2a550b5998eb1f3730e8575485850e8fbbd6ae5e189d8268eb4ca9";

  /**
   * Built once at class initialisation and passed through QueryDocumentMinifier before it is
   * stored, so queryDocument() returns the minified form; the variable name $input here must match
   * the key used in Variables and in Data.$responseFields.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation userUpdateConsents($input: UserUpdateConsentsInput!) {\n"
        + "  userUpdateConsents(input: $input) {\n"
        + "    __typename\n"
        + "    success\n"
        + "  }\n"
        + "}"
  );

  /**
   * One shared anonymous instance serves every call to name(), and its value matches the operation
   * name inside QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "userUpdateConsents";
    }
  };

  private final UserUpdateConsentsMutation.Variables variables;

  /**
   * Rejects a null input before Variables is built, so Variables, its valueMap and its marshaller
   * can rely on input being present.
   */
  public UserUpdateConsentsMutation(UserUpdateConsentsInput input) {
    Utils.checkNotNull(input, "input == null");
    variables = new UserUpdateConsentsMutation.Variables(input);
  }

  @Override public String operationId() {
    return OPERATION_ID;
  }

  @Override public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override public UserUpdateConsentsMutation.Variables variables() {
    return variables;
  }

  /**
   * A fresh Data.Mapper on each call; the mapper holds only a child mapper and keeps no
   * per-response state.
   */
  @Override public ResponseFieldMapper<UserUpdateConsentsMutation.Data> responseFieldMapper() {
    return new UserUpdateConsentsMutation.Data.Mapper();
  }

  /**
   * No conversion is needed because the data type and the wrapped type are the same class.
   */
  @Override public UserUpdateConsentsMutation.Data wrapData(UserUpdateConsentsMutation.Data data) {
    return data;
  }

  public static UserUpdateConsentsMutation.Builder builder() {
    return new UserUpdateConsentsMutation.Builder();
  }

  @Override public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * SimpleOperationResponseParser reads the stream and uses this operation's responseFieldMapper
   * to build Data; scalarTypeAdapters decide how custom scalars are converted.
   */
  @Override public Response<UserUpdateConsentsMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, UserUpdateConsentsMutation.this, scalarTypeAdapters);
  }

  /**
   * Falls back to ScalarTypeAdapters.DEFAULT, so this overload converts custom scalars only with
   * the default adapters.
   */
  @Override public Response<UserUpdateConsentsMutation.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Mutable holder in which input can be set repeatedly, the last value winning; build() passes
   * the value to a new mutation, so later changes to the Builder do not reach an operation already
   * built.
   */
  public static final class Builder {
    private UserUpdateConsentsInput input;

    Builder() {
    }

    public Builder input(UserUpdateConsentsInput input) {
      this.input = input;
      return this;
    }

    /**
     * Checks input here so that a missing value fails at build time, with the same message the
     * constructor would give.
     */
    public UserUpdateConsentsMutation build() {
      Utils.checkNotNull(input, "input == null");
      return new UserUpdateConsentsMutation(input);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final UserUpdateConsentsInput input;

    /**
     * LinkedHashMap keeps insertion order, so valueMap() lists variables in the order the
     * constructor adds them; transient keeps the map out of Java serialisation.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(UserUpdateConsentsInput input) {
      this.input = input;
      this.valueMap.put("input", input);
    }

    public UserUpdateConsentsInput input() {
      return input;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view; a put through it throws UnsupportedOperationException, while
      // the backing map stays owned by this object.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Delegates to the input object's own marshaller, which writes its nested fields under
          // the "input" key that $input in QUERY_DOCUMENT expects.
          writer.writeObject("input", input.marshaller());
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Single entry describing the root userUpdateConsents field. Its argument map says the input
     * argument comes from the variable named input, and the false flag marks the field as
     * non-optional. The marshaller and the Mapper both address it as index 0.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("userUpdateConsents", "userUpdateConsents", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "input")
          .build())
        .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final UserUpdateConsents userUpdateConsents;
    /**
     * Filled lazily by toString(); volatile makes a value written by one thread visible to others,
     * and at worst two threads racing on the first call build the same string twice.
     */
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;

    public Data(UserUpdateConsents userUpdateConsents) {
      this.userUpdateConsents = Utils.checkNotNull(userUpdateConsents, "userUpdateConsents == null");
    }

    public UserUpdateConsents userUpdateConsents() {
      return this.userUpdateConsents;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], userUpdateConsents.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{userUpdateConsents=" + userUpdateConsents + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // userUpdateConsents is non-null by construction, so it can be compared directly without a
        // null guard.
        return this.userUpdateConsents.equals(that.userUpdateConsents);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash is stored before the flag is set, so a thread that sees $hashCodeMemoized true
      // also sees the finished $hashCode.
      if (!$hashCodeMemoized) {
        int h = 1;
        // Starting from h = 1, the result is 1000003 XOR the child's hash; for example, a child
        // hash of 0 gives 1000003.
        h = h * 1000003 ^ userUpdateConsents.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused for each nested object it reads.
       */
      final UserUpdateConsents.Mapper userUpdateConsentsFieldMapper = new UserUpdateConsents.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject positions a nested reader on the userUpdateConsents object and calls back
        // into the child mapper; its result goes to the Data constructor, which rejects null.
        final UserUpdateConsents userUpdateConsents = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<UserUpdateConsents>() {
          @Override
          public UserUpdateConsents read(ResponseReader reader) {
            return userUpdateConsentsFieldMapper.map(reader);
          }
        });
        return new Data(userUpdateConsents);
      }
    }
  }

  public static class UserUpdateConsents {
    /**
     * Index 0 is the non-optional __typename and index 1 is the optional success. The marshaller
     * and the Mapper refer to these positions, so reordering this array changes which field each
     * of them reads and writes.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("success", "success", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;
    /**
     * Nullable: its ResponseField is marked optional and the constructor does not check it.
     */
    final OperationReturnTypeEnum success;
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;

    public UserUpdateConsents(String __typename, OperationReturnTypeEnum success) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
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
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The enum is written back as its raw string, and a null success is written as null
          // rather than calling rawValue() on it.
          writer.writeString($responseFields[1], success != null ? success.rawValue() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "UserUpdateConsents{__typename=" + __typename + ", success=" + success + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UserUpdateConsents) {
        UserUpdateConsents that = (UserUpdateConsents) o;
        // success may be null, so it is compared null-safely; __typename, checked non-null in the
        // constructor, is compared directly.
        return this.__typename.equals(that.__typename)
         && (this.success == null ? that.success == null : this.success.equals(that.success));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h = h * 1000003 ^ __typename.hashCode();
        // A null success contributes 0, which keeps hashCode consistent with the null-safe equals.
        h = h * 1000003 ^ (success == null ? 0 : success.hashCode());
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UserUpdateConsents> {
      @Override
      public UserUpdateConsents map(ResponseReader reader) {
        // __typename is read first and passed to the constructor, which rejects a missing value.
        final String __typename = reader.readString($responseFields[0]);
        final String successStr = reader.readString($responseFields[1]);
        final OperationReturnTypeEnum success;
        // success arrives as a string and goes through OperationReturnTypeEnum.safeValueOf only
        // when present; a missing value stays null.
        if (successStr != null) {
          success = OperationReturnTypeEnum.safeValueOf(successStr);
        } else {
          success = null;
        }
        return new UserUpdateConsents(__typename, success);
      }
    }
  }
}
