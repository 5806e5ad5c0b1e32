/*
 * Shows the confirmation step of a transaction flow. In onCreate it finds the transaction manager
 * fragment among the activity's fragments and takes the confirmation details from it, then
 * onCreateView builds the screen from those details. That order matters, since every binding
 * method reads details and every button calls transactionManager. The confirm button asks the
 * manager for authentication requirements, then either submits at once, moves to the next step, or
 * offers a way back to the dashboard. The cart, save and favourite buttons submit to the cart or
 * attach a favourite draft to the transaction input, while the description image comes from a
 * resource, a URL fetched through the image loader, or a fallback drawable, with a blurred copy
 * behind it.
 */
package app.transactions.validation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.customNetwork.inputs.CustomDfcuBaseTransactionInput;
import com.obledor.android.dfcumobile.objects.FavouriteDraft;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;
import app.adapters.KeyValueAdapter;
import callbacks.ResponseCallback;
import confirmation.TransactionConfirmation;
import app.dashboard.dialogs.DividerItemDecoration;
import app.filter.PageRouter;
import v2.BaseCallback;
import results.TransferResult;
import app.session2.FavouriteDraftDialog;
import app.session2.SessionHolder;
import app.transactions3.TransactionAuthenticationResult;
import app.ui.BlurHelper;
import utils.StringUtils;

/**
 * Transaction step that shows the details to confirm and the submit, favourite and cart actions.
 */
public class TransactionStep2Fragment extends BaseFragment implements BaseCallback, ImageLoadingListener {
    /**
     * Static, so every instance shares it; derived from the class's hash code and passed as the
     * request id to fetchAuthentication, submitWithoutAuthentication and submitToCart.
     */
    protected static Integer requestId = TransactionStep2Fragment.class.hashCode();
    private static final String TAG = TransactionStep2Fragment.class.getSimpleName();
    /**
     * Assigned in onCreate; stays null when no fragment in the activity has
     * BaseTransactionManagerFragment as its direct superclass.
     */
    private BaseTransactionManagerFragment transactionManager;
    /**
     * Created on the first favourite tap and reused afterwards, so its listener keeps the confirm
     * button captured by the setupButtons call that created it.
     */
    private FavouriteDraftDialog favouriteDialog;
    private View rootView;
    /**
     * Supplied by the manager's operation handler in onCreate and read by every binding method.
     */
    private TransactionConfirmation details;
    /**
     * Both image views are assigned in setupButtons, which must therefore run before
     * loadDescriptionImage or any image loader callback.
     */
    private ImageView descriptionImage;
    private ImageView backgroundImage;
    /**
     * Resets toolbar to initial state.
     */
    @Override
    public void resetToolbar() {
        // The back arrow is only shown inside PrivateActivity, while the favourites toolbar is
        // hidden for any attached activity; the cart is hidden even when the fragment is detached.
        if(getActivity() != null) {
            if (getActivity() instanceof PrivateActivity) {
                ((PrivateActivity) getActivity()).showBackArrow();
            }
            hideFavouritesToolbar();
        }
        hideCart();
    }


    /**
     * Needs rootView inflated and details set. The layout manager and divider are only added while
     * an activity is attached, but the adapter is set either way.
     */
    protected void setupKeyValueList() {
        RecyclerView listView = (RecyclerView) rootView.findViewById(R.id.details_key_value_lv);

        if (getActivity() != null) {
            listView.setLayoutManager(new LinearLayoutManager(getActivity()));

            listView.addItemDecoration(new DividerItemDecoration(getActivity()));
        }

        KeyValueAdapter listAdapter = new KeyValueAdapter(R.layout.adapter_key_value_list, details.getKeyValueItems(), false,0);

        listView.setAdapter(listAdapter);
    }

