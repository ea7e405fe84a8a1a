/*
 * Migrates the SQLite data from version 6 to 7 by overriding three update hooks of
 * VersionUpdateHelper, each writing through the inherited mDatabase handle. updateQuestions adds
 * column ak to table a and rewrites the ad, ae and ah values of specific rows keyed by aa. Every
 * string passes through DBHelper.encodeString before it is spliced into the SQL. updateThemes adds
 * theme 56 and removes themes 54 and 53. updateQ2T links eight of the rewritten questions to theme
 * 56 and removes the links that point at the two deleted themes. The base class decides when and
 * in what order the hooks run.
 */
package com.norlerio.pdd.data.db.updating;

import android.database.sqlite.SQLiteDatabase;

import com.norlerio.pdd.data.db.DBHelper;

/**
 * Declares no fields of its own, so every statement below goes through mDatabase from the base
 * class.
 */
public class VersionUpdate6to7Helper extends VersionUpdateHelper {

    /**
     * Only forwards the database to VersionUpdateHelper and does no work itself, so nothing in the
     * data changes until a hook is called.
     */
    public VersionUpdate6to7Helper(SQLiteDatabase database) {
        super(database);
    }

    /**
     * Each UPDATE targets one row by its aa value and sets only the columns it names. An aa value
     * that matches no row changes nothing and raises no error. Values with several parts in ae are
     * joined with "##" before encoding, so the whole list is stored as one string.
     */
    @Override
    void updateQuestions() {
        // Runs before the row edits. The new ak column is NULL in every existing row, because no
        // default is given and none of the updates here sets it. SQLite rejects ADD COLUMN for a
        // name that already exists, so running this hook a second time on the same table makes
        // execSQL throw.
        mDatabase.execSQL("ALTER TABLE a ADD COLUMN ak INTEGER");
        //question 9
        mDatabase.execSQL("UPDATE a SET ae = '" + DBHelper.encodeString("Только по А.##Только по Б.##По любой из указанных.") + "' WHERE aa = 9");
        //question 18
        mDatabase.execSQL("UPDATE a SET ae = '" + DBHelper.encodeString("Не работают пробки топливных баков.##Не работает механизм регулировки положения сиденья водителя.##Не работают устройства обогрева и обдува стекол.##Не работает стеклоподъемник.") + "' WHERE aa = 18");
        //question 19
        mDatabase.execSQL("UPDATE a SET ae = '" + DBHelper.encodeString("Затормозить и полностью остановиться.##Затормозить и плавно направить автомобиль на проезжую часть.##Не прибегая к торможению, плавно вернуть автомобиль на проезжую часть.") + "' WHERE aa = 19");
        //question 2434
        mDatabase.execSQL("UPDATE a SET ad = '" + DBHelper.encodeString("В каких случаях разрешается наезжать на прерывистые линии разметки, разделяющие проезжую часть на полосы движения?") + "' WHERE aa = 2434");
        //question 2461
        mDatabase.execSQL("UPDATE a SET ad = '" + DBHelper.encodeString("Какое оборудование должно иметь механическое транспортное средство, используемое для обучения вождению?") + "',ae = '" + DBHelper.encodeString("Дополнительные педали привода сцепления (кроме транспортных средств с автоматической трансмиссией) и тормоза.##Зеркало заднего вида для обучающего вождению.##Опознавательные знаки «Учебное транспортное средство».##Все перечисленные требования.") + "',ah = '" + DBHelper.encodeString("Механическое ТС, используемое для обучения вождению, должно быть оборудовано дополнительными педалями привода сцепление (кроме ТС с автоматической трансмиссией) и тормоза, зеркалом заднего вида для обучающего вождению и опознавательными знаками «Учебное транспортное средство» п. 21.5.") + "' WHERE aa = 2461");
        //question 2525
        mDatabase.execSQL("UPDATE a SET ad = '" + DBHelper.encodeString("Может ли владелец мотоцикла с рабочим объемом двигателя внутреннего сгорания, не превышающим 125 куб.см, и максимальной мощностью, не превышающей 11 кВт, передавать управление этим транспортным средством в своем присутствии другому лицу, имея страховой полис обязательного страхования гражданской ответственности на бумажном носителе или в виде электронного документа либо его копии на бумажном носителе?") + "' WHERE aa = 2525");
        //question 2621
        mDatabase.execSQL("UPDATE a SET ad = '" + DBHelper.encodeString("При движении в темное время суток вне населенных пунктов необходимо использовать:") + "',ae = '" + DBHelper.encodeString("Только фары ближнего света.##Только фары дальнего света.##Фары ближнего или дальнего света.") + "',ah = '" + DBHelper.encodeString("В темное время суток на движущемся транспортном средстве должны быть включены фары дальнего или ближнего света (п. 19.1). Дальний свет должен быть переключен на ближний в случаях, указанных в п. 19.2.") + "' WHERE aa = 2621");
        //question 2625
        mDatabase.execSQL("UPDATE a SET ad = '" + DBHelper.encodeString("В каких случаях владелец легкового автомобиля может передавать управление этим транспортным средством в своем присутствии другому лицу, имея страховой полис обязательного страхования гражданской ответственности на бумажном носителе или в виде электронного документа либо его копии на бумажном носителе?") + "' WHERE aa = 2625");
        //question 2640
        mDatabase.execSQL("UPDATE a SET ae = '" + DBHelper.encodeString("Запрещается.##Разрешается только по крайней правой полосе.##Разрешается.") + "',ah = '" + DBHelper.encodeString("С 2020 года учебная езда на дорогах, обозначенных знаком 5.1 «Автомагистраль» и предназначенных для движения с высокими скоростями разрешена.") + "' WHERE aa = 2640");
        //question 3020
        mDatabase.execSQL("UPDATE a SET ae = '" + DBHelper.encodeString("Запрещено.##Разрешено только при движении по крайней правой полосе проезжей части.##Разрешено.") + "',ah = '" + DBHelper.encodeString("С 2020 года учебная езда на дорогах, обозначенных знаком 5.1 «Автомагистраль» и предназначенных для движения с высокими скоростями разрешена без ограничений.") + "' WHERE aa = 3020");
        //question 3165
        mDatabase.execSQL("UPDATE a SET ad = '" + DBHelper.encodeString("В каком виде предусмотрено представление для проверки страхового полиса обязательного страхования гражданской ответственности?") + "',ae = '" + DBHelper.encodeString("На бумажном носителе.##В виде электронного документа или его копии на бумажном носителе.##В любом из перечисленных видов.") + "',ah = '" + DBHelper.encodeString("Водитель имеет право предоставить для проверки страховой полис обязательного страхования гражданской ответственности на бумажном носителе, а в случае заключения указанного договора в виде электронного документа - в виде такого же документа либо копии полиса на бумажном носителе (п. 2.1.1).") + "' WHERE aa = 3165");
        //question 3185
        mDatabase.execSQL("UPDATE a SET ad = '" + DBHelper.encodeString("По требованию каких лиц необходимо передавать для проверки водительское удостоверение на право управления транспортным средством соответствующей категории или подкатегории и представлять для проверки страховой полис обязательного страхования гражданской ответственности на бумажном носителе или в виде электронного документа либо его копии на бумажном носителе?") + "',ae = '" + DBHelper.encodeString("Сотрудника полиции.##Сотрудника Военной автомобильной инспекции.##Любого регулировщика.##Всех перечисленных лиц.") + "' WHERE aa = 3185");
        // Row 3186 gets no text edits, only a new ag value. The flag comes from
        // DBHelper.encodeBoolean and is quoted like the strings, so it is stored in whatever form
        // that helper returns.
        mDatabase.execSQL("UPDATE a SET ag = '" + DBHelper.encodeBoolean(true) + "' WHERE aa = 3186");
    }

