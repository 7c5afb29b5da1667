/*
 * Models a GraphQL mutation that deletes one pending invite by its ID and reads back the
 * __typename and success fields. A caller builds the operation through the constructor or Builder;
 * the ID is stored once in Variables, which supplies it both as a value map and as an ID-typed
 * input field. When a response arrives, parse hands it to the shared parser, and Data.Mapper then
 * PendingInviteDelete.Mapper turn the fields into immutable value objects. Each value object has a
 * marshaller that writes the same fields back in the order its $responseFields array lists them,
 * and each caches its toString and hashCode after first use.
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

import type.CustomType;
import type.OperationReturnTypeEnum;

/**
 * The mutation uses Data for both its data and wrapped-data type parameters, which is why wrapData
 * can return its argument unchanged.
 */
public final class PendingInviteDeleteMutation implements Mutation<PendingInviteDeleteMutation.Data, PendingInviteDeleteMutation.Data, PendingInviteDeleteMutation.Variables> {
  /**
   * Fixed identifier returned by operationId(); nothing here computes it from QUERY_DOCUMENT, so
   * it must be changed by hand if the document text changes.
   */
  public static final String OPERATION_ID = "80d441febb85978e790c88ef6c041ce6196c2d51c49f5aeca95b3b88c44d3e54";

  /**
   * Minified once when the class loads and shared by every instance. The selected fields,
   * __typename and success, must stay in step with PendingInviteDelete.$responseFields, because
   * the mapper reads exactly those names.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation pendingInviteDelete($pendingInviteId: ID!) {\n"
        + "  pendingInviteDelete(pendingInviteId: $pendingInviteId) {\n"
        + "    __typename\n"
        + "    success\n"
        + "  }\n"
        + "}"
  );

  /**
   * Single shared instance returned by name(), so every instance reports the same operation name.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "pendingInviteDelete";
    }
  };

  /**
   * Built once in the constructor and never reassigned, so variables() returns the same object on
   * every call.
   */
  private final PendingInviteDeleteMutation.Variables variables;

  /**
   * The null check runs here before Variables is built, because the Variables constructor stores
   * the ID without checking it; Builder.build repeats the same check.
   */
  public PendingInviteDeleteMutation(String pendingInviteId) {
    Utils.checkNotNull(pendingInviteId, "pendingInviteId == null");
    variables = new PendingInviteDeleteMutation.Variables(pendingInviteId);
  }

  @Override public String operationId() {
    return OPERATION_ID;
  }

  @Override public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override public PendingInviteDeleteMutation.Variables variables() {
    return variables;
  }

  /**
   * Creates a new mapper on each call; each Data.Mapper holds its own nested
   * PendingInviteDelete.Mapper.
   */
  @Override public ResponseFieldMapper<PendingInviteDeleteMutation.Data> responseFieldMapper() {
    return new PendingInviteDeleteMutation.Data.Mapper();
  }

  @Override
  public PendingInviteDeleteMutation.Data wrapData(
      PendingInviteDeleteMutation.Data data) {
    return data;
  }

  public static PendingInviteDeleteMutation.Builder builder() {
    return new PendingInviteDeleteMutation.Builder();
  }

