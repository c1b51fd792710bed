/*
 * Stand-in for the video cache library the app imports as lib.video.cache (a local HTTP proxy that
 * caches videos while the player streams them; not served by Maven Central). One proxy on
 * 127.0.0.1 is shared by all instances: it fetches the original URL, streams it to the player and
 * writes it to the app's cache; a video cached in full is handed out as a local file.
 */
package lib.video.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Gives the player a URL that caches the video as it streams. */
public class ProxyCacheServer {

    private static ServerSocket sServer;
    private static File sCacheDir;

    public ProxyCacheServer(Context context) {
        synchronized (ProxyCacheServer.class) {
            if (sCacheDir == null) {
                sCacheDir = new File(context.getCacheDir(), "video-cache");
            }
        }
    }

    /**
     * The cached file when the whole video is cached, else the proxy's URL for it; the original URL
     * when the proxy can't be started.
     */
    public String getProxyUrl(String url) {
        File cached = cacheFile(url);
        if (cached.isFile()) {
            return cached.getAbsolutePath();
        }
        try {
            return "http://127.0.0.1:" + server().getLocalPort() + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (IOException e) {
            return url;
        }
    }

    private static synchronized ServerSocket server() throws IOException {
        if (sServer == null) {
            sServer = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
            Thread accept = new Thread(() -> {
                while (true) {
                    try {
                        Socket client = sServer.accept();
                        Thread serve = new Thread(() -> serve(client), "video-cache");
                        serve.setDaemon(true);
                        serve.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }, "video-cache-accept");
            accept.setDaemon(true);
            accept.start();
        }
        return sServer;
    }

    /** Answers one GET: from the cache file if complete, else from the origin while caching it. */
    private static void serve(Socket client) {
        try (Socket socket = client; InputStream in = socket.getInputStream(); OutputStream out = socket.getOutputStream()) {
            String requestLine = readLine(in);
            while (!readLine(in).isEmpty()) {
                // request headers are not needed
            }
            String[] parts = requestLine.split(" ");
            if (parts.length < 2 || parts[1].length() < 2) {
                out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            String url = URLDecoder.decode(parts[1].substring(1), "UTF-8");
            File cached = cacheFile(url);
            if (cached.isFile()) {
                writeHead(out, 200, "video/mp4", cached.length());
                try (InputStream file = new FileInputStream(cached)) {
                    copy(file, out, null);
                }
                return;
            }
            HttpURLConnection origin = (HttpURLConnection) new URL(url).openConnection();
            int code = origin.getResponseCode();
            if (code != 200) {
                writeHead(out, 502, "text/plain", 0);
                origin.disconnect();
                return;
            }
            writeHead(out, 200, origin.getContentType(), origin.getContentLengthLong());
            File part = new File(cached.getPath() + ".download");
            try (InputStream body = origin.getInputStream(); OutputStream file = new FileOutputStream(part)) {
                copy(body, out, file);
            } catch (IOException e) {
                part.delete();
                throw e;
            } finally {
                origin.disconnect();
            }
            part.renameTo(cached);
        } catch (IOException e) {
            // The player went away or the origin failed: nothing is cached.
        }
    }

    private static void writeHead(OutputStream out, int code, String type, long length) throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(code).append(code == 200 ? " OK" : " Bad Gateway")
                .append("\r\nConnection: close\r\n");
        if (type != null) {
            head.append("Content-Type: ").append(type).append("\r\n");
        }
        if (length >= 0) {
            head.append("Content-Length: ").append(length).append("\r\n");
        }
        out.write(head.append("\r\n").toString().getBytes(StandardCharsets.US_ASCII));
        out.flush();
    }

    private static void copy(InputStream in, OutputStream out, OutputStream cache) throws IOException {
        byte[] buffer = new byte[16 * 1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            if (cache != null) {
                cache.write(buffer, 0, n);
            }
            out.write(buffer, 0, n);
        }
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }

    private static File cacheFile(String url) {
        sCacheDir.mkdirs();
        try {
            StringBuilder name = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8))) {
                name.append(String.format("%02x", b));
            }
            return new File(sCacheDir, name.toString());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
