package app.ui;

import java.util.regex.Pattern;

/**
 * The e-mail check the forms use: a local part, "@", a domain and a top-level part of 2 to 6
 * letters. Surrounding spaces are ignored.
 */
public final class EmailValidator {

    private static final Pattern EMAIL_PATTERN = Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}");

    private EmailValidator() {
    }

    public static boolean isValid(String email) {
        return email != null && EMAIL_PATTERN.matcher(email.trim()).matches();
    }
}
