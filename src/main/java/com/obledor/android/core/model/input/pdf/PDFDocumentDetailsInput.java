package com.obledor.android.core.model.input.pdf;

import com.obledor.android.core.model.input.BaseInput;

public class PDFDocumentDetailsInput extends BaseInput {
}
