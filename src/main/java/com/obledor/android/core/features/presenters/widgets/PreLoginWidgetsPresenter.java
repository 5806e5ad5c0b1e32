/*
 * Loads the widgets and favourites shown before login and keeps them in a stored user order.
 * loadPreLoginWidgets and loadWidgetsWithAuth first sign a text with a device key. They then fetch
 * the alias credentials, log in and select the profile, after which onProfileSelected starts
 * loadWidgets, loadFavourites or both, according to two pending flags. Each of those loads sends
 * two requests, one for the items and one for the stored id order; whichever callback arrives
 * second applies the order, saves it back and reports to the view and the optional listener. The
 * load flags, the last responses and the stored orders are static, so every instance of this
 * presenter shares them.
 */
package com.obledor.android.core.features.presenters.widgets;

import android.text.TextUtils;

import widgetsmodel.WidgetsRequest;

import views.PreLoginWidgetsView;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.login.AliasAvailableCredentialsInput;
import com.obledor.android.core.model.input.login.LoginPresenterInput;
import com.obledor.android.core.model.input.login.SelectProfileInput;
import com.obledor.android.core.model.input.widgets.StoreIdWidgetsInDatabaseInput;
import com.obledor.android.core.model.input.widgets.WidgetsEnabledInput;
import com.obledor.android.core.model.input.widgets.WidgetsInput;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.core.model.network.objects.login.CredentialDescription;
import com.obledor.android.core.model.network.objects.login.GroupCredential;
import com.obledor.android.core.model.network.objects.widgets.PreLoginWidgets;
import com.obledor.android.core.model.network.response.favourites.ResponseCustomerFavorites;
import com.obledor.android.core.model.network.response.login.ResponseListGroupCredential;
import com.obledor.android.core.model.network.response.login.ResponseLogin;
import com.obledor.android.core.model.network.response.login.ResponseSelectProfile;
import com.obledor.android.core.model.network.response.widgets.ResponsePreLoginWidgets;
import com.obledor.android.core.utils.KeyStoreHelper;

import app.alias.AliasAvailableCredentialsOutput;
import app.model2.AuthenticationType;
import app.util.SessionKeyType;

import favourites.FavouritesModel;

import login.LoginInteractor;
import login.UserProfileCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import moxy.InjectViewState;

import app.resources.StringResources;

import retrofit2.Response;

/**
 * Acts as the callback target for every request it starts, passing itself to each WidgetsRequest,
 * FavouritesModel, LoginInteractor and UserProfileCache it creates.
 */
@InjectViewState
public class PreLoginWidgetsPresenter extends BasePresenter<PreLoginWidgetsView> implements WidgetsRequest.WidgetsCallback, FavouritesModel.FavouritesCallback, LoginInteractor.LoginListener, UserProfileCache.UserProfileListener, LoginInteractor.AliasListener {

    /**
     * Set by loadWidgetsWithAuth so that onProfileSelected loads the widgets. It is cleared only
     * when the widgets request succeeds or fails, so each profile selection before then starts the
     * load again.
     */
    private static boolean widgetsLoadPending = false;
    /**
     * Set by loadPreLoginWidgets so that onProfileSelected loads the favourites. It is cleared
     * only in showFavourites and showError, so each profile selection before then starts the load
     * again.
     */
    private static boolean loginFlowPending = false;
    /**
     * Set while a device-credential login is in flight, so a second call cannot start another one.
     * It is cleared on login success, login failure, alias error and when the alias credentials
     * do not allow device authentication.
     */
    private static boolean credentialSent = false;
    /**
     * Widget ids in the user's stored order, as last delivered to onWidgetOrderLoaded. The list is
     * kept across loads until a new order replaces it.
     */
    private static ArrayList<String> widgetOrderIds;
    /**
     * Each side of a widget load sets its own flag, and the callback that arrives second sees the
     * other flag set and applies the order. Every load clears both flags first, so results from an
     * earlier load do not count as arrived.
     */
    private static boolean widgetsLoaded = false;
    private static boolean widgetOrderLoaded = false;
    /**
     * Last widgets response, held so that applyWidgetsOrder can still run when the order arrives
     * after it.
     */
    private static Response<ResponsePreLoginWidgets> widgetsResponse;
    /**
     * The same pairing of item flag and order flag as for the widgets, used by showFavourites and
     * onFavouriteIdsLoaded.
     */
    private static boolean favouritesLoaded = false;
    private static boolean favouriteOrderLoaded = false;
    /**
     * Favourite ids in stored order; the view is shown only the items whose ids appear here.
     */
    private static ArrayList<String> favouriteIds;
    /**
     * Last favourites response, held until the stored ids arrive and applyFavouritesOrder can run.
     */
    private static Response<ResponseCustomerFavorites> favouritesResponse;

