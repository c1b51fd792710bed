package ad.select;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdInfo;

/** The choice of ad id and channel from the cached server ad config, and its counters. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdConfigSelectorTest {

    /** The ad config as the server sends it; AdSdkManager reads it from this cache key. */
    private static final String CONFIG = "{\"model\":{"
            + "\"platform\":["
            + "{\"channel\":\"ks\",\"reward\":\"ks-r1,ks-r2\",\"rewardRenderType\":1},"
            + "{\"channel\":\"gdt\",\"reward\":\"gdt-r\"},"
            + "{\"channel\":\"csj\",\"reward\":\"csj-r\"}],"
            + "\"priority\":[{\"type\":4,\"csj\":50,\"newPriority\":[8,3]}],"
            + "\"position\":["
            + "{\"code\":\"p_dk\",\"dk\":\"dk-1\",\"priority2020\":{\"type\":4,\"dk\":100}},"
            + "{\"code\":\"p_unit\",\"top_un\":\"top-unit\",\"top_unEnable\":1,\"csj\":\"c1\"},"
            + "{\"code\":\"p_ids\",\"csj\":\"c1,c2,c3\",\"csjRenderType\":2,\"boardName\":\"board\","
            + "\"priority2020\":{\"type\":4,\"csj\":100}}]}}";

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        MMKV.defaultMMKV().encode("QFQ_AD_INFO_367", CONFIG);
    }

    @Test
    public void defaultTableFollowsNewPriorityOnceThenWeights() {
        AppCompatAdInfo first = AdConfigSelector.loadAdInfo("unknown_code", 4);
        AppCompatAdInfo second = AdConfigSelector.loadAdInfo("unknown_code", 4);
        AppCompatAdInfo third = AdConfigSelector.loadAdInfo("unknown_code", 4);

        assertEquals("ks", first.getChannel());
        assertEquals("ks-r1", first.getAdId());
        assertEquals(1, first.getRenderType());
        assertEquals("gdt", second.getChannel());
        // newPriority is used up: the only channel with a weight is chosen.
        assertEquals("csj", third.getChannel());
        assertEquals("csj-r", third.getAdId());
    }

    @Test
    public void positionIdsAreTakenByUseCountAndStopAtTheLast() {
        MMKV.defaultMMKV().encode("opr_csj4", 1);
        AppCompatAdInfo info = AdConfigSelector.loadAdInfo("p_ids", 4);
        assertEquals("c2", info.getAdId());
        assertEquals("csj", info.getChannel());
        assertEquals(2, info.getRenderType());
        assertEquals("board", info.getAdModuleName());

        MMKV.defaultMMKV().encode("opr_csj4", 7);
        assertEquals("c3", AdConfigSelector.loadAdInfo("p_ids", 4).getAdId());

        AppCompatAdInfo dk = AdConfigSelector.loadAdInfo("p_dk", 4);
        assertEquals("dk", dk.getChannel());
        assertEquals("dk-1", dk.getAdId());
    }

    @Test
    public void enabledUnitWinsOverThePositionChannels() {
        AppCompatAdInfo info = AdConfigSelector.loadAdInfo("p_unit", 4);
        assertEquals("top-unit", info.getAdId());
        assertEquals("top_un", info.getChannel());
    }

    @Test
    public void onlyRewardAndFullScreenPlaysAreCounted() {
        AdConfigSelector.incrementVideoCount(4);
        AdConfigSelector.incrementVideoCount(4);
        AdConfigSelector.incrementVideoCount(1);
        assertEquals(2, AdConfigSelector.getVideoCount(4));
        assertEquals(0, AdConfigSelector.getVideoCount(5));
        assertEquals(-1, AdConfigSelector.getVideoCount(1));
    }
}
