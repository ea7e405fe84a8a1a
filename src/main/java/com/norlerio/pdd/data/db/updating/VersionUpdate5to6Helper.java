/*
 * Rewrites stored Russian text in eight rows of table a, changes one value in table b, adds a
 * record with id 54 through DBHelper.insertTheme, and links ten ids to 54 through
 * DBHelper.insertQ2T. The three overridden hooks each run their statements directly on the
 * inherited mDatabase. Text for table a is passed through DBHelper.encodeString before it is
 * placed inside a single-quoted SQL literal. updateQ2T relies on id 54, which updateThemes
 * creates. Ids 3067 and 3147 are linked but their text is left unchanged here.
 */
package com.norlerio.pdd.data.db.updating;

import android.database.sqlite.SQLiteDatabase;

import com.norlerio.pdd.data.db.DBHelper;

/**
 * Holds no state of its own; every statement goes through the mDatabase field inherited from
 * VersionUpdateHelper.
 */
public class VersionUpdate5to6Helper extends VersionUpdateHelper {
  /**
   * Hands the open database to the superclass so that the overridden methods below can execute
   * against it.
   */
  public VersionUpdate5to6Helper(SQLiteDatabase database) {
    super(database);
  }

  /**
   * Runs eight separate UPDATE statements, one per row, each matched on a single aa value. An
   * UPDATE whose WHERE matches no row changes nothing and raises no error in SQLite, so a missing
   * id passes silently.
   */
  @Override
  void updateQuestions() {
    // One variable is reused for every statement; each string is built and executed before it is
    // reassigned, so no statement is lost.
    String sqlUpdateQuestion;

    // Only ad is replaced for row 2525; every other column of that row keeps its value.
    sqlUpdateQuestion = "UPDATE a SET "
        + "ad = '" + DBHelper.encodeString("Может ли владелец мотоцикла с рабочим объемом "
        + "двигателя внутреннего сгорания, не превышающим 125 куб.см, и максимальной мощностью, не "
        + "превышающей 11 кВт, передавать управление этим транспортным средством в своем присутствии "
        + "другому лицу, имея соответствующий страховой полис или распечатанную на бумажном носителе "
        + "информацию о заключении соответствующего договора обязательного страхования в виде "
        + "электронного документа?") + "'"
        + " WHERE aa = 2525";
    // execSQL runs one statement and returns nothing, so whether a row actually changed cannot be
    // seen here.
    mDatabase.execSQL(sqlUpdateQuestion);

    // ae gets three entries joined by "##": two kinds of "allowed" and one "forbidden". ah gets
    // text citing rule 13.2. Fields in one SET clause are separated by the comma after the closing
    // quote.
    sqlUpdateQuestion = "UPDATE a SET "
        + "ae = '" + DBHelper.encodeString("Разрешено.##"
        + "Разрешено, если Вы намерены выполнить поворот.##Запрещено.") + "',"
        + "ah = '" + DBHelper.encodeString("В данной ситуации Вы можете выехать на перекресток "
        + "только для поворота, так как образовавшийся затор делает невозможным движение "
        + "в прямом направлении без вынужденной остановки на перекрестке, а это создаст препятствие "
        + "для движения в поперечном направлении (п. 13.2).") + "'"
        + " WHERE aa = 2538";
    mDatabase.execSQL(sqlUpdateQuestion);

    // Row 2577 gets the same three-entry ae list as row 2538. Its ah text differs and cites rules
    // 6.2 and 13.2.
    sqlUpdateQuestion = "UPDATE a SET "
        + "ae = '" + DBHelper.encodeString("Разрешено.##"
        + "Разрешено, если Вы намерены выполнить поворот.##Запрещено.") + "',"
        + "ah = '" + DBHelper.encodeString("В данной ситуации при разрешающем сигнале светофора "
        + "(п. 6.2) Вы можете выполнить на перекрестке только поворот. Продолжить движение в прямом "
        + "направлении Вы не можете из-за затора, который заставит Вас остановиться на перекрестке, "
        + "в результате чего после смены сигналов светофора будут созданы помехи движению других ТС "
        + "(п. 13.2).") + "'"
        + " WHERE aa = 2577";
    mDatabase.execSQL(sqlUpdateQuestion);

    // Only ad is replaced for row 2625, with text that parallels the wording written to row 2525.
    sqlUpdateQuestion = "UPDATE a SET "
        + "ad = '" + DBHelper.encodeString("В каких случаях владелец легкового автомобиля может "
        + "передавать управление этим транспортным средством в своем присутствии другому лицу, "
        + "имея соответствующий страховой полис или распечатанную на бумажном носителе информацию "
        + "о заключении соответствующего договора обязательного страхования в виде электронного "
        + "документа?") + "'"
        + " WHERE aa = 2625";
    mDatabase.execSQL(sqlUpdateQuestion);

    // Row 2785 gets all three columns. Its ae holds four "##"-separated entries, and the last one
    // reads "all listed conditions".
    sqlUpdateQuestion = "UPDATE a SET "
        + "ad = '" + DBHelper.encodeString("Какие условия являются обязательными для оформления "
        + "документов о дорожно-транспортном происшествии (ДТП) без участия уполномоченных на то "
        + "сотрудников полиции?") + "',"
        + "ae = '" + DBHelper.encodeString("В результате взаимодействия (столкновения) двух "
        + "транспортных средств (в том числе с прицепами к ним) вред причинен только им.##"
        + "Гражданская ответственность владельцев транспортных средств застрахована в соответствии "
        + "с законодательством.##Обстоятельства причинения вреда в связи с повреждением "
        + "транспортных средств, характер и перечень видимых повреждений зафиксированы "
        + "в соответствии с правилами обязательного страхования.##Все перечисленные условия.") + "',"
        + "ah = '" + DBHelper.encodeString("В соответствии с п. 2.6.1 ПДД водители, причастные к ДТП, "
        + "могут оформить документы о ДТП без участия уполномоченных на то сотрудников полиции, "
        + "если в ДТП участвуют два ТС (включая ТС с прицепами к ним), гражданская ответственность "
        + "владельцев которых застрахована, вред причинен только этим ТС.") + "'"
        + " WHERE aa = 2785";
    mDatabase.execSQL(sqlUpdateQuestion);

    // Three columns are replaced for row 2925. ae holds three entries, and the ah text concludes
    // with the second one: the roadway must be cleared only when other vehicles are obstructed.
    sqlUpdateQuestion = "UPDATE a SET "
        + "ad = '" + DBHelper.encodeString("Если в результате дорожно-транспортного происшествия "
        + "(ДТП) вред причинен только имуществу, то, предварительно зафиксировав положение "
        + "транспортных средств по отношению к друг другу и объектам дорожной инфраструктуры, "
        + "следы и предметы, относящиеся к ДТП, повреждения транспортных средств, водитель, "
        + "причастный к ДТП:") + "',"
        + "ae = '" + DBHelper.encodeString("Обязан освободить проезжую часть.##"
        + "Обязан освободить проезжую часть, если движению других транспортных средств "
        + "создается препятствие.##Имеет право по своему усмотрению освободить проезжую часть.") + "',"
        + "ah = '" + DBHelper.encodeString("В соответствии с п. 2.6.1 ПДД водители, причастные к ДТП, "
        + "в результате которого вред причинен только имуществу, могут оформить документы о ДТП с "
        + "участием уполномоченных на то сотрудников полиции на ближайшем посту дорожно-патрульной "
        + "службы или в подразделении полиции, если обстоятельства причинения вреда в связи "
        + "с повреждением имущества в результате ДТП, а положение ТС по отношению друг к другу "
        + "и объектам дорожной инфраструктуры, следы и предметы, относящиеся к происшествию, "
        + "и повреждения ТС предварительно зафиксированы, в том числе средствами фотосъемки или "
        + "видеозаписи. При этом водители обязаны освободить проезжую часть, если движению других "
        + "транспортных средств создается препятствие.") + "'"
        + " WHERE aa = 2925";
    mDatabase.execSQL(sqlUpdateQuestion);

    // ae holds three entries. The ah text argues for the first one, stopping is forbidden, and the
    // embedded double quotes around the sign name need only Java escaping inside the single-quoted
    // SQL literal.
    sqlUpdateQuestion = "UPDATE a SET "
        + "ae = '" + DBHelper.encodeString("Запрещена.##"
        + "Разрешена только маршрутным транспортным средствам и транспортным средствам, "
        + "используемым в качестве легкового такси.##"
        + "Разрешена только транспортным средствам, управляемым инвалидами или перевозящим "
        + "инвалидов, в том числе детей-инвалидов.") + "',"
        + "ah = '" + DBHelper.encodeString("Действие знака 3.27 \"Остановка запрещена\" "
        + "не распространяется на маршрутные ТС и ТС, используемые в качестве легкового такси, "
        + "но только в местах остановки маршрутных ТС или стоянки ТС, используемых в качестве легкового "
        + "такси, обозначенных разметкой 1.17 и (или) знаками 5.16, 5.18 соответственно. Следовательно, "
        + "в данном случае остановка ТС запрещена.") + "'"
        + " WHERE aa = 2927";
    mDatabase.execSQL(sqlUpdateQuestion);

    // As with rows 2525 and 2625, only ad is rewritten for row 3185.
    sqlUpdateQuestion = "UPDATE a SET "
        + "ad = '" + DBHelper.encodeString("По требованию каких лиц необходимо передавать для "
        + "проверки водительское удостоверение на право управления транспортным средством "
        + "соответствующей категории или подкатегории, страховой полис обязательного страхования "
        + "гражданской ответственности или распечатанную на бумажном носителе информацию о "
        + "заключении соответствующего договора обязательного страхования в виде электронного "
        + "документа, регистрационные документы на транспортное средство?") + "'"
        + " WHERE aa = 3185";
    mDatabase.execSQL(sqlUpdateQuestion);
  }

