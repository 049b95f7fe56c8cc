package com.ixvera.MengKeHealthy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.framwork.widget.tablayout.CommonTabLayout;
import com.ixvera.MengKeHealthy.ui.MainActivity;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The app's main screen on its mine tab (the fourth), and the entries of the mine tab's grid. */
public class MineTab {

    public static MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonTabLayout tabs = main.findViewById(R.id.tl_main);
        tabs.getChildAt(3).performClick();
        TestServer.waitFor(() -> main.findViewById(R.id.rcv_view) != null && !names(main).isEmpty());
        return main;
    }

    /** The names of the grid's entries, in order. */
    public static List<String> names(MainActivity main) {
        RecyclerView grid = main.findViewById(R.id.rcv_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(grid, i).findViewById(R.id.tv_mine_item)).getText().toString());
        }
        return names;
    }

    /** Taps the grid's entry of that name once it shows, and returns the screen it starts. */
    public static Intent tap(MainActivity main, String name) {
        TestServer.waitFor(() -> names(main).contains(name));
        row(main.findViewById(R.id.rcv_view), names(main).indexOf(name)).performClick();
        TestServer.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    /** Taps the entry on the mine tab, opened anew, and starts the screen it opens, which must be of that class. */
    public static <T extends Activity> T start(String name, Class<T> type) {
        Intent next = tap(open(), name);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Lays the list out and returns its row. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
