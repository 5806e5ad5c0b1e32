/*
 * Callback for three requests: the branch list, the cheque types and the cheque request itself.
 * Each has a success method and a failure method, and every failure passes a message plus an
 * ErrorObj.
 */
package pelrario;

import chequerequest.ChequeRequestResult;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;
import com.obledor.android.core.model.network.response.cheques.ResponseChequeTypes;

import v2.BaseCallback;

public interface PelraRioView extends BaseCallback {

    void onBranchesSuccess(ResponseBranches response);

    void onBranchesFailed(String errorMsg, ErrorObj error);

    void onChequeTypesSuccess(ResponseChequeTypes response);

    void onChequeTypesFailed(String errorMsg, ErrorObj error);

    void onChequeSuccess(ChequeRequestResult response);

    void onChequeFailed(String errorMsg, ErrorObj error);

}
