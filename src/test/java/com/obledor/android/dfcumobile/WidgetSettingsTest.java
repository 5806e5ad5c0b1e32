package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.dfcu.android.dfcumobile.R;
import com.google.gson.JsonObject;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Private.settings.widgets.ManageProductWidgetActivity;
import com.obledor.android.dfcumobile.Public.SplashScreenActivity;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.Public.login.LoginActivity;
import com.obledor.android.dfcumobile.widgetModule.SystemWidget;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

import app.host.Host;
import app.host.HomeScreen;

/**
 * The widget settings, opened from the drawer: the products widget turned on, its account chosen
 * (another than the seed's) to show before login and on the home screen; at the app's next start
 * the pre-login home signs in with the device key and shows that account with its balance, and so
 * does the widget placed on the phone's home screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = HomeScreen.class)
public class WidgetSettingsTest {

    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    @Test
    public void theAccountChosenForTheWidgetShowsWithItsBalanceAtTheNextStart() throws Exception {
        // the person has the bank's widget on the phone's home screen
        int placedWidget = Shadows.shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).createWidget(SystemWidget.class, R.layout.widget_layout);
        PrivateActivity privateArea = Journey.logIn();
        Journey.openFromDrawer(privateArea, "widgetsPage");
        CompoundButton products = (CompoundButton) Walk.shown(privateArea, R.id.widget_settings_products_switch);
        Screen.touch(products);
        assertTrue(Host.waitUntil(ConfigData::isProductsWidgetsEnabled, 5000));

        // the switch's saved states load the products again, each time under the list's loader: the
        // person touches the row once the list has settled, and again if it was laid out anew under
        // the finger
        SuperRelativeLayout productsSection = privateArea.findViewById(R.id.widgets_settings_products_list_rl);
        Intent manage = null;
        for (int i = 0; i < 3 && manage == null; i++) {
            assertTrue(Host.waitUntil(() -> ConfigData.isDeviceAuthenticationAccessCodeRegistered() && !productsSection.isLoading(), 10000));
            Screen.tap("Everyday account");
            manage = Host.nextStartedActivity(2000);
        }
        assertEquals(ManageProductWidgetActivity.class.getName(), manage.getComponent().getClassName());
        ManageProductWidgetActivity widget = Robolectric.buildActivity(ManageProductWidgetActivity.class, manage).setup().get();
        Screen.pick(R.id.product_chooser_picker, "Joan USD - 01023500245103");
        Screen.pick(R.id.widget_manage_visibility_picker, "Before login and on the home screen");
        Walk.tap(widget, R.id.bottom_bar_save_option_ll);

        JsonObject saved = Host.server().bank().customerByAlias("jnamukasa").getAsJsonArray("Widgets").get(0).getAsJsonObject();
        assertTrue(saved.toString(), Host.waitUntil(() -> "01023500245103".equals(saved.get("_AccountNumber").getAsString()), 10000));
        assertEquals(ConfigData.getDeviceId(), saved.get("_DeviceId").getAsString());
        assertTrue(saved.get("IsVisibleInSystemWidget").getAsBoolean());

        // the app's next start on this phone: the pre-login home signs in with the device key and
        // shows the widget's account with its balance
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Intent next;
        do {
            next = Host.nextStartedActivity(20000);
        } while (!LoginActivity.class.getName().equals(next.getComponent().getClassName()));
        LoginActivity home = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertTrue("the widget's account and balance", Walk.shows(home, "Everyday account", "1,250.00", "USD"));

        ShadowAppWidgetManager homeScreen = Shadows.shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        View placed = homeScreen.getViewFor(placedWidget);
        assertTrue("the home-screen widget's account and balance", Host.waitUntil(() -> Host.texts(placed).containsAll(java.util.Arrays.asList("Everyday account", "1,250.00", "USD")), 20000));
    }

    @Test
    public void aTapOnTheWidgetsEmptyAccountOpensTheWidgetSettingsOnceLoggedIn() throws Exception {
        // the favourites widget is on, the products widget off, and the widget is on the home screen
        PrivateActivity privateArea = Journey.logIn();
        Journey.openFromDrawer(privateArea, "widgetsPage");
        Screen.touch(Walk.shown(privateArea, R.id.widget_settings_favourites_switch));
        assertTrue(Host.waitUntil(ConfigData::isFavouritesWidgetsEnabled, 5000));
        ShadowAppWidgetManager homeScreen = Shadows.shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        View placed = homeScreen.getViewFor(homeScreen.createWidget(SystemWidget.class, R.layout.widget_layout));
        // at the app's next start the widget shows its empty account block, which a tap opens
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Robolectric.buildActivity(LoginActivity.class, Host.nextStartedActivity(20000)).setup();
        View empty = placed.findViewById(R.id.widget_account_empty_ll);
        assertTrue(Host.waitUntil(empty::hasOnClickListeners, 20000));
        empty.performClick();
        Intent start = Host.nextStartedActivity(10000);
        assertEquals(SplashScreenActivity.class.getName(), start.getComponent().getClassName());
        Robolectric.buildActivity(SplashScreenActivity.class, start).setup();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, Host.nextStartedActivity(20000)).setup().get();
        Screen.touch(login.findViewById(R.id.login_button));
        // once logged in, the widget settings show
        Walk.shown(Journey.logIn(login, "jnamukasa", "Kampala#2024"), R.id.widget_settings_products_switch);
    }
}
