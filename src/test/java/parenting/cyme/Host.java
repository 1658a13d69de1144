package parenting.cyme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import contentapi.ContentApiServer;

import io.realm.Realm;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import parenting.cyme.modal.Content;

/**
 * What the tests and the start share: the content API stand-in on a data file of their own, which
 * the app is pointed at before it first asks, the launcher start, and the wait for a request.
 */
final class Host {
    static final Path DATA;
    private static ContentApiServer server;

    static {
        try {
            DATA = Files.createTempFile("content", ".json");
            serve("[]");
            server = new ContentApiServer(DATA, 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("cyme.api.url", server.url());
    }

    private Host() {
    }

    /** Replaces the stand-in's data file. */
    static void serve(String json) throws IOException {
        Files.write(DATA, json.getBytes(StandardCharsets.UTF_8));
    }

    /** Serves one entry for today, as the API gives it. */
    static void serveToday(String theme, String message, String... legends) throws IOException {
        serve("[{\"date\":\"" + today() + "\",\"theme\":\"" + theme + "\",\"message\":\"" + message
                + "\",\"legends\":[\"" + String.join("\",\"", legends) + "\"]}]");
    }

    /** Stops the stand-in, runs the task, then listens again on the same port. */
    static void withoutServer(Runnable task) throws IOException {
        int port = server.port();
        server.stop();
        try {
            task.run();
        } finally {
            server = new ContentApiServer(DATA, port);
        }
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
    }

    /** Stores an entry for today in Realm in place of any other, as a fetch does. */
    static void cacheToday(String theme, String message, String... legends) {
        Content content = new Content();
        content.setDate(today());
        content.setTheme(theme);
        content.setMessage(message);
        for (String legend : legends) {
            content.addLegend(legend);
        }
        clearCache();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.insert(content);
        realm.commitTransaction();
    }

    static void clearCache() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(Content.class).equalTo("date", today()).findAll().deleteAllFromRealm();
        realm.commitTransaction();
    }

    /** Starts the launcher activity as the manifest names it. */
    static MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Runs the main looper until the last progress dialog is dismissed, for ten seconds at most. */
    static void awaitRequest() throws InterruptedException {
        Dialog progress = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog) {
                progress = dialog;
            }
        }
        long end = System.currentTimeMillis() + 10000;
        while (progress.isShowing() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("the request did not end", false, progress.isShowing());
    }
}
