/*
 * Collects a token code whose input label depends on the kind of token. newInstance stores the
 * TokenType in the arguments. onCreateView reads it back before inflating, sets the label from the
 * enum's string resource and attaches a validator. getInputValue returns the typed code, or an
 * empty string when validation fails.
 */
package app.verification;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.BaseFragment;

import validation.GenericValidator;
import validation.ValidationRule;

import rules.ComparisonRule;

import java.util.ArrayList;

public class TokenValidationFragment extends BaseFragment implements InputFragment {
  private static final String TAG = TokenValidationFragment.class.getSimpleName();
  protected View rootView;
  private CustomEditTextView tokenInput;
  private TokenType tokenType;

  public static TokenValidationFragment newInstance(TokenType tokenType) {
    TokenValidationFragment f = new TokenValidationFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("tokenType",tokenType);
    f.setArguments(bundle);
    return f;
  }
  
  private void loadTokenType() {
    Bundle b = getArguments();
    if (null != b) {
      // A bundle without this key leaves tokenType null, and the layout's own label is then kept.
      tokenType = (TokenType)b.get("tokenType");
    }
    
  }

  @Override
  public String getInputValue() {
    // Clears any earlier error, then returns an empty string instead of the text when the input
    // fails its rule.
    tokenInput.clearError();
    String result= tokenInput.getText();
    if (! tokenInput.inputLayout.isValid()) {
      result = "";
    }
    return result;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    loadTokenType();
    rootView = inflater.inflate(R.layout.fragment_token_form,container,false);
    TextView description = (TextView) rootView.findViewById(R.id.operation_validation_token_title_tv);
    description.setText(getContext().getText(R.string.transactions_validation_sent_text));
    tokenInput = (CustomEditTextView) rootView.findViewById(R.id.operation_validation_token_cetv);
    if (tokenType != null) {
      tokenInput.inputLayout.setLabelText(getContext().getString(TokenType.labelResIdOf(tokenType)));
    }
    // Uses the same single GreaterThan-0 rule as the SMS code input.
    ComparisonRule rule = new ComparisonRule(ValidationRule.ComparisonType.GreaterThan, 0, null);
    ArrayList<ValidationRule> rules = new ArrayList<>();
    rules.add(rule);
    tokenInput.inputLayout.setGenericValidator(new GenericValidator(rules));
    return rootView;
  }

  /**
   * Left empty: the token type comes only from the arguments set in newInstance.
   */
  @Override
  public void loadArguments(Bundle bundle) {
  }
  
  /**
   * Each kind of token carries the string resource used as the input label.
   */
  public enum TokenType {
    HARD_TOKEN(R.string.transactions_validation_hard_token),
    CUSTOM_TOKEN(R.string.transactions_validation_custom_token);

    private int labelResId;

    TokenType(int labelResId) {
      this.labelResId = labelResId;
    }

    /**
     * Static form of getLabelResId; both return the same id.
     */
    static int labelResIdOf(TokenType t) {
      return t.labelResId;
    }
    
    public int getLabelResId() {
      return this.labelResId;
    }
  }
}
