/*
 * Loan products view that adds no methods of its own beyond those of BaseCallback.
 */
package app.base;

import v2.BaseCallback;

public interface LoanProductsView extends BaseCallback {
}
