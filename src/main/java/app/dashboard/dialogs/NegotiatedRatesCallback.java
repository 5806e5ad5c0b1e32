/*
 * NegotiatedRatesFragment calls this from onViewCreated, once its views exist.
 */
package app.dashboard.dialogs;

public interface NegotiatedRatesCallback {
    public void onNegotiatedRatesReady();
}
