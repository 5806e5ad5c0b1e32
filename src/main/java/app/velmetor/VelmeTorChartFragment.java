/*
 * Draws a breakdown of integrated-position products as two pie charts and lists the products in a
 * header list below them. newInstance packs the product list, totals, currency code and asset flag
 * into the arguments bundle. onCreate then fills the colour maps, and onCreateView binds the
 * views, reads the bundle back and calls refreshCharts. refreshCharts builds the outer chart from
 * per-product totals and the inner chart from every product's items, then hands both ChartData2
 * results to VelmeTorAdapter. setData reruns that path with new figures, so it depends on
 * onCreateView having run first.
 */
package app.velmetor;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.model.integratedposition.IntegratedPositionProductObject;
import app.util.CurrencyFormatter;
import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.network.objects.integratedPosition.Value;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import financial.overview.VelmeTorAdapter;
import app.dashboard.dialogs.DividerItemDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VelmeTorChartFragment extends BaseFragment
{
    
    private static final String TAG = VelmeTorChartFragment.class.getSimpleName();
    
    /**
     * The outer chart has one slice per charted product; the inner chart has one slice per item
     * across all products.
     */
    private PieChart outerChart;
    private PieChart innerChart;
    
    private SuperRelativeLayout layout;
    private SuperRecyclerView headerList;
    
    /**
     * Parsed from the arguments or set through setData; a signum of zero switches both builders to
     * a single placeholder slice and hides the inner chart.
     */
    private BigDecimal totalAmount;
    private BigDecimal totalPercentage;
    private boolean isAsset;
    /**
     * Kept as an ArrayList so newInstance can store it in the bundle with putSerializable and
     * onCreateView can cast it back.
     */
    private ArrayList<IntegratedPositionProductObject> productList;
    
    /**
     * Builders read index 0 of this palette or of liabilityColors as the placeholder slice colour
     * when the total is non-zero but no slice was produced.
     */
    protected int[] assetColors = {
            Color.rgb(59, 159, 207),
            Color.rgb(234, 136, 13),
    };
    protected int[] liabilityColors = {
            Color.rgb(167, 170, 18),
            Color.rgb(146, 128, 94),
    };
    /**
     * Loaded in onCreateView from a resource array that must have at least two entries: index 0
     * colours the empty outer chart and index 1 the empty inner chart.
     */
    protected int[] greyColors;
    
    /**
     * Keyed by product type (1, 3 or 6); a type with no entry yields null, which toIntArray later
     * turns into colour 0.
     */
    private HashMap<Integer, Integer> typeColors = new HashMap<>(4);
    /**
     * These three maps are keyed 0 to 4, one palette per item type, and colorFor indexes them with
     * the item position modulo 5.
     */
    private HashMap<Integer, Integer> accountColors = new HashMap<>(4);
    private HashMap<Integer, Integer> investmentColors = new HashMap<>(4);
    private HashMap<Integer, Integer> financeColors = new HashMap<>(4);
    
    /**
     * Used for both charts, so each is drawn without legend, labels, description text or touch
     * handling; only the hole size differs.
     */
    private void styleChart(PieChart chart, float holeRadius)
    {
        Legend l = chart.getLegend();
        l.setEnabled(false);
        
        chart.setCenterText("");
        chart.setDrawEntryLabels(false);
        chart.setDrawEntryLabels(false);
        chart.setRotationEnabled(false);
        chart.setTouchEnabled(false);
        // MPAndroidChart takes this as a percentage of the chart radius, so 88 leaves a thinner
        // ring than 76.
        chart.setHoleRadius(holeRadius);
        chart.setHoleColor(ContextCompat.getColor(getContext(), R.color.white));
        
        Description description = new Description();
        description.setText("");
        chart.setDescription(description);
    }
    
    /**
     * Unboxes the colour list for PieDataSet.setColors; a null element, such as a missing
     * typeColors entry, becomes 0 instead of throwing.
     */
    public static int[] toIntArray(List<Integer> list)
    {
        int[] ret = new int[list.size()];
        for (int i = 0; i < ret.length; i++)
        {
            if (list.get(i) != null)
            { ret[i] = list.get(i); }
        }
        return ret;
    }
    
    /**
     * Flattens every product's items into one slice list, so slice order is product order, then
     * item order within each product.
     */
    private ChartData2 buildInnerData(List<IntegratedPositionProductObject> productList,
            BigDecimal totalAmount, boolean isAsset)
    {
        
        ChartData2 data = new ChartData2();
        ArrayList<PieEntry> yData = new ArrayList<>();
        ArrayList<String> xData = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        int[] actualAssetColors;
        // Running index across all products, stored as each entry's data so slices stay numbered
        // 0, 1, 2 and so on across product boundaries.
        int offset = 0;
        
        // With a zero total the palette is grey; the palette is read only for the placeholder
        // slice below, since real item slices take colours from colorFor.
        if (0 == totalAmount.signum())
        { actualAssetColors = new int[]{ greyColors[1] }; }
        else
        {
            if (isAsset)
            { actualAssetColors = assetColors; }
            else
            { actualAssetColors = liabilityColors; }
        }
        
        for (int i = 0; i < productList.size(); i++)
        {
            ArrayList<Integer> colors2 = new ArrayList<>();
            
            for (int j = 0; j < productList.get(i).getItems().size(); j++)
            {
                xData.add(productList.get(i).getItems().get(j).getDescription());
                // Slice size is the absolute value, so negative item values still draw a slice of
                // matching size.
                yData.add(new PieEntry(
                        Math.abs(productList.get(i).getItems().get(j).getValue().floatValue()),
                        Integer.valueOf(offset)));
                // The index j restarts at 0 for each product, so the first item of every product
                // takes its type's first palette colour.
                colors2.add(colorFor(productList.get(i).getItems().get(j).getType(), j));
                offset++;
            }
            colors.addAll(colors2);
        }
        
        // A pie with no entries would draw nothing, so an empty product list gets one full slice
        // of weight 1 in the palette's first colour.
        if (yData.size() == 0)
        {
            xData.add("");
            yData.add(new PieEntry(1.0f, Integer.valueOf(0)));
            colors.add(Integer.valueOf(actualAssetColors[0]));
        }
        
        PieDataSet dataSet = new PieDataSet(yData, "Innerdata");
        dataSet.setDrawValues(false);
        dataSet.setSliceSpace(0f);
        dataSet.setColors(toIntArray(colors));
        PieData d = new PieData(dataSet);
        data.setEntries(yData);
        data.setLabels(xData);
        data.setColors(colors);
        data.setPieData(d);
        
        return data;
    }
    
    /**
     * Builds one slice per product total; the colours it returns for the adapter differ from the
     * slice colours, as the comment below explains.
     */
    private ChartData2 buildOuterData(List<IntegratedPositionProductObject> productList,
            BigDecimal totalAmount, boolean isAsset)
    {
        ChartData2 data = new ChartData2();
        ArrayList<PieEntry> yData = new ArrayList<>();
        ArrayList<String> xData = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        // VelmeTorAdapter colours each header row by product position, so it gets one type
        // colour per product; the slices get only those of the charted products.
        List<Integer> productColors = new ArrayList<>();
        int[] actualAssetColors;
        boolean isEmpty = false;
        
        // A zero total skips the product loop entirely, leaving one grey slice and grey colours
        // for the adapter.
        if (0 == totalAmount.signum())
        {
            isEmpty = true;
            
            actualAssetColors = new int[]{ greyColors[0] };
        }
        else
        {
            if (isAsset)
            {
                actualAssetColors = assetColors;
            }
            else
            {
                actualAssetColors = liabilityColors;
            }
        }
        
        if (!isEmpty)
        {
            // Each product that gets a slice contributes exactly one type color, in list order.
            for (int i = 0; i < productList.size(); i++)
            {
                productColors.add(typeColors.get(productList.get(i).getProductType()));
                // Assets chart only products with a positive total; liabilities chart every
                // product. Example: asset totals 100, -20, 50 give slices 100 and 50 with entry
                // data 0 and 2, while productColors keeps all three colours.
                if ((productList.get(i).getTotalValue().signum() > 0 && isAsset) || !isAsset)
                {
                    colors.add(typeColors.get(productList.get(i).getProductType()));
                    xData.add(productList.get(i).getTotalValue().toString());
                    yData.add(new PieEntry(Math.abs(productList.get(i).getTotalValue().floatValue()),
                            Integer.valueOf(i)));
                }
            }
            
            // Reached when every asset product is zero or negative; the chart then shows one full
            // slice in the first asset or liability colour.
            if (yData.size() == 0)
            {
                xData.add("");
                yData.add(new PieEntry(1.0f, Integer.valueOf(0)));
                colors.add(Integer.valueOf(actualAssetColors[0]));
            }
        }
        else
        {
            xData.add("");
            yData.add(new PieEntry(1.0f, Integer.valueOf(0)));
            colors.add(Integer.valueOf(actualAssetColors[0]));
        }
        
        PieDataSet dataSet = new PieDataSet(yData, "Outer data");
        dataSet.setDrawValues(false);
        dataSet.setSliceSpace(0f);
        dataSet.setColors(toIntArray(colors));
        PieData d = new PieData(dataSet);
        data.setEntries(yData);
        data.setLabels(xData);
        // When nothing was charted because the total is zero, the adapter receives the single grey
        // colour instead of per-product colours.
        data.setColors(isEmpty ? colors : productColors);
        data.setPieData(d);
        
        return data;
    }
    
    /**
     * Type 1 uses accountColors, 3 investmentColors and 6 financeColors; j modulo 5 cycles the
     * five-entry palette, so the sixth item (j = 5) reuses key 0. Any other type returns 0.
     */
    private int colorFor(int type, int j)
    {
        int color = 0;
        
        if (type == 1)
        { color = accountColors.get(j % 5); }
        
        if (type == 3)
        { color = investmentColors.get(j % 5); }
        
        if (type == 6)
        { color = financeColors.get(j % 5); }
        
        return color;
    }
    
    /**
     * Factory that stores every input in the arguments bundle, so the fragment can rebuild its
     * state when the system recreates it.
     */
    public static VelmeTorChartFragment newInstance(
            List<IntegratedPositionProductObject> productList, BigDecimal totalAmount,
            BigDecimal totalPercentage, String currencyCode, boolean isAsset)
    {
        VelmeTorChartFragment f = new VelmeTorChartFragment();
        Bundle bundle = new Bundle();
        ArrayList<IntegratedPositionProductObject> productArray = new ArrayList<>();
        // Copies into an ArrayList because putSerializable needs a Serializable list and the
        // caller's List type may not be one.
        productArray.addAll(productList);
        bundle.putSerializable("integratedPositionProductObjectList", productArray);
        // BigDecimal values travel as their toString form and are parsed back with new BigDecimal,
        // which restores the same value and scale.
        bundle.putString("integratedPositionProductTotal", totalAmount.toString());
        bundle.putString("integratedPositionProductPercentage", totalPercentage.toString());
        bundle.putString("integratedPositionProductIsCurrency", currencyCode);
        bundle.putBoolean("integratedPositionProductIsAsset", isAsset);
        f.setArguments(bundle);
        return f;
    }
    
    /**
     * Needs a Context for ContextCompat.getColor, so it can only run once the fragment is
     * attached, as in onCreate.
     */
    private void initTypeColors()
    {
        if (typeColors == null)
        { typeColors = new HashMap<>(23); }
        typeColors
                .put(1,
                        ContextCompat.getColor(getContext(), R.color.go_green));
        typeColors
                .put(3,
                        ContextCompat.getColor(getContext(), R.color.blue_glacier));
        typeColors.put(6,
                ContextCompat.getColor(getContext(), R.color.red));
    }
    
    /**
     * Fills keys 0 to 4, matching the modulo 5 lookup in colorFor; initInvestmentColors and
     * initFinanceColors follow the same pattern.
     */
    private void initAccountColors()
    {
        if (accountColors == null)
        { accountColors = new HashMap<>(23); }
        accountColors.put(0, ContextCompat
                .getColor(getContext(), R.color.financial_overview_accounts_product1));
        accountColors.put(1, ContextCompat
                .getColor(getContext(), R.color.financial_overview_accounts_product2));
        accountColors.put(2, ContextCompat
                .getColor(getContext(), R.color.financial_overview_accounts_product3));
        accountColors.put(3, ContextCompat
                .getColor(getContext(), R.color.financial_overview_accounts_product4));
        accountColors.put(4, ContextCompat
                .getColor(getContext(), R.color.financial_overview_accounts_product5));
    }
    
    private void initInvestmentColors()
    {
        if (investmentColors == null)
        { investmentColors = new HashMap<>(23); }
        investmentColors.put(0, ContextCompat
                .getColor(getContext(), R.color.financial_overview_investiments_product1));
        investmentColors.put(1, ContextCompat
                .getColor(getContext(), R.color.financial_overview_investiments_product2));
        investmentColors.put(2, ContextCompat
                .getColor(getContext(), R.color.financial_overview_investiments_product3));
        investmentColors.put(3, ContextCompat
                .getColor(getContext(), R.color.financial_overview_investiments_product4));
        investmentColors.put(4, ContextCompat
                .getColor(getContext(), R.color.financial_overview_investiments_product5));
    }
    
    private void initFinanceColors()
    {
        if (financeColors == null)
        { financeColors = new HashMap<>(23); }
        financeColors.put(0, ContextCompat
                .getColor(getContext(), R.color.financial_overview_finances_product1));
        financeColors.put(1, ContextCompat
                .getColor(getContext(), R.color.financial_overview_finances_product2));
        financeColors.put(2, ContextCompat
                .getColor(getContext(), R.color.financial_overview_finances_product3));
        financeColors.put(3, ContextCompat
                .getColor(getContext(), R.color.financial_overview_finances_product4));
        financeColors.put(4, ContextCompat
                .getColor(getContext(), R.color.financial_overview_finances_product5));
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so all colour maps are filled by the time refreshCharts calls
        // the builders.
        initTypeColors();
        initAccountColors();
        initInvestmentColors();
        initFinanceColors();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.layout =
                (SuperRelativeLayout) inflater
                        .inflate(R.layout.fragment_financial_overview_chart, container, false);
        
        layout.initialize();
        
        outerChart = layout.findViewById(R.id.outer_chart);
        innerChart = layout.findViewById(R.id.inner_chart);
        headerList = layout.findViewById(R.id.financial_overview_header_list_srv);
        
        headerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        headerList.addItemDecoration(new DividerItemDecoration(getActivity()));
        
        // Must be loaded before refreshCharts, because both builders index this array when the
        // total is zero.
        greyColors = getResources().getIntArray(R.array.integrated_position_grey_int_array);
        
        // Without arguments the views are bound but no chart data is set until setData is called.
        if (getArguments() != null)
        {
            totalPercentage = new BigDecimal(
                    getArguments().getString("integratedPositionProductPercentage"));
            
            String currencyCode = getArguments().getString("integratedPositionProductIsCurrency");
            
            this.totalAmount =
                    new BigDecimal(getArguments().getString("integratedPositionProductTotal"));
            
            isAsset = getArguments().getBoolean("integratedPositionProductIsAsset");
            
            // Unchecked cast of the list that newInstance stored under the same key.
            productList = (ArrayList<IntegratedPositionProductObject>) getArguments()
                    .getSerializable("integratedPositionProductObjectList");
            
            refreshCharts(currencyCode);
        }
        
        return layout;
    }
    
    /**
     * Requires the views, greyColors and the colour maps to be ready, and reads totalAmount,
     * totalPercentage, isAsset and productList from the fields.
     */
    private void refreshCharts(String currencyCode)
    {
        
        // The inner chart is hidden for a zero total, leaving only the grey outer placeholder
        // visible.
        if (totalAmount.compareTo(BigDecimal.ZERO) == 0)
        {
            
            outerChart.setVisibility(View.VISIBLE);
            innerChart.setVisibility(View.GONE);
        }
        else
        {
            outerChart.setVisibility(View.VISIBLE);
            innerChart.setVisibility(View.VISIBLE);
        }
        
        // Styling runs on every refresh, so calling setData repeatedly reapplies the same settings
        // before new data is set.
        styleChart(outerChart, 88f);
        ChartData2 outerData = buildOuterData(productList, totalAmount, isAsset);
        outerChart.setData(outerData.getPieData());
        // Passing null clears any highlighted slice carried over from earlier data.
        outerChart.highlightValues(null);
        outerChart.invalidate();
        // Both axes animate over 1500 ms; redrawCharts replays this same animation.
        outerChart.animateXY(1500, 1500);
        
        styleChart(innerChart, 76f);
        ChartData2 innerData = buildInnerData(productList, totalAmount, isAsset);
        innerChart.setData(innerData.getPieData());
        innerChart.highlightValues(null);
        innerChart.invalidate();
        innerChart.animateXY(1500, 1500);
        
        // The adapter receives the same ChartData2 objects the charts were built from. The outer
        // colors hold one per product in list order, the inner labels follow the slice order.
        VelmeTorAdapter adapter =
                new VelmeTorAdapter(getActivity(), productList, outerData, innerData,
                        currencyCode);
        headerList.setAdapter(adapter);
        
        // The name, percentage, total and currency views are filled only on non-phone devices.
        if (!CoreApplicationClass.isPhone())
        {
            
            TextView name = layout.findViewById(R.id.financial_overview_total_name_tv);
            TextView percentage = layout.findViewById(R.id.financial_overview_total_percentage_tv);
            TextView total = layout.findViewById(R.id.financial_overview_chart_total_value_tv);
            TextView currency = layout.findViewById(R.id.financial_overview_chart_total_currency_tv);
            if (isAsset)
            {
                name.setText(getActivity().getString(R.string.integrated_position_assets));
            }
            else
            {
                name.setText(getActivity().getString(R.string.integrated_position_liabilities));
            }
            CurrencyFormatter.applyAmountToViews(total, totalAmount.toString(), null, currencyCode);
            currency.setText(currencyCode);
            
            // A zero total shows a fixed "0.00 %" instead of formatting totalPercentage.
            if (totalAmount.compareTo(BigDecimal.ZERO) == 0)
            {
                percentage.setText("0.00 %");
            }
            else
            {
                // Rounds to two decimals half-up, so 12.345 displays as "12.35 %".
                percentage.setText(String.format("%s %%", totalPercentage.setScale(
                        2,
                        BigDecimal.ROUND_HALF_UP
                ).toString()));
            }
        }
    }
    
    /**
     * Redraws and re-animates both charts if they exist.
     */
    public void redrawCharts()
    {
        // The null checks let this run before onCreateView has bound the charts, in which case it
        // does nothing for that chart.
        if (innerChart != null)
        {
            innerChart.invalidate();
            innerChart.animateXY(1500, 1500);
        }
        if (outerChart != null)
        {
            outerChart.invalidate();
            outerChart.animateXY(1500, 1500);
        }
    }
    
    /**
     * Keeps the current isAsset value and copies the list, so later changes to the caller's list
     * do not reach the charts; the views must already be bound.
     */
    public void setData(List<IntegratedPositionProductObject> productList, BigDecimal totalAmount,
            BigDecimal totalPercentage, String currencyCode)
    {
        this.productList = new ArrayList<>();
        this.productList.addAll(productList);
        this.totalPercentage = totalPercentage;
        this.totalAmount = totalAmount;
        refreshCharts(currencyCode);
    }
    
    /**
     * Read-only view of the colours and labels that a chart was built from.
     */
    public interface ChartData {
        List<Integer> getColors();
        List<String> getLabels();
    }

    /**
     * Non-static inner class, so each instance holds a reference to its fragment; it carries the
     * slices, labels, colours and PieData from one build.
     */
    public class ChartData2 implements ChartData
    {
        
        private ArrayList<PieEntry> entries;
        private ArrayList<String> labels;
        private List<Integer> colors;
        private PieData pieData;
        
        /**
         * Starts with empty lists so the getters return empty rather than null before the builders
         * set values.
         */
        public ChartData2()
        {
            entries = new ArrayList<>();
            labels = new ArrayList<>();
            colors = new ArrayList<>();
        }
        
        public List<Integer> getColors()
        { return colors; }
        
        public PieData getPieData()
        { return pieData; }
        
        public ArrayList<String> getLabels()
        { return labels; }
        
        /**
         * Stores the given list itself, so later changes to that list are visible through
         * getColors.
         */
        public void setColors(List<Integer> colors)
        { this.colors = colors; }
        
        public void setEntries(ArrayList<PieEntry> entries)
        { this.entries = entries; }
        
        public void setPieData(PieData pieData)
        { this.pieData = pieData; }
        
        public void setLabels(ArrayList<String> labels)
        { this.labels = labels; }
        
    }
}
