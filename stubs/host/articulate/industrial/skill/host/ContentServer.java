/*
 * Stand-in for the content server: serves the sample content of stubs/content over HTTP GET on
 * 127.0.0.1, on a port chosen at run time (okhttp's MockWebServer). Anything else is a 404.
 */
package articulate.industrial.skill.host;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class ContentServer {
    public static final File CONTENT = new File("stubs/content");

    public static MockWebServer start() throws IOException {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    File file = new File(CONTENT, request.getRequestUrl().pathSegments().stream()
                            .reduce("", (path, name) -> path + "/" + name));
                    if (!file.isFile() || !file.getCanonicalPath().startsWith(CONTENT.getCanonicalPath() + File.separator)) {
                        return new MockResponse().setResponseCode(404);
                    }
                    String name = file.getName();
                    String type = name.endsWith(".json") ? "application/json" : name.endsWith(".html") ? "text/html"
                            : name.endsWith(".png") ? "image/png" : name.endsWith(".pdf") ? "application/pdf"
                            : "application/octet-stream";
                    return new MockResponse().setHeader("Content-Type", type)
                            .setBody(new Buffer().write(Files.readAllBytes(file.toPath())));
                } catch (IOException e) {
                    return new MockResponse().setResponseCode(500);
                }
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        return server;
    }

    public static String baseUrl(MockWebServer server) {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }
}
