package com.obledor.android.dfcumobile.controller;

import android.content.Context;
import android.content.res.TypedArray;
import android.obledor.com.uicomponents.loadingView.LoadingView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dfcu.android.dfcumobile.R;

/**
 * Root layout of most screens. On top of its children it keeps a {@link LoadingView} overlay
 * that is shown while a request is running and that swallows touches so the form underneath
 * cannot be used meanwhile.
 *
 * The overlay is created lazily, the first time it is needed or when {@link #initialize()} (or
 * one of its aliases) is called after inflation, and is always kept as the topmost child.
 */
public class SuperRelativeLayout extends RelativeLayout {

    private LoadingView loadingView;
    private Integer loadingBackgroundColor;
    private boolean loadingOnStart;
    private boolean loading;

    public SuperRelativeLayout(Context context) {
        super(context);
    }

    public SuperRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public SuperRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperRelativeLayout);
        try {
            if (a.hasValue(R.styleable.SuperRelativeLayout_loadingBackgroundColor)) {
                loadingBackgroundColor = a.getColor(R.styleable.SuperRelativeLayout_loadingBackgroundColor, 0);
            }
            loadingOnStart = a.getBoolean(R.styleable.SuperRelativeLayout_showLoadingOnStart, false);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (loadingOnStart) {
            showLoading();
        }
    }

    /**
     * Creates the loading overlay (hidden) if it does not exist yet. Safe to call several times.
     */
    public void initialize() {
        if (loadingView == null) {
            loadingView = new LoadingView(getContext(), null);
            loadingView.setClickable(true);
            loadingView.setFocusable(true);
            if (loadingBackgroundColor != null) {
                loadingView.setBackgroundColor(loadingBackgroundColor);
            }
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            addView(loadingView, params);
            loadingView.setVisibility(View.GONE);
        } else if (indexOfChild(loadingView) < 0) {
            addView(loadingView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void init() {
        initialize();
    }

    public void setup() {
        initialize();
    }

    public void initLayout() {
        initialize();
    }

    public void setupLayout() {
        initialize();
    }

    /**
     * Re-attaches the overlay on top of any child added since the last call.
     */
    public void refreshLayout() {
        initialize();
        loadingView.bringToFront();
        requestLayout();
        invalidate();
    }

    public void refresh() {
        refreshLayout();
    }

    public void showLoading() {
        initialize();
        loading = true;
        loadingView.setVisibility(View.VISIBLE);
        loadingView.show();
        loadingView.bringToFront();
    }

    public void hideLoading() {
        loading = false;
        if (loadingView != null) {
            loadingView.hide();
            loadingView.setVisibility(View.GONE);
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public void showLoadingView() {
        showLoading();
    }

    public void hideLoadingView() {
        hideLoading();
    }

    public void showLoader() {
        showLoading();
    }

    public void hideLoader() {
        hideLoading();
    }

    public void showProgress() {
        showLoading();
    }

    public void hideProgress() {
        hideLoading();
    }

    public void showLoadingIndicator() {
        showLoading();
    }

    public void hideLoadingIndicator() {
        hideLoading();
    }

    public void showLoadingState() {
        showLoading();
    }

    public void hideLoadingState() {
        hideLoading();
    }

    public void showLoadingOverlay() {
        showLoading();
    }

    public void hideLoadingOverlay() {
        hideLoading();
    }

    public void show() {
        showLoading();
    }

    public void hide() {
        hideLoading();
    }

    public void finishLoading() {
        hideLoading();
    }


}
