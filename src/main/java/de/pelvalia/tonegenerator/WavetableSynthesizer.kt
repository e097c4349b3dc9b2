/*
 * A render thread started by play builds a streaming mono AudioTrack and loops, stepping a phase
 * through a one-cycle sine table and writing 512-frame buffers until stop clears the playing flag.
 * stop joins that thread, so the track is stopped and released before it returns. frequency and
 * playing are volatile, so the render thread sees writes made from the caller's thread.
 */
package de.pelvalia.tonegenerator

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import kotlin.math.PI
import kotlin.math.sin

/**
 * Plays a sine tone read from a wavetable: while playing, its own thread writes 16-bit PCM to an
 * AudioTrack. A frequency change applies to the running tone from the next buffer on.
 */
class WavetableSynthesizer(frequencyInHz: Float) {
    private val wavetable = FloatArray(WAVETABLE_SIZE) { sin(2.0 * PI * it / WAVETABLE_SIZE).toFloat() }

    @Volatile
    private var frequency = frequencyInHz

    @Volatile
    private var playing = false
    private var thread: Thread? = null

    fun isPlaying() = playing

    fun setFrequency(frequencyInHz: Float) {
        frequency = frequencyInHz
    }

    fun play() {
        // A second play while playing is ignored, so repeated calls start no second render thread.
        if (playing) return
        playing = true
        thread = Thread(::render, "WavetableSynthesizer").apply { start() }
    }

    fun stop() {
        playing = false
        // join blocks the caller until the loop finishes its current buffer write and releases the
        // track.
        thread?.join()
        thread = null
    }

    private fun render() {
        val audioTrack = AudioTrack.Builder()
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            )
            .setAudioFormat(
                AudioFormat.Builder()
                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                    .setSampleRate(SAMPLE_RATE)
                    .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                    .build()
            )
            .setBufferSizeInBytes(
                AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT)
            )
            .setTransferMode(AudioTrack.MODE_STREAM)
            .build()
        val buffer = ByteArray(FRAMES_PER_BUFFER * 2)
        var phase = 0f
        audioTrack.play()
        while (playing) {
            // Table entries advanced per sample, read once per buffer: 440 Hz gives 440 × 1024 /
            // 48000 ≈ 9.39.
            val step = frequency * WAVETABLE_SIZE / SAMPLE_RATE
            for (frame in 0 until FRAMES_PER_BUFFER) {
                // The phase is truncated to an index without interpolation; the peak is 0.8 ×
                // 32767 ≈ 26213.
                val sample = (wavetable[phase.toInt()] * AMPLITUDE * Short.MAX_VALUE).toInt()
                // Low byte first, the little-endian order that 16-bit PCM uses.
                buffer[2 * frame] = sample.toByte()
                buffer[2 * frame + 1] = (sample shr 8).toByte()
                // The phase wraps within 0 to 1024 and carries over between buffers, so the wave
                // stays continuous.
                phase = (phase + step) % WAVETABLE_SIZE
            }
            // In stream mode, write blocks until the data is queued, which paces the loop to
            // playback.
            audioTrack.write(buffer, 0, buffer.size)
        }
        audioTrack.stop()
        audioTrack.release()
    }

    companion object {
        private const val SAMPLE_RATE = 48000
        private const val WAVETABLE_SIZE = 1024
        private const val FRAMES_PER_BUFFER = 512
        private const val AMPLITUDE = 0.8f
    }
}
