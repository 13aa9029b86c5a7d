package com.renrirex.commerceonline;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.function.BooleanSupplier;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: makes sure that the servers' stand-in (stubs/server) runs, for the tests of screens that call the
 * servers: {@code @ClassRule public static ServerStandIn server = new ServerStandIn();}. When nothing listens on
 * its port yet, it starts {@code java stubs/server/Server.java 8089 80} in the project folder (log:
 * /tmp/app-server.log) and stops it when the test JVM ends. The app's addresses reach it through the JVM setting
 * in surefire's argLine (README, "The servers' stand-in").
 */
public class ServerStandIn extends ExternalResource {

    public static final int PORT = 8089;

    private static Process process;

    @Override
    protected void before() throws Exception {
        start();
    }

    public static synchronized void start() throws Exception {
        if (listening()) {
            return;
        }
        File tmp = new File(System.getProperty("java.io.tmpdir"));
        File hosts = new File(tmp, "app-server-hosts");
        hosts.delete();
        process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "stubs/server/Server.java", String.valueOf(PORT), "80")
                .directory(new File(System.getProperty("user.dir")))
                .redirectErrorStream(true)
                .redirectOutput(new File(tmp, "app-server.log"))
                .start();
        final Process started = process;
        Runtime.getRuntime().addShutdownHook(new Thread(started::destroy));
        for (int i = 0; i < 150 && !(listening() && hosts.exists()); i++) {
            Thread.sleep(200);
        }
    }

    /** Runs the main looper until {@code done} holds (answers from the stand-in come on other threads), 30 s at most. */
    public static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** {@link #settle}, then fails unless {@code done} holds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        settle(done);
        assertTrue(done.getAsBoolean());
    }

    private static boolean listening() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", PORT), 500);
            return true;
        } catch (IOException notYet) {
            return false;
        }
    }
}
