/*
 * Copies drawable ids from the app's generated R class into constants of its own, so each field
 * holds exactly the id of the same name in R.drawable; the class keeps no state.
 */
package app.resources;

import com.dfcu.android.dfcumobile.R;

/** Names the app's resources that the code reads through this holder: each field is the app's R value. */
public final class DrawableRes {
    /**
     * The edit-text backgrounds come in disabled, login, normal, error, success and registration
     * variants, and nothing here chooses among them.
     */
    public static final int shape_edittext_disabled = R.drawable.shape_edittext_disabled;
    public static final int shape_edittext_login = R.drawable.shape_edittext_login;
    public static final int shape_edittext_normal = R.drawable.shape_edittext_normal;
    public static final int shape_edittext_normal_error = R.drawable.shape_edittext_normal_error;
    public static final int shape_edittext_normal_sucess = R.drawable.shape_edittext_normal_sucess;
    public static final int shape_edittext_registration = R.drawable.shape_edittext_registration;
    public static final int shape_edittext_registration_error = R.drawable.shape_edittext_registration_error;
    public static final int user_photo = R.drawable.user_photo;
    public static final int user_photo_login = R.drawable.user_photo_login;

    /**
     * Private, so the holder is never instantiated.
     */
    private DrawableRes() {
    }
}
