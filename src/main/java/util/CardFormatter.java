package util;

/**
 * Display forms of card numbers.
 */
public final class CardFormatter {

    private static final int VISIBLE_START = 4;
    private static final int VISIBLE_END = 4;

    private CardFormatter() {
    }

    /**
     * Shows the first and last four digits and replaces the others with '*', in groups of four:
     * "1234567812345678" gives "1234 **** **** 5678". Spaces in the input are ignored; a number
     * of eight digits or fewer is only grouped. Null gives "".
     */
    public static String formatCardWithAsterisk(String cardNumber) {
        if (cardNumber == null) {
            return "";
        }
        String digits = cardNumber.replace(" ", "");
        StringBuilder masked = new StringBuilder(digits.length());
        for (int i = 0; i < digits.length(); i++) {
            boolean visible = digits.length() <= VISIBLE_START + VISIBLE_END
                    || i < VISIBLE_START || i >= digits.length() - VISIBLE_END;
            masked.append(visible ? digits.charAt(i) : '*');
        }
        StringBuilder grouped = new StringBuilder(masked.length() + masked.length() / 4);
        for (int i = 0; i < masked.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                grouped.append(' ');
            }
            grouped.append(masked.charAt(i));
        }
        return grouped.toString();
    }
}
