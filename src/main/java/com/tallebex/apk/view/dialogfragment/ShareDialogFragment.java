/*
 * Shows a centred, untitled dialog with a tip text, a share button and a close button. Share opens
 * the Facebook page through FacebookUtil and records "last_share_time". DownloadInfoDialogFragment
 * reads that key to space its share prompts 14 days apart. Both buttons close the dialog, and it
 * is 70% of the screen wide.
 */
package com.tallebex.apk.view.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.melsanor.opensource.utils.SPUtil;
import com.melsanor.opensource.utils.ScreenUtil;
import com.tallebex.apk.R;
import com.tallebex.apk.databinding.DialogFragmentShareBinding;
import com.tallebex.apk.utils.FacebookUtil;

public class ShareDialogFragment extends DialogFragment {

    private String videoUrl;
    private DialogFragmentShareBinding dialogFragmentShareBinding;

    public ShareDialogFragment() {
    }

    public ShareDialogFragment(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getDialog().getWindow().getDecorView().setBackground(getActivity().getResources().getDrawable(R.drawable.shape_circle_white));


        dialogFragmentShareBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_share, container, false);
        dialogFragmentShareBinding.tvTip.setText(R.string.share_tip);
        dialogFragmentShareBinding.btShare.setWidth(ScreenUtil.getScreenWidth());
        dialogFragmentShareBinding.btShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without an attached activity, the page is not opened and no time is stored, but
                // the dialog still closes.
                if (getActivity() != null) {
                    FacebookUtil.goFacebookMainPage(getActivity().getApplication());
                    // Only this line writes last_share_time. Pressing close leaves it unset or
                    // unchanged, so the 14-day wait in DownloadInfoDialogFragment starts only from
                    // a real share.
                    SPUtil.getInstance().put("last_share_time", System.currentTimeMillis());
                }
                getDialog().dismiss();
            }
        });
        dialogFragmentShareBinding.btClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        return dialogFragmentShareBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Same sizing as the folder dialog: 70% of the screen width, integer result, height left
        // as it is.
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth() * 7 / 10, getDialog().getWindow().getAttributes().height);
    }
}
