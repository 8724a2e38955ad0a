/*
 * Runs a TCP client that connects on its own background thread, writes framed commands to a server
 * and reads framed replies back, passing connect, disconnect, send and receive events to an
 * attached receiver. start() and connect() record a target and launch a thread running run(),
 * which opens the socket, marks the client connected and then reads bytes into an accumulator that
 * it splits into whole frames. send() holds callers until the status leaves the starting and
 * connecting states, then writes one frame on the same socket. A frame is a 4-byte command, a
 * 4-byte length, the payload and one check byte. The status field is the state shared by caller
 * threads and the reader thread; stop_internal closes the socket and resets it.
 */
package com.dorlevan.comm.sdk.tcp;

import com.dorlevan.comm.sdk.tcp.biz.ReceiveMessageBiz;
import com.dorlevan.comm.sdk.tcp.exception.ExceptionCommSDK;
import com.dorlevan.comm.sdk.tcp.model.CommConst.ClientSocketStatus;
import com.dorlevan.comm.sdk.tcp.model.CommModel;
import com.dorlevan.comm.sdk.tcp.model.IReceiveMessage;
import com.dorlevan.comm.sdk.tcp.model.Logger;
import com.dorlevan.comm.sdk.tcp.model.ReceiveMessageBase;
import com.dorlevan.comm.sdk.tcp.util.Utils;
import com.dorlevan.comm.sdk.tcp.util.UtilsCrypt;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.Charset;
import java.util.Arrays;

public class Client implements Runnable {
    /**
     * remote_ip/remote_port are the configured server, while socket_connect_ip/socket_connect_port
     * are where the current reader thread actually connects; onConnectSuccess fires only when the
     * two pairs match.
     */
    private String remote_ip = null;
    private int remote_port = 8080;
    private String socket_connect_ip = null;
    private int socket_connect_port = 8080;
    private IReceiveMessage receiveMessage = null;
    private Thread thread = null;
    private Socket socket = null;

    /**
     * Starting in a stopped state lets the first start() go ahead.
     */
    private ClientSocketStatus status = ClientSocketStatus.thread_stoped;

    /**
     * Upper bound on the frame length field accepted in run(); it is a public static, so changing
     * it affects every instance.
     */
    public static long buffer_max_size = 5 * 1024 * 1024;//长度最大5MB
    /**
     * Only the send path checks this flag; run() decrypts every incoming payload regardless.
     */
    private static final boolean needCrypt = true;    //是否启用数据加解密


    public void setRemoteIp(String ip) {
        this.remote_ip = ip;
    }

    public void setRemotePort(int port) {
        this.remote_port = port;
    }

    /**
     * Once thread_stop_force is set, every change except to thread_starting is rejected, so late
     * status writes cannot overwrite a forced stop before the next start.
     */
    public void setStatus(ClientSocketStatus status) {
        if (this.status == ClientSocketStatus.thread_stop_force) {
            if (status == ClientSocketStatus.thread_starting) {
                this.status = status;
            }
        } else {
            this.status = status;
        }
    }

    /**
     * Both the plain and the forced stop count as stopped, so start_internal will launch a new
     * thread from either state.
     */
    public boolean isStop() {
        return this.status == ClientSocketStatus.thread_stoped || this.status == ClientSocketStatus.thread_stop_force;
    }

    /**
     * The receiver is linked back to this client before being stored, so its callbacks can send
     * through it; a null receiver is allowed, and every callback is then skipped.
     */
    public void init(final String remote_ip, final int remote_port, ReceiveMessageBase receiveMessage) {
        Logger.info("================= client init =================");
        Logger.info("ip:[" + remote_ip + "],port:[" + remote_port + "]");
        Logger.info("================= client init =================");
        this.remote_ip = remote_ip;
        this.remote_port = remote_port;
        if (receiveMessage != null) {
            receiveMessage.setClient(this);
        }
        this.receiveMessage = receiveMessage;
    }

