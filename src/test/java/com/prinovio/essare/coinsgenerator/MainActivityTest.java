/*
 * Robolectric tests that serve text files from a temporary folder through a local HTTP server on
 * port 8080, then check the text MainActivity puts in its views. Before each test, launch.txt,
 * admob.txt and packages.txt are written and the server is started. After each test the server is
 * stopped, so every test begins with a fresh folder and server. Each launch() call builds a new
 * activity and waits until all three views have text.
 */
package com.prinovio.essare.coinsgenerator;

import static com.prinovio.essare.coinsgenerator.RunApp.launch;
import static com.prinovio.essare.coinsgenerator.RunApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;

import stubs.FileServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public TemporaryFolder served = new TemporaryFolder();
    private HttpServer server;

    @Before
    public void serveFiles() throws Exception {
        write("launch.txt", "ok\n");
        write("admob.txt", "banner=unit-1\nreward=unit-2\n");
        write("packages.txt", "com.example.one\ncom.example.two\ncom.example.three\n");
        // The port is fixed, so stopServer must release it before the next test binds it again.
        server = FileServer.start(served.getRoot().toPath(), 8080);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void write(String name, String content) throws Exception {
        Files.writeString(served.getRoot().toPath().resolve(name), content);
    }

    @Test
    public void launcherStartsMainActivity() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
    }

    @Test
    public void launchCheckPassesOnlyWhileTheFileIsServed() throws Exception {
        assertEquals("Launch check: true", text(launch(), R.id.check));

        // With the file gone, the stub server answers 404, and the check must then read false.
        Files.delete(served.getRoot().toPath().resolve("launch.txt"));
        assertEquals("Launch check: false", text(launch(), R.id.check));

        // This context matches the exact path /launch.txt, so it takes precedence over the root
        // context. It answers 302 pointing to admob.txt, a file that does exist, yet the check is
        // still expected to read false.
        server.createContext("/launch.txt", redirect -> {
            redirect.getResponseHeaders().add("Location", "/admob.txt");
            redirect.sendResponseHeaders(302, -1);
        });
        assertEquals("Launch check: false", text(launch(), R.id.check));
    }

    @Test
    public void adDataShowsEveryLineBehindLoadingDialogs() throws Exception {
        assertEquals("Ad data:\nbanner=unit-1\nreward=unit-2", text(launch(), R.id.ad_data));

        // The latest dialog is expected to be a ProgressDialog showing "Loading...", already
        // dismissed by the time the ad data is on screen.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Loading...", shadowOf(dialog).getMessage());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void packageListShowsEveryLine() throws Exception {
        assertEquals("Packages:\ncom.example.one\ncom.example.two\ncom.example.three",
                text(launch(), R.id.packages));
    }

    @Test
    public void withNothingListeningTheCheckFailsAndTheListsAreEmpty() throws Exception {
        // With the server stopped before launch, nothing answers on the port, so each view gets
        // only its heading or a false result.
        server.stop(0);
        MainActivity activity = launch();
        assertEquals("Launch check: false", text(activity, R.id.check));
        assertEquals("Ad data:", text(activity, R.id.ad_data));
        assertEquals("Packages:", text(activity, R.id.packages));
    }
}
