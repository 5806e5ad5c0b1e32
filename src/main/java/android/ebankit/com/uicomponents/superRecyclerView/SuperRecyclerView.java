package android.ebankit.com.uicomponents.superRecyclerView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dfcu.android.dfcumobile.R;

import scroll.InfiniteScrollListener;

/**
 * A RecyclerView wrapped in a SwipeRefreshLayout, with a centred progress bar shown until the
 * first adapter is set, an optional empty view, and a "load more" progress bar at the bottom
 * driven by an {@link InfiniteScrollListener}.
 *
 * XML attributes (styleable SuperRecyclerView): layout_empty (layout shown when the adapter is
 * empty), layout_moreProgress (layout shown while loading more), recyclerClipToPadding,
 * recyclerPadding, recyclerPaddingTop/Bottom/Left/Right.
 */
public class SuperRecyclerView extends FrameLayout {

    private static final int DEFAULT_ITEMS_LEFT_TO_LOAD_MORE = 10;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private ProgressBar progressView;
    private View moreProgressView;
    private View emptyView;

    private int emptyLayoutId;
    private int moreProgressLayoutId;
    private boolean clipToPadding = false;
    private int padding = -1;
    private int paddingTop;
    private int paddingBottom;
    private int paddingLeft;
    private int paddingRight;

    private InfiniteScrollListener moreListener;
    private int itemsLeftToLoadMore = DEFAULT_ITEMS_LEFT_TO_LOAD_MORE;
    private boolean loadingMore;
    private int loadedPages;

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            onDataUpdated();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onDataUpdated();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onDataUpdated();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onDataUpdated();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onDataUpdated();
        }
    };

    public SuperRecyclerView(Context context) {
        super(context);
        initViews();
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        initViews();
    }

    public SuperRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
        initViews();
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SuperRecyclerView);
        try {
            emptyLayoutId = a.getResourceId(R.styleable.SuperRecyclerView_layout_empty, 0);
            moreProgressLayoutId = a.getResourceId(R.styleable.SuperRecyclerView_layout_moreProgress, 0);
            clipToPadding = a.getBoolean(R.styleable.SuperRecyclerView_recyclerClipToPadding, false);
            padding = (int) a.getDimension(R.styleable.SuperRecyclerView_recyclerPadding, -1.0f);
            paddingTop = (int) a.getDimension(R.styleable.SuperRecyclerView_recyclerPaddingTop, 0.0f);
            paddingBottom = (int) a.getDimension(R.styleable.SuperRecyclerView_recyclerPaddingBottom, 0.0f);
            paddingLeft = (int) a.getDimension(R.styleable.SuperRecyclerView_recyclerPaddingLeft, 0.0f);
            paddingRight = (int) a.getDimension(R.styleable.SuperRecyclerView_recyclerPaddingRight, 0.0f);
        } finally {
            a.recycle();
        }
    }

    private void initViews() {
        if (isInEditMode()) {
            return;
        }
        Context context = getContext();

        swipeRefreshLayout = new SwipeRefreshLayout(context);
        swipeRefreshLayout.setEnabled(false);
        recyclerView = new RecyclerView(context);
        recyclerView.setClipToPadding(clipToPadding);
        if (padding != -1) {
            recyclerView.setPadding(padding, padding, padding, padding);
        } else {
            recyclerView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                checkLoadMore();
            }
        });
        swipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LayoutInflater inflater = LayoutInflater.from(context);
        if (emptyLayoutId != 0) {
            emptyView = inflater.inflate(emptyLayoutId, this, false);
            emptyView.setVisibility(View.GONE);
            addView(emptyView);
        }

        if (moreProgressLayoutId != 0) {
            moreProgressView = inflater.inflate(moreProgressLayoutId, this, false);
        } else {
            moreProgressView = new ProgressBar(context);
        }
        LayoutParams moreParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        moreProgressView.setVisibility(View.GONE);
        addView(moreProgressView, moreParams);

        progressView = new ProgressBar(context);
        progressView.setIndeterminate(true);
        progressView.setVisibility(View.GONE);
        addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return swipeRefreshLayout;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recyclerView.setLayoutManager(manager);
    }

    public RecyclerView.Adapter getAdapter() {
        return recyclerView.getAdapter();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = recyclerView.getAdapter();
        if (old != null) {
            try {
                old.unregisterAdapterDataObserver(dataObserver);
            } catch (IllegalStateException ignored) {
                // the observer was not registered on that adapter
            }
        }
        recyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        progressView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        updateEmptyView();
    }

    private void onDataUpdated() {
        progressView.setVisibility(View.GONE);
        hideMoreProgress();
        swipeRefreshLayout.setRefreshing(false);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && adapter.getItemCount() == 0) {
            loadedPages = 0;
        }
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (emptyView == null) {
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void addDecoration(RecyclerView.ItemDecoration decoration) {
        addItemDecoration(decoration);
    }


    public void removeItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.removeItemDecoration(decoration);
    }

    public void addOnItemTouchListener(RecyclerView.OnItemTouchListener listener) {
        recyclerView.addOnItemTouchListener(listener);
    }

    public void removeOnItemTouchListener(RecyclerView.OnItemTouchListener listener) {
        recyclerView.removeOnItemTouchListener(listener);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipeRefreshLayout.setEnabled(listener != null);
        swipeRefreshLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    public void setRefreshingColorResources(int... colorResIds) {
        swipeRefreshLayout.setColorSchemeResources(colorResIds);
    }

    public void setColorSchemeResources(int... colorResIds) {
        setRefreshingColorResources(colorResIds);
    }


    /**
     * Asks the listener for more items when the list is scrolled to within {@code max} items of
     * its end.
     */
    public void setupMoreListener(InfiniteScrollListener listener, int max) {
        moreListener = listener;
        itemsLeftToLoadMore = max;
    }


    public void setOnMoreListener(InfiniteScrollListener listener) {
        moreListener = listener;
    }

    public void removeMoreListener() {
        moreListener = null;
    }

    public void setNumberBeforeMoreIsCalled(int max) {
        itemsLeftToLoadMore = max;
    }

    private void checkLoadMore() {
        if (moreListener == null || loadingMore) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (manager == null || adapter == null) {
            return;
        }
        int lastVisible = findLastVisiblePosition(manager);
        int totalItemCount = adapter.getItemCount();
        if (totalItemCount > 0 && lastVisible >= 0 && (totalItemCount - lastVisible - 1) <= itemsLeftToLoadMore) {
            loadingMore = true;
            moreProgressView.setVisibility(View.VISIBLE);
            loadedPages++;
            moreListener.onLoadMore(loadedPages, totalItemCount, lastVisible);
        }
    }

    private static int findLastVisiblePosition(RecyclerView.LayoutManager manager) {
        if (manager instanceof GridLayoutManager) {
            return ((GridLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null);
            int max = -1;
            for (int p : positions) {
                max = Math.max(max, p);
            }
            return max;
        }
        return -1;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
        if (!loadingMore) {
            moreProgressView.setVisibility(View.GONE);
        }
    }

    public void showMoreProgress() {
        moreProgressView.setVisibility(View.VISIBLE);
    }

    public void hideMoreProgress() {
        loadingMore = false;
        moreProgressView.setVisibility(View.GONE);
    }

    public void stopLoadMore() {
        hideMoreProgress();
    }


    public void showProgress() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        recyclerView.setVisibility(View.INVISIBLE);
        progressView.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progressView.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        recyclerView.setVisibility(View.VISIBLE);
    }


    public void showRecycler() {
        hideProgress();
    }
}
