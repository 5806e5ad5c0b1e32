/*
 * Mutable, serializable set of loan simulation inputs: amount, collateral value, duration, initial
 * payment, grace payment and ballonPayment. Each value comes from the constructor and can be
 * replaced through its setter; nothing here computes, checks or derives anything from them.
 */
package com.obledor.android.dfcumobile.objects.loanCalculation;

import java.io.Serializable;

public class LoanSimulationValues implements Serializable {

    /**
     * A fixed id keeps earlier serialized instances readable after the class changes, as long as
     * the field types stay compatible. Changing the id makes old streams fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -6766769909791002712L;

    /**
     * Boxed Float, so a value may be null. A float keeps 24 bits of precision, so whole amounts
     * above 16,777,216 are rounded: 16,777,217 is stored as 16,777,216.0.
     */
    private Float loanAmount;
    private Float collateralValue;
    private Integer loanDuration;
    private Float initialPayment;
    private Float gracePayment;
    private Float ballonPayment;

    public LoanSimulationValues(Float loanAmount, Float collateralValue, Integer loanDuration, Float initialPayment, Float gracePayment, Float ballonPayment) {
        this.loanAmount = loanAmount;
        this.collateralValue = collateralValue;
        this.loanDuration = loanDuration;
        this.initialPayment = initialPayment;
        this.gracePayment = gracePayment;
        this.ballonPayment = ballonPayment;
    }

    public Float getBallonPayment() {
        return ballonPayment;
    }

    public Float getCollateralValue() {
        return collateralValue;
    }

    public Float getGracePayment() {
        return gracePayment;
    }

    public Float getInitialPayment() {
        return initialPayment;
    }

    public Float getLoanAmount() {
        return loanAmount;
    }

    public Integer getLoanDuration() {
        return loanDuration;
    }

    public void setBallonPayment(Float ballonPayment) {
        this.ballonPayment = ballonPayment;
    }

    public void setCollateralValue(Float collateralValue) {
        this.collateralValue = collateralValue;
    }

    public void setGracePayment(Float gracePayment) {
        this.gracePayment = gracePayment;
    }

    public void setInitialPayment(Float initialPayment) {
        this.initialPayment = initialPayment;
    }

    public void setLoanAmount(Float loanAmount) {
        this.loanAmount = loanAmount;
    }

    public void setLoanDuration(Integer loanDuration) {
        this.loanDuration = loanDuration;
    }

    @Override
    public String toString() {
        // Floats print in Java's float form, so an amount of 1000 appears as loanAmount=1000.0 and
        // an unset one as null.
        return "LoanSimulationValues{" +
                "loanAmount=" + loanAmount +
                ", collateralValue=" + collateralValue +
                ", loanDuration=" + loanDuration +
                ", initialPayment=" + initialPayment +
                ", gracePayment=" + gracePayment +
                ", ballonPayment=" + ballonPayment +
                '}';
    }
}
