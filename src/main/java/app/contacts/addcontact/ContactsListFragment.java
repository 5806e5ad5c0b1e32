/*
 * Shows the phone contacts loaded by the parent GarlaNixTransferManagerFragment as a searchable
 * list, plus a short recent list, and hands a tapped contact to that parent before it moves to its
 * next step. onCreate takes the parent, and onCreateView binds the views and asks the parent to
 * load contacts. contactsCallback then either offers a retry dialog or removes duplicate numbers
 * into allContacts and calls initContactsList. initContactsList builds both lists, restores the
 * search text stored on the parent, and attaches the search watcher, which refilters allContacts
 * into filteredContacts and swaps in a new contactsAdapter.
 */
package app.contacts.addcontact;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import app.filter.PageRouter;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.garlaNix.PhoneContact;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Private.products.CustomerProductsListFragment;
import com.obledor.android.dfcumobile.Private.transfers.garlaNixTransfer.GarlaNixTransferManagerFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import callbacks.ResponseCallback;

import app.dashboard.dialogs.DividerItemDecoration;

import org.apache.commons.lang3.StringUtils;

import listeners.CarouselListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.google.common.base.Predicate;

import com.google.common.collect.ComparisonChain;
import com.google.common.collect.FluentIterable;

public class ContactsListFragment extends  BaseFragment {

    private GarlaNixTransferManagerFragment transferManagerFragment;
    private SuperRelativeLayout rootLayout;
    private LinearLayout recentContactsLayout;
    private TextView noContactsTitleView, noContactsMessageView;
    private RecyclerView contactsRecyclerView, recentContactsRecyclerView;
    private AutoCompleteTextView searchField;
    private ImageView clearButton, searchIcon;
    private PhoneContactAdapter contactsAdapter, recentContactsAdapter;
    /**
     * allContacts holds the loaded contacts with duplicate numbers removed. filteredContacts is
     * what the main list shows and is the same list object as allContacts whenever no search is
     * active. displayedRecentContacts holds at most three entries.
     */
    private List<PhoneContact> allContacts = new ArrayList<>(), filteredContacts = new ArrayList<>(),
            displayedRecentContacts = new ArrayList<>();
    /**
     * Passed together with contactsCallback on the first load and on every retry, so every request
     * uses the same value and the same callback.
     */
    private static final Integer requestTag = CustomerProductsListFragment.class.hashCode();

    private ResponseCallback<List<PhoneContact>> contactsCallback = createContactsCallback();

    /**
     * Main-list adapter with a footer row; a tap stores the tapped contact on the parent and
     * advances the parent to its next fragment.
     */
    private PhoneContactAdapter createContactsAdapter(List<PhoneContact> contactsList) {
        return new PhoneContactAdapter(contactsList, new CarouselListener() {
            @Override
            public void onItemClick(int position) {
                // Reads contactsAdapter when the click happens. This works because contactsAdapter
                // is always the adapter currently set on contactsRecyclerView; both are replaced
                // together on every search.
                transferManagerFragment.setSelectedContact(contactsAdapter.getContact(position));
                transferManagerFragment.goToNextFragment();
            }
        }, true);
    }

    /**
     * Same as createContactsAdapter but with no footer, and the tap reads recentContactsAdapter,
     * which initRecentContacts sets together with recentContactsRecyclerView's adapter.
     */
    private PhoneContactAdapter createRecentAdapter(List<PhoneContact> contactsList) {
        return new PhoneContactAdapter(contactsList, new CarouselListener() {
            @Override
            public void onItemClick(int position) {
                transferManagerFragment.setSelectedContact(recentContactsAdapter.getContact(position));
                transferManagerFragment.goToNextFragment();
            }
        }, false);
    }

