package ad.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.host.app.R;
import app.ad.channel.CallbackRegistry;

/** Pop windows opened by PopupRouter by type, with their results back to the opening page. */
@RunWith(RobolectricTestRunner.class)
public class PopupRouterPopTest {

    @SuppressWarnings("unchecked")
    private static Activity open(int type, String fromUrl, String json) throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        PopupRouter.openPopWindowByType(type, fromUrl, page, json);
        Intent started = shadowOf(page).getNextStartedActivity();
        Class<Activity> cls = (Class<Activity>) Class.forName(started.getComponent().getClassName());
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    @Test
    public void buttonDataReachesThePageAndClosesTheWindow() throws Exception {
        final String[] got = new String[1];
        CallbackRegistry.getInstance().register(RequestSigner.md5Hex("page://a"), r -> got[0] = r);
        Activity pop = open(0, "page://a", "{\"title\":\"T\",\"topButtonInfo\":{\"text\":\"Go\",\"data\":\"triggerad\"}}");
        pop.findViewById(R.id.qfq_pop_top_btn).performClick();
        assertEquals("triggerad", got[0]);
        assertTrue(pop.isFinishing());
    }

    @Test
    public void packPopClosesWhenThePageClosesIt() throws Exception {
        Activity pop = open(2, "page://b", "{\"title\":\"P\",\"text1\":\"+5\"}");
        PopupRouter.closePopWindow("page://b");
        assertTrue(pop.isFinishing());
    }
}
