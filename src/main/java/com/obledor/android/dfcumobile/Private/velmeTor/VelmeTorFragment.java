/*
 * Displays an integrated position one currency at a time. onCreate asks the injected presenter to
 * load the data, and onCreateView inflates the layout and, in portrait only, sets up the total pie
 * and the collapsible assets and liabilities sections. The presenter answers through onResponse or
 * onFailed. onResponse drops the GLOBAL group, fills the currency picker in the same order as the
 * remaining groups and calls showPosition, which binds the totals and either creates the two child
 * chart fragments or pushes new data into them. sliceColors and sliceColorArray are shared state
 * that bindTotals rebuilds on each portrait bind.
 */
package com.obledor.android.dfcumobile.Private.velmeTor;

import android.obledor.com.uicomponents.pickerView.PickerView;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import app.filter.PageRouter;
import app.velmetor.VelmeTorChartFragment;
import app.model.integratedposition.IntegratedPositionGroupObject;
import app.model.integratedposition.IntegratedPositionObject;
import app.model.output2.IntegratedPositionOutput;
import picker.PickerItem;
import app.util.CurrencyFormatter;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.integratedPosition.IntegratedPositionPresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.components.CustomPickerView;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import feedback.IntegratedPositionView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

/**
 * Shows the integrated position for one currency at a time: the total, a pie of assets against
 * liabilities, and one chart fragment each for assets and liabilities. Data comes from the
 * injected presenter, and results come back through the IntegratedPositionView callbacks.
 */
public class VelmeTorFragment extends BaseFragment implements IntegratedPositionView {
    private static final String TAG = VelmeTorFragment.class.getSimpleName();

    /**
     * The same value goes into the BaseInput for the first load and for every retry from the
     * failure dialog.
     */
    private static final Integer CLASS_HASH_ID = VelmeTorFragment.class.hashCode();

    private SuperRelativeLayout rootLayout;
    private CustomPickerView currencyPicker;
    private PieChart totalChart;

    private FrameLayout assetsFrame;
    private ImageView assetsArrow;

    private FrameLayout liabilitiesFrame;
    private ImageView liabilitiesArrow;

    /**
     * Holds the response after the GLOBAL group has been removed, so an index into its groups
     * matches the same index in the picker items.
     */
    private IntegratedPositionObject integratedPosition;

    @InjectPresenter
    IntegratedPositionPresenter integratedPositionPresenter;

    /**
     * Both stay null until the first showPosition call; after that, showPosition reuses them
     * through setData instead of adding new child fragments.
     */
    VelmeTorChartFragment assetsChartFragment, liabilitiesChartFragment;

    /**
     * Index 0 colours the assets slice and index 1 the liabilities slice; bindTotals replaces both
     * lists on each portrait bind.
     */
    protected List<Integer> sliceColors;
    protected int[] sliceColorArray;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The load starts before onCreateView has inflated rootLayout, which showLoading,
        // hideLoading and onResponse all use, so those callbacks only work once the view exists.
        BaseInput baseInput = new BaseInput(CLASS_HASH_ID, null);
        integratedPositionPresenter.loadPosition(baseInput);

