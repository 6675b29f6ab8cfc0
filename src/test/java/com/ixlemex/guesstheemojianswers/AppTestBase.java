package com.ixlemex.guesstheemojianswers;

import android.content.pm.PackageInfo;
import android.os.Looper;

import com.ixlemex.guesstheemojianswers.util.AnalyticsTrackers;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs under Robolectric with the real AppController. Statics outlive a test while the Application
 * is made anew for each, so the analytics trackers, which may be set up only once, are cleared.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @After
    public void clearAnalyticsTrackers() throws Exception {
        // The private static field is reached by name, so renaming it in AnalyticsTrackers breaks
        // every test that extends this class.
        Field instance = AnalyticsTrackers.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Installs a package in Robolectric's package manager, as a device would have it. */
    protected static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Only the package name is set, which is enough for lookups by package name.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Lets background tasks post their results, then runs them on the main looper, until done. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Ten-second cap: on timeout it returns without failing, so callers assert the outcome
        // themselves.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // The sleep gives background threads time to post; idle then runs whatever has reached
            // the main looper.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
