/*
 * Loads support SDK settings for the request list and closes the screen when conversations are
 * unavailable. loadSettings checks the model cache under "request_list_settings". On a miss it
 * registers a callback that caches successful results, shows loading and joins the model's
 * aggregated settings request. refresh feeds loadSettings a callback that finishes the view when
 * the settings are null or disable conversations.
 */
package office.support.requestlist;

import java.util.Set;

import office.support.AggregatedCallback;
import office.support.SupportSdkSettings;
import office.zill.service.ErrorResponse;
import office.zill.service.SafeZendeskCallback;
import office.zill.service.ZendeskCallback;

import okhttp3.internal.connection.RouteDatabase;

public class RequestListPresenter {
  public final RequestListModel model;
  public final RequestListView view;
  /**
   * failedRoutes is used as a set that holds each SafeZendeskCallback created in loadSettings.
   */
  public final RouteDatabase callbacks = new RouteDatabase(1);

  public RequestListPresenter(RequestListView view, RequestListModel model) {
    this.view = view;
    this.model = model;
  }

  public void refresh() {
    loadSettings(new SettingsCallback() {

      @Override public void onSettings(SupportSdkSettings settings) {
        // A null here means the fetch failed, so an error also closes the screen.
        if (settings == null || !settings.isConversationsEnabled()) {
          view.finish("Conversations are disabled in sdk settings, closing the request list screen!");
        }
      }
    });
  }

  public final void loadSettings(final SettingsCallback callback) {
    SupportSdkSettings settings = (SupportSdkSettings) model.cache.get("request_list_settings");

    if (settings == null) {
      ZendeskCallback zendeskCallback = new ZendeskCallback<SupportSdkSettings>() {
        @Override public void onError(ErrorResponse error) {
          // The caller receives null, and then the view is finished no matter what the caller did.
          callback.onSettings(null);
          view.finish("Conversations are disabled in sdk settings, closing the request list screen!");
        }

        @Override public void onSuccess(SupportSdkSettings result) {
          // Caching the settings means later loadSettings calls take the synchronous branch and
          // skip the network.
          model.cache.put("request_list_settings", result);
          callback.onSettings(result);
        }
      };

      SafeZendeskCallback safeZendeskCallback = new SafeZendeskCallback<>(zendeskCallback);
      ((Set) callbacks.failedRoutes).add(safeZendeskCallback);

      view.setLoading(true);
      AggregatedCallback settingsAggregatedCallback = model.settingsAggregatedCallback;
      // Only the first waiting callback starts a fetch; later ones join the pending request.
      boolean empty = settingsAggregatedCallback.callbackSet.isEmpty();
      // The registered callback is wrapped in a second SafeZendeskCallback before it joins the
      // aggregate.
      settingsAggregatedCallback.callbackSet.add(new SafeZendeskCallback<>(safeZendeskCallback));
      if (empty) {
        model.settingsProvider.getSettings(model.settingsAggregatedCallback);
      }
    } else {
      // On a cache hit the callback runs synchronously, and setLoading is not touched.
      callback.onSettings(settings);
    }
  }

  public interface SettingsCallback {
    void onSettings(SupportSdkSettings settings);
  }
}
