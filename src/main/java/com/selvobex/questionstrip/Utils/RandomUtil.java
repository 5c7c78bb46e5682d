/*
 * One shared Random serves every caller of the bounded-integer helper.
 */
package com.selvobex.questionstrip.Utils;

import java.util.Random;

public class RandomUtil {
    private static final Random random = new Random();

    /**
     * min到max之间的随机整数，两端都包含
     */
    public static int getRandomNum(int min, int max) {
        // The bound is the range size. For example, min 1 and max 9 gives 1 + nextInt(9), which is
        // 1 through 9.
        return min + random.nextInt(max - min + 1);
    }
}
