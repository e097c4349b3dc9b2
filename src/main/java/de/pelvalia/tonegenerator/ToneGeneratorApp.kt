/*
 * Builds the home screen of a tone generator and sends each interaction either to the view model
 * or to a screen state. All screen state lives in remembered MutableStates inside ToneGeneratorApp
 * and is handed to action objects and to the setters in ToneGeneratorAppState. The view model
 * holds the playing frequency, its range and the play label. A running tone sequence is stepped by
 * launched effects keyed on the step index and elapsed seconds, which set each step's frequency,
 * advance, or end playback through the toggle the Play button also uses. The sequence editor loads
 * its steps from preferences and saves after each change.
 */
package de.pelvalia.tonegenerator

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import de.pelvalia.tonegenerator.purchases.PurchaseHelper
import de.pelvalia.tonegenerator.ui.theme.custum.SegmentedControl
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Bounds for typed frequencies, checked by parseFrequency; the slider's range comes from the view
 * model instead.
 */
const val MIN_FREQUENCY = 10f
const val MAX_FREQUENCY = 22000f

/**
 * Rounds to the nearest whole hertz, so 439.6f shows as "440 Hz" and 440.5f as "441 Hz".
 */
fun frequencyText(frequencyInHz: Float) = "${frequencyInHz.roundToInt()} Hz"

/** A frequency typed by the user, or null when it is no number from 10 to 22000 Hz. */
fun parseFrequency(text: String) = text.trim().toFloatOrNull()?.takeIf { it in MIN_FREQUENCY..MAX_FREQUENCY }

/**
 * The home screen: frequency, range, slider, tone marks, play, manual entry, tone sequence, and
 * the buttons for purchases, info, sharing, help and more apps.
 */
