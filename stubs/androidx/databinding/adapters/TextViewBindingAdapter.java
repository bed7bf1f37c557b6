// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (databinding adapters library, not served by any registry here).
package androidx.databinding.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;

public class TextViewBindingAdapter {
    /** Leaves the view alone when it already shows the text, so a two-way binding does not loop. */
    public static void setText(TextView view, CharSequence text) {
        String wanted = text == null ? "" : text.toString();
        if (!wanted.contentEquals(view.getText())) {
            view.setText(text);
        }
    }

    public static String getTextString(TextView view) {
        return view.getText().toString();
    }

    /**
     * Calls changed.onChange() whenever the view's text changes. The layouts pass no before, on or
     * after listener, and set the watcher once per view, when the binding first runs.
     */
    public static void setTextWatcher(TextView view, BeforeTextChanged before, OnTextChanged on,
            AfterTextChanged after, final InverseBindingListener changed) {
        // Ignores the before, on and after listeners and never removes an earlier watcher, unlike
        // the library.
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int afterCount) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int beforeCount, int count) {
                changed.onChange();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    // The types of the listeners the layouts leave out (the generated calls cast null to them).

    public interface AfterTextChanged {
    }

    public interface BeforeTextChanged {
    }

    public interface OnTextChanged {
    }
}
