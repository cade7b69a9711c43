/*
 * A Binder subclass whose type parameter is a Service type and whose constructor takes an instance
 * of that service.
 */
package word.alldocument.edit.service.ftp;

import android.app.Service;
import android.os.Binder;

public class ObtainableServiceBinder<T extends Service> extends Binder {

    public ObtainableServiceBinder(T service) {
    }
}
