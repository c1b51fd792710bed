/*
 * Holds one shared AdApi and one update checker, both created when the class loads; the fields are
 * public, so either can be replaced.
 */
package app.ad.core;

/**
 * 服务工厂 - 提供AdApi与更新检查实例
 */
public class ServiceFactory {
    public static AdApi adApi = new AdApiImpl();
    public static UpdateCheckCallback updateChecker = new AppUpdateChecker();

    public static AdApi getAdApi() {
        return adApi;
    }

    public static UpdateCheckCallback getUpdateChecker() {
        return updateChecker;
    }
}
