package generalUtils.audio;

import android.media.MediaRecorder;

import java.io.File;

/**
 * Records the microphone into one file at a time.
 */
public class AudioRecorder {
    /**
     * The file of the last recording started; null before the first one. Callers may reset it.
     */
    public String outputPath;
    private MediaRecorder mediaRecorder;

    public boolean isRecording() {
        return mediaRecorder != null;
    }

    /**
     * Replaces any file at path. A recorder that cannot start leaves nothing recording.
     */
    public void startRecording(String path) {
        if (isRecording()) {
            stopRecording();
        }
        File parent = new File(path).getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
            mediaRecorder = recorder;
            outputPath = path;
        } catch (Exception e) {
            e.printStackTrace();
            recorder.release();
        }
    }

    public void stopRecording() {
        if (mediaRecorder == null) {
            return;
        }
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing was captured yet.
            e.printStackTrace();
        }
        mediaRecorder.release();
        mediaRecorder = null;
    }
}
