package app.cms.common.utils;

import android.app.Activity;
import android.content.Intent;

import com.drabetro.cloud.entities.NewsDetailEntity;

public class ShareUtils {
    /**
     * Opens Android's share sheet with the link of the entity's share image.
     */
    public static void share(Activity activity, NewsDetailEntity entity, String chooserTitle) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, entity.getShare_image());
        activity.startActivity(Intent.createChooser(send, chooserTitle));
    }
}