  @Override public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Passes this operation and the caller's scalar adapters to the shared parser, which produces
   * the typed Response.
   */
  @Override
  public Response<PendingInviteDeleteMutation.Data> parse(
      BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws
          IOException {
    return SimpleOperationResponseParser
        .parse(source, PendingInviteDeleteMutation.this, scalarTypeAdapters);
  }

  /**
   * Convenience overload that applies the default scalar adapters.
   */
  @Override
  public Response<PendingInviteDeleteMutation.Data> parse(
      BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Root of the response; its single field holds the mutation result object and may not be null.
   */
  public static class Data implements Operation.Data {
    /**
     * The argument map binds the field argument pendingInviteId to an entry of kind Variable whose
     * variableName is pendingInviteId. That name must match the key that Variables puts in its
     * value map. The false flag matches the constructor, which rejects a null result.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("pendingInviteDelete", "pendingInviteDelete", new UnmodifiableMapBuilder<String, Object>(1)
        .put("pendingInviteId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "pendingInviteId")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final PendingInviteDeleteMutation.PendingInviteDelete pendingInviteDelete;

    /**
     * The three cache fields are transient, so serialization skips them, and volatile, so other
     * threads see their writes. Two threads may race and compute the same value twice; because
     * every data field is final, both results are equal.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(PendingInviteDeleteMutation.PendingInviteDelete pendingInviteDelete) {
      this.pendingInviteDelete = Utils.checkNotNull(pendingInviteDelete, "pendingInviteDelete == null");
    }

    public PendingInviteDeleteMutation.PendingInviteDelete pendingInviteDelete() {
      return this.pendingInviteDelete;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void marshal(ResponseWriter writer) {
          // Writes the result as a nested object and delegates its contents to the child
          // marshaller.
          writer.writeObject($responseFields[0], pendingInviteDelete.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "pendingInviteDelete=" + pendingInviteDelete
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PendingInviteDeleteMutation.Data) {
        PendingInviteDeleteMutation.Data that = (PendingInviteDeleteMutation.Data) o;
        // No null check is needed here because the constructor never admits a null result.
        return this.pendingInviteDelete.equals(that.pendingInviteDelete);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Seeds h with 1 and multiplies by 1000003 before the XOR. For example, a child hash of 5
      // gives 1000003 ^ 5 = 1000006. The flag is set after the value is stored, so a reader that
      // sees the flag also sees the hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= pendingInviteDelete.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Turns a reader positioned at the response root into Data; its one child mapper is reused on
     * every map call.
     */
    public static final class Mapper implements ResponseFieldMapper<PendingInviteDeleteMutation.Data> {
      final PendingInviteDeleteMutation.PendingInviteDelete.Mapper pendingInviteDeleteFieldMapper = new PendingInviteDeleteMutation.PendingInviteDelete.Mapper();

      @Override
      public PendingInviteDeleteMutation.Data map(ResponseReader reader) {
        // readObject looks up the field described by $responseFields[0], then calls back with a
        // reader scoped to that object, which the child mapper consumes.
        final PendingInviteDeleteMutation.PendingInviteDelete pendingInviteDelete = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<PendingInviteDeleteMutation.PendingInviteDelete>() {
          @Override
          public PendingInviteDeleteMutation.PendingInviteDelete read(ResponseReader reader) {
            return pendingInviteDeleteFieldMapper.map(reader);
          }
        });
        return new PendingInviteDeleteMutation.Data(pendingInviteDelete);
      }
    }
  }

  /**
   * Result object of the mutation: a required __typename and a success status that may be null.
   */
  public static class PendingInviteDelete {
    /**
     * The fourth argument is false for __typename and true for success, matching the constructor,
     * which rejects a null __typename but stores a null success as given.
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

    public PendingInviteDelete(String __typename,
        OperationReturnTypeEnum success) {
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
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Writes the enum's raw string form, or null when no status was read, so the marshalled
          // output keeps the same nullability as the parsed input.
          writer.writeString($responseFields[1], success != null ? success.rawValue() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "PendingInviteDelete{"
          + "__typename=" + __typename + ", "
          + "success=" + success
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PendingInviteDeleteMutation.PendingInviteDelete) {
        PendingInviteDeleteMutation.PendingInviteDelete that = (PendingInviteDeleteMutation.PendingInviteDelete) o;
        // Two results are equal when both __typename values match and both success values are null
        // or equal to each other.
        return this.__typename.equals(that.__typename)
         && (this.success == null ? that.success == null : this.success.equals(that.success));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        // A null success adds 0 after the second multiply. With a __typename hash t, the result is
        // (1000003 ^ t) * 1000003, using int arithmetic that wraps on overflow.
        h ^= (success == null) ? 0 : success.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<PendingInviteDeleteMutation.PendingInviteDelete> {
      @Override
      public PendingInviteDeleteMutation.PendingInviteDelete map(ResponseReader reader) {
        // If __typename is missing, the value here is null, and the constructor call below rejects
        // it.
        final String __typename = reader.readString($responseFields[0]);
        OperationReturnTypeEnum success = null;
        // Reads success as a plain string and converts it only when the string is present, so an
        // absent status yields a null field rather than a conversion call on null.
        String successStr = reader.readString($responseFields[1]);
        if (successStr != null) {
          success = OperationReturnTypeEnum.safeValueOf(successStr);
        }
        return new PendingInviteDeleteMutation.PendingInviteDelete(__typename, success);
      }
    }
  }

  /**
   * Holds the single operation variable and exposes it in two forms: a map keyed by variable name
   * and an input marshaller.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * The LinkedHashMap keeps keys in insertion order. The field is transient, so serialization
     * skips it; only the pendingInviteId field is kept.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String pendingInviteId;

    Variables(String pendingInviteId) {
      this.pendingInviteId = pendingInviteId;
      this.valueMap.put("pendingInviteId", pendingInviteId);
    }

    public String pendingInviteId() {
      return this.pendingInviteId;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot add or remove variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the ID through the custom ID scalar type instead of as a plain string, so the
          // configured scalar adapter decides its encoding.
          writer.writeCustom("pendingInviteId", CustomType.ID, pendingInviteId);
        }
      };
    }
  }

  /**
   * The setter accepts null and does no checking; build is the point where a missing ID is
   * rejected.
   */
  public static final class Builder {
    private String pendingInviteId;

    Builder() {
    }

    public PendingInviteDeleteMutation.Builder pendingInviteId(String pendingInviteId) {
      this.pendingInviteId = pendingInviteId;
      return this;
    }

    public PendingInviteDeleteMutation build() {
      Utils.checkNotNull(pendingInviteId, "pendingInviteId == null");
      return new PendingInviteDeleteMutation(pendingInviteId);
    }
  }
}
