package utilitypayments;

import v2.BaseCallback;

/**
 * Moxy view of the utility payments screen. The strategies are those of its view state, which replays
 * the calls made while no view is attached.
 */
public interface UtilityPaymentsView extends BaseCallback {

}
