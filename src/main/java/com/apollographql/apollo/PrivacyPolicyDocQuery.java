/*
 * Models a GraphQL query with no variables that fetches the privacy policy document and reads it
 * through the shared DocumentFragment fragment. The query document defines the fragment inline
 * after the query, so the selection sent with the request includes createdAt, pdf, documentKind,
 * id, updatedAt and version. On parsing, Data.Mapper reads the privacyPolicyDoc object, and
 * PrivacyPolicyDoc.Mapper reads __typename and then passes the same reader to Fragments.Mapper,
 * which reads the fragment at the same object level. Marshalling mirrors this: the fragment's
 * fields are written into the same writer as __typename, not nested below it. All value objects
 * are immutable and cache toString and hashCode.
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

/**
 * The query uses Data for both its data and wrapped-data type parameters, and the shared empty
 * variables type because it takes no arguments.
 */
public final class PrivacyPolicyDocQuery implements Query<PrivacyPolicyDocQuery.Data, PrivacyPolicyDocQuery.Data, Operation.Variables> {
  /**
   * Fixed identifier returned by operationId(); nothing here derives it from QUERY_DOCUMENT, so it
   * must be changed by hand when the document text changes.
   */
  public static final String OPERATION_ID = "4792339b67d633893bbfb48f416c9798ee428dfe2ec47bf3b73583da68aa802b";

  /**
   * Minified once when the class loads. The fragment definition must stay in the same document as
   * the query that spreads it, or the request would refer to an undefined fragment.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query privacyPolicyDoc {\n"
        + "  privacyPolicyDoc {\n"
        + "    __typename\n"
        + "    ... DocumentFragment\n"
        + "  }\n"
        + "}\n"
        + "fragment DocumentFragment on Document {\n"
        + "  __typename\n"
        + "  createdAt\n"
        + "  pdf {\n"
        + "    __typename\n"
        + "    url\n"
        + "  }\n"
        + "  documentKind\n"
        + "  id\n"
        + "  updatedAt\n"
        + "  version\n"
        + "}"
  );

  /**
   * Single shared instance returned by name().
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "privacyPolicyDoc";
    }
  };

  /**
   * Every instance shares the empty variables object, so variables() has no per-query state.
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

  @Override public ResponseFieldMapper<PrivacyPolicyDocQuery.Data> responseFieldMapper() {
    return new PrivacyPolicyDocQuery.Data.Mapper();
  }

  /**
   * Identity, since the data and wrapped-data types are the same class.
   */
  @Override
  public PrivacyPolicyDocQuery.Data wrapData(
      PrivacyPolicyDocQuery.Data data) {
    return data;
  }

  public static PrivacyPolicyDocQuery.Builder builder() {
    return new PrivacyPolicyDocQuery.Builder();
  }

  @Override public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Passes this query and the caller's scalar adapters to the shared parser, which produces the
   * typed Response.
   */
  @Override
  public Response<PrivacyPolicyDocQuery.Data> parse(
      BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser
        .parse(source, PrivacyPolicyDocQuery.this, scalarTypeAdapters);
  }

  /**
   * Uses the default scalar adapters, which decide how custom scalars such as createdAt and
   * updatedAt are decoded.
   */
  @Override
  public Response<PrivacyPolicyDocQuery.Data> parse(
      BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Root of the response; holds the privacy policy document, which may not be null.
   */
  public static class Data implements Operation.Data {
    /**
     * The field takes no arguments, so the argument map is null. The false flag matches the
     * constructor, which rejects a null document.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("privacyPolicyDoc", "privacyPolicyDoc", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final PrivacyPolicyDocQuery.PrivacyPolicyDoc privacyPolicyDoc;

    /**
     * The cache fields are transient and volatile. Two threads may race and compute the same value
     * twice; because every data field is final, both results are equal.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(PrivacyPolicyDocQuery.PrivacyPolicyDoc privacyPolicyDoc) {
      this.privacyPolicyDoc = Utils.checkNotNull(privacyPolicyDoc, "privacyPolicyDoc == null");
    }

    public PrivacyPolicyDocQuery.PrivacyPolicyDoc privacyPolicyDoc() {
      return this.privacyPolicyDoc;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void marshal(ResponseWriter writer) {
          // Writes the document as a nested object whose contents come from the PrivacyPolicyDoc
          // marshaller.
          writer.writeObject($responseFields[0], privacyPolicyDoc.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "privacyPolicyDoc=" + privacyPolicyDoc
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PrivacyPolicyDocQuery.Data) {
        PrivacyPolicyDocQuery.Data that = (PrivacyPolicyDocQuery.Data) o;
        return this.privacyPolicyDoc.equals(that.privacyPolicyDoc);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With a child hash of 5, the result is 1000003 ^ 5 = 1000006. The flag is set after the
      // value is stored, so a thread that sees the flag also reads the stored hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= privacyPolicyDoc.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Turns the root reader into Data; its child mapper is created once and reused on every map
     * call.
     */
    public static final class Mapper implements ResponseFieldMapper<PrivacyPolicyDocQuery.Data> {
      final PrivacyPolicyDocQuery.PrivacyPolicyDoc.Mapper privacyPolicyDocFieldMapper = new PrivacyPolicyDocQuery.PrivacyPolicyDoc.Mapper();

      @Override
      public PrivacyPolicyDocQuery.Data map(ResponseReader reader) {
        // readObject locates the privacyPolicyDoc field, then calls back with a reader scoped to
        // that object for the child mapper.
        final PrivacyPolicyDocQuery.PrivacyPolicyDoc privacyPolicyDoc = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<PrivacyPolicyDocQuery.PrivacyPolicyDoc>() {
          @Override
          public PrivacyPolicyDocQuery.PrivacyPolicyDoc read(ResponseReader reader) {
            return privacyPolicyDocFieldMapper.map(reader);
          }
        });
        return new PrivacyPolicyDocQuery.Data(privacyPolicyDoc);
      }
    }
  }

