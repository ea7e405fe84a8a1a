/*
 * Applies a fixed set of data changes by overriding two steps of VersionUpdateHelper, both writing
 * through the mDatabase handle given to the constructor. updateThemes rewrites column bd of table
 * b for eighteen ba values, adds theme 53 and removes themes 50, 51 and 52. updateQ2T adds
 * question-to-theme links, including fifteen to the new theme 53, then removes outdated links and
 * every listed link to the removed themes. Nothing here calls the two methods, so their order and
 * any transaction around them are set by the caller.
 */
package com.norlerio.pdd.data.db.updating;

import android.database.sqlite.SQLiteDatabase;

import com.norlerio.pdd.data.db.DBHelper;

public class VersionUpdate3to4Helper extends VersionUpdateHelper {

    public VersionUpdate3to4Helper(SQLiteDatabase database) {
        super(database);
    }

    @Override
    void updateThemes() {
        // Each statement is built by concatenating an int literal into the SQL, so the first one
        // runs "UPDATE b SET bd = 10 WHERE ba = 6". All eighteen ba values in this block differ,
        // so the statements touch disjoint rows and their order does not matter. A ba value with
        // no matching row updates nothing, and execSQL throws SQLException only if the statement
        // itself fails.
        mDatabase.execSQL("UPDATE b SET bd = " + 10 + " WHERE ba = 6");
        mDatabase.execSQL("UPDATE b SET bd = " + 14 + " WHERE ba = 33");
        mDatabase.execSQL("UPDATE b SET bd = " + 20 + " WHERE ba = 10");
        mDatabase.execSQL("UPDATE b SET bd = " + 20 + " WHERE ba = 11");
        // Several ba values get the same bd value: 10 and 11 both get 20, and 12, 13, 36, 26 and
        // 48 all get 21. After this step, bd is therefore not unique per row.
        mDatabase.execSQL("UPDATE b SET bd = " + 21 + " WHERE ba = 12");
        mDatabase.execSQL("UPDATE b SET bd = " + 21 + " WHERE ba = 13");
        mDatabase.execSQL("UPDATE b SET bd = " + 21 + " WHERE ba = 36");
        mDatabase.execSQL("UPDATE b SET bd = " + 6 + " WHERE ba = 15");
        mDatabase.execSQL("UPDATE b SET bd = " + 9 + " WHERE ba = 16");
        mDatabase.execSQL("UPDATE b SET bd = " + 12 + " WHERE ba = 17");
        mDatabase.execSQL("UPDATE b SET bd = " + 5 + " WHERE ba = 19");
        mDatabase.execSQL("UPDATE b SET bd = " + 22 + " WHERE ba = 20");
        mDatabase.execSQL("UPDATE b SET bd = " + 4 + " WHERE ba = 24");
        mDatabase.execSQL("UPDATE b SET bd = " + 25 + " WHERE ba = 25");
        mDatabase.execSQL("UPDATE b SET bd = " + 21 + " WHERE ba = 26");
        mDatabase.execSQL("UPDATE b SET bd = " + 21 + " WHERE ba = 48");
        mDatabase.execSQL("UPDATE b SET bd = " + 19 + " WHERE ba = 49");
        mDatabase.execSQL("UPDATE b SET bd = " + 14 + " WHERE ba = 28");

        // Добавление новой темы:
        // "Изменения в билетах (апрель 2018)"
        DBHelper.insertTheme(mDatabase, 53, "Изменения в билетах (апрель 2018)",
                1, 15);

        // Удаление тем 50, 51, 52
        DBHelper.deleteTheme(mDatabase, 50);
        // Themes 50, 51 and 52 are deleted here, but their question links are removed by explicit
        // pairs at the end of updateQ2T. Both methods have to run before no listed link points at
        // a deleted theme id.
        DBHelper.deleteTheme(mDatabase, 51);
        DBHelper.deleteTheme(mDatabase, 52);
    }

