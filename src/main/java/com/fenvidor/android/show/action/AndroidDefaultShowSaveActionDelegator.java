package com.fenvidor.android.show.action;

import app.shared.core.ByteArrayStream;
import app.shared.core.ByteSource;
import app.shared.core.PathJoiner;
import app.shared.core.SaveResult;
import app.shared.core.Session;
import app.shared.core.StringBuilders;

import com.tf.base.TFLog;
import com.tf.common.api.DocumentHandle;
import com.tf.common.api.ViewerContext;
import com.tf.common.framework.commonaction.ActionDelegator;
import com.tf.common.framework.context.DocumentContext;
import com.tf.common.manager.FormulaManager;
import com.tf.common.openxml.OpenXmlReader;
import com.tf.drawing.IShape;
import com.tf.io.FileInput;
import com.tf.io.FileLockHelper;
import com.tf.io.FilePath;
import com.tf.io.PartInput;
import com.tf.io.custom.CustomIOException;
import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.Slide;
import com.tf.show.doc.text.AbstractDocument;
import com.tf.show.doc.text.TextUtils;
import com.tf.show.filter.ShowFileExtension;
import com.tf.show.filter.ShowFilterException;
import com.tf.show.filter.ShowFormat;
import com.tf.show.filter.ShowReaderFactory;
import com.tf.show.filter.ShowWriter;
import com.tf.show.filter.ShowWriterFactory;
import com.tf.show.util.ColorValues;
import com.tf.show.util.ShapeFinder;
import com.fenvidor.android.common.util.AppPathUtil;
import com.fenvidor.android.show.ShowActivity;
import com.fenvidor.android.show.ShowPreferences;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;

public class AndroidDefaultShowSaveActionDelegator extends ActionDelegator {
    
    /**
     * Save target
     */
    public Session saveTarget;
    
    public ShowDoc document;

    /**
     * Gets the save format code for the file name
     */
    @Override
    public final int getSaveFormat(String path, String ext) {

        String fileName = path + ext;
        int format;

        ShowFileExtension extType = ShowFileExtension.fromFileName(fileName);
        if (extType.format == ShowFormat.PPT) {
            if (ShowFileExtension.PPS.equals(extType))
                format = 303;
            else if (ShowFileExtension.POT.equals(extType))
                format = 302;
            else
                format = 301;
        } else if (extType.format == ShowFormat.PPTX) {
            if (ShowFileExtension.PPSX.equals(extType))
                format = 306;
            else if (ShowFileExtension.POTX.equals(extType))
                format = 305;
            else
                format = 304;
        } else {
                format = -1;
        }
        
        return format;
    }
    /**
     * Saves current doc.
     */
    @Override
    public final SaveResult  save(ViewerContext context, int formatType,
                                    String pointModelName, String pointModelLocation, boolean isNew) {
        
        int result = 10000;
        boolean success = false;
        Throwable throwable = null;
        ShowActivity viewerActivity = ((ShowActivity)context);

        try {
            result = doSave(context, formatType, pointModelName, pointModelLocation);
            
            success = (result == 0);
        } catch (CustomIOException e) {
                throwable = e;
            result = 1006;
        } catch (IOException e) {
            throwable = e;
                TFLog.d(TFLog.Category.SHOW, e.getMessage(), e);
                result = 1006;
        } catch (Throwable e) {
            throwable = e;
                TFLog.d(TFLog.Category.SHOW, e.getMessage(), e);
                result = 10000;
        }

        DocumentHandle handle = viewerActivity.getDocumentHandle();

        SaveResult resultInfo;

        if(success){
            //Create success result.
            resultInfo = new SaveResult(success, handle, formatType,
                    0, pointModelName, pointModelLocation, isNew, throwable);
        } else{
            //Failure return.
            StringBuilder path = StringBuilders.concat(pointModelName, pointModelLocation);
            FilePath fPath = new FilePath(path.toString());
            if(fPath.exists()){
                fPath.delete();
            }

            //Create failure result.
            resultInfo = new SaveResult(success, handle, formatType,
                    result, pointModelName, pointModelLocation, isNew, throwable);
        }

        return resultInfo;
    }

    /**
     * Get default path of save directory.
     */
    @Override
    public final String getSaveDirectory() {
        return AppPathUtil.getStorageRoot() + AppPathUtil.getSaveFolder();
    }

    @Override
    public final boolean isSaveFormat(int format) {
        switch (format) {
            case 301:
            case 302:
            case 303:
            case 304:
            case 305:
            case 306:
                return true;
            default:
                return false;
        }
    }

    /**
     * Gets the backup-copy preference; false if it is not set.
     */
    @Override
    public final boolean isPreferenceEnabled(ViewerContext context) {
        Boolean ret = ShowPreferences.getCreateBackupCopy((ShowActivity) context);

        if(ret != null){
            return ret;
        }

        return false;
    }
    
