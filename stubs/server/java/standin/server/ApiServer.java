/*
 * Stand-in for the app's API server (test and development only, not shipped in the app).
 * A JDK HttpServer that answers every form-POST path of AvatarApi from an in-memory store (Store,
 * seeded from stubs/server/seed.json), in the envelope {"code":0,"msg":"","data":...} (code 1 and a
 * message on failure), plus POST /upload (multipart part "file") and GET /img/<key>.
 * Port 18080 (system property standin.port); seed file stubs/server/seed.json (standin.seed).
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

public final class ApiServer {

    /** Set in the JVM's system properties while a server runs: reseeds its store, whichever class loader started it. */
    private static final String RESEED = "standin.server.reseed";
    private static final String STOP = "standin.server.stop";
    private static final Gson GSON = new Gson();
    private static HttpServer server;
    private static volatile Store store;
    private static int port;
    private static int uploads;

    private ApiServer() {
    }

    /** Starts the server once per JVM (daemon threads) if it is not running, and reseeds its store. */
    public static synchronized void startInProcess() {
        Object running = System.getProperties().get(RESEED);
        if (running instanceof Runnable) {
            ((Runnable) running).run();
            return;
        }
        port = Integer.getInteger("standin.port", 18080);
        reseed();
        final IOException[] error = new IOException[1];
        // Threads inherit the daemon flag of the thread that starts them.
        Thread starter = new Thread(() -> {
            try {
                server = HttpServer.create(new InetSocketAddress(port), 0);
                server.createContext("/", ApiServer::handle);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "standin-server");
                    t.setDaemon(true);
                    return t;
                }));
                server.start();
            } catch (IOException e) {
                error[0] = e;
            }
        });
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (error[0] != null) {
            throw new UncheckedIOException(error[0]);
        }
        System.getProperties().put(RESEED, (Runnable) ApiServer::reseed);
        System.getProperties().put(STOP, (Runnable) () -> {
            server.stop(0);
            System.getProperties().remove(RESEED);
        });
    }

    /** Stops the server started by startInProcess, so that requests fail until it starts again. */
    public static synchronized void stopInProcess() {
        Object stop = System.getProperties().remove(STOP);
        if (stop instanceof Runnable) {
            ((Runnable) stop).run();
        }
    }

    public static void main(String[] args) throws InterruptedException {
        startInProcess();
        System.out.println("Stand-in API server on http://localhost:" + port + "/");
        Thread.currentThread().join();
    }

    private static void reseed() {
        try {
            store = new Store(Paths.get(System.getProperty("standin.seed", "stubs/server/seed.json")),
                    "http://localhost:" + port + "/img/");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Store st = store;
            if (path.startsWith("/img/")) {
                byte[] bytes;
                synchronized (st) {
                    bytes = st.files.get(path.substring(5));
                }
                send(ex, bytes == null ? 404 : 200, contentType(path, bytes), bytes == null ? new byte[0] : bytes);
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            String name = path.substring(path.lastIndexOf('/') + 1);
            Routes.Handler h = Routes.MAP.get(name);
            JsonObject reply = new JsonObject();
            Object data = "";
            try {
                synchronized (st) {
                    if (name.equals("upload")) {
                        data = upload(st, ex.getRequestHeaders().getFirst("Content-Type"), body);
                    } else if (h == null) {
                        throw new Routes.Fail("接口不存在");
                    } else {
                        data = h.handle(st, form(ex.getRequestURI().getRawQuery(), body));
                    }
                }
                reply.addProperty("code", 0);
                reply.addProperty("msg", "");
            } catch (Routes.Fail f) {
                // No data on failure: the client reads data as the endpoint's own type.
                data = null;
                reply.addProperty("code", 1);
                reply.addProperty("msg", f.getMessage());
                // no data on a failure: "" would not parse as the object the call expects
                data = null;
            }
            reply.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
            send(ex, h == null && !name.equals("upload") ? 404 : 200, "application/json; charset=utf-8",
                    GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    ("{\"code\":1,\"msg\":\"服务器错误\"}").getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The form fields of the query string and the url-encoded body; the last value of a key wins. */
    private static Map<String, String> form(String query, byte[] body) {
        Map<String, String> map = new HashMap<>();
        String all = (query == null ? "" : query) + "&" + new String(body, StandardCharsets.UTF_8);
        for (String pair : all.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    /** Stores the multipart part "file" under a new key and answers {path, width, height}. */
    private static Object upload(Store st, String contentType, byte[] body) {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            throw new Routes.Fail("请选择要上传的图片");
        }
        String boundary = contentType.substring(b + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] file = null;
        for (int pos = indexOf(body, delim, 0); pos >= 0 && file == null; ) {
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
            int next = headerEnd < 0 ? -1 : indexOf(body, delim, headerEnd);
            if (next < 0) {
                break;
            }
            String headers = new String(body, pos, headerEnd - pos, StandardCharsets.ISO_8859_1);
            if (headers.contains("name=\"file\"")) {
                file = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            }
            pos = next;
        }
        if (file == null || file.length == 0) {
            throw new Routes.Fail("请选择要上传的图片");
        }
        JsonObject o = new JsonObject();
        try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(file))) {
            Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
            if (!readers.hasNext()) {
                throw new Routes.Fail("不支持的图片格式");
            }
            ImageReader reader = readers.next();
            reader.setInput(in);
            String key = "u" + Long.toString(System.currentTimeMillis(), 36) + (++uploads) + "."
                    + reader.getFormatName().toLowerCase().replace("jpeg", "jpg");
            o.addProperty("path", key);
            o.addProperty("width", reader.getWidth(0));
            o.addProperty("height", reader.getHeight(0));
            reader.dispose();
            st.files.put(key, file);
        } catch (IOException e) {
            throw new Routes.Fail("图片无法读取");
        }
        return o;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String contentType(String path, byte[] b) {
        if (b != null && b.length > 3) {
            if ((b[0] & 0xff) == 0x89 && b[1] == 'P') {
                return "image/png";
            } else if ((b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
                return "image/jpeg";
            } else if (b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
                return "image/gif";
            }
        }
        return path.endsWith(".ttf") ? "font/ttf" : "application/octet-stream";
    }
}
