/*
 * Generic response envelope with a status code, a payload of type T, shared ext data and a
 * message; its static helpers return fixed values or do nothing.
 */
package app.core.client.storage;

public class AppCompatBaseDataModel<T> {
    public int status;
    public T model;
    public AppCompatExtModel ext;
    public String msg;

    public static void acceptFloat(float floatValue) {

    }

    public static float floatFromDoubleDouble(double doubleValue, double otherDouble) {
        return 0.5190708F;
    }

    public static long longFromLongInt(long longValue, int intValue) {
        return -4064525384414018187L;
    }

}
