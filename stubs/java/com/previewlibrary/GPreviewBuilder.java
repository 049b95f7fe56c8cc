// Stand-in for ZoomPreviewPicture's GPreviewBuilder: collects the images and the start index and
// starts GPreviewActivity, which shows them.
package com.previewlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.previewlibrary.page.UserViewInfo;

import java.util.ArrayList;
import java.util.List;

public final class GPreviewBuilder {

    /** How the preview shows which image is open: dots, or "n/total". */
    public enum IndicatorType {
        Dot, Number
    }

    private final Context context;
    private final ArrayList<String> urls = new ArrayList<>();
    private int currentIndex;
    private boolean singleFling;
    private boolean drag;
    private IndicatorType type = IndicatorType.Dot;

    private GPreviewBuilder(Context context) {
        this.context = context;
    }

    public static GPreviewBuilder from(Context context) {
        return new GPreviewBuilder(context);
    }

    public GPreviewBuilder setData(List<UserViewInfo> data) {
        urls.clear();
        if (data != null) {
            for (UserViewInfo info : data) {
                urls.add(info.getUrl());
            }
        }
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int index) {
        currentIndex = index;
        return this;
    }

    /** True: a tap on the image closes the preview. */
    public GPreviewBuilder setSingleFling(boolean singleFling) {
        this.singleFling = singleFling;
        return this;
    }

    /** True: dragging the image down closes the preview. */
    public GPreviewBuilder setDrag(boolean drag) {
        this.drag = drag;
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        this.type = type;
        return this;
    }

    public void start() {
        Intent intent = new Intent(context, GPreviewActivity.class);
        intent.putStringArrayListExtra(GPreviewActivity.KEY_URLS, urls);
        intent.putExtra(GPreviewActivity.KEY_INDEX, currentIndex);
        intent.putExtra(GPreviewActivity.KEY_SINGLE_FLING, singleFling);
        intent.putExtra(GPreviewActivity.KEY_DRAG, drag);
        intent.putExtra(GPreviewActivity.KEY_TYPE, type.name());
        if (findActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
