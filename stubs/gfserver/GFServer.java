package gfserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

/**
 * Stand-in for the GF app's config, patch and stats servers (they cannot be had).
 * GET .../clientConf.json answers the given config file; GET .../{appVersion}/Patches.xml lists the
 * .pkg files of {patchDir}/{appVersion}/ with their CRC32 (MaxVersion is the highest number among
 * "0_N.pkg" and "N.pkg"); GET .../{appVersion}/{name}.pkg answers that file; GET /_a.gif, /_s.gif,
 * /_b.gif (stats) are logged. Every request is printed and kept in requests().
 * Start: java -cp target/classes gfserver.GFServer PORT CONF_FILE PATCH_DIR
 */
public class GFServer {
    private static final Pattern PKG = Pattern.compile("(?:0_)?(\\d+)\\.pkg");
    private final HttpServer server;
    private final File conf;
    private final File patchDir;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    public GFServer(int port, File conf, File patchDir) throws IOException {
        this.conf = conf;
        this.patchDir = patchDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        GFServer s = new GFServer(Integer.parseInt(args[0]), new File(args[1]), new File(args[2]));
        System.out.println("gfserver listening on " + s.getPort());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The requests so far, as "path?query". */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        String line = path + (query == null ? "" : "?" + query);
        requests.add(line);
        System.out.println("gfserver: " + ex.getRequestMethod() + " " + line);
        String[] parts = path.split("/");
        String name = parts[parts.length - 1];
        File versionDir = new File(patchDir, parts.length > 1 ? parts[parts.length - 2] : "");
        byte[] body = null;
        if (name.equals("clientConf.json")) {
            body = Files.readAllBytes(conf.toPath());
        } else if (name.equals("Patches.xml")) {
            body = patchesXml(versionDir).getBytes("UTF-8");
        } else if (name.endsWith(".pkg") && new File(versionDir, name).isFile()) {
            body = Files.readAllBytes(new File(versionDir, name).toPath());
        } else if (name.endsWith(".gif")) {
            body = new byte[0];
        }
        int status = body == null ? 404 : 200;
        if (body == null) {
            body = "not found".getBytes("UTF-8");
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String patchesXml(File dir) throws IOException {
        int max = 0;
        StringBuilder items = new StringBuilder();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                Matcher m = PKG.matcher(f.getName());
                if (!m.matches()) {
                    continue;
                }
                max = Math.max(max, Integer.parseInt(m.group(1)));
                CRC32 crc = new CRC32();
                crc.update(Files.readAllBytes(f.toPath()));
                items.append("  <Patch Name=\"").append(f.getName()).append("\" Crc=\"").append(crc.getValue()).append("\"/>\n");
            }
        }
        return "<Patches MaxVersion=\"" + max + "\" RestartMode=\"0\">\n" + items + "</Patches>\n";
    }
}
