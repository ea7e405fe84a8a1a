package com.norlerio.pdd.data.db.updating;

import android.database.sqlite.SQLiteDatabase;

/**
 * Step from version 4 to 5. It changes no theme and no question-to-theme link; the question texts
 * it rewrote are not part of this source.
 */
public class VersionUpdate4to5Helper extends VersionUpdateHelper {

    public VersionUpdate4to5Helper(SQLiteDatabase database) {
        super(database);
    }
}
