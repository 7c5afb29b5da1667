/*
 * Describes a GraphQL mutation with no variables, whose response holds one required object
 * carrying a type name and an optional success status. builder() yields a ready operation, and the
 * client sends QUERY_DOCUMENT or OPERATION_ID with the shared empty variables. parse() hands the
 * response to the shared parser, which uses Data.Mapper and then UserSignOut.Mapper to rebuild the
 * objects. The marshallers write those objects back out in the same shape, using the same
 * descriptors.
 */
package com.apollographql.apollo;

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
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.apollographql.apollo.response.ScalarTypeAdapters;

import java.io.IOException;
import java.util.Collections;

import okio.BufferedSource;

import type.OperationReturnTypeEnum;

public final class SignOutMutation implements Mutation<SignOutMutation.Data, SignOutMutation.Data, Operation.Variables> {
  /**
   * Returned unchanged by operationId(); it is not computed from the query text here.
   */
  public static final String OPERATION_ID = "7c60f69f308bed03dac62103dcb134bb1336bedb8407ee7858bfedc3a3a3b0fa";

  /**
   * The selection must match UserSignOut.$responseFields, because the mappers read exactly
   * __typename and success.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation signOut {\n"
        + "  userSignOut {\n"
        + "    __typename\n"
        + "    success\n"
        + "  }\n"
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "signOut";
    }
  };

  /**
   * No variables exist, so the library's shared empty instance is used.
   */
  private final Operation.Variables variables = Operation.EMPTY_VARIABLES;

  @Override public String operationId() {
    return OPERATION_ID;
  }

  @Override public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override public Operation.Variables variables() {
    return variables;
  }

  @Override public ResponseFieldMapper<SignOutMutation.Data> responseFieldMapper() {
    return new SignOutMutation.Data.Mapper();
  }

  /**
   * Identity: Data is both the parsed type and the wrapped type.
   */
  @Override public SignOutMutation.Data wrapData(SignOutMutation.Data data) {
    return data;
  }

  public static SignOutMutation.Builder builder() {
    return new SignOutMutation.Builder();
  }

  @Override public OperationName name() {
    return OPERATION_NAME;
  }

  @Override public Response<SignOutMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, SignOutMutation.this, scalarTypeAdapters);
  }

  /**
   * Uses ScalarTypeAdapters.DEFAULT. Call the two-argument form to supply other adapters.
   */
  @Override public Response<SignOutMutation.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static final class Builder {
    Builder() {
    }

    /**
     * There is no state to validate, so each call simply returns a new operation.
     */
    public SignOutMutation build() {
      return new SignOutMutation();
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The single object field is non-optional and takes no arguments, hence the null argument map.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("userSignOut", "userSignOut", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final UserSignOut userSignOut;
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;

    public Data(UserSignOut userSignOut) {
      // Rejects null, so a missing userSignOut object stops parsing at this point.
      this.userSignOut = Utils.checkNotNull(userSignOut, "userSignOut == null");
    }

    public UserSignOut userSignOut() {
      return this.userSignOut;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Uses the same descriptor Mapper reads with, so the object is written back under the
          // userSignOut name.
          writer.writeObject($responseFields[0], userSignOut.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{userSignOut=" + userSignOut + "}";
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
        return this.userSignOut.equals(that.userSignOut);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Threads that miss the flag recompute the same value. Example: a nested hash of 5 gives 1 *
      // 1000003 ^ 5 = 1000006.
      if (!$hashCodeMemoized) {
        int h = 1;
        h = h * 1000003 ^ userSignOut.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final UserSignOut.Mapper userSignOutFieldMapper = new UserSignOut.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The callback passes the nested reader to the nested mapper created together with this
        // Data.Mapper.
        final UserSignOut userSignOut = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<UserSignOut>() {
          @Override
          public UserSignOut read(ResponseReader reader) {
            return userSignOutFieldMapper.map(reader);
          }
        });
        return new Data(userSignOut);
      }
    }
  }

  public static class UserSignOut {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("success", "success", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;
    final OperationReturnTypeEnum success;
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;

    public UserSignOut(String __typename, OperationReturnTypeEnum success) {
      // Only __typename is checked; success may legitimately be null.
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
          // Null-aware: a null success is written as null instead of calling rawValue() on it.
          writer.writeString($responseFields[1], success != null ? success.rawValue() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "UserSignOut{__typename=" + __typename + ", success=" + success + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UserSignOut) {
        UserSignOut that = (UserSignOut) o;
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
        // A null success contributes 0 to the hash, consistent with equals treating nulls as
        // equal.
        h = h * 1000003 ^ (success == null ? 0 : success.hashCode());
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UserSignOut> {
      @Override
      public UserSignOut map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String successStr = reader.readString($responseFields[1]);
        final OperationReturnTypeEnum success;
        // Null passes through as null; only real strings go to safeValueOf.
        if (successStr != null) {
          success = OperationReturnTypeEnum.safeValueOf(successStr);
        } else {
          success = null;
        }
        return new UserSignOut(__typename, success);
      }
    }
  }
}
