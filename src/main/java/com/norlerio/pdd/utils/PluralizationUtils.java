package com.norlerio.pdd.utils;

/**
 * Same rules as Utils.getCountInRus; change both together.
 */
@SuppressWarnings({"unused", "MagicNumber"})
public final class PluralizationUtils {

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
        // count / 10 < 1 holds for 0..9 and for every negative number. Negatives then fall to
        // default and return "". A null count throws on unboxing.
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
            // Only the last two digits matter. 112 % 100 = 12 gives many; 21 gives one; 24 gives
            // few; 38 gives many.
            switch (count.intValue() % 100) {
                // 11..14 — исключение, всегда 'many'
                case 11:
                case 12:
                case 13:
                case 14:
                    return many;
                default:
                    // count is at least 10 here, so % 10 is always 0..9 and the inner default is
                    // never taken.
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
        return "";
    }

}
