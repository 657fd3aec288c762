/*
 * Runs every wallpaper service that the package declares through the Robolectric wallpaper host
 * and checks the drawn surface. The service at index i fills most of it with the colour of the
 * first pixel of w(i+1).gif, and falling sprites show on top. Drawing goes on while the wallpaper
 * is visible and stops once it is hidden or destroyed.
 */
package wallpaper.heart.animated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import wallpaper.heart.animated.host.ShadowWallpaperEngine;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperserviceTest {

    /**
     * Copies the surface first because the engine keeps drawing into the same bitmap, then lets
     * time pass on the main looper and reports whether any pixel changed.
     */
    private static boolean drawsOn(Bitmap surface, Duration time) throws Exception {
        Bitmap before = surface.copy(Bitmap.Config.ARGB_8888, false);
        shadowOf(Looper.getMainLooper()).idleFor(time);
        return !surface.sameAs(before);
    }

    /** The colour that covers most of the surface. */
    private static int field(Bitmap surface) {
        Map<Integer, Integer> counts = new HashMap<Integer, Integer>();
        int[] pixels = new int[surface.getWidth() * surface.getHeight()];
        surface.getPixels(pixels, 0, surface.getWidth(), 0, 0, surface.getWidth(), surface.getHeight());
        for (int pixel : pixels) {
            counts.merge(pixel, 1, Integer::sum);
        }
        // On a tie, the pick depends on HashMap order, so this needs one colour to clearly lead.
        return counts.entrySet().stream().max(Map.Entry.comparingByValue()).get().getKey();
    }

    /** The engine's own sprite list, whatever its service names it. */
    private static List<?> spritesOf(WallpaperService.Engine engine) throws Exception {
        // Only fields that the engine's own class declares, with type exactly ArrayList, are
        // found, and the first in reflection order wins.
        for (Field field : engine.getClass().getDeclaredFields()) {
            if (field.getType() == ArrayList.class) {
                field.setAccessible(true);
                return (List<?>) field.get(engine);
            }
        }
        throw new AssertionError("the engine holds no sprite list");
    }

    @Test
    public void eachServiceFoundByAndroidDrawsItsOwnMovieWithFallingSpritesWhileVisible() throws Exception {
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA);
        // Five services must carry the wallpaper action in the manifest, one for each GIF from w1
        // to w5.
        assertEquals(5, found.size());
        int sprite = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(),
                R.drawable.none).getPixel(24, 24);
        // The loop takes the i-th found service to show w(i+1).gif, so it depends on the order in
        // which the services are declared.
        for (int i = 0; i < 5; i++) {
            assertEquals(android.Manifest.permission.BIND_WALLPAPER, found.get(i).serviceInfo.permission);
            assertTrue(found.get(i).serviceInfo.metaData.containsKey(WallpaperService.SERVICE_META_DATA));
            WallpaperService service = Robolectric.buildService(Class.forName(found.get(i).serviceInfo.name)
                    .asSubclass(WallpaperService.class)).create().get();
            WallpaperService.Engine engine = service.onCreateEngine();
            ShadowWallpaperEngine shown = Shadow.extract(engine);
            shown.show(540, 960);
            Bitmap surface = shown.getSurface();

            // The mask forces full alpha on the GIF's first pixel before it is compared with the
            // surface's leading colour.
            int movie = ImageIO.read(new File("src/main/res/raw/w" + (i + 1) + ".gif")).getRGB(0, 0);
            assertEquals(found.get(i).serviceInfo.name, movie | 0xFF000000, field(surface));
            int sprites = 0;
            // Samples every fourth pixel each way, 135 by 240 points, counting those in the
            // sprite's colour.
            for (int y = 0; y < 960; y += 4) {
                for (int x = 0; x < 540; x += 4) {
                    sprites += surface.getPixel(x, y) == sprite ? 1 : 0;
                }
            }
            assertTrue(sprites > 0);
            // The movie is stretched to twice its size; the sprites stand in surface pixels.
            for (Object each : spritesOf(engine)) {
                Sprite heart = (Sprite) each;
                // Sprites whose point lies past the right or bottom edge, or above the top, are
                // skipped.
                if (heart.x + 24 < 540 && heart.y + 24 >= 0 && heart.y + 24 < 960) {
                    assertEquals(sprite, surface.getPixel(heart.x + 24, heart.y + 24));
                }
            }

            assertTrue(drawsOn(surface, Duration.ofMillis(200)));
            shown.setVisible(false);
            assertFalse(drawsOn(surface, Duration.ofMillis(200)));
            // Shown again before onDestroy, so the last check tests destroying and not hiding.
            shown.setVisible(true);
            engine.onDestroy();
            assertFalse(drawsOn(surface, Duration.ofMillis(200)));
        }
    }
}
