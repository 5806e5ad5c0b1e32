/*
 * Marker interface that adds nothing to BaseCallback.
 */
package app.recovery;

import v2.BaseCallback;

public interface RecoverQuestionsView extends BaseCallback {
}
