/*
 * Defines a GraphQL query with no variables that fetches the current user and turns the response
 * into immutable value objects. GetUserQuery gives the Apollo runtime its query text, identifier
 * and name, and parse hands the response source to SimpleOperationResponseParser along with this
 * query. Data.Mapper then walks from Data to Me to Me.Fragments, and each mapper reads its own
 * fields from the reader it is given. Each marshaller writes the same fields back in the same
 * order. Me.Fragments reads the UserFragment fields at the same reader level as Me's __typename,
 * because the query spreads the fragment directly inside me.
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

import fragment.UserFragment;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import okio.BufferedSource;

public final class GetUserQuery implements Query<GetUserQuery.Data, GetUserQuery.Data, Operation.Variables> {
  public static final String OPERATION_ID = "8e5c3ddb31e3d57a1ddaae7b4d349cce7d143bcfebea98d59cfbe3279d16ee57";

  /**
   * The query spreads UserFragment, so that fragment's definition is appended after the operation
   * text on a new line. The combined string is minified once, when the class is initialised, and
   * every instance reuses it.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query getUser {\n"
        + "  me {\n"
        + "    __typename\n"
        + "    ... UserFragment\n"
        + "  }\n"
        + "}"
        + "\n" + UserFragment.FRAGMENT_DEFINITION
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "getUser";
    }
  };

  /**
   * The query declares no variables, so every instance returns the library's shared empty variable
   * set.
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
   * Each call builds a new Data.Mapper, which creates its Me.Mapper and, through that, a
   * Fragments.Mapper.
   */
  @Override public ResponseFieldMapper<GetUserQuery.Data> responseFieldMapper() {
    return new GetUserQuery.Data.Mapper();
  }

  /**
   * Data is both the raw and the wrapped data type in the Query declaration, so it is returned as
   * is.
   */
  @Override public GetUserQuery.Data wrapData(GetUserQuery.Data data) {
    return data;
  }

  public static GetUserQuery.Builder builder() {
    return new GetUserQuery.Builder();
  }

  @Override public OperationName name() {
    return OPERATION_NAME;
  }

  @Override public Response<GetUserQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, GetUserQuery.this, scalarTypeAdapters);
  }

  /**
   * Parses with ScalarTypeAdapters.DEFAULT instead of adapters supplied by the caller.
   */
  @Override public Response<GetUserQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Has nothing to configure: build() only creates a new query, matching an operation that takes
   * no variables.
   */
  public static final class Builder {
    Builder() {
    }

    public GetUserQuery build() {
      return new GetUserQuery();
    }
  }

  public static class Data implements Operation.Data {
    /**
     * A single object field, me, with no arguments; the true flag marks it optional, so Data
     * accepts a null me.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("me", "me", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final Me me;
    /**
     * Holds the cached toString text. Because me is final, a race that computes the text twice
     * still gives the same string.
     */
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;

    public Data(Me me) {
      this.me = me;
    }

    public Me me() {
      return this.me;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null me is written as a null object rather than being skipped.
          writer.writeObject($responseFields[0], me != null ? me.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{me=" + me + "}";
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
        return (this.me == null ? that.me == null : this.me.equals(that.me));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash is computed once and then cached. With me null the result is 1 * 1000003 ^ 0 =
      // 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h = h * 1000003 ^ (me == null ? 0 : me.hashCode());
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Me.Mapper meFieldMapper = new Me.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject gives meFieldMapper a nested reader positioned on the me object.
        final Me me = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Me>() {
          @Override
          public Me read(ResponseReader reader) {
            return meFieldMapper.map(reader);
          }
        });
        return new Data(me);
      }
    }
  }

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

    public Me(String __typename, Fragments fragments) {
      // Both values are required, so a Me built without a __typename or without fragments fails
      // here.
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
          // The fragment writes its fields into this same writer, right after __typename. They
          // therefore appear inside the me object as siblings of __typename, not as a nested
          // object.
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
        final String __typename = reader.readString($responseFields[0]);
        // The same reader is passed on, so the fragment's fields are read from the me object
        // itself, after __typename.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Me(__typename, fragments);
      }
    }

    public static class Fragments {
      final UserFragment userFragment;

      private transient volatile String $toString;
      private transient volatile int $hashCode;
      private transient volatile boolean $hashCodeMemoized;

      public Fragments(UserFragment userFragment) {
        // A Fragments always holds a UserFragment, so equals and hashCode need no null checks.
        this.userFragment = Utils.checkNotNull(userFragment, "userFragment == null");
      }

      public UserFragment userFragment() {
        return this.userFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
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
         * The fragment field carries a type condition naming User. Whatever readFragment returns
         * must not be null, because the Fragments constructor rejects null.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Arrays.<ResponseField.Condition>asList(ResponseField.Condition.typeCondition(new String[] {"User"})))
        };

        final UserFragment.Mapper userFragmentFieldMapper = new UserFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          final UserFragment userFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<UserFragment>() {
            @Override
            public UserFragment read(ResponseReader reader) {
              return userFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(userFragment);
        }
      }
    }
  }
}
