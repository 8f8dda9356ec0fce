/*
 * Checks that TextPainter.drawText fills its glyphs with the tiled bitmap rather than the plain
 * colour argument, and that the ink sits centred across the 200-pixel target.
 */
package belvomex.christmastree.nightthemelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextPainterTest {
  @Test
  public void textIsFilledWithTheTiledBitmapAndCentredOnX() {
    // A 2 by 1 tile of one red and one blue pixel, so a tiled fill alternates the two colours.
    Bitmap tile = Bitmap.createBitmap(new int[] {Color.RED, Color.BLUE}, 2, 1, Bitmap.Config.ARGB_8888);
    Bitmap target = Bitmap.createBitmap(200, 60, Bitmap.Config.ARGB_8888);
    TextPainter.drawText("HIH", new Canvas(target), tile, 40, 100, 45, null, Color.GREEN);

    Set<Integer> colors = new HashSet<>();
    int left = target.getWidth();
    int right = 0;
    for (int x = 0; x < target.getWidth(); x++) {
      for (int y = 0; y < target.getHeight(); y++) {
        int pixel = target.getPixel(x, y);
        // Only fully opaque pixels are collected, because anti-aliased edges blend colours.
        if (Color.alpha(pixel) == 255) {
          colors.add(pixel);
        }
        if (Color.alpha(pixel) != 0) {
          left = Math.min(left, x);
          right = Math.max(right, x);
        }
      }
    }
    // The set must be exactly red and blue, so no opaque green or blended pixel may appear.
    assertEquals(Set.of(Color.RED, Color.BLUE), colors);
    // left + right is twice the ink's centre; within 4 means the centre is within 2 px of 100,
    // e.g. left 70 and right 131 pass.
    assertTrue("left " + left + ", right " + right, Math.abs(left + right - 200) <= 4);
  }
}
