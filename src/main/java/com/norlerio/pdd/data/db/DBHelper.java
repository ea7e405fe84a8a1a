/*
 * Keeps the question bank, the theme list, the question-to-theme links and per-item results in one
 * SQLite database, and hands them out as Question, ResultListItem and ProgressGradeData objects.
 * Question and theme text is stored shifted one code unit up by encodeString and shifted back by
 * decodeString on every read, so text written or read around these methods comes out garbled. A
 * new database gets its tables from onCreate and is then passed to DbFiller.fillDatabase; an
 * existing one is brought forward by onUpgrade, one version step at a time, steps 2 and 3 written
 * here and later ones in the VersionUpdate helpers. An answer enters through
 * updateQuestionStatistics, which bumps the question's counters and records a status through
 * setResult, and leaves again through getResultsByCards, getResultsByThemes and getProgressGrade.
 * The query and update methods open the database themselves, catch exceptions, log them and return
 * an empty, partial or default value instead of throwing.
 */
package com.norlerio.pdd.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.norlerio.pdd.model.ProgressGradeData;
import com.norlerio.pdd.model.ProgressGradeType;
import com.norlerio.pdd.model.Question;
import com.norlerio.pdd.model.ResultListItem;
import com.norlerio.pdd.model.StateType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import com.norlerio.pdd.data.db.updating.VersionUpdate3to4Helper;
import com.norlerio.pdd.data.db.updating.VersionUpdate4to5Helper;
import com.norlerio.pdd.data.db.updating.VersionUpdate5to6Helper;
import com.norlerio.pdd.data.db.updating.VersionUpdate6to7Helper;
import com.norlerio.pdd.data.db.updating.VersionUpdate7to8Helper;
import com.norlerio.pdd.data.db.updating.VersionUpdate8to9Helper;
import com.norlerio.pdd.data.db.updating.VersionUpdate9to10Helper;
import com.norlerio.pdd.data.db.updating.VersionUpdateHelper;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * Must agree with the highest step onUpgrade can run: getVersionUpdateHelper has cases up to
     * 10, and insertQuestions, insertThemes and insertQ2T loop from 1 to 10. Raising it to 11
     * without a new helper case means devices at 10 get the new version number while onUpgrade
     * finds no step for 11 and changes nothing.
     */
    private static final int DATABASE_VERSION = 10;
    private static final String DATABASE_NAME = "pdd.db";
    private static final String LOG_TAG = "DBHelper";

    /**
     * Table and column names are short codes, and the CREATE, INSERT, UPDATE and DELETE statements
     * further down spell the same codes as string literals ("a", "aa", "b", "ba" and so on), so
     * renaming a constant alone leaves those statements pointing at the old names.
     */
    public static final String QUESTIONS_TABLE_NAME = "a";
    public static final String QUESTION_ID = "aa";
    public static final String QUESTION_CARDNUMBER = "ab";
    public static final String QUESTION_NUMBER = "ac";
    public static final String QUESTION_TASK = "ad";
    /**
     * Stored as text rather than integer: any non-empty value reads as true through decodeBoolean,
     * and an empty string or NULL reads as false.
     */
    public static final String QUESTION_HASIMAGE = "ag";
    public static final String QUESTION_OPTIONS = "ae";
    public static final String QUESTION_CORRECT_OPTION_INDEX = "af";
    public static final String QUESTION_COMMENT = "ah";
    /**
     * Rows added through insertQuestion leave both counters and the bookmark column NULL; the SQL
     * tests below such as "> 0" are not true for NULL, so such rows count as neither wrongly
     * answered nor bookmarked.
     */
    public static final String QUESTION_CORRECT_ANSWER_COUNT = "ai";
    public static final String QUESTION_TOTAL_ANSWER_COUNT = "aj";
    public static final String QUESTION_BOOKMARKED = "ak";


    public static final String THEMES_TABLE_NAME = "b";
    public static final String THEME_ID = "ba";
    public static final String THEME_TEXT = "bb";
    public static final String THEME_ORDERNUM = "bc";
    public static final String THEME_QUESTIONCOUNT = "bd";

    public static final String QUESTION2THEME_TABLE_NAME = "c";
    public static final String Q2T_QUESTION_ID = "ca";
    public static final String Q2T_THEME_ID = "cb";

    public static final String RESULTS_TABLE_NAME = "e";
    public static final String RESULT_TYPE = "ea";
    public static final String RESULT_ITEM_ID = "eb"; // card, theme or question id, depending on the result type
    /**
     * Holds the status codes written through setResult; getProgressGrade counts only codes 1 and
     * 2, and getResultsByCards reports 0 for a card that has no row at all.
     */
    public static final String RESULT_STATUS = "ec";
    public static final String RESULT_LAST_RESULT_COUNT = "ed";

    public static final String STATE_TABLE_NAME = "d";
    public static final String STATE_RECORD_ID = "da";
    public static final String STATE_USER = "db";
    public static final String STATE_CURRENTLEVEL = "dc";
    public static final String STATE_AMOUNTOFMONEY = "dd";
    public static final String STATE_MAXOPENEDLEVEL = "de";

    /**
     * Opening is lazy: SQLiteOpenHelper creates or upgrades nothing until getWritableDatabase is
     * first called, which is the call init makes early.
     */
    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public void init() {
        // Open and immediately closing database to activate initialization process at late stage
        SQLiteDatabase db = getWritableDatabase();
        db.close();
    }

    /**
     * Shifts every char up by one code unit, so "ab" becomes "bc", then doubles each apostrophe so
     * the result can sit inside a single-quoted SQL literal. After the shift an apostrophe can
     * only come from an input ampersand, because '&' plus one is the apostrophe; SQLite stores the
     * doubled pair as one apostrophe, which decodeString turns back into '&'. A null input throws
     * NullPointerException at toCharArray.
     */
    public static String encodeString(String input) {
        char[] inputArr = input.toCharArray();
        String resultString = "";
        for (char ch: inputArr) {
            resultString = resultString + String.valueOf((char) (ch+1));
        }
        // The check only skips the replace call when there is nothing to double; replace alone
        // would give the same string.
        if (resultString.indexOf("'") >= 0) {
            resultString = resultString.replace("'", "''");
        }
        return resultString;
    }

    /**
     * Undoes encodeString's shift by subtracting one from each char, so "bc" reads back as "ab".
     * Apostrophe doubling needs no undoing here, because SQLite already stored each doubled pair
     * as a single character. A null argument, as a NULL column gives, yields an empty string
     * instead of an exception.
     */
    private static String decodeString(String input) {
        if (input == null) {
            return "";
        }
        String resultString = "";
        for (char ch: input.toCharArray()) {
            resultString = resultString + String.valueOf((char) (ch-1));
        }
        return resultString;
    }

    /**
     * True becomes a random decimal string from "0" to "9999", never empty, and false becomes "";
     * only emptiness carries the value, and that is all decodeBoolean tests. The output holds only
     * digits, so it needs no apostrophe doubling inside a SQL literal. A null Boolean throws
     * NullPointerException when unboxed in the if.
     */
    public static String encodeBoolean(Boolean input) {
        String resultString = "";
        if (input) {
            Random random = new Random();
            resultString = Integer.toString(random.nextInt(10000));
        }
        return resultString;
    }

    /**
     * The stored digits are never compared, so two rows written with different random numbers both
     * read as true.
     */
    private static Boolean decodeBoolean(String input) {
        if (input == null || input.equals("")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds a 20-question exam from four different cards out of 1 to 40, taking a different block
     * of five from each: positions 0 to 4 of the first card in the set's iteration order, 5 to 9
     * of the second, 10 to 14 of the third and 15 to 19 of the fourth. Positions index the card's
     * list sorted by question number, so if the set iterates 8, 3, 27, 14, the exam holds
     * positions 0 to 4 of card 8, then 5 to 9 of card 3, and so on. Every card must yield at least
     * 20 rows, or subList throws, and nothing in this method catches it.
     */
    public List<Question> getQuestionsForExam() {
        Set<Integer> cardNumbers = new HashSet<Integer>(4);
        Random random = new Random();
        // i advances only when a card is new, so a repeated draw is simply drawn again and the
        // loop ends with four distinct cards.
        for (int i=0; i<4;) {
            Integer cardNumber = random.nextInt(40)+1;
            if (cardNumbers.contains(cardNumber)) {
                continue;
            }
            i++;
            cardNumbers.add(cardNumber);
        }
        List<Question> resultList = new ArrayList<Question>(20);
        // Moves by five per card, giving start positions 0, 5, 10 and 15 across the four cards.
        int startNumber = 0;
        for (int cardNumber: cardNumbers) {
            List<Question> cardQuestions = getQuestionsByCardNumber(cardNumber);
            resultList.addAll(cardQuestions.subList(startNumber, startNumber+5));
            startNumber += 5;
        }
        return resultList;
    }

    /**
     * Returns one card's questions sorted by question number, with task, options and comment
     * decoded. On any exception it logs and returns the rows added before the failure, possibly
     * none.
     */
    public List<Question> getQuestionsByCardNumber(int cardNumber) {
        List<Question> resultQuestionList = new ArrayList<Question>();
        try {
            SQLiteDatabase db = getWritableDatabase();
            String[] columns = new String[]{
                    QUESTION_ID,
                    QUESTION_CARDNUMBER,
                    QUESTION_NUMBER,
                    QUESTION_TASK,
                    QUESTION_HASIMAGE,
                    QUESTION_OPTIONS,
                    QUESTION_CORRECT_OPTION_INDEX,
                    QUESTION_COMMENT,
                    QUESTION_CORRECT_ANSWER_COUNT,
                    QUESTION_TOTAL_ANSWER_COUNT,
                    QUESTION_BOOKMARKED
            };
            // cardNumber is an int, so the clause is always a plain numeric comparison such as "ab
            // = 12".
            String whereClause = QUESTION_CARDNUMBER + " = " + cardNumber;
            // Sorting by question number fixes the list positions that getQuestionsForExam slices
            // by index.
            Cursor cursor = db.query(QUESTIONS_TABLE_NAME, columns, whereClause, null, null, null, QUESTION_NUMBER);
            if (cursor.moveToFirst()) {
                do {
                    // Column order must follow the Question constructor's parameter order; the
                    // same mapping is written out again in getQuestionsByThemeId,
                    // getQuestionsForCorrection, getBookmarkedQuestions and getQuestion, so a
                    // change to Question needs each copy edited.
                    Question resultQuestion = new Question(
                            cursor.getInt(cursor.getColumnIndexOrThrow(QUESTION_ID)),
                            cursor.getInt(cursor.getColumnIndexOrThrow(QUESTION_CARDNUMBER)),
                            cursor.getInt(cursor.getColumnIndexOrThrow(QUESTION_NUMBER)),
                            decodeString(cursor.getString(cursor.getColumnIndexOrThrow(QUESTION_TASK))),
                            decodeBoolean(cursor.getString(cursor.getColumnIndexOrThrow(QUESTION_HASIMAGE))),
                            decodeString(cursor.getString(cursor.getColumnIndexOrThrow(QUESTION_OPTIONS))),
                            cursor.getInt(cursor.getColumnIndexOrThrow(QUESTION_CORRECT_OPTION_INDEX)),
                            decodeString(cursor.getString(cursor.getColumnIndexOrThrow(QUESTION_COMMENT))),
                            cursor.getInt(cursor.getColumnIndexOrThrow(QUESTION_CORRECT_ANSWER_COUNT)),
                            cursor.getInt(cursor.getColumnIndexOrThrow(QUESTION_TOTAL_ANSWER_COUNT)),
                            cursor.getInt(cursor.getColumnIndexOrThrow(QUESTION_BOOKMARKED)) > 0);
                    resultQuestionList.add(resultQuestion);
                } while (cursor.moveToNext());
            }
            cursor.close();
            // Closing the helper's database here means the next method's getWritableDatabase opens
            // it again.
            db.close();
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage());
        }
        return resultQuestionList;
    }

    /**
     * Draws amount distinct cards from 1 to 40, never cardNumber itself, and returns the question
     * with the same questionNumber from each; themes are not consulted. For cardNumber 5,
     * questionNumber 3 and amount 2, drawing cards 17 and 22 returns question 3 of card 17 and
     * question 3 of card 22. amount must be at most 39 when cardNumber lies in 1 to 40, or the
     * draw loop cannot finish; an entry is null when getQuestion finds no row.
     */
    public List<Question> getQuestionsWithTheSameTheme(int cardNumber, int questionNumber, int amount) {
        Log.d(LOG_TAG, "getQuestionsWithTheSameTheme cardNumber = " + cardNumber + " questionNumber = " + questionNumber);
        List<Question> resultQuestionList = new ArrayList<Question>(amount);
        try {
            // The returned handle is not kept; the call opens the database, creating or upgrading
            // it if needed, before the getQuestion calls, each of which opens and closes it again.
            getWritableDatabase();
            Random random = new Random();
            Set<Integer> cardNumbers = new HashSet<Integer>(amount);
            // A draw equal to cardNumber or already in the set is dropped, so the set grows only
            // by new cards other than the current one.
            while (cardNumbers.size() < amount) {
                Integer randomCardNumber = random.nextInt(40)+1;
                if (randomCardNumber == cardNumber || cardNumbers.contains(randomCardNumber)) {
                    continue;
                }
                cardNumbers.add(randomCardNumber);
            }
            Log.d(LOG_TAG, "resulted card ids " + cardNumbers);
            for (int someCardNumber: cardNumbers) {
                resultQuestionList.add(getQuestion(someCardNumber, questionNumber));
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage());
        }
        return resultQuestionList;
    }

    /**
     * Returns every question linked to themeId through the question-to-theme table, so a question
     * linked to several themes appears under each of them. No ORDER BY is given, so the row order
     * is whatever SQLite produces.
     */
    public List<Question> getQuestionsByThemeId(int themeId) {
        List<Question> resultQuestionList = new ArrayList<Question>();
        try {
            SQLiteDatabase db = getWritableDatabase();
            String[] columns = new String[]{
                    QUESTION_ID,
                    QUESTION_CARDNUMBER,
                    QUESTION_NUMBER,
                    QUESTION_TASK,
                    QUESTION_HASIMAGE,
                    QUESTION_OPTIONS,
                    QUESTION_CORRECT_OPTION_INDEX,
                    QUESTION_COMMENT,
                    QUESTION_CORRECT_ANSWER_COUNT,
                    QUESTION_TOTAL_ANSWER_COUNT,
                    QUESTION_BOOKMARKED
            };
            // The join goes in the table argument; the selected columns need no Q. prefix because
            // the question columns exist only in the questions table, while the link table's
            // columns are ca and cb.
            String from = QUESTIONS_TABLE_NAME + " as Q inner join " + QUESTION2THEME_TABLE_NAME + " as Q2T on Q." + QUESTION_ID + " = Q2T." + Q2T_QUESTION_ID;
            String whereClause = "Q2T." + Q2T_THEME_ID + " = " + themeId;
            // A theme id with no links gives an empty list, not an error.
            Cursor cursor = db.query(from, columns, whereClause, null, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    Question resultQuestion = new Question(
                            cursor.getInt(cursor.getColumnIndexOrThrow(QUESTION_ID)),
                            cursor.getInt(cursor.getColumnIndexOrThrow(QUESTION_CARDNUMBER)),
                            cursor.getInt(cursor.getColumnIndexOrThrow(QUESTION_NUMBER)),
                            decodeString(cursor.getString(cursor.getColumnIndexOrThrow(QUESTION_TASK))),
                            decodeBoolean(cursor.getString(cursor.getColumnIndexOrThrow(QUESTION_HASIMAGE))),
                            decodeString(cursor.getString(cursor.getColumnIndexOrThrow(QUESTION_OPTIONS))),
                            cursor.getInt(cursor.getColumnIndexOrThrow(QUESTION_CORRECT_OPTION_INDEX)),
                            decodeString(cursor.getString(cursor.getColumnIndexOrThrow(QUESTION_COMMENT))),
                            cursor.getInt(cursor.getColumnIndexOrThrow(QUESTION_CORRECT_ANSWER_COUNT)),
                            cursor.getInt(cursor.getColumnIndexOrThrow(QUESTION_TOTAL_ANSWER_COUNT)),
                            cursor.getInt(cursor.getColumnIndexOrThrow(QUESTION_BOOKMARKED)) > 0);
                    resultQuestionList.add(resultQuestion);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage());
        }
        return resultQuestionList;
    }

    /**
     * True when at least one question has more total answers than correct ones, the same filter
     * getQuestionsForCorrection applies, so it tells the caller whether that list would be
     * non-empty. NULL counters make the difference NULL, which the "> 0" test rejects.
     */
    public boolean getQuestionsForCorrectionExistence() {
        boolean result = false;
        try {
            SQLiteDatabase db = getWritableDatabase();
            Cursor cursor = db.rawQuery("select 1 from " + QUESTIONS_TABLE_NAME +
                    " where (" + QUESTION_TOTAL_ANSWER_COUNT + " - " + QUESTION_CORRECT_ANSWER_COUNT + ") > 0", null);
            result = cursor.getCount() > 0;
            cursor.close();
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage());
        }
        return result;
    }

    /**
     * Returns up to 20 questions with at least one wrong answer, worst first. koeff divides total
     * answers by correct answers, and MAX(1, ...) keeps the divisor at 1 or more so zero correct
     * answers cannot divide by zero: 5 total and 1 correct gives 5.0, 3 total and 0 correct gives
     * 3.0, 4 total and 3 correct gives about 1.33, so they come back in that order. koeff serves
     * only the sort and is not read into the Question.
     */
    public List<Question> getQuestionsForCorrection() {
        List<Question> resultQuestionList = new ArrayList<Question>();
        try {
            SQLiteDatabase db = getWritableDatabase();
            String[] columns = new String[]{
                    QUESTION_ID,
                    QUESTION_CARDNUMBER,
                    QUESTION_NUMBER,
                    QUESTION_TASK,
                    QUESTION_HASIMAGE,
                    QUESTION_OPTIONS,
                    QUESTION_CORRECT_OPTION_INDEX,
                    QUESTION_COMMENT,
                    QUESTION_CORRECT_ANSWER_COUNT,
                    QUESTION_TOTAL_ANSWER_COUNT,
                    QUESTION_BOOKMARKED,
                    "CAST(" + QUESTION_TOTAL_ANSWER_COUNT + " AS REAL) / CAST(MAX(1," + QUESTION_CORRECT_ANSWER_COUNT + ") AS REAL) AS koeff"
            };
            // Rows without a wrong answer are dropped, so a question answered correctly 4 times
            // out of 4, koeff 1.0, never appears however few others there are.
            String whereClause = "(" + QUESTION_TOTAL_ANSWER_COUNT + " - " + QUESTION_CORRECT_ANSWER_COUNT + ") > 0";
            String orderBy = "koeff DESC";
            String limit = String.valueOf(20);
            Cursor cursor = db.query(QUESTIONS_TABLE_NAME, columns, whereClause, null, null, null, orderBy, limit);
            if (cursor.moveToFirst()) {
                do {
                    Question resultQuestion = new Question(
                            cursor.getInt(cursor.getColumnIndexOrThrow(QUESTION_ID)),
                            cursor.getInt(cursor.getColumnIndexOrThrow(QUESTION_CARDNUMBER)),
                            cursor.getInt(cursor.getColumnIndexOrThrow(QUESTION_NUMBER)),
                            decodeString(cursor.getString(cursor.getColumnIndexOrThrow(QUESTION_TASK))),
                            decodeBoolean(cursor.getString(cursor.getColumnIndexOrThrow(QUESTION_HASIMAGE))),
                            decodeString(cursor.getString(cursor.getColumnIndexOrThrow(QUESTION_OPTIONS))),
                            cursor.getInt(cursor.getColumnIndexOrThrow(QUESTION_CORRECT_OPTION_INDEX)),
                            decodeString(cursor.getString(cursor.getColumnIndexOrThrow(QUESTION_COMMENT))),
                            cursor.getInt(cursor.getColumnIndexOrThrow(QUESTION_CORRECT_ANSWER_COUNT)),
                            cursor.getInt(cursor.getColumnIndexOrThrow(QUESTION_TOTAL_ANSWER_COUNT)),
                            cursor.getInt(cursor.getColumnIndexOrThrow(QUESTION_BOOKMARKED)) > 0);
                    resultQuestionList.add(resultQuestion);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage());
        }
        return resultQuestionList;
    }

    /**
     * True when any question has a bookmark value above 0, the same filter getBookmarkedQuestions
     * uses; toggleBookmark writes only 1 or 0, so this means at least one bookmark is set.
     */
    public boolean getBookmarksExistence() {
        boolean result = false;
        try {
            SQLiteDatabase db = getWritableDatabase();
            Cursor cursor = db.rawQuery("select 1 from " + QUESTIONS_TABLE_NAME +
                    " where " + QUESTION_BOOKMARKED + " > 0", null);
            result = cursor.getCount() > 0;
            cursor.close();
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage());
        }
        return result;
    }

    /**
     * Returns every question with a bookmark value above 0, with no limit and no set order.
     */
    public List<Question> getBookmarkedQuestions() {
        List<Question> resultQuestionList = new ArrayList<Question>();
        try {
            SQLiteDatabase db = getWritableDatabase();
            String[] columns = new String[]{
                    QUESTION_ID,
                    QUESTION_CARDNUMBER,
                    QUESTION_NUMBER,
                    QUESTION_TASK,
                    QUESTION_HASIMAGE,
                    QUESTION_OPTIONS,
                    QUESTION_CORRECT_OPTION_INDEX,
                    QUESTION_COMMENT,
                    QUESTION_CORRECT_ANSWER_COUNT,
                    QUESTION_TOTAL_ANSWER_COUNT,
                    QUESTION_BOOKMARKED
            };
            String whereClause = QUESTION_BOOKMARKED + " > 0";
            Cursor cursor = db.query(QUESTIONS_TABLE_NAME, columns, whereClause, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    Question resultQuestion = new Question(
                            cursor.getInt(cursor.getColumnIndexOrThrow(QUESTION_ID)),
                            cursor.getInt(cursor.getColumnIndexOrThrow(QUESTION_CARDNUMBER)),
                            cursor.getInt(cursor.getColumnIndexOrThrow(QUESTION_NUMBER)),
                            decodeString(cursor.getString(cursor.getColumnIndexOrThrow(QUESTION_TASK))),
                            decodeBoolean(cursor.getString(cursor.getColumnIndexOrThrow(QUESTION_HASIMAGE))),
                            decodeString(cursor.getString(cursor.getColumnIndexOrThrow(QUESTION_OPTIONS))),
                            cursor.getInt(cursor.getColumnIndexOrThrow(QUESTION_CORRECT_OPTION_INDEX)),
                            decodeString(cursor.getString(cursor.getColumnIndexOrThrow(QUESTION_COMMENT))),
                            cursor.getInt(cursor.getColumnIndexOrThrow(QUESTION_CORRECT_ANSWER_COUNT)),
                            cursor.getInt(cursor.getColumnIndexOrThrow(QUESTION_TOTAL_ANSWER_COUNT)),
                            cursor.getInt(cursor.getColumnIndexOrThrow(QUESTION_BOOKMARKED)) > 0);
                    resultQuestionList.add(resultQuestion);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage());
        }
        return resultQuestionList;
    }

    /**
     * Looks up one question by card and number and builds it from the first matching row. Returns
     * null when nothing matches or any step throws, so callers such as
     * getQuestionsWithTheSameTheme can receive null.
     */
    public Question getQuestion(int cardNumber, int questionNumber) {
        Question resultQuestion = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            String[] columns = new String[]{
                    QUESTION_ID,
                    QUESTION_CARDNUMBER,
                    QUESTION_NUMBER,
                    QUESTION_TASK,
                    QUESTION_HASIMAGE,
                    QUESTION_OPTIONS,
                    QUESTION_CORRECT_OPTION_INDEX,
                    QUESTION_COMMENT,
                    QUESTION_CORRECT_ANSWER_COUNT,
                    QUESTION_TOTAL_ANSWER_COUNT,
                    QUESTION_BOOKMARKED
            };
            // Both values are ints, so the clause is always of the form "ab = 4 AND ac = 7".
            String whereClause = QUESTION_CARDNUMBER + " = " + cardNumber + " AND " + QUESTION_NUMBER + " = " + questionNumber;
            Cursor cursor = db.query(QUESTIONS_TABLE_NAME, columns, whereClause, null, null, null, null);
            // Card and number are expected to identify one row; if several match, only the first
            // is used.
            if (cursor.moveToFirst()) {
                resultQuestion = new Question(
                        cursor.getInt(cursor.getColumnIndexOrThrow(QUESTION_ID)),
                        cursor.getInt(cursor.getColumnIndexOrThrow(QUESTION_CARDNUMBER)),
                        cursor.getInt(cursor.getColumnIndexOrThrow(QUESTION_NUMBER)),
                        decodeString(cursor.getString(cursor.getColumnIndexOrThrow(QUESTION_TASK))),
                        decodeBoolean(cursor.getString(cursor.getColumnIndexOrThrow(QUESTION_HASIMAGE))),
                        decodeString(cursor.getString(cursor.getColumnIndexOrThrow(QUESTION_OPTIONS))),
                        cursor.getInt(cursor.getColumnIndexOrThrow(QUESTION_CORRECT_OPTION_INDEX)),
                        decodeString(cursor.getString(cursor.getColumnIndexOrThrow(QUESTION_COMMENT))),
                        cursor.getInt(cursor.getColumnIndexOrThrow(QUESTION_CORRECT_ANSWER_COUNT)),
                        cursor.getInt(cursor.getColumnIndexOrThrow(QUESTION_TOTAL_ANSWER_COUNT)),
                        cursor.getInt(cursor.getColumnIndexOrThrow(QUESTION_BOOKMARKED)) > 0);
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage());
        }
        return resultQuestion;
    }

    /**
     * Records one answer: writes counters computed from the passed Question's own values, not read
     * back from the table, then stores a per-question status through setResult. With correct 2 and
     * total 5 in the object, a correct answer writes 3 and 6 and a wrong one 2 and 6. No setter is
     * called on the object, so calling twice with the same object writes the same numbers again
     * instead of counting a second answer.
     */
    public void updateQuestionStatistics(Question question, boolean isCorrect) {
        try {
            SQLiteDatabase db = getWritableDatabase();

            ContentValues cv = new ContentValues();
            cv.put(QUESTION_CORRECT_ANSWER_COUNT, isCorrect ? question.getCorrectAnswerCount()+1 : question.getCorrectAnswerCount());
            // Total rises by one on every call and correct only when isCorrect is true, so total
            // minus correct is the number of wrong answers, the value getQuestionsForCorrection
            // filters and sorts on.
            cv.put(QUESTION_TOTAL_ANSWER_COUNT, question.getTotalAnswerCount()+1);
            String whereClause = QUESTION_ID + " = ?";
            db.update(QUESTIONS_TABLE_NAME, cv, whereClause,
                    new String[] { Integer.toString(question.getQuestionId()) });

            // Closed before setResult, which opens and closes the database on its own.
            db.close();

            // Update result: status 1 for a correct answer, 2 for a wrong one
            setResult(
                    ProgressGradeType.QUESTIONS.getValue(),
                    question.getQuestionId(),
                    isCorrect ? 1 : 2,
                    0);
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage());
        }
    }

    /**
     * Sets rather than flips the flag: true writes 1 and false writes 0, whatever the stored value
     * was.
     */
    public void toggleBookmark(Question question, boolean status) {
        try {
            SQLiteDatabase db = getWritableDatabase();

            ContentValues cv = new ContentValues();
            cv.put(QUESTION_BOOKMARKED, status ? 1 : 0);
            String whereClause = QUESTION_ID + " = ?";
            db.update(QUESTIONS_TABLE_NAME, cv, whereClause,
                    new String[] { Integer.toString(question.getQuestionId()) });

            db.close();
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage());
        }
    }

    /**
     * Keeps one result row per type and item id: if a row exists it updates status and last count,
     * otherwise it inserts a new row. The check comes first because the table's key is (type, item
     * id), so a second plain insert for the same pair would make execSQL throw.
     */
    public void setResult(int resultType, int resultItemId, int resultStatus, int lastResultCount) {
        try {
            SQLiteDatabase db = getWritableDatabase();

            // Check record existence
            Cursor cursor = db.rawQuery("select 1 from " + RESULTS_TABLE_NAME +
                            " where " + RESULT_TYPE + " = " + resultType +
                            " AND " + RESULT_ITEM_ID + " = " + resultItemId,
                    null);
            boolean recordExists = cursor.getCount() > 0;

            cursor.close();
            if (recordExists) {
                updateResult(db, resultType, resultItemId, resultStatus, lastResultCount);
            } else {
                insertResult(db, resultType, resultItemId, resultStatus, lastResultCount);
            }

            db.close();
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage());
        }
    }

    /**
     * Returns one item for each card from 1 to 40, plus any stored row with another id, sorted by
     * id; each has a total of 20 and its number as text for the label. Stored rows of the cards
     * type supply status and last count, and a card with no row gets status 0 and count 0. With
     * rows stored for cards 3 and 17 only, the list has 40 items: those two with their stored
     * values and 38 filled in.
     */
    public List<ResultListItem> getResultsByCards() {

        List<ResultListItem> resultsList = new ArrayList<ResultListItem>();
        Set<Integer> resultIds = new HashSet<Integer>();
        try {
            SQLiteDatabase db = getWritableDatabase();
            String[] columns = new String[]{
                    RESULT_ITEM_ID,
                    RESULT_STATUS,
                    RESULT_LAST_RESULT_COUNT
            };
            // Rows are picked by a StateType value here, while getProgressGrade and
            // updateQuestionStatistics pass ProgressGradeType values; all of them compare against
            // the same type column.
            String whereClause = RESULT_TYPE + " = " + StateType.TRAINING_BY_CARDS.getValue();
            Cursor cursor = db.query(RESULTS_TABLE_NAME, columns, whereClause, null, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    int resultId = cursor.getInt(cursor.getColumnIndexOrThrow(RESULT_ITEM_ID));
                    resultIds.add(resultId);
                    ResultListItem resultListItem = new ResultListItem(
                            resultId,
                            cursor.getInt(cursor.getColumnIndexOrThrow(RESULT_STATUS)),
                            20,
                            cursor.getInt(cursor.getColumnIndexOrThrow(RESULT_LAST_RESULT_COUNT)),
                            Integer.toString(resultId));
                    resultsList.add(resultListItem);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();

            // Cards without a stored result get status 0
            for (int cardId = 1; cardId <= 40; cardId++) {
                if (!resultIds.contains(cardId)) {
                    resultsList.add(new ResultListItem(cardId, 0, 20, 0, Integer.toString(cardId)));
                }
            }

            // Stored rows come first and filled-in cards after them, so this sort puts the list
            // back into card order; Integer.compare orders by value without the overflow a
            // subtraction could reach.
            Collections.sort(resultsList, new Comparator<ResultListItem>() {
                @Override
                public int compare(ResultListItem rli1, ResultListItem rli2) {
                    return Integer.compare(rli1.getId(), rli2.getId());
                }
            });

        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage());
        }
        return resultsList;
    }

    /**
     * Returns one item per theme, ordered by the theme's position column, joined with its result
     * of the themes type if there is one. The type test sits in the join's ON clause, so a theme
     * with no such row still appears, with NULL status and count. Each item carries the theme's
     * stored question count as its total and its decoded title as its name.
     */
    public List<ResultListItem> getResultsByThemes() {
        List<ResultListItem> resultsList = new ArrayList<ResultListItem>();
        try {
            SQLiteDatabase db = getWritableDatabase();
            // Each column is aliased to its bare name so getColumnIndexOrThrow below finds it
            // without the table prefix.
            String[] columns = new String[]{
                    THEMES_TABLE_NAME + "." + THEME_ID + " as " + THEME_ID,
                    THEMES_TABLE_NAME + "." + THEME_TEXT + " as " + THEME_TEXT,
                    THEMES_TABLE_NAME + "." + THEME_QUESTIONCOUNT + " as " + THEME_QUESTIONCOUNT,
                    RESULTS_TABLE_NAME + "." + RESULT_STATUS + " as " + RESULT_STATUS,
                    RESULTS_TABLE_NAME + "." + RESULT_LAST_RESULT_COUNT + " as " + RESULT_LAST_RESULT_COUNT
            };
            String table = THEMES_TABLE_NAME +
                    " left join " +
                    RESULTS_TABLE_NAME + " on " + THEMES_TABLE_NAME + "." + THEME_ID + " = " + RESULTS_TABLE_NAME + "." + RESULT_ITEM_ID + " AND " + RESULTS_TABLE_NAME + "." + RESULT_TYPE + " = " + StateType.TRAINING_BY_THEMES.getValue();
            // Matched rows already have this type from the ON clause, and for unmatched rows
            // IFNULL turns NULL into the same value, so the test holds for every row and drops
            // none.
            String whereClause = "IFNULL(" + RESULTS_TABLE_NAME + "." + RESULT_TYPE + ", " + StateType.TRAINING_BY_THEMES.getValue() + ")" + " = " + StateType.TRAINING_BY_THEMES.getValue();
            // Themes 52, 51 and 50 have positions 7, 8 and 9, below every version 1 theme, whose
            // positions start at 10, so they come first, 52 at the top.
            String orderBy = THEMES_TABLE_NAME + "." + THEME_ORDERNUM;
            Cursor cursor = db.query(table, columns, whereClause, null, null, null, orderBy);
            if (cursor.moveToFirst()) {
                do {
                    ResultListItem resultListItem = new ResultListItem(
                            cursor.getInt(cursor.getColumnIndexOrThrow(THEME_ID)),
                            cursor.getInt(cursor.getColumnIndexOrThrow(RESULT_STATUS)),
                            cursor.getInt(cursor.getColumnIndexOrThrow(THEME_QUESTIONCOUNT)),
                            cursor.getInt(cursor.getColumnIndexOrThrow(RESULT_LAST_RESULT_COUNT)),
                            decodeString(cursor.getString(cursor.getColumnIndexOrThrow(THEME_TEXT))));
                    resultsList.add(resultListItem);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage());
        }
        return resultsList;
    }

    /**
     * Summarises one result type as correct count, wrong count and total. The total is fixed at
     * 800 for questions and 40 for cards, and counted from the themes table for themes. The two
     * counts are the numbers of result rows of that type whose status is 1 or 2; other statuses
     * fall in neither. For cards with 12 rows at status 1 and 5 at status 2 it returns 12, 5 and
     * 40.
     */
    public ProgressGradeData getProgressGrade(ProgressGradeType progressGradeType) {
        int amountOfCorrectResults = 0;
        int amountOfWrongResults = 0;
        int totalAmount = 0;
        try {
            SQLiteDatabase db = getWritableDatabase();

            // Get total amount
            switch (progressGradeType) {
                // 800 equals 40 cards times the 20 questions per card that getResultsByCards
                // assumes, and also the 29 plus 771 question ids that insertQ2T_v1 links, 1 to 29
                // and 2434 to 3204.
                case QUESTIONS: totalAmount = 800; break;
                case CARDS: totalAmount = 40; break;
                case THEMES:
                    // Counting rows makes the total follow themes added by upgrades, such as 50,
                    // 51 and 52 from the version 2 and 3 steps, or removed through deleteTheme.
                    Cursor cursor = db.rawQuery("select count(*) from " + THEMES_TABLE_NAME, null);
                    cursor.moveToFirst();
                    totalAmount = cursor.getInt(0);
                    cursor.close();
                    break;
                default:
                    // Reached only for a ProgressGradeType other than these three; the catch below
                    // then leaves all three numbers at 0.
                    throw new Exception("Unexpected result type");
            }

            // Result status 1 is a correct result, 2 a wrong one
            Cursor cursor = db.rawQuery("select count(*) from " + RESULTS_TABLE_NAME +
                    " where " + RESULT_TYPE + " = ? AND " + RESULT_STATUS + " = ?",
                        new String[] {
                            Integer.toString(progressGradeType.getValue()),
                            Integer.toString(1) });
            cursor.moveToFirst();
            amountOfCorrectResults = cursor.getInt(0);
            cursor.close();

            cursor = db.rawQuery("select count(*) from " + RESULTS_TABLE_NAME +
                    " where " + RESULT_TYPE + " = ? AND " + RESULT_STATUS + " = ?",
                    new String[] {
                            Integer.toString(progressGradeType.getValue()),
                            Integer.toString(2)});
            cursor.moveToFirst();
            amountOfWrongResults = cursor.getInt(0);

            cursor.close();
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage());
        }
        // Built outside the try, so the caller always gets an object, holding zeros for whatever
        // was not counted before a failure.
        return new ProgressGradeData(amountOfCorrectResults, amountOfWrongResults, totalAmount);
    }

    /**
     * Runs when no database file exists yet, on the first getWritableDatabase: creates the four
     * tables, then passes the same handle to DbFiller. The tables must exist before DbFiller runs,
     * which is why the create calls come first.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            Log.d(LOG_TAG, "creation db...");
            long start = System.currentTimeMillis();
            createTableQuestions(db);
            createTableThemes(db);
            createTableQ2T(db);
            createTableResults(db);

            Log.d(LOG_TAG, "db was created");

            Log.d(LOG_TAG, "creation db content...");
            DbFiller dbFiller = new DbFiller(db);
            dbFiller.fillDatabase();

            long finish = System.currentTimeMillis();
            Log.d(LOG_TAG, String.format("db content was created, it took %d ms", (finish - start)));

        } catch (Exception ex){
            Log.e(LOG_TAG, "db creation failed", ex);
            // Rethrowing makes SQLiteOpenHelper's open fail, so the version is not recorded and
            // the creation is not committed; the next open runs onCreate again.
            throw ex;
        }
    }

    /**
     * Walks every version after oldVersion up to newVersion and applies that version's step. From
     * 2 to 5, for example, it runs the v2 to v3 methods, then the 3 to 4 helper, then the 4 to 5
     * helper. Steps 2 and 3 change questions, themes and links directly, later ones run a helper's
     * full update(), and a version without a helper is passed over.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d(LOG_TAG, "oldVersion = " + oldVersion + "; newVersion = " + newVersion);
        long start = System.currentTimeMillis();

        // Если перепрыгиваем с версии на версию - надо обновлятся последовательно
        for (int i = oldVersion + 1; i <= newVersion; i++){
            switch (i){
                // Texts, then themes, then links: the link step adds rows pointing at theme 50,
                // which the themes step creates.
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
                default:
                    // Versions 4 to 10 each have a helper; any higher value gets null from
                    // getVersionUpdateHelper and is skipped.
                    VersionUpdateHelper helper = getVersionUpdateHelper(i, db);
                    if (helper != null) {
                        helper.update();
                    }
                    break;
            }
        }

        long finish = System.currentTimeMillis();
        Log.d(LOG_TAG, String.format("db upgrade finished, it took %d ms", (finish - start)));
    }

    /**
     * Column types follow the reads: ag is text for the encoded image flag, and ai, aj and ak are
     * integers for the two counters and the bookmark. aa is the integer primary key, so each
     * question id can be inserted once.
     */
    protected void createTableQuestions(SQLiteDatabase db){
        String sql = "CREATE TABLE a (aa integer primary key,ab integer,ac integer,ad text,ae text,af integer,ag text,ah text,ai integer,aj integer, ak integer);";
        db.execSQL(sql);
    }

    /**
     * Builds a literal INSERT: text goes through encodeString, whose apostrophe doubling keeps
     * each quoted literal well-formed, and the image flag through encodeBoolean, which yields only
     * digits. The answer counters and bookmark are not given, so they start as NULL. An id already
     * present makes execSQL throw, since aa is the primary key.
     */
    public static void insertQuestion(SQLiteDatabase db, int id, int cardNumber, int questionNumber, String task, String options, int correctOptionIndex, boolean hasImage, String comment){
        String sql = "INSERT INTO a (aa,ab,ac,ad,ae,af,ag,ah) VALUES (" +
                id + "," +
                cardNumber + "," +
                questionNumber + ", '" +
                encodeString(task) + "', '" +
                encodeString(options) + "', " +
                correctOptionIndex + ", '" +
                encodeBoolean(hasImage) + "', '" +
                encodeString(comment) + "')";

        db.execSQL(sql);
    }

    /**
     * Reads a theme's decoded title by id, using literals that match THEMES_TABLE_NAME, THEME_TEXT
     * and THEME_ID; returns "" when the id is unknown or the query throws.
     */
    public String getThemeName(int theme){
        String name = "";
        try {
            SQLiteDatabase db = getWritableDatabase();

            Cursor cursor = db.query("b", new String[]{"bb"}, "ba = " + theme, null, null, null, null);

            if (cursor.moveToFirst()) {
                name = decodeString(cursor.getString(cursor.getColumnIndexOrThrow("bb")));
            }
            cursor.close();

            db.close();
        } catch (Exception ex){
            Log.e(LOG_TAG, ex.getMessage());
        }

        return name;
    }

    // Table a: aa = id, ad = question, ae = answers separated by "##", ah = explanation.
    protected void updateQuestions_v2_v3(SQLiteDatabase db) {
        // Each statement rewrites only the named columns of one row. Every id that updateQ2T_v2_v3
        // links to theme 51 or 52 is rewritten here, along with nine other ids whose links stay as
        // they were.
        int id = 2442;
        String question = "При какой максимальной величине остаточной глубины рисунка протектора шин (при отсутствии индикаторов износа) запрещается эксплуатация мототранспортных средств (категории L)?";
        String explanation = "Для мототранспортных средств, относящихся к ТС категорий L (в соответствии с приложением №1 к Техническому регламенту о безопасности колесных транспортных средств, утвержденному постановлением Правительства РФ от 10 сентября 2009 года №720), остаточная глубина рисунка протектора шин (при отсутствии индикаторов износа), при которой запрещается эксплуатация ТС, составляет не более 0,8 мм (Перечень, п. 5.1).";
        // Texts are passed through encodeString so they land in the same shifted form the readers
        // decode; plain text written here would come back garbled through decodeString.
        db.execSQL("UPDATE a SET ad = '" + encodeString(question) + "',ah = '" + encodeString(explanation) + "' WHERE aa = " + id);
        id = 2508;
        String answer = "Парковочное место только автобусов." + "##Место для стоянки автобусов и троллейбусов." + "##Парковочное место для транспортных средств, в случае если для дальнейшего движения можно воспользоваться маршрутными транспортными средствами — автобусом или троллейбусом.";
        db.execSQL("UPDATE a SET ae = '" + encodeString(answer) + "' WHERE aa = " + id);
        id = 2644;
        answer = "На спину с подложенным под голову валиком." + "##На спину с вытянутыми ногами." + "##На бок так, чтобы согнутые колени опирались о землю, а верхняя рука находилась под щекой.";
        db.execSQL("UPDATE a SET ae = '" + encodeString(answer) + "' WHERE aa = " + id);
        id = 2704;
        answer = "У пострадавшего могут быть ушиб брюшной стенки, перелом лодыжки, перелом костей стопы. При первой помощи вытянуть ноги, наложить шины на обе ноги от голеностопного сустава до подмышки." + "##У пострадавшего могут быть перелом шейки бедра, костей таза, перелом позвоночника, повреждение внутренних органов малого таза, внутреннее кровотечение. Позу ему не менять, ноги не вытягивать, шины не накладывать. При первой помощи подложить под колени валик из мягкой ткани, к животу по возможности приложить холод." + "##У пострадавшего могут быть перелом костей голени и нижней трети бедра. При первой помощи наложить шины только на травмированную ногу от голеностопного до коленного сустава, не вытягивая ногу.";
        db.execSQL("UPDATE a SET ae = '" + encodeString(answer) + "' WHERE aa = " + id);
        id = 2784;
        answer = "Уложить пострадавшего на свое колено лицом вниз и ударить кулаком по спине несколько раз." + "##Вызвать рвоту, надавив на корень языка. При отрицательном результате ударить ребром ладони по спине пострадавшего либо встать спереди и сильно надавить кулаком на его живот." + "##Ударить несколько раз ладонью по спине пострадавшего. При отрицательном результате встать сзади, обхватить его обеими руками на уровне нижних ребер, сцепить свои руки в кулак, одновременно сдавить его ребра и резко надавить на область живота кулаком в направлении внутрь и кверху.";
        db.execSQL("UPDATE a SET ae = '" + encodeString(answer) + "' WHERE aa = " + id);
        id = 2824;
        answer = "Одежда быстро пропитывается кровью, кровь темного цвета вытекает из раны пассивно. Накладывается давящая повязка на место ранения." + "##Одежда пропитана кровью, кровь алого цвета вытекает из раны пульсирующей струей. Накладывается кровоостанавливающий жгут выше места ранения не менее чем на 3-5 см." + "##Одежда пропитывается кровью только в месте ранения (цвет крови не имеет значения), кровь вытекает из раны пассивно. Накладывается кровоостанавливающий жгут ниже места ранения не менее чем на 3-5 см.";
        db.execSQL("UPDATE a SET ae = '" + encodeString(answer) + "' WHERE aa = " + id);
        id = 2965;
        answer = "Вы должны обязательно остановиться, чтобы пропустить других участников движения." + "##Вы не должны возобновлять или продолжать движение, осуществлять какой-либо маневр, если это может вынудить других участников движения, имеющих по отношению к Вам преимущество, изменить направление движения или скорость." + "##Вы должны остановиться только при наличии дорожного знака «Уступите дорогу».";
        db.execSQL("UPDATE a SET ae = '" + encodeString(answer) + "' WHERE aa = " + id);
        id = 2984;
        answer = "Промыть рану водой, удалить инородные тела, попавшие в рану, приложить стерильную вату, закрепив ее бинтовой повязкой." + "##Надеть медицинские перчатки, рану промыть спиртовым раствором йода, смазать лечебной мазью и заклеить сплошным лейкопластырем." + "##Надеть медицинские перчатки, рану не промывать, на рану наложить марлевую стерильную салфетку, закрепив ее лейкопластырем по краям или бинтовой повязкой.";
        db.execSQL("UPDATE a SET ae = '" + encodeString(answer) + "' WHERE aa = " + id);
        // 3044's task text was set in the version 2 step; this step changes only its answers, so
        // the two steps touch different columns of the row.
        id = 3044;
        answer = "Очистить ротовую полость от слизи и рвотных масс. Уложить пострадавшего на спину, запрокинуть ему голову, поднять подбородок и выдвинуть нижнюю челюсть." + "##Уложить пострадавшего на бок, наклонить его голову к груди. Очистить ротовую полость от слизи и рвотных масс." + "##Уложить пострадавшего на спину и, не запрокидывая ему голову, сжать щеки, чтобы раздвинуть губы и раскрыть рот. Очистить ротовую полость от слизи и рвотных масс.";
        db.execSQL("UPDATE a SET ae = '" + encodeString(answer) + "' WHERE aa = " + id);
        // 3142 and 2442 both get new task and comment texts and are the two questions
        // updateQ2T_v2_v3 links to theme 51, matching the count of 2 that updateThemes_v2_v3 gives
        // it.
        id = 3142;
        question = "При какой максимальной величине остаточной глубины рисунка протектора шин (при отсутствии индикаторов износа) запрещается эксплуатация легкового автомобиля (категория М1)?";
        explanation = "Для легкового автомобиля, относящегося к ТС категории М1 (в соответствии с приложением №1 к Техническому регламенту о безопасности колесных транспортных средств, утвержденному постановлением Правительства РФ от 10 сентября 2009 года №720), остаточная глубина рисунка протектора шин (при отсутствии индикаторов износа), при которой запрещается эксплуатация ТС, составляет не более 1,6 мм (Перечень, п. 5.1)";
        db.execSQL("UPDATE a SET ad = '" + encodeString(question) + "',ah = '" + encodeString(explanation) + "' WHERE aa = " + id);
        // Only the comment changes for 3204, whose task was rewritten in the version 2 step.
        id = 3204;
        explanation = "Вскрытие пузыря и удаление с обожженной поверхности остатков одежды не допускается, так как это способствует образованию раны, которая инфицируется, а с ее поверхности происходит испарение жидкой части крови, что может привести к обезвоживанию организма. Рану необходимо накрыть стерильной салфеткой, не прибинтовывая ее, поскольку тугое бинтование приводит к дополнительным травмам при ожогах. Для профилактики ожогового шока необходимо приложить холод и дать болеутоляющее средство из индивидуальной аптечки водителя, если у пострадавшего нет на него аллергии. Для предотвращения обезвоживания пострадавшего поить водой.";
        db.execSQL("UPDATE a SET ah = '" + encodeString(explanation) + "' WHERE aa = " + id);
        // 2545, 2764, 2804, 2925 and 2944 get new task text here, and all but 2764 new answers and
        // comment too; they are the five questions updateQ2T_v2_v3 links to theme 52, the count
        // that theme is created with.
        id = 2545;
        question = "Какие действия при дорожно-транспортном происшествии должны в первую очередь осуществить водители, причастные к нему?";
        answer = "Освободить проезжую часть." + "##Остановить (не трогать с места) транспортное средство, включить аварийную сигнализацию и выставить знак аварийной остановки." + "##Сообщить о случившемся в полицию.";
        explanation = "При ДТП водители, причастные к нему, обязаны немедленно остановить (не трогать с места) транспортное средство, включить аварийную сигнализацию и выставить знак аварийной остановки, а также не перемещать предметы, имеющие отношение к ДТП (п. 2.5).";
        db.execSQL("UPDATE a SET ad = '" + encodeString(question) + "',ae = '" + encodeString(answer) + "',ah = '" + encodeString(explanation) + "' WHERE aa = " + id);
        id = 2764;
        question = "В каких случаях водители привлекаются к уголовной ответственности за нарушения Правил, повлекшие тяжкие последствия?";
        db.execSQL("UPDATE a SET ad = '" + encodeString(question) + "' WHERE aa = " + id);
        id = 2804;
        question = "При наличии каких условий оформление документов о дорожно-транспортном происшествии (ДТП) может быть осуществлено водителями без участия уполномоченных на то сотрудников полиции?";
        answer = "ДТП произошло с участием двух транспортных средств (в том числе с прицепами к ним), гражданская ответственность владельцев которых застрахована." + "##В результате ДТП вред причинен только этим транспортным средствам и обстоятельства его причинения не вызывают разногласий участников ДТП." + "##Характер и перечень видимых повреждений транспортных средств, полученных в результате ДТП, не вызывают разногласий участников ДТП." + "##При наличии одновременно всех перечисленных обстоятельств.";
        explanation = "В соответствии с п. 2.61 ПДД водители, причастные к ДТП, могут оформить документы о ДТП без участия уполномоченных на то сотрудников полиции, если в ДТП участвуют 2 ТС (включая ТС с прицепами к ним), гражданская ответственность владельцев которых застрахована, вред причинен только этим ТС, а обстоятельства причинения указанного вреда, характер и перечень видимых повреждений ТС не вызывают разногласий участников ДТП.";
        db.execSQL("UPDATE a SET ad = '" + encodeString(question) + "',ae = '" + encodeString(answer) + "',ah = '" + encodeString(explanation) + "' WHERE aa = " + id);
        id = 2925;
        question = "Могут ли водители, причастные к дорожно-транспортному происшествию (ДТП), не сообщая о случившемся в полицию, оставить место ДТП и оформить документы о ДТП на ближайшем посту дорожно-патрульной службы или в подразделении полиции?";
        answer = "Могут." + "##Могут только при отсутствии разногласий в определении обстоятельств причинения вреда в связи с повреждением имущества в результате ДТП, характера и перечня видимых повреждений транспортных средств, а также при условии предварительной фиксации их положения, следов и предметов, относящихся к ДТП, и повреждений транспортных средств." + "##Не могут.";
        explanation = "В соответствии с п. 2.61 ПДД водители, причастные к ДТП, могут, не сообщая о случившемся в полицию, оставить место ДТП и оформить документы о ДТП с участием уполномоченных на то сотрудников полиции на ближайшем посту дорожно-патрульной службы или в подразделении полиции, если обстоятельства причинения вреда в связи с повреждением имущества в результате ДТП, характер и перечень видимых повреждений ТС не вызывают разногласий участников ДТП, а положение ТС по отношению друг к другу и объектам дорожной инфраструктуры, следы и предметы, относящиеся к происшествию, и повреждения ТС предварительно зафиксированы, в том числе средствами фотосъемки или видеозаписи.";
        db.execSQL("UPDATE a SET ad = '" + encodeString(question) + "',ae = '" + encodeString(answer) + "',ah = '" + encodeString(explanation) + "' WHERE aa = " + id);
        id = 2944;
        question = "Какие действия, совершенные водителем, который лишен права управления транспортными средствами, являются административными правонарушениями, влекущими административный арест?";
        answer = "Управление транспортным средством; оставление водителем в нарушение Правил места дорожно-транспортного происшествия, участником которого он являлся." + "##Управление транспортным средством в состоянии опьянения; невыполнение законного требования уполномоченного должностного лица о прохождении медицинского освидетельствования на состояние опьянения." + "##Все перечисленные действия.";
        explanation = "В КоАП административный арест предусмотрен за совершение водителем, который лишен права управления транспортными средствами, следующих административных правонарушений: управление транспортным средством (ч. 2 ст. 12.7); управление транспортным средством водителем, находящимся в состоянии опьянения (ч. 3 ст. 12.8; она относится и к водителям, не имеющим права управления); невыполнение законного требования уполномоченного должностного лица о прохождении медицинского освидетельствования на состояние опьянения (ч. 2 ст. 12.26; она также относится к водителям, не имеющим права управления); оставление водителем в нарушение Правил места дорожно-транспортного происшествия, участником которого он являлся (ч. 2 ст. 12.27; она относится и ко всем остальным водителям).";
        db.execSQL("UPDATE a SET ad = '" + encodeString(question) + "',ae = '" + encodeString(answer) + "',ah = '" + encodeString(explanation) + "' WHERE aa = " + id);
    }

    /**
     * Rewrites stored question texts, answers and notes when upgrading the database
     * from version 1 to version 2.
     */
    protected void updateQuestions_v1_v2(SQLiteDatabase db){
        // Apart from 3044 and 3204, the ids changed in this method are the fourteen that
        // updateQ2T_v1_v2 links to theme 50, the count updateThemes_v1_v2 stores for that theme.
        db.execSQL("UPDATE a SET ad = '" +
                encodeString("При приближении к остановившемуся транспортному средству с включенной аварийной сигнализацией, которое имеет опознавательные знаки «Перевозка детей», водитель должен:") +
                "',ae = '" +
                encodeString("Снизить скорость.##При необходимости остановиться и пропустить детей.##Осуществить все перечисленные действия.") +
                "',ah = '" +
                encodeString("Приближаясь к остановившемуся транспортному средству с включенной аварийной сигнализацией, имеющему опознавательные знаки «Перевозка детей», водитель должен снизить скорость, а при необходимости остановиться и пропустить детей (п. 14.7).") +
                "' WHERE aa = 2520");

        db.execSQL("UPDATE a SET ad = '" +
                encodeString("Может ли владелец мотоцикла с рабочим объемом двигателя внутреннего сгорания не превышающим 125 куб.см и максимальной мощностью, не превышающей 11 кВт, передавать управление этим транспортным средством в своем присутствии другому лицу, имея соответствующий страховой полис?") +
                "',ae = '" +
                encodeString("Может при наличии у этого лица водительского удостоверения на право управления транспортным средством категории «А» или подкатегории «А1».##Может при наличии у этого лица водительского удостоверения на право управления транспортным средством подкатегории «B1».##Может при наличии у этого лица водительского удостоверения на право управления транспортным средством категории «M».##Может во всех перечисленных случаях.") +
                "',ah = '" +
                encodeString("В соответствии с Федеральным законом «О безопасности дорожного движения» (п. 7 ст. 25) владелец мотоцикла с рабочим объемом двигателя внутреннего сгорания, не превышающим 125 куб.см, и максимальной мощностью, не превышающей 11 кВт, имея соответствующий страховой полис, может передавать управление в своем присутствии другому лицу, которое имеет водительское удостоверение на право управления ТС категории «А» или подкатегории «А1» (п. 2.1.1 и п. 2.7 ПДД).") +
                "' WHERE aa = 2525");

        db.execSQL("UPDATE a SET ad = '" +
                encodeString("Какое удостоверение достаточно иметь водителю, управляющему легковым автомобилем с прицепом, разрешенная масса которого не превышает 750 кг?") +
                "',ah = '" +
                encodeString("В соответствии с Федеральным законом «О безопасности дорожного движения» (п. 1 ст. 25) для управления легковым автомобилем с прицепом, имеющим разрешенную максимальную массу, не превышающую 750 кг, достаточно иметь водительское удостоверение на право управления ТС категории «В» (п. 2.1.1 ПДД).") +
                "' WHERE aa = 2565");

        db.execSQL("UPDATE a SET ad = '" +
                encodeString("В каких случаях владелец легкового автомобиля, может передавать управление этим транспортным средством в своем присутствии другому лицу, имея при себе соответствующий страховой полис?") +
                "',ae = '" +
                encodeString("При наличии у этого лица водительского удостоверения на право управления транспортным средством подкатегории «B1».##При наличии у этого лица водительского удостоверения на право управления транспортным средством категории «B».##В обоих перечисленных случаях.") +
                "',ah = '" +
                encodeString("В соответствии с Федеральным законом «О безопасности дорожного движения» (п. 1 ст. 25) владелец легкового автомобиля, имея соответствующий страховой полис, может передать управление в своем присутствии другому лицу, которое имеет водительское удостоверение на право управления ТС категории «В» (п. 2.1.1 и п. 2.7 ПДД).") +
                "' WHERE aa = 2625");
        db.execSQL("UPDATE a SET ad = '" +
                encodeString("Что требуется для возврата водительского удостоверения после истечения срока лишения права управления, назначенного за оставление водителем в нарушение Правил дорожного движения места дорожно-транспортного происшествия, участником которого он являлся?") +
                "',ae = '" +
                encodeString("Только проверка знания водителем Правил дорожного движения.##Проверка знания водителем Правил дорожного движения и уплата наложенных на него штрафов за административные правонарушения в области дорожного движения.##Проверка знания водителем Правил дорожного движения и медицинское освидетельствование его на наличие медицинских противопоказаний к управлению транспортным средством.") +
                "',ah = '" +
                encodeString("В соответствии с ч. 41 ст. 32.6 КоАП в случае лишения водителя права управления за оставление им в нарушение ПДД места ДТП, участником которого он являлся (ч. 2 ст. 12.27 КоАП), для возврата водительского удостоверения после истечения срока лишения права управления требуются проверка знания водителем ПДД и уплата наложенных на него штрафов за административные правонарушения в области дорожного движения (гл. 12 КоАП).") +
                "' WHERE aa = 2844");
        db.execSQL("UPDATE a SET ad = '" +
                encodeString("Какие административные наказания предусмотрены за управление транспортным средством, если обязательное страхование гражданской ответственности владельца этого транспортного средства заведомо отсутствует?") +
                "',ae = '" +
                encodeString("Предупреждение или штраф в размере 500 рублей.##Штраф в размере 800 рублей.##Штраф в размере 1000 рублей или лишение права управления транспортным средством на срок от 1-го до 3-х месяцев.") +
                "',ah = '" +
                encodeString("В соответствии с ч. 2 ст. 12.37 КоАП управление ТС в случае, когда обязательное страхование гражданской ответственности заведомо отсутствует, влечет административный штраф в размере 800 рублей.") +
                "' WHERE aa = 2864");
        db.execSQL("UPDATE a SET ad = '" +
                encodeString("Какие меры административного принуждения предусмотрены за управление транспортным средством, на котором установлены стекла (в том числе покрытые прозрачными цветными пленками), светопропускание которых не соответствует требованиям технического регламента о безопасности колесных транспортных средств?") +
                "',ae = '" +
                encodeString("Штраф в размере 500 рублей.##Задержание транспортного средства и штраф в размере 1000 рублей.##Штраф в размере 1500 рублей или лишение права управления транспортным средством на срок от 1-го до 3-х месяцев.") +
                "',ah = '" +
                encodeString("В соответствии с ч. 3(1) ст. 12.5 КоАП управление ТС, на котором установлены стекла (в том числе покрытые прозрачными цветными пленками), светопропускание которых не соответствует требованиям технического регламента о безопасности колесных транспортных средств, влечет административный штраф в размере 500 рублей. В ч. 1 ст. 27.13 КоАП не предусмотрено применение задержания ТС при совершении данного нарушения.") +
                "' WHERE aa = 2924");
        // Values are encoded once here; hasImage is reused for 3141 and 3186 further down.
        String question = encodeString("Какой цвет имеет временная горизонтальная разметка?");
        String answers = encodeString("Оранжевый.##Желтый.##Допускаются оба указанных цвета.");
        Boolean hasImage = false;
        // encodeBoolean(false) is "", so ag becomes empty and decodeBoolean reads it as false:
        // 2949, 3141 and 3186 lose their image flag in this step.
        db.execSQL("UPDATE a SET ad = '" + question + "',ae = '" + answers + "',ag = '" + encodeBoolean(hasImage) + "',ah = '" +
                encodeString("Временная горизонтальная разметка имеет оранжевый цвет (Приложение 2).") +
                "' WHERE aa = 2949");
        db.execSQL("UPDATE a SET ad = '" +
                encodeString("В каком случае водитель транспортного средства, приближающегося к нерегулируемому пешеходному переходу, обязан уступить дорогу пешеходу?") +
                "',ah = '" +
                encodeString("Водитель транспортного средства, приближающегося к нерегулируемому пешеходному переходу, обязан уступить дорогу пешеходам, переходящим дорогу или вступившим на проезжую часть (трамвайные пути) для осуществления перехода (п. 14.1).") +
                "' WHERE aa = 3000");
        db.execSQL("UPDATE a SET ae = '" +
                encodeString("Да.##Запрещен только при наличии на нем пешеходов.##Нет.") +
                "',ah = '" +
                encodeString("Обгон на пешеходных переходах запрещен (п. 11.4).") +
                "' WHERE aa = 3035");
        db.execSQL("UPDATE a SET ad = '" +
                encodeString("Как обеспечить восстановление и поддержание проходимости дыхательных путей пострадавшего при подготовке к проведению сердечно-легочной реанимации?") +
                "' WHERE aa = 3044");
        // 3125 also changes themes: updateQ2T_v1_v2 links it to themes 1 and 50 and removes its
        // link to theme 5.
        db.execSQL("UPDATE a SET ad = '" +
                encodeString("К категории «B» относятся автомобили:") +
                "',ae = '" +
                encodeString("С разрешенной максимальной массой не более 2,5 т и числом сидячих мест, помимо сиденья водителя, не более 8.##С разрешенной максимальной массой не более 3,5 т и числом сидячих мест, помимо сиденья водителя, не более 16.##С разрешенной максимальной массой не более 3,5 т и числом сидячих мест, помимо сиденья водителя, не более 8.") +
                "',ah = '" +
                encodeString("В соответствии с Федеральным законом «О безопасности дорожного движения» (п. 1 ст. 25) к категории «В» относятся автомобили с разрешенной максимальной массой не более 3,5 т и числом сидячих мест, помимо сиденья водителя, не более 8.") +
                "' WHERE aa = 3125");
        db.execSQL("UPDATE a SET ad = '" +
                encodeString("Допускается ли движение водителей мопедов по обочине?") +
                "',ae = '" +
                encodeString("Да.##Допускается, если не будут созданы помехи пешеходам.##Нет.") +
                "',ag = '" + encodeBoolean(hasImage) + "',ah = '" +
                encodeString("Движение водителей мопедов по обочине допускается, если это не создает помехи пешеходам (п. 24.7).") +
                "' WHERE aa = 3141");
        db.execSQL("UPDATE a SET ad = '" +
                encodeString("По требованию каких лиц необходимо передавать для проверки водительское удостоверение на право управления транспортным средством соответствующей категории или подкатегории, страховой полис обязательного страхования гражданской ответственности, регистрационные документы на транспортное средство?") +
                "',ae = '" +
                encodeString("Сотрудника полиции.##Сотрудника Военной инспекции.##Любого регулировщика.##Всех перечисленных лиц.") +
                "',ah = '" +
                encodeString("Водитель обязан передавать для проверки перечисленные документы только по требованию сотрудника полиции (п. 2.1.1).") +
                "' WHERE aa = 3185");
        db.execSQL("UPDATE a SET ad = '" +
                encodeString("Какие из предупреждающих и запрещающих знаков являются временными?") +
                "',ae = '" +
                encodeString("Установленные на переносной стойке.##Имеющие желтый фон и установленные в местах производства дорожных работ.##Все перечисленные.") +
                "',ag = '" + encodeBoolean(hasImage) + "',ah = '" +
                encodeString("Желтый фон на предупреждающих знаках (знаки 1.8, 1.15, 1.16, 1.18\u20131.21, 1.33) и запрещающих знаках (знаки 3.11\u20133.16, 3.18.1\u20133.25), а также на знаке приоритета (знак 2.6), установленных в местах производства дорожных работ, означает, что эти знаки являются временными (Приложение 1).") +
                "' WHERE aa = 3186");
        db.execSQL("UPDATE a SET ad = '" +
                encodeString("Какова первая помощь при наличии признаков термического ожога второй степени (покраснение и отек кожи, образование на месте ожога пузырей, наполненных жидкостью, сильная боль)?") +
                "' WHERE aa = 3204");
    }

    /**
     * The question bank of version 1: the same bank that DbFiller gives a fresh database.
     */
    protected void insertQuestions_v1(SQLiteDatabase database) {
        new DbFiller(database).insertQuestions();
    }

    /**
     * Builds a fresh question bank at current text: the version 1 rows, then the version 2 and 3
     * rewrites. The switch reacts only to 2 and 3; the loop index, not the order the cases are
     * written in, makes the version 2 rewrite run before the version 3 one.
     */
    protected void insertQuestions(SQLiteDatabase database) {
        insertQuestions_v1(database);
        // apply every later version's question changes in order
        for (int i = 1; i <= 10; i++) {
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
        // ba is the primary key, so insertTheme throws for an id already present.
        database.execSQL("CREATE TABLE b (ba integer primary key,bb text,bc integer,bd integer);");
    }

    /**
     * Removes a theme and its stored result of the themes type, so getResultsByThemes and the
     * themes total in getProgressGrade both lose it; the theme's rows in the question-to-theme
     * table are not touched here.
     */
    public static void deleteTheme(SQLiteDatabase database, int id) {
        database.execSQL(String.format("DELETE FROM %s WHERE %s = %d",  "b", "ba", id));
        database.execSQL(String.format("DELETE FROM %s WHERE %s = %d AND %s = %d",  "e", "ea", StateType.TRAINING_BY_THEMES.getValue(), "eb", id));
    }

    /**
     * position orders themes in getResultsByThemes, and count becomes the total shown for the
     * theme. count is stored as given rather than computed from links, so each step that changes a
     * theme's links also sets its count by hand.
     */
    public static void insertTheme(SQLiteDatabase database, int id, String title, int position, int count) {
        database.execSQL("INSERT INTO b (ba,bb,bc,bd) VALUES (" + id + ", '" + encodeString(title) + "', " + position + ", " + count + ")");
    }

    /**
     * Each count equals the number of links the theme gets in insertQ2T_v1: theme 7 gets 9 (2691,
     * 2711, 2731, 2791, 2951, 3071, 3091, 3171, 3191), theme 24 gets 2 (2949 and 3141), and theme
     * 5 gets 13.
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

    /**
     * Replays theme creation for a fresh database: the version 1 themes, then the version 2 step,
     * then the version 3 step. As in insertQuestions, only cases 2 and 3 act, and the loop index
     * fixes their order.
     */
    protected void insertThemes(SQLiteDatabase database) {
        insertThemes_v1(database);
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
     * Each new count mirrors a link change in updateQ2T_v1_v2: theme 1 goes from 27 to 28 for the
     * added 3125, theme 5 from 13 to 12 for the removed 3125, theme 7 from 9 to 10 for 2520, theme
     * 15 from 4 to 5 for 3035, and theme 24 from 2 to 1 for the removed 2949.
     */
    protected void updateThemes_v1_v2(SQLiteDatabase database) {
        database.execSQL("UPDATE b SET bd = 28 WHERE ba = 1");
        database.execSQL("UPDATE b SET bd = 12 WHERE ba = 5");
        database.execSQL("UPDATE b SET bd = 10 WHERE ba = 7");
        database.execSQL("UPDATE b SET bd = 5 WHERE ba = 15");
        database.execSQL("UPDATE b SET bb = '" + encodeString("Дополнительные требования к движению велосипедистов и водителей мопедов") + "',bd = 1 WHERE ba = 24");
        // Theme 50 is created with count 14, one per question linked to it in updateQ2T_v1_v2;
        // position 9 puts it ahead of every version 1 theme.
        insertTheme(database, 50, "Изменения в билетах (ноябрь 2014)", 9, 14);
    }

    /**
     * Adds theme 52 with 5 questions and theme 51 with 2, matching the links updateQ2T_v2_v3
     * makes; positions 7 and 8 place both ahead of theme 50.
     */
    protected void updateThemes_v2_v3(SQLiteDatabase database) {
        insertTheme(database, 52, "Изменения в билетах (июль 2015)", 7, 5);
        insertTheme(database, 51, "Изменения в билетах (январь 2015)", 8, 2);
    }

    /**
     * The two-column key lets one question belong to several themes, as 16 does with themes 11 and
     * 18, while the same pair cannot be stored twice.
     */
    protected void createTableQ2T(SQLiteDatabase database) {
        // Q2T - QuestionToTheme: ca - question id, cb - theme id
        database.execSQL("CREATE TABLE c (ca integer,cb integer, PRIMARY KEY (ca,cb));");
    }

    /**
     * Removes one link; a pair that is not present matches nothing, and the DELETE completes
     * without an error.
     */
    public static void deleteQ2T(SQLiteDatabase database, int question_id, int theme_id) {
        database.execSQL(String.format("DELETE FROM %s WHERE %s = %d AND %s = %d", "c", "ca", question_id, "cb", theme_id));
    }

    /**
     * A plain INSERT, so execSQL throws for a pair that already exists; neither id is checked
     * against the questions or themes tables.
     */
    public static void insertQ2T(SQLiteDatabase database, int question_id, int theme_id) {
        database.execSQL("INSERT INTO c (ca,cb) VALUES (" + question_id + ", " + theme_id + ")");
    }

    /**
     * Version 1 links as (question id, theme id). Question ids run from 1 to 29 and then from 2434
     * to 3204, 800 in all; a question listed twice belongs to two themes, which the composite key
     * allows.
     */
    protected static void insertQ2T_v1(SQLiteDatabase db)
    {
    	// insert Q2T ---------------------------
		insertQ2T(db,1,1);
		insertQ2T(db,2,2);
		insertQ2T(db,3,2);
		insertQ2T(db,4,2);
		insertQ2T(db,5,3);
		insertQ2T(db,6,4);
		insertQ2T(db,7,9);
		insertQ2T(db,8,9);
		insertQ2T(db,9,9);
		insertQ2T(db,10,11);
		insertQ2T(db,11,12);
		insertQ2T(db,12,13);
		insertQ2T(db,13,14);
		insertQ2T(db,14,14);
		insertQ2T(db,15,14);
		insertQ2T(db,16,11);
		// 16 gets a second theme; the key accepts it because the pair differs from (16, 11).
		insertQ2T(db,16,18);
		insertQ2T(db,17,20);
		insertQ2T(db,18,25);
		insertQ2T(db,19,26);
		insertQ2T(db,20,27);
		insertQ2T(db,21,5);
		insertQ2T(db,22,2);
		insertQ2T(db,23,2);
		insertQ2T(db,24,2);
		insertQ2T(db,25,3);
		insertQ2T(db,26,4);
		insertQ2T(db,27,9);
		insertQ2T(db,28,9);
		insertQ2T(db,29,9);
		// Ids jump from 29 to 2434 here; the ids in between never appear in this list.
		insertQ2T(db,2434,10);
		insertQ2T(db,2435,12);
		insertQ2T(db,2436,13);
		insertQ2T(db,2437,14);
		insertQ2T(db,2438,14);
		insertQ2T(db,2439,14);
		insertQ2T(db,2440,19);
		insertQ2T(db,2441,21);
		insertQ2T(db,2442,25);
		insertQ2T(db,2443,26);
		insertQ2T(db,2444,26);
		insertQ2T(db,2445,1);
		insertQ2T(db,2446,2);
		insertQ2T(db,2447,2);
		insertQ2T(db,2448,2);
		insertQ2T(db,2449,3);
		insertQ2T(db,2450,6);
		insertQ2T(db,2451,9);
		insertQ2T(db,2452,9);
		insertQ2T(db,2453,9);
		insertQ2T(db,2454,10);
		insertQ2T(db,2455,12);
		insertQ2T(db,2456,13);
		insertQ2T(db,2457,4);
		insertQ2T(db,2457,14);
		insertQ2T(db,2458,14);
		insertQ2T(db,2459,14);
		insertQ2T(db,2460,17);
		insertQ2T(db,2461,22);
		insertQ2T(db,2462,25);
		insertQ2T(db,2463,26);
		insertQ2T(db,2464,27);
		insertQ2T(db,2465,1);
		insertQ2T(db,2466,2);
		insertQ2T(db,2467,2);
		insertQ2T(db,2468,2);
		insertQ2T(db,2469,3);
		insertQ2T(db,2470,4);
		insertQ2T(db,2471,9);
		insertQ2T(db,2472,9);
		insertQ2T(db,2473,9);
		insertQ2T(db,2474,10);
		insertQ2T(db,2475,12);
		insertQ2T(db,2476,13);
		insertQ2T(db,2477,6);
		insertQ2T(db,2477,14);
		insertQ2T(db,2478,14);
		insertQ2T(db,2479,14);
		insertQ2T(db,2480,18);
		insertQ2T(db,2481,21);
		insertQ2T(db,2482,25);
		insertQ2T(db,2483,26);
		insertQ2T(db,2484,27);
		insertQ2T(db,2485,1);
		insertQ2T(db,2486,2);
		insertQ2T(db,2487,2);
		insertQ2T(db,2488,2);
		insertQ2T(db,2489,3);
		insertQ2T(db,2490,4);
		insertQ2T(db,2491,9);
		insertQ2T(db,2492,9);
		insertQ2T(db,2493,9);
		insertQ2T(db,2494,11);
		insertQ2T(db,2495,12);
		insertQ2T(db,2496,13);
		insertQ2T(db,2497,4);
		insertQ2T(db,2497,14);
		insertQ2T(db,2498,14);
		insertQ2T(db,2499,14);
		insertQ2T(db,2500,16);
		insertQ2T(db,2501,20);
		insertQ2T(db,2502,25);
		insertQ2T(db,2503,26);
		insertQ2T(db,2504,26);
		insertQ2T(db,2505,1);
		insertQ2T(db,2506,2);
		insertQ2T(db,2507,2);
		insertQ2T(db,2508,2);
		insertQ2T(db,2509,3);
		insertQ2T(db,2510,4);
		insertQ2T(db,2511,9);
		insertQ2T(db,2512,9);
		insertQ2T(db,2513,9);
		insertQ2T(db,2514,11);
		insertQ2T(db,2515,12);
		insertQ2T(db,2516,13);
		insertQ2T(db,2517,14);
		insertQ2T(db,2518,14);
		insertQ2T(db,2519,6);
		insertQ2T(db,2519,14);
		// 2520 later also gains themes 7 and 50 in updateQ2T_v1_v2.
		insertQ2T(db,2520,15);
		insertQ2T(db,2521,20);
		insertQ2T(db,2522,25);
		insertQ2T(db,2523,26);
		insertQ2T(db,2524,26);
		insertQ2T(db,2525,5);
		insertQ2T(db,2526,2);
		insertQ2T(db,2527,2);
		insertQ2T(db,2528,42);
		insertQ2T(db,2529,3);
		insertQ2T(db,2530,4);
		insertQ2T(db,2531,9);
		insertQ2T(db,2532,9);
		insertQ2T(db,2533,29);
		insertQ2T(db,2534,10);
		insertQ2T(db,2535,12);
		insertQ2T(db,2536,13);
		insertQ2T(db,2537,14);
		insertQ2T(db,2538,14);
		insertQ2T(db,2539,37);
		insertQ2T(db,2540,18);
		insertQ2T(db,2541,23);
		insertQ2T(db,2542,25);
		insertQ2T(db,2543,26);
		insertQ2T(db,2544,27);
		insertQ2T(db,2545,5);
		insertQ2T(db,2546,42);
		insertQ2T(db,2547,42);
		insertQ2T(db,2548,42);
		insertQ2T(db,2549,3);
		insertQ2T(db,2550,4);
		insertQ2T(db,2551,29);
		insertQ2T(db,2552,29);
		insertQ2T(db,2553,29);
		insertQ2T(db,2554,10);
		insertQ2T(db,2555,12);
		insertQ2T(db,2556,13);
		insertQ2T(db,2557,37);
		insertQ2T(db,2558,37);
		insertQ2T(db,2559,37);
		insertQ2T(db,2560,17);
		insertQ2T(db,2561,20);
		insertQ2T(db,2562,25);
		insertQ2T(db,2563,26);
		insertQ2T(db,2564,27);
		insertQ2T(db,2565,5);
		insertQ2T(db,2566,42);
		insertQ2T(db,2567,42);
		insertQ2T(db,2568,42);
		insertQ2T(db,2569,3);
		insertQ2T(db,2570,4);
		insertQ2T(db,2571,29);
		insertQ2T(db,2572,29);
		insertQ2T(db,2573,29);
		insertQ2T(db,2574,10);
		insertQ2T(db,2575,12);
		insertQ2T(db,2576,13);
		insertQ2T(db,2577,37);
		insertQ2T(db,2578,37);
		insertQ2T(db,2579,37);
		insertQ2T(db,2580,17);
		insertQ2T(db,2581,23);
		insertQ2T(db,2582,25);
		insertQ2T(db,2583,26);
		insertQ2T(db,2584,28);
		insertQ2T(db,2585,1);
		insertQ2T(db,2586,42);
		insertQ2T(db,2587,42);
		insertQ2T(db,2588,42);
		insertQ2T(db,2589,3);
		insertQ2T(db,2590,4);
		insertQ2T(db,2591,29);
		insertQ2T(db,2592,29);
		insertQ2T(db,2593,29);
		insertQ2T(db,2594,11);
		insertQ2T(db,2595,12);
		insertQ2T(db,2596,13);
		insertQ2T(db,2597,37);
		insertQ2T(db,2598,37);
		insertQ2T(db,2599,37);
		insertQ2T(db,2600,16);
		insertQ2T(db,2601,20);
		insertQ2T(db,2602,25);
		insertQ2T(db,2603,26);
		insertQ2T(db,2604,27);
		insertQ2T(db,2605,1);
		insertQ2T(db,2606,42);
		insertQ2T(db,2607,42);
		insertQ2T(db,2608,42);
		insertQ2T(db,2609,3);
		insertQ2T(db,2610,6);
		insertQ2T(db,2611,29);
		insertQ2T(db,2612,29);
		insertQ2T(db,2613,29);
		insertQ2T(db,2614,10);
		insertQ2T(db,2615,12);
		insertQ2T(db,2616,13);
		insertQ2T(db,2617,37);
		insertQ2T(db,2618,37);
		insertQ2T(db,2619,37);
		insertQ2T(db,2620,11);
		insertQ2T(db,2620,18);
		insertQ2T(db,2621,20);
		insertQ2T(db,2622,26);
		insertQ2T(db,2623,26);
		insertQ2T(db,2624,28);
		insertQ2T(db,2625,5);
		insertQ2T(db,2626,42);
		insertQ2T(db,2627,42);
		insertQ2T(db,2628,42);
		insertQ2T(db,2629,3);
		insertQ2T(db,2630,4);
		insertQ2T(db,2631,29);
		insertQ2T(db,2632,29);
		insertQ2T(db,2633,29);
		insertQ2T(db,2634,11);
		insertQ2T(db,2635,12);
		insertQ2T(db,2636,13);
		insertQ2T(db,2637,37);
		insertQ2T(db,2638,37);
		insertQ2T(db,2639,37);
		insertQ2T(db,2640,17);
		insertQ2T(db,2640,22);
		insertQ2T(db,2641,20);
		insertQ2T(db,2642,25);
		insertQ2T(db,2643,26);
		insertQ2T(db,2644,27);
		insertQ2T(db,2645,1);
		insertQ2T(db,2646,42);
		insertQ2T(db,2647,42);
		insertQ2T(db,2648,42);
		insertQ2T(db,2649,3);
		insertQ2T(db,2650,4);
		insertQ2T(db,2651,29);
		insertQ2T(db,2652,29);
		insertQ2T(db,2653,29);
		insertQ2T(db,2654,11);
		insertQ2T(db,2655,12);
		insertQ2T(db,2656,13);
		insertQ2T(db,2657,37);
		insertQ2T(db,2658,37);
		insertQ2T(db,2659,37);
		insertQ2T(db,2660,19);
		insertQ2T(db,2661,20);
		insertQ2T(db,2662,25);
		insertQ2T(db,2663,26);
		insertQ2T(db,2664,27);
		insertQ2T(db,2665,1);
		insertQ2T(db,2666,42);
		insertQ2T(db,2667,43);
		insertQ2T(db,2668,43);
		insertQ2T(db,2669,3);
		insertQ2T(db,2670,4);
		insertQ2T(db,2671,29);
		insertQ2T(db,2672,30);
		insertQ2T(db,2673,30);
		insertQ2T(db,2674,10);
		insertQ2T(db,2675,12);
		insertQ2T(db,2676,13);
		insertQ2T(db,2677,37);
		insertQ2T(db,2678,38);
		insertQ2T(db,2679,38);
		insertQ2T(db,2680,17);
		insertQ2T(db,2681,21);
		insertQ2T(db,2682,26);
		insertQ2T(db,2683,26);
		insertQ2T(db,2684,28);
		insertQ2T(db,2685,1);
		insertQ2T(db,2686,43);
		insertQ2T(db,2687,43);
		insertQ2T(db,2688,43);
		insertQ2T(db,2689,3);
		insertQ2T(db,2690,4);
		insertQ2T(db,2691,7);
		insertQ2T(db,2692,30);
		insertQ2T(db,2693,30);
		insertQ2T(db,2694,11);
		insertQ2T(db,2695,12);
		insertQ2T(db,2696,13);
		insertQ2T(db,2697,8);
		insertQ2T(db,2697,38);
		insertQ2T(db,2698,38);
		insertQ2T(db,2699,38);
		insertQ2T(db,2700,19);
		insertQ2T(db,2701,20);
		insertQ2T(db,2702,25);
		insertQ2T(db,2703,26);
		insertQ2T(db,2704,27);
		insertQ2T(db,2705,5);
		insertQ2T(db,2706,43);
		insertQ2T(db,2707,43);
		insertQ2T(db,2708,43);
		insertQ2T(db,2709,3);
		insertQ2T(db,2710,4);
		insertQ2T(db,2711,7);
		insertQ2T(db,2712,30);
		insertQ2T(db,2713,30);
		insertQ2T(db,2714,11);
		insertQ2T(db,2715,12);
		insertQ2T(db,2716,13);
		insertQ2T(db,2717,38);
		insertQ2T(db,2718,38);
		insertQ2T(db,2719,38);
		insertQ2T(db,2720,17);
		insertQ2T(db,2721,23);
		insertQ2T(db,2722,25);
		insertQ2T(db,2723,48);
		insertQ2T(db,2724,27);
		insertQ2T(db,2725,1);
		insertQ2T(db,2726,43);
		insertQ2T(db,2727,43);
		insertQ2T(db,2728,43);
		insertQ2T(db,2729,3);
		insertQ2T(db,2730,4);
		insertQ2T(db,2731,7);
		insertQ2T(db,2732,30);
		insertQ2T(db,2733,30);
		insertQ2T(db,2734,11);
		insertQ2T(db,2735,12);
		insertQ2T(db,2736,13);
		insertQ2T(db,2737,38);
		insertQ2T(db,2738,38);
		insertQ2T(db,2739,38);
		insertQ2T(db,2740,19);
		insertQ2T(db,2741,21);
		insertQ2T(db,2742,48);
		insertQ2T(db,2743,48);
		insertQ2T(db,2744,48);
		insertQ2T(db,2745,1);
		insertQ2T(db,2746,43);
		insertQ2T(db,2747,43);
		insertQ2T(db,2748,43);
		insertQ2T(db,2749,3);
		insertQ2T(db,2750,4);
		insertQ2T(db,2751,30);
		insertQ2T(db,2752,30);
		insertQ2T(db,2753,30);
		insertQ2T(db,2754,10);
		insertQ2T(db,2755,12);
		insertQ2T(db,2756,13);
		insertQ2T(db,2757,38);
		insertQ2T(db,2758,38);
		insertQ2T(db,2759,38);
		insertQ2T(db,2760,19);
		insertQ2T(db,2761,21);
		insertQ2T(db,2762,25);
		insertQ2T(db,2763,48);
		insertQ2T(db,2764,28);
		insertQ2T(db,2765,1);
		insertQ2T(db,2766,43);
		insertQ2T(db,2767,43);
		insertQ2T(db,2768,43);
		insertQ2T(db,2769,3);
		insertQ2T(db,2770,6);
		insertQ2T(db,2771,30);
		insertQ2T(db,2772,30);
		insertQ2T(db,2773,30);
		insertQ2T(db,2774,11);
		insertQ2T(db,2775,12);
		insertQ2T(db,2776,13);
		insertQ2T(db,2777,38);
		insertQ2T(db,2778,38);
		insertQ2T(db,2779,38);
		insertQ2T(db,2780,16);
		insertQ2T(db,2781,20);
		insertQ2T(db,2782,48);
		insertQ2T(db,2783,48);
		insertQ2T(db,2784,27);
		insertQ2T(db,2785,1);
		insertQ2T(db,2786,43);
		insertQ2T(db,2787,43);
		insertQ2T(db,2788,43);
		insertQ2T(db,2789,3);
		insertQ2T(db,2790,4);
		insertQ2T(db,2791,7);
		insertQ2T(db,2792,30);
		insertQ2T(db,2793,30);
		insertQ2T(db,2794,10);
		insertQ2T(db,2795,12);
		insertQ2T(db,2796,13);
		insertQ2T(db,2797,38);
		insertQ2T(db,2798,38);
		insertQ2T(db,2799,38);
		insertQ2T(db,2800,16);
		insertQ2T(db,2801,20);
		insertQ2T(db,2802,48);
		insertQ2T(db,2803,48);
		insertQ2T(db,2804,28);
		insertQ2T(db,2805,5);
		insertQ2T(db,2806,44);
		insertQ2T(db,2807,44);
		insertQ2T(db,2808,44);
		insertQ2T(db,2809,47);
		insertQ2T(db,2810,4);
		insertQ2T(db,2811,30);
		insertQ2T(db,2812,30);
		insertQ2T(db,2813,30);
		insertQ2T(db,2814,30);
		insertQ2T(db,2815,35);
		insertQ2T(db,2816,36);
		insertQ2T(db,2817,39);
		insertQ2T(db,2818,39);
		insertQ2T(db,2819,39);
		insertQ2T(db,2820,18);
		insertQ2T(db,2821,20);
		insertQ2T(db,2822,48);
		insertQ2T(db,2823,48);
		insertQ2T(db,2824,27);
		insertQ2T(db,2825,1);
		insertQ2T(db,2826,44);
		insertQ2T(db,2827,44);
		insertQ2T(db,2828,44);
		insertQ2T(db,2829,47);
		insertQ2T(db,2830,6);
		insertQ2T(db,2831,31);
		insertQ2T(db,2832,31);
		insertQ2T(db,2833,31);
		insertQ2T(db,2834,10);
		insertQ2T(db,2835,35);
		insertQ2T(db,2836,36);
		insertQ2T(db,2837,39);
		insertQ2T(db,2838,39);
		insertQ2T(db,2839,39);
		insertQ2T(db,2840,19);
		insertQ2T(db,2841,20);
		insertQ2T(db,2842,25);
		insertQ2T(db,2843,48);
		insertQ2T(db,2844,28);
		insertQ2T(db,2845,1);
		insertQ2T(db,2846,44);
		insertQ2T(db,2847,44);
		insertQ2T(db,2848,44);
		insertQ2T(db,2849,47);
		insertQ2T(db,2850,8);
		insertQ2T(db,2851,31);
		insertQ2T(db,2852,31);
		insertQ2T(db,2853,31);
		insertQ2T(db,2854,11);
		insertQ2T(db,2855,35);
		insertQ2T(db,2856,36);
		insertQ2T(db,2857,39);
		insertQ2T(db,2858,39);
		insertQ2T(db,2859,39);
		insertQ2T(db,2860,19);
		insertQ2T(db,2861,20);
		insertQ2T(db,2862,48);
		insertQ2T(db,2863,48);
		insertQ2T(db,2864,28);
		insertQ2T(db,2865,1);
		insertQ2T(db,2866,44);
		insertQ2T(db,2867,44);
		insertQ2T(db,2868,44);
		insertQ2T(db,2869,47);
		insertQ2T(db,2870,8);
		insertQ2T(db,2871,31);
		insertQ2T(db,2872,31);
		insertQ2T(db,2873,31);
		insertQ2T(db,2874,10);
		insertQ2T(db,2875,35);
		insertQ2T(db,2876,36);
		insertQ2T(db,2877,39);
		insertQ2T(db,2878,39);
		insertQ2T(db,2879,39);
		insertQ2T(db,2880,16);
		insertQ2T(db,2881,20);
		insertQ2T(db,2882,25);
		insertQ2T(db,2883,48);
		insertQ2T(db,2884,27);
		insertQ2T(db,2885,1);
		insertQ2T(db,2886,44);
		insertQ2T(db,2887,44);
		insertQ2T(db,2888,44);
		insertQ2T(db,2889,47);
		insertQ2T(db,2890,8);
		insertQ2T(db,2891,31);
		insertQ2T(db,2892,31);
		insertQ2T(db,2893,31);
		insertQ2T(db,2894,10);
		insertQ2T(db,2895,35);
		insertQ2T(db,2896,36);
		insertQ2T(db,2897,39);
		insertQ2T(db,2898,39);
		insertQ2T(db,2899,39);
		insertQ2T(db,2900,16);
		insertQ2T(db,2901,20);
		insertQ2T(db,2902,25);
		insertQ2T(db,2903,48);
		insertQ2T(db,2904,27);
		insertQ2T(db,2905,1);
		insertQ2T(db,2906,44);
		insertQ2T(db,2907,44);
		insertQ2T(db,2908,44);
		insertQ2T(db,2909,47);
		insertQ2T(db,2910,8);
		insertQ2T(db,2911,31);
		insertQ2T(db,2912,31);
		insertQ2T(db,2913,31);
		insertQ2T(db,2914,10);
		insertQ2T(db,2915,35);
		insertQ2T(db,2916,36);
		insertQ2T(db,2917,39);
		insertQ2T(db,2918,39);
		insertQ2T(db,2919,39);
		insertQ2T(db,2920,15);
		insertQ2T(db,2921,23);
		insertQ2T(db,2922,25);
		insertQ2T(db,2923,48);
		insertQ2T(db,2924,28);
		insertQ2T(db,2925,5);
		insertQ2T(db,2926,44);
		insertQ2T(db,2927,44);
		insertQ2T(db,2928,45);
		insertQ2T(db,2929,47);
		insertQ2T(db,2930,8);
		insertQ2T(db,2931,31);
		insertQ2T(db,2932,31);
		insertQ2T(db,2933,31);
		insertQ2T(db,2934,10);
		insertQ2T(db,2935,35);
		insertQ2T(db,2936,36);
		insertQ2T(db,2937,8);
		insertQ2T(db,2937,39);
		insertQ2T(db,2938,39);
		insertQ2T(db,2939,40);
		insertQ2T(db,2940,16);
		insertQ2T(db,2941,21);
		insertQ2T(db,2942,48);
		insertQ2T(db,2943,48);
		insertQ2T(db,2944,28);
		insertQ2T(db,2945,5);
		insertQ2T(db,2946,45);
		insertQ2T(db,2947,45);
		insertQ2T(db,2948,45);
		// This link to theme 24 is removed again in updateQ2T_v1_v2, which leaves 2949 with themes
		// 47 and 50.
		insertQ2T(db,2949,24);
		insertQ2T(db,2949,47);
		insertQ2T(db,2950,8);
		insertQ2T(db,2951,7);
		insertQ2T(db,2952,31);
		insertQ2T(db,2953,31);
		insertQ2T(db,2954,10);
		insertQ2T(db,2955,35);
		insertQ2T(db,2956,36);
		insertQ2T(db,2957,40);
		insertQ2T(db,2958,40);
		insertQ2T(db,2959,40);
		insertQ2T(db,2960,17);
		insertQ2T(db,2961,20);
		insertQ2T(db,2962,25);
		insertQ2T(db,2963,48);
		insertQ2T(db,2964,28);
		insertQ2T(db,2965,1);
		insertQ2T(db,2966,45);
		insertQ2T(db,2967,45);
		insertQ2T(db,2968,45);
		insertQ2T(db,2969,47);
		insertQ2T(db,2970,8);
		insertQ2T(db,2971,32);
		insertQ2T(db,2972,32);
		insertQ2T(db,2973,32);
		insertQ2T(db,2974,10);
		insertQ2T(db,2975,35);
		insertQ2T(db,2976,36);
		insertQ2T(db,2977,40);
		insertQ2T(db,2978,40);
		insertQ2T(db,2979,40);
		insertQ2T(db,2980,17);
		insertQ2T(db,2981,20);
		insertQ2T(db,2982,25);
		insertQ2T(db,2983,49);
		insertQ2T(db,2984,27);
		insertQ2T(db,2985,1);
		insertQ2T(db,2986,45);
		insertQ2T(db,2987,45);
		insertQ2T(db,2988,45);
		insertQ2T(db,2989,47);
		insertQ2T(db,2990,8);
		insertQ2T(db,2991,32);
		insertQ2T(db,2992,32);
		insertQ2T(db,2993,32);
		insertQ2T(db,2994,10);
		insertQ2T(db,2995,35);
		insertQ2T(db,2996,36);
		insertQ2T(db,2997,40);
		insertQ2T(db,2998,40);
		insertQ2T(db,2999,40);
		insertQ2T(db,3000,15);
		insertQ2T(db,3001,20);
		insertQ2T(db,3002,49);
		insertQ2T(db,3003,49);
		insertQ2T(db,3004,28);
		insertQ2T(db,3005,1);
		insertQ2T(db,3006,45);
		insertQ2T(db,3007,45);
		insertQ2T(db,3008,45);
		insertQ2T(db,3009,47);
		insertQ2T(db,3010,8);
		insertQ2T(db,3011,32);
		insertQ2T(db,3012,32);
		insertQ2T(db,3013,32);
		insertQ2T(db,3014,11);
		insertQ2T(db,3015,35);
		insertQ2T(db,3016,36);
		insertQ2T(db,3017,8);
		insertQ2T(db,3017,40);
		insertQ2T(db,3018,40);
		insertQ2T(db,3019,40);
		insertQ2T(db,3020,17);
		insertQ2T(db,3020,22);
		insertQ2T(db,3021,20);
		insertQ2T(db,3022,25);
		insertQ2T(db,3023,49);
		insertQ2T(db,3024,49);
		insertQ2T(db,3025,5);
		insertQ2T(db,3026,45);
		insertQ2T(db,3027,45);
		insertQ2T(db,3028,45);
		insertQ2T(db,3029,47);
		insertQ2T(db,3030,8);
		insertQ2T(db,3031,32);
		insertQ2T(db,3032,32);
		insertQ2T(db,3033,32);
		insertQ2T(db,3034,10);
		insertQ2T(db,3035,35);
		insertQ2T(db,3036,36);
		insertQ2T(db,3037,40);
		insertQ2T(db,3038,40);
		insertQ2T(db,3039,40);
		insertQ2T(db,3040,17);
		insertQ2T(db,3041,23);
		insertQ2T(db,3042,25);
		insertQ2T(db,3043,49);
		insertQ2T(db,3044,27);
		insertQ2T(db,3045,1);
		insertQ2T(db,3046,45);
		insertQ2T(db,3047,45);
		insertQ2T(db,3048,45);
		insertQ2T(db,3049,47);
		insertQ2T(db,3050,6);
		insertQ2T(db,3051,32);
		insertQ2T(db,3052,32);
		insertQ2T(db,3053,32);
		insertQ2T(db,3054,32);
		insertQ2T(db,3055,35);
		insertQ2T(db,3056,36);
		insertQ2T(db,3057,40);
		insertQ2T(db,3058,40);
		insertQ2T(db,3059,40);
		insertQ2T(db,3060,17);
		insertQ2T(db,3061,20);
		insertQ2T(db,3062,49);
		insertQ2T(db,3063,49);
		insertQ2T(db,3064,49);
		insertQ2T(db,3065,1);
		insertQ2T(db,3066,45);
		insertQ2T(db,3067,46);
		insertQ2T(db,3068,46);
		insertQ2T(db,3069,47);
		insertQ2T(db,3070,8);
		insertQ2T(db,3071,7);
		insertQ2T(db,3072,32);
		insertQ2T(db,3073,32);
		insertQ2T(db,3074,10);
		insertQ2T(db,3075,35);
		insertQ2T(db,3076,36);
		insertQ2T(db,3077,8);
		insertQ2T(db,3077,40);
		insertQ2T(db,3078,41);
		insertQ2T(db,3079,41);
		insertQ2T(db,3080,16);
		insertQ2T(db,3081,20);
		insertQ2T(db,3082,25);
		insertQ2T(db,3083,49);
		insertQ2T(db,3084,27);
		insertQ2T(db,3085,1);
		insertQ2T(db,3086,46);
		insertQ2T(db,3087,46);
		insertQ2T(db,3088,46);
		insertQ2T(db,3089,47);
		insertQ2T(db,3090,8);
		insertQ2T(db,3091,7);
		insertQ2T(db,3092,32);
		insertQ2T(db,3093,32);
		insertQ2T(db,3094,11);
		insertQ2T(db,3095,35);
		insertQ2T(db,3096,36);
		insertQ2T(db,3097,41);
		insertQ2T(db,3098,41);
		insertQ2T(db,3099,41);
		insertQ2T(db,3100,16);
		insertQ2T(db,3101,20);
		insertQ2T(db,3102,49);
		insertQ2T(db,3103,49);
		insertQ2T(db,3104,49);
		insertQ2T(db,3105,1);
		insertQ2T(db,3106,46);
		insertQ2T(db,3107,46);
		insertQ2T(db,3108,46);
		insertQ2T(db,3109,47);
		insertQ2T(db,3110,6);
		insertQ2T(db,3111,33);
		insertQ2T(db,3112,33);
		insertQ2T(db,3113,33);
		insertQ2T(db,3114,10);
		insertQ2T(db,3115,35);
		insertQ2T(db,3116,36);
		insertQ2T(db,3117,41);
		insertQ2T(db,3118,41);
		insertQ2T(db,3119,41);
		insertQ2T(db,3120,18);
		insertQ2T(db,3121,20);
		insertQ2T(db,3122,25);
		insertQ2T(db,3123,49);
		insertQ2T(db,3124,28);
		// Removed again in updateQ2T_v1_v2, which links 3125 to themes 1 and 50 instead.
		insertQ2T(db,3125,5);
		insertQ2T(db,3126,46);
		insertQ2T(db,3127,46);
		insertQ2T(db,3128,46);
		insertQ2T(db,3129,8);
		insertQ2T(db,3130,8);
		insertQ2T(db,3131,33);
		insertQ2T(db,3132,33);
		insertQ2T(db,3133,33);
		insertQ2T(db,3134,11);
		insertQ2T(db,3135,35);
		insertQ2T(db,3136,36);
		insertQ2T(db,3137,41);
		insertQ2T(db,3138,41);
		insertQ2T(db,3139,41);
		insertQ2T(db,3140,17);
		// 3141 keeps this link, which is why theme 24's count drops to 1, not 0, in
		// updateThemes_v1_v2.
		insertQ2T(db,3141,24);
		insertQ2T(db,3142,25);
		insertQ2T(db,3143,49);
		insertQ2T(db,3144,27);
		insertQ2T(db,3145,1);
		insertQ2T(db,3146,46);
		insertQ2T(db,3147,46);
		insertQ2T(db,3148,46);
		insertQ2T(db,3149,47);
		insertQ2T(db,3150,6);
		insertQ2T(db,3151,33);
		insertQ2T(db,3152,33);
		insertQ2T(db,3153,33);
		insertQ2T(db,3154,11);
		insertQ2T(db,3155,35);
		insertQ2T(db,3156,36);
		insertQ2T(db,3157,41);
		insertQ2T(db,3158,41);
		insertQ2T(db,3159,41);
		insertQ2T(db,3160,15);
		insertQ2T(db,3161,23);
		insertQ2T(db,3162,49);
		insertQ2T(db,3163,49);
		insertQ2T(db,3164,27);
		insertQ2T(db,3165,5);
		insertQ2T(db,3166,46);
		insertQ2T(db,3167,46);
		insertQ2T(db,3168,46);
		insertQ2T(db,3169,47);
		insertQ2T(db,3170,8);
		insertQ2T(db,3171,7);
		insertQ2T(db,3172,33);
		insertQ2T(db,3173,33);
		insertQ2T(db,3174,11);
		insertQ2T(db,3175,35);
		insertQ2T(db,3176,36);
		insertQ2T(db,3177,41);
		insertQ2T(db,3178,41);
		insertQ2T(db,3179,41);
		insertQ2T(db,3180,17);
		insertQ2T(db,3181,21);
		insertQ2T(db,3182,49);
		insertQ2T(db,3183,49);
		insertQ2T(db,3184,28);
		insertQ2T(db,3185,5);
		insertQ2T(db,3186,46);
		insertQ2T(db,3187,46);
		insertQ2T(db,3188,46);
		insertQ2T(db,3189,47);
		insertQ2T(db,3190,8);
		insertQ2T(db,3191,7);
		insertQ2T(db,3192,33);
		insertQ2T(db,3193,33);
		insertQ2T(db,3194,10);
		insertQ2T(db,3195,35);
		insertQ2T(db,3196,36);
		insertQ2T(db,3197,41);
		insertQ2T(db,3198,41);
		insertQ2T(db,3199,41);
		insertQ2T(db,3200,16);
		insertQ2T(db,3201,21);
		insertQ2T(db,3202,49);
		insertQ2T(db,3203,49);
		// 3204 is the highest id linked; themes 50, 51 and 52 get no links in this list, only from
		// the later steps.
		insertQ2T(db,3204,27);



    }

    /*
    V1 -> V2 question-to-theme changes
    * */
    protected static void updateQ2T_v1_v2(SQLiteDatabase db){
        // Fourteen questions are linked to the new theme 50, the count updateThemes_v1_v2 gives
        // it; the extra links to themes 7, 15 and 1 each raise that theme's count by one there.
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

        // Deletes come after this step's inserts; 2949 and 3125 gain theme 50 here and lose an
        // older theme.
        deleteQ2T(db, 2949, 24);
        deleteQ2T(db, 3125, 5);
    }
    /*
    V2 -> V3 question-to-theme changes
     * */
    protected static void updateQ2T_v2_v3(SQLiteDatabase db){
        // 2442 and 3142 go to theme 51 and the other five to theme 52; all seven had their texts
        // rewritten in updateQuestions_v2_v3.
        insertQ2T(db, 2442, 51);
        insertQ2T(db, 2545, 52);
        insertQ2T(db, 2764, 52);
        insertQ2T(db, 2804, 52);
        insertQ2T(db, 2925, 52);
        insertQ2T(db, 2944, 52);
        insertQ2T(db, 3142, 51);

    }
    /**
     * The (type, item id) key allows one result per item per type, which is why setResult looks
     * before it writes; the same item id can exist under different types, such as a card and a
     * theme both numbered 5.
     */
    protected void createTableResults(SQLiteDatabase db){
        db.execSQL("CREATE TABLE e (ea integer,eb integer,ec integer,ed integer, PRIMARY KEY (ea,eb));");
    }
    /**
     * Shares its name with the two-id insertQ2T but builds every link for a fresh database: the
     * version 1 links, then the version 2 and 3 steps, then updateLinks of each helper from 4 to
     * 10. For v = 1 the default branch gets null from getVersionUpdateHelper, so nothing runs.
     */
    protected static void insertQ2T(SQLiteDatabase db){
        insertQ2T_v1(db);
        // apply each version's upgrade steps in order
        for (int v = 1; v <= 10; v ++){
            // Versions 2 and 3 are DBHelper's own steps, the later ones the link steps of the
            // helpers that onUpgrade runs. Steps must run in version order, since each edits the
            // rows left by the one before.
            switch (v){
                case 2:{
                    updateQ2T_v1_v2(db);
                    break;
                }
                case 3:{
                    updateQ2T_v2_v3(db);
                    break;
                }
                default: {
                    VersionUpdateHelper helper = getVersionUpdateHelper(v, db);
                    if (helper != null) {
                        // Only updateLinks runs here, whereas onUpgrade calls update(); what a
                        // helper does outside updateLinks is not replayed on this path.
                        helper.updateLinks();
                    }
                    break;
                }
            }
        }
    }

    /**
     * The step that brings db from version - 1 to version, from version 4 on; null for a version
     * without a helper. onUpgrade runs the whole step and a fresh fill its link changes.
     */
    private static VersionUpdateHelper getVersionUpdateHelper(int version, SQLiteDatabase db) {
        // A new helper is built on each call, bound to the db passed in; versions 1 to 3 return
        // null, so both callers skip them.
        switch (version) {
            case 4: return new VersionUpdate3to4Helper(db);
            case 5: return new VersionUpdate4to5Helper(db);
            case 6: return new VersionUpdate5to6Helper(db);
            case 7: return new VersionUpdate6to7Helper(db);
            case 8: return new VersionUpdate7to8Helper(db);
            case 9: return new VersionUpdate8to9Helper(db);
            case 10: return new VersionUpdate9to10Helper(db);
            default: return null;
        }
    }

    /**
     * Literal INSERT of four ints; execSQL throws if the (type, item id) pair already exists,
     * which setResult prevents by checking first.
     */
    protected void insertResult(SQLiteDatabase db, int resultType, int resultItemId, 
                             int resultStatus, int lastResultCount) {
        db.execSQL("INSERT INTO e (ea,eb,ec,ed) VALUES (" +
                resultType + ", " + resultItemId + ", " + resultStatus + ", " + lastResultCount + ")");
    }
    /**
     * Sets status and last count on the row keyed by type and item id, passing both keys as bound
     * arguments.
     */
    protected void updateResult(SQLiteDatabase db, int resultType, int resultItemId,
                                int resultStatus, int lastResultCount) {
        ContentValues cv = new ContentValues();
        cv.put("ec", resultStatus);
        cv.put("ed", lastResultCount);
        String where = "ea = ? AND eb = ?";
        // Only a row already keyed by resultType and resultItemId changes; with no match, nothing
        // is added.
        db.update("e", cv, where, new String[]{Integer.toString(resultType), Integer.toString(resultItemId)});
    }
    // intentionally does nothing
    protected void deleteQuestion(SQLiteDatabase db, int id) {

    }
}
