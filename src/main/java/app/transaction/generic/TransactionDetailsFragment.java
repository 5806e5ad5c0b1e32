/*
 * Shows the detail screen that follows a transaction. A factory method packs the
 * TransactionConfirmation, a tag and, for Umeme or cardless payments, the matching output into the
 * arguments; onCreateView unpacks them and fills the amount or header, the key-value list, the
 * image and the description, in that order. The image comes from a resource id, else from a URL
 * loaded asynchronously with this fragment as listener, else from the tr_other drawable; each
 * choice also sets a blurred copy as the background. The listener callbacks show and hide the root
 * layout's loading indicator and set the downloaded image.
 */
package app.transaction.generic;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import app.adapters.KeyValueAdapter;
import app.cardless.CardlessResponse;
import app.dashboard.dialogs.DividerItemDecoration;
import confirmation.TransactionConfirmation;
import app.payments.UmemePaymentOutput;
import app.ui.BlurHelper;

public class TransactionDetailsFragment extends BaseFragment implements ImageLoadingListener {

    private FragmentManager fragmentManager;
    private SuperRecyclerView detailsList;
    /**
     * bindAmount, populateDetails and bindDescriptionImage use this without a null check, so the
     * arguments must contain it under genericOperationBundleObject.
     */
    private TransactionConfirmation operation;
    /**
     * Selects which extra rows populateDetails appends; it is compared case-insensitively against
     * umemePayment and cardlessPayment.
     */
    private String transactionTag;
    private static final String TAG = TransactionDetailsFragment.class.getSimpleName();
    private static final Integer CLASS_HASH = TransactionDetailsFragment.class.hashCode();

    private TextView descriptionText;
    /**
     * descriptionImage and backgroundImageView are assigned in bindDescriptionImage before any
     * load begins, so the listener callbacks find them set.
     */
    private ImageView descriptionImage;
    /**
     * onCreateView reads at most one of these two outputs, chosen by the tag; the other stays
     * null.
     */
    private UmemePaymentOutput umemeOutput;
    private CardlessResponse cardlessOutput;
    /**
     * The inflated layout; its showLoading and hideLoading drive the progress indicator while an
     * image URL is loading.
     */
    private SuperRelativeLayout rootLayout;
    private ImageView backgroundImageView;
    /**
     * Set once the extra rows are in the operation's list, which the arguments hand back as the
     * same object each time the view is created, so a view created again does not add them twice.
     */
    private boolean extraRowsAdded;

