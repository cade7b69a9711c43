/*
 * Click handler that starts RequestActivity for a brand-new request. Unlike the item handler, it
 * always passes empty remote and local ids, status 0 and false for the loading flag. Subject,
 * tags, ticket form and files still come from a RequestUiConfig that j.a returns for the chain.
 */
package office.support.requestlist;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import office.commonui.i;
import office.commonui.j;
import office.support.request.RequestActivity;
import office.support.request.RequestUiConfig;
import office.support.request.StateRequestTicketForm;

public class RequestListPresenter$9 implements View.OnClickListener {

    public final RequestListView view;

    // Opens a new, empty request, carrying over settings from a request config already in the chain.
    @Override
    public void onClick(final View clicked) {
        List defaultTags = new ArrayList<>(0);
        List defaultFiles = new ArrayList<>(0);
        Context context = view.activity;
        List<i> uiConfigs = view.config.getUiConfigs();
        RequestUiConfig existing = j.a(uiConfigs, RequestUiConfig.class);
        List files;
        String requestSubject;
        List tags;
        StateRequestTicketForm ticketForm;
        if (existing != null) {
            requestSubject = existing.requestSubject;
            tags = existing.tags;
            ticketForm = existing.ticketForm;
            files = existing.files;
        } else {
            // Defaults used when the chain holds no RequestUiConfig: no ticket form, empty tags
            // and files, and an empty subject.
            ticketForm = null;
            tags = defaultTags;
            files = defaultFiles;
            requestSubject = "";
        }
        // The full uiConfigs chain is forwarded, so the request screen receives every config the
        // list was opened with.
        RequestUiConfig config = new RequestUiConfig(requestSubject, tags, "", "", 0, ticketForm, files, false,
                uiConfigs);
        Intent intent = new Intent(context, RequestActivity.class);
        intent.putExtra("ZENDESK_UI_CONFIG", config);
        context.startActivity(intent);
    }

    /**
     * The presenter argument is unused; only the view is kept.
     */
    public RequestListPresenter$9(RequestListPresenter requestpresenter, RequestListView requestlistview) {
        view = requestlistview;
    }
}
