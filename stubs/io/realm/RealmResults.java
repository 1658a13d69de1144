/*
 * Stand-in for Realm's io.realm.RealmResults: the real library's native core cannot load on the
 * JVM under Robolectric. It holds what a query found when it ran.
 */
package io.realm;

import java.util.ArrayList;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {
    private final Realm realm;
    private final Class<E> clazz;

    RealmResults(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public E first() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return get(0);
    }

    public boolean deleteAllFromRealm() {
        realm.delete(clazz, this);
        boolean deleted = !isEmpty();
        clear();
        return deleted;
    }
}
