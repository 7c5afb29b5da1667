// Stand-in for io.realm.RealmObject (Realm Java, whose native core cannot load on a JVM): the base class of the
// objects kept by the in-process store in io.realm.Realm. Subclasses need a no-argument constructor.
package io.realm;

public abstract class RealmObject {
}
