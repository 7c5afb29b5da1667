// Stand-in for the app's own backend, which is not in this repository: a GraphQL server (graphql-java, see Api)
// over the JDK's HTTP server on 127.0.0.1. POST /graphql; GET /outbox/mail and /outbox/push (JSON lists of the
// e-mails and push messages it would send); POST /admin/documents {"kind": ..., "version": ...} publishes a new
// privacy policy / terms document; GET /img/<rrggbb>-<w>x<h>.png plain placeholder images; GET /docs/<id>.pdf.
// Reads schema.graphqls and catalogue.json from stubs/server (system property backend.dir names another folder).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Runs an HTTP server on the loopback address with one handler that routes each request by method
 * and path, mostly to the Api object held in a volatile field. Every call to start builds a new
 * Api; when the server already runs on the requested port (or 0 was asked for), the socket and URL
 * are kept and only the Api is replaced. Any other port first stops the old server and its daemon
 * thread pool. The handler reads the Api field once per request, so a concurrent restart does not
 * switch objects partway through a request. mails and pushes copy the outbox lists while holding
 * that Api's lock. Request bodies are parsed by a small JSON reader and replies are written by a
 * matching JSON writer, while PNG images and PDF documents are built in memory for each request.
 * Any exception is logged and answered with status 500 and the exception text.
 */
public class Backend {
    private static HttpServer server;
    private static ExecutorService executor;
    private static String url;
    private static volatile Api api;

