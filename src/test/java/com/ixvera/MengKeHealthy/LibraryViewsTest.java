/*
 * Scans every layout file for tags with dotted class names outside the app's own two packages. It
 * then builds each named class through its (Context, AttributeSet) constructor, using a live
 * Activity and an empty attribute set. Every failure, whatever its cause, is collected as one
 * line, so a single run reports them all.
 */
package com.ixvera.MengKeHealthy;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every view class of a library (served or stand-in) that a layout names can be inflated: it
 * exists and has the (Context, AttributeSet) constructor that the inflater calls.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryViewsTest {

    @Test
    public void everyLibraryViewNamedInALayoutInflates() throws Exception {
        TreeSet<String> classes = new TreeSet<>();
        // Matches a tag that starts with a lowercase letter and holds at least one dot, ended by
        // whitespace, slash or >, e.g. <androidx.cardview.widget.CardView followed by a space
        // gives group 1 androidx.cardview.widget.CardView.
        Pattern tag = Pattern.compile("<([a-z][\\w]*(\\.[\\w]+)+)[\\s/>]");
        for (File layout : new File("src/main/res/layout").listFiles()) {
            Matcher m = tag.matcher(new String(Files.readAllBytes(layout.toPath()), StandardCharsets.UTF_8));
            while (m.find()) {
                String name = m.group(1);
                if (!name.startsWith("com.ixvera.") && !name.startsWith("com.example.framwork.")) classes.add(name);
            }
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet().build();
        List<String> failed = new ArrayList<>();
        for (String name : classes) {
            try {
                Class.forName(name).asSubclass(View.class).getConstructor(android.content.Context.class, AttributeSet.class)
                        .newInstance(activity, attrs);
            } catch (Throwable e) {
                failed.add(name + ": " + e);
            }
        }
        // Requiring more than 10 names makes a scan that finds nothing fail.
        assertTrue(classes.size() > 10);
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }
}
