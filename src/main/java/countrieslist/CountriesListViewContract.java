package countrieslist;

import v2.BaseCallback;

/**
 * Moxy view of the countries list view screen. The strategies are those of its view state, which replays
 * the calls made while no view is attached.
 */
public interface CountriesListViewContract extends BaseCallback {

}
