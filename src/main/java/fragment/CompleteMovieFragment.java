/*
 * Holds the fields that a GraphQL fragment on Movie selects, and moves them between Apollo's
 * response reader/writer and an immutable Java object. The nested Mapper reads each
 * $responseFields entry by index, builds one Clip per list item through Clip.Mapper, and passes
 * the values to the constructor, which rejects a null __typename or clips. marshaller() walks the
 * same field table in the same order to write the object back, and hands each clip to its own
 * marshaller. Clip repeats this pattern for the selection inside clips. Both classes build
 * toString and hashCode lazily and cache them, which works because every data field is final.
 */
package fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Collections;
import java.util.List;

import type.CustomType;

public class CompleteMovieFragment implements GraphqlFragment {
  /**
   * GraphQL text of the selection; its top-level fields match $responseFields one to one, and the
   * fields inside clips match Clip.$responseFields.
   */
  public static final String FRAGMENT_DEFINITION = "fragment CompleteMovieFragment on Movie {\n"
      + "  __typename\n"
      + "  ageCertification\n"
      + "  cinemaReleaseDate\n"
      + "  runtime\n"
      + "  clips {\n"
      + "    __typename\n"
      + "    id\n"
      + "    clipType\n"
      + "    name\n"
      + "    provider\n"
      + "    externalId\n"
      + "  }\n"
      + "}";

  /**
   * Field descriptors addressed by position: the marshaller and the Mapper both use indexes 0 to
   * 4, so reordering this array changes which value goes to which field. The fourth argument marks
   * a field optional; only __typename and clips pass false, and those are exactly the two the
   * constructor null-checks.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("ageCertification", "ageCertification", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("cinemaReleaseDate", "cinemaReleaseDate", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("runtime", "runtime", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("clips", "clips", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  final String __typename;

  final String ageCertification;

  final String cinemaReleaseDate;

  /**
   * Boxed so that an absent runtime can be held as null and printed as "runtime=null".
   */
  final Integer runtime;

  final List<Clip> clips;

  /**
   * Built on the first toString() call; transient keeps it out of serialized form, and volatile
   * makes a value written by one thread visible to others.
   */
  private transient volatile String $toString;

