package app.json;

import org.jose4j.json.internal.json_simple.parser.Yytoken;

/**
 * A token of JsonLexer: its type (one of the TYPE_ constants, -1 at the end of input) and, for a
 * value token, the value (String, Long, Double, Boolean or null).
 */
public class JsonToken extends Yytoken {

    public JsonToken(int type, Object value) {
        super(type, value);
    }
}
