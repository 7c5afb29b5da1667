/*
 * Turns a GraphQL Content object from a response into an immutable Java value, and writes such a
 * value back out. The nested Mapper reads the top-level fields by index through the static
 * $responseFields table. It hands genre and credit items to Genre.Mapper and Credit.Mapper, and
 * Credit.Mapper in turn uses Person.Mapper. Last, Fragments.Mapper reads the type-conditioned
 * movie and show fragments from the same reader. The marshaller reverses this path in the same
 * table order, ending with the fragment marshallers. Each value class builds its toString and
 * hashCode lazily, caches them in volatile fields, and relies on its data fields being final so
 * the cached results stay valid.
 */
package fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import type.ContentType;
import type.CustomType;

/**
 * Holds the fields selected by FRAGMENT_DEFINITION. __typename, id, contentType and fragments are
 * required and null-checked in the constructor; every other field may be null and is stored as
 * passed.
 */
public class CompleteContentFragment implements GraphqlFragment {
  /**
   * GraphQL text of this fragment. The two spreads at the end pull in the movie-specific and
   * show-specific selections, which Fragments carries.
   */
  public static final String FRAGMENT_DEFINITION = "fragment CompleteContentFragment on Content {\n"
      + "  __typename\n"
      + "  id\n"
      + "  contentType\n"
      + "  originalTitle\n"
      + "  title\n"
      + "  description\n"
      + "  poster\n"
      + "  backdrops\n"
      + "  originalReleaseYear\n"
      + "  localizedReleaseDate\n"
      + "  imdbScoring\n"
      + "  tmdbScoring\n"
      + "  tmdbPopularity\n"
      + "  genres {\n"
      + "    __typename\n"
      + "    id\n"
      + "    translation\n"
      + "  }\n"
      + "  credits {\n"
      + "    __typename\n"
      + "    id\n"
      + "    role\n"
      + "    characterName\n"
      + "    person {\n"
      + "      __typename\n"
      + "      fullName\n"
      + "      id\n"
      + "    }\n"
      + "  }\n"
      + "  ... CompleteMovieFragment\n"
      + "  ... CompleteShowFragment\n"
      + "}";

