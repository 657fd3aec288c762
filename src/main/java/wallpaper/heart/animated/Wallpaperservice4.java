/*
 * Runs a live wallpaper that loops an animated movie from raw resource w5, stretched to fill the
 * surface, and draws heart bitmaps over it. drawFrame does all the rendering: it derives the movie
 * time from elapsed uptime, draws the movie and then the sprites, and reposts itself every 40 ms
 * while the wallpaper is visible. Visibility, size and offset callbacks each draw a frame at once,
 * while hiding or destroying the engine drops the pending frame. drawFrame reads the sprites and
 * scale factors, so it relies on onSurfaceCreated and onSurfaceChanged having run first.
 */
package wallpaper.heart.animated;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Handler;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class Wallpaperservice4 extends WallpaperService {

	InputStream movieStream;

	/**
	 * Indexed by WallpaperPrefs.getEffect; its default of 3 picks R.drawable.none.
	 */
	public static Integer[] heartImages = { R.drawable.e3,
		R.drawable.e5, R.drawable.e6, R.drawable.none };
		
		Context appContext= this;
	private static int spriteCount =35;
	
	public void onCreate() {
		super.onCreate();
	}

	public Engine onCreateEngine() {
		MovieEngine engine = null;
		// If the movie can't be opened, the error is logged, the service stops, and a null engine
		// is returned.
		try {
			engine = new MovieEngine();
		} catch (IOException e) {
			Log.w("Wallpaperservice4", "Error creating MovieEngine", e);
			stopSelf();
		}
		return engine;
	}

	final class MovieEngine extends Engine {

		private Movie movie;
		ArrayList<Sprite> sprites;
		private int duration;
		int background = WallpaperPrefs.getBackground(appContext);
		int movieTime;
		long startTime;
		private Runnable frameRunnable;
		float scaleX;
		float scaleY;
		/**
		 * Decodes the whole movie up front and closes the stream in finally, so the stream is
		 * released even when decoding throws.
		 */
		MovieEngine() throws IOException {
			movieStream = getResources()
					.openRawResource(R.raw.w5);
			if (movieStream == null) {
				throw new IOException("Unable to open R.raw.w5");
			}
	
			try {	
				movie = Movie.decodeStream(movieStream);
				duration = movie.duration();
			} finally {
				movieStream.close();
			}
			
			// -1 marks that no frame has been drawn yet, so the first drawFrame sets startTime.
			movieTime = -1;		
			frameRunnable = new Runnable() {
				public final void run() {
					drawFrame();
				}
			};
		}
		
		public final void onDestroy() {
	        super.onDestroy();
	        // Drops the queued frame so the runnable stops reposting itself once the engine is
	        // gone.
	        handler.removeCallbacks(frameRunnable);	  
	        }
		
		@Override
		public final void onSurfaceCreated(SurfaceHolder holder) {
	        super.onSurfaceCreated(holder);
	        sprites = new ArrayList<Sprite>();
			// Each loop adds 35 - (17 + 7) = 11 sprites, 44 in all, at random positions within the
			// surface. (int) Math.random() is always 0, so step() leaves the sprites in place, and
			// their drift comes from drawFrame.
			for (int i=0;i<spriteCount-(spriteCount/2+ (spriteCount/5));i++){
				sprites.add(new Sprite(BitmapFactory.decodeResource(getResources(),
						heartImages[WallpaperPrefs.getEffect(appContext)]),
						(int) (Math.random() * holder.getSurfaceFrame().width()),
						(int) (Math.random() * holder.getSurfaceFrame().height()),
						(int) Math.random()));}
			for (int i=0;i<spriteCount-(spriteCount/2+ (spriteCount/5));i++){
				sprites.add(new Sprite(BitmapFactory.decodeResource(getResources(),
						heartImages[WallpaperPrefs.getEffect(appContext)]),
						(int) (Math.random() * holder.getSurfaceFrame().width()),
						(int) (Math.random() * holder.getSurfaceFrame().height()),
						(int) Math.random()));}
			for (int i=0;i<spriteCount-(spriteCount/2+ (spriteCount/5));i++){
				sprites.add(new Sprite(BitmapFactory.decodeResource(getResources(),
						heartImages[WallpaperPrefs.getEffect(appContext)]),
						(int) (Math.random() * holder.getSurfaceFrame().width()),
						(int) (Math.random() * holder.getSurfaceFrame().height()),
						(int) Math.random()));}
			for (int i=0;i<spriteCount-(spriteCount/2+ (spriteCount/5));i++){
				sprites.add(new Sprite(BitmapFactory.decodeResource(getResources(),
						heartImages[WallpaperPrefs.getEffect(appContext)]),
						(int) (Math.random() * holder.getSurfaceFrame().width()),
						(int) (Math.random() * holder.getSurfaceFrame().height()),
						(int) Math.random()));}
	    }
		
		@Override
		public final void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
			if (visible) {
				drawFrame();
			} else {
				handler.removeCallbacks(frameRunnable);
			}
		}

		@Override
		public final void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			// Each axis is scaled on its own, so the movie fills the surface without keeping its
			// aspect ratio; for example, a 1080-wide surface over a 360-wide movie gives a scaleX
			// of 3.0.
			scaleX = width / (movie.width() * 1.0f);
			scaleY = height / (movie.height() * 1.0f);
			
			drawFrame();
		}

		@Override
		public final void onOffsetsChanged(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) {
			super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep,
					xPixelOffset, yPixelOffset);
			drawFrame();
		}

		final void drawFrame() {		
			if (movieTime == -1) 	{
				movieTime = 0;
				startTime = SystemClock.uptimeMillis();
			} else {
				// Loops time through the movie: with a duration of 2000 and 4500 ms elapsed,
				// movieTime is 500. This needs a positive duration, since int modulo by zero
				// throws.
				movieTime = (int) ((SystemClock.uptimeMillis() - startTime) % duration);
			}

			final SurfaceHolder holder = getSurfaceHolder();
			Canvas c = null;
			try {
				// lockCanvas can return null when the surface isn't ready; the frame is then
				// skipped but is still rescheduled below.
				c = holder.lockCanvas();
				if (c != null) {
					// The scale applies to the movie alone; the sprites stand in surface pixels.
					c.save();
					c.scale(scaleX, scaleY);
					
					movie.setTime(movieTime);
					movie.draw(c, 0, 0);
					c.restore();
					
					
					// move every sprite down and wrap it around past the edges
					for(int i=0; i<sprites.size(); i++){
						sprites.get(i).y = sprites.get(i).y+1;
						// Once a sprite passes the bottom edge, it jumps to -48 so it re-enters
						// from above the top; x wraps the same way past the right edge.
						if(sprites.get(i).y>c.getHeight()){
							sprites.get(i).y = -48;
						}
					if(sprites.get(i).x>c.getWidth()){
						sprites.get(i).x = -48;
					}
					}
					
					for (int i=0; i<sprites.size();i++) {
						
						sprites.get(i).step(); // moves the item
					      c.drawBitmap(sprites.get(i).bitmap, sprites.get(i).x, sprites.get(i).y, null);
					}
					
				}
			} finally {
				if (c != null) {
					holder.unlockCanvasAndPost(c);
				}
			}

			// Removing the callback first keeps at most one frame queued, because several
			// callbacks also call drawFrame directly; without it, each call would start another 40
			// ms loop.
			handler.removeCallbacks(frameRunnable);
			if (isVisible()) {
				handler.postDelayed(frameRunnable, 40);
			}
		}
	}

	/**
	 * One handler serves all engines. It is built without a Looper, so it posts to the looper of
	 * the thread that initializes this class.
	 */
	static final Handler handler = new Handler();
}
