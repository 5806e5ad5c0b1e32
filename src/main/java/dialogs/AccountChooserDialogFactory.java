/*
 * Creates the account chooser DialogFragment and builds its content in code. Every factory method
 * ends in AccountChooserDialog.create, which copies the products and keeps the listener in fields,
 * while the title, selected index, balance flag and layout flag go into the fragment arguments.
 * onCreateView lists only the CustomerProduct items, onStart sizes the window from the layout
 * flag, and a row tap reports the product number to the listener and then dismisses the dialog. A
 * fragment rebuilt by the system without passing through create dismisses itself in onCreate.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.obledor.android.core.model.network.objects.products.CustomerProduct;

import java.util.ArrayList;
import java.util.List;

import listeners.ProductSelectionListener;

/**
 * Builds the dialog in which the user picks one of his accounts. The dialog lists the products
 * (name and number, optionally the balance), marks the selected one, and reports the number of
 * the tapped product to the {@link ProductSelectionListener} before closing.
 *
 * The portrait dialog fills the screen width at the bottom; the landscape (tablet) dialog is a
 * centred box.
 */
public final class AccountChooserDialogFactory {

    private AccountChooserDialogFactory() {
    }

    /**
     * Portrait layout, full width at the bottom; the three portrait methods below only forward
     * here with the same arguments.
     */
    public static AccountChooserDialog newInstance(boolean showBalance, List<?> products, int selectedIndex,
            ProductSelectionListener listener, String title) {
        return AccountChooserDialog.create(products, selectedIndex, listener, title, showBalance, false);
    }

    public static AccountChooserDialog newPortraitInstance(boolean showBalance, List<?> products, int selectedIndex,
            ProductSelectionListener listener, String title) {
        return newInstance(showBalance, products, selectedIndex, listener, title);
    }

    public static AccountChooserDialog newPortraitDialog(boolean showBalance, List<?> products, int selectedIndex,
            ProductSelectionListener listener, String title) {
        return newInstance(showBalance, products, selectedIndex, listener, title);
    }

    public static AccountChooserDialog createPortraitDialog(boolean showBalance, List<?> products, int selectedIndex,
            ProductSelectionListener listener, String title) {
        return newInstance(showBalance, products, selectedIndex, listener, title);
    }

    /**
     * showBalance may be null; Boolean.TRUE.equals treats null as false, so no balances are shown
     * in that case.
     */
    public static AccountChooserDialog newLandscapeInstance(List<?> products, int selectedIndex,
            ProductSelectionListener listener, String title, Boolean showBalance) {
        return AccountChooserDialog.create(products, selectedIndex, listener, title,
                Boolean.TRUE.equals(showBalance), true);
    }

    public static AccountChooserDialog newLandscapeDialog(List<?> products, int selectedIndex,
            ProductSelectionListener listener, String title, Boolean showBalance) {
        return newLandscapeInstance(products, selectedIndex, listener, title, showBalance);
    }

    public static AccountChooserDialog createLandscapeDialog(List<?> products, int selectedIndex,
            ProductSelectionListener listener, String title, Boolean showBalance) {
        return newLandscapeInstance(products, selectedIndex, listener, title, showBalance);
    }

    /**
     * Phone layout (bottom, full width) with the arguments in the landscape order.
     */
    public static AccountChooserDialog newPhoneLayoutInstance(List<?> products, int selectedIndex,
            ProductSelectionListener listener, Boolean showBalance, String title) {
        // Passes landscape as false, so the window is the bottom full-width one; a null
        // showBalance counts as false here as well.
        return AccountChooserDialog.create(products, selectedIndex, listener, title,
                Boolean.TRUE.equals(showBalance), false);
    }

    /**
     * The chooser dialog. Its products and listener are kept in memory only: after the dialog is
     * recreated by the system it closes itself, since the caller opens a new one on demand.
     */
    public static class AccountChooserDialog extends DialogFragment {

        /**
         * Argument keys; the values stored under them survive recreation through the fragment
         * arguments, unlike products and listener.
         */
        private static final String ARG_TITLE = "TITLE";
        private static final String ARG_SELECTED = "SELECTED_INDEX";
        private static final String ARG_SHOW_BALANCE = "SHOW_BALANCE";
        private static final String ARG_LANDSCAPE = "LANDSCAPE";

        /**
         * Filled once by create from the caller's list; items that are not CustomerProduct are
         * kept but skipped when rows are built, and their indices still count toward the selected
         * index.
         */
        private final List<Object> products = new ArrayList<>();
        private ProductSelectionListener listener;
        /**
         * True only on an instance built by create; a fragment the system reinstantiates gets the
         * default false, which onCreate uses to close it.
         */
        private boolean created;

