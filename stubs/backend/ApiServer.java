// Stand-in for the app's backend (https://api.app.example/api/), which can't be had here: a plain HTTP
// server on 127.0.0.1 that the tests and the start command run in-process. For each act it logs the act
// and the posted body, and answers {"retCode":"SUCCESS","curTime":<now>} merged with the act's data file
// (stubs/backend/data/<act>.json) when one exists, or the answer a test has set for that act.
// Other GET paths are served as files from the data folder (downloads).
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ApiServer {

    /** The system property that HttpRequestManager reads the API's base URL from. */
    public static final String BASE_PROPERTY = "api.base";

    private final HttpServer server;
    private final File dataDir;
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final List<String[]> log = new CopyOnWriteArrayList<>();

    private ApiServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on a free loopback port and points the app's API setting at it. */
    public static ApiServer start() throws IOException {
        ApiServer s = new ApiServer(new File(System.getProperty("backend.data", "stubs/backend/data")));
        System.setProperty(BASE_PROPERTY, s.baseUrl());
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        System.clearProperty(BASE_PROPERTY);
        server.stop(0);
    }

    /** Sets the whole JSON answer of an act (e.g. {"retCode":"SYS0008"}); null goes back to the default. */
    public void answer(String act, String json) {
        if (json == null) {
            answers.remove(act);
        } else {
            answers.put(act, json);
        }
    }

    /** The bodies the app posted to an act, oldest first. */
    public List<JSONObject> posted(String act) {
        List<JSONObject> out = new ArrayList<>();
        for (String[] e : log) {
            if (e[0].equals(act)) {
                out.add(JSON.parseObject(e[1]));
            }
        }
        return out;
    }

    /** Every act the app called, in order. */
    public List<String> acts() {
        List<String> out = new ArrayList<>();
        for (String[] e : log) {
            out.add(e[0]);
        }
        return out;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("/api/") && "POST".equals(ex.getRequestMethod())) {
            String act = path.substring("/api/".length());
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            log.add(new String[]{act, body});
            System.out.println("[backend] " + act + " " + body);
            out = reply(act).getBytes(StandardCharsets.UTF_8);
        } else {
            File f = new File(dataDir, path.replaceFirst("^/+", ""));
            if (!f.isFile() || path.contains("..")) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            out = Files.readAllBytes(f.toPath());
            type = "application/octet-stream";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private String reply(String act) throws IOException {
        JSONObject json = new JSONObject(true);
        json.put("retCode", "SUCCESS");
        json.put("curTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        String set = answers.get(act);
        if (set != null) {
            json.putAll(JSON.parseObject(set));
            return json.toJSONString();
        }
        File f = new File(dataDir, act + ".json");
        if (f.isFile()) {
            json.putAll(JSON.parseObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)));
        }
        return json.toJSONString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }
}
