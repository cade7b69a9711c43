/*
 * Loads a ShowDoc from a byte source. It reads the persist directory and stores it in the shared
 * context, then runs a PartialDocBuilder through its steps in order.
 */
package com.tf.show.filter.binary.partial;

import app.shared.core.ByteSource;
import lib.common.core.Session;

import com.tf.show.doc.ShowDoc;
import com.tf.show.filter.ShowFilterException;
import com.tf.show.filter.binary.PptReader;
import com.tf.show.filter.binary.im.PersistDirectory;
import com.tf.show.util.ReaderUtil;

import lombok.SneakyThrows;

public class PartialPptReader extends PptReader {

	public PartialPptReader(Session session) {
		super(session);
	}

	@Override
	@SneakyThrows
	public final void loadDocument(ByteSource input, ShowDoc pptDoc) {
		PersistDirectory persistDir = readDirectory(input);
		context.setAttribute("com.tf.show.persist.directory", persistDir);

		PartialDocBuilder builder = new PartialDocBuilder(persistDir, pptDoc, context);
		try {
			ReaderUtil.init(builder);
			builder.setListeners(listeners);
			builder.prepare();
			builder.build();
			builder.finish();
		} catch (ShowFilterException sfe) {
			throw sfe;
		} catch (Exception t) {
			// Other failures are only printed, so the method returns normally and leaves pptDoc
			// with whatever the builder had filled in.
			t.printStackTrace(System.err);
		}
	}
}
