/*
 * Builds one GraphQL mutation that sends a match id and a watched flag, then reads back an object
 * with its type name and an optional success enum. Callers create it through the constructor or
 * the Builder, and both reject a null match id. Variables keeps the two inputs as fields for
 * marshalling and in an ordered map. A client sends queryDocument, operationId and variables, then
 * calls parse, which hands the source and this operation to SimpleOperationResponseParser;
 * responseFieldMapper supplies Data.Mapper, which reads the nested object through
 * MatchUpdate.Mapper. The mappers and marshallers read and write through the same static
 * $responseFields arrays, so field names and positions must stay in step with the document text.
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

public final class MatchUpdateMutation
        implements Mutation<MatchUpdateMutation.Data, MatchUpdateMutation.Data, MatchUpdateMutation.Variables> {
    /**
     * Returned unchanged by operationId(); it is a fixed constant and is not derived from
     * QUERY_DOCUMENT at runtime, so editing the document text does not change it.
     */
    public static final String OPERATION_ID =
            "89f759ca27642168b39a94fc51a7ddaf5d52c6f7c73a65782efa41685d33643c";

    /**
     * Minified once when the class loads; both variables are declared non-null (ID!, Boolean!),
     * matching the constructor's null check on matchId and the primitive boolean for watched.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "mutation matchUpdate($matchId: ID!, $watched: Boolean!) {\n"
                    + "  matchUpdate(matchId: $matchId, watched: $watched) {\n"
                    + "    __typename\n"
                    + "    success\n"
                    + "  }\n"
                    + "}"
    );

    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "matchUpdate";
        }
    };

    private final MatchUpdateMutation.Variables variables;

    /**
     * A null matchId fails here, before any Variables object exists; watched is primitive, so it
     * can never be null.
     */
    public MatchUpdateMutation(String matchId, boolean watched) {
        Utils.checkNotNull(matchId, "matchId == null");
        variables = new MatchUpdateMutation.Variables(matchId, watched);
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public MatchUpdateMutation.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<MatchUpdateMutation.Data> responseFieldMapper() {
        // Each call gives a fresh mapper, which owns its own nested MatchUpdate.Mapper.
        return new MatchUpdateMutation.Data.Mapper();
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public Response<MatchUpdateMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // The adapters passed here are what convert custom scalars such as the ID variable and
        // response values.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<MatchUpdateMutation.Data> parse(BufferedSource source) throws IOException {
        // Uses the default scalar adapters, so custom scalar handling is whatever
        // ScalarTypeAdapters.DEFAULT provides.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    @Override
    public MatchUpdateMutation.Data wrapData(MatchUpdateMutation.Data data) {
        // Data serves as both the raw and the wrapped result type, so no conversion is needed.
        return data;
    }

    public static class Data implements Operation.Data {
        /**
         * The one required object field; each argument maps to a "Variable" entry naming a key in
         * Variables.valueMap, so values are resolved from the variables rather than written
         * inline.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forObject("matchUpdate", "matchUpdate", new UnmodifiableMapBuilder<String, Object>(2)
                        .put("matchId", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "matchId")
                                .build())
                        .put("watched", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "watched")
                                .build())
                        .build(), false, Collections.<ResponseField.Condition>emptyList())
        };

        final MatchUpdate matchUpdate;

        /**
         * Lazily filled caches; if two threads race, each computes the same value, and transient
         * keeps them out of Java serialization.
         */
        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Data(MatchUpdate matchUpdate) {
            this.matchUpdate = Utils.checkNotNull(matchUpdate, "matchUpdate == null");
        }

        public MatchUpdate matchUpdate() {
            return this.matchUpdate;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes under the same descriptor that Mapper reads, delegating the nested
                    // fields to MatchUpdate's marshaller.
                    writer.writeObject($responseFields[0], matchUpdate.marshaller());
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Data{"
                        + "matchUpdate=" + matchUpdate
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof MatchUpdateMutation.Data) {
                MatchUpdateMutation.Data that = (MatchUpdateMutation.Data) o;
                return this.matchUpdate.equals(that.matchUpdate);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // $hashCode is stored before the volatile flag is set, so a thread that sees the flag
            // true also sees the stored hash; h starts as 1 * 1000003 = 1000003 and is then XORed
            // with the nested object's hash.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.matchUpdate.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<MatchUpdateMutation.Data> {
            final MatchUpdate.Mapper matchUpdateFieldMapper = new MatchUpdate.Mapper();

            @Override
            public MatchUpdateMutation.Data map(ResponseReader reader) {
                // The nested reader delegates to the shared MatchUpdate mapper; if the reader
                // yields null, the Data constructor rejects it, because the field is required.
                final MatchUpdate matchUpdate = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<MatchUpdate>() {
                    @Override
                    public MatchUpdate read(ResponseReader reader) {
                        return matchUpdateFieldMapper.map(reader);
                    }
                });
                return new MatchUpdateMutation.Data(matchUpdate);
            }
        }
    }

    public static class MatchUpdate {
        /**
         * __typename is marked non-optional and success optional; success travels as a string on
         * the wire even though it is held as an enum.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("success", "success", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final String __typename;

        final OperationReturnTypeEnum success;

        public MatchUpdate(String __typename, OperationReturnTypeEnum success) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            // success is deliberately not null-checked, since the field is optional in the
            // response.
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
                    // The enum is written by its raw string value, and a null success is written
                    // as null.
                    writer.writeString($responseFields[1], success != null ? success.rawValue() : null);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "MatchUpdate{"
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
            if (o instanceof MatchUpdateMutation.MatchUpdate) {
                MatchUpdateMutation.MatchUpdate that = (MatchUpdateMutation.MatchUpdate) o;
                // __typename can be compared directly because the constructor guarantees it is
                // non-null; success needs the null-safe branch.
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
                h ^= this.__typename.hashCode();
                h *= 1000003;
                // A null success contributes 0, so h is 1000003 times the first step's result,
                // XORed with 0.
                h ^= (this.success == null) ? 0 : this.success.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public static final class Mapper implements ResponseFieldMapper<MatchUpdate> {
            @Override
            public MatchUpdate map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String successValue = reader.readString($responseFields[1]);
                // Only a non-null string goes through safeValueOf; a missing success stays null
                // instead of becoming an enum constant.
                final OperationReturnTypeEnum success = successValue != null ? OperationReturnTypeEnum.safeValueOf(successValue) : null;
                return new MatchUpdate(__typename, success);
            }
        }
    }

    public static final class Variables extends Operation.Variables {
        private final String matchId;

        private final boolean watched;

        /**
         * LinkedHashMap keeps insertion order, so valueMap lists matchId before watched; it is
         * filled once in the constructor and never changed afterwards.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(String matchId, boolean watched) {
            this.matchId = matchId;
            this.watched = watched;
            this.valueMap.put("matchId", matchId);
            this.valueMap.put("watched", watched);
        }

        public String matchId() {
            return matchId;
        }

        public boolean watched() {
            return watched;
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view over the live map, so callers cannot add or remove
            // variables.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // matchId is written as the ID custom scalar, so the adapters in use decide
                    // its encoding; watched is written as a plain boolean.
                    writer.writeCustom("matchId", CustomType.ID, matchId);
                    writer.writeBoolean("watched", watched);
                }
            };
        }
    }

    public static final class Builder {
        private String matchId;

        /**
         * Defaults to false when watched(...) is never called before build().
         */
        private boolean watched;

        Builder() {

        }

        public Builder matchId(String matchId) {
            this.matchId = matchId;
            return this;
        }

        public Builder watched(boolean watched) {
            this.watched = watched;
            return this;
        }

        public MatchUpdateMutation build() {
            // Checked here so that an unset matchId fails at build time; the constructor repeats
            // the same check.
            Utils.checkNotNull(matchId, "matchId == null");
            return new MatchUpdateMutation(matchId, watched);
        }
    }
}
