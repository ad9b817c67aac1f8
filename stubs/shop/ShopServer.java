/*
 * A stand-in for the shop's server, which can't be had here: a small working replacement, not the shop's
 * own code. It answers from the shop's data in this folder: /mobile/m_requests.php with no request (200,
 * the app's reachability check), ?request=NAME[&id=N] from NAME[_N].json, files under /images/, else 404.
 * Run from the project's root: java stubs/shop/ShopServer.java PORT
 */
package shop;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ShopServer {

    private static final Path DATA = Paths.get("stubs", "shop").toAbsolutePath();

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            byte[] body = answer(exchange.getRequestURI());
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null || body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) out.write(body);
            }
        });
        server.start();
        return server;
    }

    private static byte[] answer(URI uri) throws IOException {
        String name = uri.getPath().substring(1);
        if (name.equals("mobile/m_requests.php")) {
            if (uri.getQuery() == null) return new byte[0];
            name = uri.getQuery().replaceAll("(^|&)(request|id)=", "_").substring(1) + ".json";
        } else if (!name.startsWith("images/")) {
            return null;
        }
        Path file = DATA.resolve(name).normalize();
        return file.startsWith(DATA) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
    }
}
