/*
 * Shows adapter-supplied tab cards as a stack and places every card from one shared scroll
 * progress. A card's own progress is its index times the step plus that value, and this progress
 * sets the card's scale and its translation along the stack axis. Drags and OverScroller flings
 * move pixel totals, which are divided by the screen extent to give the progress, while animators
 * set the progress directly and snap it back into range. SwipeHelper dismisses cards swiped across
 * the axis and calls back here to close the gap. animateShow expands one card to full screen or
 * returns it to the stack, and lockLayout freezes placement while a tab is shown.
 */
package com.melsanor.webbrowser.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Observable;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.melsanor.opensource.aop.FastClickAspect;
import com.melsanor.opensource.aop.annotation.FastClick;
import com.melsanor.opensource.base.ListAdapter;
import com.melsanor.opensource.utils.ScreenUtil;
import com.melsanor.webbrowser.R;
import com.melsanor.webbrowser.adapter.StackAdapter;
import com.melsanor.webbrowser.widget.SwipeHelper;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Implements SwipeHelper.Callback so the swipe helper can ask which card is under a touch and can
 * report drags, flings, snap-backs and dismissals.
 */
public class StackView extends FrameLayout implements SwipeHelper.Callback {

    /**
     * Progress distance between neighbouring cards. Card i sits at i * step + scrollProgress, so
     * with 0.25 four cards span a progress of 1.0.
     */
    public static final float PROGRESS_STEP = 0.25f;
    /**
     * Progress given to the selected card by calculateInitialScrollProgress, which sets
     * scrollProgress to start - index * step.
     */
    public static final float PROGRESS_START = 0.05f;
    /**
     * Bases used by updateScrollProgressRange. The upper bound is this value minus half a step,
     * and the lower bound also depends on the child count.
     */
    public static final float BASE_MAX_SCROLL_PROGRESS = 0.85f;
    public static final float BASE_MIN_SCROLL_PROGRESS = 0.2f;
    /**
     * Exponent applied to a card's progress before it becomes a translation. Cards bunch near the
     * top or left and spread out toward the far edge; for example, 0.5^4 puts a half-way card at
     * 1/16 of the screen.
     */
    public static final float PROGRESS_STEP_MOVING_ACCELERATED_SPEED = 4.0f;
    /**
     * Scale range for a card whose own progress is between 0 and 1. layoutChildren hides any card
     * whose computed scale falls outside this range.
     */
    public static final float DEFAULT_VIEW_MIN_SCALE = 0.875f;
    public static final float DEFAULT_VIEW_MAX_SCALE = 0.9f;
    /**
     * updateScrollProgressRange subtracts (childCount - this) steps from the lower scroll bound.
     */
    public static final int DEFAULT_OVER_SCROLL_OFFSET_COUNT = 2;
    public static final int INVALID_POSITION = -1;
    public static final int LAYOUT_SINGLE_ACTIVE = 1; // 仅对选中的tab进行布局处理
    public static final int LAYOUT_AFTER_ACTIVE = 2; // activePager及其后的tab进行布局处理
    /**
     * Means no pointer is tracked. Move events are ignored until a new ACTION_DOWN sets
     * activePointerId.
     */
    private static final int INVALID_POINTER = -1;
    private static final int LAYOUT_PRE_ACTIVE = -1;
    /**
     * Lays out every child. LAYOUT_PRE_ACTIVE limits layout to children up to activePager and is
     * used while a dismissal closes the gap from above.
     */
    private static final int LAYOUT_ALL = 0;

    /**
     * Join point descriptions for the two closeTab overloads. They are built once by the static
     * initializer and passed to Factory.makeJP on each call.
     */
    private static JoinPoint.StaticPart closeTabByIndexPart;
    private static JoinPoint.StaticPart closeTabByViewPart;

    /**
     * Accumulated drag or fling position in pixels on each axis. getScrollRate divides the value
     * on the stack axis by the screen extent to get scrollProgress.
     */
    private float totalMotionX, totalMotionY;
    private StackViewDirection direction;
    private StackAdapter stackAdapter;
    private OverScroller scroller;
    /**
     * Animator that drives scrollProgress between two values. While it runs, isAnimating reports
     * true and onInterceptTouchEvent takes new touches.
     */
    private ObjectAnimator scrollAnimator;
    private VelocityTracker velocityTracker;
    private Interpolator linearOutSlowInInterpolator;
    private float lastMotionX, lastMotionY;
    private float initialMotionX, initialMotionY;
    private int activePointerId;

    private SwipeHelper swipeHelper;
    private float progressStep = PROGRESS_STEP;
    private float viewMinScale = DEFAULT_VIEW_MIN_SCALE, viewMaxScale = DEFAULT_VIEW_MAX_SCALE;
    private float progressStepMovingAcceleratedSpeed = PROGRESS_STEP_MOVING_ACCELERATED_SPEED;
    private float progressStart = PROGRESS_START;
    /**
     * scrollProgress is the offset added to every card's index progress. The min/max pair bounds
     * overscroll, and the positive pair is the resting range that snaps and damping aim for.
     */
    private float scrollProgress, maxScrollProgress, minScrollProgress;
    private float maxPositiveScrollProgress, minPositiveScrollProgress;
    private int overScrollOffsetCount = DEFAULT_OVER_SCROLL_OFFSET_COUNT;
    /**
     * Index of the card being touched or dismissed. findChildAtPosition and onChildDismissed set
     * it, and the AFTER_ACTIVE and PRE_ACTIVE layout modes compare against it.
     */
    private int activePager;
    private int selectTabIndex = 0;
    private int maxVelocity, minVelocity, touchSlop;
    private int screenHeight, screenWidth;
    /**
     * Translation range per axis. init spans it over the full screen, from 0 to the screen height
     * or width.
     */
    private float viewMinTop, viewMaxTop,
            viewMinLeft, viewMaxLeft;
    /**
     * Duration of animateScroll in milliseconds, set in init.
     */
    private int duration;
    private boolean isFling, isScrolling;
    private View previousView, targetView;
    private List<ListAdapter.BaseViewHolder> viewHolders;
    private final ViewDataObserver observer = new ViewDataObserver();
    private boolean isOverScroll = false;
    private boolean isFirstLayout = true;
    private int layoutState = LAYOUT_ALL;
    /**
     * Set by tab animations, close clicks and swipe flings. It blocks touch handling until the
     * matching callback clears it.
     */
    private boolean isAnimating = false;
    /**
     * When true, layoutChildren returns at once, so the full-screen tab or an animation's values
     * are not overwritten.
     */
    private boolean lockLayout = false;
    //当前tab是否在StackView中显示
    private boolean showStackView = false;
    /**
     * Hit rectangles of the children. They are rebuilt on every layoutChildren pass and searched
     * by findChildAtPosition.
     */
    private Rect[] childTouchRect;
    private OnChildDismissedListener onChildDismissedListener;
    /**
     * Whether SwipeHelper claimed the current gesture in onInterceptTouchEvent. If so,
     * onTouchEvent gives it the events first.
     */
    private boolean interceptedBySwipeHelper;

