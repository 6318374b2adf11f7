// Part of the API server stand-in (see StubServer).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Small helpers over Gson's tree. */
public final class Json {
    private Json() {
    }

    /** The first object of the array whose field equals the value (compared as text), or null. */
    public static JsonObject find(JsonArray array, String field, Object value) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    /** Page (from 1) of the items. */
    public static JsonArray page(Iterable<? extends JsonElement> items, int page, int size) {
        JsonArray out = new JsonArray();
        int from = (Math.max(page, 1) - 1) * size, i = 0;
        for (JsonElement e : items) {
            if (i >= from && i < from + size) {
                out.add(e);
            }
            i++;
        }
        return out;
    }
}
