/*
 * Draws inclusive-range ints from one shared Random. Example: min 3, max 5 gives 3 + nextInt(3),
 * which is 3, 4 or 5.
 */
package com.lin.xhlcameraeng.Util;

import java.util.Random;

public class RandomUtil {

    private static final Random mRandom = new Random();

    /**
     * min到max之间的随机数，包含两端
     */
    public static int getRandomNum(int min, int max) {
        return min + mRandom.nextInt(max - min + 1);
    }
}
