/*
 * Shows the result screen for a QR payment request: it turns the request into a JSON message,
 * draws that message as a QR code, and offers a share tab that sends the code as a PNG file. The
 * request and a TransactionConfirmation arrive as serializable arguments set by newInstance and
 * are read back in onCreate. onCreateView inflates the layout, finds the image views and generates
 * the code, storing the JSON in shareText. onActivityCreated then fills the amount, background and
 * description views and adds the share tab, whose callback encodes shareText again into a new
 * bitmap. Outside portrait, a TransactionResultFragment is also placed into its own frame.
 */
package qrcode;

import android.content.Intent;
import android.obledor.com.uicomponents.selectionTabsView.SelectionTabsFragment;
import android.obledor.com.uicomponents.selectionTabsView.SelectionTabsIconButtonObject;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import callbacks.ActionCallback;
import app.model2.ErrorType;
import confirmation.TransactionConfirmation;
import app.transaction.generic.TransactionResultFragment;
import app.ui.BlurHelper;
import app.util.FileHelper;
import app.util.QrCodeUtils;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.request.qrCode.RequestQrCodeGenerator;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.objects.sameBankTransfer.SameBankQrCodeDataObject;
import com.obledor.android.dfcumobile.objects.sameBankTransfer.SameBankQrCodeObject;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class QrCodeTransferFragment extends BaseFragment {

    private SuperRelativeLayout rootLayout;
    private TextView transactionDescriptionView;
    private ImageView transactionImageView;
    private ImageView backgroundImageView;
    private TransactionResultFragment campaignFragment;
    private TransactionConfirmation operationBundle;
    private ImageView qrCodeView;
    /**
     * The account, currency, description and amount of this request are what the QR code encodes.
     */
    RequestQrCodeGenerator qrRequest;
    /**
     * Set by generateQrCode and read when the share tab is pressed, so sharing encodes the same
     * message as the displayed code.
     */
    private String shareText;

    public QrCodeTransferFragment() {
        // Required empty public constructor
    }

    private void setupShareMenu() {
        ArrayList<SelectionTabsIconButtonObject> buttons = new ArrayList<>();
        ActionCallback shareCallback = new ActionCallback() {
            @Override
            public void onAction() {
                // Reads the field when pressed rather than capturing a value when the menu is
                // built.
                shareQrCode(shareText);
            }
        };
        buttons.add(new SelectionTabsIconButtonObject(getResources().getString(R.string.general_share), shareCallback,
                R.drawable.bb_share));
        SelectionTabsFragment shareMenu = SelectionTabsFragment.newInstance(buttons);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Uses the child fragment manager, so the menu is attached inside this fragment.
        transaction.replace(R.id.bottom_menu_qr_code_request_fl, shareMenu).commit();
    }

    private void bindAmountViews() {
        TextView topTitle = (TextView) rootLayout.findViewById(R.id.amount_tv);
        TextView currencyView = (TextView) rootLayout.findViewById(R.id.currency_tv);

        // An empty amount hides the detail description block instead of leaving blank amount and
        // currency; the currency is set only when both are non-empty.
        if (!TextUtils.isEmpty(operationBundle.getAmount())) {
            topTitle.setText(operationBundle.getAmount());
            if (!TextUtils.isEmpty(operationBundle.getCurrency()))
                currencyView.setText(operationBundle.getCurrency());
        } else {
            rootLayout.findViewById(R.id.transaction_detail_desc).setVisibility(View.GONE);
        }
    }

    private void initImageViews() {
        qrCodeView = rootLayout.findViewById(R.id.qr_code_iv);
        transactionImageView = (ImageView) rootLayout.findViewById(R.id.transaction_detail_description_image);
        backgroundImageView = (ImageView) rootLayout.findViewById(R.id.transaction_detail_description_background_image);
        // The campaign fragment is added only outside portrait, and through the parent fragment
        // manager rather than the child one.
        if (!isPortrait()) {
            campaignFragment = TransactionResultFragment.newInstance(operationBundle);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(R.id.request_qr_campaign_fl, campaignFragment);
            ft.commit();
        }
    }

    public static QrCodeTransferFragment newInstance(TransactionConfirmation genericOperationObject,
                                                     RequestQrCodeGenerator requestQrCodeGenerator) {
        QrCodeTransferFragment qrCodeTransferFragment = new QrCodeTransferFragment();
        Bundle args = new Bundle();
        // These keys must match the ones read in onCreate.
        args.putSerializable("genericOperationRequestObject", requestQrCodeGenerator);
        args.putSerializable("genericOperationBundleObject", genericOperationObject);
        qrCodeTransferFragment.setArguments(args);
        return qrCodeTransferFragment;
    }

    private void bindDescription() {
        transactionDescriptionView = rootLayout.findViewById(R.id.transaction_detail_description);

        // The text is set only when a non-empty description exists; otherwise the layout's own
        // text stays.
        if (qrRequest != null && qrRequest.getDescription() != null && !qrRequest.getDescription().isEmpty())
            transactionDescriptionView.setText(qrRequest.getDescription());
    }

    private void setupBackground() {
        transactionImageView.setImageResource(R.drawable.tr_transfer_qrcode);
        // The same drawable is decoded again as a bitmap so that a blurred copy can fill the
        // background.
        Bitmap drawable = BitmapFactory.decodeResource(getResources(), R.drawable.tr_transfer_qrcode);
        backgroundImageView.setImageBitmap(BlurHelper.blurBitmap(getContext(), drawable));
    }

    /**
     * Draws the code again from the given text at the qr_code_size dimension, writes it as a PNG
     * into storage, and shares it through a FileProvider content URI.
     */
    private void shareQrCode(String shareText) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/png");

        Bitmap qrBitmap = null;
        try {
            qrBitmap = QrCodeUtils.generateQrCode(shareText, BarcodeFormat.QR_CODE,
                    getResources().getDimensionPixelSize(R.dimen.qr_code_size),
                    getResources().getDimensionPixelSize(R.dimen.qr_code_size));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The file name is fixed, so each share overwrites the previous image.
        File file = new File(String.format("%s/qrCode.png", FileHelper.getStoragePath()));
        OutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
            // For PNG the quality value of 100 is ignored, since the format is lossless.
            qrBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The authority is the package name plus ".provider" and has to match a provider declared
        // for the app.
        Uri uri = FileProvider.getUriForFile(getActivity(),
                String.format("%s.provider", getActivity().getPackageName()), file);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    /**
     * Builds the JSON payload with Gson from the request and draws it only when the confirmation
     * carries details.
     */
    protected void generateQrCode() {
        ArrayList<Object> details = operationBundle.getDetails();
        SameBankQrCodeDataObject sameBankQrCodeDataObject = new SameBankQrCodeDataObject(qrRequest.getAccountNumber(),
                qrRequest.getCurrency(), qrRequest.getDescription(), qrRequest.getAmount());

        SameBankQrCodeObject sameBankQrCodeObject = new SameBankQrCodeObject
                (SameBankQrCodeObject.QRCodeSameBankTransferOperation, sameBankQrCodeDataObject);

        String qrCodeMessage = new Gson().toJson(sameBankQrCodeObject);
        // shareText is set even when no code is drawn below.
        shareText = qrCodeMessage;

        // With a null or empty detail list, no code is drawn and the status code stays unchanged.
        if (details != null && details.size() > 0) {
            try {
                Bitmap qrBitmap = QrCodeUtils.generateQrCode(qrCodeMessage, BarcodeFormat.QR_CODE,
                        getResources().getDimensionPixelSize(R.dimen.qr_code_size),
                        getResources().getDimensionPixelSize(R.dimen.qr_code_size));
                if (qrBitmap != null)
                    qrCodeView.setImageBitmap(qrBitmap);
                // The status is set whenever generateQrCode does not throw, even if it returned
                // null.
                operationBundle.setStatusCode(ErrorType.SUCCESS.getCode());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // All four steps use views found in onCreateView, which runs before this callback.
        bindAmountViews();
        setupBackground();
        bindDescription();
        setupShareMenu();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null.
        if (getArguments() != null) {
            operationBundle = (TransactionConfirmation) getArguments().getSerializable("genericOperationBundleObject");
            qrRequest = (RequestQrCodeGenerator) getArguments().getSerializable("genericOperationRequestObject");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootLayout =
                (SuperRelativeLayout) inflater.inflate(R.layout.fragment_qr_code_request_transfer_step_2, container, false);
        rootLayout.initLayout();
        // This must run before generateQrCode, which writes into qrCodeView.
        initImageViews();

        generateQrCode();

        return rootLayout;
    }
}