    /**
     * Three cases, in order. A non-empty amount is shown, with the currency only if it is also
     * non-empty. Otherwise a non-empty header replaces both. Otherwise both are hidden and the
     * header keeps its layout state. Example: amount "50,000" with an empty currency sets the
     * amount and leaves the currency text as laid out.
     */
    protected void bindAmountViews() {
        TextView amountTxt = (TextView) rootView.findViewById(R.id.amount_tv);
        TextView currencyTxt = (TextView) rootView.findViewById(R.id.currency_tv);
        final TextView header = (TextView) rootView.findViewById(R.id.header_tv);

        if (!TextUtils.isEmpty(details.getAmount())) {
            amountTxt.setText(details.getAmount());
            if (!TextUtils.isEmpty(details.getCurrency())) {
                currencyTxt.setText(details.getCurrency());
            }
        } else if (!TextUtils.isEmpty(details.getHeader())) {
            header.setText(details.getHeader());
            header.setVisibility(View.VISIBLE);

            amountTxt.setVisibility(View.GONE);
            currencyTxt.setVisibility(View.GONE);
        } else {
            amountTxt.setVisibility(View.GONE);
            currencyTxt.setVisibility(View.GONE);
        }
    }

    /**
     * Besides wiring every button, this captures the two image views used later by
     * loadDescriptionImage, and it ends by hiding the loader.
     */
    protected void setupButtons() {
        descriptionImage = (ImageView) rootView.findViewById(R.id.transaction_detail_description_image);
        backgroundImage = (ImageView) rootView.findViewById(R.id.transaction_detail_description_background_image);

        final Button confirmButton = (Button) rootView.findViewById(R.id.confirm_btn);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Authentication requirements are fetched first, and their outcome decides which
                // path the confirmation takes.
                transactionManager.fetchAuthentication(requestId, new ResponseCallback<TransactionAuthenticationResult>() {
                    @Override
                    public void onError(final String s, final ErrorObj errorObj) {
                        showErrorDialog(s);
                    }

                    @Override
                    public void onSuccess(final TransactionAuthenticationResult transactionAuthenticationResult) {
                        // Example: with execution allowed, an empty credentials list submits
                        // immediately, and a list with entries moves on to the next step instead.
                        // A null list leads to neither branch.
                        if (transactionAuthenticationResult.isAllowExecution()) {
                            if (transactionAuthenticationResult.getRequestedCredentials() != null) {
                                if (transactionAuthenticationResult.getRequestedCredentials().isEmpty()) {
                                    transactionManager.submitWithoutAuthentication(requestId, details, new ResponseCallback<TransferResult>() {
                                        @Override
                                        public void onError(final String s, final ErrorObj errorObj) {
                                            // Any exception thrown while the manager shows the
                                            // error is caught and dropped, so the callback never
                                            // throws.
                                            try {
                                                transactionManager.showErrorDialog(s);
                                            } catch (Exception e) {
                                                //Do nothing
                                            }
                                        }

                                        @Override
                                        public void onSuccess(final TransferResult customDfcuSubmitTransactionResult) {
                                            // The result is handed to the manager first, then the
                                            // manager jumps to its last step.
                                            transactionManager.showOperationResult(customDfcuSubmitTransactionResult);
                                            transactionManager.showLastFragment();
                                        }
                                    });
                                } else {
                                    transactionManager.goToNextFragment();
                                }
                            }
                        } else {
                            // Execution is not allowed here: a static error dialog is shown whose
                            // only button routes to the dashboard page.
                            Action backAction = new Action() {
                                @Override
                                public void execute() {
                                    PageRouter.navigate((BaseActivity) getActivity(),"dashboardPage",null, false);
                                }
                            };
                            showStaticDialog(null,
                                    getResources().getString(R.string.error_generic_server_error_message),
                                    new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), backAction),
                                    AlertDialogFragment.AlertType.ERROR.getCode(),
                                    true);
                        }
                    }
                });
            }
        });


        final Button addToFavouriteButton = (Button) rootView.findViewById(R.id.add_to_favourite_btn);
        // Holds the favourite name from details and drives both the button's visibility and the
        // draft attached below.
        String details2 = details.getFavouriteName();
        // Nothing favourite-related happens unless the button exists and the session holds a
        // non-empty list of favourite transaction types. Example: types contain "12", details have
        // type id 12 and the name "Rent" is already saved, so the button is made visible and then
        // set to GONE.
        if (addToFavouriteButton != null && SessionHolder.getInstance().getFavouriteTransactionTypes() != null && !SessionHolder.getInstance().getFavouriteTransactionTypes().isEmpty()) {
            if (SessionHolder.getInstance().getFavouriteTransactionTypes().contains(String.valueOf(this.details.getTransactionTypeId()))) {
                addToFavouriteButton.setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(details2)) {
                    if (SessionHolder.getInstance().getFavouriteNames().contains(details2)) {
                        addToFavouriteButton.setVisibility(View.GONE);
                    }
                }
            }
            // When the favourite name matches a saved one, a draft with that name is attached to
            // the input up front, but only if the input is the custom base transaction input type.
            if (SessionHolder.getInstance().getFavouriteNames() != null && !SessionHolder.getInstance().getFavouriteNames().isEmpty()) {
                if (details2 != null && SessionHolder.getInstance().getFavouriteNames().contains(String.valueOf(this.details.getFavouriteName()))) {
                    FavouriteDraft favouriteDraft = new FavouriteDraft(details.getFavouriteName());
                    if (this.transactionManager.getTransactionModel().getTransactionInput() instanceof CustomDfcuBaseTransactionInput) {
                        ((CustomDfcuBaseTransactionInput) this.transactionManager.getTransactionModel().getTransactionInput()).setFavouriteDraft(favouriteDraft);
                    }
                }
            }
        }

        if (addToFavouriteButton != null) {
            addToFavouriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Lazily created with the current user from the session.
                    if (favouriteDialog == null) {
                        favouriteDialog = new FavouriteDraftDialog(SessionInformation.getInstance().getCurrentUser(), new FavouriteDraftDialog.FavouriteDraftListener() {
                            @Override
                            public void onDraftAccepted(FavouriteDraft favouriteDraft) {
                                ((CustomDfcuBaseTransactionInput) transactionManager.getTransactionModel().getTransactionInput()).setFavouriteDraft(favouriteDraft);
                                // Accepting stores the draft and then runs the confirm handler, so
                                // saving a favourite continues into the same authentication and
                                // submission path.
                                confirmButton.callOnClick();
                            }

                            @Override
                            public void onDraftCancelled() {
                                ((CustomDfcuBaseTransactionInput) transactionManager.getTransactionModel().getTransactionInput()).setFavouriteDraft(null);
                            }
                        });
                    }
                    // Reuses the same dialog instance on each tap, shown under this class's simple
                    // name as its tag.
                    favouriteDialog.show(TransactionStep2Fragment.this.getFragmentManager(), TAG);
                }
            });
        }


        final Button addToCartButton = (Button) rootView.findViewById(R.id.add_to_cart_btn);
        // The cart button is only made visible when the manager allows the cart; its listener is
        // attached regardless.
        if (transactionManager.isCartAllowed()) {
            addToCartButton.setVisibility(View.VISIBLE);
        }
        addToCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends details to the cart instead of executing them; on success the same result
                // handling as direct submission follows.
                transactionManager.submitToCart(requestId, details, new ResponseCallback<TransferResult>() {
                    @Override
                    public void onError(final String s, final ErrorObj errorObj) {
                        showErrorDialog(s);
                    }

                    @Override
                    public void onSuccess(final TransferResult customDfcuSubmitTransactionResult) {
                        transactionManager.showOperationResult(customDfcuSubmitTransactionResult);
                        transactionManager.showLastFragment();
                    }
                });
            }
        });

        final Button saveToCartButton = (Button) rootView.findViewById(R.id.save_to_cart_btn);
        // A non-empty cart item id means an existing cart entry is being edited: only Save is
        // offered, and it goes through submitToCart, which sends that id so the entry is replaced.
        if ( transactionManager.getSelectedAccountId() != null && !transactionManager.getSelectedAccountId().isEmpty()) {
            saveToCartButton.setVisibility(View.VISIBLE);
            addToCartButton.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
        }

        // Save uses the same submitToCart call and result handling as Add to cart.
        saveToCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                transactionManager.submitToCart(requestId, details, new ResponseCallback<TransferResult>() {
                    @Override
                    public void onError(final String s, final ErrorObj errorObj) {
                        showErrorDialog(s);
                    }

                    @Override
                    public void onSuccess(final TransferResult customDfcuSubmitTransactionResult) {
                        transactionManager.showOperationResult(customDfcuSubmitTransactionResult);
                        transactionManager.showLastFragment();
                    }
                });
            }
        });


        // Runs after all buttons are wired, whatever the visibility outcome.
        hideLoading();
    }


    /**
     * The text is set only when details exist and carry a non-empty description; otherwise the
     * layout's text stays.
     */
    protected void bindDescription() {
        TextView description = (TextView) rootView.findViewById(R.id.transaction_detail_description);
        if (details != null && details.getDescription() != null && !details.getDescription().isEmpty()) {
            description.setText(details.getDescription());
        }
    }

    /**
     * A non-zero resource id wins over a URL and is decoded again for the blurred copy. A non-null
     * URL hands loading to the image loader with this fragment as listener, where the callbacks
     * below set both views. Anything else gets the fallback drawable.
     */
    protected void loadDescriptionImage() {
        if (details.getImageResource() != 0) {
            descriptionImage.setImageResource(details.getImageResource());
            Bitmap myLogo = BitmapFactory.decodeResource(getResources(), details.getImageResource());
            backgroundImage.setImageBitmap(BlurHelper.blur(getContext(), myLogo));

        } else if (details.getImageUrl() != null) {
            SessionInformation.getInstance().getImageLoader().loadImage(details.getImageUrl(), this);
        } else {
            descriptionImage.setImageResource(R.drawable.tr_other);
            Bitmap myLogo = BitmapFactory.decodeResource(getResources(), R.drawable.tr_other);
            backgroundImage.setImageBitmap(BlurHelper.blur(getContext(), myLogo));
        }
    }
    /**
     * Replaces the view used by all binding and loader methods; onCreateView overwrites it when it
     * inflates the layout.
     */
    public void setRootView(View rawView){
        rootView = rawView;
    }

    @Override
    public void hideLoading() {
        // The loader is only hidden when the root is a SuperRelativeLayout; for any other view
        // this does nothing.
        if(rootView instanceof SuperRelativeLayout)
            ((SuperRelativeLayout)rootView).hideLoader();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() != null) {
            List<Fragment> fragments = getActivity().getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                // Only a fragment whose direct superclass is the manager class matches; the
                // manager class itself or a deeper subclass does not. If several match, the last
                // one in the list wins.
                if (fragment.getClass().getSuperclass().equals(BaseTransactionManagerFragment.class)) {
                    transactionManager = (BaseTransactionManagerFragment) fragment;
                }
            }
        }

        if (transactionManager != null) {
            // Passes this fragment to the manager as its loading view, then takes the confirmation
            // details from the manager.
            transactionManager.setLoadingView(this);
            details = transactionManager.getOperationHandler();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
         rootView = inflater.inflate(R.layout.fragment_base_transaction_step2, container, false);

        // setupButtons must come first, because it assigns the image views that
        // loadDescriptionImage uses.
        setupButtons();

        bindAmountViews();

        setupKeyValueList();

        loadDescriptionImage();

        bindDescription();

        return rootView;
    }

    @Override
    public void onLoadingCancelled(String paramString, View paramView) {
       // A cancelled load only hides the loader and leaves both images as they were.
       hideLoading();
    }

    @Override
    public void onLoadingComplete(String paramString, View paramView, Bitmap paramBitmap) {
        // The loaded bitmap is shown as is, with a blurred copy as background, matching the
        // resource path.
        descriptionImage.setImageBitmap(paramBitmap);
        backgroundImage.setImageBitmap(BlurHelper.blur(getContext(), paramBitmap));
        hideLoading();
    }

    @Override
    public void onLoadingFailed(String paramString, View paramView, FailReason paramFailReason) {
        hideLoading();

        // Same fallback as when details carry neither a resource nor a URL. The resources are the
        // image view's, which it keeps once the screen is left.
        descriptionImage.setImageResource(R.drawable.tr_other);
        Bitmap myLogo = BitmapFactory.decodeResource(descriptionImage.getResources(), R.drawable.tr_other);
        backgroundImage.setImageBitmap(BlurHelper.blur(getContext(), myLogo));
    }

    @Override
    public void onLoadingStarted(String paramString, View paramView) {
        // The loader appears when the image loader starts, and the completed, failed and cancelled
        // callbacks each hide it.
        showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen restores the back arrow and hides
        // the favourites toolbar and cart again.
        resetToolbar();
    }
    @Override
    public void showLoading() {
        if(rootView instanceof SuperRelativeLayout)
            ((SuperRelativeLayout)rootView).showLoader();
    }
}
