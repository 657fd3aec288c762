package wallpaper.heart.animated;

import android.graphics.Bitmap;

/**
 * x and y are package-visible so the engine moves sprites directly.
 */
public final class Sprite {
	  int x, y; // Used to hold the sprite's on-screen co-ordinates
	  Bitmap bitmap; // The sprite's image
	  private int speed; // Distance moved on each axis per step
	 

	 public Sprite(Bitmap bitmap, int x, int y, int speed) {
	    this.bitmap = bitmap;
	    this.x = x;
	    this.y = y;
	    this.speed = speed;
	    
	  }

	/**
	 * Moves diagonally by speed on both axes; speed 0 leaves the sprite in place.
	 */
	public final void step() {
	 
	    y += speed; // Moves the sprite down and to the right
	    x += speed;
	  }
}
