package com.telvalix.xiazmsmarttip.Util;

import java.util.Random;

public class RandomUtil {

    private static final Random RANDOM = new Random();

    /**
     * A random int in [min, max], both ends included.
     */
    public static int getRandomNum(int min, int max) {
        return RANDOM.nextInt(max - min + 1) + min;
    }
}
