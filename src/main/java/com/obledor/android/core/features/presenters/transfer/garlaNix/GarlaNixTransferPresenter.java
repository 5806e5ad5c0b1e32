/*
 * Drives a phone-number transfer screen. It loads a code list, loads device contacts and matches
 * them against the server, adds a single new contact, and sends transfers with several sets of
 * extra headers. Each entry point reports null input as a view error, records the component tag
 * and shows loading unless tasks for that tag are pending. Answers come back through the listener
 * callbacks, which hide loading under the same check and forward to the view. The fields
 * requestType, componentTag and phoneContacts are shared across calls and read in those callbacks,
 * so the most recent call decides how a later answer is routed.
 */
package com.obledor.android.core.features.presenters.transfer.garlaNix;

import android.Manifest;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.database.DataCacheData;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.garlaNix.GarlaNixPhoneContactInput;
import com.obledor.android.core.model.input.transfers.garlaNix.GarlaNixCrossContactSubscriptionsInput;
import com.obledor.android.core.model.input.transfers.garlaNix.GarlaNixTransferInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.garlaNix.PhoneContact;
import com.obledor.android.core.model.network.objects.garlaNix.GarlaNixCrossContacts;
import com.obledor.android.core.model.network.response.prideNix.ResponseGetPrideNix;
import com.obledor.android.core.model.network.response.garlaNix.ResponseGarlaNixCrossContactSubscriptions;
import com.obledor.android.core.model.network.response.transfer.ResponseGenericTransfer;
import com.obledor.android.core.model.permissions.PermissionHelper;

