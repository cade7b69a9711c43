/*
 * Coroutine body launched by ImageViewModel.loadImageSpecificFolder on the IO dispatcher. It lists
 * one folder's direct entries and keeps those whose lowercased names end in .png, .jpeg, .jpg or
 * .bmp. It then sorts them newest first with ChildAlbumComparator and posts them to the view
 * model's getListChildAlbumImage. Each run builds and posts its own new list.
 */
package word.alldocument.edit.ui.viewmodel;

import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.text.StringsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@DebugMetadata(
   c = "word.alldocument.edit.ui.viewmodel.ImageViewModel$loadImageSpecificFolder$1",
   f = "ImageViewModel.kt",
   l = {},
   m = "invokeSuspend"
)
public final class LoadSpecificFolderTask extends SuspendLambda implements Function2<Object, Object, Object> {
   public final String path;
   public final ImageViewModel viewModel;

   // Runs a fresh copy made by create, with the same path and view model, once with Unit.
   @Override
   public Object invoke(Object scope, Object completion) {
      return ((LoadSpecificFolderTask) (Continuation) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return (Continuation)(new LoadSpecificFolderTask(this.path, this.viewModel, completion));
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      // An empty path posts nothing, so observers keep their last list.
      if (this.path.length() > 0) {
         File folder = new File(this.path);
         // listFiles returns null for a missing or unreadable folder, and the empty list is then
         // still posted.
         File[] files = folder.listFiles();
         List filePathFolder = new ArrayList();
         if (files != null) {
            for (File it : files) {
               String name = it.getName();
               Intrinsics.checkNotNullExpressionValue(name, "it.name");
               Locale locale = Locale.ROOT;
               name = name.toLowerCase(locale);
               Intrinsics.checkNotNullExpressionValue(name, "this as java.lang.String).toLowerCase(Locale.ROOT)");
               // Only the name is tested, so unlike loadSavedImages, entries aren't checked for
               // being files or for size.
               if (StringsKt.endsWith(name, ".png", false) || StringsKt.endsWith(name, ".jpeg", false) || StringsKt.endsWith(name, ".jpg", false) || StringsKt.endsWith(name, ".bmp", false)) {
                  filePathFolder.add(it.getPath());
               }
            }
         }

         // postValue hands the list to the main thread; an entry whose lastModified is 0 sorts
         // last.
         this.viewModel.getListChildAlbumImage().postValue(CollectionsKt.sortedWith((Iterable)filePathFolder, new ChildAlbumComparator()));
      }

      return Unit.INSTANCE;
   }

   public LoadSpecificFolderTask(String path, ImageViewModel viewModel, Continuation completion) {
      super(2, completion);
      this.path = path;
      this.viewModel = viewModel;
   }
}
