/*
 * Copies an authorize-detail response into a BaseOutput. Error, status and headers are set first,
 * and then extended properties, combinations, authorizations and the operation detail are all
 * taken from the response's result. With a null response nothing is set and each getter returns
 * null.
 */
package app.operations2;

import com.obledor.android.core.model.network.objects.operations.Authorization;
import com.obledor.android.core.model.network.objects.operations.Combination;
import com.obledor.android.core.model.network.objects.operations.OperationDetail;
import com.obledor.android.core.model.network.response.operations.operationAuthorizeDetail.ResponseOperationAuthorizeDetail;

import java.util.List;

import app.model.output.BaseOutput;

public class OperationAuthorizeDetailOutput extends BaseOutput {
    private List<Combination> combinations;
    private List<Authorization> authorizations;
    private OperationDetail operationDetail;

    public OperationAuthorizeDetailOutput(ResponseOperationAuthorizeDetail responseOperationAuthorizeDetail){
        if(responseOperationAuthorizeDetail != null){
            setBaseError(responseOperationAuthorizeDetail.getError());
            setBaseStatus(responseOperationAuthorizeDetail.getStatus());
            setHeaders(responseOperationAuthorizeDetail.getHeaders());

            // Each line below reads from this result without a null check, so a non-null response
            // must carry a result.
            ResponseOperationAuthorizeDetail.ResponseOperationAuthorizeDetailResult result = responseOperationAuthorizeDetail.getResult();

            // As in the pending-operations output, the extended properties come from the result
            // and not from the top-level response.
            setExtendedProperties(result.getExtendedProperties());
            combinations = result.getCombinations();
            authorizations = result.getAuthorizations();
            operationDetail = result.getOperationDetail();
        }
    }

    public List<Authorization> getAuthorizations() {
        return authorizations;
    }

    public List<Combination> getCombinations() {
        return combinations;
    }

    public OperationDetail getOperationDetail() {
        return operationDetail;
    }

    /**
     * Only the three payload fields are printed, and the error, status and headers from the base
     * class are left out.
     */
    @Override
    public String toString() {
        return "OperationAuthorizeDetailOutput{" +
                "combinations=" + combinations +
                ", authorizations=" + authorizations +
                ", operationDetail=" + operationDetail +
                '}';
    }
}
