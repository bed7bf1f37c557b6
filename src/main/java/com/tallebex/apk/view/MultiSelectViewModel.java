package com.tallebex.apk.view;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;

import com.tallebex.apk.viewmodel.VideoListViewModel;

import java.util.HashSet;
import java.util.Set;

/**
 * Base of the lists with an edit mode: in edit mode the rows show check boxes, and the ids of the
 * checked rows are kept here for a batch delete through deleteItem.
 */
public abstract class MultiSelectViewModel extends VideoListViewModel {
    private boolean editMode;
    private Set<Long> checkStates = new HashSet<>();

    public MultiSelectViewModel(@NonNull Application application) {
        super(application);
    }

    public boolean getEditMode() {
        return editMode;
    }

    // leaving edit mode forgets the checked rows
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!editMode) checkStates.clear();
    }

    public Set<Long> getCheckStates() {
        return checkStates;
    }

    public void onCheckItem(View v, Long id) {
        if (!checkStates.remove(id)) checkStates.add(id);
    }

    public abstract void deleteItem(Long id);
}