        static AccountChooserDialog create(List<?> products, int selectedIndex, ProductSelectionListener listener,
                String title, boolean showBalance, boolean landscape) {
            AccountChooserDialog dialog = new AccountChooserDialog();
            // A null product list leaves the dialog with no rows.
            if (products != null) {
                dialog.products.addAll(products);
            }
            dialog.listener = listener;
            dialog.created = true;
            Bundle args = new Bundle();
            args.putString(ARG_TITLE, title);
            args.putInt(ARG_SELECTED, selectedIndex);
            args.putBoolean(ARG_SHOW_BALANCE, showBalance);
            args.putBoolean(ARG_LANDSCAPE, landscape);
            dialog.setArguments(args);
            return dialog;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (!created) {
                // Recreated without its products and listener.
                dismissAllowingStateLoss();
            }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            // Removes the platform title bar; a title, if given, is drawn as a TextView in
            // onCreateView instead.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            return dialog;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Context context = inflater.getContext();
            // Without arguments the defaults apply: selected index -1 marks no row, and balances
            // are hidden.
            Bundle args = getArguments() != null ? getArguments() : new Bundle();
            int selectedIndex = args.getInt(ARG_SELECTED, -1);
            boolean showBalance = args.getBoolean(ARG_SHOW_BALANCE, false);
            // 16 dp converted to pixels with the display density, for example 42 px at density
            // 2.625; rows use half of it as vertical padding.
            int padding = dp(context, 16);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);

            String title = args.getString(ARG_TITLE);
            // A null or empty title adds no header view.
            if (title != null && !title.isEmpty()) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTypeface(null, Typeface.BOLD);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                titleView.setPadding(padding, padding, padding, padding);
                root.addView(titleView);
            }

            // Only the rows sit inside the ScrollView, so a long list scrolls while the title
            // stays above it.
            ScrollView scroll = new ScrollView(context);
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            scroll.addView(list);
            root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // i indexes the full products list, so selectedIndex refers to that list rather than
            // to the rows actually shown; with products [a String, A, B] and selectedIndex 2, row
            // B is the one marked.
            for (int i = 0; i < products.size(); i++) {
                Object item = products.get(i);
                if (!(item instanceof CustomerProduct)) {
                    continue;
                }
                list.addView(createRow(context, (CustomerProduct) item, i == selectedIndex, showBalance, padding));
            }
            return root;
        }

        private View createRow(Context context, final CustomerProduct product, boolean selected,
                boolean showBalance, int padding) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            // The selected state and the bold name mark the chosen product; the ripple background
            // is set only when the theme resolves selectableItemBackground.
            row.setSelected(selected);
            TypedValue background = new TypedValue();
            if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, background, true)) {
                row.setBackgroundResource(background.resourceId);
            }

            TextView name = new TextView(context);
            name.setText(product.getName());
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            if (selected) {
                name.setTypeface(null, Typeface.BOLD);
            }
            row.addView(name);

            TextView number = new TextView(context);
            // Shows the display number when present, otherwise the raw number; the listener always
            // receives getNumber.
            number.setText(product.getDisplayNumber() != null ? product.getDisplayNumber() : product.getNumber());
            row.addView(number);

            // The balance line appears only when requested and a balance exists; a null currency
            // drops the prefix, so currency USD and balance 1500 read "USD 1500".
            if (showBalance && product.getBalance() != null) {
                TextView balance = new TextView(context);
                String currency = product.getCurrency() != null ? product.getCurrency() + " " : "";
                balance.setText(currency + product.getBalance());
                balance.setGravity(Gravity.END);
                row.addView(balance);
            }

            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener may be null when a factory method was given null; the dialog
                    // still closes.
                    if (listener != null) {
                        listener.onProductSelected(product.getNumber());
                    }
                    dismiss();
                }
            });
            return row;
        }

        @Override
        public void onStart() {
            super.onStart();
            Dialog dialog = getDialog();
            if (dialog == null || dialog.getWindow() == null) {
                return;
            }
            // Missing arguments count as portrait: full width at the bottom; landscape wraps its
            // content and is centred.
            boolean landscape = getArguments() != null && getArguments().getBoolean(ARG_LANDSCAPE, false);
            if (landscape) {
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setGravity(Gravity.CENTER);
            } else {
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setGravity(Gravity.BOTTOM);
            }
        }

        /**
         * Rounds the density-scaled value to the nearest whole pixel.
         */
        private static int dp(Context context, int value) {
            return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    context.getResources().getDisplayMetrics()));
        }
    }
}
