package json;

import org.jose4j.json.internal.json_simple.JSONArray;

import java.util.Collection;

/**
 * A JSON array: a list that writes itself as JSON text.
 */
public class JsonArray extends JSONArray {

    private static final long serialVersionUID = 1L;

    public JsonArray() {
        super();
    }

    public JsonArray(Collection values) {
        super(values);
    }
}
