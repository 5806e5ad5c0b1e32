/*
 * Declares the callbacks through which a view receives contact summaries and records, a page, a
 * transfer result, and the failures of update, get, delete and cancel requests.
 */
package contactlist;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.List;

import results.TransferResult;
import pridenix.PrideNixOutput;
import v2.BaseCallback;
import zenneno.GarlaNixContactsOutput;

/**
 * onSummaryLoaded and onRecordsLoaded both take GarlaNixContactsOutput. onErrorWithDetails is
 * the only error callback with a list of detail strings.
 */
public interface GarlaNixTransferView extends BaseCallback {
    public void onSummaryLoaded(GarlaNixContactsOutput responseData);
    /**
     * These four failures share one (message, ErrorObj) signature and differ only by name.
     */
    public void onUpdateError(String message, ErrorObj error);
    public void onGetPrideNixError(String message, ErrorObj error);
    public void onDeleteError(String message, ErrorObj error);
    public void onCancelError(String message, ErrorObj error);



    public void
    onErrorWithDetails(String message, ErrorObj error, List<String> errorDetails);

    public void onPageLoaded(PrideNixOutput responseData);
    /**
     * onResultLoaded is the only callback carrying a TransferResult.
     */
    public void onResultLoaded(TransferResult responseData);
    public void onRecordsLoaded(GarlaNixContactsOutput responseData);
}
