/*
 * Checks that confirming the security-questions page with no question picked shows the empty-field
 * error and leaves the bank's stored questions unchanged. The stored value is read before the tap
 * and compared after it.
 */
package com.obledor.android.dfcumobile;

import com.dfcu.android.dfcumobile.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.host.Host;

/** Confirming the security-questions page with no question; its own class so the alert is the first of its JVM. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SecurityQuestionsEmptyTest {

    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    @Test
    public void noQuestionShowsEmptyField() throws Exception {
        PaymentsWalk walk = PaymentsWalk.open("securityQuestionsPage");
        android.view.ViewGroup list = walk.shown(R.id.questions_list);
        // Waits up to 15 s for both question rows, so the page is laid out before its confirm
        // button is tapped.
        Host.waitUntil(() -> list.getChildCount() == 2, 15000);
        // Captured before the confirm, so the final assertion can compare the stored questions
        // with what they were before.
        String held = Host.server().bank().customerByAlias(PaymentsWalk.ALIAS).get("SecurityQuestions").toString();
        walk.tap(R.id.define_security_questions_confirm_bt);
        walk.sees(walk.activity.getString(R.string.error_empty_field));
        org.junit.Assert.assertEquals(held, Host.server().bank().customerByAlias(PaymentsWalk.ALIAS).get("SecurityQuestions").toString());
    }
}
