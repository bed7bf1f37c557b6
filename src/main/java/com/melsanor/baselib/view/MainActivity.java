/*
 * Activity that adds nothing of its own: onCreate only forwards the saved state to BaseActivity.
 */
package com.melsanor.baselib.view;

import android.os.Bundle;

import com.melsanor.opensource.base.BaseActivity;

public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
