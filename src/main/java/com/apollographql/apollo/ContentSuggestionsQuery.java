/*
 * Models the "contentSuggestions" GraphQL query, which takes an optional first flag, an optional
 * limit and a required content type and returns a list of suggestions. Callers build it through
 * Builder or the constructor, which pack the inputs into Variables. Variables exposes them both as
 * a map and through a marshaller, and both omit any optional input that was never set. parse()
 * sends the response through SimpleOperationResponseParser and Data.Mapper, which reads
 * contentSuggestions, then each list element through Suggestion.Mapper and its
 * CompleteContentFragment. The marshallers write the same tree back in the same field order.
 */
package com.apollographql.apollo;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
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
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.apollographql.apollo.response.ScalarTypeAdapters;

import fragment.CompleteContentFragment;
import fragment.CompleteMovieFragment;
import fragment.CompleteShowFragment;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.BufferedSource;

import type.ContentType;

/**
 * Data is both the raw and the wrapped result type, so wrapData returns its input unchanged.
 */
public final class ContentSuggestionsQuery implements Query<ContentSuggestionsQuery.Data, ContentSuggestionsQuery.Data, ContentSuggestionsQuery.Variables> {
  public static final String OPERATION_ID = "b0ecb810b8a63884d73a88195c6070aea0d3efb9f13ba92410cbdafb390b8124";

  /**
   * Built once when the class loads: the query text followed by three fragment definitions,
   * minified into one document.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query contentSuggestions($first: Boolean, $limit: Int, $contentType: ContentType!) {\n"
        + "  contentSuggestions(first: $first, limit: $limit, contentType: $contentType) {\n"
        + "    __typename\n"
        + "    finishedContents\n"
        + "    suggestions {\n"
        + "      __typename\n"
        + "      ... CompleteContentFragment\n"
        + "    }\n"
        + "  }\n"
        + "}"
        + "\n" + CompleteContentFragment.FRAGMENT_DEFINITION
        + "\n" + CompleteMovieFragment.FRAGMENT_DEFINITION
        + "\n" + CompleteShowFragment.FRAGMENT_DEFINITION
  );

  /**
   * Must equal the operation name declared in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "contentSuggestions";
    }
  };

  /**
   * Built once in the constructor, so variables() always returns the same instance.
   */
  private final ContentSuggestionsQuery.Variables variables;

  /**
   * The Input wrappers themselves must be non-null even when they hold no value; pass
   * Input.absent() to leave an optional variable out.
   */
  public ContentSuggestionsQuery(Input<Boolean> first, Input<Integer> limit, ContentType contentType) {
    Utils.checkNotNull(first, "first == null");
    Utils.checkNotNull(limit, "limit == null");
    Utils.checkNotNull(contentType, "contentType == null");
    variables = new ContentSuggestionsQuery.Variables(first, limit, contentType);
  }

  @Override public String operationId() {
    return OPERATION_ID;
  }

  @Override public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override public ContentSuggestionsQuery.Variables variables() {
    return variables;
  }

  @Override public ResponseFieldMapper<ContentSuggestionsQuery.Data> responseFieldMapper() {
    return new ContentSuggestionsQuery.Data.Mapper();
  }

  @Override public ContentSuggestionsQuery.Data wrapData(ContentSuggestionsQuery.Data data) {
    return data;
  }

  public static ContentSuggestionsQuery.Builder builder() {
    return new ContentSuggestionsQuery.Builder();
  }