@Composable
fun ToneGeneratorApp(
    navController: NavHostController,
    synthesizerViewModel: WavetableSynthesizerViewModel,
    purchaseHelper: PurchaseHelper
) {
    val context = LocalContext.current
    // The language code is only passed to ToneSequenceLabel.
    val language = Locale.getDefault().language
    val skuAllExtras = PurchaseHelper.SKU_ALL_EXTRAS
    // Either source unlocks the extras: the helper's flag or the Boolean stored under the SKU in
    // the "inapp" preferences, which is read again on each recomposition.
    val purchasedAllExtras = purchaseHelper.isPurchased.value ||
        context.getSharedPreferences("inapp", Context.MODE_PRIVATE).getBoolean(skuAllExtras, false)

    // Seeded from the view model only on first composition; later view model frequency changes,
    // such as those made by a playing sequence, do not move it.
    val sliderPosition = remember { mutableStateOf(synthesizerViewModel.frequency.value) }
    // Playing state is inferred at first composition from the label: showing "stop" means a tone
    // is already running.
    val isPlay = remember { mutableStateOf(synthesizerViewModel.playButtonLabel.value == R.string.stop) }
    val isManualViewVisible = remember { mutableStateOf(false) }
    val isToneArrayViewVisible = remember { mutableStateOf(false) }
    val isHelpMenuVisible = remember { mutableStateOf(false) }
    val isShareInfoVisible = remember { mutableStateOf(false) }
    val isShareFrequency = remember { mutableStateOf(false) }
    val ismarkTextLowestTone = remember { mutableStateOf(false) }
    val ismarkTextHighestTone = remember { mutableStateOf(false) }
    val isToneArray = remember { mutableStateOf(false) }
    val isPlayingToneArray = remember { mutableStateOf(false) }
    // Zero-based index of the sequence step playing, with elapsedSeconds counting the seconds
    // spent in that step.
    val counter = remember { mutableStateOf(0) }
    val elapsedSeconds = remember { mutableStateOf(0) }
    // Steps of the sequence as "frequency;seconds" strings, null at first; the toggle action
    // receives this state together with the play flags.
    val frequencyList = remember { mutableStateOf<ArrayList<String>?>(null) }
    // Evaluated once, so the purchase alert opens on first composition only for users without the
    // extras, and a later purchase does not close it.
    val showPurchaseDialog = remember { mutableStateOf(!purchasedAllExtras) }
    // The same list goes to the segmented control and to its action, so both see the labels in the
    // same order.
    val frequencyRanges = listOf("10 Hz - 1 kHz", "1 - 10 kHz", "10 - 22 kHz")
    // Rebuilt on each recomposition over the same states; the Play button and the sequence loop's
    // final step both call it.
    val playToggle = ToneArrayToggleAction(
        frequencyList, context, synthesizerViewModel, isPlay, isToneArray, isPlayingToneArray, counter, elapsedSeconds
    )

    // These effects exist only while a sequence plays; when the flag turns false they leave
    // composition and are cancelled, ticker included.
    if (isPlayingToneArray.value) {
        // Keyed on Unit, the ticker starts once per playback start rather than on every tick.
        LaunchedEffect(Unit) { elapsedSecondsTicker(isPlayingToneArray, elapsedSeconds) }
        // Playback requires a step at index counter: steps[counter] below is read without a bounds
        // check, and a null list becomes empty here.
        val steps = frequencyList.value.orEmpty()
        // Reruns on every tick and every advance. With steps "440.0;3" and "880.0;2", seconds 0 to
        // 2 hold 440 Hz. At 3 the counter moves to 1 and the seconds reset, so 880 Hz plays for
        // seconds 0 and 1. At 2, counter + 1 equals the size 2, so the toggle stops playback.
        LaunchedEffect(counter.value, elapsedSeconds.value) {
            val step = steps[counter.value]
            // The step's frequency is set again on each tick of the step, not only at its start.
            if (elapsedSeconds.value < toneStepSeconds(step)) {
                synthesizerViewModel.setFrequencySliderPosition(toneStepFrequency(step))
            } else if (counter.value + 1 < steps.size) {
                // Advancing changes both keys, which restarts this effect at second 0 of the next
                // step.
                setCounter(counter, counter.value + 1)
                setElapsedSeconds(elapsedSeconds, 0)
            } else {
                playToggle() // after the last step, as Stop
            }
        }
    }

    if (isShareFrequency.value) {
        // Share strings are resolved here in composition, since stringResource cannot be called
        // inside the effect.
        val title = stringResource(R.string.sShareTitle)
        val text = stringResource(R.string.sShareTextOne) + frequencyText(synthesizerViewModel.frequency.value) +
            stringResource(R.string.sShareTextTwo)
        LaunchedEffect(Unit) {
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
            context.startActivity(Intent.createChooser(send, title))
            // Clearing the flag drops this effect from composition, so the next press starts a
            // fresh share.
            setIsShareFrequency(isShareFrequency, false)
        }
    }

    Box(modifier = Modifier.fillMaxSize().background(Color.White)) {
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                ImageButton(
                    if (purchasedAllExtras) R.drawable.cart_ok else R.drawable.cart,
                    stringResource(R.string.Käufe),
                    ToneGeneratorAppPurchaseListAction(isPlay, synthesizerViewModel, navController)
                )
                ImageButton(R.drawable.info_button, stringResource(R.string.Info), ToneGeneratorAppShareInfoAction(isShareInfoVisible))
                ImageButton(R.drawable.share_button, stringResource(R.string.sShareTitle), ToneGeneratorAppShareFrequencyAction(isShareFrequency))
                ImageButton(R.drawable.help_button, "?") { setHelpMenuVisible(isHelpMenuVisible, true) }
                Spacer(Modifier.weight(1f))
                TextButton(onClick = ToneGeneratorAppMyAdListAction(isPlay, synthesizerViewModel, navController)) {
                    Text(stringResource(R.string.Mehr_Apps))
                }
            }
            // The large readout shows the view model frequency, so it follows sequence steps and
            // manual entry, not only the slider.
            Text(frequencyText(synthesizerViewModel.frequency.value), fontSize = 40.sp, color = Color.Black)
            SegmentedControl(
                items = frequencyRanges,
                onItemSelection = FrequencyRangeToggleAction(synthesizerViewModel, sliderPosition, frequencyRanges, isManualViewVisible)
            )
            // Bounds come from the view model range, so a range selection changes what the slider
            // spans.
            Slider(
                value = sliderPosition.value,
                onValueChange = ToneGeneratorAppSliderChangeAction(sliderPosition, synthesizerViewModel, isManualViewVisible),
                valueRange = synthesizerViewModel.frequencyRange.value
            )
            // Each mark gets its flag's current value and a toggle for it; the check icon
            // composable receives the painter that ToneMark chooses.
            ToneMark(
                isLowestToneMarked(ismarkTextLowestTone), R.string.sTipMarkLow, R.string.sbMarkLow,
                synthesizerViewModel, ToneGeneratorAppToggleLowestToneAction(ismarkTextLowestTone)
            ) { ToneGeneratorAppLowestCheckIcon(it)() }
            ToneMark(
                isHighestToneMarked(ismarkTextHighestTone), R.string.sTipMarkHigh, R.string.sbMarkHigh,
                synthesizerViewModel, ToneGeneratorAppToggleHighestToneAction(ismarkTextHighestTone)
            ) { ToneGeneratorAppHighestCheckIcon(it)() }
            // Progress line, 1-based for display: the second of three steps after one second reads
            // "2/3: 1" with the localized words around it.
            if (isPlayingToneArray.value) {
                Text(
                    stringResource(R.string.tone) + " " + (counter.value + 1) + "/" + frequencyList.value.orEmpty().size +
                        ": " + elapsedSeconds.value + " " + stringResource(R.string.seconds),
                    color = Color.Black
                )
            }
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // The manual button hands the purchase flag, the SKU and the manual panel's flag
                // to its action, which decides what the tap does.
                Box(
                    Modifier.size(90.dp, 50.dp).clickable(
                        onClick = ToneGeneratorAppPurchaseViewAction(
                            purchasedAllExtras, isPlay, synthesizerViewModel, navController, skuAllExtras, isManualViewVisible
                        )
                    )
                ) { ToneGeneratorAppManualButton(this)() }
                // The label follows the view model's play label state, not isPlay.
                Box(Modifier.size(90.dp, 50.dp).clickable(onClick = playToggle)) { PlayButtonLabel(synthesizerViewModel.playButtonLabel, this).Content() }
                // Like the manual button, the tone sequence button passes the purchase flag and
                // SKU along with its own panel flag.
                Box(
                    Modifier.size(90.dp, 50.dp).clickable(
                        onClick = PurchaseNavigationAction(
                            purchasedAllExtras, isPlay, synthesizerViewModel, navController, skuAllExtras, isToneArrayViewVisible
                        )
                    )
                ) { ToneSequenceLabel(language, this).Content() }
            }
        }

        // Overlays come after the main column in the same Box, so each is drawn on top of it.
        if (isManualViewVisible.value) {
            ManualView(synthesizerViewModel, sliderPosition, isManualViewVisible)
        }
        if (isToneArrayViewVisible.value) {
            ToneArrayView(isToneArrayViewVisible)
        }
        if (isHelpMenuVisible.value) {
            HelpMenu(ToneGeneratorAppHelpMenuDismissAction(isHelpMenuVisible))
        }
    }

    if (isShareInfoVisible.value) {
        AlertDialog(
            onDismissRequest = HideShareInfoAction(isShareInfoVisible),
            confirmButton = { ShareInfoDismissButton(isShareInfoVisible).Content() },
            title = { Text(stringResource(R.string.Info)) },
            text = { Text(stringResource(R.string.shareInfo)) }
        )
    }
    if (showPurchaseDialog.value) {
        // Tapping outside and Close both hide the alert through the dismiss action; OK runs the
        // navigation action built from navController.
        CustomImageAlertDialog(
            onConfirm = CreatePurchaseAlertNavigation(navController),
            onDismiss = CustomImageAlertDialogDismissAction(HidePurchaseDialogAction(showPurchaseDialog))
        )
    }
}

