/*
 * Defines the DocumentFragment GraphQL fragment on Document: a fixed fragment text for inclusion
 * in operations, plus an immutable value type holding the selected fields and an optional nested
 * Pdf object. Mapper reads the fields from a ResponseReader by position in $responseFields. It
 * converts the two dates and id through custom scalar types, converts documentKind through
 * DocumentKind.safeValueOf, and delegates pdf to Pdf.Mapper. The marshaller writes the same fields
 * back in the same order, and toString and hashCode are computed on first use and cached in
 * volatile fields.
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
import java.util.Date;

import type.CustomType;
import type.DocumentKind;

public class DocumentFragment implements GraphqlFragment {
  /**
   * Operations that spread DocumentFragment append this text to their document, so its selections
   * must stay in step with $responseFields and the Mapper.
   */
  public static final String FRAGMENT_DEFINITION = "fragment DocumentFragment on Document {\n"
      + "  __typename\n"
      + "  createdAt\n"
      + "  pdf {\n"
      + "    __typename\n"
      + "    url\n"
      + "  }\n"
      + "  documentKind\n"
      + "  id\n"
      + "  updatedAt\n"
      + "  version\n"
      + "}";

  /**
   * The marshaller and the Mapper rely on this index order, addressing entries by position and
   * casting indices 1, 4 and 5 to CustomTypeField; only pdf and version are marked optional.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.ISO8601DATETIME, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("pdf", "pdf", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("documentKind", "documentKind", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.ISO8601DATETIME, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("version", "version", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  final String __typename;
  /**
   * Filled from the ISO8601DATETIME custom scalar, so the adapter in use for that type must
   * produce a Date, or the assignment in Mapper fails with ClassCastException.
   */
  final Date createdAt;
  final Pdf pdf;
  final DocumentKind documentKind;
  final String id;
  final Date updatedAt;
  final String version;
  private transient volatile String $toString;
  private transient volatile int $hashCode;
  private transient volatile boolean $hashCodeMemoized;

  /**
   * Every field except pdf and version is checked for null, matching the optional flags in
   * $responseFields.
   */
  public DocumentFragment(String __typename, Date createdAt, Pdf pdf, DocumentKind documentKind, String id, Date updatedAt, String version) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.createdAt = Utils.checkNotNull(createdAt, "createdAt == null");
    this.pdf = pdf;
    this.documentKind = Utils.checkNotNull(documentKind, "documentKind == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.updatedAt = Utils.checkNotNull(updatedAt, "updatedAt == null");
    this.version = version;
  }

  public String __typename() {
    return this.__typename;
  }

  public Date createdAt() {
    return this.createdAt;
  }

  public Pdf pdf() {
    return this.pdf;
  }

  public DocumentKind documentKind() {
    return this.documentKind;
  }

  public String id() {
    return this.id;
  }

  public Date updatedAt() {
    return this.updatedAt;
  }

  public String version() {
    return this.version;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        // The casts are needed because the array is typed as ResponseField, while the
        // forCustomType entries at these indices are CustomTypeField.
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], createdAt);
        // An absent pdf is written as null instead of as a nested object.
        writer.writeObject($responseFields[2], pdf != null ? pdf.marshaller() : null);
        // documentKind is non-null by construction, so rawValue() can be called without a guard,
        // turning the enum back into its schema string.
        writer.writeString($responseFields[3], documentKind.rawValue());
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], id);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], updatedAt);
        writer.writeString($responseFields[6], version);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "DocumentFragment{__typename=" + __typename + ", createdAt=" + createdAt + ", pdf=" + pdf + ", documentKind=" + documentKind + ", id=" + id + ", updatedAt=" + updatedAt + ", version=" + version + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DocumentFragment) {
      DocumentFragment that = (DocumentFragment) o;
      // The two optional fields, pdf and version, are compared null-safely; the rest were checked
      // non-null in the constructor and are compared directly.
      return this.__typename.equals(that.__typename)
       && this.createdAt.equals(that.createdAt)
       && (this.pdf == null ? that.pdf == null : this.pdf.equals(that.pdf))
       && this.documentKind.equals(that.documentKind)
       && this.id.equals(that.id)
       && this.updatedAt.equals(that.updatedAt)
       && (this.version == null ? that.version == null : this.version.equals(that.version));
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h = h * 1000003 ^ __typename.hashCode();
      h = h * 1000003 ^ createdAt.hashCode();
      // Null optional fields contribute 0; starting from h = 1, each of the seven fields
      // multiplies h by 1000003 and XORs in its hash, in declaration order.
      h = h * 1000003 ^ (pdf == null ? 0 : pdf.hashCode());
      h = h * 1000003 ^ documentKind.hashCode();
      h = h * 1000003 ^ id.hashCode();
      h = h * 1000003 ^ updatedAt.hashCode();
      h = h * 1000003 ^ (version == null ? 0 : version.hashCode());
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<DocumentFragment> {
    final Pdf.Mapper pdfFieldMapper = new Pdf.Mapper();

    @Override
    public DocumentFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      // The ISO8601DATETIME adapter turns the raw value into a Date, and the constructor rejects a
      // missing one.
      final Date createdAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      // pdf is optional, so a null result from readObject is passed on unchanged and accepted by
      // the constructor.
      final Pdf pdf = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Pdf>() {
        @Override
        public Pdf read(ResponseReader reader) {
          return pdfFieldMapper.map(reader);
        }
      });
      final String documentKindStr = reader.readString($responseFields[3]);
      final DocumentKind documentKind;
      // documentKind is converted only when present; a missing value becomes null here, and the
      // constructor then rejects it.
      if (documentKindStr != null) {
        documentKind = DocumentKind.safeValueOf(documentKindStr);
      } else {
        documentKind = null;
      }
      // id is read through the ID custom type and stored as a String.
      final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
      final Date updatedAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
      final String version = reader.readString($responseFields[6]);
      return new DocumentFragment(__typename, createdAt, pdf, documentKind, id, updatedAt, version);
    }
  }

  public static class Pdf {
    /**
     * Index 0 is the required __typename and index 1 the optional url; the marshaller and Mapper
     * use these positions.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;
    final String url;
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;

    /**
     * url may be null while __typename may not, matching the optional flags above.
     */
    public Pdf(String __typename, String url) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.url = url;
    }

    public String __typename() {
      return this.__typename;
    }

    public String url() {
      return this.url;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], url);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Pdf{__typename=" + __typename + ", url=" + url + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Pdf) {
        Pdf that = (Pdf) o;
        // url is compared null-safely because it is optional; __typename is compared directly.
        return this.__typename.equals(that.__typename)
         && (this.url == null ? that.url == null : this.url.equals(that.url));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h = h * 1000003 ^ __typename.hashCode();
        h = h * 1000003 ^ (url == null ? 0 : url.hashCode());
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Pdf> {
      @Override
      public Pdf map(ResponseReader reader) {
        // Fields are read in table order and passed straight to the constructor, which enforces
        // the non-null __typename.
        final String __typename = reader.readString($responseFields[0]);
        final String url = reader.readString($responseFields[1]);
        return new Pdf(__typename, url);
      }
    }
  }
}
