/*
 * Defines a GraphQL mutation that sends a content identifier and an interaction value, then reads
 * back a typed success result. The constructor, or the Builder, checks both arguments and stores
 * them in Variables. Variables exposes them as an ordered value map and marshals them as the
 * request variables. Responses are parsed through SimpleOperationResponseParser with Data.Mapper,
 * which reads the required interactWithContent object and converts its optional success string
 * into an OperationReturnTypeEnum. The marshallers reverse that step and write the enum back as
 * its raw string.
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

import type.ContentInteraction;
import type.CustomType;
import type.OperationReturnTypeEnum;

public final class InteractWithContentMutation implements Mutation<InteractWithContentMutation.Data, InteractWithContentMutation.Data, InteractWithContentMutation.Variables> {
  public static final String OPERATION_ID = "243008c96f723f32e97f0b4b78a399458febb4917195a214a58e457490acff88";

  /**
   * Both variables are declared non-null (ID! and ContentInteraction!), which is why the
   * constructor and the Builder each insist on values for them.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation interactWithContent($contentId: ID!, $interaction: ContentInteraction!) {\n"
        + "  interactWithContent(contentId: $contentId, interaction: $interaction) {\n"
        + "    __typename\n"
        + "    success\n"
        + "  }\n"
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "interactWithContent";
    }
  };

  private final InteractWithContentMutation.Variables variables;

  /**
   * Checks both arguments before Variables is built, so a mutation object never holds a missing
   * variable. A null contentId or interaction fails here, at construction time.
   */
  public InteractWithContentMutation(String contentId, ContentInteraction interaction) {
    Utils.checkNotNull(contentId, "contentId == null");
    Utils.checkNotNull(interaction, "interaction == null");
    variables = new InteractWithContentMutation.Variables(contentId, interaction);
  }

  @Override public String operationId() {
    return OPERATION_ID;
  }

  @Override public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override public InteractWithContentMutation.Variables variables() {
    return variables;
  }

  @Override public ResponseFieldMapper<InteractWithContentMutation.Data> responseFieldMapper() {
    return new InteractWithContentMutation.Data.Mapper();
  }

  @Override public InteractWithContentMutation.Data wrapData(InteractWithContentMutation.Data data) {
    return data;
  }

  /**
   * Builder fields can be set in any order and overwritten; the null checks wait until build().
   */
  public static InteractWithContentMutation.Builder builder() {
    return new InteractWithContentMutation.Builder();
  }

  @Override public OperationName name() {
    return OPERATION_NAME;
  }

  @Override public Response<InteractWithContentMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, InteractWithContentMutation.this, scalarTypeAdapters);
  }

  @Override public Response<InteractWithContentMutation.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static final class Builder {
    private String contentId;

    private ContentInteraction interaction;

    Builder() {
    }

    public Builder contentId(String contentId) {
      this.contentId = contentId;
      return this;
    }

    public Builder interaction(ContentInteraction interaction) {
      this.interaction = interaction;
      return this;
    }

    /**
     * A missing value is reported from build() with the same message the constructor uses.
     */
    public InteractWithContentMutation build() {
      Utils.checkNotNull(contentId, "contentId == null");
      Utils.checkNotNull(interaction, "interaction == null");
      return new InteractWithContentMutation(contentId, interaction);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String contentId;

    private final ContentInteraction interaction;

    /**
     * Filled by the constructor in declaration order, contentId then interaction. valueMap()
     * returns an unmodifiable view, so callers cannot change the entries through it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String contentId, ContentInteraction interaction) {
      this.contentId = contentId;
      this.valueMap.put("contentId", contentId);
      this.interaction = interaction;
      this.valueMap.put("interaction", interaction);
    }

    public String contentId() {
      return contentId;
    }

    public ContentInteraction interaction() {
      return interaction;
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
          // contentId is written through the ID custom scalar, so whichever adapter handles
          // CustomType.ID formats it. interaction is sent as its raw string value, although
          // valueMap holds the enum object itself.
          writer.writeCustom("contentId", CustomType.ID, contentId);
          writer.writeString("interaction", interaction.rawValue());
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Describes the root field and its arguments. Each argument refers by name to an operation
     * variable (kind Variable) rather than holding a literal value, and the false flag marks the
     * field as non-optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("interactWithContent", "interactWithContent", new UnmodifiableMapBuilder<String, Object>(2)
        .put("contentId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "contentId")
          .build())
        .put("interaction", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "interaction")
          .build())
        .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final InteractWithContent interactWithContent;
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;

    public Data(InteractWithContent interactWithContent) {
      // The field is non-optional, so a Data without an interactWithContent object is rejected
      // here.
      this.interactWithContent = Utils.checkNotNull(interactWithContent, "interactWithContent == null");
    }

    public InteractWithContent interactWithContent() {
      return this.interactWithContent;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // The constructor guarantees the field is set, so no null branch is needed, unlike the
          // optional success field.
          writer.writeObject($responseFields[0], interactWithContent.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{interactWithContent=" + interactWithContent + "}";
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
        return this.interactWithContent.equals(that.interactWithContent);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h = h * 1000003 ^ interactWithContent.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final InteractWithContent.Mapper interactWithContentFieldMapper = new InteractWithContent.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        final InteractWithContent interactWithContent = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<InteractWithContent>() {
          @Override
          public InteractWithContent read(ResponseReader reader) {
            return interactWithContentFieldMapper.map(reader);
          }
        });
        return new Data(interactWithContent);
      }
    }
  }

  public static class InteractWithContent {
    /**
     * __typename is required. success is optional and arrives as a string, which the mapper
     * converts.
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

    public InteractWithContent(String __typename, OperationReturnTypeEnum success) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // success stays null whenever the response gives no string for it.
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
          // The enum is written back as its raw string, the reverse of the mapper's conversion; a
          // null success is written as null.
          writer.writeString($responseFields[1], success != null ? success.rawValue() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "InteractWithContent{__typename=" + __typename + ", success=" + success + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InteractWithContent) {
        InteractWithContent that = (InteractWithContent) o;
        // success is the only optional field, so it is the only one compared null-safely.
        return this.__typename.equals(that.__typename)
         && (this.success == null ? that.success == null : this.success.equals(that.success));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // For a __typename of "T" (hashCode 84), the first step gives 1000003 ^ 84 = 999959. The
      // next multiplication wraps around as int arithmetic does, and a null success adds 0 through
      // the XOR.
      if (!$hashCodeMemoized) {
        int h = 1;
        h = h * 1000003 ^ __typename.hashCode();
        h = h * 1000003 ^ (success == null ? 0 : success.hashCode());
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<InteractWithContent> {
      @Override
      public InteractWithContent map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // A missing success leaves successStr null, and that null is kept. Only a present string
        // is passed to safeValueOf.
        final String successStr = reader.readString($responseFields[1]);
        final OperationReturnTypeEnum success;
        if (successStr != null) {
          success = OperationReturnTypeEnum.safeValueOf(successStr);
        } else {
          success = null;
        }
        return new InteractWithContent(__typename, success);
      }
    }
  }
}