    /**
     * Extra rows are appended once to the operation's own detail list, after its existing entries,
     * in a fixed order. TextUtils.isEmpty skips both null and empty values. The tag check lowercases
     * both sides, so "UMEMEPAYMENT" matches too.
     */
    private void populateDetails() {
        detailsList = (SuperRecyclerView) rootLayout.findViewById(R.id.details_key_value_lv);
        // A new LinearLayoutManager and divider decoration are set on the newly inflated list each
        // time the view is created.
        detailsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        detailsList.addItemDecoration(new DividerItemDecoration(getActivity()));

        // For example, tag "umemePayment" with an output whose receipt number and tax are set, and
        // whose other fields are empty, adds exactly two rows: receipt number, then tax.
        if(!extraRowsAdded && transactionTag.toLowerCase().equals("umemePayment".toLowerCase()) && umemeOutput != null){
            if(!TextUtils.isEmpty(umemeOutput.getRemainingCredit())) {
                operation.getDetailValues().add(new ObjectDetailValue(getString(R.string.main_menu_payments_remaining_credit), umemeOutput.getRemainingCredit()));
            }
            if(!TextUtils.isEmpty(umemeOutput.getReceiptNumber())) {
                operation.getDetailValues().add(new ObjectDetailValue(getString(R.string.main_menu_payments_receipt_number), umemeOutput.getReceiptNumber()));
            }

            if(!TextUtils.isEmpty(umemeOutput.getPrepaidToken())) {
                operation.getDetailValues().add(new ObjectDetailValue(getString(R.string.main_menu_payments_prepaid_token), umemeOutput.getPrepaidToken()));
            }

            if(!TextUtils.isEmpty(umemeOutput.getTokenValue())) {
                operation.getDetailValues().add(new ObjectDetailValue(getString(R.string.main_menu_payments_token_value), umemeOutput.getTokenValue()));
            }

            if(!TextUtils.isEmpty(umemeOutput.getTax())) {
                operation.getDetailValues().add(new ObjectDetailValue(getString(R.string.main_menu_payments_tax), umemeOutput.getTax()));
            }
        }

        // Add cardless data to the list
        if(!extraRowsAdded && transactionTag.toLowerCase().equals("cardlessPayment".toLowerCase()) && cardlessOutput != null){
            if(!TextUtils.isEmpty(cardlessOutput.getVoucherReference())) {
                operation.getDetailValues().add(new ObjectDetailValue(getString(R.string.cardless_voucher_reference), cardlessOutput.getVoucherReference()));
            }
            if(!TextUtils.isEmpty(cardlessOutput.getSecretCode())) {
                operation.getDetailValues().add(new ObjectDetailValue(getString(R.string.cardless_secret_code), cardlessOutput.getSecretCode()));
            }
            if(!TextUtils.isEmpty(cardlessOutput.getTransactionReference())) {
                operation.getDetailValues().add(new ObjectDetailValue(getString(R.string.cardless_transaction_reference), cardlessOutput.getTransactionReference()));
            }
        }
        // This is set after both branches even when neither tag matched, so a generic instance
        // also skips these checks when its view is created again.
        extraRowsAdded = true;

        // The adapter is built from the operation's list itself, which now includes any rows
        // appended above.
        KeyValueAdapter adapter = new KeyValueAdapter(R.layout.adapter_key_value_list, operation.getDetailValues(), false, 0);
        detailsList.setAdapter(adapter);
    }

    /**
     * Picks one of three layouts: amount with optional currency; no amount but a header, which
     * shows the header and hides amount and currency; or neither, which hides amount and currency
     * and leaves the header as inflated. For example, amount "250.00" with an empty currency shows
     * the amount and leaves the currency view unchanged.
     */
    private void bindAmount() {

        TextView amountText = (TextView) rootLayout.findViewById(R.id.amount_tv);
        TextView currencyText = (TextView) rootLayout.findViewById(R.id.currency_tv);
        TextView headerText = (TextView) rootLayout.findViewById(R.id.header_tv);

        if (!TextUtils.isEmpty(operation.getAmount())) {
            amountText.setText(operation.getAmount());
            if (!TextUtils.isEmpty(operation.getCurrency())) {
                currencyText.setText(operation.getCurrency());
            }
        } else if (!TextUtils.isEmpty(operation.getHeader())) {
            headerText.setText(operation.getHeader());
            headerText.setVisibility(View.VISIBLE);
            amountText.setVisibility(View.GONE);
            currencyText.setVisibility(View.GONE);
        } else {
            amountText.setVisibility(View.GONE);
            currencyText.setVisibility(View.GONE);

        }
    }

