/*
 * Item-click handler for the request list that opens the chosen request in RequestActivity. The
 * request's ids, status and agent flag come from the item's RequestInfo. Subject, tags, ticket
 * form and files come from the RequestUiConfig that j.a returns for the view's config chain, when
 * there is one. The whole chain is forwarded in the intent.
 */
package office.support.requestlist;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import office.commonui.i;
import office.commonui.j;
import office.support.request.RequestActivity;
import office.support.request.RequestUiConfig;
import office.support.request.StateRequestTicketForm;
import office.zill.util.CollectionUtils;
import office.zill.util.StringUtils;

public class RequestListPresenter$7 implements RequestListView.OnItemClick {

    public final RequestListView view;

    // Opens the selected request, carrying over settings from a request config already in the chain.
    @Override
    public void onClick(final RequestListItem item) {
        List defaultTags = new ArrayList<>(0);
        List defaultFiles = new ArrayList<>(0);
        RequestInfo requestInfo = item.requestInfo;
        String localId = requestInfo.localId;
        // Ids that fail hasLength become empty strings. For example, localId "abc" with remoteId
        // null gives requestId "abc" and requestRemoteId "".
        String requestId = StringUtils.hasLength(localId) ? localId : "";
        String remoteId = requestInfo.remoteId;
        String requestRemoteId = StringUtils.hasLength(remoteId) ? remoteId : "";
        int requestStatus = requestInfo.requestStatus;
        // True only when the request has at least one agent info entry.
        boolean inTicketLoading = CollectionUtils.isNotEmpty(requestInfo.agentInfos);
        Context context = view.activity;
        List<i> uiConfigs = view.config.getUiConfigs();
        RequestUiConfig existing = j.a(uiConfigs, RequestUiConfig.class);
        String subject = "";
        List tags;
        StateRequestTicketForm ticketForm;
        List files;
        // Without an existing config, the subject is "", tags and files are fresh empty lists, and
        // the ticket form is null.
        if (existing != null) {
            subject = existing.requestSubject;
            tags = existing.tags;
            ticketForm = existing.ticketForm;
            files = existing.files;
        } else {
            tags = defaultTags;
            files = defaultFiles;
            ticketForm = null;
        }
        RequestUiConfig config = new RequestUiConfig(subject, tags, requestRemoteId, requestId, requestStatus,
                ticketForm, files, inTicketLoading, uiConfigs);
        Intent intent = new Intent(context, RequestActivity.class);
        // Uses the same extra key that RequestListUiConfig.Builder uses for its own intent.
        intent.putExtra("ZENDESK_UI_CONFIG", config);
        context.startActivity(intent);
    }

    /**
     * The presenter argument is unused; only the view is kept.
     */
    public RequestListPresenter$7(RequestListPresenter requestpresenter, RequestListView requestlistview) {
        view = requestlistview;
    }
}