    public void setWidgetEnabled(WidgetsEnabledInput widgetsEnabledInput) {
        if (widgetsEnabledInput == null) {
            return;
        }
        // The tag is taken first because the loading check and every later callback use the latest
        // componentTag.
        this.componentTag = widgetsEnabledInput.getComponentTag();
        WidgetsRequest widgetsRequest = new WidgetsRequest(this);
        // The spinner is shown only when existPendingTasks reports nothing pending for the tag,
        // and the same check guards every showLoading and hideLoading call in this class.
        if(!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();
        widgetsRequest.setWidgetsEnabled(widgetsEnabledInput.isState());
    }

    /**
     * Same flow as setWidgetEnabled, but it sends the favourites on/off state instead.
     */
    public void setFavouriteEnabled(WidgetsEnabledInput widgetsEnabledInput) {
        if (widgetsEnabledInput == null) {
            return;
        }
        this.componentTag = widgetsEnabledInput.getComponentTag();
        WidgetsRequest widgetsRequest = new WidgetsRequest(this);
        if(!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();
        widgetsRequest.setFavouritesEnabled(widgetsEnabledInput.isState());
    }

    /**
     * Tag of the latest caller. Every later callback and every input built here use it, so a new
     * call replaces it for requests that are still running.
     */
    private Integer componentTag;
    /**
     * Set only by loadFavouriteIds, so that onFavouriteIdsLoaded also reports the raw ids; it is
     * cleared after that report.
     */
    private Boolean favouritesOnlyRequest = false;

    public void loadPreLoginWidgets(WidgetsInput widgetsInput) {
        if (widgetsInput == null) {
            // A null input is reported as error "5" with the invalid-input text, on the favourites
            // failure path.
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onGetPreLoginFavouritesWidgetsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObj);
            return;
        }

        // The key is chosen first because signWithPrivateKey below signs with
        // authenticationKeyType.
        chooseAuthenticationKey();
        widgetsLoaded = false;
        widgetOrderLoaded = false;
        favouritesLoaded = false;
        favouriteOrderLoaded = false;
        componentTag = widgetsInput.getComponentTag();
        extendedProperties = widgetsInput.getExtendedProperties();
        // Marks the favourites to be loaded once onProfileSelected runs.
        loginFlowPending = true;
        LoginInteractor loginPresenter = new LoginInteractor(this, this);
        new FavouritesModel(this);

        // With no configured username the call stops here after the flags are set, with no loading
        // shown and no callback to the view.
        if (ConfigData.getConfigUsername() == null) {
            return;
        }

        if(!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();

        String username = ConfigData.getConfigUsername();

        AuthCredential credential;
        // This fixed fallback text is what gets signed when the omnichannel code or the device id
        // is empty.
        String dummyText = "dummyText";

        // The signed text is the access code type followed by the omnichannel code and the device id
        if (!TextUtils.isEmpty(ConfigData.getOmnichannelCode()) && !TextUtils.isEmpty(ConfigData.getDeviceId()))
            dummyText = String.valueOf(AuthenticationType.DEVICE_AUTHENTICATION.getCode()) + ConfigData.getOmnichannelCode().trim() + ConfigData.getDeviceId().trim();

        // Without the needed permissions nothing is signed or sent, and the view gets error "13"
        // with an empty list.
        if (getValidatePermissions().arePermissionsGranted()) {
            String crypto = KeyStoreHelper.getInstance().signWithPrivateKey(authenticationKeyType, dummyText);
            // A login already in flight answers this call too, through the pending flags. An empty
            // signature sends no request and is reported as a failed login.
            if (!TextUtils.isEmpty(crypto) && !credentialSent) {
                credentialSent = true;
                credential = new AuthCredential(crypto, null, false, AuthenticationType.DEVICE_AUTHENTICATION.getCode());
                // The list is fresh and holds only the device credential; onAliasLoaded checks
                // whether it is empty to decide if the access code must be authorized.
                credentials = new ArrayList<>();
                credentials.add(credential);
                // The login input is kept in a field because the login is sent later, from
                // onAliasLoaded, once the alias credentials have arrived.
                loginInput = new LoginPresenterInput(componentTag, null, username, credentials);
                // The alias credentials come back through onAliasLoaded or onAliasFailed.
                loginPresenter.fetchAliasCredentials(false, null, new AliasAvailableCredentialsInput(componentTag, null, username, widgetsInput.getAliasExtendedProperties()));
            } else if (!credentialSent) {
                reportUnsignedLogin();
            }
        } else {
            String errorMessage = CoreApplicationClass.getInstance().getUiContext().getResources().getString(StringResources.permission_check_error_message);
            ErrorObj errorObj = new ErrorObj("13", null, errorMessage, null, false);
            getViewState().onMandatoryPermissionsFailed(errorMessage, errorObj, new ArrayList<>());
        }

    }

    /**
     * Optional second receiver of results beside the view; each callback checks it for null.
     */
    private PreLoginWidgetsListener listener;

    public void setListener(PreLoginWidgetsListener listener) {
        this.listener = listener;
    }

    /**
     * True while an order save started by applyWidgetsOrder or applyFavouritesOrder is running, so
     * its result is not reported as a store the caller asked for. Widget saves and favourite saves
     * share this one flag.
     */
    private Boolean orderSaveInProgress = false;
    /**
     * Extended properties from the last authenticated load, which onProfileSelected reuses to
     * build the input for the loads.
     */
    private List<ExtendedPropertie> extendedProperties = new ArrayList<>();

    public void storeWidgetIds(StoreIdWidgetsInDatabaseInput widgetsInput) {
        if (widgetsInput == null) {
            // A null input is reported as a failed store, and no request is sent.
            getViewState().onStoredProductsIdWidgetsInDatabaseResult(false);
            return;
        }

        this.componentTag = widgetsInput.getComponentTag();
        WidgetsRequest widgetsRequest = new WidgetsRequest(this);
        if(!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();
        widgetsRequest.storeWidgetIds(widgetsInput.getIdWidgetsArrayList());
    }

    @Override
    public void onWidgetsStateSaved(Boolean result) {
        if(!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        // A save started internally is not reported. The flag is cleared after any save result, so
        // the next store is reported again.
        if (!orderSaveInProgress)
            getViewState().onStoredProductsIdWidgetsInDatabaseResult(result);
        orderSaveInProgress = false;
    }

    @Override
    public void onWidgetsLoaded(Response<ResponsePreLoginWidgets> response) {
        widgetsResponse = response;
        widgetsLoaded = true;
        widgetsLoadPending = false;
        // If the stored order has already arrived, applyWidgetsOrder does the ordering and
        // reporting. Otherwise the widgets are reported at once in server order, and
        // applyWidgetsOrder reports them again when onWidgetOrderLoaded follows.
        if (widgetOrderLoaded) {
            applyWidgetsOrder();
        } else {
            if(!BaseServiceActivity.existPendingTasks(componentTag))
                getViewState().hideLoading();
            if (response != null && response.body() != null && response.body().getResult() != null && response.body().getResult().getWidgets() != null) {
                ArrayList<PreLoginWidgets> widgets = response.body().getResult().getWidgets();
                getViewState().onGetPreLoginWidgetsSuccess(widgets);
                if (listener != null) {
                    listener.onWidgetsLoaded(widgets);
                }
            } else {
                // A missing body, result or widget list is reported as a success with null.
                getViewState().onGetPreLoginWidgetsSuccess(null);
                if (listener != null) {
                    listener.onWidgetsLoaded(null);
                }
            }
        }
    }

    /**
     * Gives each widget whose id appears in widgetOrderIds the index of that id as its order,
     * sorts by order, then saves and reports. For example, stored ids ["7","3"] and widgets 3, 7
     * and 9 give 7 order 0 and 3 order 1, while 9 keeps the order it came with, and the sort
     * places all three by those values. Ids are compared as strings against getId().toString().
     */
    private void applyWidgetsOrder() {
        ArrayList<PreLoginWidgets> prelogin = new ArrayList<>();
        if (widgetsResponse != null && widgetsResponse.body() != null && widgetsResponse.body().getResult() != null && widgetsResponse.body().getResult().getWidgets() != null) {
            prelogin = widgetsResponse.body().getResult().getWidgets();
        }
        // The order is set and saved only when both lists are non-empty. If either is empty, the
        // widgets are still sorted by their own orders and reported.
        if (widgetOrderIds != null && widgetOrderIds.size() > 0 && prelogin != null && prelogin.size() > 0) {
            for (int i = 0; i < widgetOrderIds.size(); i++) {
                for (int j = 0; j < prelogin.size(); j++) {
                    if (widgetOrderIds.get(i).equals(prelogin.get(j).getId().toString())) {
                        prelogin.get(j).setOrder(i);
                    }
                }
            }

            Collections.sort(prelogin, new Comparator<PreLoginWidgets>() {
                @Override
                public int compare(PreLoginWidgets o1, PreLoginWidgets o2) {
                    return o1.getOrder().compareTo(o2.getOrder());
                }
            });
            // The id list is written back after sorting, so widgets that the stored order lacked
            // join it at their sorted position.
            ArrayList<String> widgetsidsArrayList = new ArrayList<>();
            for (int i = 0; i < prelogin.size(); i++) {
                widgetsidsArrayList.add(prelogin.get(i).getId().toString());
            }
            // The save is marked internal before the call, so onWidgetsStateSaved does not report
            // it.
            orderSaveInProgress = true;
            storeWidgetIds(new StoreIdWidgetsInDatabaseInput(componentTag, null, widgetsidsArrayList));
        }

        // This second sort also orders the list when the block above was skipped.
        Collections.sort(prelogin, new Comparator<PreLoginWidgets>() {
            @Override
            public int compare(PreLoginWidgets o1, PreLoginWidgets o2) {
                return o1.getOrder().compareTo(o2.getOrder());
            }
        });

        if(!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onGetPreLoginWidgetsSuccess(prelogin);
        if (listener != null) {
            listener.onWidgetsLoaded(prelogin);
        }
    }

    @Override
    public void onWidgetsError(String errorMessage, ErrorObj errorObj) {
        // Clearing the pending flag too means a later profile selection does not retry the
        // widgets.
        widgetsLoaded = false;
        widgetsLoadPending = false;
        if(!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onGetPreLoginWidgetsFailed(errorMessage, errorObj);
        if (listener != null) {
            listener.onWidgetsError(errorMessage, errorObj);
        }
    }

    @Override
    public void onOrderError(String errorMessage, ErrorObj errorObj) {
        // Clears both loaded flags and reports through the widget failure methods of the view and
        // the listener.
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        widgetsLoaded = false;
        favouritesLoaded = false;
        if(!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onGetPreLoginWidgetsFailed(errorMessage, errorObj);
        if (listener != null) {
            listener.onWidgetsError(errorMessage, errorObj);
        }
    }

    //Favourites
    @Override
    public void showFavourites(Response<ResponseCustomerFavorites> response) {
        // Favourites are reported only from applyFavouritesOrder, so nothing reaches the view
        // until the stored ids have also arrived through onFavouriteIdsLoaded.
        favouritesResponse = response;
        favouritesLoaded = true;
        loginFlowPending = false;
        if (favouriteOrderLoaded) {
            applyFavouritesOrder();
        }
    }

    @Override
    public void showError(String showError, ErrorObj errorObj) {
        // Clearing loginFlowPending stops later profile selections from loading the favourites
        // again.
        favouritesLoaded = false;
        loginFlowPending = false;
        if(!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onGetPreLoginFavouritesWidgetsFailed(showError, errorObj);
        if (listener != null) {
            listener.onFavouritesError(showError, errorObj);
        }
    }

    @Override
    public void onFavouritesStateSaved(Boolean result) {
        // Follows the same suppression rule as onWidgetsStateSaved, for favourite saves.
        if(!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        if (!orderSaveInProgress)
            getViewState().onStoredFavouritesIdWidgetsInDatabaseResult(result);
        orderSaveInProgress = false;
    }

    /**
     * Builds the list the view shows from the stored favourite ids: for each id in order, every
     * item with that id is appended. Items not in the stored list are left out, and an id matching
     * two items adds both. For example, ids ["b","a"] and items a, b and c give [b, a], and that
     * list is saved back as the new id order. The listener still receives all the items in server
     * order.
     */
    private void applyFavouritesOrder() {
        ArrayList<Favourite> result = new ArrayList<>();
        ArrayList<Favourite> favoriteResult = new ArrayList<>();
        if (favouritesResponse != null && favouritesResponse.body() != null && favouritesResponse.body().getResult() != null && favouritesResponse.body().getResult().getItems() != null) {
            result = favouritesResponse.body().getResult().getItems();
        }
        // With no stored ids or no items nothing is saved, and the view receives an empty list.
        if (favouriteIds != null && favouriteIds.size() > 0 && result.size() > 0) {

            for (int i = 0; i < favouriteIds.size(); i++) {
                for (int j = 0; j < result.size(); j++) {
                    if (favouriteIds.get(i).equals(result.get(j).getiD()))
                        favoriteResult.add(result.get(j));
                }
            }
            ArrayList<String> favouriteIdsArrayList = new ArrayList<>();
            for (int i = 0; i < favoriteResult.size(); i++) {
                favouriteIdsArrayList.add(favoriteResult.get(i).getiD());
            }
            orderSaveInProgress = true;
            storeFavouriteIds(new StoreIdWidgetsInDatabaseInput(componentTag, null, favouriteIdsArrayList));
        }
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        if (result != null) {
            getViewState().onGetPreLoginFavouritesWidgetsSuccess(favoriteResult);
            if (listener != null) {
                listener.onFavouritesLoaded(result);
            }
        } else {
            getViewState().onGetPreLoginFavouritesWidgetsSuccess(null);
            if (listener != null) {
                listener.onFavouritesLoaded(null);
            }
        }
    }

    @Override
    public void onFavouriteIdsLoaded(ArrayList<String> ids) {
        // When the call came from loadFavouriteIds and a favourites response from an earlier load
        // is still marked loaded, the new order is applied to that older response.
        favouriteIds = ids;
        favouriteOrderLoaded = true;
        if (favouritesLoaded) {
            applyFavouritesOrder();
        }
        // For an ids-only request the raw ids also go to the view and the listener, and then the
        // flag is cleared.
        if (favouritesOnlyRequest) {
            if(!BaseServiceActivity.existPendingTasks(componentTag))
                getViewState().hideLoading();
            getViewState().onGetFavouritesIdWidgetsSuccess(ids);
            if (listener != null) {
                listener.onFavouriteIdsLoaded(ids);
            }
            favouritesOnlyRequest = false;
        }
    }

    @Override
    public void onWidgetOrderLoaded(ArrayList<String> ids) {
        // When the widgets arrived first they were already shown unordered, and applyWidgetsOrder
        // now reports them again in order.
        widgetOrderIds = ids;
        widgetOrderLoaded = true;
        if (widgetsLoaded) {
            applyWidgetsOrder();
        }
    }

    /**
     * Login request built by the last authenticated load, which onAliasLoaded sends.
     */
    private LoginPresenterInput loginInput;

    /**
     * The device key gave no signature, so no login is sent: the view and the listener hear of it
     * as of a failed login, with the app's error for a missing key.
     */
    private void reportUnsignedLogin() {
        String errorMessage = CoreApplicationClass.getInstance().getUiContext().getString(StringResources.error_generic_server_error_message);
        // Error "14" carries the generic server error text and takes the full failure path of
        // onLoginFailed.
        onLoginFailed(errorMessage, new ErrorObj("14", null, errorMessage, null, false));
    }

    @Override
    public void onLoginLoaded(Response<ResponseLogin> response) {
        // Clears the guard so that a later load may log in again, then selects the profile held by
        // SessionInformation; the reply arrives in onProfileSelected.
        credentialSent = false;
        UserProfileCache userProfilecache = new UserProfileCache(this);
        if(!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();
        userProfilecache.selectProfile(false, null, new SelectProfileInput(componentTag, null, SessionInformation.getInstance().getUserProfile()));
    }

    /**
     * Returns true when some group in the session's alias credentials holds exactly one credential
     * with the given access code type. A group of two credentials that includes the type does not
     * count. The break leaves only the inner loop, and the outer loop cannot turn a true result
     * back to false. With no alias credentials stored it returns false.
     */
    private boolean hasAuthorizedAccessCode(int accessCodeId) {
        boolean hasBentProfileKey = false;
        AliasAvailableCredentialsOutput aliasAvailableCredentialsOutput = SessionInformation.getInstance().getAliasAvailableCredentials();
        if (aliasAvailableCredentialsOutput != null) {
            for (GroupCredential groupCredential : aliasAvailableCredentialsOutput.getGroupCredentials()) {
                for (CredentialDescription dw : groupCredential.getListCredentials()) {
                    if (dw.getAccessCodeTypeId().equals(accessCodeId) && groupCredential.getListCredentials().size() == 1) {
                        hasBentProfileKey = true;
                        break;
                    }
                }
            }
        }
        return hasBentProfileKey;
    }

    @Override
    public void onLoginFailed(String errorMessage, ErrorObj errorObj) {
        // Also reached from reportUnsignedLogin. A login started for the favourites still fails
        // through the widget failure methods.
        credentialSent = false;
        widgetsLoaded = false;
        favouritesLoaded = false;
        if(!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onGetPreLoginWidgetsFailed(errorMessage, errorObj);
        if (listener != null) {
            listener.onWidgetsError(errorMessage, errorObj);
        }
    }

    /**
     * Credentials of the last login; onAliasLoaded checks authorization only when this list is
     * non-empty.
     */
    private ArrayList<AuthCredential> credentials = new ArrayList<>();

    @Override
    public void onAliasLoaded(Response<ResponseListGroupCredential> response) {
        if(!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        AliasAvailableCredentialsOutput aliasAvailableCredentialsOutput = new AliasAvailableCredentialsOutput(response.body().getError(), response.body().getStatus(), response.body().getResult().getExtendedProperties(), response.body().getHeaders(), response.body().getResult().getGroupCredentials());

        // The rebuilt alias credentials are stored in the session before the authorization check
        // below reads the session.
        SessionInformation.getInstance().setBankingConfig(aliasAvailableCredentialsOutput);
        if (credentials != null && credentials.size() > 0) {
            // If no single-credential group offers device authentication, the flow stops with
            // error "15" and clears the guard. Only the view hears of it, and both pending flags
            // stay set.
            if (!hasAuthorizedAccessCode(AuthenticationType.DEVICE_AUTHENTICATION.getCode())) {
                credentialSent = false;
                ErrorObj errorObj = new ErrorObj("15", null, "errorAccessCodeTypeIDNotAuthorized", null, false);
                getViewState().onGetPreLoginWidgetsFailed(errorObj.getMessage(), errorObj);
                return;
            }
        }

        // A new LoginInteractor sends the login built earlier in loadPreLoginWidgets or
        // loadWidgetsWithAuth.
        new LoginInteractor(this, this).login(null, loginInput);
    }

    @Override
    public void onAliasFailed(String errorMessage, ErrorObj errorObj) {
        // Clears the guard and both loaded flags, then reports through the widget failure methods.
        credentialSent = false;
        if(!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        widgetsLoaded = false;
        favouritesLoaded = false;
        getViewState().onGetPreLoginWidgetsFailed(errorMessage, errorObj);
        if (listener != null) {
            listener.onWidgetsError(errorMessage, errorObj);
        }
    }

    @Override
    public void onProfileSelected(Response<ResponseSelectProfile> response) {
        if(!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();

        // The input reuses the tag and extended properties saved by the load that started the
        // login. When both pending flags are set, both loads start.
        BaseInput baseInput = new BaseInput(this.componentTag, this.extendedProperties);
        if (widgetsLoadPending) {
            loadWidgets(baseInput);
        }
        if (loginFlowPending) {
            loadFavourites(baseInput);
        }
    }

    /**
     * Key used for signing, set again by chooseAuthenticationKey on every authenticated load.
     */
    private SessionKeyType authenticationKeyType;

    /**
     * Prefers AUTHENTICATION_KEY when the keystore holds it and ConfigData reports the
     * device-authentication access code as registered. Otherwise it uses DEVICE_AUTHENTICATION_KEY
     * and creates it if absent, so that signing has a key.
     */
    private void chooseAuthenticationKey() {
        KeyStoreHelper keyStoreHelper = KeyStoreHelper.getInstance();
        if (keyStoreHelper.containsKey(SessionKeyType.AUTHENTICATION_KEY) && ConfigData.isDeviceAuthenticationAccessCodeRegistered()) {
            authenticationKeyType = SessionKeyType.AUTHENTICATION_KEY;
        } else {
            authenticationKeyType = SessionKeyType.DEVICE_AUTHENTICATION_KEY;
            KeyStoreHelper.getInstance().createKeyIfMissing(authenticationKeyType);
        }
    }

    public void loadWidgets(BaseInput baseInput) {
        if (baseInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onGetPreLoginWidgetsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObj);
            return;
        }

        widgetsLoaded = false;
        widgetOrderLoaded = false;
        WidgetsRequest widgetsRequest = new WidgetsRequest(this);
        this.componentTag = baseInput.getComponentTag();
        // With no configured username it returns after clearing the flags, with no callback to the
        // view.
        if (ConfigData.getConfigUsername() == null) {
            return;
        }
        HashMap<String, String> headers = new HashMap<String, String>() {
            {
                // The widgets request carries the configured username under the ITSAPP-USER
                // header.
                put("ITSAPP-USER", ConfigData.getConfigUsername());
            }
        };
        if(!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();
        // The order request and the widgets request run together and may answer in either order;
        // the flags pair them up.
        widgetsRequest.loadWidgetIds();
        widgetsRequest.loadWidgets(false, headers, baseInput);
    }

    public void loadFavourites(BaseInput baseInput) {
        if (baseInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onGetPreLoginWidgetsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObj);
            return;
        }

        // Unlike loadWidgets, there is no username check here, and the favourites are requested
        // without extra headers.
        this.componentTag = baseInput.getComponentTag();
        favouritesLoaded = false;
        favouriteOrderLoaded = false;
        FavouritesModel favouritesPresenter = new FavouritesModel(this);
        WidgetsRequest widgetsRequest = new WidgetsRequest(this);
        if(!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();
        widgetsRequest.loadFavouriteIds();
        favouritesPresenter.loadFavourites(false, null, baseInput);
    }

    public void storeFavouriteIds(StoreIdWidgetsInDatabaseInput widgetsInput) {
        if (widgetsInput == null) {
            // A null input is reported as a failed store, and no request is sent; the result of a
            // real store comes through onFavouritesStateSaved.
            getViewState().onStoredFavouritesIdWidgetsInDatabaseResult(false);
            return;
        }

        this.componentTag = widgetsInput.getComponentTag();
        WidgetsRequest widgetsRequest = new WidgetsRequest(this);
        if(!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();
        widgetsRequest.storeFavouriteIds(widgetsInput.getIdWidgetsArrayList());
    }

    /**
     * Receives the same results as the view, except that onFavouritesLoaded gets every item
     * unfiltered, and that login, alias and order failures arrive as onWidgetsError.
     */
    public interface PreLoginWidgetsListener {
        void onFavouritesLoaded(ArrayList<Favourite> items);

        void onWidgetsLoaded(ArrayList<PreLoginWidgets> items);

        void onWidgetsError(String errorMessage, ErrorObj errorObj);

        void onFavouritesError(String errorMessage, ErrorObj errorObj);

        void onFavouriteIdsLoaded(ArrayList<String> favouriteIds);
    }

    public void loadFavouriteIds(BaseInput baseInput) {
        if (baseInput == null) {
            // A null input is ignored with no callback.
            return;
        }
        this.componentTag = baseInput.getComponentTag();
        // Only the ids are requested. Because this flag is set, onFavouriteIdsLoaded reports them
        // directly.
        favouritesOnlyRequest = true;
        favouriteOrderLoaded = false;
        WidgetsRequest widgetsRequest = new WidgetsRequest(this);

        if(!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();
        widgetsRequest.loadFavouriteIds();
    }

    /**
     * Follows the same sign, alias, login and profile path as loadPreLoginWidgets, but marks the
     * widgets for loading instead of the favourites. It also resets only the widget flags and
     * reports a null input on the widget failure path.
     */
    public void loadWidgetsWithAuth(WidgetsInput widgetsInput) {
        if (widgetsInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onGetPreLoginWidgetsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObj);
            return;
        }
        chooseAuthenticationKey();

        widgetsLoaded = false;
        widgetOrderLoaded = false;
        componentTag = widgetsInput.getComponentTag();
        extendedProperties = widgetsInput.getExtendedProperties();
        widgetsLoadPending = true;
        LoginInteractor loginPresenter = new LoginInteractor(this, this);

        if (ConfigData.getConfigUsername() == null) {
            return;
        }
        if(!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();
        final String username = ConfigData.getConfigUsername();

        AuthCredential credential;
        // Here the fallback is the empty text, signed when the omnichannel code or the device id
        // is missing.
        String dummyText = "";

        // The signed text is the access code type followed by the omnichannel code and the device id
        if (!TextUtils.isEmpty(ConfigData.getOmnichannelCode()) && !TextUtils.isEmpty(ConfigData.getDeviceId())) {
            dummyText = String.valueOf(AuthenticationType.DEVICE_AUTHENTICATION.getCode()) + ConfigData.getOmnichannelCode().trim() + ConfigData.getDeviceId().trim();
        }

        if (getValidatePermissions().arePermissionsGranted()) {
            String crypto = KeyStoreHelper.getInstance().signWithPrivateKey(authenticationKeyType, dummyText);
            // credentialSent is static, so a login started by either load method also answers this
            // call through the pending flags.
            if (!TextUtils.isEmpty(crypto) && !credentialSent) {
                credentialSent = true;
                credential = new AuthCredential(crypto, null, false, AuthenticationType.DEVICE_AUTHENTICATION.getCode());
                credentials = new ArrayList<>();
                credentials.add(credential);
                loginInput = new LoginPresenterInput(componentTag, null, username, credentials);

                loginPresenter.fetchAliasCredentials(false, null, new AliasAvailableCredentialsInput(componentTag, null, username, widgetsInput.getAliasExtendedProperties()));

            } else if (!credentialSent) {
                reportUnsignedLogin();
            }
        } else {
            String errorMessage = CoreApplicationClass.getInstance().getUiContext().getResources().getString(StringResources.permission_check_error_message);
            ErrorObj errorObj = new ErrorObj("13", null, errorMessage, null, false);
            getViewState().onMandatoryPermissionsFailed(errorMessage, errorObj, new ArrayList<>());
        }

    }
}
