/*
 * Runs the on-boarding flow. In onCreate it asks the ProductSubscriptionPresenter to create a
 * product instance. Each create or execute result carries a current step: its client id picks the
 * child fragment to show, its action ids pick the buttons, and its body and documents are stored
 * for the step to read. Step fragments move the flow with executeFlowAction, which sends the
 * stored instance id, and set the stepper, toolbar title and button texts through showPage. A null
 * current step sends the LoginActivity back to its pre-login screen, so several callbacks need
 * that activity, while toolbar handling needs a BaseActivity.
 */
package com.obledor.android.dfcumobile.Public.onBoarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import app.filter.PageRouter;
import app.filter.TransactionManagerFragment;

import approvals.ProductSubscriptionView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.productSubscription.ProductSubscriptionPresenter;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.productSubscription.ProductCreateInput;
import com.obledor.android.core.model.input.productSubscription.ProductExecuteInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.productSubscription.FlowStepInstance;
import com.obledor.android.core.model.network.objects.productSubscription.MetaDocument;
import com.obledor.android.core.model.network.objects.productSubscription.ProductDocument;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Public.login.LoginActivity;
import com.obledor.android.dfcumobile.components.buttonsOnBoarding.ButtonsView;
import com.obledor.android.dfcumobile.objects.ApplicationPage;
import com.obledor.android.dfcumobile.objects.onBoarding.OnBoardingUtils;

import java.util.List;

import moxy.presenter.InjectPresenter;

import v2.BaseCallback;
import productresults.ProductCreateResult;
import productresults.ProductExecuteResult;

import buttons.ButtonsViewClickListener;

public class OnBoardingManagerFragment extends TransactionManagerFragment implements ProductSubscriptionView {

    /**
     * Hash code of the Class object, sent as the first argument of both the create and the execute
     * inputs.
     */
    private static final Integer classId = OnBoardingManagerFragment.class.hashCode();

    private String flowId;
    /**
     * Set only from the create result; executeFlowAction always reads it, so an action sent before
     * that result arrives carries null.
     */
    private Integer instanceId;
    private String clientId;
    private List<MetaDocument> documents;
    private String body;

    @InjectPresenter
    ProductSubscriptionPresenter productSubscriptionPresenter;

    private View rootView;
    private WidgetsViewStepperIndicatorView stepperView;
    private View stepperContainer;
    private ButtonsView buttonsView;
    /**
     * Number of flow groups from the create result; it stays 0 until then and is used to size the
     * stepper.
     */
    private Integer groupCount = 0;

    protected BaseCallback callback;

    @Override
    public List<Class<? extends BaseFragment>> getFragmentClasses() {
        return null;
    }

    public OnBoardingManagerFragment() {
        super();
    }

    /**
     * showStepFragment must run first because applyActions uses fragments.get(0) as the button
     * listener. The fragment transaction commits asynchronously, so body and documents are set
     * before the new step can read them through the getters.
     */
    private void applyStepInstance(FlowStepInstance instance) {
        showStepFragment(instance.getClientId());
        applyActions(instance.getActions());
        setClientId(instance.getClientId());
        setBody(instance.getBody());
        setDocuments(instance.getDocuments());
    }

    private void updateStepIndicator(int step, String label) {
        // Step 0 means no stepper: the indicator and its container are both hidden. The intro page
        // passes 0, while any other step shows the stepper with the label.
        if (step == 0) {
            stepperView.setVisibility(View.GONE);
            stepperContainer.setVisibility(View.GONE);
            stepperView.setShouldShowFirst(false);
        } else {
            stepperView.setVisibility(View.VISIBLE);
            stepperContainer.setVisibility(View.VISIBLE);
            stepperView.setShouldShowFirst(true);
            stepperView.setStep(step, label);
        }
    }

    private void goBack() {
        executeFlowAction(null, null, OnBoardingUtils.ActionId.BACK);
    }


    public static OnBoardingManagerFragment newInstance(){
        return new OnBoardingManagerFragment();
    }

    private void updateNavigation(Boolean hasBackButton) {
        // Without a back action the toolbar is hidden; with one, it is shown with a listener that
        // sends BACK. Both branches clear the title, and applyTitle sets it again later.
        if (!hasBackButton) {
            ((BaseActivity) getActivity()).hideToolbar();
        } else {
            ((BaseActivity) getActivity()).showToolbarWithListener(false, createBackClickListener());
        }
        setToolbarTitle("");
    }

    private void applyTitle(String title) {
        // A null or empty page title falls back to the generic on-boarding title string.
        if (title != null && !title.isEmpty()) {
            setToolbarTitle(title);
        } else {
            setToolbarTitle(getResources().getString(R.string.onBoarding_title));
        }
    }

    @Override
    public void onDetailsLoaded(ProductExecuteResult response) {
        // With no current step, the activity, cast to LoginActivity, returns to pre-login;
        // otherwise the step is applied.
        if (response.getResult().getCurrentStep() == null) {
            ((LoginActivity) getActivity()).showPreLogin();
        } else {
            applyStepInstance(response.getResult().getCurrentStep());
        }
    }

    public void resetButtons(){
        buttonsView.showOkButton();
    }

    @Override
    public void goToPreviousFragment(){
        goBack();
    }

