/*
 * Resolves a voice request into a result for the view through a chain of asynchronous steps.
 * processVoiceInput stores the user's words and the known voice commands, then loads accounts.
 * onAccountsLoaded stores the accounts and loads favourites, and showFavourites stores those and
 * calls buildCalleVikResult. The fields carry state between these callbacks, so building a result
 * depends on all four lists having been set by the earlier steps. componentTag is set for each
 * request and gates every showLoading and hideLoading call: the spinner changes only when
 * BaseServiceActivity reports no pending tasks for that tag.
 */
package com.obledor.android.core.features.presenters.calleVik;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.CalleVik.CalleVikInput;
import com.obledor.android.core.model.network.objects.accounts.GenericAccount;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.calleVik.VoiceCommand;
import com.obledor.android.core.model.network.objects.calleVik.CalleVikResult;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;
import com.obledor.android.core.model.network.response.favourites.ResponseCustomerFavorites;

import accounts.CurrentAccountsModel;

import favourites.FavouritesModel;

import java.util.ArrayList;
import java.util.List;

import moxy.InjectViewState;

import app.resources.StringResources;

import retrofit2.Response;

import app.util.Logger;

import app.voice.CalleVikListener;

/**
 * Turns spoken phrases into a CalleVikResult for the view. Each request runs in order:
 * accounts, then favourites, then matching. Both lists are therefore loaded before any result is
 * built.
 */
@InjectViewState
public class CalleVikPresenter extends BasePresenter<CalleVikListener> implements FavouritesModel.FavouritesCallback, CurrentAccountsModel.AccountsListener {

    private static final String LOG_TAG = "CalleVikPresenter";
    /**
     * Words from the user's utterance; each is looked up whole in a command's phrase list and as a
     * substring of favourite names.
     */
    private ArrayList<String> userCommands;
    /**
     * Candidate commands, each with a phrase list and a type; type 4 also carries a page id.
     */
    private ArrayList<VoiceCommand> voiceCommands;
    private List<GenericAccount> genericAccounts;
    private ArrayList<Favourite> favourites;
    /**
     * Set by processVoiceInput and read by every later callback of the same request for the
     * pending-task check.
     */
    private Integer componentTag;


    /**
     * First step of the chain; the model answers through onAccountsLoaded or onAccountsFailed on
     * this presenter.
     */
    private void loadGenericAccounts() {
        CurrentAccountsModel accountsPresenter = new CurrentAccountsModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        accountsPresenter.loadAccounts(true, null, new BaseInput(componentTag, null));
    }

    /**
     * Second step, started only from onAccountsLoaded; the answer arrives in showFavourites or, on
     * failure, showError.
     */
    private void loadFavourites() {
        FavouritesModel favP = new FavouritesModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        favP.loadFavourites(true, null, new BaseInput(componentTag, null));
    }


    /**
     * Walks the user words in order and, for each word, the commands in list order, and the first
     * command whose phrase list contains the word decides. For example, words ["pay", "balance"]
     * with one type 3 command listing "balance" and no command listing "pay" return that command.
     * If the first hit has a type outside 0 to 4, the scan ends with null and does not go on.
     */
    private VoiceCommand findMatchingVoiceCommand() {
        for (String userCommand : userCommands) {
            for (int i = 0; i < voiceCommands.size(); i++) {
                if (voiceCommands.get(i).getVoiceCommands().contains(userCommand)) {
                    int voiceCommandType = voiceCommands.get(i).getType();
                    // only the known command types (0 to 4) are accepted
                    if (voiceCommandType == 0 ||
                            voiceCommandType == 1 ||
                            voiceCommandType == 2 ||
                            voiceCommandType == 3 ||
                            voiceCommandType == 4) {
                        return voiceCommands.get(i);
                    } else {
                        return null;
                    }
                }
            }
        }
        // No word appeared in any phrase list.
        return null;
    }

