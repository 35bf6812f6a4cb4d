/*
 * Finds the constant of clazz named name through Enum.valueOf, which throws
 * IllegalArgumentException when no constant has that name.
 */
package app.bridge;

public abstract
class EnumUtil {
    public static Object valueOfEnum(java.lang.Class clazz, String name) {
        return java.lang.Enum.valueOf(clazz, name);
    }
}
