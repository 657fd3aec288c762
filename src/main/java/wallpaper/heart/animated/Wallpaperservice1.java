/*
 * Runs a live wallpaper that plays an animated raw resource stretched to the surface, with sprite
 * bitmaps drifting down over it. The service gives each wallpaper instance its own
 * AnimationEngine. The constructor decodes the movie, and onSurfaceCreated builds the sprites.
 * onSurfaceChanged sets the scale factors, and drawFrame renders a frame. While the wallpaper is
 * visible, drawFrame reposts itself every 40 ms through the shared static Handler, and hiding or
 * destroying the engine removes the pending post.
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

public class Wallpaperservice1 extends WallpaperService {

	
	 /**
	  * Indexed by WallpaperPrefs.getEffect, which must return 0 to 3 or the sprite lookup throws
	  * ArrayIndexOutOfBoundsException.
	  */
	 public static Integer[] spriteIds = { R.drawable.e3,R.drawable.e5,R.drawable.e6, R.drawable.none };


/**
 * Each sprite loop runs 35 - (35/2 + 35/5) = 35 - (17 + 7) = 11 times, so the four loops make 44
 * sprites.
 */
private static int spriteCount = 35;
	   
	    InputStream movieStream;

	    Context context = this;
	  
	    /**
	     * Static, so every engine of this service posts to the same Handler; each engine removes
	     * only its own frameRunnable.
	     */
	    static final Handler handler = new Handler();

	    @Override
	    public void onCreate() {
	        super.onCreate();
	    }

	    @Override
	    public Engine onCreateEngine() {
	        // If the movie cannot be opened, the service stops itself and returns null instead of
	        // an engine.
	        AnimationEngine engine = null;
	        try {
	            engine = new AnimationEngine();
	        } catch (IOException e) {
	            Log.w("Wallpaperservice1", "Error creating AnimationEngine", e);
	            stopSelf();
	        }
	        return engine;
	    }
	    final class AnimationEngine extends Engine {
	    ArrayList<Sprite> sprites;
	    	int background = WallpaperPrefs.getBackground(context);

	        int frameTime;
	        long startTime;
	        private Movie movie;
	        private int duration;
	        private Runnable frameRunnable;
	        float scaleX;
	        float scaleY;

	    
	        AnimationEngine() throws IOException {
	            super();

	            movieStream = getResources().openRawResource(R.raw.w2);
	            if (movieStream == null) {
	                // Only if the animation resource is missing from the package
	                throw new IOException("Unable to open R.raw.w2");
	            }

	            try {
	                movie = Movie.decodeStream(movieStream);
	                duration = movie.duration();
	            } finally {
	                movieStream.close();
	            }

	            // -1 marks that no frame has been drawn yet, so the first drawFrame starts the
	            // clock.
	            frameTime = -1;
	            frameRunnable = new Runnable() {
	                public final void run() {
	                    drawFrame();
	                }
	            };
	        }

	        
	        @Override
	        public final void onDestroy() {
	            super.onDestroy();
	            // Drops the queued frame so the self-reposting loop ends with the engine.
	            handler.removeCallbacks(frameRunnable);
	        }

	        @Override
	        public final void onSurfaceCreated(SurfaceHolder holder) {
	        	 super.onSurfaceCreated(holder);
	            // A new list each time, so a recreated surface gets 44 fresh sprites at random
	            // positions inside its frame, each decoding its own bitmap.
	            sprites = new ArrayList<Sprite>();
	            for( int x = 0; x < spriteCount - ( spriteCount / 2 + spriteCount / 5 ); x++ ){
	                sprites.add( new Sprite( BitmapFactory.decodeResource( getResources(), spriteIds[WallpaperPrefs.getEffect(context)]), (int)( Math.random() * holder.getSurfaceFrame().width() ), (int)( Math.random() * holder.getSurfaceFrame().height() ), (int)(Math.random()) ) );

	            }
	            for( int x = 0; x < spriteCount - ( spriteCount / 2 + spriteCount / 5 ); x++ ){
	                sprites.add( new Sprite( BitmapFactory.decodeResource( getResources(), spriteIds[WallpaperPrefs.getEffect(context)]), (int)( Math.random() * holder.getSurfaceFrame().width() ), (int)( Math.random() * holder.getSurfaceFrame().height() ), (int)(Math.random()) ) );

	            }
	            for( int x = 0; x < spriteCount - ( spriteCount / 2 + spriteCount / 5 ); x++ ){
	                sprites.add( new Sprite( BitmapFactory.decodeResource( getResources(), spriteIds[WallpaperPrefs.getEffect(context)]), (int)( Math.random() * holder.getSurfaceFrame().width() ), (int)( Math.random() * holder.getSurfaceFrame().height() ), (int)(Math.random()) ) );

	            }
	            for( int x = 0; x < spriteCount - ( spriteCount / 2 + spriteCount / 5 ); x++ ){
	                sprites.add( new Sprite( BitmapFactory.decodeResource( getResources(), spriteIds[WallpaperPrefs.getEffect(context)]), (int)( Math.random() * holder.getSurfaceFrame().width() ), (int)( Math.random() * holder.getSurfaceFrame().height() ), (int)(Math.random()) ) );

	            }
	            }
	        @Override
	        public final void onVisibilityChanged(boolean visible) {
	            super.onVisibilityChanged(visible);
	            if (visible) {
	                // Becoming visible restarts the loop, because drawFrame stops reposting itself
	                // once isVisible() is false.
	                drawFrame();
	            } else {
	                handler.removeCallbacks(frameRunnable);
	            }
	        }

	        @Override
	        public final void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	            super.onSurfaceChanged(holder, format, width, height);
	            // The 1.0f forces float division; a 1080-pixel surface over a 720-pixel movie
	            // gives 1.5, not the integer 1.
	            scaleX = width / (movie.width() * 1.0f);
	            scaleY = height / (movie.height() * 1.0f);
	            drawFrame();
	        }

	        
	        @Override
	        public final void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
	            super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
	            drawFrame();
	        }

	        
	        final void drawFrame() {
	        	
	        		// Elapsed uptime modulo the duration loops the movie: with 2000 ms duration
	        		// and 4500 ms elapsed, frameTime is 500.
	        		if (frameTime == -1) {
		                frameTime = 0;
		                startTime = SystemClock.uptimeMillis();
		            } else {
		                frameTime = (int)((SystemClock.uptimeMillis() - startTime) % duration);
		            }
		            Canvas canvas = null;
		            final SurfaceHolder surfaceHolder = getSurfaceHolder();
		            try {
		                // A null canvas skips drawing, but the next frame is still scheduled
		                // below.
		                canvas = surfaceHolder.lockCanvas();
		                if (canvas != null) {
		                    canvas.save();
		                    // save/restore limits the scale to the movie, so sprites are drawn on
		                    // top in unscaled surface pixels.
		                    canvas.scale(scaleX, scaleY);
		                    movie.setTime(frameTime);
		                    movie.draw(canvas, 0.0f, 0.0f);
		                    canvas.restore();
		                	
		                	 for( int x = 0; x < sprites.size(); x++ ){
		                         // Each frame moves a sprite down one pixel; past the bottom it
		                         // moves to -48 and re-enters from above.
		                         sprites.get(x).y = sprites.get(x).y + 1;
		                         if( sprites.get(x).y > canvas.getHeight() ){
		                             sprites.get(x).y = -48;
		                         }
		                         if( sprites.get(x).x > canvas.getWidth() ){
		                             sprites.get(x).x = -48;
		                         }
		                     }

		                     for( int x = 0; x < sprites.size(); x++ ){
		                         sprites.get(x).step();
		                         canvas.drawBitmap( sprites.get(x).bitmap, sprites.get(x).x, sprites.get(x).y, null );
		                     }
		                	}
		                
		            } finally {
		                if (canvas != null)
		                    surfaceHolder.unlockCanvasAndPost(canvas);
		            }
		            // Clearing first keeps at most one frame queued, whichever callback called
		            // drawFrame; 40 ms is about 25 frames per second.
		            handler.removeCallbacks(frameRunnable);
		            if (isVisible()) {
		                handler.postDelayed(frameRunnable, 40L);
		            }
	        
	        	
	        
	        	
	        }}}