    /**
     * Null contacts never pass the filter. The result is a new list, so sorting it never reorders
     * allContacts.
     */
    private ArrayList<PhoneContact> filterContacts(final String query) {
        // A contact passes when every space-separated query token is a case-insensitive prefix of
        // some word in its accent-stripped name. For example, "jo sm" keeps "John Smith" and drops
        // "John Baker", because "sm" starts no word of the second name.
        PhoneContact[] filteredContactsArray = FluentIterable.from(allContacts).filter(new Predicate<PhoneContact>() {
            @Override
            public boolean apply(PhoneContact contact) {
                // Splitting on single spaces turns two spaces in a row into an empty token, and
                // startsWithIgnoreCase counts an empty prefix as a match, so such a token never
                // excludes a contact.
                String[] filtered = query.split(" ");
                if (contact != null) {
                    boolean result;
                    String name = StringUtils.stripAccents(contact.getName());
                    result = true;
                    // every word of the query has to match some word of the name
                    for (String token : filtered) {
                        // There is no early exit; the remaining tokens are still checked, but once
                        // result is false it stays false.
                        if (!matchesWord(token, name)) {
                            result = false;
                        }
                    }
                    return result;
                }
                return false;
            }

            // True when any space-separated word of input starts with word, ignoring case. Only
            // input is accent-stripped at this point; word is used as passed in.
            private boolean matchesWord(String word, String input) {
                for (String token : input.split(" ")) {
                    if (StringUtils.startsWithIgnoreCase(token, word)) {
                        return true;
                    }
                }
                return false;
            }
        }).toArray(PhoneContact.class);
        ArrayList<PhoneContact> filteredContactsList = new ArrayList<>(Arrays.asList(filteredContactsArray));
        // Orders the matches by accent-stripped name, ignoring case, so the result is alphabetical
        // whatever order allContacts has.
        Collections.sort(filteredContactsList, new Comparator<PhoneContact>() {
            @Override
            public int compare(PhoneContact contact1, PhoneContact contact2) {
                return ComparisonChain.start()
                        .compare(
                                StringUtils.stripAccents(contact1.getName()),
                                StringUtils.stripAccents(contact2.getName()),
                                String.CASE_INSENSITIVE_ORDER
                        ).result();
            }
        });
        return filteredContactsList;
    }

    /**
     * Matches by id only, against every contact in allContacts, so number and name play no part.
     */
    private boolean isRecentContact(PhoneContact potentialRecentContact) {
        for (PhoneContact recentContact : allContacts) {
            if (recentContact.getId().equals(potentialRecentContact.getId())) return true;
        }
        return false;
    }

    private ResponseCallback<List<PhoneContact>> createContactsCallback() {
        return new ResponseCallback<List<PhoneContact>>() {
            @Override
            public void onError(String message, ErrorObj errorObj) {
                // Retrying reuses requestTag and the same contactsCallback, so a later success or
                // failure comes back through this same object. Nothing is reloaded when the parent
                // is missing.
                Action tryAgain = new Action() {
                    @Override
                    public void execute() {
                        if (transferManagerFragment != null)
                            transferManagerFragment.loadPhoneContacts(requestTag, contactsCallback);
                    }
                };
                Action goBack = new Action() {
                    @Override
                    public void execute() {
                        // Leaves the contacts flow by routing the activity to the page registered
                        // as "dashboardPage".
                        PageRouter.navigate((BaseActivity) getActivity(),
                                "dashboardPage",
                                null, false);
                    }
                };
                // Error dialog with a try-again button and a go-back button, using the OTHER alert
                // type.
                showStaticDialogWithFallback(getResources().getString(R.string.general_alert),
                        ContactsListFragment.this.getResources().getString(R.string.garlaNix_loadContactsErrorMessage),
                        new AlertButtonObject(ContactsListFragment.this.getResources().getString(R.string.generic_tryAgain), tryAgain),
                        new AlertButtonObject(ContactsListFragment.this.getResources().getString(R.string.generic_goBack), goBack),
                        AlertDialogFragment.AlertType.OTHER.getCode(), false);
            }

            @Override
            public void onSuccess(List<PhoneContact> contacts) {
                if (contacts != null) {
                    // Removes duplicate numbers by keeping only the last occurrence of each. For
                    // numbers [A, B, A], index 0 is dropped because index 2 repeats it, so
                    // allContacts becomes [B, A]. The nested scan costs O(n²) comparisons.
                    if (contacts.size() > 1) {
                        allContacts = new ArrayList<>();
                        for (int i = 0; i < contacts.size(); i++) {
                            boolean duplicate = false;

                            for (int j = i + 1; j < contacts.size(); j++) {
                                if (contacts.get(i).getNumber().equals(contacts.get(j).getNumber()))
                                    duplicate = true;
                            }
                            if (!duplicate) {
                                allContacts.add(contacts.get(i));
                            }
                        }
                    } else if (contacts.size() == 1) {
                        // A single contact needs no duplicate check and is appended directly.
                        allContacts.add(contacts.get(0));
                    }

                    // An empty allContacts shows the no-contacts title and message instead of the
                    // list. Otherwise both are hidden and the lists are built.
                    if (allContacts.size() == 0) {
                        noContactsTitleView.setVisibility(View.VISIBLE);
                        noContactsMessageView.setVisibility(View.VISIBLE);
                    } else {
                        noContactsTitleView.setVisibility(View.GONE);
                        noContactsMessageView.setVisibility(View.GONE);
                        initContactsList();
                    }

                }
            }
        };
    }

