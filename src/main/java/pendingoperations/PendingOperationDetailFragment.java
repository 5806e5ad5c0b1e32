/*
 * Shows the detail screen for one pending operation, using data held by an
 * OwnPendingOperationsManagerFragment that onCreate finds among the activity's fragments.
 * onCreateView inflates the layout and runs the bind steps in a fixed order: bottom menu, amount,
 * key/value details, images, description, status and authorizations, then hides the loader. The
 * manager fragment supplies the detail model, the operation, its authorisation details and the
 * cancel and reuse actions. In return it gets this fragment as its loading view. An image given
 * only by URL loads asynchronously, with this fragment as the loader's listener.
 */
package pendingoperations;

import android.obledor.com.uicomponents.selectionTabsView.SelectionTabsFragment;
import android.obledor.com.uicomponents.selectionTabsView.SelectionTabsIconButtonObject;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.ActionCallback;
import app.adapters.KeyValueAdapter;
import app.listener.DetailListener;
import callbacks.ResponseCallback;
import cancellation.CancelOperationResponse;
import utils.StringUtils;
import confirmation.TransactionConfirmation;
import decoration.ListDividerDecoration;
import app.filter.PageRouter;
import v2.BaseCallback;
import app.operations2.OperationAuthorizeDetailOutput;
import app.ui.BlurHelper;
import app.ui.OperationDetail2;
import app.util.DateHelper;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.operations.Authorization;
import com.obledor.android.core.model.network.objects.operations.Combination;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.objects.operations.OperationDetail;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Private.ownPendingOperations.OwnPendingOperationsManagerFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements BaseCallback so that the manager fragment, once given this instance in onCreate, can
 * show and hide its loader. Implements ImageLoadingListener to receive the result of the URL image
 * load started in bindImages.
 */
public class PendingOperationDetailFragment extends BaseFragment implements BaseCallback, ImageLoadingListener {

    /**
     * Tag passed with the cancel request. It is the hash of the class object, so every instance of
     * this fragment in one process sends the same value.
     */
    private static final Integer callbackTag = PendingOperationDetailFragment.class.hashCode();
    /**
     * The listener passed to newInstance; it goes with this fragment.
     */
    private DetailListener detailListener;
    /**
     * Set only in onCreate, and only if a fragment of exactly this class is attached to the
     * activity. Nearly every bind step and action reads it.
     */
    private OwnPendingOperationsManagerFragment managerFragment;
    private ScrollView contentView;
    private SuperRelativeLayout loadingLayout;
    /**
     * Detail model taken from the manager fragment in onCreate. onCreateView sets its transaction
     * value, then the bind methods read amount, header, images, description and detail rows from
     * it.
     */
    private TransactionConfirmation detailModel;
    /**
     * Kept as fields because the image loader callbacks fill them after bindImages has returned.
     */
    private ImageView descriptionImage, backgroundImage;

    /**
     * Asks the manager fragment to confirm and perform the cancellation. Failure shows the
     * returned message in an error dialog.
     */
    private void cancelOperation() {
        managerFragment.confirmCancelOperation(callbackTag, new ResponseCallback<CancelOperationResponse>() {
            @Override
            public void onFailure(String message, ErrorObj errorObj) {
                showErrorDialog(message);
            }

            @Override
            public void onSuccess(CancelOperationResponse response) {
                // Both branches show the same success dialog. Only the object told about the
                // cancellation differs: the manager fragment or the detail listener.
                if (CoreApplicationClass.getScreenWidthDp() == 1) {
                    showSuccessDialog(getResources().getString(R.string.dialog_cancel_transfer_success));
                    managerFragment.reloadPage();
                } else {
                    showSuccessDialog(getResources().getString(R.string.dialog_cancel_transfer_success));
                    if (detailListener != null) {
                        detailListener.onOperationCancelled();
                    }
                }
            }
        });
    }