    /**
     * Branches on the matched command's type, and every path ends in exactly one view callback:
     * onVoiceResult, onNoMatch, onListeningStarted or onCancelled.
     */
    private void buildCalleVikResult() {
        ArrayList<Favourite> matchingFavourites = new ArrayList<>();
        CalleVikResult result;
        VoiceCommand matchingVoiceCommand = findMatchingVoiceCommand();
        if (matchingVoiceCommand != null) {
            switch (matchingVoiceCommand.getType()) {
                case 0:
                    result = new CalleVikResult(null, null, null, 0, null);
                    getViewState().onVoiceResult(result);
                    break;
                case 1:
                    result = new CalleVikResult(null, null, null, 1, null);
                    // checks for any possible amount or recipient
                    int intAmount = 0;
                    for (String userCommand : userCommands) {
                        try {
                            // Each numeric word overwrites the amount, so the last number wins:
                            // ["send", "20", "50"] gives 50. Non-numeric words only log the parse
                            // failure.
                            intAmount = Integer.parseInt(userCommand);
                        } catch (NumberFormatException e) {
                            Logger.logDebug(LOG_TAG, e.getMessage());
                        }
                        for (Favourite favourite : favourites) {
                            // Names are lower-cased but the word is not, so only lower-case words
                            // can match. A favourite is added once for each word that matches it,
                            // so it can appear more than once.
                            if (favourite.getName().toLowerCase().contains(userCommand)) {
                                matchingFavourites.add(favourite);
                            }
                        }
                    }
                    // A zero or negative number leaves the amount null.
                    if (intAmount > 0) {
                        result.setAmount(String.valueOf(intAmount));
                    }
                    // The test is on the loaded list and not on the matches, so the result can
                    // carry an empty list when no name matched.
                    if (!favourites.isEmpty()) {
                        result.setFavourites(matchingFavourites);
                    }

                    getViewState().onVoiceResult(result);
                    break;
                case 2:
                    result = new CalleVikResult(null, null, null, 2, null);
                    // checks for any possible recipient
                    for (String userCommand : userCommands) {
                        for (Favourite favourite : favourites) {
                            if (favourite.getName().toLowerCase().contains(userCommand)) {
                                matchingFavourites.add(favourite);
                            }
                        }
                    }
                    // Unlike type 1, this type needs a recipient; without one the view gets
                    // onNoMatch.
                    if (!matchingFavourites.isEmpty()) {
                        result.setFavourites(matchingFavourites);
                        getViewState().onVoiceResult(result);
                    } else {
                        getViewState().onNoMatch();
                    }
                    break;
                case 3:
                    result = new CalleVikResult(null, null, null, 3, null);
                    // takes the balance of the default account
                    for (GenericAccount account : genericAccounts) {
                        // The loop does not stop at the first match, so with several default
                        // accounts the balance and currency of the last one are kept.
                        if (account.getDefault()) {
                            result.setAmount(account.getBalance());
                            result.setCurrency(account.getCurrency());
                        }
                    }
                    // With no default account, or a null balance, amount stays null and the view
                    // gets onListeningStarted instead of a result.
                    if (result.getAmount() == null) {
                        getViewState().onListeningStarted();
                    } else {
                        getViewState().onVoiceResult(result);
                    }
                    break;

                case 4:
                    result = new CalleVikResult(null, null, null, 4, null);
                    // Only this type takes a value from the matched command itself.
                    result.setPageId(matchingVoiceCommand.getPageID());
                    getViewState().onVoiceResult(result);
                    break;
                // Not reached from findMatchingVoiceCommand, which only returns types 0 to 4.
                default:
                    getViewState().onCancelled();
                    break;
            }
        } else {
            getViewState().onCancelled();
        }

    }

    /**
     * Failure of the favourites load; handled the same way as onAccountsFailed, so the chain stops
     * with an error.
     */
    @Override
    public void showError(String message, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onVoiceError(message, errorObj);
    }

    @Override
    public void onAccountsFailed(String message, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onVoiceError(message, errorObj);
    }

    /**
     * With a usable body the chain moves on to favourites. If the response or its account list is
     * null, nothing more is sent to the view and the request ends without a result.
     */
    @Override
    public void onAccountsLoaded(Response<ResponseGenericAccounts> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response != null && response.body().getResult() != null && response.body().getResult().getGenericAccount() != null) {
            genericAccounts = response.body().getResult().getGenericAccount();
            loadFavourites();
        }
    }

    /**
     * Entry point. If either list is empty the request is cancelled and no network call is made. A
     * null input reports an invalid-input error built from a string resource.
     */
    public void processVoiceInput(final CalleVikInput input) {
        if (input != null) {
            componentTag = input.getComponentTag();
            if (!input.getUserCommands().isEmpty() && !input.getVoiceCommands().isEmpty()) {
                userCommands = input.getUserCommands();
                voiceCommands = input.getVoiceCommands();
                loadGenericAccounts();
            } else {
                getViewState().onCancelled();
            }

        } else {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onVoiceError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObj);
        }
    }

    /**
     * Final step: stores the favourites and builds the result. A null response or item list leaves
     * the view without any result.
     */
    @Override
    public void showFavourites(Response<ResponseCustomerFavorites> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response != null && response.body().getResult() != null && response.body().getResult().getItems() != null) {
            favourites = response.body().getResult().getItems();
            buildCalleVikResult();
        }

    }
}
