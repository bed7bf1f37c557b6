/*
 * Runs the welcome screen. It binds the welcome layout to WelcomeViewModel and asks the view model
 * for a notice and to prepare groups. It then observes three view-model streams that move the
 * progress bar, slide in a notice text, and start the next screen. The binding is assigned before
 * subscribe() runs, so every observer callback can use it.
 */
package com.tallebex.apk.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.transition.TransitionManager;

import com.melsanor.opensource.base.BaseActivity;
import com.melsanor.opensource.base.ViewManager;
import com.melsanor.opensource.utils.TransitionAnimUtil;
import com.tallebex.apk.R;
import com.tallebex.apk.databinding.ActivityWelcomeBinding;
import com.tallebex.apk.viewmodel.WelcomeViewModel;

import me.jessyan.autosize.internal.CancelAdapt;

public class WelcomeActivity extends BaseActivity<WelcomeViewModel> implements CancelAdapt {

    private ActivityWelcomeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_welcome);
        binding.setWelcomeVM(viewModel);

        viewModel.getNotice();
        viewModel.prepareGroups();

        subscribe();
    }

    public void subscribe() {
        viewModel.updateProgress.observe(this, this::updateProgress);
        viewModel.goMainActivity.observe(this, this::goMainActivity);
        viewModel.showNotice.observe(this, s -> showNotice(s));
    }

    public void updateProgress(int progress) {
        binding.welcomeProgress.setProgress(progress);
    }

    public void goMainActivity(Intent intent) {
        startActivity(intent);
        // Finishes the activity that ViewManager reports as current, rather than calling finish()
        // on this instance directly.
        ViewManager.getInstance().currentActivity().finish();
    }

    private void showNotice(String s) {
        // The delayed transition has to begin before the text and visibility change so that those
        // changes animate with the slide-left transitions.
        TransitionManager.beginDelayedTransition(binding.constraintLayout, TransitionAnimUtil.getSlideLeftTransitions());
        binding.tvNotice.setText(s);
        binding.tvNotice.setVisibility(View.VISIBLE);
    }
}
