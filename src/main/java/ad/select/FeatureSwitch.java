package ad.select;

/**
 * 特性开关类
 */
public class FeatureSwitch {
    // 功能开关的状态，默认为启用
    public static boolean enabled = true;
    
    /**
     * 应用新的功能开关设置，当前不改变开关状态
     * @param newState 新的开关状态
     */
    public static synchronized void applySwitch(boolean newState) {
    }

}
