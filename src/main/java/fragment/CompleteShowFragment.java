/*
 * Holds the fields that a GraphQL fragment on Show selects, and moves them between Apollo's
 * response reader/writer and an immutable Java object. Mapper reads the three $responseFields
 * entries by index and passes them to the constructor. marshaller() writes them back in the same
 * order. toString and hashCode are computed on first use and then cached.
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

public class CompleteShowFragment implements GraphqlFragment {
  /**
   * GraphQL text whose three fields match the three $responseFields entries one to one.
   */
  public static final String FRAGMENT_DEFINITION = "fragment CompleteShowFragment on Show {\n"
      + "  __typename\n"
      + "  mediumRuntime\n"
      + "  seasonCount\n"
      + "}";

  /**
   * Both the marshaller and the Mapper address these entries by index. Only mediumRuntime is
   * marked optional; seasonCount is non-optional and is therefore held as a primitive int.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("mediumRuntime", "mediumRuntime", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("seasonCount", "seasonCount", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  final String __typename;

  final String mediumRuntime;

  /**
   * A primitive, so it always has a value; equals compares it with == and hashCode XORs in the raw
   * int.
   */
  final int seasonCount;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Only __typename is null-checked; mediumRuntime may be null, and a primitive seasonCount cannot
   * be.
   */
  public CompleteShowFragment(String __typename, String mediumRuntime, int seasonCount) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.mediumRuntime = mediumRuntime;
    this.seasonCount = seasonCount;
  }

  public String __typename() {
    return this.__typename;
  }

  public String mediumRuntime() {
    return this.mediumRuntime;
  }

  public int seasonCount() {
    return this.seasonCount;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], CompleteShowFragment.this.__typename);
        writer.writeString($responseFields[1], CompleteShowFragment.this.mediumRuntime);
        writer.writeInt($responseFields[2], CompleteShowFragment.this.seasonCount);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "CompleteShowFragment{"
        + "__typename=" + __typename + ", "
        + "mediumRuntime=" + mediumRuntime + ", "
        + "seasonCount=" + seasonCount
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CompleteShowFragment) {
      CompleteShowFragment that = (CompleteShowFragment) o;
      // __typename is non-null by construction, and mediumRuntime counts two nulls as equal.
      return this.__typename.equals(that.__typename)
       && (this.mediumRuntime == null ? that.mediumRuntime == null : this.mediumRuntime.equals(that.mediumRuntime))
       && this.seasonCount == that.seasonCount;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and then XORs in each field, with a null mediumRuntime adding 0.
    // seasonCount is XOR-ed as its own value, so a count of 0 leaves h equal to the product from
    // the step before.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= (mediumRuntime == null) ? 0 : mediumRuntime.hashCode();
      h *= 1000003;
      h ^= seasonCount;
      // The hash is stored before the flag, so any thread that sees the flag as true also sees the
      // value.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<CompleteShowFragment> {
    @Override
    public CompleteShowFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final String mediumRuntime = reader.readString($responseFields[1]);
      // Stored straight into a primitive int, in line with the non-optional descriptor at index 2.
      final int seasonCount = reader.readInt($responseFields[2]);
      return new CompleteShowFragment(__typename, mediumRuntime, seasonCount);
    }
  }
}
