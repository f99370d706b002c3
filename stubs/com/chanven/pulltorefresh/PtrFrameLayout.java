package com.chanven.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.chanven.pulltorefresh.loadmore.DefaultLoadMoreFooter;
import com.chanven.pulltorefresh.loadmore.FootViewAdder;
import com.chanven.pulltorefresh.loadmore.ILoadMoreView;
import com.chanven.pulltorefresh.loadmore.OnLoadMoreListener;
import com.chanven.pulltorefresh.loadmore.OnScrollListener;

/**
 * Working replacement for chanven's pull-to-refresh layout. Its content is its child from the
 * layout, a ListView. Pulling the content down from its top by more than the refresh offset (60dp,
 * the content follows the finger at half speed) and letting go, or autoRefresh(), starts a
 * refresh: the content stays lowered and the handler's onRefreshBegin runs; refreshComplete()
 * raises it again. Once load more is enabled the list gets the {@link DefaultLoadMoreFooter}; a
 * tap on it, or the list coming to rest with the footer in sight, calls the OnLoadMoreListener,
 * and loadMoreComplete(hasMore) ends that load. Finger moves are reported to the OnScrollListener.
 */
public class PtrFrameLayout extends FrameLayout {
    /** Uncovered above the content while pulled or refreshing; PtrClassicFrameLayout gives one. */
    protected View mHeader;
    private View mContent;
    private PtrDefaultHandler mPtrHandler;
    private OnLoadMoreListener mOnLoadMoreListener;
    private OnScrollListener mOnScrollListener;
    private ILoadMoreView mLoadMoreView;
    private boolean mRefreshing;
    private boolean mLoadMoreEnable;
    private boolean mHasMore;
    private boolean mLoadingMore;
    private float mDownY;
    private float mLastX;
    private float mLastY;
    private final int mTouchSlop;
    private final int mRefreshOffset;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshOffset = (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildAt(getChildCount() - 1);
    }

    public void setPtrHandler(PtrDefaultHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    /** Starts a refresh as a pull would; atOnce is the same here, as the content moves without animation. */
    public void autoRefresh(boolean atOnce) {
        if (!mRefreshing) {
            startRefresh();
        }
    }

    public void refreshComplete() {
        mRefreshing = false;
        offset(0);
    }

    public void setLoadMoreEnable(boolean enable) {
        mLoadMoreEnable = enable;
        mHasMore = enable;
        if (enable && mLoadMoreView == null) {
            initLoadMoreView();
        }
        showLoadMoreState();
    }

    public void loadMoreComplete(boolean hasMore) {
        mLoadingMore = false;
        mHasMore = hasMore;
        showLoadMoreState();
    }

    private void showLoadMoreState() {
        if (mLoadMoreView != null) {
            if (mLoadMoreEnable && mHasMore) {
                mLoadMoreView.showNormal();
            } else {
                mLoadMoreView.showNomore();
            }
        }
    }

    private void initLoadMoreView() {
        final ListView list = (ListView) mContent;
        mLoadMoreView = new DefaultLoadMoreFooter().madeLoadMoreView();
        mLoadMoreView.init(new FootViewAdder() {
            @Override
            public View addFootView(int layoutId) {
                View footer = LayoutInflater.from(getContext()).inflate(layoutId, list, false);
                list.addFooterView(footer);
                return footer;
            }
        }, new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    private void loadMore() {
        if (mLoadMoreEnable && mHasMore && !mLoadingMore && mOnLoadMoreListener != null) {
            mLoadingMore = true;
            mLoadMoreView.showLoading();
            mOnLoadMoreListener.loadMore();
        }
    }

    private void startRefresh() {
        mRefreshing = true;
        offset(mRefreshOffset);
        if (mPtrHandler != null) {
            mPtrHandler.onRefreshBegin(this);
        }
    }

    private void offset(float y) {
        mContent.setTranslationY(y);
        if (mHeader != null) {
            mHeader.setVisibility(y > 0 ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mOnScrollListener != null) {
            mOnScrollListener.onScroll(ev.getX() - mLastX, ev.getY() - mLastY);
        }
        mLastX = ev.getX();
        mLastY = ev.getY();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return !mRefreshing && mPtrHandler != null && ev.getY() - mDownY > mTouchSlop
                    && mPtrHandler.checkCanDoRefresh(this, mContent);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child takes the touch, e.g. an empty list: the frame takes it.
                mDownY = ev.getY();
                return !mRefreshing && mPtrHandler != null;
            case MotionEvent.ACTION_MOVE:
                if (!mRefreshing) {
                    offset(Math.max(0, (ev.getY() - mDownY) / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mRefreshing) {
                    if (mContent.getTranslationY() >= mRefreshOffset) {
                        startRefresh();
                    } else {
                        offset(0);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