    /**
     * Inserts run first, then removals. Every question that loses a link in the second block also
     * gains one in the first, so most pairs move a question from one theme to another. For
     * example, question 17 gains theme 23 and loses theme 20.
     */
    @Override
    void updateQ2T() {
        // Добавление связей вопросов с темами
        DBHelper.insertQ2T(mDatabase, 17, 23);
        DBHelper.insertQ2T(mDatabase, 20, 26);
        DBHelper.insertQ2T(mDatabase, 21, 1);
        DBHelper.insertQ2T(mDatabase, 2440, 12);
        DBHelper.insertQ2T(mDatabase, 2444, 27);
        // Question 2444 gains themes 27 and 53 here and loses theme 26 below. Theme 53 is the one
        // inserted by updateThemes.
        DBHelper.insertQ2T(mDatabase, 2444, 53);
        DBHelper.insertQ2T(mDatabase, 2460, 13);
        // Fifteen questions in total are linked to theme 53 in this block, from 2444 up to 3204.
        DBHelper.insertQ2T(mDatabase, 2464, 53);
        DBHelper.insertQ2T(mDatabase, 2484, 53);
        DBHelper.insertQ2T(mDatabase, 2521, 24);
        DBHelper.insertQ2T(mDatabase, 2534, 11);
        DBHelper.insertQ2T(mDatabase, 2544, 53);
        DBHelper.insertQ2T(mDatabase, 2564, 53);
        DBHelper.insertQ2T(mDatabase, 2575, 10);
        DBHelper.insertQ2T(mDatabase, 2581, 24);
        DBHelper.insertQ2T(mDatabase, 2584, 48);
        DBHelper.insertQ2T(mDatabase, 2604, 53);
        DBHelper.insertQ2T(mDatabase, 2622, 28);
        DBHelper.insertQ2T(mDatabase, 2624, 26);
        DBHelper.insertQ2T(mDatabase, 2638, 6);
        DBHelper.insertQ2T(mDatabase, 2644, 53);
        DBHelper.insertQ2T(mDatabase, 2684, 26);
        DBHelper.insertQ2T(mDatabase, 2724, 53);
        DBHelper.insertQ2T(mDatabase, 2742, 28);
        DBHelper.insertQ2T(mDatabase, 2754, 11);
        DBHelper.insertQ2T(mDatabase, 2762, 28);
        DBHelper.insertQ2T(mDatabase, 2764, 48);
        DBHelper.insertQ2T(mDatabase, 2780, 15);
        DBHelper.insertQ2T(mDatabase, 2782, 28);
        DBHelper.insertQ2T(mDatabase, 2784, 53);
        DBHelper.insertQ2T(mDatabase, 2785, 5);
        DBHelper.insertQ2T(mDatabase, 2802, 28);
        DBHelper.insertQ2T(mDatabase, 2804, 48);
        DBHelper.insertQ2T(mDatabase, 2822, 28);
        DBHelper.insertQ2T(mDatabase, 2824, 53);
        DBHelper.insertQ2T(mDatabase, 2844, 48);
        DBHelper.insertQ2T(mDatabase, 2854, 10);
        DBHelper.insertQ2T(mDatabase, 2860, 36);
        DBHelper.insertQ2T(mDatabase, 2862, 28);
        DBHelper.insertQ2T(mDatabase, 2864, 48);
        DBHelper.insertQ2T(mDatabase, 2874, 11);
        DBHelper.insertQ2T(mDatabase, 2894, 11);
        DBHelper.insertQ2T(mDatabase, 2924, 48);
        DBHelper.insertQ2T(mDatabase, 2942, 28);
        DBHelper.insertQ2T(mDatabase, 2944, 48);
        DBHelper.insertQ2T(mDatabase, 2964, 49);
        DBHelper.insertQ2T(mDatabase, 2984, 53);
        DBHelper.insertQ2T(mDatabase, 3002, 28);
        DBHelper.insertQ2T(mDatabase, 3004, 49);
        DBHelper.insertQ2T(mDatabase, 3044, 53);
        DBHelper.insertQ2T(mDatabase, 3062, 28);
        DBHelper.insertQ2T(mDatabase, 3082, 28);
        DBHelper.insertQ2T(mDatabase, 3084, 53);
        DBHelper.insertQ2T(mDatabase, 3102, 25);
        DBHelper.insertQ2T(mDatabase, 3122, 28);
        DBHelper.insertQ2T(mDatabase, 3124, 49);
        DBHelper.insertQ2T(mDatabase, 3134, 33);
        DBHelper.insertQ2T(mDatabase, 3140, 24);
        DBHelper.insertQ2T(mDatabase, 3162, 28);
        DBHelper.insertQ2T(mDatabase, 3164, 53);
        DBHelper.insertQ2T(mDatabase, 3182, 25);
        DBHelper.insertQ2T(mDatabase, 3184, 49);
        DBHelper.insertQ2T(mDatabase, 3202, 28);
        DBHelper.insertQ2T(mDatabase, 3204, 53);

        // Удаление связей тем вопросов
        DBHelper.deleteQ2T(mDatabase, 17, 20);
        // Each pair here names a question that also appears in the insert block above. For
        // example, question 2780 moves from theme 16 to theme 15, and question 2785 moves from
        // theme 1 to theme 5.
        DBHelper.deleteQ2T(mDatabase, 20, 27);
        DBHelper.deleteQ2T(mDatabase, 21, 5);
        DBHelper.deleteQ2T(mDatabase, 2440, 19);
        DBHelper.deleteQ2T(mDatabase, 2444, 26);
        DBHelper.deleteQ2T(mDatabase, 2521, 20);
        DBHelper.deleteQ2T(mDatabase, 2534, 10);
        DBHelper.deleteQ2T(mDatabase, 2581, 23);
        DBHelper.deleteQ2T(mDatabase, 2584, 28);
        DBHelper.deleteQ2T(mDatabase, 2622, 26);
        DBHelper.deleteQ2T(mDatabase, 2624, 28);
        DBHelper.deleteQ2T(mDatabase, 2684, 28);
        DBHelper.deleteQ2T(mDatabase, 2742, 48);
        DBHelper.deleteQ2T(mDatabase, 2754, 10);
        DBHelper.deleteQ2T(mDatabase, 2762, 25);
        DBHelper.deleteQ2T(mDatabase, 2764, 28);
        DBHelper.deleteQ2T(mDatabase, 2780, 16);
        DBHelper.deleteQ2T(mDatabase, 2782, 48);
        DBHelper.deleteQ2T(mDatabase, 2785, 1);
        DBHelper.deleteQ2T(mDatabase, 2802, 48);
        DBHelper.deleteQ2T(mDatabase, 2804, 28);
        DBHelper.deleteQ2T(mDatabase, 2822, 48);
        DBHelper.deleteQ2T(mDatabase, 2844, 28);
        DBHelper.deleteQ2T(mDatabase, 2854, 11);
        DBHelper.deleteQ2T(mDatabase, 2860, 19);
        DBHelper.deleteQ2T(mDatabase, 2862, 48);
        DBHelper.deleteQ2T(mDatabase, 2864, 28);
        DBHelper.deleteQ2T(mDatabase, 2874, 10);
        DBHelper.deleteQ2T(mDatabase, 2894, 10);
        DBHelper.deleteQ2T(mDatabase, 2924, 28);
        DBHelper.deleteQ2T(mDatabase, 2942, 48);
        DBHelper.deleteQ2T(mDatabase, 2944, 28);
        DBHelper.deleteQ2T(mDatabase, 2964, 28);
        DBHelper.deleteQ2T(mDatabase, 3002, 49);
        DBHelper.deleteQ2T(mDatabase, 3004, 28);
        DBHelper.deleteQ2T(mDatabase, 3062, 49);
        DBHelper.deleteQ2T(mDatabase, 3082, 25);
        DBHelper.deleteQ2T(mDatabase, 3102, 49);
        DBHelper.deleteQ2T(mDatabase, 3122, 25);
        DBHelper.deleteQ2T(mDatabase, 3124, 28);
        DBHelper.deleteQ2T(mDatabase, 3134, 11);
        DBHelper.deleteQ2T(mDatabase, 3140, 17);
        DBHelper.deleteQ2T(mDatabase, 3162, 49);
        DBHelper.deleteQ2T(mDatabase, 3182, 49);
        DBHelper.deleteQ2T(mDatabase, 3184, 28);
        DBHelper.deleteQ2T(mDatabase, 3202, 49);

        // Удаление связей вопросов с удаляемыми темами 50, 51, 52
        DBHelper.deleteQ2T(mDatabase, 2520, 50);
        // Links to the deleted theme 50 are removed one pair at a time. Questions 2844, 2864 and
        // 2924 also lose theme 28 above and gain theme 48. Of the links touched in this method,
        // only theme 48 remains for them.
        DBHelper.deleteQ2T(mDatabase, 2525, 50);
        DBHelper.deleteQ2T(mDatabase, 2565, 50);
        DBHelper.deleteQ2T(mDatabase, 2625, 50);
        DBHelper.deleteQ2T(mDatabase, 2844, 50);
        DBHelper.deleteQ2T(mDatabase, 2864, 50);
        DBHelper.deleteQ2T(mDatabase, 2924, 50);
        DBHelper.deleteQ2T(mDatabase, 2949, 50);
        DBHelper.deleteQ2T(mDatabase, 3000, 50);
        DBHelper.deleteQ2T(mDatabase, 3035, 50);
        DBHelper.deleteQ2T(mDatabase, 3125, 50);
        DBHelper.deleteQ2T(mDatabase, 3141, 50);
        DBHelper.deleteQ2T(mDatabase, 3185, 50);
        DBHelper.deleteQ2T(mDatabase, 3186, 50);

        // Links to themes 51 and 52 are listed together in this block. Question 2764 gains theme
        // 48 above and loses both 28 and 52 here. Questions 2804 and 2944 likewise gain theme 48
        // above while losing theme 52 here.
        DBHelper.deleteQ2T(mDatabase, 2442, 51);
        DBHelper.deleteQ2T(mDatabase, 2545, 52);
        DBHelper.deleteQ2T(mDatabase, 2764, 52);
        DBHelper.deleteQ2T(mDatabase, 2804, 52);
        DBHelper.deleteQ2T(mDatabase, 2925, 52);
        DBHelper.deleteQ2T(mDatabase, 2944, 52);
        DBHelper.deleteQ2T(mDatabase, 3142, 51);
    }
}
