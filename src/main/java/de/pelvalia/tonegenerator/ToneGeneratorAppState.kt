/*
 * Gathers the one-line state setters and getters that the home screen's actions call. It also
 * holds the text form of a tone sequence step, the saving and loading of the step list in
 * preferences, and an emulator check. A step is encoded as "frequency;seconds". The list is saved
 * as one comma-joined string under a single key, which getFrequencyArrayList splits back apart.
 */
package de.pelvalia.tonegenerator

import android.content.Context
import android.os.Build
import androidx.compose.runtime.MutableState

// State accessors of the home screen, as its actions call them.

fun setShareInfoVisible(isShareInfoVisible: MutableState<Boolean>, value: Boolean) { isShareInfoVisible.value = value }
fun setManualViewVisible(isManualViewVisible: MutableState<Boolean>, value: Boolean) { isManualViewVisible.value = value }
fun setToneArrayViewVisible(isToneArrayViewVisible: MutableState<Boolean>, value: Boolean) { isToneArrayViewVisible.value = value }
fun setHelpMenuVisible(isHelpMenuVisible: MutableState<Boolean>, value: Boolean) { isHelpMenuVisible.value = value }
fun setIsShareFrequency(isShareFrequency: MutableState<Boolean>, value: Boolean) { isShareFrequency.value = value }
fun setHighestToneMarked(ismarkTextHighestTone: MutableState<Boolean>, value: Boolean) { ismarkTextHighestTone.value = value }
fun isHighestToneMarked(ismarkTextHighestTone: MutableState<Boolean>) = ismarkTextHighestTone.value
fun setLowestToneMarked(ismarkTextLowestTone: MutableState<Boolean>, value: Boolean) { ismarkTextLowestTone.value = value }
fun isLowestToneMarked(ismarkTextLowestTone: MutableState<Boolean>) = ismarkTextLowestTone.value
fun setToneArray(isToneArray: MutableState<Boolean>, value: Boolean) { isToneArray.value = value }
fun setPlayingToneArray(isPlayingToneArray: MutableState<Boolean>, value: Boolean) { isPlayingToneArray.value = value }
fun setCounter(counter: MutableState<Int>, value: Int) { counter.value = value }
fun setElapsedSeconds(elapsedSeconds: MutableState<Int>, value: Int) { elapsedSeconds.value = value }
fun setTextFrequency(textFrequency: MutableState<String>, value: String) { textFrequency.value = value }
fun setTextTime(textTime: MutableState<String>, value: String) { textTime.value = value }
fun setManualTextFrequency(manualTextFrequency: MutableState<String>, value: String) { manualTextFrequency.value = value }

/**
 * File and key names of the stored sequence; renaming them leaves saved sequences unread.
 */
private const val TONE_ARRAY_PREFERENCES = "tonearray"
private const val FREQUENCY_ARRAY_LIST = "frequencyArrayList"
private const val STEP_SEPARATOR = ";"

/** One step of the tone sequence as it is saved: the frequency in Hz and its seconds. */
fun toneStep(frequencyInHz: Float, seconds: Int) = "$frequencyInHz$STEP_SEPARATOR$seconds"
/**
 * For "440.0;3" this gives 440.0f; a step without a valid number before the separator throws
 * NumberFormatException.
 */
fun toneStepFrequency(step: String) = step.substringBefore(STEP_SEPARATOR).toFloat()
/**
 * With no separator, substringAfter returns the whole step, so "440.0" would reach toInt and
 * throw.
 */
fun toneStepSeconds(step: String) = step.substringAfter(STEP_SEPARATOR).toInt()

/** The saved steps of the tone sequence, or null when none were ever saved. */
fun getFrequencyArrayList(context: Context): ArrayList<String>? {
    val saved = context.getSharedPreferences(TONE_ARRAY_PREFERENCES, Context.MODE_PRIVATE)
        .getString(FREQUENCY_ARRAY_LIST, null) ?: return null
    // An empty saved string means an empty list, because "".split(",") would otherwise yield one
    // empty step that toneStepFrequency could not parse.
    return if (saved.isEmpty()) ArrayList() else ArrayList(saved.split(","))
}

fun saveFrequencyArrayList(context: Context, frequencyList: List<String>) {
    // Steps from toneStep contain no comma, since Float and Int text is locale independent, so
    // split(",") restores them; apply updates memory at once and writes to disk in the background.
    context.getSharedPreferences(TONE_ARRAY_PREFERENCES, Context.MODE_PRIVATE).edit()
        .putString(FREQUENCY_ARRAY_LIST, frequencyList.joinToString(","))
        .apply()
}

/** True on an emulator only, judged by the build's fields. */
fun isEmulator(): Boolean =
    Build.FINGERPRINT.startsWith("generic") ||
        Build.MODEL.contains("google_sdk") ||
        Build.MODEL.contains("Emulator") ||
        Build.MODEL.contains("Android SDK built for") ||
        Build.MANUFACTURER.contains("Genymotion") ||
        (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) ||
        Build.PRODUCT == "google_sdk" ||
        Build.HARDWARE == "goldfish" ||
        Build.HARDWARE == "ranchu"
