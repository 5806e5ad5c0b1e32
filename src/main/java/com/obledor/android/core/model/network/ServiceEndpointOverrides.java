package com.obledor.android.core.model.network;

import android.text.TextUtils;

import com.obledor.android.core.model.database.DataCacheData;

import java.util.HashMap;

import app.config.AppConstants;

/**
 * Maps a service path to the one actually called: the app can replace some services by its own
 * versions (for example "private/garlaNix/GarlaNixInternalBankTransfer" by
 * "private/garlaNix/CustomGarlaNixInternalBankTransfer"). The overrides stored with the
 * configuration win over the built-in ones (AppConstants.endpointOverrides). Paths have no leading
 * slash; a query string is kept as it is.
 */
public class ServiceEndpointOverrides {

    private ServiceEndpointOverrides() {
    }

    public static String getNewServiceEndpoint(String endpoint) {
        if (TextUtils.isEmpty(endpoint)) {
            return endpoint;
        }
        String path = endpoint;
        String query = "";
        int queryStart = endpoint.indexOf('?');
        if (queryStart >= 0) {
            path = endpoint.substring(0, queryStart);
            query = endpoint.substring(queryStart);
        }

        String override = findOverride(storedOverrides(), path);
        if (override == null) {
            override = findOverride(AppConstants.endpointOverrides, path);
        }
        return override != null ? override + query : endpoint;
    }

    private static HashMap<String, String> storedOverrides() {
        try {
            return DataCacheData.getCustomEndpoints();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String findOverride(HashMap<String, String> overrides, String path) {
        if (overrides == null || overrides.isEmpty()) {
            return null;
        }
        String value = overrides.get(path);
        return TextUtils.isEmpty(value) ? null : value;
    }
}
