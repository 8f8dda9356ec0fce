/*
 * Draws text centred on x whose fill is a bitmap tiled in both directions, so the image shows
 * through the glyphs; a new Paint and shader are built on every call.
 */
package belvomex.christmastree.nightthemelivewallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;

final public class TextPainter {

	
	public static void drawText(String text, Canvas c, Bitmap bitmap, int textsize, int x, int y, Typeface tf, int color)
	{
	    
		BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
	      Paint back = new Paint();
	
	      back.setShader(bitmapShader);
	      
	    
	      
	      back.setTextSize(textsize);
	      back.setTextAlign(Paint.Align.CENTER);
	      // A null typeface keeps the Paint's default font.
	      if (tf != null )
	      {
	    	  back.setTypeface(tf);
	      }
	      
	      // With a shader set, the shader supplies the pixel colors, and this color's alpha still
	      // scales them.
	      back.setColor(color);
	      c.drawText(text, x, y, back);
	    
	      
	}

	
}