/** An image button with its word over the image. */
@Composable
private fun ImageButton(image: Int, label: String, onClick: () -> Unit) {
    // The image fills the 56 dp box and the white label is centered over it; the image has no
    // content description, so the label is the only text a screen reader finds.
    Box(Modifier.size(56.dp).clickable(onClick = onClick), contentAlignment = Alignment.Center) {
        Image(painterResource(image), contentDescription = null, modifier = Modifier.fillMaxSize())
        Text(label, color = Color.White, fontSize = 10.sp, textAlign = TextAlign.Center)
    }
}

/** A check box for the lowest or highest tone heard; checked, it shows the frequency playing then. */
@Composable
private fun ToneMark(
    marked: Boolean,
    tip: Int,
    markLabel: Int,
    synthesizerViewModel: WavetableSynthesizerViewModel,
    toggle: () -> Unit,
    checkIcon: @Composable (Painter) -> Unit
) {
    // Keyed on marked, the frequency is captured when the box flips and then stays frozen: checked
    // at 8000 Hz, the label keeps saying 8000 Hz after the slider moves to 12000.
    val markedFrequency = remember(marked) { synthesizerViewModel.frequency.value }
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = toggle),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(Modifier.size(28.dp)) {
            checkIcon(painterResource(if (marked) R.drawable.check_button else R.drawable.uncheck_button))
        }
        Text(
            if (marked) stringResource(markLabel) + " " + frequencyText(markedFrequency) else stringResource(tip),
            modifier = Modifier.padding(start = 8.dp),
            color = Color.Black
        )
    }
}

