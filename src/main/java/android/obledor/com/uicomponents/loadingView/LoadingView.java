/*
 * Compound view that inflates a loading layout holding a ProgressBar into itself, takes an
 * optional background color from XML attributes, and shows or hides that inner layout.
 */
package android.obledor.com.uicomponents.loadingView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import resources.ColorRes;
import app.resources.IdResources;
import app.resources.LayoutRes;
import app.resources.StyleableRes;

public class LoadingView extends RelativeLayout {

    public static final String tag = LoadingView.class.getSimpleName();
    /**
     * defaultColor is the background fallback when the attribute is absent, and tintColor colors
     * the spinner on older platforms; both are static and non-final, so a change affects every
     * later instance.
     */
    public static int defaultColor = ColorRes.blue_loading;
    public static int tintColor = ColorRes.white;

    public ProgressBar progressBar;
    private AttributeSet attrs;
    private Context context;
    private View layout;
    private Integer backgroundColor;

    public LoadingView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        initViews();
    }

    private void initViews(){
        LayoutInflater li = LayoutInflater.from(context);
        li.inflate(LayoutRes.fragment_loading_view, this);

        layout = findViewById(IdResources.loading_view_layout);
        progressBar = layout.findViewById(IdResources.progress_bar);

        // backgroundColor is set whenever attrs is non-null, falling back to defaultColor; without
        // attrs it stays null and the inflated background is kept.
        if (attrs != null)
            getAttributesFromXmlAndStoreLocally();

        // Below Lollipop the indeterminate drawable is tinted through a color filter, SRC_IN
        // keeping its shape and replacing its color.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, tintColor), PorterDuff.Mode.SRC_IN);
        }

        if(backgroundColor != null)
            layout.setBackgroundColor(backgroundColor);
    }

    private void getAttributesFromXmlAndStoreLocally() {
        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableRes.LoadingView);
        backgroundColor = attributes.getColor(StyleableRes.LoadingView_loadingBackgroundColor, ResourcesCompat.getColor(getResources(), defaultColor, null));
        // The TypedArray is recycled once the color is read.
        attributes.recycle();
    }

    public void show(){
        layout.setVisibility(VISIBLE);
    }

    public void hide(){
        layout.setVisibility(GONE);
    }
}
