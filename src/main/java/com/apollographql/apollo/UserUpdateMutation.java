/*
 * Represents the userUpdate GraphQL mutation, which sends a user ID and a UserInput and reads back
 * the updated user, whose fields come from UserFragment. The constructor or Builder checks both
 * variables. Variables writes userId as the ID custom scalar and input through its own marshaller.
 * parse passes the reply to SimpleOperationResponseParser, which runs Data.Mapper, then
 * UserUpdate.Mapper, then Fragments.Mapper; Fragments.Mapper hands the same JSON object on to
 * UserFragment.Mapper. Data, UserUpdate and Fragments are immutable value objects with lazily
 * cached toString and hashCode, and their marshallers mirror the mappers, so fragment fields are
 * written into the same object as __typename.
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

import fragment.UserFragment;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.BufferedSource;

import type.CustomType;
import type.UserInput;

public final class UserUpdateMutation implements Mutation<UserUpdateMutation.Data, UserUpdateMutation.Data, UserUpdateMutation.Variables> {
  public static final String OPERATION_ID = "d046dd4bb8518f5765f0fa2f207ad70f8262c12438f1a534ea9408a990493387";

  /**
   * The selection spreads UserFragment, so its FRAGMENT_DEFINITION is appended after a newline to
   * make the document carry the fragment it uses; the combined text is minified once at class
   * initialisation.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation userUpdate($userId: ID!, $input: UserInput!) {\n"
        + "  userUpdate(userId: $userId, input: $input) {\n"
        + "    __typename\n"
        + "    ... UserFragment\n"
        + "  }\n"
        + "}"
        + "\n" + UserFragment.FRAGMENT_DEFINITION
  );

  /**
   * Shared instance whose value matches the operation name in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "userUpdate";
    }
  };

  private final UserUpdateMutation.Variables variables;

  /**
   * Both variables are required and checked in this order before Variables is built, so a call
   * with both missing reports userId.
   */
  public UserUpdateMutation(String userId, UserInput input) {
    Utils.checkNotNull(userId, "userId == null");
    Utils.checkNotNull(input, "input == null");
    variables = new UserUpdateMutation.Variables(userId, input);
  }

  @Override public String operationId() {
    return OPERATION_ID;
  }

  @Override public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override public UserUpdateMutation.Variables variables() {
    return variables;
  }

  /**
   * A new Data.Mapper per call, with no state carried between responses.
   */
  @Override public ResponseFieldMapper<UserUpdateMutation.Data> responseFieldMapper() {
    return new UserUpdateMutation.Data.Mapper();
  }

  /**
   * Data serves as both the data type and the wrapped type, so it is returned as is.
   */
  @Override public UserUpdateMutation.Data wrapData(UserUpdateMutation.Data data) {
    return data;
  }

  public static UserUpdateMutation.Builder builder() {
    return new UserUpdateMutation.Builder();
  }

  @Override public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * The parser reads the stream with this operation's responseFieldMapper; scalarTypeAdapters
   * supply the conversion for custom scalars such as ID.
   */
  @Override public Response<UserUpdateMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, UserUpdateMutation.this, scalarTypeAdapters);
  }

  /**
   * Uses ScalarTypeAdapters.DEFAULT when the caller supplies no adapters.
   */
  @Override public Response<UserUpdateMutation.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Setters may be called in any order and more than once, the last value winning; nothing is
   * checked until build().
   */
  public static final class Builder {
    private String userId;

    private UserInput input;

    Builder() {
    }

    public Builder userId(String userId) {
      this.userId = userId;
      return this;
    }

    public Builder input(UserInput input) {
      this.input = input;
      return this;
    }

    /**
     * A Builder missing both values fails on userId first, before input is looked at, and the
     * constructor then repeats the same checks.
     */
    public UserUpdateMutation build() {
      Utils.checkNotNull(userId, "userId == null");
      Utils.checkNotNull(input, "input == null");
      return new UserUpdateMutation(userId, input);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String userId;

    private final UserInput input;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Insertion order into the LinkedHashMap gives valueMap() the order userId, then input.
     */
    Variables(String userId, UserInput input) {
      this.userId = userId;
      this.valueMap.put("userId", userId);
      this.input = input;
      this.valueMap.put("input", input);
    }

    public String userId() {
      return userId;
    }

    public UserInput input() {
      return input;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view over the backing map; callers cannot add or replace variables through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // userId is written through the ID custom type, so the ID scalar adapter decides its
          // wire form; input is delegated to the UserInput marshaller.
          writer.writeCustom("userId", CustomType.ID, userId);
          writer.writeObject("input", input.marshaller());
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Describes the root userUpdate field with two arguments, userId and input, each taken from
     * the variable of the same name. The false flag marks the field non-optional, and index 0 is
     * what the marshaller and the Mapper use.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("userUpdate", "userUpdate", new UnmodifiableMapBuilder<String, Object>(2)
        .put("userId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "userId")
          .build())
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "input")
          .build())
        .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final UserUpdate userUpdate;
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;

    public Data(UserUpdate userUpdate) {
      // The root object is required, so a reply whose userUpdate is absent cannot produce a Data.
      this.userUpdate = Utils.checkNotNull(userUpdate, "userUpdate == null");
    }

    public UserUpdate userUpdate() {
      return this.userUpdate;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the userUpdate object by letting UserUpdate's marshaller fill the nested
          // writer.
          writer.writeObject($responseFields[0], userUpdate.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{userUpdate=" + userUpdate + "}";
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
        return this.userUpdate.equals(that.userUpdate);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash is stored before the flag is set, so any thread that sees the flag also sees the
      // computed value; a race on the first call only repeats the same calculation.
      if (!$hashCodeMemoized) {
        int h = 1;
        // With h starting at 1, the result is 1000003 XOR userUpdate's hash; for example, a child
        // hash of 5 gives 1000003 ^ 5 = 1000006.
        h = h * 1000003 ^ userUpdate.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final UserUpdate.Mapper userUpdateFieldMapper = new UserUpdate.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject opens a nested reader on the userUpdate object and delegates to the reused
        // child mapper; the Data constructor rejects a null result.
        final UserUpdate userUpdate = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<UserUpdate>() {
          @Override
          public UserUpdate read(ResponseReader reader) {
            return userUpdateFieldMapper.map(reader);
          }
        });
        return new Data(userUpdate);
      }
    }
  }

  public static class UserUpdate {
    /**
     * Index 0 holds the non-optional __typename that both the marshaller and the Mapper use.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;
    /**
     * Holds the fragment view read from the same JSON object as __typename rather than from a
     * child field, and is non-null by construction.
     */
    private final Fragments fragments;
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;

    public UserUpdate(String __typename, Fragments fragments) {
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
          // The fragment's marshaller writes into the same writer, so UserFragment's fields appear
          // alongside __typename in one object rather than under a separate key.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "UserUpdate{__typename=" + __typename + ", fragments=" + fragments + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UserUpdate) {
        UserUpdate that = (UserUpdate) o;
        // Both fields are non-null by construction, so they are compared directly without null
        // guards.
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
        // Each field folds into h as h = h * 1000003 ^ fieldHash, so the order __typename, then
        // fragments, affects the result.
        h = h * 1000003 ^ fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UserUpdate> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public UserUpdate map(ResponseReader reader) {
        // __typename is read first, and then the Fragments mapper reads from the same reader,
        // because the fragment's fields live in this object and not in a child.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new UserUpdate(__typename, fragments);
      }
    }

    /**
     * Groups the fragment views of UserUpdate; the only one is UserFragment, and it is required.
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
            // writeFragment merges the fragment's fields into the current object instead of
            // nesting them.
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
         * The type condition names User, so the fragment applies to objects of that type.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Arrays.<ResponseField.Condition>asList(ResponseField.Condition.typeCondition(new String[] {"User"})))
        };

        /**
         * One UserFragment.Mapper is kept per Fragments.Mapper and reused for every read.
         */
        final UserFragment.Mapper userFragmentFieldMapper = new UserFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // readFragment hands the current reader to UserFragment.Mapper; the result goes to the
          // Fragments constructor, which rejects null.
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
