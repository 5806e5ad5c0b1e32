/*
 * Describes one product component with its codes, currency, loan amount limits, repayment periods
 * and interest ranges. Instances come from one of three sources: Gson, which maps each field
 * through its SerializedName key; the all-argument constructor; or a content result whose id
 * string is cut into product code, component code and currency. Getters and setters only read or
 * replace single fields, with no checks. So any field may be null, for example every limit and
 * rate in an object built from a content result.
 */
package com.obledor.android.dfcumobile.objects;

import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class DFCUProduct implements Serializable {

    /**
     * Component and product codes are plain strings; the content-result constructor takes each
     * from a fixed three-character slice of the content id.
     */
    @SerializedName("ComponentCode")
    private String componentCode;

    @SerializedName("ProductCode")
    private String productCode;

    @SerializedName("ProductDescription")
    private String productDescription;

    @SerializedName("Currency")
    private String currency;

    @SerializedName("ComponentDescription")
    private String componentDescription;

    /**
     * Loan limits are BigDecimal so amounts keep their exact decimal scale from the JSON; nothing
     * here checks that the minimum is at most the maximum.
     */
    @SerializedName("MinimumLoanAmount")
    private BigDecimal minimumLoanAmount;

    @SerializedName("MaximumLoanAmount")
    private BigDecimal maximumLoanAmount;

    /**
     * The four repayment period bounds are kept as strings, not numbers, so callers must parse
     * them and handle null or non-numeric text themselves.
     */
    @SerializedName("MinimumRepaymentPeriodDays")
    private String minimumRepaymentPeriodDays;

    @SerializedName("MinimumRepaymentPeriodMonths")
    private String minimumRepaymentPeriodMonths;

    @SerializedName("MaximumRepaymentPeriodDays")
    private String maximumRepaymentPeriodDays;

    @SerializedName("MaximumRepaymentPeriodMonths")
    private String maximumRepaymentPeriodMonths;

    /**
     * MaxInterest is stored apart from the debit and credit ranges below; the code gives no link
     * between them.
     */
    @SerializedName("MaxInterest")
    private BigDecimal maxInterest;

    @SerializedName("MaximumDebitInterest")
    private BigDecimal maximumDebitInterest;

    @SerializedName("MinimumDebitInterest")
    private BigDecimal minimumDebitInterest;

    /**
     * The year base is also a string, so any day-count arithmetic needs it parsed first.
     */
    @SerializedName("YearBaseDays")
    private String yearBaseDays;

    /**
     * Credit rates come as a base value plus a minimum and maximum, all BigDecimal and all
     * optional.
     */
    @SerializedName("BaseCreditInterest")
    private BigDecimal baseCreditInterest;

    @SerializedName("MaximumCreditInterest")
    private BigDecimal maximumCreditInterest;

    @SerializedName("MinimumCreditInterest")
    private BigDecimal minimumCreditInterest;

    /**
     * Minimum balance, BigDecimal like the other amounts, null when the JSON omits it.
     */
    @SerializedName("MinBalance")
    private BigDecimal minBalance;

    /**
     * Free text about rates, stored exactly as received.
     */
    @SerializedName("RateInfo")
    private String rateInfo;

    /**
     * Parameters are not in field order: componentDescription comes second and currency sits after
     * yearBaseDays. Adjacent String arguments can therefore be swapped by a caller without any
     * compile error.
     */
    public DFCUProduct(String componentCode, String componentDescription, String productCode, String productDescription, BigDecimal minimumLoanAmount, BigDecimal maximumLoanAmount, String minimumRepaymentPeriodDays, String minimumRepaymentPeriodMonths, String maximumRepaymentPeriodDays, String maximumRepaymentPeriodMonths, BigDecimal maxInterest, BigDecimal maximumDebitInterest, BigDecimal minimumDebitInterest, String yearBaseDays, String currency, BigDecimal baseCreditInterest, BigDecimal maximumCreditInterest, BigDecimal minimumCreditInterest, BigDecimal minBalance, String rateInfo) {
        this.componentCode = componentCode;
        this.componentDescription = componentDescription;
        this.productCode = productCode;
        this.productDescription = productDescription;
        this.minimumLoanAmount = minimumLoanAmount;
        this.maximumLoanAmount = maximumLoanAmount;
        this.minimumRepaymentPeriodDays = minimumRepaymentPeriodDays;
        this.minimumRepaymentPeriodMonths = minimumRepaymentPeriodMonths;
        this.maximumRepaymentPeriodDays = maximumRepaymentPeriodDays;
        this.maximumRepaymentPeriodMonths = maximumRepaymentPeriodMonths;
        this.maxInterest = maxInterest;
        this.maximumDebitInterest = maximumDebitInterest;
        this.minimumDebitInterest = minimumDebitInterest;
        this.yearBaseDays = yearBaseDays;
        this.currency = currency;
        this.baseCreditInterest = baseCreditInterest;
        this.maximumCreditInterest = maximumCreditInterest;
        this.minimumCreditInterest = minimumCreditInterest;
        this.minBalance = minBalance;
        this.rateInfo = rateInfo;
    }

    /**
     * Accessors return and replace the stored references directly; BigDecimal is immutable, so
     * sharing those values cannot change this object.
     */
    public BigDecimal getBaseCreditInterest() {
        return baseCreditInterest;
    }

    public String getComponentCode() {
        return componentCode;
    }

    public String getComponentDescription() {
        return componentDescription;
    }

    public String getCurrency() {
        return currency;
    }

    public BigDecimal getMaxInterest() {
        return maxInterest;
    }

    public BigDecimal getMaximumCreditInterest() {
        return maximumCreditInterest;
    }

    public BigDecimal getMaximumDebitInterest() {
        return maximumDebitInterest;
    }

    public BigDecimal getMaximumLoanAmount() {
        return maximumLoanAmount;
    }

    public String getMaximumRepaymentPeriodDays() {
        return maximumRepaymentPeriodDays;
    }

    public String getMaximumRepaymentPeriodMonths() {
        return maximumRepaymentPeriodMonths;
    }

    public BigDecimal getMinBalance() {
        return minBalance;
    }

    public BigDecimal getMinimumCreditInterest() {
        return minimumCreditInterest;
    }

    public BigDecimal getMinimumDebitInterest() {
        return minimumDebitInterest;
    }

    public BigDecimal getMinimumLoanAmount() {
        return minimumLoanAmount;
    }

    public String getMinimumRepaymentPeriodDays() {
        return minimumRepaymentPeriodDays;
    }

    public String getMinimumRepaymentPeriodMonths() {
        return minimumRepaymentPeriodMonths;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public String getRateInfo() {
        return rateInfo;
    }

    public String getYearBaseDays() {
        return yearBaseDays;
    }

    /**
     * Setters accept null and do no validation, so an object may hold a minimum above its maximum.
     */
    public void setBaseCreditInterest(BigDecimal baseCreditInterest) {
        this.baseCreditInterest = baseCreditInterest;
    }

    public void setComponentCode(String componentCode) {
        this.componentCode = componentCode;
    }

    public void setComponentDescription(String componentDescription) {
        this.componentDescription = componentDescription;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setMaxInterest(BigDecimal maxInterest) {
        this.maxInterest = maxInterest;
    }

    public void setMaximumCreditInterest(BigDecimal maximumCreditInterest) {
        this.maximumCreditInterest = maximumCreditInterest;
    }

    public void setMaximumDebitInterest(BigDecimal maximumDebitInterest) {
        this.maximumDebitInterest = maximumDebitInterest;
    }

    public void setMaximumLoanAmount(BigDecimal maximumLoanAmount) {
        this.maximumLoanAmount = maximumLoanAmount;
    }

    public void setMaximumRepaymentPeriodDays(String maximumRepaymentPeriodDays) {
        this.maximumRepaymentPeriodDays = maximumRepaymentPeriodDays;
    }

    public void setMaximumRepaymentPeriodMonths(String maximumRepaymentPeriodMonths) {
        this.maximumRepaymentPeriodMonths = maximumRepaymentPeriodMonths;
    }

    public void setMinBalance(BigDecimal minBalance) {
        this.minBalance = minBalance;
    }

    public void setMinimumCreditInterest(BigDecimal minimumCreditInterest) {
        this.minimumCreditInterest = minimumCreditInterest;
    }

    public void setMinimumDebitInterest(BigDecimal minimumDebitInterest) {
        this.minimumDebitInterest = minimumDebitInterest;
    }

    public void setMinimumLoanAmount(BigDecimal minimumLoanAmount) {
        this.minimumLoanAmount = minimumLoanAmount;
    }

    public void setMinimumRepaymentPeriodDays(String minimumRepaymentPeriodDays) {
        this.minimumRepaymentPeriodDays = minimumRepaymentPeriodDays;
    }

    public void setMinimumRepaymentPeriodMonths(String minimumRepaymentPeriodMonths) {
        this.minimumRepaymentPeriodMonths = minimumRepaymentPeriodMonths;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public void setRateInfo(String rateInfo) {
        this.rateInfo = rateInfo;
    }

    public void setYearBaseDays(String yearBaseDays) {
        this.yearBaseDays = yearBaseDays;
    }

    /**
     * Builds a partial product from a content result by cutting its content id into
     * three-character slices. For an id of 123456789, productCode is 123, componentCode is 456 and
     * currency is 789, and characters after the ninth are ignored. The title becomes
     * productDescription and every other field stays null. The id must have at least nine
     * characters, or substring throws StringIndexOutOfBoundsException; a null id throws
     * NullPointerException.
     */
    public DFCUProduct(ResponseContent.ResponseContentResult result) {
        this.componentCode = result.getContentId().substring(3, 6);
        this.productCode = result.getContentId().substring(0, 3);
        this.productDescription = result.getTitle();
        this.currency = result.getContentId().substring(6, 9);
    }
}
