// Stand-in for the obfuscated image loader: b.A(context).q(url).i1(imageView) reads the url's image
// on a background thread (http/https through URL, other schemes through the content resolver),
// decodes it and sets it on the view on the main thread; an image that can't be read leaves the view
// as it is.
package f.e.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class b {
    private final Context context;
    private String url;

    private b(Context context) {
        this.context = context.getApplicationContext();
    }

    public static b A(Context context) {
        return new b(context);
    }

    public b q(String url) {
        this.url = url;
        return this;
    }

    public void i1(ImageView view) {
        String source = url;
        Thread loader = new Thread(() -> {
            Uri uri = Uri.parse(source);
            String scheme = uri.getScheme();
            Bitmap bitmap;
            try (InputStream in = "http".equals(scheme) || "https".equals(scheme)
                    ? new URL(source).openStream()
                    : context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException | RuntimeException e) {
                bitmap = null;
            }
            if (bitmap != null) {
                Bitmap image = bitmap;
                new Handler(Looper.getMainLooper()).post(() -> view.setImageBitmap(image));
            }
        }, "image-load");
        loader.setDaemon(true);
        loader.start();
    }
}
