package callbacks;

public interface ExchangeListener {

    void onExchangeResult(Object value);

}
