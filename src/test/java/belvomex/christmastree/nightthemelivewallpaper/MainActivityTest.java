/*
 * Robolectric tests drive MainActivity mostly through the app's launch intent and check what it
 * shows and how it reacts: the date line and a hint that changes every second, the background
 * picked from a saved setting, sliding the droid view onto the home view, a kill extra, the
 * phone's call state, teardown and key handling. Shared helpers build and resume the activity and
 * advance the paused main looper's clock, so timed screen changes happen only when a test idles
 * it.
 */
package belvomex.christmastree.nightthemelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  /**
   * Preferences written through this application context are the ones the activity reads when it
   * is launched afterwards.
   */
  private final Context context = RuntimeEnvironment.getApplication();

  /** Starts MainActivity through the app's launch intent, as a launcher does. */
  private MainActivity launch(Intent extras) {
    // The launch intent names the component a launcher would start; extras from the argument are
    // copied onto it, and an empty Intent adds none.
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    intent.putExtras(extras);
    // setup() takes the activity through create, start, post-create, resume and becoming visible
    // before the test touches it.
    return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
  }

  private static void idle(long millis) {
    // Runs every main-looper task that falls due within the given time; idle(0) runs only tasks
    // already due.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  @Test
  public void launchShowsDateAndCyclesTheHint() {
    MainActivity activity = launch(new Intent());
    // Computed at run time, so the expected date line is the day name, short month and two-digit
    // day, followed by one space.
    String today = new SimpleDateFormat("EEEE MMM dd").format(new Date());
    assertEquals(today + " ", ((TextView) activity.findViewById(R.id.text)).getText().toString());
    TextView hint = activity.findViewById(R.id.blink);
    String[] arrows = {">       ", ">>     ", ">>>   "};
    int[] colors = {Color.YELLOW, Color.WHITE, Color.BLUE};
    // After k + 1 seconds the hint should show step k, e.g. after 1 s ">" in yellow, after 3 s
    // ">>>" in blue.
    for (int k = 0; k < 3; k++) {
      idle(1000);
      assertEquals("\t\t" + arrows[k] + "Slide to Unlock", hint.getText().toString());
      assertEquals(colors[k], hint.getCurrentTextColor());
    }
    // Launching also starts MyService; getNextStartedService hands back the oldest start request
    // not yet read.
    assertEquals(
        MyService.class.getName(),
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
  }

  @Test
  public void savedSettingPicksTheBackground() {
    // "back99" and the empty string are not among the known values, so both expect the fallback
    // background, progress_animation01.
    String[] saved = {"back32", "back33", "back99", ""};
    int[] backgrounds = {R.drawable.progress_animation02, R.drawable.progress_animation03,
        R.drawable.progress_animation01, R.drawable.progress_animation01};
    for (int k = 0; k < saved.length; k++) {
      // commit() writes synchronously, so the value is in place before the next launch reads it.
      context.getSharedPreferences("cube2settings", Context.MODE_PRIVATE)
          .edit().putString("set_background", saved[k]).commit();
      MainActivity activity = launch(new Intent());
      assertEquals(saved[k], backgrounds[k],
          shadowOf(activity.findViewById(R.id.flaglay).getBackground()).getCreatedFromResId());
    }
  }

  private static void touch(View view, int action, int x, int y) {
    long now = SystemClock.uptimeMillis();
    // Down time and event time are equal and the meta state is 0; the coordinates are passed
    // straight to the view.
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
  }

  @Test
  public void slidingTheDroidHomeUnlocks() {
    MainActivity activity = launch(new Intent());
    View droid = activity.findViewById(R.id.droid);
    int[] home = new int[2];
    activity.findViewById(R.id.home).getLocationOnScreen(home);
    int width = activity.windowwidth;
    int height = activity.windowheight;
    Vibrator vibrator = context.getSystemService(Vibrator.class);

    // Presses at one twenty-fourth of the width and 28/32 of the height, e.g. (20, 700) in a 480
    // by 800 window; a 40 ms vibration is expected.
    touch(droid, MotionEvent.ACTION_DOWN, width / 24, height / 32 * 28);
    assertEquals(40, shadowOf(vibrator).getMilliseconds());
    touch(droid, MotionEvent.ACTION_MOVE, width / 2, height / 2);
    touch(droid, MotionEvent.ACTION_UP, width / 2, height / 2);
    // Released away from home, the droid's left margin returns to width / 24 and the activity
    // keeps running.
    assertEquals(width / 24, ((RelativeLayout.LayoutParams) droid.getLayoutParams()).leftMargin);
    assertFalse(activity.isFinishing());

    // Only a move onto home's on-screen position is needed, with no release: it expects a 50 ms
    // vibration, the droid hidden and the activity finishing.
    touch(droid, MotionEvent.ACTION_MOVE, home[0], home[1]);
    assertEquals(50, shadowOf(vibrator).getMilliseconds());
    assertEquals(View.GONE, droid.getVisibility());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void killExtraClosesTheScreen() {
    assertTrue(launch(new Intent().putExtra("kill", 1)).isFinishing());
    assertFalse(launch(new Intent()).isFinishing());
  }

  @Test
  public void offHookCallClosesTheScreen() {
    MainActivity activity = launch(new Intent());
    TelephonyManager telephony = context.getSystemService(TelephonyManager.class);
    // A ringing call alone must not close the screen; only going off-hook does.
    shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
    idle(0);
    assertFalse(activity.isFinishing());
    shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
    idle(0);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void destroyedScreenStopsTheHintAndTheCallWatch() {
    // Built without the launch intent and destroyed right after setup.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().destroy().get();
    TextView hint = activity.findViewById(R.id.blink);
    String shown = hint.getText().toString();
    // An unchanged hint after two seconds, and no finish on off-hook, show that destroying stopped
    // both the timer and the call listener.
    idle(2000);
    assertEquals(shown, hint.getText().toString());
    shadowOf(context.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
    idle(0);
    assertFalse(activity.isFinishing());
  }

  @Test
  public void backIsIgnoredAndKeysAreHeld() {
    MainActivity activity = launch(new Intent());
    activity.onBackPressed();
    assertFalse(activity.isFinishing());
    // Power is left to the system (not consumed), while Home and Delete are consumed by the
    // activity.
    assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_POWER)));
    assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
    assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)));
  }
}
