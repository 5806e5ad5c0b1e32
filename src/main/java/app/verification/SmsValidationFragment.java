/*
 * Collects a one-time code sent by SMS and offers a button to ask for a new one. onCreateView
 * inflates the layout and runs loadArguments, which reads the phone number and wires the resend
 * button. It then attaches a validator to the code input. While SessionState reports an active
 * session, loadArguments also fills the title with the number and a masked reference and sets the
 * input's hint and label. getInputValue returns the typed code, or an empty string when validation
 * fails.
 */
package app.verification;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.BaseFragment;

import app.ui.SessionState;
import app.ui.TextFormatter;

import views.ScreenView;

import validation.GenericValidator;
import validation.ValidationRule;

import rules.ComparisonRule;

import java.util.ArrayList;

public class SmsValidationFragment extends BaseFragment implements InputFragment {
  private static final String TAG = SmsValidationFragment.class.getSimpleName();
  protected View rootView;
  private CustomEditTextView otpInput;
  private String phoneNumber;
  private ScreenView callback;

  /**
   * Only the phone number goes into the arguments; the callback lives in a field, so a fragment
   * recreated by the system has none and resends through its parent fragment instead.
   */
  public static SmsValidationFragment newInstance(String phoneNumber, ScreenView callback) {
    SmsValidationFragment f = new SmsValidationFragment();
    Bundle b = new Bundle();
    b.putString("phoneNumber",phoneNumber);
    f.setArguments(b);
    f.setCallback(callback);
    return f;
  }
  
  private void setCallback(ScreenView cb) {
    callback = cb;
  }

  @Override
  public void loadArguments(Bundle bundle) {
    setArguments(bundle);
    // A null bundle keeps the phone number from an earlier call.
    if (bundle != null) {
      SmsValidationFragment.this.phoneNumber = getArguments().getString("phoneNumber");
    }
    final TextView otpMessageText = (TextView) rootView.findViewById(R.id.operation_validation_sms_title_tv);
    final Button resendOtpButton = (Button) rootView.findViewById(R.id.resend_sms_button);
    resendOtpButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The callback is resolved at click time: the stored one, or else the parent fragment if
        // it implements ScreenView, which is then kept. If neither exists, the tap only clears the
        // input.
        if (callback == null && getParentFragment() instanceof ScreenView) {
          callback = (ScreenView) getParentFragment();
        }
        if (callback != null) {
          callback.resendCode();
        }
        // otpInput is read when the click happens, so it is set by then even without an active
        // session, since onCreateView assigns it after loadArguments.
        otpInput.setText("");
      }
    });

    if (SessionState.getInstance().isActive()) {
      final TextView otpMessageText1 = (TextView) rootView.findViewById(R.id.operation_validation_sms_title_tv);

      // A missing number shows as an empty string in the title, and a missing reference leaves its
      // slot empty.
      String number = (phoneNumber != null ? phoneNumber : "");
      if (SessionState.getInstance().getReference() != null) {
        otpMessageText1.setText(getString(R.string.transactions_validation_otp_title,
                number, TextFormatter.maskEmail(SessionState.getInstance().getReference())));
      } else {
        otpMessageText1.setText(getString(R.string.transactions_validation_otp_title, number, ""));
      }
      
      resendOtpButton.setText(R.string.login_requestNewOtp);
      

      TextView resendOtpSmall = (TextView) rootView.findViewById(R.id.resend_sms_tv);
      resendOtpSmall.setText(getString(R.string.transactions_validation_otp_subtitle));

      otpInput = (CustomEditTextView) rootView.findViewById(R.id.operation_validation_sms_cetv);

      otpInput.getEditTextView().setText("");
      otpInput.getEditTextView().setHint(getString(R.string.transactions_validation_otp));
      otpInput.getEditTextLabelTextView().setText(getString(R.string.transactions_validation_otp));


    }

  }

  @Override
  public String getInputValue() {
    // Clears any earlier error, then returns an empty string instead of the text when the input
    // fails its rule.
    otpInput.clearError();
    String result= otpInput.getText();
    if (! otpInput.inputLayout.isValid()) {
      result = "";
    }
    return result;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_sms,container,false);
    loadArguments(getArguments());
    // Assigned again here because loadArguments only looks the input up during an active session.
    otpInput = (CustomEditTextView) rootView.findViewById(R.id.operation_validation_sms_cetv);

    // A GreaterThan comparison against 0 is the only rule, and it decides whether getInputValue
    // returns the text or an empty string.
    ComparisonRule rule = new ComparisonRule(ValidationRule.ComparisonType.GreaterThan, 0, null);
    ArrayList<ValidationRule> rules = new ArrayList<>();
    rules.add(rule);
    otpInput.inputLayout.setGenericValidator(new GenericValidator(rules));
    return rootView;
  }
}
