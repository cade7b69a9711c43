/*
 * Manages editor clipboard data through fixed files in a clipData folder under the activity's
 * clipboard path; the HTML, DOCX, text and PNG paths all resolve through getClipFolderPath, which
 * creates the folder on demand. Clip labels carry a prefix plus the process id and document id.
 * isWriteClipboard recognises any clip built here, and isInternalKey recognises one from this
 * process and document. makeClipData turns the files on disk into a ClipData, preferring HTML over
 * an image, and registerClipResourceRemover attaches a clipboard change listener bound to the
 * activity.
 */
package com.fenvidor.android.write.ni.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Process;
import android.util.Log;

import org.apache.commons.io.FileUtils;

import com.tf.base.ColorValues;
import com.fenvidor.android.common.provider.TFFileProvider;
import com.fenvidor.android.common.util.AppPathUtil;
import com.fenvidor.android.common.util.ProviderAuthorities;
import com.fenvidor.android.write.ni.viewer.AbstractWriteActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class WriteClipboardUtils {
   /**
    * Prefix of every label built by makeInternalKey, also used as the log tag.
    */
   private static String CLIP_IDENTIFIER = "**writeClipboard**";
   private static String CLIP_HTML_NAME = "clip_html.html";
   private static String CLIP_DOCX_NAME = "clip_docx.docx";
   private static String CLIP_TEXT_NAME = "clip_text.txt";
   private static String CLIP_IMAGE_NAME = "clip_image.png";
   private static String CLIPDATA_FOLDER = "clipData";

   public WriteClipboardUtils() {
   }

   /**
    * Each path getter calls getClipFolderPath, so asking for a path also creates the folder if it
    * is missing.
    */
   public static String getClipDocxPath(AbstractWriteActivity activity) {
      StringBuilder builder = new StringBuilder();
      builder.append(getClipFolderPath(activity));
      builder.append(File.separator);
      builder.append(CLIP_DOCX_NAME);
      return builder.toString();
   }

   public static String getClipFolderPath(AbstractWriteActivity activity) {
      File folder = new File(activity.getClipboardPath(), CLIPDATA_FOLDER);
      // A failed mkdirs is only logged; the path is still returned even though the folder may not
      // exist.
      if (!folder.exists() && !folder.mkdirs()) {
         Log.w(CLIP_IDENTIFIER, "Failed to make clipboard directory.");
      }

      return folder.getAbsolutePath();
   }

   public static String getClipHtmlPath(AbstractWriteActivity activity) {
      StringBuilder builder = new StringBuilder();
      builder.append(getClipFolderPath(activity));
      builder.append(File.separator);
      builder.append(CLIP_HTML_NAME);
      return builder.toString();
   }

   public static String getClipImagePath(AbstractWriteActivity activity) {
      StringBuilder builder = new StringBuilder();
      builder.append(getClipFolderPath(activity));
      builder.append(File.separator);
      builder.append(CLIP_IMAGE_NAME);
      return builder.toString();
   }

   public static String getClipTextPath(AbstractWriteActivity activity) {
      StringBuilder builder = new StringBuilder();
      builder.append(getClipFolderPath(activity));
      builder.append(File.separator);
      builder.append(CLIP_TEXT_NAME);
      return builder.toString();
   }

   public static boolean isImageFile(String path) {
      if (path == null) {
         return false;
      } else {
         // The extension is the text after the last dot, compared case-insensitively against five
         // image types; photo.JPG gives JPG and true, notes.png.txt gives txt and false, and a
         // name with no dot gives false.
         int dotIndex = path.lastIndexOf(".");
         if (dotIndex < 0) {
            return false;
         } else {
            String extension = path.substring(dotIndex + 1, path.length()).toUpperCase();
            return extension.equalsIgnoreCase("JPEG") || extension.equalsIgnoreCase("JPG") || extension.equalsIgnoreCase("GIF") || extension.equalsIgnoreCase("PNG") || extension.equalsIgnoreCase("BMP");
         }
      }
   }

   public static boolean isInternalKey(CharSequence label, int docId) {
      if (label != null) {
         // String.equals only matches another String, so a label of any other CharSequence type
         // with the same characters gives false.
         return makeInternalKey(docId).equals(label);
      } else {
         return false;
      }
   }

   public static boolean isWriteClipboard(CharSequence label) {
      // Matches any label with the prefix, whatever process id or document id follows it.
      return label != null && label.toString().startsWith(CLIP_IDENTIFIER);
   }

   public static ClipData makeClipData(AbstractWriteActivity activity, String text) throws IOException {
      CharSequence label = makeInternalKey(activity.getDocId());
      File htmlFile = new File(getClipHtmlPath(activity));
      File imageFile = new File(getClipImagePath(activity));
      File textFile = new File(getClipTextPath(activity));
      boolean imageExists = imageFile.exists();
      boolean htmlExists = htmlFile.exists();
      boolean textExists = textFile.exists();
      // HTML wins over an image when both exist; the plain-text part is the text file's contents,
      // or an empty string if that file is missing.
      if (htmlExists) {
         try {
            String html = FileUtils.readFileToString(htmlFile, "UTF-8");
            return ClipData.newHtmlText(label, textExists ? FileUtils.readFileToString(textFile, "UTF-8") : "", html);
         } catch (FileNotFoundException e) {
            e.printStackTrace();
         } catch (IOException e) {
            e.printStackTrace();
         }
      } else if (imageExists) {
         // Copy the image to a uniquely named file so the clip keeps its own copy
         long currentTime = System.currentTimeMillis();
         String folderPath = getClipFolderPath(activity);
         StringBuilder pathBuilder = new StringBuilder(folderPath);
         pathBuilder.append("/");
         pathBuilder.append("clip_image");
         pathBuilder.append(currentTime);
         pathBuilder.append(".png");
         String imagePath = new String(pathBuilder.toString());
         File copiedImage = new File(imagePath);
         AppPathUtil.copyFile(imageFile, copiedImage);
         Uri uri = Uri.fromFile(copiedImage);
         // When content URIs are required, the file URI is replaced by one from TFFileProvider
         // under the app's authority; otherwise a plain file URI is used.
         if (ColorValues.isContentUriRequired()) {
            uri = TFFileProvider.getUriForFile(activity, ProviderAuthorities.getAuthority(activity), copiedImage);
         }

         ClipData.Item item = new ClipData.Item(uri);
         // The image clip is a single URI item with the text/uri-list MIME type.
         return new ClipData(label, new String[]{"text/uri-list"}, item);
      }

      // Reached when neither the HTML file nor the image file exists, or when reading the HTML
      // failed; a text file alone produces no clip.
      return null;
   }

   private static CharSequence makeInternalKey(int docId) {
      StringBuilder builder = new StringBuilder(CLIP_IDENTIFIER);
      // Process id and document id are appended as decimal digits with no separator; pid 1234 and
      // docId 5 give the prefix followed by 12345.
      builder.append(Integer.toString(Process.myPid()));
      builder.append(Integer.toString(docId));
      return builder.toString();
   }

   /**
    * Each call adds a new WriteClipChangedListener for the activity to the system clipboard.
    */
   public static void registerClipResourceRemover(AbstractWriteActivity activity) {
      ((ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE)).addPrimaryClipChangedListener(new WriteClipChangedListener(activity));
   }
}