    static {
        initJoinPoints();
    }

    // 为 @FastClick 切面准备 closeTab 的连接点
    private static void initJoinPoints() {
        // Each static part describes a method-execution of one closeTab overload, with its
        // declaring class, parameter type and name, and void return.
        Factory factory = new Factory("StackView.java", StackView.class);
        closeTabByIndexPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "closeTab", "com.melsanor.webbrowser.view.StackView", "int", "index", "",
                        "void"), 479);
        closeTabByViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "closeTab", "com.melsanor.webbrowser.view.StackView", "android.view.View",
                        "childView", "", "void"), 490);
    }

    /**
     * The three framework constructors use the default scales and progress values. Direction comes
     * from the attributes when they are given, otherwise it is Y.
     */
    public StackView(@NonNull Context context) {
        super(context);
        init(context, null, DEFAULT_VIEW_MAX_SCALE, DEFAULT_VIEW_MIN_SCALE,
                PROGRESS_START, PROGRESS_STEP, PROGRESS_STEP_MOVING_ACCELERATED_SPEED);
    }

    public StackView(@NonNull Context context,
                     @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, DEFAULT_VIEW_MAX_SCALE, DEFAULT_VIEW_MIN_SCALE,
                PROGRESS_START, PROGRESS_STEP, PROGRESS_STEP_MOVING_ACCELERATED_SPEED);
    }

    public StackView(@NonNull Context context,
                     @Nullable AttributeSet attrs,
                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, DEFAULT_VIEW_MAX_SCALE, DEFAULT_VIEW_MIN_SCALE,
                PROGRESS_START, PROGRESS_STEP, PROGRESS_STEP_MOVING_ACCELERATED_SPEED);
    }

    /**
     * Programmatic constructor. Direction is set before init, so init keeps it when no attributes
     * are passed; a null direction still falls back to Y.
     */
    public StackView(@NonNull Context context,
                     StackViewDirection direction,
                     float viewMaxScale,
                     float viewMinScale,
                     float progressStart,
                     float stepPercentage,
                     float stepMovingAcceleratedSpeed) {
        super(context);
        this.direction = direction;
        init(context, null, viewMaxScale, viewMinScale,
                progressStart, stepPercentage, stepMovingAcceleratedSpeed);
    }

    /**
     * Reads the direction and sets up the scroller and touch thresholds from ViewConfiguration. It
     * also sizes the translation range to the screen and creates the SwipeHelper across the stack
     * axis. Every constructor runs it before any layout or touch.
     */
    private void init(Context context,
                      @Nullable AttributeSet attrs,
                      float viewMaxScale, float viewMinScale,
                      float percentageStart, float stepPercentage,
                      float stepMovingAcceleratedSpeed) {
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.pageView);
            // Attribute value 0 selects X; any other value, including the default 1, selects Y.
            direction = (attributes.getInt(R.styleable.pageView_direction, 1) == 0) ? StackViewDirection.X : StackViewDirection.Y;
            attributes.recycle();
        }
        if (direction == null)
            direction = StackViewDirection.Y;
        viewHolders = new ArrayList<>();
        scroller = new OverScroller(context);
        scroller.setFriction(.1f);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        maxVelocity = configuration.getScaledMaximumFlingVelocity();
        minVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
        Resources resources = context.getResources();
        screenWidth = ScreenUtil.getScreenWidth();
        screenHeight = ScreenUtil.getScreenHeight();
        viewMinTop = 0;
        // Translation limits span the whole screen, so a card whose progress is 1 moves a full
        // screen height or width.
        viewMaxTop = screenHeight;
        viewMinLeft = 0;
        viewMaxLeft = screenWidth;
        this.viewMinScale = viewMinScale;
        this.viewMaxScale = viewMaxScale;
        progressStart = percentageStart;
        progressStep = stepPercentage;
        progressStepMovingAcceleratedSpeed = stepMovingAcceleratedSpeed;
        duration = 125;
        float densityScale = resources.getDisplayMetrics().density;
        // 滑动删除方向与堆叠方向垂直
        int swipeDirection = direction == StackViewDirection.Y ? 0 : 1;
        swipeHelper = new SwipeHelper(context, swipeDirection, this, densityScale, touchSlop);
        swipeHelper.setMinAlpha(1.f);
        linearOutSlowInInterpolator = AnimationUtils.loadInterpolator(context,
                R.anim.linear_out_show_in);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Left empty; FrameLayout.onMeasure has already measured the children, so the call in
     * onMeasure adds nothing.
     */
    @Override
    protected void measureChildren(int widthMeasureSpec, int heightMeasureSpec) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The initial progress and its range are computed on the first layout pass only. Later
        // passes reuse whatever scrollProgress holds.
        if (isFirstLayout) {
            calculateInitialScrollProgress();
            isFirstLayout = false;
        }
        layoutChildren();
    }

    /**
     * Places each child from the current scrollProgress. A card whose scale would fall outside the
     * range is parked at the near or far edge and hidden; the others get the translation and scale
     * for their index. Example with step 0.25 and progress -0.45: card 1 has progress -0.2 and is
     * hidden at the top, while card 3 has 0.3 and scale 0.875 + 0.3 * 0.025 = 0.8825.
     */
    private void layoutChildren() {
        if (lockLayout)
            return;
        int childCount = getChildCount();
        childTouchRect = new Rect[childCount];
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            Rect rect = new Rect();
            // The hit rectangle is recorded before the layoutState filter, so every index has an
            // entry for findChildAtPosition, including children this pass skips.
            child.getHitRect(rect);
            childTouchRect[i] = rect;
            switch (layoutState) {
                case LAYOUT_SINGLE_ACTIVE:
                    if (i != selectTabIndex) {
                        continue;
                    }
                    break;
                case LAYOUT_AFTER_ACTIVE:
                    if (i < activePager) {
                        continue;
                    }
                    break;
                case LAYOUT_PRE_ACTIVE:
                    if (i > activePager) {
                        continue;
                    }
                    break;
            }
            final float progress = getScrollProgress();
            final float scale = calculateProgress2Scale(i, progress);
            // A scale below the minimum means the card's progress is below 0, and a scale above
            // the maximum means it is above 1.
            if (scale < viewMinScale) {
                scaleView(viewMinScale, child);
                if (direction == StackViewDirection.Y)
                    translateViewY(viewMinTop, child);
                else translateViewX(viewMinLeft, child);
                child.setVisibility(View.GONE);
                continue;
            } else if (scale > viewMaxScale) {
                scaleView(viewMaxScale, child);
                if (direction == StackViewDirection.Y)
                    translateViewY(viewMaxTop, child);
                else translateViewX(viewMaxLeft, child);
                child.setVisibility(View.GONE);
                continue;
            } else if (child.getVisibility() == View.GONE) {
                child.setVisibility(View.VISIBLE);
            }
            if (direction == StackViewDirection.Y) {
                final float translate = calculateProgress2TransY(i, progress);
                translateViewY(translate, child);
            } else {
                final float translate = calculateProgress2TransX(i, progress);
                translateViewX(translate, child);
            }
            scaleView(scale, child);
        }
        invalidate();
    }

    /**
     * Registers the observer so that adapter changes rebuild all cards, then builds them once now.
     */
    public void setAdapter(StackAdapter adapter) {
        stackAdapter = adapter;
        stackAdapter.registerObserver(observer);
        refreshViews();
    }

    private void initOrResetVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
    }

    private void initVelocityTrackerIfNotExists() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Rebuilds every card. It removes all children and clears the holder cache, so getViewHolder
     * creates a fresh holder per position, then adds each root in index order and binds it.
     */
    private void refreshViews() {
        removeAllViews();
        viewHolders.clear();
        final int count = stackAdapter.getItemCount();
        for (int i = 0; i < count; i++) {
            ListAdapter.BaseViewHolder child = getViewHolder(i);
            addView(child.getBinding().getRoot());
            stackAdapter.bindViewHolder(child, i);
        }
        requestLayout();
    }

    public boolean isShowStackView() {
        return showStackView;
    }

    private void translateViewX(float translate, View child) {
        child.setTranslationX(translate);
    }

    private void translateViewY(float translate, View child) {
        child.setTranslationY(translate);
    }

    private void translateViewZ(float translate, View child) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            child.setTranslationZ(translate);
        }
    }

    private void scaleView(float scale, View child) {
        child.setScaleX(scale);
        child.setScaleY(scale);
    }

    private void alphaView(float alpha, View child) {
        child.setAlpha(alpha);
    }

    /**
     * Y translation for a card: its progress raised to the acceleration exponent, times the range.
     * With progress 0.55, exponent 4 and a 2000 px range, 0.55^4 ≈ 0.0915, which gives about 183
     * px.
     */
    private int calculateProgress2TransY(int index, float progress) {
        return (int) (viewMinTop + Math.pow(calculateViewProgress(index, progress),
                progressStepMovingAcceleratedSpeed) * (viewMaxTop - viewMinTop));
    }

    private int calculateProgress2TransX(int index, float progress) {
        return (int) (viewMinLeft + Math.pow(calculateViewProgress(index, progress),
                progressStepMovingAcceleratedSpeed) * (viewMaxLeft - viewMinLeft));
    }

    /**
     * Depth curve: progress cubed times 200, plus viewMinTop; a progress of 0.5 gives 25.
     */
    private int calculateProgress2TransZ(float progress) {
        return (int) (viewMinTop + Math.pow(progress, 3) * 200);
    }

    /**
     * Linear scale for a card: the minimum scale plus its progress times the range. Progress 0.55
     * with a 0.875..0.9 range gives 0.88875.
     */
    float calculateProgress2Scale(int index, float progress) {
        float scaleRange = viewMaxScale - viewMinScale;
        return viewMinScale + calculateViewProgress(index, progress) * scaleRange;
    }

    float calculateProgress2Alpha(float progress) {
        if (progress < 0) {
            return viewMinScale;
        } else if (progress > 1) {
            return viewMaxScale;
        } else {
            float alphaRange = viewMaxScale - viewMinScale;
            return viewMinScale + progress * alphaRange;
        }
    }

    /**
     * Stores the views that selectTab and backToStackView pass into animateShow as from and to. It
     * must be called before either of them.
     */
    public void setPreviousViewAdnTargetView(View previousView, View targetView) {
        this.previousView = previousView;
        this.targetView = targetView;
    }

    /**
     * Expands the card at index to full screen. Layout is locked first so the stack does not move
     * under the animation; when the animation ends, the callback runs and the scroll moves to that
     * card.
     */
    public void selectTab(int index, final Runnable onComplete) {
        this.selectTabIndex = index;
        this.lockLayout = true;
        this.showStackView = false;
        animateShow(selectTabIndex, previousView, targetView, false, new Runnable() {
            @Override
            public void run() {
                if (onComplete != null)
                    onComplete.run();
                scrollToPosition(selectTabIndex);
            }
        });
    }

    /**
     * Returns from full screen to the stack, with the two views in reverse roles. Layout is
     * unlocked so animateShow can recompute the stack positions before animating.
     */
    public void backToStackView(int index, final Runnable onComplete) {
        this.selectTabIndex = index;
        this.lockLayout = false;
        this.showStackView = true;
        animateShow(selectTabIndex, targetView, previousView, true, new Runnable() {
            @Override
            public void run() {
                if (onComplete != null)
                    onComplete.run();
                scrollToPosition(selectTabIndex);
            }
        });
    }

    public void setSelectTabIndex(int index) {
        selectTabIndex = index;
    }

    /**
     * Body of closeTab(int), run through the aspect's closure. It starts the swipe helper's
     * dismissal of the child at index and blocks touches until onChildDismissed finishes.
     */
    static final void closeTabByIndexAround(StackView stackView, int index, JoinPoint joinPoint) {
        stackView.swipeHelper.dismissChildByClick(stackView.getChildAt(index));
        stackView.isAnimating = true;
    }

    /**
     * The call is wrapped in a join point and an around closure and handed to FastClickAspect,
     * which decides whether closeTabByIndexAround runs. Any throwable from the aspect passes
     * through rethrow unchanged.
     */
    @FastClick(spaceTime = 350)
    public void closeTab(int index) {
        try {
            JoinPoint joinPoint = Factory.makeJP(closeTabByIndexPart, this, this, Conversions.intObject(index));
            FastClickAspect aspect = FastClickAspect.aspectOf();
            Object[] state = {this, Conversions.intObject(index), joinPoint};
            aspect.aroundFastClick(new StackView$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Same as closeTabByIndexAround, but for a child view given directly.
     */
    static final void closeTabByViewAround(StackView stackView, View childView, JoinPoint joinPoint) {
        stackView.swipeHelper.dismissChildByClick(childView);
        stackView.isAnimating = true;
    }

    /**
     * Same wrapping as closeTab(int), with the view as the join point argument.
     */
    @FastClick(spaceTime = 350)
    public void closeTab(View childView) {
        try {
            JoinPoint joinPoint = Factory.makeJP(closeTabByViewPart, this, this, childView);
            FastClickAspect aspect = FastClickAspect.aspectOf();
            Object[] state = {this, childView, joinPoint};
            aspect.aroundFastClick(new StackView$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Drag multiplier used past the resting range. It falls by 5 per unit of distance beyond the
     * range, so 0.1 past the bound halves the drag and 0.2 past stops it.
     */
    private float calculateDamping() {
        return 1 - Math.abs(scrollProgress - getPositiveScrollProgress()) * 5;
    }

    /**
     * Converts the pixel total on the stack axis into progress. For Y, a totalMotionY of -900 on a
     * 2000 px screen gives -0.45.
     */
    private float getScrollRate() {
        float maxScroll = direction == StackViewDirection.Y ? viewMaxTop : viewMaxLeft;
        float scroll = direction == StackViewDirection.Y ? totalMotionY : totalMotionX;
        return scroll / maxScroll;
    }

    /**
     * Animates the card at selectTabIndex between its stack place and full screen: showStackView
     * false expands it, true returns it. The other cards move off or onto the screen alongside. A
     * call made while one is already running is ignored, and onCompletedRunnable runs when the
     * selected card's animation ends.
     */
    public void animateShow(int selectTabIndex,
                            final View from,
                            final View to,
                            final boolean showStackView,
                            final Runnable onCompletedRunnable) {
        if (isAnimating)
            return;
        isAnimating = true;
        final int DURATION = 150;
        this.selectTabIndex = selectTabIndex;
        // When returning to the stack, every card is first laid out at its stack position from a
        // freshly computed initial progress, so those positions become the animation targets.
        // After that, only the selected card is laid out until the end.
        layoutState = LAYOUT_ALL;
        if (showStackView) {
            calculateInitialScrollProgress();
            layoutChildren();
        }
        layoutState = LAYOUT_SINGLE_ACTIVE;

        final View selectChild = getChildAt(selectTabIndex);

        //移动step较大时不展现其余tab的动画
        if (progressStep < 0.8) {
            // Counts the on-screen cards from the selected one onward. On return, the animated
            // range then covers every card before the selected one plus that many cards from it.
            int visibleCount = 0;
            for (int i = selectTabIndex; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (ScreenUtil.isScreenContainsView(child, 0))
                    visibleCount++;
            }

            int range;
            if (showStackView)
                range = Math.min(selectTabIndex + visibleCount, getChildCount());
            else range = getChildCount();

            for (int i = 0; i < range; i++) {
                if (i == selectTabIndex)
                    continue;
                View child = getChildAt(i);
                if (child == null)
                    continue;
                if (child.getVisibility() == View.GONE || child.getVisibility() == View.INVISIBLE)
                    child.setVisibility(View.VISIBLE);
                ObjectAnimator translateAnimator;
                if (direction == StackViewDirection.Y) {
                    float startValue = showStackView ? ScreenUtil.getScreenHeight() : child.getTranslationY();
                    float endValue = showStackView ? child.getTranslationY() : ScreenUtil.getScreenHeight();
                    // Cards before the selected one use the negative screen size, so they leave or
                    // enter from the top or left, while later cards use the bottom or right. On
                    // expand with card 2 selected, card 0 goes from its current Y to
                    // -screenHeight.
                    translateAnimator = ObjectAnimator.ofFloat(child, "translationY",
                            i < selectTabIndex && showStackView ? -startValue : startValue,
                            i < selectTabIndex && !showStackView ? -endValue : endValue);
                } else {
                    float startValue = showStackView ? ScreenUtil.getScreenWidth() : child.getTranslationX();
                    float endValue = showStackView ? child.getTranslationX() : ScreenUtil.getScreenWidth();
                    translateAnimator = ObjectAnimator.ofFloat(child, "translationX",
                            i < selectTabIndex && showStackView ? -startValue : startValue,
                            i < selectTabIndex && !showStackView ? -endValue : endValue);
                }
                translateAnimator.setDuration(DURATION);
                if (showStackView)
                    translateAnimator.setInterpolator(new DecelerateInterpolator());
                else translateAnimator.setInterpolator(new AccelerateInterpolator());
                translateAnimator.start();
            }
        }

        final float viewTranslationX = selectChild.getTranslationX();
        final float viewTranslationY = selectChild.getTranslationY();
        final float viewScaleX = selectChild.getScaleX();
        final float viewScaleY = selectChild.getScaleY();

        // On return, the selected card starts at full-screen values (scale 1, no translation) and
        // animates to the stack values just laid out. On expand, it goes from its current stack
        // values to scale 1 and translation 0.
        float startScaleX = viewScaleX;
        if (showStackView)
            startScaleX = 1.f;
        float startScaleY = viewScaleY;
        if (showStackView)
            startScaleY = 1.f;

        float startTraslationX = viewTranslationX;
        if (showStackView)
            startTraslationX = 0;
        float startTranslationY = viewTranslationY;
        if (showStackView)
            startTranslationY = 0;

        float targetScaleX = 1.f;
        if (showStackView)
            targetScaleX = viewScaleX;
        float targetScaleY = 1.f;
        if (showStackView)
            targetScaleY = viewScaleY;
        float targetTranslationX = 0.f;
        if (showStackView)
            targetTranslationX = viewTranslationX;
        float targetTranslationY = 0.f;
        if (showStackView)
            targetTranslationY = viewTranslationY;

        selectChild.setScaleX(startScaleX);
        selectChild.setScaleY(startScaleY);
        selectChild.setTranslationY(startTranslationY);
        // The destination view stays transparent until the animation starts; onAnimationStart
        // makes it opaque again.
        if (showStackView)
            to.setAlpha(0.f);

        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", startScaleX, targetScaleX);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", startScaleY, targetScaleY);
        PropertyValuesHolder translationXHolder = PropertyValuesHolder.ofFloat("translationX", startTraslationX, targetTranslationX);
        PropertyValuesHolder translationYHolder = PropertyValuesHolder.ofFloat("translationY", startTranslationY, targetTranslationY);

        ObjectAnimator objectAnimator;
        if (direction == StackViewDirection.Y) {
            objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
                    selectChild,
                    scaleXHolder, scaleYHolder, translationYHolder);
        } else {
            objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
                    selectChild,
                    scaleXHolder, scaleYHolder, translationXHolder);
        }

        // A return takes 200 ms with deceleration; an expand takes 150 ms with an anticipate
        // curve.
        if (showStackView) {
            objectAnimator.setDuration(DURATION + 50);
            objectAnimator.setInterpolator(new DecelerateInterpolator());
        } else {
            objectAnimator.setDuration(DURATION);
            objectAnimator.setInterpolator(new AnticipateInterpolator());
        }

        final float finalTargetScaleX = targetScaleX;
        final float finalTargetScaleY = targetScaleY;
        final float finalTargetTranslationY = targetTranslationY;
        final float finalTargetTranslationX = targetTranslationX;
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (onCompletedRunnable != null)
                    onCompletedRunnable.run();
                // This layoutChildren call is skipped while lockLayout is still true from
                // onAnimationStart. For a return, the unlock below lets the second call lay out
                // all cards.
                layoutState = LAYOUT_ALL;
                layoutChildren();
                isAnimating = false;
                // On expand, the end values are applied again and layout stays locked, which keeps
                // the card full screen until backToStackView.
                if (!showStackView) {
                    selectChild.setScaleX(finalTargetScaleX);
                    selectChild.setScaleY(finalTargetScaleY);
                    selectChild.setTranslationX(finalTargetTranslationX);
                    selectChild.setTranslationY(finalTargetTranslationY);
                    lockLayout = true;
                } else {
                    lockLayout = false;
                    layoutChildren();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // Locking here stops layout passes during the animation from overwriting the
                // animated values.
                lockLayout = true;
                targetView.setVisibility(View.VISIBLE);
                selectChild.setVisibility(View.VISIBLE);
                to.setAlpha(1.f);
            }
        });
        objectAnimator.start();
    }

    /**
     * Progress of the card at index: index * step + scrollProgress. The card is visible only while
     * this lies between 0 and 1.
     */
    private float calculateViewProgress(int index, float progress) {
        return index * progressStep + progress;
    }

    public void setOverScrollOffsetCount(int overScrollOffsetCount) {
        this.overScrollOffsetCount = overScrollOffsetCount;
    }

    /**
     * Recomputes the scroll bounds from the child count. With 5 cards, an offset of 2 and step
     * 0.25: min = 0.2 - 3 * 0.25 + 0.125 = -0.425, max = 0.85 - 0.125 = 0.725, and the resting
     * range is -0.3625 to 0.5375. It must run again whenever the child count changes.
     */
    private void updateScrollProgressRange() {
        int childCount = getChildCount();
        minScrollProgress = BASE_MIN_SCROLL_PROGRESS - (childCount - overScrollOffsetCount) *
                progressStep + progressStep * 0.5f;
        maxScrollProgress = BASE_MAX_SCROLL_PROGRESS - progressStep * 0.5f;
        minPositiveScrollProgress = minScrollProgress + progressStep * 0.25f;
        maxPositiveScrollProgress = maxScrollProgress - progressStep * 0.75f;
    }

    /**
     * Places the selected card at progressStart. With start 0.05, step 0.25 and index 2,
     * scrollProgress becomes -0.45; the pixel totals are set to match so the next drag continues
     * from there.
     */
    private void calculateInitialScrollProgress() {
        updateScrollProgressRange();
        scrollProgress = progressStart - selectTabIndex * progressStep;
        totalMotionY = scrollProgress * viewMaxTop;
        totalMotionX = scrollProgress * viewMaxLeft;
    }

    private float calculateProgress2Y(float progress) {
        return progress * viewMaxTop;
    }

    private float calculateProgress2X(float progress) {
        return progress * viewMaxLeft;
    }

    /**
     * Returns the cached holder for position, or creates one from the adapter. A new holder is
     * appended, so it lands at that index only when positions are requested in order, as
     * refreshViews does. INVALID_POSITION yields null.
     */
    public ListAdapter.BaseViewHolder getViewHolder(int position) {
        if (position == INVALID_POSITION) {
            return null;
        }
        ListAdapter.BaseViewHolder holder;
        if (viewHolders.size() <= position) {
            holder = stackAdapter.onCreateViewHolder(this, stackAdapter.getItemViewType(position));
            viewHolders.add(holder);
        } else {
            holder = viewHolders.get(position);
        }
        return holder;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // No gesture is taken when there are no cards, while any animation runs, or while a tab is
        // shown full screen.
        if (getChildCount() <= 0 || isAnimating() || lockLayout)
            return false;
        final int action = ev.getAction();
        // The swipe helper sees each event first. Once it claims the gesture, onTouchEvent routes
        // the events to it.
        interceptedBySwipeHelper = swipeHelper.onInterceptTouchEvent(ev);
        if (interceptedBySwipeHelper)
            return true;
        // A touch that arrives while a drag or scroll animation is active is intercepted at once,
        // so the card under the finger does not receive it.
        boolean fling = isScrolling;
        if (!isScrolling) {
            if (scrollAnimator != null && scrollAnimator.isRunning())
                fling = true;
        }
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                final int x = (int) ev.getX();
                final int y = (int) ev.getY();
                lastMotionX = initialMotionX = x;
                lastMotionY = initialMotionY = y;
                activePointerId = ev.getPointerId(0);
                // Stops any running fling and clears isScrolling, so the new touch starts from a
                // clean state.
                stopScroller();
                initOrResetVelocityTracker();
                velocityTracker.addMovement(ev);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (activePointerId == INVALID_POINTER)
                    break;
                initVelocityTrackerIfNotExists();
                velocityTracker.addMovement(ev);
                final int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex < 0) {
                    activePointerId = INVALID_POINTER;
                    break;
                }
                final int y = (int) ev.getY(pointerIndex);
                final int x = (int) ev.getX(pointerIndex);
                if (direction == StackViewDirection.Y) {
                    // Only movement along the stack axis beyond the touch slop starts a scroll.
                    // Movement across the axis is left to the swipe helper or the children.
                    if (Math.abs(y - initialMotionY) > touchSlop) {
                        isScrolling = true;
                    }
                } else if (Math.abs(x - initialMotionX) > touchSlop) {
                    isScrolling = true;
                }
                lastMotionX = x;
                lastMotionY = y;
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing during an interrupted scroll snaps the progress back into range.
                if (fling) {
                    scrollToPositivePosition();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                int pointerIndex = ev.getActionIndex();
                int pointerId = ev.getPointerId(pointerIndex);
                break;
            }
        }
        if (fling || isScrolling)
            return true;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() <= 0 || isAnimating() || lockLayout)
            return false;
        final int action = ev.getAction();
        // Events of a gesture the swipe helper claimed go to it first. When it returns false, they
        // fall through to scroll handling.
        if (interceptedBySwipeHelper && swipeHelper.onTouchEvent(ev))
            return true;
        initVelocityTrackerIfNotExists();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                final int x = (int) ev.getX();
                final int y = (int) ev.getY();
                lastMotionX = initialMotionX = x;
                lastMotionY = initialMotionY = y;
                activePointerId = ev.getPointerId(0);
                stopScroller();
                initOrResetVelocityTracker();
                velocityTracker.addMovement(ev);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (activePointerId == INVALID_POINTER)
                    break;
                velocityTracker.addMovement(ev);
                final int pointerIndex = ev.findPointerIndex(activePointerId);
                // The tracked pointer is gone. Scrolling stops until the next ACTION_DOWN.
                if (pointerIndex < 0) {
                    activePointerId = INVALID_POINTER;
                    break;
                }
                final int x = (int) ev.getX(pointerIndex);
                final int y = (int) ev.getY(pointerIndex);
                final int xDiff = Math.abs(x - (int) initialMotionX);
                final int yDiff = Math.abs(y - (int) initialMotionY);
                // Deltas are last minus current, so subtracting them adds the finger's movement to
                // the totals: dragging down 30 px raises totalMotionY by 30. Both axes accumulate,
                // but getScrollRate reads only the stack axis.
                final float xDelta = (lastMotionX - x);
                final float yDelta = (lastMotionY - y);
                if (!isScrolling) {
                    if (direction == StackViewDirection.X) {
                        if (xDiff > touchSlop) {
                            isScrolling = true;
                        }
                    } else if (yDiff > touchSlop) {
                        isScrolling = true;
                    }
                }
                if (isScrolling) {
                    // Past the resting range the drag is multiplied by calculateDamping, which
                    // gives resistance at the ends.
                    if (isOverPositiveScrollProgress()) {
                        float damping = calculateDamping();
                        totalMotionX -= xDelta * damping;
                        totalMotionY -= yDelta * damping;
                    } else {
                        totalMotionX -= xDelta;
                        totalMotionY -= yDelta;
                    }
                    doScroll();
                }
                lastMotionX = x;
                lastMotionY = y;
                break;
            }
            // A newly added finger takes over tracking, so the scroll follows the latest pointer.
            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = ev.getActionIndex();
                activePointerId = ev.getPointerId(index);
                lastMotionX = (int) ev.getX(index);
                lastMotionY = (int) ev.getY(index);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                final int pointerIndex = ev.getActionIndex();
                final int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // The remaining pointer is whichever of the first two indexes did not lift,
                    // and velocity tracking restarts from it.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = ev.getPointerId(newPointerIndex);
                    lastMotionX = (int) ev.getX(newPointerIndex);
                    lastMotionY = (int) ev.getY(newPointerIndex);
                    velocityTracker.clear();
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                // Velocity is measured in pixels per second and capped at the platform maximum. A
                // fast enough release while scrolling starts a fling; anything else snaps back
                // into range.
                velocityTracker.computeCurrentVelocity(1000, maxVelocity);
                int initialVelocity;
                if (direction == StackViewDirection.Y) {
                    initialVelocity = (int) velocityTracker.getYVelocity(activePointerId);
                } else {
                    initialVelocity = (int) velocityTracker.getXVelocity(activePointerId);
                }
                if ((isScrolling) && (Math.abs(initialVelocity) > minVelocity)) {
                    fling(initialVelocity);
                } else {
                    scrollToPositivePosition();
                }
                resetTouchState();
                break;
            case MotionEvent.ACTION_CANCEL:
                scrollToPositivePosition();
                resetTouchState();
                break;
        }
        return true;
    }

    /**
     * Derives scrollProgress from the pixel totals and records whether it lies outside the
     * overscroll bounds, which computeScroll uses to cut a fling short. With no children, the
     * progress is left unchanged and false is returned.
     */
    private boolean computeScrollProgress() {
        int childCount = getChildCount();
        if (childCount <= 0)
            return false;
        isOverScroll = false;
        scrollProgress = getScrollRate();
        isOverScroll = scrollProgress > maxScrollProgress || scrollProgress < minScrollProgress;
        return isOverScroll;
    }

    /**
     * Sets the progress and syncs the pixel totals to it, so a later drag starts from the same
     * place, then lays out. animateScroll calls it on every frame.
     */
    public void setScrollProgress(float progress) {
        totalMotionY = calculateProgress2Y(progress);
        totalMotionX = calculateProgress2X(progress);
        scrollProgress = progress;
        layoutChildren();
    }

    public float getScrollProgress() {
        return scrollProgress;
    }

    /**
     * Clamps scrollProgress to the resting range; this is the snap target after a drag.
     */
    float getPositiveScrollProgress() {
        if (scrollProgress < minPositiveScrollProgress) {
            return minPositiveScrollProgress;
        } else if (scrollProgress > maxPositiveScrollProgress) {
            return maxPositiveScrollProgress;
        } else return scrollProgress;
    }

    boolean isOverPositiveScrollProgress() {
        return scrollProgress > maxPositiveScrollProgress || scrollProgress < minPositiveScrollProgress;
    }

    /**
     * Aborts a running fling and ends the drag state.
     */
    void stopScroller() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        isScrolling = false;
    }

    public boolean isAnimating() {
        return (scrollAnimator != null && scrollAnimator.isRunning()) || isAnimating;
    }

    /**
     * Animates scrollProgress from curProgress to destProgress over duration ms, laying out each
     * frame through setScrollProgress, then runs postRunnable. Any running fling is stopped first
     * so the two do not both move the progress.
     */
    void animateScroll(float curProgress, float destProgress,
                       final Runnable postRunnable) {
        stopScroller();
        scrollAnimator = ObjectAnimator.ofFloat(this, "scrollP",
                curProgress, destProgress);
        scrollAnimator.setDuration(duration);
        scrollAnimator.setInterpolator(linearOutSlowInInterpolator);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (Float) animation.getAnimatedValue();
                setScrollProgress(progress);
            }
        });
        scrollAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (postRunnable != null)
                    postRunnable.run();
                animation.removeAllListeners();
            }
        });
        scrollAnimator.start();
    }

    /**
     * Snaps an out-of-range progress back to the nearest resting bound, then tries to centre on a
     * card. scrollToCenter returns early when the exponent is above 1.
     */
    private void scrollToPositivePosition() {
        float curProgress = getScrollProgress();
        float desProgress = getPositiveScrollProgress();
        if (Float.compare(curProgress, desProgress) != 0) {
            animateScroll(curProgress, getPositiveScrollProgress(), new Runnable() {
                @Override
                public void run() {
                    resetTouchState();
                }
            });
            invalidate();
        }
        scrollToCenter();
    }

    public void scrollToPosition(final int position) {
        scrollToPosition(position, null);
    }

    /**
     * Scrolls so that card position sits at progress 0, using destination -step * position; for
     * example, card 2 with step 0.25 gives -0.5. It returns without scrolling when the exponent
     * exceeds 1, which includes the default 4.0.
     */
    public void scrollToPosition(final int position, Runnable onCompleted) {
        if (progressStepMovingAcceleratedSpeed > 1)
            return;
        float curProgress = getScrollProgress();
        float desProgress = -progressStep * position;
        animateScroll(curProgress, desProgress, new Runnable() {
            @Override
            public void run() {
                resetTouchState();
                if (onCompleted != null)
                    onCompleted.run();
            }
        });
        invalidate();
    }

    /**
     * Finds the card nearest progress 0 by shifting the progress half a step and finding which
     * step band it falls in. With step 0.25 and progress -0.6, the shifted value -0.725 lies
     * between -0.5 and -0.75, so card 2 is chosen. Nothing happens if no band matches.
     */
    public void scrollToCenter() {
        if (progressStepMovingAcceleratedSpeed > 1)
            return;
        int index = INVALID_POSITION;
        float progress = getScrollProgress();
        progress = progress + (-progressStep) / 2.f;
        for (int i = 0; i < getChildCount(); i++) {
            if (-(i * progressStep) >= progress && -((i + 1) * progressStep) < progress) {
                index = i;
                break;
            }
        }
        if (index == INVALID_POSITION)
            return;
        scrollToPosition(index);
    }

    private void doScroll() {
        computeScrollProgress();
        layoutChildren();
    }

    /**
     * Ends the gesture: forgets the pointer, clears the drag flag and releases the velocity
     * tracker.
     */
    private void resetTouchState() {
        activePointerId = INVALID_POINTER;
        isScrolling = false;
        recycleVelocityTracker();
    }

    public int getSelectTabIndex() {
        return selectTabIndex;
    }

    /**
     * Advances a fling each frame. An overscrolled position snaps back; otherwise the scroller's
     * position becomes the pixel totals and the cards are laid out again. computeScrollOffset
     * still returns true on the frame the fling finishes, which is when isFinished triggers the
     * snap.
     */
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            if (isOverScroll) {
                scrollToPositivePosition();
            } else {
                if (scroller.isFinished()) {
                    scrollToPositivePosition();
                }
                totalMotionX = scroller.getCurrX();
                totalMotionY = scroller.getCurrY();
                doScroll();
            }
        }
        super.computeScroll();
    }

    /**
     * Starts an unbounded fling from the current pixel totals, with the same velocity on both
     * axes. computeScroll applies it, and invalidate schedules the first call.
     */
    public void fling(int velocity) {
        scroller.fling((int) totalMotionX, (int) totalMotionY, velocity, velocity,
                Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
        invalidate();
    }

    private boolean mIsDisallowIntercept = false;

    /**
     * Remembers whether a child blocked interception, for use in dispatchTouchEvent.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        mIsDisallowIntercept = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With several fingers down, interception is allowed again for this dispatch even if a
        // child blocked it, so the stack can still take the gesture. The child's block is restored
        // afterward.
        if (ev.getPointerCount() > 1 && mIsDisallowIntercept) {
            requestDisallowInterceptTouchEvent(false);
            boolean handled = super.dispatchTouchEvent(ev);
            requestDisallowInterceptTouchEvent(true);
            return handled;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * Returns the topmost card whose recorded hit rectangle contains the first pointer, searching
     * from the last child because it draws on top, and stores its index in activePager. Returns
     * null when there is no pointer or no card matches.
     */
    private View findChildAtPosition(MotionEvent event) {
        if (event.getPointerCount() < 1) {
            return null;
        }
        int activePointId = event.getPointerId(0);
        if (activePointId == INVALID_POINTER) {
            return null;
        }
        int activePointerIndex = event.findPointerIndex(activePointId);
        int x = (int) event.getX(activePointerIndex);
        int y = (int) event.getY(activePointerIndex);
        int count = getChildCount();
        for (int i = count - 1; i >= 0; i--) {
            if (childTouchRect[i].contains(x, y)) {
                activePager = i;
                return getChildAt(i);
            }
        }
        return null;
    }

    public View getSelectedChild() {
        if (selectTabIndex >= 0 && selectTabIndex < getChildCount())
            return getChildAt(selectTabIndex);
        else return null;
    }

    public void setOnChildDismissedListener(OnChildDismissedListener onChildDismissedListener) {
        this.onChildDismissedListener = onChildDismissedListener;
    }

    @Override
    public View getChildAtPosition(MotionEvent ev) {
        return findChildAtPosition(ev);
    }

    /**
     * Every card can be swiped away.
     */
    @Override
    public boolean canChildBeDismissed(View v) {
        return true;
    }

    @Override
    public void onBeginDrag(View v) {
    }

    /**
     * Fades the dragged card with the swipe distance: half a screen width gives alpha 0.75 and a
     * full width gives 0.5.
     */
    @Override
    public void onSwipeChanged(View v, float delta) {
        if (v == null) return;
        alphaView(1 - Math.abs(delta) / screenWidth * 0.5f, v);
    }

    /**
     * Closes the gap after a dismissal by shifting the neighbours one step, removes the view once
     * the shift ends, then refreshes the range and reports the position.
     */
    @Override
    public void onChildDismissed(View view) {
        // A close button dismisses without a touch on the card, so the index is taken here.
        activePager = indexOfChild(view);
        final float curProgress = getScrollProgress();
        float desProgress = curProgress + progressStep;
        // By default, progress moves up a step and only cards up to the removed one are laid out,
        // so earlier cards move forward into the gap. Example with card 2 removed at progress
        // -0.2: card 1 goes from 0.05 to 0.3, and later cards keep their place because their index
        // drops by one as progress rises by a step.
        layoutState = LAYOUT_PRE_ACTIVE;
        // If that would leave the resting range, progress moves down a step instead and only the
        // removed card and those after it are laid out, so later cards slide back into its place.
        // Restoring the old progress after removal keeps them there under their new indexes.
        if (desProgress > maxPositiveScrollProgress) {
            desProgress = curProgress - progressStep;
            layoutState = LAYOUT_AFTER_ACTIVE;
        } else if (desProgress < minPositiveScrollProgress) {
            desProgress = curProgress + progressStep;
            layoutState = LAYOUT_PRE_ACTIVE;
        }

        animateScroll(curProgress, desProgress, new Runnable() {
            @Override
            public void run() {
                removeView(view);
                if (layoutState == LAYOUT_AFTER_ACTIVE)
                    setScrollProgress(curProgress);
                layoutState = LAYOUT_ALL;
                // The bounds are recomputed for the smaller child count before the listener hears
                // of the removal.
                updateScrollProgressRange();
                if (onChildDismissedListener != null)
                    onChildDismissedListener.onChildDismissed(activePager, view);
                activePager = INVALID_POSITION;
                isAnimating = false;
            }
        });
    }

    @Override
    public void onSnapBackCompleted(View v) {
        // The swipe ended without a dismissal, so touches are accepted again.
        isAnimating = false;
    }

    @Override
    public void onDragCancelled(View v) {
        // A cancelled drag also accepts touches again.
        isAnimating = false;
    }

    @Override
    public void onChildFling(View v) {
        // A fling that will dismiss the card blocks touches until onChildDismissed finishes.
        isAnimating = true;
    }

    // 将切面抛出的受检异常原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Declared to return RuntimeException so callers can write throw rethrow(t). The unchecked
        // cast lets the original throwable, checked or not, leave without being wrapped.
        throw (T) thrown;
    }

    /**
     * Any adapter change rebuilds every card through refreshViews.
     */
    private class ViewDataObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            refreshViews();
        }
    }

    public enum StackViewDirection {
        X, Y
    }

    public interface OnChildDismissedListener {
        /**
         * The position is the dismissed card's index from before its view was removed.
         */
        void onChildDismissed(int position, View v);
    }

    /**
     * notifyDataChanged calls onChanged on each registered observer in turn; for ViewDataObserver,
     * that rebuilds the cards.
     */
    public static class AdapterDataObservable
            extends Observable<RecyclerView.AdapterDataObserver> {
        public boolean hasObservers() {
            return !mObservers.isEmpty();
        }

        public void notifyDataChanged() {
            for (final RecyclerView.AdapterDataObserver observer : mObservers) {
                observer.onChanged();
            }
        }
    }
}
