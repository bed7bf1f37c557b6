/*
 * Callback for a tap on a list row, with its item and position.
 */
package com.tallebex.apk.view.listener;

import com.melsanor.opensource.base.ListAdapter;

public interface OnListItemClickListener {
    public void onClick(ListAdapter.ListItem item,int position);

}
