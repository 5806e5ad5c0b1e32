/*
 * Single-method callback handed the clicked View; being Serializable, its implementations can be
 * serialized.
 */
package app.callback;

import android.view.View;

import java.io.Serializable;

public interface ViewClickListener extends Serializable
{
    void onViewClick(View view);
}
