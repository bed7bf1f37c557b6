// Stand-in for org.litepal.crud.LitePalSupport (LitePal, not served by any registry here): the base of every stored model.
package org.litepal.crud;

import android.util.Log;

public class LitePalSupport {
    /** Row id of this object; 0 until it is saved or when it was not read from the database. */
    long baseObjId;

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Inserts the object, or writes all its fields when it is already saved; false on error. */
    public boolean save() {
        try {
            DataHandler.save(this);
            return true;
        } catch (Exception e) {
            Log.e("LitePal", "save failed", e);
            return false;
        }
    }

    /** Writes the fields that differ from a new object's values into row id. */
    public int update(long id) {
        return DataHandler.update(this, id);
    }

    /**
     * Deletes only this row, whereas LitePal's delete also removes the associated rows that hold
     * this row's key and counts them.
     */
    public int delete() {
        return DataHandler.delete(this);
    }
}
