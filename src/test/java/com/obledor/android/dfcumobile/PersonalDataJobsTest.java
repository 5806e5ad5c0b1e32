/*
 * Drives the personal-data pages through the UI as the seed customer "jnamukasa", then checks what
 * the stub bank's customer record holds. Each test starts with open, which hides the windows
 * earlier tests left behind, logs in and opens a drawer page. Helpers then find views by id or by
 * the text beside them, tap or slide them, and confirm with the SMS code the host received. The
 * results are read back from the customer's "Requests", "Consents" and "_AuditFiles" arrays.
 */
package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;

import com.dfcu.android.dfcumobile.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obledor.android.dfcumobile.Private.PrivateActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.filter.PageRouter;
import app.host.Host;
import stubs.server.Bank;

/** The customer's personal data: deletion requests, exports and consents, each from the login and the drawer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalDataJobsTest {

    @BeforeClass
    public static void startServer() {
        Host.server();
    }


    static PrivateActivity open(String page) {
        // the screens of earlier walks, which the JVM keeps where a new process would have none, are no longer seen
        for (View window : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            // Setting each window's root to GONE makes every view inside it report isShown() as
            // false, so it no longer counts as shown.
            window.setVisibility(View.GONE);
        }
        try {
            PrivateActivity privateArea = Journey.logIn();
            Journey.openFromDrawer(privateArea, page);
            return privateArea;
        } catch (Exception e) {
            // Wrapping the checked exception in AssertionError fails the test with its cause, and
            // callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    /** The view with the id once it is shown. */
    static <T extends View> T shown(int id) {
        // The wait is 40 seconds, longer than the 20-second waits elsewhere; after it, byId is
        // looked up again to return the view.
        assertTrue("no view " + id + " in " + Screen.texts(), Host.waitUntil(() -> Screen.byId(id) != null, 40000));
        return Screen.byId(id);
    }

    /** Opens the picker (again, as a person does while its choices are still loading) and taps the choice. */
    static void pick(int picker, String choice) {
        assertTrue("no " + choice + " in " + Screen.texts(), Host.waitUntil(() -> {
            // The picker is tapped again on every poll until the choice appears among the shown
            // texts.
            Screen.open(shown(picker));
            return Screen.withText(choice) != null;
        }, 20000));
        Screen.tap(choice);
    }

    /** The view with the id next to the text (in the nearest row that holds both). */
    static <T extends View> T beside(String text, int id) {
        Screen.shows(text);
        View view = Screen.withText(text);
        // Climbs from the label to the first ancestor containing the id, so in a list each label
        // gets the switch of its own row rather than another row's.
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }

    /** Slides a switch's thumb to the other side, as a finger does (a locked switch takes no taps, but a slide). */
    static void slide(View toggle) {
        long time = android.os.SystemClock.uptimeMillis();
        float y = toggle.getHeight() / 2f;
        // The finger starts 8 px inside the thumb's side: right when checked, left when not. For
        // example, width 120 and right padding 10, checked, gives from 102 and to -98.
        float from = ((android.widget.Checkable) toggle).isChecked() ? toggle.getWidth() - toggle.getPaddingRight() - 8 : 8;
        float to = ((android.widget.Checkable) toggle).isChecked() ? from - 200 : from + 200;
        toggle.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, from, y, 0));
        // Ten moves, 10 ms apart, each cover a tenth of the way (i=5 is halfway); the UP comes at
        // 120 ms, on the far end.
        for (int i = 1; i <= 10; i++) {
            toggle.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + i * 10, android.view.MotionEvent.ACTION_MOVE,
                    from + (to - from) * i / 10, y, 0));
        }
        toggle.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 120, android.view.MotionEvent.ACTION_UP, to, y, 0));
        // A condition that is never true makes this a plain 300 ms pause, so the switch's handling
        // can run.
        Host.waitUntil(() -> false, 300);
    }

    static JsonObject customer() {
        return Host.server().bank().customerByAlias("jnamukasa");
    }

    /** Confirms the summary, then types on the SMS tab the code the phone received. */
    static void confirmWithSms() {
        // The last code is remembered so the wait ends only on a new SMS; Objects.equals also
        // covers null when none was sent before.
        String before = Host.smsTo("jnamukasa");
        Screen.tap(shown(R.id.confirm_btn));
        assertTrue("no SMS sent " + Screen.texts(), Host.waitUntil(() -> !Objects.equals(before, Host.smsTo("jnamukasa")), 20000));
        ((CustomEditTextView) shown(R.id.operation_validation_sms_cetv)).setText(Host.smsTo("jnamukasa"));
        Screen.tap(shown(R.id.confirm_btn));
    }

    /**
     * Returns the key's value from each request whose Kind matches, in the array's order, or an
     * empty list when none match.
     */
    private static List<String> requested(String kind, String key) {
        List<String> values = new ArrayList<>();
        for (JsonElement request : Bank.array(customer(), "Requests")) {
            if (kind.equals(Bank.str(request.getAsJsonObject(), "Kind"))) {
                values.add(Bank.str(request.getAsJsonObject(), key));
            }
        }
        return values;
    }

    private static Boolean accepted(int consentId) {
        // Consents are matched by their id as a string; the JSON boolean is boxed on return.
        return Bank.first(Bank.array(customer(), "Consents"), "ConsentId", String.valueOf(consentId)).get("Accepted").getAsBoolean();
    }

    @Test
    public void twoOptionalConsentsSwitchedAreKeptAndAMandatoryOneStaysOn() {
        open("manageConsentsPage");
        Screen.tap(beside("Send me offers", R.id.accept_consent));
        Screen.tap("Your consents were updated.");
        assertEquals(true, accepted(22));
        Screen.tap(beside("Use my data", R.id.accept_consent));
        // Polled rather than checked once, since no message is awaited after this tap.
        assertTrue(Host.waitUntil(() -> !accepted(23), 20000));
        // The mandatory switch is slid because taps don't reach it; the refusal must leave consent
        // 21 accepted and the switch still checked.
        slide(beside("I accept the terms", R.id.accept_consent));
        Screen.shows("Your consents could not be updated.");
        assertEquals(true, accepted(21));
        assertTrue(((android.widget.Checkable) beside("I accept the terms", R.id.accept_consent)).isChecked());
    }

    /** Exports the data in the format (its option's id), confirmed with the SMS code, and opens the page again. */
    private static void export(PrivateActivity privateArea, int format, String... types) {
        // After the SMS confirmation, the page is reopened from the drawer so its list of exported
        // files shows the new one.
        Screen.tap(shown(format));
        for (String type : types) {
            Screen.tap(beside(type, R.id.is_to_export_sc));
        }
        Screen.tap(shown(R.id.continue_button));
        confirmWithSms();
        Screen.shows("Success");
        Journey.openFromDrawer(privateArea, "exportDataPage");
    }

    @Test
    public void aPdfAndAnXmlExportAreListed() {
        PrivateActivity privateArea = open("exportDataPage");
        Screen.tap(shown(R.id.export_data_button));
        // Continuing with no file type chosen raises "Select the file type", which is tapped away
        // before the PDF export.
        Screen.tap(shown(R.id.continue_button));
        Screen.tap("Select the file type");
        export(privateArea, R.id.export_pdf_file_option);
        Screen.shows("List of my personal data");
        Screen.tap(shown(R.id.export_data_button));
        export(privateArea, R.id.export_xml_file_option, "Personal data", "Messages");
        Screen.shows("List of my personal data", "Copy of my personal data");
        List<String> types = new ArrayList<>();
        for (JsonElement file : Bank.array(customer(), "_AuditFiles")) {
            types.add(Bank.str(file.getAsJsonObject(), "FileType"));
        }
        assertEquals(List.of("pdf", "xml"), types);
        // Index 1 is the XML file, since the assertion above fixed the order as pdf then xml; its
        // content is Base64 and is decoded before the checks.
        String xml = new String(java.util.Base64.getDecoder().decode(Bank.str(Bank.array(customer(), "_AuditFiles").get(1).getAsJsonObject(), "FileContent")));
        assertTrue(xml, xml.contains("joan.namukasa@example.ug") && xml.contains("Your new debit card") && !xml.contains("Operation;"));
    }

    @Test
    public void twoDeletionRequestsEachHoldTheirReason() {
        PrivateActivity privateArea = open("forgetDataPage");
        for (String reason : new String[]{"Privacy concerns", "I no longer use the service"}) {
            pick(R.id.reason_picker, reason);
            Screen.tap(shown(R.id.forget_data_confirm_bt));
            confirmWithSms();
            Screen.shows("Success");
            // The page is reopened after each request so the next reason starts on a fresh form.
            Journey.openFromDrawer(privateArea, "forgetDataPage");
        }
        assertEquals(List.of("Privacy concerns", "I no longer use the service"), requested("workflow", "Reason"));
        // With no reason picked, confirming must raise the missing-fields alert.
        Screen.tap(shown(R.id.forget_data_confirm_bt));
        Screen.shows("Some fields are missing or incorrect.");
    }
}
