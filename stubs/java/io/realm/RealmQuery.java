// Stand-in for io.realm.RealmQuery (Realm Java, whose native core cannot load on a JVM): a query over the objects of
// one class in the in-process store of io.realm.Realm.
package io.realm;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /** The first stored object of the class, in insertion order, or null when there is none. */
    public E findFirst() {
        return realm.first(clazz);
    }
}
