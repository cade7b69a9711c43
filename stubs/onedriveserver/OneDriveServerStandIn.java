/*
 * Item records live only in memory while each item's bytes sit in a file named by its id, so a
 * restarted server lists nothing though the files remain; no Authorization header is checked,
 * where Graph answers 401 without a valid token.
 */
package onedriveserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * STAND-IN for the Microsoft Graph drive server that OneDriveCloudManager asks (its setting
 * graphServiceRoot points the Graph client here). It runs on this machine and keeps one drive in a
 * folder: each item's bytes are a file named by its id. It answers the requests the manager sends:
 * list a folder's children, upload through an upload session, download content, rename and delete.
 * Run from a test: new OneDriveServerStandIn(folder).start() gives the service root.
 */
public final class OneDriveServerStandIn {
    private static final class Item {
        final String id;
        String name;
        final String parentId;
        Instant modified = Instant.now();

        Item(String id, String name, String parentId) {
            this.id = id;
            this.name = name;
            this.parentId = parentId;
        }
    }

    private final File folder;
    private final HttpServer server;
    private final Map<String, Item> items = new LinkedHashMap<>();
    private final Map<String, Item> uploads = new LinkedHashMap<>();

    public OneDriveServerStandIn(File folder) throws IOException {
        this.folder = folder;
        folder.mkdirs();
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts answering; returns the service root to give the Graph client. */
    public String start() {
        server.start();
        return "http://localhost:" + server.getAddress().getPort() + "/v1.0";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8");
        String method = exchange.getRequestMethod();
        byte[] body = readAll(exchange.getRequestBody());
        try {
            if (path.startsWith("/upload/")) {
                upload(exchange, uploads.get(path.substring("/upload/".length())), body);
            } else if (path.endsWith("createUploadSession")) {
                // .../root:/name:/... or .../items/{id}:/name:/... make a new item; .../items/{id}/...
                // replaces that item's content.
                int colon = path.indexOf(":/");
                Item item;
                if (colon < 0) {
                    item = items.get(itemId(path));
                    if (item == null) {
                        send(exchange, 404, error("itemNotFound"));
                        return;
                    }
                } else {
                    String name = path.substring(colon + 2, path.indexOf(":", colon + 2));
                    String parent = path.contains("/items/") ? path.substring(path.indexOf("/items/") + 7, colon) : "root";
                    item = new Item(UUID.randomUUID().toString(), freeName(parent, name), parent);
                }
                String key = UUID.randomUUID().toString();
                uploads.put(key, item);
                JsonObject session = new JsonObject();
                session.addProperty("uploadUrl", "http://localhost:" + server.getAddress().getPort() + "/upload/" + key);
                session.addProperty("expirationDateTime", OffsetDateTime.now(ZoneOffset.UTC).plusHours(1).toString());
                JsonArray ranges = new JsonArray();
                ranges.add("0-");
                session.add("nextExpectedRanges", ranges);
                send(exchange, 200, session);
            } else if (path.endsWith("/children")) {
                // Every child comes back in one page with no @odata.nextLink, while Graph splits
                // large folders into several pages.
                String parent = path.contains("/items/") ? path.substring(path.indexOf("/items/") + 7, path.lastIndexOf("/children")) : "root";
                JsonArray value = new JsonArray();
                for (Item item : items.values()) {
                    if (item.parentId.equals(parent)) value.add(json(item));
                }
                JsonObject page = new JsonObject();
                page.add("value", value);
                send(exchange, 200, page);
            } else if (path.endsWith("/content") && method.equals("GET")) {
                Item item = items.get(itemId(path.substring(0, path.lastIndexOf("/content"))));
                if (item == null) {
                    send(exchange, 404, error("itemNotFound"));
                } else {
                    byte[] bytes = Files.readAllBytes(new File(folder, item.id).toPath());
                    exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
                    exchange.sendResponseHeaders(200, bytes.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(bytes);
                    }
                }
            } else if (path.contains("/items/")) {
                Item item = items.get(itemId(path));
                if (item == null) {
                    send(exchange, 404, error("itemNotFound"));
                } else if (method.equals("DELETE")) {
                    // The item and its bytes are removed at once, whereas Graph moves a deleted
                    // item to the recycle bin.
                    items.remove(item.id);
                    new File(folder, item.id).delete();
                    exchange.sendResponseHeaders(204, -1);
                    exchange.close();
                } else if (method.equals("PATCH")) {
                    JsonObject change = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                    // Only the name is changed; a parentReference in the body, which Graph uses to
                    // move an item, is ignored.
                    if (change.has("name")) item.name = freeName(item.parentId, change.get("name").getAsString());
                    item.modified = Instant.now();
                    send(exchange, 200, json(item));
                } else {
                    send(exchange, 200, json(item));
                }
            } else {
                send(exchange, 400, error("invalidRequest"));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, error(String.valueOf(e.getMessage())));
        }
    }

    /** A chunk of an upload session: "Content-Range: bytes start-end/total". */
    private void upload(HttpExchange exchange, Item item, byte[] body) throws IOException {
        if (item == null) {
            send(exchange, 404, error("itemNotFound"));
            return;
        }
        String range = exchange.getRequestHeaders().getFirst("Content-Range");
        long start = 0;
        long total = body.length;
        // Chunks of any size at any start offset are accepted, and a missing Content-Range counts
        // as the whole file, whereas Graph requires that header on each chunk.
        if (range != null && range.startsWith("bytes ")) {
            String[] parts = range.substring(6).split("[-/]");
            start = Long.parseLong(parts[0]);
            total = Long.parseLong(parts[2]);
        }
        File file = new File(folder, item.id);
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            if (start == 0) out.setLength(0);
            out.seek(start);
            out.write(body);
        }
        long received = start + body.length;
        if (received < total) {
            JsonObject session = new JsonObject();
            JsonArray ranges = new JsonArray();
            ranges.add(received + "-");
            session.add("nextExpectedRanges", ranges);
            send(exchange, 202, session);
        } else {
            uploads.values().remove(item);
            item.modified = Instant.now();
            items.put(item.id, item);
            send(exchange, 201, json(item));
        }
    }

