/*
 * Stand-in for Realm's io.realm.RealmList: the real library's native core cannot load on the JVM
 * under Robolectric. Here it is a plain list, which Gson fills from a JSON array.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
