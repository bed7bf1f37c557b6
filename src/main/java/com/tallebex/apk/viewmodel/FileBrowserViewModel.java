/*
 * Backs a folder picker that moves between real directories and the display names shown to the
 * user. loadPathsAndRefresh calls loadPaths, which lists either the two storage roots or the
 * subfolders of the given folder. It also posts the raw folder and its display breadcrumb to
 * LiveData. pathToName and nameToPath convert between real paths and the labelled form, and
 * getChildFiles and getLastDirPath use nameToPath first, so either form can be passed in. A single
 * root pseudo-name stands for the level above both storage roots.
 */
package com.tallebex.apk.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.melsanor.opensource.base.BaseViewModel;
import com.melsanor.opensource.utils.FileUtil;
import com.melsanor.opensource.utils.StringUtil;
import com.tallebex.apk.R;
import com.tallebex.apk.view.adapter.FileBrowserAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileBrowserViewModel extends BaseViewModel {

  /**
   * The four names are filled in the constructor from string resources. NAME_ROOT_STORAGE begins
   * with "/" so that it can sit in front of other names like a path segment.
   */
  final public String NAME_ROOT_STORAGE;
  final public String NAME_INTERNAL_STORAGE;
  final public String NAME_SD_CARD;
  final public String NAME_LAST_DIRECTORY;
  /**
   * Field initializers run after super(application), so getApplication() already returns the
   * application here.
   */
  final public String PATH_INTERNAL_STORAGE = FileUtil.getStoragePath(getApplication(), false);
  /**
   * Null when FileUtil finds no SD card path; otherwise it is this app's own files folder on the
   * card, which loadPaths offers instead of the card root.
   */
  final public String PATH_SD_CARD = FileUtil.getStoragePath(getApplication(), true) == null ? null
      : FileUtil.getStoragePath(getApplication(), true) + "/Android/data/" +
          getApplication().getPackageName() + "/files";

  /**
   * Receives the item list built by loadPaths each time loadPathsAndRefresh runs.
   */
  public MutableLiveData<List> refreshList = new MutableLiveData<>();
  public MutableLiveData<String> refreshHorizentalFolder = new MutableLiveData<>();
  /**
   * Holds the argument exactly as passed to loadPaths, which can be a display name rather than a
   * file system path.
   */
  public MutableLiveData<String> currentPath = new MutableLiveData<>();

  public FileBrowserViewModel(@NonNull Application application) {
    super(application);
    NAME_ROOT_STORAGE = "/" + getApplication().getResources().getString(R.string.storage);
    NAME_INTERNAL_STORAGE = getApplication().getResources().getString(R.string.internal_storage) +
        " (storage\\emulated\\0)";
    NAME_SD_CARD = getApplication().getResources().getString(R.string.sd_card) +
        " (Android\\data\\" + getApplication().getPackageName() + "\\files)";
    NAME_LAST_DIRECTORY = getApplication().getResources().getString(R.string.last_directory);
  }

  /**
   * At the root, or with an empty argument, only the storage entries are returned, and a root
   * whose path is empty is left out. Otherwise the first item is the "up" entry, followed by every
   * non-hidden subfolder. Both branches post currentPath and the breadcrumb before returning.
   */
  public List loadPaths(String parent) {

    List<FileBrowserAdapter.FileItem> items = new ArrayList<>();
    if (
        parent.equals(NAME_ROOT_STORAGE) ||
            StringUtil.isEmpty(parent)
    ) {
      if (!StringUtil.isEmpty(PATH_INTERNAL_STORAGE))
        items.add(new FileBrowserAdapter.FileItem(NAME_INTERNAL_STORAGE, PATH_INTERNAL_STORAGE));
      if (!StringUtil.isEmpty(PATH_SD_CARD))
        items.add(new FileBrowserAdapter.FileItem(NAME_SD_CARD, PATH_SD_CARD));

      currentPath.postValue(parent);
      refreshHorizentalFolder.postValue(pathToName(parent));
      return items;
    }

    currentPath.postValue(parent);
    refreshHorizentalFolder.postValue(pathToName(parent));

    // Kept first so the "up" entry always heads the list, ahead of the folder entries.
    items.add(new FileBrowserAdapter.FileItem(NAME_LAST_DIRECTORY, getLastDirPath(parent)));

    List<File> listfile = getChildFiles(parent);
    for (File file : listfile) {
      // Plain files and folders whose names start with a dot are not listed.
      if (file.isDirectory() && !file.getName().startsWith("."))
        items.add(new FileBrowserAdapter.FileItem(file.getName(), file.getAbsolutePath()));
    }

    return items;
  }

  public void loadPathsAndRefresh(String parent) {
    refreshList.postValue(loadPaths(parent));
  }

  /**
   * Converts the argument to a real path and asks FileUtil for the folder above it. If that result
   * equals the one computed for either storage root, the argument is itself a storage root. In
   * that case the root pseudo-name is returned, so "up" goes back to the storage list instead of
   * climbing above the storage folder.
   */
  public String getLastDirPath(String path) {
    String fullPath = nameToPath(path);

    String last = FileUtil.getLastDirPath(fullPath);

    if (
        last.equals(FileUtil.getLastDirPath(PATH_INTERNAL_STORAGE)) ||
            last.equals(FileUtil.getLastDirPath(PATH_SD_CARD))
    ) {
      last = NAME_ROOT_STORAGE;
    }
    return last;
  }

  /**
   * Swaps the first storage path found for its label, checking internal storage before the SD
   * card. It then adds the root name plus "/" in front unless the root name is already present.
   * Example: internal path + "/Movies" becomes root name + "/" + internal label + "/Movies".
   */
  public String pathToName(String path) {
    String name = path;
    if (!StringUtil.isEmpty(PATH_INTERNAL_STORAGE) && name.contains(PATH_INTERNAL_STORAGE))
      name = name.replace(PATH_INTERNAL_STORAGE, NAME_INTERNAL_STORAGE);
    else if (!StringUtil.isEmpty(PATH_SD_CARD) && name.contains(PATH_SD_CARD))
      name = name.replace(PATH_SD_CARD, NAME_SD_CARD);
    if (!name.contains(NAME_ROOT_STORAGE))
      name = NAME_ROOT_STORAGE + "/" + name;
    return name;
  }

  /**
   * Reverses pathToName by removing the root name together with its "/" and then turning a storage
   * label back into its path. The bare root name has no trailing "/", so it comes back unchanged,
   * and text holding neither label passes through as it is.
   */
  public String nameToPath(String name) {
    String path = name;

    if (path.contains(NAME_ROOT_STORAGE + "/"))
      path = path.replace(NAME_ROOT_STORAGE + "/", "");

    if (path.contains(NAME_INTERNAL_STORAGE))
      return path.replace(NAME_INTERNAL_STORAGE, PATH_INTERNAL_STORAGE);
    if (path.contains(NAME_SD_CARD))
      return path.replace(NAME_SD_CARD, PATH_SD_CARD);

    return path;
  }

  public List<File> getChildFiles(String parent) {
    // If the path is missing or is a regular file, FileUtil.mkdirs is called on it first.
    File file = new File(nameToPath(parent));
    if (file.isFile() || !file.exists()) {
      FileUtil.mkdirs(file);
    }

    File[] temp = file.listFiles();
    // listFiles returns null when the path cannot be listed, so that case becomes an empty list.
    // Arrays.asList gives a fixed-size view over the array.
    return temp == null ? new ArrayList<File>() : Arrays.asList(temp);
  }

}
