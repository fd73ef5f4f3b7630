/*
 * Turns app files into content Uris through this provider's authority.
 */
package com.obvavex.base.util.file

import android.net.Uri
import androidx.core.content.FileProvider
import com.obvavex.base.library.Contexts
import java.io.File

/** The app's FileProvider (authority "<package>.fileProvider"), sharing files as content Uris. */
class GenericFileProvider : FileProvider() {
    companion object {
        @JvmStatic
        fun fromFile(file: File): Uri {
            val context = Contexts.context
            // getUriForFile throws unless the authority matches the manifest entry and the file
            // lies under a configured path.
            return getUriForFile(context, context.packageName + ".fileProvider", file)
        }
    }
}
