/*
 * Shows a screen with a centered top bar, whose back button pops the navigation stack, and below
 * it a full-size WebView that loads a web page of ads. The page depends on the device's default
 * language: German for "de", English for any other. While a page loads, the WebViewClient shows a
 * ProgressDialog from onPageStarted and dismisses it in onPageFinished. That dialog reference is
 * the client's only state. The WebView is built once in the AndroidView factory, and the URL is
 * loaded in update, which runs after the view exists.
 */
package de.pelvalia.tonegenerator.myAds

import android.app.ProgressDialog
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController
import de.pelvalia.tonegenerator.R
import java.util.Locale

@Composable
fun MyAdView(navController: NavHostController) {
    // Only the language part of the default locale is compared, so a region variant such as
    // "de_AT" still yields "de" and the German page.
    val language = Locale.getDefault().language
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        CenterAlignedTopAppBar(
            title = {
                Text(
                    " My Ads ",
                    color = customColorText,
                    style = MaterialTheme.typography.titleLarge,
                    overflow = TextOverflow.Ellipsis,
                )
            },
            navigationIcon = {
                IconButton(
                    onClick = {
                        navController.popBackStack()
                }) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_menu_back_dark),
                        contentDescription = "StartIcon",
                        modifier = Modifier
                            .Margin8()
                            .then(Modifier.size(24.dp))
                    )
                }
            },
            actions = {}
        )
        // The Surface fills the space left under the top bar, and the WebView inside it matches
        // that size.
        Surface(
            modifier = Modifier.fillMaxSize(),
            content = {
                AndroidView(
                    factory = {
                        WebView(it).apply {
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            // Clearing the cache, history, find-in-page matches and SSL decisions
                            // each time the view is created makes every visit fetch the page again
                            // with an empty back history.
                            this.clearCache(true)
                            this.clearHistory()
                            this.clearMatches()
                            this.clearSslPreferences()
                            // A hardware layer renders the WebView off-screen on the GPU before it
                            // is drawn.
                            this.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                            settings.loadWithOverviewMode = true
                            // Scripts on the loaded page run only because JavaScript is enabled
                            // here.
                            settings.javaScriptEnabled = true
                            // The WebView's own user agent is replaced by the value of the
                            // http.agent system property.
                            settings.userAgentString =
                                System.getProperty("http.agent")
                            webViewClient = object : WebViewClient() {
                                // Null while no loading dialog exists, and set again on each page
                                // start.
                                var progressDialog: ProgressDialog? = null
                                override fun onPageStarted(
                                    view: WebView,
                                    url: String?,
                                    favicon: Bitmap?
                                ) {
                                    // it is the Context passed to factory, because this here is
                                    // the WebViewClient. A dialog still open from an earlier
                                    // start (a redirect or a second load) is closed first.
                                    this.progressDialog?.dismiss()
                                    this.progressDialog = ProgressDialog(it)
                                    progressDialog!!.setMessage("Load..")
                                    progressDialog!!.show()
                                }

                                // The super call runs before the dialog is closed.
                                override fun onPageFinished(view: WebView?, url: String?) {
                                    super.onPageFinished(view, url)
                                    try {
                                        // The dialog is dismissed and cleared only while it is
                                        // showing, so the next onPageStarted begins from null.
                                        if (this.progressDialog!!.isShowing) {
                                            progressDialog!!.dismiss()
                                            progressDialog = null
                                        }
                                    } catch (exception: Exception) {
                                        // Any exception raised here is printed and swallowed, so
                                        // the end of a page load never escapes this callback with
                                        // an error.
                                        exception.printStackTrace()
                                    }
                                }
                            }
                        }
                    }, update = {
                        if (language == "de") {
                            // Both branches load the same page path and differ only in the
                            // language folder.
                            it.loadUrl("https://www.vendor.example/myads/de/android.html")
                        } else {
                            it.loadUrl("https://www.vendor.example/myads/en/android.html")
                        }
                    }
                )

            })
    }
}
