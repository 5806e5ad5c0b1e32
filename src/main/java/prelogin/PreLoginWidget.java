/*
 * Holds what one pre-login widget page shows: a name, a balance with its currency, a numeric type,
 * and whether the balance is shown as a percentage of valueForPercentage. WidgetPagerAdapter reads
 * these through the getters.
 */
package prelogin;

import android.graphics.Bitmap;

import java.util.HashMap;

public class PreLoginWidget {

    private static HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();
    private String name;
    private Double balance;
    private String currency;
    private Integer type;
    /**
     * Has no getter; only toString reads it.
     */
    private String accountNumber;
    private boolean percentage;
    private Double valueForPercentage;

    public PreLoginWidget(String name, Double balance, String currency, Integer type,
                          String accountNumber, Boolean percentage, Double valueForPercentage) {
        this.name = name;
        this.balance = balance;
        this.currency = currency;
        this.type = type;
        this.accountNumber = accountNumber;
        // The Boolean argument is unboxed here, so passing null throws NullPointerException.
        this.percentage = percentage;
        this.valueForPercentage = valueForPercentage;
    }


    public Double getBalance() {
        return balance;
    }

    public String getCurrency() {
        return currency;
    }

    public String getName() {
        return name;
    }

    public Integer getType() {
        return type;
    }

    public Double getValueForPercentage() {
        return this.valueForPercentage;
    }

    public boolean isPercentage() {
        return this.percentage;
    }

    @Override
    public String toString() {
        return "PreLoginWidget{" +
                "name='" + name + '\'' +
                ", balance=" + balance +
                ", currency='" + currency + '\'' +
                ", type=" + type +
                ", accountNumber='" + accountNumber + '\'' +
                ", isPercentage=" + percentage +
                ", valueForPercentage=" + valueForPercentage +
                '}';
    }

}
