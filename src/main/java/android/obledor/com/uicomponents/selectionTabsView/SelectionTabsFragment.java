/*
 * Hosts a row of tab buttons inside a BlurView. The button list arrives either through the
 * arguments bundle built by newInstance or through the public buttons field. onCreateView inflates
 * the layout, finds the blur view and button container, applies an optional background color, then
 * inflates one button per list entry and styles it through SelectionTabsButtonBinder. The context
 * stored in onAttach is what the binder receives. The blur is set up in onStart, once the view
 * exists, using a RenderScript blur that reuses its output buffer while the bitmap size stays the
 * same.
 */
package android.obledor.com.uicomponents.selectionTabsView;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import blur.BlurProcessor;
import app.resources.IdResources;
import app.resources.LayoutRes;

import eightbitlab.com.blurview.BlurView;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Fragment that shows a row of tab buttons over a {@link BlurView} background.
 */
public class SelectionTabsFragment extends Fragment implements Serializable {

    public static final String TAG = SelectionTabsFragment.class.getSimpleName();
    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView, so populateButtons
     * can pass it to the binder.
     */
    private Context context;
    /**
     * Found in onCreateView, given the optional background color there, and configured later in
     * applyBlur.
     */
    private BlurView blurView;
    private LinearLayout buttonContainer;
    /**
     * Replaced in onCreateView by the list stored in the arguments whenever arguments exist;
     * otherwise whatever the caller assigned is used.
     */
    public ArrayList<SelectionTabsIconButtonObject> buttons = new ArrayList<>();
    /**
     * A color resource id, not a color value; it is resolved with ResourcesCompat in onCreateView
     * and ignored when null.
     */
    public Integer backgroundColor;
    /**
     * Must be set before onCreateView to take effect, and the chosen layout has to contain views
     * with both ids looked up there.
     */
    public int layoutResId = LayoutRes.fragment_selection_tabs_view;

    public SelectionTabsFragment() {
        // Required empty public constructor
    }

