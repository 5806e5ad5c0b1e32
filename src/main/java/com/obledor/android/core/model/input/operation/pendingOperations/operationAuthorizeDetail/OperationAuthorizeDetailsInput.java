package com.obledor.android.core.model.input.operation.pendingOperations.operationAuthorizeDetail;

import com.obledor.android.core.model.input.BaseInput;

public class OperationAuthorizeDetailsInput extends BaseInput {
}
