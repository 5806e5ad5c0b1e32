/*
 * Shows the state of a transaction approval and can offer a button that opens a deeplink.
 * onCreateView only inflates the layout and finds the views. The host must then call
 * loadArguments, which fills them in: the first call with a bundle shows the checking state, and
 * any other call shows the rejected state. getInputValue reports the stored transaction id behind
 * a fixed prefix.
 */
package app.verification;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.BaseFragment;

import app.ui.ClickThrottle;

public class JaldeNorFragment extends BaseFragment implements InputFragment {

  private static final String TAG = JaldeNorFragment.class.getSimpleName();

  protected View rootView;

  private String transactionId;

  private int status;

  private String deeplink;

  private ImageView statusImage;

  private TextView topText;

  private TextView bottomText;

  private Button deeplinkButton;

  public static JaldeNorFragment newInstance() {
    JaldeNorFragment f = new JaldeNorFragment();
    return f;
  }

  @Override
  public void loadArguments(Bundle bundle) {
    setArguments(bundle);
    // Uses views found in onCreateView, so this must run after onCreateView. The checking branch
    // runs only while transactionId is null. A bundle without "transactionID" leaves it null, so
    // the next call with a bundle takes this branch again.
    if (!(bundle == null) && transactionId == null) {
      JaldeNorFragment.this.transactionId = getArguments().getString("transactionID");
      this.deeplink = getArguments().getString("deeplink");
      statusImage.setImageDrawable(
          ResourcesCompat.getDrawable(requireContext().getResources(), R.drawable.ic_checking, null));
      // An absent or empty deeplink hides the button and picks the other bottom text.
      if (deeplink == null || deeplink.isEmpty()) {
        bottomText.setText(R.string.jaldenor_bottom_checking);
        deeplinkButton.setVisibility(View.GONE);
      } else {
        // The intent is built once here and reused by every tap on the button.
        final Intent urlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.deeplink));
        bottomText.setText(R.string.jaldenor_bottom_checking_with_button);
        deeplinkButton.setVisibility(View.VISIBLE);
        deeplinkButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            ClickThrottle.disableClickTemporarily(v);
            try {
              getActivity().startActivity(urlIntent);
            } catch (ActivityNotFoundException e) {
              Log.w(TAG, "No activity can open the deeplink", e);
            }
          }
        });
      }
    } else {
      // Any later call shows the rejected state
      if (bundle != null) {
        // A null bundle also lands in this branch, even on the first call, and keeps the earlier
        // status value.
        JaldeNorFragment.this.status = getArguments().getInt("status");
      }
      statusImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_authoring));
      deeplinkButton.setVisibility(View.INVISIBLE);
      topText.setText(R.string.jaldenor_top_rejected);
      topText.setTextColor(getResources().getColor(R.color.stop_red));
      bottomText.setText(R.string.jaldenor_bottom_rejected);
    }

  }

  @Override
  public String getInputValue() {
    // A transactionId of "42" gives "JaldeNor_42"; a null id gives "JaldeNor_null".
    return "JaldeNor_" + JaldeNorFragment.this.transactionId;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    rootView = inflater.inflate(R.layout.fragment_jaldenor, container, false);

    statusImage = rootView.findViewById(R.id.jaldenor_status_iv);
    topText = rootView.findViewById(R.id.jaldenor_top_tv);
    bottomText = rootView.findViewById(R.id.jaldenor_bottom_tv);
    deeplinkButton = rootView.findViewById(R.id.jaldenor_trx_deeplink_btn);
    return rootView;
  }

}
