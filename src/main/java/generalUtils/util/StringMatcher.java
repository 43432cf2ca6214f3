package generalUtils.util;

import java.util.Locale;

/**
 * Text helpers: cutting JSON out of surrounding text, blanks for hidden answers and a normal
 * form for comparing typed or spoken answers.
 */
public class StringMatcher {

    /**
     * From the first '[' to the last ']'; the text itself when either is missing.
     */
    public static String extractJsonArray(String text) {
        return extractBetween(text, '[', ']');
    }

    /**
     * From the first '{' to the last '}'; the text itself when either is missing.
     */
    public static String extractJsonObject(String text) {
        return extractBetween(text, '{', '}');
    }

    private static String extractBetween(String text, char open, char close) {
        int start = text.indexOf(open);
        int end = text.lastIndexOf(close);
        if (start < 0 || end < start) {
            return text;
        }
        return text.substring(start, end + 1);
    }

    /**
     * One underscore per hidden character, e.g. 3 gives "___".
     */
    public static String makeBlanks(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append('_');
        }
        return sb.toString();
    }

    /**
     * Lower case, punctuation dropped (apostrophes kept) and runs of spaces made single, so
     * " Hello,  World! " and "hello world" compare equal.
     */
    public static String normalize(String text) {
        if (text == null) {
            return "";
        }
        String s = text.toLowerCase(Locale.US).replaceAll("[^\\p{L}\\p{N}'\\s]", " ");
        return s.replaceAll("\\s+", " ").trim();
    }
}
