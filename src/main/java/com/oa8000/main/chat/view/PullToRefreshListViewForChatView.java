/*
 * A ListView with a pull-down header that follows the finger by changing the header's top margin.
 * It moves through PULL_TO_REFRESH, RELEASE_TO_REFRESH and REFRESHING. Releasing past the
 * threshold animates the header back and calls the OnRefreshListener. The header is hidden at
 * first by a negative margin equal to its height, measured once after the first layout. Callers
 * must call onRefreshComplete when their refresh finishes to hide the header again. Item clicks
 * pass through an internal listener that arms a one-time header hide on the next scroll.
 */
package com.oa8000.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oa8000.main.R;

public class PullToRefreshListViewForChatView extends ListView {
	 
    private OnItemClickListener onItemClickListener;
    private OnRefreshListener onRefreshListener;
 
    private RelativeLayout header;
    private ImageView image;
    private ProgressBar spinner;
    private TextView text;
 
    private LinearLayout headerContainer;
 
    /**
     * Current top margin of the header: -header height hides it fully, 0 shows it fully, and
     * positive values mean it is pulled past its height.
     */
    private int headerPadding;
 
    /**
     * When true, all touch events are consumed while refreshing, so the list neither scrolls nor
     * pulls.
     */
    private boolean lockScrollWhileRefreshing = false;
    private boolean hasResetHeader;

    /**
     * Static, so the height measured by one instance is shared by every instance of this class.
     */
    private static int measuredHeaderHeight;
 
    // 缩放比例
    private float scale = 1.0f;
    // 是否禁止下拉
    private boolean stopPull;
    
    //  Variables managing state
    private State state;
    private boolean scrollbarEnabled;
 
    /**
     * Set when a reset is requested during a running animation; onAnimationEnd then runs the
     * bounce after BOUNCE_ANIMATION_DELAY.
     */
    private boolean bounceBackHeader;
 
    //  Animation variables
    private RotateAnimation flipAnimation;
    private RotateAnimation reverseFlipAnimation;
 
    private TranslateAnimation bounceAnimation;
 
    //  Variables controlling touch event / scrolling handoff
    private float previousY;
 
    //  Yay, constants!
    private static final float PULL_RESISTANCE = 1.8f;
    private static final int BOUNCE_ANIMATION_DURATION = 400;
    private static final float BOUNCE_OVERSHOOT_TENSION = 1.4f;
    private static final int ROTATE_ARROW_ANIMATION_DURATION = 180;

    private static final int BOUNCE_ANIMATION_DELAY = 100;
 
    private enum State {PULL_TO_REFRESH,RELEASE_TO_REFRESH,REFRESHING}
     
    /**
     * While the bounce runs, the list's height is temporarily increased by the header container
     * height, so the translation does not uncover empty space at the bottom. The original height
     * is restored at the end.
     */
    private class HeaderAnimationListener implements Animation.AnimationListener {
         
        private int height;
        private State stateAtAnimationStart;
         
        public void onAnimationStart(Animation animation) {
             
            stateAtAnimationStart = state;
             
            ViewGroup.LayoutParams lp = getLayoutParams();
         
            height = lp.height;
             
            lp.height = getHeight() + headerContainer.getHeight();
             
            setLayoutParams(lp);
             
            if (scrollbarEnabled) {
                setVerticalScrollBarEnabled(false);
            }
        }
         
        public void onAnimationEnd(Animation animation) {
             
            // After the bounce, the header margin becomes 0 if the state was refreshing when the
            // animation started, or -header height (hidden) otherwise.
            setHeaderPadding(stateAtAnimationStart == State.REFRESHING ? 0 : -header.getHeight());
 
            ViewGroup.LayoutParams lp = getLayoutParams();
             
            lp.height = height;
             
            setLayoutParams(lp);
 
            if (scrollbarEnabled) {
                setVerticalScrollBarEnabled(true);
            }
             
            // A reset deferred during the animation runs now, after a short delay, instead of
            // forcing the state back to PULL_TO_REFRESH.
            if (bounceBackHeader) {
                bounceBackHeader = false;
                 
                postDelayed(new Runnable() {
                    public void run() {
                        bounceBackHeader();
                    }
                }, BOUNCE_ANIMATION_DELAY);
                 
            }
            else if (stateAtAnimationStart != State.REFRESHING) {
                setState(State.PULL_TO_REFRESH);
            }
        }
         
        public void onAnimationRepeat(Animation animation) {}
    }
     
    public PullToRefreshListViewForChatView(Context context) {
        super(context);
 
        init();
    }
 
    public PullToRefreshListViewForChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
 
