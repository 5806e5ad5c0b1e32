/*
 * Shows the pre-login menu as three cards (for-you, contacts and branches), each backed by a cut
 * of a blurred, lightened copy of the host LoginActivity's background image view. A layout
 * listener on the scroll view passes each card to cropBackground and hands the result to
 * applyBackground. cropBackground takes its source from getBlurredBitmap, which renders the image
 * view once, blurs it with blurBitmap and caches it in blurredBackground. onCreateView clears the
 * window's fullscreen and no-limits flags, and onDestroy sets them again.
 */
package prelogin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.branches.BranchesActivity;
import com.obledor.android.dfcumobile.Private.contacts.ContactsActivity;
import com.obledor.android.dfcumobile.Public.login.LoginActivity;

import app.filter.PageRouter;

public class PreLoginFragment2 extends BaseFragment {

    public static final String TAG = PreLoginFragment2.class.getSimpleName();
    private static final Integer classHash = PreLoginFragment2.class.hashCode();

    private LinearLayout preLoginView;
    private LinearLayout forYouCard, contactsCard, branchesCard;
    private ImageView logoView;
    /**
     * Created in onCreateView, before any layout pass can reach getBlurredBitmap through the
     * layout listener.
     */
    private RenderScript renderScript;
    /**
     * Null until the first getBlurredBitmap call, then reused for every card and every later
     * layout pass.
     */
    private Bitmap blurredBackground = null;

    public static void blurBitmap(RenderScript script, Bitmap bitmap) {
        // Blurs the bitmap in place: the intrinsic reads the input allocation that wraps it,
        // writes into an output of the same type, and copyTo writes the result back. U8_4 matches
        // the four 8-bit channels of the ARGB_8888 bitmap from getBlurredBitmap, and 25 is the
        // largest radius ScriptIntrinsicBlur accepts.
        Allocation input = Allocation.createFromBitmap(script, bitmap);

        Allocation output = Allocation.createTyped(script, input.getType());

        ScriptIntrinsicBlur script2 = ScriptIntrinsicBlur.create(script, Element
                .U8_4(script));

        script2.setRadius(25f);
        script2.setInput(input);
        script2.forEach(output);
        output.copyTo(bitmap);
    }

    // Cuts the part of the blurred background that lies behind the card
    private Bitmap cropBackground(View backgroundView, View cardView) {
        Rect rect = new Rect();
        backgroundView.getHitRect(rect);

        // getLocalVisibleRect overwrites rect and returns false when no part of the card is on
        // screen. The null return then makes applyBackground use the default drawable.
        if (!cardView.getLocalVisibleRect(rect)) {
            return null;
        }

        Bitmap backGround = getBlurredBitmap(backgroundView);
        int[] cardViewLocation = new int[2];
        int[] backgroundViewLocation = new int[2];

        backgroundView.getLocationInWindow(backgroundViewLocation);
        cardView.getLocationInWindow(cardViewLocation);

        // y is the crop height, and top is the card's window y. When the background starts at or
        // below the card, y loses the part above the background's top and a negative top becomes
        // 0.
        int y = cardView.getHeight();
        int top = cardViewLocation[1];
        if (backgroundViewLocation[1] >= cardViewLocation[1]) {
            y -= backgroundViewLocation[1] - cardViewLocation[1];
            if (top < 0) {
                top = 0;
            }
        }
        // Ends the crop at the bitmap's bottom. Example, with the background above the card: a
        // 200-pixel card at window y 900 over a 1000-pixel bitmap gives 1100 > 1000, so y becomes
        // 100. A card at y 1000 or lower gives y <= 0 and null.
        if (top + y > backGround.getHeight()) {
            y = backGround.getHeight() - top;
            new StringBuilder().append("Height = ").append(y);
            if (y <= 0) {
                return null;
            }
        }
        // An identity scale, so createBitmap copies the region without resampling. x is
        // cardView.getX(), the card's position in its parent.
        Matrix m = new Matrix();
        m.setScale(1, 1);

        Bitmap bm = Bitmap.createBitmap(backGround, (int) cardView.getX(), top,
                cardView.getMeasuredWidth(), y, m, true);

        return bm;
    }