    /**
     * Create a new instance of the fragment
     *
     * @param buttons {@link SelectionTabsIconButtonObject} that will be added to the ViewGroup.
     */
    public static SelectionTabsFragment newInstance(ArrayList<SelectionTabsIconButtonObject> buttons) {
        SelectionTabsFragment fragment = new SelectionTabsFragment();
        Bundle args = new Bundle();
        // Stored as Serializable under the key that onCreateView reads back; both key strings must
        // match.
        args.putSerializable("SelectionTabListButtonsTag", buttons);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Iterate thru the {@link SelectionTabsFragment#buttons} list and add a button to the {@link #buttonContainer}.
     */
    private void populateButtons() {
        // A null or empty list adds no buttons, and null entries are skipped, so the container can
        // stay empty.
        if (buttons != null && !buttons.isEmpty()) {
            for (final SelectionTabsIconButtonObject buttonObject : buttons) {
                if (buttonObject != null) {
                    // Inflated with no parent, so the template's own layout params are not
                    // applied; that is why params are set on the next line.
                    Button buttonLayout = (Button) getLayoutInflater().inflate(LayoutRes.template_selection_tabs_bottom_button, null);
                    // Every button gets weight 1, so they share the container evenly; with three
                    // buttons each takes a third.
                    buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                    SelectionTabsButtonBinder.bindButton(buttonObject, buttonLayout, context);
                    buttonLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each listener captures its own button object, so a tap runs the
                            // callback of the button that was tapped.
                            buttonObject.getClickInterface().onAction();
                        }
                    });
                    buttonContainer.addView(buttonLayout);
                }
            }
        }
    }


    //region Arguments and Instance Fragment Overrides

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(layoutResId, container, false);

        blurView = v.findViewById(IdResources.selection_tabs_ll);
        buttonContainer = v.findViewById(IdResources.tab_ln);

        if (backgroundColor != null) {
            blurView.setBackgroundColor(ResourcesCompat.getColor(getResources(), backgroundColor, null));
        }

        // The list is read here rather than once, so it is read again each time the view is
        // recreated.
        if (getArguments() != null)
            buttons = (ArrayList<SelectionTabsIconButtonObject>) getArguments().getSerializable("SelectionTabListButtonsTag");
        populateButtons();

        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The blur is set up on every start, after the view exists; applyBlur returns early when
        // there is no activity or view.
        applyBlur();
    }

    //endregion

    //region BlurView Tools

    /**
     * Blur algorithm that applies the {@link RenderScript} blur filter to our ViewGroup.
     */
    private final class RenderScriptBlurTransformation implements BlurProcessor {


        private final RenderScript renderScript;
        private final ScriptIntrinsicBlur blurScript;
        /**
         * Reused across blur calls while the bitmap keeps its size; lastWidth and lastHeight start
         * at -1, so the first call always allocates it.
         */
        private Allocation outputAllocation;
        private int lastWidth = -1;
        private int lastHeight = -1;

        public RenderScriptBlurTransformation(final Context context) {
            renderScript = RenderScript.create(context);
            // U8_4 means four unsigned bytes per pixel, which matches the ARGB_8888 config
            // reported by getConfig.
            blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        }


        private boolean matchesSize(final Bitmap bitmap) {
            return bitmap.getHeight() == lastHeight && bitmap.getWidth() == lastWidth;
        }

        @Override
        public Bitmap.Config getConfig() {
            return Bitmap.Config.ARGB_8888;
        }

        @Override
        public final Bitmap blur(final Bitmap bitmap, final float blurRadius) {
            // A new input allocation wraps the bitmap on each call and is destroyed before the
            // method returns.
            final Allocation inputAllocation = Allocation.createFromBitmap(renderScript, bitmap);

            // Example: two 200x100 bitmaps in a row share one output allocation, while a following
            // 300x100 bitmap destroys it and allocates a new one.
            if (!matchesSize(bitmap)) {
                // Recreate the output allocation when the bitmap size changes.
                if (outputAllocation != null) {
                    outputAllocation.destroy();
                }
                outputAllocation = Allocation.createTyped(renderScript, inputAllocation.getType());
                lastWidth = bitmap.getWidth();
                lastHeight = bitmap.getHeight();
            }

            blurScript.setRadius(blurRadius);
            blurScript.setInput(inputAllocation);
            blurScript.forEach(outputAllocation);
            // The result is copied back into the given bitmap, so the caller's bitmap is blurred
            // in place and also returned.
            outputAllocation.copyTo(bitmap);

            inputAllocation.destroy();
            return bitmap;
        }

        @Override
        public final void destroy() {
            blurScript.destroy();
            renderScript.destroy();
            if (outputAllocation != null) {
                outputAllocation.destroy();
            }
        }
    }

    private void applyBlur() {
        if (getActivity() == null || getView() == null) {
            return;
        }
        final ViewGroup rootView = (ViewGroup) getView().getRootView();
        // ScriptIntrinsicBlur accepts radii above 0 and up to 25, so 5 gives a light blur.
        final float radius = 5f;

        // Each call builds a new RenderScript processor and hands it to the blur view together
        // with the window's root view.
        blurView.setupWith(rootView).setBlurAlgorithm(new RenderScriptBlurTransformation(getContext()))
                .setBlurRadius(radius).setHasFixedTransformationMatrix(true);
    }

    //endregion

    /**
     * Position of the icon relative to the button text.
     */
    public enum IconPosition {
        ICON_POSITION_TOP(0),
        ICON_POSITION_BOTTOM(1),
        ICON_POSITION_LEFT(2),
        ICON_POSITION_RIGHT(3);

        /**
         * The integer code that button objects and parcels store; the four constants use the
         * distinct codes 0 to 3.
         */
        private int iconPositionCode;

        IconPosition(int statusCode) {
            iconPositionCode = statusCode;
        }

        /**
         * From value int returns a {@link IconPosition} enum item
         */
        public static IconPosition fromValue(int iconCode) {
            // Scans the four constants in turn; an unmatched code such as 7 falls back to
            // ICON_POSITION_TOP instead of failing.
            for (IconPosition iconPosition : values()) {
                if (iconPosition.getValue() == iconCode) {
                    return iconPosition;
                }
            }
            return IconPosition.ICON_POSITION_TOP;
        }

        public int getValue() {
            return this.iconPositionCode;
        }
    }
}
