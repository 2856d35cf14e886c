// Stand-in for the log backend that FetchTask calls (http://app-backend.example/lopost/): keeps the
// query of each request and answers with every query kept so far, one a line. Runs reach it through
// the JVM's proxy settings (http.proxyHost=127.0.0.1, http.proxyPort=port()).
package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LogBackend {
    public final List<String> queries = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public LogBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/lopost/", exchange -> {
            queries.add(exchange.getRequestURI().getRawQuery());
            byte[] body = String.join("\n", queries).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
