/*
 * Logs customers in on the login screen and expects the login to land on the registration
 * security-questions screen. The tests then pick a question and type an answer in each of its two
 * rows, save, and compare the exact JSON the stub bank then holds. questionsAfterLogin drives the
 * login and waits for the rows. save fills and confirms them, waits until the dashboard shows the
 * first account, and only then reads SecurityQuestions back, so the read follows the save.
 */
package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.Public.registration.RegistrationSecurityQuestionsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.host.Host;

/** A customer without security questions defines them at login, then reaches the private area. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SecurityQuestionsTest {

    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    /**
     * Fails unless this login opens the questions screen, and fails if the list does not reach two
     * rows within 15 s.
     */
    private static RegistrationSecurityQuestionsActivity questionsAfterLogin(String alias, String password) throws Exception {
        Journey.typeCredentials(Journey.openLogin(), alias, password);
        RegistrationSecurityQuestionsActivity activity = LoginSteps.opened(RegistrationSecurityQuestionsActivity.class);
        ViewGroup list = activity.findViewById(R.id.questions_list);
        assertTrue("no questions to pick", Host.waitUntil(() -> list.getChildCount() == 2, 15000));
        return activity;
    }

    /** Picks a question in each row and types its answer, saves, and returns what the bank then holds. */
    private static String save(RegistrationSecurityQuestionsActivity activity, String alias, String... questionsAndAnswers) {
        ViewGroup list = activity.findViewById(R.id.questions_list);
        // Row r takes arguments 2r and 2r+1: with four arguments, row 0 gets the first question
        // and its answer, and row 1 the second pair. Fewer than four arguments throws
        // ArrayIndexOutOfBoundsException.
        for (int row = 0; row < 2; row++) {
            View item = list.getChildAt(row);
            Screen.touch(item.findViewById(R.id.picker_main_layout));
            // The picker dialog is found by the question text it shows, and that same text is
            // tapped to choose it.
            LoginSteps.tap(LoginSteps.dialogShowing(questionsAndAnswers[2 * row]), questionsAndAnswers[2 * row]);
            LoginSteps.type(item, R.id.change_security_answer_cetv, questionsAndAnswers[2 * row + 1]);
        }
        Screen.touch(activity.findViewById(R.id.registration_security_questions_confirm_bt));
        // The save is over only once the dashboard shows the first account's
        // TransactionalAccountNumber from the bank's own record.
        LoginSteps.dashboardShowing(Host.server().bank().customerByAlias(alias).getAsJsonArray("Accounts")
                .get(0).getAsJsonObject().get("TransactionalAccountNumber").getAsString());
        return Host.server().bank().customerByAlias(alias).get("SecurityQuestions").toString();
    }

    @Test
    public void anEmptySaveIsRefusedThenTheCustomersQuestionsAreKept() throws Exception {
        RegistrationSecurityQuestionsActivity activity = questionsAfterLogin("mnamutebi", "Mbale*Hills34");
        // Confirming before anything is picked brings up the incorrect-fields warning, which is
        // dismissed by tapping its text. The same activity is then filled and saved.
        Screen.touch(activity.findViewById(R.id.registration_security_questions_confirm_bt));
        String incorrect = activity.getString(R.string.warning_incorrect_fields);
        LoginSteps.tap(LoginSteps.dialogShowing(incorrect), incorrect);
        // The stored entries keep the rows' order, each holding the question's Value, its
        // Description and the typed Answer.
        assertEquals("[{\"Value\":\"Q2\",\"Description\":\"What was the name of your first pet?\",\"Answer\":\"Lira\"},"
                + "{\"Value\":\"Q3\",\"Description\":\"In which town were you born?\",\"Answer\":\"Okot\"}]",
                save(activity, "mnamutebi", "What was the name of your first pet?", "Lira", "In which town were you born?", "Okot"));
    }

    @Test
    public void anotherCustomerKeepsOtherQuestions() throws Exception {
        // A second customer picks another pair, so the stored Values differ from the first test's.
        RegistrationSecurityQuestionsActivity activity = questionsAfterLogin("pakello", "Lira%Town45");
        assertEquals("[{\"Value\":\"Q1\",\"Description\":\"What is the name of your first school?\",\"Answer\":\"Mary Hill\"},"
                + "{\"Value\":\"Q4\",\"Description\":\"What is your mother's maiden name?\",\"Answer\":\"Adong\"}]",
                save(activity, "pakello", "What is the name of your first school?", "Mary Hill", "What is your mother's maiden name?", "Adong"));
    }
}
