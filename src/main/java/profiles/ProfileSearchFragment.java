/*
 * Shows a searchable list of profiles: a text field filters the items given to newInstance, and
 * ProfileListAdapter displays the matches. Each text change toggles the clear button, filters by
 * name and installs a new adapter over the result, showing a no-results message when nothing
 * matches. Row taps arrive here as positions in the shown list and are mapped back to positions in
 * the full list before reaching the caller's listener. The items, texts, listener and transparency
 * flag are set only in newInstance, and setRetainInstance keeps them across configuration changes
 * because they are not saved in a Bundle.
 */
package profiles;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.resources.DrawableRes;
import app.resources.IdResources;
import app.resources.LayoutRes;

import carousel.CarouselItem;
import app.dashboard.dialogs.DividerItemDecoration;
import utils.StringUtils;
import listeners.CarouselListener;

import java.util.ArrayList;
import java.util.List;

public class ProfileSearchFragment extends Fragment implements CarouselListener {

    private AutoCompleteTextView searcher;
    private SuperRecyclerView recyclerView;
    private String emptyText, hint;
    /**
     * items is the full list from newInstance. filteredItems stays null until the first filter and
     * afterwards holds the list the adapter is showing.
     */
    private List<CarouselItem> items, filteredItems;
    private RelativeLayout container;
    private ImageView clearButton;
    private CarouselListener listener;
    private TextView noResultsView;
    private boolean transparent = false;


    /**
     * Splits the already normalized name on single spaces and returns true as soon as any of its
     * words satisfies StringUtils.matches against the query word. It returns false when none does.
     */
    private boolean matchesWord(String userText, String ptWord) {

        String[] items = ptWord.split(" ");

        for (String s : items) {
            if (StringUtils.matches(s, userText)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Every call replaces the current adapter with a new one. The transparent layout keeps the
     * adapter's default placeholder, while the opaque layout passes DrawableRes.user_photo.
     */
    private void updateAdapter(List<CarouselItem> itemsToSet) {
        ProfileListAdapter adapter;
        if (transparent) {

            adapter = new ProfileListAdapter(
                    getActivity(),
                    LayoutRes.adapter_profiles_list_transparent,
                    itemsToSet,
                    this
            );
        } else {

            adapter = new ProfileListAdapter(
                    getActivity(),
                    LayoutRes.adapter_profiles_list,
                    itemsToSet,
                    this,
                    DrawableRes.user_photo
            );
        }
        recyclerView.setAdapter(adapter);
    }

    private void setupSearchWatcher() {
        searcher.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable editable) {

                // The clear button is visible only while the field holds text.
                if (editable.toString().isEmpty()) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }

                // Filtering runs on every edit, including the clear button resetting the text to
                // empty, which shows the full list again.
                filterProfiles(editable.toString());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * Must run after container is inflated, because every view is looked up inside it. The full
     * list is shown before the watcher is added, so the first display does not depend on a text
     * change.
     */
    private void initViews() {

        searcher = container.findViewById(IdResources.profile_searcher_actv);
        searcher.setHint(this.hint);

        recyclerView = container.findViewById(IdResources.listview_profiles);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));

        clearButton = container.findViewById(IdResources.clear_text_iv);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searcher.setText("");
            }
        });


        noResultsView = container.findViewById(IdResources.no_results_tv);
        noResultsView.setText(this.emptyText);

        updateAdapter(items);

        setupSearchWatcher();
    }

    public static ProfileSearchFragment newInstance(List<CarouselItem> items,
                                                    String hint, String emptyText,
                                                    CarouselListener listener, boolean transparent) {
        ProfileSearchFragment f = new ProfileSearchFragment();
        f.items = items;
        f.hint = hint;
        f.emptyText = emptyText;
        f.listener = listener;
        f.transparent = transparent;
        return f;
    }

    /**
     * The query is normalized and split on spaces, and an item is kept only when every query word
     * matches some word of its normalized name. For example, with query words a and b and name
     * words x and y, the item stays only if a matches x or y, and b matches x or y.
     */
    private void filterProfiles(String text) {

        noResultsView.setVisibility(View.GONE);

        String finalWord = StringUtils.normalize(text);
        filteredItems = new ArrayList<>();


        // An empty query shows the full list itself, not a copy, so position mapping then finds
        // each item at its own index.
        if (finalWord.isEmpty()) {
            filteredItems = items;
        } else {

            // With a null list and a non-empty query, the adapter gets an empty list and the
            // no-results message stays hidden.
            if (items != null) {

                for (CarouselItem element : items) {

                    boolean flag = true;
                    String[] words = finalWord.split(" ");

                    for (String s : words) {

                        String itemWithNoAccents = StringUtils.normalize(element.getName());

                        if (!matchesWord(s, itemWithNoAccents)) {
                            flag = false;
                            break;
                        }

                    }

                    if (flag) {
                        filteredItems.add(element);
                    }
                }

                // The message is made visible only here, after being hidden at the start of every
                // filter.
                if (filteredItems.isEmpty()) {
                    noResultsView.setVisibility(View.VISIBLE);
                }
            }
        }

        updateAdapter(filteredItems);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance preserves the fields set in newInstance, which is the only place
        // they are assigned.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {

        // The screen layout follows the transparency chosen in newInstance, as the row layout in
        // updateAdapter does.
        if (transparent) {
            this.container = (RelativeLayout) inflater.inflate(LayoutRes.fragment_searchable_list_transparent, container, false);
        } else {
            this.container = (RelativeLayout) inflater.inflate(LayoutRes.fragment_searchable_list, container, false);
        }

        initViews();

        return this.container;
    }


    // Maps a position in the filtered list back to its index in the full list.
    @Override
    public void onProfileClicked(int pos) {

        // Before any filtering, filteredItems is null and the position is passed on unchanged.
        // Otherwise the first item in the full list whose id equals the tapped item's id gives the
        // reported index. If no id matches, the listener is not called.
        if (filteredItems != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getId() == filteredItems.get(pos).getId()) {
                    listener.onProfileClicked(i);
                    return;
                }
            }
        } else listener.onProfileClicked(pos);
    }
}
