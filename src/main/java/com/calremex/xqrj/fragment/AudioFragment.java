/*
 * Records a voice note from the microphone into an .m4a file in the app's external cache, plays it
 * back, and hands the file to UploadFileTask when the user confirms. One button steps through
 * start, stop, play and pause states. Those states are held in backgroundRes, which is both the
 * drawable shown and the value click() switches on. Recording and playback each own one native
 * object, recorder and player, which the stop methods release and null. While recording, a
 * self-rescheduling one-second timer counts seconds into the time label. The microphone and
 * storage permissions are requested on the first tap, and the tap is repeated once they are
 * granted.
 */
package com.calremex.xqrj.fragment;

import android.Manifest;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.calremex.xqrj.App;
import com.calremex.xqrj.R;
import com.calremex.xqrj.activity.EditMoodActivity;
import com.calremex.xqrj.databinding.AudioFragmentBinding;
import com.calremex.xqrj.worker.UploadFileTask;
import com.tc.library.LibraryInit;
import com.tc.library.ui.BaseFragment;
import com.tc.library.utils.DebugLogUtil;
import com.tc.library.utils.ErrorReportUtil;
import com.tc.library.utils.RxView;
import com.tc.library.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.EasyPermissions;

public class AudioFragment extends BaseFragment<AudioFragmentBinding> {

    /**
     * Set by startPlaying and kept after playback finishes, until the next stopPlaying or onStop
     * releases it.
     */
    private MediaPlayer player = null;
    /**
     * Non-null while a take is running; startRecording does nothing while it is set, and the timer
     * stops ticking once it is null.
     */
    private MediaRecorder recorder;
    /**
     * The pending one-second tick of the recording timer; each tick replaces it.
     */
    private Disposable disposable;
    /**
     * Elapsed recording seconds, shown in textAudioTime.
     */
    private int time;
    /**
     * Current button state, which is also the drawable id shown on icAudioStart.
     */
    private int backgroundRes;
    /**
     * Absolute path of the latest take; null until the first recording starts.
     */
    private String filePath;
    private String[] permissions = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_RECORD_AUDIO_PERMISSION = 200;

    @Override
    protected void onBindView(View view, ViewGroup container, Bundle savedInstanceState) {
        RxView.setOnClickListeners(v -> click(), 1, binding.icAudioStart);
        RxView.setOnClickListeners(v -> {
            // Upload is refused while a take is still being written, since backgroundRes is
            // ic_audio_stop only during recording.
            if (backgroundRes == R.drawable.ic_audio_stop) {
                ToastUtil.toast(getContext(), "您正在录音，请等待录音完成~");
            } else {
                // A path can exist without a file, for example when prepare() failed after
                // filePath was set, so the file itself is checked.
                if (filePath != null) {
                    File file = new File(filePath);
                    if (!file.exists()) {
                        ToastUtil.toast(getContext(), "您还没有录音哦~");
                        return;
                    }
                    if (getContext() instanceof EditMoodActivity) {
                        ((EditMoodActivity)getContext()).showLoading();
                    }
                    // The activity's loading indicator is shown first, then the upload runs with
                    // the type tag "AUDIO" and the absolute path.
                    new UploadFileTask().execute("AUDIO", filePath);
                } else {
                    ToastUtil.toast(getContext(), "您还没有录音哦~");
                }
            }
        }, 1, binding.audioConfirm);
        RxView.setOnClickListeners(v -> {
            try {
                // Both stops do nothing when nothing is active; a failure is reported and does not
                // block the close.
                stopRecording();
                stopPlaying();
            } catch (Exception e) {
                ErrorReportUtil.reportError(e);
            }
            if (getContext() instanceof EditMoodActivity) {
                ((EditMoodActivity)getContext()).removeFragment();
            }
        }, 1, binding.audioClose);

        // Every freshly bound view starts in the start state.
        backgroundRes = R.drawable.ic_audio_start;
        binding.icAudioStart.setBackgroundResource(backgroundRes);
    }

    /**
     * backgroundRes is assigned before the action runs. onRecord and onPlay catch failures without
     * rolling it back, so the icon advances either way, except that a recording that cannot be
     * prepared sets it back to start.
     */
    private void click() {
        if (checkAudioPermission()) {
            // Cycle: start → stop (recording) → play (take finished) → purse (playing) → play
            // again; the completion listener also returns purse to play.
            if (backgroundRes == R.drawable.ic_audio_start) {
                backgroundRes = R.drawable.ic_audio_stop;
                onRecord(false);
            } else if (backgroundRes == R.drawable.ic_audio_stop) {
                backgroundRes = R.drawable.ic_audio_play;
                onRecord(true);
            } else if (backgroundRes == R.drawable.ic_audio_play) {
                backgroundRes = R.drawable.ic_audio_purse;
                onPlay(true);
            } else if (backgroundRes == R.drawable.ic_audio_purse) {
                backgroundRes = R.drawable.ic_audio_play;
                onPlay(false);
            }
            binding.icAudioStart.setBackgroundResource(backgroundRes);
        } else {
            // Asks for both permissions; onRequestPermissionsResult repeats this tap if they are
            // granted.
            requestPermissions(permissions, REQUEST_RECORD_AUDIO_PERMISSION);
        }
    }