    private void applyBackground(View cardView, Bitmap bitmap) {
        Drawable background;
        // A crop gets rounded corners of general_margin_8. Without one, the card shows the boat
        // image for the current orientation.
        if (bitmap != null) {

            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
            circularBitmapDrawable.setCornerRadius(getResources().getDimensionPixelOffset(R.dimen.general_margin_8));
            background = circularBitmapDrawable;

        } else {
            if (isPortrait()) {
                background = ContextCompat.getDrawable(getActivity(), R.drawable.default_menu_background_boat_phone);
            } else {
                background = ContextCompat.getDrawable(getActivity(), R.drawable.default_menu_background_boat_tablet);
            }
        }
        cardView.setBackground(background);
    }

    @Override
    public void resetToolbar() {
        hideVoiceToolbar();
        hideOtherOptionsToolbar();
        showLogoToolbar();
        showSettingsToolbar();
    }

    public Bitmap getBlurredBitmap(View view) {
        // Returns the cache without looking at view, so every card is cut from the first
        // rendering.
        if (blurredBackground != null) {
            return blurredBackground;
        }
        // Bitmap.createBitmap rejects a zero width or height, so the view must already be
        // measured, as it is once the layout listener runs.
        blurredBackground = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(blurredBackground);
        view.draw(c);

        blurBitmap(renderScript, blurredBackground);

        // Redraws the blurred bitmap onto itself. Multiplying by white keeps each colour and
        // adding 0x22 lifts red, green and blue, clamped at 255, so 0x101010 becomes 0x323232.
        // SRC_IN keeps the existing alpha.
        Paint paint = new Paint();

        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        paint.setXfermode(porterDuffXfermode);
        int colorValue = 0x222222;
        paint.setColorFilter(new LightingColorFilter(0xFFFFFFFF, colorValue));
        c.drawBitmap(blurredBackground, 0, 0, paint);

        return blurredBackground;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast to LoginActivity requires that activity as host for the settings listener.
        resetToolbar();
        if (getActivity() != null) {
            View _settings_ll = getActivity().findViewById(R.id.toolbar_settings_ll);
            _settings_ll.setOnClickListener(((LoginActivity) getActivity()).settingsClickListener());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        if (getActivity() != null) {
            // onDestroy adds both flags back.
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        preLoginView = (LinearLayout) inflater.inflate(R.layout.fragment_pre_login_options, container, false);
        forYouCard = (LinearLayout) preLoginView.findViewById(R.id.for_you_card_ll);
        contactsCard = (LinearLayout) preLoginView.findViewById(R.id.contacts_card_ll);
        branchesCard = (LinearLayout) preLoginView.findViewById(R.id.branches_card_ll);
        // Under any other host logoView stays null, and cropBackground reads it on every layout
        // pass.
        if (getActivity() instanceof LoginActivity) {
            logoView = ((LoginActivity) getActivity()).backgroundImageView;
        }

        ScrollView scrollView = (ScrollView) preLoginView.findViewById(com.daimajia.easing.R.id.scrollView);
        // Each layout change of the scroll view re-cuts all three card backgrounds from the cached
        // blur.
        scrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                applyBackground(forYouCard, cropBackground(logoView, forYouCard));
                applyBackground(contactsCard, cropBackground(logoView, contactsCard));
                applyBackground(branchesCard, cropBackground(logoView, branchesCard));

            }
        });

        forYouCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    ((LoginActivity)getActivity()).setCurrentScreen(LoginActivity.LoginScreen.FOR_YOU_LOGIN);
                    ((LoginActivity) getActivity()).applyCurrentScreen();
                }
            }
        });

        contactsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Contacts and branches open through PageRouter with an empty options bundle.
                Bundle options = new Bundle();
                PageRouter.startActivityForClass(getActivity(), ContactsActivity.class, options, null);
            }
        });

        branchesCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle options = new Bundle();
                PageRouter.startActivityForClass(getActivity(), BranchesActivity.class, options, null);
            }
        });


        renderScript = RenderScript.create(getActivity());


        // The inner cast means this branch also expects a LoginActivity host.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showToolbarWithListener(false, ((LoginActivity) getActivity()).preLoginClickListener());
            ((BaseActivity) getActivity()).setToolbarIcon(R.color.transparent);
        }
        return preLoginView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }
}
