/*
 * Defines the userSignUp GraphQL mutation: its minified query text (with the UserFragment
 * definition appended), its fixed identifier and name, the single SignUpInput variable, and the
 * typed tree that the reply is read into. An instance comes from the constructor or the Builder,
 * and queryDocument() and Variables supply what a request needs. Parsing runs from Data.Mapper
 * into UserSignUp.Mapper, then into the AuthHeaders and User mappers, and User pulls its
 * UserFragment from the same reader via Fragments.Mapper. Each marshaller writes the fields back
 * in the order they are read, and every model caches toString and hashCode after the first call.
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

import type.SignUpInput;

public final class UserSignUpMutation implements Mutation<UserSignUpMutation.Data, UserSignUpMutation.Data, UserSignUpMutation.Variables> {
  /**
   * Returned as is by operationId(); it is the same for every instance, whatever input that
   * instance holds.
   */
  public static final String OPERATION_ID = "92580a6b2d526f510989ce0f014311dde9fb500a2f67a529e16065ed5c90084a";

  /**
   * Minified once when the class initialises. The spread "... UserFragment" needs its definition
   * in the same document, which is why UserFragment.FRAGMENT_DEFINITION follows the operation
   * text.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation userSignUp($input: SignUpInput!) {\n"
        + "  userSignUp(input: $input) {\n"
        + "    __typename\n"
        + "    authHeaders {\n"
        + "      __typename\n"
        + "      accessToken\n"
        + "      client\n"
        + "      expiry\n"
        + "      tokenType\n"
        + "      uid\n"
        + "    }\n"
        + "    user {\n"
        + "      __typename\n"
        + "      ... UserFragment\n"
        + "    }\n"
        + "  }\n"
        + "}"
        + "\n" + UserFragment.FRAGMENT_DEFINITION
  );

  /**
   * Single shared OperationName used by name(); its string equals the operation name in
   * QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "userSignUp";
    }
  };

  /**
   * Assigned only in the constructor, so variables() returns the same object on every call.
   */
  private final UserSignUpMutation.Variables variables;

  /**
   * A null input is rejected before Variables is built, so each instance made here carries a
   * non-null input.
   */
  public UserSignUpMutation(SignUpInput input) {
    Utils.checkNotNull(input, "input == null");
    variables = new UserSignUpMutation.Variables(input);
  }

  @Override public String operationId() {
    return OPERATION_ID;
  }

  @Override public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override public UserSignUpMutation.Variables variables() {
    return variables;
  }

  /**
   * Each call builds a new Data.Mapper with its own child mappers; separate calls share no mapper
   * state.
   */
  @Override public ResponseFieldMapper<UserSignUpMutation.Data> responseFieldMapper() {
    return new UserSignUpMutation.Data.Mapper();
  }

  /**
   * The same Data type fills both the data and the wrapped-data slots of Mutation, so this returns
   * its argument.
   */
  @Override public UserSignUpMutation.Data wrapData(UserSignUpMutation.Data data) {
    return data;
  }

  public static UserSignUpMutation.Builder builder() {
    return new UserSignUpMutation.Builder();
  }

  @Override public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Passes this operation and the adapters to SimpleOperationResponseParser; the overload below
   * repeats the call with ScalarTypeAdapters.DEFAULT.
   */
  @Override public Response<UserSignUpMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, UserSignUpMutation.this, scalarTypeAdapters);
  }

  @Override public Response<UserSignUpMutation.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Collects input before construction: the last input(...) call wins, and null is only refused
   * once build() is called.
   */
  public static final class Builder {
    private SignUpInput input;

    Builder() {
    }

    public Builder input(SignUpInput input) {
      this.input = input;
      return this;
    }

    /**
     * If input(...) was never called, input is still null and this check fails; the constructor
     * repeats the same check.
     */
    public UserSignUpMutation build() {
      Utils.checkNotNull(input, "input == null");
      return new UserSignUpMutation(input);
    }
  }

  /**
   * Keeps the one input argument as a typed field and as the sole valueMap entry, keyed "input" to
   * match $input in QUERY_DOCUMENT.
   */
  public static final class Variables extends Operation.Variables {
    private final SignUpInput input;

    /**
     * transient excludes the map from Java serialization; LinkedHashMap keeps insertion order,
     * which here covers a single key.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(SignUpInput input) {
      this.input = input;
      this.valueMap.put("input", input);
    }

    public SignUpInput input() {
      return input;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, not a copy: they cannot modify it, yet it tracks the backing
      // map.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Delegates to the input's own marshaller under the name "input"; input is set whenever
          // this Variables came from UserSignUpMutation's constructor.
          writer.writeObject("input", input.marshaller());
        }
      };
    }
  }

  /**
   * Top of the reply tree, holding the required userSignUp object.
   */
  public static class Data implements Operation.Data {
    /**
     * Binds the userSignUp field's input argument to the operation variable "input" (kind
     * Variable) and marks the field non-optional with false. Mapper.map and marshaller both use
     * index 0 of this array.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("userSignUp", "userSignUp", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "input")
          .build())
        .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final UserSignUp userSignUp;
    /**
     * Lazily filled caches for toString and hashCode. Every field they are derived from is final,
     * so a race between threads can only repeat the same computation.
     */
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;

    /**
     * A null userSignUp is refused, in line with the non-optional flag in $responseFields.
     */
    public Data(UserSignUp userSignUp) {
      this.userSignUp = Utils.checkNotNull(userSignUp, "userSignUp == null");
    }

    public UserSignUp userSignUp() {
      return this.userSignUp;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes userSignUp under $responseFields[0] by nesting its own marshaller.
          writer.writeObject($responseFields[0], userSignUp.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      // Computed once and kept; if two threads get here together, both produce the same string.
      if ($toString == null) {
        $toString = "Data{userSignUp=" + userSignUp + "}";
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
        // The constructor guarantees userSignUp is non-null, so no null check is needed.
        return this.userSignUp.equals(that.userSignUp);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // 0 is a valid hash, so a separate boolean records whether $hashCode has been computed.
      if (!$hashCodeMemoized) {
        int h = 1;
        // With h = 1 the result is 1000003 ^ the child hash; for a child hash of 0 that is exactly
        // 1000003.
        h = h * 1000003 ^ userSignUp.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Creates the UserSignUp mapper once and reuses it across map calls.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final UserSignUp.Mapper userSignUpFieldMapper = new UserSignUp.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject moves into the nested userSignUp object and gives that nested reader to the
        // ObjectReader, which hands it on to UserSignUp.Mapper.
        final UserSignUp userSignUp = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<UserSignUp>() {
          @Override
          public UserSignUp read(ResponseReader reader) {
            return userSignUpFieldMapper.map(reader);
          }
        });
        return new Data(userSignUp);
      }
    }
  }

  /**
   * Contents of the userSignUp field: a required __typename plus authHeaders and user, either of
   * which may be absent.
   */
  public static class UserSignUp {
    /**
     * Mapper.map and marshaller both rely on this order (__typename, authHeaders, user); true
     * marks the last two as optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("authHeaders", "authHeaders", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("user", "user", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;
    final AuthHeaders authHeaders;
    final User user;
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked; authHeaders and user are kept as passed, including null.
     */
    public UserSignUp(String __typename, AuthHeaders authHeaders, User user) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.authHeaders = authHeaders;
      this.user = user;
    }

    public String __typename() {
      return this.__typename;
    }

    public AuthHeaders authHeaders() {
      return this.authHeaders;
    }

    public User user() {
      return this.user;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // When a child is null, null is written instead of calling a marshaller.
          writer.writeObject($responseFields[1], authHeaders != null ? authHeaders.marshaller() : null);
          writer.writeObject($responseFields[2], user != null ? user.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "UserSignUp{__typename=" + __typename + ", authHeaders=" + authHeaders + ", user=" + user + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UserSignUp) {
        UserSignUp that = (UserSignUp) o;
        // __typename is never null, so it is compared directly; optional fields match when both
        // are null or when equals() returns true.
        return this.__typename.equals(that.__typename)
         && (this.authHeaders == null ? that.authHeaders == null : this.authHeaders.equals(that.authHeaders))
         && (this.user == null ? that.user == null : this.user.equals(that.user));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h = h * 1000003 ^ __typename.hashCode();
        // A null child adds 0 to the mix, so instances with nulls in the same fields hash the
        // same.
        h = h * 1000003 ^ (authHeaders == null ? 0 : authHeaders.hashCode());
        h = h * 1000003 ^ (user == null ? 0 : user.hashCode());
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Keeps one child mapper per object field and reuses them on every call.
     */
    public static final class Mapper implements ResponseFieldMapper<UserSignUp> {
      final AuthHeaders.Mapper authHeadersFieldMapper = new AuthHeaders.Mapper();

      final User.Mapper userFieldMapper = new User.Mapper();

      @Override
      public UserSignUp map(ResponseReader reader) {
        // Reads fields in array order: __typename first, then authHeaders, then user.
        final String __typename = reader.readString($responseFields[0]);
        final AuthHeaders authHeaders = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<AuthHeaders>() {
          @Override
          public AuthHeaders read(ResponseReader reader) {
            return authHeadersFieldMapper.map(reader);
          }
        });
        final User user = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<User>() {
          @Override
          public User read(ResponseReader reader) {
            return userFieldMapper.map(reader);
          }
        });
        // Arguments follow the read order; authHeaders and user differ in type, so swapping them
        // would not compile.
        return new UserSignUp(__typename, authHeaders, user);
      }
    }
  }

  /**
   * The authHeaders object of the reply: a required __typename and five strings that may be null.
   */
  public static class AuthHeaders {
    /**
     * Position i is the i-th read in Mapper.map and the i-th write in marshaller; any added or
     * reordered field must change all three together.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("accessToken", "accessToken", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("client", "client", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("expiry", "expiry", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("tokenType", "tokenType", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("uid", "uid", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;
    final String accessToken;
    final String client;
    final String expiry;
    final String tokenType;
    final String uid;
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;

    /**
     * __typename must be non-null; the remaining five strings are accepted as they are.
     */
    public AuthHeaders(String __typename, String accessToken, String client, String expiry, String tokenType, String uid) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.accessToken = accessToken;
      this.client = client;
      this.expiry = expiry;
      this.tokenType = tokenType;
      this.uid = uid;
    }

    public String __typename() {
      return this.__typename;
    }

    public String accessToken() {
      return this.accessToken;
    }

    public String client() {
      return this.client;
    }

    public String expiry() {
      return this.expiry;
    }

    public String tokenType() {
      return this.tokenType;
    }

    public String uid() {
      return this.uid;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Emits the six strings in array order, passing nulls to the writer unchanged.
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], accessToken);
          writer.writeString($responseFields[2], client);
          writer.writeString($responseFields[3], expiry);
          writer.writeString($responseFields[4], tokenType);
          writer.writeString($responseFields[5], uid);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AuthHeaders{__typename=" + __typename + ", accessToken=" + accessToken + ", client=" + client + ", expiry=" + expiry + ", tokenType=" + tokenType + ", uid=" + uid + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AuthHeaders) {
        AuthHeaders that = (AuthHeaders) o;
        // Every field is compared null-safely, so instances with the same __typename and all five
        // optional strings null are equal.
        return this.__typename.equals(that.__typename)
         && (this.accessToken == null ? that.accessToken == null : this.accessToken.equals(that.accessToken))
         && (this.client == null ? that.client == null : this.client.equals(that.client))
         && (this.expiry == null ? that.expiry == null : this.expiry.equals(that.expiry))
         && (this.tokenType == null ? that.tokenType == null : this.tokenType.equals(that.tokenType))
         && (this.uid == null ? that.uid == null : this.uid.equals(that.uid));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Applies h = h * 1000003 ^ fieldHash six times, using 0 for null strings; only the first
        // call does this work.
        h = h * 1000003 ^ __typename.hashCode();
        h = h * 1000003 ^ (accessToken == null ? 0 : accessToken.hashCode());
        h = h * 1000003 ^ (client == null ? 0 : client.hashCode());
        h = h * 1000003 ^ (expiry == null ? 0 : expiry.hashCode());
        h = h * 1000003 ^ (tokenType == null ? 0 : tokenType.hashCode());
        h = h * 1000003 ^ (uid == null ? 0 : uid.hashCode());
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AuthHeaders> {
      @Override
      public AuthHeaders map(ResponseReader reader) {
        // The six String locals are passed to the constructor by position, so putting them in the
        // wrong order would compile and swap values silently.
        final String __typename = reader.readString($responseFields[0]);
        final String accessToken = reader.readString($responseFields[1]);
        final String client = reader.readString($responseFields[2]);
        final String expiry = reader.readString($responseFields[3]);
        final String tokenType = reader.readString($responseFields[4]);
        final String uid = reader.readString($responseFields[5]);
        return new AuthHeaders(__typename, accessToken, client, expiry, tokenType, uid);
      }
    }
  }

  /**
   * The new user: __typename plus the UserFragment fields, which live on this same object rather
   * than under a child field.
   */
  public static class User {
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
     * Neither argument may be null; fragments is private and exposed through fragments().
     */
    public User(String __typename, Fragments fragments) {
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
          // The fragment's fields are written into the same writer right after __typename, so they
          // share the user object with it.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "User{__typename=" + __typename + ", fragments=" + fragments + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof User) {
        User that = (User) o;
        // Both fields are guaranteed non-null by the constructor, so each is compared directly.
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

    /**
     * Creates the Fragments mapper once and reuses it.
     */
    public static final class Mapper implements ResponseFieldMapper<User> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public User map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The same reader that produced __typename feeds the fragment mapper, since the fragment's
        // fields belong to the user object and not to a nested one.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new User(__typename, fragments);
      }
    }

    /**
     * Holds the fragments spread into User, here just UserFragment.
     */
    public static class Fragments {
      final UserFragment userFragment;

      private transient volatile String $toString;
      private transient volatile int $hashCode;
      private transient volatile boolean $hashCodeMemoized;

      public Fragments(UserFragment userFragment) {
        // Whatever readFragment returns is passed straight in by Fragments.Mapper, so a null
        // result fails here.
        this.userFragment = Utils.checkNotNull(userFragment, "userFragment == null");
      }

      public UserFragment userFragment() {
        return this.userFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Passes UserFragment's marshaller to writeFragment on the current writer instead of
            // placing it under a named field.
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
         * The type condition naming "User" tells the reader whether UserFragment applies to the
         * object being read.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Arrays.<ResponseField.Condition>asList(ResponseField.Condition.typeCondition(new String[] {"User"})))
        };

        final UserFragment.Mapper userFragmentFieldMapper = new UserFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // The ObjectReader receives a reader for the current object, and UserFragment.Mapper
          // reads the fragment's fields from it.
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
