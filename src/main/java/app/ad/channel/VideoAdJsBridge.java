/*
 * Builds javascript: URLs for video close, reward close and video error events and hands them to a
 * StringCallback, doing nothing when the callback is null.
 */
package app.ad.channel;

import ad.select.DeviceUtils;
import app.ui.widget.StringCallback;

public class VideoAdJsBridge {

  public static void sendVideoClose(StringCallback cb, String data) {
    if (cb != null) {
      String url;
      if (!DeviceUtils.isNullOrEmpty(data)) {
        // data is inserted verbatim as the argument, so {"ok":1} yields
        // javascript:QFQ.onVideoAdClose({"ok":1}).
        url = "javascript:QFQ.onVideoAdClose(" + data + ")";
      } else {
        url = "javascript:QFQ.onVideoAdClose()";
      }
      cb.deliver(url);
    }
  }

  public static void sendRewardClose(StringCallback cb) {
    if (cb != null) {
      cb.deliver("javascript:rewardVideoClose()");
    }
  }

  public static void sendVideoError(StringCallback cb) {
    if (cb != null) {
      cb.deliver("javascript:QFQ.onVideoAdError()");
    }
  }
}
