package approvals;

import v2.BaseCallback;

/**
 * Declares nothing beyond BaseCallback; it only gives listeners a distinct type.
 */
public interface ProductDocumentView extends BaseCallback {}
