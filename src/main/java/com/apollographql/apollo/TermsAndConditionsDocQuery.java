/*
 * Describes a GraphQL query with no variables that fetches one required document object; apart
 * from __typename, its fields come from the DocumentFragment fragment. QUERY_DOCUMENT appends the
 * fragment's definition, so the text sent to the server defines the spread it uses. Parsing runs
 * Data.Mapper, then TermsAndConditionsDoc.Mapper, which reads __typename and passes the same
 * reader on to Fragments.Mapper. As a result, the fragment's fields are read from the same object
 * level, not from a nested one. Marshalling reverses this: the object writes __typename, then lets
 * the fragment write its own fields into the same writer.
 */
package com.apollographql.apollo;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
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

import fragment.DocumentFragment;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import okio.BufferedSource;

public final class TermsAndConditionsDocQuery implements Query<TermsAndConditionsDocQuery.Data, TermsAndConditionsDocQuery.Data, Operation.Variables> {
  /**
   * Returned unchanged by operationId(); nothing here derives it from QUERY_DOCUMENT or the
   * fragment text.
   */
  public static final String OPERATION_ID = "0856c4b0cdc45803b95dc66fc739786e956133cad402cb1bdc2040d77f103e53";

  /**
   * The body spreads DocumentFragment, so the fragment's definition is appended after a newline.
   * GraphQL rejects a document that spreads a fragment it does not define.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query termsAndConditionsDoc {\n"
        + "  termsAndConditionsDoc {\n"
        + "    __typename\n"
        + "    ... DocumentFragment\n"
        + "  }\n"
        + "}"
        + "\n" + DocumentFragment.FRAGMENT_DEFINITION
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "termsAndConditionsDoc";
    }
  };

  /**
   * Takes no variables, so the shared empty instance is used.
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

  /**
   * Returns a new Data.Mapper on each call, and each one builds its own nested mappers.
   */
  @Override public ResponseFieldMapper<TermsAndConditionsDocQuery.Data> responseFieldMapper() {
    return new TermsAndConditionsDocQuery.Data.Mapper();
  }

  @Override public TermsAndConditionsDocQuery.Data wrapData(TermsAndConditionsDocQuery.Data data) {
    return data;
  }

  public static TermsAndConditionsDocQuery.Builder builder() {
    return new TermsAndConditionsDocQuery.Builder();
  }

  @Override public OperationName name() {
    return OPERATION_NAME;
  }

  @Override public Response<TermsAndConditionsDocQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Passes this query and the caller's scalar adapters to the shared parser.
    return SimpleOperationResponseParser.parse(source, TermsAndConditionsDocQuery.this, scalarTypeAdapters);
  }

  @Override public Response<TermsAndConditionsDocQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static final class Builder {
    Builder() {
    }

    public TermsAndConditionsDocQuery build() {
      return new TermsAndConditionsDocQuery();
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The top-level object is non-optional and has no arguments.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("termsAndConditionsDoc", "termsAndConditionsDoc", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final TermsAndConditionsDoc termsAndConditionsDoc;
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;

    public Data(TermsAndConditionsDoc termsAndConditionsDoc) {
      // A null document object in the response fails here.
      this.termsAndConditionsDoc = Utils.checkNotNull(termsAndConditionsDoc, "termsAndConditionsDoc == null");
    }

    public TermsAndConditionsDoc termsAndConditionsDoc() {
      return this.termsAndConditionsDoc;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the nested object, including its fragment fields, under the same descriptor
          // that Mapper reads.
          writer.writeObject($responseFields[0], termsAndConditionsDoc.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{termsAndConditionsDoc=" + termsAndConditionsDoc + "}";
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
        return this.termsAndConditionsDoc.equals(that.termsAndConditionsDoc);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Example: a nested hash of 5 gives 1 * 1000003 ^ 5 = 1000006. $hashCode is set before the
        // volatile flag, so a thread that sees the flag also sees the value.
        h = h * 1000003 ^ termsAndConditionsDoc.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final TermsAndConditionsDoc.Mapper termsAndConditionsDocFieldMapper = new TermsAndConditionsDoc.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        final TermsAndConditionsDoc termsAndConditionsDoc = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<TermsAndConditionsDoc>() {
          @Override
          public TermsAndConditionsDoc read(ResponseReader reader) {
            return termsAndConditionsDocFieldMapper.map(reader);
          }
        });
        return new Data(termsAndConditionsDoc);
      }
    }
  }

  public static class TermsAndConditionsDoc {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;
    /**
     * Holds the fragment view of this same object, not of a child object. Both it and __typename
     * are required.
     */
    private final Fragments fragments;
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;

    public TermsAndConditionsDoc(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // Both parts are required, so a null fragment result stops construction.
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The fragment marshaller writes into the same writer rather than into a nested object,
          // so its fields sit beside __typename.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "TermsAndConditionsDoc{__typename=" + __typename + ", fragments=" + fragments + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof TermsAndConditionsDoc) {
        TermsAndConditionsDoc that = (TermsAndConditionsDoc) o;
        // Equality covers both the type name and all fragment data.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h = h * 1000003 ^ __typename.hashCode();
        // Two-step combine: h = (1000003 ^ typenameHash) * 1000003 ^ fragmentsHash, wrapping on
        // int overflow.
        h = h * 1000003 ^ fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<TermsAndConditionsDoc> {
      /**
       * Created once per TermsAndConditionsDoc.Mapper and reused by each of its map() calls.
       */
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public TermsAndConditionsDoc map(ResponseReader reader) {
        // __typename is read first. The same reader then goes to Fragments.Mapper, so the
        // fragment's fields are taken from this object's level.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new TermsAndConditionsDoc(__typename, fragments);
      }
    }

    /**
     * Groups the fragment views of the enclosing object; DocumentFragment is its only one.
     */
    public static class Fragments {
      final DocumentFragment documentFragment;

      private transient volatile String $toString;
      private transient volatile int $hashCode;
      private transient volatile boolean $hashCodeMemoized;

      public Fragments(DocumentFragment documentFragment) {
        // Non-null is required, so if the fragment read yields null, construction fails here.
        this.documentFragment = Utils.checkNotNull(documentFragment, "documentFragment == null");
      }

      public DocumentFragment documentFragment() {
        return this.documentFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment hands the fragment's marshaller to the writer at the current level
            // instead of under a field name.
            writer.writeFragment(documentFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{documentFragment=" + documentFragment + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.documentFragment.equals(that.documentFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h = h * 1000003 ^ documentFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * The descriptor carries a type condition that lists "Document", which ties the fragment
         * read to that type name.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Arrays.<ResponseField.Condition>asList(ResponseField.Condition.typeCondition(new String[] {"Document"})))
        };

        /**
         * Built once per Fragments.Mapper and reused for every map() call on it.
         */
        final DocumentFragment.Mapper documentFragmentFieldMapper = new DocumentFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // readFragment uses the conditioned descriptor and gives the reader to
          // DocumentFragment's mapper. Whatever it returns goes to the Fragments constructor,
          // which rejects null.
          final DocumentFragment documentFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<DocumentFragment>() {
            @Override
            public DocumentFragment read(ResponseReader reader) {
              return documentFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(documentFragment);
        }
      }
    }
  }
}
