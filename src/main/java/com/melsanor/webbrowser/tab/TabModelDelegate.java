/*
 * Actions a tab overview can request: choosing, scrolling to, dismissing or creating tabs, and
 * moving back.
 */
package com.melsanor.webbrowser.tab;

import com.melsanor.webbrowser.bean.Tab;

public interface TabModelDelegate {

	void chooseTab(Tab tab);

	void scrollToTab(int index);

	void dismissTab(int index);

	void dismissAllTab();

	void chooseBack();

	void createTab(String query);

	void backToTabModel();

	void createIncognitoTab(String query);

	void createTabInbackground(String query);

}
