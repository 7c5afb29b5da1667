/*
 * Models the "appStartedChecks" GraphQL query, which takes no variables and asks for the current
 * user and two documents. The query text, with both fragment definitions appended, is built once
 * into QUERY_DOCUMENT and sent under OPERATION_ID and OPERATION_NAME. parse() hands the response
 * to SimpleOperationResponseParser, which uses responseFieldMapper() to build Data. Data.Mapper
 * reads each top-level field in turn and delegates to the nested Mapper of Me, PrivacyPolicyDoc or
 * TermsAndConditionsDoc, each of which reads __typename and then its fragment from the same
 * reader. The marshallers walk the same tree in the same field order to write a Data back out.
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
import fragment.UserFragment;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import okio.BufferedSource;

/**
 * Data serves as both the raw and the wrapped result type, so wrapData returns its argument
 * unchanged and callers get the parsed Data directly.
 */
public final class AppStartedChecksQuery implements Query<AppStartedChecksQuery.Data, AppStartedChecksQuery.Data, Operation.Variables> {
  /**
   * Fixed identifier returned by operationId(); it must stay in step with QUERY_DOCUMENT when the
   * query text changes.
   */
  public static final String OPERATION_ID = "fa5922076adbc9e082d2dc8143d1e33addae6cab719f8f7df50e5817ea8b8ad1";

  /**
   * Minified once when the class loads; the fragment definitions are appended to the query so the
   * document that is sent defines every fragment it spreads.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query appStartedChecks {\n"
        + "  me {\n"
        + "    __typename\n"
        + "    ... UserFragment\n"
        + "  }\n"
        + "  privacyPolicyDoc {\n"
        + "    __typename\n"
        + "    ... DocumentFragment\n"
        + "  }\n"
        + "  termsAndConditionsDoc {\n"
        + "    __typename\n"
        + "    ... DocumentFragment\n"
        + "  }\n"
        + "}"
        + "\n" + UserFragment.FRAGMENT_DEFINITION
        + "\n" + DocumentFragment.FRAGMENT_DEFINITION
  );

  /**
   * Must match the name after "query" in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "appStartedChecks";
    }
  };

  /**
   * The query declares no variables, so the shared empty instance is used and the Builder has
   * nothing to set.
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
   * A new Data.Mapper per call, which creates its child mappers once and reuses them for the whole
   * parse.
   */
  @Override public ResponseFieldMapper<AppStartedChecksQuery.Data> responseFieldMapper() {
    return new AppStartedChecksQuery.Data.Mapper();
  }

  @Override public AppStartedChecksQuery.Data wrapData(AppStartedChecksQuery.Data data) {
    return data;
  }

  public static AppStartedChecksQuery.Builder builder() {
    return new AppStartedChecksQuery.Builder();
  }

