/*
 * Plays SVGA animations. The url goes through Constants.createPhotoUrl, SVGAParser downloads and
 * parses it, and the result plays on the given view when ready. getInstance hands out one shared
 * object that holds no state.
 */
package com.ixvera.MengKeHealthy.utils;

import android.content.Context;

import com.ixvera.MengKeHealthy.api.Constants;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 播放礼物的 SVGA 动画
 */
public class SvgaImageUtils {

    private static SvgaImageUtils instance;

    public static synchronized SvgaImageUtils getInstance() {
        if (instance == null) {
            instance = new SvgaImageUtils();
        }
        return instance;
    }

    /**
     * 下载并解析 url 的 SVGA 文件，成功后在 imageView 上播放
     */
    public void showGiftImage(Context context, String url, final SVGAImageView imageView) {
        try {
            // A new parser is made per call. Decoding runs asynchronously, so the method returns
            // before playback starts.
            new SVGAParser(context).decodeFromURL(new URL(Constants.createPhotoUrl(url)), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    imageView.setVideoItem(videoItem);
                    imageView.startAnimation();
                }

                @Override
                public void onError() {
                }
            });
        } catch (MalformedURLException e) {
            // A malformed url is only logged, and nothing is played.
            e.printStackTrace();
        }
    }
}