    /**
     * Recent entries are taken from the parent's contacts, keeping only those whose id appears in
     * allContacts. The recent section stays hidden when none match.
     */
    private void initContactsList() {
        if (transferManagerFragment.getPhoneContacts() != null) {
            List<PhoneContact> recentContacts = new ArrayList<>();
            for (PhoneContact potentialRecentContact : transferManagerFragment.getPhoneContacts()) {
                if (isRecentContact(potentialRecentContact))
                    recentContacts.add(potentialRecentContact);
            }
            if (recentContacts.size() > 0) {
                // Only the first three matches are shown; subList returns a view of recentContacts
                // rather than a copy.
                displayedRecentContacts = recentContacts.size() > 3 ? recentContacts.subList(0, 3) : recentContacts;

                recentContactsLayout.setVisibility(View.VISIBLE);

                initRecentContacts();
            }
        }
        // A number that transferManagerFragment kept from an earlier search is restored: the list
        // starts filtered and the search field is refilled. The text is set before the watcher is
        // attached, so it does not trigger a second filtering pass.
        String filterInput = transferManagerFragment.getPhoneNumber();
        if (filterInput == null) {
            // No stored search means the main list shows allContacts itself, unfiltered.
            filteredContacts = allContacts;
        } else {
            filteredContacts = filterContacts(filterInput);
            searchField.setText(filterInput);
            updateSearchIcons(filterInput.length());
        }

        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Accents are removed before the text is stored on the parent and filtered, so the
                // text initContactsList reads back later is already accent-stripped.
                String input = StringUtils.stripAccents(s.toString());

                updateSearchIcons(s.length());

                // Filtering only starts at three characters; one or two leave the current list as
                // it is. Clearing the field stores null on transferManagerFragment and restores the
                // full list allContacts together with its empty-state text.
                if (s.length() >= 3) {
                    // Storing the text on the parent lets initContactsList restore the same search
                    // the next time the list is built.
                    transferManagerFragment.setPhoneNumber(input);
                    filteredContacts = filterContacts(input);
                    // Each search builds a new adapter rather than updating the old one, which
                    // keeps contactsAdapter and contactsRecyclerView's adapter the same object, as the
                    // click listener needs.
                    contactsAdapter = createContactsAdapter(filteredContacts);
                    contactsRecyclerView.setAdapter(contactsAdapter);
                    if (filteredContacts.size() == 0) {
                        noContactsTitleView.setVisibility(View.VISIBLE);
                        // The message text is switched to the no-search-results wording here. The
                        // empty-input branch switches it back to the no-contacts wording.
                        noContactsMessageView.setText(ContactsListFragment.this.getString(R.string.garlaNix_noSearchedContacts));
                        noContactsMessageView.setVisibility(View.VISIBLE);
                        contactsRecyclerView.setVisibility(View.GONE);
                    } else {
                        noContactsTitleView.setVisibility(View.GONE);
                        noContactsMessageView.setVisibility(View.GONE);
                        contactsRecyclerView.setVisibility(View.VISIBLE);
                    }
                } else if (s.length() == 0) {
                    // Null marks "no search", which sends initContactsList down its unfiltered
                    // path.
                    transferManagerFragment.setPhoneNumber(null);
                    filteredContacts = allContacts;
                    contactsAdapter = createContactsAdapter(filteredContacts);
                    contactsRecyclerView.setAdapter(contactsAdapter);
                    noContactsTitleView.setVisibility(View.GONE);
                    noContactsMessageView.setText(ContactsListFragment.this.getString(R.string.garlaNix_noContactsMessage));
                    noContactsMessageView.setVisibility(View.GONE);
                    contactsRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        });

