package com.norlerio.pdd.data.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.norlerio.pdd.model.StateType;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * Builds the question set by running the v1 insert and then every later update in version
     * order, so a new install ends up with the same rows as an upgraded one.
     */
    protected void insertQuestions(SQLiteDatabase database) {
        insertQuestions_v1(database);
        // apply every later version's question changes in order
        for (int i = 1; i <= 10; i++) {
            // The loop index decides the order, not the order of the cases, so v1→v2 always runs
            // before v2→v3. Indexes with no case do nothing.
            switch (i) {
                case 3:
                    updateQuestions_v2_v3(database);
                    break;
                case 2:
                    updateQuestions_v1_v2(database);
                    break;
            }
        }
    }

    // Themes table "b": ba - id, bb - title, bc - position, bd - questions count
    protected void createTableThemes(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE b (ba integer primary key,bb text,bc integer,bd integer);");
    }

    /**
     * Also removes the theme's rows from table "e" that belong to by-theme training. Links in
     * table "c" stay.
     */
    public static void deleteTheme(SQLiteDatabase database, int id) {
        database.execSQL(String.format("DELETE FROM %s WHERE %s = %d",  "b", "ba", id));
        database.execSQL(String.format("DELETE FROM %s WHERE %s = %d AND %s = %d",  "e", "ea", StateType.TRAINING_BY_THEMES.getValue(), "eb", id));
    }

    public static void insertTheme(SQLiteDatabase database, int id, String title, int position, int count) {
        // Only the title goes through encodeString before being put inside quotes. The other
        // values are ints. A repeated id fails on the primary key of ba.
        database.execSQL("INSERT INTO b (ba,bb,bc,bd) VALUES (" + id + ", '" + encodeString(title) + "', " + position + ", " + count + ")");
    }

    /**
     * Ids are fixed keys and do not follow the display order. For example, id 4 sits at position
     * 40 and id 8 at 41. Positions step by 10, and parts of one topic take the next numbers, such
     * as 40 and 41, so they stay next to each other.
     */
    protected void insertThemes_v1(SQLiteDatabase database) {
        insertTheme(database, 1, "Общие положения", 10, 27);
        insertTheme(database, 5, "Общие обязанности водителей", 20, 13);
        insertTheme(database, 6, "Применение специальных сигналов", 30, 9);
        insertTheme(database, 4, "Сигналы светофора и регулировщика — 1", 40, 20);
        insertTheme(database, 8, "Сигналы светофора и регулировщика — 2", 41, 20);
        insertTheme(database, 7, "Применение аварийной сигнализации и знака аварийной остановки", 50, 9);
        insertTheme(database, 9, "Начало движения, маневрирование — 1", 60, 20);
        insertTheme(database, 29, "Начало движения, маневрирование — 2", 61, 20);
        insertTheme(database, 30, "Начало движения, маневрирование — 3", 62, 20);
        insertTheme(database, 31, "Начало движения, маневрирование — 4", 63, 20);
        insertTheme(database, 32, "Начало движения, маневрирование — 5", 64, 20);
        insertTheme(database, 33, "Начало движения, маневрирование — 6", 65, 13);
        insertTheme(database, 10, "Расположение транспортных средств на проезжей части", 70, 22);
        insertTheme(database, 11, "Скорость движения", 80, 18);
        insertTheme(database, 12, "Обгон, опережение, встречный разъезд — 1", 90, 20);
        insertTheme(database, 35, "Обгон, опережение, встречный разъезд — 2", 91, 20);
        insertTheme(database, 13, "Остановка и стоянка — 1", 100, 20);
        insertTheme(database, 36, "Остановка и стоянка — 2", 101, 20);
        insertTheme(database, 14, "Проезд перекрестков — 1", 110, 20);
        insertTheme(database, 37, "Проезд перекрестков — 2", 111, 20);
        insertTheme(database, 38, "Проезд перекрестков — 3", 112, 20);
        insertTheme(database, 39, "Проезд перекрестков — 4", 113, 20);
        insertTheme(database, 40, "Проезд перекрестков — 5", 114, 20);
        insertTheme(database, 41, "Проезд перекрестков — 6", 115, 20);
        insertTheme(database, 15, "Пешеходные переходы и места остановок маршрутных транспортных средств", 120, 4);
        insertTheme(database, 16, "Движение через железнодорожные пути", 130, 10);
        insertTheme(database, 17, "Движение по автомагистралям", 140, 13);
        insertTheme(database, 18, "Движение в жилых зонах", 150, 6);
        insertTheme(database, 19, "Приоритет маршрутных транспортных средств", 160, 7);
        insertTheme(database, 20, "Пользование внешними световыми приборами и звуковыми сигналами", 170, 24);
        insertTheme(database, 21, "Буксировка механических транспортных средств", 180, 8);
        insertTheme(database, 22, "Учебная езда", 190, 3);
        insertTheme(database, 23, "Перевозка людей и грузов", 200, 6);
        insertTheme(database, 24, "Дополнительные требования к движению велосипедистов", 210, 2);
        insertTheme(database, 2, "Дорожные знаки — 1", 220, 20);
        insertTheme(database, 42, "Дорожные знаки — 2", 221, 20);
        insertTheme(database, 43, "Дорожные знаки — 3", 222, 20);
        insertTheme(database, 44, "Дорожные знаки — 4", 223, 20);
        insertTheme(database, 45, "Дорожные знаки — 5", 224, 20);
        insertTheme(database, 46, "Дорожные знаки — 6", 225, 20);
        insertTheme(database, 3, "Дорожная разметка — 1", 240, 20);
        insertTheme(database, 47, "Дорожная разметка — 2", 241, 19);
        insertTheme(database, 25, "Неисправности и условия допуска транспортных средств к эксплуатации", 250, 26);
        insertTheme(database, 26, "Безопасность движения и техника управления автомобилем — 1", 260, 20);
        insertTheme(database, 48, "Безопасность движения и техника управления автомобилем — 2", 261, 20);
        insertTheme(database, 49, "Безопасность движения и техника управления автомобилем — 3", 262, 21);
        insertTheme(database, 27, "Оказание доврачебной медицинской помощи", 270, 20);
        insertTheme(database, 28, "Ответственность водителя", 280, 13);
    }

    protected void insertThemes(SQLiteDatabase database) {
        insertThemes_v1(database);
        // Same ordering as insertQuestions. The theme and question versions must stay in step.
        for (int i = 1; i <= 10; i++) {
            switch (i) {
                case 3:
                    updateThemes_v2_v3(database);
                    break;
                case 2:
                    updateThemes_v1_v2(database);
                    break;
            }
        }
    }

    /**
     * Sets new question counts, for example theme 1 goes from 27 to 28. The count for theme 24
     * drops to 1 when it is renamed.
     */
    protected void updateThemes_v1_v2(SQLiteDatabase database) {
        database.execSQL("UPDATE b SET bd = 28 WHERE ba = 1");
        database.execSQL("UPDATE b SET bd = 12 WHERE ba = 5");
        database.execSQL("UPDATE b SET bd = 10 WHERE ba = 7");
        database.execSQL("UPDATE b SET bd = 5 WHERE ba = 15");
        database.execSQL("UPDATE b SET bb = '" + encodeString("Дополнительные требования к движению велосипедистов и водителей мопедов") + "',bd = 1 WHERE ba = 24");
        // Position 9 is below 10, the lowest position in v1, so this theme comes before all v1
        // themes.
        insertTheme(database, 50, "Изменения в билетах (ноябрь 2014)", 9, 14);
    }

    protected void updateThemes_v2_v3(SQLiteDatabase database) {
        // Positions 7 and 8 put the newer change themes ahead of theme 50 at position 9.
        insertTheme(database, 52, "Изменения в билетах (июль 2015)", 7, 5);
        insertTheme(database, 51, "Изменения в билетах (январь 2015)", 8, 2);
    }

    protected void createTableQ2T(SQLiteDatabase database) {
        // Q2T - QuestionToTheme: ca - question id, cb - theme id
        database.execSQL("CREATE TABLE c (ca integer,cb integer, PRIMARY KEY (ca,cb));");
    }

    public static void deleteQ2T(SQLiteDatabase database, int question_id, int theme_id) {
        database.execSQL(String.format("DELETE FROM %s WHERE %s = %d AND %s = %d", "c", "ca", question_id, "cb", theme_id));
    }

    public static void insertQ2T(SQLiteDatabase database, int question_id, int theme_id) {
        database.execSQL("INSERT INTO c (ca,cb) VALUES (" + question_id + ", " + theme_id + ")");
    }

}
