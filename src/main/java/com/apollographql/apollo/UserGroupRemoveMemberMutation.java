/*
 * Describes a GraphQL mutation that takes one required user ID and reads back an object holding a
 * type name and a nullable success value. The ID is checked for null in both Builder.build and the
 * constructor, then stored in Variables. When the request is marshalled, it is written as the ID
 * custom scalar. parse passes the response body and scalar adapters to
 * SimpleOperationResponseParser, which runs Data.Mapper and then UserGroupRemoveMember.Mapper
 * against each level's $responseFields. Both result classes have only final fields and compute
 * toString and hashCode once, on first use.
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

public final class UserGroupRemoveMemberMutation implements Mutation<UserGroupRemoveMemberMutation.Data, UserGroupRemoveMemberMutation.Data, UserGroupRemoveMemberMutation.Variables> {
  public static final String OPERATION_ID = "3d7c37d60c3a623158d0aaa16cab663b2a12e5f7c07e2d940597998b8e7e4b09";

  /**
   * $userId is declared ID!, so unlike an optional variable it is always sent. Variables therefore
   * has no defined/absent branch.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation userGroupRemoveMember($userId: ID!) {\n"
      + "  userGroupRemoveMember(userId: $userId) {\n"
      + "    __typename\n"
      + "    success\n"
      + "  }\n"
      + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "userGroupRemoveMember";
    }
  };

  private final UserGroupRemoveMemberMutation.Variables variables;

  /**
   * There is no Input wrapper, so the variable can never be omitted. A null here fails at once.
   */
  public UserGroupRemoveMemberMutation(String userId) {
    Utils.checkNotNull(userId, "userId == null");
    variables = new UserGroupRemoveMemberMutation.Variables(userId);
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public UserGroupRemoveMemberMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<UserGroupRemoveMemberMutation.Data> responseFieldMapper() {
    return new UserGroupRemoveMemberMutation.Data.Mapper();
  }

  public static UserGroupRemoveMemberMutation.Builder builder() {
    return new UserGroupRemoveMemberMutation.Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<UserGroupRemoveMemberMutation.Data> parse(final BufferedSource source,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<UserGroupRemoveMemberMutation.Data> parse(final BufferedSource source)
      throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public UserGroupRemoveMemberMutation.Data wrapData(UserGroupRemoveMemberMutation.Data data) {
    return data;
  }

  public static final class Builder {
    /**
     * Stays null until set and is validated only in build. Setter calls may therefore be repeated,
     * with the last one winning.
     */
    private String userId;

    Builder() {
    }

    public UserGroupRemoveMemberMutation.Builder userId(String userId) {
      this.userId = userId;
      return this;
    }

    public UserGroupRemoveMemberMutation build() {
      // Fails here, before the constructor repeats the same check, when userId was never set or
      // was set to null.
      Utils.checkNotNull(userId, "userId == null");
      return new UserGroupRemoveMemberMutation(userId);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
    private final String userId;

    Variables(String userId) {
      this.userId = userId;

      // Added unconditionally, so the map always holds exactly one entry, userId.
      valueMap.put("userId", userId);
    }

    public String userId() {
      return userId;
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
          // Uses writeCustom with CustomType.ID rather than writeString, so the value goes out as
          // the ID custom scalar the query declares.
          writer.writeCustom("userId", CustomType.ID, userId);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The argument map refers to the userId variable by name. The false flag marks the field as
     * not optional, and the Data constructor enforces this by rejecting null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("userGroupRemoveMember", "userGroupRemoveMember", new UnmodifiableMapBuilder<String, Object>(1)
        .put("userId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "userId")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final UserGroupRemoveMemberMutation.UserGroupRemoveMember userGroupRemoveMember;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * A separate flag keeps a computed hash of zero from being recomputed. The value is written
     * before the flag, so a thread that reads true also sees the value.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(UserGroupRemoveMemberMutation.UserGroupRemoveMember userGroupRemoveMember) {
      this.userGroupRemoveMember = Utils.checkNotNull(userGroupRemoveMember, "userGroupRemoveMember == null");
    }

    public UserGroupRemoveMemberMutation.UserGroupRemoveMember userGroupRemoveMember() {
      return userGroupRemoveMember;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], userGroupRemoveMember.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      // Includes the nested object's own cached toString. It is built once, and a race only builds
      // equal strings.
      if ($toString == null) {
        $toString = "Data{"
          + "userGroupRemoveMember=" + userGroupRemoveMember
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UserGroupRemoveMemberMutation.Data) {
        UserGroupRemoveMemberMutation.Data that = (UserGroupRemoveMemberMutation.Data) o;
        return this.userGroupRemoveMember.equals(that.userGroupRemoveMember);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // With one field the result is (1 * 1000003) ^ childHash. A child hash of 0 leaves
        // 1000003.
        h *= 1000003;
        h ^= userGroupRemoveMember.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UserGroupRemoveMemberMutation.Data> {
      /**
       * One child mapper per Data.Mapper, reused for every response mapped.
       */
      final UserGroupRemoveMemberMutation.UserGroupRemoveMember.Mapper userGroupRemoveMemberFieldMapper = new UserGroupRemoveMemberMutation.UserGroupRemoveMember.Mapper();

      @Override
      public UserGroupRemoveMemberMutation.Data map(ResponseReader reader) {
        // The callback receives a reader for the nested object and delegates to the child mapper.
        // A null result would be rejected by the Data constructor.
        final UserGroupRemoveMemberMutation.UserGroupRemoveMember userGroupRemoveMember = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<UserGroupRemoveMemberMutation.UserGroupRemoveMember>() {
          @Override
          public UserGroupRemoveMemberMutation.UserGroupRemoveMember read(ResponseReader reader) {
            return userGroupRemoveMemberFieldMapper.map(reader);
          }
        });
        return new UserGroupRemoveMemberMutation.Data(userGroupRemoveMember);
      }
    }
  }

  public static class UserGroupRemoveMember {
    /**
     * __typename is not optional and success is optional. success is read as a string and
     * converted to the enum in Mapper.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forString("success", "success", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final OperationReturnTypeEnum success;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public UserGroupRemoveMember(String __typename, OperationReturnTypeEnum success) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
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
          // Sends the enum's raw string, or null when success is absent, so writing and then
          // mapping gives back an equal object.
          writer.writeString($responseFields[1], success != null ? success.rawValue() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "UserGroupRemoveMember{"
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
      if (o instanceof UserGroupRemoveMemberMutation.UserGroupRemoveMember) {
        UserGroupRemoveMemberMutation.UserGroupRemoveMember that = (UserGroupRemoveMemberMutation.UserGroupRemoveMember) o;
        // success may be null, so it is compared null-safely. __typename is guaranteed non-null by
        // the constructor.
        return this.__typename.equals(that.__typename)
         && (this.success == null ? that.success == null : this.success.equals(that.success));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Folds __typename first, then success, each step multiplying by 1000003 before the XOR. A
        // null success contributes 0.
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (success == null) ? 0 : success.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UserGroupRemoveMemberMutation.UserGroupRemoveMember> {
      @Override
      public UserGroupRemoveMemberMutation.UserGroupRemoveMember map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final OperationReturnTypeEnum success;
        String success$raw = reader.readString($responseFields[1]);
        // A null raw value stays null. Only a present string is passed to safeValueOf.
        success = success$raw != null ? OperationReturnTypeEnum.safeValueOf(success$raw) : null;
        return new UserGroupRemoveMemberMutation.UserGroupRemoveMember(__typename, success);
      }
    }
  }
}
