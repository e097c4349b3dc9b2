// Stand-in for androidx.activity.compose.setContent: keeps the content in the activity, with
// LocalContext and LocalViewModelStoreOwner pointing at the activity as on a device.
package androidx.activity.compose

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

fun ComponentActivity.setContent(content: @Composable () -> Unit) {
    // Only stores the content; unlike the library, it shows nothing.
    this.content = {
        CompositionLocalProvider(
            LocalContext provides this,
            LocalViewModelStoreOwner provides this,
            content = content
        )
    }
}