import results.TransferResult;
import app.security.SecureTask;
import app.util.ContactsLoader;
import app.util.DateHelper;
import pridenix.PrideNixOutput;
import models.InternationalCodesModel;
import app.resources.StringResources;
import garlanix.GarlaNixTransferModel;
import contactlist.GarlaNixTransferView;
import zenneno.GarlaNixContactsOutput;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class GarlaNixTransferPresenter extends BasePresenter<GarlaNixTransferView>
        implements Serializable, InternationalCodesModel.PrideNixListener, GarlaNixTransferModel.SubscriptionListener,
        GarlaNixTransferModel.TransferListener {

    /**
     * Model for the most recent contact or transfer call. Each call replaces it with one built for
     * the listener role it needs, so its answer lands in either the subscription or the transfer
     * callbacks.
     */
    private GarlaNixTransferModel request;
    /**
     * Tag of the most recent request. Every callback checks pending tasks for this tag before
     * hiding loading, so a newer call replaces the tag an earlier answer will use.
     */
    private Integer componentTag;
    /**
     * Chooses which view methods the subscription callbacks use. It is set at the start of
     * loadPrideNix and loadContacts, and in addPhoneContactWithPermission only once the write
     * permission is granted.
     */
    private RequestType requestType;
    /**
     * Local contacts sent for matching. onSubscriptionSuccess walks this list, so it must be set
     * before the subscription request goes out.
     */
    private List<PhoneContact> phoneContacts;

    /**
     * Null-input error for loadPrideNix, reported through the same callback as a failed
     * codes request.
     */
    private void notifyGenericError() {
        ErrorObj error = new ErrorObj("5",
                null, CoreApplicationClass
                .getInstance().getApplicationContext().getResources().
                        getString(StringResources.error_invalid_presenter_input), null, false);
        getViewState().onGetPrideNixError(CoreApplicationClass.getInstance()
                .getApplicationContext().getResources().getString(StringResources.error_generic_server_error_message), error);
    }

    /**
     * Null-input error for every submit method. It goes through onUpdateError, the same view
     * method onTransferFailed uses, so the screen handles both cases alike.
     */
    private void notifyInvalidInput() {
        ErrorObj error = new ErrorObj("5",
                null, CoreApplicationClass
                .getInstance().getApplicationContext().getResources().
                        getString(StringResources.error_invalid_presenter_input), null, false);
        getViewState().onUpdateError(CoreApplicationClass.getInstance()
                .getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
    }

    /**
     * Null-input error for addPhoneContactWithPermission. It goes through onDeleteError, the same
     * view method used when adding a contact fails.
     */
    private void notifyGenericErrorAlt() {
        ErrorObj error = new ErrorObj("5",
                null, CoreApplicationClass
                .getInstance().getApplicationContext().getResources().
                        getString(StringResources.error_invalid_presenter_input), null, false);
        getViewState().onDeleteError(CoreApplicationClass.getInstance().getApplicationContext()
                .getResources().getString(StringResources.error_generic_server_error_message), error);
    }

    /**
     * Requests the codes list through a new InternationalCodesModel with this presenter as
     * listener. The answer arrives in onPrideNixSuccess or onPrideNixFailed.
     */
    public void loadPrideNix(BaseInput input) {
        requestType = RequestType.getPrideNix;
        InternationalCodesModel request = new InternationalCodesModel(this);

        if (input == null) {
            notifyGenericError();
        } else {
            componentTag = input.getComponentTag();

            // The same pending-task check guards hideLoading in every callback, so show and hide
            // are both skipped while other tasks for the tag are running.
            if (!BaseServiceActivity.existPendingTasks(input.getComponentTag())) {
                getViewState().showLoading();
            }
            request.getPrideNix(false, null, input);
        }
    }

    /**
     * Builds a map of source account, amount and currency under readable keys. Values are stored
     * as the input returns them, null included.
     */
    public HashMap<String, String> buildBasicTransferParams(GarlaNixTransferInput input) {
        HashMap<String, String> params = new HashMap<>();
        params.put("SourceAccount", input.getSourceAccount());
        params.put("Amount", input.getAmount());
        params.put("Currency", input.getCurrency());
        return params;
    }

    /**
     * Holds the same fields as buildBasicTransferParams but under numeric keys, plus the contact
     * number under key 2 when a contact is set. For example, an input with no contact yields only
     * keys 1, 5 and 6.
     */
    public HashMap<String, String> buildTransferContactParams(GarlaNixTransferInput input) {
        HashMap<String, String> params = new HashMap<>();
        params.put("1", input.getSourceAccount());

        if (input.getPhoneContact() != null) {
            params.put("2", input.getPhoneContact().getNumber());
        }

        params.put("5", input.getAmount());
        params.put("6", input.getCurrency());
        return params;
    }

    /**
     * Reads the recent-contacts cache, not the phoneContacts field, so it does not show a load
     * that is still in progress.
     */
    public List<PhoneContact> getCachedContacts() {
        return DataCacheData.getRecentPhoneContacts();
    }

    /**
     * Starts the device-contacts path. The permission check leads to ContactsPermissionCallback,
     * then ContactsLoader, then ContactsLoadCallback, which either returns an empty summary or
     * calls setPhoneContacts and executeCrossContactSubscriptions.
     */
    public void loadContacts(final BaseInput input) {
        requestType = RequestType.getContacts;
        // A null input is reported through onCancelError, the view method that also receives
        // failures of the getContacts subscription.
        if (input == null) {
            ErrorObj error = new ErrorObj("5",
                    null, CoreApplicationClass
                    .getInstance().getApplicationContext().getResources().
                            getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onCancelError(CoreApplicationClass.getInstance()
                    .getApplicationContext().getResources().getString(StringResources.error_generic_server_error_message), error);
        } else {
            getValidatePermissions()
                    .setPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
                    .setCallback(new ContactsPermissionCallback(this, input)).validate();
        }
    }

    void setPhoneContacts(List<PhoneContact> phoneContacts) {
        this.phoneContacts = phoneContacts;
    }

    /**
     * Turns each stored phone contact into an id, number and name entry, then wraps them with the
     * input's tag, properties and headers. The list it builds is non-null and is empty when no
     * contacts are stored.
     */
    GarlaNixCrossContactSubscriptionsInput buildCrossContactSubscriptionsInput(BaseInput input) {

        List<GarlaNixCrossContacts> crossContacts = new ArrayList<>();
        for(PhoneContact c: phoneContacts){
            crossContacts.add(new GarlaNixCrossContacts(c.getId(), c.getNumber(), c.getName()));
        }
        GarlaNixCrossContactSubscriptionsInput subscriptionsInput =
                new GarlaNixCrossContactSubscriptionsInput(input.getComponentTag(),
                        input.getExtendedProperties(), input.getCustomExtraHeaders(), crossContacts);

        return subscriptionsInput;
    }

    /**
     * A null input or a null contact list returns without any view callback, so no loading is
     * shown and no answer arrives.
     */
    void executeCrossContactSubscriptions(GarlaNixCrossContactSubscriptionsInput input) {
        if (input == null) {
            return;
        } else if(input.getGarlaNixCrossContactsList() == null){
            return;
        }else {
            componentTag = input.getComponentTag();
            // The cast picks the subscription listener role, so the answer comes back in
            // onSubscriptionSuccess or onSubscriptionFailed.
            request = new GarlaNixTransferModel((GarlaNixTransferModel.SubscriptionListener) this);

            if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            request.subscribeCrossContacts(false, null, input);
        }
    }

    /**
     * Sends a transfer with credential headers. The submit methods differ only in their extra
     * headers, and all of them report through onTransferSuccess or onTransferFailed.
     */
    public void submitTransfer(GarlaNixTransferInput input) {
        if (input == null) {
            notifyInvalidInput();
        } else {
            componentTag = input.getComponentTag();
            request = new GarlaNixTransferModel((GarlaNixTransferModel.TransferListener) this);

            if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }

            HashMap<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("OBLEDOR-ACCESSCODETYPE", input.getCredentialType());
            // The token is encrypted with SecureTask and trimmed before it is sent as a header
            // value.
            extraHeaders.put("ITSAPP-TOKEN", SecureTask.encryptWithInteractionId(input.getTokenValue()).trim());

            // The favorite id header is added only for a non-null, non-empty id, so an empty
            // string sends no header.
            if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty()) {
                extraHeaders.put("ITSAPP-FAVID", input.getFavoriteId());
            }

            request.sendGarlaNixTransfer(false, extraHeaders, input);
        }
    }

    /**
     * Works like submitTransfer but without the credential type and token headers. Only the
     * favorite id header is added when present, so the map may be empty.
     */
    public void submitTransferWithFavorite(GarlaNixTransferInput input) {
        if (input == null) {
            notifyInvalidInput();
        } else {
            componentTag = input.getComponentTag();
            request = new GarlaNixTransferModel((GarlaNixTransferModel.TransferListener) this);

            if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }

            HashMap<String, String> extraHeaders = new HashMap<>();

            if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty()) {
                extraHeaders.put("ITSAPP-FAVID", input.getFavoriteId());
            }

            request.sendGarlaNixTransfer(false, extraHeaders, input);
        }
    }

    /**
     * Adds the fixed cart header value and no credential or favorite headers.
     */
    public void submitCartTransfer(GarlaNixTransferInput input) {
        if (input == null) {
            notifyInvalidInput();
        } else {
            componentTag = input.getComponentTag();
            request = new GarlaNixTransferModel((GarlaNixTransferModel.TransferListener) this);

            if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }

            HashMap<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("ITSAPP-CART", "2");

            request.sendGarlaNixTransfer(false, extraHeaders, input);
        }
    }

    /**
     * Adds the cart header plus the id of the cart entry being edited, taken from the input
     * unchanged.
     */
    public void submitCartEditTransfer(GarlaNixTransferInput input) {
        if (input == null) {
            notifyInvalidInput();
        } else {
            componentTag = input.getComponentTag();
            request = new GarlaNixTransferModel((GarlaNixTransferModel.TransferListener) this);

            if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }

            HashMap<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("ITSAPP-CART", "2");
            extraHeaders.put("ITSAPP-CARTID", input.getEditCartId());

            request.sendGarlaNixTransfer(false, extraHeaders, input);
        }
    }

    /**
     * Marks the transfer as store-and-forward and adds the operation id. The date header is added
     * only when a date is set, formatted by DateHelper.toIsoString.
     */
    public void submitStoreAndForwardTransfer(GarlaNixTransferInput input) {
        if (input == null) {
            notifyInvalidInput();
        } else {
            componentTag = input.getComponentTag();
            request = new GarlaNixTransferModel((GarlaNixTransferModel.TransferListener) this);

            if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }

            HashMap<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("ITSAPP-SF", "true");
            extraHeaders.put("ITSAPP-OPERID", input.getOperationId());
            if (input.getStoreAndForwardDate() != null) {
                extraHeaders.put("ITSAPP-SFDATE",
                        DateHelper.toIsoString(input.getStoreAndForwardDate()));
            }

            request.sendGarlaNixTransfer(false, extraHeaders, input);
        }
    }

    /**
     * Checks only the write permission, then matches one new contact against the server. The
     * answer arrives in onSubscriptionSuccess under addNewContact.
     */
    public void addPhoneContactWithPermission(final GarlaNixPhoneContactInput input){
        if(input == null){
            notifyGenericErrorAlt();
        }else{
            getValidatePermissions().setPermissions(Manifest.permission.WRITE_CONTACTS).setCallback(new PermissionHelper
                    .PermissionCallback() {
                @Override
                public void onPermissionsGranted() {
                    // This is set inside the grant callback, so a refusal leaves requestType at
                    // its previous value. The flag records whether the contact is also saved on
                    // the device.
                    requestType=RequestType.addNewContact.withEnabled(input.isToSaveOnDevice());

                    // Replaces any loaded contacts with the single new one, which the response
                    // matching walks next.
                    phoneContacts= new ArrayList<>();
                    phoneContacts.add(new PhoneContact(input.getNumber(),input.getName()));
                    // The contact input serves as the BaseInput that supplies the request's tag,
                    // properties and headers.
                    executeCrossContactSubscriptions(buildCrossContactSubscriptionsInput(input));
                }

                @Override
                public void onPermissionsRejected(String permissionMessage, List<String>
                        rejectedPermissions) {
                    // A refusal reports the same error shape and view method as
                    // ContactsPermissionCallback.
                    ErrorObj error = new ErrorObj("13",
                            null,permissionMessage, null, false);
                    getViewState().onErrorWithDetails(permissionMessage,error, rejectedPermissions);
                }
            }).validate();
        }
    }

    /**
     * Wraps a non-null body in a TransferResult. A null body is passed to the view as null rather
     * than as an error.
     */
    @Override
    public void onTransferSuccess(Response<ResponseGenericTransfer> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response.body() != null) {
            getViewState().onResultLoaded(new TransferResult(response.body()));
        } else {
            getViewState().onResultLoaded(null);
        }
    }

    @Override
    public void onPrideNixFailed(String message, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetPrideNixError(message, error);
    }

    /**
     * Forwards the model's message and error unchanged once the loading check has run.
     */
    @Override
    public void onTransferFailed(String message, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onUpdateError(message, error);
    }

    /**
     * Wraps a non-null body in PrideNixOutput. A null body reaches onPageLoaded as null.
     */
    @Override
    public void onPrideNixSuccess(Response<ResponseGetPrideNix> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response.body() != null) {
            getViewState().onPageLoaded(new PrideNixOutput(response.body()));
        } else {
            getViewState().onPageLoaded(null);
        }
    }

    /**
     * Routes the match answer by requestType. getContacts and getPrideNix get a summary of the
     * matched contacts. addNewContact gets records, after first saving the match on the device
     * when that was asked for.
     */
    @Override
    public void onSubscriptionSuccess(Response<ResponseGarlaNixCrossContactSubscriptions> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        if (response.body() != null) {
            // Filled by the matching loop. It is final so the save listener below can read it.
            final List<PhoneContact> resultContacts = new ArrayList<>();
            // A missing or empty match list stops here. getContacts gets an empty summary; every
            // other type, including getPrideNix, gets the add-contact error.
            if(response.body().getResult().getGarlaNixCrossContactsList() == null
                    || response.body().getResult().getGarlaNixCrossContactsList().size() == 0){
                GarlaNixContactsOutput output = new GarlaNixContactsOutput(resultContacts);

                if(requestType == RequestType.getContacts){
                    getViewState().onSummaryLoaded(output);
                }else{
                    ErrorObj error = new ErrorObj("22",null,CoreApplicationClass.getInstance().getApplicationContext().getResources().
                            getString(StringResources.error_adding_contact), null, false);
                    getViewState().onDeleteError(CoreApplicationClass.getInstance().getApplicationContext().getResources()
                            .getString(StringResources.error_adding_contact), error);
                }
                return;
            }
            // Keep the local contacts that match a response entry by id and number;
            // a new contact without ids matches any entry without an id.
            for (PhoneContact c: phoneContacts){
                for(GarlaNixCrossContacts r : response.body().getResult().getGarlaNixCrossContactsList()){
                    // Example: a local contact with id "7" and number "555 01 02" matches an entry
                    // with id "7" and number "5550102" once spaces are removed. The entry's name,
                    // if any, then replaces the local name. A contact that matches two entries is
                    // added twice.
                    if(requestType == RequestType.addNewContact && c.getId() == null && r.getContactID() == null){
                        resultContacts.add(c);
                    }else if(r.getContactID().equals(c.getId()) && r.getContactNumber().replace(" ","").equals(c.getNumber().replace(" ",""))){
                        if(r.getName() != null){
                            c.setName(r.getName());
                        }
                        resultContacts.add(c);
                    }
                }
            }

            // Every type except addNewContact, getPrideNix included, gets the matched list as a
            // summary, even when nothing matched.
            if(requestType != RequestType.addNewContact){
                GarlaNixContactsOutput output = new GarlaNixContactsOutput(resultContacts);
                getViewState().onSummaryLoaded(output);
            }else{
                // Saving runs only when the add request asked for it and at least one contact
                // matched. Otherwise the view gets the matches directly.
                if(RequestType.isEnabled(requestType) && !resultContacts.isEmpty()){
                    // Only the first matched contact is saved, as a new PhoneContact with its
                    // number and name. After a successful save the view gets the full match list.
                    // A failed save gets the add-contact error.
                    ContactsLoader.saveContact(new ContactsLoader.ContactSaveListener() {
                        @Override
                        public void onSaveSuccess() {
                            getViewState().onRecordsLoaded(new GarlaNixContactsOutput(resultContacts));
                        }

                        @Override
                        public void onSaveFailure() {
                            ErrorObj error = new ErrorObj("22",null,CoreApplicationClass.getInstance().getApplicationContext().getResources().
                                    getString(StringResources.error_adding_contact), null, false);
                            getViewState().onDeleteError(CoreApplicationClass.getInstance().getApplicationContext().getResources()
                                    .getString(StringResources.error_adding_contact), error);
                        }
                    }, new PhoneContact(resultContacts.get(0).getNumber(),resultContacts.get(0).getName()));
                }else{
                    getViewState().onRecordsLoaded(new GarlaNixContactsOutput(resultContacts));
                }
            }

        } else {
            // A null body is passed on as null to the summary or records method, chosen the same
            // way as for a full answer.
            if(requestType == RequestType.getContacts){
                getViewState().onSummaryLoaded(null);
            }else{
                getViewState().onRecordsLoaded(null);
            }
        }
    }

    @Override
    public void onSubscriptionFailed(String message, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // getContacts failures go to onCancelError. addNewContact and getPrideNix failures go to
        // onDeleteError.
        if(requestType == RequestType.getContacts){
            getViewState().onCancelError(message,error);
        }else{
            getViewState().onDeleteError(message,error);
        }
    }

    /**
     * Kind of the current contact request. Each constant starts with its flag set to false.
     */
    enum RequestType{
        getContacts(false),getPrideNix(false),addNewContact(false);

        // For addNewContact: whether the contact is also saved on the device.
        private boolean enabled;

        RequestType(boolean enabled){
            this.enabled=enabled;
        }

        /**
         * Stores the flag on the constant itself and returns that constant, so requestType ==
         * RequestType.addNewContact still holds afterwards. The flag keeps its value until the
         * next call.
         */
        public RequestType withEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * Reads the flag last stored by withEnabled for that constant.
         */
        static boolean isEnabled(RequestType type){
            return type.enabled;
        }
    }

}
