/*
 * Keeps a chosen text encoding in encoding.txt inside the session's working directory, together
 * with a flag recording whether it has been applied. writeEncodingFile stores the encoding with
 * the flag false, and initEncodingFile later rewrites the same first line with the flag true.
 * isInitEncodingFile reads the flag back, and all of them locate the file through getEncodingFile.
 */
package com.fenvidor.android.write.ni.util;

import lib.common.core.Session;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

// The encoding file holds the encoding name on its first line and the init flag on its second.
public class WriteMaintainEncodingUtils {
   private static final boolean DEBUG = false;
   public static final String ENCODING_FILE_PATH = "/encoding.txt";
   private static final String TAG = "WriteMaintainEncodingUtils";

   public WriteMaintainEncodingUtils() {
   }

   /**
    * The result of delete is ignored, so a failed delete leaves the file in place without notice.
    */
   public static void deleteEncodingFile(Session session) {
      File encodingFile = getEncodingFile(session);
      if (encodingFile.exists()) {
         encodingFile.delete();
      }

   }

   public static boolean existsEncodingFile(Session session) {
      return getEncodingFile(session).exists();
   }

   public static File getEncodingFile(Session session) {
      // The path is the working directory followed by the same /encoding.txt text as
      // ENCODING_FILE_PATH.
      StringBuilder builder = new StringBuilder(session.getWorkingDirPath()).append("/encoding.txt");
      return new File(builder.toString());
   }

   public static void initEncodingFile(Session session) {
      File encodingFile = getEncodingFile(session);
      // Does nothing when the file is missing, so writeEncodingFile must run first for the flag to
      // be set.
      if (encodingFile.exists()) {
         BufferedReader reader = null;
         FileOutputStream stream = null;
         try {
            reader = new BufferedReader(new FileReader(encodingFile));
            // The first line is read before the file is deleted and rewritten; an empty file makes
            // readLine return null, so the first line becomes the text null, and the bytes use the
            // platform default charset.
            String content = reader.readLine() + "\ntrue";
            encodingFile.delete();
            encodingFile.createNewFile();
            stream = new FileOutputStream(encodingFile);
            stream.write(content.getBytes());
         } catch (IOException e) {
            e.printStackTrace();
         } finally {
            try {
               if (reader != null) {
                  reader.close();
               }
               if (stream != null) {
                  stream.close();
               }
            } catch (IOException e) {
               e.printStackTrace();
            }
         }
      }
   }

   public static boolean isInitEncodingFile(Session session) {
      // Only a second line exactly equal to true counts; a missing file, a one-line file or any
      // other text gives false.
      String initFlag = readEncodingFile(session)[1];
      boolean initialized;
      if (initFlag != null) {
         initialized = initFlag.equals("true");
      } else {
         initialized = false;
      }

      return initialized;
   }

   public static String[] readEncodingFile(Session session) {
      // Always two entries, both null when the file is missing; a failed read also leaves both
      // null, because they are assigned only after both lines are read.
      String[] lines = new String[2];
      File encodingFile = getEncodingFile(session);
      if (encodingFile.exists()) {
         BufferedReader reader = null;
         try {
            reader = new BufferedReader(new FileReader(encodingFile));
            String encoding = reader.readLine();
            String initFlag = reader.readLine();
            lines[0] = encoding;
            lines[1] = initFlag;
         } catch (IOException e) {
            e.printStackTrace();
         } finally {
            if (reader != null) {
               try {
                  reader.close();
               } catch (IOException e) {
                  e.printStackTrace();
               }
            }
         }
      }

      return lines;
   }

   public static void writeEncodingFile(Session session, String encoding) {
      File encodingFile = getEncodingFile(session);
      // Overwrites any earlier content and resets the flag to false; encoding UTF-8 writes UTF-8,
      // then false on the next line, and a null encoding is written as the text null.
      String content = encoding + "\nfalse";
      if (!encodingFile.exists()) {
         try {
            // A failure here is only printed; the write below is still attempted.
            encodingFile.createNewFile();
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

      FileOutputStream stream = null;

      try {
         stream = new FileOutputStream(encodingFile);
         stream.write(content.getBytes());
      } catch (IOException e) {
         e.printStackTrace();
      } finally {
         if (stream != null) {
            try {
               stream.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }

      }

   }
}
