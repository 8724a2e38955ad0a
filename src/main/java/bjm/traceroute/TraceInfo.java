/*
 * A plain holder of two strings for one hop. The setters store them as given, and the getters
 * return null until the fields are set.
 */
package bjm.traceroute;

/** One hop of a trace: the answering address and its round-trip time. */
public class TraceInfo {
    private String ip;
    private String time;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
