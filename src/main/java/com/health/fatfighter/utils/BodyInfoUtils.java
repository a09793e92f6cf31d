/*
 * Stateless static helpers that compute body estimates from height in centimetres, weight in
 * kilograms, age and a sex code, and sort scores into three-step labels. Sex 1 picks the first
 * formula and sex 2 the second. Some helpers return 0 for any other code, while the thigh, calf
 * and arm helpers use the second formula for it. The scoring helpers share a type code from 1 to
 * 10: getComparativeTitle names it, getSectionArea gives its two boundaries, and
 * getCurrentSectionDesc and getCurrentColorType classify a value against the same thresholds. A
 * change to one threshold must be copied into all of them. getAge turns two dash-separated date
 * strings into whole years.
 */
package com.health.fatfighter.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * 计算身体信息
 */
public class BodyInfoUtils {
    /**
     * 获取标准体重
     * 最小值
     *
     * @param h
     * @return
     */
    public static float getMinWeight(int h,int sex) {
        // Lower end of the standard weight range, taken as BMI 18.5 times height in metres
        // squared. The 100f keeps the division in float; an int 170 / 100 would give 1. Example:
        // h=170 gives 18.5 × 2.89 = 53.465.
        float standardWeight = 18.5f * (h / 100f) * (h / 100f);
        return standardWeight;
    }

    /**
     * 获取标准体重
     * 最大值
     *
     * @param h
     * @return
     */
    public static float getMaxWeight(int h,int sex) {
        // Upper end of the same range at BMI 25. For h=170: 25 × 2.89 = 72.25;
        // getCurrentSectionDesc type 2 treats weights from 53.465 up to, but not including, 72.25
        // as standard.
        float standardWeight = 25 * (h / 100f) * (h / 100f);
        return standardWeight;
    }

    /**
     * Weight divided by height in metres squared, for example 65 / (1.7 × 1.7) ≈ 22.49. A height
     * of 0 divides by zero in float and yields Infinity or NaN rather than throwing.
     */
    public static float getBMI(int h, float w) {
        float bmi = w / ((h / 100f) * (h / 100f));
        return bmi;
    }

    /**
     * Uses one linear formula per sex; any other sex code leaves the result at 0. Male example
     * with w=70, h=175, age=30: 66 + 973 + 875 − 204 = 1710.
     */
    public static float getBMR(int h, float w, int age, int sex, String menstrualSwitch) {
        float bmr = 0;
        if (sex == 1) {//男
            bmr = 66 + 13.9f * w + 5 * h - 6.8f * age;
        } else if (sex == 2) {//女
            bmr = 655 + 9.57f * w + 1.85f * h - 4.7f * age;
        }
        // For switch value "3" the value is first rounded to a whole number by adding 0.5 and
        // truncating toward zero, which rounds half up only for non-negative values, and then
        // raised by 5 percent. Female example with w=60, h=165, age=30: 1393.45 becomes 1393, then
        // 1462.65.
        if ("3".equals(menstrualSwitch)) {
            bmr = (int) (bmr + 0.5f);
            bmr = bmr * 1.05f;
        }
        return bmr;
    }


    /**
     * 54 percent of (220 − age); age 30 gives 190 × 0.54 = 102.6. An age above 220 gives a
     * negative result.
     */
    public static float getMinHeartRate(int age) {
        return (220 - age) * 0.54f;
    }

    /**
     * 71 percent of (220 − age); age 30 gives 134.9, so the band for that age is 102.6 to 134.9.
     */
    public static float getMaxHeartRate(int age) {
        return (220 - age) * 0.71f;
    }

    /**
     * Both formulas share 1.2·bmi + 0.23·age − 5.4, and sex 1 subtracts 10.8 more. With bmi 22 and
     * age 30, sex 2 gives 27.9 and sex 1 gives 17.1. Any other sex returns 0.
     */
    public static float getBFR(float bmi, int age, int sex) {
        float bfr = 0;
        if (sex == 1) {
            bfr = (1.2f * bmi) + (0.23f * age) - 5.4f - 10.8f;
        } else if (sex == 2) {
            bfr = (1.2f * bmi) + (0.23f * age) - 5.4f;
        }
        return bfr;
    }


