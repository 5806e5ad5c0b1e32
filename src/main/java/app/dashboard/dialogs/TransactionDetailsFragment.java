/*
 * Renders labelled detail values as a stack of blocks, one per header, inside details_adapter_ll.
 * newInstance puts the block end indexes, the headers, the detail values and the empty-view flag
 * into the arguments. onCreate reads them back, onCreateView inflates the container, and
 * onViewCreated walks the details list once, handing consecutive runs of it to successive blocks.
 * Values of type DetailValueTooltipObject can add a help icon that opens a HelpPopup with
 * explanatory text.
 */
package app.dashboard.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.objects.DetailValueTooltipObject;

import java.util.ArrayList;

public class TransactionDetailsFragment extends BaseFragment {

    /**
     * Argument keys written by newInstance and read in onCreate.
     */
    public static String indexesKey = "INDEXES";
    public static String headersKey = "HEADERS";
    public static String detailsKey = "DETAILS";
    public static String showEmptyViewKey = "SHOW_EMPTY_VIEW";

    /**
     * indexes.get(h) is the inclusive position in details of the last row of block h.
     */
    ArrayList<Integer> indexes;
    ArrayList<String> headers;
    ArrayList<ObjectDetailValue> details;
    /**
     * When true, the last row of each block shows its bottom margin view.
     */
    private boolean showEmptyView;
    View rootView;
    LinearLayout detailsContainer;

    public static TransactionDetailsFragment newInstance(ArrayList<Integer> indexes,
                                                         ArrayList<String> headers,
                                                         ArrayList<ObjectDetailValue> details,
                                                         boolean showEmptyView) {

        TransactionDetailsFragment transactionDetailsFragment = new TransactionDetailsFragment();

        Bundle args = new Bundle();
        args.putSerializable(indexesKey, indexes);
        args.putStringArrayList(headersKey, headers);
        args.putSerializable(detailsKey, details);
        args.putBoolean(showEmptyViewKey, showEmptyView);
        transactionDetailsFragment.setArguments(args);
        return transactionDetailsFragment;
    }

    /**
     * Makes the help icon visible and, on tap, opens a HelpPopup with the given text anchored to
     * the icon.
     */
    private void setupTooltip(View tooltip, final String text) {
        tooltip.setVisibility(View.VISIBLE);
        tooltip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new HelpPopup(getActivity(), text).showAnchoredTo(view);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The casts are unchecked; the Bundle holds whatever lists newInstance stored.
            indexes = (ArrayList<Integer>) getArguments().getSerializable(indexesKey);
            headers = getArguments().getStringArrayList(headersKey);
            details = (ArrayList<ObjectDetailValue>) getArguments().getSerializable(detailsKey);
            showEmptyView = getArguments().getBoolean(showEmptyViewKey);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_details_transaction_layout, container, false);

        detailsContainer = (LinearLayout) rootView.findViewById(R.id.details_adapter_ll);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (headers != null) {

            // Runs across all blocks: each block continues where the previous one stopped
            int detailInternalIndex = 0;
            // Set when the headers outrun indexes; that block takes all remaining details and the
            // loop stops after it.
            boolean lastBlock = false;
            for (int h = 0; h < headers.size(); h++) {
                String header = headers.get(h);
                if (getActivity() != null) {
                    View blockView = getActivity().getLayoutInflater().inflate(R.layout.details_transactions_layout, null);
                    TextView title = (TextView) blockView.findViewById(R.id.generic_title_tv);
                    title.setText(header);
                    // The header text is set but the title view is hidden, so the headers only
                    // decide how many blocks exist.
                    title.setVisibility(View.GONE);
                    LinearLayout content = (LinearLayout) blockView.findViewById(R.id.generic_content_ll);

                    int limit;
                    try {
                        // Any exception here, such as an index past the end of indexes or a null
                        // indexes, makes this the final block. Example: 7 details, indexes [1, 4]
                        // and three headers give rows 0-1, rows 2-4, then rows 5-6 for the third
                        // header, whose lookup fails.
                        limit = indexes.get(h) + 1;
                    } catch (Exception e) {
                        limit = details.size();
                        lastBlock = true;
                    }

                    // detailInternalIndex is not reset, so each block starts after the last row of
                    // the block before; if an entry is not greater than the previous one, that
                    // block gets no rows.
                    for (; detailInternalIndex < limit; detailInternalIndex++) {
                        // Rows are inflated without a parent and then added to the block's content
                        // layout.
                        View detailView = getActivity().getLayoutInflater().inflate(R.layout.details_transactions_container_layout, null);

                        TextView label = (TextView) detailView.findViewById(R.id.label);
                        TextView value = (TextView) detailView.findViewById(R.id.value);

                        View marginView = detailView.findViewById(R.id.bottom_bar_margin_view);

                        // limit - 1 is the block's last row, for example row 4 for an entry of 4.
                        if (showEmptyView && detailInternalIndex == limit - 1) {
                            marginView.setVisibility(View.VISIBLE);
                        } else {
                            marginView.setVisibility(View.GONE);
                        }

                        FrameLayout tooltip = (FrameLayout) detailView.findViewById(R.id.help_tooltip);
                        // Tooltip values pick their help text by matching the identifier against
                        // five known strings; an unmatched identifier leaves the icon's visibility
                        // untouched.
                        if (details.get(detailInternalIndex) instanceof DetailValueTooltipObject) {
                            DetailValueTooltipObject detailValue = (DetailValueTooltipObject) details.get(detailInternalIndex);

                            if (detailValue.getTooltipIdentifier() == R.string.my_accounts_iban) {
                                setupTooltip(tooltip, getResources().getString(R.string.tooltip_iban));
                            } else if (detailValue.getTooltipIdentifier() == R.string.my_accounts_nib) {
                                setupTooltip(tooltip, getResources().getString(R.string.tooltip_nib));
                            } else if (detailValue.getTooltipIdentifier() == R.string.my_accounts_bic_swift) {
                                setupTooltip(tooltip, getResources().getString(R.string.tooltip_bic_swift));
                            } else if (detailValue.getTooltipIdentifier() == R.string.my_accounts_book_balance) {
                                setupTooltip(tooltip, getResources().getString(R.string.tooltip_book_balance));
                            } else if (detailValue.getTooltipIdentifier() == R.string.savings_expiration_date) {
                                setupTooltip(tooltip, getResources().getString(R.string.tooltip_due_date));
                            }

                            label.setText(detailValue.getText());
                            value.setText(detailValue.getValue());
                        } else {
                            ObjectDetailValue detailValue = details.get(detailInternalIndex);

                            label.setText(detailValue.getText());
                            value.setText(detailValue.getValue());
                            // Plain values always hide the help icon.
                            tooltip.setVisibility(View.GONE);
                        }
                        content.addView(detailView);
                    }

                    // The block is added after all its rows, even if it has none.
                    detailsContainer.addView(blockView);

                    if (lastBlock) {
                        break;
                    }
                }
            }
        }
    }
}
