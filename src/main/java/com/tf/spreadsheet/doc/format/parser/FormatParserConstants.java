/*
 * Numbers the token kinds that TokenSource produces and RawFormatParser consumes, and tokenImage
 * gives the printable form of each kind by index.
 */
package com.tf.spreadsheet.doc.format.parser;

/**
 * The token kinds of number-format codes, as RawFormatParser numbers them, and their images for
 * error messages. Kinds 11 to 16, 21, 22, 40 to 47, 65, 67, 69 and 73 are special tokens.
 */
public interface FormatParserConstants {

    /**
     * TokenSource returns this kind, with an empty image, on every call once the code is used up.
     */
    int EOF = 0;
    int GENERAL = 2;
    int TEXT = 3;
    int SEPARATOR = 4;
    int DIGIT_OPTIONAL = 5;
    int DIGIT_ZERO = 6;
    int DIGIT_SPACE = 7;
    int PERCENT = 8;
    int SLASH = 9;
    int EXPONENT = 10;
    int THOUSANDS = 11;
    int MINUS = 12;
    int PLUS = 13;
    int DECIMAL_POINT = 14;
    int SPACE = 15;
    int QUOTED = 16;
    int COLOR_INDEX = 21;
    int LOCALE_CURRENCY = 22;
    /**
     * One kind covers both readings of an m run, because the tokenizer does not decide whether it
     * means month or minute.
     */
    int MONTH_OR_MINUTE = 23;
    int DAY = 24;
    int YEAR = 25;
    int HOUR = 26;
    int SECOND = 27;
    int WEEKDAY = 28;
    int BUDDHIST_YEAR = 29;
    int ERA = 30;
    int CALENDAR = 31;
    int AM_PM = 32;
    int A_P = 33;
    int ERA_YEAR = 35;
    int ELAPSED_HOUR = 36;
    int ELAPSED_MINUTE = 37;
    int ELAPSED_SECOND = 38;
    /** The first of the eight colour names, black; the others follow in alphabetical order. */
    int COLOR = 40;
    /**
     * A bracketed comparison such as [>=100]. Unlike most bracketed kinds, it is a regular token,
     * not a special one.
     */
    int CONDITION = 50;
    /**
     * The digits 1 to 9. A 0 is DIGIT_ZERO instead.
     */
    int DIGIT = 63;
    int SKIP_WIDTH = 65;
    int REPEAT = 67;
    int LITERAL = 69;
    int BRACKET = 73;

    /**
     * Indexed by kind, so the entry for COLOR + 5 is "[Red]". Kinds with no fixed spelling read as
     * "<n>" or as a <NAME> placeholder.
     */
    String[] tokenImage = {
        "<EOF>", "<1>", "\"General\"", "\"@\"", "\";\"", "\"#\"", "\"0\"", "\"?\"", "\"%\"", "\"/\"",
        "\"E\"", "\",\"", "\"-\"", "\"+\"", "\".\"", "\" \"", "<QUOTED>", "<17>", "<18>", "<19>",
        "<20>", "\"[ColorN]\"", "\"[$-]\"", "\"m\"", "\"d\"", "\"y\"", "\"h\"", "\"s\"", "\"aaa\"", "\"b\"",
        "\"g\"", "\"B1\"", "\"AM/PM\"", "\"A/P\"", "<34>", "\"e\"", "\"[h]\"", "\"[m]\"", "\"[s]\"", "<39>",
        "\"[Black]\"", "\"[Blue]\"", "\"[Cyan]\"", "\"[Green]\"", "\"[Magenta]\"", "\"[Red]\"", "\"[White]\"",
        "\"[Yellow]\"", "<48>", "<49>",
        "<CONDITION>", "<51>", "<52>", "<53>", "<54>", "<55>", "<56>", "<57>", "<58>", "<59>",
        "<60>", "<61>", "<62>", "<DIGIT>", "<64>", "\"_\"", "<66>", "\"*\"", "<68>", "<LITERAL>",
        "<70>", "<71>", "<72>", "<BRACKET>"};
}