/** The manual entry panel: a frequency typed in Hz, applied with OK. */
@Composable
private fun ManualView(
    synthesizerViewModel: WavetableSynthesizerViewModel,
    sliderPosition: MutableState<Float>,
    isManualViewVisible: MutableState<Boolean>
) {
    // The panel leaves composition when hidden, so each opening starts with an empty field and no
    // error dialog.
    val manualTextFrequency = remember { mutableStateOf("") }
    val falseInputDialog = remember { mutableStateOf(false) }
    Surface(modifier = Modifier.fillMaxWidth().padding(16.dp), shadowElevation = 8.dp) {
        Row(modifier = Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            ClearableTextField(
                manualTextFrequency.value, { setManualTextFrequency(manualTextFrequency, it) },
                R.string.frequency_in_hz, ManualViewClearTextAction(manualTextFrequency), Modifier.weight(1f)
            )
            Button(
                onClick = {
                    val frequency = parseFrequency(manualTextFrequency.value)
                    if (frequency == null) {
                        // Invalid input such as "abc", "5" or "30000" shows the error and keeps
                        // the panel open; "  440 " passes as 440 Hz.
                        falseInputDialog.value = true
                    } else {
                        // Both are set because the slider reads sliderPosition while the readout
                        // reads the view model frequency.
                        sliderPosition.value = frequency
                        synthesizerViewModel.setFrequencySliderPosition(frequency)
                        // The panel closes only after a valid frequency is applied.
                        setManualViewVisible(isManualViewVisible, false)
                    }
                },
                modifier = Modifier.padding(start = 8.dp)
            ) { Text(stringResource(R.string.ok)) }
        }
    }
    if (falseInputDialog.value) {
        FalseInputDialog(R.string.falsche_eingabe, ManualViewHideDialogAction(falseInputDialog))
    }
}

