/*
 * Runs the app's launch under Robolectric with native graphics, so drawing produces real pixels.
 * The settings file is read into SERVER_DATA, and the test opens a UbikaServer on that data for
 * the whole start. startApp resolves the package's launcher intent, builds that activity, waits
 * for the intent it fires, and builds the activity it names. The test then walks that activity's
 * decor view for visible texts and draws the same view into a PNG. The server must be open before
 * startApp runs and stays open until the screenshot is written.
 */
package com.prirevio.universalassistance;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirevio.ubika.UbikaServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The app's start, as Android does it, under Robolectric: the manifest's Application, then its
 * launcher activity (the splash, against the framework's stand-in server on 127.0.0.1), then the
 * activity the splash opens. Prints what that first screen shows and saves a screenshot of it to
 * target/screenshots/first-screen.png. Run: mvn -B test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    /** The stand-in's data: the version and the settings of stubs/framework/settings.json as the configuration. */
    public static final String SERVER_DATA = "{\"program\": 54, \"minimum\": \"1.0.0\", \"latest\": \"1.0.0\","
            + " \"store\": \"https://store.example/app\", \"configurations\": " + settings() + "}";

    /**
     * Reads the whole file as UTF-8 and splices it into SERVER_DATA unchanged, so SERVER_DATA is
     * only valid JSON if the file holds one JSON value. The path is resolved against the JVM's
     * working directory.
     */
    private static String settings() {
        try {
            return new String(Files.readAllBytes(Paths.get("stubs/framework/settings.json")), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A static field initializer cannot throw a checked exception, so the error is
            // wrapped; a missing file then fails the class load with ExceptionInInitializerError.
            throw new UncheckedIOException(e);
        }
    }

    /** Starts the launcher activity and returns the activity it opens, created and shown. */
    public static Activity startApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This is the manifest's MAIN/LAUNCHER activity; if the manifest declares none, launch is
        // null and the next line throws a NullPointerException.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass turns a launcher class that is not an Activity into a ClassCastException. The
        // launch intent is passed so the activity receives it as if started from the launcher, and
        // setup() takes it through create, start, resume and visible.
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        // A one-element array lets the lambda store the intent, because a lambda may only capture
        // effectively final locals.
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns from the shadow's list, so the same
        // call both tests for the intent and keeps it.
        UbikaServer.waitFor(30000, () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        // Built the same way as the splash, but from the intent the splash fired; get() returns
        // the created and resumed instance.
        Activity first = Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().get();
        UbikaServer.waitFor(2000, () -> true);
        return first;
    }

    /** The texts of the shown text views, in layout order. */
    static StringBuilder texts(View view, StringBuilder out) {
        // The return comes before the recursion, so an INVISIBLE or GONE view hides its whole
        // subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Subclasses such as Button and EditText count as text views too; empty texts add nothing,
        // and each text ends with a newline.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        // Depth-first over children in index order, all appending into the one builder that is
        // returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void start() throws Exception {
        // Try-with-resources closes the server when the test ends, whether or not the test fails.
        try (UbikaServer server = new UbikaServer(SERVER_DATA)) {
            Activity first = startApp();
            View root = first.getWindow().getDecorView();
            System.out.println("First screen: " + first.getClass().getSimpleName());
            System.out.print(texts(root, new StringBuilder()));

            // The bitmap takes the decor view's laid-out size; a width or height of 0 makes
            // createBitmap throw IllegalArgumentException.
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            File file = new File("target/screenshots/first-screen.png");
            // Creates target/screenshots if it is missing; an existing directory is fine, so the
            // result is not checked.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument has no effect.
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file.getAbsolutePath());
        }
    }
}
