// Stand-in for io.realm.Realm (Realm Java: its native core links Android's bionic libraries and cannot load on a JVM).
// An in-process object store: one store per configuration (file path), objects kept per class in insertion order and
// keyed by their @PrimaryKey field. One transaction at a time per instance: beginTransaction refuses while one is open,
// and cancelTransaction drops it unwritten. insertOrUpdate copies the object (nested RealmObjects are upserted into their own
// class) and commitTransaction writes the copies into the store, updating a stored object in place, so an object found
// earlier sees the new values. Instances are cached per thread and configuration and reference-counted: each
// getInstance adds a reference, each close drops one, and the instance is closed when none is left. deleteRealm
// refuses with IllegalStateException while any thread has the configuration open.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Realm {
    static File filesDir;
    private static final Map<String, Map<Class<?>, Map<Object, RealmObject>>> STORES = new HashMap<>();
    private static final Map<String, Integer> OPEN_COUNTS = new HashMap<>();
    private static final ThreadLocal<Map<String, Realm>> LOCAL = new ThreadLocal<Map<String, Realm>>() {
        @Override
        protected Map<String, Realm> initialValue() {
            return new HashMap<>();
        }
    };

    private final String path;
    private int references;
    private Map<Class<?>, Map<Object, RealmObject>> transaction;

    private Realm(String path) {
        this.path = path;
    }

    public static void init(Context context) {
        filesDir = context.getFilesDir();
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        synchronized (STORES) {
            Realm realm = LOCAL.get().get(configuration.path);
            if (realm == null) {
                realm = new Realm(configuration.path);
                LOCAL.get().put(configuration.path, realm);
            }
            realm.references++;
            OPEN_COUNTS.put(configuration.path, openCount(configuration.path) + 1);
            return realm;
        }
    }

    /** References this thread holds on the configuration. */
    public static int getLocalInstanceCount(RealmConfiguration configuration) {
        Realm realm = LOCAL.get().get(configuration.path);
        return realm == null ? 0 : realm.references;
    }

    public static boolean deleteRealm(RealmConfiguration configuration) {
        synchronized (STORES) {
            if (openCount(configuration.path) > 0) {
                throw new IllegalStateException("It's not allowed to delete the file associated with an open Realm. "
                        + "Remember to close() all the instances of the Realm before deleting its file: " + configuration.path);
            }
            STORES.remove(configuration.path);
            return true;
        }
    }

    private static int openCount(String path) {
        Integer count = OPEN_COUNTS.get(path);
        return count == null ? 0 : count;
    }

    public boolean isClosed() {
        return references == 0;
    }

    public void close() {
        synchronized (STORES) {
            if (references == 0) {
                return;
            }
            references--;
            OPEN_COUNTS.put(path, openCount(path) - 1);
            if (references == 0) {
                // A transaction still open on the last close is dropped, never written.
                transaction = null;
                LOCAL.get().remove(path);
            }
        }
    }

    public void beginTransaction() {
        checkOpen();
        if (transaction != null) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + path);
        }
        transaction = new LinkedHashMap<>();
    }

    public boolean isInTransaction() {
        return transaction != null;
    }

    /** Drops the open transaction's changes, none of which were written. */
    public void cancelTransaction() {
        checkTransaction();
        transaction = null;
    }

    public void commitTransaction() {
        checkTransaction();
        synchronized (STORES) {
            Map<Class<?>, Map<Object, RealmObject>> store = STORES.get(path);
            if (store == null) {
                store = new LinkedHashMap<>();
                STORES.put(path, store);
            }
            for (Map<Object, RealmObject> table : transaction.values()) {
                for (RealmObject object : table.values()) {
                    upsert(store, object);
                }
            }
            transaction = null;
        }
    }

    public void insertOrUpdate(RealmObject object) {
        checkTransaction();
        upsert(transaction, object);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    <E extends RealmObject> E first(Class<E> clazz) {
        checkOpen();
        synchronized (STORES) {
            Map<Class<?>, Map<Object, RealmObject>> store = STORES.get(path);
            Map<Object, RealmObject> table = store == null ? null : store.get(clazz);
            return table == null || table.isEmpty() ? null : clazz.cast(table.values().iterator().next());
        }
    }

    private void checkOpen() {
        if (isClosed()) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void checkTransaction() {
        checkOpen();
        if (transaction == null) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    /**
     * Writes the field values of source into the object of the same class and primary key in store (made with the
     * no-argument constructor if there is none yet) and returns that object. Objects without a primary key are added.
     */
    private static RealmObject upsert(Map<Class<?>, Map<Object, RealmObject>> store, RealmObject source) {
        try {
            Class<?> clazz = source.getClass();
            Map<Object, RealmObject> table = store.get(clazz);
            if (table == null) {
                table = new LinkedHashMap<>();
                store.put(clazz, table);
            }
            Object key = new Object();
            for (Class<?> c = clazz; c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (field.isAnnotationPresent(PrimaryKey.class)) {
                        field.setAccessible(true);
                        key = field.get(source);
                    }
                }
            }
            RealmObject target = table.get(key);
            if (target == null) {
                target = (RealmObject) clazz.getDeclaredConstructor().newInstance();
                table.put(key, target);
            }
            for (Class<?> c = clazz; c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0 || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    Object value = field.get(source);
                    field.set(target, value instanceof RealmObject ? upsert(store, (RealmObject) value) : value);
                }
            }
            return target;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot store " + source.getClass().getName(), e);
        }
    }
}
