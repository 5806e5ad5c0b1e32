/*
 * Reads JSON one character at a time from a Reader, with room to push back a single character.
 * nextToken skips whitespace, records where the token starts, and picks a branch by its first
 * character: punctuation becomes a bare token, and strings, literals and numbers become value
 * tokens. charsRead counts the characters consumed, less any pushed back, and position is set from
 * it for each token and for error reports. yyreset lets the same lexer start again on new input.
 */
package app.json;

import org.jose4j.json.internal.json_simple.parser.ParseException;
import org.jose4j.json.internal.json_simple.parser.Yytoken;

import java.io.IOException;
import java.io.Reader;

/**
 * Splits JSON text into tokens for JsonParser2: braces, brackets, comma, colon and values.
 * Strings are unescaped; an integer becomes a Long, a number with a fraction or exponent a Double;
 * true, false and null become Boolean values and null. nextToken returns null at the end of the
 * input. getPosition is the number of characters read before the last token.
 */
public class JsonLexer {

    /**
     * Marks an empty pushback slot; it must differ from -1, the end-of-input value, and from every
     * char, which is never negative.
     */
    private static final int NONE = -2;

    private Reader reader;
    private int pushedBack = NONE;
    /**
     * Goes up on each character read and down on each unread, so it always equals the characters
     * consumed so far.
     */
    private int charsRead;
    private int position;

    public JsonLexer(Reader reader) {
        this.reader = reader;
    }

    /** Continues with a new input, from position 0. */
    public void yyreset(Reader reader) {
        // Clears the pushback and both counters, so a character left over from the old input never
        // leaks into the new one.
        this.reader = reader;
        this.pushedBack = NONE;
        this.charsRead = 0;
        this.position = 0;
    }

    public int getPosition() {
        return position;
    }

    public JsonToken nextToken() throws IOException, ParseException {
        int c = read();
        while (c == ' ' || c == '\t' || c == '\n' || c == '\r' || c == '\f') {
            c = read();
        }
        // Index of the token's first character: for "  {" charsRead is 3 after reading the brace,
        // so position is 2.
        position = charsRead - 1;
        if (c == -1) {
            // At the end there is no token character, so position is the input length.
            position = charsRead;
            return null;
        }
        switch (c) {
            case '{':
                return new JsonToken(Yytoken.TYPE_LEFT_BRACE, null);
            case '}':
                return new JsonToken(Yytoken.TYPE_RIGHT_BRACE, null);
            case '[':
                return new JsonToken(Yytoken.TYPE_LEFT_SQUARE, null);
            case ']':
                return new JsonToken(Yytoken.TYPE_RIGHT_SQUARE, null);
            case ',':
                return new JsonToken(Yytoken.TYPE_COMMA, null);
            case ':':
                return new JsonToken(Yytoken.TYPE_COLON, null);
            case '"':
                return new JsonToken(Yytoken.TYPE_VALUE, readString());
            case 't':
                // The first letter chose the literal; the rest must follow exactly, or expectWord
                // throws.
                expectWord("rue");
                return new JsonToken(Yytoken.TYPE_VALUE, Boolean.TRUE);
            case 'f':
                expectWord("alse");
                return new JsonToken(Yytoken.TYPE_VALUE, Boolean.FALSE);
            case 'n':
                expectWord("ull");
                // JSON null gives a value token holding null, which the parser tells apart from no
                // token by its type.
                return new JsonToken(Yytoken.TYPE_VALUE, null);
            default:
                // A number may start only with a minus sign or a digit; any other character is an
                // error at position.
                if (c == '-' || (c >= '0' && c <= '9')) {
                    return new JsonToken(Yytoken.TYPE_VALUE, readNumber((char) c));
                }
                throw new ParseException(position, ParseException.ERROR_UNEXPECTED_CHAR, (char) c);
        }
    }

