/*
 * Small shared helpers: a null-safe collection check, the common look for picker wheels, and a
 * loader that returns the bundled area JSON from assets as one string.
 */
package com.ixvera.MengKeHealthy.utils;

import android.content.Context;

import com.contrarywind.view.WheelView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

/**
 * 通用工具
 */
public class Util {

    /**
     * assets 中的省市区数据
     */
    private static final String AREA_JSON = "area.json";

    public static boolean isEmpty(Collection<?> collection) {
        // Treats null and empty alike, so callers need no separate null check.
        return collection == null || collection.isEmpty();
    }

    /**
     * 选择器滚轮的统一样式：不循环、5 项可见
     */
    public static void initWheel(WheelView wheelView) {
        wheelView.setCyclic(false);
        wheelView.setTextSize(15);
        wheelView.setItemsVisibleCount(5);
        wheelView.setLineSpacingMultiplier(2.5f);
        // Colors are ARGB: darker gray for the selected row, lighter gray for the rows around it.
        wheelView.setTextColorCenter(0xff333333);
        wheelView.setTextColorOut(0xff999999);
        wheelView.setDividerColor(0xffeeeeee);
    }

    /**
     * 读取 assets 中的省市区 json，读取失败返回空字符串
     */
    public static String getJson(Context context) {
        // try-with-resources closes the asset stream on success and on failure.
        try (InputStream in = context.getAssets().open(AREA_JSON)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Decodes only after all bytes are collected, so a multi-byte character split across
            // two 4096-byte reads is not broken.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // Callers must handle the empty string before parsing.
            return "";
        }
    }
}
