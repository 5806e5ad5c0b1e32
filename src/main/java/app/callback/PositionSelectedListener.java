/*
 * Single-method callback carrying a selected position; being Serializable, its implementations can
 * be serialized.
 */
package app.callback;

import java.io.Serializable;

public interface PositionSelectedListener extends Serializable
{
    void onPositionSelected(int position);
}