    /**
     * Each factory stores the operation and the tag, and the output goes under its own key;
     * onCreateView reads an output only when the tag matches, so
     * newCardlessInstance("umemePayment", ...) shows no cardless rows.
     */
    public static TransactionDetailsFragment newCardlessInstance(String transactionTag, CardlessResponse cardlessOutput, TransactionConfirmation operation){
        TransactionDetailsFragment fragment = new TransactionDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("genericOperationBundleObject", operation);
        bundle.putSerializable("CardlessOutputTag", cardlessOutput);
        bundle.putString("transactionTag", transactionTag);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static TransactionDetailsFragment newUmemeInstance(String transactionTag, UmemePaymentOutput umemeOutput, TransactionConfirmation operation){
        TransactionDetailsFragment fragment = new TransactionDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("genericOperationBundleObject", operation);
        bundle.putSerializable("UmemeOutputTag", umemeOutput);
        bundle.putString("transactionTag", transactionTag);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * No output object is stored, so only the operation's own detail rows are listed, whatever the
     * tag.
     */
    public static TransactionDetailsFragment newGenericInstance(String transactionTag, TransactionConfirmation operation){
        TransactionDetailsFragment fragment = new TransactionDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("genericOperationBundleObject", operation);
        bundle.putString("transactionTag", transactionTag);
        fragment.setArguments(bundle);
        return fragment;

    }

    /**
     * Sets the text only for a non-null, non-empty description; otherwise the view keeps its
     * inflated text.
     */
    private void bindDescription() {
        descriptionText = (TextView) rootLayout.findViewById(R.id.transaction_detail_description);
        if (operation != null && operation.getDescription() != null && !operation.getDescription().isEmpty()) {
            descriptionText.setText(operation.getDescription());
        }
    }

    private void bindDescriptionImage() {
        descriptionImage = (ImageView) rootLayout.findViewById(R.id.transaction_detail_description_image);
        backgroundImageView = (ImageView) rootLayout.findViewById(R.id.transaction_detail_description_background_image);

        // A resource id of 0 means none, since 0 is never a valid Android resource id; the same
        // drawable is decoded again into a Bitmap for the blurred background.
        if (operation.getImageResId() != 0) {
            descriptionImage.setImageResource(operation.getImageResId());
            Bitmap tempImage = BitmapFactory.decodeResource(getResources(), operation.getImageResId());
            backgroundImageView.setImageBitmap(BlurHelper.blurBitmap(getContext(), tempImage));
        } else if (operation.getImageUrl() != null) {
            // The load is asynchronous and this fragment is the listener, so the image and
            // background are set later, in onLoadingComplete or onLoadingFailed, not here.
            SessionInformation.getInstance().getImageLoader().loadImage(operation.getImageUrl(), this);
        } else {
            descriptionImage.setImageResource(R.drawable.tr_other);
            Bitmap tempImage = BitmapFactory.decodeResource(getResources(), R.drawable.tr_other);
            backgroundImageView.setImageBitmap(BlurHelper.blurBitmap(getContext(), tempImage));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_generic_transaction_step_4_details,
                container, false);
        // The indicator starts hidden and is shown only if an image URL load starts.
        rootLayout.hideLoading();

        fragmentManager = getActivity().getSupportFragmentManager();

        if (getArguments() != null) {
            operation = (TransactionConfirmation) getArguments().getSerializable(
                    "genericOperationBundleObject");
            transactionTag = getArguments().getString("transactionTag");

            // The tag is null-checked before lowercasing, and each output is read only when its
            // tag matches; for example, tag "CardlessPayment" reads CardlessOutputTag and leaves
            // umemeOutput null.
            if(transactionTag != null && transactionTag.toLowerCase().equals("umemePayment".toLowerCase())) {
                umemeOutput = (UmemePaymentOutput) getArguments().getSerializable("UmemeOutputTag");
            }
            if(transactionTag != null && transactionTag.toLowerCase().equals("cardlessPayment".toLowerCase())) {
                cardlessOutput = (CardlessResponse) getArguments().getSerializable("CardlessOutputTag");
            }

        }

        // bindDescriptionImage assigns the image views that the loader callbacks use, and it
        // starts the loader only after those assignments, so the callbacks never find the views
        // unset.
        bindAmount();
        populateDetails();
        bindDescriptionImage();
        bindDescription();

        return rootLayout;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // The image loader calls this when the URL load begins; the complete, failed and cancelled
        // callbacks each hide the indicator again.
        rootLayout.showLoading();
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // On failure, this falls back to tr_other, the same as when no image source is given. The
        // resources are the image view's, which it keeps once the screen is left.
        rootLayout.hideLoading();
        descriptionImage.setImageResource(R.drawable.tr_other);
        Bitmap tempImage = BitmapFactory.decodeResource(descriptionImage.getResources(), R.drawable.tr_other);
        backgroundImageView.setImageBitmap(BlurHelper.blurBitmap(getContext(), tempImage));
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        // Cancelling only hides the indicator; the image views keep whatever they showed before.
        rootLayout.hideLoading();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The downloaded bitmap is shown as it is and a blurred copy fills the background, the
        // same pair that the resource branch sets up.
        descriptionImage.setImageBitmap(loadedImage);
        backgroundImageView.setImageBitmap(BlurHelper.blurBitmap(getContext(), loadedImage));
        rootLayout.hideLoading();
    }
}
