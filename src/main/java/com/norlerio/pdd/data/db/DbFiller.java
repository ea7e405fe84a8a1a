/*
 * Fills a newly created SQLite database through static DBHelper inserts on one shared handle. It
 * writes 800 generated question rows, then 50 fixed theme rows, then the question-to-theme links
 * from DBHelper.insertQ2T. fillDatabase runs these in that order, so the links are written after
 * the rows they refer to.
 */
package com.norlerio.pdd.data.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Writes the content of a fresh database held in db; the fixed list of themes goes in with one
 * DBHelper.insertTheme call per theme.
 */
public class DbFiller {

    /**
     * The handle is only written through and never closed here, so the caller keeps ownership of
     * the open database.
     */
    private final SQLiteDatabase db;

    public DbFiller(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Fills a fresh database: the questions, the themes, and the question-to-theme links of every
     * version step replayed, so that a fresh database links exactly as an upgraded one.
     */
    public void fillDatabase() {
        // Questions and themes go in before DBHelper.insertQ2T, so every link written there refers
        // to rows already present.
        insertQuestions();
        insertThemes();
        DBHelper.insertQ2T(db);
    }

    /**
     * The question bank: 40 cards of 20 questions. Ids run 1 to 29, then 2434 to 3204, in card
     * order, as DBHelper.insertQ2T_v1 links them. The texts are placeholders; the first question
     * of every card has the image im[card]_1.
     */
    public void insertQuestions() {
        for (int card = 1; card <= 40; card++) {
            for (int number = 1; number <= 20; number++) {
                // This is the zero-based position of the question in the whole bank; card 2,
                // number 10 gives (2 - 1) * 20 + 10 - 1 = 29.
                int index = (card - 1) * 20 + number - 1;
                // Positions 0 to 28 map to ids 1 to 29, and later ones shift up by a fixed offset:
                // position 29 gets 2434, and the last question (card 40, number 20, position 799)
                // gets 2434 + 770 = 3204, so all 800 ids are distinct.
                int id = index < 29 ? index + 1 : 2434 + index - 29;
                // The answer index (number - 1) % 3 cycles 0, 1, 2 over the questions of a card,
                // so it always points into the three "##"-separated options. The flag after it is
                // true only for number 1.
                DBHelper.insertQuestion(db, id, card, number,
                        "Билет " + card + ", вопрос " + number + ": текст вопроса",
                        "Вариант 1##Вариант 2##Вариант 3",
                        (number - 1) % 3,
                        number == 1,
                        "Комментарий к вопросу " + number + " билета " + card);
            }
        }
    }

    /**
     * Theme ids are not inserted in id order: they cover 1 to 49 except 34, plus 57 and 58. The
     * third argument rises down the list, in steps of ten between subjects and one between
     * numbered parts of the same subject.
     */
    public void insertThemes() {
        // These two themes take 0 and 1 as their third argument, below the 10 and up used by every
        // later theme.
        DBHelper.insertTheme(db, 58, "Изменения в билетах (сентябрь 2023)", 0, 15);
        DBHelper.insertTheme(db, 57, "Изменения в билетах (март 2023)", 1, 21);
        DBHelper.insertTheme(db, 1, "Общие положения", 10, 28);
        DBHelper.insertTheme(db, 5, "Общие обязанности водителей", 20, 12);
        DBHelper.insertTheme(db, 6, "Применение специальных сигналов", 30, 10);
        DBHelper.insertTheme(db, 4, "Сигналы светофора и регулировщика — 1", 40, 20);
        DBHelper.insertTheme(db, 8, "Сигналы светофора и регулировщика — 2", 41, 20);
        DBHelper.insertTheme(db, 7, "Применение аварийной сигнализации и знака аварийной остановки", 50, 10);
        DBHelper.insertTheme(db, 9, "Начало движения, маневрирование — 1", 60, 20);
        DBHelper.insertTheme(db, 29, "Начало движения, маневрирование — 2", 61, 20);
        DBHelper.insertTheme(db, 30, "Начало движения, маневрирование — 3", 62, 20);
        DBHelper.insertTheme(db, 31, "Начало движения, маневрирование — 4", 63, 20);
        DBHelper.insertTheme(db, 32, "Начало движения, маневрирование — 5", 64, 20);
        DBHelper.insertTheme(db, 33, "Начало движения, маневрирование — 6", 65, 14);
        DBHelper.insertTheme(db, 10, "Расположение транспортных средств на проезжей части", 70, 20);
        DBHelper.insertTheme(db, 11, "Скорость движения", 80, 20);
        DBHelper.insertTheme(db, 12, "Обгон, опережение, встречный разъезд — 1", 90, 21);
        DBHelper.insertTheme(db, 35, "Обгон, опережение, встречный разъезд — 2", 91, 20);
        DBHelper.insertTheme(db, 13, "Остановка и стоянка — 1", 100, 21);
        DBHelper.insertTheme(db, 36, "Остановка и стоянка — 2", 101, 21);
        DBHelper.insertTheme(db, 14, "Проезд перекрестков — 1", 110, 20);
        DBHelper.insertTheme(db, 37, "Проезд перекрестков — 2", 111, 20);
        DBHelper.insertTheme(db, 38, "Проезд перекрестков — 3", 112, 20);
        DBHelper.insertTheme(db, 39, "Проезд перекрестков — 4", 113, 20);
        DBHelper.insertTheme(db, 40, "Проезд перекрестков — 5", 114, 20);
        DBHelper.insertTheme(db, 41, "Проезд перекрестков — 6", 115, 20);
        DBHelper.insertTheme(db, 15, "Пешеходные переходы и места остановок маршрутных транспортных средств", 120, 6);
        DBHelper.insertTheme(db, 16, "Движение через железнодорожные пути", 130, 9);
        DBHelper.insertTheme(db, 17, "Движение по автомагистралям", 140, 13);
        DBHelper.insertTheme(db, 18, "Движение в жилых зонах", 150, 6);
        DBHelper.insertTheme(db, 19, "Приоритет маршрутных транспортных средств", 160, 5);
        DBHelper.insertTheme(db, 20, "Пользование внешними световыми приборами и звуковыми сигналами", 170, 22);
        DBHelper.insertTheme(db, 21, "Буксировка механических транспортных средств", 180, 8);
        DBHelper.insertTheme(db, 22, "Учебная езда", 190, 3);
        DBHelper.insertTheme(db, 23, "Перевозка людей и грузов", 200, 6);
        DBHelper.insertTheme(db, 24, "Дополнительные требования к движению велосипедистов и водителей мопедов", 210, 3);
        // The six road-sign parts take 220 to 225 as their third argument, and road markings start
        // again at 240.
        DBHelper.insertTheme(db, 2, "Дорожные знаки — 1", 220, 20);
        DBHelper.insertTheme(db, 42, "Дорожные знаки — 2", 221, 20);
        DBHelper.insertTheme(db, 43, "Дорожные знаки — 3", 222, 20);
        DBHelper.insertTheme(db, 44, "Дорожные знаки — 4", 223, 20);
        DBHelper.insertTheme(db, 45, "Дорожные знаки — 5", 224, 20);
        DBHelper.insertTheme(db, 46, "Дорожные знаки — 6", 225, 20);
        DBHelper.insertTheme(db, 3, "Дорожная разметка — 1", 240, 20);
        DBHelper.insertTheme(db, 47, "Дорожная разметка — 2", 241, 20);
        // The last subjects continue the same scheme, with 250 to 280 and parts 260 to 262 of one
        // subject.
        DBHelper.insertTheme(db, 25, "Неисправности и условия допуска транспортных средств к эксплуатации",
                250, 25);
        DBHelper.insertTheme(db, 26, "Безопасность движения и техника управления автомобилем — 1",
                260, 21);
        DBHelper.insertTheme(db, 48, "Безопасность движения и техника управления автомобилем — 2",
                261, 21);
        DBHelper.insertTheme(db, 49, "Безопасность движения и техника управления автомобилем — 3",
                262, 19);
        DBHelper.insertTheme(db, 27, "Оказание доврачебной медицинской помощи", 270, 20);
        // This is the last of the 50 theme rows and takes the highest third argument, 280.
        DBHelper.insertTheme(db, 28, "Ответственность водителя", 280, 14);
    }
}
