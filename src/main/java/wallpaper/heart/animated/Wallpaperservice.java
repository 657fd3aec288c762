/*
 * Live wallpaper that loops an animated movie decoded from a raw resource, stretched to fill the
 * surface, with heart sprites moving down over it. Each engine decodes the movie when it is
 * constructed, builds its sprites when the surface is created and computes scale factors once the
 * surface size is known. drawFrame renders one frame and, while the wallpaper is visible, reposts
 * itself on a shared handler every 40 ms. Visibility changes and engine destruction start or
 * cancel that loop.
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

public class Wallpaperservice extends WallpaperService {

	/**
	 * The four loops in onSurfaceCreated turn this count of 35 into 44 sprites.
	 */
	private static int particleCount = 35;
    /**
     * Indexed by WallpaperPrefs.getEffect, so the stored effect must be 0 to 3.
     */
    public static Integer[] heartDrawables = {R.drawable.e3, R.drawable.e5, R.drawable.e6, R.drawable.none};
    InputStream movieStream;
    Context context = this;

	/**
	 * Static, so all engines share one handler; each engine removes its own frameCallback before
	 * posting, when hidden and when destroyed.
	 */
	static final Handler handler = new Handler();

	@Override
	public void onCreate() {

		super.onCreate();
	}

	@Override
	public Engine onCreateEngine() {

		try
		{
			return new MovieEngine();
		}
		catch (IOException e)
		{
			// When the movie cannot be opened, the service stops itself and no engine is returned.
			Log.w("Wallpaperservice", "Error creating MovieEngine", e);
			stopSelf();
			return null;
		}
	}
	
	
	final class MovieEngine extends Engine
	{
	    
		private Movie movie;

		ArrayList<Sprite> hearts;

	    private int duration;
	    
	    /**
	     * startTime is the uptime of the first frame, and currentTime is the position in
	     * milliseconds within the movie.
	     */
	    long startTime;
	    
	    int currentTime;
	    
	    /**
	     * Set only in onSurfaceChanged, from the surface size divided by the movie size.
	     */
	    float scaleX;
	    
	    float scaleY;

        int wallpaperIndex = WallpaperPrefs.getBackground(context);
		/**
		 * Runnable to draw a single frame to a canvas.
		 */
		private Runnable frameCallback = new Runnable()
		{
			public void run()
			{
				drawFrame();
			}
		};
		
		MovieEngine() throws IOException
		{
            movieStream = getResources().openRawResource(R.raw.w1);

			if (movieStream == null)
			{
				throw new IOException("Unable to open R.raw.w1");
			}
			try
			{
				movie = Movie.decodeStream(movieStream);
				
				duration = movie.duration();
				
			}
			finally
			{
				// The stream is closed even if decoding throws, and the decoded Movie stays in use
				// afterwards.
				movieStream.close();
			}
			
			// -1 marks the clock as not yet started, so the first drawFrame sets startTime instead
			// of computing an offset.
			currentTime = -1;
		}
		
		@Override
		public void onVisibilityChanged(boolean visible)
		{
			super.onVisibilityChanged(visible);
			
			if (visible)
			{
				// Drawing right away also restarts the loop, because drawFrame posts the next
				// frame itself.
				drawFrame();
			}
			else
			{
				handler.removeCallbacks(frameCallback);
			}
		}
		
		@Override
		public void onSurfaceCreated(SurfaceHolder holder)
		{
			super.onSurfaceCreated(holder);

			hearts = new ArrayList<Sprite>();

			// With integer division each loop runs 35 - (17 + 7) = 11 times, so the four loops add
			// 44 sprites. Each sprite gets its own decoded bitmap and a random position inside the
			// surface. The last argument casts Math.random(), which is below 1, so it is always 0.
			for (int i = 0; i < (particleCount - (particleCount / 2 + particleCount / 5)) ; i++) {
				hearts.add(new Sprite(BitmapFactory.decodeResource(getResources(), heartDrawables[WallpaperPrefs.getEffect(context)]),
						(int) (Math.random() * holder.getSurfaceFrame().width()),
						(int) (Math.random() * holder.getSurfaceFrame().height()),
						(int) Math.random()));
			}
			for (int i = 0; i < (particleCount - (particleCount / 2 + particleCount / 5)) ; i++) {
				hearts.add(new Sprite(BitmapFactory.decodeResource(getResources(), heartDrawables[WallpaperPrefs.getEffect(context)]),
						(int) (Math.random() * holder.getSurfaceFrame().width()),
						(int) (Math.random() * holder.getSurfaceFrame().height()),
						(int) Math.random()));
			}
			for (int i = 0; i < (particleCount - (particleCount / 2 + particleCount / 5)) ; i++) {
				hearts.add(new Sprite(BitmapFactory.decodeResource(getResources(), heartDrawables[WallpaperPrefs.getEffect(context)]),
						(int) (Math.random() * holder.getSurfaceFrame().width()),
						(int) (Math.random() * holder.getSurfaceFrame().height()),
						(int) Math.random()));
			}
			for (int i = 0; i < (particleCount - (particleCount / 2 + particleCount / 5)) ; i++) {
				hearts.add(new Sprite(BitmapFactory.decodeResource(getResources(), heartDrawables[WallpaperPrefs.getEffect(context)]),
						(int) (Math.random() * holder.getSurfaceFrame().width()),
						(int) (Math.random() * holder.getSurfaceFrame().height()),
						(int) Math.random()));
			}

		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height)
		{
			super.onSurfaceChanged(holder, format, width, height);
			
			// For example, a movie 540 px wide on a 1080 px surface gives scaleX 2.0; X and Y are
			// scaled separately, so the movie's aspect ratio is not kept.
			scaleX = (float) width / movie.width();
			
			scaleY = (float) height / movie.height();
			
			drawFrame();
		}
		
		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset)
		{
			super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
			
			// The offsets are not used; a scroll only triggers a redraw.
			drawFrame();
		}
		
		@Override
		public void onDestroy()
		{
			super.onDestroy();
			
			// The handler outlives the engine, so a pending callback would otherwise still call
			// drawFrame.
			handler.removeCallbacks(frameCallback);
		}
		
		/**
		 * Draws a new frame. Frame is drawn on a view and a callback is scheduled
		 * for a next frame drawing.
		 */
		void drawFrame()
		{
			if (currentTime == -1)
			{
				currentTime = 0;
				
				startTime = SystemClock.uptimeMillis();
			}
			else
			{
				// The modulo loops the movie; with a duration of 2000 ms and 4500 ms elapsed, the
				// frame shown is at 500 ms.
				currentTime = (int) ((SystemClock.uptimeMillis() - startTime) % duration);
			}

			final SurfaceHolder holder = getSurfaceHolder();
			Canvas canvas = null;
			try
			{

				canvas = holder.lockCanvas();

				// lockCanvas can return null when the surface is not available; the frame is then
				// skipped, but the next one is still scheduled below.
				if (canvas != null)
				{

					// Only the movie is stretched; the hearts below stand in surface pixels.
					canvas.save();
					canvas.scale(scaleX, scaleY);

					movie.setTime(currentTime);
					
					movie.draw(canvas, 0f, 0f);
					canvas.restore();

					for (int i = 0; i < hearts.size(); i++) {
						// One pixel per frame, about 25 px per second at a 40 ms delay. A sprite
						// past the bottom or right edge restarts at -48, just outside the top or
						// left.
						hearts.get(i).y = hearts.get(i).y + 1;
						if (hearts.get(i).y > canvas.getHeight()) {
							hearts.get(i).y = -48;
						}
						if (hearts.get(i).x > canvas.getWidth()) {
							hearts.get(i).x = -48;
						}

					}


					for (int i = 0; i < hearts.size(); i++) {
						// step runs after the edge checks above, so those checks only see the
						// positions from before it.
						hearts.get(i).step();
						canvas.drawBitmap(hearts.get(i).bitmap, hearts.get(i).x, hearts.get(i).y, null);
					}

				}
			}
			finally
			{
				if (canvas != null)
				{
					holder.unlockCanvasAndPost(canvas);
				}
			}

			// Removing before posting keeps at most one pending callback, even when several events
			// call drawFrame close together.
			handler.removeCallbacks(frameCallback);
			
			if (isVisible())
			{
				// 1000 / 25 gives a 40 ms delay, about 25 frames per second. When the wallpaper is
				// hidden the loop stops until onVisibilityChanged(true) draws again.
				handler.postDelayed(frameCallback, 1000l / 25l);
			}
		}
	
	}
	
}
