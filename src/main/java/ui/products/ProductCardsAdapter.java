/*
 * Binds one card per customer product, showing its name, number (masked for some types), balance
 * (with a source and colour that depend on type), currency, a default-account marker and up to
 * three shortcut operations. The shortcut icons and labels come from the ProductShortcut entry
 * whose code matches the product type. onBindViewHolder binds those shortcuts and their click
 * handlers first, then runs applyShortcutVisibility, which has the final say on what is shown. The
 * selectable flag switches between two modes: a tap on a card either reports the product to the
 * ProductSelectionListener and moves the highlight, or opens a details page through PageRouter
 * chosen by type. Each navigation carries the product's number or external number in PageData.
 */
package ui.products;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.filter.PageRouter;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.MobileApplicationClass;
import com.obledor.android.dfcumobile.objects.PageData;

import listeners.ProductSelectionListener;

import app.ui.BalanceTextFormatter;
import app.ui.TextFormatter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The products list passed in is stored and read as is, without a copy.
 */
public class ProductCardsAdapter extends RecyclerView.Adapter<ProductCardsAdapter.ProductViewHolder> {

    private BaseActivity activity;
    private int layoutId;
    private ArrayList<CustomerProduct> products;
    /**
     * detailMode changes which types have masked numbers and which balance is shown; selectable
     * hides the operations row and turns a tap into a selection.
     */
    private Boolean detailMode = false, selectable = false;
    /**
     * Set by bindShortcuts for the product being bound and read right after by bindShortcutLabels,
     * so it only ever holds the entry of the latest bind.
     */
    private ProductShortcut shortcut;
    /**
     * Position drawn with the selected background; taps in selectable mode update it.
     */
    private int selectedIndex;
    private ProductSelectionListener listener;


    /**
     * Package-private, so only code in ui.products can create it.
     */
    ProductCardsAdapter(BaseActivity activity, int layoutId, ArrayList<CustomerProduct> products,
                        ProductSelectionListener listener, boolean selectable, int selectedIndex,
                        boolean detailMode) {
        this.activity = activity;
        this.layoutId = layoutId;
        this.products = products;
        this.listener = listener;
        this.selectedIndex = selectedIndex;
        this.selectable = selectable;
        this.detailMode = detailMode;
    }


    /*
     * *******************
     * SHORTCUT MANAGEMENT
     * *******************
     */

    private enum ProductShortcut {
        /**
         * Each entry pairs a type code with three icon and label resources, in the order of the
         * card's first, second and third slots; the tap actions for those slots are in
         * bindClickListeners.
         */
        SAVING_ACCOUNT(1,

                R.drawable.prod_account_transfer_same_bank, R.string.product_list_shortcut_reinforce,
                R.drawable.prod_account_transfer_same_bank, R.string.product_list_shortcut_deliveryplan,
                R.drawable.prod_account_transfer_same_bank, R.string.product_list_shortcut_liquidate),

        CREDIT_CARD(2,

                R.drawable.prod_card_cancel, R.string.product_list_shortcut_cardpayment,
                R.drawable.prod_card_pay, R.string.product_list_shortcut_cancelcard,
                R.drawable.prod_account_topup_phone, R.string.product_list_shortcut_topup),

        DEBIT_CARD(3,

                R.drawable.prod_account_transfer_same_bank, R.string.product_list_shortcut_details,
                R.drawable.prod_card_transactions, R.string.product_list_shortcut_transactions,
                R.drawable.prod_card_cancel, R.string.product_list_shortcut_cancelcard),

        LOAN(12,

                R.drawable.prod_account_transfer_same_bank, R.string.product_list_shortcut_details,
                R.drawable.prod_loan_payment_plan, R.string.product_list_shortcut_paymentsplan,
                R.drawable.prod_account_transfer_same_bank, R.string.product_list_shortcut_loantransactions),

