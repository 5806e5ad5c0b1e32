/*
 * Empty marker that extends BaseCallback and declares no methods.
 */
package app.favourites;

import v2.BaseCallback;

public interface FavouritesContract extends BaseCallback {
}
