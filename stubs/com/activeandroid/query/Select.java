// Stand-in for ActiveAndroid's com.activeandroid.query.Select (ActiveAndroid is not served by any
// registry here): starts a query, e.g. new Select().from(Score.class).where("KeySave = ?", key).
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {

    public From from(Class<? extends Model> table) {
        return new From(table);
    }
}
