package adserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the ad server behind ApiService.baseUrl, on loopback: adsense.html answers one ad
 * record whose images and clickurl point back here, at the files stubs/ad.png and stubs/app.apk.
 */
public final class AdServer {

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String base = "http://localhost:" + server.getAddress().getPort() + "/";
            byte[] body = path.endsWith("/adsense.html")
                    ? ("{\"record\":{\"images\":\"" + base + "ad.png\",\"clickurl\":\"" + base + "app.apk\"}}").getBytes()
                    : Files.readAllBytes(Paths.get("stubs", path.substring(path.lastIndexOf('/'))));
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
