package com.norlerio.pdd.data.db.updating;

import android.database.sqlite.SQLiteDatabase;

/**
 * One step of DBHelper.onUpgrade: the questions, then the themes, then the question-to-theme
 * links of the database it is given. A step that changes no part leaves that method empty.
 */
public abstract class VersionUpdateHelper {

    protected final SQLiteDatabase mDatabase;

    public VersionUpdateHelper(SQLiteDatabase database) {
        mDatabase = database;
    }

    public void update() {
        updateQuestions();
        updateThemes();
        updateQ2T();
    }

    /**
     * The link changes alone, which a fresh database replays so that its links equal an upgraded
     * one's.
     */
    public void updateLinks() {
        updateQ2T();
    }

    void updateQuestions() {
    }

    void updateThemes() {
    }

    void updateQ2T() {
    }
}
