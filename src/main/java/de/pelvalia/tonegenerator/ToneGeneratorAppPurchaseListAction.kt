/*
 * Callback that opens the purchase list screen, first stopping the tone if one is playing.
 */
package de.pelvalia.tonegenerator

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import de.pelvalia.tonegenerator.utils.AppScreens

class ToneGeneratorAppPurchaseListAction(
    private val isPlay: MutableState<Boolean>,
    private val synthesizerViewModel: WavetableSynthesizerViewModel,
    private val navController: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        // When playing, playClicked is called and isPlay is flipped, so isPlay reads false before
        // the screen changes.
        if (isPlay.value) {
            synthesizerViewModel.playClicked()
            isPlay.value = !isPlay.value
        }
        navController.navigate(AppScreens.PurchaseList.route)
    }
}