    /**
     * Does nothing unless stopped, so repeated calls while a thread is alive never spawn a second
     * reader; if thread creation fails, the error is reported through onConnectError and rethrown.
     */
    private synchronized void start_internal(String ip, int port) throws ExceptionCommSDK {
        Logger.info("start_internal: ip:[" + ip + "],port:[" + port + "]");
        if (this.isStop()) {
            try {
                this.setStatus(ClientSocketStatus.thread_starting);
                this.socket_connect_ip = ip;
                this.socket_connect_port = port;

                // Replacing this.thread makes any older reader thread fail its thread ==
                // currentThread checks, so it stops updating status and leaves its read loop.
                this.thread = new Thread(this);
                this.thread.start();

                if (this.receiveMessage != null) {
                    this.receiveMessage.reset();
                }
                Logger.info("start");
            } catch (Exception e) {
                ExceptionCommSDK e1 = ExceptionCommSDK.throwExceptionCommSDK(e);
                this.onConnectError(e1);
                throw e1;
            }
        }
    }

    /**
     * Connects to the configured remote address, not to an address passed to connect().
     */
    public synchronized void start() throws ExceptionCommSDK {
        start_internal(this.remote_ip, this.remote_port);
    }

    private void stop_internal(boolean disConnect) throws ExceptionCommSDK {
        stop_internal(disConnect, null);
    }

    /**
     * The socket parameter lets a reader thread close its own socket; status is reset and
     * onDisConnect fires only when that socket is still the current one, so an old thread ending
     * after a reconnect does not tear down the new connection's state.
     */
    private synchronized void stop_internal(boolean disConnect, final Socket socket) throws ExceptionCommSDK {
        Logger.info("============ stop internal(" + disConnect + ") soc == null:[" + (socket == null) + "]============");
        Socket if_socket = this.socket;
        if (socket != null)
            if_socket = socket;
        try {
            if (if_socket == this.socket)
                this.setStatus(ClientSocketStatus.thread_stoped);


            if (if_socket != null)
                if (!if_socket.isClosed())
                    if_socket.close();
        } catch (Exception e) {
            throw ExceptionCommSDK.throwExceptionCommSDK(e);
        } finally {
            // The receiver is reset even when closing throws.
            if (this.receiveMessage != null)
                this.receiveMessage.reset();
            if (disConnect) {
                if (if_socket == this.socket) {
                    this.onDisConnect();
                }
            }
        }
    }

    /**
     * 停止连接
     *
     * @throws ExceptionCommSDK
     */
    public void stop() throws ExceptionCommSDK {
        this.stop_internal(false);
    }

    /**
     * Returns true at once only when ip and port equal both the configured remote and the current
     * connection and the status is connected; otherwise it restarts toward ip:port and polls.
     */
    public synchronized boolean connect(String ip, int port, int timeout) throws ExceptionCommSDK {
        Logger.info("Connect2 ip:[" + ip + "],port:[" + port + "]");
        Logger.info("Connect2 remote ip:[" + this.remote_ip + "],remote port:[" + this.remote_port + "]");
        boolean bConnected = false;
        // Same ip and port as the configured remote counts as already connected only while the
        // current socket is up to that address.
        if (Utils.stringCompare(ip, this.remote_ip) && this.remote_port == port
                && Utils.stringCompare(ip, this.socket_connect_ip) && this.socket_connect_port == port
                && this.status == ClientSocketStatus.thread_run_connected) {
            bConnected = true;
        } else {
            this.stop();

            // Set directly so that late updates from the old reader thread are rejected by
            // setStatus until start_internal moves the status to thread_starting.
            this.status = ClientSocketStatus.thread_stop_force;

            this.start_internal(ip, port);

            long currentTime = Utils.getCurrentTime();
            // timeout is compared with the difference of two Utils.getCurrentTime readings, and
            // the status is checked between Utils.sleep(500) calls; on timeout it returns false
            // without stopping the new thread.
            while ((Utils.getCurrentTime() - currentTime) < timeout) {
                if (this.status == ClientSocketStatus.thread_run_connected) {
                    bConnected = true;
                    break;
                }
                Utils.sleep(500);
            }
        }
        return bConnected;
    }

    /**
     * 发送数据包
     *
     * @param cmd_type
     * @param model
     * @throws ExceptionCommSDK
     */
    public void send(int cmd_type, CommModel model) throws ExceptionCommSDK {
        // A null model is ignored silently.
        if (model == null)
            return;

        long seq = model.getLong(CommModel.keys_base.seq.key());
        // Models with seq below 1 are rejected because the receiver tracks pending packets by seq.
        if (seq < 1) {
            throw new ExceptionCommSDK(-5, "seq<1");
        }

        this.send(cmd_type, model.toJSonBytes());

        // onSending runs only after the bytes were written; a failed write throws first and skips
        // it.
        if (this.receiveMessage != null) {
            this.receiveMessage.onSending(cmd_type, model);
        }
    }

