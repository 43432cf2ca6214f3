// Stand-in for ActiveAndroid's com.activeandroid.Model (ActiveAndroid is not served by any
// registry here): a row of the table named by the subclass's @Table, with its @Column fields.
package com.activeandroid;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public abstract class Model {
    /** Row id; null until the model is first saved or when it was not read from the table. */
    Long id;

    public Model() {
    }

    /**
     * Inserts the row on the first call and updates it by its id afterwards. Returns the row id.
     */
    public final Long save() {
        TableInfo info = TableInfo.get(getClass());
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        ContentValues values;
        try {
            values = info.toValues(this);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        if (id == null) {
            id = db.insert(info.tableName, null, values);
        } else {
            db.update(info.tableName, values, TableInfo.ID_COLUMN + " = ?", new String[]{id.toString()});
        }
        return id;
    }
}
