/*
 * Stand-in for Realm's io.realm.RealmObject: the real library's native core cannot load on the JVM
 * under Robolectric. Here it only marks the classes that the Realm stand-in stores.
 */
package io.realm;

public abstract class RealmObject {
}
