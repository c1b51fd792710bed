/*
 * Lets the web view module reach its host activity and notify it of video, page-state and
 * readiness events.
 */
package app.webview;

import android.app.Activity;

public interface WebViewCallback {
    Activity getWebViewModuleActivity();

    void pullVideoWithDialog(int actionId,String extJson);

    void rewardVideoCloseCallback();

    void updatePageState(String state);

    void onQfqReady();

    void onVideoAdClose(String shownTime);

    void onVideoAdError();
}
