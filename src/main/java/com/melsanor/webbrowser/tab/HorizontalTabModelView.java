/*
 * Fixes TabModelView to StackView's X direction; both constructors pass identical numeric
 * arguments, so views built in code and from XML attributes lay out alike.
 */
package com.melsanor.webbrowser.tab;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melsanor.webbrowser.view.StackView;

public abstract class HorizontalTabModelView extends TabModelView {

	public HorizontalTabModelView(@NonNull Context context) {
		super(context, StackView.StackViewDirection.X, 0.65F,
				0.65F, 0.0F, 0.7F,
				1.0F, 0);
	}

	public HorizontalTabModelView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs, StackView.StackViewDirection.X, 0.65F,
				0.65F, 0.0F, 0.7F,
				1.0F, 0);
	}

}
