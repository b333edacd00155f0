/*
 * A Room insertion adapter for WorkManager's Preference rows. createQuery supplies the statement
 * and bind fills its two placeholders from one entity, so a row whose key already exists is
 * replaced.
 */
package app.workdb;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.impl.model.Preference;

/** Inserts (or replaces) a row of WorkManager's Preference table. */
public final class PreferenceAdapter extends EntityInsertionAdapter<Preference> {
    public PreferenceAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    protected String createQuery() {
        return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Preference entity) {
        statement.bindString(1, entity.getKey());
        // A null value is bound as SQL NULL, because bindLong only accepts a primitive long.
        if (entity.getValue() == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, entity.getValue());
        }
    }
}
