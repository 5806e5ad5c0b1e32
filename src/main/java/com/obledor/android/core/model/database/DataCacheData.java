package com.obledor.android.core.model.database;

import android.content.ContentValues;
import android.database.Cursor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCard;
import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCardCategory;
import com.obledor.android.core.model.network.objects.quickActions.QuickAction;
import com.obledor.android.core.model.network.objects.garlaNix.PhoneContact;

import app.model2.AuthenticationType;
import app.model3.Record;
import app.util.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

import net.sqlcipher.database.SQLiteDatabase;

import io.reactivex.schedulers.Schedulers;

/**
 * This class contains all actions to get and store class objects or arrays of objects into the
 * device database
 */

public class DataCacheData {

    private static final String logTag = DataCacheData.class.getSimpleName();

    /**
     * This method is used to get the biometric settings map from the database
     *
     * @return the stored map, or null if it could not be read
     */

    public static HashMap<AuthenticationType, Record> getBiometricSettingsItemMap() {
        try {
            // A failed cast is caught here and turned into null. This happens, for example, when a
            // miss yields an ArrayList because emptyListOnMiss is true.
            return (HashMap<AuthenticationType, Record>) getObjectFromKey("dataCacheBiometricSettingsItemMap");
        } catch (Exception e) {
            return null;
        }
    }

    public static Boolean storeBiometricSettingsItemMap(HashMap<AuthenticationType, Record> biometricItemMap) {
        // A null map is stored as an empty map, so later reads find a row instead of a miss.
        if (biometricItemMap == null)
            biometricItemMap = new HashMap<>();
        return storeObject("dataCacheBiometricSettingsItemMap", biometricItemMap);
    }

    /**
     * This method is used to get an observable that will provide an object in the database identified by a key provided
     *
     * @param key key used to identify the object in the database
     *
     * @return Observable that will provide the object
     */
    public static Observable<Object> observeObjectFromKey(String key) {
        // The read runs on the io scheduler when subscribed, not when this method is called.
        return toObservable(createReadCallable(key))
                .subscribeOn(Schedulers.io());
    }

    /**
     * This method is used to get a callable to read an object in the database identified by a key provided
     *
     * @param key key used to find the object in the database
     *
     * @return Callable to read an object in the database
     */
    public static Callable<Object> createReadCallable(final String key) {
        return new Callable<Object>() {
            @Override
            public Object call()
            {
                return getObjectFromKey(key);
            }
        };
    }

    /**
     * This method is used to store an object in the database
     *
     * @param key   key used to identify the object in the database
     * @param value object to be stored
     *
     * @return always true
     */
    public static boolean storeObject(String key, Object value) {
        SQLiteDatabase db = SessionInformation.getInstance().getDatabaseHelper().getWritableDatabase();

        ContentValues row = new ContentValues();
        row.put("key", key);
        // serialize yields null when writing fails, for example for a value that is not
        // Serializable. The null blob is then read back as a miss.
        row.put("object", serialize(value));
        // Milliseconds since the epoch at the time of the write.
        row.put("timestamp", System.currentTimeMillis());

        // CONFLICT_REPLACE drops any row that clashes on a unique constraint before inserting. If
        // the key column is unique, a second store for the same key overwrites the first. The
        // returned row id, -1 on failure, is ignored.
        db.insertWithOnConflict("cache", null, row, SQLiteDatabase.CONFLICT_REPLACE);

        return true;
    }

    /**
     * Shared by every read that does not pass its own value. getObjectFromKey checks it when the
     * query runs, so a miss returns an empty ArrayList or null depending on the value set last by
     * any caller.
     */
    private static volatile boolean emptyListOnMiss = false;

    /**
     * This method is used to store the hashmap with the custom service endpoints
     *
     * @param customEndpoints hashmap to be stored in the database
     *
     * @return always true
     */
    public static Boolean storeCustomEndpoints(HashMap<String, String> customEndpoints) {
        if (customEndpoints == null)
            customEndpoints = new HashMap<>();
        return storeObject("serviceCustomEndpointsHashMap", customEndpoints);
    }

