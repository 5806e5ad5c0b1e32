package payments;

import v2.BaseCallback;

/**
 * Moxy view of the payments entities options screen. The strategies are those of its view state, which replays
 * the calls made while no view is attached.
 */
public interface PaymentsEntitiesOptionsView extends BaseCallback {

}
