/*
 * Turns a number-format code into tokens by scanning it left to right with a single cursor, pos,
 * which every branch of scan moves past what it matched. nextToken calls scan repeatedly and
 * collects decoration tokens into a linked chain. It returns only when a regular token arrives,
 * with that chain attached. bracket, run and single all end in take, which cuts the image out of
 * the text and advances pos.
 */
package com.tf.spreadsheet.doc.format.parser;

import com.tf.spreadsheet.doc.parser.Token;

import java.util.Locale;

/**
 * Splits a number-format code into the tokens that RawFormatParser reads. The decorations
 * (literal characters, quoted text, colours, currency, spacing and repeat marks, ',' '-' '+' '.'
 * and ' ') are special tokens, chained on the regular token that follows them. Letters are read in
 * any case; past the end every call returns an EOF token.
 */
public class TokenSource implements FormatParserConstants {

    /**
     * Position i matches kind COLOR + i, so this order must stay in step with the constants and
     * with tokenImage.
     */
    private static final String[] COLOR_NAMES = {"black", "blue", "cyan", "green", "magenta", "red", "white", "yellow"};

    private final String text;
    private int pos;

    public TokenSource(ParserConfig config) {
        this.text = config.formatCode;
    }

    /**
     * For "[Red]0.0" the first call returns a DIGIT_ZERO whose specialToken is the Red token, and
     * the next call returns the second 0 carrying the '.' token. Specials in a row are linked both
     * ways (next forward, specialToken backward), and the regular token points at the last one.
     */
    public Token nextToken() {
        Token special = null;
        while (true) {
            Token token = scan();
            if (!isSpecial(token.kind)) {
                token.specialToken = special;
                return token;
            }
            if (special != null) {
                token.specialToken = special;
                special.next = token;
            }
            special = token;
        }
    }

    private static boolean isSpecial(int kind) {
        return (kind >= THOUSANDS && kind <= QUOTED) || kind == COLOR_INDEX || kind == LOCALE_CURRENCY
                || (kind >= COLOR && kind < COLOR + 8) || kind == SKIP_WIDTH || kind == REPEAT || kind == LITERAL
                || kind == BRACKET;
    }

    private Token scan() {
        // pos is not moved here, so repeated calls keep producing fresh EOF tokens.
        if (pos >= text.length()) {
            return new Token(EOF, "");
        }
        char c = text.charAt(pos);
        char next = pos + 1 < text.length() ? text.charAt(pos + 1) : 0;
        switch (c) {
            case '"': {
                int end = text.indexOf('"', pos + 1);
                // A quote with no closing quote becomes a one-character LITERAL, and scanning
                // resumes right after it.
                return end < 0 ? single(LITERAL) : take(QUOTED, end + 1 - pos);
            }
            case '[': {
                int end = text.indexOf(']', pos);
                return end < 0 ? single(LITERAL) : bracket(text.substring(pos + 1, end));
            }
            case '\\':
            case '_':
            case '*':
                // A backslash, underscore or asterisk at the very end has nothing to act on, so it
                // is kept as a plain LITERAL.
                if (next == 0) {
                    return single(LITERAL);
                }
                pos += 2;
                // Two characters are consumed, but the image is only the second one, so "_)" gives
                // a SKIP_WIDTH token whose image is ")".
                return new Token(c == '_' ? SKIP_WIDTH : c == '*' ? REPEAT : LITERAL, String.valueOf(next));
            case ';': return single(SEPARATOR);
            case '@': return single(TEXT);
            case '#': return single(DIGIT_OPTIONAL);
            case '0': return single(DIGIT_ZERO);
            case '?': return single(DIGIT_SPACE);
            case '%': return single(PERCENT);
            case '/': return single(SLASH);
            case ',': return single(THOUSANDS);
            case '-': return single(MINUS);
            case '+': return single(PLUS);
            case '.': return single(DECIMAL_POINT);
            case ' ': return single(SPACE);
            default:
                break;
        }
        if (c >= '1' && c <= '9') {
            return single(DIGIT);
        }
        // Multi-letter words are tried before the single-letter runs below, so "General" is not
        // read as an era run and "AM/PM" is not read as a run of a.
        if (text.regionMatches(true, pos, "General", 0, 7)) {
            return take(GENERAL, 7);
        }
        if (text.regionMatches(true, pos, "AM/PM", 0, 5)) {
            return take(AM_PM, 5);
        }
        if (text.regionMatches(true, pos, "A/P", 0, 3)) {
            return take(A_P, 3);
        }
        // Only an upper-case B followed by 1 or 2 is a calendar token. "b1" falls through to a
        // Buddhist-year run.
        if (c == 'B' && (next == '1' || next == '2')) {
            return take(CALENDAR, 2);
        }
        // E or e directly before a sign is a one-character EXPONENT, and the sign is tokenised
        // next as a PLUS or MINUS special.
        if ((c == 'E' || c == 'e') && (next == '+' || next == '-')) {
            return single(EXPONENT);
        }
        switch (Character.toLowerCase(c)) {
            case 'm': return run(MONTH_OR_MINUTE);
            case 'd': return run(DAY);
            case 'y': return run(YEAR);
            case 'h': return run(HOUR);
            case 's': return run(SECOND);
            case 'b': return run(BUDDHIST_YEAR);
            case 'g': return run(ERA);
            case 'e': return run(ERA_YEAR);
            case 'a':
                int end = runEnd();
                // Three or more a's form a weekday token. A shorter run gives one LITERAL per a,
                // since each call consumes a single character.
                return end - pos >= 3 ? take(WEEKDAY, end - pos) : single(LITERAL);
            default:
                return single(LITERAL);
        }
    }

    /** A bracketed part: a colour, [ColorN], [$currency-locale], a condition, an elapsed time, or another. */
    private Token bracket(String body) {
        String lower = body.toLowerCase(Locale.ROOT);
        // The length includes both brackets; for example, "[Color10]" has a body of length 7 and a
        // length of 9.
        int length = body.length() + 2;
        for (int i = 0; i < COLOR_NAMES.length; i++) {
            if (lower.equals(COLOR_NAMES[i])) {
                return take(COLOR + i, length);
            }
        }
        if (lower.matches("color[0-9]+")) {
            pos += length;
            // The image holds only the digits ("10" for [Color10]), so pos is advanced here rather
            // than through take.
            return new Token(COLOR_INDEX, body.substring(5));
        }
        if (body.startsWith("$")) {
            return take(LOCALE_CURRENCY, length);
        }
        if (!body.isEmpty() && "<>=".indexOf(body.charAt(0)) >= 0) {
            return take(CONDITION, length);
        }
        if (lower.matches("h+")) {
            return take(ELAPSED_HOUR, length);
        }
        if (lower.matches("m+")) {
            return take(ELAPSED_MINUTE, length);
        }
        if (lower.matches("s+")) {
            return take(ELAPSED_SECOND, length);
        }
        // Any other body, including an empty "[]", becomes a generic BRACKET special token.
        return take(BRACKET, length);
    }

    private int runEnd() {
        char c = Character.toLowerCase(text.charAt(pos));
        int end = pos + 1;
        // Compares letters case-insensitively, so "yYyy" is one run of length 4.
        while (end < text.length() && Character.toLowerCase(text.charAt(end)) == c) {
            end++;
        }
        return end;
    }

    private Token run(int kind) {
        return take(kind, runEnd() - pos);
    }

    private Token single(int kind) {
        return take(kind, 1);
    }

    private Token take(int kind, int length) {
        Token token = new Token(kind, text.substring(pos, pos + length));
        pos += length;
        return token;
    }
}
