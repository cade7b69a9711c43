/*
 * Imitates the Drive v3 REST endpoints on a local HttpServer: file metadata stays in memory, and
 * each file's bytes sit in the folder under the item's id. A POST to the upload path parks a new
 * Item in uploads and replies with a session Location. Pieces sent there are written at their
 * Content-Range offset until the total arrives; the Item then moves into files, where it can be
 * listed, read, renamed and deleted. handle is synchronized, so the two maps are only touched by
 * one request at a time.
 */
package googledriveserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

/**
 * STAND-IN for Google's Drive v3 service that GoogleCloudManager asks (its setting driveRootUrl
 * points the Drive client here). It runs on this machine and keeps one drive in a folder: each
 * file's bytes are a file named by its id. It answers the requests the manager sends: list a
 * folder's files (the query's "'id' in parents"; nothing is shared or trashed), create a file
 * through a resumable upload, download its content (alt=media, with ranges), rename and delete.
 * Run from a test: new GoogleDriveServerStandIn(folder).start() gives the root URL.
 */
public final class GoogleDriveServerStandIn {
    private static final class Item {
        final String id = UUID.randomUUID().toString();
        String name;
        final String parent;
        final String mimeType;
        Instant modified = Instant.now();

        Item(String name, String parent, String mimeType) {
            this.name = name;
            this.parent = parent;
            this.mimeType = mimeType;
        }
    }

    private static final Pattern IN_PARENTS = Pattern.compile("'([^']*)' in parents");
    private final File folder;
    private final HttpServer server;
    private final Map<String, Item> files = new LinkedHashMap<>();
    private final Map<String, Item> uploads = new HashMap<>();

