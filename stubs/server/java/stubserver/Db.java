// Part of the API server stand-in (see StubServer).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicLong;

/** The server's state: every stubs/server/data/*.json merged into one object of named collections. */
public final class Db {
    private final JsonObject root = new JsonObject();
    private final AtomicLong ids = new AtomicLong(10000);

    static Db seed(String baseUrl) throws IOException {
        Db db = new Db();
        for (File f : dataFiles()) {
            String text;
            try (InputStream in = f.toURI().toURL().openStream()) {
                text = new String(StubServer.readAll(in), StandardCharsets.UTF_8).replace("{host}", baseUrl);
            }
            for (java.util.Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                db.root.add(e.getKey(), e.getValue());
            }
        }
        return db;
    }

    private static File[] dataFiles() throws IOException {
        File dir = new File("stubs/server/data");
        URL url = Db.class.getClassLoader().getResource("stubserver-data");
        if (url != null && "file".equals(url.getProtocol())) {
            try {
                dir = new File(url.toURI());
            } catch (URISyntaxException e) {
                throw new IOException(e);
            }
        }
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) {
            throw new IOException("no seed data in " + dir.getAbsolutePath());
        }
        Arrays.sort(files);
        return files;
    }

    public synchronized JsonArray array(String key) {
        if (!root.has(key)) {
            root.add(key, new JsonArray());
        }
        return root.getAsJsonArray(key);
    }

    public synchronized JsonObject object(String key) {
        if (!root.has(key)) {
            root.add(key, new JsonObject());
        }
        return root.getAsJsonObject(key);
    }

    public long nextId() {
        return ids.incrementAndGet();
    }
}