    /**
     * 发送数据包
     *
     * @param cmd_type
     * @param buffer
     * @throws ExceptionCommSDK
     */
    public synchronized void send(int cmd_type, byte[] buffer) throws ExceptionCommSDK {
        // A null buffer is sent as an empty payload, giving a frame length of 1.
        if (buffer == null)
            buffer = new byte[0];

        // The plaintext is kept for logging and for onSendSuccess, while _b carries the encrypted
        // bytes that go on the wire.
        String _buffer = new String(buffer);
        byte[] _b = buffer;
        if (needCrypt) {
            _b = UtilsCrypt.crypt(buffer);
        }
        // Sending on a stopped client starts it automatically with the configured remote.
        if (this.isStop()) {
            Logger.info("=============== send when client is stopped ===============");
            this.start();
        }

        int count = 0;
        // wait(100) releases this object's lock between checks; after 301 waits, about 30 seconds,
        // the call gives up with a timeout error.
        while (this.status == ClientSocketStatus.thread_starting
                || this.status == ClientSocketStatus.thread_run_connecting) {
            try {
                this.wait(100);
            } catch (InterruptedException e) {
                Logger.error(null, e);
            }
            count++;
            if (count > 300) {
                throw new ExceptionCommSDK(-2, "timeout.");
            }
        }

        if (this.socket == null ||
                this.socket.isConnected() == false ||
                this.status != ClientSocketStatus.thread_run_connected) {
            throw new ExceptionCommSDK(-2, "socket is closed.");
        }
        Logger.info(String.format("send:cmd(0x%x)/%s", cmd_type, _buffer));

        // The length counts the payload plus the trailing check byte: 10 encrypted bytes give 11,
        // and the whole frame is 4 + 4 + 10 + 1 = 19 bytes.
        int data_len = _b.length + 1;
        try {
            DataOutputStream dos = new DataOutputStream(this.socket.getOutputStream());
            // --------------- 写命令   （第1步）
            dos.writeInt(cmd_type);
            // --------------- 写数据包大小  （第2步）
            dos.writeInt(data_len);

            // --------------- 写数据包内容  （第3步）
            dos.write(_b);
            // For cmd 0x0102 and length 11 the check byte is (2 + 11) % 256 = 13.
            dos.writeByte(crc(cmd_type, data_len));
            dos.flush();

            // The receiver gets the plaintext re-encoded as UTF-8 and parsed back into a
            // CommModel.
            this.onSendSuccess(cmd_type, _buffer.getBytes(Charset.forName("utf-8")));
        } catch (Exception e) {
            Logger.info("=============== client send data exception ===============");
            Logger.error(null, e);
            Logger.info("=============== client send data exception ===============");
            // I/O errors tear the connection down and fire the disconnect callback; every error is
            // rethrown wrapped.
            if (e instanceof IOException || e instanceof ConnectException || e instanceof SocketException) {
                try {
                    this.stop_internal(true);
                } catch (Exception e1) {
                    Logger.error(null, e1);
                }
            }
            throw ExceptionCommSDK.throwExceptionCommSDK(e);
        }
    }

    /**
     * 整数int转byte[]
     *
     * @param cmd
     * @return
     */
    private byte[] int2Byte(int cmd) {
        // Big-endian packing: 0x01020304 becomes {1, 2, 3, 4}.
        byte[] bytes = new byte[4];
        bytes[0] = (byte) ((cmd >> 24) & 0xFF);
        bytes[1] = (byte) ((cmd >> 16) & 0xFF);
        bytes[2] = (byte) ((cmd >> 8) & 0xFF);
        bytes[3] = (byte) ((cmd >> 0) & 0xFF);
        Logger.info("cmd ==== " + bytes[0] + ", " + bytes[1] + ", " + bytes[2] + ", " + bytes[3]);
        return bytes;
    }

    /**
     * 数据包的校验值
     *
     * @param cmd_type
     * @param data_len
     * @return
     */
    private byte crc(int cmd_type, int data_len) {
        // Adds the low bytes of command and length modulo 256; run() recomputes it on each
        // received frame and compares it with the frame's last byte.
        return (byte) (((cmd_type % 256) + (data_len % 256)) % 256);
    }

