/*
 * Turns the token stream of a TokenSource into a compact byte encoding in output, by recursive
 * descent with backtracking lookahead. parseFormat walks up to four sections. parseFormatSpec
 * peeks the next token kind and, where that is not enough, runs speculative scans (the
 * scanAlternative methods) that move only the scanToken cursor; it then hands off to a parse
 * method that consumes tokens through nextTokenOfKind and writes codes. Each section writes a
 * leading code and placeholder header bytes first, then seeks back through output.position to fill
 * in flags and counts once its tokens are known. headToken, the lookaheadKind cache and tokenIndex
 * hold the committed position, while errorPositions and lookaheadStates are filled along the way
 * so that a failed nextTokenOfKind can build the expected token sequences for its ParseException.
 */
package com.tf.spreadsheet.doc.format.parser;

import ax.bx.cx.Color2;

import com.tf.spreadsheet.doc.parser.ParseException;
import com.tf.spreadsheet.doc.parser.Token;
import com.tf.spreadsheet.doc.util.CharCaseUtil;

import java.util.ArrayList;
import java.util.List;

public final class RawFormatParser implements FormatParserConstants {

	/**
	 * Rows of a bit set indexed by errorPositions slot. When a slot's recorded tokenIndex equals
	 * the failing index, bit j of this row marks token kind j as expected, bit j of
	 * tokenFirstSetMid marks kind j + 32 and bit j of tokenFirstSetHigh marks kind j + 64; all
	 * three arrays have one row per slot, 36 in all.
	 */
	private static int[] tokenFirstSetLow = {16, 16, 16, 16, 16, 16, 0, 16, -8387588, 8, 4, -8387604, 12, 12, 480, 256,
			224, 224, 256, 224, 224, 224, 224, 64, 64, 224, 224, 224, 224, 224, 224, -8388032, -8388032, 0, 64, 0};
	private static int[] tokenFirstSetMid = {0, 0, 0, 0, 0, 0, 262144, 0, -2147221377, 0, 0, -2147483521, 0, 0,
			Integer.MIN_VALUE, 0, Integer.MIN_VALUE, Integer.MIN_VALUE, 0, Integer.MIN_VALUE, Integer.MIN_VALUE,
			Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, 0, Integer.MIN_VALUE,
			Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, 127, 127, 7, 0, 112};
	private static int[] tokenFirstSetHigh = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

	/**
	 * Bit 4 of the flags byte in the code-4 section header. It is set when that section starts and
	 * cleared only when the section's tail is read as a number.
	 */
	private boolean inLimitSection;
	/**
	 * Most recent token consumed by parseFormatTerms, reset to null at its start; a kind-23 token
	 * checks it to choose its code.
	 */
	private Token lastToken;
	/**
	 * Speculative cursor moved by consumeToken during scans; a scan never moves headToken.
	 */
	private Token scanToken;
	/**
	 * Farthest token the current scan has pulled; consumeToken fetches a new token only when
	 * scanToken sits on it.
	 */
	private Token lookaheadLimitToken;
	/**
	 * Remaining pull budget of the current scan, decremented per newly pulled token;
	 * pushLookaheadState uses what is left to work out how far the scan reached.
	 */
	private int lookaheadCount;

	/**
	 * Path of token kinds tried by replayed scans: tokenPath holds the live prefix of pathLength
	 * entries, and currentPath is a copy taken when that prefix is cut.
	 */
	private int[] currentPath;
	private int pathLength;

	/**
	 * Set by fetchNextKind to headToken.next before any fetch, so it is null when the following
	 * token had not been read yet.
	 */
	public Token nextToken;
	/**
	 * Set by parseSectionMarker, where a second kind-8 marker in the same section throws; the
	 * number and code-4 sections reset it.
	 */
	private boolean hasHeader;
	private boolean hasLeadingSpecial;
	private int firstCount;
	private int secondCount;
	private int thirdCount;
	/**
	 * Integer read from the tail of a code-4 section and written into that section's two-byte
	 * header slot.
	 */
	private int parsedValue;
	private boolean hasDoubleQuote;
	private boolean isEndSection;
	/**
	 * Encoded result. Section parsers write placeholder header bytes, remember their position, and
	 * later set position back to overwrite them before restoring the write position.
	 */
	public ByteBuffer output = new ByteBuffer(128);
	public ByteBuffer fixups = new ByteBuffer(10);
	/**
	 * Allows one kind-40 to kind-47 token per section; parseFormatSpec and parseSectionEnd clear
	 * it.
	 */
	public boolean parenOpen = false;
	/**
	 * Counted by consumeNextToken as a byte, so it wraps after 127.
	 */
	public byte tokenCount = 0;
	public short spacing = 0;
	public short columnStart = 0;
	public short rowStart = 0;
	public short columnEnd = 0;
	/**
	 * Bit 1 of the code-5 header; cleared once a kind-32, 33 or 34 token appears.
	 */
	private boolean firstItem = true;
	private byte itemCount = 0;
	private boolean hasTimeSpec = false;
	private boolean hasDateSpec = false;
	public boolean fieldEnabled = false;
	public boolean sectionComplete = false;
	/**
	 * One slot per choice point, holding the tokenIndex at which that point last found none of its
	 * own alternatives, or -1. nextTokenOfKind turns every slot equal to the current index into
	 * expected kinds.
	 */
	public final int[] errorPositions = new int[36];
	/**
	 * One chain per speculative scan, indexed like the cases in runLookaheadAlternatives; each
	 * entry keeps the start token, budget and reach of an earlier scan.
	 */
	public final LookaheadState[] lookaheadStates = new LookaheadState[5];
	/**
	 * True only while runLookaheadAlternatives replays scans; consumeToken then records each tried
	 * kind through recordPath.
	 */
	private boolean scanning = false;
	/**
	 * Counts committed tokens; once it passes 100, stored scans that no longer reach past
	 * tokenIndex release their start token.
	 */
	private int scanCount = 0;
	/**
	 * One reused instance thrown to end a scan early, so no exception object is built per scan.
	 */
	private final LookaheadSuccess lookaheadSignal = new LookaheadSuccess();
	/**
	 * Token kind sequences collected for the next ParseException; cleared at the start of each
	 * failure.
	 */
	private List<int[]> expectedSequences = new ArrayList<>();
	private int expectedKind = -1;
	/**
	 * Working path buffer; recordPath ignores depths of 100 or more.
	 */
	private int[] tokenPath = new int[100];
	public TokenSource tokenSource;
	/**
	 * Last committed token. It starts as an empty Token whose next link leads to the first real
	 * token.
	 */
	public Token headToken;
	/**
	 * Cached kind of headToken.next, or -1 when nothing is cached; the repeated "lookaheadKind ==
	 * -1 ? fetchNextKind() : lookaheadKind" pattern reads it.
	 */
	public int lookaheadKind;
	/**
	 * Number of tokens committed by nextTokenOfKind, compared with errorPositions and lookahead
	 * state positions.
	 */
	public int tokenIndex;

	public RawFormatParser(ParserConfig config) {
		this.tokenSource = new TokenSource(config);
		this.headToken = new Token();
		this.lookaheadKind = -1;
		this.tokenIndex = 0;
		// Slots start at -1 so that none matches tokenIndex 0 before its choice point records it;
		// each lookahead chain gets a first entry so pushLookaheadState can walk it without a null
		// check.
		for (int i = 0; i < 36; i++) {
			this.errorPositions[i] = -1;
		}
		for (int i = 0; i < this.lookaheadStates.length; i++) {
			this.lookaheadStates[i] = new LookaheadState();
		}
	}

	/**
	 * Scan methods follow the consumeToken convention of returning true when the input does not
	 * match and false when it does. This one needs one or more lookaheadSpace matches, a kind-10
	 * token, then one or more lookaheadFormatGroup matches; each repeat loop restores scanToken to
	 * before its failed try.
	 */
	private boolean lookaheadSectionTail() {
		if (this.lookaheadSpace()) {
			return true;
		}
		while (true) {
			Token savedToken = this.scanToken;
			if (this.lookaheadSpace()) {
				this.scanToken = savedToken;
				break;
			}
		}
		if (this.consumeToken(10)) {
			return true;
		}
		if (this.lookaheadFormatGroup()) {
			return true;
		}
		while (true) {
			Token savedToken = this.scanToken;
			if (this.lookaheadFormatGroup()) {
				this.scanToken = savedToken;
				break;
			}
		}
		return false;
	}

	/**
	 * Optional step: moves past a kind-3 or a kind-2 token if one comes next, otherwise restores
	 * scanToken, and returns false in every case so the caller's sequence goes on.
	 */
	private boolean lookaheadSkipSpecial() {
		Token savedToken = this.scanToken;
		boolean matched = false;
		if (this.lookaheadOpenParen()) {
			this.scanToken = savedToken;
			if (this.lookaheadSlash()) {
				matched = true;
			}
		}
		if (matched) {
			this.scanToken = savedToken;
		}
		return false;
	}

