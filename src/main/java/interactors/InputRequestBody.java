package interactors;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obledor.android.core.model.input.BaseInput;

/**
 * Request body for the server calls whose body is the presenter input itself: every field of the
 * input in the server's UpperCamelCase naming ("ExtendedProperties", ...), without the
 * client-side componentTag and customExtraHeaders.
 */
public final class InputRequestBody {

    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            .create();

    private InputRequestBody() {
    }

    public static JsonObject of(BaseInput input) {
        JsonObject body = new JsonObject();
        if (input == null) {
            return body;
        }
        JsonElement tree = GSON.toJsonTree(input);
        if (tree != null && tree.isJsonObject()) {
            body = tree.getAsJsonObject();
        }
        body.remove("ComponentTag");
        body.remove("CustomExtraHeaders");
        return body;
    }

    /** The input's body with one more member. */
    public static JsonObject of(BaseInput input, String name, String value) {
        JsonObject body = of(input);
        body.addProperty(name, value);
        return body;
    }
}
