/*
 * Implements SwipeRefreshLayout.b_2 with no members, and its presenter argument is ignored.
 */
package office.support.requestlist;

import viewx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RequestListPresenter$8
    implements SwipeRefreshLayout.b_2
{

    public RequestListPresenter$8(RequestListPresenter requestlistpresenter)
    {
    }
}
