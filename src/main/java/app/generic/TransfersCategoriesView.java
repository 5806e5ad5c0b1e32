/*
 * Callback type for transfer categories that declares nothing beyond BaseCallback.
 */
package app.generic;

import v2.BaseCallback;

public interface TransfersCategoriesView extends BaseCallback {

}
