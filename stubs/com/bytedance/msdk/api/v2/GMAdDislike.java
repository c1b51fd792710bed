// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): it does no ad serving.
package com.bytedance.msdk.api.v2;

/** The dislike dialog of a native ad: showing it reports it shown and the first reason chosen. */
public interface GMAdDislike {
    void showDislikeDialog();

    void setDislikeCallback(GMDislikeCallback callback);
}
