// Stand-in for io.realm.annotations.PrimaryKey (Realm Java): the Realm stand-in (io.realm.Realm) upserts objects by
// the field carrying this annotation. Field target only, so Kotlin puts it on the backing field of a constructor property.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