/** The tone sequence editor: steps of a frequency and its seconds, saved at once. */
@Composable
private fun ToneArrayView(isToneArrayViewVisible: MutableState<Boolean>) {
    val context = LocalContext.current
    val textFrequency = remember { mutableStateOf("") }
    val textTime = remember { mutableStateOf("") }
    val falseInputDialog = remember { mutableStateOf(false) }
    val isMinus = remember { mutableStateOf(false) }
    val isPlus = remember { mutableStateOf(false) }
    // Loaded once from preferences when the editor opens; as a snapshot list, adding or removing a
    // step redraws the rows.
    val steps: SnapshotStateList<String> = remember {
        mutableStateListOf<String>().apply { addAll(getFrequencyArrayList(context).orEmpty()) }
    }
    Surface(modifier = Modifier.fillMaxSize().padding(16.dp), shadowElevation = 8.dp) {
        Column(modifier = Modifier.padding(8.dp).verticalScroll(rememberScrollState())) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.header_one_tonesequence), modifier = Modifier.weight(1f), color = Color.Black)
                IconButton(onClick = { setToneArrayViewVisible(isToneArrayViewVisible, false) }) {
                    Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.Schliessen))
                }
            }
            Text(stringResource(R.string.header_two_tonesequence), color = Color.Black)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                ClearableTextField(
                    textFrequency.value, { setTextFrequency(textFrequency, it) },
                    R.string.frequency_in_hz, ToneArrayViewClearFrequencyAction(textFrequency), Modifier.weight(1f)
                )
                ClearableTextField(
                    textTime.value, { setTextTime(textTime, it) },
                    R.string.seconds, ToneArrayViewClearTimeAction(textTime), Modifier.weight(1f)
                )
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(onClick = {
                    val frequency = parseFrequency(textFrequency.value)
                    val seconds = textTime.value.trim().toIntOrNull()
                    if (frequency == null || seconds == null || seconds < 1) {
                        // Rejected when the frequency is outside 10 to 22000 Hz or the seconds are
                        // not a whole number of at least 1: "2.5" or "0" fail, while "440" and "3"
                        // add the step "440.0;3".
                        isPlus.value = true
                        falseInputDialog.value = true
                    } else {
                        steps.add(toneStep(frequency, seconds))
                        // Saved right after each change, so the stored list matches the rows
                        // shown.
                        saveFrequencyArrayList(context, steps)
                    }
                }) { Text("+") }
                Button(onClick = {
                    if (steps.isEmpty()) {
                        // Removing from an empty sequence shows the same error dialog; isMinus and
                        // isPlus record which button raised it.
                        isMinus.value = true
                        falseInputDialog.value = true
                    } else {
                        steps.removeAt(steps.lastIndex)
                        saveFrequencyArrayList(context, steps)
                    }
                }) { Text("-") }
            }
            // Rows read like "1. 440 Hz, 3 seconds", numbered from 1 in saved order.
            steps.forEachIndexed { index, step ->
                Text(
                    "${index + 1}. " + frequencyText(toneStepFrequency(step)) + ", " + toneStepSeconds(step) + " " +
                        stringResource(R.string.seconds),
                    modifier = Modifier.padding(vertical = 4.dp),
                    color = Color.Black
                )
            }
        }
    }
    if (falseInputDialog.value) {
        // One message covers both buttons; the close action receives both button flags along with
        // the dialog flag.
        FalseInputDialog(R.string.falsche_eingabe_frequency_time, ToneArrayViewCloseDialogAction(falseInputDialog, isMinus, isPlus))
    }
}

/** A one-line text field with a button that clears it. */
@Composable
private fun ClearableTextField(value: String, onValueChange: (String) -> Unit, label: Int, onClear: () -> Unit, modifier: Modifier) {
    // singleLine keeps Enter from adding line breaks; the trailing clear button only calls
    // onClear, leaving the text state to the caller.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(stringResource(label)) },
        trailingIcon = { IconButton(onClick = onClear) { Icon(Icons.Filled.Clear, contentDescription = "Clear") } },
        singleLine = true,
        modifier = modifier
    )
}

/**
 * An error dialog with only OK; tapping outside and OK both call onClose, so the caller's flag is
 * reset either way.
 */
@Composable
private fun FalseInputDialog(message: Int, onClose: () -> Unit) {
    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = { TextButton(onClick = onClose) { Text(stringResource(R.string.ok)) } },
        text = { Text(stringResource(message)) }
    )
}

/** The help overlay: the help image with the left and right texts; a tap closes it. */
@Composable
private fun HelpMenu(onDismiss: () -> Unit) {
    // Seven left and ten right strings are shown top to bottom in this order.
    val left = listOf(R.string.l1, R.string.l2, R.string.l3, R.string.l4, R.string.l5, R.string.l6, R.string.l7)
    val right = listOf(
        R.string.r1, R.string.r2, R.string.r3, R.string.r4, R.string.r5,
        R.string.r6, R.string.r7, R.string.r8, R.string.r9, R.string.r10
    )
    // The whole overlay is clickable, so a tap anywhere closes it.
    Box(modifier = Modifier.fillMaxSize().clickable(onClick = onDismiss)) {
        Image(
            painterResource(R.drawable.helpmenu),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Row(modifier = Modifier.fillMaxSize().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                left.forEach { Text(stringResource(it), color = Color.Black, fontSize = 13.sp) }
            }
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                right.forEach { Text(stringResource(it), color = Color.Black, fontSize = 13.sp) }
            }
        }
    }
}

/** The purchase alert: an image and "requires purchase"; OK leads to the purchases. */
@Composable
private fun CustomImageAlertDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // Tapping outside and Close both call onDismiss; only OK calls onConfirm.
    AlertDialog(
        onDismissRequest = onDismiss,
        icon = { Image(painterResource(R.drawable.inapp_manual), contentDescription = null, modifier = Modifier.size(96.dp)) },
        text = { Text(stringResource(R.string.Erfordert_Kauf)) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.ok)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.Schliessen)) } }
    )
}
