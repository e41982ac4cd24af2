/*
 * Base for the app's Robolectric tests. One content server runs per test class. Before every test
 * the host is prepared and the API preferences point the app at that server.
 */
package articulate.industrial.skill;

import android.content.Context;
import android.content.SharedPreferences;

import articulate.industrial.skill.host.ContentServer;
import articulate.industrial.skill.host.Host;

import java.io.IOException;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app as its start leaves it: the sample content served, its address saved, the network up. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Shared by all tests of a class. A test that changes "baseurl" is reset by the next
     * prepareHost.
     */
    protected static MockWebServer server;
    protected static String base;

    @BeforeClass
    public static void startServer() throws IOException {
        server = ContentServer.start();
        base = ContentServer.baseUrl(server);
    }

    @AfterClass
    public static void stopServer() throws IOException {
        server.shutdown();
    }

    @Before
    public void prepareHost() {
        Host.prepare();
        // commit writes synchronously, so the base URL and the sections path are in place before
        // any activity under test reads them.
        prefs("API_Data").edit().putString("baseurl", base).putString("apilink", "api/sections.json").commit();
    }

    protected static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