    public GoogleDriveServerStandIn(File folder) throws IOException {
        this.folder = folder;
        folder.mkdirs();
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts answering; returns the root URL to give the Drive client. */
    public String start() {
        server.start();
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String override = exchange.getRequestHeaders().getFirst("X-HTTP-Method-Override");
        String method = override != null ? override : exchange.getRequestMethod();
        // The Drive client sends its JSON gzipped.
        boolean gzip = "gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"));
        byte[] body = (gzip ? new GZIPInputStream(exchange.getRequestBody()) : exchange.getRequestBody()).readAllBytes();
        try {
            if (path.equals("/upload/drive/v3/files") && method.equals("POST")) {
                // A resumable upload begins with the file's metadata; its content follows at Location.
                JsonObject meta = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                // Unlike Drive, where root is an alias for the real root folder's id, the parent
                // "root" is stored as that literal text, so such files are listed only by a query
                // naming 'root'.
                String parent = meta.has("parents") ? meta.getAsJsonArray("parents").get(0).getAsString() : "root";
                String mime = meta.has("mimeType") ? meta.get("mimeType").getAsString() : "application/octet-stream";
                String key = UUID.randomUUID().toString();
                uploads.put(key, new Item(meta.get("name").getAsString(), parent, mime));
                exchange.getResponseHeaders().add("Location", "http://localhost:" + server.getAddress().getPort() + "/upload/session/" + key);
                reply(exchange, 200, new JsonObject());
            } else if (path.startsWith("/upload/session/")) {
                upload(exchange, path.substring("/upload/session/".length()), body);
            } else if (path.equals("/drive/v3/files")) {
                String q = query.getOrDefault("q", "");
                Matcher parent = IN_PARENTS.matcher(q);
                JsonArray list = new JsonArray();
                // Drive applies every query term and pages its results; here only the first parent
                // term and the text trashed = true count, and all matches come back in one page
                // with no nextPageToken.
                if (parent.find() && !q.contains("trashed = true")) {
                    for (Item item : files.values()) if (item.parent.equals(parent.group(1))) list.add(json(item));
                }
                JsonObject page = new JsonObject();
                page.add("files", list);
                reply(exchange, 200, page);
            } else if (path.startsWith("/drive/v3/files/")) {
                Item item = files.get(path.substring("/drive/v3/files/".length()));
                if (item == null) {
                    reply(exchange, 404, error(404, "File not found"));
                } else if (method.equals("DELETE")) {
                    files.remove(item.id);
                    new File(folder, item.id).delete();
                    exchange.sendResponseHeaders(204, -1);
                    exchange.close();
                } else if (method.equals("PATCH")) {
                    JsonObject change = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                    if (change.has("name")) item.name = change.get("name").getAsString();
                    item.modified = Instant.now();
                    reply(exchange, 200, json(item));
                } else if ("media".equals(query.get("alt"))) {
                    download(exchange, item);
                } else {
                    // Drive trims its reply to what the fields parameter asks for; this stub
                    // returns the same set of properties whatever fields says.
                    reply(exchange, 200, json(item));
                }
            } else {
                reply(exchange, 400, error(400, "Bad request"));
            }
        } catch (RuntimeException e) {
            reply(exchange, 500, error(500, String.valueOf(e.getMessage())));
        }
    }

    /** A piece of a resumable upload, "Content-Range: bytes start-end/total" ("bytes * /0" when empty). */
    private void upload(HttpExchange exchange, String key, byte[] body) throws IOException {
        Item item = uploads.get(key);
        if (item == null) {
            reply(exchange, 404, error(404, "Upload not found"));
            return;
        }
        String range = exchange.getRequestHeaders().getFirst("Content-Range");
        long start = 0;
        long total = body.length;
        if (range != null && range.startsWith("bytes ")) {
            String[] parts = range.substring(6).split("[-/]");
            if (!parts[0].startsWith("*")) start = Long.parseLong(parts[0]);
            if (!parts[parts.length - 1].equals("*")) total = Long.parseLong(parts[parts.length - 1]);
        }
        try (RandomAccessFile out = new RandomAccessFile(new File(folder, item.id), "rw")) {
            out.seek(start);
            out.write(body);
        }
        long received = start + body.length;
        if (received < total) {
            exchange.getResponseHeaders().add("Range", "bytes=0-" + (received - 1));
            exchange.sendResponseHeaders(308, -1);
            exchange.close();
        } else {
            uploads.remove(key);
            item.modified = Instant.now();
            files.put(item.id, item);
            reply(exchange, 200, json(item));
        }
    }

    /** The file's bytes, or the part that the "Range: bytes=start-end" header asks for. */
    private void download(HttpExchange exchange, Item item) throws IOException {
        byte[] bytes = Files.readAllBytes(new File(folder, item.id).toPath());
        String range = exchange.getRequestHeaders().getFirst("Range");
        int start = 0;
        int end = bytes.length - 1;
        if (range != null && range.startsWith("bytes=") && bytes.length > 0) {
            String[] parts = range.substring(6).split("-", -1);
            start = Integer.parseInt(parts[0]);
            if (!parts[1].isEmpty()) end = Math.min(end, Integer.parseInt(parts[1]));
            exchange.getResponseHeaders().add("Content-Range", "bytes " + start + "-" + end + "/" + bytes.length);
        }
        exchange.getResponseHeaders().add("Content-Type", item.mimeType);
        int length = Math.max(0, end - start + 1);
        exchange.sendResponseHeaders(range != null && bytes.length > 0 ? 206 : 200, length == 0 ? -1 : length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes, start, length);
        }
    }

    private JsonObject json(Item item) {
        JsonObject json = new JsonObject();
        json.addProperty("kind", "drive#file");
        json.addProperty("id", item.id);
        json.addProperty("name", item.name);
        json.addProperty("mimeType", item.mimeType);
        json.addProperty("size", String.valueOf(new File(folder, item.id).length()));
        json.addProperty("modifiedTime", item.modified.truncatedTo(ChronoUnit.MILLIS).toString());
        JsonArray parents = new JsonArray();
        parents.add(item.parent);
        json.add("parents", parents);
        return json;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    private static JsonObject error(int code, String message) {
        JsonObject inner = new JsonObject();
        inner.addProperty("code", code);
        inner.addProperty("message", message);
        JsonObject json = new JsonObject();
        json.add("error", inner);
        return json;
    }

    private static void reply(HttpExchange exchange, int status, JsonObject json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
