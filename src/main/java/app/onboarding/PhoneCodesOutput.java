/*
 * Carries a response holding international phone codes: the base output keeps the error, status,
 * extended properties and headers, while this class adds the list of codes and a default code. The
 * constructor passes the first four arguments to the superclass and stores the last two as given,
 * so either may be null if the caller passes null.
 */
package app.onboarding;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.onBoarding.InternationalCode;

import app.model.output.BaseOutput;

import java.util.HashMap;
import java.util.List;

public class PhoneCodesOutput extends BaseOutput {

    public List<InternationalCode> phoneCodes;
    public String defaultPhoneCode;

    public PhoneCodesOutput(ErrorObj error, String status, List<ExtendedPropertie> extendeProperties, HashMap<String,
            List<String>> headers, List<InternationalCode> phoneCodes, String defaultPhoneCode) {
        super(error, status, extendeProperties, headers);
        this.phoneCodes = phoneCodes;
        this.defaultPhoneCode = defaultPhoneCode;

    }
    public String getDefaultPhoneCode() {
        return defaultPhoneCode;
    }
    public List<InternationalCode> getPhoneCodes() {
        return phoneCodes;
    }

    @Override
    public String toString() {
        // Only the two fields added here are printed; base output state is left out.
        return "PhoneCodesOutput{" +
                "phoneCodes=" + phoneCodes +
                ", defaultPhoneCode=" + defaultPhoneCode +
                '}';
    }

}
