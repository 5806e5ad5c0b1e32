/*
 * Turns a pending-operations network response into a BaseOutput: error, status, headers and
 * extended properties go to the base class, while this page's operations and the page count are
 * kept for callers. With a null response nothing is set and both getters return null.
 */
package app.operations2;

import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.response.operations.pendingOperations.ResponseGetOperations;

import java.util.List;

import app.model.output.BaseOutput;

public class GetPendingOperationsOutput extends BaseOutput {
    private List<Operation> operationList;
    private Integer totalPages;

    public GetPendingOperationsOutput(ResponseGetOperations responseGetOperations){
        if(responseGetOperations != null){
            setBaseError(responseGetOperations.getError());
            setBaseStatus(responseGetOperations.getStatus());
            // From here on the response's result is dereferenced without a check, so a non-null
            // response must carry a non-null result.
            setExtendedProperties(responseGetOperations.getResult().getExtendedProperties());

            setHeaders(responseGetOperations.getHeaders());
            ResponseGetOperations.ResponseOperationsResult result = responseGetOperations.getResult();

            operationList = result.getOperationList();
            // The count is copied as a boxed Integer and may stay null if the response leaves it
            // out.
            totalPages = result.getTotalPages();
        }
    }

    public List<Operation> getOperationList() {
        return operationList;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    /**
     * Only the two payload fields are printed, and the error, status and headers held by the base
     * class do not appear.
     */
    @Override
    public String toString() {
        return "GetPendingOperationsOutput{" +
                "operationList=" + operationList +
                ", totalPages=" + totalPages +
                '}';
    }
}
