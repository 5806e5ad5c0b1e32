package callbacks;

/**
 * Receives the exchange-rate result a transfer manager obtained.
 */
public interface ExchangeListener {

    void onExchangeResult(Object value);

}
