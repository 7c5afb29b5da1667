/*
 * Describes a GraphQL mutation that sends no variables and asks the server for one object's type
 * name and success status, then turns the response back into Java objects. A caller gets an
 * operation from builder() and hands it to the client, which sends QUERY_DOCUMENT or OPERATION_ID
 * together with the shared empty variables. On the way back, parse() passes the response stream to
 * the shared parser. The parser walks it with Data.Mapper, which hands the nested object to
 * UserResendConfirmationEmail.Mapper. Each marshaller() writes the same fields back out through
 * the same $responseFields descriptors, so reading and writing use identical names.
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

public final class ResendConfirmationEmailMutation implements Mutation<ResendConfirmationEmailMutation.Data, ResendConfirmationEmailMutation.Data, Operation.Variables> {
  /**
   * Returned as is by operationId(); nothing in this class computes it, so it does not follow
   * edits to the query text.
   */
  public static final String OPERATION_ID = "02d3a00ec8142f9fba40ff8c695128a0a4b0db177adbd6b61008aeb0505f3d8d";

  /**
   * Minified once at class load. The selection of __typename and success must stay in step with
   * UserResendConfirmationEmail.$responseFields, because the mappers read exactly those names.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation resendConfirmationEmail {\n"
        + "  userResendConfirmationEmail {\n"
        + "    __typename\n"
        + "    success\n"
        + "  }\n"
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "resendConfirmationEmail";
    }
  };

  /**
   * The operation declares no variables, so it reuses the library's empty instance instead of
   * defining a Variables subclass.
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

  @Override public ResponseFieldMapper<ResendConfirmationEmailMutation.Data> responseFieldMapper() {
    return new ResendConfirmationEmailMutation.Data.Mapper();
  }

  /**
   * Data is both the parsed type and the wrapped type in the generic parameters, so the parsed
   * object is returned unchanged.
   */
  @Override public ResendConfirmationEmailMutation.Data wrapData(ResendConfirmationEmailMutation.Data data) {
    return data;
  }

  public static ResendConfirmationEmailMutation.Builder builder() {
    return new ResendConfirmationEmailMutation.Builder();
  }

  @Override public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Passes this operation and the caller's scalar adapters to the shared parser, which builds the
   * Response.
   */
  @Override public Response<ResendConfirmationEmailMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, ResendConfirmationEmailMutation.this, scalarTypeAdapters);
  }

  /**
   * Convenience overload that parses with the library's default scalar adapters.
   */
  @Override public Response<ResendConfirmationEmailMutation.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static final class Builder {
    /**
     * Package-private, so outside code gets a Builder only through builder(). With no variables,
     * build() has nothing to validate.
     */
    Builder() {
    }

    public ResendConfirmationEmailMutation build() {
      return new ResendConfirmationEmailMutation();
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Describes one non-optional object field with no arguments. Mapper.map and marshaller() both
     * index this same descriptor, so the field name lives in one place.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("userResendConfirmationEmail", "userResendConfirmationEmail", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final UserResendConfirmationEmail userResendConfirmationEmail;
    /**
     * Lazily filled caches for toString and hashCode. They never go stale because every field here
     * and in the nested object is final.
     */
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;

    /**
     * Rejects null, so a response whose userResendConfirmationEmail is null fails here instead of
     * producing a Data with a missing object.
     */
    public Data(UserResendConfirmationEmail userResendConfirmationEmail) {
      this.userResendConfirmationEmail = Utils.checkNotNull(userResendConfirmationEmail, "userResendConfirmationEmail == null");
    }

    public UserResendConfirmationEmail userResendConfirmationEmail() {
      return this.userResendConfirmationEmail;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], userResendConfirmationEmail.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{userResendConfirmationEmail=" + userResendConfirmationEmail + "}";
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
        // No null check is needed, because the constructor guarantees the field is non-null.
        return this.userResendConfirmationEmail.equals(that.userResendConfirmationEmail);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Threads that race past the flag each compute the same value. $hashCode is written before
      // the volatile flag, so any thread that sees the flag true also sees the hash. Example: a
      // nested hash of 5 gives 1 * 1000003 ^ 5 = 1000006.
      if (!$hashCodeMemoized) {
        int h = 1;
        h = h * 1000003 ^ userResendConfirmationEmail.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper, and responseFieldMapper() builds a new Data.Mapper on each
       * call.
       */
      final UserResendConfirmationEmail.Mapper userResendConfirmationEmailFieldMapper = new UserResendConfirmationEmail.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The callback passes the nested object's reader to the nested mapper. If readObject
        // yields null, the Data constructor throws.
        final UserResendConfirmationEmail userResendConfirmationEmail = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<UserResendConfirmationEmail>() {
          @Override
          public UserResendConfirmationEmail read(ResponseReader reader) {
            return userResendConfirmationEmailFieldMapper.map(reader);
          }
        });
        return new Data(userResendConfirmationEmail);
      }
    }
  }

  public static class UserResendConfirmationEmail {
    /**
     * __typename has its optional flag false, while success has it true. This matches the
     * constructor checking only __typename, and map() and marshal() handling a null success.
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

    public UserResendConfirmationEmail(String __typename, OperationReturnTypeEnum success) {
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
          // Writes the enum's raw string, the same form Mapper converts back; a null success is
          // written as null.
          writer.writeString($responseFields[1], success != null ? success.rawValue() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "UserResendConfirmationEmail{__typename=" + __typename + ", success=" + success + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UserResendConfirmationEmail) {
        UserResendConfirmationEmail that = (UserResendConfirmationEmail) o;
        // __typename is never null after construction, but success may be, so only success needs
        // the null-aware comparison.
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
        // A null success contributes 0, which is consistent with equals treating two nulls as
        // equal.
        h = h * 1000003 ^ (success == null ? 0 : success.hashCode());
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UserResendConfirmationEmail> {
      @Override
      public UserResendConfirmationEmail map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String successStr = reader.readString($responseFields[1]);
        final OperationReturnTypeEnum success;
        // Only a non-null string is converted. A missing or null success stays null and never
        // reaches safeValueOf.
        if (successStr != null) {
          success = OperationReturnTypeEnum.safeValueOf(successStr);
        } else {
          success = null;
        }
        return new UserResendConfirmationEmail(__typename, success);
      }
    }
  }
}
