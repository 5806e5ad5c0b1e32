/*
 * Loan simulation view that declares nothing beyond the methods of BaseCallback.
 */
package app.contract.base;

import v2.BaseCallback;

public interface LoanSimulationView extends BaseCallback{
}
