/*
 * Defines a paginated GraphQL query that lists matches for one content type, with optional after
 * and first arguments, and maps the response into immutable value objects. MatchesQuery and its
 * Builder gather the arguments into Variables. Variables records only the optional inputs that are
 * defined, so absent ones are left out of both the value map and the marshalled variables. Parsing
 * goes through SimpleOperationResponseParser with Data.Mapper and descends from Data to Matches,
 * then to each Edge and its Node, and separately to PageInfo. Node reads MatchFragment at its own
 * reader level, and every marshaller writes fields back in the order its mapper reads them.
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
import fragment.MatchFragment;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.BufferedSource;

import type.ContentType;

public final class MatchesQuery implements Query<MatchesQuery.Data, MatchesQuery.Data, MatchesQuery.Variables> {
  public static final String OPERATION_ID = "7de6809110ad9c55fb1a2f5278107c29491260659dfd675b818820bc0ff3fd7c";

  /**
   * The operation text is followed by four fragment definitions in a fixed order, each starting on
   * a new line. The whole string is minified once, when the class is initialised.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query matches($after: String, $first: Int, $contentType: ContentType!) {\n"
        + "  matches(after: $after, first: $first, contentType: $contentType) {\n"
        + "    __typename\n"
        + "    edges {\n"
        + "      __typename\n"
        + "      node {\n"
        + "        __typename\n"
        + "        ... MatchFragment\n"
        + "      }\n"
        + "    }\n"
        + "    pageInfo {\n"
        + "      __typename\n"
        + "      endCursor\n"
        + "      hasNextPage\n"
        + "    }\n"
        + "  }\n"
        + "}"
        + "\n" + MatchFragment.FRAGMENT_DEFINITION
        + "\n" + CompleteContentFragment.FRAGMENT_DEFINITION
        + "\n" + CompleteMovieFragment.FRAGMENT_DEFINITION
        + "\n" + CompleteShowFragment.FRAGMENT_DEFINITION
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "matches";
    }
  };

  /**
   * Built once in the constructor and never replaced; variables() returns this same object on
   * every call.
   */
  private final MatchesQuery.Variables variables;

  /**
   * after and first are Input wrappers and must not be null themselves, even when they carry no
   * value; pass Input.absent() to leave an argument out. contentType is required outright.
   */
  public MatchesQuery(Input<String> after, Input<Integer> first, ContentType contentType) {
    Utils.checkNotNull(after, "after == null");
    Utils.checkNotNull(first, "first == null");
    Utils.checkNotNull(contentType, "contentType == null");
    variables = new MatchesQuery.Variables(after, first, contentType);
  }

  @Override public String operationId() {
    return OPERATION_ID;
  }

  @Override public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override public MatchesQuery.Variables variables() {
    return variables;
  }

  /**
   * Each call returns a new Data.Mapper, which creates its nested Matches, Edge, Node, Fragments
   * and PageInfo mappers along with it.
   */
  @Override public ResponseFieldMapper<MatchesQuery.Data> responseFieldMapper() {
    return new MatchesQuery.Data.Mapper();
  }

  @Override public MatchesQuery.Data wrapData(MatchesQuery.Data data) {
    return data;
  }

  public static MatchesQuery.Builder builder() {
    return new MatchesQuery.Builder();
  }

  @Override public OperationName name() {
    return OPERATION_NAME;
  }

  @Override public Response<MatchesQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, MatchesQuery.this, scalarTypeAdapters);
  }

  /**
   * Parses with ScalarTypeAdapters.DEFAULT instead of adapters supplied by the caller.
   */
  @Override public Response<MatchesQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static final class Builder {
    /**
     * Optional arguments start as Input.absent(). A builder that sets only contentType therefore
     * produces a query with neither after nor first.
     */
    private Input<String> after = Input.absent();

    private Input<Integer> first = Input.absent();

    private ContentType contentType;

    Builder() {
    }

    /**
     * Replaces the absent default with Input.fromNullable(after); first(...) below does the same
     * for its value.
     */
    public Builder after(String after) {
      this.after = Input.fromNullable(after);
      return this;
    }

    public Builder first(Integer first) {
      this.first = Input.fromNullable(first);
      return this;
    }

    public Builder contentType(ContentType contentType) {
      this.contentType = contentType;
      return this;
    }

    /**
     * Only contentType is checked, because after and first always hold an Input, whether absent or
     * not.
     */
    public MatchesQuery build() {
      Utils.checkNotNull(contentType, "contentType == null");
      return new MatchesQuery(after, first, contentType);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final Input<String> after;

    private final Input<Integer> first;

    private final ContentType contentType;

    /**
     * Entries are inserted in the constructor's order: after, first, contentType. Example: an
     * absent after, a first of 10 and a content type C give {first=10, contentType=C}, with no
     * after key at all.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(Input<String> after, Input<Integer> first, ContentType contentType) {
      this.after = after;
      // The defined flag separates an argument that was never set from one that was set. Only
      // defined arguments enter the map, and the same check guards marshalling below.
      if (after.defined) {
        this.valueMap.put("after", after.value);
      }
      this.first = first;
      if (first.defined) {
        this.valueMap.put("first", first.value);
      }
      this.contentType = contentType;
      // contentType is always present, so it is always the last entry.
      this.valueMap.put("contentType", contentType);
    }

    public Input<String> after() {
      return after;
    }

    public Input<Integer> first() {
      return first;
    }

    public ContentType contentType() {
      return contentType;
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
          // Mirrors the value map: optional inputs that are not defined are not written at all.
          // contentType is always written, as its raw string value.
          if (after.defined) {
            writer.writeString("after", after.value);
          }
          if (first.defined) {
            writer.writeInt("first", first.value);
          }
          writer.writeString("contentType", contentType.rawValue());
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The matches field takes three arguments, each referring by name to the operation variable of
     * the same name. The true flag marks the field optional, so Data accepts a null matches.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("matches", "matches", new UnmodifiableMapBuilder<String, Object>(3)
        .put("after", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "after")
          .build())
        .put("first", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "first")
          .build())
        .put("contentType", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "contentType")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final Matches matches;
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;

    public Data(Matches matches) {
      this.matches = matches;
    }

    public Matches matches() {
      return this.matches;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null matches is written as a null object.
          writer.writeObject($responseFields[0], matches != null ? matches.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{matches=" + matches + "}";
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
        return (this.matches == null ? that.matches == null : this.matches.equals(that.matches));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash is computed once and cached; with matches null it is 1 * 1000003 ^ 0 = 1000003.
      // The fields are final, so a concurrent recomputation produces the same value.
      if (!$hashCodeMemoized) {
        int h = 1;
        h = h * 1000003 ^ (matches == null ? 0 : matches.hashCode());
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Matches.Mapper matchesFieldMapper = new Matches.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject gives matchesFieldMapper a nested reader for the matches object.
        final Matches matches = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Matches>() {
          @Override
          public Matches read(ResponseReader reader) {
            return matchesFieldMapper.map(reader);
          }
        });
        return new Data(matches);
      }
    }
  }

  public static class Matches {
    /**
     * __typename and pageInfo are required and edges is an optional list. The array order fixes
     * the order in which the mapper reads and the marshaller writes.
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

    /**
     * edges may be null, but pageInfo is checked, so a response without pageInfo fails when
     * Matches is constructed.
     */
    public Matches(String __typename, List<Edge> edges, PageInfo pageInfo) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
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
          // The list writer visits edges in list order and writes a null element as a null object,
          // so element positions are kept. The cast is unchecked because ListWriter receives a raw
          // List.
          writer.writeList($responseFields[1], edges, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Edge $item : (List<Edge>) items) {
                listItemWriter.writeObject($item != null ? $item.marshaller() : null);
              }
            }
          });
          writer.writeObject($responseFields[2], pageInfo.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // The text includes the whole edges list and pageInfo, so it grows with the page size. It
        // is built only on first use and then cached.
        $toString = "Matches{__typename=" + __typename + ", edges=" + edges + ", pageInfo=" + pageInfo + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Matches) {
        Matches that = (Matches) o;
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
        // Each step multiplies the running hash by 1000003 and XORs in the next field's hash, so
        // field order matters. A null edges list contributes 0.
        h = h * 1000003 ^ __typename.hashCode();
        h = h * 1000003 ^ (edges == null ? 0 : edges.hashCode());
        h = h * 1000003 ^ pageInfo.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Matches> {
      final Edge.Mapper edgeFieldMapper = new Edge.Mapper();

      final PageInfo.Mapper pageInfoFieldMapper = new PageInfo.Mapper();

      @Override
      public Matches map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readList calls this ListReader once per element and reads each element as an object
        // through edgeFieldMapper. That mapper is shared across elements and holds only another
        // mapper, so no state carries over from one element to the next.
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
        // pageInfo is read after edges, matching its position in $responseFields.
        final PageInfo pageInfo = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<PageInfo>() {
          @Override
          public PageInfo read(ResponseReader reader) {
            return pageInfoFieldMapper.map(reader);
          }
        });
        return new Matches(__typename, edges, pageInfo);
      }
    }
  }

  public static class Edge {
    /**
     * node is optional, so an edge can exist with a null node.
     */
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
          // A null node is written as a null object.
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
        // The nested reader for node is handed to nodeFieldMapper, which reads __typename and then
        // the fragment from that same level.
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
      // A Node always holds both values, so equals and hashCode compare them without null checks.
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
          // The fragment writes its fields into the node object itself, right after __typename,
          // because the query spreads MatchFragment directly inside node.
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
        // The same reader is passed down, so MatchFragment reads its fields from the node object
        // rather than from a nested one.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Node(__typename, fragments);
      }
    }

    public static class Fragments {
      final MatchFragment matchFragment;

      private transient volatile String $toString;
      private transient volatile int $hashCode;
      private transient volatile boolean $hashCodeMemoized;

      public Fragments(MatchFragment matchFragment) {
        // A Fragments always holds a MatchFragment, which lets equals, hashCode and the marshaller
        // use it directly.
        this.matchFragment = Utils.checkNotNull(matchFragment, "matchFragment == null");
      }

      public MatchFragment matchFragment() {
        return this.matchFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(matchFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{matchFragment=" + matchFragment + "}";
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
          return this.matchFragment.equals(that.matchFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h = h * 1000003 ^ matchFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * The fragment field carries a type condition naming Match. Whatever readFragment returns
         * must not be null, because the Fragments constructor rejects null.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Arrays.<ResponseField.Condition>asList(ResponseField.Condition.typeCondition(new String[] {"Match"})))
        };

        final MatchFragment.Mapper matchFragmentFieldMapper = new MatchFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          final MatchFragment matchFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<MatchFragment>() {
            @Override
            public MatchFragment read(ResponseReader reader) {
              return matchFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(matchFragment);
        }
      }
    }
  }

  public static class PageInfo {
    /**
     * hasNextPage is a non-optional boolean and endCursor an optional string. __typename is
     * required, as in the other types.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("endCursor", "endCursor", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;
    final String endCursor;
    /**
     * A primitive boolean, so this field never needs a null branch in equals, hashCode or
     * marshalling.
     */
    final boolean hasNextPage;
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;

    public PageInfo(String __typename, String endCursor, boolean hasNextPage) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // endCursor may be null; only __typename is checked in this constructor.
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
          // Written last, matching the order in which the mapper reads the three fields.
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
        // endCursor is compared null-safely and hasNextPage by value.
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
        // Boxing uses Boolean.hashCode, which is 1231 for true and 1237 for false, so the two page
        // states hash differently.
        h = h * 1000003 ^ Boolean.valueOf(hasNextPage).hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<PageInfo> {
      @Override
      public PageInfo map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String endCursor = reader.readString($responseFields[1]);
        // Read after endCursor, following the order in $responseFields.
        final boolean hasNextPage = reader.readBoolean($responseFields[2]);
        return new PageInfo(__typename, endCursor, hasNextPage);
      }
    }
  }
}
