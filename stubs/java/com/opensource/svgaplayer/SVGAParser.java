// Stand-in for SVGAPlayer's SVGAParser. SVGA files are compressed protobuf (or zipped JSON)
// animations that this stand-in cannot decode, so every decode reports onError to its
// ParseCompletion (on the main thread) instead of an animation.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.net.URL;

public class SVGAParser {

    private static final String TAG = "SVGAParser";

    /** Told the outcome of a decode. */
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;

    public SVGAParser(Context context) {
        this.context = context;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        fail("cannot decode SVGA from " + url, callback);
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        fail("cannot decode SVGA asset " + name, callback);
    }

    private void fail(String reason, final ParseCompletion callback) {
        Log.w(TAG, reason + ": no SVGA decoder in this build");
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError();
                }
            });
        }
    }
}
