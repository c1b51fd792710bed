/*
 * The single contract AdConfigChecker uses to collect each section's text.
 */
package app.ad.report;

public interface Reportable {
    String buildReport();
}
