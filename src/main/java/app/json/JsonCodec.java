package app.json;

import org.jose4j.json.internal.json_simple.JSONValue;
import org.jose4j.json.internal.json_simple.parser.ParseException;
import org.jose4j.lang.JoseException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON text to and from maps, for JWT claims and JWK members. Objects are read into insertion-
 * ordered maps and arrays into lists.
 */
public final class JsonCodec {

    private static final JsonContainerFactory ORDERED = new JsonContainerFactory() {
        @Override
        public Map getMap() {
            return new LinkedHashMap();
        }

        @Override
        public List getList() {
            return new ArrayList();
        }
    };

    private JsonCodec() {
    }

    /**
     * @throws JoseException when the text is not a JSON object
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> parseJson(String json) throws JoseException {
        if (json == null) {
            throw new JoseException("No JSON text");
        }
        try {
            Object parsed = new JsonParser2().parseString(json, ORDERED);
            if (!(parsed instanceof Map)) {
                throw new JoseException("Expected a JSON object but got: " + json);
            }
            return (Map<String, Object>) parsed;
        } catch (ParseException e) {
            throw new JoseException("Parsing error: " + e, e);
        } catch (IllegalArgumentException e) {
            throw new JoseException("Parsing error: " + e, e);
        }
    }

    public static String toJson(Map<String, ?> map) {
        return JSONValue.toJSONString(map);
    }
}
