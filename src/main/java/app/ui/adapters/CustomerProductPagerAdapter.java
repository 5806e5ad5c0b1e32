/*
 * Shows each CustomerProduct as one swipeable page with its name, account number, balance,
 * currency and a default-account icon, and reports a tapped page's product to the
 * ProductSelectedListener given at construction. instantiateItem inflates and fills a page, adds
 * it to the pager container and returns the view itself as the page key. isViewFromObject matches
 * that key by identity, and destroyItem removes it. The product list is held by reference, and its
 * size is the page count.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import app.util.AmountFormatter;
import app.util.CurrencyFormatter;

import java.util.ArrayList;

public class CustomerProductPagerAdapter extends PagerAdapter {
    private ProductSelectedListener listener;
    private ArrayList<CustomerProduct> products;
    private BaseActivity activity;

    public CustomerProductPagerAdapter(BaseActivity activity, ArrayList<CustomerProduct> products, ProductSelectedListener listener) {
        this.activity = activity;
        this.products = products;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        // Inflated with attachToRoot false so the view can be added to the container explicitly
        // below and then returned as the page's key object.
        final ViewGroup layout = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.adapter_horizontal_product_slider, container, false);


        final SuperRelativeLayout superRL = (SuperRelativeLayout) layout.findViewById(R.id.adapter_slider_srl);
        superRL.initialize();
        final CustomerProduct product = products.get(position);

        TextView accountName = (TextView) layout.findViewById(R.id.dashboard_main_account_name_tv);
        accountName.setText(product.getName());

        TextView accountNumber = (TextView) layout.findViewById(R.id.dashboard_main_account_number_tv);

        // Type codes 12, 13 and 19 show the display number through maskLastDigits; any other type,
        // for example 1, shows it through passThrough.
        if (product.getType().intValue() == 13 || product.getType().intValue() == 12 ||
                product.getType().intValue() == 19) {
            accountNumber.setText(AmountFormatter.maskLastDigits(product.getDisplayNumber()));
        } else {
            accountNumber.setText(AmountFormatter.passThrough(product.getDisplayNumber()));
        }

        TextView amountTextView = (TextView) layout.findViewById(R.id.dashboard_main_account_balance_tv);

        // Type code 2 shows getBalance, and every other type shows getAvaibleBalance, so which
        // balance figure appears depends on the type alone.
        if (product.getType().intValue() == 2) {
            CurrencyFormatter.applyAmountToViews(amountTextView, product.getBalance(), null, null);
        } else {
            CurrencyFormatter.applyAmountToViews(amountTextView, product.getAvaibleBalance(), null, null);
        }

        TextView currencyTextView = (TextView) layout.findViewById(R.id.dashboard_main_account_currency_tv);
        currencyTextView.setText(product.getCurrency());

        ImageView icon = (ImageView) layout.findViewById(R.id.main_account_icon);
        // GONE rather than INVISIBLE lets the layout take back the icon's space for products that
        // are not the default.
        if (product.getDefault()) {
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }


        container.addView(layout);

        // product is the final local captured when the page was built, so a later tap reports this
        // page's product whatever position the pager is at.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onProductSelected(product);
            }
        });

        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface ProductSelectedListener {
        void onProductSelected(CustomerProduct customerProduct);
    }
}
