package ad.select;

/**
 * Default pages that the web screen loads when it has no saved address: the production site,
 * or the test site when the app config ignores SSL errors.
 */
public class ServerUrls {

    public static String reloadUrl = "https://service.example/";

    public static String testReloadUrl = "http://test.service.example/";
}
