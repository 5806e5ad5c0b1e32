/*
 * Shows a pre-login list of FORYOU content items inside the login activity. Creating the view asks
 * ContentGroupPresenter to load the group, and the presenter reports back through
 * onContentGroupLoaded, onContentGroupError, showLoading and hideLoading. A non-empty result is
 * kept in contents and shown through a LoanProductAdapter. An empty or missing list, or an error,
 * opens a dialog whose try-again button reloads and whose go-back button leaves the screen. While
 * the screen is in use the window's fullscreen and no-limits flags are cleared, and onStop sets
 * the no-limits flag again.
 */
package com.obledor.android.dfcumobile.Public.preLogin.forYou;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import app.callbacks.content.ContentGroupView;
import app.dashboard.dialogs.DividerItemDecoration;
import loan.LoanProductAdapter;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.model.input.contents.ContentGroupInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Public.login.LoginActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class ForYouListFragment extends BaseFragment implements ContentGroupView {
    private static final String TAG = ForYouListFragment.class.getSimpleName();
    /**
     * This is the first argument of the content request. It is the class object's hash code, so
     * every instance in one process sends the same value.
     */
    private static final Integer CLASS_ID = ForYouListFragment.class.hashCode();

    /**
     * The generated presenters binder fills this field, and it stays package-visible so that
     * assignment compiles.
     */
    @InjectPresenter
    ContentGroupPresenter contentGroupPresenter;

    private SuperRecyclerView recyclerView;
    private LoanProductAdapter productsAdapter;
    private List<ResponseContent.ResponseContentResult> contents;

    public static ForYouListFragment newInstance() {
        return new ForYouListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar call below also casts the host to LoginActivity, so this screen must be
        // hosted by that activity.
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            ((BaseActivity) getActivity()).showToolbarWithListener(false, ((LoginActivity) getActivity()).optionsLoginClickListener());
            setToolbarTitle(getString(R.string.preLogin_forYouTitle));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout rootView = (RelativeLayout) inflater.inflate(R.layout.fragment_for_you_list, container, false);
        recyclerView = rootView.findViewById(R.id.products_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));

        // The request is sent each time the view is created, so coming back to this fragment from
        // the back stack loads the content again.
        loadContent();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null) {
            // onCreate runs only once, but onStop sets the no-limits flag again, so the flags are
            // cleared on every resume.
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        hideSettingsToolbar();
        setToolbarTitle(getString(R.string.preLogin_forYouTitle));
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getActivity() != null) {
            // The mask equals the value, so only the no-limits flag is set and fullscreen stays
            // cleared.
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    private void loadContent() {
        // An earlier empty result hides the list, and a retry comes back through here, so the list
        // is made visible first.
        recyclerView.setVisibility(View.VISIBLE);

        // Only the id and the group key FORYOU are filled in; the other arguments are null.
        ContentGroupInput contentGroupInput = new ContentGroupInput(CLASS_ID, null, null, "FORYOU", null, null, null);
        contentGroupPresenter.loadContentGroup(contentGroupInput);
    }

    @Override
    public void onContentGroupLoaded(ResponseContentGroup responseContentGroup) {
        // When the result is null, the screen stays as it is and no dialog appears.
        if (responseContentGroup.getResult() != null) {
            ArrayList<ResponseContent.ResponseContentResult> contentList = responseContentGroup.getResult().getContent();
            if (contentList != null) {
                // The fetched list is stored and given to the adapter when the adapter is first
                // built.
                if (!contentList.isEmpty()) {
                    contents = contentList;
                    showProducts();
                } else {
                    // Stops the list's progress indicator and hides the list before asking the
                    // user to retry.
                    recyclerView.hideProgress();
                    recyclerView.setVisibility(View.GONE);
                    showRetryDialog();
                }
            } else {
                recyclerView.hideProgress();
                recyclerView.setVisibility(View.GONE);
                showRetryDialog();
            }
        }
    }

    @Override
    public void onContentGroupError(String ex, ErrorObj error) {
        // The list stays as it is on an error; only the retry dialog is shown.
        showRetryDialog();
    }

    private void showProducts() {
        // The adapter is only replaced when none exists or the current one is empty, so a later
        // load keeps showing an existing non-empty list; it is set on the list each time, since a
        // view created again (back from a screen opened over this one) has a list of its own.
        if (productsAdapter == null || productsAdapter.getItemCount() == 0) {
            productsAdapter = new LoanProductAdapter((LoginActivity) getActivity(), R.layout.adapter_for_you_products_list, contents);
        }
        recyclerView.setAdapter(productsAdapter);
    }

    @Override
    public void showLoading() {
        // Loading hides the activity's content layout, and hideLoading shows it again. Outside a
        // LoginActivity, both methods do nothing.
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).hideContentLayout();
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).showContentLayout();
        }
    }

    private void showRetryDialog() {
        // Outside a LoginActivity, no dialog is shown.
        if (getActivity() instanceof LoginActivity) {
            // Try again calls loadContent, which makes the list visible and sends the same request
            // again.
            Action retryAction = new Action() {
                @Override
                public void execute() {
                    loadContent();
                }
            };
            // Go back hands navigation to the login activity's goBack.
            Action backAction = new Action() {
                @Override
                public void execute() {
                    ((LoginActivity) getActivity()).goBack();
                }
            };

            ((LoginActivity) getActivity()).showConfirmDialogWithCancel(
                    getActivity().getResources().getString(R.string.general_alert),
                    getActivity().getResources().getString(R.string.umbraco_errorLoadingContent),
                    new AlertButtonObject(getActivity().getResources().getString(R.string.generic_tryAgain), retryAction),
                    new AlertButtonObject(getActivity().getResources().getString(R.string.generic_goBack), backAction),
                    AlertDialogFragment.AlertType.OTHER.getCode(),
                    false);
        }

    }
}
