package com.norlerio.pdd.data.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
    /*
    V1 -> V2 question-to-type changes
    * */
    protected  void updateQ2T_v1_v2(SQLiteDatabase db){
        insertQ2T(db, 2520, 7);
        insertQ2T(db, 2520, 50);
        insertQ2T(db, 2525, 50);
        insertQ2T(db, 2565, 50);
        insertQ2T(db, 2625, 50);
        insertQ2T(db, 2844, 50);
        insertQ2T(db, 2864, 50);
        insertQ2T(db, 2924, 50);
        insertQ2T(db, 2949, 50);
        insertQ2T(db, 3000, 50);
        insertQ2T(db, 3035, 15);
        insertQ2T(db, 3035, 50);
        insertQ2T(db, 3125, 1);
        insertQ2T(db, 3125, 50);
        insertQ2T(db, 3141, 50);
        insertQ2T(db, 3185, 50);
        insertQ2T(db, 3186, 50);

        // Deletes come after this step's inserts; 2949 and 3125 gain type 50 here and lose an
        // older type.
        deleteQ2T(db, 2949, 24);
        deleteQ2T(db, 3125, 5);
    }
    /*
    V2 -> V3 question-to-type changes
     * */
    protected  void updateQ2T_v2_v3(SQLiteDatabase db){
        insertQ2T(db, 2442, 51);
        insertQ2T(db, 2545, 52);
        insertQ2T(db, 2764, 52);
        insertQ2T(db, 2804, 52);
        insertQ2T(db, 2925, 52);
        insertQ2T(db, 2944, 52);
        insertQ2T(db, 3142, 51);

    }
    protected void createTableResults(SQLiteDatabase db){
        // (ea, eb) is the key, so inserting the same pair twice fails; change existing rows
        // through updateResult.
        db.execSQL("CREATE TABLE e (ea integer,eb integer,ec integer,ed integer, PRIMARY KEY (ea,eb));");
    }
    protected void insertQ2T(SQLiteDatabase db){
        insertQ2T_v1(db);
        // apply each version's upgrade steps in order
        for (int v = 1; v <= 10; v ++){
            // Only versions 2 and 3 have a case; the rest of 1 to 10 add nothing. Steps must run
            // in version order, since each edits the rows left by the one before.
            switch (v){
                case 2:{
                    updateQ2T_v1_v2(db);
                    break;
                }
                case 3:{
                    updateQ2T_v2_v3(db);
                    break;
                }
            }
        }
    }

    protected void insertResult(SQLiteDatabase db, int id, int questionId, 
                             int correctAnswer, int correctMarked) {
        db.execSQL("INSERT INTO e (ea,eb,ec,ed) VALUES (" +
                id + ", " + questionId + ", " + correctAnswer + ", " + correctMarked + ")");
    }
    protected void updateResult(SQLiteDatabase db, int id, int questionId,
                                int correctAnswer, int correctMarked) {
        ContentValues v = new ContentValues();
        v.put("ec", correctAnswer);
        v.put("ed", correctMarked);
        String where = "ea = ? AND eb = ?";
        // Only a row already keyed by id and questionId changes; with no match, nothing is added.
        db.update("e", v, where, new String[]{Integer.toString(id), Integer.toString(questionId)});
    }
    // intentionally does nothing
    protected void deleteQuestion(SQLiteDatabase db, int id) {

    }
}
