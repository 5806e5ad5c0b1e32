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

import hl.StringUtils;

import listeners.CarouselListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.google.common.base.Predicate;

import com.google.common.collect.ComparisonChain;
import com.google.common.collect.FluentIterable;

/**
 * Shows phone contacts for a social banking transfer: a search field, up to three recent contacts
 * and the full list. Picking any row hands the contact to the parent fragment and moves to the
 * next step.
 */
public class ContactsListFragment extends  BaseFragment {

    private GarlaNixTransferManagerFragment w;
    private SuperRelativeLayout x;
    private LinearLayout y;
    private TextView z, A;
    private RecyclerView B, C;
    private AutoCompleteTextView D;
    private ImageView E, F;
    private PhoneContactAdapter J, K;
    private List<PhoneContact> G = new ArrayList<>(), H = new ArrayList<>(), I = new ArrayList<>();
    /**
     * Passed together with L on the first load and on every retry, so every request uses the same
     * value and the same callback.
     */
    private static final Integer M = CustomerProductsListFragment.class.hashCode();

    /**
     * Created once when the fragment is constructed, so the retry action inside its own error
     * handler can pass the same instance again.
     */
    private ResponseCallback<List<PhoneContact>> L = createContactsCallback();

    private PhoneContactAdapter createContactsAdapter(List<PhoneContact> contactsList) {
        return new PhoneContactAdapter(contactsList, new CarouselListener() {
            @Override
            public void onItemClick(int position) {
                // Reads J when the click happens. This works because J is always the adapter
                // currently set on B; both are replaced together on every search.
                w.setSelectedContact(J.getContact(position));
                w.goToNextFragment();
            }
        }, true);
    }

    private PhoneContactAdapter createRecentAdapter(List<PhoneContact> contactsList) {
        return new PhoneContactAdapter(contactsList, new CarouselListener() {
            @Override
            public void onItemClick(int position) {
                w.setSelectedContact(K.getContact(position));
                w.goToNextFragment();
            }
        }, false);
    }

    /**
     * Null contacts never pass the filter. The result is a new list, so sorting it never reorders
     * G.
     */
    private ArrayList<PhoneContact> filterContacts(final String query) {
        PhoneContact[] filteredContactsArray = FluentIterable.from(G).filter(new Predicate<PhoneContact>() {
            @Override
            public boolean apply(PhoneContact contact) {
                String[] filtered = query.split(" ");
                if (contact != null) {
                    boolean result;
                    String name = StringUtils.stripAccents(contact.getName());
                    result = true;
                    // every word of the query has to match some word of the name
                    for (String token : filtered) {
                        if (!matchesWord(token, name)) {
                            result = false;
                        }
                    }
                    return result;
                }
                return false;
            }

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
        // Names are compared with String.CASE_INSENSITIVE_ORDER, so letter case does not change
        // the order.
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
     * Contacts are matched by id, not by number.
     */
    private boolean isRecentContact(PhoneContact potentialRecentContact) {
        for (PhoneContact recentContact : G) {
            if (recentContact.getId().equals(potentialRecentContact.getId())) return true;
        }
        return false;
    }

    private ResponseCallback<List<PhoneContact>> createContactsCallback() {
        return new ResponseCallback<List<PhoneContact>>() {
            @Override
            public void onError(String message, ErrorObj errorObj) {
                Action tryAgain = new Action() {
                    @Override
                    public void execute() {
                        if (w != null)
                            w.loadPhoneContacts(M, L);
                    }
                };
                Action goBack = new Action() {
                    @Override
                    public void execute() {
                        PageRouter.navigate((BaseActivity) getActivity(),
                                "dashboardPage",
                                null, false);
                    }
                };
                showStaticDialogWithFallback(getResources().getString(R.string.general_alert),
                        ContactsListFragment.this.getResources().getString(R.string.garlaNix_loadContactsErrorMessage),
                        new AlertButtonObject(ContactsListFragment.this.getResources().getString(R.string.generic_tryAgain), tryAgain),
                        new AlertButtonObject(ContactsListFragment.this.getResources().getString(R.string.generic_goBack), goBack),
                        AlertDialogFragment.AlertType.OTHER.getCode(), false);
            }

            @Override
            public void onSuccess(List<PhoneContact> contacts) {
                if (contacts != null) {
                    if (contacts.size() > 1) {
                        // A contact is kept only if no later entry has the same number, so from
                        // each group of duplicates the last one survives. E.g. numbers [A, B, A]
                        // keep B and the second A. The nested loop is quadratic in list size.
                        G = new ArrayList<>();
                        for (int i = 0; i < contacts.size(); i++) {
                            boolean duplicate = false;

                            for (int j = i + 1; j < contacts.size(); j++) {
                                if (contacts.get(i).getNumber().equals(contacts.get(j).getNumber()))
                                    duplicate = true;
                            }
                            if (!duplicate) {
                                G.add(contacts.get(i));
                            }
                        }
                    } else if (contacts.size() == 1) {
                        G.add(contacts.get(0));
                    }

                    // An empty G shows the no-contacts title and message instead of the list.
                    // Otherwise both are hidden and the lists are built.
                    if (G.size() == 0) {
                        z.setVisibility(View.VISIBLE);
                        A.setVisibility(View.VISIBLE);
                    } else {
                        z.setVisibility(View.GONE);
                        A.setVisibility(View.GONE);
                        initContactsList();
                    }

                }
            }
        };
    }

    private void initContactsList() {
        if (w.getPhoneContacts() != null) {
            List<PhoneContact> recentContacts = new ArrayList<>();
            for (PhoneContact potentialRecentContact : w.getPhoneContacts()) {
                if (isRecentContact(potentialRecentContact))
                    recentContacts.add(potentialRecentContact);
            }
            if (recentContacts.size() > 0) {
                // At most three recent contacts are shown, in source order. E.g. 5 matches show
                // the first 3. subList returns a view over recentContacts, not a copy.
                I = recentContacts.size() > 3 ? recentContacts.subList(0, 3) : recentContacts;

                y.setVisibility(View.VISIBLE);

                initRecentContacts();
            }
        }
        // A number that w kept from an earlier search is restored: the list starts filtered and
        // the search field is refilled. The text is set before the watcher is attached, so it does
        // not trigger a second filtering pass.
        String filterInput = w.getPhoneNumber();
        if (filterInput == null) {
            H = G;
        } else {
            H = filterContacts(filterInput);
            D.setText(filterInput);
            updateSearchIcons(filterInput.length());
        }

        D.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = StringUtils.stripAccents(s.toString());

                updateSearchIcons(s.length());

                // Filtering only starts at three characters; one or two leave the current list as
                // it is. Clearing the field stores null on w and restores the full list G together
                // with its empty-state text.
                if (s.length() >= 3) {
                    w.setPhoneNumber(input);
                    H = filterContacts(input);
                    // Each search builds a new adapter rather than updating the old one, which
                    // keeps J and B's adapter the same object, as the click listener needs.
                    J = createContactsAdapter(H);
                    B.setAdapter(J);
                    if (H.size() == 0) {
                        z.setVisibility(View.VISIBLE);
                        A.setText(ContactsListFragment.this.getString(R.string.garlaNix_noSearchedContacts));
                        A.setVisibility(View.VISIBLE);
                        B.setVisibility(View.GONE);
                    } else {
                        z.setVisibility(View.GONE);
                        A.setVisibility(View.GONE);
                        B.setVisibility(View.VISIBLE);
                    }
                } else if (s.length() == 0) {
                    w.setPhoneNumber(null);
                    H = G;
                    J = createContactsAdapter(H);
                    B.setAdapter(J);
                    z.setVisibility(View.GONE);
                    A.setText(ContactsListFragment.this.getString(R.string.garlaNix_noContactsMessage));
                    A.setVisibility(View.GONE);
                    B.setVisibility(View.VISIBLE);
                }
            }
        });

        B.setVisibility(View.VISIBLE);

        J = createContactsAdapter(H);
        B.setAdapter(J);
    }

