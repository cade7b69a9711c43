/*
 * Parses a property-table record. readOptions splits the raw data into six-byte option entries,
 * then passes the position just past them to parseComplexProperties. That method walks the entries
 * flagged complex and decodes each one's trailing payload into complexTable, keyed by PID.
 * Payloads sit back to back in entry order, so a complex entry's op also gives the byte count to
 * skip. findOpValue and getComplexValue read the results back, so readOptions must run before they
 * return anything useful.
 */
package com.tf.drawing.filter.record;

import lib.common.core.Session;

import com.rensanor.io.ByteArrayStreamReader;

import com.tf.base.TFLog;
import com.tf.drawing.filter.ByteUtils;
import com.tf.drawing.filter.ComplexHeader;
import com.tf.drawing.filter.Fopte;
import com.tf.drawing.filter.IMsoArray;
import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;
import com.tf.drawing.filter.MRecord;
import com.tf.drawing.filter.MsoArray;
import com.tf.drawing.filter.RecordReader;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.util.HashMap;

public class MsofbtOPT extends MAtom {
	
	/**
	 * Option entries in record order; stays null until readOptions runs on non-null data.
	 */
	public Fopte[] opt = null;
	
	/**
	 * Decoded complex payloads by PID: a String, an MRecord, an IMsoArray or a raw byte array,
	 * chosen by the PID case in parseComplexProperties.
	 */
	public HashMap<Integer, Object> complexTable = new HashMap<Integer, Object>();

	public MsofbtOPT(MHeader h, Session pc) {
		super(h);
		parseContext = pc;
	}

	/**
	 * Returns the parsed complex value of the given property id.
	 */
	public Object getComplexValue(int propId) {
		return complexTable.get(propId);
	}

	/**
	 * Find option property value's op value by PID value.
	 */
	public long findOpValue(long pid) {
		// The first entry with a matching PID wins; -1 comes back when opt is null or nothing
		// matches, which cannot be told apart from a stored op of -1.
		long value = -1L;

		if (opt == null) {
			return value;
		}

		for (int i = 0; i < Array.getLength(opt); i++) {
			if (opt[i] != null && opt[i].PID == pid) {
				value = opt[i].op;
				break;
			}
		}
		return value;
	}

