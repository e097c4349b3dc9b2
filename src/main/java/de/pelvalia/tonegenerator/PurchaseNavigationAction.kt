/*
 * Decides what the extras button does when it is invoked. If all extras are not purchased and
 * isEmulator() returns false, it stops a playing tone and navigates to the PurchaseView route with
 * "/" and skuAllExtras appended. Otherwise it shows the tone array view.
 */
package de.pelvalia.tonegenerator

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import de.pelvalia.tonegenerator.utils.AppScreens

class PurchaseNavigationAction(
    private val purchasedAllExtras: Boolean,
    private val isPlay: MutableState<Boolean>,
    private val synthesizerViewModel: WavetableSynthesizerViewModel,
    private val navController: NavHostController,
    private val skuAllExtras: String,
    private val isToneArrayViewVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // purchasedAllExtras is captured when this object is built, so a later purchase only takes
        // effect in a new instance.
        if (!purchasedAllExtras && !isEmulator()) {
            // isPlay is flipped along with the playClicked call so that the local flag matches the
            // view model.
            if (isPlay.value) {
                synthesizerViewModel.playClicked()
                isPlay.value = !isPlay.value
            }
            navController.navigate(AppScreens.PurchaseView.route + "/" + skuAllExtras)
        } else {
            setToneArrayViewVisible(isToneArrayViewVisible, true)
        }
    }
}
