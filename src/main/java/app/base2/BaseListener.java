/*
 * A marker interface that adds no methods to BaseCallback, only a new type name.
 */
package app.base2;

import v2.BaseCallback;

public interface BaseListener extends BaseCallback {
}
