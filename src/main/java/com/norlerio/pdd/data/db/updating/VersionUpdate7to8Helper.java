/*
 * Applies a fixed batch of data edits to the SQLiteDatabase given to the constructor, through
 * three overridden hooks that each work on a different table. updateQuestions issues one UPDATE
 * per row of table a, selected by a literal aa key, and rewrites some of the columns ad, ae, af,
 * ag and ah. updateThemes sets bd on two rows of table b, selected by ba. updateQ2T passes key
 * 3140 with the ba values 17 and 24 to DBHelper.insertQ2T and deleteQ2T. Because the same numbers
 * recur across the hooks, the three form one related change.
 */
package com.norlerio.pdd.data.db.updating;

import android.database.sqlite.SQLiteDatabase;

import com.norlerio.pdd.data.db.DBHelper;

/**
 * Holds no state of its own, and every statement goes through the inherited mDatabase. Each
 * statement targets rows by a literal key, so running it against a database that lacks a key
 * updates zero rows without raising an error.
 */
public class VersionUpdate7to8Helper extends VersionUpdateHelper {
    /**
     * Passes db straight to the superclass and sets nothing else; the hooks below reach the
     * database only through the inherited mDatabase.
     */
    public VersionUpdate7to8Helper(SQLiteDatabase db) {
        super(db);
    }