        CURRENT_ACCOUNT(18,

                R.drawable.ic_insta_transfer, R.string.product_list_shortcut_transfer,
                R.drawable.ic_insta_cardpay, R.string.main_menu_payments_walletmoney_payments,
                R.drawable.ic_insta_topup, R.string.main_menu_payments_airtime_payments),
        PREPAID_CARD_TAG(19,
                R.drawable.prod_account_transfer_same_bank, R.string.product_list_shortcut_details,
                R.drawable.prod_card_transactions, R.string.product_list_shortcut_transactions,
                R.drawable.prod_card_cancel, R.string.product_list_shortcut_cancelcard);


        /**
         * typeCode is read only by findShortcutType; the other six fields are resource ids.
         */
        private int typeCode, firstIcon, firstLabel, secondIcon, secondLabel, thirdIcon, thirdLabel;

        ProductShortcut(int type,
                        int firstIcon, int firstLabel,
                        int secondIcon, int secondLabel,
                        int thirdIcon, int thirdLabel) {
            this.typeCode = type;
            this.firstIcon = firstIcon;
            this.firstLabel = firstLabel;
            this.secondIcon = secondIcon;
            this.secondLabel = secondLabel;
            this.thirdIcon = thirdIcon;
            this.thirdLabel = thirdLabel;
        }

        public int getFirstIcon() {
            return firstIcon;
        }

        public int getFirstLabel() {
            return firstLabel;
        }

        public int getSecondIcon() {
            return secondIcon;
        }

        public int getSecondLabel() {
            return secondLabel;
        }

        public int getThirdIcon() {
            return thirdIcon;
        }

        public int getThirdLabel() {
            return thirdLabel;
        }

    }

    private ProductShortcut findShortcutType(int type) {

        // Linear scan over every entry; returns null for a code with no entry, such as 8, 13 or
        // 17.
        for (ProductShortcut p : ProductShortcut.values()) {
            if (p.typeCode == type) {
                return p;
            }
        }
        return null;
    }

    private void bindShortcutLabels(final ProductViewHolder holder, int position) {

        // When the type has no entry, the slots keep the icons and texts they already show.
        if (shortcut == null) {
            return;
        }

        holder.firstOperationIcon.setImageResource(shortcut.getFirstIcon());
        holder.firstOperationText.setText(activity.getString(shortcut.getFirstLabel()));

        holder.secondOperationIcon.setImageResource(shortcut.getSecondIcon());
        holder.secondOperationText.setText(activity.getString(shortcut.getSecondLabel()));

        holder.thirdOperationIcon.setImageResource(shortcut.getThirdIcon());
        holder.thirdOperationText.setText(activity.getString(shortcut.getThirdLabel()));
    }

