// Stand-in for SuperPlayerModel of LiteAV's superplayer demo module, a source module that is not
// served as a library.
package com.tencent.liteav.demo.superplayer;

import java.util.List;

/**
 * What SuperPlayerView.playWithModel plays: a single url, or a list of urls of which the first is
 * played when url is empty.
 */
public class SuperPlayerModel {

    public String url = "";

    public List<SuperPlayerURL> multiURLs;

    /**
     * One address of a multi-address source, with its quality label.
     */
    public static class SuperPlayerURL {

        public String url;
        public String qualityName;

        public SuperPlayerURL(String url, String qualityName) {
            this.url = url;
            this.qualityName = qualityName;
        }
    }
}
