/*
 * Shows a yes/no question and, while the answer is yes, shows an error message and disables a view
 * the host supplies. newInstance takes that view and the surrounding scroll view and assigns them
 * to fields directly, not through arguments. The two radio buttons drive setErrorVisible, which
 * changes both the message and the view's enabled state. Answering yes also scrolls down once
 * layout has run.
 */
package app.dashboard.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.BaseFragment;

public class PepFragment extends BaseFragment {
    private LinearLayout pepLayout;
    private ScrollView scrollView;
    private View dependentView;

    private void scrollToBottom() {
        // Scrolling to ten times the view's bottom aims well past it so the scroll reaches the end
        // and the error stays in view.
        scrollView.smoothScrollTo(0, dependentView.getBottom() * 10);
    }

    private void onYesClicked(View v) {
        setErrorVisible(true);
        if (scrollView == null) return;
        // The scroll is posted so that it runs after the error message has been laid out and the
        // scroll range includes it.
        scrollView.post(() -> PepFragment.this.scrollToBottom());
    }

    private void onNoClicked(View v) {
        setErrorVisible(false);
    }

    public static PepFragment newInstance(View dependantView, ScrollView scrollView) {
        PepFragment f = new PepFragment();
        f.dependentView = dependantView;
        f.scrollView = scrollView;
        return f;
    }

    /**
     * The error and the dependent view change together. Answering yes shows the error and disables
     * the view, and answering no reverses both.
     */
    private void setErrorVisible(boolean visible) {
        View v = pepLayout.findViewById(R.id.pep_error_tv);
        v.setVisibility(visible ? View.VISIBLE : View.GONE);
        dependentView.setEnabled(!visible);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        pepLayout = (LinearLayout) inflater.inflate(R.layout.fragment_pep, container, false);
        RadioButton rb = pepLayout.findViewById(R.id.onboarding_step3_yes_rb);
        rb.setOnClickListener(PepFragment.this::onYesClicked);
        rb = pepLayout.findViewById(R.id.onboarding_step3_no_rb);
        rb.setOnClickListener(PepFragment.this::onNoClicked);
        return pepLayout;
    }
}
