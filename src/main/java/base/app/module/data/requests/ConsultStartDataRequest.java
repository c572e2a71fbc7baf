/*
 * Wraps the CMS consult start data request for an rx Observer: a success delivers the entity with
 * onNext followed by onCompleted, and a failure becomes onError carrying an IllegalStateException
 * with the server's message.
 */
package base.app.module.data.requests;

import android.content.Context;

import com.drabetro.cloud.entities.ConsultStartDataEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

import rx.Observer;

public class ConsultStartDataRequest {
    /** Hands the consult start data from the CMS to the observer. */
    public static void request(Context context, final Observer<ConsultStartDataEntity> observer) {
        CTMediaCloudRequest.getInstance().requestConsultStartData(ConsultStartDataEntity.class,
                new CmsSubscriber<ConsultStartDataEntity>(context) {
                    @Override
                    public void onSuccess(ConsultStartDataEntity data) {
                        observer.onNext(data);
                        observer.onCompleted();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // The message is wrapped because Observer.onError takes a Throwable.
                        observer.onError(new IllegalStateException(msg));
                    }
                });
    }
}
