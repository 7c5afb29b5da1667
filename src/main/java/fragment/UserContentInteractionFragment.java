/*
 * Holds one UserContentInteraction from a GraphQL response as an immutable value: its id, an
 * optional last interaction time, and the content it refers to. The nested Mapper reads the fields
 * from a ResponseReader in $responseFields order and builds the object, and marshaller() writes
 * them back in that same order. Content carries its __typename plus a Fragments holder whose
 * CompleteContentFragment is read from the same JSON object as Content. Each class caches toString
 * and hashCode after first use and compares every field in equals, treating the optional date
 * null-safely.
 */
package fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import fragment.CompleteContentFragment;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import type.CustomType;

public class UserContentInteractionFragment implements GraphqlFragment {
  /**
   * The selected fields match $responseFields one for one, and the spread under content is what
   * Content.Fragments decodes.
   */
  public static final String FRAGMENT_DEFINITION = "fragment UserContentInteractionFragment on UserContentInteraction {\n"
      + "  __typename\n"
      + "  id\n"
      + "  lastInteractionDate\n"
      + "  content {\n"
      + "    __typename\n"
      + "    ... CompleteContentFragment\n"
      + "  }\n"
      + "}";

  /**
   * Entry 2, lastInteractionDate, is the only one with the optional flag set to true. marshaller()
   * and Mapper.map both rely on these indices, so their order must stay in step with both methods.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("lastInteractionDate", "lastInteractionDate", null, true, CustomType.ISO8601DATETIME, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("content", "content", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  final String __typename;
  final String id;
  final Date lastInteractionDate;
  final Content content;
  /**
   * Lazily filled caches: transient excludes them from Java serialization, and volatile publishes
   * them across threads.
   */
  private transient volatile String $toString;
  private transient volatile int $hashCode;
  private transient volatile boolean $hashCodeMemoized;

  /**
   * __typename, id and content must be non-null or checkNotNull fails construction, which also
   * makes Mapper.map fail on a response that lacks them.
   */
  public UserContentInteractionFragment(String __typename, String id, Date lastInteractionDate, Content content) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    // No null check here, matching the optional entry. toString, equals and hashCode all accept a
    // null date.
    this.lastInteractionDate = lastInteractionDate;
    this.content = Utils.checkNotNull(content, "content == null");
  }

  public String __typename() {
    return this.__typename;
  }

  public String id() {
    return this.id;
  }

  public Date lastInteractionDate() {
    return this.lastInteractionDate;
  }

  public Content content() {
    return this.content;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
        // The date is passed through even when it is null, which the optional flag on entry 2
        // permits.
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], lastInteractionDate);
        writer.writeObject($responseFields[3], content.marshaller());
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      // A null date prints as the text null through string concatenation. The string is built at
      // most once per thread race and then reused.
      $toString = "UserContentInteractionFragment{__typename=" + __typename + ", id=" + id + ", lastInteractionDate=" + lastInteractionDate + ", content=" + content + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UserContentInteractionFragment) {
      UserContentInteractionFragment that = (UserContentInteractionFragment) o;
      // The date comparison is null-safe: two nulls are equal, a null and a non-null value are
      // not, and otherwise Date.equals decides.
      return this.__typename.equals(that.__typename)
       && this.id.equals(that.id)
       && (this.lastInteractionDate == null ? that.lastInteractionDate == null : this.lastInteractionDate.equals(that.lastInteractionDate))
       && this.content.equals(that.content);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starting from h = 1, each field multiplies the running value by 1000003 and XORs in its
    // hash, and int overflow wraps.
    if (!$hashCodeMemoized) {
      int h = 1;
      h = h * 1000003 ^ __typename.hashCode();
      h = h * 1000003 ^ id.hashCode();
      // A null date contributes 0, consistent with equals treating two nulls as equal.
      h = h * 1000003 ^ (lastInteractionDate == null ? 0 : lastInteractionDate.hashCode());
      h = h * 1000003 ^ content.hashCode();
      // The hash is written before the flag, so a thread that sees the flag as true also sees the
      // finished hash.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<UserContentInteractionFragment> {
    /**
     * A single Content.Mapper is reused for every map call on this Mapper.
     */
    final Content.Mapper contentFieldMapper = new Content.Mapper();

    @Override
    public UserContentInteractionFragment map(ResponseReader reader) {
      // Reads run in index order, mirroring marshaller().
      final String __typename = reader.readString($responseFields[0]);
      final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      // The result may be null because the entry is optional. Any non-null value must be a Date,
      // since the generic return type is inferred from this assignment.
      final Date lastInteractionDate = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
      // The callback receives a reader scoped to the content object and hands it to
      // contentFieldMapper.
      final Content content = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Content>() {
        @Override
        public Content read(ResponseReader reader) {
          return contentFieldMapper.map(reader);
        }
      });
      return new UserContentInteractionFragment(__typename, id, lastInteractionDate, content);
    }
  }

  /**
   * Holds the content object's __typename and the fragment data read from that same object.
   */
  public static class Content {
    /**
     * Only index 0 is used. The fragment's fields are handled through Fragments rather than
     * through these entries.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;
    private final Fragments fragments;
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;

    public Content(String __typename, Fragments fragments) {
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
          // Writing through the same writer, rather than through writeObject, keeps the fragment's
          // fields at the content object's level.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Content{__typename=" + __typename + ", fragments=" + fragments + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Content) {
        Content that = (Content) o;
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

    public static final class Mapper implements ResponseFieldMapper<Content> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Content map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The same reader is passed on because the fragment's fields sit beside __typename in the
        // content object.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Content(__typename, fragments);
      }
    }

    /**
     * Holds the named fragments spread into content; only CompleteContentFragment here.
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
            // writeFragment merges the fragment's fields into the current object without adding a
            // key.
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
         * The type condition lists Movie and Show as the content types the spread covers.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Arrays.<ResponseField.Condition>asList(ResponseField.Condition.typeCondition(new String[] {"Movie", "Show"})))
        };

        final CompleteContentFragment.Mapper completeContentFragmentFieldMapper = new CompleteContentFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // The value goes directly into the Fragments constructor, which rejects null, so map
          // fails if no fragment is produced.
          final CompleteContentFragment completeContentFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<CompleteContentFragment>() {
            @Override
            public CompleteContentFragment read(ResponseReader reader) {
              return completeContentFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(completeContentFragment);
        }
      }
    }
  }
}
