/*
 * Runs a home-screen widget with two panels, a product carousel and up to four favourite
 * shortcuts. onUpdate builds one RemoteViews, wires each clickable area to a broadcast back to
 * this class that carries an int under the updateAction extra, and asks PreLoginWidgetsPresenter
 * for data. The listener callbacks store the results in static fields and redraw through
 * updateProductsWidget and updateFavouritesWidget. onReceive reads the click code before the
 * superclass handles the broadcast, moving the carousel or opening SplashScreenActivity, and sets
 * autoAdvance so the next onUpdate skips reloading after a click that opened the app. Static
 * fields keep data and carousel position across instances.
 */
package com.obledor.android.dfcumobile.widgetModule;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import views.PreLoginWidgetsView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.widgets.PreLoginWidgetsPresenter;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.widgets.WidgetsInput;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.widgets.PreLoginWidgets;
import com.obledor.android.dfcumobile.MobileApplicationClass;
import com.obledor.android.dfcumobile.Public.SplashScreenActivity;

import app.util.CurrencyFormatter;
import app.util.LocaleUtils;
import util.NumberFormatter;

import app.ui.BitmapUtils;
import app.ui.FavouriteIcons;
import app.ui.PictureTargetHolder;

import java.util.ArrayList;
import java.util.List;

import ixrebex.IxreBexProvider;

import moxy.presenter.InjectPresenter;

import logging.Logger;

/**
 * Implementation of App Widget functionality.
 */

public class SystemWidget extends IxreBexProvider implements PreLoginWidgetsView, PreLoginWidgetsPresenter.PreLoginWidgetsListener {

    /**
     * Key of the int extra that every click intent carries. onReceive switches on its value, and a
     * missing extra reads as 0, which falls to the default branch.
     */
    public static String updateAction = "WIDGET_UPDATE_ACTION";
    /**
     * False from a logout until the session is kept again.
     */
    public static boolean Enabled = true;
    private static String logTag = SystemWidget.class.getSimpleName();
    /**
     * Ids of all placed instances, refreshed in onUpdate. It is set to null after an empty product
     * load, which makes updateFavouritesWidget fall back to its placeholder.
     */
    private static int[] widgetIds;
    private static AppWidgetManager widgetManager;
    private static ArrayList<String> favouriteIds;
    private static ArrayList<Favourite> favourites;
    private static ArrayList<Favourite> filteredFavourites;
    private static Boolean loading = false;
    /**
     * Products whose getVisibleInSystemWidget is true, rebuilt on each successful load.
     * productIndex points into this list and wraps when next or previous is pressed.
     */
    private static List<PreLoginWidgets> productWidgets = null;
    private static int productIndex = 0;
    /**
     * Read by onUpdate to decide whether to reload data. Clicks that open the app set it false,
     * and the end of every onUpdate resets it to true, so only the update right after such a click
     * skips loading.
     */
    private static boolean autoAdvance = true;
    public static boolean enabled = true;
    /**
     * Filled by Moxy through SystemWidget$$PresentersBinder. It must be non-null when onUpdate
     * registers this instance as its listener.
     */
    @InjectPresenter
    PreLoginWidgetsPresenter preLoginWidgetsPresenter;
    /**
     * views is set only in onUpdate, and the helpers edit it in place. Their changes stay local
     * until an updateAppWidget call pushes them to the widgets.
     */
    private RemoteViews views;
    private Context context;