        // The initial adapter is built after the watcher is attached, from filteredContacts as
        // chosen above, so a restored search starts out filtered.
        contactsRecyclerView.setVisibility(View.VISIBLE);

        contactsAdapter = createContactsAdapter(filteredContacts);
        contactsRecyclerView.setAdapter(contactsAdapter);
    }

    /**
     * Shows the menu icon only when hosted by PrivateActivity. It also shows the cart button,
     * wires the add-contact button to the parent's dialog callback and takes the toolbar title
     * from the parent.
     */
    @Override
    public void resetToolbar() {
        if (getActivity() != null && getActivity() instanceof PrivateActivity) {
            ((PrivateActivity) getActivity()).showMenuIcon();
        }
        showCartButton(true);
        showAddContactButton(transferManagerFragment.createDialogCallback());
        setToolbarTitle(transferManagerFragment.getPageTitle());
    }

    @Override
    public void hideLoading() {
        // rootLayout exists only after onCreateView, so a call before that does nothing.
        if (rootLayout != null)
            rootLayout.hideLoadingView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // transferManagerFragment is the parent fragment. It holds the selected contact and the
        // stored search text, and it loads the contacts.
        transferManagerFragment = (GarlaNixTransferManagerFragment) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is a SuperRelativeLayout so that it can show and hide its own loading view.
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_social_banking_contacts_list, container, false);

        recentContactsLayout = rootLayout.findViewById(R.id.recent_ll);
        noContactsTitleView = rootLayout.findViewById(R.id.no_contacts_title_tv);
        noContactsMessageView = rootLayout.findViewById(R.id.no_contacts_message_tv);
        contactsRecyclerView = rootLayout.findViewById(R.id.phone_contacts_list_srv);
        contactsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        contactsRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), true));
        recentContactsRecyclerView = rootLayout.findViewById(R.id.recent_phone_contacts_list_srv);
        recentContactsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recentContactsRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), true));
        searchField = rootLayout.findViewById(R.id.social_banking_contacts_search_actv);
        searchIcon = rootLayout.findViewById(R.id.search_iv);
        clearButton = rootLayout.findViewById(R.id.clear_search_iv);
        // Emptying the field fires the watcher's zero-length branch, which clears the stored
        // search and restores the full list.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchField.setText("");
            }
        });

        // Loading only starts when a parent is present; results arrive in contactsCallback.
        if (transferManagerFragment != null) {
            // Registers this fragment as the parent's loading view before the load starts.
            transferManagerFragment.setLoadingView(this);
            transferManagerFragment.loadPhoneContacts(requestTag, contactsCallback);
        }
        // Runs right after the load request, whether or not a parent was found.
        rootLayout.hideLoadingView();

        return rootLayout;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses any open dialog, such as the load-error dialog, when the fragment pauses.
        dismissCurrentDialog();
    }

    private void initRecentContacts() {
        // Rebuilt each time initContactsList finds recent matches, so the click listener always
        // reads the adapter that is on screen.
        recentContactsAdapter = createRecentAdapter(displayedRecentContacts);

        recentContactsRecyclerView.setAdapter(recentContactsAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        resetToolbar();
        // resetToolbar has already set this title; setting it again here leaves the result the
        // same.
        setToolbarTitle(transferManagerFragment.getPageTitle());

    }

    /**
     * An empty field shows the search icon; any text shows the clear button instead, so exactly
     * one of the two is visible.
     */
    private void updateSearchIcons(int length) {
        if (length == 0) {
            searchIcon.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.GONE);
        } else {
            searchIcon.setVisibility(View.GONE);
            clearButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        // Ignored until onCreateView has created rootLayout.
        if (rootLayout != null)
            rootLayout.showLoadingView();
    }
}
