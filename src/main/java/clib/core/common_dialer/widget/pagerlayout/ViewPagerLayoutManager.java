package clib.core.common_dialer.widget.pagerlayout;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.dialer.listener.OnStateListener;

/**
 * A LinearLayoutManager that turns its RecyclerView into a pager: scrolling snaps to one page at a
 * time, and the listener hears when the first layout is done, when a page has settled and when a
 * page has left the screen.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private OnStateListener mListener;
    private boolean mCompleted;
    /** Direction of the last scroll: positive towards later pages. */
    private int mDrift;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnStateListener listener) {
        mListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mSnapHelper.attachToRecyclerView(view);
        view.removeOnChildAttachStateChangeListener(this);
        view.addOnChildAttachStateChangeListener(this);
    }

    /** The first layout that shows a page reports onCompleted, once. */
    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (!mCompleted && getChildCount() > 0) {
            mCompleted = true;
            if (mListener != null) {
                mListener.onCompleted();
            }
        }
    }

    /** When scrolling stops on a page, reports it and whether it is the last one. */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && mListener != null) {
            int position = findSnapPosition();
            if (position >= 0) {
                mListener.onStateChanged(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    /** The position of the page the snap helper would settle on, or -1 when no page is shown. */
    public int findSnapPosition() {
        View view = mSnapHelper.findSnapView(this);
        return view == null ? -1 : getPosition(view);
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
    }

    /** A page that scrolls off is reported with the direction it was left in. */
    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        int position = getPosition(view);
        if (mListener != null && position != RecyclerView.NO_POSITION) {
            mListener.onToggled(mDrift >= 0, position);
        }
    }
}
