/*
 * Shows the list of available quick actions and a row of the ones the user has enabled, with a
 * limit of four on turning more on. onViewCreated asks QuickActionsPresenter to load actions, and
 * the view callbacks receive the results: showQuickActions builds the list adapter, and
 * showFavouriteActions fills the enabled row from stored actions. A check in the list reaches
 * onItemChecked, which records the position and wanted state in selectedPosition and selectedState
 * before asking the presenter to toggle. onActionFailed later reads those two fields to commit or
 * undo the change. enabledActions and enabledActionsMap are kept in step: the row is drawn from
 * the list, while removals check the map.
 */
package com.obledor.android.dfcumobile.Private.quickActions;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.quickActions.QuickActionsPresenter;
import com.obledor.android.core.model.network.objects.quickActions.QuickAction;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.components.campaigns.CampaignFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.QuickActionFactory;

import java.util.ArrayList;
import java.util.HashMap;

import quickactions.QuickActionsAdapter;
import quickactions.QuickActionHeaderAdapter;

import app.quickactions.QuickActionsView;

import moxy.presenter.InjectPresenter;

import app.accounts.MenuEntry;

import ui.stickyheader.StickyHeaderBuilder;
import ui.stickyheader.StickyHeaderDecoration;

import dividers.DividerItemDecoration2;

public class QuickActionsFragment extends BaseFragment implements QuickActionsView, QuickActionsAdapter.OnItemCheckListener {
    public static final String TAG = QuickActionsFragment.class.getSimpleName();
    private static final Integer CLASS_ID = QuickActionsFragment.class.hashCode();

    @InjectPresenter
    QuickActionsPresenter quickActionsPresenter;

