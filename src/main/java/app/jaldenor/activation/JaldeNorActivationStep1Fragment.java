package app.jaldenor.activation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Private.jaldeNor.JaldeNorSubscriptionManagerFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

/**
 * Step one of activation. It shows a loading state and never hides it here, and asks the parent
 * manager to activate the terms while no step has been completed yet.
 */
public class JaldeNorActivationStep1Fragment extends BaseFragment {
    private JaldeNorSubscriptionManagerFragment subscriptionManager;

    private SuperRelativeLayout layout;

    @Override
    public void resetToolbar() {
        super.resetToolbar();

        if (getActivity() != null && getActivity() instanceof PrivateActivity) {
            ((PrivateActivity) getActivity()).showBackArrow();
        }
        hideCart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The parent must be a JaldeNorSubscriptionManagerFragment or this cast throws. A
        // fragment that is not nested leaves subscriptionManager null.
        subscriptionManager = (JaldeNorSubscriptionManagerFragment) getParentFragment();
        resetToolbar();
        // A retained instance keeps its manager reference across configuration changes, so this
        // setup runs once per instance.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        SuperRelativeLayout layout = (SuperRelativeLayout) layoutInflater.inflate(R.layout.fragment_jaldenor_activation_step_1,
                container, false);

        super.onCreateView(layoutInflater, container, savedInstanceState);

        this.layout = layout;
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();

        hideCart();

        setToolbarTitle(subscriptionManager.getPageTitle());

        // The terms are activated only while the manager reports last step 0.
        if (subscriptionManager != null && subscriptionManager.getLastStep() == 0) {
            subscriptionManager.activateTerms();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onCreateView has already stored layout, so the field is set here.
        layout.showLoading();
        hideCart();
    }

    @Override
    public boolean isCartCounterEnabled() {
        PrivateActivity activity = (PrivateActivity) getActivity();
        activity.logoutUser();
        return false;
    }
}
