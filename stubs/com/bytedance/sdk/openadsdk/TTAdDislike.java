// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): it does no ad serving.
package com.bytedance.sdk.openadsdk;

/** The "not interested" choice of an ad. */
public interface TTAdDislike {

    /** What the user did with the dislike choice. */
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