    /**
     * 胸围
     *
     * @return
     */
    public static float getBust(int heigt, int sex) {
        // A fixed fraction of height: 0.47 for sex 1 and 0.52 for sex 2, so h=170 gives 79.9 or
        // 88.4. Any other sex returns 0.
        float bust = 0;
        if (sex == 1) {
            bust = (0.47f) * heigt;
        } else if (sex == 2) {
            bust = (0.52f) * heigt;
        }
        return bust;
    }

    /**
     * Height times 0.54 for sex 1 or 0.53 for sex 2; h=170 gives 91.8 or 90.1. Any other sex
     * returns 0.
     */
    public static float getHip(int heigt, int sex) {
        float hip = 0;
        if (sex == 1) {
            hip = (0.54f) * heigt;
        } else if (sex == 2) {
            hip = (0.53f) * heigt;
        }
        return hip;
    }

    /**
     * 腰围
     *
     * @return
     */
    public static float getWaist(int heigt, int sex) {
        // Height times 0.34 for sex 1 or 0.39 for sex 2; h=170 gives 57.8 or 66.3. Any other sex
        // returns 0.
        float waist = 0;
        if (sex == 1) {
            waist = (0.34f) * heigt;
        } else if (sex == 2) {
            waist = (0.39f) * heigt;
        }
        return waist;
    }

    /**
     * 大腿最大值
     *
     * @return
     */
    public static float getMaxDt(int height, int sex) {
        // Every sex code other than 1 takes the second formula, so this never returns 0 for an
        // unknown sex. For h=170, 0.26 × 170 = 44.2, giving 56.2 for sex 1 and 54.0 otherwise.
        float dtMax = 0;
        if (sex == 1) {
            dtMax = 0.26f * height + 12;
        } else {
            dtMax = 0.26f * height + 9.8f;
        }
        return dtMax;
    }

    /**
     * 大腿最小值
     *
     * @return
     */
    public static float getMinDt(int height, int sex) {
        // Sits exactly 4 below getMaxDt for both sexes; h=170 gives 52.2 for sex 1 and 50.0
        // otherwise.
        float dtMin = 0;
        if (sex == 1) {
            dtMin = 0.26f * height + 8;
        } else {
            dtMin = 0.26f * height + 5.8f;
        }
        return dtMin;
    }

    /**
     * 小腿最大值
     *
     * @return
     */
    public static float getMaxXt(int height, int sex) {
        // Same 0.26·height base as the thigh values, shifted down: h=170 gives 36.2 for sex 1 and
        // 34.0 otherwise.
        float xtMax = 0;
        if (sex == 1) {
            xtMax = 0.26f * height - 8;
        } else {
            xtMax = 0.26f * height - 10.2f;
        }
        return xtMax;
    }

    /**
     * 小腿最小值
     *
     * @return
     */
    public static float getMinXt(int height, int sex) {
        // Exactly 4 below getMaxXt: h=170 gives 32.2 for sex 1 and 30.0 otherwise.
        float xtMin = 0;
        if (sex == 1) {
            xtMin = 0.26f * height - 12;
        } else {
            xtMin = 0.26f * height - 14.2f;
        }
        return xtMin;
    }

    /**
     * 上臂最小值
     *
     * @return
     */
    public static float getMinArm(int height, int sex) {
        float min = 0;
        if (sex == 1) {
            // Halves a thigh-style base and subtracts 2. For h=170 and sex 1: (44.2 + 10) / 2 − 2
            // = 25.1; otherwise (44.2 + 7.8) / 2 − 2 = 24.0.
            min = ((0.26f * height + 10) / 2) - 2;
        } else {
            min = ((0.26f * height + 7.8f) / 2) - 2;
        }
        return min;
    }

    /**
     * 上臂最大值
     *
     * @return
     */
    public static float getMaxArm(int height, int sex) {
        // Same midpoint as getMinArm plus 2, so the range is always 4 wide: 29.1 for sex 1 and
        // 28.0 otherwise at h=170.
        float max = 0;
        if (sex == 1) {
            max = ((0.26f * height + 10) / 2) + 2;
        } else {
            max = ((0.26f * height + 7.8f) / 2) + 2;
        }
        return max;
    }


