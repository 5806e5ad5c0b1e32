package json;

import org.jose4j.json.internal.json_simple.JSONObject;

import java.util.Map;

/**
 * A JSON object: a map that writes itself as JSON text.
 */
public class JsonObject extends JSONObject {

    private static final long serialVersionUID = 1L;

    public JsonObject() {
        super();
    }

    public JsonObject(Map members) {
        super(members);
    }
}