    /**
     * Builds each statement as one SQL string: values from DBHelper.encodeString or encodeBoolean
     * are spliced between single quotes, while af is written as a bare integer literal. In Java
     * the sequence \' is just a single quote, the same as '. Statements run in order and are
     * independent; execSQL throws SQLException on an SQL error, which skips every statement after
     * the failing one.
     */
    @Override
    void updateQuestions() {
        // Options for ae are joined with ## before encoding, so the separator is part of the input
        // to encodeString and is encoded together with the four entries.
        mDatabase.execSQL("UPDATE a SET "
                + "ae = '" + DBHelper.encodeString(
                "Дополнительные педали привода сцепления (кроме транспортных средств с автоматической трансмиссией) и тормоза.##"
                        + "Зеркало заднего вида для обучающего вождению.##"
                        + "Опознавательные знаки «Учебное транспортное средство».##"
                        + "Все перечисленное оборудование.")
                + "\' WHERE aa = 2461");
        mDatabase.execSQL("UPDATE a SET "
                + "ae = '" + DBHelper.encodeString(
                "Сразу же после перестроения на полосу, предназначенную для встречного движения.##"
                        + "После опережения обгоняемого транспортного средства.##"
                        + "По усмотрению водителя.")
                + "\' WHERE aa = 2531");
        mDatabase.execSQL("UPDATE a SET "
                + "ae = '" + DBHelper.encodeString(
                "Разрешен.##"
                        + "Разрешен только при видимости дороги не менее 100 м.##"
                        + "Запрещен.")
                + "\' WHERE aa = 2533");
        // Only ad changes here; the other columns of row 2554 keep their values, as with the next
        // two statements for 2555 and 2606.
        mDatabase.execSQL("UPDATE a SET "
                + "ad = '" + DBHelper.encodeString("Вне населенных пунктов Вам можно продолжить движение:")
                + "\' WHERE aa = 2554");
        mDatabase.execSQL("UPDATE a SET "
                + "ad = '" + DBHelper.encodeString("Разрешено ли Вам после опережения первого автомобиля продолжить движение по левой полосе вне населенных пунктов?")
                + "\' WHERE aa = 2555");
        mDatabase.execSQL("UPDATE a SET "
                + "ad = '" + DBHelper.encodeString("Двигаясь в населенном пункте, Вы можете продолжить движение:")
                + "\' WHERE aa = 2606");
        mDatabase.execSQL("UPDATE a SET "
                + "ae = '" + DBHelper.encodeString(
                "Оба.##"
                        + "Только водитель автомобиля А.##"
                        + "Только водитель автомобиля Б.##"
                        + "Никто не нарушил.")
                + "\' WHERE aa = 2616");
        mDatabase.execSQL("UPDATE a SET "
                + "ae = '" + DBHelper.encodeString(
                "Только водитель легкового автомобиля.##"
                        + "Только водитель грузового автомобиля.##"
                        + "Оба.")
                + "\' WHERE aa = 2658");
        // Two columns change in one statement: the closing quote of the ae value is followed by a
        // comma before the ah assignment, and without that comma the SQL would not parse.
        mDatabase.execSQL("UPDATE a SET "
                + "ae = '" + DBHelper.encodeString(
                "Остановка транспортных средств на обочине запрещена.##"
                        + "Съезд на обочину опасен в связи с проведением на ней ремонтных работ.##"
                        + "В месте производства дорожных работ стоянка запрещена.")
                + "',"
                + "ah = '" + DBHelper.encodeString(
                "Знак 1.25 «Дорожные работы» предупреждает Вас о том, что на дороге ведутся ремонтные работы, а табличка 8.12 «Опасная обочина» уточняет, что работы ведутся на обочине, в связи с чем съезд на нее опасен, хотя и возможен.")
                + "\' WHERE aa = 2666");
        // Besides the ae text, af is set to 0 as an unquoted number; the trailing space in "af = 0
        // " keeps the literal apart from WHERE, since "0WHERE" would be a syntax error.
        mDatabase.execSQL("UPDATE a SET "
                + "ae = '" + DBHelper.encodeString(
                "Только если мотоцикл с боковым прицепом, а водитель соответствующего буксирующего транспортного средства имеет право на управление транспортными средствами в течение двух и более лет.##"
                        + "Если мотоцикл с боковым прицепом.##"
                        + "Если водитель соответствующего буксирующего транспортного средства имеет право на управление транспортными средствами в течение двух и более лет.")
                + "\',"
                + "af = 0 "
                + "WHERE aa = 2681");
        // Numeric-only change: af becomes 3 and no text is re-encoded.
        mDatabase.execSQL("UPDATE a SET "
                + "af = 3 "
                + "WHERE aa = 2701");
        mDatabase.execSQL("UPDATE a SET "
                + "ae = '" + DBHelper.encodeString(
                "Если это произошло вне населенных пунктов.##"
                        + "Если это произошло в темное время суток либо в условиях ограниченной видимости.##"
                        + "Если водитель находится на проезжей части или обочине.##"
                        + "При наличии всех перечисленных условий.")
                + "\',"
                + "ah = '" + DBHelper.encodeString(
                "В случае вынужденной остановки ТС или ДТП вне населенных пунктов в темное время суток либо в условиях ограниченной видимости при нахождении на проезжей части или обочине водитель обязан быть одетым в куртку, жилет или жилет-накидку с полосами световозвращающего материала, соответствующих требованиям ГОСТа (п. 2.3.4). Изменения от 18 марта 2018 г.")
                + "\' WHERE aa = 2705");
        mDatabase.execSQL("UPDATE a SET "
                + "ae = '" + DBHelper.encodeString(
                "Должны уступить дорогу обоим транспортным средствам.##"
                        + "Должны уступить дорогу только автомобилю.##"
                        + "Имеете преимущество перед обоими транспортными средствами.")
                + "\',"
                + "af = 0 "
                + "WHERE aa = 2718");
        // Unlike af, ag gets the encoded form of true placed inside quotes, so it is stored as
        // whatever encodeBoolean returns; rows 2828 and 3134 get the same treatment.
        mDatabase.execSQL("UPDATE a SET "
                + "ag = '" + DBHelper.encodeBoolean(true)
                + "\' WHERE aa = 2753");
        mDatabase.execSQL("UPDATE a SET "
                + "ae = '" + DBHelper.encodeString(
                "При движении в жилых зонах и на дворовых территориях.##"
                        + "При движении в велосипедных зонах.##"
                        + "Во всех перечисленных случаях.")
                + "\',"
                + "ah = '" + DBHelper.encodeString(
                "В жилых зонах и на дворовых территориях пешеходы имеют право использовать для движения кроме тротуаров и проезжую часть (п. 17.1), в велосипедных зонах велосипедисты имеют право двигаться по всей ширине проезжей части, предназначенной для движения в данном направлении (п. 24.11). Для того чтобы обеспечить их безопасность, скорость движения ТС в жилых зонах, велосипедных зонах и на дворовых территориях ограничена до 20 км/ч (п. 10.2).")
                + "\' WHERE aa = 2754");
        mDatabase.execSQL("UPDATE a SET "
                + "ag = '" + DBHelper.encodeBoolean(true)
                + "\' WHERE aa = 2828");
        mDatabase.execSQL("UPDATE a SET "
                + "ae = '" + DBHelper.encodeString(
                "Только по А.##"
                        + "По А или Б.##"
                        + "По любой из указанных.")
                + "\' WHERE aa = 2852");
        // The options and af change in a single statement, so row 2874 never holds the new option
        // list alongside its previous af value.
        mDatabase.execSQL("UPDATE a SET "
                + "ae = '" + DBHelper.encodeString(
                "60 км/ч.##"
                        + "70 км/ч.##"
                        + "90 км/ч.")
                + "\',"
                + "af = 2 "
                + "WHERE aa = 2874");
        // Like 2701 and 2995, row 2942 keeps its text and only af is replaced.
        mDatabase.execSQL("UPDATE a SET "
                + "af = 2 "
                + "WHERE aa = 2942");
        mDatabase.execSQL("UPDATE a SET "
                + "ae = '" + DBHelper.encodeString(
                "Оставите включенными габаритные огни, выключив фары дальнего света.##"
                        + "Переключите дальний свет фар на ближний.##"
                        + "Допускаются оба варианта действий.")
                + "\' WHERE aa = 2961");
        mDatabase.execSQL("UPDATE a SET "
                + "ae = '" + DBHelper.encodeString(
                "Только дневные ходовые огни.##"
                        + "Только фары ближнего света.##"
                        + "Только противотуманные фары.##"
                        + "Любые внешние световые приборы из перечисленных.")
                + "\' WHERE aa = 2981");
        mDatabase.execSQL("UPDATE a SET "
                + "af = 2 "
                + "WHERE aa = 2995");
        // The \" escapes in the ah text are ordinary double quotes in the Java literal, and they
        // pass into encodeString with the rest of the explanation.
        mDatabase.execSQL("UPDATE a SET "
                + "ae = '" + DBHelper.encodeString(
                "Подкатегории «А1».##"
                        + "Подкатегории «В1» с мотоциклетной посадкой или рулем мотоциклетного типа.##"
                        + "Категории «М».##"
                        + "Всеми перечисленными транспортными средствами.")
                + "\',"
                + "ah = '" + DBHelper.encodeString(
                "Водительское удостоверение категории \"А\", подтверждает также право на управление транспортными средствами подкатегории \"А1\" и подкатегории \"В1\" с мотоциклетной посадкой или рулем мотоциклетного типа. Управлять транспортными средствами категории М также могут и водители, у которых нет категории М, но есть любая другая категория водительских прав.")
                + "\' WHERE aa = 3005");
        mDatabase.execSQL("UPDATE a SET "
                + "ae = '" + DBHelper.encodeString(
                "Разрешается только при выезде из дворов и других прилегающих территорий.##"
                        + "Разрешается только при обгоне.##"
                        + "Разрешается только при интенсивном движении.##"
                        + "Запрещается.")
                + "\' WHERE aa = 3009");
        mDatabase.execSQL("UPDATE a SET "
                + "af = 1 "
                + "WHERE aa = 3106");
        mDatabase.execSQL("UPDATE a SET "
                + "ag = '" + DBHelper.encodeBoolean(true)
                + "\' WHERE aa = 3134");
        // Rewrites ad, ae and ah of row 3140 in one statement. This is the same key that updateQ2T
        // passes to DBHelper.
        mDatabase.execSQL("UPDATE a SET "
                + "ad = '" + DBHelper.encodeString("На каких участках автомагистрали запрещается движение задним ходом?") + "\',"
                + "ae = '" + DBHelper.encodeString(
                "Только в местах въезда или выезда с нее.##"
                        + "Только в местах остановок маршрутных транспортных средств.##"
                        + "На всем протяжении дороги.")
                + "\',"
                + "ah = '" + DBHelper.encodeString("" +
                "Движение задним ходом на автомагистрали запрещено на всем протяжении дороги и по всей ее ширине, включая обочины (п. 16.1).")
                + "\' WHERE aa = 3140");
        mDatabase.execSQL("UPDATE a SET "
                + "ad = '" + DBHelper.encodeString("Водителям мопедов запрещается поворачивать налево или разворачиваться:") + "\',"
                + "ae = '" + DBHelper.encodeString(
                "Только при движении по дороге с трамвайным движением.##"
                        + "Только при движении по дороге, имеющей более одной полосы для движения в данном направлении.##"
                        + "В обоих перечисленных случаях.")
                + "\',"
                + "ah = '" + DBHelper.encodeString(
                "Поскольку Правила разрешают движение мопедов только по правому краю проезжей части в один ряд (п. 24.7), использовать для движения другие полосы нельзя. Поэтому поворачивать налево или разворачиваться на дорогах с трамвайным движением или на дорогах, имеющих более одной полосы для движения в данном направлении, водителям мопедов запрещено (п. 24.8).")
                + "\' WHERE aa = 3141");

    }

    /**
     * Sets bd on two rows of table b keyed by ba: ba 17 gets 13 and ba 24 gets 3. These two ba
     * values are the second arguments that updateQ2T passes alongside key 3140.
     */
    @Override
    void updateThemes() {
        mDatabase.execSQL("UPDATE b SET "
                + "bd = 13 "
                + "WHERE ba = 17");
        mDatabase.execSQL("UPDATE b SET "
                + "bd = 3 "
                + "WHERE ba = 24");
    }

    /**
     * Calls DBHelper with key 3140 and the ba values from updateThemes: first insertQ2T with 17,
     * then deleteQ2T with 24. Each call receives mDatabase explicitly, so both act on the same
     * database the other hooks write to.
     */
    @Override
    void updateQ2T() {
        DBHelper.insertQ2T(mDatabase, 3140, 17);
        DBHelper.deleteQ2T(mDatabase, 3140, 24);
    }
}
