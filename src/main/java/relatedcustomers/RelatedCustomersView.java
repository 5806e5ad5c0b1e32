package relatedcustomers;

import v2.BaseCallback;

/**
 * Moxy view of the related customers screen. The strategies are those of its view state, which replays
 * the calls made while no view is attached.
 */
public interface RelatedCustomersView extends BaseCallback {

}