    private void startRecording() throws IOException {
        // A second start while recording is ignored, so the running take and its file stay
        // untouched.
        if (recorder == null) {
            recorder = new MediaRecorder();
            // MediaRecorder needs source, then format, then encoder, in this order, before the
            // output file and prepare().
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // The millisecond timestamp gives successive takes distinct names, so a new take does
            // not overwrite the previous file.
            filePath = "calremex" + System.currentTimeMillis() + ".m4a";
            File file = new File(App.getInstance().getApplicationContext().getExternalCacheDir() + "/audio/" + filePath);
            filePath = file.getAbsolutePath();
            // Creates the audio folder on first use; without it the recorder could not open its
            // output file there.
            file.getParentFile().mkdirs();
            // setOutputFile(File) exists only from API 26, so older devices get the path string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                recorder.setOutputFile(file);
            } else {
                recorder.setOutputFile(filePath);
            }
            try {
                recorder.prepare();
            } catch (IOException e) {
                DebugLogUtil.e(e);
                // A failed prepare() gives the recorder back and leaves the button on start;
                // onRecord shows the error toast.
                recorder.release();
                recorder = null;
                backgroundRes = R.drawable.ic_audio_start;
                throw e;
            }
            // start() is only legal after a successful prepare(), and the seconds counter begins
            // with it.
            recorder.start();
            timer();
        }
    }

    /**
     * true ends the take and false starts one; any failure becomes one generic toast.
     */
    private void onRecord(boolean stop) {
        try {
            if (stop) {
                stopRecording();
            } else {
                startRecording();
            }
        } catch (Exception e) {
            DebugLogUtil.e(e);
            ToastUtil.toast(LibraryInit.getInstance().getApplicationContext(), "出错啦，请联系客服或者稍后再试吧");
        }
    }

    private void onPlay(boolean play) {
        try {
            if (play) {
                startPlaying();
            } else {
                stopPlaying();
            }
        } catch (Exception e) {
            DebugLogUtil.e(e);
            ToastUtil.toast(LibraryInit.getInstance().getApplicationContext(), "出错啦，请联系客服或者稍后再试吧");
        }
    }

    private void startPlaying() {
        // A player kept from the last play (finished, or failed to prepare) is released first.
        stopPlaying();
        player = new MediaPlayer();
        try {
            // Completion flips the button back to play so the take can be replayed.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    backgroundRes = R.drawable.ic_audio_play;
                    binding.icAudioStart.setBackgroundResource(backgroundRes);
                }
            });
            player.setDataSource(filePath);
            player.prepare();
            player.start();
        } catch (IOException e) {
            // A file that cannot be prepared leaves the player unstarted; it is released at the
            // next startPlaying or stopPlaying.
            DebugLogUtil.e("prepare() failed");
        }
    }

    private void stopPlaying() {
        if (this.player != null) {
            this.player.release();
            this.player = null;
        }
    }

    private void stopRecording() {
        if (recorder == null)
            return;
        try {
            // stop() throws when no audio was captured yet, as with a stop tap right after start;
            // onRecord turns that into a toast.
            recorder.stop();
        } finally {
            // Released even when stop() throws, so the microphone is given back.
            recorder.release();
            recorder = null;
        }
    }

    private void timer() {
        // Any previous tick is dropped so only one chain runs.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        disposable = Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The chain ends on its own once the recorder is gone, because the tick
                        // does not reschedule.
                        if (recorder != null) {
                            time += 1;
                            binding.textAudioTime.setText(getTime(time));
                            timer();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DebugLogUtil.e(throwable);
                    }
                });
    }

    /**
     * Formats seconds as mm:ss with two-digit padding; for example 75 gives minute 1 and second
     * 15, so "01:15". From 6000 seconds on, the minute part has three digits.
     */
    private String getTime(int time) {
        int minute = time / 60;
        String m = minute < 10 ? "0" + minute : String.valueOf(minute);
        int second = time % 60;
        String s = second < 10 ? "0" + second : String.valueOf(second);
        return m + ":" + s;
    }

    /**
     * A running take ends as the stop tap ends it: stop() finalizes the file and the button moves on
     * to play.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (recorder != null) {
            backgroundRes = R.drawable.ic_audio_play;
            binding.icAudioStart.setBackgroundResource(backgroundRes);
            onRecord(true);
        }

        // Playback does not continue once the fragment stops.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private boolean checkAudioPermission() {
        // Both entries of permissions must be held; one granted alone is not enough.
        return EasyPermissions.hasPermissions(view.getContext(), permissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_RECORD_AUDIO_PERMISSION:
                // Checks the permissions reported in this result; on success the tap that led to
                // the request is replayed, so the user need not tap again.
                if (EasyPermissions.hasPermissions(LibraryInit.getInstance().getApplicationContext(), permissions)) {
                    click();
                } else {
                    ToastUtil.toast(getContext(), "未获取到录音权限，无法使用录音功能~");
                }
                break;
        }
    }

    @Override
    public int getCustomContentView() {
        return R.layout.audio_fragment;
    }

    @Override
    public String getFragmentTag() {
        return AudioFragment.class.getSimpleName();
    }
}
