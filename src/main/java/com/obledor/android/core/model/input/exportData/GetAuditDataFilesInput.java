package com.obledor.android.core.model.input.exportData;

import com.obledor.android.core.model.input.BaseInput;

public class GetAuditDataFilesInput extends BaseInput {
}
