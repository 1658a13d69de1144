/*
 * Stand-in for Realm's io.realm.Realm: the real library's native core cannot load on the JVM under
 * Robolectric. It keeps what is inserted in memory for the life of the process, per class, and
 * offers only the calls that the app makes.
 */
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    /**
     * Objects live in this static map for the life of the process and are never cleared between
     * tests, unlike Realm, which keeps them in a database file.
     */
    private static final Map<Class<?>, List<Object>> STORE = new HashMap<>();
    private static Realm defaultInstance;

    private boolean inTransaction;

    private Realm() {
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (defaultInstance == null) {
            defaultInstance = new Realm();
        }
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultInstance == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return defaultInstance;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
    }

    /**
     * The object itself is kept, not a copy, so later changes to it show in queries, unlike
     * Realm's insert, which copies its fields and leaves the object unmanaged.
     */
    public void insert(RealmObject object) {
        checkInTransaction();
        synchronized (STORE) {
            List<Object> objects = STORE.get(object.getClass());
            if (objects == null) {
                objects = new ArrayList<>();
                STORE.put(object.getClass(), objects);
            }
            objects.add(object);
        }
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /** A copy of the stored objects of the class. */
    List<Object> all(Class<?> clazz) {
        synchronized (STORE) {
            List<Object> objects = STORE.get(clazz);
            return objects == null ? new ArrayList<>() : new ArrayList<>(objects);
        }
    }

    void delete(Class<?> clazz, List<?> objects) {
        checkInTransaction();
        synchronized (STORE) {
            List<Object> stored = STORE.get(clazz);
            if (stored != null) {
                for (Object object : objects) {
                    stored.remove(object);
                }
            }
        }
    }
}
