/*
 * Builds an ExecutorSet from two single-thread executors with named threads and a
 * MainThreadExecutor, then checks where the work lands. The first test waits on a latch. The
 * second relies on Robolectric's paused main looper, where posted work runs only when the test
 * idles the looper.
 */
package app.threading;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** Work handed to the executors runs on their threads; the main-thread one posts even from main. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExecutorSetTest {

    @Test
    public void eachExecutorRunsWorkOnItsOwnThread() throws Exception {
        // Named threads let each task report where it ran.
        ExecutorService disk = Executors.newSingleThreadExecutor(r -> new Thread(r, "disk"));
        ExecutorService network = Executors.newSingleThreadExecutor(r -> new Thread(r, "network"));
        MainThreadExecutor main = new MainThreadExecutor();
        ExecutorSet executors = new ExecutorSet(disk, network, main);
        String[] threads = new String[2];
        CountDownLatch done = new CountDownLatch(2);

        executors.getDiskExecutor().execute(() -> { threads[0] = Thread.currentThread().getName(); done.countDown(); });
        executors.getNetworkExecutor().execute(() -> { threads[1] = Thread.currentThread().getName(); done.countDown(); });
        // If the latch times out, a slot stays null and the asserts fail, so the test does not
        // hang.
        done.await(5, TimeUnit.SECONDS);

        assertEquals("disk", threads[0]);
        assertEquals("network", threads[1]);
        disk.shutdown();
        network.shutdown();
    }

    @Test
    public void mainThreadExecutorPostsInsteadOfRunningInPlace() {
        List<String> order = new ArrayList<>();
        new MainThreadExecutor().execute(() -> order.add(Looper.myLooper() == Looper.getMainLooper() ? "main" : "other"));
        order.add("caller");
        // The test itself runs on the main looper's thread, so "caller" comes first only if
        // execute posted the task. idle() then runs it, and it sees the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("caller", "main"), order);
    }
}
