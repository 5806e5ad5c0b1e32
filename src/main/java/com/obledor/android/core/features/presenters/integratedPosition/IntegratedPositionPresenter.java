/*
 * Loads the integrated position through an IntegratedPositionTask and turns the response into
 * per-currency groups for the view. loadPosition stores the component tag, may show loading and
 * starts the task. The task then calls onResponse or onFailed on this presenter, and both hide
 * loading only when no task for that tag is still pending. On success fillSummary rebuilds the
 * shared summary field: for each currency group it collects asset and liability entries from the
 * flat value list, sums them and fills percentages at group, entry and item level. The summary is
 * then wrapped with the response's error, status, properties and headers into the output sent to
 * the view.
 */
package com.obledor.android.core.features.presenters.integratedPosition;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.integratedPosition.GroupObj;
import com.obledor.android.core.model.network.objects.integratedPosition.Value;
import com.obledor.android.core.model.network.response.integratedPosition.ResponseIntegratedPosition;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import feedback.IntegratedPositionView;

import moxy.InjectViewState;

import app.resources.StringResources;

import retrofit2.Response;

import app.model.integratedposition.IntegratedPositionGroupObject;
import app.model.integratedposition.IntegratedPositionObject;
import app.model.integratedposition.IntegratedPositionProductObject;
import app.model.output2.IntegratedPositionOutput;