    /**
     * 触发连接成功
     *
     * @throws ExceptionCommSDK
     */
    private void onConnectSuccess() throws ExceptionCommSDK {

        // Receiver exceptions are logged and swallowed here, so a faulty callback cannot stop the
        // reader thread.
        Logger.info("ConnectSuccess --> remoteIp:[" + this.remote_ip + "] remotePort:[" + this.remote_port + "]");
        Logger.info("ConnectSuccess --> connectIp:[" + this.socket_connect_ip + "] connectPort:[" + this.socket_connect_port + "]");

        try {
            if (this.receiveMessage != null)
                this.receiveMessage.onConnectSuccess();
        } catch (Exception e) {
            Logger.error("onConnectSuccess", e);
        }

    }

    /**
     * Logs the error and hands it to the receiver, swallowing any exception the receiver throws.
     */
    private void onConnectError(ExceptionCommSDK e) {
        Logger.error("ConnectError: " + e.getMessage());

        try {
            if (this.receiveMessage != null)
                this.receiveMessage.onConnectError(e);
        } catch (Exception e1) {
            Logger.error("onConnectError", e1);
        }
    }

    /**
     * Any exception thrown by the receiver is logged and not propagated to the stopping thread.
     */
    private void onDisConnect() {
        Logger.error("Disconnect");
        try {
            if (this.receiveMessage != null)
                this.receiveMessage.onDisconnect();
        } catch (Exception e) {
            Logger.error("onDisConnect", e);
        }
    }


