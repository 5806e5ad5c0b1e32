package app.recovery;

import base.BaseCallback;

/**
 * Marker interface that adds no methods beyond those of BaseCallback.
 */
public interface RecoverQuestionsView extends BaseCallback {
}
