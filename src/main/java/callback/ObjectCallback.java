/*
 * A serializable callback that delivers a single value of any type.
 */
package callback;

import java.io.Serializable;

public interface ObjectCallback extends Serializable {

    void onObjectReceived(Object value);
}
