package com.norlerio.pdd.data.db;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.norlerio.pdd.data.db.updating.VersionUpdate3to4Helper;
import com.norlerio.pdd.data.db.updating.VersionUpdate4to5Helper;
import com.norlerio.pdd.data.db.updating.VersionUpdate5to6Helper;
import com.norlerio.pdd.data.db.updating.VersionUpdate6to7Helper;
import com.norlerio.pdd.data.db.updating.VersionUpdate7to8Helper;
import com.norlerio.pdd.data.db.updating.VersionUpdate8to9Helper;
import com.norlerio.pdd.data.db.updating.VersionUpdate9to10Helper;

public class DBHelper extends SQLiteOpenHelper {

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            Log.d("DBHelper", "creation db...");
            long start = System.currentTimeMillis();
            createTableQuestions(db);
            createTableThemes(db);
            createTableQ2T(db);
            createTableResults(db);

            Log.d("DBHelper", "db was created");

            Log.d("DBHelper", "creation db content...");
            // Filling runs only after all four tables exist, and it shares the timing start taken
            // before creation.
            DbFiller dbFiller = new DbFiller(db);
            dbFiller.fillDatabase();

            long finish = System.currentTimeMillis();
            Log.d("DBHelper", String.format("db content was created, it took %d ms", (finish - start)));

        } catch (Exception ex){
            Log.e("DBHelper", ex.getMessage());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d("DBHelper", "oldVersion = " + oldVersion + "; newVersion = " + newVersion);
        long start = System.currentTimeMillis();

        // Если перепрыгиваем с версии на версию - надо обновлятся последовательно
        for (int i = oldVersion + 1; i <= newVersion; i++){
            // Case i migrates the schema from version i-1 to i, so a jump from 3 to 6 runs cases
            // 4, 5 and 6 in that order. A target above 10 has no case and changes nothing.
            switch (i){
                case 2:
                    updateQuestions_v1_v2(db);
                    updateThemes_v1_v2(db);
                    updateQ2T_v1_v2(db);
                    break;
                case 3:
                    updateQuestions_v2_v3(db);
                    updateThemes_v2_v3(db);
                    updateQ2T_v2_v3(db);
                    break;
                case 4:
                    new VersionUpdate3to4Helper(db).update();
                    break;
                case 5:
                    new VersionUpdate4to5Helper(db).update();
                    break;
                case 6:
                    new VersionUpdate5to6Helper(db).update();
                    break;
                case 7:
                    new VersionUpdate6to7Helper(db).update();
                    break;
                case 8:
                    new VersionUpdate7to8Helper(db).update();
                    break;
                case 9:
                    new VersionUpdate8to9Helper(db).update();
                    break;
                case 10:
                    new VersionUpdate9to10Helper(db).update();
                    break;
            }
        }

        long finish = System.currentTimeMillis();
        Log.d("DBHelper", String.format("db upgrade finished, it took %d ms", (finish - start)));
    }

    protected void createTableQuestions(SQLiteDatabase db){
        // The table has eleven columns. insertQuestion fills only the first eight.
        String sql = "CREATE TABLE a (aa integer primary key,ab integer,ac integer,ad text,ae text,af integer,ag text,ah text,ai integer,aj integer, ak integer);";
        db.execSQL(sql);
    }

    public static void insertQuestion(SQLiteDatabase db, int id, int theme, int ticket, String question, String answer, int type, boolean check, String description){
        // The eight listed columns take the values in this order. Columns ai, aj and ak are
        // omitted, so they stay NULL. Text values are encoded and single-quoted before being
        // spliced into the statement.
        String sql = "INSERT INTO a (aa,ab,ac,ad,ae,af,ag,ah) VALUES (" +
                id + "," +
                theme + "," +
                ticket + ", '" +
                encodeString(question) + "', '" +
                encodeString(answer) + "', " +
                type + ", '" +
                encodeBoolean(check) + "', '" +
                encodeString(description) + "')";

        db.execSQL(sql);
    }

    /**
     * Returns an empty string when theme has no row or when any exception is thrown. Only the
     * first matching row is read.
     */
    public String getThemeName(int theme){
        String name = "";
        try {
            SQLiteDatabase db = getWritableDatabase();

            Cursor cursor = db.query("b", new String[]{"bb"}, "ba = " + theme, null, null, null, null);

            if (cursor.moveToFirst()) {
                name = decodeString(cursor.getString(cursor.getColumnIndexOrThrow("bb")));
            }

            // The connection opened above is closed here, so each call reopens it.
            db.close();
        } catch (Exception ex){
            Log.e("DBHelper", ex.getMessage());
        }

        return name;
    }
}
