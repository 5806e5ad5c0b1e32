/*
 * Closeable interface whose only member is the empty nested ResourceMarker class.
 */
package app.database.api;

import java.io.Closeable;

public interface DatabaseResource extends Closeable {
    class ResourceMarker {
    }
}
