package word.alldocument.edit.ui.viewmodel;

import app.common.core.BinaryFunction;
import app.common.core.CollectionSorting;
import app.common.core.CoroutineDebugInfo;
import app.common.core.ImageFormats;
import app.common.core.NullChecks;
import app.common.core.ResultChecks;
import app.common.core.StringSuffixes;
import app.common.core.SuspendBlock;
import app.common.core.TaskContinuation;
import app.common.core.VoidValue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists image files directly inside one folder and posts them newest first to
 * getListChildAlbumImage. Subfolders are not searched.
 */
@CoroutineDebugInfo(
   c = "word.alldocument.edit.ui.viewmodel.ImageViewModel$loadImageSpecificFolder$1",
   f = "ImageViewModel.kt",
   l = {},
   m = "invokeSuspend"
)
public final class LoadSpecificFolderTask extends SuspendBlock implements BinaryFunction {
   public final String path;
   public final ImageViewModel viewModel;

   @Override
   public Object invoke(Object scope, Object completion) {
      return ((LoadSpecificFolderTask)this.create(scope, (TaskContinuation) completion)).invokeSuspend(VoidValue.INSTANCE);
   }

   @Override
   public final TaskContinuation create(Object value, TaskContinuation completion) {
      return (TaskContinuation)(new LoadSpecificFolderTask(this.path, this.viewModel, completion));
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultChecks.throwOnFailure(result);
      // An empty path posts nothing, so observers keep whatever list they had before.
      if (this.path.length() > 0) {
         File folder = new File(this.path);
         // This is null for a missing folder or a non-directory. In that case an empty list is
         // still posted.
         File[] files = folder.listFiles();
         List filePathFolder = new ArrayList();
         if (files != null) {
            // Entries are matched by name only. Their existence, type and size are not checked
            // here.
            for (File it : files) {
               String name = it.getName();
               NullChecks.checkValueNotNull(name, "it.name");
               Locale locale = Locale.ROOT;
               // Lowercasing makes the match case-insensitive, so "IMG.JPG" is included.
               name = name.toLowerCase(locale);
               NullChecks.checkValueNotNull(name, "this as java.lang.String).toLowerCase(Locale.ROOT)");
               List<String> imageExtensions = ImageFormats.EXTENSIONS;
               if (StringSuffixes.endsWith(name, ".png", false, 2) || StringSuffixes.endsWith(name, ".jpeg", false, 2) || StringSuffixes.endsWith(name, ".jpg", false, 2) || StringSuffixes.endsWith(name, ".bmp", false, 2)) {
                  filePathFolder.add(it.getPath());
               }
            }
         }

         this.viewModel.getListChildAlbumImage().postValue(CollectionSorting.sortedWith((Iterable)filePathFolder, new ChildAlbumComparator()));
      }

      return VoidValue.INSTANCE;
   }

   public LoadSpecificFolderTask(String path, ImageViewModel viewModel, TaskContinuation completion) {
      super(2, completion);
      this.path = path;
      this.viewModel = viewModel;
   }
}
