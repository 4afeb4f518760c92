/*
 * A static list, shared across the process, keeps strong references to added activities until
 * finishActivities finishes each one and empties the list.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录需要一起关闭的Activity
 */
public class ActivityStack {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * 关闭记录的所有Activity
     */
    public static void finishActivities() {
        for (Activity activity : activities) {
            activity.finish();
        }
        // Clearing drops the references so finished activities can be collected.
        activities.clear();
    }
}
