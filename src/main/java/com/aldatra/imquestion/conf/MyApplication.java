/*
 * Sets up the process-wide application: crash reporting, the shared AppConfig timeout and base
 * URL, and, only in the main process, the RongIM client and iFlytek speech synthesis. speak()
 * relies on onCreate having run initSynthesizer in that process, because it uses the synthesizer,
 * preferences and downloader made there. Each speak call reapplies engine, voice and
 * preference-driven settings, then routes a failed start by its return code.
 */
package com.aldatra.imquestion.conf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.zalvotia.conf.AppConfig;
import com.zalvotia.conf.BaseApplication;
import com.pgyersdk.crash.PgyCrashManager;
import com.aldatra.imquestion.rong.PushReceiver;
import com.aldatra.imquestion.util.ApkDownloader;

import io.rong.imkit.RongIM;

public class MyApplication extends BaseApplication {
    public static final String DEX_DIGEST_KEY = "dex2-SHA1-Digest";
    private String engineType;
    private InitListener initListener;
    private ApkDownloader ttsHelper;
    private SharedPreferences preferences;
    private SpeechSynthesizer synthesizer;
    private SynthesizerListener synthListener;
    private String voiceName;
    int retryCount;
    int errorCount;

    /**
     * The defaults select the cloud engine with voice xiaoyan. Both listeners are built here with
     * this instance, so initListener already exists when initSynthesizer hands it to
     * createSynthesizer.
     */
    public MyApplication() {
        this.engineType = "cloud";
        this.voiceName = "xiaoyan";
        this.retryCount = 0;
        this.errorCount = 0;
        this.initListener = new SpeechInitListener(this);
        this.synthListener = new SpeechSynthesizerListener(this);
    }

    @Override
    public void configureNetwork() {
        AppConfig.getInstance().setTimeout(10L);
        AppConfig.getInstance().setBaseUrl("https://cms.qaservice.example/question/");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Crash reporting is registered before the process check, so it applies in every process
        // of the app.
        PgyCrashManager.register(this);
        ApplicationInfo appInfo = getApplicationInfo();
        // Only the main process initialises the IM and speech SDKs
        if (appInfo.packageName.equals(getProcessName(getApplicationContext()))) {
            RongIM.init(this);
            // User info lookups go to RongUserInfoProvider, and the true flag asks RongIM to cache
            // the returned info.
            RongIM.setUserInfoProvider(new RongUserInfoProvider(this), true);
            RongIM.setOnReceiveMessageListener(PushReceiver.getInstance(getApplicationContext()).setApplication(this));
            SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APPID");
            // This runs after SpeechUtility.createUtility because the iFlytek synthesizer is
            // created only once the utility is set up.
            initSynthesizer();
        }
    }

    private void initSynthesizer() {
        this.synthesizer = SpeechSynthesizer.createSynthesizer(this, this.initListener);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        this.ttsHelper = new ApkDownloader();
    }

    /**
     * Starts speaking the message with freshly applied settings; a nonzero return means synthesis
     * did not start. Code 21001 starts the ApkDownloader through the current activity, and nothing
     * happens if no activity is in front. Other codes go to showError with the code appended.
     */
    public void speak(String message) {
        applyParameters();
        int code = this.synthesizer.startSpeaking(message, this.synthListener);
        if (code != 0) {
            if (code == 21001) {
                if (getCurrentActivity() != null) {
                    this.ttsHelper.download(getCurrentActivity());
                }
            } else {
                showError("语音合成失败,错误码: " + code);
            }
        }
    }

    private void showError(String message) {
    }

    /**
     * Rebuilds the synthesizer settings for each utterance. Clearing "params" first drops earlier
     * values. A cloud engineType uses voiceName, and any other value selects the local engine with
     * an empty voice name.
     */
    private void applyParameters() {
        this.synthesizer.setParameter("params", null);
        if (this.engineType.equals("cloud")) {
            this.synthesizer.setParameter("engine_type", "cloud");
            this.synthesizer.setParameter("voice_name", this.voiceName);
        } else {
            this.synthesizer.setParameter("engine_type", "local");
            this.synthesizer.setParameter("voice_name", "");
        }
        // Speed, pitch, volume and stream type are read as strings from the default
        // SharedPreferences. When unset they fall back to 50, 50, 50 and 3.
        this.synthesizer.setParameter("speed", this.preferences.getString("speed_preference", "50"));
        this.synthesizer.setParameter("pitch", this.preferences.getString("pitch_preference", "50"));
        this.synthesizer.setParameter("volume", this.preferences.getString("volume_preference", "50"));
        this.synthesizer.setParameter("stream_type", this.preferences.getString("stream_preference", "3"));
        this.synthesizer.setParameter("request_audio_focus", "true");
        this.synthesizer.setParameter("audio_format", "wav");
        // Audio is saved as WAV to one fixed external-storage path, so each utterance overwrites
        // the previous file.
        this.synthesizer.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.wav");
    }

    /**
     * Finds this process's name by matching the current pid against the running app processes. It
     * returns null when no entry matches.
     */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }
}