    private int read() throws IOException {
        // A pushed-back character is counted again, balancing the decrement in unread.
        if (pushedBack != NONE) {
            int c = pushedBack;
            pushedBack = NONE;
            charsRead++;
            return c;
        }
        // A null reader acts as empty input.
        if (reader == null) {
            return -1;
        }
        int c = reader.read();
        if (c != -1) {
            charsRead++;
        }
        return c;
    }

    private void unread(int c) {
        // End of input is not pushed back, so the next read asks the reader again.
        if (c != -1) {
            pushedBack = c;
            charsRead--;
        }
    }

    /**
     * On a mismatch the error points at the offending character, or gives no character when the
     * input ended early.
     */
    private void expectWord(String rest) throws IOException, ParseException {
        for (int i = 0; i < rest.length(); i++) {
            int c = read();
            if (c != rest.charAt(i)) {
                throw new ParseException(charsRead - 1, ParseException.ERROR_UNEXPECTED_CHAR,
                        c == -1 ? null : (Object) (char) c);
            }
        }
    }

    /**
     * Reads up to the closing quote and decodes escapes; other characters, control characters
     * included, are copied as they are.
     */
    private String readString() throws IOException, ParseException {
        StringBuilder text = new StringBuilder();
        while (true) {
            int c = read();
            if (c == -1) {
                // An unterminated string is reported at the end of the input.
                throw new ParseException(charsRead, ParseException.ERROR_UNEXPECTED_CHAR, null);
            }
            if (c == '"') {
                return text.toString();
            }
            if (c != '\\') {
                text.append((char) c);
                continue;
            }
            int escaped = read();
            switch (escaped) {
                case '"':
                case '\\':
                case '/':
                    text.append((char) escaped);
                    break;
                case 'b':
                    text.append('\b');
                    break;
                case 'f':
                    text.append('\f');
                    break;
                case 'n':
                    text.append('\n');
                    break;
                case 'r':
                    text.append('\r');
                    break;
                case 't':
                    text.append('\t');
                    break;
                case 'u':
                    int code = 0;
                    for (int i = 0; i < 4; i++) {
                        int digit = Character.digit(read(), 16);
                        if (digit < 0) {
                            throw new ParseException(charsRead - 1, ParseException.ERROR_UNEXPECTED_CHAR, null);
                        }
                        code = code * 16 + digit;
                    }
                    text.append((char) code);
                    break;
                default:
                    throw new ParseException(charsRead - 1, ParseException.ERROR_UNEXPECTED_CHAR,
                            escaped == -1 ? null : (Object) (char) escaped);
            }
        }
    }

    /**
     * Collects every digit, point, exponent letter and sign that follows, then leaves checking the
     * format to valueOf.
     */
    private Object readNumber(char first) throws IOException, ParseException {
        StringBuilder number = new StringBuilder();
        number.append(first);
        boolean decimal = false;
        int c = read();
        // Greedy: "1-2" is collected whole and then fails below, not split into two numbers.
        while (c != -1 && ((c >= '0' && c <= '9') || c == '.' || c == 'e' || c == 'E' || c == '+' || c == '-')) {
            if (c == '.' || c == 'e' || c == 'E') {
                decimal = true;
            }
            number.append((char) c);
            c = read();
        }
        // The character that ended the number is pushed back, so a following comma or brace
        // becomes the next token.
        unread(c);
        String text = number.toString();
        try {
            if (decimal) {
                return Double.valueOf(text);
            }
            try {
                // Integers beyond the long range fall through to Double, so 99999999999999999999
                // becomes about 1.0E20 rather than an error.
                return Long.valueOf(text);
            } catch (NumberFormatException tooLong) {
                return Double.valueOf(text);
            }
        } catch (NumberFormatException e) {
            // A malformed number is reported at its start, with the collected text.
            throw new ParseException(position, ParseException.ERROR_UNEXPECTED_TOKEN, text);
        }
    }
}
