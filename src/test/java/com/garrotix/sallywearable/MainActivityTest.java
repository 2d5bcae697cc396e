/*
 * Robolectric tests that launch MainActivity through the launcher intent and check its spoken
 * questions, its answer dialogs, Sally's GIF swap while speaking, and the dialog binding's
 * missing-view error. start builds a fresh activity before each test and waits for background
 * work, so the text-to-speech engine exists. Speech is read by draining the AsyncTask work, idling
 * the main looper, and taking the shadow engine's last spoken text. askBother and answer chain
 * these steps to walk the question flow, and ShadowDialog's record of shown dialogs is used to
 * check which dialogs appeared.
 */
package com.garrotix.sallywearable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.garrotix.sallywearable.databinding.ViewDialogBinding;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Locale;
import java.util.concurrent.FutureTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  private ActivityController<MainActivity> controller;
  private MainActivity activity;

  /** Starts the app as the launcher does and lets the engine answer onInit. */
  @Before
  public void start() throws Exception {
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage("com.garrotix.sallywearable");
    // The launch intent must resolve to MainActivity, so each test starts from the same entry
    // point a device launcher would use.
    assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
    controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
    activity = controller.get();
    waitForTasks();
    assertNotNull(activity.tts);
  }

  /** The app's AsyncTask work runs one task at a time, so this one ends after all of them. */
  private static void waitForTasks() throws Exception {
    FutureTask<Void> last = new FutureTask<>(() -> null);
    AsyncTask.execute(last);
    // get blocks the test thread until the task has run, and rethrows any failure from it.
    last.get();
  }

  private void init() throws Exception {
    // Fires the engine's init callback directly, as a real engine would. A test can call it again
    // after changing which languages are available.
    shadowOf(activity.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    waitForTasks();
  }

  /** Lets the queued speech start and end; returns what the engine was asked to say. */
  private String spoken() throws Exception {
    waitForTasks();
    // Runs whatever the speech work posted to the main thread, so the last spoken text is current
    // when it is read.
    shadowOf(Looper.getMainLooper()).idle();
    return shadowOf(activity.tts).getLastSpokenText();
  }

  private String answer(Dialog dialog, int button) throws Exception {
    dialog.findViewById(button).performClick();
    // An answer must close its dialog before the next prompt is spoken.
    assertFalse(dialog.isShowing());
    return spoken();
  }

  private Dialog askBother() throws Exception {
    activity.findViewById(R.id.continue_btn).performClick();
    assertEquals("Is anything bothering you?", spoken());
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    // The question cannot be dismissed by back or an outside tap, only by one of its buttons.
    assertFalse(shadowOf(dialog).isCancelable());
    return dialog;
  }

  @Test
  public void startShowsSallyAndReadiesTheEngineOnlyForAnAvailableLanguage() throws Exception {
    assertEquals(View.VISIBLE, activity.sally.getVisibility());
    assertNotNull(activity.sally.getDrawable());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.continue_btn).getVisibility());
    init();
    // A successful init with no language marked available still leaves the engine not ready. Once
    // the default locale is added, the same call sets ttsReady.
    assertFalse(activity.ttsReady);
    ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault());
    init();
    assertTrue(activity.ttsReady);
    // Destroying the activity must shut the engine down.
    controller.destroy();
    assertTrue(shadowOf(activity.tts).isShutdown());
  }

  @Test
  public void continueAsksTheOpeningQuestionAndNoOpensNothingMore() throws Exception {
    Dialog bother = askBother();
    assertEquals("I will check on you later. Have a nice day.", answer(bother, R.id.no_btn));
    // Only the opening dialog was ever shown: answering no opens no follow-up.
    assertEquals(1, ShadowDialog.getShownDialogs().size());
  }

  @Test
  public void yesToBotherAsksToContactTheCaregiver() throws Exception {
    Dialog bother = askBother();
    assertEquals("Do you want me to contact your caregiver?", answer(bother, R.id.yes_btn));
    Dialog contact = ShadowDialog.getLatestDialog();
    assertTrue(contact != bother && contact.isShowing());
    assertFalse(shadowOf(contact).isCancelable());
    assertEquals("Your caregiver will be with you in a moment. Thank you",
        answer(contact, R.id.yes_btn));

    contact = askBotherThenYes();
    assertEquals("I will check on you later. Have a nice day.", answer(contact, R.id.no_btn));
    // Two runs of the flow each show one bother dialog and one contact dialog, four in total.
    assertEquals(4, ShadowDialog.getShownDialogs().size());
  }

  private Dialog askBotherThenYes() throws Exception {
    answer(askBother(), R.id.yes_btn);
    return ShadowDialog.getLatestDialog();
  }

  @Test
  public void sallyTalksWhileSpeakingAndIdlesAfter() throws Exception {
    // The empty utterance id matches the id passed to the listener callbacks below.
    activity.speakOut("Hello", "");
    spoken();
    UtteranceProgressListener listener = shadowOf(activity.tts).getUtteranceProgressListener();
    listener.onStart("");
    // The Continue button is hidden while Sally talks and comes back once speech is done.
    assertEquals(View.GONE, activity.findViewById(R.id.continue_btn).getVisibility());
    assertShowsGif(R.raw.sally_talk);
    listener.onDone("");
    assertEquals(View.VISIBLE, activity.findViewById(R.id.continue_btn).getVisibility());
    assertShowsGif(R.raw.sally_idle);
  }

  /**
   * The GIF is loaded asynchronously, so this polls up to 500 times, idling the main looper and
   * sleeping 10 ms each time (about five seconds). It succeeds once the drawable's bytes match the
   * raw resource.
   */
  private void assertShowsGif(int raw) throws Exception {
    byte[] expected;
    try (InputStream in = activity.getResources().openRawResource(raw)) {
      expected = in.readAllBytes();
    }
    byte[] shown = null;
    for (int i = 0; i < 500 && shown == null; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      if (activity.sally.getDrawable() instanceof GifDrawable) {
        // duplicate gives a separate position, so rewinding and reading here leave the drawable's
        // own buffer untouched.
        ByteBuffer buffer = ((GifDrawable) activity.sally.getDrawable()).getBuffer().duplicate();
        buffer.rewind();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        // A buffer of a different length is treated as not yet swapped, and polling continues. The
        // full contents are compared only by the final assertion.
        if (bytes.length == expected.length) {
          shown = bytes;
        }
      }
      Thread.sleep(10);
    }
    // If no buffer of the expected length appeared, shown is still null and this assertion fails.
    assertArrayEquals(expected, shown);
  }

  @Test
  public void viewDialogBindingInflatesAndNamesAMissingButton() {
    LayoutInflater inflater = LayoutInflater.from(activity);
    ViewDialogBinding binding = ViewDialogBinding.inflate(inflater);
    assertTrue(binding.getRoot() instanceof LinearLayout);
    assertEquals(R.id.yes_btn, binding.yesBtn.getId());
    assertEquals(R.id.no_btn, binding.noBtn.getId());

    // Each button is removed in turn from a fresh inflation, so bind must name whichever one is
    // gone. The message uses the resource name, not the numeric id.
    for (int missing : new int[] {R.id.no_btn, R.id.yes_btn}) {
      ViewGroup root = ViewDialogBinding.inflate(inflater).getRoot();
      root.removeView(root.findViewById(missing));
      try {
        ViewDialogBinding.bind(root);
        throw new AssertionError("bind passed without " + missing);
      } catch (NullPointerException e) {
        assertEquals("Missing required view with ID: "
            + activity.getResources().getResourceName(missing), e.getMessage());
      }
    }
  }
}
