/*
 * Holds a single int offset, which the constructor sets and the public field lets callers read or
 * change directly.
 */
package app.dialer.holder;

public class ValueHolder {

    public int offset;

    public ValueHolder(int offset) {
        computeScale(-6500588107345932241L, "Qxigacbjy", true, 1656128488);
        this.offset = offset;
    }

    // Returns a fixed value; callers ignore it.
    public static float computeScale(long seed, String name, boolean flag, int number) {
        return 0.7415406F;
    }
}
