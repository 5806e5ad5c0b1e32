package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertFalse;

import android.view.View;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Public.login.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.host.Host;

/** A user with two contracts picks one at login, then switches to the other from the drawer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContractChoiceTest {

    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    @Test
    public void theUserPicksOneContractThenSwitchesToTheOther() throws Exception {
        LoginActivity login = Journey.openLogin();
        Journey.typeCredentials(login, "dkato", "Kasese+Peak19");
        View root = login.getWindow().getDecorView();
        LoginSteps.tap(root, login.getString(R.string.contract_profile_view_list));
        LoginSteps.tap(root, "Kato Hardware Ltd");
        PrivateActivity company = LoginSteps.dashboardShowing("01013500408101", "14,750,000.00");
        assertFalse(Host.texts(company.getWindow().getDecorView()).contains("01013500407101"));

        // the dashboard's own Change profile (the drawer shows a list only; opened, it shrinks the page aside)
        LoginSteps.tap(company.getWindow().getDecorView(), company.getString(R.string.layout_word_change_profile_btn));
        LoginSteps.tap(LoginSteps.dialogShowing("David Kato"), "David Kato");
        LoginSteps.tap(LoginSteps.dialogShowing(company.getString(R.string.change_profile_confirmation_dialog)),
                company.getString(R.string.changeProfile_confirmButton));
        PrivateActivity own = LoginSteps.dashboardShowing("01013500407101", "1,980,000.00");
        assertFalse(Host.texts(own.getWindow().getDecorView()).contains("01013500408101"));
    }
}
