package com.tf.show.filter.binary;

import app.shared.core.ByteSource;
import app.shared.core.IoUtils;
import com.rensanor.io.DocumentSession;
import com.rensanor.io.RoBinary;
import com.rensanor.ole.Entry;
import com.rensanor.ole.IOleFileSystem;
import com.rensanor.ole.OleFileSystemFactory;
import com.rensanor.ole.PropertySet;
import com.rensanor.ole.StorageEntry;
import com.rensanor.ole.StreamEntry;
import lib.common.core.Session;

import com.tf.base.TFLog;
import com.tf.common.filter.crypto.CryptoSession;
import com.tf.common.filter.crypto.CryptoManager;
import com.tf.drawing.filter.MHeader;
import com.tf.io.PositionableInputStream;
import com.tf.show.doc.Layout;
import com.tf.show.doc.Master;
import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.SummaryProperties;
import com.tf.show.filter.AbstractShowReader;
import com.tf.show.filter.ShowFilterException;
import com.tf.show.filter.binary.im.ShowDocumentBuilder;
import com.tf.show.filter.binary.im.PersistDirectory;
import com.tf.show.filter.binary.im.PersistDirectoryEntry;
import com.tf.show.filter.binary.record.CurrentUserAtom;
import com.tf.show.filter.binary.record.PersistPtrIncrementalBlock;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class PptReader extends AbstractShowReader {
   private PropertySet summaryInfo;
   private PropertySet documentSummaryInfo;
   private PersistDirectory directory = null;
   private int streamPosition = 0;

   public PptReader(Session argContext) {
      super(argContext);
      this.directory = new PersistDirectory(argContext);
   }

   private static int combineBytes(int lo, int hi) {
      return (hi << 8 << 0) + (lo << 0 << 0);
   }

   private static int readUShortAt(byte[] buf, int pos) throws EOFException {
      int ch1 = buf[pos + 0] & 255;
      int ch2 = buf[pos + 1] & 255;
      if ((ch1 | ch2) < 0) {
         throw new EOFException();
      } else {
         return (ch2 << 8 << 0) + (ch1 << 0 << 0);
      }
   }

   private MHeader readRecordHeader(InputStream is) throws EOFException {
      int verInstance = this.readUShort(is);
      int recType = this.readUShort(is);
      long recLen = this.readUInt(is);
      if (verInstance == 0 && recType == 0 && recLen == 0L) {
         this.streamPosition += 8;

         // skip zero padding up to the next non-zero byte
         int skipped;
         try {
            for(skipped = 0; skipped == 0; ++this.streamPosition) {
               skipped = this.readByte(is);
            }
         } catch (EOFException e) {
            return null;
         }

         verInstance = (skipped << 8) + this.readUnsignedByte(is);
         recType = this.readUShort(is);
         recLen = this.readUInt(is);
      }

      MHeader header = new MHeader(
         verInstance & 15,
         (verInstance & 65520) >> 4,
         recType,
         (int)recLen
      );
      return header;
   }

   private PersistPtrIncrementalBlock readPersistBlock(InputStream is, MHeader header) {
      PersistPtrIncrementalBlock block = new PersistPtrIncrementalBlock();
      int bytesToRead = (int)header.getRecLen();
      if (bytesToRead < 0) {
         bytesToRead = 0;
      }

      try {
         PositionableInputStream pin = (PositionableInputStream)is;
         long remaining = (long)pin.getLength() - pin.getPosition();
         if ((long)bytesToRead > remaining) {
            bytesToRead = (int)Math.max(0L, remaining);
         }
      } catch (Exception e) {
         TFLog.d(TFLog.Category.SHOW, e.getMessage(), e);
      }

      block.data = new int[bytesToRead];
      int i = 0;

      while(i < bytesToRead) {
         try {
            block.data[i++] = this.readByte(is);
         } catch (Exception e) {
            TFLog.d(TFLog.Category.SHOW, e.getMessage(), e);
            break;
         }
      }

      return block;
   }

   private void loadCurrentUser(StreamEntry ces) throws ShowFilterException {
      InputStream is = null;

      try {
         if (ces == null || ces.getSize() < 12) {
            throw new ShowFilterException(1003);
         }

         is = ces.getBinary().openStream();
         this.readRecordHeader(is);
         CurrentUserAtom atom = new CurrentUserAtom();
         atom.Size = this.readUInt(is);
         int ch1 = this.readUnsignedByte(is);
         int ch2 = this.readUnsignedByte(is);
         int ch3 = this.readUnsignedByte(is);
         int ch4 = this.readUnsignedByte(is);
         if ((ch4 | ch3 | ch2 | ch1) < 0) {
            throw new EOFException();
         }

         atom.Magic = (ch4 << 24) + (ch3 << 16) + (ch2 << 8) + (ch1 << 0);
         atom.OffsettoCurrentEdit = this.readUInt(is);
         atom.LenUserName = this.readUShort(is);
         atom.DocFileVersion = this.readUShort(is);
         // header token of an encrypted document
         if (atom.Magic == -204356385) {
            throw new ShowFilterException(1004);
         }

         if (atom.Magic != -476987297 || atom.DocFileVersion != 1012) {
            throw new ShowFilterException(1003);
         }
      } catch (IOException e) {
         throw new ShowFilterException(1003);
      } finally {
         if (is != null) {
            try {
               is.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }
      }
   }

   private void addDirectoryEntry(InputStream is, MHeader header, int persistID) {
      PositionableInputStream pin = (PositionableInputStream)is;

      try {
         PersistDirectoryEntry newEntry = new PersistDirectoryEntry(
            this.directory,
            header.getRecType(),
            persistID,
            (int)pin.getPosition() - 8,
            header.getRecLen() + 8L
         );
         int type = newEntry.recordType;
         // a later entry replaces an earlier one of the same record type or persist id
         switch(type) {
            case 1000:
               for(int i = 0; i < this.directory.entries.size(); ++i) {
                  PersistDirectoryEntry entry = this.directory.entries.elementAt(i);
                  if (entry.recordType == newEntry.recordType) {
                     this.directory.entries.removeElementAt(i);
                     break;
                  }
               }
               break;
            case 1006:
            case 1008:
            case 1016:
            case 4041:
               for(int i = 0; i < this.directory.entries.size(); ++i) {
                  PersistDirectoryEntry entry = this.directory.entries.elementAt(i);
                  if (entry.persistId == newEntry.persistId) {
                     this.directory.entries.removeElementAt(i);
                     break;
                  }
               }
               break;
         }

         this.directory.entries.addElement(newEntry);
         is.skip(header.getRecLen());
      } catch (Exception e) {
         TFLog.d(TFLog.Category.SHOW, e.getMessage(), e);
      }
   }

   private void readPersistBlocks(InputStream is, List<PersistPtrIncrementalBlock> persistBlocks) throws IOException {
      Iterator<PersistPtrIncrementalBlock> iter = persistBlocks.iterator();

      while(iter.hasNext()) {
         PersistPtrIncrementalBlock ppiBlock = iter.next();
         int i = 0;

         while(i < Array.getLength(ppiBlock.data)) {
            if (i + 4 > Array.getLength(ppiBlock.data)) {
               break;
            }

            int persistIndex = combineBytes(ppiBlock.data[i], ppiBlock.data[i + 1]);
            int count = combineBytes(ppiBlock.data[i + 2], ppiBlock.data[i + 3]) & 15;
            if (count > 0) {
               persistIndex += count << 16;
            }

            int blockSize = combineBytes(ppiBlock.data[i + 2], ppiBlock.data[i + 3]);
            i += 4;

            for(int offset = 0; offset < blockSize >> 4; ++offset) {
               if (i + 4 > Array.getLength(ppiBlock.data)) {
                  break;
               }

               long streamOffset = (ppiBlock.data[i + 0] << 0 << 0)
                  + (ppiBlock.data[i + 1] << 8 << 0)
                  + (ppiBlock.data[i + 2] << 16 << 0)
                  + (ppiBlock.data[i + 3] << 24 << 0);

               try {
                  ((PositionableInputStream)is).seek(streamOffset);
               } catch (Exception e) {
                  TFLog.d(TFLog.Category.SHOW, e.getMessage(), e);
               }

               MHeader header = null;
               CryptoSession session = CryptoManager.getSession();
               if (session != null && session.getDocumentType() == 2) {
                  int minHeaderSize = 8;
                  byte[] data = new byte[minHeaderSize];
                  is.read(data);
                  byte[] headerData = session.decrypt(data, persistIndex);
                  int verInstance = (int)CryptoManager.getUShort(headerData, 0);
                  readUShortAt(headerData, 0);
                  int recType = (int)CryptoManager.getUShort(headerData, 2);
                  readUShortAt(headerData, 2);
                  int recLen = (int)CryptoManager.getUInt(headerData, 4);
                  header = new MHeader(verInstance & 15, (verInstance & 65520) >> 4, recType, recLen);
               } else {
                  header = this.readRecordHeader(is);
               }

               if (header != null) {
                  this.addDirectoryEntry(is, header, persistIndex);
               }

               ++persistIndex;
               i += 4;
            }
         }
      }

      ((PositionableInputStream)is).seek(0L);
   }

   private static int readUnsignedByte(InputStream is) {
      try {
         return is.read();
      } catch (Exception e) {
         TFLog.warn(TFLog.Category.SHOW, e.getMessage(), e);
         return -1;
      }
   }

   private final int readByte(InputStream is) throws EOFException {
      int ch = readUnsignedByte(is);
      if (ch < 0) {
         throw new EOFException();
      } else {
         return ch;
      }
   }

   private final int readUShort(InputStream is) throws EOFException {
      int ch1 = readUnsignedByte(is);
      int ch2 = readUnsignedByte(is);
      if ((ch1 | ch2) < 0) {
         throw new EOFException();
      } else {
         return (ch2 << 8 << 0) + (ch1 << 0 << 0);
      }
   }

   private final long readUInt(InputStream is) throws EOFException {
      long ch1 = (long)readUnsignedByte(is);
      long ch2 = (long)readUnsignedByte(is);
      long ch3 = (long)readUnsignedByte(is);
      long ch4 = (long)readUnsignedByte(is);
      if ((ch1 | ch2 | ch3 | ch4) < 0L) {
         throw new EOFException();
      } else {
         return (ch4 << 24 << 0) + (ch3 << 16 << 0) + (ch2 << 8 << 0) + (ch1 << 0 << 0);
      }
   }

   @Override
   public final SummaryProperties getDocumentProperties() {
      SummaryProperties result = new SummaryProperties();
      if (this.summaryInfo != null) {
         Date created = this.summaryInfo.getPropertyDate(12);
         if (created != null) {
            result.setCreated(created);
         }

         String author = this.summaryInfo.getPropertyString(4);
         if (author != null) {
            result.setAuthor(author);
         }

         String comments = this.summaryInfo.getPropertyString(6);
         if (comments != null) {
            result.setComments(comments);
         }

         String keywords = this.summaryInfo.getPropertyString(5);
         if (keywords != null) {
            result.setKeywords(keywords);
         }

         String lastAuthor = this.summaryInfo.getPropertyString(8);
         if (lastAuthor != null) {
            result.setLastAuthor(lastAuthor);
         }

         Date lastPrinted = this.summaryInfo.getPropertyDate(11);
         if (lastPrinted != null) {
            result.setLastPrinted(lastPrinted);
         }

         Date lastSaved = this.summaryInfo.getPropertyDate(13);
         if (lastSaved != null) {
            result.setLastSaved(lastSaved);
         }

         Integer revisionNumber = this.summaryInfo.getPropertyInt(9);
         if (revisionNumber != null) {
            result.setRevisionNumber(revisionNumber);
         }

         String subject = this.summaryInfo.getPropertyString(3);
         if (subject != null) {
            result.setSubject(subject);
         }

         String title = this.summaryInfo.getPropertyString(2);
         if (title != null) {
            result.setTitle(title);
         }

         String applicationName = this.summaryInfo.getPropertyString(18);
         if (applicationName != null) {
            result.setApplicationName(applicationName);
         }

         Integer charCount = this.summaryInfo.getPropertyInt(16);
         if (charCount != null) {
            result.setCharCount(charCount);
         }

         Integer secCount = this.summaryInfo.getPropertyInt(19);
         if (secCount != null) {
            result.setSecurity(secCount);
         }

         Integer pageCount = this.summaryInfo.getPropertyInt(14);
         if (pageCount != null) {
            result.setPageCount(pageCount);
         }

         String template = this.summaryInfo.getPropertyString(7);
         if (template != null) {
            result.setTemplate(template);
         }

         Date editingTime = this.summaryInfo.getPropertyDate(10);
         BigInteger editingTimeInMins = null;
         if (editingTime != null) {
            // date as 100 ns ticks since 1601, read as an unsigned value and converted to minutes
            long l0 = (editingTime.getTime() + 11644473600000L) * 10000L;
            BigInteger edittingTimeBigInt = BigInteger.valueOf(l0 & Long.MAX_VALUE);
            if ((l0 & Long.MIN_VALUE) != 0L) {
               edittingTimeBigInt = edittingTimeBigInt.add(BigInteger.valueOf(Long.MAX_VALUE)).add(BigInteger.valueOf(1L));
            }

            if (edittingTimeBigInt != null) {
               editingTimeInMins = edittingTimeBigInt.divide(BigInteger.valueOf(600000000L));
            }
         }

         if (editingTimeInMins != null) {
            result.setTotalEditingTime(editingTimeInMins);
         }

         Integer wordCount = this.summaryInfo.getPropertyInt(15);
         if (wordCount != null) {
            result.setWordCount(wordCount);
         }
      }

      if (this.documentSummaryInfo != null) {
         String category = this.documentSummaryInfo.getPropertyString(2);
         if (category != null) {
            result.setCategory(category);
         }

         String company = this.documentSummaryInfo.getPropertyString(15);
         if (company != null) {
            result.setCompany(company);
         }

         Integer hiddenSlideCount = this.documentSummaryInfo.getPropertyInt(9);
         if (hiddenSlideCount != null) {
            result.setHiddenSlideCount(hiddenSlideCount);
         }

         Integer lineCount = this.documentSummaryInfo.getPropertyInt(5);
         if (lineCount != null) {
            result.setLineCount(lineCount);
         }

         Boolean linksDirty = this.documentSummaryInfo.getPropertyBoolean(16);
         if (linksDirty != null) {
            result.setLinksDirty(linksDirty);
         }

         String manager = this.documentSummaryInfo.getPropertyString(14);
         if (manager != null) {
            result.setManager(manager);
         }

         Integer multimediaClipCount = this.documentSummaryInfo.getPropertyInt(10);
         if (multimediaClipCount != null) {
            result.setMultimediaClipCount(multimediaClipCount);
         }

         Integer noteCount = this.documentSummaryInfo.getPropertyInt(8);
         if (noteCount != null) {
            result.setNoteCount(noteCount);
         }

         Integer paragraphCount = this.documentSummaryInfo.getPropertyInt(6);
         if (paragraphCount != null) {
            result.setParagraphCount(paragraphCount);
         }

         String presentationFormat = this.documentSummaryInfo.getPropertyString(3);
         if (presentationFormat != null) {
            result.setPresentationFormat(presentationFormat);
         }

         Boolean scale = this.documentSummaryInfo.getPropertyBoolean(11);
         if (scale != null) {
            result.setScale(scale);
         }

         Integer slideCount = this.documentSummaryInfo.getPropertyInt(7);
         if (slideCount != null) {
            result.setSlideCount(slideCount);
         }
      }

      return result;
   }

   public final PersistDirectory readDirectory(ByteSource bf) throws ShowFilterException {
      try {
         IOleFileSystem fs = OleFileSystemFactory.getShared().openFileSystem((RoBinary) bf, (DocumentSession) this.context);
         StorageEntry root = fs.getRoot();
         CryptoSession session = CryptoManager.getSession();
         if (session == null || !session.isDocumentType(2)) {
            if (root.getEntry("EncryptedSummary") != null) {
               throw new ShowFilterException(1004);
            }

            if (root.getEntry("PP40") != null) {
               throw new ShowFilterException(1003);
            }

            Entry node = root.getEntry("Current User");
            if (node == null) {
               if (CryptoManager.isEncrypted(root)) {
                  throw new ShowFilterException(1104);
               }

               throw new ShowFilterException(1002);
            }

            this.loadCurrentUser((StreamEntry)node);
         }

         StreamEntry pptStream = (StreamEntry)root.getEntry("PowerPoint Document");
         ByteSource pptBinary = pptStream.getBinary();
         this.directory.documentBinary = pptBinary;
         InputStream is;
         if (session != null && session.isDocumentType(2)) {
            is = CryptoManager.getSession().openStream("PowerPoint Document");
         } else {
            is = pptBinary.openStream();
         }

         int streamEnd = ((PositionableInputStream)is).getLength();
         List<PersistPtrIncrementalBlock> persistBlocks = new ArrayList();

         try {
            while(this.streamPosition + 8 <= streamEnd) {
               MHeader header = this.readRecordHeader(is);
               if (header == null) {
                  continue;
               }

               // persist pointer incremental block
               if (header.getRecType() == 6002) {
                  persistBlocks.add(this.readPersistBlock(is, header));
               } else {
                  try {
                     is.skip(header.getRecLen());
                  } catch (Exception e) {
                     TFLog.warn(TFLog.Category.SHOW, e.getMessage(), e);
                  }
               }

               this.streamPosition = (int)((long)this.streamPosition + 8L + header.getRecLen());
            }
         } catch (EOFException e) {
            // end of stream: go on with the records read so far
         }

         this.readPersistBlocks(is, persistBlocks);
         IoUtils.closeQuietly(is);
         pptStream = (StreamEntry)root.getEntry("Pictures");
         if (pptStream != null && pptStream.getSize() != 0) {
            this.directory.picturesBinary = pptStream.getBinary();
         }

         if (session != null && session.isDocumentType(2)) {
            PropertySet[] ps = session.getPropertySets();
            if (ps != null) {
               for(int j = 0; j < ps.length; ++j) {
                  if (ps[j].isDocumentSummaryInformation()) {
                     this.documentSummaryInfo = ps[j];
                  } else {
                     this.summaryInfo = ps[j];
                  }
               }
            } else {
               this.summaryInfo = root.getPropertySet(fs, "\u0005SummaryInformation");
               this.documentSummaryInfo = root.getPropertySet(fs, "\u0005DocumentSummaryInformation");
            }
         } else {
            this.summaryInfo = root.getPropertySet(fs, "\u0005SummaryInformation");
            this.documentSummaryInfo = root.getPropertySet(fs, "\u0005DocumentSummaryInformation");
         }

         return this.directory;
      } catch (IOException e) {
         TFLog.d(TFLog.Category.SHOW, e.getMessage(), e);
         throw new ShowFilterException(1006, e);
      }
   }

   @Override
   public void loadDocument(ByteSource rb, ShowDoc doc) throws ShowFilterException {
      PersistDirectory directory = this.readDirectory(rb);
      this.context.setAttribute("com.tf.show.persist.directory", directory);
      ShowDocumentBuilder builder = new ShowDocumentBuilder(directory, doc, this.context);

      try {
         builder.setListeners(this.listeners);
         builder.importDocument();
         builder.importMasters();
         builder.importSlides();
      } catch (ShowFilterException e) {
         throw e;
      } catch (Exception e) {
         e.printStackTrace(System.err);
      } finally {
         directory.release();
      }

      builder.complete();
      this.documentInfo = doc.documentInfo;
      Iterator it = doc.getMasters().iterator();

      while(it.hasNext()) {
         Master master = (Master)it.next();
         master.finishLoading();
      }

      it = doc.getLayouts().iterator();

      while(it.hasNext()) {
         Layout layout = (Layout)it.next();
         layout.finishLoading();
      }
   }
}