    private String itemId(String path) {
        String rest = path.substring(path.indexOf("/items/") + 7);
        int slash = rest.indexOf('/');
        return slash < 0 ? rest : rest.substring(0, slash);
    }

    /** Graph's "rename" conflict rule: a taken name gets " 1", " 2" ... before its extension. */
    private String freeName(String parent, String name) {
        String candidate = name;
        int dot = name.lastIndexOf('.');
        for (int n = 1; taken(parent, candidate); n++) {
            candidate = dot > 0 ? name.substring(0, dot) + " " + n + name.substring(dot) : name + " " + n;
        }
        return candidate;
    }

    private boolean taken(String parent, String name) {
        for (Item item : items.values()) {
            if (item.parentId.equals(parent) && item.name.equals(name)) return true;
        }
        return false;
    }

    private JsonObject json(Item item) {
        JsonObject json = new JsonObject();
        json.addProperty("id", item.id);
        json.addProperty("name", item.name);
        json.addProperty("size", new File(folder, item.id).length());
        json.addProperty("lastModifiedDateTime", OffsetDateTime.ofInstant(item.modified, ZoneOffset.UTC).toString());
        json.addProperty("webUrl", "http://localhost:" + server.getAddress().getPort() + "/items/" + item.id);
        JsonObject file = new JsonObject();
        // Every item is reported as a file of type application/octet-stream, while Graph gives the
        // real MIME type and a folder facet for folders.
        file.addProperty("mimeType", "application/octet-stream");
        json.add("file", file);
        JsonObject parent = new JsonObject();
        parent.addProperty("id", item.parentId);
        json.add("parentReference", parent);
        return json;
    }

    private static JsonObject error(String code) {
        JsonObject inner = new JsonObject();
        inner.addProperty("code", code);
        inner.addProperty("message", code);
        JsonObject json = new JsonObject();
        json.add("error", inner);
        return json;
    }

    private static void send(HttpExchange exchange, int status, JsonObject json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[16 * 1024];
        for (int read; (read = in.read(buffer)) != -1; ) out.write(buffer, 0, read);
        in.close();
        return out.toByteArray();
    }
}
