package app.runtime;

/** Appends two strings to a builder and returns the whole text. */
public abstract class ReportFormatter {
    public static String format(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