  /**
   * The document object: its __typename plus the fragment data, both required.
   */
  public static class PrivacyPolicyDoc {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Holds the parsed fragment rather than copies of the fragment's fields; callers reach
     * createdAt, pdf and the other fields through fragments().documentFragment().
     */
    private final PrivacyPolicyDocQuery.PrivacyPolicyDoc.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public PrivacyPolicyDoc(String __typename,
        PrivacyPolicyDocQuery.PrivacyPolicyDoc.Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public PrivacyPolicyDocQuery.PrivacyPolicyDoc.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Delegates to the fragment marshaller on the same writer, so the fragment's fields land
          // beside __typename inside this object rather than under a separate key.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "PrivacyPolicyDoc{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PrivacyPolicyDocQuery.PrivacyPolicyDoc) {
        PrivacyPolicyDocQuery.PrivacyPolicyDoc that = (PrivacyPolicyDocQuery.PrivacyPolicyDoc) o;
        // Both parts are required by the constructor, so neither side needs a null check.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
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
        // Combines two hashes: (1000003 ^ typenameHash) * 1000003, then XOR with the fragments
        // hash, using int arithmetic that wraps on overflow.
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<PrivacyPolicyDocQuery.PrivacyPolicyDoc> {
      final PrivacyPolicyDocQuery.PrivacyPolicyDoc.Fragments.Mapper fragmentsFieldMapper = new PrivacyPolicyDocQuery.PrivacyPolicyDoc.Fragments.Mapper();

      @Override
      public PrivacyPolicyDocQuery.PrivacyPolicyDoc map(ResponseReader reader) {
        // __typename is read first from this object's reader; a missing value makes the
        // constructor call below reject it.
        final String __typename = reader.readString($responseFields[0]);
        // The same reader is passed on without scoping to a sub-object, because a fragment spread
        // reads its fields from the enclosing object.
        final PrivacyPolicyDocQuery.PrivacyPolicyDoc.Fragments fragments = fragmentsFieldMapper.map(reader);
        return new PrivacyPolicyDocQuery.PrivacyPolicyDoc(__typename, fragments);
      }
    }

    /**
     * Groups the fragments spread into the document; here there is just the one, which is
     * required.
     */
    public static class Fragments {
      final DocumentFragment documentFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(DocumentFragment documentFragment) {
        this.documentFragment = Utils.checkNotNull(documentFragment, "documentFragment == null");
      }

      public DocumentFragment documentFragment() {
        return this.documentFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment merges the fragment's fields into the current object instead of
            // opening a nested one.
            writer.writeFragment(documentFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "documentFragment=" + documentFragment
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof PrivacyPolicyDocQuery.PrivacyPolicyDoc.Fragments) {
          PrivacyPolicyDocQuery.PrivacyPolicyDoc.Fragments that = (PrivacyPolicyDocQuery.PrivacyPolicyDoc.Fragments) o;
          return this.documentFragment.equals(that.documentFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= documentFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<PrivacyPolicyDocQuery.PrivacyPolicyDoc.Fragments> {
        /**
         * Describes the spread as applying when the object's type is Document, using __typename as
         * the key the condition is checked against.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Arrays.<ResponseField.Condition>asList(ResponseField.Condition.typeCondition(new String[] {"Document"})))
        };

        final DocumentFragment.Mapper documentFragmentFieldMapper = new DocumentFragment.Mapper();

        @Override
        public PrivacyPolicyDocQuery.PrivacyPolicyDoc.Fragments map(ResponseReader reader) {
          // If readFragment yields null, the Fragments constructor below rejects it, so a document
          // of an unmatched type cannot produce a Fragments value.
          final DocumentFragment documentFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<DocumentFragment>() {
            @Override
            public DocumentFragment read(ResponseReader reader) {
              return documentFragmentFieldMapper.map(reader);
            }
          });
          return new PrivacyPolicyDocQuery.PrivacyPolicyDoc.Fragments(documentFragment);
        }
      }
    }
  }

  /**
   * The query has no variables, so the builder has no setters, and build always returns a fresh
   * query equivalent to any other instance.
   */
  public static final class Builder {

  	Builder() {
  	}

    public PrivacyPolicyDocQuery build() {
      return new PrivacyPolicyDocQuery();
    }
  }
}