    @Override
    public void run() {
        // The connect phase and the read phase each catch their own errors, and the finally block
        // always runs stop_internal for this thread's socket.
        Socket soc = null;
        try {
            try {
                // Status is only touched while this thread is still the current reader.
                if (this.thread == Thread.currentThread())
                    this.setStatus(ClientSocketStatus.thread_run_connecting);

                InetSocketAddress sad = new InetSocketAddress(socket_connect_ip, socket_connect_port);
                this.socket = new Socket();
                // soc keeps this thread's own socket, so the finally block closes that one even if
                // a later start has replaced this.socket.
                soc = this.socket;
                // The connect wait is 30 s and the read timeout 300 minutes; a read that times out
                // throws and ends the connection through the finally block.
                this.socket.connect(sad, 30000); //超时时间，30s
                this.socket.setKeepAlive(true);

                this.socket.setSoTimeout(1000 * 60 * 300); //设置超时时间，5小时

                Logger.info("Connect(" + socket_connect_ip + ":" + socket_connect_port + ")");
                if (this.thread == Thread.currentThread())
                    this.setStatus(ClientSocketStatus.thread_run_connected);

                // A connect() to an address other than the configured remote completes without a
                // success callback.
                if (Utils.stringCompare(socket_connect_ip, remote_ip) && remote_port == socket_connect_port)
                    this.onConnectSuccess();
            } catch (Exception e) {
                // A failed connect is reported and the thread returns; the finally block still
                // runs stop_internal.
                this.onConnectError(ExceptionCommSDK.throwExceptionCommSDK(e));
                return;
            }

            try {
                byte[] _buffer = null; // 所有已读出来的数据包内容
                // Reads come in chunks of at most 63 bytes and are appended to _buffer until whole
                // frames are present.
                byte[] buffer = new byte[63];
                while (this.thread == Thread.currentThread() &&
                        this.status == ClientSocketStatus.thread_run_connected) {
                    int st_read = this.socket.getInputStream().read(buffer);
                    Logger.info("++++++++++++ st.read==-1 ++++++++++++");
                    // End of stream leaves the loop and disconnects through the finally block.
                    if (st_read == -1) {
                        break;
                    }

                    if (st_read < 1) continue;

                    //合并字节
                    if (_buffer == null) {
                        _buffer = Arrays.copyOfRange(buffer, 0, st_read);
                    } else {
                        int length_buffer = _buffer.length;
                        _buffer = Arrays.<byte[]>copyOf(_buffer, length_buffer + st_read);
                        System.arraycopy(buffer, 0, _buffer, length_buffer, st_read);
                    }

                    // 循环匹配数据包, 进行拆包
                    while (true) {
                        if (_buffer == null)
                            break;
                        if (_buffer.length < 8) { //命令4个字节 内容大小4个字节
                            break;
                        }

                        //命令类型4字节
                        byte[] byteCmdType = null;
                        int cmdtype = 0;
                        byteCmdType = Arrays.copyOfRange(_buffer, 0, 4); //0到4 (不包含4)
                        cmdtype = ByteArrayToInt(byteCmdType);


                        //数据包长度4字节
                        byte[] byteDataLength = null;
                        byteDataLength = Arrays.copyOfRange(_buffer, 4, 8);
                        int data_len = ByteArrayToInt(byteDataLength);

                        // A negative length or one above buffer_max_size throws, which ends the
                        // read loop and the connection.
                        if (data_len < 0 || data_len > buffer_max_size) {
                            throw new ExceptionCommSDK(-2, "length(" + data_len + ")<0 || length(" + data_len + ")>buffer_max_size(" + buffer_max_size + ")");
                        }

                        int len_ext = 1; //验证码长度为1个字节
                        int data_len_int = data_len + 8; //包头8字节 + 数据包的长度（含验证码）

                        if (data_len_int > _buffer.length) { //数据包长度不够
                            break;
                        }

                        byte b_crc = _buffer[data_len_int - 1]; //指定验证码的下标
                        // A check-byte mismatch also ends the connection rather than skipping the
                        // frame.
                        if (b_crc != crc(cmdtype, data_len))
                            throw new ExceptionCommSDK(-2, "package is error");

                        byte[] buffer_rec = Arrays.copyOfRange(_buffer, 8, data_len_int - len_ext);
                        if (data_len_int == _buffer.length)
                            _buffer = null;
                        else
                            _buffer = Arrays.copyOfRange(_buffer, data_len_int, _buffer.length);

                        //解密数据
                        buffer_rec = UtilsCrypt.decrypt(buffer_rec);
                        this.onReceive(cmdtype, buffer_rec);
                    }
                }
            } catch (SocketException e1) {
                Logger.info("Socket Closed!!!");
            } catch (Exception e) {
                Logger.error("run", e);
            }
        } catch (Exception e) {
            // 处理异常时出现的错误忽略
        } finally {
            try {
                // The disconnect callback fires only if soc is still the client's current socket.
                this.stop_internal(true, soc);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * 接收数据触发操作事件
     *
     * @param cmd_type
     * @param buffer
     */
    private void onReceive(int cmd_type, byte[] buffer) {
        // Receiver exceptions are printed and swallowed so the read loop keeps going.
        if (this.receiveMessage != null)
            try {
                this.receiveMessage.onReceive(cmd_type, buffer);
            } catch (Exception e) {
                e.printStackTrace();
            }

    }

    private void onSendSuccess(int cmd_type, byte[] buffer) {
        // Parsing or callback failures are printed and do not fail the send that already
        // succeeded.
        if (this.receiveMessage != null)
            try {
                this.receiveMessage.onSendSuccess(cmd_type, Utils.toObject(CommModel.class, buffer));
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * 获取服务端IP地址
     *
     * @return String
     */
    public String getRemoteIp() {
        return remote_ip;
    }

    private int ByteArrayToInt(byte[] arr) throws ExceptionCommSDK {
        // Big-endian decode matching DataOutputStream.writeInt: {0, 0, 0, 11} gives 11.
        if (arr.length != 4)
            throw new ExceptionCommSDK(-2, "bytes.length != 4");
        return (int) ((0xff & arr[3]) | (0xff00 & (arr[2] << 8)) | (0xff0000 & (arr[1] << 16)) | (0xff000000 & (arr[0] << 24)));
    }

    /**
     * Demo that starts one thread, connects a client to local port 8080 and keeps the thread alive
     * with an endless sleep loop.
     */
    public static void main(String[] args) {
        for (int i = 0; i < 1; i++) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ReceiveMessage receiveMessage = new ReceiveMessageBiz();
                        receiveMessage.setClientInfo("1", 1, "demo_user1", "112233", "0123456789abcdef0123456789abcdef", "os");
                        Client tcpClientSdk = new Client();
                        tcpClientSdk.init("127.0.0.1", 8080, receiveMessage);
                        tcpClientSdk.start();

                        Thread.sleep(10000);

                        while (true) {
                            Utils.sleep(100);
                        }
                    } catch (Exception e) {
                        Logger.error("main", e);
                    }
                }
            }).start();
        }

    }

}
