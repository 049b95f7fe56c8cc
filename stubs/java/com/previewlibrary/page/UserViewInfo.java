// Stand-in for ZoomPreviewPicture's UserViewInfo: one image (its URL) to preview.
package com.previewlibrary.page;

public class UserViewInfo {

    private final String url;

    public UserViewInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
