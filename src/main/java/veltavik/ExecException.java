/*
 * Checked exception that carries a process exit value and appends it to every message it reports.
 */
package veltavik;

class ExecException extends Exception {
    private int exitValue=0;

    public ExecException() {
        super();
    }

    public ExecException(String message) {
        this(message,0);
    }

    public ExecException(String message, int exitValue) {
        super(message);
        this.exitValue=exitValue;
    }

    /**
     * With the no-argument constructor, this returns "null Exit Value = 0".
     */
    public String getMessage() {
        return super.getMessage()+" Exit Value = "+exitValue;
    }
}