    @Override
    public void resetToolbar() {
        if (getActivity() != null && getActivity() instanceof PrivateActivity) {
            ((PrivateActivity) getActivity()).showMenuIcon();
        }
        showCartButton(true);
        showAddContactButton(w.createDialogCallback());
        setToolbarTitle(w.getPageTitle());
    }

    @Override
    public void hideLoading() {
        if (x != null)
            x.hideLoadingView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // w is the parent fragment. It holds the selected contact and the stored search text, and
        // it loads the contacts.
        w = (GarlaNixTransferManagerFragment) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        x = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_social_banking_contacts_list, container, false);

        y = x.findViewById(R.id.recent_ll);
        z = x.findViewById(R.id.no_contacts_title_tv);
        A = x.findViewById(R.id.no_contacts_message_tv);
        B = x.findViewById(R.id.phone_contacts_list_srv);
        B.setLayoutManager(new LinearLayoutManager(getActivity()));
        B.addItemDecoration(new DividerItemDecoration(getActivity(), true));
        C = x.findViewById(R.id.recent_phone_contacts_list_srv);
        C.setLayoutManager(new LinearLayoutManager(getActivity()));
        C.addItemDecoration(new DividerItemDecoration(getActivity(), true));
        D = x.findViewById(R.id.social_banking_contacts_search_actv);
        F = x.findViewById(R.id.search_iv);
        E = x.findViewById(R.id.clear_search_iv);
        E.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text runs the watcher's empty-input branch, which restores the full
                // list and the search icon.
                D.setText("");
            }
        });

        // Loading only starts when a parent is present; results arrive in L.
        if (w != null) {
            w.setLoadingView(this);
            w.loadPhoneContacts(M, L);
        }
        x.hideLoadingView();

        return x;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any open dialog, such as the load-error prompt, when the fragment leaves the
        // foreground.
        dismissCurrentDialog();
    }

    private void initRecentContacts() {
        K = createRecentAdapter(I);

        C.setAdapter(K);
    }

    @Override
    public void onResume() {
        super.onResume();
        resetToolbar();
        setToolbarTitle(w.getPageTitle());

    }

    /**
     * An empty field shows the search icon; any text swaps it for the clear button.
     */
    private void updateSearchIcons(int length) {
        if (length == 0) {
            F.setVisibility(View.VISIBLE);
            E.setVisibility(View.GONE);
        } else {
            F.setVisibility(View.GONE);
            E.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        if (x != null)
            x.showLoadingView();
    }
}