    /**
     * Shows the empty favourites panel and makes a tap on it send code 351236, which onReceive
     * handles with openAppFromWidget. The separate request code 125 keeps this PendingIntent apart
     * from the others, because intents that differ only in extras would otherwise share one
     * PendingIntent, and FLAG_UPDATE_CURRENT would overwrite its extras. Nothing is pushed to the
     * widget here.
     */
    private void setFavouritesPlaceholder() {
        views.setViewVisibility(R.id.widget_favourites_empty_ll, View.VISIBLE);
        views.setViewVisibility(R.id.widget_favourite_list_ll, View.GONE);
        Intent updateIntent = new Intent(context, SystemWidget.class);
        updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
        updateIntent.putExtra(updateAction, 351236);
        PendingIntent configurationIntent = PendingIntent.getBroadcast(context, 125, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        views.setOnClickPendingIntent(R.id.widget_favourites_empty_ll, configurationIntent);
    }

    /**
     * Reached from the favourites placeholder. NEW_TASK is required because a broadcast receiver's
     * context has no activity task to start into.
     */
    private void openAppFromWidget(Context context) {
        Intent startupActivity = new Intent(context, SplashScreenActivity.class);
        startupActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startupActivity.putExtra("OPEN_FROM_WIDGETS", "widgetsPage");
        context.startActivity(startupActivity);
    }

    /**
     * Does for the account panel what setFavouritesPlaceholder does for favourites. The empty view
     * sends code 351234 under request code 124, and onReceive answers by opening the widgets page.
     */
    private void setAccountPlaceholder() {
        views.setViewVisibility(R.id.widget_account_empty_ll, View.VISIBLE);
        views.setViewVisibility(R.id.widget_account_frame_ll, View.GONE);
        Intent updateIntent = new Intent(context, SystemWidget.class);
        updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
        updateIntent.putExtra(updateAction, 351234);
        PendingIntent configurationIntent = PendingIntent.getBroadcast(context, 124, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        views.setOnClickPendingIntent(R.id.widget_account_empty_ll, configurationIntent);
    }

    /**
     * Wires the seven fixed click targets, each with its own request code from 1 to 7. The four
     * favourite slots send 459786, 364875, 695314 and 796542 (favourite indexes 0 to 3 in
     * onReceive), the arrows send 293847 for next and 495863 for previous, and the account area
     * sends 351237 to start the launcher activity. It must run after widgetIds is set, because the
     * current array goes into every intent.
     */
    private void bindClickIntents(Context context) {
        Intent updateIntent1 = new Intent(context, SystemWidget.class);
        updateIntent1.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        updateIntent1.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
        updateIntent1.putExtra(updateAction, 459786);
        PendingIntent configurationIntent1 = PendingIntent.getBroadcast(context, 3, updateIntent1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        views.setOnClickPendingIntent(R.id.widget_favourite_1_ll, configurationIntent1);

        Intent updateIntent2 = new Intent(context, SystemWidget.class);
        updateIntent2.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        updateIntent2.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
        updateIntent2.putExtra(updateAction, 364875);
        PendingIntent configurationIntent2 = PendingIntent.getBroadcast(context, 4, updateIntent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        views.setOnClickPendingIntent(R.id.widget_favourite_2_ll, configurationIntent2);

        Intent updateIntent3 = new Intent(context, SystemWidget.class);
        updateIntent3.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        updateIntent3.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
        updateIntent3.putExtra(updateAction, 695314);
        PendingIntent configurationIntent3 = PendingIntent.getBroadcast(context, 5, updateIntent3, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        views.setOnClickPendingIntent(R.id.widget_favourite_3_ll, configurationIntent3);

        Intent updateIntent4 = new Intent(context, SystemWidget.class);
        updateIntent4.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        updateIntent4.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
        updateIntent4.putExtra(updateAction, 796542);
        PendingIntent configurationIntent4 = PendingIntent.getBroadcast(context, 6, updateIntent4, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        views.setOnClickPendingIntent(R.id.widget_favourite_4_ll, configurationIntent4);

        Intent updateIntent5 = new Intent(context, SystemWidget.class);
        updateIntent5.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        updateIntent5.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
        updateIntent5.putExtra(updateAction, 293847);
        PendingIntent configurationIntent5 = PendingIntent.getBroadcast(context, 1, updateIntent5, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        views.setOnClickPendingIntent(R.id.widget_arrow_next_ll, configurationIntent5);

        Intent updateIntent6 = new Intent(context, SystemWidget.class);
        updateIntent6.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        updateIntent6.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
        updateIntent6.putExtra(updateAction, 495863);
        PendingIntent configurationIntent6 = PendingIntent.getBroadcast(context, 2, updateIntent6, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        views.setOnClickPendingIntent(R.id.widget_arrow_previous_ll, configurationIntent6);

        Intent updateIntent7 = new Intent(context, SystemWidget.class);
        updateIntent7.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        updateIntent7.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
        updateIntent7.putExtra(updateAction, 351237);
        PendingIntent configurationIntent7 = PendingIntent.getBroadcast(context, 7, updateIntent7, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        views.setOnClickPendingIntent(R.id.widget_account_ll, configurationIntent7);
    }

    /**
     * Sets the locale and the server URL from ConfigData before onUpdate calls the presenter's
     * load methods.
     */
    private void initSession() {
        LocaleUtils.initialize();
        SessionInformation.getInstance().setServerUrl(ConfigData.getProjectEndPoint());
    }

    /**
     * Redraws the favourites panel from favouriteIds and favourites, which separate callbacks
     * fill. It runs once per callback and shows the placeholder until both lists are non-empty and
     * widgetIds is known.
     */
    private void updateFavouritesWidget() {

        if (ConfigData.isFavouritesWidgetsEnabled()) {
            if (favouriteIds == null || favouriteIds.isEmpty() || favourites == null || favourites.isEmpty() || widgetIds == null) {
                setFavouritesPlaceholder();
                return;
            }
            //filter only matching favourites
            filteredFavourites = new ArrayList<>();
            // The outer loop over ids sets the display order, so favourites follow favouriteIds
            // and not the fetched list, and at most five are kept. For example, ids [b, a] with
            // favourites [a, b, c] give [b, a].
            for (String id : favouriteIds) {
                for (Favourite f : favourites) {
                    if (id.equals(f.getiD())) {
                        if (filteredFavourites.size() < 5) {
                            filteredFavourites.add(f);
                        }
                    }
                }
            }
            // Saved so that openFavouriteDetails, which runs on a later click broadcast, can map a
            // tapped slot index back to the same Favourite.
            ConfigData.setWidgetsFilteredFavourites(filteredFavourites);
            // All four slots are hidden first, so slots left over from a longer earlier list
            // disappear when the new list is shorter.
            views.setViewVisibility(R.id.widget_favourite_1_ll, View.GONE);
            views.setViewVisibility(R.id.widget_favourite_2_ll, View.GONE);
            views.setViewVisibility(R.id.widget_favourite_3_ll, View.GONE);
            views.setViewVisibility(R.id.widget_favourite_4_ll, View.GONE);

            if (filteredFavourites != null && filteredFavourites.size() > 0) {
                views.setViewVisibility(R.id.widget_favourites_empty_ll, View.GONE);
                views.setViewVisibility(R.id.widget_favourite_list_ll, View.VISIBLE);
                for (Favourite f : filteredFavourites) {
                    // The list position picks the slot: position 0 fills slot 1, and so on. Only
                    // positions 0 to 3 have a case, so a fifth kept favourite is stored but not
                    // drawn.
                    int index = Integer.valueOf(filteredFavourites.indexOf(f));
                    switch (index) {
                        case 0:
                            views.setViewVisibility(R.id.widget_favourite_1_ll, View.VISIBLE);
                            // A non-empty image string is decoded from Base64 into a bitmap.
                            // Otherwise the icon comes from FavouriteIcons, chosen by favourite
                            // type.
                            if (!TextUtils.isEmpty(f.getImage())) {
                                views.setImageViewBitmap(R.id.widget_favourite_1_iv, PictureTargetHolder.getBitmap(BitmapUtils.decodeBase64Bitmap(f.getImage())));
                            } else {
                                views.setImageViewResource(R.id.widget_favourite_1_iv, FavouriteIcons.getIconResource(context, null, f.getType(), false, false));
                            }
                            views.setTextViewText(R.id.widget_favourite_1_tv, f.getName());
                            break;
                        case 1:
                            views.setViewVisibility(R.id.widget_favourite_2_ll, View.VISIBLE);
                            if (!TextUtils.isEmpty(f.getImage())) {
                                views.setImageViewBitmap(R.id.widget_favourite_2_iv, PictureTargetHolder.getBitmap(BitmapUtils.decodeBase64Bitmap(f.getImage())));
                            } else {
                                views.setImageViewResource(R.id.widget_favourite_2_iv, FavouriteIcons.getIconResource(context, null, f.getType(), false, false));
                            }
                            views.setTextViewText(R.id.widget_favourite_2_tv, f.getName());
                            break;
                        case 2:
                            views.setViewVisibility(R.id.widget_favourite_3_ll, View.VISIBLE);
                            if (!TextUtils.isEmpty(f.getImage())) {
                                views.setImageViewBitmap(R.id.widget_favourite_3_iv, PictureTargetHolder.getBitmap(BitmapUtils.decodeBase64Bitmap(f.getImage())));
                            } else {
                                views.setImageViewResource(R.id.widget_favourite_3_iv, FavouriteIcons.getIconResource(context, null, f.getType(), false, false));
                            }
                            views.setTextViewText(R.id.widget_favourite_3_tv, f.getName());
                            break;
                        case 3:
                            views.setViewVisibility(R.id.widget_favourite_4_ll, View.VISIBLE);
                            if (!TextUtils.isEmpty(f.getImage())) {
                                views.setImageViewBitmap(R.id.widget_favourite_4_iv, PictureTargetHolder.getBitmap(BitmapUtils.decodeBase64Bitmap(f.getImage())));
                            } else {
                                views.setImageViewResource(R.id.widget_favourite_4_iv, FavouriteIcons.getIconResource(context, null, f.getType(), false, false));
                            }
                            views.setTextViewText(R.id.widget_favourite_4_tv, f.getName());
                            break;
                    }
                }
            } else {
                setFavouritesPlaceholder();
            }
            // The same views go to every widget id, so all placed instances show identical
            // content.
            for (int i = 0; i < widgetIds.length; i++) {
                widgetManager.updateAppWidget(widgetIds[i], views);
            }
        } else {
            setFavouritesPlaceholder();
        }
    }

    /**
     * Shows the product at productIndex. It falls back to the placeholder when products are
     * disabled or when the list is null or empty.
     */
    private void updateProductsWidget() {
        if (ConfigData.isProductsWidgetsEnabled()) {
            if (productWidgets == null || productWidgets.isEmpty()) {
                setAccountPlaceholder();
                return;
            }

            // The list can shrink on reload while productIndex stays the same. For example, index
            // 4 with a new list of 3 restarts at 0.
            if (productIndex >= productWidgets.size()) {
                productIndex = 0;
            }
            views.setViewVisibility(R.id.widget_account_empty_ll, View.GONE);
            views.setViewVisibility(R.id.widget_account_frame_ll, View.VISIBLE);
            PreLoginWidgets widget = productWidgets.get(productIndex);
            Logger.forTag(logTag).log(productIndex);
            Logger.forTag(logTag).log(widget.getName());
            views.setTextViewText(R.id.widget_account_name_tv, widget.getName());
            views.setTextViewText(R.id.widget_account_number_tv, NumberFormatter.maskLastDigits(widget.getWidgetAccount().getAccountNumber()));
            if (widget.getWidgetAccount().getPercentage()) {
                // Percentage products show the balance as a share of getValueForPercentage, with
                // "%" in the currency field. A balance of 50 against 200 gives 25.0, shown with
                // two decimals, and 300 against 200 gives 150, which is capped to 100.
                Double percentage = (widget.getWidgetAccount().getBalance() / widget.getWidgetAccount().getValueForPercentage()) * 100.0;
                if (percentage > 100.0) {
                    views.setTextViewText(R.id.widget_account_balance_tv, NumberFormatter.formatDecimals("100", 2));
                } else {
                    views.setTextViewText(R.id.widget_account_balance_tv, NumberFormatter.formatDecimals(Double.toString(percentage), 2));
                }
                views.setTextViewText(R.id.widget_account_currency_tv, "%");
            } else {
                views.setTextViewText(R.id.widget_account_balance_tv, CurrencyFormatter.formatAmount(widget.getWidgetAccount().getBalance(), widget.getWidgetAccount().getCurrency()));
                views.setTextViewText(R.id.widget_account_currency_tv, widget.getWidgetAccount().getCurrency());
            }
            // The icon follows the product type. Types 2, 3 and 19 share the card image, 12 gets
            // the loans image, 17 gets the term-deposits image, and 18 and every other type get
            // the account image.
            switch (widget.getType()) {
                case 2:
                    views.setImageViewBitmap(R.id.widget_account_iv, BitmapFactory.decodeResource(this.context.getResources(), R.drawable.wgt_system_card));
                    break;
                case 12:
                    views.setImageViewBitmap(R.id.widget_account_iv, BitmapFactory.decodeResource(this.context.getResources(), R.drawable.menu_loans));
                    break;
                case 3:
                    views.setImageViewBitmap(R.id.widget_account_iv, BitmapFactory.decodeResource(this.context.getResources(), R.drawable.wgt_system_card));
                    break;
                case 17:
                    views.setImageViewBitmap(R.id.widget_account_iv, BitmapFactory.decodeResource(this.context.getResources(), R.drawable.menu_term_deposits));
                    break;
                case 18:
                    views.setImageViewBitmap(R.id.widget_account_iv, BitmapFactory.decodeResource(this.context.getResources(), R.drawable.wgt_system_account));
                    break;
                case 19:
                    views.setImageViewBitmap(R.id.widget_account_iv, BitmapFactory.decodeResource(this.context.getResources(), R.drawable.wgt_system_card));
                    break;
                default:
                    views.setImageViewBitmap(R.id.widget_account_iv, BitmapFactory.decodeResource(this.context.getResources(), R.drawable.wgt_system_account));
                    break;

            }
            for (int i = 0; i < widgetIds.length; i++) {
                widgetManager.updateAppWidget(widgetIds[i], views);
            }
        } else {
            setAccountPlaceholder();
        }
    }

    private void openWidgetsPage(Context context) { // starts startup activity in widget page fragment selected
        Intent startupActivity = new Intent(context, SplashScreenActivity.class);
        startupActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startupActivity.putExtra("OPEN_FROM_WIDGETS", "widgetsPage");
        context.startActivity(startupActivity);
    }

    private void openLauncher(Context context) { // starts startup activity normal startup
        Intent startupActivity = new Intent(context, SplashScreenActivity.class);
        startupActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startupActivity.setAction(Intent.ACTION_MAIN);
        startupActivity.addCategory(Intent.CATEGORY_LAUNCHER);
        context.startActivity(startupActivity);
    }

    /**
     * Static entry point that forces a redraw. It broadcasts ACTION_APPWIDGET_UPDATE to this class
     * with all widget ids and no updateAction extra, so onReceive takes the default branch and
     * sets autoAdvance true, which lets the next onUpdate reload data.
     */
    public static void refreshWidgets() {

        Context ctx = MobileApplicationClass.getInstance().getUiContext();
        Intent updateIntent = new Intent(ctx.getApplicationContext(), SystemWidget.class);
        updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        AppWidgetManager mgr = AppWidgetManager.getInstance(ctx);
        int sysWidgets[] = mgr.getAppWidgetIds(new ComponentName(ctx, SystemWidget.class));
        // Also tells any collection view with id android.R.id.list in these widgets that its data
        // changed.
        mgr.notifyAppWidgetViewDataChanged(sysWidgets, android.R.id.list);
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, sysWidgets);

        ctx.sendBroadcast(updateIntent);

    }

    private void openSplash(Context context) { // just opens the splash screen
        Intent startupActivity = new Intent(context, SplashScreenActivity.class);
        startupActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(startupActivity);
    }


    /**
     * Reloads the list saved by updateFavouritesWidget and opens SplashScreenActivity with the
     * chosen Favourite as an extra. An empty list or an index past the end starts nothing; for
     * example, three saved favourites and index 3 open nothing.
     */
    private void openFavouriteDetails(Context context, int index) {
        filteredFavourites = ConfigData.getWidgetsFilteredFavourites();
        if (filteredFavourites != null && filteredFavourites.size() > 0 && index < filteredFavourites.size()) {
            Intent startupActivity = new Intent(context, SplashScreenActivity.class);
            startupActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startupActivity.putExtra("OPEN_FROM_WIDGETS", "");
            startupActivity.putExtra("OPEN_FROM_WIDGETS_FAVOURITE", filteredFavourites.get(index));
            context.startActivity(startupActivity);
        }
    }


    @Override
    public void onGetPreLoginWidgetsSuccess(ArrayList<PreLoginWidgets> widgets) {
        Logger.forTag(logTag).log("onGetPreLoginWidgetsSuccessInterface");
        loading = false;
        productWidgets = new ArrayList<>();

        if (widgets != null && widgets.size() > 0 && widgetIds != null) {
            //keep only widgets visible in the system widget
            for (PreLoginWidgets widget : widgets) {
                if (widget.getVisibleInSystemWidget()) {
                    productWidgets.add(widget);
                }
            }
            updateProductsWidget();
            for (int i : widgetIds) {
                widgetManager.updateAppWidget(i, views);
            }
        } else {
            widgetIds = null;
            setAccountPlaceholder();
        }
    }

    @Override
    public void onGetFavouritesIdWidgetsSuccess(ArrayList<String> ids) {
        Logger.forTag(logTag).log("onGetFavouritesIdWidgetsSuccess");
        favouriteIds = ids;
        if (favouriteIds == null || favouriteIds.isEmpty()) {
            favourites = new ArrayList<>();
        }
        updateFavouritesWidget();
    }

    @Override
    public void onGetPreLoginFavouritesWidgetsSuccess(ArrayList<Favourite> favouritesList) {
        hideLoading();
        Logger.forTag(logTag).log("onGetPreLoginFavouritesWidgetsFailed");
        favourites = favouritesList;
        updateFavouritesWidget();
    }

    @Override
    public void onGetPreLoginWidgetsFailed(String message, ErrorObj error) {
        hideLoading();
        Logger.forTag(logTag).log("onGetPreLoginFavouritesWidgetsFailed");
    }

    @Override
    public void onGetPreLoginFavouritesWidgetsFailed(String message, ErrorObj error) {
        Logger.forTag(logTag).log("onGetPreLoginFavouritesWidgetsFailed");
    }

    /**
     * These callbacks are required by the implemented interfaces. The widget acts only on the
     * success callbacks above, so these bodies are empty.
     */
    @Override
    public void onWidgetsLoaded(ArrayList<PreLoginWidgets> widgets) {

    }

    @Override
    public void onFavouritesLoaded(ArrayList<Favourite> favourites) {

    }

    @Override
    public void onFavouriteIdsLoaded(ArrayList<String> ids) {

    }

    @Override
    public void onStoredFavouritesIdWidgetsInDatabaseResult(Boolean value) {

    }

    @Override
    public void onWidgetsError(String message, ErrorObj error) {

    }

    @Override
    public void onMandatoryPermissionsFailed(String message, ErrorObj error, List<String> actionCodes) {

    }

    @Override
    public void onFavouritesError(String message, ErrorObj error) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onStoredProductsIdWidgetsInDatabaseResult(Boolean enabled) {

    }

    @Override
    public void hideLoading() {

    }


    /**
     * Stores the context and handles the click code before calling super.onReceive, so the
     * autoAdvance value set here is already in place when the superclass takes over.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        switch (intent.getIntExtra(updateAction, 0)) {
            case 293847: // next
                if (productWidgets != null && !productWidgets.isEmpty()) {
                    // Wraps forward: with 3 products, index 2 becomes 0.
                    productIndex = (productIndex + 1) % productWidgets.size();
                    autoAdvance = true;
                }
                break;
            case 495863: // previous
                if (productWidgets != null) {
                    // Wraps backward: index 0 becomes size minus 1, which is 2 for 3 products.
                    productIndex--;
                    if (productIndex < 0) {
                        productIndex = productWidgets.size() - 1;
                    }
                    autoAdvance = true;
                }
                break;
            // Favourite slots 1 to 4 map to indexes 0 to 3 of the saved list. Setting autoAdvance
            // false stops the following onUpdate from reloading while the app opens.
            case 459786:
                openFavouriteDetails(context, 0);
                autoAdvance = false;
                break;
            case 364875:
                openFavouriteDetails(context, 1);
                autoAdvance = false;
                break;
            case 695314:
                openFavouriteDetails(context, 2);
                autoAdvance = false;
                break;
            case 796542:
                openFavouriteDetails(context, 3);
                autoAdvance = false;
                break;
            case 351234:
                openWidgetsPage(context);
                autoAdvance = false;
                break;
            case 351237:
                openLauncher(context);
                autoAdvance = false;
                break;
            case 351236:
                openAppFromWidget(context);
                autoAdvance = false;
                break;
            case 351235:
                openSplash(context);
                autoAdvance = false;
                break;
            // Broadcasts without a code, such as those from refreshWidgets, allow a full reload.
            default:
                autoAdvance = true;
                break;
        }
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        new StringBuilder().append("System widgets update + ").append(enabled);
        this.context = context;
        widgetManager = appWidgetManager;
        // Takes the ids of every placed instance, not just appWidgetIds, so that later callbacks
        // update all of them.
        widgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, SystemWidget.class));
        views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
        loading = true;
        initSession();
        bindClickIntents(context);

        // Registering the listener before the load calls ties the callbacks to this instance,
        // whose views and context they use.
        preLoginWidgetsPresenter.setListener(this);
        WidgetsInput anyInput = new WidgetsInput(1, null, null);
        // reload data unless the broadcast came from a click that opened the app
        if (autoAdvance && enabled) {
            // Each panel is loaded only when ConfigData enables it; otherwise its placeholder goes
            // out with the push at the end. The favourites branch issues two loads, and
            // updateFavouritesWidget waits for both ids and favourites.
            if (!ConfigData.isProductsWidgetsEnabled()) {
                setAccountPlaceholder();
            } else {
                preLoginWidgetsPresenter.loadWidgetsWithAuth(anyInput);
            }
            if (!ConfigData.isFavouritesWidgetsEnabled()) {
                setFavouritesPlaceholder();
            } else {
                preLoginWidgetsPresenter.loadPreLoginWidgets(anyInput);
                BaseInput anyInput2 = new BaseInput(1, null);
                preLoginWidgetsPresenter.loadFavouriteIds(anyInput2);

            }
        }


        /*Widget click, open the splash and redirect to app*/
        Intent updateIntent8 = new Intent(context, SystemWidget.class);
        // The toolbar sends code 351235, which opens the splash screen. Its intent carries
        // appWidgetIds rather than widgetIds.
        updateIntent8.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        updateIntent8.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        updateIntent8.putExtra(updateAction, 351235);
        PendingIntent configurationIntent8 = PendingIntent.getBroadcast(context, 126, updateIntent8, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        views.setOnClickPendingIntent(R.id.widget_toolbar_ll, configurationIntent8);

        // Pushes the first version of views, with its click targets and any placeholders. The data
        // callbacks push again when their data arrives.
        for (int i = 0; i < appWidgetIds.length; i++) {
            appWidgetManager.updateAppWidget(appWidgetIds[i], views);
        }
        autoAdvance = true;
    }

}
