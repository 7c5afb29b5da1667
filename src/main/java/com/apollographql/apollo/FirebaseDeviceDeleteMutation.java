/*
 * Describes one GraphQL mutation that sends a required token string and reads back an object
 * holding __typename and a nullable success value. The runtime takes the fixed document,
 * identifier, name and Variables from the mutation. parse then runs the response through
 * Data.Mapper, which reads the top-level object and hands its contents to
 * FirebaseDeviceDelete.Mapper. That inner mapper converts the success string to an
 * OperationReturnTypeEnum, and the inner marshaller converts it back with rawValue, so both
 * directions use the same field descriptors.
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

public final class FirebaseDeviceDeleteMutation implements Mutation<FirebaseDeviceDeleteMutation.Data, FirebaseDeviceDeleteMutation.Data, FirebaseDeviceDeleteMutation.Variables> {
  /**
   * Returned unchanged by operationId() and sits alongside QUERY_DOCUMENT for this mutation.
   */
  public static final String OPERATION_ID = "1800989f90632314b8bce91992366339324035703f6b4c59bd1ef0ddbb7eccfa";

  /**
   * The selected fields, __typename then success, line up with
   * FirebaseDeviceDelete.$responseFields. $token must match the key Variables writes.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation firebaseDeviceDelete($token: String!) {\n"
        + "  firebaseDeviceDelete(token: $token) {\n"
        + "    __typename\n"
        + "    success\n"
        + "  }\n"
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "firebaseDeviceDelete";
    }
  };

  private final FirebaseDeviceDeleteMutation.Variables variables;

  /**
   * Refuses a null token before Variables is built, so every instance carries one.
   */
  public FirebaseDeviceDeleteMutation(String token) {
    Utils.checkNotNull(token, "token == null");
    variables = new FirebaseDeviceDeleteMutation.Variables(token);
  }

  @Override public String operationId() {
    return OPERATION_ID;
  }

  @Override public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override public FirebaseDeviceDeleteMutation.Variables variables() {
    return variables;
  }

  @Override public ResponseFieldMapper<FirebaseDeviceDeleteMutation.Data> responseFieldMapper() {
    return new FirebaseDeviceDeleteMutation.Data.Mapper();
  }

  /**
   * The raw and wrapped data types are the same class, so data is returned as is.
   */
  @Override public FirebaseDeviceDeleteMutation.Data wrapData(FirebaseDeviceDeleteMutation.Data data) {
    return data;
  }

  public static FirebaseDeviceDeleteMutation.Builder builder() {
    return new FirebaseDeviceDeleteMutation.Builder();
  }

  @Override public OperationName name() {
    return OPERATION_NAME;
  }

  @Override public Response<FirebaseDeviceDeleteMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, FirebaseDeviceDeleteMutation.this, scalarTypeAdapters);
  }

  @Override public Response<FirebaseDeviceDeleteMutation.Data> parse(BufferedSource source) throws IOException {
    // Delegates with ScalarTypeAdapters.DEFAULT when no adapters are passed.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static final class Builder {
    private String token;

    Builder() {
    }

    public Builder token(String token) {
      this.token = token;
      return this;
    }

    /**
     * token may be set repeatedly, with the last value used. build refuses a token that was never
     * set.
     */
    public FirebaseDeviceDeleteMutation build() {
      Utils.checkNotNull(token, "token == null");
      return new FirebaseDeviceDeleteMutation(token);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String token;

    /**
     * Transient and written only in the constructor. valueMap() hands out a read-only view.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String token) {
      this.token = token;
      this.valueMap.put("token", token);
    }

    public String token() {
      return token;
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The key must equal the $token variable in QUERY_DOCUMENT for the value to be bound.
          writer.writeString("token", token);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The false flag marks the object non-optional, matching the null check in the Data
     * constructor. The argument map binds the field's token argument to the variable named token.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("firebaseDeviceDelete", "firebaseDeviceDelete", new UnmodifiableMapBuilder<String, Object>(1)
        .put("token", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "token")
          .build())
        .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final FirebaseDeviceDelete firebaseDeviceDelete;
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;

    public Data(FirebaseDeviceDelete firebaseDeviceDelete) {
      // Every Data therefore holds a non-null object, which lets equals, hashCode and marshaller
      // use it without null checks.
      this.firebaseDeviceDelete = Utils.checkNotNull(firebaseDeviceDelete, "firebaseDeviceDelete == null");
    }

    public FirebaseDeviceDelete firebaseDeviceDelete() {
      return this.firebaseDeviceDelete;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Delegates writing of the nested object to that object's own marshaller.
          writer.writeObject($responseFields[0], firebaseDeviceDelete.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{firebaseDeviceDelete=" + firebaseDeviceDelete + "}";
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
        return this.firebaseDeviceDelete.equals(that.firebaseDeviceDelete);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed once and then cached, since the field is final. The result is 1 * 1000003 ^ the
      // nested object's memoized hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h = h * 1000003 ^ firebaseDeviceDelete.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * A single inner mapper is built per Mapper and reused on each map call.
       */
      final FirebaseDeviceDelete.Mapper firebaseDeviceDeleteFieldMapper = new FirebaseDeviceDelete.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject gives the callback a reader scoped to the nested object, and the callback
        // forwards it to the inner mapper.
        final FirebaseDeviceDelete firebaseDeviceDelete = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<FirebaseDeviceDelete>() {
          @Override
          public FirebaseDeviceDelete read(ResponseReader reader) {
            return firebaseDeviceDeleteFieldMapper.map(reader);
          }
        });
        return new Data(firebaseDeviceDelete);
      }
    }
  }

  public static class FirebaseDeviceDelete {
    /**
     * Index 0 (__typename) is required and index 1 (success) is optional. Mapper and marshaller
     * both rely on these positions.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("success", "success", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;
    /**
     * An enum in memory but a plain string in the response.
     */
    final OperationReturnTypeEnum success;
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;

    public FirebaseDeviceDelete(String __typename, OperationReturnTypeEnum success) {
      // Utils.checkNotNull rejects a null __typename, while success is allowed to be null.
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
          // Mirrors Mapper: null is written as null, and otherwise the enum's rawValue string is
          // written.
          writer.writeString($responseFields[1], success != null ? success.rawValue() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "FirebaseDeviceDelete{__typename=" + __typename + ", success=" + success + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof FirebaseDeviceDelete) {
        FirebaseDeviceDelete that = (FirebaseDeviceDelete) o;
        // __typename is never null, so it is compared directly. success uses a null-aware
        // comparison.
        return this.__typename.equals(that.__typename)
         && (this.success == null ? that.success == null : this.success.equals(that.success));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Both fields are folded in order, h = (1 * 1000003 ^ hash(__typename)) * 1000003 ^
      // hash(success), where a null success contributes 0.
      if (!$hashCodeMemoized) {
        int h = 1;
        h = h * 1000003 ^ __typename.hashCode();
        h = h * 1000003 ^ (success == null ? 0 : success.hashCode());
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<FirebaseDeviceDelete> {
      @Override
      public FirebaseDeviceDelete map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // success is read as a string first and converted only if present.
        final String successStr = reader.readString($responseFields[1]);
        final OperationReturnTypeEnum success;
        // A null string stays null. Otherwise the string is passed to
        // OperationReturnTypeEnum.safeValueOf.
        if (successStr != null) {
          success = OperationReturnTypeEnum.safeValueOf(successStr);
        } else {
          success = null;
        }
        return new FirebaseDeviceDelete(__typename, success);
      }
    }
  }
}
