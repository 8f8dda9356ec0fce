/*
 * Holds an integer position and vertical speed, all assigned together by set.
 */
package belvomex.christmastree.nightthemelivewallpaper;

public class Ballon {
	
	  public int x, y, vy;

	  void set(int _x, int _y, int _vy) {
	    x = _x;
	    y = _y;
	    vy = _vy;
	      }
	  
	  
}
