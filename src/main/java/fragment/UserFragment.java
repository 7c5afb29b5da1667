/*
 * Holds a User from a GraphQL response as an immutable value: scalar account fields and booleans,
 * an optional partner, a list of pending invites (each with an optional sender), and a list of
 * sent invites (each with an optional mail). The nested Mapper reads fields in $responseFields
 * order and uses one long-lived mapper per nested type, applied to partner and to every list
 * element. marshaller() writes the fields back in the same order, delegating each nested object or
 * list element to that object's own marshaller. Partner, PendingInvite, Sender and SentInvite
 * follow the same pattern: a null-checked constructor, toString and hashCode cached on first use,
 * and a field-by-field equals that is null-safe for optional fields.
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

public class UserFragment implements GraphqlFragment {
  /**
   * Each nested selection corresponds to a nested class: partner to Partner, pendingInvites and
   * their sender to PendingInvite and Sender, and sentInvites to SentInvite.
   */
  public static final String FRAGMENT_DEFINITION = "fragment UserFragment on User {\n"
      + "  __typename\n"
      + "  id\n"
      + "  email\n"
      + "  name\n"
      + "  locale\n"
      + "  confirmed\n"
      + "  updatedPrivacyPolicy\n"
      + "  updatedTermsAndConditions\n"
      + "  partner {\n"
      + "    __typename\n"
      + "    id\n"
      + "    email\n"
      + "    name\n"
      + "  }\n"
      + "  pendingInvites {\n"
      + "    __typename\n"
      + "    id\n"
      + "    sender {\n"
      + "      __typename\n"
      + "      name\n"
      + "      email\n"
      + "    }\n"
      + "  }\n"
      + "  sentInvites {\n"
      + "    __typename\n"
      + "    id\n"
      + "    mail\n"
      + "  }\n"
      + "}";

  /**
   * Indices 0 through 10 are addressed directly by marshaller() and Mapper.map, so these entries
   * must keep their order. partner is the only top-level entry marked optional, and the two lists
   * are declared with forList.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("email", "email", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("locale", "locale", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("confirmed", "confirmed", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("updatedPrivacyPolicy", "updatedPrivacyPolicy", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("updatedTermsAndConditions", "updatedTermsAndConditions", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("partner", "partner", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("pendingInvites", "pendingInvites", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("sentInvites", "sentInvites", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  final String __typename;
  final String id;
  final String email;
  final String name;
  final String locale;
  final boolean confirmed;
  final boolean updatedPrivacyPolicy;
  final boolean updatedTermsAndConditions;
  final Partner partner;
  final List<PendingInvite> pendingInvites;
  final List<SentInvite> sentInvites;
  /**
   * Lazily built caches: transient keeps them out of Java serialization, and volatile makes each
   * write visible to other threads.
   */
  private transient volatile String $toString;
  private transient volatile int $hashCode;
  private transient volatile boolean $hashCodeMemoized;

  /**
   * Every reference except partner must be non-null, and checkNotNull stops construction
   * otherwise. The lists may be empty. toString and hashCode are cached on first call, so later
   * changes to a list's contents are not reflected in them.
   */
  public UserFragment(String __typename, String id, String email, String name, String locale, boolean confirmed, boolean updatedPrivacyPolicy, boolean updatedTermsAndConditions, Partner partner, List<PendingInvite> pendingInvites, List<SentInvite> sentInvites) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.email = Utils.checkNotNull(email, "email == null");
    this.name = Utils.checkNotNull(name, "name == null");
    this.locale = Utils.checkNotNull(locale, "locale == null");
    this.confirmed = confirmed;
    this.updatedPrivacyPolicy = updatedPrivacyPolicy;
    this.updatedTermsAndConditions = updatedTermsAndConditions;
    // partner may be null, matching its optional entry. equals, hashCode and the marshaller all
    // check for null before using it.
    this.partner = partner;
    this.pendingInvites = Utils.checkNotNull(pendingInvites, "pendingInvites == null");
    this.sentInvites = Utils.checkNotNull(sentInvites, "sentInvites == null");
  }

  public String __typename() {
    return this.__typename;
  }

  public String id() {
    return this.id;
  }

  public String email() {
    return this.email;
  }

  public String name() {
    return this.name;
  }

  public String locale() {
    return this.locale;
  }

  public boolean confirmed() {
    return this.confirmed;
  }

  public boolean updatedPrivacyPolicy() {
    return this.updatedPrivacyPolicy;
  }

  public boolean updatedTermsAndConditions() {
    return this.updatedTermsAndConditions;
  }

  public Partner partner() {
    return this.partner;
  }

  /**
   * Returns the stored list object itself.
   */
  public List<PendingInvite> pendingInvites() {
    return this.pendingInvites;
  }

  public List<SentInvite> sentInvites() {
    return this.sentInvites;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      // ListWriter passes a raw List, so each callback casts it back to its element type. The
      // suppression covers those unchecked casts.
      @Override
      @SuppressWarnings("unchecked")
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
        writer.writeString($responseFields[2], email);
        writer.writeString($responseFields[3], name);
        writer.writeString($responseFields[4], locale);
        writer.writeBoolean($responseFields[5], confirmed);
        writer.writeBoolean($responseFields[6], updatedPrivacyPolicy);
        writer.writeBoolean($responseFields[7], updatedTermsAndConditions);
        // With no partner, a null marshaller is passed for the optional partner entry instead of
        // calling a method on null.
        writer.writeObject($responseFields[8], partner != null ? partner.marshaller() : null);
        // The ListWriter callback gets the list back and writes each element as an object through
        // that element's own marshaller. Every element must be non-null, because
        // $item.marshaller() dereferences it.
        writer.writeList($responseFields[9], pendingInvites, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (PendingInvite $item : (List<PendingInvite>) items) {
              listItemWriter.writeObject($item.marshaller());
            }
          }
        });
        // Same scheme as pendingInvites, with each SentInvite writing its own fields.
        writer.writeList($responseFields[10], sentInvites, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (SentInvite $item : (List<SentInvite>) items) {
              listItemWriter.writeObject($item.marshaller());
            }
          }
        });
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      // The lists appear through List.toString, which calls each element's cached toString.
      $toString = "UserFragment{__typename=" + __typename + ", id=" + id + ", email=" + email + ", name=" + name + ", locale=" + locale + ", confirmed=" + confirmed + ", updatedPrivacyPolicy=" + updatedPrivacyPolicy + ", updatedTermsAndConditions=" + updatedTermsAndConditions + ", partner=" + partner + ", pendingInvites=" + pendingInvites + ", sentInvites=" + sentInvites + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UserFragment) {
      UserFragment that = (UserFragment) o;
      // List.equals compares elements pairwise in order, so the same invites in a different order
      // are unequal. partner is compared null-safely.
      return this.__typename.equals(that.__typename)
       && this.id.equals(that.id)
       && this.email.equals(that.email)
       && this.name.equals(that.name)
       && this.locale.equals(that.locale)
       && this.confirmed == that.confirmed
       && this.updatedPrivacyPolicy == that.updatedPrivacyPolicy
       && this.updatedTermsAndConditions == that.updatedTermsAndConditions
       && (this.partner == null ? that.partner == null : this.partner.equals(that.partner))
       && this.pendingInvites.equals(that.pendingInvites)
       && this.sentInvites.equals(that.sentInvites);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Eleven rounds of multiply-by-1000003-then-XOR, starting from h = 1. Field order matters,
    // because swapping two fields changes the result even when their hashes are unchanged.
    if (!$hashCodeMemoized) {
      int h = 1;
      h = h * 1000003 ^ __typename.hashCode();
      h = h * 1000003 ^ id.hashCode();
      h = h * 1000003 ^ email.hashCode();
      h = h * 1000003 ^ name.hashCode();
      h = h * 1000003 ^ locale.hashCode();
      // Each boolean adds 1231 when true and 1237 when false, through Boolean.hashCode.
      h = h * 1000003 ^ Boolean.valueOf(confirmed).hashCode();
      h = h * 1000003 ^ Boolean.valueOf(updatedPrivacyPolicy).hashCode();
      h = h * 1000003 ^ Boolean.valueOf(updatedTermsAndConditions).hashCode();
      // A missing partner contributes 0, consistent with equals treating two null partners as
      // equal.
      h = h * 1000003 ^ (partner == null ? 0 : partner.hashCode());
      // List.hashCode depends on element order, matching the order-sensitive equals.
      h = h * 1000003 ^ pendingInvites.hashCode();
      h = h * 1000003 ^ sentInvites.hashCode();
      // The hash is stored before the flag is set, so a thread that reads the flag as true never
      // sees the default 0.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<UserFragment> {
    /**
     * Each nested mapper is created once per Mapper and reused for the partner and for every list
     * element across map calls.
     */
    final Partner.Mapper partnerFieldMapper = new Partner.Mapper();

    final PendingInvite.Mapper pendingInviteFieldMapper = new PendingInvite.Mapper();

    final SentInvite.Mapper sentInviteFieldMapper = new SentInvite.Mapper();

    @Override
    public UserFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final String email = reader.readString($responseFields[2]);
      final String name = reader.readString($responseFields[3]);
      final String locale = reader.readString($responseFields[4]);
      final boolean confirmed = reader.readBoolean($responseFields[5]);
      final boolean updatedPrivacyPolicy = reader.readBoolean($responseFields[6]);
      final boolean updatedTermsAndConditions = reader.readBoolean($responseFields[7]);
      // partner may come back null because its entry is optional, and the constructor accepts
      // that.
      final Partner partner = reader.readObject($responseFields[8], new ResponseReader.ObjectReader<Partner>() {
        @Override
        public Partner read(ResponseReader reader) {
          return partnerFieldMapper.map(reader);
        }
      });
      // The ListReader is called once per list element. It reads that element as an object and
      // maps it with the shared pendingInviteFieldMapper, so the list keeps response order.
      final List<PendingInvite> pendingInvites = reader.readList($responseFields[9], new ResponseReader.ListReader<PendingInvite>() {
        @Override
        public PendingInvite read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<PendingInvite>() {
            @Override
            public PendingInvite read(ResponseReader reader) {
              return pendingInviteFieldMapper.map(reader);
            }
          });
        }
      });
      // sentInvites is built the same way, using sentInviteFieldMapper for each element.
      final List<SentInvite> sentInvites = reader.readList($responseFields[10], new ResponseReader.ListReader<SentInvite>() {
        @Override
        public SentInvite read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<SentInvite>() {
            @Override
            public SentInvite read(ResponseReader reader) {
              return sentInviteFieldMapper.map(reader);
            }
          });
        }
      });
      // The constructor repeats the null checks, so a missing required field or list makes map
      // fail here.
      return new UserFragment(__typename, id, email, name, locale, confirmed, updatedPrivacyPolicy, updatedTermsAndConditions, partner, pendingInvites, sentInvites);
    }
  }

  /**
   * The partner object: four required fields, all non-null.
   */
  public static class Partner {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("email", "email", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;
    final String id;
    final String email;
    final String name;
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;

    /**
     * Every argument is required, and checkNotNull fails construction on any null.
     */
    public Partner(String __typename, String id, String email, String name) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.email = Utils.checkNotNull(email, "email == null");
      this.name = Utils.checkNotNull(name, "name == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public String id() {
      return this.id;
    }

    public String email() {
      return this.email;
    }

    public String name() {
      return this.name;
    }

    /**
     * Writes in $responseFields order, with id going through writeCustom because it is a custom ID
     * scalar.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], email);
          writer.writeString($responseFields[3], name);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Partner{__typename=" + __typename + ", id=" + id + ", email=" + email + ", name=" + name + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Partner) {
        Partner that = (Partner) o;
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && this.email.equals(that.email)
         && this.name.equals(that.name);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h = h * 1000003 ^ __typename.hashCode();
        h = h * 1000003 ^ id.hashCode();
        h = h * 1000003 ^ email.hashCode();
        h = h * 1000003 ^ name.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Partner has no nested objects, so its mapper is stateless and reads the four fields in index
     * order.
     */
    public static final class Mapper implements ResponseFieldMapper<Partner> {
      @Override
      public Partner map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String email = reader.readString($responseFields[2]);
        final String name = reader.readString($responseFields[3]);
        return new Partner(__typename, id, email, name);
      }
    }
  }

  /**
   * An invite waiting for this user. The sender entry is optional, while __typename and id are
   * required.
   */
  public static class PendingInvite {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("sender", "sender", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;
    final String id;
    final Sender sender;
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;

    public PendingInvite(String __typename, String id, Sender sender) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      // sender is not checked, so it may be null.
      this.sender = sender;
    }

    public String __typename() {
      return this.__typename;
    }

    public String id() {
      return this.id;
    }

    public Sender sender() {
      return this.sender;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          // A null sender becomes a null marshaller for the optional entry rather than a method
          // call on null.
          writer.writeObject($responseFields[2], sender != null ? sender.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "PendingInvite{__typename=" + __typename + ", id=" + id + ", sender=" + sender + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PendingInvite) {
        PendingInvite that = (PendingInvite) o;
        // The sender comparison is null-safe; otherwise Sender.equals compares name, email and
        // __typename.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && (this.sender == null ? that.sender == null : this.sender.equals(that.sender));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h = h * 1000003 ^ __typename.hashCode();
        h = h * 1000003 ^ id.hashCode();
        // A null sender contributes 0. For example, h = (1 * 1000003 ^ t) * 1000003 ^ i, then one
        // more multiply by 1000003 with 0 XORed in.
        h = h * 1000003 ^ (sender == null ? 0 : sender.hashCode());
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<PendingInvite> {
      /**
       * One Sender.Mapper per PendingInvite.Mapper, reused for each invite in the list.
       */
      final Sender.Mapper senderFieldMapper = new Sender.Mapper();

      @Override
      public PendingInvite map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final Sender sender = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Sender>() {
          @Override
          public Sender read(ResponseReader reader) {
            return senderFieldMapper.map(reader);
          }
        });
        return new PendingInvite(__typename, id, sender);
      }
    }
  }

  /**
   * The inviting user's name and email; all three fields are required.
   */
  public static class Sender {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("email", "email", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;
    final String name;
    final String email;
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;

    /**
     * Every argument must be non-null, so a response missing name or email makes Sender.Mapper
     * fail.
     */
    public Sender(String __typename, String name, String email) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.name = Utils.checkNotNull(name, "name == null");
      this.email = Utils.checkNotNull(email, "email == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public String name() {
      return this.name;
    }

    public String email() {
      return this.email;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], name);
          writer.writeString($responseFields[2], email);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Sender{__typename=" + __typename + ", name=" + name + ", email=" + email + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Sender) {
        Sender that = (Sender) o;
        // All three fields are non-null by construction, so plain equals calls are enough here.
        return this.__typename.equals(that.__typename)
         && this.name.equals(that.name)
         && this.email.equals(that.email);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h = h * 1000003 ^ __typename.hashCode();
        h = h * 1000003 ^ name.hashCode();
        h = h * 1000003 ^ email.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Sender> {
      @Override
      public Sender map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String name = reader.readString($responseFields[1]);
        final String email = reader.readString($responseFields[2]);
        return new Sender(__typename, name, email);
      }
    }
  }

  /**
   * An invite this user sent. mail is the only optional field.
   */
  public static class SentInvite {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("mail", "mail", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;
    final String id;
    final String mail;
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;

    public SentInvite(String __typename, String id, String mail) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      // mail is stored without a null check, matching its optional entry.
      this.mail = mail;
    }

    public String __typename() {
      return this.__typename;
    }

    public String id() {
      return this.id;
    }

    public String mail() {
      return this.mail;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          // mail is passed through even when null, which its optional entry permits.
          writer.writeString($responseFields[2], mail);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "SentInvite{__typename=" + __typename + ", id=" + id + ", mail=" + mail + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SentInvite) {
        SentInvite that = (SentInvite) o;
        // mail is compared null-safely: two null mails are equal.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && (this.mail == null ? that.mail == null : this.mail.equals(that.mail));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h = h * 1000003 ^ __typename.hashCode();
        h = h * 1000003 ^ id.hashCode();
        // A null mail contributes 0, so two invites that differ only in having null mail hash
        // alike and compare equal.
        h = h * 1000003 ^ (mail == null ? 0 : mail.hashCode());
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<SentInvite> {
      @Override
      public SentInvite map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        // readString may return null here because the entry is optional, and the constructor
        // accepts that.
        final String mail = reader.readString($responseFields[2]);
        return new SentInvite(__typename, id, mail);
      }
    }
  }
}
