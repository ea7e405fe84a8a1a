package com.norlerio.pdd.data.db.updating;

import android.database.sqlite.SQLiteDatabase;

import com.norlerio.pdd.data.db.DBHelper;

/**
 * Step from version 9 to 10: adds theme 58 "Изменения в билетах (сентябрь 2023)" first in the
 * list, moves theme 57 behind it, and links 15 questions to the new theme.
 */
public class VersionUpdate9to10Helper extends VersionUpdateHelper {

    /**
     * The questions of theme 58, one from each of 15 cards.
     */
    private static final int[] THEME_58_QUESTIONS = {
            2, 2446, 2486, 2526, 2566, 2606, 2646, 2686, 2726, 2766, 2806, 2846, 2886, 2926, 2966
    };

    public VersionUpdate9to10Helper(SQLiteDatabase database) {
        super(database);
    }

    @Override
    void updateThemes() {
        DBHelper.insertTheme(mDatabase, 58, "Изменения в билетах (сентябрь 2023)", 0, 15);
        mDatabase.execSQL("UPDATE b SET bc = ? WHERE ba = ?", new Object[]{1, 57});
    }

    @Override
    void updateQ2T() {
        for (int questionId : THEME_58_QUESTIONS) {
            DBHelper.insertQ2T(mDatabase, questionId, 58);
        }
    }
}
