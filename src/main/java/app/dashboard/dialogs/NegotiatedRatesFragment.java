/*
 * Lets the user enter a negotiated exchange rate and a reference number, and shows the converted
 * amount at that rate. The host calls setup with a direction flag, the two amounts, a currency and
 * a divide mode. The rate is parsed only when the rate field loses focus, and each parse triggers
 * recalculate, which stores the converted value in result and displays it. A switch shows or hides
 * the input block, and validate checks both fields only while that switch is on. Most setters and
 * getters use the views directly, so the host should wait for onNegotiatedRatesReady before
 * calling them.
 */
package app.dashboard.dialogs;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.BaseFragment;

import app.ui.TextFormatter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class NegotiatedRatesFragment extends BaseFragment {

    private LinearLayout hasRateLayout;
    private Switch hasRateSwitch;
    private LinearLayout rateLayout;
    private TextView rateTv;
    private CustomEditTextView negotiatedRateEt;
    private CustomEditTextView referenceNumberEt;
    private NegotiatedRatesCallback callback;

    /**
     * Stays null until setup runs. recalculate refuses to compute while it is null, and
     * getDirection reports it as false.
     */
    private Boolean direction = null;
    private BigDecimal baseAmount;
    //The resulting exchange with negotiation rate
    private BigDecimal result = null;
    private BigDecimal amount;
    private BigDecimal negotiatedRate;
    private String currency;
    private boolean divideMode;

    /**
     * Returns the parsed number as text. An integral value such as "100" comes back as "100". Text
     * that cannot be parsed gives "", and any BigDecimal built from "" throws, which the callers
     * in setup catch.
     */
    private String parseAmount(String amountStr) {
        try {
            NumberFormat parser = NumberFormat.getInstance(new Locale("en-EN"));
            Number nr = parser.parse(amountStr.trim());
            return nr.toString();
        } catch (ParseException e) {
            return "";
        }
    }

    public void clearInputs() {
        negotiatedRateEt.clearError();
        referenceNumberEt.clearError();
    }

    public boolean isNegotiatedRateChecked() {
        return hasRateSwitch.isChecked();
    }

    /**
     * Returns null unless the view exists, its text is non-empty and a rate has been parsed from
     * it on a focus loss. validate treats null as a missing rate.
     */
    public String getNegotiatedRateText() {
        if (negotiatedRateEt == null) return null;
        if (negotiatedRateEt.getText().isEmpty()) return null;
        if (negotiatedRate == null) return null;

        return negotiatedRate.toString();
    }

    /**
     * Returns zero for an empty field. Otherwise it returns the last rate parsed on focus loss,
     * which is still null if the field has never lost focus.
     */
    public BigDecimal getNegotiatedRate() {
        if(negotiatedRateEt == null || negotiatedRateEt.getText().isEmpty()) {
            return new BigDecimal("0");
        }
        try {
            return negotiatedRate;
        } catch (Exception e) {
            return new BigDecimal("0");
        }
    }

    public String getReferenceNumber() {
        if (referenceNumberEt.getText() == null || referenceNumberEt.getText().isEmpty())
            return "";
        return referenceNumberEt.getText();
    }

    public BigDecimal getResult() {
        return result;
    }

    /**
     * The amount at the negotiated rate, as recalculate computed it.
     */
    public BigDecimal getNegotiatedAmount() {
        return getResult();
    }

    public Boolean getDirection() {
        if (direction == null) return false;
        else return direction;
    }

    /**
     * Unlike recalculate, this shows the rate exactly as typed instead of formatting it to four
     * decimals. A missing currency leaves the views unchanged.
     */
    public void showRateResult(String currency) {
        if (currency == null || currency.isEmpty()) return;

        rateTv.setVisibility(View.VISIBLE);
        rateLayout.setVisibility(View.VISIBLE);
        rateTv.setText(TextFormatter.formatMoneyCeil(result) + " " + currency + " (" + negotiatedRateEt.getText() + ")");
    }

    public void setCallback(NegotiatedRatesCallback callback) {
        this.callback = callback;
    }

    /**
     * The text passes through parseAmount, so text that cannot be parsed empties the field. The
     * stored negotiatedRate changes only on the next focus loss, not here.
     */
    public void setNegotiatedRateText(String text) {
        negotiatedRateEt.setText(parseAmount(text));
    }

    /**
     * The calculation uses baseAmount, and amount only has to be non-null. Division happens when
     * direction equals divideMode, and multiplication otherwise. With baseAmount 1000 and rate 4,
     * dividing gives 250.00 and multiplying gives 4000. Division keeps two decimals and rounds up,
     * so 1000 divided by 3 gives 333.34.
     */
    public void recalculate() {
        if (amount != null) {
            if (direction == null) {
                rateTv.setText(getResources().getText(R.string.error_empty_exchanges));
                return;
            }
            try {
                if (direction && divideMode) {
                    result = baseAmount.divide(negotiatedRate, 2, RoundingMode.UP);
                } else if (!direction && divideMode) {
                    result = baseAmount.multiply(negotiatedRate);
                } else if (!direction && !divideMode) {
                    result = baseAmount.divide(negotiatedRate, 2, RoundingMode.UP);
                } else {
                    result = baseAmount.multiply(negotiatedRate);
                }

                // A zero or negative result marks the rate field as invalid, for example when the
                // rate is 0 and the amounts are multiplied.
                if (result.compareTo(new BigDecimal("0")) <= 0) {
                    negotiatedRateEt.inputField.setEditTextError(getResources().getString(R.string.negotiated_rate_invalid_negotiated_rate));
                    negotiatedRateEt.showErrorState();
                } else {
                    rateLayout.setVisibility(View.VISIBLE);
                    rateTv.setText(TextFormatter.formatMoneyCeil(result) + " " + currency + " (" + TextFormatter.formatDecimal(negotiatedRate.toPlainString(), 4) + ")");
                }
            } catch (NullPointerException | ArithmeticException e) {
                return;
            }
        }
    }

    public void setReferenceNumber(String text) {
        referenceNumberEt.setText(text);
    }

    public void setResult(BigDecimal nr) {
        try {
            this.result = nr;
        } catch (NumberFormatException e) {
            this.result = new BigDecimal("0");
        }
    }

    /**
     * The baseAmount argument is stored in amount, and the amount argument in baseAmount. If
     * parsing fails, the amount argument is tried once more as a plain decimal string, and null is
     * stored only if that fails too.
     */
    public void setup(Boolean direction, String baseAmount, String amount, String currency, boolean divideMode) {
        this.divideMode = divideMode;
        this.direction = direction;
        this.currency = currency;
        try {
            this.amount = new BigDecimal(parseAmount(baseAmount));
        } catch (Exception e) {
            this.amount = null;
        }
        try {
            this.baseAmount = new BigDecimal(parseAmount(amount));
        } catch (Exception e) {
            try {
                this.baseAmount = new BigDecimal(amount);
            } catch (Exception e1) {
                this.baseAmount = null;
            }
        }

        // The result is recalculated at once only when a rate has already been entered and parsed.
        // Otherwise it waits for the next focus loss.
        if (getNegotiatedRateText() != null) recalculate();
    }

    public void setNegotiatedRateChecked(boolean isChecked) {
        hasRateSwitch.setChecked(isChecked);
    }

    public boolean validate() {
        clearInputs();
        boolean isValid = true;

        // Both checks run, so a missing rate and a missing reference can be flagged together. With
        // the switch off, the fragment is always valid.
        if (hasRateSwitch.isChecked()) {
            if (getNegotiatedRateText() == null) {
                negotiatedRateEt.inputField.setEditTextError(getResources().getString(R.string.negotiated_rate_invalid_negotiated_rate));
                negotiatedRateEt.showErrorState();
                isValid = false;
            }

            if (getReferenceNumber() == null || getReferenceNumber().isEmpty()) {
                isValid = false;
                referenceNumberEt.inputField.setEditTextError(getResources().getString(R.string.negotiated_rate_invalid_reference_number));
                referenceNumberEt.showErrorState();
            }
        }

        return isValid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.include_negotiated_rates, container, false);

        hasRateLayout = rootView.findViewById(R.id.has_negotiated_rate_layout);
        rateLayout = rootView.findViewById(R.id.negotiated_rateLl);
        rateTv = rootView.findViewById(R.id.rate_tv);
        referenceNumberEt = rootView.findViewById(R.id.reference_number_et);
        negotiatedRateEt = rootView.findViewById(R.id.negotiated_rate_et);

        // Limits rate input to four decimals, matching the four-decimal format recalculate uses to
        // display the rate.
        negotiatedRateEt.inputField.setMaxAmountDecimalPlaces(4);
        negotiatedRateEt.refreshEditText();
        negotiatedRateEt.getEditTextView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Parsing only on focus loss means the result follows edits once the user leaves
                // the field. Text that cannot be parsed keeps the previous rate and still
                // recalculates with it.
                if (!hasFocus) {
                    if (negotiatedRateEt.getText().isEmpty()) {
                        rateLayout.setVisibility(View.GONE);
                    } else {
                        rateLayout.setVisibility(View.VISIBLE);
                    }
                    try {
                        negotiatedRate = new BigDecimal(((EditText) v).getText().toString());
                    } catch (Exception e) {
                        // Keep the previous rate when the input is not a number
                    }
                    recalculate();
                }
            }
        });
        hasRateSwitch = rootView.findViewById(R.id.has_negotiated_rates_switch);
        hasRateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) hasRateLayout.setVisibility(View.VISIBLE);
                else hasRateLayout.setVisibility(View.GONE);
            }
        });

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires only if setCallback ran before the view was created, telling the host the views
        // are now safe to use.
        if (callback != null) callback.onNegotiatedRatesReady();
    }
}
