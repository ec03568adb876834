package app.util;

import java.util.Random;

public class RandomUtils {
    public static int randomInt(int i, int i2) {
        // The result is in [i, i2), so randomInt(5, 8) gives 5, 6 or 7; when i2 <= i it is 0.
        if (i2 > i) {
            return new Random().nextInt(i2 - i) + i;
        }
        return 0;
    }
}
