/*
 * Builds a PIN entry for a list of requested matrix positions and returns what was typed as one
 * string. onCreateView inflates the layout and passes the fragment arguments to loadArguments.
 * loadArguments parses the "askedPositions" list and builds a PinAdapter and a PinInputController
 * from it. The controller owns the input fields and supplies the value that getInputValue returns.
 */
package app.verification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.BaseFragment;

import app.ui.PinInputController;

import adapters.PinAdapter;

import java.util.ArrayList;
import java.util.List;

public class PinMatrixFragment extends BaseFragment implements InputFragment {
  private static final String TAG = PinMatrixFragment.class.getSimpleName();
  private View rootView;
  private GridView gridView;
  private ArrayList<String> askedPositions;
  private PinAdapter adapter;
  private PinInputController presenter;
  
  public static PinMatrixFragment newInstance() {
    return new PinMatrixFragment();
  }
  
  @Override
  public void loadArguments(Bundle bundle) {
    setArguments(bundle);
    // Without arguments no matrix is built, so presenter stays null and getInputValue returns an
    // empty string.
    if (bundle != null) {
      PinMatrixFragment.this.askedPositions = (ArrayList<String>) bundle.getSerializable("askedPositions");
      loadMatrix();
    } else {
      PinMatrixFragment.this.askedPositions =  new ArrayList();
    }
    
  }
  
  @Override
  public String getInputValue() {
    if (presenter != null) return presenter.getPin();
    return "";
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    
    rootView = inflater.inflate(R.layout.fragment_matrix,container,false);
    // Must run after inflation, because setupPinMatrix looks up the label layout inside rootView.
    loadArguments(getArguments());

    return rootView;
  }
  
  private void loadMatrix() {
    setupPinMatrix();
  }
  
  private void setupPinMatrix() {
    ArrayList<Integer> positions = new ArrayList<>();
    ArrayList<String> rowColumns = new ArrayList<>();
    // Each asked position has the form "<position>.<row/column>"
    for(String pos : PinMatrixFragment.this.askedPositions) {
      // The dot is escaped because split takes a regular expression, where a bare dot matches any
      // character. An entry "x.y" adds PinAdapter.positionOf("x") to positions and "y" to
      // rowColumns; an entry without a dot makes splitPosition[1] throw.
      String[] splitPosition = pos.split("\\.");
      positions.add(PinAdapter.positionOf(splitPosition[0]));
      rowColumns.add(splitPosition[1]);
    }

    adapter = new PinAdapter(getActivity(),R.layout.adapter_matrix_gridview,positions,rowColumns);
    if(gridView != null) {
        gridView.setAdapter(adapter);
    }
    // Exactly three labels are built from the first three entries, so askedPositions needs at
    // least three. Later entries still reach the adapter but get no label. Each label is the
    // adapter's label, a newline, the localized position word and the row/column text.
    List<String> matrixLabelList = new ArrayList<>();
    matrixLabelList.add(adapter.getLabel(positions.get(0)) + "\n" +
            getResources().getString(R.string.transactions_validation_matrix_pin_position) + " " +
            rowColumns.get(0));
    matrixLabelList.add(adapter.getLabel(positions.get(1)) + "\n" +
            getResources().getString(R.string.transactions_validation_matrix_pin_position) + " " +
            rowColumns.get(1));
    matrixLabelList.add(adapter.getLabel(positions.get(2)) + "\n" +
            getResources().getString(R.string.transactions_validation_matrix_pin_position) + " " +
            rowColumns.get(2));

    LinearLayout pinSequenceMatrixLayout = (LinearLayout) rootView.findViewById(R.id.pin_sequence_matrix_layout);

    // The controller receives the same positions list as the adapter, binds its views and then
    // requests focus.
    presenter = new PinInputController(getActivity(), matrixLabelList, pinSequenceMatrixLayout, adapter, positions);
    presenter.bindPinViews();
    presenter.requestPinFocus();
  }

}
