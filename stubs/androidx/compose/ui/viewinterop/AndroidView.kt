// Stand-in for Compose for Android's AndroidView: on the main thread, as on a device, it makes the
// View once with the activity as its Context, puts it in the activity's window, where it can be
// found as on a device, and runs update on it. The desktop scene draws nothing for it.
package androidx.compose.ui.viewinterop

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

@Composable
fun <T : View> AndroidView(factory: (Context) -> T, modifier: Modifier = Modifier, update: (T) -> Unit = {}) {
    val context = LocalContext.current
    val currentUpdate by rememberUpdatedState(update)
    DisposableEffect(Unit) {
        val mainHandler = Handler(Looper.getMainLooper())
        var view: T? = null
        mainHandler.post {
            view = factory(context).also {
                (context as Activity).addContentView(it, it.layoutParams)
                currentUpdate(it)
            }
        }
        onDispose { mainHandler.post { view?.let { (it.parent as? ViewGroup)?.removeView(it) } } }
    }
    Box(modifier)
}
