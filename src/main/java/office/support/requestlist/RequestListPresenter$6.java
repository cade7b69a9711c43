/*
 * Click listener that reruns the presenter's refresh, which reloads settings and may close the
 * screen when conversations are disabled.
 */
package office.support.requestlist;

import android.view.View;

public class RequestListPresenter$6 implements android.view.View.OnClickListener {

    public final RequestListPresenter presenter;

    @Override
    public void onClick(View view) {
        presenter.refresh();
    }

    public RequestListPresenter$6(RequestListPresenter requestlistpresenter) {
        presenter = requestlistpresenter;
    }
}
