/*
 * Reads a little-endian template stream into shapes and builds the comparison grid. For each
 * gesture it reads a code, flags and a stroke count, then 37 fixed line records. From these it
 * fills a PenShape, tracks running bounds for setBoundInfo and replaces cntStroke with the strokes
 * it counts. After that, the first shape's code picks a hint for Compare, and a 37×37 grid gets a
 * PenStep only in cells where the two step counts stay within the allowed ratio.
 */
package com.jaldevex.pen.core;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class PenWiseRecognizer {

	public Compare m;
	public PenShape[] shapes;
	public int cntGesture;

	public PenWiseRecognizer() {

	}

	public static PenWiseRecognizer createRecognizer(InputStream is) throws IOException {
		
		PenWiseRecognizer recog = new PenWiseRecognizer();
		
		Line l;
		
		DataInputStream dis = new DataInputStream(new BufferedInputStream(is, 8192));
		
		dis.read(); // the first header byte is not used
		// One unsigned byte, so at most 255 gestures; read returns -1 at end of stream.
		recog.cntGesture = dis.read();
		int maxLine = 36 + 1;
		int visibility;
		recog.shapes = new PenShape[recog.cntGesture];
		for (int i = 0; i < recog.cntGesture; ++i) {
			PenShape shape = new PenShape(maxLine);			
			shape.kode = (char) recog.readShort_LE(dis);
			shape.optionFlags = recog.readShort_LE(dis);
			shape.cntStroke = recog.readShort_LE(dis);
			dis.skip(2);		
			int x = 0, y = 0, minX = 0, maxX = 0, minY = 0, maxY = 0;
			int stroke_count = 1;
			boolean prev = true;
			int lineY = 0;
			boolean isVisibleBool;
			
			for (int j = 0; j < maxLine; ++j) {				
				dis.readByte();
				dis.readByte();
				lineY = dis.readByte();
				visibility = dis.readByte() & 0xff;
				// visibility is 0..255, so any nonzero value counts as visible, while stroke
				// counting below uses the stricter test of below 255.
				isVisibleBool = visibility > 0.8;
				int dx = recog.readShort_LE(dis);
				int dy = recog.readShort_LE(dis);			
				l = shape.addLine(dx, dy, 100.f, isVisibleBool);
				// each run of not fully visible lines counts as a new stroke
				if (visibility < 255) {					
					// Each run of values below 255 adds one stroke: 255,255,0,0,255,0 gives 1+2 =
					// 3.
					if (prev) {
						stroke_count++;
						prev = false;
					}
				} else {					
					prev = true;
				}
				x += dx;
				y += dy;
				if (minX > x)
					minX = x;
				if (maxX < x)
					maxX = x;
				if (minY > y)
					minY = y;
				if (maxY < y)
					maxY = y;
				l.py = (short) (lineY);							 				
			}
			// Min and max start at 0, so the origin is always in the box; the start point passed
			// is the box centre negated, using integer division.
			shape.setBoundInfo(-((minX + maxX) / 2), -((minY + maxY) / 2), maxX - minX, maxY - minY);
			shape.cntStroke = (short) stroke_count;
			recog.shapes[i] = shape;
		}
		dis.close();

		int hint;
		// Precondition: at least one gesture was read.
		char code = recog.shapes[0].kode;
		if (code == 'a')
			hint = 1;
		else if (code == '0')
			hint = 2;
		else
			hint = 0;
		Compare compare = new Compare(hint);
		recog.m = compare;
		int offset = hint != 0 ? 2 : 1;
		compare.cntStep = maxLine;
		compare.steps = new PenStep[maxLine * maxLine];
		// only create steps whose slope stays between MIN_STEP and MAX_STEP
		for (int row = 0; row < maxLine; row++) {
			for (int col = 0; col < maxLine; col++) {
				int r;
				int c;
				// Cells above the anti-diagonal are measured from the top-left corner and the rest
				// from the bottom-right, so the band is the same at both ends.
				if (col + row < maxLine) {
					r = row;
					c = col;
				} else {
					c = maxLine - col - 1;
					r = maxLine - row - 1;
				}
				int colSteps = c + offset;
				int rowSteps = r + offset;
				// With MIN 1 and MAX 2, a cell is kept when neither step count is more than twice
				// the other: with offset 1, r=0 and c=1 gives 2 against 1 and is kept, while c=2
				// gives 3 against 1 and is dropped.
				if (compare.MAX_STEP * colSteps >= compare.MIN_STEP * rowSteps
						&& colSteps * compare.MIN_STEP <= rowSteps * compare.MAX_STEP) {
					compare.steps[row * maxLine + col] = new PenStep();
				}
			}
		}
		return recog;
	}

	public static class Compare extends StepVisitor {
		public int charType;
		public boolean noJoin = false;

		public Compare(int charType) {
			// MIN_STEP 1, MID_STEP 1, MAX_STEP 2, slicing by length (type 3).
			super(1, 1, 2, 3);
			this.charType = charType;
		}
	}

	public short readShort_LE(DataInputStream dis) throws IOException {
		int b0 = dis.read();
		int b1 = dis.read();
		// Either read returning -1 makes the OR negative.
		if ((b0 | b1) < 0) throw new EOFException();
		// Low byte first: 0x34,0x12 gives 0x1234, and the cast keeps the sign, so 0xFF,0xFF gives
		// -1.
		return (short) ((b0 << 0) + (b1 << 8));
	}
}
