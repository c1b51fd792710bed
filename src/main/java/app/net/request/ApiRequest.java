package app.net.request;

import com.app.sdk.core.net.http.HttpCallbacks;

/**
 * The request listeners under the name the ad and risk code uses; its member types are those of
 * {@link HttpCallbacks}, so both names denote the same listeners.
 */
public interface ApiRequest extends HttpCallbacks {
}