    /**
     * The listener is stored in a field rather than in the arguments bundle. An instance that
     * Android recreates through the no-argument constructor therefore has a null listener, which
     * the success branch checks for.
     */
    public static PendingOperationDetailFragment newInstance(DetailListener listener) {
        PendingOperationDetailFragment f = new PendingOperationDetailFragment();
        f.detailListener = listener;

        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity is checked first because getActivity returns null when the fragment is not
        // attached.
        if (getActivity() != null) {
            List<Fragment> fragmentList = getActivity().getSupportFragmentManager().getFragments();

            for (Fragment fragment : fragmentList) {
                // Matches the exact class with equals, so a subclass of the manager fragment is
                // not picked up. If several match, the last one in the list wins.
                if (fragment.getClass().equals(OwnPendingOperationsManagerFragment.class))
                    managerFragment = (OwnPendingOperationsManagerFragment) fragment;
            }
        }
        // Registering this fragment as the loading view lets the manager fragment call showLoading
        // and hideLoading on it.
        if (managerFragment != null) {
            managerFragment.setLoadingView(this);
            detailModel = managerFragment.getDetailsData();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        // onCreateView relies on onCreate having set managerFragment and detailModel.
        contentView = (ScrollView) inflater.inflate(R.layout.fragment_own_pending_operations_detail, container, false);

        loadingLayout = (SuperRelativeLayout) contentView.findViewById(R.id.operation_details_sr);

        // Each bind step looks up its views inside contentView, so the layout must be inflated
        // first.
        addBottomMenu();
        // The operation's transaction value is copied as a string into the detail model before any
        // bind step reads that model.
        detailModel.setTransactionValue(managerFragment.getOperation().getTransactionValue().toString());
        bindAmount();
        populateDetails();
        bindImages();
        bindDescription();
        bindStatus();
        bindAuthorizations();

        // The loader is hidden once the synchronous binding ends. A URL image load may show it
        // again through onLoadingStarted.
        hideLoading();
        return contentView;
    }

    /**
     * Nothing is bound when the authorisation details carry no operation detail, so the layout
     * defaults stay.
     */
    private void bindStatus(){

        OperationDetail operationDetail = managerFragment.getAuthorizeDetails().getOperationDetail();

        if (operationDetail != null){

            // The text colour is chosen from the status id before the branches, so all four cases
            // share it.
            int currentStatusColor = OperationDetail2.getStatusColor(operationDetail.getOperationStatusId());
            TextView statusTv = (TextView)contentView.findViewById(R.id.status_tv);
            statusTv.setTextColor(getResources().getColor(currentStatusColor));
            LinearLayout cancelledStatusLl = (LinearLayout)contentView.findViewById(R.id.cancelled_status_ll);

            // Four cases by status id: expired, cancelled, pending-not-executed, and everything
            // else, shown as pending. Only the cancelled case shows the cancelled block, which
            // holds its own description, user and date. The others show the single status text.
            if (operationDetail.getOperationStatusId() == Operation.OperationStatusType.ExpiredStatusType.id()){
                cancelledStatusLl.setVisibility(View.GONE);
                statusTv.setVisibility(View.VISIBLE);

                statusTv.setText(getString(R.string.pending_operations_status_operation_expired));
            }else if (operationDetail.getOperationStatusId() == Operation.OperationStatusType.CancelledStatusType.id()){

                cancelledStatusLl.setVisibility(View.VISIBLE);
                statusTv.setVisibility(View.GONE);

                TextView cancelledDescriptionTv = (TextView)contentView.findViewById(R.id.cancelled_status_description);
                cancelledDescriptionTv.setText(getString(R.string.pending_operations_status_operation_canceled));

                Integer fk = operationDetail.getOperationStatusId();
                //fall back to the default color when no status color is given
                if (StringUtils.isNotEmpty(OperationDetail2.getGenericDescription(fk))){
                    // The generic description string is parsed as a colour. Color.parseColor
                    // throws IllegalArgumentException for text it cannot read as a colour.
                    cancelledDescriptionTv.setTextColor(Color.parseColor(OperationDetail2.getGenericDescription(fk.intValue())));
                }else{
                    cancelledDescriptionTv.setTextColor(getResources().getColor(R.color.not_executed));
                }

                TextView cancelledUserTv = (TextView)contentView.findViewById(R.id.cancelled_username);
                // The name under the cancelled block is the first unapproved alias from the
                // authorisation details, not the creator's alias.
                cancelledUserTv.setText(OperationDetail2.firstUnapprovedAlias(managerFragment.getAuthorizeDetails()));

                TextView cancelledDateTv = (TextView)contentView.findViewById(R.id.cancelled_created_date);

                // The cancelled date comes from the transaction effective date, while the creation
                // date below comes from getCreationDate.
                String dateText = DateHelper.formatParsedDateTime(operationDetail.getTransactionEffectiveDate());
                cancelledDateTv.setText(dateText);

            }else if (operationDetail.getOperationStatusId() == Operation.OperationStatusType.PendingNotExecuted.id()){
                cancelledStatusLl.setVisibility(View.GONE);
                statusTv.setVisibility(View.VISIBLE);

                statusTv.setText(getString(R.string.pendingOperations_notExecutedTab));

            }else{
                cancelledStatusLl.setVisibility(View.GONE);
                statusTv.setVisibility(View.VISIBLE);

                statusTv.setText(getString(R.string.pending_operations_search_operation_type_pending));
            }

            // Creator and creation date are set in every case where the operation detail exists.
            TextView userTv = (TextView)contentView.findViewById(R.id.createdBy_tv);
            userTv.setText(managerFragment.getOperation().getOriginalAliasValue());

            TextView dateTv = (TextView)contentView.findViewById(R.id.creationDate_tv);

            String dateText = DateHelper.formatParsedDateTime(operationDetail.getCreationDate());
            dateTv.setText(dateText);

        }
    }

    /**
     * Shows the authorisation section only when there is at least one combination. A null or empty
     * list hides the whole section.
     */
    private void bindAuthorizations(){

        List<Combination> combinations = managerFragment.getAuthorizeDetails().getCombinations();
        LinearLayout operationAuthorizationLl = (LinearLayout)contentView.findViewById(R.id.operation_authorization_ll);

        if (combinations != null && !combinations.isEmpty()){
            operationAuthorizationLl.setVisibility(View.VISIBLE);

            TextView authorizationTypes = (TextView)contentView.findViewById(R.id.authorization_types);
            TextView textWithoutAuthorizations = (TextView)contentView.findViewById(R.id.text_without_authorizations);

            LinearLayout previousAuthorizations = (LinearLayout)contentView.findViewById(R.id.previous_authorizations);

            StringBuilder info = new StringBuilder();

            // Joins the grade sets with the general_or string between them. With grade sets X, Y
            // and Z the text is "X <or> Y <or> Z", and the last item gets no trailing word.
            for (int i = 0; i < combinations.size(); i++){
                if (i == combinations.size() - 1)
                    info.append(combinations.get(i).getGradeSet());
                else
                    info.append(String.format("%s %s ",combinations.get(i).getGradeSet(), getString(R.string.general_or)));
            }

            authorizationTypes.setText(info);

            // If no entries pass the filter, the "without authorisations" text is shown instead of
            // the previous-authorisations list.
            List<Authorization> authorizations = filterAuthorizations();
            if (authorizations != null && authorizations.size() > 0){
                previousAuthorizations.setVisibility(View.VISIBLE);
                textWithoutAuthorizations.setVisibility(View.GONE);

                addAuthorizationRows(authorizations);
            }else{
                previousAuthorizations.setVisibility(View.GONE);
                textWithoutAuthorizations.setVisibility(View.VISIBLE);
            }
        }else{
            operationAuthorizationLl.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps only the entries whose getAnAuthorization flag is true, in their original order. It
     * returns a new list, which is empty rather than null when nothing passes.
     */
    private List<Authorization> filterAuthorizations(){

        OperationAuthorizeDetailOutput authorizeDetailOutput = managerFragment.getAuthorizeDetails();

        List<Authorization> result = new ArrayList<>();

        for (Authorization authorization: authorizeDetailOutput.getAuthorizations()){

            if (authorization.getAnAuthorization()){
                result.add(authorization);
            }
        }

        return result;
    }

    private void addAuthorizationRows(List<Authorization> values){

        // Without an attached activity there is no inflater, so no rows are added.
        if (getActivity() != null){

            LayoutInflater inflater = getActivity().getLayoutInflater();

            // Each authorisation becomes one inflated row appended to the previous_authorizations
            // container. Rows are added, not replaced, so each call adds to whatever the container
            // already holds.
            for (Authorization authorization: values){
                // Inflated with a null parent, so the row's own root layout parameters are not
                // applied until addView attaches it.
                View rowView = inflater.inflate(R.layout.line_previous_operation_authorizations, null);
                TextView usernameTv = (TextView)rowView.findViewById(R.id.username_tv);

                TextView nameTv = (TextView)rowView.findViewById(R.id.name_tv);

                TextView dateTv = (TextView)rowView.findViewById(R.id.date_tv);

                TextView firstLetterTv = (TextView)rowView.findViewById(R.id.authorization_first_letter_tv);
                // The first-letter badge receives the full profile value as given. Nothing here
                // cuts it down to a single character.
                firstLetterTv.setText(authorization.getAuthorizationProfileValue());

                usernameTv.setText(authorization.getAuthorizationAliasValue());
                nameTv.setText("-");

                // Authorisation dates go through formatIsoToLocal, while the status dates use
                // formatParsedDateTime.
                String date = DateHelper.formatIsoToLocal(authorization.getAuthorizationCreationDate());
                dateTv.setText(date);

                LinearLayout previousAuthorizations = (LinearLayout)contentView.findViewById(R.id.previous_authorizations);
                previousAuthorizations.addView(rowView);
            }
        }
    }


    /**
     * Three outcomes. A non-empty amount is shown, with the currency only if that is non-empty
     * too. With no amount but a header, the header is shown and the amount and currency are
     * hidden. With neither, amount and currency are hidden and the header keeps its layout
     * visibility.
     */
    private void bindAmount() {
        TextView amountTv = (TextView) contentView.findViewById(R.id.amount_tv);
        TextView currencyTv = (TextView) contentView.findViewById(R.id.currency_tv);
        TextView headerTv = (TextView) contentView.findViewById(R.id.header_tv);

        if (!TextUtils.isEmpty(detailModel.getAmount())) {
            amountTv.setText(detailModel.getAmount());
            if (!TextUtils.isEmpty(detailModel.getCurrency()))
                currencyTv.setText(detailModel.getCurrency());
        } else {
            if (!TextUtils.isEmpty(detailModel.getHeader())) {
                headerTv.setText(detailModel.getHeader());
                headerTv.setVisibility(View.VISIBLE);
                amountTv.setVisibility(View.GONE);
                currencyTv.setVisibility(View.GONE);
            } else {
                amountTv.setVisibility(View.GONE);
                currencyTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Text is set only for a non-null, non-empty description. Otherwise the view keeps its layout
     * text.
     */
    private void bindDescription() {
        TextView description = (TextView) contentView.findViewById(R.id.transaction_detail_description);

        if (detailModel != null && detailModel.getDescription() != null) {
            if (!detailModel.getDescription().isEmpty()) {
                description.setText(detailModel.getDescription());
            }
        }
    }

    /**
     * Picks the image source in priority order: a non-zero resource id, then a URL, then the
     * tr_other drawable. The background always gets a blurred copy of the same picture.
     */
    private void bindImages() {
        descriptionImage = (ImageView) contentView.findViewById(R.id.transaction_detail_description_image);
        backgroundImage = (ImageView) contentView.findViewById(R.id.transaction_detail_description_background_image);

        if (detailModel.getImageResource() != 0) {
            descriptionImage.setImageResource(detailModel.getImageResource());
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), detailModel.getImageResource());
            backgroundImage.setImageBitmap(BlurHelper.blurBitmap(getContext(), bitmap));
        } else {
            if (detailModel.getImageUrl() != null) {
                // The URL case returns at once. The picture arrives later through
                // onLoadingComplete, or falls back in onLoadingFailed.
                SessionInformation.getInstance().getImageLoader().loadImage(detailModel.getImageUrl(), this);
            } else {
                descriptionImage.setImageResource(R.drawable.tr_other);
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.tr_other);
                backgroundImage.setImageBitmap(BlurHelper.blurBitmap(getContext(), bitmap));
            }
        }
    }


    private void populateDetails() {

        // The layout manager and divider are attached only when an activity is present.
        RecyclerView detailsRecyclerView = (RecyclerView) contentView.findViewById(R.id.details_key_value_lv);
        if (getActivity() != null) {
            detailsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            detailsRecyclerView.addItemDecoration(new ListDividerDecoration(getActivity()));
        }

        // Copies the model's detail list into a new list, so inserting the channel row does not
        // change the list held by detailModel.
        ArrayList<Object> detailsList = new ArrayList<>(detailModel.getDetails());

        // The channel row goes at index 0, so it is always the first key/value pair shown.
        detailsList.add(0,new ObjectDetailValue(getString(R.string.transaction_history_channel),managerFragment.getOperation().getChannelDescription()));
        KeyValueAdapter adapter = new KeyValueAdapter(R.layout.adapter_key_value_list, detailsList, false, 0);
        detailsRecyclerView.setAdapter(adapter);
    }

    /**
     * Builds at most one bottom button. Cancel is offered when the operation can be cancelled;
     * otherwise reuse is offered if PageRouter has a target for the transaction id. With neither,
     * an empty menu is still attached and its container made visible.
     */
    private void addBottomMenu() {
        ArrayList<SelectionTabsIconButtonObject> buttonObjs = new ArrayList<>();

        ActionCallback firstAction = new ActionCallback() {
            @Override
            public void onAction() {
                cancelOperation();
            }
        };

        ActionCallback secondAction = new ActionCallback() {
            @Override
            public void onAction() {
                managerFragment.openOperationPage();
            }
        };

        if (managerFragment.isOperationCancellable()) {
            buttonObjs.add(new SelectionTabsIconButtonObject(getResources().getString(R.string.pending_operations_list_decline), firstAction, R.drawable.bb_cancel));
        }
        else if (PageRouter.getGotoTagForTransaction(managerFragment.getOperationTransactionId()) != null){
            buttonObjs.add(new SelectionTabsIconButtonObject(getResources().getString(R.string.pending_operations_reuse), secondAction, R.drawable.bb_reuse));
        }

        SelectionTabsFragment selectionTabsFragment = SelectionTabsFragment.newInstance(buttonObjs);
        // replace swaps out any menu fragment already in the container, so calling this again does
        // not stack menus.
        getChildFragmentManager().beginTransaction().replace(R.id.bottom_menu_step_2_fl, selectionTabsFragment).commit();
        contentView.findViewById(R.id.bottom_menu_step_2_fl).setVisibility(View.VISIBLE);

    }

    /**
     * Called by the manager fragment, which received this fragment through setLoadingView.
     */
    @Override
    public void showLoading() {
        loadingLayout.showLoader();
    }

    @Override
    public void hideLoading() {
        loadingLayout.hideLoader();
    }

    /**
     * Paired with the hideLoader calls in the complete, failed and cancelled callbacks, so each
     * finished load removes the loader it showed.
     */
    @Override
    public void onLoadingStarted(String imageUri, View view) {
        loadingLayout.showLoader();
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Falls back to the same tr_other drawable that bindImages uses when there is no image
        // source. The resources are the image view's, which it keeps once the screen is left.
        loadingLayout.hideLoader();
        descriptionImage.setImageResource(R.drawable.tr_other);
        Bitmap bitmap = BitmapFactory.decodeResource(descriptionImage.getResources(), R.drawable.tr_other);
        backgroundImage.setImageBitmap(BlurHelper.blurBitmap(getContext(), bitmap));
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The loaded bitmap is also used for the background after blurring, matching the resource
        // and fallback paths in bindImages.
        descriptionImage.setImageBitmap(loadedImage);
        backgroundImage.setImageBitmap(BlurHelper.blurBitmap(getContext(), loadedImage));
        loadingLayout.hideLoader();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        loadingLayout.hideLoader();
    }

    /**
     * The toolbar is reset on every resume, so returning to this screen restores its toolbar
     * state.
     */
    @Override
    public void onResume() {
        super.onResume();
        resetToolbar();
    }

    /**
     * The back arrow appears only in portrait and only inside PrivateActivity. The search
     * container and favourites toolbar are hidden whenever an activity is attached. Cart and
     * search toolbar are hidden in portrait even with no activity.
     */
    @Override
    public void resetToolbar() {

        if (getActivity() != null) {
            if (getActivity() instanceof PrivateActivity) {
                if (isPortrait())
                    ((PrivateActivity) getActivity()).showBackArrow();
            }
            if (getActivity() != null) {
                getActivity().findViewById(R.id.toolbar_container_search).setVisibility(View.GONE);
            }

            hideFavouritesToolbar();
        }

        if (isPortrait()) {
            hideCart();
            hideSearchToolbar();
        }
    }
}