    private void bindClickListeners(ProductViewHolder holder, int position) {

        // These values are read once at bind time and captured by the handlers below; the handlers
        // are replaced on each bind.
        final int type = products.get(position).getType();
        final String externalNumber = products.get(position).getExternalNumber();
        final String number = products.get(position).getNumber();

        holder.firstOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A credit card (2) passes its number and a current account (18) its external
                // number; for any other type a tap on this slot does nothing.
                switch (type) {
                    case 2:
                        PageData cardPayment = new PageData(null, null, number, null,
                                null);
                        PageRouter.navigate(activity, "creditCardPaymentPage", cardPayment, false);
                        break;
                    case 18:
                        PageData transfer = new PageData(null, null, externalNumber, null, null);
                        PageRouter.navigate(activity, "sameBankTransferPage", transfer, false);
                        break;
                }
            }
        });

        holder.secondOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only types 2, 12 and 18 act on this slot; card cancellation uses the number, the
                // other two the external number.
                switch (type) {
                    case 2:
                        PageData cancel = new PageData(null, null, number, null, null);
                        PageRouter.navigate(activity, "cardCancelationPage", cancel, false);
                        break;

                    case 12:
                        PageData paymentPlan = new PageData(null, null, externalNumber, null, null);
                        PageRouter.navigate(activity, "loanPaymentsPlanPage", paymentPlan, false);
                        break;

                    case 18:
                        PageData wallet = new PageData(null, null, externalNumber, null, null);
                        PageRouter.navigate(activity, "mobileMoneyPage", wallet, false);
                        break;
                }
            }
        });

        holder.thirdOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only current accounts (18) act on the third slot.
                switch (type) {
                    case 18:
                        PageData topup = new PageData(null, null, externalNumber, null, null);
                        PageRouter.navigate(activity, "airtimePaymentPage", topup, false);
                        break;
                }
            }
        });

    }

    private void bindShortcuts(ProductViewHolder holder, int position) {

        // Must run before bindShortcutLabels, which reads the field set here.
        shortcut = findShortcutType(products.get(position).getType());

        bindShortcutLabels(holder, position);
        bindClickListeners(holder, position);

    }

    /**
     * This method restores the operations first, then hides views. What it hides depends on the product type, the selectable
     * flag, whether the router has the target tag enabled, and, for type 2, the product status.
     */
    private void applyShortcutVisibility(final ProductViewHolder holder, int position) {
        int type = products.get(position).getType();

        // Visibility is first reset to the mode default, because a recycled holder may still carry
        // slots hidden for an earlier product. In selectable mode the whole row is hidden here,
        // and no case below shows it again.
        holder.operationsLayout.setVisibility(selectable ? View.GONE : View.VISIBLE);
        holder.firstOperation.setVisibility(View.VISIBLE);
        holder.secondOperation.setVisibility(View.VISIBLE);
        holder.thirdOperation.setVisibility(View.VISIBLE);

        // A type with no case below keeps all three slots visible inside the row state set above.
        switch (type) {

            // For types 1, 3 and 19 the row ends hidden in both modes: selectable mode hid it
            // above, and these cases hide it otherwise.
            case 1:
                if (!selectable) {
                    holder.operationsLayout.setVisibility(View.GONE);
                }
                break;
            case 2:
                // Each credit card slot depends on the router tag of the page its handler opens;
                // the third slot is hidden whenever the row itself is shown.
                if (!PageRouter.isGotoTagEnabled("creditCardPaymentPage")) {
                    holder.firstOperation.setVisibility(View.GONE);
                }
                if (!PageRouter.isGotoTagEnabled("cardCancelationPage")) {
                    holder.secondOperation.setVisibility(View.GONE);
                } else {
                    // Cancellation shows only when the product status equals 1; e.g. status 0
                    // hides it even when the page is enabled.
                    if (!products.get(position).getStatus().equals(1)) {
                        holder.secondOperation.setVisibility(View.GONE);
                    }
                }
                if (!selectable) {
                    holder.thirdOperation.setVisibility(View.GONE);
                }

                break;
            case 3:
                if (!selectable) {
                    holder.operationsLayout.setVisibility(View.GONE);
                }
                break;
            case 12:
                // In list mode a loan shows at most its second slot, the payment plan, and only
                // when that page is enabled.
                if (!selectable) {
                    holder.firstOperation.setVisibility(View.GONE);
                    holder.thirdOperation.setVisibility(View.GONE);
                }
                if (!PageRouter.isGotoTagEnabled("loanPaymentsPlanPage")) {
                    holder.secondOperation.setVisibility(View.GONE);
                }
                break;
            case 18:
                // Each current account slot is hidden when the page its handler opens is disabled.
                if (!PageRouter.isGotoTagEnabled("sameBankTransferPage")) {
                    holder.firstOperation.setVisibility(View.GONE);
                }
                if (!PageRouter.isGotoTagEnabled("mobileMoneyPage")) {
                    holder.secondOperation.setVisibility(View.GONE);
                }
                if (!PageRouter.isGotoTagEnabled("airtimePaymentPage")) {
                    holder.thirdOperation.setVisibility(View.GONE);
                }
                break;
            case 19:
                if (!selectable) {
                    holder.operationsLayout.setVisibility(View.GONE);
                }
                break;

        }

    }

    /*
      * *******************
      * ADAPTER IMPLEMENTATION
      * *******************
      */

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        if (products == null) {
            return 0;
        }
        return products.size();
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {

        holder.rootLayout.setVisibility(View.VISIBLE);

        CustomerProduct product = this.products.get(position);

        if (product.getDefault()) {
            holder.accountIcon.setVisibility(View.VISIBLE);
        } else {
            holder.accountIcon.setVisibility(View.GONE);
        }

        holder.nameText.setText(product.getName());

        // mask numbers depending on the product type
        if (!detailMode) {
            // In list mode credit (2), debit (3) and prepaid (19) card numbers are masked; e.g. a
            // loan (12) shows its full display number.
            if (product.getType() == 3 || product.getType() == 2 || product.getType() == 19) {
                holder.numberText.setText(TextFormatter.maskAllButLastFour(product.getDisplayNumber()));
            } else {
                holder.numberText.setText(product.getDisplayNumber());
            }
        } else {
            // In detail mode the masked set is 13, 12 and 19 instead, so credit and debit card
            // numbers show in full.
            if (product.getType() == 13 || product.getType() == 12 || product.getType() == 19) {
                holder.numberText.setText(TextFormatter.maskAllButLastFour(product.getDisplayNumber()));
            } else {
                holder.numberText.setText(product.getDisplayNumber());
            }
        }

        // The colour is reset first because two branches below switch to the negative colour, and
        // a recycled holder would otherwise keep it.
        holder.balanceText.setTextColor(holder.defaultBalanceColors);
        if (!detailMode) {
            // List mode: a loan shows its balance in the negative colour; each other type shows
            // its available balance in the default colour.
            if (product.getType() == 2) {
                BalanceTextFormatter.setBalanceText(holder.balanceText, product.getAvaibleBalance(), null, product.getCurrency());
            } else {
                if (product.getType() == 12) {
                    BalanceTextFormatter.setBalanceText(holder.balanceText, product.getBalance(), null, product.getCurrency());
                    holder.balanceText.setTextColor(MobileApplicationClass.getMobileInstance().getUiContext().getResources().getColor(R.color.negative_balance));
                } else {
                    BalanceTextFormatter.setBalanceText(holder.balanceText, product.getAvaibleBalance(), null, product.getCurrency());
                }
            }
        } else {
            // Detail mode: a loan shows its balance in the default colour, a credit card its
            // balance in the negative colour, and other types their available balance.
            if (product.getType() == 12) {
                BalanceTextFormatter.setBalanceText(holder.balanceText, product.getBalance(), null, product.getCurrency());

            } else {
                if (product.getType() == 2) {
                    BalanceTextFormatter.setBalanceText(holder.balanceText, product.getBalance(), null, product.getCurrency());
                    holder.balanceText.setTextColor(MobileApplicationClass.getMobileInstance().getUiContext().getResources().getColor(R.color.negative_balance));
                } else {
                    BalanceTextFormatter.setBalanceText(holder.balanceText, product.getAvaibleBalance(), null, product.getCurrency());
                }
            }
        }

        holder.currencyText.setText(product.getCurrency());

        // The highlight applies only in selectable mode; a selectedIndex that matches no position
        // leaves every card with the plain border.
        if (selectable && selectedIndex == position) {
            holder.rootLayout.setBackground(activity.getResources().getDrawable(R.drawable.layout_border_round_corners_selected));
        } else {

            holder.rootLayout.setBackground(activity.getResources().getDrawable(R.drawable.layout_border_round_corners));
        }

        // Shortcuts are bound before the visibility rules so that those rules decide what stays
        // shown.
        bindShortcuts(holder, position);

        applyShortcutVisibility(holder, position);
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the card view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new ProductViewHolder(v);

    }

    public class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        View rootLayout, infoLayout, firstOperation, secondOperation, thirdOperation, accountIcon;
        TextView nameText, numberText, balanceText, currencyText,
                firstOperationText, secondOperationText, thirdOperationText;
        ImageView firstOperationIcon, secondOperationIcon, thirdOperationIcon;

        LinearLayout operationsLayout;

        /**
         * Captured from the layout when the holder is created, before any bind changes the colour;
         * onBindViewHolder restores it on each bind.
         */
        ColorStateList defaultBalanceColors;

        public ProductViewHolder(View infoView) {
            super(infoView);

            this.accountIcon = infoView.findViewById(R.id.main_account_iv);
            this.nameText = (TextView) infoView.findViewById(R.id.product_name);
            this.numberText = (TextView) infoView.findViewById(R.id.product_number);
            this.balanceText = (TextView) infoView.findViewById(R.id.first_container_value);
            this.defaultBalanceColors = balanceText.getTextColors();
            this.currencyText = (TextView) infoView.findViewById(R.id.first_container_value_currency);

            this.rootLayout = infoView.findViewById(R.id.account_rl);

            this.firstOperation = infoView.findViewById(R.id.product_first_operation_ll);
            this.firstOperationIcon = (ImageView) infoView.findViewById(R.id.product_first_operation_iv);
            this.firstOperationText = (TextView) infoView.findViewById(R.id.product_first_operation_tv);

            this.secondOperation = infoView.findViewById(R.id.product_second_operation_ll);
            this.secondOperationIcon = (ImageView) infoView.findViewById(R.id.product_second_operation_iv);
            this.secondOperationText = (TextView) infoView.findViewById(R.id.product_second_operation_tv);

            this.thirdOperation = infoView.findViewById(R.id.product_third_operation_ll);
            this.thirdOperationIcon = (ImageView) infoView.findViewById(R.id.product_third_operation_iv);
            this.thirdOperationText = (TextView) infoView.findViewById(R.id.product_third_operation_tv);

            this.operationsLayout = (LinearLayout) infoView.findViewById(R.id.layout_product_operations_ll);

            this.infoLayout = (LinearLayout) infoView.findViewById(R.id.layout_account_info_ll);

            // In selectable mode the operations row is hidden from creation and the info block
            // gets its own border drawable.
            if (selectable) {
                operationsLayout.setVisibility(View.GONE);
                infoLayout.setBackground(activity.getResources().getDrawable(R.drawable.layout_border_round_corners_products));
            }

            // The whole card is the tap target, handled by onClick below.
            infoView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {

            // A tap before the layout pass that follows notifyDataSetChanged finds no adapter
            // position, and is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // Reports the tapped product's display number first, then stores its position and
            // rebinds every card, so the old highlight is cleared and the new one drawn.
            if (selectable) {
                listener.onProductSelected(products.get(getAdapterPosition()).getDisplayNumber());
                selectedIndex = getAdapterPosition();
                ProductCardsAdapter.this.notifyDataSetChanged();
            } else {

                // The details page is chosen by type and given the product number; e.g. type 12
                // opens loanDetailsPage.
                int type = products.get(getAdapterPosition()).getType();

                if (type == 18) {
                    PageData data = new PageData(null, null, products.get(getAdapterPosition()).getNumber(), null, null);
                    PageRouter.navigate(activity, "currentAccountDetailsPage", data, false);
                } else if (type == 12) {
                    PageData data = new PageData(null, null, products.get(getAdapterPosition()).getNumber(), null, null);
                    PageRouter.navigate(activity, "loanDetailsPage", data, false);
                } else if (type == 1) {
                    PageData data = new PageData(null, null, products.get(getAdapterPosition()).getNumber(), null, null);
                    PageRouter.navigate(activity, "savingAccountDetailsPage", data, false);
                } else if (type == 3) {
                    PageData data = new PageData(null, null, products.get(getAdapterPosition()).getNumber(), null, null);
                    PageRouter.navigate(activity, "debitCardDetailsPage", data, false);
                } else if (type == 2) {
                    PageData data = new PageData(null, null, products.get(getAdapterPosition()).getNumber(), null, null);
                    PageRouter.navigate(activity, "creditCardDetailsPage", data, false);
                }

                else if (type == 19) {
                    PageData data = new PageData(null, null, products.get(getAdapterPosition()).getNumber(), null, null);
                    PageRouter.navigate(activity, "prepaidCardDetailsPage", data, false);

                }
                else {
                    // Any other type, e.g. 8, falls back to the current account page and carries
                    // its type in otherData, here {"type": 8}.
                    PageData data = new PageData(null, null, products.get(getAdapterPosition()).getNumber(), null, null);
                    HashMap<String, Object> otherData = new HashMap<>();
                    otherData.put("type", type);
                    data.setOtherData(otherData);
                    PageRouter.navigate(activity, "currentAccountDetailsPage", data, false);
                }
            }

        }

    }
}