    /**
     * Starts the server on the port (0: any free port) with fresh data and returns its base URL, e.g.
     * http://127.0.0.1:8080 (GraphQL at that URL + "/graphql"). Called again with 0 or the same port while
     * running, it keeps the server and URL and only starts over with fresh data.
     */
    public static synchronized String start(int port) throws Exception {
        if (server != null && (port == 0 || port == server.getAddress().getPort())) {
            api = new Api(url, dir());
            return url;
        }
        stop();
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        url = "http://127.0.0.1:" + s.getAddress().getPort();
        api = new Api(url, dir());
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        s.setExecutor(executor);
        s.createContext("/", Backend::handle);
        s.start();
        server = s;
        return url;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** The e-mails sent so far: maps of to, kind (confirmation, reset_password), subject, link, body. */
    public static List<Map<String, Object>> mails() {
        synchronized (api) {
            return new ArrayList<>(api.mails);
        }
    }

    /** The push messages sent so far: maps of to (device token), email, notification {title, body, click_action}, data. */
    public static List<Map<String, Object>> pushes() {
        synchronized (api) {
            return new ArrayList<>(api.pushes);
        }
    }

    /** Publishes a new version of a document (kind privacy_policy or terms_and_conditions; version null: next); returns its id. */
    public static String publishDocument(String kind, String version) {
        return api.publish(kind, version).id;
    }

    public static void main(String[] args) throws Exception {
        String u = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in at " + u + " (GraphQL: " + u + "/graphql, outboxes: " + u + "/outbox/mail, " + u + "/outbox/push)");
        Thread.currentThread().join();
    }

    static File dir() {
        return new File(System.getProperty("backend.dir", "stubs/server"));
    }

    @SuppressWarnings("unchecked")
    static void handle(HttpExchange x) throws IOException {
        Api a = api;
        try {
            String path = x.getRequestURI().getPath(), method = x.getRequestMethod();
            byte[] in = readAll(x.getRequestBody());
            Matcher img = Pattern.compile("/img/([0-9a-f]{6})-(\\d{1,4})x(\\d{1,4})\\.png").matcher(path);
            Matcher pdf = Pattern.compile("/docs/(\\d+)\\.pdf").matcher(path);
            if (method.equals("POST") && path.equals("/graphql")) {
                Map<String, String> headers = new LinkedHashMap<>();
                Map<String, Object> result = a.execute((Map<String, Object>) parse(new String(in, StandardCharsets.UTF_8)),
                        name -> x.getRequestHeaders().getFirst(name), headers);
                headers.forEach((k, v) -> x.getResponseHeaders().set(k, v));
                send(x, 200, "application/json; charset=utf-8", json(result));
            } else if (method.equals("GET") && path.equals("/outbox/mail")) {
                send(x, 200, "application/json; charset=utf-8", json(mails()));
            } else if (method.equals("GET") && path.equals("/outbox/push")) {
                send(x, 200, "application/json; charset=utf-8", json(pushes()));
            } else if (method.equals("POST") && path.equals("/admin/documents")) {
                Map<String, Object> body = (Map<String, Object>) parse(new String(in, StandardCharsets.UTF_8));
                Api.Document d = a.publish(String.valueOf(body.get("kind")), (String) body.get("version"));
                send(x, 200, "application/json; charset=utf-8", json(Api.map("id", d.id, "documentKind", d.documentKind, "version", d.version, "pdf", d.pdf)));
            } else if (method.equals("GET") && img.matches()) {
                send(x, 200, "image/png", png(Integer.parseInt(img.group(1), 16), Integer.parseInt(img.group(2)), Integer.parseInt(img.group(3))));
            } else if (method.equals("GET") && pdf.matches() && a.documents.stream().anyMatch(d -> d.id.equals(pdf.group(1)))) {
                Api.Document d = Api.find(a.documents, e -> e.id.equals(pdf.group(1)), Api.NOT_FOUND, "");
                send(x, 200, "application/pdf", pdf(d.documentKind.replace('_', ' ') + ", version " + d.version));
            } else {
                send(x, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(x, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, body.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }

    /** A plain PNG of one colour. */
    static byte[] png(int rgb, int w, int h) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream(), z = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0); // filter: none
            for (int i = 0; i < w; i++) raw.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
        }
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            raw.writeTo(d);
        }
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** A one-page PDF showing one line of text. */
    static byte[] pdf(String text) {
        String stream = "BT /F1 18 Tf 72 770 Td (" + text.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", b.length()));
            b.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = b.length();
        b.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.US_ASCII);
    }

    // JSON: objects as LinkedHashMap, arrays as ArrayList, numbers as Integer, Long or Double

    static Object parse(String s) {
        return new Parser(s).value();
    }

    static final class Parser {
        final String s;
        int i;

        Parser(String s) {
            this.s = s;
        }

        Object value() {
            space();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                for (boolean more = space() != '}'; more; ) {
                    space();
                    String key = string();
                    space();
                    i++; // ':'
                    m.put(key, value());
                    more = space() == ',';
                    if (more) i++;
                }
                i++; // '}'
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                for (boolean more = space() != ']'; more; ) {
                    l.add(value());
                    more = space() == ',';
                    if (more) i++;
                }
                i++; // ']'
                return l;
            }
            if (c == '"') return string();
            for (Object word : new Object[]{true, false, null})
                if (s.startsWith(String.valueOf(word), i)) {
                    i += String.valueOf(word).length();
                    return word;
                }
            int from = i;
            while (i < s.length() && "+-.eE0123456789".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(from, i);
            if (!n.matches("-?\\d+")) return Double.parseDouble(n);
            long l = Long.parseLong(n);
            return l == (int) l ? (Object) (int) l : (Object) l;
        }

        char space() {
            while (Character.isWhitespace(s.charAt(i))) i++;
            return s.charAt(i);
        }

        String string() {
            StringBuilder b = new StringBuilder();
            i++;
            for (char c; (c = s.charAt(i++)) != '"'; ) {
                if (c == '\\') {
                    c = s.charAt(i++);
                    if (c == 'u') {
                        c = (char) Integer.parseInt(s.substring(i, i + 4), 16);
                        i += 4;
                    } else if ("bfnrt".indexOf(c) >= 0) c = "\b\f\n\r\t".charAt("bfnrt".indexOf(c));
                }
                b.append(c);
            }
            return b.toString();
        }
    }

    static byte[] json(Object o) {
        StringBuilder b = new StringBuilder();
        write(o, b);
        return b.toString().getBytes(StandardCharsets.UTF_8);
    }

    static void write(Object o, StringBuilder b) {
        if (o == null || o instanceof Number || o instanceof Boolean) {
            b.append(o);
        } else if (o instanceof Map) {
            b.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                b.append(sep);
                write(String.valueOf(e.getKey()), b);
                b.append(':');
                write(e.getValue(), b);
                sep = ",";
            }
            b.append('}');
        } else if (o instanceof Collection) {
            b.append('[');
            String sep = "";
            for (Object e : (Collection<?>) o) {
                b.append(sep);
                write(e, b);
                sep = ",";
            }
            b.append(']');
        } else {
            b.append('"');
            for (char c : o.toString().toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            b.append('"');
        }
    }
}
