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

public class DBHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper run its upgrade path on databases created with a
     * lower version.
     */
    private static final int DATABASE_VERSION = 10;
    private static final String DATABASE_NAME = "pdd.db";
    private static final String LOG_TAG = "DBHelper";

    public static final String QUESTIONS_TABLE_NAME = "a";
    public static final String QUESTION_ID = "aa";
    public static final String QUESTION_CARDNUMBER = "ab";
    public static final String QUESTION_NUMBER = "ac";
    public static final String QUESTION_TASK = "ad";
    public static final String QUESTION_HASIMAGE = "ag";
    public static final String QUESTION_OPTIONS = "ae";
    public static final String QUESTION_CORRECT_OPTION_INDEX = "af";
    public static final String QUESTION_COMMENT = "ah";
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
    /**
     * Together with RESULT_TYPE this identifies one result row.
     */
    public static final String RESULT_ITEM_ID = "eb"; // card, theme or question id, depending on the result type
    public static final String RESULT_STATUS = "ec";
    public static final String RESULT_LAST_RESULT_COUNT = "ed";

    public static final String STATE_TABLE_NAME = "d";
    public static final String STATE_RECORD_ID = "da";
    public static final String STATE_USER = "db";
    public static final String STATE_CURRENTLEVEL = "dc";
    public static final String STATE_AMOUNTOFMONEY = "dd";
    public static final String STATE_MAXOPENEDLEVEL = "de";

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public void init() {
        // Open and immediately closing database to activate initialization process at late stage
        SQLiteDatabase db = getWritableDatabase();
        db.close();
    }

    public static String encodeString(String input) {
        char[] inputArr = input.toCharArray();
        String resultString = "";
        for (char ch: inputArr) {
            resultString = resultString + String.valueOf((char) (ch+1));
        }
        // The check runs on the shifted text, so it doubles quotes that the shift produced, as an
        // SQL string literal needs. decodeString does not undo the doubling; it expects the text
        // as stored after the literal is parsed.
        if (resultString.indexOf("'") >= 0) {
            resultString = resultString.replace("'", "''");
        }
        return resultString;
    }

    private static String decodeString(String input) {
        // A NULL column reads as an empty string rather than null.
        if (input == null) {
            return "";
        }
        String resultString = "";
        for (char ch: input.toCharArray()) {
            resultString = resultString + String.valueOf((char) (ch-1));
        }
        return resultString;
    }

    public static String encodeBoolean(Boolean input) {
        String resultString = "";
        // True becomes a random number from 0 to 9999 as text and false becomes the empty string.
        // Unboxing a null input throws.
        if (input) {
            Random random = new Random();
            resultString = Integer.toString(random.nextInt(10000));
        }
        return resultString;
    }

    private static Boolean decodeBoolean(String input) {
        // Any non-empty text counts as true, including "0"; only null or "" mean false. Every
        // value encodeBoolean makes for true is non-empty, so it reads back as true.
        if (input == null || input.equals("")) {
            return false;
        } else {
            return true;
        }
    }

    public List<Question> getQuestionsForExam() {
        Set<Integer> cardNumbers = new HashSet<Integer>(4);
        Random random = new Random();
        // The counter advances only on a new card number, so the loop ends with exactly four
        // distinct cards from 1 to 40.
        for (int i=0; i<4;) {
            Integer cardNumber = random.nextInt(40)+1;
            if (cardNumbers.contains(cardNumber)) {
                continue;
            }
            i++;
            cardNumbers.add(cardNumber);
        }
        List<Question> resultList = new ArrayList<Question>(20);
        int startNumber = 0;
        // Cards are visited in HashSet iteration order, not in the order they were drawn, so which
        // card gives which slice follows that order.
        for (int cardNumber: cardNumbers) {
            List<Question> cardQuestions = getQuestionsByCardNumber(cardNumber);
            // Each chosen card contributes a different slice of its number-ordered list: the first
            // card gives positions 0-4, the second 5-9, the third 10-14 and the fourth 15-19, for
            // 20 questions in all. The last card visited must therefore hold at least 20 rows, or
            // subList throws, and nothing in this method catches that.
            resultList.addAll(cardQuestions.subList(startNumber, startNumber+5));
            startNumber += 5;
        }
        return resultList;
    }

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
            // Rows are ordered by question number; getQuestionsForExam relies on that order for
            // the positions it slices.
            String whereClause = QUESTION_CARDNUMBER + " = " + cardNumber;
            Cursor cursor = db.query(QUESTIONS_TABLE_NAME, columns, whereClause, null, null, null, QUESTION_NUMBER);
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

    public List<Question> getQuestionsWithTheSameTheme(int cardNumber, int questionNumber, int amount) {
        Log.d(LOG_TAG, "getQuestionsWithTheSameTheme cardNumber = " + cardNumber + " questionNumber = " + questionNumber);
        List<Question> resultQuestionList = new ArrayList<Question>(amount);
        try {
            // The handle is not kept; getQuestion obtains and closes its own database for every
            // card.
            getWritableDatabase();
            Random random = new Random();
            Set<Integer> cardNumbers = new HashSet<Integer>(amount);
            // Draws distinct cards from 1 to 40, never the given card. The loop can only end when
            // amount is at most 39; a larger amount never terminates.
            while (cardNumbers.size() < amount) {
                Integer randomCardNumber = random.nextInt(40)+1;
                if (randomCardNumber == cardNumber || cardNumbers.contains(randomCardNumber)) {
                    continue;
                }
                cardNumbers.add(randomCardNumber);
            }
            Log.d(LOG_TAG, "resulted card ids " + cardNumbers);
            for (int someCardNumber: cardNumbers) {
                // getQuestion returns null when the card has no question with this number or the
                // read fails, and that null is added to the list as it is.
                resultQuestionList.add(getQuestion(someCardNumber, questionNumber));
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage());
        }
        return resultQuestionList;
    }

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
            // Questions are linked to themes only through the join table, so a question linked to
            // several themes can appear under each of them.
            String from = QUESTIONS_TABLE_NAME + " as Q inner join " + QUESTION2THEME_TABLE_NAME + " as Q2T on Q." + QUESTION_ID + " = Q2T." + Q2T_QUESTION_ID;
            String whereClause = "Q2T." + Q2T_THEME_ID + " = " + themeId;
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

    public boolean getQuestionsForCorrectionExistence() {
        boolean result = false;
        try {
            SQLiteDatabase db = getWritableDatabase();
            Cursor cursor = db.rawQuery("select 1 from " + QUESTIONS_TABLE_NAME +
                    " where (" + QUESTION_TOTAL_ANSWER_COUNT + " - " + QUESTION_CORRECT_ANSWER_COUNT + ") > 0", null);
            // "select 1" returns one row per match, so any row means at least one question has a
            // wrong answer.
            result = cursor.getCount() > 0;
            cursor.close();
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage());
        }
        return result;
    }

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
            // Only questions with at least one wrong answer qualify; the 20 with the highest koeff
            // are returned.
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

    public boolean getBookmarksExistence() {
        boolean result = false;
        try {
            SQLiteDatabase db = getWritableDatabase();
            Cursor cursor = db.rawQuery("select 1 from " + QUESTIONS_TABLE_NAME +
                    " where " + QUESTION_BOOKMARKED + " > 0", null);
            // Any bookmark value above 0 counts as bookmarked.
            result = cursor.getCount() > 0;
            cursor.close();
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage());
        }
        return result;
    }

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
            // Card and question number are expected to identify one question; only the first
            // matching row is read.
            String whereClause = QUESTION_CARDNUMBER + " = " + cardNumber + " AND " + QUESTION_NUMBER + " = " + questionNumber;
            Cursor cursor = db.query(QUESTIONS_TABLE_NAME, columns, whereClause, null, null, null, null);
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
        // Null when no question matches or the read fails.
        return resultQuestion;
    }

    public void updateQuestionStatistics(Question question, boolean isCorrect) {
        try {
            SQLiteDatabase db = getWritableDatabase();

            ContentValues cv = new ContentValues();
            // Both counts are written from the values held in the passed Question, not incremented
            // in SQL, so a stale object overwrites newer counts. The Question itself is not
            // changed here.
            cv.put(QUESTION_CORRECT_ANSWER_COUNT, isCorrect ? question.getCorrectAnswerCount()+1 : question.getCorrectAnswerCount());
            cv.put(QUESTION_TOTAL_ANSWER_COUNT, question.getTotalAnswerCount()+1);
            String whereClause = QUESTION_ID + " = ?";
            db.update(QUESTIONS_TABLE_NAME, cv, whereClause,
                    new String[] { Integer.toString(question.getQuestionId()) });

            // setResult obtains the database again on its own, so this handle is closed before it
            // runs.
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

    public void toggleBookmark(Question question, boolean status) {
        try {
            SQLiteDatabase db = getWritableDatabase();

            ContentValues cv = new ContentValues();
            // Stored as 1 or 0; readers treat any value above 0 as bookmarked.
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
     * Status 1 marks a correct result and 2 a wrong one; for question results lastResultCount is
     * always passed as 0.
     */
    public void setResult(int resultType, int resultItemId, int resultStatus, int lastResultCount) {
        try {
            SQLiteDatabase db = getWritableDatabase();

            // Check record existence
            Cursor cursor = db.rawQuery("select 1 from " + RESULTS_TABLE_NAME +
                            " where " + RESULT_TYPE + " = " + resultType +
                            " AND " + RESULT_ITEM_ID + " = " + resultItemId,
                    null);
            // "select 1" yields one row per matching record, so a count above zero means the
            // (type, item id) pair already has a result. That pair is the key that chooses between
            // update and insert.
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

            // Stored rows and placeholders are appended in separate passes, so the list is sorted
            // by id to put the cards back in order.
            Collections.sort(resultsList, new Comparator<ResultListItem>() {
                @Override
                public int compare(ResultListItem rli1, ResultListItem rli2) {
                    return ((Integer)rli1.getId()).compareTo(rli2.getId());
                }
            });

        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage());
        }
        return resultsList;
    }

    public List<ResultListItem> getResultsByThemes() {
        List<ResultListItem> resultsList = new ArrayList<ResultListItem>();
        try {
            SQLiteDatabase db = getWritableDatabase();
            String[] columns = new String[]{
                    THEMES_TABLE_NAME + "." + THEME_ID + " as " + THEME_ID,
                    THEMES_TABLE_NAME + "." + THEME_TEXT + " as " + THEME_TEXT,
                    THEMES_TABLE_NAME + "." + THEME_QUESTIONCOUNT + " as " + THEME_QUESTIONCOUNT,
                    RESULTS_TABLE_NAME + "." + RESULT_STATUS + " as " + RESULT_STATUS,
                    RESULTS_TABLE_NAME + "." + RESULT_LAST_RESULT_COUNT + " as " + RESULT_LAST_RESULT_COUNT
            };
            // The result type sits in the ON clause so themes without a result of that type still
            // appear, with NULL result columns.
            String table = THEMES_TABLE_NAME +
                    " left join " +
                    RESULTS_TABLE_NAME + " on " + THEMES_TABLE_NAME + "." + THEME_ID + " = " + RESULTS_TABLE_NAME + "." + RESULT_ITEM_ID + " AND " + RESULTS_TABLE_NAME + "." + RESULT_TYPE + " = " + StateType.TRAINING_BY_THEMES.getValue();
            // Unmatched themes have a NULL result type; IFNULL lets them through this filter
            // instead of dropping them.
            String whereClause = "IFNULL(" + RESULTS_TABLE_NAME + "." + RESULT_TYPE + ", " + StateType.TRAINING_BY_THEMES.getValue() + ")" + " = " + StateType.TRAINING_BY_THEMES.getValue();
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
            db.close();
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage());
        }
        return resultsList;
    }

    public ProgressGradeData getProgressGrade(ProgressGradeType progressGradeType) {
        int amountOfCorrectResults = 0;
        int amountOfWrongResults = 0;
        int totalAmount = 0;
        try {
            SQLiteDatabase db = getWritableDatabase();

            // Get total amount
            switch (progressGradeType) {
                // Fixed totals: 800 questions and 40 cards (40 cards of 20 questions each). Only
                // the theme total is counted from the table.
                case QUESTIONS: totalAmount = 800; break;
                case CARDS: totalAmount = 40; break;
                case THEMES:
                    Cursor cursor = db.rawQuery("select count(*) from " + THEMES_TABLE_NAME, null);
                    cursor.moveToFirst();
                    totalAmount = cursor.getInt(0);
                    break;
                default:
                    // Thrown inside the try, so an unknown type is only logged, and the result has
                    // zero counts and a zero total.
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
        return new ProgressGradeData(amountOfCorrectResults, amountOfWrongResults, totalAmount);
    }

}