    /**
     * Theme ids used here must match those in updateQ2T: 56 is the target of the new links, and 54
     * and 53 are the themes whose links are removed.
     */
    @Override
    void updateThemes() {
        // Adds theme 56 with a title string and the further arguments 0 and 8, as
        // DBHelper.insertTheme interprets them.
        DBHelper.insertTheme(mDatabase, 56, "Изменения в билетах (январь 2020)", 0, 8);
        // Removes theme 54 and then theme 53. Their question links are also deleted one pair at a
        // time in updateQ2T.
        DBHelper.deleteTheme(mDatabase, 54);
        DBHelper.deleteTheme(mDatabase, 53);
    }

    /**
     * Each call adds or removes one (question, theme) pair. First, eight questions whose text was
     * rewritten in updateQuestions are linked to theme 56. Then the old pairs for themes 54 and 53
     * are deleted.
     */
    @Override
    void updateQ2T() {
        DBHelper.insertQ2T(mDatabase, 2461, 56);
        DBHelper.insertQ2T(mDatabase, 2525, 56);
        DBHelper.insertQ2T(mDatabase, 2621, 56);
        DBHelper.insertQ2T(mDatabase, 2625, 56);
        DBHelper.insertQ2T(mDatabase, 2640, 56);
        DBHelper.insertQ2T(mDatabase, 3020, 56);
        DBHelper.insertQ2T(mDatabase, 3165, 56);
        DBHelper.insertQ2T(mDatabase, 3185, 56);
        // Ten links to theme 54 are dropped. Questions 2525, 2625 and 3185 also appear in the
        // inserts above, so for them the result is a move from theme 54 to theme 56. The other
        // seven only lose theme 54.
        DBHelper.deleteQ2T(mDatabase, 2525, 54);
        DBHelper.deleteQ2T(mDatabase, 2538, 54);
        DBHelper.deleteQ2T(mDatabase, 2577, 54);
        DBHelper.deleteQ2T(mDatabase, 2625, 54);
        DBHelper.deleteQ2T(mDatabase, 2785, 54);
        DBHelper.deleteQ2T(mDatabase, 2925, 54);
        DBHelper.deleteQ2T(mDatabase, 2927, 54);
        DBHelper.deleteQ2T(mDatabase, 3067, 54);
        DBHelper.deleteQ2T(mDatabase, 3147, 54);
        DBHelper.deleteQ2T(mDatabase, 3185, 54);

        // Fifteen links to theme 53 are dropped. None of these questions is linked to a new theme
        // in this method.
        DBHelper.deleteQ2T(mDatabase, 2444, 53);
        DBHelper.deleteQ2T(mDatabase, 2464, 53);
        DBHelper.deleteQ2T(mDatabase, 2484, 53);
        DBHelper.deleteQ2T(mDatabase, 2544, 53);
        DBHelper.deleteQ2T(mDatabase, 2564, 53);
        DBHelper.deleteQ2T(mDatabase, 2604, 53);
        DBHelper.deleteQ2T(mDatabase, 2644, 53);
        DBHelper.deleteQ2T(mDatabase, 2724, 53);
        DBHelper.deleteQ2T(mDatabase, 2784, 53);
        DBHelper.deleteQ2T(mDatabase, 2824, 53);
        DBHelper.deleteQ2T(mDatabase, 2984, 53);
        DBHelper.deleteQ2T(mDatabase, 3044, 53);
        DBHelper.deleteQ2T(mDatabase, 3084, 53);
        DBHelper.deleteQ2T(mDatabase, 3164, 53);
        DBHelper.deleteQ2T(mDatabase, 3204, 53);
    }
}
