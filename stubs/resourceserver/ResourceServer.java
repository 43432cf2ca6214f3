/*
 * Stand-in for the app's resource server (the fixed addresses that ContentUtils.server(...) falls
 * back to), which can't be had here. A static file server on a free local port of this machine,
 * serving the placeholder media shipped in this folder under the paths the app asks for:
 *   /data/resource/<path>                          a plain picture or a short sound per lesson path
 *   /6000tuvungtienganh/data/anh_dai_dien/dd<id>.jpg  part icons
 *   /icon/<pkg>.png                                 icons of the promoted apps
 * A name missing from a folder that holds an any.<ext> is answered with that file (the part ids
 * and promoted packages are not fixed). Anything else is 404.
 */
package resourceserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class ResourceServer {
    /** Holds the base URL once started, so one server serves the whole JVM. */
    private static final String PROPERTY = "resourceserver.url";

    private ResourceServer() {
    }

    /** Starts the server once per JVM (from the project folder) and returns its base URL. */
    public static synchronized String start() throws IOException {
        String url = System.getProperty(PROPERTY);
        if (url == null) {
            final File root = new File("stubs/resourceserver").getAbsoluteFile();
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", exchange -> serve(root, exchange));
            // Started from a daemon thread, so the server's thread is a daemon too and the JVM
            // can end after the tests.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            url = "http://127.0.0.1:" + server.getAddress().getPort();
            System.setProperty(PROPERTY, url);
        }
        return url;
    }

    private static void serve(File root, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = new File(root, path);
        if (!file.isFile() && path.lastIndexOf('.') > path.lastIndexOf('/')) {
            file = new File(file.getParentFile(), "any" + path.substring(path.lastIndexOf('.')));
        }
        if (path.contains("..") || path.endsWith(".java") || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", path.endsWith(".mp3") ? "audio/mpeg"
                : path.endsWith(".png") ? "image/png" : "image/jpeg");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
