// Stand-in for the game SDK's backend and the Gravity Engine report address: takes every POST and
// prints its path and body, one line each. Run: java stubs/backend/BackendServer.java [port]
package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

public class BackendServer {
    /** The port of api_url and gravity_engine_url in src/main/assets/config.json. */
    public static final int CONFIG_PORT = 8765;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : CONFIG_PORT;
        start(port, System.out::println);
        System.out.println("backend stand-in listening on port " + port);
    }

    public static HttpServer start(int port, Consumer<String> out) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            boolean post = "POST".equals(exchange.getRequestMethod());
            if (post) {
                out.accept(exchange.getRequestURI().getPath() + " " + body);
            }
            exchange.sendResponseHeaders(post ? 200 : 405, -1);
            exchange.close();
        });
        server.start();
        return server;
    }
}
