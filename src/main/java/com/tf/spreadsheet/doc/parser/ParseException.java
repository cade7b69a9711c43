package com.tf.spreadsheet.doc.parser;

/**
 * Thrown when a number-format code does not follow the format grammar.
 */
public class ParseException extends Exception {

    public Token currentToken;
    public int[][] expectedTokenSequences;
    public String[] tokenImage;

    public ParseException() {
        super("invalid number format");
    }

    /** The token that failed, and the token sequences that would have been accepted there. */
    public ParseException(Token currentToken, int[][] expectedTokenSequences, String[] tokenImage) {
        super(message(currentToken, expectedTokenSequences, tokenImage));
        this.currentToken = currentToken;
        this.expectedTokenSequences = expectedTokenSequences;
        this.tokenImage = tokenImage;
    }

    private static String message(Token currentToken, int[][] expected, String[] tokenImage) {
        Token found = currentToken.next != null ? currentToken.next : currentToken;
        StringBuilder text = new StringBuilder("Encountered \"").append(found.image).append("\"; expected one of:");
        for (int[] sequence : expected) {
            text.append("\n   ");
            for (int kind : sequence) {
                text.append(tokenImage[kind]).append(' ');
            }
        }
        return text.toString();
    }
}