	/**
	 * Reads the complex data of the options, starting at the given position.
	 * 
	 * @param pos
	 */
	public void parseComplexProperties(int pos) {

		// get mapped complex properties (PROPERTY OPT)
		for (int i = 0; i < opt.length; i++) {
			if (opt[i].fComplex) {
				int len = (int) opt[i].op;
				if (len > 0) {
					// A negative start, or a payload that would run past the data, ends the whole
					// walk, so any later complex entries stay out of the table.
					if (pos < 0 || len > data.length - pos) {
						break;
					}
					switch (opt[i].PID) {
					case 0xC0:
					case 0xC5:
					case 0x105:
					case 0x110:
					case 0x187:
					case 0x1C6:
					case 0x380:
					case 0x381:
						// UTF-16LE text without its last two bytes
					{
						// Drops the last two bytes: op 10 keeps eight bytes, decoded as four
						// UTF-16LE chars, while op 1 clamps to zero and yields an empty string.
						int size = Math.max(len - 2, 0);
						byte[] val = new byte[size];
						for (int j = 0; j < size; j++) {
							val[j] = (byte) data[pos + j];
						}
						String textVal;
						try {
							textVal = new String(val, "UTF-16LE");
						} catch (UnsupportedEncodingException e) {
							TFLog.c(TFLog.Category.DRAWING, e.getMessage(), e);
							textVal = new String(val);
						}
						complexTable.put(opt[i].PID, textVal);
					}
					break;
					case 0x104:
					case 0x10F:
					case 0x186:
					case 0x1C5: {
						// nested record
						byte[] val = new byte[len];
						for (int j = 0; j < len; j++) {
							val[j] = (byte) data[pos + j];
						}
						ByteArrayStreamReader bs = new ByteArrayStreamReader(val);
						// Reads one record out of the copied payload; a read failure is logged and
						// the PID is left out of the table.
						RecordReader reader = new RecordReader(bs.getLength(), bs, parseContext);
						MRecord rec = null;
						try {
							rec = reader.readRecord();
						} catch (IOException e) {
							TFLog.d(TFLog.Category.DRAWING, e.getMessage(), e);
						}
						if (rec != null) {
							complexTable.put(opt[i].PID, rec);
						}
					}
					break;
					case 0x145:
					case 0x146:
					case 0x151:
					case 0x152:
					case 0x155:
					case 0x156:
					case 0x157:
					case 0x197:
					case 0x1CF:
					case 0x383:
					case 0x3A0: {
						// array whose size is taken from its own header
						len = ComplexHeader.computeSize(data, pos);
						if (len > 0 && len <= data.length - pos) {
							int[] val = new int[len];
							System.arraycopy(data, pos, val, 0, len);
							IMsoArray msoArray = MsoArray.create(opt[i].PID, val);
							complexTable.put(opt[i].PID, msoArray);
						}
					}
					break;
					default: {
						byte[] val = new byte[len];
						for (int j = 0; j < len; j++) {
							val[j] = (byte) data[pos + j];
						}
						complexTable.put(opt[i].PID, val);
						break;
					}
					}
					// Moves to the next payload; entries whose op is zero or less consume no
					// bytes.
					pos += len;
				}
			}
		}
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object clone() {
		// The copy gets a cloned header and the same parse context; entries are rebuilt field by
		// field, so later changes to this record's entries do not reach the copy.
		MsofbtOPT cloneObj = new MsofbtOPT((MHeader) getHeader().clone(), parseContext);
		// opt set
		if (opt == null) {
			return cloneObj;
		}

		int count = Array.getLength(opt);
		cloneObj.opt = new Fopte[count];
		for (int i = 0; i < count; i++) {
			cloneObj.opt[i] = new Fopte();
			cloneObj.opt[i].op = opt[i].op;
			cloneObj.opt[i].PID = opt[i].PID;
		}

		// complexTable set
		for (Integer key : complexTable.keySet()) {
			Object value = complexTable.get(key);
			Object copy = null;
			// Strings are immutable and can be shared, while MsoArray values are cloned.
			if (value instanceof String) {
				copy = (String) value;
			} else if (value instanceof MsoArray) {
				copy = ((MsoArray) value).clone();
			}
			cloneObj.complexTable.put(key, copy);
		}
		return cloneObj;
	}

	/**
	 * Reads the option entries from the record data.
	 */
	public void readOptions() {
		if(data == null) {
			return;
		}
		
		// The entry count is the record instance, capped by how many whole six-byte entries fit:
		// an instance of 5 with 24 bytes gives min(5, 4) = 4.
		int count = Math.max(0, Math.min(getRecInstance(), data.length / 6));
		opt = new Fopte[count];
		int pos = 0;
		for (int i = 0; i < count; i++) {
			opt[i] = new Fopte();
			int v = ByteUtils.readUnsignedShort(data, pos);
			// The top bit marks a complex entry, the next bit is fBid, and the low 14 bits are the
			// PID: 0x8181 gives complex, no fBid, PID 0x181.
			opt[i].fComplex = (0x8000 & v) != 0;
			opt[i].fBid = (0x4000 & v) != 0;
			opt[i].PID = 0x3fff & v;
			// op is the four bytes that follow the two-byte id word.
			opt[i].op = ByteUtils.readInt(data, pos + 2);
			pos += 6;
		}
		// complex data follows the option entries
		parseComplexProperties(pos);
	}

	/**
	 * @return the opt
	 */
	public Fopte[] getOpt() {
		return opt;
	}

	public transient Session parseContext;

	public Session getParseContext() {
		return parseContext;
	}
	
}
