/*
 * Maps the schema's custom scalars to Java classes for Apollo. typeName is the schema name: ID is
 * read as a String and ISO8601DateTime as a java.util.Date.
 */
package type;

import com.apollographql.apollo.api.ScalarType;

import java.util.Date;

public enum CustomType implements ScalarType {
  ID {
    @Override
    public String typeName() {
      return "ID";
    }

    @Override
    public Class javaType() {
      return String.class;
    }
  },

  ISO8601DATETIME {
    @Override
    public String typeName() {
      return "ISO8601DateTime";
    }

    @Override
    public Class javaType() {
      return Date.class;
    }
  }
}
