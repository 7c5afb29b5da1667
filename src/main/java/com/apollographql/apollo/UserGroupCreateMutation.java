/*
 * Describes one GraphQL mutation that sends an optional list of invitee strings and reads back one
 * object holding a type name and a nullable success value. A caller builds it directly or through
 * Builder, which wraps the list in an Input. Variables turns that Input into both a value map and
 * an InputFieldMarshaller for the request. On the way back, parse hands the body to
 * SimpleOperationResponseParser, which runs Data.Mapper and then UserGroupCreate.Mapper over the
 * fields declared in each $responseFields array. Data and UserGroupCreate have only final fields
 * and compute toString and hashCode once, on first use.
 */
package com.apollographql.apollo;

import com.apollographql.apollo.api.Input;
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
import java.util.List;
import java.util.Map;

import okio.BufferedSource;

import type.OperationReturnTypeEnum;

public final class UserGroupCreateMutation implements Mutation<UserGroupCreateMutation.Data, UserGroupCreateMutation.Data, UserGroupCreateMutation.Variables> {
  public static final String OPERATION_ID = "fe319409e2e8a9f41dcdb9ad368fb96310c8ec0053c54bcabdcd140b99a8c46e";

  /**
   * Minified once when the class loads, so every queryDocument call returns the same string
   * without further work.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation userGroupCreate($invitees: [String!]) {\n"
      + "  userGroupCreate(invitees: $invitees) {\n"
      + "    __typename\n"
      + "    success\n"
      + "  }\n"
      + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "userGroupCreate";
    }
  };

  private final UserGroupCreateMutation.Variables variables;

  /**
   * The Input itself must be non-null. Pass Input.absent() to leave the variable out of the
   * request, or a defined Input holding null to send an explicit null.
   */
  public UserGroupCreateMutation(Input<List<String>> invitees) {
    Utils.checkNotNull(invitees, "invitees == null");
    variables = new UserGroupCreateMutation.Variables(invitees);
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public UserGroupCreateMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<UserGroupCreateMutation.Data> responseFieldMapper() {
    return new UserGroupCreateMutation.Data.Mapper();
  }

  public static UserGroupCreateMutation.Builder builder() {
    return new UserGroupCreateMutation.Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<UserGroupCreateMutation.Data> parse(final BufferedSource source,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<UserGroupCreateMutation.Data> parse(final BufferedSource source)
      throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public UserGroupCreateMutation.Data wrapData(UserGroupCreateMutation.Data data) {
    return data;
  }

  public static final class Builder {
    /**
     * Starts absent, so build() with neither setter called gives a mutation whose Variables carry
     * no invitees entry at all.
     */
    private Input<List<String>> invitees = Input.absent();

    Builder() {
    }

    /**
     * Input.fromNullable marks the value as defined even for a null list, so invitees(null) sends
     * an explicit null instead of omitting the variable.
     */
    public UserGroupCreateMutation.Builder invitees(List<String> invitees) {
      this.invitees = Input.fromNullable(invitees);
      return this;
    }

    /**
     * Accepts a ready-made Input, such as Input.absent() to undo an earlier invitees call. Only
     * the wrapper must be non-null.
     */
    public UserGroupCreateMutation.Builder inviteesInput(Input<List<String>> invitees) {
      this.invitees = Utils.checkNotNull(invitees, "invitees == null");
      return this;
    }

    public UserGroupCreateMutation build() {
      return new UserGroupCreateMutation(invitees);
    }
  }

  public static final class Variables extends Operation.Variables {
    /**
     * Insertion-ordered and filled only in the constructor. It is transient, so Java serialization
     * leaves it out.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
    private final Input<List<String>> invitees;

    Variables(Input<List<String>> invitees) {
      this.invitees = invitees;

      // Only a defined Input adds the key. An absent Input leaves the map empty, while a defined
      // null adds "invitees" mapped to null.
      if (invitees.defined) {
        valueMap.put("invitees", invitees.value);
      }
    }

    public Input<List<String>> invitees() {
      return invitees;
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
          // Follows the same rule as valueMap. Absent writes nothing, a defined null writes the
          // key with a null list, and a list writes each element.
          if (invitees.defined) {
            writer.writeList("invitees", invitees.value != null ? new InputFieldWriter.ListWriter() {
              @Override
              public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                // Reads the list through the enclosing Variables when the writer calls back. It
                // writes the invitees in list order, one string item each.
                for (String $item : Variables.this.invitees.value) {
                  listItemWriter.writeString($item);
                }
              }
            } : null);
          }
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Declares the single top-level field. Its argument map passes the invitees variable by
     * reference rather than by value. The false flag marks the field as not optional, matching the
     * null check in the Data constructor.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("userGroupCreate", "userGroupCreate", new UnmodifiableMapBuilder<String, Object>(1)
        .put("invitees", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "invitees")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final UserGroupCreateMutation.UserGroupCreate userGroupCreate;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * A separate flag lets a computed hash of zero still count as cached. Volatile, with the value
     * written before the flag, means a thread that sees the flag also sees the value. A race only
     * repeats the same computation.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(UserGroupCreateMutation.UserGroupCreate userGroupCreate) {
      this.userGroupCreate = Utils.checkNotNull(userGroupCreate, "userGroupCreate == null");
    }

    public UserGroupCreateMutation.UserGroupCreate userGroupCreate() {
      return userGroupCreate;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], userGroupCreate.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and kept. Two threads racing here only build equal strings.
      if ($toString == null) {
        $toString = "Data{"
          + "userGroupCreate=" + userGroupCreate
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UserGroupCreateMutation.Data) {
        UserGroupCreateMutation.Data that = (UserGroupCreateMutation.Data) o;
        return this.userGroupCreate.equals(that.userGroupCreate);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Starts at 1, multiplies by 1000003 and XORs in the child's hash. A child hash of 5 gives
        // 1000003 ^ 5 = 1000006.
        int h = 1;
        h *= 1000003;
        h ^= userGroupCreate.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UserGroupCreateMutation.Data> {
      /**
       * Created once per Data.Mapper and reused for every map call.
       */
      final UserGroupCreateMutation.UserGroupCreate.Mapper userGroupCreateFieldMapper = new UserGroupCreateMutation.UserGroupCreate.Mapper();

      @Override
      public UserGroupCreateMutation.Data map(ResponseReader reader) {
        // readObject calls back with a reader for the nested object. The result goes straight to
        // the Data constructor, which rejects null.
        final UserGroupCreateMutation.UserGroupCreate userGroupCreate = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<UserGroupCreateMutation.UserGroupCreate>() {
          @Override
          public UserGroupCreateMutation.UserGroupCreate read(ResponseReader reader) {
            return userGroupCreateFieldMapper.map(reader);
          }
        });
        return new UserGroupCreateMutation.Data(userGroupCreate);
      }
    }
  }

  public static class UserGroupCreate {
    /**
     * __typename is not optional (false) and success is optional (true), matching the null check
     * on __typename and the nullable success field. success is read as a string because the enum
     * travels in its raw string form.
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

    public UserGroupCreate(String __typename, OperationReturnTypeEnum success) {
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
          // Writes the enum's raw string, or null when success is absent. This is the reverse of
          // what Mapper does.
          writer.writeString($responseFields[1], success != null ? success.rawValue() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "UserGroupCreate{"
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
      if (o instanceof UserGroupCreateMutation.UserGroupCreate) {
        UserGroupCreateMutation.UserGroupCreate that = (UserGroupCreateMutation.UserGroupCreate) o;
        // success may be null, so it is compared null-safely. __typename never is null after the
        // constructor check.
        return this.__typename.equals(that.__typename)
         && (this.success == null ? that.success == null : this.success.equals(that.success));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Folds __typename and then success, multiplying before each XOR. Because of that, field
        // order affects the result, and a null success adds 0.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (success == null) ? 0 : success.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UserGroupCreateMutation.UserGroupCreate> {
      @Override
      public UserGroupCreateMutation.UserGroupCreate map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final OperationReturnTypeEnum success;
        String success$raw = reader.readString($responseFields[1]);
        // A missing or null success stays null without calling safeValueOf. Any other string is
        // converted by safeValueOf.
        success = success$raw != null ? OperationReturnTypeEnum.safeValueOf(success$raw) : null;
        return new UserGroupCreateMutation.UserGroupCreate(__typename, success);
      }
    }
  }
}
