// Stand-in for the part of Android's wallpaper host that Robolectric lacks: a Robolectric shadow of
// WallpaperService.Engine that shows the engine as the system shows a live wallpaper, on a surface
// backed by a Bitmap, with only what the wallpaper engines call.
package wallpaper.heart.animated.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

@Implements(WallpaperService.Engine.class)
public class ShadowWallpaperEngine {
    @RealObject
    private WallpaperService.Engine engine;
    private SurfaceHolder surfaceHolder;
    private Bitmap surface;
    private boolean visible;

    /**
     * Gives the engine a width x height surface and shows it, calling the engine as the system
     * does: onSurfaceCreated, onSurfaceChanged, then onVisibilityChanged(true).
     */
    public void show(int width, int height) {
        surface = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The surface answers getSurfaceFrame, lockCanvas and unlockCanvasAndPost; the bitmap
        // keeps what was drawn, and the other calls do nothing.
        surfaceHolder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[] {SurfaceHolder.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if (method.getName().equals("getSurfaceFrame")) {
                            return new Rect(0, 0, surface.getWidth(), surface.getHeight());
                        }
                        // Every lockCanvas draws on the one bitmap, which keeps earlier frames,
                        // whereas an Android surface does not keep its content between frames.
                        return method.getName().equals("lockCanvas") ? new Canvas(surface) : null;
                    }
                });
        // Engine.onCreate is never called here, though Android calls it before onSurfaceCreated.
        engine.onSurfaceCreated(surfaceHolder);
        engine.onSurfaceChanged(surfaceHolder, PixelFormat.RGBA_8888, width, height);
        setVisible(true);
    }

    /**
     * Calls onVisibilityChanged even when the value does not change; Android reports only real
     * changes.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
        engine.onVisibilityChanged(visible);
    }

    /** What the engine last drew on its surface. */
    public Bitmap getSurface() {
        return surface;
    }

    @Implementation
    protected SurfaceHolder getSurfaceHolder() {
        return surfaceHolder;
    }

    @Implementation
    protected boolean isVisible() {
        return visible;
    }
}