	/**
	 * After one or more group starts and a kind-9 token, accepts kind 63 followed by any run of
	 * kinds 6 and 63, or one of kinds 5, 7 and 6 followed by any run of kinds 5, 7, 6 and 63. It
	 * returns true only when neither opening token matches.
	 */
	private boolean lookaheadCondition() {
		if (this.lookaheadGroupStart()) {
			return true;
		}
		while (true) {
			Token savedToken = this.scanToken;
			if (this.lookaheadGroupStart()) {
				this.scanToken = savedToken;
				break;
			}
		}
		if (this.lookaheadNamedColumn()) {
			return true;
		}
		Token savedToken = this.scanToken;
		boolean matched = false;
		if (this.consumeToken(63)) {
			matched = true;
		} else {
			for (;;) {
				Token snapshot = this.scanToken;
				boolean advanced = false;
				if (this.consumeToken(6)) {
					this.scanToken = snapshot;
					if (this.consumeToken(63)) {
						advanced = true;
					}
				}
				if (advanced) {
					this.scanToken = snapshot;
					break;
				}
			}
		}
		if (!matched) {
			return false;
		}
		this.scanToken = savedToken;

		boolean trailing = false;
		if (this.consumeToken(5)) {
			this.scanToken = savedToken;
			if (this.consumeToken(7)) {
				this.scanToken = savedToken;
				if (this.consumeToken(6)) {
					trailing = true;
				}
			}
		}
		if (!trailing) {
			while (true) {
				Token snapshot = this.scanToken;
				boolean stop = false;
				if (this.consumeToken(5)) {
					this.scanToken = snapshot;
					if (this.consumeToken(7)) {
						this.scanToken = snapshot;
						if (this.consumeToken(6)) {
							this.scanToken = snapshot;
							if (this.consumeToken(63)) {
								stop = true;
							}
						}
					}
				}
				if (stop) {
					this.scanToken = snapshot;
					break;
				}
			}
		}
		return trailing;
	}

	/**
	 * Optional choice among lookaheadOpenParen, lookaheadFullSection, lookaheadSpacing and
	 * lookaheadSlash, tried in that order from the same start; when none matches, scanToken is
	 * restored, and the method returns false either way.
	 */
	private boolean lookaheadTerm() {
		Token savedToken = this.scanToken;
		boolean ok = false;
		if (this.lookaheadOpenParen()) {
			this.scanToken = savedToken;
			if (this.lookaheadFullSection()) {
				this.scanToken = savedToken;
				if (this.lookaheadSpacing()) {
					this.scanToken = savedToken;
					if (this.lookaheadSlash()) {
						ok = true;
					}
				}
			}
		}
		if (ok) {
			this.scanToken = savedToken;
		}
		return false;
	}

	private boolean lookaheadOptionalA() {
		return this.consumeToken(8);
	}

	private boolean lookaheadNumber() {
		return this.consumeToken(50);
	}

