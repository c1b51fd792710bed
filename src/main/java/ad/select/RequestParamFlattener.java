package ad.select;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Turns request parameters into a key-sorted map of strings, the order in which their values
 * are signed.
 */
public class RequestParamFlattener {

    /**
     * Every top-level key with its value as text (nested objects and arrays as their JSON text),
     * sorted by key.
     */
    public static Map<String, String> jsonToSortedMap(JSONObject json) {
        Map<String, String> map = new TreeMap<>();
        if (json == null) {
            return map;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, String.valueOf(json.opt(key)));
        }
        return map;
    }
}
