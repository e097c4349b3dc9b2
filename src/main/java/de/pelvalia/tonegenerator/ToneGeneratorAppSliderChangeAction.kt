/*
 * Slider change handler: stores the new position in UI state, forwards it to the synthesizer view
 * model, and hides the manual view.
 */
package de.pelvalia.tonegenerator

import androidx.compose.runtime.MutableState

class ToneGeneratorAppSliderChangeAction(
    private val sliderPosition: MutableState<Float>,
    private val synthesizerViewModel: WavetableSynthesizerViewModel,
    private val isManualViewVisible: MutableState<Boolean>
) : Function1<Float, Unit> {
    override fun invoke(position: Float) {
        sliderPosition.value = position
        synthesizerViewModel.setFrequencySliderPosition(position)
        setManualViewVisible(isManualViewVisible, false)
    }
}
