// Stand-in for Android's launcher and wallpaper picker, the host that starts this app: under
// Robolectric it starts the launcher activity, shows the live wallpaper that it asks for, then opens
// the wallpaper's settings screen, and saves both as PNG files under target/.
// Run it with the README's start command.
package wallpaper.heart.animated.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import wallpaper.heart.animated.SetWallpaperActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperHost {

    @Test
    public void run() throws Exception {
        Activity launcher = Robolectric.buildActivity(SetWallpaperActivity.class).setup().get();
        // No result is ever sent to this request, so the launcher activity stays open, where the
        // real picker answers it when it closes.
        Intent asked = shadowOf(launcher).getNextStartedActivityForResult().intent;
        ComponentName service = asked.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);

        // The service is created and asked for an engine directly, with no binding by the system
        // under BIND_WALLPAPER.
        WallpaperService.Engine engine = Robolectric.buildService(
                Class.forName(service.getClassName()).asSubclass(WallpaperService.class)).create().get().onCreateEngine();
        ShadowWallpaperEngine shown = Shadow.extract(engine);
        shown.show(540, 960);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        save(shown.getSurface(), "wallpaper.png");

        // The picker's settings button opens the settingsActivity of the wallpaper's meta-data.
        WallpaperInfo info = new WallpaperInfo(RuntimeEnvironment.getApplication(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveService(
                        new Intent(WallpaperService.SERVICE_INTERFACE).setComponent(service), PackageManager.GET_META_DATA));
        View settings = Robolectric.buildActivity(Class.forName(info.getSettingsActivity()).asSubclass(Activity.class))
                .setup().get().getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap screen = Bitmap.createBitmap(settings.getWidth(), settings.getHeight(), Bitmap.Config.ARGB_8888);
        settings.draw(new Canvas(screen));
        save(screen, "settings.png");
    }

    private static void save(Bitmap bitmap, String name) throws IOException {
        File file = new File("target", name).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(name.replace(".png", "") + ": " + file);
    }
}
