package ran3.pnxiet8.xmhekyjf.appcompat.activity.pop;

import java.io.Serializable;

/**
 * Display setting a pop-up window puts on its ad container as the view tag: the feed ad is shown
 * only after the given delay.
 */
public class AppCompatPopSpeModel implements Serializable {
    /** Seconds to wait before the rendered ad is shown. */
    public int delay;
}
