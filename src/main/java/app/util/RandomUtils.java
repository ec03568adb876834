package app.util;

import java.util.Random;

public class RandomUtils {
    public static int randomInt(int min, int max) {
        // The result is in [min, max), so randomInt(5, 8) gives 5, 6 or 7; when max <= min it is 0.
        if (max > min) {
            return new Random().nextInt(max - min) + min;
        }
        return 0;
    }
}
