/*
 * Declares what a toolbar host implements: adding and removing a right-side button view or a
 * search bar view, plus cutToIncognitoModel and cutToNormalModel.
 */
package com.melsanor.webbrowser.toolbar;

import android.view.View;

public interface ToolbarListenner {

    void addButtonToRight(View button);

    void addSearchbar(View searchbar);

    void removeButtonFromRight(View button);

    void removeSearchbar(View searchbar);

    void cutToIncognitoModel();

    void cutToNormalModel();
}
