/*
 * Click listener that closes the list view's activity unless it is already finishing; the
 * presenter argument is ignored.
 */
package office.support.requestlist;

import android.view.View;

public class RequestListPresenter$5 implements View.OnClickListener {

    public final RequestListView view;

    public RequestListPresenter$5(RequestListPresenter requestlistpresenter, RequestListView view) {
        this.view = view;
    }

    @Override
    public void onClick(View clicked) {
        RequestListView listView = this.view;
        if (!listView.activity.isFinishing()) {
            listView.activity.finish();
        }
    }
}
