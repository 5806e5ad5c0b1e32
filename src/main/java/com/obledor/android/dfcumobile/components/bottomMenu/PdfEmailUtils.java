/*
 * Fragment that asks the server for PDF documents or document emails and handles the results.
 * Callers pick one of three PDF requests (document details, a stored operation or an account
 * transaction list) or one of two email requests. Each request stores the file name and share flag
 * in fields that the matching presenter callback reads later. Every PDF callback builds a path
 * under FileHelper's storage directory and passes the Base64 response to savePdfAndOpen, which
 * writes the file and either opens it or offers it for sharing. Email outcomes end in a success or
 * failure dialog.
 */
package com.obledor.android.dfcumobile.components.bottomMenu;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.email.EmailDocumentsPresenter;
import com.obledor.android.core.features.presenters.pdf.PDFDocumentsPresenter;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.pdf.PDFDocumentDetailsInput;
import com.obledor.android.core.model.input.pdf.PDFDocumentOperationInput;
import com.obledor.android.core.model.input.pdf.PDFDocumentTransactionsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.email.EmailDocumentAttachmentInput;
import com.obledor.android.core.model.network.objects.email.EmailDocumentOperationInput;
import com.obledor.android.core.model.network.objects.generic.CoreAccountTransactionsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.dfcumobile.BaseFragment;

import app.base64.PDFDocumentsView;
import app.dashboard.dialogs.LoadingDialogFragment;
import app.network.callback.EmailDocumentsView;
import app.payload.EmailAttachmentObject;
import app.payload.EmailOperationObject;
import app.payload.PdfAccountDetailsObject;
import app.payload.PdfAccountTransactionObject;
import app.util.DateHelper;
import app.util.FileHelper;
import app.util.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import calendar.CalendarHelper;

import moxy.presenter.InjectPresenter;

public class PdfEmailUtils extends BaseFragment implements EmailDocumentsView, PDFDocumentsView {
    /**
     * Passed as the first argument of every request input built here.
     */
    private static final Integer classHash = PdfEmailUtils.class.hashCode();

    private static final String logTag = PdfEmailUtils.class.getSimpleName();

    /**
     * A single dialog instance from getInstance, obtained in onCreate; showLoading and hideLoading
     * show and dismiss it.
     */
    private LoadingDialogFragment progressDialog;

    @InjectPresenter
    EmailDocumentsPresenter emailDocumentsPresenter;

    @InjectPresenter
    PDFDocumentsPresenter pdfDocumentsPresenter;

    /**
     * Set only by requestPdfOperation and used as the file name in onThirdBase64Received.
     */
    private String requestedFileName;
    /**
     * Set by requestPdfTransactions to the account number and read by the first and second Base64
     * callbacks; the second callback fills it with a timestamp when it is still null.
     */
    private String generatedFileName;
    /**
     * Decides in savePdfAndOpen between a share chooser (true) and a direct view intent (false);
     * each PDF request overwrites it.
     */
    private boolean shareAfterSave;

    public PdfEmailUtils() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        progressDialog = LoadingDialogFragment.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                         Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void showLoading() {
        // Without an attached activity there is no fragment manager to show the dialog on, so the
        // call does nothing.
        if (getActivity()!=null) {
            progressDialog.show(getActivity().getSupportFragmentManager(), LoadingDialogFragment.TAG);
        }
    }

    private void showSendEmailFailedMessage(){
        showErrorDialog(getResources().getString(R.string.dialog_send_email_failed_message));
    }


    @Override
    public void onServiceError(String message, ErrorObj error) {
      // Errors reported here are shown with the email-failure message.
      showSendEmailFailedMessage();
    }

    @Override
    public void onFirstBase64Failed(String s, ErrorObj errorObj) {
        showPdfGenerationError();
    }

    @Override
    public void onFirstBase64Received(ResponseBase64 responseBase64) {
        if (responseBase64 != null) {
            // With generatedFileName 0123 the path ends in /0123.pdf; the name comes from the last
            // requestPdfTransactions call or from the timestamp set in onSecondBase64Received.
            String fileName = String.format("%s/%s.pdf", FileHelper.getStoragePath(), generatedFileName);
            savePdfAndOpen(responseBase64, fileName);
        }
    }

