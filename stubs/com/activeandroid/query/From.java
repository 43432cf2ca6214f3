// Stand-in for ActiveAndroid's com.activeandroid.query.From (ActiveAndroid is not served by any
// registry here): the table and where clause of a Select; the arguments are bound as parameters.
package com.activeandroid.query;

import com.activeandroid.Model;
import com.activeandroid.TableInfo;

public final class From {
    private final Class<? extends Model> type;
    private String where;
    private Object[] arguments;

    From(Class<? extends Model> type) {
        this.type = type;
    }

    public From where(String clause, Object... args) {
        where = clause;
        arguments = args;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends Model> T executeSingle() {
        return (T) TableInfo.querySingle(type, where, arguments);
    }
}