  /**
   * Meaningful only once $hashCodeMemoized is true; a separate flag is needed because 0 is a valid
   * hash result and cannot mean "not yet computed".
   */
  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Only __typename and clips are null-checked here; ageCertification, cinemaReleaseDate and
   * runtime may be null.
   */
  public CompleteMovieFragment(String __typename, String ageCertification, String cinemaReleaseDate,
      Integer runtime, List<Clip> clips) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.ageCertification = ageCertification;
    this.cinemaReleaseDate = cinemaReleaseDate;
    this.runtime = runtime;
    this.clips = Utils.checkNotNull(clips, "clips == null");
  }

  public String __typename() {
    return this.__typename;
  }

  public String ageCertification() {
    return this.ageCertification;
  }

  public String cinemaReleaseDate() {
    return this.cinemaReleaseDate;
  }

  public Integer runtime() {
    return this.runtime;
  }

  public List<Clip> clips() {
    return this.clips;
  }

  /**
   * Returns a callback that writes nothing until the caller invokes marshal, and then emits the
   * fields in index order of $responseFields.
   */
  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], CompleteMovieFragment.this.__typename);
        writer.writeString($responseFields[1], CompleteMovieFragment.this.ageCertification);
        writer.writeString($responseFields[2], CompleteMovieFragment.this.cinemaReleaseDate);
        writer.writeInt($responseFields[3], CompleteMovieFragment.this.runtime);
        // Each clip is written as a nested object through its own marshaller, so the per-item
        // fields come from Clip's descriptor table rather than this one.
        writer.writeList($responseFields[4], CompleteMovieFragment.this.clips, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            // The raw List passed in is the clips field itself, so the cast back to List<Clip>
            // matches its element type.
            for (Clip $item : (List<Clip>) items) {
              listItemWriter.writeObject($item.marshaller());
            }
          }
        });
      }
    };
  }

  @Override
  public String toString() {
    // Concurrent first calls may each build the string, but the fields are final, so every build
    // gives the same text.
    if ($toString == null) {
      $toString = "CompleteMovieFragment{"
        + "__typename=" + __typename + ", "
        + "ageCertification=" + ageCertification + ", "
        + "cinemaReleaseDate=" + cinemaReleaseDate + ", "
        + "runtime=" + runtime + ", "
        + "clips=" + clips
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CompleteMovieFragment) {
      CompleteMovieFragment that = (CompleteMovieFragment) o;
      // __typename and clips are compared directly because the constructor guarantees they are
      // non-null; each nullable field counts two nulls as equal. List equality goes element by
      // element through Clip.equals.
      return this.__typename.equals(that.__typename)
       && (this.ageCertification == null ? that.ageCertification == null : this.ageCertification.equals(that.ageCertification))
       && (this.cinemaReleaseDate == null ? that.cinemaReleaseDate == null : this.cinemaReleaseDate.equals(that.cinemaReleaseDate))
       && (this.runtime == null ? that.runtime == null : this.runtime.equals(that.runtime))
       && this.clips.equals(that.clips);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the fields in the same order as equals: h is multiplied by 1000003 before each field's
    // hash is XOR-ed in, so position affects the result, and a null field adds 0. Starting from h
    // = 1, the first step gives 1000003 before __typename's hash is mixed in.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= (ageCertification == null) ? 0 : ageCertification.hashCode();
      h *= 1000003;
      h ^= (cinemaReleaseDate == null) ? 0 : cinemaReleaseDate.hashCode();
      h *= 1000003;
      h ^= (runtime == null) ? 0 : runtime.hashCode();
      h *= 1000003;
      h ^= clips.hashCode();
      // The hash is stored before the flag is set, so under volatile ordering any thread that sees
      // the flag as true also sees the stored hash.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Reads the five fields in descriptor order; if the reader yields null for __typename or clips,
   * the constructor rejects the result.
   */
  public static final class Mapper implements ResponseFieldMapper<CompleteMovieFragment> {
    /**
     * Created once per Mapper and reused for every list item, which works because Clip.Mapper
     * keeps no state between calls.
     */
    final Clip.Mapper clipFieldMapper = new Clip.Mapper();

    @Override
    public CompleteMovieFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final String ageCertification = reader.readString($responseFields[1]);
      final String cinemaReleaseDate = reader.readString($responseFields[2]);
      final Integer runtime = reader.readInt($responseFields[3]);
      // Each list item is read as a nested object and passed to clipFieldMapper, so every element
      // of clips is built by Clip.Mapper.
      final List<Clip> clips = reader.readList($responseFields[4], new ResponseReader.ListReader<Clip>() {
        @Override
        public Clip read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Clip>() {
            @Override
            public Clip read(ResponseReader reader) {
              return clipFieldMapper.map(reader);
            }
          });
        }
      });
      return new CompleteMovieFragment(__typename, ageCertification, cinemaReleaseDate, runtime, clips);
    }
  }

  /**
   * Immutable value for one element of clips, with the same read, write, equality and caching
   * pattern as the outer class but its own field table.
   */
  public static class Clip {
    /**
     * Index 1 is built with forCustomType and CustomType.ID, which is why the marshaller and the
     * Mapper cast it to CustomTypeField; only __typename and id are non-optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("clipType", "clipType", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("provider", "provider", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("externalId", "externalId", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String id;

    final String clipType;

    final String name;

    final String provider;

    final String externalId;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Rejects a null __typename or id, matching the two non-optional descriptors; the other four
     * fields may be null.
     */
    public Clip(String __typename, String id, String clipType, String name, String provider,
        String externalId) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.clipType = clipType;
      this.name = name;
      this.provider = provider;
      this.externalId = externalId;
    }

    public String __typename() {
      return this.__typename;
    }

    public String id() {
      return this.id;
    }

    public String clipType() {
      return this.clipType;
    }

    public String name() {
      return this.name;
    }

    public String provider() {
      return this.provider;
    }

    public String externalId() {
      return this.externalId;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], Clip.this.__typename);
          // id goes through the custom-type write path tied to CustomType.ID; the cast holds only
          // while index 1 is created with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], Clip.this.id);
          writer.writeString($responseFields[2], Clip.this.clipType);
          writer.writeString($responseFields[3], Clip.this.name);
          writer.writeString($responseFields[4], Clip.this.provider);
          writer.writeString($responseFields[5], Clip.this.externalId);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Clip{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "clipType=" + clipType + ", "
          + "name=" + name + ", "
          + "provider=" + provider + ", "
          + "externalId=" + externalId
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Clip) {
        Clip that = (Clip) o;
        // The two non-null fields are compared directly, and each of the four nullable ones counts
        // matching nulls as equal.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && (this.clipType == null ? that.clipType == null : this.clipType.equals(that.clipType))
         && (this.name == null ? that.name == null : this.name.equals(that.name))
         && (this.provider == null ? that.provider == null : this.provider.equals(that.provider))
         && (this.externalId == null ? that.externalId == null : this.externalId.equals(that.externalId));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same multiply-by-1000003-then-XOR scheme as the outer class, applied over all six fields
      // in equals order, with null as 0.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (clipType == null) ? 0 : clipType.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (provider == null) ? 0 : provider.hashCode();
        h *= 1000003;
        h ^= (externalId == null) ? 0 : externalId.hashCode();
        // Written before the flag for the same visibility reason as in the outer hashCode.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Keeps no state, so one instance can map any number of clips; a null __typename or id from
     * the reader is rejected by the constructor.
     */
    public static final class Mapper implements ResponseFieldMapper<Clip> {
      @Override
      public Clip map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Reads id through the custom-type field for CustomType.ID and keeps it as a String.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String clipType = reader.readString($responseFields[2]);
        final String name = reader.readString($responseFields[3]);
        final String provider = reader.readString($responseFields[4]);
        final String externalId = reader.readString($responseFields[5]);
        return new Clip(__typename, id, clipType, name, provider, externalId);
      }
    }
  }
}
