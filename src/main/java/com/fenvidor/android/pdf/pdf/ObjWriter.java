/*
 * Writes the update section of a saved PDF to the output stream: the information dictionary, the
 * cross-reference data as a classic table or a compressed stream, the trailer chained by /Prev,
 * and the closing startxref marker. Entries collect in an XRefEntryList, which counts objects
 * numbered past the original table for /Size. sortEntries puts the list in order, and
 * buildXRefSections then splits it into runs of consecutive object numbers for both output forms.
 * Absolute offsets are the context's base offset plus the stream position. writeObject drives a
 * fixed sequence of overridable hooks.
 */
package com.fenvidor.android.pdf.pdf;

import com.fenvidor.android.pdf.cpdf.UriUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Locale;
import java.util.Vector;
import java.util.zip.Deflater;

public class ObjWriter {

	public int streamOffset;
	public PdfDocument2 document;
	/**
	 * Every write method goes through this stream, so it must be assigned before any of them runs.
	 */
	public PDFOutputStream out;
	public PDFWriteContext context;
	/**
	 * Read by writeTrailerEntries for /Size, separately from the list passed to the write methods,
	 * so it must be set before any trailer is written.
	 */
	public XRefEntryList xrefEntries;
	public String readerInfo;

	public ObjWriter(PdfDocument2 document, String readerInfo) {
		this.document = document;
		this.readerInfo = readerInfo;
		this.context = document.context;
	}

	public final PDFObject getObject(int index) {
        return this.context.objectTable.get(index);
	}

	/**
	 * Returns blank instead of null, so computeFileId can append every field without checks.
	 */
	private String getInfoValue(String key) {
		String value = this.document.getInfoString(key);
		if (value != null)
			return value;
		else
			return "";
	}

	// MD5 of the document's identifying data, as upper-case hex
	private String computeFileId(String rootObj, int version) {
		StringBuffer buf = new StringBuffer();

		// The current time is part of the input, so the ID differs on every save even when all
		// other inputs match.
		buf.append("Sample Reader").append(rootObj).append(version)
				.append(System.currentTimeMillis()).append(getInfoValue("Producer"))
				.append(getInfoValue("Keywords")).append(getInfoValue("Subject"))
				.append(getInfoValue("Author")).append(getInfoValue("Title"))
				.append(getInfoValue("Creator")).append(getInfoValue("CreationDate"));

		byte digest[];
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(buf.toString().getBytes());
			digest = md.digest();
		} catch (Exception e) {
			// The fallback digest is the ASCII text of the hash in hex, so each character is
			// hex-encoded again below; e.g. "1a" becomes "3161".
			digest = Integer.toHexString(buf.toString().hashCode()).getBytes();
		}

		buf.setLength(0);
		for (int i = 0; i < digest.length; ++i) {
			String hexStr = Integer.toHexString(digest[i] & 0x00FF).toUpperCase(
					Locale.US);
			// Zero-pads small bytes so each byte yields exactly two digits; e.g. 0x0A gives "0A",
			// and a 16-byte MD5 gives 32 characters.
			if ((digest[i] & 0x00FF) < 0x10)
				buf.append('0');
			buf.append(hexStr);
		}