import positionmodel.IntegratedPositionTask;

 /**
  * Bound to IntegratedPositionView and registered as its own task's callback, so state between
  * request and response lives in the fields below.
  */
 @InjectViewState
 public class IntegratedPositionPresenter extends BasePresenter<IntegratedPositionView> implements IntegratedPositionTask.IntegratedPositionCallback {

     /**
      * Replaced by a fresh object on every response that has a body, so it holds only the latest
      * groups; before any response it is empty.
      */
     private IntegratedPositionObject summary = new IntegratedPositionObject();
     private IntegratedPositionTask task;
     /**
      * Set by loadPosition and read by both callbacks to decide whether loading may be hidden; it
      * stays null until loadPosition gets a non-null input.
      */
     private Integer componentTag;

     // Optional product type filters; when null the default asset / liability types are used
     private List<Integer> assetTypes = null;
     private List<Integer> liabilityTypes = null;

     /**
      * Groups the values in the given currency into one entry per product type, with a running
      * BigDecimal total and the matching values as items, in order of first appearance. Without a
      * filter list only types 1, 3 and 21 count; with one, each listed type equal to the value's
      * type adds it, so a type listed twice adds the value twice. Example: type 1 values of 100
      * and 50 plus a type 3 value of 20 give [type 1, 150, two items] and [type 3, 20, one item].
      */
     private List<IntegratedPositionProductObject> collectAssetEntries(List<Value> values, String moeda) {
         List<IntegratedPositionProductObject> assets = new ArrayList<>();
         for (Value v : values) {
             if (v.getCurrency().equals(moeda)) {
                 if (assetTypes != null) {
                     for (int i : assetTypes) {
                         if (v.getType() == i) {
                             int assetIndex = indexOfType(v.getType(), assets);
                             // The first value of a type starts its entry with its own amount;
                             // later values of that type add to the total and join the items.
                             if (assetIndex == -1) {
                                 IntegratedPositionProductObject assetProduct = new IntegratedPositionProductObject();
                                 assetProduct.setProductType(v.getType());
                                 assetProduct.setTotalValue(v.getValue());
                                 assetProduct.getItems().add(v);
                                 assets.add(assetProduct);
                             } else {
                                 BigDecimal total = assets.get(assetIndex).getTotalValue();
                                 assets.get(assetIndex).setTotalValue(total.add(v.getValue()));
                                 assets.get(assetIndex).getItems().add(v);

                             }
                         }
                     }
                 } else {
                     if (v.getType() == 1 || v.getType() == 3 || v.getType() == 21) {
                         int assetIndex = indexOfType(v.getType(), assets);
                         if (assetIndex == -1) {
                             IntegratedPositionProductObject assetProduct = new IntegratedPositionProductObject();
                             assetProduct.setProductType(v.getType());
                             assetProduct.setTotalValue(v.getValue());
                             assetProduct.getItems().add(v);
                             assets.add(assetProduct);
                         } else {
                             BigDecimal total = assets.get(assetIndex).getTotalValue();
                             assets.get(assetIndex).setTotalValue(total.add(v.getValue()));
                             assets.get(assetIndex).getItems().add(v);
                         }
                     }
                 }
             }
         }
         return assets;
     }

     /**
      * Mirrors collectAssetEntries for the liability side, with the same per-type grouping and
      * running totals, but its own filter list and default types 2, 5, 6, 12, 22 and 23.
      */
     private List<IntegratedPositionProductObject> collectLiabilityEntries(List<Value> values, String moeda) {
         List<IntegratedPositionProductObject> liabilities = new ArrayList<>();
         for (Value v : values) {
             if (v.getCurrency().equals(moeda)) {
                 if (liabilityTypes != null) {
                     for (int i : liabilityTypes) {
                         if (v.getType() == i) {
                             int liabilityIndex = indexOfType(v.getType(), liabilities);
                             if (liabilityIndex == -1) {
                                 IntegratedPositionProductObject liabilityProduct = new IntegratedPositionProductObject();
                                 liabilityProduct.setProductType(v.getType());
                                 liabilityProduct.setTotalValue(v.getValue());
                                 liabilityProduct.getItems().add(v);
                                 liabilities.add(liabilityProduct);
                             } else {
                                 BigDecimal total = liabilities.get(liabilityIndex).getTotalValue();
                                 liabilities.get(liabilityIndex).setTotalValue(total.add(v.getValue()));
                                 liabilities.get(liabilityIndex).getItems().add(v);
                             }
                         }
                     }
                 } else {

                     if (v.getType() == 2 || v.getType() == 5 || v.getType() == 6 || v.getType() == 12 || v.getType() == 23 || v.getType() == 22) {
                         int liabilityIndex = indexOfType(v.getType(), liabilities);
                         if (liabilityIndex == -1) {
                             IntegratedPositionProductObject liabilityProduct = new IntegratedPositionProductObject();
                             liabilityProduct.setProductType(v.getType());
                             liabilityProduct.setTotalValue(v.getValue());
                             liabilityProduct.getItems().add(v);
                             liabilities.add(liabilityProduct);
                         } else {
                             BigDecimal total = liabilities.get(liabilityIndex).getTotalValue();
                             liabilities.get(liabilityIndex).setTotalValue(total.add(v.getValue()));
                             liabilities.get(liabilityIndex).getItems().add(v);
                         }
                     }
                 }
             }
         }
         return liabilities;
     }

     /**
      * Builds a new summary from the response result; the same flat value list is scanned once per
      * group and filtered by that group's currency, so a value lands in every group carrying its
      * currency.
      */
     private void fillSummary(ResponseIntegratedPosition responseBody) {
         List<Value> values = responseBody.getResult().getValues();

         summary = new IntegratedPositionObject();
         summary.setFirstHolderName(responseBody.getResult().getFirstHolderName());
         summary.setDefaultCurrency(responseBody.getResult().getDefaultCurrency());
         for (GroupObj group : responseBody.getResult().getGroups()) {
             IntegratedPositionGroupObject integratedPositionGroup = new IntegratedPositionGroupObject();
             integratedPositionGroup.setCurrency(group.getCurrency());

             // When the server reports zero totals for both sides, entries are still collected,
             // but every total and side percentage is set to zero and no entry or item percentages
             // are computed, whatever the entries sum to.
             if ((group.getTotalLiabilities().compareTo(BigDecimal.ZERO) == 0) & (group.getTotalAssets().compareTo(BigDecimal.ZERO) == 0)) {
                 integratedPositionGroup.setAssets(collectAssetEntries(values, group.getCurrency()));
                 integratedPositionGroup.setLiabilities(collectLiabilityEntries(values, group.getCurrency()));
                 integratedPositionGroup.setTotalAssetsValue(BigDecimal.ZERO);
                 integratedPositionGroup.setTotalLiabilitiesValue(BigDecimal.ZERO);
                 integratedPositionGroup.setTotalValue(BigDecimal.ZERO);
                 integratedPositionGroup.setTotalLiabilitiesPercentage(BigDecimal.ZERO);
                 integratedPositionGroup.setTotalAssetsPercentage(BigDecimal.ZERO);
             } else {
                 integratedPositionGroup.setAssets(collectAssetEntries(values, group.getCurrency()));
                 integratedPositionGroup.setLiabilities(collectLiabilityEntries(values, group.getCurrency()));
                 integratedPositionGroup.setTotalAssetsValue(sumAmounts(integratedPositionGroup.getAssets()));
                 integratedPositionGroup.setTotalLiabilitiesValue(sumAmounts(integratedPositionGroup.getLiabilities()));
                 // The net value subtracts the liability magnitude, so liabilities count as
                 // negative whether they arrive signed or not. Example: assets 300 and liabilities
                 // -100 give 300 - 100 = 200.
                 integratedPositionGroup.setTotalValue(integratedPositionGroup.getTotalAssetsValue().subtract(integratedPositionGroup.getTotalLiabilitiesValue().abs()));
                 // The gross total adds both magnitudes and is the divisor for every side and
                 // entry share; in the example it is 300 + 100 = 400.
                 BigDecimal total = integratedPositionGroup.getTotalAssetsValue().add(integratedPositionGroup.getTotalLiabilitiesValue().abs());
                 // A zero gross total would make divide throw ArithmeticException, so both side
                 // shares become zero and entry percentages are skipped.
                 if (total.compareTo(BigDecimal.ZERO) == 0) {
                     integratedPositionGroup.setTotalAssetsPercentage(BigDecimal.ZERO);
                     integratedPositionGroup.setTotalLiabilitiesPercentage(BigDecimal.ZERO);
                 } else {
                 // Each share is rounded to six decimals HALF_UP before it is scaled to percent,
                 // and abs keeps signed liabilities positive: 300/400 gives 75.000000 and -100/400
                 // gives 25.000000 in the example.
                 integratedPositionGroup.setTotalAssetsPercentage(integratedPositionGroup.getTotalAssetsValue().divide(total, 6, RoundingMode.HALF_UP).abs().multiply(new BigDecimal(100)));
                 integratedPositionGroup.setTotalLiabilitiesPercentage(integratedPositionGroup.getTotalLiabilitiesValue().divide(total, 6, RoundingMode.HALF_UP).abs().multiply(new BigDecimal(100)));
                 // Entries are measured against the gross total, while their items are measured
                 // against their entry and against the side total passed here.
                 setEntryPercentages(integratedPositionGroup.getAssets(), total, integratedPositionGroup.getTotalAssetsValue());
                 setEntryPercentages(integratedPositionGroup.getLiabilities(), total, integratedPositionGroup.getTotalLiabilitiesValue());
                 }
             }
             summary.getCurrencyGroups().add(integratedPositionGroup);
         }
     }

     /**
      * Adds the entry totals of one side starting from zero, so an empty list sums to zero.
      */
     private BigDecimal sumAmounts(List<IntegratedPositionProductObject> objects) {
         BigDecimal sum = BigDecimal.ZERO;
         for (IntegratedPositionProductObject product : objects) {
             sum = sum.add(product.getTotalValue());
         }
         return sum;
     }

     /**
      * Returns the position of the first entry whose product type equals the given type, or -1
      * when none matches; the collectors start a new entry on -1.
      */
     private int indexOfType(Integer type, List<IntegratedPositionProductObject> products) {
         if (products != null || !products.isEmpty()) {
             for (IntegratedPositionProductObject p : products) {
                 if (p.getProductType() == type) {
                     return products.indexOf(p);
                 }
             }
         }
         return -1;
     }

     /**
      * Fills two percentages on each item: its share of its own entry's total and its share of its
      * side's total, both passed in as magnitudes. Example: an item of 50 in an entry of 150 on a
      * side of 300 gets 33.333300 and 16.666700.
      */
     private void setValuePercentages(List<Value> items, BigDecimal parentValue, BigDecimal groupValue) {

         for (Value value : items) {
             // A zero divisor makes divide throw ArithmeticException; catching it sets that share
             // to zero and lets the loop go on to the next item.
             try {
                 value.setTotalValuePercentageFromParent(value.getValue().divide(parentValue, 6, RoundingMode.HALF_UP).abs().multiply(new BigDecimal(100)));
             } catch (ArithmeticException e) {
                 value.setTotalValuePercentageFromParent(new BigDecimal(0));
             }
             try {
                 value.setTotalValuePercentageFromGroup(value.getValue().divide(groupValue, 6, RoundingMode.HALF_UP).abs().multiply(new BigDecimal(100)));
             } catch (ArithmeticException e) {
                 value.setTotalValuePercentageFromGroup(new BigDecimal(0));
             }
         }
     }

     /**
      * Sets each entry's share of the given divisor, then its items' shares. This divide has no
      * zero guard, so the caller must pass a non-zero gross total. Example: an entry of 150 over a
      * gross total of 400 gets 37.500000.
      */
     private void setEntryPercentages(List<IntegratedPositionProductObject> entries, BigDecimal groupValue, BigDecimal groupTotalValue) {
         for (IntegratedPositionProductObject entry : entries) {
             entry.setTotalValuePercentage(entry.getTotalValue().divide(groupValue, 6, RoundingMode.HALF_UP).abs().multiply(new BigDecimal(100)));
             setValuePercentages(entry.getItems(), entry.getTotalValue().abs(), groupTotalValue.abs());
         }
     }

     @Override
     public void onFailed(String errorMessage, ErrorObj error) {
         // Hides loading only when no task for the stored tag is still pending; the message and
         // error then reach the view unchanged and the summary is left as it was.
         if (!BaseServiceActivity.existPendingTasks(componentTag)) {
             getViewState().hideLoading();
         }
         getViewState().onFailed(errorMessage, error);
     }

     /**
      * A null input fails at once with an ErrorObj built from "5" and the invalid-input text,
      * without showing loading or starting a task. Otherwise a new task replaces any earlier one
      * in the field, and its result arrives later through onResponse or onFailed.
      */
     public void loadPosition(BaseInput inputObject) {
         if (inputObject == null) {
             ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
             getViewState().onFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
         } else {
             // Must be stored before the task starts, because both callbacks read it when deciding
             // whether to hide loading.
             componentTag = inputObject.getComponentTag();
             task = new IntegratedPositionTask(this);
             // Loading is shown only when no task is pending for this tag, and the check runs
             // before the new task is started.
             if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                 getViewState().showLoading();
             }
             task.getIntegratedPosition(true, null, inputObject);
         }
     }

     @Override
     public void onResponse(Response<ResponseIntegratedPosition> response) {
         if (!BaseServiceActivity.existPendingTasks(componentTag)) {
             getViewState().hideLoading();
         }
         IntegratedPositionOutput output = null;
         // A null response or body skips fillSummary, so the view gets a null output and the
         // summary from any earlier call stays as it was.
         if (response != null && response.body() != null) {
             fillSummary(response.body());
             output = new IntegratedPositionOutput(response.body().getError(), response.body().getStatus(), response.body().getResult().getExtendedProperties(), response.body().getHeaders(), summary, response.body());
         }
         getViewState().onResponse(output);
     }
 }
