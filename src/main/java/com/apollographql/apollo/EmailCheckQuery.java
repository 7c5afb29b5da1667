/*
 * Describes one GraphQL query that takes a required email string and reads back a single nullable
 * boolean, userExists. The runtime takes the fixed document, identifier, name and Variables from
 * this object, then parse hands the response to Data.Mapper, which reads the field into a Data.
 * Both Builder and the public constructor refuse a null email, so Variables always holds one. Data
 * can be written back out through its marshaller, which uses the same field descriptor that the
 * mapper reads with.
 */
package com.apollographql.apollo;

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

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.BufferedSource;

public final class EmailCheckQuery implements Query<EmailCheckQuery.Data, EmailCheckQuery.Data, EmailCheckQuery.Variables> {
  /**
   * Returned unchanged by operationId() and sits alongside QUERY_DOCUMENT for the same operation.
   */
  public static final String OPERATION_ID = "5d09e5f2b82903d002a3c3c0f08a6f6dab744a95158e2246c7fa8a0d3677c73a";

  /**
   * Minified once at class load. The $email variable name here must match the key written by
   * Variables and the variableName in Data's argument map.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query emailCheck($email: String!) {\n"
        + "  userExists(email: $email)\n"
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "emailCheck";
    }
  };

  private final EmailCheckQuery.Variables variables;

  /**
   * Refuses a null email before Variables is built, so no instance exists without one.
   */
  public EmailCheckQuery(String email) {
    Utils.checkNotNull(email, "email == null");
    variables = new EmailCheckQuery.Variables(email);
  }

  @Override public String operationId() {
    return OPERATION_ID;
  }

  @Override public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override public EmailCheckQuery.Variables variables() {
    return variables;
  }

  @Override public ResponseFieldMapper<EmailCheckQuery.Data> responseFieldMapper() {
    return new EmailCheckQuery.Data.Mapper();
  }

  /**
   * Data is both the raw and the wrapped type in the Query signature, so the value passes through
   * unchanged.
   */
  @Override public EmailCheckQuery.Data wrapData(EmailCheckQuery.Data data) {
    return data;
  }

  public static EmailCheckQuery.Builder builder() {
    return new EmailCheckQuery.Builder();
  }

  @Override public OperationName name() {
    return OPERATION_NAME;
  }

  @Override public Response<EmailCheckQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, EmailCheckQuery.this, scalarTypeAdapters);
  }

  /**
   * Convenience overload that parses with ScalarTypeAdapters.DEFAULT.
   */
  @Override public Response<EmailCheckQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static final class Builder {
    private String email;

    Builder() {
    }

    public Builder email(String email) {
      this.email = email;
      return this;
    }

    /**
     * email starts null and may be set more than once, with the last value winning; build refuses
     * to proceed if it was never set.
     */
    public EmailCheckQuery build() {
      Utils.checkNotNull(email, "email == null");
      return new EmailCheckQuery(email);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String email;

    /**
     * Transient and filled once in the constructor. LinkedHashMap keeps insertion order for the
     * single entry.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String email) {
      this.email = email;
      this.valueMap.put("email", email);
    }

    public String email() {
      return email;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so the stored variable cannot be changed from outside.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("email", email);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * One descriptor is shared by Mapper and marshaller. It binds the userExists argument email to
     * the operation variable of that name, and the true flag marks the field optional, which
     * matches the nullable Boolean held below.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forBoolean("userExists", "userExists", new UnmodifiableMapBuilder<String, Object>(1)
        .put("email", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "email")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final Boolean userExists;
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;

    public Data(Boolean userExists) {
      this.userExists = userExists;
    }

    public Boolean userExists() {
      return this.userExists;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeBoolean($responseFields[0], userExists);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{userExists=" + userExists + "}";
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
        return (this.userExists == null ? that.userExists == null : this.userExists.equals(that.userExists));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed once and then cached, which works because userExists is final. Example: TRUE
      // (hash 1231) gives 1 * 1000003 ^ 1231 = 1001100, and null gives 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h = h * 1000003 ^ (userExists == null ? 0 : userExists.hashCode());
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      @Override
      public Data map(ResponseReader reader) {
        // A null userExists in the response is stored as null, with no check.
        final Boolean userExists = reader.readBoolean($responseFields[0]);
        return new Data(userExists);
      }
    }
  }
}
