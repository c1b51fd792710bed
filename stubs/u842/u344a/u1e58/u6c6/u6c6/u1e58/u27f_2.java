/*
 * Stand-in for an obfuscated copy of SmartRefreshLayout's RefreshLayout that the app names: the
 * SmartRefreshLayout stand-in's RefreshLayout extends it, so a listener taking this type receives
 * that layout.
 */
package u842.u344a.u1e58.u6c6.u6c6.u1e58;

/** A refresh layout, as the obfuscated name sees it. */
public interface u27f_2 {
}
