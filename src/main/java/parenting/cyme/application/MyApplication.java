/*
 * Initializes the Realm database library when the app process starts, before its components run.
 */
package parenting.cyme.application;

import android.app.Application;

import io.realm.Realm;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
    }
}
