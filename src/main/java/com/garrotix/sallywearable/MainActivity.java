/*
 * Runs a short spoken conversation: each prompt is spoken through a TextToSpeech engine with an
 * utterance ID, and when speech ends the progress listener reads that ID to pick the next yes/no
 * dialog. "bother" opens the first dialog, "contact" the second, and an empty ID ends the chain.
 * While speaking, the continue button is hidden and the character image plays a talking animation
 * via Glide; both are restored when speech finishes or fails. The engine is created off the main
 * thread in onCreate, so speech asked for before it exists is dropped silently.
 */
package com.garrotix.sallywearable;

import android.app.Dialog;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.garrotix.sallywearable.databinding.ActivityMainBinding;

import java.util.HashMap;
import java.util.Locale;

public class MainActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {

    ActivityMainBinding binding;
    /**
     * Created on a background thread from onCreate and shut down in onDestroy, so it can still be
     * null early on.
     */
    public TextToSpeech tts;
    public boolean ttsReady = false;
    Button continueButton;
    public ImageView sally;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        sally = binding.sally;
        continueButton = binding.continueBtn;

        // The engine is built on the AsyncTask pool; the null check stops a second engine being
        // created if one already exists.
        AsyncTask.execute(() -> {
            if (tts == null) {
                tts = new TextToSpeech(this, this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (tts != null) {
            tts.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onInit(int status) {
        AsyncTask.execute(() -> {
            // The status argument is not read; readiness depends only on whether the default
            // locale's voice data is present and supported.
            int result = tts.setLanguage(Locale.getDefault());
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "TTS Not Initialized");
            } else {
                Log.e("TTS", "Initialization Complete");
                ttsReady = true;
            }
        });
    }

    /**
     * Starts the conversation by speaking the first question with ID "bother", so when it finishes
     * the isBother dialog opens.
     */
    public void doShit(View view) {
        speakOut("Is anything bothering you?", "bother");
    }

    private void isBother() {

        // The dialog can't be cancelled, so the user must pick yes or no. Yes speaks with ID
        // "contact" so the caregiver dialog follows, while no uses an empty ID and ends the chain.
        // Dismissing right after speakOut is fine because speech runs asynchronously.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.view_dialog);
        Button yes = dialog.findViewById(R.id.yes_btn);
        yes.setOnClickListener(view -> {
            speakOut("Do you want me to contact your caregiver?", "contact");
            dialog.dismiss();
        });
        Button no = dialog.findViewById(R.id.no_btn);
        no.setOnClickListener(view -> {
            speakOut("I will check on you later. Have a nice day.", "");
            dialog.dismiss();
        });
        dialog.show();
    }

    private void contactCaregiver() {

        // Both buttons speak with an empty ID, so this dialog is the last step.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.view_dialog);
        Button yes = dialog.findViewById(R.id.yes_btn);
        yes.setOnClickListener(view -> {
            speakOut("Your caregiver will be with you in a moment. Thank you", "");
            dialog.dismiss();
        });
        Button no = dialog.findViewById(R.id.no_btn);
        no.setOnClickListener(view -> {
            speakOut("I will check on you later. Have a nice day.", "");
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Runs on a background thread and returns without speaking if the engine isn't created yet.
     * The listener is registered again on every call, and QUEUE_FLUSH drops any queued speech, so
     * a new prompt cuts off the previous one.
     */
    public void speakOut(String what, String utteranceID) {
        AsyncTask.execute(() -> {
            if (tts == null) return;
            tts.setLanguage(Locale.getDefault());
            setTtsListener();
            HashMap<String, String> params = new HashMap<>();
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceID);
            params.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(AudioManager.STREAM_RING));
            // On API 21 and above the ID is passed directly and the params map, with its
            // ring-stream request, goes unused.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                tts.speak(what, TextToSpeech.QUEUE_FLUSH, null, utteranceID);
            } else {
                tts.speak(what, TextToSpeech.QUEUE_FLUSH, params);
            }
        });
    }

    /**
     * Animates Sally while speaking and opens the follow-up dialog when an utterance ends.
     */
    private void setTtsListener() {
        /*
         * Set tts listener
         */
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                runOnUiThread(() -> {
                    continueButton.setVisibility(View.GONE);
                    if (sally != null) {
                        playSally();
                    }
                });
            }

            @Override
            public void onDone(String utteranceId) {
                runOnUiThread(() -> {

                    continueButton.setVisibility(View.VISIBLE);
                    if (sally != null) {
                        stopSally();
                    }
                    // Only "bother" and "contact" open a dialog; any other ID, including the empty
                    // one, just restores the UI.
                    switch (utteranceId) {
                        case "bother":
                            isBother();
                            break;
                        case "contact":
                            contactCaregiver();
                            break;
                        default:
                            break;
                    }
                });
            }

            @Override
            public void onError(String utteranceId) {
                // Failed speech restores the UI but opens no follow-up dialog, so the conversation
                // stops here.
                runOnUiThread(() -> {
                    continueButton.setVisibility(View.VISIBLE);
                    if (sally != null) {
                        stopSally();
                    }
                });
            }
        });
    }

    private void playSally() {
        runOnUiThread(() -> {
            if (sally != null) {
                // Loads the talking animation with the application context and shows the still
                // image until it is ready; stopSally does the same with the idle animation.
                Glide.with(this.getApplicationContext())
                        .load(R.raw.sally_talk)
                        .placeholder(R.drawable.sally_still)
                        .into(sally);
            }
        });
    }

    private void stopSally() {
        runOnUiThread(() -> {
            if (sally != null) {
                Glide.with(this.getApplicationContext())
                        .load(R.raw.sally_idle)
                        .placeholder(R.drawable.sally_still)
                        .into(sally);
            }
        });
    }
}
