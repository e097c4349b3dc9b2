/*
 * Callback behind the manual button: without the all-extras purchase and off an emulator, it stops
 * any playing tone and opens the purchase view for the all-extras SKU; otherwise it shows the
 * manual view.
 */
package de.pelvalia.tonegenerator

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import de.pelvalia.tonegenerator.utils.AppScreens

class ToneGeneratorAppPurchaseViewAction(
    private val purchasedAllExtras: Boolean,
    private val isPlay: MutableState<Boolean>,
    private val synthesizerViewModel: WavetableSynthesizerViewModel,
    private val navController: NavHostController,
    private val skuAllExtras: String,
    private val isManualViewVisible: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // Without the extras (and outside an emulator) the purchase screen opens instead of the manual view
        if (!purchasedAllExtras && !isEmulator()) {
            // Playback is stopped only on the purchase path, and isPlay is flipped to match.
            if (isPlay.value) {
                synthesizerViewModel.playClicked()
                isPlay.value = !isPlay.value
            }
            // The SKU is appended as a path segment, giving the purchase view route, then "/",
            // then skuAllExtras.
            navController.navigate(AppScreens.PurchaseView.route + "/" + skuAllExtras)
        } else {
            setManualViewVisible(isManualViewVisible, true)
        }
    }
}
