package licenseserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * STAND-IN for the licence and activation server that the viewers ask (string license_server_url,
 * set to this machine). It runs on the JVM and refuses every request with "NOT_LICENSED".
 * Run: java licenseserver.LicenseServerStandIn [port] (default 8931).
 */
public final class LicenseServerStandIn {
    private final HttpServer server;

    public LicenseServerStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try (InputStream in = exchange.getRequestBody()) {
                    while (in.read() != -1) {
                        // the request is read and ignored: every device is refused
                    }
                }
                byte[] answer = "NOT_LICENSED\n".getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, answer.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(answer);
                }
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new LicenseServerStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8931);
    }
}
