package com.tf.ole2;

import app.shared.core.ByteSource;
import app.shared.core.DirectoryEntry;
import app.shared.core.OlePropertySet;
import app.shared.core.WritableDirectoryEntry;
import app.shared.core.WritableOleFileSystem;

import com.tf.org.apache.poi.poifs.filesystem.n;
import com.tf.org.apache.poi.poifs.storage.d;
import com.tf.org.apache.poi.poifs.storage.g;
import com.tf.org.apache.poi.poifs.storage.j;
import com.tf.org.apache.poi.poifs.storage.o;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;

public class PoiOleFileSystem implements WritableOleFileSystem {

    private n poiFileSystem = null;
    private PoiDirectoryEntry root = null;

    public PoiOleFileSystem() {
        poiFileSystem = new n();
    }

    /**
     * The whole stream is read here, and any failure, checked or not, leaves unwrapped through
     * rethrow.
     */
    public PoiOleFileSystem(ByteSource binary) {
        try {
            InputStream is = binary.getInputStream();
            poiFileSystem = new n(is);
            is.close();
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * The binary is disposed as soon as addStreamEntry returns, so the entry must not depend on it
     * afterwards.
     */
    public void addPropertySet(String name, OlePropertySet oss) {
        WritableDirectoryEntry dir = (WritableDirectoryEntry) getRoot();
        ByteSource binary = oss.createRoBinary();
        dir.addStreamEntry(name, binary);
        binary.dispose();
    }

    @Override
    public void dispose() {
        poiFileSystem = null;
    }

    @Override
    public DirectoryEntry getRoot() {
        // The root is built once and the same entry is returned on later calls.
        if (root == null) {
            root = new PoiDirectoryEntry(poiFileSystem.a(), null);
        }
        return root;
    }

    /**
     * Start blocks are assigned in list order, and the blocks are written after the header in that
     * same order. Change both orders together.
     */
    public void writeTo(OutputStream out) throws IOException {
        n pfs = poiFileSystem;

        pfs.a.c();
        o propertyTable = new o(pfs.b, pfs.a.b());

        d bat = new d();

        ArrayList list = new ArrayList();
        list.addAll(pfs.b);
        list.add(pfs.a);
        list.add(propertyTable);
        list.add(propertyTable.a);

        // Assign a start block to every item that needs blocks.
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            com.tf.org.apache.poi.poifs.filesystem.a aa = (com.tf.org.apache.poi.poifs.filesystem.a) iterator.next();

            int size = aa.a();
            // Items of size zero get no start block.
            if (size != 0) {
                int startBlock = bat.b(size);
                aa.a(startBlock);
            }
        }
        int size = bat.b();

        j header = new j();
        com.tf.org.apache.poi.poifs.storage.a[] batBlocks = header.a(bat.a_6.length, size);

        int startBlock = pfs.a.a;
        header.a_6.a(startBlock, header.d);

        int pstStartBlock = propertyTable.a.b;
        header.b.a(pstStartBlock, header.d);

        // Number of 16-entry blocks, rounded up.
        int sbatStartBlock = (propertyTable.b + 15) / 16;
        // For example, 33 entries give 3 blocks, 16 give 1, and 0 give 0.
        header.c.a(sbatStartBlock, header.d);

        // Collect all blocks in writing order.
        ArrayList blocks = new ArrayList();
        blocks.add(header);
        // Keep these items in the same order as the assignment list above.
        blocks.addAll(pfs.b);
        blocks.add(pfs.a);
        blocks.add(propertyTable);
        blocks.add(propertyTable.a);
        blocks.add(bat);
        
        int len = batBlocks.length;
        for (int i=0; i<len; i++) {
            blocks.add(batBlocks[i]);
        }

        iterator = blocks.iterator();
        while (iterator.hasNext()) {
            g b = (g) iterator.next();
            b.a(out);
        }
    }

    /**
     * The unchecked cast lets any Throwable pass without wrapping. The return type only exists so
     * callers can write "throw rethrow(e)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T)e;
    }
}
