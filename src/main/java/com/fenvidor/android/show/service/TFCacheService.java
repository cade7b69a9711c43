/*
 * A background service that prepares thumbnail caches for presentation files and removes cache
 * entries no longer wanted. onStartCommand stores either a list of paths or one queued path and
 * then starts or wakes the matching worker thread. The static helpers take the service as an
 * argument and expose its path list and queue, prune stale .ppt/.pptx entries, and render the
 * first slides of a document into its cache folder. onCreate sets the global screen resolution and
 * font managers before any rendering.
 */
package com.fenvidor.android.show.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import lib.common.core.Session;
import common.image.size.ImageSize;
import app.shared.core.ByteSource;

import com.tf.base.TFLog;
import com.tf.base.DebugLog;
import com.tf.common.awt.ScreenMetrics;
import com.tf.common.font.AndroidFontManager;
import com.tf.common.font.FontInfoUtils;
import com.tf.common.font.FontManager;
import com.tf.common.framework.context.DocumentContext;
import com.tf.common.framework.documentloader.LoaderRegistry;
import com.tf.io.FilePath;
import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.Slide;
import com.tf.show.filter.AbstractShowReader;
import com.tf.show.filter.FormatDetector;
import com.tf.show.filter.ReaderFactory;
import com.fenvidor.android.common.app.CacheInfo;
import com.fenvidor.android.common.util.AndroidFontInfoUtils;
import com.fenvidor.android.common.util.AndroidScreenInfo;
import com.fenvidor.android.common.util.AppPathUtil;
import com.fenvidor.android.show.doc.DocumentSession;
import com.fenvidor.android.show.doc.DocumentSession$1;
import com.fenvidor.android.show.doc.SessionCallback;
import com.fenvidor.android.show.SlideUtils;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class TFCacheService extends Service
{
	/**
	 * Each thread is created once per service instance and can be started only once, so later
	 * requests wake it instead of starting it.
	 */
	private QueueThread queueThread = new QueueThread(this);
	private PathThread pathThread = new PathThread(this);

	private String[] pathList;
	/**
	 * A concurrent queue, so paths offered here can be read from another thread without extra
	 * locking.
	 */
	private Queue<String> pendingQueue = new ConcurrentLinkedQueue<String> ();

	public static Queue getPendingQueue(TFCacheService cacheService) {

		return cacheService.pendingQueue;
	}

	public static String[] getPaths(TFCacheService cacheService) {

		return cacheService.pathList;
	}

	/**
	 * Only the folder of the first non-directory path is scanned. If every path is a directory, or
	 * the array is empty, nothing is deleted.
	 */
	public static void deleteStaleFiles(TFCacheService cacheService, String[] paths) {

		String parentPath = null;
		List<String> currFiles = new ArrayList<>();
		int pathsLength = paths.length;

		// the folder of the first non-directory path holds the cache entries
		for(int i = 0; i < pathsLength; i++) {
			File f = new File(paths[i]);
			if(!f.isDirectory()) {
				String uri = toFileUri(paths[i]);
				parentPath = new File(AppPathUtil.getFilePath(cacheService, Uri.parse(uri))).getParent();
				break;
			}
		}
		
		if(parentPath != null) {
			File file = new File(parentPath);
			File[] files = file.listFiles();
			
			if(files != null) {
				for(int j = 0; j < files.length; j++) {
					currFiles.add(files[j].getPath());
				}
			}
		}
	

		for(int i = 0; i < pathsLength; i++) {
			for(int j = 0; j < currFiles.size(); j++) {
				String currFile = currFiles.get(j);
				
				// This is a suffix match that removes only the first hit per path. For example,
				// "/d/a.ppt" does not match "/d/a.pptx".
				if(currFile.endsWith(paths[i])) {
					currFiles.remove(j);
					break;
				}
			}
		}

		// Keeps only .ppt and .pptx entries, ignoring case, as deletion targets. For example,
		// "/c/Old.PPT" is deleted but "/c/info.txt" stays. The index advances only when nothing
		// was removed at it.
		for(int i = 0; i < currFiles.size(); ) {
			String currFile = currFiles.get(i).toLowerCase();
			if(!currFile.endsWith(".pptx") && !currFile.endsWith(".ppt")) {
				currFiles.remove(i);
			} else {
				i++;
			}
		}

		for(int i = 0; i < currFiles.size(); i++) {
			File f = new File(currFiles.get(i));
			cacheService.deleteRecursively(f);
			// deleteRecursively empties folders, and this call removes the entry itself, whether
			// it is a file or an emptied folder.
			f.delete();
		}

		currFiles.clear();
	}

	/**
	 * Removes files and folders at every depth below fileOrDirectory. The caller deletes the top entry
	 * itself.
	 */
	private void deleteRecursively(File fileOrDirectory) {

		// For a plain file listFiles returns null, so the loop throws. The exception is printed,
		// and the caller's delete still removes the file.
		File files[] = fileOrDirectory.listFiles();
		
        try {
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()) {
					deleteRecursively(files[i]);
				}
				files[i].delete();
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
    }

	public static void renderThumbnails(TFCacheService cacheService, String path) {

		try {
			String uri = toFileUri(path);
			CacheInfo.setEnabled(false);
			CacheInfo loader = new CacheInfo(cacheService, uri);

			String thumbPath = loader.getCachePath();
			File dirFile = new File(thumbPath);

			// An existing cache folder that already holds the first slide's thumbnail means the
			// work is done, so the method returns early.
			if(!dirFile.exists()) {
				dirFile.mkdirs();
			} else {
				File thumbFile = new File(thumbPath + SlideUtils.getThumbnailName(0));
				if(thumbFile.exists()) {
					return;
				}
			}
			DocumentSession session = new DocumentSession(loader, path, false, false, null, null);
			if(session.docSession == null) {
				throw new NullPointerException("DocumentSession is null");
			}
			if (DebugLog.isEnabled()) {
				DebugLog.log("OpenTask", "#open ::  "+ session.filePath);
			}
			long start = System.currentTimeMillis();

			// The document stays attached to its context until the finally block detaches it, even
			// when loading fails.
			DocumentContext.attach(session.doc = new ShowDoc(), session.docSession);
			try {

			ByteSource byteSource = session.docSession.getFileBytes();
			try {
				AbstractShowReader eventSource = ReaderFactory.createReader(byteSource, session.docSession);
				if(DebugLog.isEnabled()) {
					DebugLog.log("OpenTask", "#reader ::  "+ eventSource);
				}
				SessionCallback sessionCallback = new SessionCallback(session);
				eventSource.addListener(new DocumentSession$1(session, sessionCallback));
				// Load and document-info errors are printed and skipped, so a partly loaded
				// document can still produce thumbnails.
				try {
					eventSource.loadDocument(byteSource, session.doc);
				} catch(Throwable t) {
					t.printStackTrace();
				}
				try {
					session.doc.documentInfo = eventSource.getDocumentInfo();
				} catch(Throwable t) {
					t.printStackTrace();
				}
			} catch(Exception e) {
				e.printStackTrace();
			}

			if (DebugLog.isEnabled()) {
				long duration = System.currentTimeMillis() - start;
				DebugLog.log("OpenTask", "#taken time to load completely ::  "+ duration);
			}

			DocumentContext dc = DocumentContext.get(session.doc);
			dc.setModified(false);
			dc.setFilePath(session.filePath);
			dc.setLoader(LoaderRegistry.getInstance().getLoader(3, session.filePath));

			dc.setFormat(FormatDetector.detect(session.filePath, session.docSession, byteSource));

			ShowDoc doc = session.doc;
			ArrayList<Slide> slideList = doc.getSlides();
			int slideCount = slideList.size();

			SlideUtils.saveSlideInfo(slideCount, doc.getDocumentInfo()._paperSize, thumbPath);

			ImageSize maxSize = session.getPageSize(1.0f);
			int maxWidth = maxSize.width;
			int maxHeight = maxSize.height;

			Context context = cacheService;
			DisplayMetrics metric = context.getResources().getDisplayMetrics();
			int height = metric.heightPixels;
			int width = metric.widthPixels;

			// The shorter screen side is capped at 800 and becomes the thumbnail's longest side.
			// For example, on a 1080x1920 screen with a 960x540 page: screenMin is 800, the scale
			// is 800/960, and the thumbnail is 800x450.
			int max = height > width ? height : width;
			int min = height > width ? width : height;
			float[] screenSize = new float[2];
			screenSize[0] = max;
			screenSize[1] = min;
			int screenMin = (int)Math.min(screenSize[0], (float)screenSize[1]);
			screenMin = Math.min(screenMin, 800);
			int maxSide = (maxHeight < maxWidth ? maxWidth : maxHeight);
			float scale = (float)screenMin / (float)maxSide;
			maxWidth = Math.round((float)maxWidth * scale);
			maxHeight = Math.round((float)maxHeight * scale);

			Context serviceContext = cacheService;
			ImageSize imageSize = new ImageSize(maxWidth, maxHeight);

			// Renders at most the first three slides, loading each one before it is saved.
			for(int i = 0, len = Math.min(slideCount, 3); i < len; ++i) {
				Slide slide = slideList.get(i);
				slide.load();
				SlideUtils.saveThumbnail(serviceContext, slide, i, thumbPath, imageSize.width, imageSize.height);
			}
			} finally {
				DocumentContext.get(session.doc).setSession(null);
				DocumentContext.detach(session.doc);
			}
		}catch(Throwable t) {
			TFLog.error(TFLog.Category.SHOW, "cound not open file", t);
		}
	}

	/**
	 * Returns null when the path cannot form a valid URL or URI.
	 */
	private static String toFileUri(String path) {
		FilePath filePath = new FilePath(path);
		String uriString = null;
		try {
			uriString = filePath.toURL().toURI().toASCIIString();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		return uriString;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// A missing TYPE counts as 1, a path-list request. Any other value queues a single path.
		byte type = intent.getByteExtra("TYPE", (byte)1);
		Bundle data = intent.getExtras();
		Thread thread = null;
		if(type == 1) {
			pathList = (String[])data.get("PATH");
			thread = pathThread;
		} else {
			String path = (String)data.get("PATH");
			pendingQueue.offer(path);
			thread = queueThread;
		}

		// A NEW thread is started, and a WAITING one is notified while holding its monitor. In any
		// other state nothing is done, and the thread finds the new work the next time it reads
		// it.
		Thread.State state = thread.getState();
		if(state == Thread.State.NEW) {
			thread.start();
		} else if(state == Thread.State.WAITING) {
			synchronized(thread) {
				thread.notify();
			}
		}

		// If the process is killed, the system restarts the service and delivers the last intent
		// again.
		return START_REDELIVER_INTENT;
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		ScreenMetrics.screenInfo = new AndroidScreenInfo();
		Context context = this;
		WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		float dpi = com.fenvidor.android.common.system.DisplayUtils.getDpi(display);
		// Rounds the DPI to the nearest whole number. For example, 159.6 becomes 160.
		int ppi = (int)(dpi + 0.5f);
		ScreenMetrics.setResolution(ppi);
		FontManager.setFontManager(new AndroidFontManager());
		FontInfoUtils.setFontInfoUtils(new AndroidFontInfoUtils());
	}

	@Override
	public void onDestroy()
	{

	}

}
