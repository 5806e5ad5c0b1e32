/*
 * A serializable callback that delivers a single int value to its caller.
 */
package callback;

import java.io.Serializable;

public interface IntCallback extends Serializable {

    void onIntReceived(int value);
}
