/*
 * Callback type for loyalty cards that declares nothing beyond BaseCallback.
 */
package app.listener;

import v2.BaseCallback;

public interface LoyaltyCardsView extends BaseCallback{
}
