/*
 * Verification screens take arguments from a Bundle and return entered input.
 */
package app.verification;

import android.os.Bundle;

public interface InputFragment {
  void loadArguments(Bundle bundle);
  String getInputValue();
}
