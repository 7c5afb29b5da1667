/*
 * Describes one GraphQL mutation that accepts a pending invite by its id and turns the server's
 * reply into typed objects. A caller creates it through the constructor or the Builder, and both
 * reject a null pendingInviteId before wrapping it in Variables, which exposes it as a name-value
 * map and writes it as an ID custom scalar. On the way back, parse passes the source and this
 * operation to SimpleOperationResponseParser, which uses responseFieldMapper: Data.Mapper reads
 * the acceptInvite object and hands it to AcceptInvite.Mapper for __typename and success. The
 * marshallers reverse that path, writing the same fields through the shared $responseFields
 * arrays.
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

public final class AcceptInviteMutation implements Mutation<AcceptInviteMutation.Data, AcceptInviteMutation.Data, AcceptInviteMutation.Variables> {
   public static final String OPERATION_ID = "ba2b2260fabb5afa435616245c0b90ef3be1a5a63812fb8ed8527a54dec3b820";
   /**
    * The text is minified once, at class load, and queryDocument returns that same string, so the
    * fields it selects must stay in step with the $responseFields arrays the mappers read.
    */
   public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation acceptInvite($pendingInviteId: ID!) {\n  acceptInvite(pendingInviteId: $pendingInviteId) {\n    __typename\n    success\n  }\n}");
   public static final OperationName OPERATION_NAME = new OperationName() {
      @Override
      public String name() {
         return "acceptInvite";
      }
   };
   private final AcceptInviteMutation.Variables variables;

   /**
    * checkNotNull rejects null here, so variables always holds a non-null pendingInviteId for the
    * Variables marshaller to write.
    */
   public AcceptInviteMutation(String pendingInviteId) {
      Utils.checkNotNull(pendingInviteId, "pendingInviteId == null");
      this.variables = new AcceptInviteMutation.Variables(pendingInviteId);
   }

   public String queryDocument() {
      return QUERY_DOCUMENT;
   }

   public AcceptInviteMutation.Variables variables() {
      return this.variables;
   }

   public ResponseFieldMapper<AcceptInviteMutation.Data> responseFieldMapper() {
      return new AcceptInviteMutation.Data.Mapper();
   }

   public static AcceptInviteMutation.Builder builder() {
      return new AcceptInviteMutation.Builder();
   }

   public OperationName name() {
      return OPERATION_NAME;
   }

   public Response<AcceptInviteMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
      return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
   }

   /**
    * Uses ScalarTypeAdapters.DEFAULT, so custom scalars are decoded with whatever adapters that
    * default holds.
    */
   public Response<AcceptInviteMutation.Data> parse(BufferedSource source) throws IOException {
      return this.parse(source, ScalarTypeAdapters.DEFAULT);
   }

   /**
    * Returns the same literal as OPERATION_ID, so the two must be changed together.
    */
   public String operationId() {
      return "ba2b2260fabb5afa435616245c0b90ef3be1a5a63812fb8ed8527a54dec3b820";
   }

   /**
    * Data is both the raw and the wrapped type in the Mutation signature, so wrapping is the
    * identity.
    */
   public AcceptInviteMutation.Data wrapData(AcceptInviteMutation.Data data) {
      return data;
   }

   public static class AcceptInvite {
      /**
       * Index 0 is the required __typename and index 1 the optional success string (fourth
       * argument false versus true). The mapper and marshaller address fields by these positions,
       * so reordering the array swaps what they read and write.
       */
      static final ResponseField[] $responseFields = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("success", "success", null, true, Collections.emptyList())};
      final String __typename;
      final OperationReturnTypeEnum success;
      /**
       * Lazy caches for toString and hashCode. Both fields they derive from are final, so a race
       * between threads only computes the same value twice, and volatile makes the stored result
       * visible to other threads.
       */
      private volatile transient String $toString;
      private volatile transient int $hashCode;
      private volatile transient boolean $hashCodeMemoized;

      public AcceptInvite(String __typename, OperationReturnTypeEnum success) {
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
            public void marshal(ResponseWriter writer) {
               writer.writeString(AcceptInviteMutation.AcceptInvite.$responseFields[0], AcceptInvite.this.__typename);
               // success travels as its rawValue string, or as null when absent, which mirrors the
               // mapper's read.
               writer.writeString(AcceptInviteMutation.AcceptInvite.$responseFields[1], AcceptInvite.this.success != null?AcceptInvite.this.success.rawValue():null);
            }
         };
      }

      public String toString() {
         if(this.$toString == null) {
            this.$toString = "AcceptInvite{__typename=" + this.__typename + ", " + "success=" + this.success + "}";
         }

         return this.$toString;
      }

      public boolean equals(Object o) {
         if(o == this) {
            return true;
         } else if(!(o instanceof AcceptInviteMutation.AcceptInvite)) {
            return false;
         } else {
            AcceptInviteMutation.AcceptInvite that = (AcceptInviteMutation.AcceptInvite)o;
            // __typename is compared directly because the constructor forbids null, while success
            // may be null and is compared null-safely.
            return this.__typename.equals(that.__typename) && (this.success == null?that.success == null:this.success.equals(that.success));
         }
      }

      public int hashCode() {
         // A separate memo flag is needed because a computed hash of 0 could not be told apart
         // from an unset int. With a null success the result is ((1 * 1000003) ^ typenameHash) *
         // 1000003 ^ 0.
         if(!this.$hashCodeMemoized) {
            int h = 1;
            h = h * 1000003 ^ this.__typename.hashCode();
            h = h * 1000003 ^ (this.success == null?0:this.success.hashCode());
            this.$hashCode = h;
            this.$hashCodeMemoized = true;
         }

         return this.$hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<AcceptInviteMutation.AcceptInvite> {
         public Mapper() {
         }

         public AcceptInviteMutation.AcceptInvite map(ResponseReader reader) {
            String __typename = reader.readString(AcceptInviteMutation.AcceptInvite.$responseFields[0]);
            String successStr = reader.readString(AcceptInviteMutation.AcceptInvite.$responseFields[1]);
            // A missing or null success stays null, and any other string is turned into an
            // OperationReturnTypeEnum by safeValueOf.
            OperationReturnTypeEnum success = successStr != null?OperationReturnTypeEnum.safeValueOf(successStr):null;
            return new AcceptInviteMutation.AcceptInvite(__typename, success);
         }
      }
   }

   public static final class Builder {
      private String pendingInviteId;

      Builder() {
      }

      public AcceptInviteMutation.Builder pendingInviteId(String pendingInviteId) {
         this.pendingInviteId = pendingInviteId;
         return this;
      }

      /**
       * The null check is repeated so that a Builder whose pendingInviteId was never set fails
       * here instead of producing a mutation.
       */
      public AcceptInviteMutation build() {
         Utils.checkNotNull(this.pendingInviteId, "pendingInviteId == null");
         return new AcceptInviteMutation(this.pendingInviteId);
      }
   }

   public static final class Variables extends Operation.Variables {
      private final String pendingInviteId;
      /**
       * Insertion order is kept by LinkedHashMap, and transient leaves this derived copy of
       * pendingInviteId out of Java serialization. valueMap hands out only a read-only view.
       */
      private final transient Map<String, Object> valueMap = new LinkedHashMap();

      Variables(String pendingInviteId) {
         this.pendingInviteId = pendingInviteId;
         this.valueMap.put("pendingInviteId", pendingInviteId);
      }

      public String pendingInviteId() {
         return this.pendingInviteId;
      }

      public Map<String, Object> valueMap() {
         return Collections.unmodifiableMap(this.valueMap);
      }

      public InputFieldMarshaller marshaller() {
         return new InputFieldMarshaller() {
            public void marshal(InputFieldWriter writer) throws IOException {
               // Written as a CustomType.ID custom scalar, matching the ID! type declared for
               // $pendingInviteId in QUERY_DOCUMENT.
               writer.writeCustom("pendingInviteId", CustomType.ID, AcceptInviteMutation.Variables.this.pendingInviteId);
            }
         };
      }
   }

   public static class Data implements Operation.Data {
      /**
       * The acceptInvite field takes one argument, pendingInviteId, described as a kind Variable
       * reference named pendingInviteId, so its value comes from Variables rather than a literal.
       * Its optional flag is false, marking the object as required.
       */
      static final ResponseField[] $responseFields = new ResponseField[]{ResponseField.forObject("acceptInvite", "acceptInvite", (new UnmodifiableMapBuilder(1)).put("pendingInviteId", (new UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "pendingInviteId").build()).build(), false, Collections.emptyList())};
      final AcceptInviteMutation.AcceptInvite acceptInvite;
      private volatile transient String $toString;
      private volatile transient int $hashCode;
      private volatile transient boolean $hashCodeMemoized;

      public Data(AcceptInviteMutation.AcceptInvite acceptInvite) {
         // A reply without acceptInvite is rejected here, which lets equals and hashCode call
         // acceptInvite without null checks.
         this.acceptInvite = Utils.checkNotNull(acceptInvite, "acceptInvite == null");
      }

      public AcceptInviteMutation.AcceptInvite acceptInvite() {
         return this.acceptInvite;
      }

      public ResponseFieldMarshaller marshaller() {
         return new ResponseFieldMarshaller() {
            public void marshal(ResponseWriter writer) {
               writer.writeObject(AcceptInviteMutation.Data.$responseFields[0], AcceptInviteMutation.Data.this.acceptInvite.marshaller());
            }
         };
      }

      public String toString() {
         if(this.$toString == null) {
            this.$toString = "Data{acceptInvite=" + this.acceptInvite + "}";
         }

         return this.$toString;
      }

      public boolean equals(Object o) {
         if(o == this) {
            return true;
         } else if(!(o instanceof AcceptInviteMutation.Data)) {
            return false;
         } else {
            AcceptInviteMutation.Data that = (AcceptInviteMutation.Data)o;
            return this.acceptInvite.equals(that.acceptInvite);
         }
      }

      public int hashCode() {
         if(!this.$hashCodeMemoized) {
            int h = 1;
            // The same scheme as AcceptInvite, applied to a single field: the result is (1 *
            // 1000003) ^ acceptInvite.hashCode().
            h = h * 1000003 ^ this.acceptInvite.hashCode();
            this.$hashCode = h;
            this.$hashCodeMemoized = true;
         }

         return this.$hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<AcceptInviteMutation.Data> {
         final AcceptInviteMutation.AcceptInvite.Mapper acceptInviteFieldMapper = new AcceptInviteMutation.AcceptInvite.Mapper();

         public Mapper() {
         }

         public AcceptInviteMutation.Data map(ResponseReader reader) {
            // readObject supplies a nested reader positioned on the acceptInvite object. The
            // callback hands it to the single AcceptInvite.Mapper kept in acceptInviteFieldMapper,
            // which is reused across calls on this Mapper.
            AcceptInviteMutation.AcceptInvite acceptInvite = reader.readObject(AcceptInviteMutation.Data.$responseFields[0], new ResponseReader.ObjectReader<AcceptInviteMutation.AcceptInvite>() {
               public AcceptInviteMutation.AcceptInvite read(ResponseReader reader) {
                  return Mapper.this.acceptInviteFieldMapper.map(reader);
               }
            });
            return new AcceptInviteMutation.Data(acceptInvite);
         }
      }
   }
}