  @Override public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Parsing reads from the source and maps the "data" object through responseFieldMapper(); an I/O
   * failure on the source is thrown as IOException.
   */
  @Override public Response<AppStartedChecksQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, AppStartedChecksQuery.this, scalarTypeAdapters);
  }

  /**
   * Convenience overload for callers without custom scalar adapters.
   */
  @Override public Response<AppStartedChecksQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Has no settings because the query takes no variables; each build() call returns a separate,
   * equal-behaving instance.
   */
  public static final class Builder {
    Builder() {
    }

    public AppStartedChecksQuery build() {
      return new AppStartedChecksQuery();
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Index order is a contract: the marshaller and Mapper refer to entries 0, 1 and 2 by
     * position. The fourth argument marks a field optional, and only "me" is optional, which
     * matches the constructor leaving only me unchecked for null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("me", "me", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("privacyPolicyDoc", "privacyPolicyDoc", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("termsAndConditionsDoc", "termsAndConditionsDoc", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final Me me;
    final PrivacyPolicyDoc privacyPolicyDoc;
    final TermsAndConditionsDoc termsAndConditionsDoc;
    /**
     * The three memo fields are transient, so they are not serialized, and volatile, so a value
     * cached by one thread is visible to others.
     */
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;

    /**
     * me may be null; the two documents are required, and a null for either throws here.
     */
    public Data(Me me, PrivacyPolicyDoc privacyPolicyDoc, TermsAndConditionsDoc termsAndConditionsDoc) {
      this.me = me;
      this.privacyPolicyDoc = Utils.checkNotNull(privacyPolicyDoc, "privacyPolicyDoc == null");
      this.termsAndConditionsDoc = Utils.checkNotNull(termsAndConditionsDoc, "termsAndConditionsDoc == null");
    }

    public Me me() {
      return this.me;
    }

    public PrivacyPolicyDoc privacyPolicyDoc() {
      return this.privacyPolicyDoc;
    }

    public TermsAndConditionsDoc termsAndConditionsDoc() {
      return this.termsAndConditionsDoc;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null me is written as a null object instead of calling its marshaller.
          writer.writeObject($responseFields[0], me != null ? me.marshaller() : null);
          writer.writeObject($responseFields[1], privacyPolicyDoc.marshaller());
          writer.writeObject($responseFields[2], termsAndConditionsDoc.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      // The cached string stays valid because every field is final; two threads racing here just
      // build the same string twice.
      if ($toString == null) {
        $toString = "Data{me=" + me + ", privacyPolicyDoc=" + privacyPolicyDoc + ", termsAndConditionsDoc=" + termsAndConditionsDoc + "}";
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
        // Only me needs a null-safe comparison; the other two fields are never null after
        // construction.
        return (this.me == null ? that.me == null : this.me.equals(that.me))
         && this.privacyPolicyDoc.equals(that.privacyPolicyDoc)
         && this.termsAndConditionsDoc.equals(that.termsAndConditionsDoc);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // For example, with me null the first step gives h = 1 * 1000003 ^ 0 = 1000003, and later
      // steps wrap in int arithmetic. Because $hashCode is written before the volatile flag, a
      // thread that sees the flag as true also sees the stored hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h = h * 1000003 ^ (me == null ? 0 : me.hashCode());
        h = h * 1000003 ^ privacyPolicyDoc.hashCode();
        h = h * 1000003 ^ termsAndConditionsDoc.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one child mapper per object field, so map() allocates none for them.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Me.Mapper meFieldMapper = new Me.Mapper();

      final PrivacyPolicyDoc.Mapper privacyPolicyDocFieldMapper = new PrivacyPolicyDoc.Mapper();

      final TermsAndConditionsDoc.Mapper termsAndConditionsDocFieldMapper = new TermsAndConditionsDoc.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject hands the callback a reader scoped to the nested "me" object; the fields are
        // read in the same order as $responseFields.
        final Me me = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Me>() {
          @Override
          public Me read(ResponseReader reader) {
            return meFieldMapper.map(reader);
          }
        });
        final PrivacyPolicyDoc privacyPolicyDoc = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<PrivacyPolicyDoc>() {
          @Override
          public PrivacyPolicyDoc read(ResponseReader reader) {
            return privacyPolicyDocFieldMapper.map(reader);
          }
        });
        final TermsAndConditionsDoc termsAndConditionsDoc = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<TermsAndConditionsDoc>() {
          @Override
          public TermsAndConditionsDoc read(ResponseReader reader) {
            return termsAndConditionsDocFieldMapper.map(reader);
          }
        });
        // A missing privacyPolicyDoc or termsAndConditionsDoc fails here with a
        // NullPointerException rather than producing a partial Data.
        return new Data(me, privacyPolicyDoc, termsAndConditionsDoc);
      }
    }
  }

  /**
   * The user object: its __typename plus the fields of UserFragment, kept in Fragments.
   */
  public static class Me {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;
    private final Fragments fragments;
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required; a null __typename or fragments throws.
     */
    public Me(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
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
          // The fragment's fields are written into the same writer, so they sit beside __typename
          // in the output rather than under a nested key.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Me{__typename=" + __typename + ", fragments=" + fragments + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Me) {
        Me that = (Me) o;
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
        h = h * 1000003 ^ fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Me> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Me map(ResponseReader reader) {
        // __typename is read first, then the fragment is mapped from this same reader, because its
        // fields live on the same object.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Me(__typename, fragments);
      }
    }

    /**
     * Holds the UserFragment read from the user object; equality and hashing depend only on that
     * fragment.
     */
    public static class Fragments {
      final UserFragment userFragment;

      private transient volatile String $toString;
      private transient volatile int $hashCode;
      private transient volatile boolean $hashCodeMemoized;

      public Fragments(UserFragment userFragment) {
        this.userFragment = Utils.checkNotNull(userFragment, "userFragment == null");
      }

      public UserFragment userFragment() {
        return this.userFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment places the fragment's fields directly into the enclosing object.
            writer.writeFragment(userFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{userFragment=" + userFragment + "}";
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
          return this.userFragment.equals(that.userFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h = h * 1000003 ^ userFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * The type condition limits this fragment to objects whose type is "User".
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Arrays.<ResponseField.Condition>asList(ResponseField.Condition.typeCondition(new String[] {"User"})))
        };

        final UserFragment.Mapper userFragmentFieldMapper = new UserFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // The callback maps the fragment's fields with the reused UserFragment mapper.
          final UserFragment userFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<UserFragment>() {
            @Override
            public UserFragment read(ResponseReader reader) {
              return userFragmentFieldMapper.map(reader);
            }
          });
          // If no fragment was produced, the null check in the constructor throws.
          return new Fragments(userFragment);
        }
      }
    }
  }

  /**
   * Same shape as Me but carries a DocumentFragment; its equals checks instanceof its own class,
   * so it never equals a TermsAndConditionsDoc holding the same data.
   */
  public static class PrivacyPolicyDoc {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Required; the constructor rejects null.
     */
    final String __typename;
    private final Fragments fragments;
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;

    public PrivacyPolicyDoc(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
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
          // The fragment is written after __typename into the same writer.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "PrivacyPolicyDoc{__typename=" + __typename + ", fragments=" + fragments + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PrivacyPolicyDoc) {
        PrivacyPolicyDoc that = (PrivacyPolicyDoc) o;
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
        h = h * 1000003 ^ fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<PrivacyPolicyDoc> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public PrivacyPolicyDoc map(ResponseReader reader) {
        // Reads __typename and then the DocumentFragment from the same object reader.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new PrivacyPolicyDoc(__typename, fragments);
      }
    }

    /**
     * Wraps the DocumentFragment of the privacy policy document.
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
         * The fragment applies only to objects whose type is "Document".
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Arrays.<ResponseField.Condition>asList(ResponseField.Condition.typeCondition(new String[] {"Document"})))
        };

        final DocumentFragment.Mapper documentFragmentFieldMapper = new DocumentFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // readFragment passes the callback a reader for the current object, and the callback
          // maps it with the reused DocumentFragment mapper.
          final DocumentFragment documentFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<DocumentFragment>() {
            @Override
            public DocumentFragment read(ResponseReader reader) {
              return documentFragmentFieldMapper.map(reader);
            }
          });
          // A null fragment fails the constructor's null check.
          return new Fragments(documentFragment);
        }
      }
    }
  }

  /**
   * Mirrors PrivacyPolicyDoc for the terms document, as a separate class so the two fields have
   * distinct types.
   */
  public static class TermsAndConditionsDoc {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;
    private final Fragments fragments;
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;

    public TermsAndConditionsDoc(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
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
          // Writes the fragment's fields inline after __typename.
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
        h = h * 1000003 ^ fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<TermsAndConditionsDoc> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public TermsAndConditionsDoc map(ResponseReader reader) {
        // Same reading order as the other two objects: __typename first, then the fragment.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new TermsAndConditionsDoc(__typename, fragments);
      }
    }

    /**
     * Wraps the DocumentFragment of the terms document; equality and hashing depend only on it.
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
         * Condition limits the fragment to objects of type "Document".
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Arrays.<ResponseField.Condition>asList(ResponseField.Condition.typeCondition(new String[] {"Document"})))
        };

        final DocumentFragment.Mapper documentFragmentFieldMapper = new DocumentFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // The reused DocumentFragment mapper builds the fragment from the reader supplied by
          // readFragment.
          final DocumentFragment documentFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<DocumentFragment>() {
            @Override
            public DocumentFragment read(ResponseReader reader) {
              return documentFragmentFieldMapper.map(reader);
            }
          });
          // The constructor throws if the fragment is null.
          return new Fragments(documentFragment);
        }
      }
    }
  }
}