        sliceColors = new ArrayList<>();
        sliceColors.add(ContextCompat.getColor(getContext(), R.color.financial_overview_main_green));
        sliceColors.add(ContextCompat.getColor(getContext(), R.color.financial_overview_main_red));
        sliceColorArray = toIntArray(sliceColors);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_financial_overview, container, false);

        currencyPicker = rootLayout.findViewById(R.id.dashboard_integrated_position_chooser_currency_picker);

        assetsFrame = rootLayout.findViewById(R.id.assets_fl);
        liabilitiesFrame = rootLayout.findViewById(R.id.liabilities_fl);

        // totalChart, the two arrows and the click handlers are set up only in portrait;
        // bindTotals guards its use of them with the same check, so in landscape totalChart stays
        // null and is never touched.
        if (isPortrait()) {
            totalChart = rootLayout.findViewById(R.id.total_chart);
            configureTotalChart(totalChart, 76F);

            LinearLayout assetsTitleLayout = rootLayout.findViewById(R.id.assets_ll);
            LinearLayout liabilitiesTitleLayout = rootLayout.findViewById(R.id.liabilities_ll);

            assetsArrow = rootLayout.findViewById(R.id.financial_overview_assets_arrow_iv);
            liabilitiesArrow = rootLayout.findViewById(R.id.financial_overview_liabilities_arrow_iv);

            // Tapping a title toggles its frame: hiding sets the arrow's rotation to 90 degrees
            // and showing sets it to 270, both on the same right-arrow drawable.
            assetsTitleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (assetsFrame.getVisibility() == View.VISIBLE) {
                        assetsFrame.setVisibility(View.GONE);
                        assetsArrow.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.other_arrow_right));
                        assetsArrow.setRotation(90F);
                    } else {
                        assetsFrame.setVisibility(View.VISIBLE);
                        // The chart fragment is null until the first successful response creates
                        // it, so a tap before that only shows the empty frame.
                        if (assetsChartFragment != null)
                            assetsChartFragment.redrawCharts();
                        assetsArrow.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.other_arrow_right));
                        assetsArrow.setRotation(270F);
                    }
                }
            });

            // Same toggle as the assets section, applied to the liabilities frame and arrow.
            liabilitiesTitleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (liabilitiesFrame.getVisibility() == View.VISIBLE) {
                        liabilitiesFrame.setVisibility(View.GONE);
                        liabilitiesArrow.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.other_arrow_right));
                        liabilitiesArrow.setRotation(90F);
                    } else {
                        liabilitiesFrame.setVisibility(View.VISIBLE);
                        if (liabilitiesChartFragment != null)
                            liabilitiesChartFragment.redrawCharts();
                        liabilitiesArrow.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.other_arrow_right));
                        liabilitiesArrow.setRotation(270F);
                    }
                }
            });
        }
        return rootLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(getPageTitle());
    }

    @Override
    public void showLoading() {
        rootLayout.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootLayout.hideLoadingView();
    }

    @Override
    public void onResponse(IntegratedPositionOutput integratedPositionOutput) {
        // The loading view is hidden first, on both the data path and the no-data path.
        hideLoading();
        // A null position, null groups or an empty group list all go to the no-data dialog in the
        // else branch.
        if (integratedPositionOutput.getIntegratedPosition() != null && integratedPositionOutput.getIntegratedPosition().getGroups() != null && !integratedPositionOutput.getIntegratedPosition().getGroups().isEmpty()) {
            integratedPosition = integratedPositionOutput.getIntegratedPosition();

            // The "GLOBAL" group is left out of the per-currency picker
            ArrayList<IntegratedPositionGroupObject> integratedPositionGroupObjects = new ArrayList<>();
            ArrayList<PickerItem> items = new ArrayList<>();
            for (IntegratedPositionGroupObject groupObjects : integratedPosition.getGroups()) {
                // Groups and picker items are appended together, so picker index i always refers
                // to group i in the filtered list.
                if (!groupObjects.getCurrency().equals("GLOBAL")) {
                    integratedPositionGroupObjects.add(groupObjects);
                    items.add(new PickerItem(groupObjects.getCurrency()));
                }
            }
            // The filtered list replaces the groups on the stored object, so showPosition never
            // sees the GLOBAL group.
            integratedPosition.setGroups(integratedPositionGroupObjects);

            // The first currency starts selected; when every group was GLOBAL, the picker gets an
            // empty list and nothing is bound.
            if (!items.isEmpty())
                items.get(0).selected = true;
            currencyPicker.setListItems(items);
            currencyPicker.refresh();

            if (integratedPositionGroupObjects.size() > 0)
                showPosition(0);

            // The listener is registered after setListItems, refresh and showPosition(0), so
            // nothing those calls do can reach it.
            currencyPicker.setPickerLabelChangeListener(new PickerView.PickerLabelChangeListener() {
                @Override
                public void onLabelChanged() {
                    // A null or empty label is ignored; otherwise only the first selected index is
                    // bound.
                    String pickerSelectedItemValue = (String) currencyPicker.labelTv.getText();
                    if (pickerSelectedItemValue != null && !pickerSelectedItemValue.isEmpty()) {
                        showPosition(currencyPicker.getSelectedPositions().get(0));
                    }
                }
            });
        } else {
            // With no usable groups, the dialog offers a single button that routes to the
            // dashboard page.
            Action actionDashboard = new Action() {
                @Override
                public void execute() {
                    PageRouter.navigate((BaseActivity) getActivity(),
                            "dashboardPage", null, false);
                }
            };

            String message = getResources().getString(R.string.error_no_data_to_display);
            showStaticDialog(null, message, new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), actionDashboard), AlertDialogFragment.AlertType.ERROR.getCode(), false);
        }
    }

    @Override
    public void onFailed(String s, ErrorObj errorObj) {
        hideLoading();
        // Retry sends the same load request that onCreate sends, and the presenter answers again
        // through onResponse or onFailed.
        Action action = new Action() {
            @Override
            public void execute() {
                BaseInput baseInput = new BaseInput(CLASS_HASH_ID, null);
                integratedPositionPresenter.loadPosition(baseInput);
            }
        };

        // The second dialog button leaves the screen for the dashboard page instead of retrying.
        Action actionDashboard = new Action() {
            @Override
            public void execute() {
                PageRouter.navigate((BaseActivity) getActivity(),
                        "dashboardPage", null, false);
            }
        };

        showStaticDialogWithFallback(null, s, new AlertButtonObject(getResources().getString(R.string.error_retry), action), new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), actionDashboard), AlertDialogFragment.AlertType.ERROR.getCode(), true);
    }

    /**
     * Strips the chart down to a bare ring with no legend, labels, centre text or description, and
     * no touch or rotation. holeRadius is a percentage of the chart radius, so the 76 passed from
     * onCreateView leaves a ring about 24 percent of the radius thick.
     */
    private void configureTotalChart(PieChart pieChart, float holeRadius) {
        Legend l = pieChart.getLegend();
        l.setEnabled(false);

        pieChart.setCenterText("");

        pieChart.setDrawEntryLabels(false);
        pieChart.setDrawSliceText(false);

        pieChart.setRotationEnabled(false);
        pieChart.setTouchEnabled(false);
        pieChart.setHoleRadius(holeRadius);
        pieChart.setHoleColor(ContextCompat.getColor(getContext(), R.color.white));

        Description desc = new Description();
        desc.setText("");
        pieChart.setDescription(desc);
    }

    /**
     * Unboxes each Integer into a new int array of the same length, which is the form
     * PieDataSet.setColors is given here.
     */
    private static int[] toIntArray(List<Integer> list){
        int[] ret = new int[list.size()];
        for(int i = 0;i < ret.length;i++)
            ret[i] = list.get(i);
        return ret;
    }

    /**
     * The total and its currency are always written; the percentages, values, arrows and the pie
     * are bound only in portrait, where pieChart and the arrows were looked up.
     */
    private void bindTotals(IntegratedPositionGroupObject integratedPositionGroupObject, PieChart pieChart, String currency) {
        TextView totalValueTv = rootLayout.findViewById(R.id.financial_overview_total_value_tv);
        TextView totalCurrencySymbol = rootLayout.findViewById(R.id.financial_overview_total_currency_tv);
        CurrencyFormatter.applyAmountToViews(totalValueTv, integratedPositionGroupObject.getTotal().toString(), null, currency);
        totalCurrencySymbol.setText(currency);

        if (isPortrait()) {
            TextView assetsPercentTv = rootLayout.findViewById(R.id.financial_overview_assets_percentage_tv);
            // Rounds half up to two decimals before appending a percent sign, so 33.335 becomes
            // "33.34 %".
            assetsPercentTv.setText(String.format("%s %%", integratedPositionGroupObject.getAssetsPercentage().setScale(2, BigDecimal.ROUND_HALF_UP).toString()));

            TextView assetsValueTv = rootLayout.findViewById(R.id.financial_overview_assets_value_tv);
            String assetsFormattedValue = CurrencyFormatter.formatCurrency(integratedPositionGroupObject.getAssetsValue().toString(), currency, true, true);
            assetsValueTv.setText(assetsFormattedValue);
            CurrencyFormatter.applyAmountToViews(assetsValueTv, integratedPositionGroupObject.getAssetsValue().toString(), null, currency);

            TextView assetsCurrencyTv = rootLayout.findViewById(R.id.financial_overview_assets_currency_tv);
            assetsCurrencyTv.setText(currency);

            // The arrow is shown only when there is a non-zero amount to expand.
            if (integratedPositionGroupObject.getAssetsValue().compareTo(BigDecimal.ZERO) == 0) {
                assetsArrow.setVisibility(View.GONE);
            } else {
                assetsArrow.setVisibility(View.VISIBLE);
            }

            TextView liabilitiesPercentTv = rootLayout.findViewById(R.id.financial_overview_liabilities_percentage_tv);
            liabilitiesPercentTv.setText(String.format("%s %%", integratedPositionGroupObject.getLiabilitiesPercentage().setScale(2, BigDecimal.ROUND_HALF_UP).toString()));

            TextView liabilitiesValueTv = rootLayout.findViewById(R.id.financial_overview_liabilities_value_tv);
            CurrencyFormatter.applyAmountToViews(liabilitiesValueTv, integratedPositionGroupObject.getLiabilitiesValue().toString(), null, currency);
            // Liability amounts are always drawn in red, whatever their sign.
            liabilitiesValueTv.setTextColor(getResources().getColor(R.color.red));

            TextView liabilitiesCurrencyTv = rootLayout.findViewById(R.id.financial_overview_liabilities_currency_tv);
            liabilitiesCurrencyTv.setText(currency);

            // The liabilities arrow is hidden when the amount truncates to zero as an int.
            if(integratedPositionGroupObject.getLiabilitiesValue().intValue() == 0) {
                liabilitiesArrow.setVisibility(View.GONE);
            } else {
                liabilitiesArrow.setVisibility(View.VISIBLE);
            }

            ArrayList<PieEntry> pieEntries = new ArrayList<>();

            // With neither assets nor liabilities, draw a full gray ring instead
            if(integratedPositionGroupObject.getAssetsValue().compareTo(BigDecimal.ZERO) == 0 & integratedPositionGroupObject.getLiabilitiesValue().compareTo(BigDecimal.ZERO) == 0) {
                // Entries of 1 and 0 make the first slice fill the whole circle, and that slice's
                // colour is switched to gray.
                pieEntries.add(new PieEntry(1));
                pieEntries.add(new PieEntry(0));

                sliceColors = new ArrayList<>();
                sliceColors.add(ContextCompat.getColor(getContext(), R.color.financial_overview_main_gray));
                sliceColors.add(ContextCompat.getColor(getContext(), R.color.financial_overview_main_red));
                sliceColorArray = toIntArray(sliceColors);
            } else {
                // Green and red are restored here, so after a currency that had no amounts, the
                // next currency with amounts gets the usual colours again.
                sliceColors = new ArrayList<>();
                sliceColors.add(ContextCompat.getColor(getContext(), R.color.financial_overview_main_green));
                sliceColors.add(ContextCompat.getColor(getContext(), R.color.financial_overview_main_red));
                sliceColorArray = toIntArray(sliceColors);
                pieEntries.add(new PieEntry(integratedPositionGroupObject.getAssetsValue().floatValue()));
                // Liabilities are drawn by magnitude: assets 300 and liabilities -100 give slices
                // of 300 and 100, that is 75 percent green and 25 percent red.
                pieEntries.add(new PieEntry(Math.abs(integratedPositionGroupObject.getLiabilitiesValue().floatValue())));
            }


            PieDataSet pieDataSet = new PieDataSet(pieEntries, "Outer");

            // No gap between slices and no selection shift, so the ring stays solid and the same
            // size.
            pieDataSet.setSliceSpace(0f);
            pieDataSet.setSelectionShift(0f);

            pieDataSet.setColors(sliceColorArray);

            PieData pieData = new PieData(pieDataSet);

            pieData.setValueFormatter(new PercentFormatter());
            // A value text size of 0 keeps the formatted percentages from appearing on the slices.
            pieData.setValueTextSize(0f);
            pieData.setValueTextColor(Color.WHITE);


            pieChart.setData(pieData);

            // Clears any slice highlighted for the previous currency before the chart is redrawn.
            pieChart.highlightValues(null);

            pieChart.invalidate();
            // invalidate redraws the chart with the new data, and then both axes animate over 1500
            // milliseconds.
            pieChart.animateXY(1500, 1500);
        }
    }

    /**
     * position must be a valid index into the filtered groups; it is either 0 or comes from the
     * picker, whose items are in the same order.
     */
    private void showPosition(int position) {
        String currency = integratedPosition.getGroups().get(position).getCurrency();

        bindTotals(integratedPosition.getGroups().get(position), totalChart, currency);

        // The check needs both fragments; they are created together on the first call, so every
        // later call takes the setData path.
        if (assetsChartFragment != null && liabilitiesChartFragment != null) {
            assetsChartFragment.setData(integratedPosition.getGroups().get(position).getAssets(), integratedPosition.getGroups().get(position).getAssetsValue(), integratedPosition.getGroups().get(position).getAssetsPercentage(), currency);
            liabilitiesChartFragment.setData(integratedPosition.getGroups().get(position).getLiabilities(), integratedPosition.getGroups().get(position).getLiabilitiesValue(), integratedPosition.getGroups().get(position).getLiabilitiesPercentage(), currency);
        } else {
            // Each fragment is placed with replace into its own frame, so whatever that frame held
            // before is swapped out.
            assetsChartFragment = VelmeTorChartFragment.newInstance(integratedPosition.getGroups().get(position).getAssets(), integratedPosition.getGroups().get(position).getAssetsValue(), integratedPosition.getGroups().get(position).getAssetsPercentage(), currency, true);
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.assets_fl, assetsChartFragment)
                    .commit();

            // The last argument is true for the assets fragment and false for this one, which is
            // the only difference between the two creation calls.
            liabilitiesChartFragment = VelmeTorChartFragment.newInstance(integratedPosition.getGroups().get(position).getLiabilities(), integratedPosition.getGroups().get(position).getLiabilitiesValue(), integratedPosition.getGroups().get(position).getLiabilitiesPercentage(), currency, false);
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.liabilities_fl, liabilitiesChartFragment)
                    .commit();

        }
    }
}
