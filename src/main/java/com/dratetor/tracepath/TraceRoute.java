/*
 * Runs a traceroute by launching the system ping command repeatedly with a rising TTL on an
 * AsyncTask background thread, parsing each output for the replying hop's address and round-trip
 * time. start stores the domain and listener in fields that doInBackground and onPostExecute later
 * read. The list of hops is delivered to the listener on the UI thread, after which the task
 * reference is cleared. One instance runs at most one trace at a time.
 */
package com.dratetor.tracepath;

import android.os.AsyncTask;
import android.util.Log;

import bjm.traceroute.TraceInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TraceRoute {
    //最大跳数
    private static final int PING_NUMBER = 30;
    public static final String TAG = "TraceRoute";
    //匹配Ip
    private final String MATCH_TRACE_IP = "(?<=From )(?:[0-9]{1,3}\\.){3}[0-9]{1,3}";
    //匹配host的Ip的正则表达式
    private final String MATCH_PING_IP = "(?<=from ).*(?=: icmp_seq=1 ttl=)";
    //匹配host返回消息的正则表达式，也即ping通
    private final String MATCH_PING_TIME = "(?<=time=).*?ms";
    //最大执行时间120s
    private static final long TIME_EXCUTE = 120000L;
    private String mDomain = "";
    private TracepathTask task;
    private TracepathListener mListener;

    public static interface TracepathListener {
        public void end(List<TraceInfo> arrlayList);
    }

    public void start(String domain, TracepathListener listener) {
        // A second call while a trace is running is ignored, so the shared fields are not
        // overwritten mid-trace.
        if (task != null && !task.isCancelled() && task.getStatus() == AsyncTask.Status.RUNNING) {
            Log.e(TAG,"task already running");
            return;
        }
        mDomain = domain;
        mListener = listener;
        task = new TracepathTask();

        task.execute();
    }

    /**
     * Reduces text like "name (addr)" to the part inside the parentheses; input without
     * parentheses is kept whole.
     */
    class PingTask {
        private static final String MATCH_PING_HOST_IP = "(?<=\\().*?(?=\\))";
        private String host;

        public String getHost() {
            return host;
        }

        public PingTask(String str) {
            host = str;
            Pattern p_ip = Pattern.compile(MATCH_PING_HOST_IP);
            Matcher m_ip = p_ip.matcher(str);
            if (m_ip.find()) {
                host = m_ip.group();
            }
        }
    }

    //ping，返回ping结果
    private String execPing(PingTask pingTask) {
        //执行ping命令
        String[] ping = {"ping", "-c", "1", pingTask.getHost()};
        Process pingProcess = null;
        BufferedReader bf = null;
        String result = "";
        try {
            String inputline;
            // Sends a single echo with the default TTL straight to the hop, only to measure its
            // round-trip time.
            pingProcess = Runtime.getRuntime().exec(ping);
            //获取命令行输出内容
            bf = new BufferedReader(new InputStreamReader(pingProcess.getInputStream()));

            // Lines are joined without separators, so the patterns run over one continuous string.
            while ((inputline = bf.readLine()) != null) {
                result += inputline;
            }
            bf.close();
            pingProcess.waitFor();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException ie) {
            Log.e(TAG, "Ping interrupted!");
        } finally {
            try {
                if (bf != null)
                    bf.close();
                pingProcess.destroy();
            } catch (Exception e) {
            }
        }
        // Stays empty when exec fails or ping prints nothing, which the caller treats as the end
        // of the trace.
        return result;
    }

    // params： doInBackground的参数类型，
    // progres：onProgressUpdate的参数类型
    // result： onPostExecute参数的数据类型
    class TracepathTask extends AsyncTask<Object, String, List<TraceInfo>> {

        // 在后台逐跳递增TTL执行ping，收集沿途路由的ip和耗时
        @Override
        protected List<TraceInfo> doInBackground(Object[] params) {
            if (isCancelled()) {
                return null;
            }
            long startTime = System.currentTimeMillis();
            List<TraceInfo> list = new ArrayList<TraceInfo>();
            String domain = mDomain == null ? "" : mDomain.trim();
            // A blank domain or one starting with a dash yields an empty list, so ping never
            // receives it as an option.
            if (domain.isEmpty() || domain.startsWith("-")) {
                return list;
            }
            Pattern p_trace = Pattern.compile(MATCH_TRACE_IP);
            Pattern p_ping = Pattern.compile(MATCH_PING_IP);
            Pattern p_time = Pattern.compile(MATCH_PING_TIME);
            Process process = null;
            boolean stop = false;
            //尝试次数
            int count = 1; // 标记TTL

            BufferedReader boredReader = null;
            try {
                // Stops at 30 entries, after 120 s overall, or when a branch below sets stop.
                while (!stop && list.size() < PING_NUMBER && System.currentTimeMillis() - startTime < TIME_EXCUTE) {
                    // Cancellation only sets stop, so the current iteration still runs and adds
                    // its entry.
                    if (isCancelled()) {
                        stop = true;
                    }
                    TraceInfo traceInfo = new TraceInfo();
                    String result = "";
                    //主机ip地址或者域名地址
                    String ip = "";
                    //ping命令
                    String[] ping = {"ping", "-c", "1", "-t", String.valueOf(count), domain};
                    // With count 3 the packet expires at the third router, which answers with a
                    // "From" line instead of a reply.
                    process = Runtime.getRuntime().exec(ping); // 执行命令
                    boredReader = new BufferedReader(new InputStreamReader(
                            process.getInputStream()));
                    String line = null;
                    while ((line = boredReader.readLine()) != null) {
                        result += line;
                    }
                    boredReader.close();
                    process.waitFor();
                    //匹配途中路由的Ip
                    Matcher m_trace = p_trace.matcher(result);
                    // The expiry message carries no time, so the hop is pinged again directly to
                    // get one.
                    if (m_trace.find()) {
                        ip = m_trace.group();
                        traceInfo.setIp(ip);
                        PingTask task = new PingTask(ip);
                        String ping_result = execPing(task);
                        // Empty output from the direct ping ends the trace without advancing the
                        // TTL.
                        if (ping_result.length() == 0) {
                            stop = true;
                        } else {
                            Matcher m_time = p_time.matcher(ping_result);
                            if (m_time.find()) {
                                String time = m_time.group();
                                traceInfo.setTime(ceilTime(time));
                            } else {
                                // The hop answered with an expiry message but not to the direct
                                // ping, so its time is recorded as "0".
                                traceInfo.setTime("0");
                            }
                            count++;
                        }
                    } else {
                        // No router intercepted the packet, so the reply came from the destination
                        // and the trace stops.
                        Matcher m_ping = p_ping.matcher(result);
                        if (m_ping.find()) {
                            ip = m_ping.group();
                            traceInfo.setIp(ip);
                            Matcher m_time = p_time.matcher(result);
                            if (m_time.find()) {
                                String time = m_time.group();
                                traceInfo.setTime(ceilTime(time));
                            }
                            stop = true;
                        } else if (result.length() != 0) {
                            // Output without a match is a silent hop, shown as "*" with time "0",
                            // and the trace continues.
                            traceInfo.setIp("*");
                            traceInfo.setTime("0");
                        } else {
                            // No output at all ends the trace; the entry is still added with
                            // nothing set.
                            stop = true;
                        }
                        count++;
                    }
                    // Each iteration adds exactly one entry, the final one included.
                    list.add(traceInfo);
                }
            } catch (InterruptedException ie) {
                Log.e(TAG, "Ping interrupted");
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                try{
                    if(boredReader != null)
                        boredReader.close();
                    // exitValue throws IllegalThreadStateException while the process is still
                    // running, and that case destroys it.
                    if(process != null)
                    process.exitValue();
                } catch (IllegalThreadStateException ite){
                    process.destroy();
                } catch (Exception e){

                }
            }
            return list;
        }

        // 在publishProgress方法执行之后，该方法会被直接触发，同时传过来的数据会作为参数传入到该方法中。
        // 该方法是运行在UI线程中的，通过UI句柄控制界面显示。
        @Override
        protected void onProgressUpdate(String... values) {
            if (isCancelled())
                return;
        }

        // 在doInBackground方法执行结束后，该方法会被自动调用（该方法运行在UI线程中）。
        // 在这个方法中可以对doInBackground方法的返回值进行处理。
        @Override
        protected void onPostExecute(List<TraceInfo> result) {
            // Receives the same list built in doInBackground, possibly partial if an exception
            // broke the loop.
            mListener.end(result);
            stopTraceRoute();
        }

    }

    //停止任务
    public void stopTraceRoute() {
        if (task != null && !task.isCancelled() && task.getStatus() == AsyncTask.Status.RUNNING) {
            // cancel(true) interrupts the background thread; a cancelled AsyncTask skips
            // onPostExecute, so the listener is not called.
            task.cancel(true);
            task = null;
        }
    }

    private String ceilTime(String time) {
        if (time == null) return "0";
        else {
            // Drops the two-character unit and rounds up: "12.3 ms" becomes "12.3 ", parses to
            // 12.3, and yields "13".
            return "" + (int) Math.ceil(Float.parseFloat(time.substring(0, time.length() - 2)));
        }
    }
}
