package savingconstitution;

import v2.BaseCallback;

/**
 * Moxy view of the customer interest rates screen. The strategies are those of its view state, which replays
 * the calls made while no view is attached.
 */
public interface CustomerInterestRatesView extends BaseCallback {

}
