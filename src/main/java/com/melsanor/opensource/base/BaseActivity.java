/*
 * Base for activities that each get a view model of the type given as the subclass's generic
 * argument; the view model observes the activity lifecycle and is cleared on destroy. onCreate
 * sets the status bar colour, works around fixed orientation on translucent Android 8.0 windows
 * and records the activity with ViewManager before building the view model. onDestroy removes the
 * ViewManager entry and the EventBus registration. The remaining methods are fragment-transaction
 * helpers that commit allowing state loss, back handling that lets fragments take the press first,
 * and width-based screen-adaptation settings.
 */
package com.melsanor.opensource.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;

import com.melsanor.opensource.R;
import com.melsanor.opensource.helper.FragmentBackHelper;
import com.melsanor.opensource.utils.LogUtil;
import com.melsanor.opensource.utils.ScreenUtil;
import com.melsanor.opensource.utils.StringUtil;
import com.melsanor.opensource.utils.Utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity<VM extends BaseViewModel> extends AppCompatActivity implements CustomAdapt {
    /**
     * May be null when the reflective lookup in initViewModel fails, so callers must check it.
     */
    protected VM viewModel;

    public VM getViewModel() {
        return viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.dark_toolbar));
        }
        // On API 26 a translucent or floating activity cannot hold a fixed orientation, so the
        // orientation stored in its activity info is reset to unspecified before super.onCreate
        // runs.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            boolean result = fixOrientation();
            LogUtil.i("onCreate fixOrientation when Oreo, result = " + result);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            //在Android 5.0之前vector的兼容性有缺陷，对于需要使用vector的应用，需要加上如下代码注册开关，
            //在这之后的版本不需要以下代码兼容, 仍然可以正常使用vector
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }

        super.onCreate(savedInstanceState);
        ViewManager.getInstance().addActivity(this);

        initViewModel();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
        } else
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
        }
    }

    private void initViewModel() {
        try {
            // VM is read from the direct superclass's type argument: a class declared as X extends
            // BaseActivity<FooVM> yields FooVM. If the direct superclass is not parameterized, the
            // cast fails, the exception is only printed and viewModel can stay null.
            ParameterizedType pt = (ParameterizedType) getClass().getGenericSuperclass();
            Class clazz = (Class) pt.getActualTypeArguments()[0];
            viewModel = (VM) ViewModelProviders.of(this).get(clazz);
            viewModel.setIntent(getIntent());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a non-null view model is registered as a lifecycle observer.
        if (viewModel != null) {
            Lifecycle lifecycle = getLifecycle();
            lifecycle.addObserver(viewModel);
        }
    }


    /**
     * 只接受竖屏或横屏方向
     */
    private void setOrientation(int orientation) {
        // Any other value is ignored without notice.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(orientation);
        }
    }

    /**
     * Activity在透明主题时无法设置方向,所以相应方法应该忽略
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // This is the same check as in onCreate: on API 26 with a translucent or floating theme,
        // the request is dropped and only logged.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            //透明主题时不允许调用setRequestedOrientation,直接返回即可
            LogUtil.i("avoid calling setRequestedOrientation when Oreo.");
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    @TargetApi(Build.VERSION_CODES.O)
    private boolean fixOrientation() {
        try {
            // mActivityInfo is a private framework field reached by reflection; any failure
            // returns false and leaves the orientation unchanged.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(this);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            // Reads the internal Window styleable array and calls the hidden
            // ActivityInfo.isTranslucentOrFloating on this theme's attributes. Any reflective
            // failure leaves the result false, so both orientation workarounds are skipped.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            method.setAccessible(true);
            isTranslucentOrFloating = (boolean) method.invoke(null, ta);
            ta.recycle();
            method.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes the entry that onCreate added to ViewManager, then clears the view model if one
        // was built.
        ViewManager.getInstance().finishActivity(this);
        if (viewModel != null) {
            viewModel.clear();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation goes through onBackPressed, so fragments get the first chance to handle
        // it.
        onBackPressed();
        return true;
    }

    protected boolean fragmentIsExist(@NonNull String tag) {
        // An empty fragment list returns false before the tag lookup.
        if (Utils.checkListIsEmpty(getSupportFragmentManager().getFragments())) return false;
        return getSupportFragmentManager().findFragmentByTag(tag) != null;
    }

    protected <T extends BaseFragment> boolean fragmentIsExist(Class<T> fragmentClazz) {
        if (Utils.checkListIsEmpty(getSupportFragmentManager().getFragments())) {
            return false;
        }

        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Matches by exact class name, so an instance of a subclass of fragmentClazz does not
            // count. Fragments of any type in the manager are checked.
            if (fragment.getClass().getName().equals(fragmentClazz.getName()))
                return true;
        }
        return false;
    }

    protected BaseFragment findFragmentByTag(@NonNull String tag) {
        // The cast throws ClassCastException if the tagged fragment is not a BaseFragment; an
        // unknown tag returns null.
        return (BaseFragment) getSupportFragmentManager().findFragmentByTag(tag);
    }

    protected void addFragment(BaseFragment fragment, @IdRes @Nullable Integer frameId, boolean addToBackStack, @Nullable String tag) {
        Utils.checkNotNull(fragment);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // An empty tag falls back to the fragment's simple class name, so two untagged fragments
        // of the same class share one tag.
        if (StringUtil.isEmpty(tag)) {
            tag = fragment.getClass().getSimpleName();
        }
        // A null or 0 frame id adds the fragment without a container view.
        if (frameId == null || frameId == 0) {
            transaction.add(fragment, tag);
        } else {
            transaction.add(frameId, fragment, tag);
        }

        // The back stack entry is named with the same tag, which popFragment(String, int) can pop
        // to.
        if (addToBackStack) transaction.addToBackStack(tag);
        // commitAllowingStateLoss lets the commit go through after onSaveInstanceState instead of
        // throwing, but the change can be lost if state is later restored.
        transaction.commitAllowingStateLoss();
    }

    protected void replaceFragment(BaseFragment fragment, @IdRes @NonNull Integer frameId, boolean addToBackStack, @Nullable String tag) {
        Utils.checkNotNull(fragment);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (StringUtil.isEmpty(tag)) {
            tag = fragment.getClass().getSimpleName();
        }
        // frameId is unboxed here, so a null value throws NullPointerException.
        transaction.replace(frameId, fragment, tag);
        if (addToBackStack) transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
    }

    protected boolean hideFragment(String tag) {
        Utils.checkNotNull(tag);
        // Returns false when no fragment has this tag, and true once a hide has been committed.
        BaseFragment hideFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(tag);
        if (hideFragment != null) {
            hideFragment(hideFragment);
            return true;
        }
        return false;
    }

    protected boolean showFragment(String tag) {
        Utils.checkNotNull(tag);
        BaseFragment showFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(tag);
        if (showFragment != null) {
            showFragment(showFragment);
            return true;
        }
        return false;
    }

    protected void hideFragment(@NonNull BaseFragment fragment) {
        Utils.checkNotNull(fragment);
        getSupportFragmentManager().beginTransaction()
                .hide(fragment).commitAllowingStateLoss();
    }

    protected void showFragment(@NonNull BaseFragment fragment) {
        Utils.checkNotNull(fragment);
        getSupportFragmentManager().beginTransaction()
                .show(fragment).commitAllowingStateLoss();
    }

    protected void hideOthersFragment(Fragment showFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Shows one fragment and hides every other fragment in a single transaction. equals is
        // called on showFragment, so when at least one fragment exists, a null argument (such as
        // an unknown tag from hideOthersFragment(String)) throws NullPointerException.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (showFragment.equals(fragment)) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    protected void hideOthersFragment(String showFragmentTag) {
        Fragment showFragment = findFragmentByTag(showFragmentTag);
        hideOthersFragment(showFragment);
    }

    protected void removeFragment(@NonNull String tag) {
        if (findFragmentByTag(tag) != null)
            removeFragment(findFragmentByTag(tag));
    }

    protected void removeFragment(@NonNull BaseFragment fragment) {
        Utils.checkNotNull(fragment);
        getSupportFragmentManager().beginTransaction()
                .remove(fragment).commitAllowingStateLoss();
    }

    protected void popFragment() {
        // With one back stack entry or none, the activity finishes instead of popping, so the last
        // entry is never popped here.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    protected void popFragment(String name, int flag) {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack(name, flag);
        } else {
            finish();
        }
    }

    protected void startActivity(Object[] data) {
        // data[0] must be the Intent and an optional data[1] is the options Bundle; further
        // elements are ignored, and an empty array throws ArrayIndexOutOfBoundsException.
        ActivityCompat.startActivity(this, (Intent) data[0], data.length > 1 ? (Bundle) data[1] : null);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        //Fragment回退栈是否处理了事件
        if (!FragmentBackHelper.handleBackPress(this)) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean isBaseOnWidth() {
        // Tells the screen-adaptation library to scale by screen width.
        return true;
    }

    @Override
    public float getSizeInDp() {
        return 0;
    }

    private float currentSizeInDp() {
        DisplayMetrics displayMetrics = ScreenUtil.getDisplayMetrics(this);
        int widthPixles = displayMetrics.widthPixels;
        // Buckets the screen width in pixels into a dp value: 720 to 1079 gives 300, exactly 1080
        // gives 360, 1081 to 1440 gives 400, 1441 to 2560 gives 720, and any other width gives 0.
        // A width of 1080 fails the first three ranges and reaches the final equality check.
        if (widthPixles >= 720 && widthPixles < 1080) {
            return 300;
        } else if (widthPixles > 1080 && widthPixles <= 1440) {
            return 400;
        } else if (widthPixles > 1440 && widthPixles <= 2560) {
            return 720;
        } else if (widthPixles == 1080) {
            return 360;
        }
        return 0;
    }
}
