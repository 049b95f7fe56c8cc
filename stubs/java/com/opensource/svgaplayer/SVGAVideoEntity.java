// Stand-in for SVGAPlayer's SVGAVideoEntity: a decoded SVGA animation. This stand-in has no SVGA
// decoder, so SVGAParser never produces one.
package com.opensource.svgaplayer;

public final class SVGAVideoEntity {

    private SVGAVideoEntity() {
    }
}