    @Override
    public final String getDefaultFileName(ViewerContext context, DocumentContext dContext) {
        if (!dContext.isNew())
            return super.getDefaultFileName(context, dContext);
        
        ShowActivity viewerActivity = ((ShowActivity)context);
        ShowDoc doc = viewerActivity.getSlideState().getShowModel().docModel.showDoc;

        Slide slide = doc.getSlide(0);
        if (slide == null)
            return super.getDefaultFileName(context, dContext);
        
        // Get the text of shape 1 on the first slide.
        IShape titleShape = ShapeFinder.find(slide, 1);
        if (titleShape == null)
            return super.getDefaultFileName(context, dContext);
        
        AbstractDocument textDocument = TextUtils.getDocument(titleShape);
        if (textDocument.getLength() <= 0)
            return super.getDefaultFileName(context, dContext);

        String title = TextUtils.getText(textDocument, 0, textDocument.getLength());
        
        // Keep the first run of characters that are allowed in file names
        StringBuffer strBuffer = new StringBuffer();
        
        for (int i = 0; i < title.length(); i++) {
            String substring = title.substring(i, i + 1);
            // Except Special character
            if (substring.equals("\\") || substring.equals("/") || substring.equals(":") || substring.equals("*") || substring.equals("?") || 
                        substring.equals("\"") || substring.equals("<") || substring.equals(">") || substring.equals("#") || substring.equals("\t") ||
                        substring.equals("|") || substring.equals("\u000B")) {
                if(strBuffer.length() > 0) {
                    break;
                } else {
                    continue;
                }
            }
            
            strBuffer.append(substring);
        }
        
        // cut 70 character
        title = strBuffer.toString().trim();
        if (title.length() > 70)
            title = title.substring(0, 70);
        
        // If blank, get default file name.
        if(title.length() > 0)
            return title;

        return super.getDefaultFileName(context, dContext);
    }

    
    /**
     * Writes the document; on success keeps it and its session for reloading, otherwise clears both.
     */
    private int doSave(ViewerContext context, int formatType, String pointModelName, String pointModelLocation) throws IOException, ShowFilterException {
        ShowDoc showDoc = ((ShowActivity) context).getSlideState().getShowModel().docModel.showDoc;
        
        DocumentContext docContext = DocumentContext.get(showDoc);
        ColorValues.apply(showDoc, true);
    
        boolean isFormulaStatus = DocumentContext.get(showDoc).isNew();
        if (isFormulaStatus) {
            FormulaManager formulaManager = FormulaManager.getInstance();
            if (formulaManager != null) {
                  String formulaData = formulaManager.getFormulaData();
                  showDoc.formulaInfo.setData(formulaData);
                }
        }
        
        String filePath = PathJoiner.join(pointModelName, pointModelLocation);
        OutputStream stream = FileLockHelper.openOutputStream(new FilePath(filePath));
        try {
        
        if (formatType == -1)
            formatType = ShowFormat.detect(filePath);
        
        int primaryType = docContext.getFormatType();
        if (primaryType == 305 || primaryType == 306) {
            showDoc.viewSettings.setMode(1);
        }
        
        ShowWriter writer = ShowWriterFactory.create(showDoc, docContext.getSession(), formatType);
        
            if (writer.write()) {
                document = showDoc;
                saveTarget = docContext.getSession();
            } else {
                saveTarget = null;
                document = null;
                return 10000;
            }
        } finally {
            stream.close();
        }
        
        return 0;
    }

    @Override
    public final void releaseResources() {
        if (document == null)
            return;
        
        if (!ColorValues.legacyFormat) {
            OpenXmlReader reader = (OpenXmlReader) saveTarget.getAttribute("ooxml.reader");
            if(reader != null){
                  PartInput partInput = reader.partSource.partInput;
                partInput.release();
            }
            
            ByteSource byteSource = saveTarget.getByteSource();
            if (byteSource instanceof ByteArrayStream)
                byteSource.dispose();
        }
    }
    
    @Override
    public final void reloadDocument(ViewerContext context)
            throws ShowFilterException, ClassNotFoundException,
            IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException {
        if (document == null)
            return;
        
        if (ColorValues.legacyFormat) {
            document.unload();
            
            ByteSource byteSource = saveTarget.getByteSource();
            ShowReaderFactory.create(byteSource, saveTarget).read(byteSource, document);
            
            ShowActivity activity = (ShowActivity) context;
            activity.getSlideState().refresh(null, true);
            activity.getSlideViewCache().clear();
            
            return;
        }
        
        OpenXmlReader reader = (OpenXmlReader) saveTarget.getAttribute("ooxml.reader");
        if(reader != null){
              PartInput partInput = reader.partSource.partInput;
            File pointModelFile = null;
            if(partInput.pendingPath != null && (pointModelFile = new File(partInput.pendingPath)).exists()){
                try {
                    partInput.input = new FileInput(pointModelFile);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot reopen saved file", e);
                }
            }
            partInput.pendingPath = null;
        }
    }
    
    @Override
    public final void onSaveResult(ViewerContext context, SaveResult info) {
        if (info.success) {
            final ShowActivity viewerActivity = (ShowActivity)context;
            final AndroidDefaultShowSaveActionDelegator delegator = this;
            
            viewerActivity.postOnUi(new Runnable() {
                
                @Override
                public final void run() {
                    try {
                        ShowActivity.releaseAfterSave();
                        ShowActivity.reloadAfterSave();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } 
                }
            });
        }        
    }
}