    /**
     * shareAfterSave is a Boolean unboxed into the primitive field, so a null argument throws
     * NullPointerException.
     */
    public void requestPdfDocument(PdfAccountDetailsObject details, Boolean shareAfterSave) {
        this.shareAfterSave = shareAfterSave;
        // Drop any cached document so a fresh one is generated
        NetworkService.cleanResponseFromCache("private/documents/generateDocument");
        PDFDocumentDetailsInput pdfDocumentDetailsInput = new PDFDocumentDetailsInput(classHash, null,
                details.getElements(), details.getOperationNumber(), details.getTitle(), "");
        pdfDocumentsPresenter.loadDocumentDetails(pdfDocumentDetailsInput);
    }

    public void requestPdfOperation(String operationId, Boolean shareAfterSave) {
        // The operation id becomes the PDF file name when the third Base64 callback arrives.
        requestedFileName = operationId;
        this.shareAfterSave = shareAfterSave;
        String sessionId = SessionInformation.getInstance().getSessionId();
        PDFDocumentOperationInput documentOperationInput = new PDFDocumentOperationInput(classHash, null, operationId, sessionId);
        pdfDocumentsPresenter.performDocumentOperation(documentOperationInput);
    }

    public void requestPdfTransactions(PdfAccountTransactionObject pdfAccountTransactionObject, Boolean shareAfterSave) {
        // The account number also serves as the file name used by the first and second Base64
        // callbacks.
        generatedFileName = pdfAccountTransactionObject.getAccountNumber();
        this.shareAfterSave = shareAfterSave;
        CoreAccountTransactionsInput coreAccountTransactionsInput = new CoreAccountTransactionsInput(pdfAccountTransactionObject.getAccountNumber(),
                DateHelper.formatStartOfDay(pdfAccountTransactionObject.getStartDate()), DateHelper.formatEndOfDay(pdfAccountTransactionObject.getEndDate()), pdfAccountTransactionObject.getPageIndex(),
                pdfAccountTransactionObject.getPageSize(), null);
        PDFDocumentTransactionsInput pdfDocumentsTransactionsInput = new PDFDocumentTransactionsInput(classHash, null,
                pdfAccountTransactionObject.getTitle(), pdfAccountTransactionObject.getType().getValue(), coreAccountTransactionsInput);
        pdfDocumentsPresenter.loadDocumentTransactions(pdfDocumentsTransactionsInput);
    }

