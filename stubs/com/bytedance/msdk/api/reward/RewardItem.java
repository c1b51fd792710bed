// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): it does no ad serving.
package com.bytedance.msdk.api.reward;

/** A reward reported by a video ad. The app reads nothing of it: the reward video gives an empty one. */
public interface RewardItem {
}
