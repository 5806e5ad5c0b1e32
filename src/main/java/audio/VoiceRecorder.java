/*
 * Captures microphone audio on a background thread and turns it into a WAV file on demand. start
 * opens an AudioRecord and launches a reader thread that copies chunks into an in-memory buffer
 * while the volatile recording flag is set. stop clears the flag, waits for the thread, releases
 * the device, takes a copy of the bytes, and writes a 44-byte header followed by the samples to a
 * new temporary file. The lock serialises start and stop, and the buffer's own monitor is shared
 * between the reader thread and stop.
 */
package audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.obledor.android.core.CoreApplicationClass;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Records the microphone as 16 kHz, 16-bit mono PCM and writes it out as a WAV file. start begins
 * a recording; stop ends it and returns the WAV file's path. The caller deletes the file.
 */
public class VoiceRecorder {

    /**
     * Also written into the WAV header, so the file's declared rate matches the capture.
     */
    public static final int SAMPLE_RATE = 16000;
    private static final int CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    /**
     * Guards audioRecord, readerThread and pcm against a start and stop running at the same time.
     */
    private final Object lock = new Object();
    private AudioRecord audioRecord;
    private Thread readerThread;
    /**
     * Replaced on each start and nulled by stop, so each recording starts with an empty buffer.
     */
    private ByteArrayOutputStream pcm;
    /**
     * Volatile so the reader thread sees stop clearing it without holding the lock.
     */
    private volatile boolean recording;

    /**
     * Starts recording. A recording already running is kept. Without microphone access the
     * recording is empty.
     */
    public void start() {
        synchronized (lock) {
            if (recording) {
                return;
            }
            // Created before the microphone is checked, so a failed start still lets stop write a
            // header-only WAV with zero data bytes.
            pcm = new ByteArrayOutputStream();
            int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING);
            // 16000 / 5 × 2 = 6400 bytes, or 0.2 s of 16-bit mono, raised to the device minimum
            // when that is larger.
            final int bufferSize = Math.max(minBuffer, SAMPLE_RATE / 5 * 2);
            try {
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, ENCODING, bufferSize);
                // The constructor can return an object that failed to initialise, which must be
                // released and then dropped.
                if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                    audioRecord.release();
                    audioRecord = null;
                    return;
                }
                audioRecord.startRecording();
            } catch (RuntimeException e) {
                // no microphone or no permission: the recording stays empty
                audioRecord = null;
                return;
            }
            // Set only after capture really began, so a failed start leaves isRecording false.
            recording = true;
            // Local copies let the thread keep using this recording's objects after stop nulls the
            // fields.
            final AudioRecord record = audioRecord;
            final ByteArrayOutputStream target = pcm;
            readerThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    byte[] buffer = new byte[bufferSize];
                    while (recording) {
                        int read = record.read(buffer, 0, buffer.length);
                        if (read > 0) {
                            synchronized (target) {
                                target.write(buffer, 0, read);
                            }
                        } else if (read < 0) {
                            break;
                        }
                    }
                }
            }, "VoiceRecorder");
            readerThread.start();
        }
    }

    /**
     * Stops recording and writes what was recorded to a new WAV file.
     *
     * @return the WAV file's absolute path, or "" when the file could not be written
     */
    public String stop() {
        byte[] samples;
        synchronized (lock) {
            recording = false;
            if (readerThread != null) {
                try {
                    // Waits at most one second, so stop cannot hang on a thread that never
                    // returns.
                    readerThread.join(1000);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag for the caller.
                    Thread.currentThread().interrupt();
                }
                readerThread = null;
            }
            if (audioRecord != null) {
                try {
                    audioRecord.stop();
                } catch (IllegalStateException ignored) {
                    // already stopped
                }
                audioRecord.release();
                audioRecord = null;
            }
            // pcm is null when stop runs without a start or a second time, which gives an empty
            // clip.
            if (pcm == null) {
                samples = new byte[0];
            } else {
                synchronized (pcm) {
                    samples = pcm.toByteArray();
                }
            }
            pcm = null;
        }
        try {
            // With a null folder, createTempFile falls back to the system temporary folder.
            File file = File.createTempFile("voice", ".wav", outputDir());
            OutputStream out = new FileOutputStream(file);
            try {
                out.write(wavHeader(samples.length));
                out.write(samples);
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        }
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * null when the application context cannot be reached, which selects the default temporary
     * folder.
     */
    private static File outputDir() {
        try {
            return CoreApplicationClass.getInstance().getUiContext().getCacheDir();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The 44-byte RIFF/WAVE header for the given number of PCM data bytes. */
    static byte[] wavHeader(int dataLength) {
        int channels = 1;
        int bitsPerSample = 16;
        // 16000 × 1 × 16 / 8 = 32,000 bytes per second.
        int byteRate = SAMPLE_RATE * channels * bitsPerSample / 8;
        byte[] header = new byte[44];
        writeAscii(header, 0, "RIFF");
        // The RIFF size counts everything after these 8 bytes: 36 header bytes plus the data, for
        // example 160,000 → 160,036.
        writeIntLE(header, 4, 36 + dataLength);
        writeAscii(header, 8, "WAVE");
        writeAscii(header, 12, "fmt ");
        // The fmt chunk is 16 bytes long, and format code 1 means uncompressed PCM.
        writeIntLE(header, 16, 16);
        writeShortLE(header, 20, 1);
        writeShortLE(header, 22, channels);
        writeIntLE(header, 24, SAMPLE_RATE);
        writeIntLE(header, 28, byteRate);
        // Block align, the bytes per sample frame: 1 × 16 / 8 = 2.
        writeShortLE(header, 32, channels * bitsPerSample / 8);
        writeShortLE(header, 34, bitsPerSample);
        writeAscii(header, 36, "data");
        writeIntLE(header, 40, dataLength);
        return header;
    }

    private static void writeAscii(byte[] target, int offset, String text) {
        for (int i = 0; i < text.length(); i++) {
            // Each character is cast to a byte, which keeps only its low 8 bits, so the tags must
            // be ASCII.
            target[offset + i] = (byte) text.charAt(i);
        }
    }

    private static void writeIntLE(byte[] target, int offset, int value) {
        // Least significant byte first; for example 32,000 (0x7D00) is written as 00 7D 00 00.
        target[offset] = (byte) value;
        target[offset + 1] = (byte) (value >> 8);
        target[offset + 2] = (byte) (value >> 16);
        target[offset + 3] = (byte) (value >> 24);
    }

    private static void writeShortLE(byte[] target, int offset, int value) {
        target[offset] = (byte) value;
        target[offset + 1] = (byte) (value >> 8);
    }
}
