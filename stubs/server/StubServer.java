package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend (which cannot be had here): a small HTTP server on loopback that
 * answers what the app sends, from a Store filled by a seed file and by the app's own requests.
 * The app reaches it through the system property "lanxi.host" (AppContant.HOST). Paths under the base:
 * <ul>
 * <li>MainServlet.json: {header:{actionId}, body} run by the Actions area that registers the actionId,
 * answered {header:{errorCode, errorMsg}, body};</li>
 * <li>weather (GET, the weather service), hbadapter/hpyecg/ecgReceiver.do (the ECG receiver),
 * api/PublicApi/EcgAnalyze (the ECG analysis API), web/weixin/file_base64Upload.action,
 * Business/serviceInterface/uploadFile.json and web/weixin/file_imageDelete.action (files);</li>
 * <li>__reset (POST a seed JSON, or nothing for the start seed) and __sms?phone= (GET, the last SMS
 * code sent to a phone: the stand-in's SMS inbox), for runs and tests; __contacts?user= (GET, the
 * doctors 401009 made the user's friends: the chat service's contact list, read by the chat stand-in);</li>
 * <li>html/NAME.html: a member's measurement history (NAME: blood-pressure-history ...), else the seed's "pages";</li>
 * <li>any other GET: a stored file (uploads are served under every upload/ prefix, the APK), or a generated
 * placeholder for a picture path.</li>
 * </ul>
 * It does not check sessions, sends no SMS or push, and takes no payment.
 */
