/*
 * Builds and shows alert dialogs from a context: one Yes/No confirmation whose dialog is returned
 * to the caller, and one message-only notice that is shown and not returned.
 */
package com.melsanor.opensource.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class DialogUtil {

    /**
     * 显示提示确认框
     *
     * @param context 上下文
     * @param title   标题
     * @return 窗口
     */
    public static Dialog showConfirmDialog(Context context, String title, DialogInterface.OnClickListener yes, DialogInterface.OnClickListener no) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The title argument becomes the dialog message, not its title bar.
        builder.setMessage(title);
        builder.setNegativeButton("No", no);
        builder.setPositiveButton("Yes", yes);

        Dialog dialog = builder.create();
        // Shown before returning, so callers get a live dialog they can dismiss.
        dialog.show();
        return dialog;
    }

    /**
     * 显示提示框
     *
     * @param context 上下文
     * @param title   标题
     */
    public static void showCompelteDialog(Context context, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(title);
        builder.show();
    }
}
