package app.init;

/**
 * Start options of the SDK host (AppCompatManager keeps one; none are read yet).
 */
public class InitConfig {
}
