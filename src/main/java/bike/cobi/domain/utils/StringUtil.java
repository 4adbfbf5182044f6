package bike.cobi.domain.utils;

public final class StringUtil {

    private StringUtil() {
    }

    /**
     * Drops control and other non-printable characters (e.g. line breaks in a geocoded address line); null stays
     * null.
     */
    public static String trimNonPrintableChars(String text) {
        return text == null ? null : text.replaceAll("\\p{C}", "");
    }

    /**
     * Keeps only the digits 0-9, e.g. " 123\r" gives "123".
     */
    public static String trimNonDigitChars(String text) {
        return text.replaceAll("[^0-9]", "");
    }

    public static int getNumberOfDigits(String text) {
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) {
                count++;
            }
        }
        return count;
    }
}