    public static HashMap<String, String> getCustomEndpoints() {
        try {
            return (HashMap<String, String>) getObjectFromKey("serviceCustomEndpointsHashMap");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * This method is used to get an observable that will provide the favourites id widget list in the database
     *
     * @return Observable that will provide the favourites id widget list
     */
    public static Observable<Object> observeFavouritesIdWidgetsList() {
        // Set before the observable is built. The read itself runs later on the io thread with
        // its own value, whatever the flag holds at that moment.
        setEmptyListOnMiss(true);
        return observeObjectFromKey("dataCacheFavouritesIdWidgetsList", true);
    }

    /**
     * This method is used to store the favourites id widget list in the database
     *
     * @param favouritesIdWidgetsList list of ids (String) to be stored in the database
     *
     * @return a boolean observable that will provide true once the list is stored
     */
    public static Observable<Boolean> storeFavouritesIdWidgetsList(ArrayList<String> favouritesIdWidgetsList) {
        // A null list is stored as an empty list, so the row always holds a deserializable
        // ArrayList.
        if (favouritesIdWidgetsList == null)
            return observeStoreObject("dataCacheFavouritesIdWidgetsList", new ArrayList<String>());
        else
            return observeStoreObject("dataCacheFavouritesIdWidgetsList", favouritesIdWidgetsList);
    }

    /**
     * This method is used to get an observable that will provide the products id widget list in the database
     *
     * @return Observable that will provide the products id widget list
     */
    public static Observable<Object> observeProductsIdWidgetsList() {
        setEmptyListOnMiss(true);
        return observeObjectFromKey("dataCacheProductsIdWidgetsList", true);
    }

    /**
     * This method is used to store the products id widget list in the database
     *
     * @param favouritesIdWidgetsList list of ids (String) to be stored in the database
     *
     * @return a boolean observable that will provide true once the list is stored
     */
    public static Observable<Boolean> storeProductsIdWidgetsList(ArrayList<String> favouritesIdWidgetsList) {
        if (favouritesIdWidgetsList == null)
            return observeStoreObject("dataCacheProductsIdWidgetsList", new ArrayList<String>());
        else
            return observeStoreObject("dataCacheProductsIdWidgetsList", favouritesIdWidgetsList);
    }

    /**
     * This method is used to get an observable that will provide the quickactions list in the database
     *
     * @return Observable that will provide the quickactions list
     */
    public static Observable<Object> observeQuickActions() {
        // Turned off so that a missing quick actions row comes back as null rather than an empty
        // list.
        setEmptyListOnMiss(false);
        return observeObjectFromKey("dataCacheQuickActionsList", false);
    }

    private static Observable<Object> observeObjectFromKey(final String key, final boolean emptyListOnMiss) {
        return toObservable(new Callable<Object>() {
            @Override
            public Object call()
            {
                return getObjectFromKey(key, emptyListOnMiss);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * This method is used to store the quickactions list in the database
     *
     * @param quickActions list of QuickAction objects to be stored in the database
     *
     * @return a boolean observable that will provide true once the list is stored
     */
    public static Observable<Boolean> storeQuickActions(ArrayList<QuickAction> quickActions) {
        if (quickActions == null)
            return observeStoreObject("dataCacheQuickActionsList", new ArrayList<>());
        else
            return observeStoreObject("dataCacheQuickActionsList", quickActions);
    }

    /**
     * This method is used to get a callable to store an object in the database identified by a key provided
     *
     * @param key  key used to identify the object in the database
     * @param data object to be stored
     *
     * @return Callable to store the object in the database
     */
    public static Callable<Boolean> createStoreCallable(final String key, final Object data) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call()
            {
                return storeObject(key, data);
            }
        };
    }

    /*
     * This method is used to returns the value of the attribute emptyListOnMiss
     *
     * @return emptyListOnMiss attribute
     */
    public static boolean isEmptyListOnMiss() {
        return emptyListOnMiss;
    }

    /*
     * This method is used to set the attribute emptyListOnMiss
     *
     * @param emptyListOnMiss boolean value with the new value of the attribute
     *
     */
    public static void setEmptyListOnMiss(boolean emptyListOnMiss) {
        DataCacheData.emptyListOnMiss = emptyListOnMiss;
    }

    /**
     * This method is used to get an object in the database identified by a key provided
     *
     * @param key key used to find the object in the database
     *
     * @return Object in in the database identified by the key
     */
    public static Object getObjectFromKey(String key) {
        return getObjectFromKey(key, isEmptyListOnMiss());
    }

    private static Object getObjectFromKey(String key, boolean emptyListOnMiss) {

        SQLiteDatabase db = SessionInformation.getInstance().getDatabaseHelper().getReadableDatabase();
        Cursor cursor = db.query(
                "cache",           // The table to query
                new String[]{"object"}, // The array of columns to return
                "key = ?",           // The columns for the WHERE clause
                new String[]{key},          // The values for the WHERE clause
                null,           // Don't group the rows
                null,            // Don't filter by row groups
                null             // No sort order
        );
        // No row exists for the key.
        if (!cursor.moveToFirst()) {
            cursor.close();
            if (emptyListOnMiss)
                return new ArrayList<>();
            else
                return null;
        }
        // A row whose blob is null is treated the same as a missing row. serialize produces such a
        // row when writing the object failed.
        if (cursor.getBlob(0) != null) {
            // deserialize returns null for an unreadable blob or an unknown class. That null is
            // returned as is, whatever emptyListOnMiss holds.
            Object result = deserialize(cursor.getBlob(0));
            cursor.close();
            return result;
        } else {
            cursor.close();
            if (emptyListOnMiss)
                return new ArrayList<>();
            else
                return null;
        }
    }

    private static byte[] serialize(Object obj) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ObjectOutput os = null;
        try {
            os = new ObjectOutputStream(out);
            os.writeObject(obj);
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            // Close failures are only logged, so they never replace the bytes already returned.
            try {
                if (os != null)
                    os.close();
            } catch (IOException e) {
                Logger.logDebug(logTag, e.getMessage());
            }
            try {
                out.close();
            } catch (IOException ex) {
                Logger.logDebug(logTag, ex.getMessage());
            }
        }
    }

    private static Object deserialize(byte[] data) {
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        ObjectInput is = null;
        try {
            is = new ObjectInputStream(in);
            return is.readObject();
        } catch (IOException e) {
            return null;
        } catch (ClassNotFoundException e) {
            return null;
        } finally {
            // Both streams are closed even if reading failed. Errors while closing are only
            // logged.
            try {
                in.close();
            } catch (IOException ex) {
                Logger.logDebug(logTag, ex.getMessage());
            }
            try {
                if (is != null)
                    is.close();
            } catch (IOException ex) {
                Logger.logDebug(logTag, ex.getMessage());
            }
        }
    }

    private static <T> Observable<T> toObservable(Callable<T> callable) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter)
            {
                try {
                    // At most one value is emitted per subscription, and onComplete is never
                    // called.
                    emitter.onNext(callable.call());
                } catch (Exception ex) {
                    // An exception from the callable is logged and swallowed. Subscribers then
                    // receive neither a value nor an error.
                    Logger.logError(getLogTag(), "Error reading from the database", ex);
                }
            }
        });
    }

    static String getLogTag() {
        return logTag;
    }

    /**
     * This method is used to store an object in the database identified by a key provided
     *
     * @param key   key used to identify the object in the database
     * @param value object to be stored in the database
     *
     * @return a boolean observable that will provide true once the object is stored
     */
    public static Observable<Boolean> observeStoreObject(String key, Object value) {
        return toObservable(createStoreCallable(key, value))
                .subscribeOn(Schedulers.io());
    }

    public static ArrayList<LoyaltyCard> getLoyaltyCards() {

        try {
            // Keys are scoped per user name: "user1" gives "user1_loyaltyCardsList". A null user
            // name formats as "null_loyaltyCardsList".
            ArrayList<LoyaltyCard> loyaltyCardsList = (ArrayList<LoyaltyCard>) getObjectFromKey(String.format("%s_%s", CustomLogin.getUsername(), "loyaltyCardsList"));
            // A miss becomes an empty list here. A failed cast still returns null through the
            // catch.
            if (loyaltyCardsList == null) {
                return new ArrayList<>();
            }
            return loyaltyCardsList;
        } catch (Exception e) {
            return null;
        }
    }

    public static Boolean storeLoyaltyCards(ArrayList<LoyaltyCard> loyaltyCardsList) {
        if (loyaltyCardsList == null)
            loyaltyCardsList = new ArrayList<>();
        return storeObject(String.format("%s_%s", CustomLogin.getUsername(), "loyaltyCardsList"), loyaltyCardsList);
    }

    public static ArrayList<LoyaltyCardCategory> getLoyaltyCardCategories() {
        try {
            // Unlike getLoyaltyCards, a miss here returns null unless emptyListOnMiss is set.
            return (ArrayList<LoyaltyCardCategory>) getObjectFromKey(String.format("%s_%s", CustomLogin.getUsername(), "loyaltyCardCategoriesList"));
        } catch (Exception e) {
            return null;
        }
    }

    public static Boolean storeLoyaltyCardCategories(ArrayList<LoyaltyCardCategory> loyaltyCardCategories) {
        if (loyaltyCardCategories == null)
            loyaltyCardCategories = new ArrayList<>();
        return storeObject(String.format("%s_%s", CustomLogin.getUsername(), "loyaltyCardCategoriesList"), loyaltyCardCategories);
    }

    public static Boolean storeRecentPhoneContacts(ArrayList<PhoneContact> recentPhoneContacts) {
        if (recentPhoneContacts == null)
            recentPhoneContacts = new ArrayList<>();
        // Null is stored as an empty list under the same per-user key that getRecentPhoneContacts
        // reads.
        return storeObject(String.format("%s_%s", CustomLogin.getUsername(), "recentPhoneContactsList"), recentPhoneContacts);
    }

    public static ArrayList<PhoneContact> getRecentPhoneContacts() {
        try {
            ArrayList<PhoneContact> recentPhoneContacts = (ArrayList<PhoneContact>) getObjectFromKey(String.format("%s_%s", CustomLogin.getUsername(), "recentPhoneContactsList"));
            if (recentPhoneContacts == null) {
                return new ArrayList<>();
            }
            return recentPhoneContacts;
        } catch (Exception e) {
            return null;
        }
    }


}
