/*
 * A Robolectric test logs in as a user with two contracts and picks one from the contract list. It
 * checks that the "no results" text appears only while the search matches no contract. The company
 * contract's dashboard must show its account and balance and not the other contract's account. The
 * dashboard's Change profile and its confirmation then switch to the personal contract, whose
 * dashboard shows the reverse.
 */
package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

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
        // Called once for the class, so the login can reach the server.
        Host.server();
    }

    @Test
    public void theUserPicksOneContractThenSwitchesToTheOther() throws Exception {
        LoginActivity login = Journey.openLogin();
        Journey.typeCredentials(login, "dkato", "Kasese+Peak19");
        View root = login.getWindow().getDecorView();
        LoginSteps.tap(root, login.getString(R.string.contract_profile_view_list));
        // "no results" shows only while the search matches no contract
        String noResults = login.getString(R.string.contract_profile_no_results);
        LoginSteps.assertShows(login, "Kato Hardware Ltd");
        assertFalse("\"no results\" shows over the contracts", Host.texts(root).contains(noResults));
        TextView search = login.findViewById(R.id.profile_searcher_actv);
        // "Mbarara" matches no contract, so "no results" must appear; the partial "Kato Hard" then
        // matches again and the text must go.
        search.setText("Mbarara");
        assertTrue("a search matching no contract says nothing", Host.texts(root).contains(noResults));
        search.setText("Kato Hard");
        assertFalse(Host.texts(root).contains(noResults));
        LoginSteps.tap(root, "Kato Hardware Ltd");
        PrivateActivity company = LoginSteps.dashboardShowing("01013500408101", "14,750,000.00");
        // The personal contract's account must be absent, so the dashboard holds only the chosen
        // contract.
        assertFalse(Host.texts(company.getWindow().getDecorView()).contains("01013500407101"));

        // the dashboard's own Change profile (the drawer shows a list only; opened, it shrinks the page aside)
        LoginSteps.tap(company.getWindow().getDecorView(), company.getString(R.string.layout_word_change_profile_btn));
        View profiles = LoginSteps.dialogShowing("David Kato");
        assertFalse(Host.texts(profiles).contains(noResults));
        LoginSteps.tap(profiles, "David Kato");
        // The switch takes effect only once the confirmation dialog's button is tapped.
        LoginSteps.tap(LoginSteps.dialogShowing(company.getString(R.string.change_profile_confirmation_dialog)),
                company.getString(R.string.changeProfile_confirmButton));
        PrivateActivity own = LoginSteps.dashboardShowing("01013500407101", "1,980,000.00");
        assertFalse(Host.texts(own.getWindow().getDecorView()).contains("01013500408101"));
    }
}
