/*
 * Static helpers used across the app: int and long preference reads, and writes that commit
 * synchronously, with absent keys read as -1. Also a launch counter kept in the int key "lc",
 * Russian day-and-month and month-name formatting, and Russian noun pluralization by count. A pass
 * or fail status is computed from a mistake allowance that grows with the number of questions. The
 * class holds no state of its own; the preference helpers share state only through the preferences
 * file.
 */
package com.norlerio.pdd.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.Date;

public class Utils {

    public static void incLaunchesCount(Context context) {
        // An absent key reads as -1, so the first call stores 0 rather than 1; after that each
        // call adds one until the stored value reaches 1000, where it stays.
        int count = getPreferenceInt(context, "lc");

        if (count < 1000) {
            count++;

            setPreferenceInt(context, "lc", count);
        }
    }

    /**
     * Every helper uses the private prefs file "norlerio_pdd_prefs". Reads and writes must name the
     * same file, or stored values are not seen.
     */
    public static void setPreferenceInt(Context context, String prefsKey, int value) {
        setPreferenceInt(prefsKey, value,
            context.getSharedPreferences("norlerio_pdd_prefs", Context.MODE_PRIVATE).edit());
    }

    public static void setPreferenceInt(String prefsKey, int value, SharedPreferences.Editor editor) {
        editor.putInt(prefsKey, value);
        // commit() writes to storage synchronously and blocks the calling thread until done; its
        // boolean result is discarded here.
        editor.commit();
    }

    public static int getPreferenceInt(Context context, String prefsKey) {
        SharedPreferences prefs = context.getSharedPreferences("norlerio_pdd_prefs", Context.MODE_PRIVATE);
        return getPreferenceInt(prefsKey, prefs);
    }

    public static int getPreferenceInt(String prefsKey, SharedPreferences prefs) {
        // The -1 default makes a missing key indistinguishable from a stored -1.
        return prefs.getInt(prefsKey, -1);
    }

    public static void setPreferenceLong(Context context, String key, long value) {
        setPreferenceLong(
            key, value,
            context.getSharedPreferences("norlerio_pdd_prefs", Context.MODE_PRIVATE).edit()
        );
    }

    public static long getPreferenceLong(String prefsKey, SharedPreferences prefs) {
        // Same -1 default for an absent key as the int reader.
        return prefs.getLong(prefsKey, -1);
    }

    public static void setPreferenceLong(String key, long value, SharedPreferences.Editor editor) {
        editor.putLong(key, value);
        editor.commit();
    }

    @SuppressWarnings("MagicNumber")
    public static String getDateAsString(Date date) {
        String dateDayString = "";

        Calendar instance = Calendar.getInstance();
        instance.setTime(date);

        // Calendar.DATE is the day of the month, without zero padding, followed by a space.
        String dayMonth = Integer.toString(instance.get(Calendar.DATE)) + " ";

        // Calendar.MONTH counts from 0, so adding 1 maps January to case 1; a date of 5 March
        // yields "5 марта", with the month in the genitive form used after a day number.
        switch (instance.get(Calendar.MONTH) + 1) {
            case 1:
                dateDayString = dayMonth + "января";
                break;
            case 2:
                dateDayString = dayMonth + "февраля";
                break;
            case 3:
                dateDayString = dayMonth + "марта";
                break;
            case 4:
                dateDayString = dayMonth + "апреля";
                break;
            case 5:
                dateDayString = dayMonth + "мая";
                break;
            case 6:
                dateDayString = dayMonth + "июня";
                break;
            case 7:
                dateDayString = dayMonth + "июля";
                break;
            case 8:
                dateDayString = dayMonth + "августа";
                break;
            case 9:
                dateDayString = dayMonth + "сентября";
                break;
            case 10:
                dateDayString = dayMonth + "октября";
                break;
            case 11:
                dateDayString = dayMonth + "ноября";
                break;
            case 12:
                dateDayString = dayMonth + "декабря";
                break;
        }

        return dateDayString;
    }

    /**
     * Функция для склонения слова в зависимости от количества (единственное число, мн. ч. для значений 2,3,4, мн.ч. для значений 0,5-20)
     *
     * Например, это позволит говорить: 1 день 77 дней 24 года 38 лет
     *
     * @param count Количество предметов
     * @param one Форма единственного числа (1)
     * @param few Форма множественного числа для (2, 3, 4)
     * @param many Форма множественного числа для (5 - ...)
     * @return подходящая форма слова или пустая строка для отрицательного количества
     */
    public static String getCountInRus(Integer count, String one, String few, String many) {
        // Integer division truncates toward zero, so this branch takes 0 through 9 and every
        // negative count, for example -25 / 10 = -2. Negatives match no case and fall through to
        // the empty result. A null count throws on unboxing.
        if (count.intValue() / 10 < 1) {
            switch (count) {
                case 0:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    return many;
                case 1:
                    return one;
                case 2:
                case 3:
                case 4:
                    return few;
                default:
                    break;
            }
        } else {
            // For 10 and above the last two digits come first: 112 gives 12, so many. Otherwise
            // the last digit decides: 21 gives one, 24 gives few, 25 and 10 give many.
            switch (count.intValue() % 100) {
                // 11..14 — исключение, всегда 'many'
                case 11:
                case 12:
                case 13:
                case 14:
                    return many;
                default:
                    switch (count.intValue() % 10) {
                        case 0:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                            return many;
                        case 1:
                            return one;
                        case 2:
                        case 3:
                        case 4:
                            return few;
                        default:
                            break;
                    }
                    break;
            }
        }
        // Reached only for negative counts, since every value from 0 up returns above.
        return "";
    }

    @SuppressWarnings("MagicNumber")
    public static String getMonthName(int month) {
        String monthName = "";

        // Unlike getDateAsString, month here is 1-based and the name is in the nominative form;
        // any value outside 1 through 12 returns the empty string.
        switch (month) {
            case 1:
                monthName = "Январь";
                break;
            case 2:
                monthName = "Февраль";
                break;
            case 3:
                monthName = "Март";
                break;
            case 4:
                monthName = "Апрель";
                break;
            case 5:
                monthName = "Май";
                break;
            case 6:
                monthName = "Июнь";
                break;
            case 7:
                monthName = "Июль";
                break;
            case 8:
                monthName = "Август";
                break;
            case 9:
                monthName = "Сентябрь";
                break;
            case 10:
                monthName = "Октябрь";
                break;
            case 11:
                monthName = "Ноябрь";
                break;
            case 12:
                monthName = "Декабрь";
                break;
        }

        return monthName;
    }

    /**
     * @return 2, если ошибок больше допустимого для данного общего количества, иначе 1
     */
    public static int getResultStatus(int correctCount, int totalCount) {
        // Allowed mistakes are 0 for fewer than 5 questions, 1 for 5 to 9, and 2 for 10 or more.
        // For example, 20 total with 17 correct is 3 mistakes, above 2, so status 2, while 8 total
        // with 7 correct is 1 mistake, so status 1.
        @SuppressWarnings("MagicNumber")
        int maxMistakes = totalCount < 5 ? 0 :
                totalCount < 10 ? 1 :
                        2;

        // If correctCount exceeds totalCount the count goes negative and the result is 1.
        int mistakesCount = totalCount - correctCount;

        return (mistakesCount > maxMistakes) ? 2 : 1;
    }

}
