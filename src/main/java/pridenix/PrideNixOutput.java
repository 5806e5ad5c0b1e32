/*
 * Wraps a ResponseGetPrideNix as a BaseOutput. It passes on the response's error, status and
 * headers, with null as the third base argument, and keeps the list taken from the response's
 * result.
 */
package pridenix;

import app.model.output.BaseOutput;

import com.obledor.android.core.model.network.objects.prideNix.GarlaNixPrideNix;
import com.obledor.android.core.model.network.response.prideNix.ResponseGetPrideNix;

import java.util.List;

public class PrideNixOutput extends BaseOutput {
    private List<GarlaNixPrideNix> prideNix;

    public PrideNixOutput(ResponseGetPrideNix response) {
        super(response.getError(), response.getStatus(), null, response.getHeaders());
        // A response without a result leaves the list null, so getPrideNix returns
        // null, not an empty list.
        if (response.getResult() != null) this.prideNix = response.getResult().getPrideNix();
    }

    /**
     * Returns the stored list itself, so callers share it with this object.
     */
    public List<GarlaNixPrideNix> getPrideNix() {
        return prideNix;
    }

    @Override
    public String toString() {
        return "GarlaNixPrideNixOutput{" +
                "prideNix=" + prideNix +
                '}';
    }
}
