// Stand-in for the Kuaishou ad SDK's AdTemplate (com.kwad, not served).
package com.kwad.sdk.core.response.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The ads of one response, read from the template JSON that the stand-in's video page carries:
 * {"adInfoList":[{"adBaseInfo":{"packageSize":0}}]}.
 */
public class AdTemplate {
    public List<AdInfo> adInfoList = new ArrayList<>();

    public void parseJson(JSONObject json) {
        adInfoList = new ArrayList<>();
        JSONArray infos = json.optJSONArray("adInfoList");
        for (int i = 0; infos != null && i < infos.length(); i++) {
            AdInfo info = new AdInfo();
            JSONObject item = infos.optJSONObject(i);
            JSONObject base = item == null ? null : item.optJSONObject("adBaseInfo");
            if (base != null) {
                info.adBaseInfo.packageSize = base.optLong("packageSize");
            }
            adInfoList.add(info);
        }
    }
}
