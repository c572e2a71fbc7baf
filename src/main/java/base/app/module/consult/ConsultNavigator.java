package base.app.module.consult;

import android.app.Activity;
import android.content.Intent;

import com.drabetro.cloud.activities.LinkActivity;

public class ConsultNavigator {
    /** Opens a consult item as a web page under its title. */
    public static void open(Activity activity, String url, String title, String thumb) {
        activity.startActivity(new Intent(activity, LinkActivity.class).putExtra("url", url).putExtra("title", title));
    }
}
