/*
 * Fetches one page of content interactions, filtered by an interaction type and a content type,
 * and maps the JSON response into immutable value objects. A caller creates the query through the
 * constructor or the Builder, which pack the four arguments into Variables. The client sends
 * QUERY_DOCUMENT with the marshalled variables and hands the response body to parse, which
 * delegates to SimpleOperationResponseParser. Mapping descends from Data.Mapper through
 * UserContentInteractions, Edge, Node and PageInfo mappers, each reading fields in the index order
 * of its own $responseFields array. Each response class also has a marshaller that writes those
 * fields back in the same order, and caches its toString and hashCode in transient volatile
 * fields.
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
import fragment.UserContentInteractionFragment;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.BufferedSource;

import type.ContentInteraction;
import type.ContentType;

public final class UserContentInteractionsQuery implements Query<UserContentInteractionsQuery.Data, UserContentInteractionsQuery.Data, UserContentInteractionsQuery.Variables> {
  /**
   * Fixed identifier returned by operationId(); it does not depend on the variables, so every
   * instance of this query reports the same value.
   */
  public static final String OPERATION_ID = "e88935a55bbdbef8797ed6d2e365bfa44770092bdb6a2c7258a13a9844c11ea2";

  /**
   * Built once at class load: the operation text is joined with four fragment definition strings,
   * and the whole string goes through QueryDocumentMinifier.minify, so queryDocument() returns the
   * minified form rather than the indented text shown. The definitions are appended after the
   * operation because node uses the spread UserContentInteractionFragment, whose definition has to
   * travel in the same document.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query userContentInteractions($after: String, $first: Int, $interactionType: ContentInteraction!, $contentType: ContentType!) {\n"
        + "  userContentInteractions(after: $after, first: $first, interactionType: $interactionType, contentType: $contentType) {\n"
        + "    __typename\n"
        + "    edges {\n"
        + "      __typename\n"
        + "      node {\n"
        + "        __typename\n"
        + "        ... UserContentInteractionFragment\n"
        + "      }\n"
        + "    }\n"
        + "    pageInfo {\n"
        + "      __typename\n"
        + "      endCursor\n"
        + "      hasNextPage\n"
        + "    }\n"
        + "  }\n"
        + "}"
        + "\n" + UserContentInteractionFragment.FRAGMENT_DEFINITION
        + "\n" + CompleteContentFragment.FRAGMENT_DEFINITION
        + "\n" + CompleteMovieFragment.FRAGMENT_DEFINITION
        + "\n" + CompleteShowFragment.FRAGMENT_DEFINITION
  );

  /**
   * Anonymous OperationName whose name() matches the operation name written in the query text.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "userContentInteractions";
    }
  };

  /**
   * Set once in the constructor and never replaced, so variables() returns the same Variables
   * object for the life of the query.
   */
  private final UserContentInteractionsQuery.Variables variables;

  /**
   * after and first are Input wrappers, so an unset value is passed as Input.absent() rather than
   * null. All four arguments, the wrappers included, are null-checked before Variables is built,
   * so a null fails here rather than later during marshalling.
   */
  public UserContentInteractionsQuery(Input<String> after, Input<Integer> first, ContentInteraction interactionType, ContentType contentType) {
    Utils.checkNotNull(after, "after == null");
    Utils.checkNotNull(first, "first == null");
    Utils.checkNotNull(interactionType, "interactionType == null");
    Utils.checkNotNull(contentType, "contentType == null");
    variables = new UserContentInteractionsQuery.Variables(after, first, interactionType, contentType);
  }

  @Override public String operationId() {
    return OPERATION_ID;
  }

  @Override public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override public UserContentInteractionsQuery.Variables variables() {
    return variables;
  }

  /**
   * Returns a new Data.Mapper on each call; that mapper owns the nested mappers for the whole
   * response tree, so one instance maps a full response.
   */
  @Override public ResponseFieldMapper<UserContentInteractionsQuery.Data> responseFieldMapper() {
    return new UserContentInteractionsQuery.Data.Mapper();
  }

  /**
   * Data is both the raw and the wrapped data type of this Query, so wrapping is the identity.
   */
  @Override public UserContentInteractionsQuery.Data wrapData(UserContentInteractionsQuery.Data data) {
    return data;
  }

  public static UserContentInteractionsQuery.Builder builder() {
    return new UserContentInteractionsQuery.Builder();
  }

  @Override public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Passes this query and the given adapters to SimpleOperationResponseParser; an IOException from
   * reading the source propagates to the caller.
   */
  @Override public Response<UserContentInteractionsQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, UserContentInteractionsQuery.this, scalarTypeAdapters);
  }

  /**
   * Overload for responses that need no custom scalar handling; it uses
   * ScalarTypeAdapters.DEFAULT.
   */
  @Override public Response<UserContentInteractionsQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Mutable builder: setters may be called in any order and more than once, the last call wins,
   * and build() passes the current fields to a new query.
   */
  public static final class Builder {
    /**
     * Starts as Input.absent(), so a query built without calling after(...) leaves the after
     * variable out of both valueMap and the marshalled variables.
     */
    private Input<String> after = Input.absent();

    private Input<Integer> first = Input.absent();

    private ContentInteraction interactionType;

    private ContentType contentType;

    Builder() {
    }

    public Builder after(String after) {
      // Replaces the absent default with Input.fromNullable(after); from here on Variables follows
      // that Input's defined flag, whatever value it holds.
      this.after = Input.fromNullable(after);
      return this;
    }

    public Builder first(Integer first) {
      this.first = Input.fromNullable(first);
      return this;
    }

    public Builder interactionType(ContentInteraction interactionType) {
      this.interactionType = interactionType;
      return this;
    }

    public Builder contentType(ContentType contentType) {
      this.contentType = contentType;
      return this;
    }

    /**
     * Only the two enums are checked here, because after and first start absent and so are never
     * null; the constructor then repeats all four checks.
     */
    public UserContentInteractionsQuery build() {
      Utils.checkNotNull(interactionType, "interactionType == null");
      Utils.checkNotNull(contentType, "contentType == null");
      return new UserContentInteractionsQuery(after, first, interactionType, contentType);
    }
  }

  /**
   * Keeps the variable values both as typed fields and in an insertion-ordered map. The map is
   * transient and exposed read-only, while the marshaller reads the typed fields rather than the
   * map.
   */
  public static final class Variables extends Operation.Variables {
    private final Input<String> after;

    private final Input<Integer> first;

    private final ContentInteraction interactionType;

    private final ContentType contentType;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Fills valueMap in the order after, first, interactionType, contentType. The optional two go
     * in only when their Input is defined, so with both absent the map holds exactly two entries,
     * whose values are the enum objects themselves.
     */
    Variables(Input<String> after, Input<Integer> first, ContentInteraction interactionType, ContentType contentType) {
      this.after = after;
      if (after.defined) {
        this.valueMap.put("after", after.value);
      }
      this.first = first;
      if (first.defined) {
        this.valueMap.put("first", first.value);
      }
      this.interactionType = interactionType;
      this.valueMap.put("interactionType", interactionType);
      this.contentType = contentType;
      this.valueMap.put("contentType", contentType);
    }

    public Input<String> after() {
      return after;
    }

    public Input<Integer> first() {
      return first;
    }

    public ContentInteraction interactionType() {
      return interactionType;
    }

    public ContentType contentType() {
      return contentType;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view over the map filled in the constructor, so callers cannot add or
      // remove variables through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the same keys in the same order as valueMap and skips undefined Inputs just as the
      // constructor does, so the sent variables match the map. The one difference is that enums
      // are written as their rawValue() strings rather than as enum objects.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          if (after.defined) {
            writer.writeString("after", after.value);
          }
          if (first.defined) {
            writer.writeInt("first", first.value);
          }
          writer.writeString("interactionType", interactionType.rawValue());
          writer.writeString("contentType", contentType.rawValue());
        }
      };
    }
  }

  /**
   * Root of the response tree; its only field is the required userContentInteractions object.
   */
  public static class Data implements Operation.Data {
    /**
     * Single root field whose four arguments are each recorded as a Variable reference by name,
     * tying the field to the variables that fed it; the false flag marks the field as not
     * optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("userContentInteractions", "userContentInteractions", new UnmodifiableMapBuilder<String, Object>(4)
        .put("after", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "after")
          .build())
        .put("first", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "first")
          .build())
        .put("interactionType", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "interactionType")
          .build())
        .put("contentType", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "contentType")
          .build())
        .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final UserContentInteractions userContentInteractions;
    /**
     * Caches filled on first use. They are transient so they are not serialized, and volatile so a
     * value written by one thread is seen by others. Threads that race here compute the same
     * result, because every field they read is final.
     */
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    /**
     * Kept separate from $hashCode so that a hash that happens to be 0 still counts as computed
     * and is not recomputed on every call.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(UserContentInteractions userContentInteractions) {
      this.userContentInteractions = Utils.checkNotNull(userContentInteractions, "userContentInteractions == null");
    }

    public UserContentInteractions userContentInteractions() {
      return this.userContentInteractions;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the root object under its response field and lets the nested marshaller write
          // the connection's own fields inside it.
          writer.writeObject($responseFields[0], userContentInteractions.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      // Built on first call from the nested objects' own toString output and reused afterwards;
      // the fields are final, so the text cannot go stale.
      if ($toString == null) {
        $toString = "Data{userContentInteractions=" + userContentInteractions + "}";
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
        return this.userContentInteractions.equals(that.userContentInteractions);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // h starts at 1, so the result is 1000003 ^ userContentInteractions.hashCode(); for example,
      // an inner hash of 0 gives 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h = h * 1000003 ^ userContentInteractions.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final UserContentInteractions.Mapper userContentInteractionsFieldMapper = new UserContentInteractions.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject hands a nested reader to the stored UserContentInteractions.Mapper. The root
        // field is not optional, and the Data constructor rejects a null result.
        final UserContentInteractions userContentInteractions = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<UserContentInteractions>() {
          @Override
          public UserContentInteractions read(ResponseReader reader) {
            return userContentInteractionsFieldMapper.map(reader);
          }
        });
        return new Data(userContentInteractions);
      }
    }
  }

  /**
   * Connection object: a required type name, an optional list of edges whose items may themselves
   * be null, and required page info.
   */
  public static class UserContentInteractions {
    /**
     * The index order matters: the mapper reads and the marshaller writes __typename, edges and
     * pageInfo at indexes 0, 1 and 2, and only edges is flagged optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("edges", "edges", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("pageInfo", "pageInfo", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;
    final List<Edge> edges;
    final PageInfo pageInfo;
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;

    public UserContentInteractions(String __typename, List<Edge> edges, PageInfo pageInfo) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // edges is stored without a null check because the list field is optional; equals compares
      // it null-aware and hashCode treats a null list as 0.
      this.edges = edges;
      this.pageInfo = Utils.checkNotNull(pageInfo, "pageInfo == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public List<Edge> edges() {
      return this.edges;
    }

    public PageInfo pageInfo() {
      return this.pageInfo;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        @SuppressWarnings("unchecked")
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeList($responseFields[1], edges, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // The unchecked cast is needed because ListWriter receives a raw List. A null item
              // is written as a null object, so list positions are kept.
              for (Edge $item : (List<Edge>) items) {
                listItemWriter.writeObject($item != null ? $item.marshaller() : null);
              }
            }
          });
          // pageInfo was null-checked in the constructor, so its marshaller can be called without
          // a guard.
          writer.writeObject($responseFields[2], pageInfo.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "UserContentInteractions{__typename=" + __typename + ", edges=" + edges + ", pageInfo=" + pageInfo + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UserContentInteractions) {
        UserContentInteractions that = (UserContentInteractions) o;
        return this.__typename.equals(that.__typename)
         && (this.edges == null ? that.edges == null : this.edges.equals(that.edges))
         && this.pageInfo.equals(that.pageInfo);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Folds the three fields in order, multiplying the running value by 1000003 before each
        // XOR, so the same values in different fields give different hashes; a null edges list
        // contributes 0.
        h = h * 1000003 ^ __typename.hashCode();
        h = h * 1000003 ^ (edges == null ? 0 : edges.hashCode());
        h = h * 1000003 ^ pageInfo.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UserContentInteractions> {
      final Edge.Mapper edgeFieldMapper = new Edge.Mapper();

      final PageInfo.Mapper pageInfoFieldMapper = new PageInfo.Mapper();

      @Override
      public UserContentInteractions map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Each list element is read as an object through one shared Edge.Mapper, which is reused
        // for every element because it holds only a nested mapper.
        final List<Edge> edges = reader.readList($responseFields[1], new ResponseReader.ListReader<Edge>() {
          @Override
          public Edge read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Edge>() {
              @Override
              public Edge read(ResponseReader reader) {
                return edgeFieldMapper.map(reader);
              }
            });
          }
        });
        // pageInfo is read last, at index 2, and the constructor rejects a null result because the
        // field is required.
        final PageInfo pageInfo = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<PageInfo>() {
          @Override
          public PageInfo read(ResponseReader reader) {
            return pageInfoFieldMapper.map(reader);
          }
        });
        return new UserContentInteractions(__typename, edges, pageInfo);
      }
    }
  }

  /**
   * One entry of the edges list: a required type name and an optional node.
   */
  public static class Edge {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("node", "node", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;
    final Node node;
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;

    public Edge(String __typename, Node node) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.node = node;
    }

    public String __typename() {
      return this.__typename;
    }

    public Node node() {
      return this.node;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // A null node is written as a null object rather than having a marshaller called on it.
          writer.writeObject($responseFields[1], node != null ? node.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Edge{__typename=" + __typename + ", node=" + node + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Edge) {
        Edge that = (Edge) o;
        return this.__typename.equals(that.__typename)
         && (this.node == null ? that.node == null : this.node.equals(that.node));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h = h * 1000003 ^ __typename.hashCode();
        // For example, with a null node and t the type name's hash, the result is ((1000003 ^ t) *
        // 1000003) ^ 0, because multiplication binds tighter than XOR.
        h = h * 1000003 ^ (node == null ? 0 : node.hashCode());
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Edge> {
      final Node.Mapper nodeFieldMapper = new Node.Mapper();

      @Override
      public Edge map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // node is optional, so whatever readObject returns, null included, goes to the Edge
        // constructor unchecked.
        final Node node = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Node>() {
          @Override
          public Node read(ResponseReader reader) {
            return nodeFieldMapper.map(reader);
          }
        });
        return new Edge(__typename, node);
      }
    }
  }

  /**
   * A node holds its type name plus a Fragments holder for the fields selected through
   * UserContentInteractionFragment; apart from __typename it has no fields of its own.
   */
  public static class Node {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;
    private final Fragments fragments;
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;

    public Node(String __typename, Fragments fragments) {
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
          // The fragment's fields go into the same writer as __typename rather than under a
          // separate key, matching the inline spread in the query.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Node{__typename=" + __typename + ", fragments=" + fragments + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Node) {
        Node that = (Node) o;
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

    public static final class Mapper implements ResponseFieldMapper<Node> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Node map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The same reader is passed to Fragments.Mapper after __typename is read, so the
        // fragment's fields are read from the node's own object.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Node(__typename, fragments);
      }
    }

    /**
     * Holder for the fragment data of one node; the constructor requires the fragment to be
     * non-null.
     */
    public static class Fragments {
      final UserContentInteractionFragment userContentInteractionFragment;

      private transient volatile String $toString;
      private transient volatile int $hashCode;
      private transient volatile boolean $hashCodeMemoized;

      public Fragments(UserContentInteractionFragment userContentInteractionFragment) {
        this.userContentInteractionFragment = Utils.checkNotNull(userContentInteractionFragment, "userContentInteractionFragment == null");
      }

      public UserContentInteractionFragment userContentInteractionFragment() {
        return this.userContentInteractionFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(userContentInteractionFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{userContentInteractionFragment=" + userContentInteractionFragment + "}";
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
          return this.userContentInteractionFragment.equals(that.userContentInteractionFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h = h * 1000003 ^ userContentInteractionFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * One fragment entry keyed on __typename, whose type condition names
         * UserContentInteraction and so ties the fragment to that type name.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Arrays.<ResponseField.Condition>asList(ResponseField.Condition.typeCondition(new String[] {"UserContentInteraction"})))
        };

        /**
         * Created once per Fragments.Mapper and reused on every map call.
         */
        final UserContentInteractionFragment.Mapper userContentInteractionFragmentFieldMapper = new UserContentInteractionFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // Whatever readFragment returns goes to the Fragments constructor, which throws on null,
          // so a node that yields no fragment data fails to map.
          final UserContentInteractionFragment userContentInteractionFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<UserContentInteractionFragment>() {
            @Override
            public UserContentInteractionFragment read(ResponseReader reader) {
              return userContentInteractionFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(userContentInteractionFragment);
        }
      }
    }
  }

  /**
   * Paging state for the connection: a required type name, an endCursor that may be null, and a
   * required hasNextPage flag.
   */
  public static class PageInfo {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("endCursor", "endCursor", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;
    final String endCursor;
    final boolean hasNextPage;
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;

    public PageInfo(String __typename, String endCursor, boolean hasNextPage) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // endCursor is stored as given, null included, because the field is optional; hasNextPage is
      // a primitive and cannot be null.
      this.endCursor = endCursor;
      this.hasNextPage = hasNextPage;
    }

    public String __typename() {
      return this.__typename;
    }

    public String endCursor() {
      return this.endCursor;
    }

    public boolean hasNextPage() {
      return this.hasNextPage;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], endCursor);
          writer.writeBoolean($responseFields[2], hasNextPage);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "PageInfo{__typename=" + __typename + ", endCursor=" + endCursor + ", hasNextPage=" + hasNextPage + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PageInfo) {
        PageInfo that = (PageInfo) o;
        return this.__typename.equals(that.__typename)
         && (this.endCursor == null ? that.endCursor == null : this.endCursor.equals(that.endCursor))
         && this.hasNextPage == that.hasNextPage;
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h = h * 1000003 ^ __typename.hashCode();
        h = h * 1000003 ^ (endCursor == null ? 0 : endCursor.hashCode());
        // Boxing gives the standard Boolean hash, 1231 for true and 1237 for false, so the flag
        // always changes the result.
        h = h * 1000003 ^ Boolean.valueOf(hasNextPage).hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<PageInfo> {
      @Override
      public PageInfo map(ResponseReader reader) {
        // Reads in the index order of $responseFields. The Boolean from readBoolean is unboxed
        // into a primitive, so hasNextPage must be present in the response for mapping to succeed.
        final String __typename = reader.readString($responseFields[0]);
        final String endCursor = reader.readString($responseFields[1]);
        final boolean hasNextPage = reader.readBoolean($responseFields[2]);
        return new PageInfo(__typename, endCursor, hasNextPage);
      }
    }
  }
}
