/*
 * One test checks that the screen-off receiver lives exactly as long as the service: while the
 * service runs, a screen-off broadcast starts MainActivity in a new task, and after destroy the
 * same broadcast starts nothing.
 */
package belvomex.christmastree.nightthemelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {
  @Test
  public void screenOffBringsTheLockScreenBackWhileRunning() {
    Application app = RuntimeEnvironment.getApplication();
    // startCommand passes flags 0 and start id 1.
    ServiceController<MyService> service = Robolectric.buildService(MyService.class).create().startCommand(0, 1);
    // Broadcasts are delivered on the main looper, so nothing arrives until it is idled.
    app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
    shadowOf(Looper.getMainLooper()).idle();
    Intent started = shadowOf(app).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    // Masking keeps only the new-task bit, whatever other flags are set.
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

    service.destroy();
    app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
    shadowOf(Looper.getMainLooper()).idle();
    // The first read already took the earlier start, so null here means no new activity was
    // started.
    assertNull(shadowOf(app).getNextStartedActivity());
  }
}
