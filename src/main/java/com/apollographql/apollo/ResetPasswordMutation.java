/*
 * Describes a GraphQL mutation that sends one required input object as the variable "input" and
 * reads back the result object's type name and success status. The input enters through the
 * constructor or the Builder and is null-checked. It is then wrapped in Variables, which exposes
 * it both as a name-to-value map and as a marshaller that serialises it under the key "input".
 * Responses flow from parse() through Data.Mapper into UserResetPasswordRequest.Mapper. Each
 * marshaller() writes the same fields back out through the same $responseFields descriptors.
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
import type.UserResetPasswordRequestInput;

/**
 * Unlike the no-variable operations, its third type parameter is its own Variables class, so
 * variables() returns the typed input.
 */
public final class ResetPasswordMutation implements Mutation<ResetPasswordMutation.Data, ResetPasswordMutation.Data, ResetPasswordMutation.Variables> {
  public static final String OPERATION_ID = "7ff3498108c58df845a4d03c1b49b53372057daaa55a2efb3ccc0fb7a7ccc9d8";

  /**
   * Three names must agree: the $input variable declared here, the "input" key written by
   * Variables, and the variableName in Data.$responseFields.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation resetPassword($input: UserResetPasswordRequestInput!) {\n"
        + "  userResetPasswordRequest(input: $input) {\n"
        + "    __typename\n"
        + "    success\n"
        + "  }\n"
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "resetPassword";
    }
  };

  /**
   * Built once in the constructor and never replaced, so every variables() call returns the same
   * instance.
   */
  private final ResetPasswordMutation.Variables variables;

  public ResetPasswordMutation(UserResetPasswordRequestInput input) {
    // Checked before Variables is built, so a null input fails at construction instead of later
    // during marshalling.
    Utils.checkNotNull(input, "input == null");
    variables = new ResetPasswordMutation.Variables(input);
  }

  @Override public String operationId() {
    return OPERATION_ID;
  }

  @Override public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override public ResetPasswordMutation.Variables variables() {
    return variables;
  }

  @Override public ResponseFieldMapper<ResetPasswordMutation.Data> responseFieldMapper() {
    return new ResetPasswordMutation.Data.Mapper();
  }

  @Override public ResetPasswordMutation.Data wrapData(ResetPasswordMutation.Data data) {
    return data;
  }

  public static ResetPasswordMutation.Builder builder() {
    return new ResetPasswordMutation.Builder();
  }

  @Override public OperationName name() {
    return OPERATION_NAME;
  }

  @Override public Response<ResetPasswordMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, ResetPasswordMutation.this, scalarTypeAdapters);
  }

  @Override public Response<ResetPasswordMutation.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static final class Builder {
    /**
     * Mutable and unchecked until build() runs. Calling input() again replaces the earlier value.
     */
    private UserResetPasswordRequestInput input;

    Builder() {
    }

    public Builder input(UserResetPasswordRequestInput input) {
      this.input = input;
      return this;
    }

    public ResetPasswordMutation build() {
      // Repeats the constructor's null check, so a builder whose input() was never called fails in
      // build() with the same message.
      Utils.checkNotNull(input, "input == null");
      return new ResetPasswordMutation(input);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final UserResetPasswordRequestInput input;

    /**
     * Insertion-ordered map that holds exactly one entry. Being transient, it is left out of Java
     * serialisation, and valueMap() exposes it only through a read-only view.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(UserResetPasswordRequestInput input) {
      this.input = input;
      this.valueMap.put("input", input);
    }

    public UserResetPasswordRequestInput input() {
      return input;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns an unmodifiable view over the internal map, so callers can read the variables but
      // cannot add or remove any.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Delegates to the input type's own marshaller, which writes its fields as a nested
          // object under "input".
          writer.writeObject("input", input.marshaller());
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The argument map {"input": {"kind": "Variable", "variableName": "input"}} records that the
     * field's input argument is the operation variable named input. This mirrors
     * userResetPasswordRequest(input: $input) in QUERY_DOCUMENT.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("userResetPasswordRequest", "userResetPasswordRequest", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "input")
          .build())
        .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final UserResetPasswordRequest userResetPasswordRequest;
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;

    public Data(UserResetPasswordRequest userResetPasswordRequest) {
      // Null is rejected, matching the non-optional descriptor, so a null result object stops
      // parsing here.
      this.userResetPasswordRequest = Utils.checkNotNull(userResetPasswordRequest, "userResetPasswordRequest == null");
    }

    public UserResetPasswordRequest userResetPasswordRequest() {
      return this.userResetPasswordRequest;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], userResetPasswordRequest.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{userResetPasswordRequest=" + userResetPasswordRequest + "}";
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
        return this.userResetPasswordRequest.equals(that.userResetPasswordRequest);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example: a nested hash of 5 gives h = 1 * 1000003 ^ 5 = 1000006. A second thread may
      // recompute it, but the result is identical, and $hashCode is written before the volatile
      // flag.
      if (!$hashCodeMemoized) {
        int h = 1;
        h = h * 1000003 ^ userResetPasswordRequest.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One nested mapper per Data.Mapper, reused by each of its map() calls.
       */
      final UserResetPasswordRequest.Mapper userResetPasswordRequestFieldMapper = new UserResetPasswordRequest.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The callback hands the nested object's reader to that shared nested mapper, which builds
        // the UserResetPasswordRequest.
        final UserResetPasswordRequest userResetPasswordRequest = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<UserResetPasswordRequest>() {
          @Override
          public UserResetPasswordRequest read(ResponseReader reader) {
            return userResetPasswordRequestFieldMapper.map(reader);
          }
        });
        return new Data(userResetPasswordRequest);
      }
    }
  }

  public static class UserResetPasswordRequest {
    /**
     * __typename is required; success is optional and may be absent or null.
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

    public UserResetPasswordRequest(String __typename, OperationReturnTypeEnum success) {
      // Only __typename is checked; success may be null, for example when the response leaves it
      // out.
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
          // rawValue() gives the enum's wire string, the same form the Mapper parses, and a null
          // success stays null.
          writer.writeString($responseFields[1], success != null ? success.rawValue() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "UserResetPasswordRequest{__typename=" + __typename + ", success=" + success + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UserResetPasswordRequest) {
        UserResetPasswordRequest that = (UserResetPasswordRequest) o;
        // Compares both fields. Because success can be null, it uses a null-aware check in which
        // two nulls count as equal.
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
        // Two-step combine: h = (1000003 ^ typenameHash) * 1000003 ^ successHash, wrapping on int
        // overflow. A null success adds 0.
        h = h * 1000003 ^ (success == null ? 0 : success.hashCode());
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UserResetPasswordRequest> {
      @Override
      public UserResetPasswordRequest map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String successStr = reader.readString($responseFields[1]);
        final OperationReturnTypeEnum success;
        // A null string skips conversion, so safeValueOf only ever receives a non-null value.
        if (successStr != null) {
          success = OperationReturnTypeEnum.safeValueOf(successStr);
        } else {
          success = null;
        }
        return new UserResetPasswordRequest(__typename, success);
      }
    }
  }
}
