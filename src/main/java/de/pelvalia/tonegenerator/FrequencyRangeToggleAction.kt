/*
 * Handles a choice in a three-way frequency range toggle. It sends the index to the view model,
 * hides the manual view, and then moves the slider to the start value for that range.
 */
package de.pelvalia.tonegenerator

import android.util.Log
import androidx.compose.runtime.MutableState

class FrequencyRangeToggleAction(
    private val synthesizerViewModel: WavetableSynthesizerViewModel,
    private val sliderPosition: MutableState<Float>,
    private val selectedFromToControl: List<String>,
    private val isManualViewVisible: MutableState<Boolean>
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        synthesizerViewModel.setFrequencyRange(index)
        setManualViewVisible(isManualViewVisible, false)
        // Index 0 puts the slider at 10, 1 at 1000 and 2 at 10000, and any other index leaves it
        // where it was. The local state and the view model get the same value so they stay in
        // step.
        if (0 == index) {
            sliderPosition.value = 10f
            synthesizerViewModel.setFrequencySliderPosition(10f)
        }
        if (1 == index) {
            sliderPosition.value = 1000f
            synthesizerViewModel.setFrequencySliderPosition(1000f)
        }
        if (2 == index) {
            sliderPosition.value = 10000f
            synthesizerViewModel.setFrequencySliderPosition(10000f)
        }
        // selectedFromToControl[index] throws if the index is past the end of the list, after the
        // earlier steps have already run.
        Log.e("CustomToggle", "Selected item : " + selectedFromToControl[index])
    }
}
