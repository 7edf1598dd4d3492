package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the ad-config and more-apps server: plain HTTP on this machine's loopback. GET
 * api/video_subcategory.php?a=PACKAGE answers {"success":"1","body":DATA/ads/PACKAGE.json} and
 * ?category=ACCOUNT answers {"success":"1","video":DATA/apps/ACCOUNT.json}, each file a JSON array;
 * one it has no file for gets {"success":"0","video":MESSAGE}. Any other path is a file of DATA,
 * such as the placeholder icon.
 */
public class AppServer {

    public static HttpServer start(int port, final File data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                File file = new File(data, path);
                byte[] body = new byte[0];
                if (path.equals("/api/video_subcategory.php")) {
                    body = answer(data, exchange.getRequestURI().getQuery()).getBytes(StandardCharsets.UTF_8);
                } else if (file.isFile()) {
                    body = Files.readAllBytes(file.toPath());
                }
                exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
        return server;
    }

    private static String answer(File data, String query) throws IOException {
        String[] pair = String.valueOf(query).split("=", 2);
        boolean ads = pair[0].equals("a");
        File file = new File(data, (ads ? "ads/" : "apps/") + pair[pair.length - 1] + ".json");
        if (pair.length < 2 || !file.isFile()) {
            return "{\"success\":\"0\",\"video\":\"Nothing is listed for this request\"}";
        }
        return "{\"success\":\"1\",\"" + (ads ? "body" : "video") + "\":" + Files.readString(file.toPath()) + "}";
    }
}
