package app.fragment.module;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import org.json.JSONException;
import org.json.JSONObject;

import com.velnelin.app.user.BaseUserCenterFragment;
import com.velnelin.app.user.UserCenterFragment;

import vip.qqf.common.module.loaders.QfqFragmentModule;

/**
 * The user centre tab; its ad codes and ad gaps (seconds) come from its entry of the template's
 * navigation list, under the fragment's argument keys.
 */
public class UserCenterFragmentModule extends QfqFragmentModule {
    private final Bundle args = new Bundle();

    @Override
    public void init(String configJson) {
        super.init(configJson);
        try {
            JSONObject entry = new JSONObject(configJson);
            args.putInt(BaseUserCenterFragment.FEED_AD_GAP_SECOND, entry.optInt(BaseUserCenterFragment.FEED_AD_GAP_SECOND));
            args.putInt(BaseUserCenterFragment.DIALOG_AD_GAP_SECOND, entry.optInt(BaseUserCenterFragment.DIALOG_AD_GAP_SECOND, -1));
            args.putString(BaseUserCenterFragment.FEED_AD_CODE, entry.optString(BaseUserCenterFragment.FEED_AD_CODE, null));
            args.putString(BaseUserCenterFragment.INTERACTION_AD_CODE, entry.optString(BaseUserCenterFragment.INTERACTION_AD_CODE, null));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Fragment createFragment() {
        return UserCenterFragment.newInstance(new Bundle(args));
    }
}
