package beacons;

import v2.BaseCallback;

/**
 * Moxy view of the beacons screen. The strategies are those of its view state, which replays
 * the calls made while no view is attached.
 */
public interface BeaconsView extends BaseCallback {

}