  /**
   * Field descriptors addressed by position: the Mapper and the marshaller both use these indexes,
   * so inserting or reordering an entry shifts every later read and write. The boolean argument
   * marks nullability, and the first three entries are non-nullable, matching the constructor
   * checks. contentType is declared as a plain string here and converted to the ContentType enum
   * by the Mapper.
   */
  static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("contentType", "contentType", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("originalTitle", "originalTitle", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("poster", "poster", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("backdrops", "backdrops", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("originalReleaseYear", "originalReleaseYear", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("localizedReleaseDate", "localizedReleaseDate", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("imdbScoring", "imdbScoring", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("tmdbScoring", "tmdbScoring", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("tmdbPopularity", "tmdbPopularity", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("genres", "genres", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("credits", "credits", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  final String __typename;

  final String id;

  /**
   * Enum form of the string at index 2; the marshaller turns it back into text with rawValue().
   */
  final ContentType contentType;

  final String originalTitle;

  final String title;

  final String description;

  final String poster;

  /**
   * Nullable and not checked by the constructor, so callers must handle a null list as well as an
   * empty one.
   */
  final List<String> backdrops;

  final String originalReleaseYear;

  final String localizedReleaseDate;

  /**
   * Boxed so that an absent score stays null instead of turning into 0.0.
   */
  final Double imdbScoring;

  final Double tmdbScoring;

  final String tmdbPopularity;

  final List<Genre> genres;

  final List<Credit> credits;

  /**
   * Never null after construction, though both fragments it holds may be null.
   */
  private final Fragments fragments;

  /**
   * Built on the first toString call; two threads racing on the first call may each build an equal
   * string, costing only duplicate work.
   */
  private transient volatile String $toString;

  /**
   * Written before $hashCodeMemoized is set; both are volatile, so a thread that reads the flag as
   * true also sees this value.
   */
  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Lists are kept by reference exactly as passed, so a caller that later mutates a list also
   * changes what this object reports, hashes and prints.
   */
  public CompleteContentFragment(String __typename, String id, ContentType contentType,
      String originalTitle, String title, String description, String poster,
      List<String> backdrops, String originalReleaseYear, String localizedReleaseDate,
      Double imdbScoring, Double tmdbScoring, String tmdbPopularity, List<Genre> genres,
      List<Credit> credits, Fragments fragments) {
    // Utils.checkNotNull throws with the given message when the argument is null, so a response
    // missing a required field fails here, not later.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.contentType = Utils.checkNotNull(contentType, "contentType == null");
    this.originalTitle = originalTitle;
    this.title = title;
    this.description = description;
    this.poster = poster;
    this.backdrops = backdrops;
    this.originalReleaseYear = originalReleaseYear;
    this.localizedReleaseDate = localizedReleaseDate;
    this.imdbScoring = imdbScoring;
    this.tmdbScoring = tmdbScoring;
    this.tmdbPopularity = tmdbPopularity;
    this.genres = genres;
    this.credits = credits;
    // fragments must be present even when neither movie nor show data applies; Fragments.Mapper
    // returns an instance in every case, so mapped values pass this check.
    this.fragments = Utils.checkNotNull(fragments, "fragments == null");
  }

  public String __typename() {
    return this.__typename;
  }

  public String id() {
    return this.id;
  }

  public ContentType contentType() {
    return this.contentType;
  }

  public String originalTitle() {
    return this.originalTitle;
  }

  public String title() {
    return this.title;
  }

  public String description() {
    return this.description;
  }

  public String poster() {
    return this.poster;
  }

  public List<String> backdrops() {
    return this.backdrops;
  }

  public String originalReleaseYear() {
    return this.originalReleaseYear;
  }

  public String localizedReleaseDate() {
    return this.localizedReleaseDate;
  }

  public Double imdbScoring() {
    return this.imdbScoring;
  }

  public Double tmdbScoring() {
    return this.tmdbScoring;
  }

  public String tmdbPopularity() {
    return this.tmdbPopularity;
  }

  public List<Genre> genres() {
    return this.genres;
  }

  public List<Credit> credits() {
    return this.credits;
  }

  public Fragments fragments() {
    return this.fragments;
  }

  /**
   * Each call returns a new anonymous marshaller that reads this object's fields when marshal
   * runs, writing them in the same index order the Mapper reads them.
   */
  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @SuppressWarnings("unchecked")
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], CompleteContentFragment.this.__typename);
        // id goes through the custom-type path with CustomType.ID, the counterpart of
        // readCustomType in the Mapper; the cast matches the forCustomType descriptor at index 1.
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], CompleteContentFragment.this.id);
        // contentType is guaranteed non-null by the constructor, so rawValue() is never called on
        // null here.
        writer.writeString($responseFields[2], CompleteContentFragment.this.contentType.rawValue());
        writer.writeString($responseFields[3], CompleteContentFragment.this.originalTitle);
        writer.writeString($responseFields[4], CompleteContentFragment.this.title);
        writer.writeString($responseFields[5], CompleteContentFragment.this.description);
        writer.writeString($responseFields[6], CompleteContentFragment.this.poster);
        // Each backdrop is written as a string list item; the raw List parameter is why the
        // unchecked cast annotation sits on marshal.
        writer.writeList($responseFields[7], CompleteContentFragment.this.backdrops, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (String $item: (List<String>) items) {
              listItemWriter.writeString($item);
            }
          }
        });
        writer.writeString($responseFields[8], CompleteContentFragment.this.originalReleaseYear);
        writer.writeString($responseFields[9], CompleteContentFragment.this.localizedReleaseDate);
        writer.writeDouble($responseFields[10], CompleteContentFragment.this.imdbScoring);
        writer.writeDouble($responseFields[11], CompleteContentFragment.this.tmdbScoring);
        writer.writeString($responseFields[12], CompleteContentFragment.this.tmdbPopularity);
        // Genres and credits are nested objects, so each item writes itself through its own
        // marshaller rather than as a scalar.
        writer.writeList($responseFields[13], CompleteContentFragment.this.genres, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Genre $item: (List<Genre>) items) {
              listItemWriter.writeObject($item.marshaller());
            }
          }
        });
        writer.writeList($responseFields[14], CompleteContentFragment.this.credits, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Credit $item: (List<Credit>) items) {
              listItemWriter.writeObject($item.marshaller());
            }
          }
        });
        // Fragment fields go into the same writer after the content fields, so the movie or show
        // fields end up on the same object rather than under a separate key.
        CompleteContentFragment.this.fragments.marshaller().marshal(writer);
      }
    };
  }

  @Override
  public String toString() {
    // Check-then-assign without locking: because every input field is final, any thread that
    // builds the string builds the same text.
    if ($toString == null) {
      $toString = "CompleteContentFragment{"
        + "__typename=" + __typename + ", "
        + "id=" + id + ", "
        + "contentType=" + contentType + ", "
        + "originalTitle=" + originalTitle + ", "
        + "title=" + title + ", "
        + "description=" + description + ", "
        + "poster=" + poster + ", "
        + "backdrops=" + backdrops + ", "
        + "originalReleaseYear=" + originalReleaseYear + ", "
        + "localizedReleaseDate=" + localizedReleaseDate + ", "
        + "imdbScoring=" + imdbScoring + ", "
        + "tmdbScoring=" + tmdbScoring + ", "
        + "tmdbPopularity=" + tmdbPopularity + ", "
        + "genres=" + genres + ", "
        + "credits=" + credits + ", "
        + "fragments=" + fragments
        + "}";
    }
    return $toString;
  }

  /**
   * Compares every field. Nullable fields use a null-aware comparison; the four fields the
   * constructor guarantees non-null use direct equals. Lists compare element by element, which
   * reaches Genre.equals and Credit.equals.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof also accepts subclasses, since the class is not final.
    if (o instanceof CompleteContentFragment) {
      CompleteContentFragment that = (CompleteContentFragment) o;
      return this.__typename.equals(that.__typename)
       && this.id.equals(that.id)
       && this.contentType.equals(that.contentType)
       && (this.originalTitle == null ? that.originalTitle == null : this.originalTitle.equals(that.originalTitle))
       && (this.title == null ? that.title == null : this.title.equals(that.title))
       && (this.description == null ? that.description == null : this.description.equals(that.description))
       && (this.poster == null ? that.poster == null : this.poster.equals(that.poster))
       && (this.backdrops == null ? that.backdrops == null : this.backdrops.equals(that.backdrops))
       && (this.originalReleaseYear == null ? that.originalReleaseYear == null : this.originalReleaseYear.equals(that.originalReleaseYear))
       && (this.localizedReleaseDate == null ? that.localizedReleaseDate == null : this.localizedReleaseDate.equals(that.localizedReleaseDate))
       && (this.imdbScoring == null ? that.imdbScoring == null : this.imdbScoring.equals(that.imdbScoring))
       && (this.tmdbScoring == null ? that.tmdbScoring == null : this.tmdbScoring.equals(that.tmdbScoring))
       && (this.tmdbPopularity == null ? that.tmdbPopularity == null : this.tmdbPopularity.equals(that.tmdbPopularity))
       && (this.genres == null ? that.genres == null : this.genres.equals(that.genres))
       && (this.credits == null ? that.credits == null : this.credits.equals(that.credits))
       && this.fragments.equals(that.fragments);
    }
    return false;
  }

  /**
   * Combines the fields in the same order as equals: start at 1, then for each field multiply by
   * 1000003 and XOR in the field's hash, with 0 standing for null. Example for the first step: 1 *
   * 1000003 = 1000003, and XOR with a __typename hash of 5 gives 1000006. Later multiplications
   * overflow int and wrap silently, which is harmless for hashing.
   */
  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      h ^= contentType.hashCode();
      h *= 1000003;
      h ^= (originalTitle == null) ? 0 : originalTitle.hashCode();
      h *= 1000003;
      h ^= (title == null) ? 0 : title.hashCode();
      h *= 1000003;
      h ^= (description == null) ? 0 : description.hashCode();
      h *= 1000003;
      h ^= (poster == null) ? 0 : poster.hashCode();
      h *= 1000003;
      h ^= (backdrops == null) ? 0 : backdrops.hashCode();
      h *= 1000003;
      h ^= (originalReleaseYear == null) ? 0 : originalReleaseYear.hashCode();
      h *= 1000003;
      h ^= (localizedReleaseDate == null) ? 0 : localizedReleaseDate.hashCode();
      h *= 1000003;
      h ^= (imdbScoring == null) ? 0 : imdbScoring.hashCode();
      h *= 1000003;
      h ^= (tmdbScoring == null) ? 0 : tmdbScoring.hashCode();
      h *= 1000003;
      h ^= (tmdbPopularity == null) ? 0 : tmdbPopularity.hashCode();
      h *= 1000003;
      h ^= (genres == null) ? 0 : genres.hashCode();
      h *= 1000003;
      h ^= (credits == null) ? 0 : credits.hashCode();
      h *= 1000003;
      // fragments is last and never null; its own memoized hash folds in the movie and show
      // fragment hashes.
      h ^= fragments.hashCode();
      // The value is stored before the flag is raised, so a reader that sees the flag as true
      // never returns the default 0 by mistake.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * The person nested inside a credit. It uses the same descriptor table, caching and equality
   * pattern as the outer class, with fullName as its only nullable field.
   */
  public static class Person {
    /**
     * id comes last here, matching its place in the query text, so the marshaller and the Mapper
     * address it as index 2.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("fullName", "fullName", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String fullName;

    final String id;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Throws through checkNotNull when __typename or id is null; fullName may be null.
     */
    public Person(String __typename, String fullName, String id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fullName = fullName;
      this.id = Utils.checkNotNull(id, "id == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public String fullName() {
      return this.fullName;
    }

    public String id() {
      return this.id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], Person.this.__typename);
          writer.writeString($responseFields[1], Person.this.fullName);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], Person.this.id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Person{"
          + "__typename=" + __typename + ", "
          + "fullName=" + fullName + ", "
          + "id=" + id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Person) {
        Person that = (Person) o;
        return this.__typename.equals(that.__typename)
         && (this.fullName == null ? that.fullName == null : this.fullName.equals(that.fullName))
         && this.id.equals(that.id);
      }
      return false;
    }

    /**
     * Same multiply-then-XOR scheme over three fields, in the same order that equals compares
     * them.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (fullName == null) ? 0 : fullName.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the three fields in table order and builds a Person; if the response lacks __typename
     * or id, the constructor check throws.
     */
    public static final class Mapper implements ResponseFieldMapper<Person> {
      @Override
      public Person map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String fullName = reader.readString($responseFields[1]);
        // readCustomType returns Object, and the cast keeps id as a String throughout these
        // classes.
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        return new Person(__typename, fullName, id);
      }
    }
  }

  /**
   * One entry of the credits list, pairing a role and a character name with an optional Person.
   */
  public static class Credit {
    /**
     * person is an object field: it is read through Person.Mapper and written through Person's
     * marshaller, not as a scalar.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("role", "role", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("characterName", "characterName", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("person", "person", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String id;

    final String role;

    final String characterName;

    final Person person;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename and id are checked; role, characterName and person may each be null.
     */
    public Credit(String __typename, String id, String role, String characterName, Person person) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.role = role;
      this.characterName = characterName;
      this.person = person;
    }

    public String __typename() {
      return this.__typename;
    }

    public String id() {
      return this.id;
    }

    public String role() {
      return this.role;
    }

    public String characterName() {
      return this.characterName;
    }

    public Person person() {
      return this.person;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], Credit.this.__typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], Credit.this.id);
          writer.writeString($responseFields[2], Credit.this.role);
          writer.writeString($responseFields[3], Credit.this.characterName);
          // A null person writes a null object instead of calling marshaller() on null.
          writer.writeObject($responseFields[4], Credit.this.person != null ? Credit.this.person.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Credit{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "role=" + role + ", "
          + "characterName=" + characterName + ", "
          + "person=" + person
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Credit) {
        Credit that = (Credit) o;
        // person is compared with Person.equals, so two credits holding equal but distinct Person
        // instances are equal.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && (this.role == null ? that.role == null : this.role.equals(that.role))
         && (this.characterName == null ? that.characterName == null : this.characterName.equals(that.characterName))
         && (this.person == null ? that.person == null : this.person.equals(that.person));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (role == null) ? 0 : role.hashCode();
        h *= 1000003;
        h ^= (characterName == null) ? 0 : characterName.hashCode();
        h *= 1000003;
        // Reuses the person's own memoized hash, so the person's fields are hashed once per Person
        // instance.
        h ^= (person == null) ? 0 : person.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Credit> {
      /**
       * One Person.Mapper per Credit.Mapper, shared by every credit this mapper reads.
       */
      final Person.Mapper personFieldMapper = new Person.Mapper();

      @Override
      public Credit map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String role = reader.readString($responseFields[2]);
        final String characterName = reader.readString($responseFields[3]);
        // readObject supplies a reader scoped to the nested person object, and the callback maps
        // it with the shared personFieldMapper.
        final Person person = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Person>() {
          @Override
          public Person read(ResponseReader reader) {
            return personFieldMapper.map(reader);
          }
        });
        return new Credit(__typename, id, role, characterName, person);
      }
    }
  }

  /**
   * A genre entry with a required id and a nullable translation.
   */
  public static class Genre {
    /**
     * Same field order as the genres selection in the query text; Mapper and marshaller rely on
     * indexes 0 to 2.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("translation", "translation", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String id;

    final String translation;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Throws through checkNotNull when __typename or id is null.
     */
    public Genre(String __typename, String id, String translation) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.translation = translation;
    }

    public String __typename() {
      return this.__typename;
    }

    public String id() {
      return this.id;
    }

    public String translation() {
      return this.translation;
    }

    /**
     * Writes the three fields in table order, mirroring Genre.Mapper.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], Genre.this.__typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], Genre.this.id);
          writer.writeString($responseFields[2], Genre.this.translation);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Genre{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "translation=" + translation
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Genre) {
        Genre that = (Genre) o;
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && (this.translation == null ? that.translation == null : this.translation.equals(that.translation));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (translation == null) ? 0 : translation.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Builds a Genre from a reader scoped to one genre object; the outer Mapper calls it once per
     * list item.
     */
    public static final class Mapper implements ResponseFieldMapper<Genre> {
      @Override
      public Genre map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String translation = reader.readString($responseFields[2]);
        return new Genre(__typename, id, translation);
      }
    }
  }

  /**
   * Entry point that turns a reader positioned on a Content object into a CompleteContentFragment.
   * It holds one child mapper per nested type and reuses it for every item and every call.
   */
  public static final class Mapper implements ResponseFieldMapper<CompleteContentFragment> {
    final Genre.Mapper genreFieldMapper = new Genre.Mapper();

    final Credit.Mapper creditFieldMapper = new Credit.Mapper();

    final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

    @Override
    public CompleteContentFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      // The cast mirrors the one in the marshaller: the custom ID type is handled as a String.
      final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final String contentType = reader.readString($responseFields[2]);
      // contentType arrives as text and becomes an enum through ContentType.safeValueOf. A missing
      // value stays null, and the constructor's checkNotNull then rejects it with the message
      // "contentType == null".
      final ContentType safeContentType = contentType != null ? ContentType.safeValueOf(contentType) : null;
      final String originalTitle = reader.readString($responseFields[3]);
      final String title = reader.readString($responseFields[4]);
      final String description = reader.readString($responseFields[5]);
      final String poster = reader.readString($responseFields[6]);
      // Each item is read as a plain string; the list itself is nullable and passed on as read.
      final List<String> backdrops = reader.readList($responseFields[7], new ResponseReader.ListReader<String>() {
        @Override
        public String read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readString();
        }
      });
      final String originalReleaseYear = reader.readString($responseFields[8]);
      final String localizedReleaseDate = reader.readString($responseFields[9]);
      final Double imdbScoring = reader.readDouble($responseFields[10]);
      final Double tmdbScoring = reader.readDouble($responseFields[11]);
      final String tmdbPopularity = reader.readString($responseFields[12]);
      // Genre items are objects, so readObject supplies a nested reader that genreFieldMapper maps
      // into one Genre.
      final List<Genre> genres = reader.readList($responseFields[13], new ResponseReader.ListReader<Genre>() {
        @Override
        public Genre read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Genre>() {
            @Override
            public Genre read(ResponseReader reader) {
              return genreFieldMapper.map(reader);
            }
          });
        }
      });
      // Credit items are read the same way, and creditFieldMapper in turn reads each credit's
      // person.
      final List<Credit> credits = reader.readList($responseFields[14], new ResponseReader.ListReader<Credit>() {
        @Override
        public Credit read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Credit>() {
            @Override
            public Credit read(ResponseReader reader) {
              return creditFieldMapper.map(reader);
            }
          });
        }
      });
      // Reads from the same reader instead of a nested one, because the spreads select further
      // fields of this same content object.
      final Fragments fragments = fragmentsFieldMapper.map(reader);
      // Argument order must match the constructor's parameter order. Many neighbouring parameters
      // are Strings, so a swap here would still compile and silently misplace values.
      return new CompleteContentFragment(__typename, id, safeContentType, originalTitle, title, description, poster, backdrops, originalReleaseYear, localizedReleaseDate, imdbScoring, tmdbScoring, tmdbPopularity, genres, credits, fragments);
    }
  }

  /**
   * Holds the movie-specific and show-specific projections of the same content object. Either or
   * both may be null, and equals and hashCode treat null as a value.
   */
  public static class Fragments {
    final CompleteMovieFragment completeMovieFragment;

    final CompleteShowFragment completeShowFragment;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Neither argument is checked, so an instance with both fragments null is valid.
     */
    public Fragments(CompleteMovieFragment completeMovieFragment,
        CompleteShowFragment completeShowFragment) {
      this.completeMovieFragment = completeMovieFragment;
      this.completeShowFragment = completeShowFragment;
    }

    public CompleteMovieFragment completeMovieFragment() {
      return this.completeMovieFragment;
    }

    public CompleteShowFragment completeShowFragment() {
      return this.completeShowFragment;
    }

    /**
     * Each non-null fragment's marshaller goes to writeFragment on the writer the outer marshaller
     * passes in.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Only the fragment matching the content's type is present
          if (Fragments.this.completeMovieFragment != null) {
            final ResponseFieldMarshaller $completeMovieFragmentMarshaller = Fragments.this.completeMovieFragment.marshaller();
            writer.writeFragment($completeMovieFragmentMarshaller);
          }
          if (Fragments.this.completeShowFragment != null) {
            final ResponseFieldMarshaller $completeShowFragmentMarshaller = Fragments.this.completeShowFragment.marshaller();
            writer.writeFragment($completeShowFragmentMarshaller);
          }
        }
      };
    }

    /**
     * Cached like the other classes; a null fragment prints as "null".
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Fragments{"
          + "completeMovieFragment=" + completeMovieFragment + ", "
          + "completeShowFragment=" + completeShowFragment
          + "}";
      }
      return $toString;
    }

    /**
     * Two instances are equal only when both slots match, null matching null.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Fragments) {
        Fragments that = (Fragments) o;
        return (this.completeMovieFragment == null ? that.completeMovieFragment == null : this.completeMovieFragment.equals(that.completeMovieFragment))
         && (this.completeShowFragment == null ? that.completeShowFragment == null : this.completeShowFragment.equals(that.completeShowFragment));
      }
      return false;
    }

    /**
     * Example with both fragments null: 1 * 1000003 = 1000003, XOR 0 leaves 1000003; 1000003 *
     * 1000003 = 1000006000009 wraps to -721379959 as an int, and XOR 0 leaves that as the hash.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (completeMovieFragment == null) ? 0 : completeMovieFragment.hashCode();
        h *= 1000003;
        h ^= (completeShowFragment == null) ? 0 : completeShowFragment.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Tries both fragments against the same reader. Each descriptor carries a type condition
     * naming Movie or Show, which readFragment checks before running the callback; a fragment that
     * is not read comes back as null.
     */
    public static final class Mapper implements ResponseFieldMapper<Fragments> {
      /**
       * Both descriptors use __typename as their response name and only the type condition tells
       * them apart, so entry 0 must stay paired with the movie reader and entry 1 with the show
       * reader.
       */
      static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Arrays.<ResponseField.Condition>asList(ResponseField.Condition.typeCondition(new String[] {"Movie"}))),
          ResponseField.forFragment("__typename", "__typename", Arrays.<ResponseField.Condition>asList(ResponseField.Condition.typeCondition(new String[] {"Show"})))
      };

      /**
       * Created once per Fragments.Mapper and reused for every content object this mapper reads.
       */
      final CompleteMovieFragment.Mapper completeMovieFragmentFieldMapper = new CompleteMovieFragment.Mapper();

      final CompleteShowFragment.Mapper completeShowFragmentFieldMapper = new CompleteShowFragment.Mapper();

      @Override
      public Fragments map(ResponseReader reader) {
        // The callback receives the reader and maps it with the shared movie mapper.
        final CompleteMovieFragment completeMovieFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<CompleteMovieFragment>() {
          @Override
          public CompleteMovieFragment read(ResponseReader reader) {
            return completeMovieFragmentFieldMapper.map(reader);
          }
        });
        final CompleteShowFragment completeShowFragment = reader.readFragment($responseFields[1], new ResponseReader.ObjectReader<CompleteShowFragment>() {
          @Override
          public CompleteShowFragment read(ResponseReader reader) {
            return completeShowFragmentFieldMapper.map(reader);
          }
        });
        // Built even when both fragments are null, so the outer constructor's check on fragments
        // always passes for mapped data.
        return new Fragments(completeMovieFragment, completeShowFragment);
      }
    }
  }
}
