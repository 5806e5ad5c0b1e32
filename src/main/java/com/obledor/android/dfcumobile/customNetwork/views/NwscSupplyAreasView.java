/*
 * Callbacks a presenter uses for an NWSC supply areas screen: loading indicator on and off, then
 * the areas response or an error key with its ErrorObj.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseNwscSupplyAreas;

import v2.BaseCallback;

public interface NwscSupplyAreasView extends BaseCallback {
    @Override
    void showLoading();

    @Override
    void hideLoading();

    void onNwscSupplyAreasSuccess(ResponseNwscSupplyAreas response);

    void onNwscSupplyAreasFailed(String errorKey, ErrorObj error);
}