    /**
     * @param birthDate        出生日期
     * @param createAccoutData 计算年龄所用的日期
     * @return 周岁年龄，任一日期为空时返回0
     */
    public static int getAge(String birthDate, String createAccoutData) {
        int age = 0;
        if (TextUtils.isEmpty(birthDate) || TextUtils.isEmpty(createAccoutData)) {
            return 0;
        }
        // Both strings must start with a four-digit year. A string shorter than four characters,
        // or with non-digit text in the parsed parts, throws instead of returning 0.
        int birthdayYear = Integer.parseInt(birthDate.substring(0, 4));
        int currentYear = Integer.parseInt(createAccoutData.substring(0, 4));

        // Removing the dashes and keeping everything after the year turns month and day into one
        // number that compares correctly: "05-20" becomes 520 and "03-01" becomes 301.
        int birthdayDate = Integer.parseInt(birthDate.replace("-", "").substring(4));
        int currentDate = Integer.parseInt(createAccoutData.replace("-", "").substring(4));

        // A month-day number earlier than the birthday means the birthday has not been reached
        // that year, so one year is subtracted. With 301 against 520 the age is the year
        // difference minus 1.
        if (currentDate >= birthdayDate) {
            age = currentYear - birthdayYear;
        } else {
            age = currentYear - birthdayYear - 1;
        }
        return age;
    }

    public static String formatFloat(float src) {
        // Groups thousands and keeps at most one decimal, using the default locale's symbols and
        // DecimalFormat's default half-even rounding: 1234.56 becomes "1,234.6" and 60.0 becomes
        // "60".
        NumberFormat numberFormat = new DecimalFormat("###,###,###.#");
        return numberFormat.format(src);
    }



    /**
     * The type selects a threshold set, and input is sorted into a low, middle or high label. An
     * unknown type returns the empty string. Boundaries differ by type: type 1 uses strict <, so
     * 18.5 counts as standard, while types 3 to 10 put the lower boundary itself in the lowest
     * label.
     */
    public static String getCurrentSectionDesc(float input, int type, int sex, int h) {
        String desc = "";
        switch (type) {
            case 1:
                if (input < 18.5f) {
                    desc = "偏瘦";
                } else if (input < 25) {
                    desc = "标准";
                } else {
                    desc = "偏胖";
                }
                break;
            case 2:
                // Type 2 compares a weight with the height-based range. For h=170 the limits are
                // 53.465 and 72.25, so 75 is labelled overweight and 60 standard.
                if (input < getMinWeight(h,sex)) {
                    desc = "偏瘦";
                } else if (input < getMaxWeight(h,sex)) {
                    desc = "标准";
                } else {
                    desc = "偏胖";
                }
                break;
            case 3:
                // Type 3 uses separate bands per sex: sex 1 is low up to 18 and standard below 25;
                // every other sex is low up to 25 and standard below 30.
                if (sex == 1) {
                    if (input <=18) {
                        desc = "偏瘦";
                    } else if (input < 25) {
                        desc = "标准";
                    } else {
                        desc = "偏胖";
                    }
                } else {
                    if (input <= 25) {
                        desc = "偏瘦";
                    } else if (input < 30) {
                        desc = "标准";
                    } else {
                        desc = "偏胖";
                    }
                }
                break;
            case 4://是否均衡
                if (input <= 60) {
                    desc = "严重失衡";
                } else if (input <= 90) {
                    desc = "中度失衡";
                } else {
                    desc = "良好";
                }
                break;
            case 5://饮食规律
                if (input <= 60) {
                    desc = "不健康";
                } else if (input <= 90) {
                    desc = "有待改善";
                } else {
                    desc = "良好";
                }
                break;
            case 6://饮食行为
                if (input <= 60) {
                    desc = "不健康";
                } else if (input <= 90) {
                    desc = "有待改善";
                } else {
                    desc = "良好";
                }
                break;
            // Types 7, 8 and 10 share one band set: 69 and below is poor, 70 to 85 is average, and
            // above 85 is excellent.
            case 7:
            case 8:
            case 10:
                if (input <= 69) {
                    desc = "较差";
                } else if (input <=85) {
                    desc = "一般";
                } else {
                    desc = "优秀";
                }
                break;
            case 9://运动能力
                if (input <= 50) {
                    desc = "较弱";
                } else if (input <= 70) {
                    desc = "一般";
                } else {
                    desc = "优秀";
                }
                break;
        }
        return desc;
    }

