/*
 * Wraps a ResponseGeneric as a TransferResult and also copies the response's Boolean result into a
 * private field.
 */
package passwordrecovery;

import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import results.TransferResult;

public class GenericResultModel extends TransferResult {

    private Boolean result;

    public GenericResultModel(ResponseGeneric responseGeneric) {
        super(responseGeneric);
        result = responseGeneric.getResult();
    }
}