	/**
	 * Matches one token of kind 5, 6, 7 or 63, restoring scanToken before each next try;
	 * lookaheadGroupStart, lookaheadComma and lookaheadSpace make the same test.
	 */
	private boolean lookaheadFormatGroup() {
		Token savedToken = this.scanToken;
		if (this.consumeToken(5)) {
			this.scanToken = savedToken;
			if (this.consumeToken(6)) {
				this.scanToken = savedToken;
				if (this.consumeToken(7)) {
					this.scanToken = savedToken;
					if (this.consumeToken(63)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	private boolean lookaheadSemicolon() {
		return this.consumeToken(6);
	}

	private boolean lookaheadGroupStart() {
		Token savedToken = this.scanToken;
		if (this.consumeToken(5)) {
			this.scanToken = savedToken;
			if (this.consumeToken(6)) {
				this.scanToken = savedToken;
				if (this.consumeToken(7)) {
					this.scanToken = savedToken;
					if (this.consumeToken(63)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * After a parse failure, re-runs each stored scan that had reached past tokenIndex from its
	 * saved start token and budget, with scanning set so that the kinds it tries are recorded as
	 * possible continuations.
	 */
	private void runLookaheadAlternatives() {
		this.scanning = true;
		for (int i = 0; i < 5; i++) {
			try {
				LookaheadState state = this.lookaheadStates[i];
				do {
					if (state.position > this.tokenIndex) {
						this.lookaheadCount = state.count;
						this.lookaheadLimitToken = this.scanToken = state.token;
						switch (i) {
							case 0:
								this.lookaheadConditionBlock();
								break;
							case 1:
								this.lookaheadPlainSection();
								break;
							case 2:
								this.lookaheadTokenList();
								break;
							case 3:
								this.lookaheadText();
								break;
							case 4:
								this.lookaheadDateSection();
						}
					}
					state = state.next;
				} while (state != null);
			} catch (LookaheadSuccess lookaheadSuccess) {
				continue;
			}
		}
		this.scanning = false;
	}

	/**
	 * Reads the operator chars at image positions 1 and 2. With length 1, '=' gives 0, '<' gives
	 * 2, '>' gives 3 and anything else gives 0; with length 2, "<>" gives 1, "<=" gives 4, ">="
	 * gives 5 and anything else gives 0.
	 */
	private static byte operatorCode(String image, int start, int length) {
		if (length == 1) {
			char ch = image.charAt(1);
			if (ch == '=') {
				return 0;
			}

			if (ch == '>') {
				return 3;
			}

			if (ch == '<') {
				return 2;
			}

			return 0;
		}

		char ch = image.charAt(1);
		char next = image.charAt(2);
		if ((ch == '<') && (next == '>')) {
			return 1;
		}

		if ((ch == '>') && (next == '=')) {
			return 5;
		}

		if ((ch == '<') && (next == '=')) {
			return 4;
		}

		return 0;
	}

	// Collects the token path seen during error recovery scanning.
	private void recordPath(int token, int position) {
		// Extends or cuts the recorded path, where position is the distance of the scanned token
		// from headToken; positions of 100 or more fall outside tokenPath and are dropped.
		if (position >= 100) {
			return;
		}

		// A position one past the current length appends, e.g. path [5, 6] with recordPath(7, 3)
		// becomes [5, 6, 7].
		if (position == this.pathLength + 1) {
			this.tokenPath[(this.pathLength++)] = token;
		} else if (this.pathLength != 0) {
			this.currentPath = new int[this.pathLength];
			for (int i = 0; i < this.pathLength; i++) {
				this.currentPath[i] = this.tokenPath[i];
			}
			for (int[] existing : this.expectedSequences) {
				if (existing.length == this.currentPath.length) {
					boolean matched = true;
					for (int i = 0; i < this.currentPath.length; i++) {
						if (existing[i] != this.currentPath[i]) {
							matched = false;
							break;
						}
					}
					if (matched) {
						this.expectedSequences.add(this.currentPath);
						break;
					}
				}
			}
			if (position != 0) {
				this.pathLength = position;
				this.tokenPath[position - 1] = token;
			}
		}
	}

	/**
	 * Copies length chars from start, passing each through CharCaseUtil.normalizeChar, and
	 * rewrites the first '*' as 'e'. The char right after '*' is dropped by shifting the rest one
	 * place left and padding the end with a space, which Double.parseDouble ignores; for chars a,
	 * *, b, c the parsed text is a, e, c and a space.
	 */
	private static double parseScientific(String image, int start, int length) {
		char[] chars = new char[length];
		image.getChars(start, start + length, chars, 0);
		for (int i = 0; i < length; i++) {
			chars[i] = CharCaseUtil.normalizeChar(chars[i]);
			if (chars[i] == '*') {
				chars[i] = 'e';
				i += 2;
				while (i < length) {
					chars[(i - 1)] = CharCaseUtil.normalizeChar(chars[i]);
					i++;
				}
				chars[(length - 1)] = ' ';
				break;
			}
		}
		return Double.parseDouble(new String(chars));
	}

	/**
	 * Records the scan just run in the slot's chain, reusing the first entry that does not reach
	 * past tokenIndex or appending a new one when all do.
	 */
	private void pushLookaheadState(int slot, int count) {
		LookaheadState state = this.lookaheadStates[slot];
		while (state.position > this.tokenIndex) {
			if (state.next == null) {
				state = state.next = new LookaheadState();
				break;
			}
			state = state.next;
		}
		// Reach of the scan. With count Integer.MAX_VALUE and lookaheadCount at MAX_VALUE minus
		// the tokens pulled, this is tokenIndex plus tokens pulled, e.g. 4 + 3 = 7; the int
		// overflow in the sum cancels out.
		state.position = (this.tokenIndex + count - this.lookaheadCount);
		state.token = this.headToken;
		state.count = count;
	}

	/**
	 * Maps a kind-5 token to code 7, kind 6 to 8, and any other kind, 63 included, to 9.
	 */
	private void emitTokenType(Token token) {
		int code;
		if (token.kind == 5)
			code = 7;
		else if (token.kind == 6)
			code = 8;
		else {
			code = 9;
		}
		this.output.write((byte) code);
	}

	/**
	 * Reverses token's special chain, then follows next links from its head, emitting every
	 * special except kind 14. The last one visited must be kind 14, otherwise, and also when there
	 * are no specials, a ParseException is thrown.
	 */
	private void emitTrailingComments(Token token) throws ParseException {
		reverseSpecialTokens(token);
		Token special = token.specialToken;
		Token prev = null;
		while (special != null) {
			if (special.kind != 14) {
				emitToken(special);
			}
			prev = special;
			special = special.next;
		}
		if ((prev == null) || (prev.kind != 14)) {
			throw new ParseException();
		}
	}

	/**
	 * Maps a run length of kind-6 tokens to a code: 1 gives 25, 2 gives 26, 3 gives 27, and any
	 * other length throws.
	 */
	private void emitSectionTypeCode(int sectionType) throws ParseException {
		int code;
		switch (sectionType) {
		case 1:
			code = 25;
			break;
		case 2:
			code = 26;
			break;
		case 3:
			code = 27;
			break;
		default:
			throw new ParseException();
		}

		this.output.write((byte) code);
	}

	/**
	 * Emits the reversed special chain along specialToken links; any kind-11 special throws.
	 */
	private void emitLeadingSpecials(Token token) throws ParseException {
		reverseSpecialTokens(token);
		for (Token special = token.specialToken; special != null; special = special.specialToken) {
			if (special.kind == 11) {
				throw new ParseException();
			}
			emitToken(special);
		}
	}

	/**
	 * Writes one special or literal token as a leading code byte followed by a payload taken from
	 * its image.
	 */
	private void emitToken(Token token) throws ParseException {
		switch (token.kind) {
		case 40:
		case 41:
		case 42:
		case 43:
		case 44:
		case 45:
		case 46:
		case 47:
			// Kinds 40 to 47 may appear once per section; a second one throws until parenOpen is
			// cleared at the next section.
			if (this.parenOpen) {
				throw new ParseException();
			}

			this.parenOpen = true;
			this.output.write((byte) 40);
			// Kind 40 takes the default branch and writes FORMAT_COLOR_0; kinds 41 to 47 write
			// FORMAT_COLOR_1 to FORMAT_COLOR_7.
			switch (token.kind) {
			case 41:
				this.output.writeInt(Color2.FORMAT_COLOR_1.getValue());
				break;
			case 42:
				this.output.writeInt(Color2.FORMAT_COLOR_2.getValue());
				break;
			case 43:
				this.output.writeInt(Color2.FORMAT_COLOR_3.getValue());
				break;
			case 44:
				this.output.writeInt(Color2.FORMAT_COLOR_4.getValue());
				break;
			case 45:
				this.output.writeInt(Color2.FORMAT_COLOR_5.getValue());
				break;
			case 46:
				this.output.writeInt(Color2.FORMAT_COLOR_6.getValue());
				break;
			case 47:
				this.output.writeInt(Color2.FORMAT_COLOR_7.getValue());
				break;
			default:
				this.output.writeInt(Color2.FORMAT_COLOR_0.getValue());
			}

			break;
		case 69:
		case 15:
			emitCharToken(token);
			break;
		case 65:
			this.output.write((byte) 41);
			this.output.write(token.image.charAt(0));
			break;
		case 67:
			this.output.write((byte) 42);
			this.output.write(token.image.charAt(0));
			break;
		case 73:
			this.output.write((byte) 43);
			this.output.write(token.image);
			break;
		// Drops the first and last char of the image, so an image of length 5 writes chars 1 to 3.
		case 16:
			this.output.write((byte) 44);
			String text = token.image;
			this.output.write(text.substring(1, text.length() - 1));
			break;
		// A '-' found from index 1 on splits the image into a length byte for chars 2 up to the
		// '-', those chars, then the text after the '-' without the last char. With '-' at index 5
		// in an 8-char image this writes 3, chars 2 to 4 and char 6; without a '-', the length
		// byte is 0 and chars 2 up to the last are written.
		case 22:
			this.output.write((byte) 45);
			String accStr = token.image;
			int delimiter = accStr.indexOf('-', 1);
			if (delimiter != -1) {
				this.output.write((byte) (delimiter - 2));
				for (int i = 2; i < delimiter; i++)
					this.output.write(accStr.charAt(i));
				this.output.write(accStr.substring(delimiter + 1, accStr.length() - 1));
			} else {
				this.output.write((byte) 0);
				this.output.write(accStr.substring(2, accStr.length() - 1));
			}
			break;
		// The image is parsed as a decimal int and only its low 8 bits are written; a non-numeric
		// image makes Integer.parseInt throw NumberFormatException.
		case 21:
			this.output.write((byte) 47);
			int rgbIndex = Integer.parseInt(token.image);
			this.output.write((byte) rgbIndex);
			break;
		default:
			emitCharToken(token);
		}
	}

	/**
	 * Speculative test from headToken with an unbounded budget, true when lookaheadPlainSection
	 * matches or a LookaheadSuccess ends the scan early. The finally block stores the scan in slot
	 * 1 even when it fails, so a later error report can replay it; the B, C and D variants do the
	 * same in slots 2, 3 and 4.
	 */
	private boolean scanAlternativeA(int depth) {
		this.lookaheadCount = Integer.MAX_VALUE;
		this.lookaheadLimitToken = this.scanToken = this.headToken;
		try {
			return !this.lookaheadPlainSection();
		} catch (LookaheadSuccess ls) {
			return true;
		} finally {
			this.pushLookaheadState(1, Integer.MAX_VALUE);
		}
	}

	private void emitNewline() {
		this.output.write((byte) 10);
	}

	/**
	 * Writes code 39 and only the first char of the image.
	 */
	private void emitCharToken(Token token) {
		this.output.write((byte) 39);
		this.output.write(token.image.charAt(0));
	}

	private boolean scanAlternativeB(int depth) {
		this.lookaheadCount = Integer.MAX_VALUE;
		this.lookaheadLimitToken = this.scanToken = this.headToken;
		try {
			return !this.lookaheadTokenList();
		} catch (LookaheadSuccess ls) {
			return true;
		} finally {
			this.pushLookaheadState(2, Integer.MAX_VALUE);
		}
	}

	/**
	 * Returns the first token after headToken whose kind is neither 35 nor 9, reading ahead as
	 * needed without consuming; any exception while reading ahead gives null.
	 */
	private Token peekNonSpaceToken() {
		int offset = 1;
		try {
			while (true) {
				Token probe = this.peekToken(offset);
				if (probe == null)
					return probe;
				if ((probe.kind != 35) && (probe.kind != 9)) {
					return probe;
				}
				offset++;
			}
		} catch (Exception localException) {
			return null;
		}
	}

	/**
	 * Reverses the specialToken chain in place, so a token T with chain c, b, a ends with chain a,
	 * b, c; a second call on the same token restores the original order.
	 */
	private static void reverseSpecialTokens(Token token) {
		Token head = token.specialToken;
		Token prev = null;
		while (head != null) {
			Token next = head.specialToken;
			head.specialToken = prev;
			prev = head;
			head = next;
		}
		token.specialToken = prev;
	}

	private boolean scanAlternativeC(int depth) {
		this.lookaheadCount = Integer.MAX_VALUE;
		this.lookaheadLimitToken = this.scanToken = this.headToken;
		try {
			return !this.lookaheadText();
		} catch (LookaheadSuccess ls) {
			return true;
		} finally {
			this.pushLookaheadState(3, Integer.MAX_VALUE);
		}
	}

	/**
	 * Consumes a kind-2 token, emits its specials, writes code 1 and sets sectionComplete.
	 */
	private void parseBracketSection() throws ParseException {
		Token token = nextTokenOfKind(2);
		emitSpecialsOf(token);
		this.output.write((byte) 1);
		this.sectionComplete = true;
	}

	private boolean scanAlternativeD(int depth) {
		this.lookaheadCount = Integer.MAX_VALUE;
		this.lookaheadLimitToken = this.scanToken = this.headToken;
		try {
			return !this.lookaheadDateSection();
		} catch (LookaheadSuccess ls) {
			return true;
		} finally {
			this.pushLookaheadState(4, Integer.MAX_VALUE);
		}
	}

	/**
	 * Consumes a kind-3 token, emits its specials and writes code 0.
	 */
	private void parseTextSection() throws ParseException {
		Token token = nextTokenOfKind(3);
		emitSpecialsOf(token);
		this.output.write((byte) 0);
	}

	// Advances the scan position; returns true when the scanned token is not of the given kind.
	private boolean consumeToken(int kind) {
		// At the limit, the scan pulls the next token, reusing an existing next link or asking
		// tokenSource and linking the new token in so the parser later reads the same token; the
		// limit moves with it. Behind the limit, following next links is enough.
		if (this.scanToken == this.lookaheadLimitToken) {
			// lookaheadCount counts the new tokens a scan may still pull. With the usual start
			// value of Integer.MAX_VALUE it never reaches zero on real input, so a scan runs until it
			// fails.
			this.lookaheadCount -= 1;
			Token next = this.scanToken.next;
			if (next == null) {
				next = this.tokenSource.nextToken();
				this.scanToken.next = next;
			}
			this.scanToken = (this.lookaheadLimitToken = next);
		} else {
			this.scanToken = this.scanToken.next;
		}
		// While replaying, the depth from headToken to scanToken tags the tried kind; a scanned
		// token not reachable from headToken is not recorded.
		if (this.scanning) {
			int depth = 0;
			Token node = this.headToken;
			for (; (node != null) && (node != this.scanToken); node = node.next) {
				depth++;
			}
			if (node != null) {
				this.recordPath(kind, depth);
			}
		}

		if (this.scanToken.kind != kind) {
			return true;
		}
		// A match on the last token the budget allows means the scan has seen enough, and the
		// shared LookaheadSuccess ends it at once.
		if ((this.lookaheadCount == 0) && (this.scanToken == this.lookaheadLimitToken)) {
			throw this.lookaheadSignal;
		}
		return false;
	}

	/**
	 * Number-style section: code 2, then four header bytes filled at the end (flags, the count of
	 * leading kind-11 specials on the token that follows, first group count, second group count),
	 * an optional kind-8 marker, and a run of kind 63, 5, 6 and 7 tokens.
	 */
	private void parseNumberSection() throws ParseException {
		this.output.write((byte) 2);
		int flagsPos = this.output.position;
		this.output.write((byte) 0);
		this.output.write((byte) 0);
		this.output.write((byte) 0);
		this.output.write((byte) 0);
		this.firstCount = 0;
		this.secondCount = 0;
		this.hasHeader = false;
		this.hasLeadingSpecial = false;
		boolean firstColumn = true;
		Token token;
		int kind = this.lookaheadKind == -1 ? fetchNextKind() : this.lookaheadKind;

		// The kind-8 marker at the start is optional; when it is absent, the slot is recorded so
		// that an error at this token lists the kinds that could have come here.
		if (kind != 8) {
			this.errorPositions[15] = this.tokenIndex;
		} else
			parseSectionMarker();
		do {
			kind = this.lookaheadKind == -1 ? fetchNextKind() : this.lookaheadKind;

			switch (kind) {
			case 63:
				token = nextTokenOfKind(63);
				break;
			case 5:
				token = nextTokenOfKind(5);
				break;
			case 6:
				token = nextTokenOfKind(6);
				break;
			case 7:
				token = nextTokenOfKind(7);
				break;
			default:
				this.errorPositions[16] = this.tokenIndex;
				nextTokenOfKind(-1);
				throw new ParseException();
			}

			reverseSpecialTokens(token);

			// Until a kind-14 special appears, kind-5/6/7 tokens count in the first group, opened
			// by byte 100; the kind-14 special writes a newline and moves later tokens to the
			// second group, opened by byte 101. Kind-11 specials are never emitted, and before
			// that switch they set hasLeadingSpecial; kind-63 tokens are written as plain chars
			// and counted in neither group.
			if (firstColumn) {
				for (Token tmp = token.specialToken; tmp != null; tmp = tmp.specialToken) {
					int tmpKind2 = tmp.kind;
					if (tmpKind2 == 11) {
						if (firstColumn) {
							this.hasLeadingSpecial = true;
						}
					} else if (tmpKind2 == 14) {
						emitNewline();
						firstColumn = false;
					} else {
						emitToken(tmp);
					}
				}

				if (token.kind != 63) {
					if (firstColumn) {
						if (this.firstCount == 0) {
							this.output.write((byte) 100);
						}
						this.firstCount += 1;
					} else {
						if (this.secondCount == 0) {
							this.output.write((byte) 101);
						}
						this.secondCount += 1;
					}
					emitTokenType(token);
				} else {
					emitCharToken(token);
				}
			} else {
				for (Token tmp = token.specialToken; tmp != null; tmp = tmp.specialToken) {
					if (tmp.kind != 11) {
						emitToken(tmp);
					}
				}

				if (token.kind != 63) {
					if (this.secondCount == 0) {
						this.output.write((byte) 101);
					}
					emitTokenType(token);
					this.secondCount += 1;
				} else {
					emitCharToken(token);
				}
			}
			// Another kind 63, 5, 6 or 7 continues the run; anything else ends the section here.
			int tmpKind = this.lookaheadKind == -1 ? fetchNextKind() : this.lookaheadKind;
			if ((tmpKind == 63) || (tmpKind == 5) || (tmpKind == 6) || (tmpKind == 7))
				continue;
			this.errorPositions[17] = this.tokenIndex;
			// Kind-11 specials at the front of the next token's reversed chain are counted for the
			// header and skipped, and the rest are emitted along next links. The chain is then
			// detached so it is not emitted again when that token is consumed.
			Token tmp = peekToken(1);
			reverseSpecialTokens(tmp);
			Token tmpTk = tmp.specialToken;
			int tmpNum = 0;
			while (tmpTk != null) {
				if (tmpTk.kind != 11) {
					break;
				}
				tmpNum++;
				tmpTk = tmpTk.next;
			}
			while (tmpTk != null) {
				emitToken(tmpTk);
				tmpTk = tmpTk.next;
			}
			tmp.specialToken = null;
			tmpKind = this.lookaheadKind == -1 ? fetchNextKind() : this.lookaheadKind;
			// A second kind-8 marker may close the run; parseSectionMarker throws if one was
			// already read.
			if (tmpKind != 8) {
				this.errorPositions[18] = this.tokenIndex;
			} else {
				parseSectionMarker();
			}
			// Fills the header: bit 1 for a marker, bit 2 for hasLeadingSpecial, then the three
			// counts, each cast to a byte. With a marker, two leading kind-11 specials and groups
			// of 3 and 0, the bytes are 1, 2, 3, 0.
			int savePos = this.output.position;
			this.output.position = flagsPos;
			int flags = this.hasHeader ? 1 : 0;
			if (this.hasLeadingSpecial) {
				flags |= 2;
			}
			this.output.write((byte) flags);
			this.output.write((byte) tmpNum);
			this.output.write((byte) this.firstCount);
			this.output.write((byte) this.secondCount);
			this.output.position = savePos;
			break;
		} while (kind == 63 || kind == 5 || kind == 6 || kind == 7);

	}

	/**
	 * Consumes a kind-8 token and writes it as a char; a second one in the same section throws.
	 */
	private void parseSectionMarker() throws ParseException {
		Token accMarker = nextTokenOfKind(8);
		emitCharToken(accMarker);
		if (this.hasHeader) {
			throw new ParseException();
		}
		this.hasHeader = true;
	}

	/**
	 * Consumes a kind-9 token, emits its specials and writes code 12.
	 */
	private void parseTermEnd() throws ParseException {
		Token token = nextTokenOfKind(9);
		emitSpecialsOf(token);
		this.output.write((byte) 12);
	}

	/**
	 * Code-5 section: reserves two header bytes (flags, itemCount), then reads tokens of kinds 6,
	 * 9 and 23 to 38, writing each as a code chosen by its kind and often by its image length. The
	 * loop ends at the first token outside that set, where the header is filled.
	 */
	private void parseFormatTerms() throws ParseException {
		this.output.write((byte) 5);
		int flagPosition = this.output.position;
		this.output.write((byte) 0);
		this.output.write((byte) 0);
		this.firstItem = true;
		this.itemCount = 0;
		this.lastToken = null;
		this.hasTimeSpec = false;
		this.hasDateSpec = false;
		int code;
		for (;;) {
			int tokKind = this.lookaheadKind == -1 ? fetchNextKind() : this.lookaheadKind;

			switch (tokKind) {
			// A run of adjacent kind-6 tokens is written as one code per sub-run. The first token
			// needs a special chain ending in kind 14; a later one without specials lengthens the
			// sub-run, and one with specials closes it and starts a new sub-run of 1. Three tokens
			// where only the first and third carry specials write 26 and then 25, leaving
			// itemCount 1.
			case 6: {
				Token dToken;
				int sectionCount = 0;
				do {
					dToken = nextTokenOfKind(6);
					if (sectionCount != 0) {
						if (dToken.specialToken == null) {
							sectionCount++;
						} else {
							emitSectionTypeCode(sectionCount);
							this.itemCount = ((byte) sectionCount);
							emitTrailingComments(dToken);
							sectionCount = 1;
						}
					} else {
						emitTrailingComments(dToken);
						sectionCount = 1;
					}
					tokKind = this.lookaheadKind == -1 ? fetchNextKind() : this.lookaheadKind;
				} while (tokKind == 6);
				this.errorPositions[34] = this.tokenIndex;
				// The count is non-zero here, since the first token of the run sets it to 1.
				if (sectionCount != 0) {
					emitSectionTypeCode(sectionCount);
					this.itemCount = ((byte) sectionCount);
					this.lastToken = dToken;
					this.hasDateSpec = true;
				}
				break;
			}
			case 9:
				parseTermEnd();
				break;
			case 23: {
				Token dWeek = nextTokenOfKind(23);
				Token dNext = peekNonSpaceToken();
				// After a kind-27, 26 or 36 token, or when the next token beyond any kind-35 and
				// kind-9 tokens is kind 27, an image of length 1 gives 21 and a longer one 22,
				// with hasDateSpec. Otherwise the image length picks 34 to 38 with hasTimeSpec; a
				// 2-char kind-23 token after a kind-26 token writes 22.
				if ((this.lastToken != null) && ((this.lastToken.kind == 27) || (this.lastToken.kind == 26) || (this.lastToken.kind == 36))) {
					if (dWeek.image.length() != 1) {
						code = 22;
					} else {
						code = 21;
					}
					this.hasDateSpec = true;
					emitSpecialsOf(dWeek);
				} else if ((dNext != null) && (dNext.kind == 27)) {
					if (dWeek.image.length() != 1) {
						code = 22;
					} else {
						code = 21;
					}
					this.hasDateSpec = true;
					emitSpecialsOf(dWeek);
				} else {
					// Length 4 and any length not listed map to 37, e.g. a 6-char image gives 37.
					switch (dWeek.image.length()) {
					case 1:
						code = 34;
						break;
					case 2:
						code = 35;
						break;
					case 3:
						code = 36;
						break;
					case 5:
						code = 38;
						break;
					case 4:
					default:
						code = 37;
					}

					this.hasTimeSpec = true;
					emitSpecialsOf(dWeek);
				}
				this.lastToken = dWeek;
				this.output.write((byte) code);
				break;
			}
			// Image length picks the code: 1 gives 30, 2 gives 31, 3 gives 32, and anything else
			// 33.
			case 24:
				Token dYear = nextTokenOfKind(24);
				emitSpecialsOf(dYear);
				switch (dYear.image.length()) {
				case 1:
					code = 30;
					break;
				case 2:
					code = 31;
					break;
				case 3:
					code = 32;
					break;
				case 4:
				default:
					code = 33;
				}

				this.lastToken = dYear;
				this.output.write((byte) code);
				this.hasTimeSpec = true;
				break;
			// Images of 1 or 2 chars give 28, and anything longer gives 29.
			case 25:
				Token dSec = nextTokenOfKind(25);
				emitSpecialsOf(dSec);
				switch (dSec.image.length()) {
				case 1:
				case 2:
					code = 28;
					break;
				case 3:
				default:
					code = 29;
				}

				this.lastToken = dSec;
				this.output.write((byte) code);
				this.hasTimeSpec = true;
				break;
			case 26:
				Token dDay = nextTokenOfKind(26);
				emitSpecialsOf(dDay);
				if (dDay.image.length() == 1)
					code = 19;
				else {
					code = 20;
				}
				this.lastToken = dDay;
				this.output.write((byte) code);
				this.hasDateSpec = true;
				break;
			case 27:
				Token dMon = nextTokenOfKind(27);
				emitSpecialsOf(dMon);
				if (dMon.image.length() == 1)
					code = 23;
				else {
					code = 24;
				}
				this.lastToken = dMon;
				this.output.write((byte) code);
				this.hasDateSpec = true;
				break;
			case 28:
				Token dHour = nextTokenOfKind(28);
				emitSpecialsOf(dHour);
				if (dHour.image.length() == 3)
					code = 70;
				else {
					code = 71;
				}
				this.lastToken = dHour;
				this.output.write((byte) code);
				this.hasTimeSpec = true;
				break;
			case 29:
				Token dMono = nextTokenOfKind(29);
				emitSpecialsOf(dMono);
				if (dMono.image.length() == 1)
					code = 72;
				else {
					code = 73;
				}
				this.lastToken = dMono;
				this.output.write((byte) code);
				this.hasTimeSpec = true;
				break;
			case 30:
				Token dMin = nextTokenOfKind(30);
				emitSpecialsOf(dMin);
				switch (dMin.image.length()) {
				case 1:
					code = 74;
					break;
				case 3:
					code = 76;
					break;
				case 2:
				default:
					code = 75;
				}

				this.lastToken = dMin;
				this.output.write((byte) code);
				this.hasTimeSpec = true;
				break;
			// "B1" gives 81; every other image gives 82.
			case 31:
				Token dBuddh = nextTokenOfKind(31);
				emitSpecialsOf(dBuddh);
				if (dBuddh.image.equals("B1")) {
					code = 81;
				} else if (dBuddh.image.equals("B2"))
					code = 82;
				else {
					code = 82;
				}
				this.lastToken = dBuddh;
				this.output.write((byte) code);
				this.hasTimeSpec = true;
				break;
			// Kinds 32 to 34 write 17, 18 and 80 and clear firstItem, so bit 1 of the header stays
			// set only if none of them appears.
			case 32:
			case 33:
			case 34:
				Token dAmPm;
				switch (this.lookaheadKind == -1 ? fetchNextKind() : this.lookaheadKind) {
				case 32:
					dAmPm = nextTokenOfKind(32);
					break;
				case 33:
					dAmPm = nextTokenOfKind(33);
					break;
				case 34:
					dAmPm = nextTokenOfKind(34);
					break;
				default:
					this.errorPositions[33] = this.tokenIndex;
					nextTokenOfKind(-1);
					throw new ParseException();
				}
				emitSpecialsOf(dAmPm);
				switch (dAmPm.kind) {
				case 32:
					code = 17;
					break;
				case 33:
					code = 18;
					break;
				case 34:
					code = 80;
					break;
				default:
					code = 0;
				}

				this.lastToken = dAmPm;
				this.output.write((byte) code);
				this.firstItem = false;
				this.hasDateSpec = true;
				break;
			// Kind 35 writes 77 without emitting the token's specials.
			case 35:
				nextTokenOfKind(35);
				this.output.write((byte) 77);
				break;
			case 36:
			case 37:
			case 38:
				Token dDigits;
				switch (this.lookaheadKind == -1 ? fetchNextKind() : this.lookaheadKind) {
				case 36:
					dDigits = nextTokenOfKind(36);
					break;
				case 37:
					dDigits = nextTokenOfKind(37);
					break;
				case 38:
					dDigits = nextTokenOfKind(38);
					break;
				default:
					this.errorPositions[35] = this.tokenIndex;
					nextTokenOfKind(-1);
					throw new ParseException();
				}
				emitSpecialsOf(dDigits);
				switch (dDigits.kind) {
				case 36:
					code = 14;
					break;
				case 37:
					code = 15;
					break;
				case 38:
					code = 16;
					break;
				default:
					code = 0;
				}

				// Kinds 36 to 38 write 14 to 16 followed by the image length minus 2, e.g. 3 for a
				// 5-char image.
				int len = dDigits.image.length();
				this.output.write((byte) code);
				this.output.write((byte) (len - 2));
				this.lastToken = dDigits;
				this.hasDateSpec = true;
				break;
			default:
				this.errorPositions[31] = this.tokenIndex;
				nextTokenOfKind(-1);
				throw new ParseException();
			}

			// Kinds 6, 9 and 23 to 38 keep the loop going; anything else fills the header and ends
			// the section.
			tokKind = this.lookaheadKind == -1 ? fetchNextKind() : this.lookaheadKind;
			if ((tokKind == 6) || (tokKind == 9))
				continue;
			switch (tokKind) {
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:
			case 38:
				break;
			// Flags: bit 1 firstItem, bit 2 hasTimeSpec, bit 4 hasDateSpec; itemCount is the
			// length of the last kind-6 sub-run written, or 0.
			default:
				this.errorPositions[32] = this.tokenIndex;
				int savePos = this.output.position;
				this.output.position = flagPosition;
				int flags = this.firstItem ? 1 : 0;
				if (this.hasTimeSpec) {
					flags |= 2;
				}
				if (this.hasDateSpec) {
					flags |= 4;
				}
				this.output.write((byte) flags);
				this.output.write(this.itemCount);
				this.output.position = savePos;
				return;
			}

		}

	}

	private boolean lookaheadComma() {
		Token savedToken = this.scanToken;
		if (this.consumeToken(5)) {
			this.scanToken = savedToken;
			if (this.consumeToken(6)) {
				this.scanToken = savedToken;
				if (this.consumeToken(7)) {
					this.scanToken = savedToken;
					if (this.consumeToken(63)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Entry point of the slot-4 scan; it matches exactly when lookaheadCondition does.
	 */
	private boolean lookaheadDateSection() {
		if (this.lookaheadCondition()) {
			return true;
		}

		return false;
	}

	/**
	 * Entry point of the slot-3 scan; it matches exactly when lookaheadSectionTail does.
	 */
	private boolean lookaheadText() {
		if (this.lookaheadSectionTail()) {
			return true;
		}

		return false;
	}

	/**
	 * Three alternatives from the same start: a section tail, a condition, or an optional kind-8
	 * token, one or more tokens of kind 5, 6, 7 or 63, and another optional kind-8 token. It
	 * returns true only when all three fail.
	 */
	private boolean lookaheadFullSection() {
		Token savedToken = this.scanToken;
		if (this.lookaheadSectionTail()) {
			this.scanToken = savedToken;
		} else {
			return false;
		}
		if (this.lookaheadCondition()) {
			this.scanToken = savedToken;
		} else {
			return false;
		}
		boolean alt1 = false;
		if (this.lookaheadOptionalA()) {
			this.scanToken = savedToken;
		}
		if (this.lookaheadComma()) {
			alt1 = true;
		} else {
			for (;;) {
				savedToken = this.scanToken;
				if (this.lookaheadComma()) {
					this.scanToken = savedToken;
					break;
				}
			}

			if (this.lookaheadOptionalA()) {
				this.scanToken = savedToken;
			}
		}
		if (alt1) {
			return true;
		}
		return false;
	}

	/**
	 * Two alternatives from the same start: one opens with a kind-50 token, an optional term and a
	 * kind-4 token, the other with an optional term, a kind-4 token and a kind-50 token. Each goes
	 * on through further optional lookaheadTerm and kind-4 steps, and the method returns false
	 * when one matches, true when both fail.
	 */
	private boolean lookaheadConditionBlock() {
		Token savedToken = this.scanToken;
		boolean alt1;
		if (!this.lookaheadNumber()) {
			this.lookaheadTerm();
			if (!this.consumeToken(4)) {
				Token alt1Snapshot = this.scanToken;
				boolean innerFailed;
				if (!this.lookaheadNumber()) {
					this.lookaheadTerm();
					if (!this.consumeToken(4)) {
						this.lookaheadTerm();

						Token snapshot = this.scanToken;
						boolean innerOk = false;
						if (this.consumeToken(4)) {
							innerOk = true;
						} else {
							this.lookaheadSkipSpecial();
						}
						if (innerOk) {
							this.scanToken = snapshot;
						}
						innerFailed = false;
					} else {
						innerFailed = true;
					}
				} else {
					innerFailed = true;
				}
				if (innerFailed) {
					this.scanToken = alt1Snapshot;
					this.lookaheadTerm();

					Token snapshot = this.scanToken;
					boolean innerOk = false;
					if (this.consumeToken(4)) {
						innerOk = true;
					} else {
						this.lookaheadTerm();

						Token innerSnapshot = this.scanToken;
						boolean lastOk = false;
						if (this.consumeToken(4)) {
							lastOk = true;
						} else {
							this.lookaheadSkipSpecial();
						}
						if (lastOk) {
							this.scanToken = innerSnapshot;
						}
					}
					if (innerOk) {
						this.scanToken = snapshot;
					}
				}
				alt1 = false;
			} else {
				alt1 = true;
			}
		} else {
			alt1 = true;
		}

		if (!alt1) {
			return false;
		}

		this.scanToken = savedToken;
		this.lookaheadTerm();
		boolean alt2 = false;
		if ((this.consumeToken(4)) || (this.lookaheadNumber())) {
			alt2 = true;
		} else {
			this.lookaheadTerm();
			if (this.consumeToken(4)) {
				alt2 = true;
			} else {
				this.lookaheadTerm();

				Token snapshot2 = this.scanToken;
				boolean lastOk = false;
				if (this.consumeToken(4)) {
					lastOk = true;
				} else {
					this.lookaheadSkipSpecial();
				}
				if (lastOk) {
					this.scanToken = snapshot2;
				}
			}

		}

		if (alt2) {
			return true;
		}
		return false;
	}

	/**
	 * Matches one token of kind 28, 23 to 27, 29 to 35, 9, 36, 37 or 38, tried in that order, or
	 * else a run of one or more kind-6 tokens; it returns true only when none of these fit.
	 */
	private boolean lookaheadTerminal() {
		Token savedToken = this.scanToken;
		if (!this.consumeToken(28)) {
			return false;
		}
		this.scanToken = savedToken;
		if (!this.consumeToken(23)) {
			return false;
		}
		this.scanToken = savedToken;
		if (!this.consumeToken(24)) {
			return false;
		}
		this.scanToken = savedToken;
		if (!this.consumeToken(25)) {
			return false;
		}
		this.scanToken = savedToken;
		if (!this.consumeToken(26)) {
			return false;
		}
		this.scanToken = savedToken;
		if (!this.consumeToken(27)) {
			return false;
		}
		this.scanToken = savedToken;
		if (!this.consumeToken(29)) {
			return false;
		}
		this.scanToken = savedToken;
		if (!this.consumeToken(30)) {
			return false;
		}
		this.scanToken = savedToken;
		if (!this.consumeToken(31)) {
			return false;
		}
		this.scanToken = savedToken;
		if (!this.consumeToken(32)) {
			return false;
		}
		this.scanToken = savedToken;
		if (!this.consumeToken(33)) {
			return false;
		}
		this.scanToken = savedToken;
		if (!this.consumeToken(34)) {
			return false;
		}
		this.scanToken = savedToken;
		if (!this.consumeToken(35)) {
			return false;
		}
		this.scanToken = savedToken;
		if (!this.lookaheadNamedColumn()) {
			return false;
		}
		this.scanToken = savedToken;
		if (!this.consumeToken(36)) {
			return false;
		}
		this.scanToken = savedToken;
		if (!this.consumeToken(37)) {
			return false;
		}
		this.scanToken = savedToken;
		if (!this.consumeToken(38)) {
			return false;
		}
		this.scanToken = savedToken;
		if (this.lookaheadSemicolon()) {
			return true;
		}
		for (;;) {
			Token snapshot = this.scanToken;
			if (this.lookaheadSemicolon()) {
				this.scanToken = snapshot;
				break;
			}
		}
		return false;
	}

	private boolean lookaheadOpenParen() {
		return this.consumeToken(3);
	}

	/**
	 * One or more lookaheadTerminal matches; the loop stops at the first failure and restores
	 * scanToken to before it.
	 */
	private boolean lookaheadSpacing() {
		if (this.lookaheadTerminal()) {
			return true;
		}
		while (true) {
			Token savedToken = this.scanToken;
			if (this.lookaheadTerminal()) {
				this.scanToken = savedToken;
				break;
			}
		}
		return false;
	}

	private boolean lookaheadSlash() {
		return this.consumeToken(2);
	}

	private boolean lookaheadSpace() {
		Token savedToken = this.scanToken;
		if (this.consumeToken(5)) {
			this.scanToken = savedToken;
			if (this.consumeToken(6)) {
				this.scanToken = savedToken;
				if (this.consumeToken(7)) {
					this.scanToken = savedToken;
					if (this.consumeToken(63)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Entry point of the slot-2 scan; it matches exactly when lookaheadSpacing does.
	 */
	private boolean lookaheadTokenList() {
		if (this.lookaheadSpacing()) {
			return true;
		}
		return false;
	}

	/**
	 * Entry point of the slot-1 scan; it matches exactly when lookaheadFullSection does.
	 */
	private boolean lookaheadPlainSection() {
		if (this.lookaheadFullSection()) {
			return true;
		}
		return false;
	}

	private boolean lookaheadNamedColumn() {
		return this.consumeToken(9);
	}

	/**
	 * Emits and detaches the specials of the next token before it is consumed, so the
	 * nextTokenOfKind call that follows returns it with no specials left to emit again.
	 */
	public final void consumeNextToken() throws ParseException {
		Token next = peekToken(1);
		if (next != null) {
			emitSpecialsOf(next);
			next.specialToken = null;
		}
		this.tokenCount = ((byte) (this.tokenCount + 1));
	}

	/**
	 * Reverses token's special chain, then emits each special from its head along next links.
	 */
	public void emitSpecialsOf(Token token) throws ParseException {
		reverseSpecialTokens(token);
		Token sp = token.specialToken;
		while (sp != null) {
			emitToken(sp);
			sp = sp.next;
		}
	}

	/**
	 * Slot-0 speculative test with lookaheadConditionBlock, built like scanAlternativeA.
	 */
	public boolean lookaheadMatchTerm(int depth) {
		this.lookaheadCount = Integer.MAX_VALUE;
		this.lookaheadLimitToken = this.scanToken = this.headToken;
		try {
			return !lookaheadConditionBlock();
		} catch (LookaheadSuccess ls) {
			return true;
		} finally {
			pushLookaheadState(0, Integer.MAX_VALUE);
		}
	}

	/**
	 * Commits the next token if it has the given kind; on any other kind it rebuilds the set of
	 * expected continuations and throws. Callers pass -1 after recording an error slot.
	 */
	public Token nextTokenOfKind(int kind) throws ParseException {
		Token oldToken = this.headToken;
		if (oldToken.next != null)
			this.headToken = oldToken.next;
		else {
			this.headToken = (oldToken.next = this.tokenSource.nextToken());
		}
		// Clearing the cache makes the next peek read past the token just committed.
		this.lookaheadKind = -1;
		if (this.headToken.kind == kind) {
			this.tokenIndex += 1;
			this.scanCount = (this.scanCount + 1);
			// Every 101 committed tokens, stored scans that do not reach past tokenIndex release
			// their start token.
			if (this.scanCount > 100) {
				this.scanCount = 0;
				for (int i = 0; i < this.lookaheadStates.length; i++) {
					LookaheadState state = this.lookaheadStates[i];
					while (state != null) {
						if (state.position < this.tokenIndex) {
							state.token = null;
						}
						state = state.next;
					}
				}
			}
			return this.headToken;
		}
		// On a mismatch headToken goes back, so the exception reports from the last committed
		// token, and the fetched token stays linked for later reads.
		this.headToken = oldToken;

		this.expectedKind = kind;
		this.expectedSequences.clear();

		boolean[] currentSet = new boolean[74];
		// The >= 0 check keeps -1 from being used as an array index.
		if (this.expectedKind >= 0) {
			currentSet[this.expectedKind] = true;
			this.expectedKind = -1;
		}
		// Each error slot recorded at this tokenIndex adds its row of the first-set tables; a row
		// whose Low value is 6 would add kinds 1 and 2, and a Mid value of 1 would add kind 32.
		for (int i = 0; i < 36; i++) {
			if (this.errorPositions[i] == this.tokenIndex) {
				for (int j = 0; j < 32; j++)
					if (((RawFormatParser.tokenFirstSetLow[i] & 1 << j) != 0))
						currentSet[(j)] = true;
				for (int j = 0; j < 32; j++)
					if (((RawFormatParser.tokenFirstSetMid[i] & 1 << j) != 0))
						currentSet[(j + 32)] = true;
				for (int j = 0; j < 32; j++)
					if (((RawFormatParser.tokenFirstSetHigh[i] & 1 << j) != 0))
						currentSet[(j + 64)] = true;
			}
		}
		// Each expected kind becomes a one-element sequence.
		for (int i = 0; i < 74; i++) {
			if (currentSet[i]) {
				this.currentPath = new int[1];
				this.currentPath[0] = i;
				this.expectedSequences.add(this.currentPath);
			}
		}
		this.pathLength = 0;
		// Replaying the stored scans adds longer sequences, and recordPath(0, 0) flushes the last
		// path.
		runLookaheadAlternatives();
		recordPath(0, 0);
		int[][] expectedArray = new int[this.expectedSequences.size()][];
		for (int i = 0; i < this.expectedSequences.size(); i++) {
			expectedArray[i] = this.expectedSequences.get(i);
		}

		throw new ParseException(this.headToken, expectedArray, FormatParserConstants.tokenImage);
	}

	/**
	 * Consumes a kind-50 token and writes code 6, an operator code and a double. When image char 2
	 * is '>' or '=', the operator spans chars 1 and 2 and the number starts at 3; otherwise the
	 * operator is char 1 and the number starts at 2. In both cases the last char is left out: for
	 * a 5-char image with '<' and '=' at 1 and 2, the operator code is 4 and the number is the
	 * single char at 3.
	 */
	public final void parseScientificLiteral() throws ParseException {
		Token scToken = nextTokenOfKind(50);
		String image = scToken.image;
		byte opCode = 0;
		double scValue = 0.0D;
		char first = image.charAt(2);
		if ((first == '>') || (first == '=')) {
			opCode = operatorCode(image, 1, 2);
			scValue = parseScientific(image, 3, image.length() - 4);
		} else {
			opCode = operatorCode(image, 1, 1);
			scValue = parseScientific(image, 2, image.length() - 3);
		}
		this.output.write((byte) 6);
		this.output.write(opCode);
		this.output.write(scValue);
		// The literal's specials are written after its value and then detached.
		if (scToken.specialToken != null) {
			emitSpecialsOf(scToken);
			scToken.specialToken = null;
		}
	}

	/**
	 * Walks k links from headToken, pulling and linking new tokens as needed, without moving
	 * headToken; k = 0 returns headToken.
	 */
	public final Token peekToken(int k) {
		Token next = this.headToken;
		for (int i = 0; i < k; i++) {
			if (next.next != null)
				next = next.next;
			else
				next = next.next = this.tokenSource.nextToken();
		}
		return next;
	}

	/**
	 * Parses one of sections 0 to 2. A start token outside the accepted set records slot 11 and
	 * returns with nothing written, and kind 3 gives a text section. Otherwise speculative scans
	 * choose: if scan A fails, scan B picks parseFormatTerms and a kind-2 token picks
	 * parseBracketSection; if A succeeds, scans C and D pick the code-3 and code-4 sections, and
	 * parseNumberSection takes the rest.
	 */
	public final void parseFormatSpec() throws ParseException {
		this.parenOpen = false;
		int tk1 = this.lookaheadKind == -1 ? fetchNextKind() : this.lookaheadKind;

		switch (tk1) {
		case 63:
		case 2:
		case 3:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 23:
		case 24:
		case 25:
		case 26:
		case 27:
		case 28:
		case 29:
		case 30:
		case 31:
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 37:
		case 38:
			break;
		default:
			this.errorPositions[11] = this.tokenIndex;
			return;
		}

		int tk2 = this.lookaheadKind == -1 ? fetchNextKind() : this.lookaheadKind;
		if (tk2 == 3) {
			parseTextSection();
			return;
		}
		// Recorded before the scans so that an error at this token also lists this choice point's
		// kinds.
		this.errorPositions[9] = this.tokenIndex;

		if (!scanAlternativeA(Integer.MAX_VALUE)) {
			if (scanAlternativeB(Integer.MAX_VALUE)) {
				parseFormatTerms();
				return;
			}
			int kind = this.lookaheadKind == -1 ? fetchNextKind() : this.lookaheadKind;
			if (kind != 2) {
				this.errorPositions[10] = this.tokenIndex;
				nextTokenOfKind(-1);
				throw new ParseException();
			}
			parseBracketSection();
			return;
		}

		// Code-3 section: four header bytes (flags and three group counts), a run like
		// parseNumberSection's, a kind-10 token written as code 11, a check on the specials of the
		// token after it, then a second run counted in the third group.
		if (scanAlternativeC(Integer.MAX_VALUE)) {
			this.output.write((byte) 3);
			int flagPos = this.output.position;
			this.output.write((byte) 0);
			this.output.write((byte) 0);
			this.output.write((byte) 0);
			this.output.write((byte) 0);
			this.firstCount = 0;
			this.secondCount = 0;
			this.thirdCount = 0;
			this.hasLeadingSpecial = false;
			this.hasDoubleQuote = false;
			this.isEndSection = false;
			boolean section2Start = true;
			int kind = this.lookaheadKind == -1 ? fetchNextKind() : this.lookaheadKind;
			do {
				Token tok;
				switch (kind) {
				case 5:
					tok = nextTokenOfKind(5);
					break;
				case 6:
					tok = nextTokenOfKind(6);
					break;
				case 7:
					tok = nextTokenOfKind(7);
					break;
				case 63:
					tok = nextTokenOfKind(63);
					break;
				default:
					this.errorPositions[19] = this.tokenIndex;
					nextTokenOfKind(-1);
					throw new ParseException();
				}
				reverseSpecialTokens(tok);
				Token tmp = tok.specialToken;
				if (section2Start) {
					while (tmp != null) {
						int specialKind = tmp.kind;
						if (specialKind == 11) {
							if (section2Start) {
								this.hasLeadingSpecial = true;
							}
						} else if (specialKind == 14) {
							emitNewline();
							section2Start = false;
						} else
							emitToken(tmp);
						tmp = tmp.specialToken;
					}

					if (tok.kind != 63) {
						if (section2Start) {
							if (this.firstCount == 0) {
								this.output.write((byte) 100);
							}
							this.firstCount += 1;
						} else {
							if (this.secondCount == 0) {
								this.output.write((byte) 101);
							}
							this.secondCount += 1;
						}
						emitTokenType(tok);
					} else {
						emitCharToken(tok);
					}
				} else {
					while (tmp != null) {
						if (tmp.kind != 11) {
							emitToken(tmp);
						}
						tmp = tmp.specialToken;
					}

					if (tok.kind != 63) {
						if (this.secondCount == 0) {
							this.output.write((byte) 101);
						}
						emitTokenType(tok);
						this.secondCount += 1;
					} else {
						emitCharToken(tok);
					}
				}
			} while ((((kind = this.lookaheadKind == -1 ? fetchNextKind() : this.lookaheadKind) == 63))
					|| (kind == 5) || (kind == 6)
					|| (kind == 7));
			this.errorPositions[20] = this.tokenIndex;

			Token qToken = nextTokenOfKind(10);
			// While no kind-14 special has been seen, a kind-14 special at the head of the kind-10
			// token's unreversed chain writes a newline.
			if (section2Start) {
				Token firstSpecial = qToken.specialToken;
				if ((firstSpecial != null) && (firstSpecial.kind == 14)) {
					emitNewline();
				}
			}
			this.output.write((byte) 11);
			// An image of exactly "E" sets bit 4 of the flags.
			if (qToken.image.equals("E")) {
				this.isEndSection = true;
			} else {
				this.isEndSection = false;
			}
			// The token after the kind-10 token must carry a special chain starting with kind 13
			// (bit 2 set) or kind 12 (bit 2 clear), otherwise this throws; its other specials
			// except kind 11 are emitted and the chain is detached.
			Token dmy = peekToken(1);
			Token dq = dmy.specialToken;
			if (dq == null) {
				throw new ParseException();
			}
			if (dq.kind == 13) {
				this.hasDoubleQuote = true;
			} else if (dq.kind == 12) {
				this.hasDoubleQuote = false;
			} else {
				throw new ParseException();
			}
			for (dq = dq.specialToken; dq != null; dq = dq.specialToken) {
				if (dq.kind != 11) {
					emitToken(dq);
				}
			}
			dmy.specialToken = null;

			// Third group: kind-5/6/7 tokens count in thirdCount, opened by byte 102, and kind 63
			// is written as a char.
			kind = this.lookaheadKind == -1 ? fetchNextKind() : this.lookaheadKind;
			do {
				Token tok;
				switch (kind) {
				case 5:
					tok = nextTokenOfKind(5);
					break;
				case 6:
					tok = nextTokenOfKind(6);
					break;
				case 7:
					tok = nextTokenOfKind(7);
					break;
				case 63:
					tok = nextTokenOfKind(63);
					break;
				default:
					this.errorPositions[21] = this.tokenIndex;
					nextTokenOfKind(-1);
					throw new ParseException();
				}
				reverseSpecialTokens(tok);
				for (Token tmp = tok.specialToken; tmp != null; tmp = tmp.specialToken) {
					if (tmp.kind != 11) {
						emitToken(tmp);
					}
				}
				if (tok.kind != 63) {
					if (this.thirdCount == 0) {
						this.output.write((byte) 102);
					}
					this.thirdCount += 1;
					emitTokenType(tok);
				} else {
					emitCharToken(tok);
				}
			} while ((((kind = this.lookaheadKind == -1 ? fetchNextKind() : this.lookaheadKind) == 63))
					|| (kind == 5) || (kind == 6)
					|| (kind == 7));
			this.errorPositions[22] = this.tokenIndex;
			// Flags: bit 1 hasLeadingSpecial, bit 2 hasDoubleQuote, bit 4 isEndSection, then the
			// three counts as bytes.
			int tailPos = this.output.position;
			this.output.position = flagPos;
			int flags = this.hasLeadingSpecial ? 1 : 0;
			if (this.hasDoubleQuote) {
				flags |= 2;
			}
			if (this.isEndSection) {
				flags |= 4;
			}
			this.output.write((byte) flags);
			this.output.write((byte) this.firstCount);
			this.output.write((byte) this.secondCount);
			this.output.write((byte) this.thirdCount);
			this.output.position = tailPos;
			return;
		}

		// Code-4 section: four header bytes and a two-byte value slot, a run of kind 63, 5, 6 and
		// 7 tokens split into two groups, a kind-9 token, then a tail of kind-63 or kind-5/6/7
		// tokens.
		if (scanAlternativeD(Integer.MAX_VALUE)) {
			this.output.write((byte) 4);
			int flagPos = this.output.position;
			this.output.write((byte) 0);
			this.output.write((byte) 0);
			this.output.write((byte) 0);
			this.output.write((byte) 0);
			this.output.write((short) 0);
			this.firstCount = 0;
			this.secondCount = 0;
			this.thirdCount = 0;
			this.hasHeader = false;
			this.hasLeadingSpecial = false;
			this.inLimitSection = true;
			// position of the first-group marker, rewritten when no second group follows
			int firstMarkerPos = 0;
			// A kind-15 special, or a kind-69 special whose first char normalizes to a space, ends
			// the first group (byte 100) and starts the second (byte 103); after that, a kind-11
			// special throws.
			boolean section3Start = true;
			int kind = this.lookaheadKind == -1 ? fetchNextKind() : this.lookaheadKind;
			do {
				Token tok;
				switch (kind) {
				case 5:
					tok = nextTokenOfKind(5);
					break;
				case 6:
					tok = nextTokenOfKind(6);
					break;
				case 7:
					tok = nextTokenOfKind(7);
					break;
				case 63:
					tok = nextTokenOfKind(63);
					break;
				default:
					this.errorPositions[29] = this.tokenIndex;
					nextTokenOfKind(-1);
					throw new ParseException();
				}
				reverseSpecialTokens(tok);
				if (section3Start) {
					for (Token tmp = tok.specialToken; tmp != null; tmp = tmp.specialToken) {
						int specialKind = tmp.kind;
						if (specialKind == 11) {
							if (section3Start) {
								this.hasLeadingSpecial = true;
							}
						} else if ((specialKind == 15)
								|| ((specialKind == 69) && (CharCaseUtil
										.normalizeChar(tmp.image.charAt(0)) == ' '))) {
							emitToken(tmp);
							section3Start = false;
						} else {
							emitToken(tmp);
						}
					}

					if (tok.kind != 63) {
						if (section3Start) {
							if (this.firstCount == 0) {
								firstMarkerPos = this.output.position;
								this.output.write((byte) 100);
							}
							this.firstCount += 1;
						} else {
							if (this.secondCount == 0) {
								this.output.write((byte) 103);
							}
							this.secondCount += 1;
						}
						emitTokenType(tok);
					} else {
						emitCharToken(tok);
					}
				} else {
					for (Token tmp = tok.specialToken; tmp != null; tmp = tmp.specialToken) {
						if (tmp.kind == 11) {
							throw new ParseException();
						}
						emitToken(tmp);
					}

					if (tok.kind != 63) {
						if (this.secondCount == 0) {
							this.output.write((byte) 103);
						}
						emitTokenType(tok);
						this.secondCount += 1;
					} else {
						emitCharToken(tok);
					}
				}
			} while ((((kind = this.lookaheadKind == -1 ? fetchNextKind() : this.lookaheadKind) == 63))
					|| (kind == 5) || (kind == 6)
					|| (kind == 7));
			this.errorPositions[30] = this.tokenIndex;

			// With no second group, the single group becomes the second: firstCount 2 and
			// secondCount 0 turn into 0 and 2, and the 100 written at firstMarkerPos is
			// overwritten with 103.
			if (this.secondCount == 0) {
				this.secondCount = this.firstCount;
				this.firstCount = 0;
				int savePos = this.output.position;
				this.output.position = firstMarkerPos;
				this.output.write((byte) 103);
				this.output.position = savePos;
			}
			// The two groups must be followed by a kind-9 token.
			parseTermEnd();
			StringBuffer pattern = new StringBuffer(3);
			kind = this.lookaheadKind == -1 ? fetchNextKind() : this.lookaheadKind;
			// Kind-63 tail: byte 104, then one byte 9 per token, with the images of kind-63 and
			// kind-6 tokens joined into pattern. When the run ends, inLimitSection is cleared and
			// pattern is parsed as an int, so images joining to "120" give parsedValue 120; text
			// that Integer.parseInt cannot read throws NumberFormatException.
			if (kind == 63) {
				Token tok = nextTokenOfKind(63);
				emitLeadingSpecials(tok);
				if (this.thirdCount == 0) {
					this.output.write((byte) 104);
				}
				this.output.write((byte) 9);
				for (;;) {
					pattern.append(tok.image);
					this.thirdCount += 1;
					kind = this.lookaheadKind == -1 ? fetchNextKind() : this.lookaheadKind;
					if ((kind != 6) && (kind != 63)) {
						this.errorPositions[23] = this.tokenIndex;
						this.inLimitSection = false;
						this.parsedValue = Integer.parseInt(pattern.toString());
						break;
					}

					kind = this.lookaheadKind == -1 ? fetchNextKind() : this.lookaheadKind;
					switch (kind) {
					case 6:
						tok = nextTokenOfKind(6);
						break;
					case 63:
						tok = nextTokenOfKind(63);
						break;
					default:
						this.errorPositions[24] = this.tokenIndex;
						nextTokenOfKind(-1);
						throw new ParseException();
					}
					emitLeadingSpecials(tok);
					this.output.write((byte) 9);
				}

			} else if ((kind == 5) || (kind == 6) || (kind == 7)) {
				// Kind-5/6/7 tail: byte 104, then one emitTokenType per token over any run of
				// kinds 63, 5, 6 and 7, counted in thirdCount; inLimitSection stays set.
				kind = this.lookaheadKind == -1 ? fetchNextKind() : this.lookaheadKind;
				Token tok;
				switch (kind) {
				case 5:
					tok = nextTokenOfKind(5);
					break;
				case 6:
					tok = nextTokenOfKind(6);
					break;
				case 7:
					tok = nextTokenOfKind(7);
					break;
				default:
					this.errorPositions[25] = this.tokenIndex;
					nextTokenOfKind(-1);
					throw new ParseException();
				}
				emitLeadingSpecials(tok);
				if (this.thirdCount == 0) {
					this.output.write((byte) 104);
				}
				for (;;) {
					this.thirdCount += 1;
					emitTokenType(tok);
					kind = this.lookaheadKind == -1 ? fetchNextKind() : this.lookaheadKind;
					if ((kind != 63) && (kind != 5) && (kind != 6)
							&& (kind != 7)) {
						this.errorPositions[26] = this.tokenIndex;
						this.inLimitSection = true;
						break;
					}
					kind = this.lookaheadKind == -1 ? fetchNextKind() : this.lookaheadKind;
					switch (kind) {
					case 63:
						tok = nextTokenOfKind(63);
						break;
					case 5:
						tok = nextTokenOfKind(5);
						break;
					case 6:
						tok = nextTokenOfKind(6);
						break;
					case 7:
						tok = nextTokenOfKind(7);
						break;
					default:
						this.errorPositions[27] = this.tokenIndex;
						nextTokenOfKind(-1);
						throw new ParseException();
					}
					emitLeadingSpecials(tok);
				}

			} else {

				this.errorPositions[28] = this.tokenIndex;
				nextTokenOfKind(-1);
				throw new ParseException();
			}

			// Flags: bit 1 hasHeader, bit 2 hasLeadingSpecial, bit 4 inLimitSection, then the
			// three counts as bytes and parsedValue cast to a short, which keeps its low 16 bits.
			int tailPos = this.output.position;
			this.output.position = flagPos;
			int flags = this.hasHeader ? 1 : 0;
			if (this.hasLeadingSpecial) {
				flags |= 2;
			}
			if (this.inLimitSection) {
				flags |= 4;
			}
			this.output.write((byte) flags);
			this.output.write((byte) this.firstCount);
			this.output.write((byte) this.secondCount);
			this.output.write((byte) this.thirdCount);
			this.output.write((short) this.parsedValue);
			this.output.position = tailPos;
		} else {
			// Fallback when scan D fails: only kinds 63, 5, 6, 7 and 8 may start a number section.
			int kind = this.lookaheadKind == -1 ? fetchNextKind() : this.lookaheadKind;
			if (kind != 63 && kind != 5 && kind != 6 && kind != 7 && kind != 8) {
				this.errorPositions[14] = this.tokenIndex;
				nextTokenOfKind(-1);
				throw new ParseException();
			}
			parseNumberSection();
		}
	}

	/**
	 * Reads a whole format code into output: up to four sections split by ';', each of the first
	 * three with an optional condition, the fourth a General or text section, then the end.
	 */
	public final void parseFormat() throws ParseException {
		// Sections 0 to 2 may open with a kind-50 literal before parseFormatSpec, and section 3
		// goes to parseSectionEnd. A kind-4 token after sections 0 to 2 leads to the next section,
		// so at most three separators are read.
		for (int section = 0;; section++) {
			int kind = this.lookaheadKind == -1 ? fetchNextKind() : this.lookaheadKind;
			if (section == 3) {
				parseSectionEnd();
			} else {
				if (kind == 50) {
					parseScientificLiteral();
				} else {
					this.errorPositions[6] = this.tokenIndex;
				}
				parseFormatSpec();
			}
			kind = this.lookaheadKind == -1 ? fetchNextKind() : this.lookaheadKind;
			// Without a separator, error slot 0, 1 or 2 is recorded for the section just read and
			// the loop ends; after section 3 it ends in every case.
			if (section == 3 || kind != 4) {
				if (section < 3) {
					this.errorPositions[section] = this.tokenIndex;
				}
				break;
			}
			// The separator's specials are emitted before it is consumed, and the same is done for
			// the closing kind-0 token.
			consumeNextToken();
			nextTokenOfKind(4);
		}
		consumeNextToken();
		nextTokenOfKind(0);
	}

	/**
	 * Parses the fourth section: only a kind-2 or kind-3 start token writes anything; otherwise
	 * slot 13 is recorded and the section stays empty.
	 */
	public final void parseSectionEnd() throws ParseException {
		this.parenOpen = false;
		int tk1 = this.lookaheadKind == -1 ? fetchNextKind() : this.lookaheadKind;

		if ((tk1 == 2) || (tk1 == 3)) {
			tk1 = this.lookaheadKind == -1 ? fetchNextKind() : this.lookaheadKind;

			switch (tk1) {
			case 2:
				parseBracketSection();
				break;
			case 3:
				parseTextSection();
				break;
			default:
				this.errorPositions[12] = this.tokenIndex;
				nextTokenOfKind(-1);
				throw new ParseException();
			}

		} else
			this.errorPositions[13] = this.tokenIndex;
	}

	// Peeks at the kind of the token after the current one without consuming it.
	public int fetchNextKind() {
		// The peeked kind stays cached in lookaheadKind until nextTokenOfKind commits a token, so
		// repeated peeks read the stream once; a token fetched here is linked after headToken for
		// the next commit.
		Token oldToken = this.headToken;
		Token next = oldToken.next;
		this.nextToken = next;
		if (next == null) {
			next = this.tokenSource.nextToken();
			oldToken.next = next;
		}
		this.lookaheadKind = next.kind;
		return this.lookaheadKind;
	}
}