    /**
     * Uses the same type and thresholds as getCurrentSectionDesc but returns a code. For types 1
     * to 3, low is 22, middle 33 and high 11. For types 4 to 10 the order reverses: low is 11,
     * middle 22 and high 33. An unknown type returns 0. Example: type 9 with input 60 falls in the
     * 50–70 band and returns 22.
     */
    public static int getCurrentColorType(float input, int type, int sex, int h) {
        int colorType = 0;
        switch (type) {
            case 1:
               if(input < 18.5f) {
                   colorType = 22;
               }else{
                   colorType = (input < 25) ? 33:11;
               }
                break;
            case 2:
                if (input < getMinWeight(h,sex)) {
                    colorType = 22;
                } else {
                    colorType = (input < getMaxWeight(h,sex)) ? 33:11;
                }
                break;
            case 3:
                // The sex split and the inclusive lower boundaries match case 3 of
                // getCurrentSectionDesc; keep the two in step.
                if (sex == 1) {
                    if (input <=18) {
                        colorType = 22;
                    } else {
                        colorType = (input < 25) ? 33:11;
                    }
                } else {
                    if (input <= 25) {
                        colorType = 22;
                    } else {
                       colorType = (input < 30) ? 33:11;
                    }
                }
                break;
            case 4://是否均衡
                if (input <= 60) {
                    colorType = 11;
                } else {
                   colorType = (input <= 90) ? 22:33;
                }
                break;
            case 5://饮食规律
                if (input <= 60) {
                    colorType = 11;
                } else {
                    colorType = (input <= 90) ? 22:33;
                }
                break;
            case 6://饮食行为
                if (input <= 60) {
                    colorType = 11;
                } else {
                    colorType = (input <= 90) ? 22:33;
                }
                break;
            case 7:
            case 8:
            case 10:
                if (input <= 69) {
                    colorType = 11;
                } else {
                    colorType = (input <=85) ? 22:33;
                }
                break;
            case 9://运动能力
                if (input <= 50) {
                    colorType = 11;
                } else {
                    colorType = (input <= 70) ? 22:33;
                }
                break;
        }
        return colorType;
    }

    /**
     * Display title for each type code 1 to 10 used by the scoring helpers; any other code returns
     * an empty string.
     */
    public static String getComparativeTitle(int type) {
        String value = "";
        switch (type) {
            case 1:
                value = "BMI";
                break;
            case 2:
                value = "体重";
                break;
            case 3:
                value = "体脂率";
                break;
            case 4:
                value = "肠道环境";
                break;
            case 5:
                value = "饮食习惯";
                break;
            case 6:
                value = "饮食行为";
                break;
            case 7:
                value = "肌耐力";
                break;
            case 8:
                value = "核心稳定性";
                break;
            case 9:
                value = "运动能力";
                break;
            case 10:
                value = "平衡能力";
                break;
        }
        return value;
    }


    /**
     * Returns the two thresholds used by the other helpers for types 4 to 10. Example: type 9
     * gives {50, 70}.
     */
    public static float[] getSectionArea(int type) {
        float[] values = new float[2];
        switch (type) {
            case 4:
            case 5:
            case 6:
                values[0] = 60;
                values[1] = 90;
                break;
            case 7:
            case 8:
            case 10:
                values[0] = 69;
                values[1] = 85;
                break;
            case 9:
                values[0] = 50;
                values[1] = 70;
                break;
            // Types 1 to 3, and any unknown type, return the new array untouched, so both entries
            // are 0.
            case 1:
            case 2:
            case 3:
                break;
        }
        return values;
    }
}