    private SuperRelativeLayout rootLayout;
    private SuperRecyclerView actionsRecyclerView;
    private QuickActionsAdapter actionsAdapter;
    private LinearLayout enabledActionsLayout;
    /**
     * Stays true until a successful enable in onActionFailed; showQuickActions builds the list
     * only while it is true.
     */
    private boolean initialLoad = true;
    private ArrayList<QuickAction> enabledActions = new ArrayList<>();
    /**
     * Maps a position in the adapter's list to the enabled action there; onActionFailed checks it
     * before removing, and the row's click handler searches it by name.
     */
    private HashMap<Integer, QuickAction> enabledActionsMap = new HashMap<>();
    /**
     * Checked only when turning an action on; the warning text in onItemChecked states the same
     * count of 4, so the two must change together.
     */
    private int maxEnabledActions = 4;
    private int maxDisplayedActions = 4;
    /**
     * selectedPosition and selectedState hold the last checked item and its wanted state from
     * onItemChecked until onActionFailed reads them.
     */
    private int selectedPosition;
    private boolean selectedState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetToolbar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_quick_actions, container, false);

        enabledActionsLayout = rootLayout.findViewById(R.id.quick_actions_enabled_ll);
        actionsRecyclerView = rootLayout.findViewById(R.id.quick_actions_list_srv);
        actionsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A new view holds a new, empty list, so the next showQuickActions must build the adapter
        // and decorations again.
        initialLoad = true;

        if (isPortrait()) {
            // A CampaignFragment is added only in portrait; replace swaps out any earlier child in
            // campaign_fl instead of stacking one per view creation.
            CampaignFragment campaignFragment = CampaignFragment.newInstance("", "", "");
            getChildFragmentManager().beginTransaction().replace(R.id.campaign_fl, campaignFragment).commit();
        }

        return rootLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(getString(R.string.main_menu_settings_quick_actions));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts the load with this fragment's id and the default actions built from the context;
        // showFavouriteActions reads actionsAdapter, so the list from showQuickActions must arrive
        // first.
        quickActionsPresenter.loadQuickActions(getId(), QuickActionFactory.createDefaultQuickActions(getContext()));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showQuickActions(ArrayList<QuickAction> quickActions) {
        // Only the first load builds the adapter and decorations, so decorations are not added
        // twice. Once onActionFailed sets initialLoad to false, later lists are ignored until
        // onCreateView builds a new list view.
        if (initialLoad) {
            this.actionsAdapter = new QuickActionsAdapter(getContext(), quickActions, this);
            this.actionsAdapter.setHasStableIds(true);
            final StickyHeaderDecoration decoration = new StickyHeaderBuilder().setAdapter(this.actionsAdapter)
                    .setRecyclerView(actionsRecyclerView.getRecyclerView())
                    .setHeaderAdapter(new QuickActionHeaderAdapter(getActivity(), quickActions))
                    .setSticky(false)
                    .build();

            // The divider needs an attached activity as its context; without one the list is shown
            // with no divider.
            if (getActivity() != null) {
                actionsRecyclerView.addItemDecoration(new DividerItemDecoration2(
                        getActivity(), R.drawable.shape_generic_list_divider_margin));
            }

            actionsRecyclerView.addItemDecoration(decoration);
            actionsRecyclerView.setAdapter(this.actionsAdapter);
        }
    }

    @Override
    public void showFavouriteActions(ArrayList<QuickAction> favouriteActions) {
        // The stored actions fill enabledActions and enabledActionsMap with the list's matching
        // items at their positions, so the row and the limit count them; then the row is drawn.
        enabledActions.clear();
        enabledActionsMap.clear();
        for (QuickAction stored : favouriteActions) {
            // Example: stored IDs [B, A] against listed [A, B, C] give enabledActions [B, A] and
            // map {1: B, 0: A}. The row keeps the stored order, and a stored ID with no listed
            // match is dropped.
            for (int position = 0; position < actionsAdapter.getQuickActions().size(); position++) {
                QuickAction listed = actionsAdapter.getQuickActions().get(position);
                if (listed.getQuickActionId().equals(stored.getQuickActionId())) {
                    enabledActions.add(listed);
                    enabledActionsMap.put(position, listed);
                }
            }
        }
        renderEnabledActions();
    }

    @Override
    public void onActionUpdated(boolean success, String message) {

    }

    @Override
    public void onActionFailed(boolean shouldEnable, String message) {
        // Clicks are turned back on whatever the outcome, before any branch runs.
        actionsAdapter.setClickEnabled(true);

        // shouldEnable is the presenter's success flag. A done toggle to on adds the selected item
        // to both enabled collections; a done toggle to off removes it, if the map holds its position.
        if (shouldEnable && selectedState) {
            actionsAdapter.getQuickActions().get(selectedPosition).setQuickActionState(selectedState);
            actionsAdapter.notifyDataSetChanged();
            enabledActions.add(actionsAdapter.getQuickActions().get(selectedPosition));
            enabledActionsMap.put(selectedPosition, actionsAdapter.getQuickActions().get(selectedPosition));
            renderEnabledActions();
            initialLoad = false;
        } else if (shouldEnable) {
            if (enabledActionsMap.containsKey(selectedPosition)) {
                enabledActionsMap.remove(selectedPosition);
                // remove matches by equals; both collections hold the adapter's own objects, so
                // the entry added for this position is found.
                enabledActions.remove(actionsAdapter.getQuickActions().get(selectedPosition));
                actionsAdapter.getQuickActions().get(selectedPosition).setQuickActionState(selectedState);
                actionsAdapter.notifyDataSetChanged();
                renderEnabledActions();
            }
        } else {
            // Failed toggle: the state is set to the opposite of the requested one, undoing the
            // change onItemChecked made before calling the presenter. Example: checking an off
            // item sets it to true, and a failure returns it to false.
            actionsAdapter.getQuickActions().get(selectedPosition).setQuickActionState(!selectedState);
            actionsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemChecked(int position, Boolean isChecked) {
        QuickAction quickAction = actionsAdapter.getQuickActions().get(position);

        selectedPosition = position;
        selectedState = isChecked;

        // The limit uses the item's state from before this check, so only turning an off item on
        // is blocked, and turning an on item off always goes through. Example: with 4 enabled,
        // checking a fifth off item shows the warning and leaves its state and both collections
        // unchanged.
        if (!quickAction.getQuickActionState() && enabledActions.size() >= maxEnabledActions) {
            showWarningDialog("You can display up to 4 quick actions for quick access.");
            // No toggle is sent, so clicks are turned back on here rather than in onActionFailed.
            actionsAdapter.setClickEnabled(true);
        } else {
            // The presenter reads the action's state as the wanted one.
            quickAction.setQuickActionState(isChecked);
            quickActionsPresenter.toggleQuickAction(quickAction);
        }
    }

    /**
     * Rebuilds the row of enabled quick actions, or shows the empty row when there are none.
     */
    private void renderEnabledActions() {
        // Old rows are removed first so each call redraws the row from scratch rather than adding
        // to it.
        enabledActionsLayout.removeAllViews();

        if (enabledActions == null || enabledActions.isEmpty()) {
            LinearLayout enabledActionRow = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.adapter_quick_actions_empty, enabledActionsLayout, false);
            enabledActionsLayout.addView(enabledActionRow);
        } else {
            // The weight sum equals the row count; for example, 3 enabled actions give a sum of 3.
            enabledActionsLayout.setWeightSum(enabledActions.size());

            for (int index = 0; index < enabledActions.size(); index++) {
                final QuickAction quickAction = enabledActions.get(index);
                LinearLayout enabledActionRow =
                        (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.adapter_quick_actions_enabled, enabledActionsLayout, false);

                TextView nameTextView = (TextView) enabledActionRow.findViewById(R.id.quick_action_name_tv);
                CircleImageView faviconImageView = (CircleImageView) enabledActionRow.findViewById(R.id.quick_action_image_iv);

                nameTextView.setText(quickAction.getQuickActionName());

                // Every enabled action's object must be an MenuEntry; any other type throws
                // ClassCastException here.
                MenuEntry account = (MenuEntry) quickAction.getQuickActionObject();
                Drawable drawable = ResourcesCompat.getDrawable(getContext().getResources(), account.getIconRes(), null);

                faviconImageView.setBackgroundResource(R.drawable.shape_circle_layout_messages);
                faviconImageView.setImageDrawable(drawable);

                enabledActionRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click only updates selectedPosition and selectedState and redraws
                        // the row; it sends nothing to the presenter. Names are compared, not
                        // positions: if no map entry matches, selectedPosition stays -1, and if
                        // several match, the last one the HashMap iterates wins.
                        selectedPosition = -1;

                        for (Integer position : enabledActionsMap.keySet()) {
                            QuickAction action = enabledActionsMap.get(position);

                            if (action.getQuickActionName().equals(quickAction.getQuickActionName())) {
                                selectedPosition = position;
                                selectedState = !action.getQuickActionState();
                            }
                        }

                        renderEnabledActions();
                    }
                });

                enabledActionsLayout.addView(enabledActionRow);
            }
        }
    }
}
