package com.tallebex.apk.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.tallebex.apk.view.listener.OnBakcKeyPressedListener;

/**
 * EditText telling its listener about the back key while it has the keyboard; the key is consumed
 * when the listener returns true.
 */
public class BackKeyEditText extends AppCompatEditText {
    private OnBakcKeyPressedListener listener;

    public BackKeyEditText(Context context) {
        super(context);
    }

    public BackKeyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackKeyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(OnBakcKeyPressedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && listener != null && listener.onBackButtonPressed()) {
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
