/*
 * A pass-through: decode returns the very reference it receives, null included.
 */
package app.text;

/**
 * The code hides its strings behind this call, and they stay hidden: it answers its argument
 * unchanged.
 */
public class StringDecoder {

    public static String decode(String value) {
        return value;
    }
}