    public void savePdfAndOpen(ResponseBase64 responseBase64, String fileName) {
        String base64 = responseBase64.getBase64Result();
        // A response without Base64 content is treated as a failed generation, and nothing is
        // written.
        if (base64 == null) {
            showPdfGenerationError();
        } else {
            // Flag 0 is Base64.DEFAULT.
            byte[] pdfAsBytes = Base64.decode(base64, 0);
            FileOutputStream os;
            File file = new File(fileName);
            try {
                // Passing false overwrites any existing file with the same name instead of
                // appending to it.
                os = new FileOutputStream(file, false);
                try {
                    os.write(pdfAsBytes);
                } finally {
                    // Closing in finally releases the stream even when write throws; the exception
                    // still reaches the catches below.
                    os.close();
                }
            } catch (FileNotFoundException e) {
                Logger.logDebug(logTag, "FileNotFoundException: " + e);
            } catch (IOException e) {
                Logger.logDebug(logTag, "IOException: " + e);
            }

            if (shareAfterSave) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("application/pdf");
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                if (getActivity() != null) {
                    // The authority is the package name plus .provider, which has to match a
                    // FileProvider declared for the app; the resulting content URI is attached as
                    // EXTRA_STREAM.
                    Uri urifile = FileProvider.getUriForFile(getActivity(),
                            getActivity().getApplicationContext().getPackageName() + ".provider", file);
                    share.putExtra(Intent.EXTRA_STREAM, urifile);
                }
                try {
                    // The chooser lets the user pick a target app; if no app can handle the
                    // intent, a long toast asks for a PDF reader.
                    startActivity(Intent.createChooser(share, "Share PDF file"));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.error_install_pdf_reader),
                            Toast.LENGTH_LONG).show();
                }
            } else {
                try {
                    if (getActivity() != null) {
                        Uri urifile = FileProvider.getUriForFile(getActivity(),
                                getActivity().getApplicationContext().getPackageName() + ".provider", file);
                        // ACTION_VIEW with the content URI opens the PDF directly; NO_HISTORY
                        // keeps the viewer out of the back stack, and the read grant lets it open
                        // the file.
                        Intent intent = new Intent(Intent.ACTION_VIEW, urifile);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(intent);
                    } else {
                        Logger.logDebug(logTag, "Fragment detached, cannot open PDF: " + fileName);
                    }
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.error_install_pdf_reader),
                            Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void onFailure(String message, ErrorObj error) {
        showSendEmailFailedMessage();
    }

    /**
     * Sends the attachment's elements by email to getEmailTo; the empty string fills the slot
     * between the recipient and the title.
     */
    public void sendEmailAttachment(EmailAttachmentObject documentAttachment) {
        EmailDocumentAttachmentInput documentAttachmentInput = new EmailDocumentAttachmentInput(classHash, null,
                documentAttachment.getElements(), documentAttachment.getEmailTo(), "", documentAttachment.getTitle());
        emailDocumentsPresenter.sendAttachment(documentAttachmentInput);
    }

    /**
     * Emails the stored operation identified by getOperationId to the given address.
     */
    public void sendEmailOperation(EmailOperationObject documentOperation) {
        EmailDocumentOperationInput documentOperationInput = new EmailDocumentOperationInput(classHash, null,
                documentOperation.getEmailTo(), documentOperation.getOperationId());
        emailDocumentsPresenter.sendOperation(documentOperationInput);
    }

    public void showPdfGenerationError() {
        showErrorDialog(getResources().getString(R.string.error_generating_pdf));
    }

    @Override
    public void onSecondBase64Received(ResponseBase64 responseBase64) {
        if (responseBase64 != null) {
            // The current time is read on every call but is used only when generatedFileName is
            // null.
            CalendarHelper ch = new CalendarHelper();
            String currentTimestamp = String.valueOf(ch.getCurrentTime());
            // Fall back to a timestamp when no account number was given
            if (generatedFileName == null) {
                // Once set, the timestamp stays in generatedFileName and is reused by later first
                // and second callbacks until requestPdfTransactions replaces it.
                generatedFileName = currentTimestamp;
            }
            String fileName = String.format("%s/%s.pdf", FileHelper.getStoragePath(), generatedFileName);
            savePdfAndOpen(responseBase64, fileName);
        }
    }

    @Override
    public void onThirdBase64Received(ResponseBase64 responseBase64) {
        if (responseBase64 != null) {
            // The operation id stored by requestPdfOperation names the file; for example, id 42
            // gives 42.pdf in the storage directory.
            String fileName = String.format("%s/%s.pdf", FileHelper.getStoragePath(), requestedFileName);
            savePdfAndOpen(responseBase64, fileName);
        }
    }

    @Override
    public void onSecondBase64Failed(String message, ErrorObj errorObj) {
        showPdfGenerationError();
    }

    @Override
    public void onSuccess(ResponseGeneric response) {
        if (response != null) {
            // A null response shows no dialog; otherwise the result flag chooses between the
            // success dialog and the failure dialog.
            if (response.getResult()) {
                showSuccessDialog(getResources().getString(R.string.dialog_send_email_success_message));
            } else {
                showSendEmailFailedMessage();
            }
        }
    }

    @Override
    public void hideLoading() {
        progressDialog.dismiss();
    }

    @Override
    public void onCompleted(ResponseGeneric response) {
        if (response != null) {
            // Handled the same way as onSuccess.
            if (response.getResult()) {
                showSuccessDialog(getResources().getString(R.string.dialog_send_email_success_message));
            } else {
                showSendEmailFailedMessage();
            }
        }
    }

    @Override
    public void onThirdBase64Failed(String s, ErrorObj errorObj) {
        showPdfGenerationError();
    }
}
