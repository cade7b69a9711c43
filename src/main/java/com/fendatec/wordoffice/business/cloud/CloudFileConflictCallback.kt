/*
 * Bundles the fragment, a cloud document and a shared mutable reference to its local file.
 */
package com.fendatec.wordoffice.business.cloud

import com.fendatec.wordoffice.model.data.MyCloudDocument
import java.io.File
import kotlin.jvm.internal.Ref

class CloudFileConflictCallback(
    val fragment: CloudFileFragment,
    val item: MyCloudDocument,
    val newFile: Ref.ObjectRef<File>
)