  /**
   * Runs after, or independently of, updateQuestions depending on the superclass; it touches only
   * table b and the new theme record.
   */
  @Override
  void updateThemes() {
    // The number 5 is written as encoded text between quotes rather than as a bare numeric
    // literal.
    String sqlUpdateTheme = "UPDATE b SET "
        + "bc = '" + DBHelper.encodeString("5") + "'"
        + " WHERE ba = 53";
    mDatabase.execSQL(sqlUpdateTheme);

    // Creates id 54, the value every insertQ2T call in updateQ2T passes as its second argument.
    DBHelper.insertTheme(mDatabase, 54, "Изменения в билетах (декабрь 2018)", 1, 10);
  }

  /**
   * Links ten ids to 54: the eight rewritten in updateQuestions plus 3067 and 3147.
   */
  @Override
  void updateQ2T() {
    // Each call pairs one id with 54. If the same pair is inserted twice, the outcome depends on
    // DBHelper.insertQ2T and the table's constraints.
    DBHelper.insertQ2T(mDatabase, 2525, 54);
    DBHelper.insertQ2T(mDatabase, 2538, 54);
    DBHelper.insertQ2T(mDatabase, 2577, 54);
    DBHelper.insertQ2T(mDatabase, 2625, 54);
    DBHelper.insertQ2T(mDatabase, 2785, 54);
    DBHelper.insertQ2T(mDatabase, 2925, 54);
    DBHelper.insertQ2T(mDatabase, 2927, 54);
    // 3067 and 3147 are not touched by any UPDATE in this class, so they join group 54 with their
    // existing text.
    DBHelper.insertQ2T(mDatabase, 3067, 54);
    DBHelper.insertQ2T(mDatabase, 3147, 54);
    DBHelper.insertQ2T(mDatabase, 3185, 54);
  }
}