  @Override public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * The parser maps the response's data through responseFieldMapper(); read failures surface as
   * IOException.
   */
  @Override public Response<ContentSuggestionsQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, ContentSuggestionsQuery.this, scalarTypeAdapters);
  }

  /**
   * Uses the default scalar adapters.
   */
  @Override public Response<ContentSuggestionsQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static final class Builder {
    /**
     * Absent until a setter is called, so an unset first or limit is left out of the request
     * entirely.
     */
    private Input<Boolean> first = Input.absent();

    private Input<Integer> limit = Input.absent();

    private ContentType contentType;

    Builder() {
    }

    /**
     * fromNullable marks the input as defined even for null, so first(null) sends an explicit null
     * instead of omitting the variable.
     */
    public Builder first(Boolean first) {
      this.first = Input.fromNullable(first);
      return this;
    }

    public Builder limit(Integer limit) {
      this.limit = Input.fromNullable(limit);
      return this;
    }

    /**
     * Not wrapped in Input because the variable is required; build() enforces it.
     */
    public Builder contentType(ContentType contentType) {
      this.contentType = contentType;
      return this;
    }

    /**
     * Throws if contentType was never set; first and limit may stay absent.
     */
    public ContentSuggestionsQuery build() {
      Utils.checkNotNull(contentType, "contentType == null");
      return new ContentSuggestionsQuery(first, limit, contentType);
    }
  }

  /**
   * Holds the three inputs and derives the map and the marshaller from the same "defined" checks,
   * so both always agree on which variables are present.
   */
  public static final class Variables extends Operation.Variables {
    private final Input<Boolean> first;

    private final Input<Integer> limit;

    private final ContentType contentType;

    /**
     * LinkedHashMap keeps insertion order, which is first, limit, then contentType; transient
     * means it is not serialized.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(Input<Boolean> first, Input<Integer> limit, ContentType contentType) {
      this.first = first;
      // Only defined inputs go into the map. For example,
      // builder().contentType(t).limit(10).build() gives {limit=10, contentType=t}, with no
      // "first" key.
      if (first.defined) {
        this.valueMap.put("first", first.value);
      }
      this.limit = limit;
      if (limit.defined) {
        this.valueMap.put("limit", limit.value);
      }
      this.contentType = contentType;
      // Always added, since contentType was null-checked before this constructor runs.
      this.valueMap.put("contentType", contentType);
    }

    public Input<Boolean> first() {
      return first;
    }

    public Input<Integer> limit() {
      return limit;
    }

    public ContentType contentType() {
      return contentType;
    }

    @Override
    public Map<String, Object> valueMap() {
      // The returned view is read-only, so callers cannot change the variables after construction.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Applies the same defined checks as the constructor; a defined null is passed to the
          // writer as null.
          if (first.defined) {
            writer.writeBoolean("first", first.value);
          }
          if (limit.defined) {
            writer.writeInt("limit", limit.value);
          }
          // The enum goes out as its raw string value rather than its Java name.
          writer.writeString("contentType", contentType.rawValue());
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The argument map links each field argument to the operation variable of the same name
     * instead of a literal value; the field is declared non-optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("contentSuggestions", "contentSuggestions", new UnmodifiableMapBuilder<String, Object>(3)
        .put("first", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "first")
          .build())
        .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "limit")
          .build())
        .put("contentType", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "contentType")
          .build())
        .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final ContentSuggestions contentSuggestions;
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;

    public Data(ContentSuggestions contentSuggestions) {
      // A missing contentSuggestions object fails here instead of yielding an empty Data.
      this.contentSuggestions = Utils.checkNotNull(contentSuggestions, "contentSuggestions == null");
    }

    public ContentSuggestions contentSuggestions() {
      return this.contentSuggestions;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the nested object through the marshaller of ContentSuggestions.
          writer.writeObject($responseFields[0], contentSuggestions.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      // The fields are final, so the string is built once and stays valid.
      if ($toString == null) {
        $toString = "Data{contentSuggestions=" + contentSuggestions + "}";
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
        return this.contentSuggestions.equals(that.contentSuggestions);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Single-field hash: h = 1 * 1000003 ^ contentSuggestions.hashCode(), stored once and then
      // reused.
      if (!$hashCodeMemoized) {
        int h = 1;
        h = h * 1000003 ^ contentSuggestions.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final ContentSuggestions.Mapper contentSuggestionsFieldMapper = new ContentSuggestions.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The callback receives a reader for the nested object and maps it with the shared child
        // mapper.
        final ContentSuggestions contentSuggestions = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<ContentSuggestions>() {
          @Override
          public ContentSuggestions read(ResponseReader reader) {
            return contentSuggestionsFieldMapper.map(reader);
          }
        });
        return new Data(contentSuggestions);
      }
    }
  }

  public static class ContentSuggestions {
    /**
     * The marshaller and Mapper refer to these entries by index 0, 1 and 2, so the order must not
     * change.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("finishedContents", "finishedContents", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("suggestions", "suggestions", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;
    /**
     * Primitive boolean, so the value can never be null; the reader's result is unboxed into it.
     */
    final boolean finishedContents;
    final List<Suggestion> suggestions;
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;

    public ContentSuggestions(String __typename, boolean finishedContents, List<Suggestion> suggestions) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.finishedContents = finishedContents;
      // The list must be non-null, though it may be empty.
      this.suggestions = Utils.checkNotNull(suggestions, "suggestions == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public boolean finishedContents() {
      return this.finishedContents;
    }

    public List<Suggestion> suggestions() {
      return this.suggestions;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        @SuppressWarnings("unchecked")
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeBoolean($responseFields[1], finishedContents);
          // The ListWriter gets the raw list back and writes each Suggestion as an object, keeping
          // the list order.
          writer.writeList($responseFields[2], suggestions, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Suggestion $item : (List<Suggestion>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Uses the list's own toString, so each Suggestion's cached string appears in order.
        $toString = "ContentSuggestions{__typename=" + __typename + ", finishedContents=" + finishedContents + ", suggestions=" + suggestions + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ContentSuggestions) {
        ContentSuggestions that = (ContentSuggestions) o;
        // The list comparison is order-sensitive, so the same suggestions in a different order are
        // not equal.
        return this.__typename.equals(that.__typename)
         && this.finishedContents == that.finishedContents
         && this.suggestions.equals(that.suggestions);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h = h * 1000003 ^ __typename.hashCode();
        // Boolean.hashCode gives 1231 for true and 1237 for false, so finishedContents changes the
        // hash.
        h = h * 1000003 ^ Boolean.valueOf(finishedContents).hashCode();
        h = h * 1000003 ^ suggestions.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<ContentSuggestions> {
      /**
       * Created once per Mapper and reused for every list element.
       */
      final Suggestion.Mapper suggestionFieldMapper = new Suggestion.Mapper();

      @Override
      public ContentSuggestions map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final boolean finishedContents = reader.readBoolean($responseFields[1]);
        // readList calls the ListReader once per element, and each element is read as an object
        // through Suggestion.Mapper.
        final List<Suggestion> suggestions = reader.readList($responseFields[2], new ResponseReader.ListReader<Suggestion>() {
          @Override
          public Suggestion read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Suggestion>() {
              @Override
              public Suggestion read(ResponseReader reader) {
                return suggestionFieldMapper.map(reader);
              }
            });
          }
        });
        // The constructor rejects a null __typename or list.
        return new ContentSuggestions(__typename, finishedContents, suggestions);
      }
    }
  }

  /**
   * One suggested item: its __typename plus the CompleteContentFragment fields, kept in Fragments.
   */
  public static class Suggestion {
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
     * Both values are required; a null for either throws.
     */
    public Suggestion(String __typename, Fragments fragments) {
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
          // Writes the fragment's fields inline after __typename in the same object.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Suggestion{__typename=" + __typename + ", fragments=" + fragments + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Suggestion) {
        Suggestion that = (Suggestion) o;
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

    public static final class Mapper implements ResponseFieldMapper<Suggestion> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Suggestion map(ResponseReader reader) {
        // Reads __typename first, then maps the fragment from the same object reader.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Suggestion(__typename, fragments);
      }
    }

    /**
     * Wraps the CompleteContentFragment of one suggestion; equality and hashing depend only on it.
     */
    public static class Fragments {
      final CompleteContentFragment completeContentFragment;

      private transient volatile String $toString;
      private transient volatile int $hashCode;
      private transient volatile boolean $hashCodeMemoized;

      public Fragments(CompleteContentFragment completeContentFragment) {
        this.completeContentFragment = Utils.checkNotNull(completeContentFragment, "completeContentFragment == null");
      }

      public CompleteContentFragment completeContentFragment() {
        return this.completeContentFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(completeContentFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{completeContentFragment=" + completeContentFragment + "}";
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
          return this.completeContentFragment.equals(that.completeContentFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h = h * 1000003 ^ completeContentFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * The fragment applies when the object's type is either "Movie" or "Show".
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Arrays.<ResponseField.Condition>asList(ResponseField.Condition.typeCondition(new String[] {"Movie", "Show"})))
        };

        final CompleteContentFragment.Mapper completeContentFragmentFieldMapper = new CompleteContentFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // readFragment supplies a reader for the current object, which the reused
          // CompleteContentFragment mapper turns into the fragment.
          final CompleteContentFragment completeContentFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<CompleteContentFragment>() {
            @Override
            public CompleteContentFragment read(ResponseReader reader) {
              return completeContentFragmentFieldMapper.map(reader);
            }
          });
          // A null fragment is rejected by the constructor's null check.
          return new Fragments(completeContentFragment);
        }
      }
    }
  }
}
