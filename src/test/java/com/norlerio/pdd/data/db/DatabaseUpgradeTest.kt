/*
 * Checks that databases left by earlier app versions upgrade in place to version 10 and end up
 * matching a fresh install. leaveDatabaseOfVersion rebuilds an old pdd.db from DBHelper's version
 * 1 creation and inserts, then applies each step up to the target version. It seeds user progress,
 * sets the version and closes the file. upgradeFrom then launches the app, which opens that file,
 * and compares the home counters, table contents and screens against expectations. rows turns any
 * query into lists of strings, so results compare with plain equality.
 */
package com.norlerio.pdd.data.db

import android.database.sqlite.SQLiteDatabase
import com.norlerio.pdd.AppDriver
import com.norlerio.pdd.R
import com.norlerio.pdd.data.db.updating.VersionUpdate3to4Helper
import com.norlerio.pdd.data.db.updating.VersionUpdate4to5Helper
import com.norlerio.pdd.data.db.updating.VersionUpdate5to6Helper
import com.norlerio.pdd.data.db.updating.VersionUpdate6to7Helper
import com.norlerio.pdd.data.db.updating.VersionUpdate7to8Helper
import com.norlerio.pdd.data.db.updating.VersionUpdate8to9Helper
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DatabaseUpgradeTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * use closes the cursor. generateSequence stops at the first null, which is produced when
     * moveToNext returns false. Every column is read as a string, so numbers compare as text such
     * as "1".
     */
    private fun rows(db: SQLiteDatabase, sql: String): List<List<String?>> = db.rawQuery(sql, null).use { c ->
        generateSequence { if (c.moveToNext()) (0 until c.columnCount).map { c.getString(it) } else null }.toList()
    }

    private fun themesAndLinks(db: SQLiteDatabase) =
        rows(db, "SELECT ba, bb, bc, bd FROM b ORDER BY ba") to rows(db, "SELECT ca, cb FROM c ORDER BY ca, cb")

    /** What a fresh install writes: DBHelper.onCreate on an empty database. */
    private fun freshDatabase(): SQLiteDatabase = SQLiteDatabase.create(null).also { DBHelper(app).onCreate(it) }

    /**
     * The database that version [version] of the app left: version 1's tables (column ak arrives
     * with 6 to 7) and content, then every step up to [version], with a user's answers, results
     * and, where the column exists, a bookmark.
     */
    private fun leaveDatabaseOfVersion(version: Int) {
        val helper = DBHelper(app)
        val file = app.getDatabasePath("pdd.db").apply { parentFile!!.mkdirs() }
        val db = SQLiteDatabase.openOrCreateDatabase(file, null)
        // Table a is created by hand in its old column layout, not through a DBHelper method.
        db.execSQL("CREATE TABLE a (aa integer primary key,ab integer,ac integer,ad text,ae text,af integer,ag text,ah text,ai integer,aj integer);")
        helper.createTableThemes(db)
        helper.createTableQ2T(db)
        helper.createTableResults(db)
        helper.insertQuestions_v1(db)
        helper.insertThemes_v1(db)
        DBHelper.insertQ2T_v1(db)
        if (version >= 2) {
            helper.updateQuestions_v1_v2(db); helper.updateThemes_v1_v2(db); DBHelper.updateQ2T_v1_v2(db)
        }
        if (version >= 3) {
            helper.updateQuestions_v2_v3(db); helper.updateThemes_v2_v3(db); DBHelper.updateQ2T_v2_v3(db)
        }
        val steps = listOf(::VersionUpdate3to4Helper, ::VersionUpdate4to5Helper, ::VersionUpdate5to6Helper,
            ::VersionUpdate6to7Helper, ::VersionUpdate7to8Helper, ::VersionUpdate8to9Helper)
        // Index 0 holds the 3-to-4 helper, so target n runs steps[n - 4]. For version 5 that is
        // indexes 0 and 1; for versions 1 to 3 the range 4..version is empty and no step runs.
        for (step in 4..version) steps[step - 4](db).update()

        // Progress is written after the schema steps, so it uses the layout of the version being
        // left.
        db.execSQL("UPDATE a SET ai = ?, aj = ? WHERE aa = ?", arrayOf<Any>(1, 3, 2445))
        helper.insertResult(db, 101, 2445, 2, 0)
        helper.insertResult(db, 1, 3, 1, 19)
        helper.insertResult(db, 2, 1, 1, 28)
        if (version >= 7) db.execSQL("UPDATE a SET ak = 1 WHERE aa = ?", arrayOf<Any>(2460))
        // Setting version writes SQLite's user_version, the number the app sees as the starting
        // point when it opens the file.
        db.version = version
        // Closing releases the file before the app opens it.
        db.close()
    }

    private fun upgradeFrom(version: Int) {
        leaveDatabaseOfVersion(version)
        val main = AppDriver.startFromLauncher()

        val home = main.window.decorView
        // The expected counters depend on the progress seeded in leaveDatabaseOfVersion.
        assertEquals("0 / 800", AppDriver.text(home, R.id.questionsStatus))
        assertEquals("1 / 40", AppDriver.text(home, R.id.cardsStatus))
        assertEquals("1 / 50", AppDriver.text(home, R.id.themesStatus))

        val upgraded = SQLiteDatabase.openDatabase(app.getDatabasePath("pdd.db").path, null, SQLiteDatabase.OPEN_READONLY)
        assertEquals(10, upgraded.version)
        // Both sides are sorted the same way, so only differences in content, not row order, fail
        // the check.
        assertEquals(themesAndLinks(freshDatabase()), themesAndLinks(upgraded))
        assertEquals(listOf(listOf("1", "3")), rows(upgraded, "SELECT ai, aj FROM a WHERE aa = 2445"))
        // Only sources at version 7 or later set ak on row 2460; older sources must come out with
        // no such row.
        assertEquals(if (version >= 7) listOf(listOf("2460")) else emptyList<List<String>>(),
            rows(upgraded, "SELECT aa FROM a WHERE ak > 0"))
        upgraded.close()

        AppDriver.click(main, R.id.correction)
        // The correction screen must hold exactly question 2445, whose ai and aj were set before
        // the upgrade.
        assertEquals(listOf(2445), AppDriver.questionSet(main).questions.map { it.questionId })
        main.onBackPressed(); AppDriver.idle()
        AppDriver.click(main, R.id.themes)
        assertEquals(50, main.findViewById<RecyclerView>(R.id.list).adapter!!.itemCount)
        main.onBackPressed(); AppDriver.idle()
        AppDriver.click(main, R.id.exam)
        assertEquals(20, AppDriver.questionSet(main).questions.size)
    }

    @Test
    fun freshDatabaseLinksEveryThemeToAsManyQuestionsAsItCounts() {
        val db = freshDatabase()
        // For each b row this returns ba, bd and the count of c rows whose cb equals that ba;
        // destructuring takes them in that column order.
        val counts = rows(db, "SELECT b.ba, b.bd, (SELECT count(*) FROM c WHERE c.cb = b.ba) FROM b")
        assertEquals(50, counts.size)
        counts.forEach { (theme, count, links) -> assertEquals("theme $theme", count, links) }
        // Columns come back as strings, hence toInt on the count.
        assertEquals(800, rows(db, "SELECT count(*) FROM a")[0][0]!!.toInt())
    }

    @Test
    fun versionOneDatabaseUpgradesInPlace() = upgradeFrom(1)

    @Test
    fun versionFiveDatabaseUpgradesInPlace() = upgradeFrom(5)

    @Test
    fun versionNineDatabaseUpgradesInPlaceKeepingBookmarks() = upgradeFrom(9)
}
