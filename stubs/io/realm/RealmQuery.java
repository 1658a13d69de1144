/*
 * Stand-in for Realm's io.realm.RealmQuery: the real library's native core cannot load on the JVM
 * under Robolectric. It filters the stored objects by the value of a named field.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<String> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            fields.add(field);
            values.add(value);
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '"
                    + clazz.getSimpleName() + "'.");
        }
        return this;
    }

    /**
     * Fills a fixed list once, unlike Realm, whose query results stay live and follow later
     * changes to the stored data.
     */
    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>(realm, clazz);
        for (Object object : realm.all(clazz)) {
            if (matches(object)) {
                results.add(clazz.cast(object));
            }
        }
        return results;
    }

    private boolean matches(Object object) {
        try {
            for (int i = 0; i < fields.size(); i++) {
                Object actual = fields.get(i).get(object);
                if (actual == null ? values.get(i) != null : !actual.equals(values.get(i))) {
                    return false;
                }
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