public class StubServer {
    static final Store DB = new Store();
    /** "http://host:port/" of the request being answered */
    static String base = "http://127.0.0.1:8090/";
    private static final Map<Integer, Actions> ACTIONS = new HashMap<Integer, Actions>();
    private static final Actions[] AREAS = {new AccountActions(), new FamilyActions(), new HealthActions(),
            new DeviceActions(), new ServiceActions(), new CommunityActions(), new PersonalActions()};
    /** errorMsg of a successful reply (an action may set it, e.g. a toast text) */
    static String okMsg = "";
    private static String seedFile;
    private static HttpServer running;

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8090, args.length > 1 ? args[1] : "stubs/server/seed.json");
        System.out.println("stand-in server on http://127.0.0.1:" + (args.length > 0 ? args[0] : "8090") + "/");
    }

    /** Loads the seed and starts serving on 127.0.0.1:port; returns the running server (the same one, reloaded, when called again). */
    public static synchronized HttpServer start(int port, String seedPath) throws IOException {
        seedFile = seedPath;
        DB.load(JSON.parseObject(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8)));
        if (running != null) {
            return running;
        }
        for (Actions a : AREAS) {
            for (int id : a.ids()) {
                ACTIONS.put(id, a);
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    serve(ex);
                } catch (Exception e) {
                    e.printStackTrace();
                    reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                }
            }
        });
        server.start();
        running = server;
        return server;
    }

    private static void serve(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        path = path.startsWith("/") ? path.substring(1) : path;
        byte[] in = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(in, StandardCharsets.UTF_8);
        Object out;
        if (path.endsWith("MainServlet.json")) {
            out = action(JSON.parseObject(text));
        } else if (path.endsWith("__reset")) {
            DB.load(JSON.parseObject(text.trim().isEmpty()
                    ? new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8) : text));
            out = "ok";
        } else if (path.endsWith("__sms")) {
            JSONObject c = DB.one("codes", "phone", form(query).get("phone"));
            out = c == null ? "" : c.getString("code");
        } else if (path.endsWith("__contacts")) {
            List<String> friends = new ArrayList<String>();
            for (JSONObject f : DB.find("friends", "userId", form(query).get("user"))) {
                friends.add(f.getString("doctorId"));
            }
            out = friends;
        } else if (path.endsWith("weather")) {
            out = PersonalActions.weather(form(query));
        } else if (path.endsWith("ecgReceiver.do")) {
            out = DeviceActions.ecgReceive(JSON.parseObject(text));
        } else if (path.endsWith("EcgAnalyze")) {
            out = DeviceActions.ecgAnalyse(multipart(in, type));
        } else if (path.endsWith("file_base64Upload.action")) {
            out = upload(type.startsWith("application/json") ? toStrings(JSON.parseObject(text)) : form(text));
        } else if (path.endsWith("uploadFile.json")) {
            out = DeviceActions.ecgFile(multipart(in, type));
        } else if (path.endsWith("file_imageDelete.action")) {
            Map<String, String> p = type.startsWith("application/json") ? toStrings(JSON.parseObject(text)) : form(text);
            DB.files.remove("upload/" + p.get("imageName"));
            out = JSON.parseObject("{\"message\":\"ok\"}");
        } else if (path.endsWith(".html") && html(page(path), form(query)) != null) {
            reply(ex, 200, "text/html;charset=UTF-8", html(page(path), form(query)).getBytes(StandardCharsets.UTF_8));
            return;
        } else {
            byte[] f = DB.files.get(path);
            if (f == null && path.contains("upload/")) {
                f = DB.files.get("upload/" + path.substring(path.lastIndexOf('/') + 1));
            }
            if (f == null && path.matches("(?i).*\\.(png|jpe?g|gif)")) {
                f = placeholder(path);
            }
            if (f == null) {
                reply(ex, 404, "text/plain", ("no " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                reply(ex, 200, path.endsWith(".apk") ? "application/vnd.android.package-archive"
                        : path.matches("(?i).*\\.(png|jpe?g|gif)") ? "image/png" : "application/octet-stream", f);
            }
            return;
        }
        reply(ex, 200, "application/json;charset=UTF-8",
                (out instanceof String ? (String) out : JSON.toJSONString(out, SerializerFeature.DisableCircularReferenceDetect)).getBytes(StandardCharsets.UTF_8));
    }

    /** Runs a MainServlet.json request through the area that registers its actionId. */
    static JSONObject action(JSONObject req) {
        int id = req.getJSONObject("header").getIntValue("actionId");
        Object body = req.get("body");
        JSONObject b = body instanceof JSONObject ? (JSONObject) body : new JSONObject();
        JSONObject header = new JSONObject(true);
        JSONObject res = new JSONObject(true);
        res.put("header", header);
        Actions a = ACTIONS.get(id);
        try {
            if (a == null) {
                throw new Actions.Fail("KEY_FAIL", "unknown actionId " + id);
            }
            okMsg = "";
            Object out = a.run(id, b);
            res.put("body", out == null ? new JSONObject() : out);
            header.put("errorCode", "KEY_SUCCESS");
            header.put("errorMsg", okMsg);
        } catch (Actions.Fail f) {
            header.put("errorCode", f.code);
            header.put("errorMsg", f.getMessage());
            res.put("body", new JSONObject());
        } catch (RuntimeException e) {
            // what the app's backend answers on an internal error (BaseActivity shows it as such)
            e.printStackTrace();
            header.put("errorCode", "syserr");
            header.put("errorMsg", String.valueOf(e));
            res.put("body", new JSONObject());
        }
        return res;
    }

    /** A page: the measurement histories, an article or event, else the seed's "pages" {name, html}. */
    private static String html(String page, Map<String, String> q) {
        String h = HealthActions.html(page, q);
        h = h != null ? h : CommunityActions.html(page, q);
        JSONObject p = DB.one("pages", "name", page);
        return h != null ? h : p == null ? null : p.getString("html");
    }

    private static String page(String path) {
        return path.substring(path.lastIndexOf('/') + 1, path.length() - 5);
    }

    /** A base64 image upload ("s,<base64>" in base64Str): stored under upload/, answered {message:"{fileName}"}. */
    private static Object upload(Map<String, String> p) {
        String data = String.valueOf(p.get("base64Str"));
        byte[] img = Base64.getMimeDecoder().decode(data.substring(data.indexOf(',') + 1));
        String name = DB.newId() + ".png";
        DB.files.put("upload/" + name, img);
        return Actions.o("message", Actions.o("fileName", name).toJSONString());
    }

    /** A solid placeholder PNG for a picture path nothing was uploaded to, its colour from the name. */
    private static byte[] placeholder(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                img.setRGB(x, y, c.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The parts of a multipart/form-data body: name to bytes (a file part's file name under name + ".filename"). */
    static Map<String, byte[]> multipart(byte[] in, String type) {
        Map<String, byte[]> parts = new LinkedHashMap<String, byte[]>();
        String text = new String(in, StandardCharsets.ISO_8859_1);
        String sep = "--" + type.substring(type.indexOf("boundary=") + 9).trim();
        for (String part : text.split(java.util.regex.Pattern.quote(sep))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String h = part.substring(0, head);
            String name = h.replaceAll("(?s).*?name=\"([^\"]*)\".*", "$1");
            String body = part.substring(head + 4);
            body = body.endsWith("\r\n") ? body.substring(0, body.length() - 2) : body;
            parts.put(name, body.getBytes(StandardCharsets.ISO_8859_1));
            if (h.contains("filename=\"")) {
                parts.put(name + ".filename", h.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1").getBytes(StandardCharsets.UTF_8));
            }
        }
        return parts;
    }

    /** "a=1&b=x" (URL-encoded) to a map. */
    static Map<String, String> form(String q) throws IOException {
        Map<String, String> m = new LinkedHashMap<String, String>();
        if (q != null) {
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                }
            }
        }
        return m;
    }

    private static Map<String, String> toStrings(JSONObject o) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        for (String k : o.keySet()) {
            m.put(k, o.getString(k));
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        OutputStream os = ex.getResponseBody();
        os.write(data);
        os.close();
    }
}
