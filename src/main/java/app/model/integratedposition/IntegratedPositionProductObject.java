/*
 * One product line inside a currency group: the product type code, the total value and its
 * percentage, and the list of Value items. The items list is created empty on first read, so
 * callers can read or fill it without a null check. The percentage can only be set, and appears
 * only in toString.
 */
package app.model.integratedposition;

import com.obledor.android.core.model.network.objects.integratedPosition.Value;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class IntegratedPositionProductObject implements Serializable {
    private Integer productType;
    private BigDecimal totalValue;
    private BigDecimal totalValuePercentage;
    /**
     * Has no setter; entries are added through the list that getItems returns.
     */
    private List<Value> items;

    /**
     * Creates the list once and keeps it, so items added to the returned list stay on this object.
     * For example, two calls followed by an add on the first result show that item in both.
     */
    public List<Value> getItems() {
        if(items == null)
        {
            items = new ArrayList<>();
        }

        return items;
    }

    /**
     * Boxed Integer, so this is null when the type was never set, and unboxing it into an int
     * would throw.
     */
    public Integer getProductType() {
        return productType;
    }

    public BigDecimal getTotalValue() {
        return totalValue;
    }

    public void setProductType(Integer productType) {
        this.productType = productType;
    }

    public void setTotalValue(BigDecimal totalValue) {
        this.totalValue = totalValue;
    }

    public void setTotalValuePercentage(BigDecimal totalValuePercentage) {
        this.totalValuePercentage = totalValuePercentage;
    }

    @Override
    public String toString() {
        return "IntegratedPositionProductObject{" +
            "productType=" + productType +
            ", totalValue=" + totalValue +
            ", totalValuePercentage=" + totalValuePercentage +
            ", items=" + items +
            '}';
    }
}