    public void cancelFlow() {
        executeFlowAction(null, null, OnBoardingUtils.ActionId.CANCEL);
    }

    public Integer getInstanceId() {
        return instanceId;
    }

    public String getFlowId() {
        return flowId;
    }

    public String getBody() {
        return body;
    }

    @Override
    public void hideLoading() {
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).showContentLayout();
        }
    }

    @Override
    public void onResultLoaded(ProductCreateResult response) {
        if (response.getResult().getCurrentStep() == null) {
            ((LoginActivity) getActivity()).showPreLogin();
        } else {
            setInstanceId(response.getResult().getInstanceId());
            applyStepInstance(response.getResult().getCurrentStep());
            // The stepper width is laid out against groupCount. The one-time layout listener in
            // onCreateView also sizes it, so whichever of the two runs later uses the real width
            // and the current count.
            groupCount = response.getResult().getGroups().size();
            stepperView.setSize(rootView.getWidth(), groupCount);
        }
    }

    public List<MetaDocument> getDocuments() {
        return documents;
    }

    public void showStepFragment(String tag) {
        // The client id is mapped to a page whose class must have a public no-argument constructor
        // and extend BaseFragment. If construction or the cast fails, the catch runs before the
        // list is cleared, so the current fragment stays in place.
        ApplicationPage page = PageRouter.getPageByTag(tag);
        Class<?> clazz = page.getClassObj();
        try {
            BaseFragment fragment = (BaseFragment) clazz.newInstance();
            // The list holds exactly one entry, the current step fragment, which applyActions
            // reads as the click listener.
            fragments.clear();
            fragments.add(fragment);

            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragmentTransactionContainer, fragment)
                    .commit();
        } catch (Exception e) {
            // Fragment creation has failed
        }
    }

    public void showPrimaryButtons(){
        buttonsView.hideOkButton();
    }

    @Override
    public void onCancelError(String message, ErrorObj error) {
        showErrorDialog(message);
    }

    public View.OnClickListener createBackClickListener() {
        View.OnClickListener backClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        };
        return backClickListener;
    }

    public void executeFlowAction(String text, List<ProductDocument> documents, OnBoardingUtils.ActionId actionId) {
        // Combines the shared class id, the instance id from the create result and the numeric
        // value of the action id with the optional text and documents.
        ProductExecuteInput input = new ProductExecuteInput(classId, null, null, getInstanceId(), actionId.getValue(), text, documents);
        // The presenter answers through onDetailsLoaded, which applies the next step or returns to
        // pre-login.
        productSubscriptionPresenter.executeProduct(input);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The step limit is read from the SessionInformation singleton; the create result arrives
        // in onResultLoaded.
        ProductCreateInput input = new ProductCreateInput(classId, null, null, SessionInformation.getInstance().getLoginStepLimit(), false);
        productSubscriptionPresenter.createProduct(input);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_on_boarding_base, container, false);

        stepperView = rootView.findViewById(R.id.widgetManager);
        stepperContainer = rootView.findViewById(R.id.widgetManager_view);
        buttonsView = rootView.findViewById(R.id.buttons);

        // One-shot listener: once layout gives the root a real width, it sizes and refreshes the
        // stepper, then removes itself so later layout passes skip it.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                stepperView.setSize(rootView.getWidth(), groupCount);
                stepperView.refreshSteps();
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // hide Toolbar
        ((BaseActivity) getActivity()).hideToolbar();
        setToolbarTitle("");

        return rootView;
    }

    public void setCallback(BaseCallback callback) {
        this.callback = callback;
    }

    public void applyActions(List<Integer> actions) {
        // fragments.get(0) must exist and implement ButtonsViewClickListener, or the cast throws.
        // The toolbar back arrow appears only when BACK's value is in the action list.
        buttonsView.showButtons(actions, (ButtonsViewClickListener) fragments.get(0));

        if (actions.contains(OnBoardingUtils.ActionId.BACK.getValue())) {
            updateNavigation(true);
        } else {
            updateNavigation(false);
        }
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    @Override
    public void showLoading() {
        // Only a LoginActivity host reacts, by hiding its content layout; any other activity shows
        // no loading state.
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).hideContentLayout();
        }
    }
    public void setExtraButtonText(String text){
        buttonsView.setExtraButton(text);
    }

    @Override
    public void onLoadError(String message, ErrorObj error) {
        // After the error dialog, the host is cast to LoginActivity and returns to pre-login.
        showErrorDialog(message);
        ((LoginActivity) getActivity()).showPreLogin();
    }

    public void setInstanceId(Integer instanceId) {
        this.instanceId = instanceId;
    }

    public void showPageWithContinue(ApplicationPage page, Integer step, String title) {
        // Shortcut for showPage that uses the general continue and cancel texts and no extra
        // button.
        showPage(page, step, title, getResources().getString(R.string.general_continue), getResources().getString(R.string.general_cancel), null);
    }

    public void showPage(ApplicationPage page, Integer step, String title, String continueText, String cancelText, String extraText){
        // The title becomes the stepper label, while the toolbar title comes from the page itself;
        // step 0 hides the stepper entirely.
        updateStepIndicator(step, title);
        applyTitle(page.getTitle());
        buttonsView.setButtonTexts(continueText, cancelText, extraText);
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setDocuments(List<MetaDocument> documents) {
        this.documents = documents;
    }
}