		return buf.toString();
	}

	/**
	 * Records a type-2 entry at the current absolute offset, then writes the info object with each
	 * non-empty field; ModDate is always written with the current time.
	 */
	public final void writeInfoDict(PDFIndirectRef infoRef, XRefEntryList xref)
			throws IOException {
		int objNum = infoRef.objectNumber;
		short objVer = infoRef.generation;
		int objOffset = (int) context.getBaseOffset();
        objOffset += out.getPosition();
        xref.add(new XRefEntry(2, objNum, objVer, objOffset));

		out.writeNumber(infoRef.objectNumber);
        out.write(' ');
        out.writeNumber(infoRef.generation);
		out.write(" obj\n");
		out.write("<<");

		writeInfoField("Producer", infoRef, true);
		writeInfoField("Keywords", infoRef, true);
		writeInfoField("Subject", infoRef, true);
		writeInfoField("Author", infoRef, true);
		writeInfoField("Title", infoRef, true);
		writeInfoField("Creator", infoRef, true);

		writeInfoField("CreationDate", infoRef, false);

		// This value is a plain string, not a reference, so writeInfoField never encrypts it.
		if (readerInfo != null)
			writeInfoField("RepliGoReaderInfo", "Sample Reader " + readerInfo,
					false);

		out.write("/ModDate");
		String date = UriUtil.formatDate(System.currentTimeMillis(), Locale.US);
		// In an encrypted file the date is encrypted with the info object's number and generation
		// and wrapped in parentheses, in place of a literal.
		if (context.xref.encrypted) {
            out.write('(');
			out.write(context.xref.encrypt(date, infoRef.objectNumber, infoRef.generation));
            out.write(')');
		} else {
			out.write(UriUtil.toLiteral(date, null, false));
		}

		out.write(">>\n");
		out.write("endobj\n");
	}

	public final void writeXRefStreamObject(PDFXRef xref, PDFIndirectRef infoRef, int size, XRefEntryList xref0) throws IOException {
		XRefEntry entry;
		int objNum;
		short objVer;
		int objOffset;
		int maxOffset;
		int maxVer;
		byte[] data;
		byte[] compressedData;
		int[] positions;
		int offset, length;
		Deflater compress;

		// The stream's object number is the info object's number plus the count of new objects.
		objNum = xref.getInfoRef().objectNumber + xref0.numNewObjects;
		objVer = xref.getRef(objNum).generation;

        // The entry is added before the runs are built, so the stream lists itself; the caller's
        // size argument is recorded as its offset.
        xref0.add(new XRefEntry(2, objNum, objVer, size));

        out.writeNumber(objNum);
        out.write(' ');
        out.writeNumber(objVer);
        out.write(" obj\n");

		int[] W = new int[2];

		objOffset = (int) context.getBaseOffset();
        objOffset += out.getPosition();
		// The offset width allows 10000 bytes of headroom; e.g. position 30000 gives 40000, which
		// is at least 0x8000 and below 0x800000, so 3 bytes.
		maxOffset = objOffset + 10000;
		if (maxOffset < 0x80)
			W[0] = 1;
		else if (maxOffset < 0x8000)
			W[0] = 2;
		else if (maxOffset < 0x800000)
			W[0] = 3;
		else
			W[0] = 4;

		entry = (XRefEntry) xref0.elementAt(0);
		maxVer = 0;
		// The generation width comes from the largest generation in the list: one byte below 0x80,
		// two below 0x7fff, otherwise three.
		for (int i = 0, size_ = xref0.size(); i < size_; ++i) {
            entry = (XRefEntry) xref0.elementAt(i);
            if (maxVer < entry.generation)
                maxVer = entry.generation;
        }
		if (maxVer < 0x80)
			W[1] = 1;
		else if (maxVer < 0x7fff)
			W[1] = 2;
		else
			W[1] = 3;

		positions = buildXRefSections(xref0);

		// Each record is one type byte plus the two field widths; e.g. 1+3+1 gives 5 bytes.
		length = W[0] + 1 + W[1];
		size = xref0.size();
		data = new byte[size * length];

		int i = 0;
		offset = 0;
		// Walks the runs from buildXRefSections, and the terminator equal to size ends the loop.
		while (positions[i] < size) {
            int first = positions[i++];
            int limit = positions[i];
			for (int j = first, offset0 = offset; j < limit; ++j) {
                entry = (XRefEntry) xref0.elementAt(j);

                // type
                data[offset0++] = 1;

                // data1
                objOffset = entry.offset;
                // Writes big-endian; the shift starts at (W[0]-1)*8 because subtraction binds
                // before the shift, so with W[0]=3 an offset of 0x012345 gives bytes 01 23 45.
                for (int k = W[0] - 1 << 3; k >= 0; offset0++, k -= 8)
                    data[offset0] = (byte)((objOffset >> k) & 0x000000FF);

                // data2
                maxVer = entry.generation;
                for (int k = W[1] - 1 << 3; k >= 0; offset0++, k -= 8)
                    data[offset0] = (byte)((maxVer >> k) & 0x000000FF);
            }

			// Runs are stored back to back, so the next run starts right after this run's records.
			offset += (limit - first) * length;
		}

		// Deflates the whole table in 1024-byte chunks; end() then frees the deflater's native
		// resources.
		compress = new Deflater();
		compress.setInput(data);
		compress.finish();

		ByteArrayOutputStream bytesOutputStream = new ByteArrayOutputStream(size * length);
		byte[] buf = new byte[1024];
		int b;
		while (!compress.finished()) {
            b = compress.deflate(buf);
            bytesOutputStream.write(buf, 0, b);
        }
		bytesOutputStream.close();

		compress.end();
		compressedData = bytesOutputStream.toByteArray();

		// /Length is the compressed size, because the compressed bytes are what the stream below
		// contains.
		out.write("<<");
		writeXRefStreamHeader(xref0, positions, W, compressedData.length);
		writeTrailerEntries(xref, infoRef, context.fileName, xref.lastXRefOffset);
		out.write(">>\n");

		out.write("stream\n");
		out.write(compressedData);
        out.write("\n");
		out.write("endstream\n");

		out.write("endobj\n");
	}

	/**
	 * Writes a classic table: a header per run giving the first object number and count, then one
	 * 20-byte line per entry, each marked in use.
	 */
	public final void writeXRefTable(PDFXRef xref, PDFIndirectRef infoRef, XRefEntryList xref0) throws IOException {
		out.write("xref\n");

		int indices[] = buildXRefSections(xref0);

		StringBuffer buffer = new StringBuffer();

		int size = xref0.size();
		int i = 0;
		while (indices[i] < size) {
            int first = indices[i++];
            int limit = indices[i];

            XRefEntry thisRef = (XRefEntry) xref0.elementAt(first);
            out.writeNumber(thisRef.objectNumber);
            out.write(' ');
            out.writeNumber(limit - first);
            out.write("\n");

            for (int j = first; j < limit; ++j) {
                thisRef = (XRefEntry) xref0.elementAt(j);
                buffer.setLength(0);
                // Left-pads by cutting the zero run by the digit count before appending; e.g.
                // offset 1234 keeps 6 zeros to give 0000001234. Generations are padded to 5 digits
                // the same way.
                buffer.append("0000000000");
                String objOffsetString = Integer.toString(thisRef.offset);
                buffer.setLength(buffer.length() - objOffsetString.length());
                buffer.append(objOffsetString);
                buffer.append(' ');
                buffer.append("00000");
                String objVerString = Integer.toString(thisRef.generation);
                buffer.setLength(buffer.length() - objVerString.length());
                buffer.append(objVerString);
                // CR LF keeps each entry line at exactly 20 bytes.
                buffer.append(" n\r\n");
                out.write(buffer.toString());
            }
        }

		out.write("trailer\n");
		out.write("<<");

		writeTrailerEntries(xref, infoRef, context.fileName, xref.lastXRefOffset);

		out.write(">>\n");
	}

	/**
	 * Writes an empty table section and a trailer whose /XRefStm holds the cross-reference
	 * stream's offset, with lastPos as /Prev.
	 */
	public final void writeXRefTrailer(PDFXRef xref, PDFIndirectRef info, int xrefStm, int lastPos) throws IOException {
		out.write("xref\n");
		out.write("0 0\n");

		out.write("trailer\n");
		out.write("<<");
		writeTrailerEntries(xref, info, context.fileName, lastPos);
		out.write("/XRefStm ");
		out.writeNumber(xrefStm);
		out.write(">>\n");
	}

	// Two upper-case hex digits per character
	private static String toHexString(String str) {
		StringBuffer hexStr = new StringBuffer();
		char c;
		int b;
		int n = str.length();
        for (int i = 0; i < n; i++) {
			c = str.charAt(i);
			// Works for characters below 0x100; e.g. 'A' (0x41) gives "41".
			b = (byte) (c >> 4);
			if (b < 10)
				b = '0' + b;
			else
				b = 'A' + b - 10;
			hexStr.append((char)b);
			b = ((byte)c) & 0x0F;
			if (b < 10)
				b = '0' + b;
			else
				b = 'A' + b - 10;
			hexStr.append((char)b);
		}
		return hexStr.toString();
	}
	/**
	 * /Size adds the count of new objects to the existing table size, and /Prev takes lastPos.
	 */
	private void writeTrailerEntries(PDFXRef xref, PDFIndirectRef info, String rootObj, int lastPos) throws IOException {
		out.write("/Size ");
		out.writeNumber(xref.getSize() + xrefEntries.numNewObjects);

		out.write("/Prev ");
		out.writeNumber(lastPos);

		out.write("/Root ");
		out.write(xref.root.toString());

		if (info != null) {
			out.write("/Info ");
			out.write(info.toString());
		}

		// /Encrypt is carried over only for an encrypted file and only when its value is an
		// indirect reference.
		if (xref.encrypted) {
			Object encRef = xref.trailer.get("/Encrypt");
			if (encRef != null && encRef instanceof PDFIndirectRef) {
				PDFIndirectRef refEnc = (PDFIndirectRef)encRef;
				out.write(new StringBuffer().append("/Encrypt ").append(refEnc).toString());
			}
		}

		// /ID is written only when the old trailer's /ID array starts with a hex string. That
		// first element is kept, and the second is a fresh MD5 built from the file name and base
		// offset.
		Object idsObj = xref.trailer.getResolved("/ID");
		if (idsObj instanceof PDFArray) {
			Object id = ((PDFArray) idsObj).get(0);
			if (id instanceof PDFHexString) {
				out.write("/ID[");
				String fileId = computeFileId(rootObj, (int) context.getBaseOffset());

				out.write("<");
				out.write(toHexString(((PDFHexString)id).value));
				out.write(">");

				out.write("<");
				out.write(fileId);
				out.write(">");

				out.write("]");
			}
		}
	}
		
	/**
	 * With an indirect reference as infoVal, the value is read from the document's info entry, and
	 * only this path can encrypt, using that reference's number and generation. A String infoVal
	 * is written as a literal. A missing or empty value writes nothing.
	 */
	private void writeInfoField(String infoKey, Object infoVal, boolean removeBlank) throws IOException {
		PDFIndirectRef infoFieldRef = null;
		String info = null;

		if (infoVal instanceof PDFIndirectRef) {
			infoFieldRef = (PDFIndirectRef) infoVal;

			Object o = this.document.getInfoEntry(infoKey);
			// A reference-valued entry is written as its reference text with a leading space.
			if (o != null)
				if (o instanceof String)
					info = (String) o;
				else if (o instanceof PDFIndirectRef)
					info = new StringBuffer().append(' ').append(((PDFIndirectRef) o).toString()).toString();
		} else if (infoVal instanceof String) {
			info = (String) infoVal;
		}

		if (info != null && info.length() > 0) {
            out.write("/");
			out.write(infoKey);

			if (context.xref.encrypted && infoFieldRef != null) {
                out.write('(');
				info = context.xref.encrypt(info, infoFieldRef.objectNumber, infoFieldRef.generation);
				out.write(info);
                out.write(')');
			} else {
				info = UriUtil.toLiteral(info, null, removeBlank);
				out.write(info);
			}
		}
	}

	public final void writeStartXref(int xrefOffset) throws IOException {
		out.write("startxref\n");
		out.writeNumber(xrefOffset);
        out.write('\n');
		out.write("%%EOF\n");
	}

	/**
	 * The first /W width is fixed at 1 to match the type byte; /Index pairs each run's first
	 * object number with its entry count.
	 */
	private void writeXRefStreamHeader(XRefEntryList xref0, int positions[], int W[], int streamLength) throws IOException {
		out.write("/Type/XRef");

		out.write(new StringBuffer().append("/W[1 ").toString());
		out.writeNumber(W[0]);
        out.write(' ');
		out.writeNumber(W[1]);
        out.write(']');

		out.write("/Filter/FlateDecode");

		out.write("/Index[");
		int i = 0, size = xref0.size();
		while (positions[i] < size) {
            if (i != 0) out.write(' ');
            int first = positions[i];
            XRefEntry entry = (XRefEntry) xref0.elementAt(first);
            out.writeNumber(entry.objectNumber);
            out.write(' ');
            i++;
            int limit = positions[i];
            out.writeNumber(limit - first);
        }
		out.write("]");

        out.write("/Length ");
        out.writeNumber(streamLength);
	}

	// Start indices of the runs of consecutive object numbers, followed by the list size
	private static int[] buildXRefSections(XRefEntryList xref0) {
		XRefEntry entry;
		XRefEntry entry0;
		int npos;
		int[] data_;
		int size;

		// Needs at least one entry, in ascending object-number order. For example, numbers
		// 0,1,2,5,6 give [0,3,5]: runs start at indices 0 and 3, and size 5 ends them. A repeated
		// number stays in the current run.
		size = xref0.size();
		data_ = new int[size + 1];
		npos = 0;

		entry0 = (XRefEntry) xref0.elementAt(0);
		// lastNum starts one below the first number, so the first entry never opens a new run.
		int i = 0, lastIndex = 0, lastNum = entry0.objectNumber - 1;
		while (i < size) {
			entry = (XRefEntry) xref0.elementAt(i);
			++lastNum;
			if (lastNum < entry.objectNumber) {
				data_[npos] = lastIndex;
				lastIndex = i;
				++npos;
			}
			lastNum = entry.objectNumber;
            i++;
		}
		data_[npos] = lastIndex;
		npos++;
		data_[npos] = size;

		return data_;
	}

	/**
	 * Calls the hooks in this fixed order; each hook is empty here, so nothing is written unless a
	 * subclass overrides it.
	 */
	public void writeObject(PDFObject xref, XRefEntryList xref0) throws IOException {
		onPrepare(xref);
		onStart();
		onBody(xref);
		onStreams(xref);
		onFonts(xref);
		onImages(xref);
		onPages(xref);
		onAnnotations(xref);
		onBodyEnd();
		onOutlines(xref);
		onNames(xref);
		onDests(xref);
		onCatalog(xref);
		onTrailer(xref);
		onEnd(xref);
		onFinish();
	}

	public void onPrepare(PDFObject xref) throws IOException {
	}

	public void onBody(PDFObject xref) throws IOException {
	}

	public void onBodyEnd() throws IOException {
	}

	public void onStreams(PDFObject xref) throws IOException {
	}

	public void onFonts(PDFObject xref) throws IOException {
	}

	public void onImages(PDFObject xref) throws IOException {
	}

	public void onPages(PDFObject pov) throws IOException {
	}

	public void onAnnotations(PDFObject xref) throws IOException {
	}

	public void onOutlines(PDFObject xref) throws IOException {
	}

	public void onNames(PDFObject xref) throws IOException {
	}

	public void onDests(PDFObject xref) throws IOException {
	}

	public void onCatalog(PDFObject xref) throws IOException {
	}

	public void onTrailer(PDFObject xref) throws IOException {
	}

	public void onEnd(PDFObject obj) throws IOException {
	}

	public void onFinish() throws IOException {
	}
	
	public void onStart() throws IOException {

	}

    public final PDFIndirectRef getInfo() {
        return this.context.xref.getInfoRef();
    }

	public final int getObjectCount() {
        return this.context.objectTable.objects.size();
	}

	public final PDFXRef getXRef() {
		return this.context.xref;
	}

	public final long getOffset() {
		return this.context.getBaseOffset();
	}

	public void onFile(File file) {
	}
	
	/**
	 * Refills through addElement, which bypasses the counting add, so numNewObjects stays
	 * unchanged after sorting.
	 */
	public final void sortEntries(XRefEntryList entries) {
		Object[] elements = entries.toArray();
		Arrays.sort(elements, new XRefEntryComparator(this));
		entries.removeAllElements();
		for (Object entry : elements)
			entries.addElement(entry);
	}

	/**
	 * numXRefEntries holds the original table size, and numNewObjects is the count of entries at
	 * or past it.
	 */
	public class XRefEntryList extends Vector {
		private static final long serialVersionUID = 1L;
		
		private int numXRefEntries;
		public int numNewObjects;
		
		public XRefEntryList(int numXRefEntries) {
			super();
			this.numXRefEntries = numXRefEntries;
		}
		
		// Entries at or beyond the original xref size count as new objects
		public final void add(XRefEntry xref) {
			// Only this overload counts new objects; entries added through the other Vector
			// methods are not counted.
			super.addElement(xref);
			if (xref.objectNumber >= this.numXRefEntries)
				this.numNewObjects++;
		}
	}
}
