// Stand-in for android.graphics.Movie, which Robolectric, the host here, lacks (its decodeStream
// gives null): a Robolectric shadow that decodes the GIF for real with javax.imageio, with only what
// the wallpaper engines call.
package wallpaper.heart.animated.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Paint;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;

@Implements(Movie.class)
public class ShadowMovie {
    private Bitmap[] frames;
    /** When each frame ends, in ms from the start of the movie. */
    private int[] frameEnds;
    private int time;

    /** Composes each GIF frame at its place over the ones before it, as a GIF player shows them. */
    @Implementation
    protected static Movie decodeStream(InputStream is) throws IOException {
        // A stream that is not a GIF ends in an exception here, where Android's Movie.decodeStream
        // gives null.
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        reader.setInput(ImageIO.createImageInputStream(is));
        Element screen = child(reader.getStreamMetadata().getAsTree("javax_imageio_gif_stream_1.0"),
                "LogicalScreenDescriptor");
        int width = Integer.parseInt(screen.getAttribute("logicalScreenWidth"));
        int height = Integer.parseInt(screen.getAttribute("logicalScreenHeight"));
        BufferedImage shown = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        int count = reader.getNumImages(true);
        Movie movie = ReflectionHelpers.callConstructor(Movie.class, ClassParameter.from(long.class, 1L));
        ShadowMovie shadow = Shadow.extract(movie);
        shadow.frames = new Bitmap[count];
        shadow.frameEnds = new int[count];
        for (int i = 0; i < count; i++) {
            Node tree = reader.getImageMetadata(i).getAsTree("javax_imageio_gif_image_1.0");
            Element place = child(tree, "ImageDescriptor");
            Element control = child(tree, "GraphicControlExtension");
            shown.getGraphics().drawImage(reader.read(i), Integer.parseInt(place.getAttribute("imageLeftPosition")),
                    Integer.parseInt(place.getAttribute("imageTopPosition")), null);
            shadow.frames[i] = Bitmap.createBitmap(shown.getRGB(0, 0, width, height, null, 0, width),
                    width, height, Bitmap.Config.ARGB_8888);
            int delay = control == null ? 0 : 10 * Integer.parseInt(control.getAttribute("delayTime"));
            shadow.frameEnds[i] = (i == 0 ? 0 : shadow.frameEnds[i - 1]) + delay;
        }
        return movie;
    }

    private static Element child(Node tree, String name) {
        for (Node node = tree.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeName().equals(name)) {
                return (Element) node;
            }
        }
        return null;
    }

    private Bitmap frame() {
        int i = 0;
        while (i < frames.length - 1 && time >= frameEnds[i]) {
            i++;
        }
        return frames[i];
    }

    @Implementation
    protected int width() {
        return frames[0].getWidth();
    }

    @Implementation
    protected int height() {
        return frames[0].getHeight();
    }

    @Implementation
    protected int duration() {
        return frameEnds[frames.length - 1];
    }

    @Implementation
    protected boolean setTime(int relativeMilliseconds) {
        Bitmap before = frame();
        time = relativeMilliseconds;
        return frame() != before;
    }

    @Implementation
    protected void draw(Canvas canvas, float x, float y, Paint paint) {
        canvas.drawBitmap(frame(), x, y, paint);
    }

    @Implementation
    protected void draw(Canvas canvas, float x, float y) {
        draw(canvas, x, y, null);
    }
}
