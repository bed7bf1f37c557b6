/*
 * Base class for fragments hosted by a BaseActivity. On attach it keeps the host activity and
 * resolves a view model whose class is the subclass's generic type argument. It reuses the
 * activity's or the parent fragment's model when that model's class matches exactly; otherwise it
 * takes one from the activity-scoped ViewModelProviders store. A flag records whether the model
 * was borrowed, so teardown clears only models this fragment did not borrow. Top-level fragment
 * operations are forwarded to the host activity, while child fragments are handled through the
 * child FragmentManager with state-loss-tolerant commits.
 */
package com.melsanor.opensource.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;

import com.melsanor.opensource.helper.FragmentBackHelper;
import com.melsanor.opensource.listener.OnFragmentBackListener;
import com.melsanor.opensource.utils.ScreenUtil;
import com.melsanor.opensource.utils.StringUtil;
import com.melsanor.opensource.utils.Utils;

import java.lang.reflect.ParameterizedType;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<VM extends BaseViewModel> extends Fragment implements OnFragmentBackListener, CustomAdapt {
    /**
     * Assigned by cast in onAttach, so every method that reaches the activity needs the fragment
     * to be attached first.
     */
    protected BaseActivity activity;

    /**
     * Stays null if type resolution throws TypeNotPresentException, so the teardown methods check
     * it before clearing.
     */
    protected VM viewModel;
    // True when viewModel is the activity's or the parent's, which then clears it.
    private boolean viewModelShared;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity; any other context makes this cast throw
        // ClassCastException.
        activity = (BaseActivity) context;
        // Resolving during attach makes the model available from onCreate onward; the parent
        // fragment is already set at this point.
        initViewModelFromParent();
    }

    //优先复用activity或父fragment中同类型的viewmodel，否则从activity获取
    private void initViewModelFromParent() {


        try {
            // This works only when the concrete class directly extends BaseFragment with a
            // concrete type argument. In any other case the cast to ParameterizedType or to Class
            // throws an exception that the catch below does not handle.
            ParameterizedType ptype = (ParameterizedType) getClass().getGenericSuperclass();
            Class<VM> clazz = (Class<VM>) ptype.getActualTypeArguments()[0];
            // The check is exact class equality, not instanceof. For example, if the activity
            // holds a subclass of the declared type, it is not reused and the lookup falls through
            // to the parent fragment.
            if (activity != null && activity.getViewModel() != null && activity.getViewModel().getClass().equals(clazz)) {
                viewModel = (VM) activity.getViewModel();
                viewModelShared = true;
                return;
            }
            // The parent is consulted only after the activity's model failed to match.
            if (getParentFragment() != null && getParentFragment() instanceof BaseFragment) {
                BaseFragment parentFragment = (BaseFragment) getParentFragment();
                if (parentFragment.getViewModel() != null && parentFragment.getViewModel().getClass().equals(clazz)) {
                    viewModel = (VM) parentFragment.getViewModel();
                    viewModelShared = true;
                    return;
                }
            }
            // The store is scoped to the activity, so two fragments declaring the same type get
            // one instance. viewModelShared stays false here, so each of them clears that instance
            // on its own teardown.
            viewModel = ViewModelProviders.of(getHoldingActivity()).get(clazz);

        } catch (TypeNotPresentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Child fragments call this on their parent to reuse its model.
     */
    public VM getViewModel() {
        return viewModel;
    }

    //fragment获取到的holdingactivity,都是baseactivty的子类
    public BaseActivity getHoldingActivity() {
        return activity;
    }


    //fragment的父管理类都是BaseActivity
    private void initViewModel() {
        try {
            ParameterizedType pt = (ParameterizedType) getClass().getGenericSuperclass();
            Class<VM> clazz = (Class<VM>) pt.getActualTypeArguments()[0];
            //fragment的viewmodel使用自己的类，而不使用activity里面的viewmodel
            viewModel = ViewModelProviders.of(BaseFragment.this).get(clazz);
            viewModel.setIntent(activity.getIntent());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Lifecycle lifecycle = getLifecycle();
        lifecycle.addObserver(viewModel);
    }


    //不调用super，不保存fragment状态
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * A second clear in onDestroy finds the container already emptied.
     */
    @Override
    public void onDestroyView() {
        // The activity's or parent's view model is left to its owner.
        if (viewModel != null && !viewModelShared) {
            viewModel.clear();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Runs for every fragment, whether or not it registered with the event bus.
        EventBus.getDefault().unregister(this);
        if (viewModel != null && !viewModelShared) {
            viewModel.clear();
        }
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        // Handling is delegated to FragmentBackHelper; a true result means the press was consumed.
        return FragmentBackHelper.handleBackPress(this);
    }

    /**
     * objects[0] must be an Intent, and an optional objects[1] is a Bundle of start options. An
     * empty array throws ArrayIndexOutOfBoundsException.
     */
    protected void startActivity(Object[] objects) {
        ActivityCompat.startActivity(activity, (Intent) objects[0], objects.length > 1 ? (Bundle) objects[1] : null);
    }

    /**
     * --------------------------------------------------------------
     * 添加自己的fragment和fragment管理方法
     **/
    protected void addFragment(BaseFragment fragment, @IdRes @Nullable Integer frameId, boolean addToBackStack, @Nullable String tag) {
        // The fragment goes into the host activity's FragmentManager, not this fragment's child
        // manager.
        Utils.checkNotNull(fragment);
        getHoldingActivity().addFragment(fragment, frameId, addToBackStack, tag);
    }

    protected void replaceFragment(BaseFragment fragment, @IdRes @NonNull Integer frameId, boolean addToBackStack, @Nullable String tag) {
        Utils.checkNotNull(fragment);
        getHoldingActivity().replaceFragment(fragment, frameId, addToBackStack, tag);
    }

    protected void hideFragment(String tag) {
        Utils.checkNotNull(tag);
        getHoldingActivity().hideFragment(tag);
    }

    protected void showFragment(String tag) {
        Utils.checkNotNull(tag);
        getHoldingActivity().showFragment(tag);
    }

    protected void hideFragment(BaseFragment fragment) {
        Utils.checkNotNull(fragment);
        getHoldingActivity().hideFragment(fragment);
    }

    protected void hideOthersFragment(Fragment showFragment) {
        getHoldingActivity().hideOthersFragment(showFragment);
    }

    protected void hideOthersFragment(String tag) {
        getHoldingActivity().hideOthersFragment(tag);
    }


    protected void showFragment(BaseFragment fragment) {
        Utils.checkNotNull(fragment);
        getHoldingActivity().showFragment(fragment);
    }

    protected void removeFragment(String tag) {
        getHoldingActivity().removeFragment(tag);
    }

    protected void removeFragment(BaseFragment fragment) {
        Utils.checkNotNull(fragment);
        getHoldingActivity().removeFragment(fragment);
    }


    protected void popFragment() {
        getHoldingActivity().popFragment();
    }


    /**
     * --------------------------------------------------------------
     * 添加子fragment和子fragment管理方法
     * --------------------------------------------------------------
     *
     * @param fragment     设置子页面的内容
     * @param frameId      设置子页面内容的容器
     * @param addToBackStack 是否加入回退栈
     * @param tag          子页面的fragmentTag
     */
    protected void addChildFragment(BaseFragment fragment, @IdRes Integer frameId, boolean addToBackStack, @Nullable String tag) {
        Utils.checkNotNull(fragment);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // An empty tag falls back to the class's simple name. Two untagged children of the same
        // class therefore share one tag, and a later tag lookup returns only one of them.
        if (StringUtil.isEmpty(tag)) {
            tag = fragment.getClass().getSimpleName();
        }
        // When frameId is null or 0, the child is added without a container view.
        if (frameId != null && frameId != 0) {
            transaction.add(frameId, fragment, tag);
        } else {
            transaction.add(fragment, tag);
        }
        if (addToBackStack) {
            // The back-stack entry is named by the tag, so popChildFragment(tag, index) can later
            // target it.
            transaction.addToBackStack(tag);
        }
        // Explicit show makes an instance that was hidden earlier visible again.
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * @param fragment     设置子页面的内容
     * @param frameId      设置子页面内容的容器
     * @param addToBackStack 是否加入回退栈
     * @param tag          子页面的fragmentTag
     */
    protected void replaceChildFragment(BaseFragment fragment, @IdRes Integer frameId, boolean addToBackStack, @Nullable String tag) {
        Utils.checkNotNull(fragment);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (StringUtil.isEmpty(tag)) {
            tag = fragment.getClass().getSimpleName();
        }
        // frameId must be non-null here, because it is unboxed to an int.
        transaction.replace(frameId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏子Fragment
     *
     * @param tag : fragment的tag
     */

    protected boolean hideChildFragment(String tag) {
        Utils.checkNotNull(tag);
        // A fragment under this tag that is not a BaseFragment makes the cast throw
        // ClassCastException.
        BaseFragment fragment = (BaseFragment) getChildFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            // Passes the found instance to the host activity's hideFragment.
            hideFragment(fragment);
            return true;
        }
        return false;
    }

    protected boolean showChildFragment(String tag) {
        Utils.checkNotNull(tag);
        BaseFragment fragment = (BaseFragment) getChildFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            showFragment(fragment);
            return true;
        }
        return false;
    }

    /**
     * A null fragment is ignored instead of being checked with Utils.
     */
    protected void hideChildFragment(BaseFragment fragment) {
        if (fragment == null) {
            return;
        }
        getChildFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
    }


    protected void showChildFragment(BaseFragment fragment) {
        if (fragment == null) {
            return;
        }
        getChildFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
    }

    //隐藏，以显示的为标准
    protected void hideOthersChildFragment(Fragment showFragment) {
        // All children are shown or hidden in one transaction. showFragment must be non-null,
        // because equals is called on it.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (showFragment.equals(fragment)) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }


    protected void hideOthersChildFragment(String tag) {
        // The tag must belong to an existing child; otherwise null reaches the equals call in the
        // other overload and throws NullPointerException.
        Fragment showFragment = getChildFragmentManager().findFragmentByTag(tag);
        hideOthersChildFragment(showFragment);
    }

    /**
     * 退出子Fragment
     *
     * @param tag : fragment的tag
     */
    protected void removeChildFragment(String tag) {
        BaseFragment baseFragment = (BaseFragment) getChildFragmentManager().findFragmentByTag(tag);
        // An unknown tag does nothing.
        if (getChildFragmentManager().findFragmentByTag(tag) != null) {
            removeChildFragment(baseFragment);
        }
    }

    protected void removeChildFragment(@NonNull BaseFragment fragment) {
        Utils.checkNotNull(fragment);
        getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }


    /**
     * 返回上一子Fragment，如果只剩一个子Fragment，则调用popFragment
     */

    protected void popChildFragment() {
        // Example: with 2 entries, one is popped and 1 remains. With 1 or 0 entries, the host
        // activity's popFragment runs instead.
        if (getChildFragmentManager().getBackStackEntryCount() > 1) {
            getChildFragmentManager().popBackStack();
        } else {
            popFragment();
        }
    }

    protected void popChildFragment(String tag, int index) {
        if (getChildFragmentManager().getBackStackEntryCount() > 1) {
            // index is passed as the flags argument: 0 pops down to the named entry but keeps it,
            // and FragmentManager.POP_BACK_STACK_INCLUSIVE also pops that entry.
            getChildFragmentManager().popBackStack(tag, index);

        } else {
            popFragment();
        }

    }

    /**
     * Screen adaptation for this fragment is based on width, with 0 returned as its size in dp.
     */
    @SuppressWarnings("unused")
    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @SuppressWarnings("unused")
    @Override
    public float getSizeInDp() {
        return 0;
    }

    //根据当前分辨率，决定当前的适配分辨率大小
    private float currentSizeInDp() {
        int widthPixles = ScreenUtil.getDisplayMetrics(getHoldingActivity()).widthPixels;
        if (widthPixles >= 720 && widthPixles < 1080) {
            return 300;
        } else if (widthPixles > 1080 && widthPixles <= 1440) {
            return 400;
        } else if (widthPixles > 1440 && widthPixles <= 2560) {
            return 720;
        } else {
            if (widthPixles == 1080) {
                return 360;
            }
        }
        return 0;
    }
}
