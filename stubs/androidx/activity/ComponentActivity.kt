// Stand-in for androidx.activity.ComponentActivity, which Maven Central does not serve: an Activity
// that owns a ViewModelStore and keeps the Compose content given to setContent, for a Compose
// desktop scene (ImageComposeScene or runComposeUiTest) to render.
package androidx.activity

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Unlike the library's, this is no LifecycleOwner.
 */
open class ComponentActivity : Activity(), ViewModelStoreOwner {
    override val viewModelStore = ViewModelStore()

    /** What setContent was given, wrapped so that it sees this activity as its context. */
    var content: (@Composable () -> Unit)? = null

    override fun onDestroy() {
        super.onDestroy()
        if (!isChangingConfigurations) viewModelStore.clear()
    }
}