        init();
    }
 
    public PullToRefreshListViewForChatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
 
        init();
    }
 
    /**
     * We need to be able to attach our own {@link OnItemClickListener} so we can
     * do our magic and call the attached {@link OnItemClickListener} when
     * it's done.
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        //  Instead of setting the passed in listener to
        //  the AdapterView, we're going to set the
        //  PTRListView's listener and pass through the calls
        this.onItemClickListener = onItemClickListener;
    }
 
    /**
     * Sets the listener that's called when the header is pulled.
     *
     * @param onRefresh The listener that's called when the header is pulled.
     */
    public void setOnRefreshListener(OnRefreshListener onRefresh) {
        onRefreshListener = onRefresh;
    }
     
    public boolean isRefreshing() {
        return state == State.REFRESHING;
    }
 
    public void setLockScrollWhileRefreshing(boolean lockScrollWhileRefreshing) {
        this.lockScrollWhileRefreshing = lockScrollWhileRefreshing;
    }
     
    /**
     * Sets the field directly instead of calling setState, so onRefresh is not called; it only
     * shows the spinner and the header.
     */
    public void setRefreshing() {
        state = State.REFRESHING;
         
        scrollTo(0, 0);
        setUiRefreshing();
        setHeaderPadding(0);
    }
 
    //  The refresh is complete so we reset the view
    public void onRefreshComplete() {
        state = State.PULL_TO_REFRESH;
        resetHeader();
    }
    
    /**
     * Behaves exactly like onRefreshComplete(); the position is not read.
     */
    public void onRefreshComplete(int position) {
        state = State.PULL_TO_REFRESH;
        resetHeader();
    }
         
    private void init() {
        setVerticalFadingEdgeEnabled(false);
        setVerticalScrollBarEnabled(false);
         
        headerContainer = (LinearLayout)
            LayoutInflater.from(getContext()).inflate(R.layout.pull_to_refresh_header_chat, null);
 
        header = (RelativeLayout) headerContainer.findViewById(R.id.header);
        text = (TextView) header.findViewById(R.id.text);
        // Text and arrow are hidden, so only the spinner ever shows in the header.
        text.setVisibility(View.GONE);
        image = (ImageView) header.findViewById(R.id.image);
        image.setVisibility(View.GONE);
        spinner = (ProgressBar) header.findViewById(R.id.spinner);
 
        flipAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipAnimation.setInterpolator(new LinearInterpolator());
        flipAnimation.setDuration(ROTATE_ARROW_ANIMATION_DURATION);
        flipAnimation.setFillAfter(true);
 
        reverseFlipAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        reverseFlipAnimation.setInterpolator(new LinearInterpolator());
        reverseFlipAnimation.setDuration(ROTATE_ARROW_ANIMATION_DURATION);
        reverseFlipAnimation.setFillAfter(true);
 
        // The header is added as a list header view, so adapter position 0 in click callbacks is
        // the header container.
        addHeaderView(headerContainer);
         
        setState(State.PULL_TO_REFRESH);
        scrollbarEnabled = isVerticalScrollBarEnabled();
         
        header.getViewTreeObserver().addOnGlobalLayoutListener(
            new PTROnGlobalLayoutListener());
         
        // The base AdapterView always gets the internal listener, and the caller's listener is
        // reached through it.
        super.setOnItemClickListener(new PTROnItemClickListener());
    }
 
    /**
     * The padding is applied as the header's top margin inside its container.
     */
    private void setHeaderPadding(int padding) {
        headerPadding = padding;
 
        MarginLayoutParams lp =
            (MarginLayoutParams) header.getLayoutParams();
        lp.setMargins(0, padding, 0, 0);
 
        header.setLayoutParams(lp);
    }
     
    @Override
    public boolean onTouchEvent(MotionEvent event) {
         
        //  Return early if we don't care about touch events
        if (lockScrollWhileRefreshing) {
            if (state == State.REFRESHING) {
                return true;
            }
        }
         
        switch (event.getAction()) {
 
        case MotionEvent.ACTION_DOWN:
            if (getFirstVisiblePosition() == 0) {
                previousY = event.getY();
            } else {
                previousY = -1;
            }
 
            break;
 
        case MotionEvent.ACTION_UP:
            // A release counts only for a gesture that started at the top, when the list is still
            // at the top or the state is already RELEASE_TO_REFRESH.
            if (previousY != -1 && (state == State.RELEASE_TO_REFRESH || getFirstVisiblePosition() == 0)) {
                switch (state) {
                case PULL_TO_REFRESH:
                    resetHeader();
                    break;
 
                case RELEASE_TO_REFRESH:
                    setState(State.REFRESHING);
                    bounceBackHeader();
 
                    break;
                default:
                	break;
                }
            }
 
            break;
 
        case MotionEvent.ACTION_MOVE:
            if (previousY != -1) {
                float y = event.getY();
 
                float diff = y - previousY;
 
                if (diff > 0) {
                    diff /= PULL_RESISTANCE;
                }
 
                previousY = y;
 
                // Clamped so the header is never moved higher than fully hidden.
                int newHeaderPadding = Math.max(Math.round(headerPadding + diff), -header.getHeight());
                
                // During a refresh that does not lock scrolling, the header can be pushed up but
                // not pulled further down than fully shown.
                if (!lockScrollWhileRefreshing && state == State.REFRESHING && newHeaderPadding > 0) {
                    newHeaderPadding = 0;
                }
 
                if (!stopPull) {
                	// 超过最大高度后下拉距离按1/4增加
                	int maxHeight = (int) Math.ceil(50f * scale);
                	if (newHeaderPadding > maxHeight) {
                		setHeaderPadding(maxHeight + (newHeaderPadding - maxHeight) / 4);
                	} else {
                		setHeaderPadding(newHeaderPadding);
                	}
                }
                 
                // Crossing margin 0 in either direction flips between the two pull states; the
                // state is checked even when stopPull froze the margin.
                if (state == State.PULL_TO_REFRESH && headerPadding > 0) {
                    setState(State.RELEASE_TO_REFRESH);
                } else if (state == State.RELEASE_TO_REFRESH && headerPadding < 0) {
                    setState(State.PULL_TO_REFRESH);
                }
            }
             
            break;
        default:
        	break;
        }
 
        // The event still reaches the ListView, so the list scrolls normally alongside the header
        // pull.
        return super.onTouchEvent(event);
    }
 
    /**
     * Bounce the header back to the top of the view.
     */
    private void bounceBackHeader() {
        // When refreshing, the list slides up only by the container height minus the header
        // height; otherwise it slides by the full container height.
        boolean bounceFullAmount = state == State.REFRESHING;
 
        int yTranslate = bounceFullAmount ? (headerContainer.getHeight() - header.getHeight()) : headerContainer.getHeight();
 
        bounceAnimation =
            new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, -yTranslate);
 
        bounceAnimation.setDuration(BOUNCE_ANIMATION_DURATION);
        // Fill-before without fill-after: the view jumps back when the animation ends, and
        // onAnimationEnd sets the real margin at that moment.
        bounceAnimation.setFillEnabled(true);
        bounceAnimation.setFillAfter(false);
        bounceAnimation.setFillBefore(true);
        bounceAnimation.setInterpolator(new OvershootInterpolator(BOUNCE_OVERSHOOT_TENSION));
        bounceAnimation.setAnimationListener(new HeaderAnimationListener());
         
        startAnimation(bounceAnimation);
    }
     
    /**
     * Animates the header away only if it is not already hidden and the list is at the top;
     * otherwise it hides the header at once and resets the state.
     */
    private void resetHeader() {
        if (headerPadding != -header.getHeight() && getFirstVisiblePosition() <= 0) {
             
            if (getAnimation() != null && !getAnimation().hasEnded()) {
                bounceBackHeader = true;
            }
            else {
                bounceBackHeader();
            }
        }
        else {
            setHeaderPadding(-header.getHeight());
            setState(State.PULL_TO_REFRESH);
        }
    }
     
    private void setUiRefreshing() {
        spinner.setVisibility(View.VISIBLE);
        image.clearAnimation();
    }
 
    /**
     * Entering REFRESHING calls onRefresh; with no listener set, the state falls straight back to
     * PULL_TO_REFRESH.
     */
    private void setState(State state) {
        this.state = state;
 
        switch (state) {
 
        case RELEASE_TO_REFRESH:
            spinner.setVisibility(View.VISIBLE);
            break;
 
        case PULL_TO_REFRESH:
            spinner.setVisibility(View.VISIBLE);
            break;
 
        case REFRESHING:
            setUiRefreshing();
 
            if (onRefreshListener == null) {
                setState(State.PULL_TO_REFRESH);
            } else {
                onRefreshListener.onRefresh();
            }
            break;
        default:
        	break;
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Hide the header once after an item click
        if (!hasResetHeader) {
            if (measuredHeaderHeight > 0 && state != State.REFRESHING) {
                setHeaderPadding(-measuredHeaderHeight);
            }

            hasResetHeader = true;
        }
    }
     
    private class PTROnGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
         
        public PTROnGlobalLayoutListener() {}
 
        @Override
        public void onGlobalLayout() {
            // Removes itself after the first layout either way, so a header measured at 0 height
            // is never hidden by this listener.
            final int initialHeaderHeight = header.getHeight();
 
            if (initialHeaderHeight > 0) {
                measuredHeaderHeight = initialHeaderHeight;
 
                if (measuredHeaderHeight > 0 && state != State.REFRESHING) {
                    setHeaderPadding(-measuredHeaderHeight);
                }
            }
 
            getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
     
    private class PTROnItemClickListener implements OnItemClickListener {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Arms the one-time header hide in onScrollChanged before passing the click to the
            // caller's listener, if one is set.
            hasResetHeader = false;
 
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(parent, view, position, id);
            }
        }
    }
     
    /**
     * Simple Interface listener so we can alert the Activity when the list is
     * pulled to top
     */
    public interface OnRefreshListener {
        void onRefresh();
    }
    
    /**
     * Scales the 50px limit beyond which pulling is damped to a quarter.
     */
    public void setScale(float scale) {
    	this.scale = scale;
    }
    
    /**
     * When true, moves no longer change the header margin, though the pull states can still
     * switch.
     */
    public void setStopPull(boolean stopPull) {
    	this.stopPull = stopPull;
    }
}
