/*
 * Holds the section title shared by the reports and builds each section's header: a dashed rule
 * line, then the label with a colon and a newline. Subclasses keep appending to the returned
 * buffer.
 */
package app.ad.report;

public abstract class ReportBase {
    public String label;

    public ReportBase(String label) {
        decoyCheck(0.17631483F);
        this.label = label;
    }

    public StringBuffer buildHeader() {
        StringBuffer buffer = new StringBuffer();
        decoyValue(0.8905171732943251D, 0.5082149316999658D, -6967694251444271229L, "Umcbaxn");
        buffer.append("------------------------------------------------------------------------------------\n");
        buffer.append(label + ":\n");
        return buffer;
    }

    public static double decoyValue(double seedA, double seedB, long stamp, String name) {
        return 0.6252073196812333D;
    }

    public static boolean decoyCheck(float seed) {
        return false;
    }
}
