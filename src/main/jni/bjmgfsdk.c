/*
 * bjmgfsdk: the native part of the game-friend SDK (org.zaltador.BJMGFCommon, GFHelpler).
 * It keeps the SDK's state as named string slots, checks accounts and passwords, and sends each
 * request on its own thread as an HTTP form POST of the request's state to <server>/<connName>
 * (server: the domain set by setGameDomain). The answer is form-encoded: success ("1" ok, "2"
 * failed), msg, content, and slots to store; a slot named *Path carries a file's content, which is
 * written under the app's files folder and stored as its path. processAllNotifications hands the
 * queued results to DispatchHelper.sendNotification on the caller's thread.
 */
#include <jni.h>
#include <netdb.h>
#include <pthread.h>
#include <regex.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <unistd.h>

typedef struct slot { char *name, *value; struct slot *next; } slot;
typedef struct note { char *conn, *success, *content, *msg; struct note *next; } note;
typedef struct job { char *conn, *body; } job;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static slot *slots;
static note *notes, *notes_tail;
static char server[512];
static char files_dir[512] = ".";

/* Returns a copy of the slot's value ("" when unset); the caller frees it. */
static char *get(const char *name) {
    pthread_mutex_lock(&lock);
    const char *v = "";
    for (slot *s = slots; s; s = s->next) if (!strcmp(s->name, name)) v = s->value;
    char *r = strdup(v);
    pthread_mutex_unlock(&lock);
    return r;
}

static void set(const char *name, const char *value) {
    pthread_mutex_lock(&lock);
    slot *s = slots;
    while (s && strcmp(s->name, name)) s = s->next;
    if (!s) { s = calloc(1, sizeof *s); s->name = strdup(name); s->next = slots; slots = s; }
    else free(s->value);
    s->value = strdup(value ? value : "");
    pthread_mutex_unlock(&lock);
}

static char *jstr(JNIEnv *env, jstring s) {
    if (!s) return strdup("");
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    char *r = strdup(c);
    (*env)->ReleaseStringUTFChars(env, s, c);
    return r;
}

static jstring jget(JNIEnv *env, const char *name) {
    char *v = get(name);
    jstring r = (*env)->NewStringUTF(env, v);
    free(v);
    return r;
}

static void jset(JNIEnv *env, const char *name, jstring value) {
    char *v = jstr(env, value);
    set(name, v);
    free(v);
}

#define SLOT(N) \
    JNIEXPORT jstring JNICALL Java_org_zaltador_BJMGFCommon_nativeGet##N(JNIEnv *env, jclass c) { return jget(env, #N); } \
    JNIEXPORT void JNICALL Java_org_zaltador_BJMGFCommon_nativeSet##N(JNIEnv *env, jclass c, jstring v) { jset(env, #N, v); }
SLOT(UUID)
SLOT(Passport)
SLOT(Password)
SLOT(Email)
SLOT(AppID)
SLOT(PlatformID)
SLOT(Version)
SLOT(Mobile)
SLOT(Mac)
SLOT(Device)
SLOT(Model)
SLOT(ForceUpdate)
SLOT(VerifyCode)
SLOT(Cmd)
SLOT(Token)
SLOT(MobileKey)
SLOT(ForceUpdateUri)
SLOT(Apporderno)
SLOT(Cash)
SLOT(Money)
SLOT(Amount)
SLOT(Payuserid)
SLOT(Userid)
SLOT(Ext)
SLOT(Sendurl)
SLOT(RechargeUrl)
SLOT(Channel)
SLOT(Goodsname)
SLOT(LoginStat)
SLOT(BindMobile)
SLOT(Uid)
SLOT(FAQFilePath)
SLOT(SystemVersion)
SLOT(ServerID)
SLOT(ServerName)
SLOT(RoleID)
SLOT(RoleName)
SLOT(RoleLevel)
SLOT(QuestionSort)
SLOT(QuestionType)
SLOT(QuestionSubType)
SLOT(QuestionTitle)
SLOT(QuestionContent)
SLOT(MyQuestionList)
SLOT(QuestionDetail)
SLOT(UploadFileName)
SLOT(UploadFilePath)
SLOT(Country)
SLOT(PayEnv)
SLOT(GoodsCount)
SLOT(IsInReviewState)
SLOT(AppKey)
SLOT(MyWishList)
SLOT(GoodsListPath)
SLOT(FocusList)
SLOT(PFUserInfo)
SLOT(PFOtherUsersInfo)
SLOT(PFNickName)
SLOT(PFSex)
SLOT(PFBirthday)
SLOT(OfflineFlag)
SLOT(OfflineMsgDetail)
SLOT(OfflineTime)
SLOT(NewWishMsgFlag)
SLOT(CanPublishWishFlag)
SLOT(UserBalance)
SLOT(Extend)
SLOT(OtherExtend)
SLOT(Payid)
SLOT(OrderType)
SLOT(PayInfo)
SLOT(PFCheckValue)
SLOT(PFDownloadUrl)
SLOT(RechargeCardDesAbsolutePath)
SLOT(VIPInfoUrl)
SLOT(VIPLevel)
SLOT(WishShareUrl)
SLOT(PublishedWishId)
SLOT(SmsNotice)
SLOT(OnekeyShowFlag)
SLOT(SmsPaySwitch)
SLOT(OnekeyNotice)
SLOT(AndroidMacFilter)
SLOT(TryKey)
SLOT(PlayerIP)
SLOT(UnionPayMode)
SLOT(ClientProductId)
SLOT(CollectionState)
SLOT(DeviceResolution)
SLOT(OpenCrash)
SLOT(GameVersion)
SLOT(ClientState)
SLOT(ClientOperator)
SLOT(MobileBinded)
SLOT(EmailBinded)
JNIEXPORT jstring JNICALL Java_org_zaltador_BJMGFCommon_nativeGetFileDevicePath(JNIEnv *env, jclass c, jstring name) {
    char *n = jstr(env, name), path[1024];
    snprintf(path, sizeof path, "%s/%s", files_dir, n);
    free(n);
    return (*env)->NewStringUTF(env, path);
}

/* ---- checks ---- */

static int matches(const char *text, const char *pattern) {
    regex_t re;
    if (regcomp(&re, pattern, REG_EXTENDED | REG_NOSUB)) return 0;
    int ok = regexec(&re, text, 0, NULL, 0) == 0;
    regfree(&re);
    return ok;
}

static jboolean jmatches(JNIEnv *env, jstring text, const char *pattern) {
    char *t = jstr(env, text);
    int ok = matches(t, pattern);
    free(t);
    return ok ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_org_zaltador_BJMGFCommon_nativeValidPattern(JNIEnv *env, jclass c, jstring text, jstring pattern) {
    char *p = jstr(env, pattern);
    jboolean ok = jmatches(env, text, p);
    free(p);
    return ok;
}

JNIEXPORT jboolean JNICALL Java_org_zaltador_BJMGFCommon_nativeValidEmail(JNIEnv *env, jclass c, jstring s) {
    return jmatches(env, s, "^[a-z0-9]+([._-]*[a-z0-9])*@([a-z0-9]+[-a-z0-9]*[a-z0-9]+.){1,63}[a-z0-9]+$");
}

/* 4 to 20 letters, digits or underscores with at least one letter. */
JNIEXPORT jboolean JNICALL Java_org_zaltador_BJMGFCommon_nativeValidPassport(JNIEnv *env, jclass c, jstring s) {
    return jmatches(env, s, "^[0-9a-zA-Z_]{4,20}$") && jmatches(env, s, "[a-zA-Z]");
}

/* 6 to 20 letters, digits or underscores. */
JNIEXPORT jboolean JNICALL Java_org_zaltador_BJMGFCommon_nativeValidPassword(JNIEnv *env, jclass c, jstring s) {
    return jmatches(env, s, "^[a-zA-Z0-9_]{6,20}$");
}

/* ---- requests ---- */

static void append(char **buf, size_t *len, const char *s) {
    size_t n = strlen(s);
    *buf = realloc(*buf, *len + n + 1);
    memcpy(*buf + *len, s, n + 1);
    *len += n;
}

static void append_encoded(char **buf, size_t *len, const char *s) {
    char hex[4];
    for (; *s; s++) {
        unsigned char ch = *s;
        if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9') || strchr("-_.*", ch)) {
            hex[0] = ch; hex[1] = 0;
        } else {
            snprintf(hex, sizeof hex, "%%%02X", ch);
        }
        append(buf, len, hex);
    }
}

static void add_field(char **buf, size_t *len, const char *name, const char *value) {
    if (*len) append(buf, len, "&");
    append(buf, len, name);
    append(buf, len, "=");
    append_encoded(buf, len, value);
}

static void decode(char *s) {
    char *o = s;
    for (; *s; s++, o++) {
        if (*s == '+') *o = ' ';
        else if (*s == '%' && s[1] && s[2]) { char h[3] = { s[1], s[2], 0 }; *o = (char) strtol(h, NULL, 16); s += 2; }
        else *o = *s;
    }
    *o = 0;
}

static void queue(const char *conn, const char *success, const char *content, const char *msg) {
    note *n = calloc(1, sizeof *n);
    n->conn = strdup(conn); n->success = strdup(success); n->content = strdup(content); n->msg = strdup(msg);
    pthread_mutex_lock(&lock);
    if (notes_tail) notes_tail->next = n; else notes = n;
    notes_tail = n;
    pthread_mutex_unlock(&lock);
}

/* POSTs body to server/conn; returns the answer's body (caller frees) or NULL. */
static char *http_post(const char *conn, const char *body) {
    char host[256], port[16] = "80", path[512] = "";
    const char *p = strstr(server, "://");
    p = p ? p + 3 : server;
    size_t hl = strcspn(p, ":/");
    if (hl == 0 || hl >= sizeof host) return NULL;
    memcpy(host, p, hl); host[hl] = 0;
    p += hl;
    if (*p == ':') { size_t pl = strcspn(++p, "/"); if (pl >= sizeof port) return NULL; memcpy(port, p, pl); port[pl] = 0; p += pl; }
    snprintf(path, sizeof path, "%s/%s", p, conn);
    struct addrinfo hints = { 0 }, *ai;
    hints.ai_socktype = SOCK_STREAM;
    if (getaddrinfo(host, port, &hints, &ai)) return NULL;
    int fd = -1;
    for (struct addrinfo *a = ai; a && fd < 0; a = a->ai_next) {
        fd = socket(a->ai_family, a->ai_socktype, a->ai_protocol);
        if (fd >= 0 && connect(fd, a->ai_addr, a->ai_addrlen)) { close(fd); fd = -1; }
    }
    freeaddrinfo(ai);
    if (fd < 0) return NULL;
    char head[1024];
    int n = snprintf(head, sizeof head, "POST %s HTTP/1.0\r\nHost: %s\r\nContent-Type: application/x-www-form-urlencoded\r\n"
        "Content-Length: %zu\r\n\r\n", path, host, strlen(body));
    if (write(fd, head, n) != n || write(fd, body, strlen(body)) != (ssize_t) strlen(body)) { close(fd); return NULL; }
    char *resp = NULL, chunk[4096];
    size_t len = 0;
    ssize_t r;
    while ((r = read(fd, chunk, sizeof chunk)) > 0) {
        resp = realloc(resp, len + r + 1);
        memcpy(resp + len, chunk, r);
        len += r;
        resp[len] = 0;
    }
    close(fd);
    char *start = resp ? strstr(resp, "\r\n\r\n") : NULL;
    if (!start || strncmp(resp, "HTTP/1.", 7) || strncmp(resp + 9, "200", 3)) { free(resp); return NULL; }
    char *answer = strdup(start + 4);
    free(resp);
    return answer;
}

/* Stores a *Path slot's content as a file and the slot as its path. */
static void store(const char *name, const char *value) {
    size_t nl = strlen(name);
    if (nl > 4 && !strcmp(name + nl - 4, "Path") && strcmp(name, "UploadFilePath")) {
        char path[1024];
        snprintf(path, sizeof path, "%s/%s.json", files_dir, name);
        FILE *f = fopen(path, "w");
        if (f) { fputs(value, f); fclose(f); set(name, path); }
        return;
    }
    set(name, value);
}

static void *run(void *arg) {
    job *j = arg;
    char *answer = http_post(j->conn, j->body);
    if (!answer) {
        queue(j->conn, "3", "", "network exception");
    } else {
        const char *success = "3", *msg = "", *content = "";
        for (char *save, *pair = strtok_r(answer, "&", &save); pair; pair = strtok_r(NULL, "&", &save)) {
            char *eq = strchr(pair, '=');
            if (!eq) continue;
            *eq = 0;
            decode(pair);
            decode(eq + 1);
            if (!strcmp(pair, "success")) success = eq + 1;
            else if (!strcmp(pair, "msg")) msg = eq + 1;
            else if (!strcmp(pair, "content")) content = eq + 1;
            else store(pair, eq + 1);
        }
        queue(j->conn, success, content, msg);
        free(answer);
    }
    free(j->conn); free(j->body); free(j);
    return NULL;
}

/*
 * Sends the request: the session (AppID, AppKey, Channel, UUID, Passport, Token, Uid), the given
 * slots (comma-separated) and the arguments already form-encoded in args.
 */
static void request(JNIEnv *env, const char *conn, const char *inputs, const char *args) {
    char *body = NULL, names[1024];
    size_t len = 0;
    snprintf(names, sizeof names, "AppID,AppKey,Channel,UUID,Passport,Token,Uid%s%s", *inputs ? "," : "", inputs);
    for (char *save, *name = strtok_r(names, ",", &save); name; name = strtok_r(NULL, ",", &save)) {
        char *v = get(name);
        add_field(&body, &len, name, v);
        free(v);
    }
    if (args && *args) { append(&body, &len, "&"); append(&body, &len, args); }
    job *j = malloc(sizeof *j);
    j->conn = strdup(conn);
    j->body = body;
    pthread_t t;
    if (pthread_create(&t, NULL, run, j)) { run(j); return; }
    pthread_detach(t);
}

/* Form-encodes name/value pairs of Java strings; names and values alternate, NULL ends them. */
static char *args(JNIEnv *env, ...) {
    char *buf = NULL;
    size_t len = 0;
    va_list ap;
    va_start(ap, env);
    for (const char *name; (name = va_arg(ap, const char *));) {
        char *v = jstr(env, va_arg(ap, jstring));
        add_field(&buf, &len, name, v);
        free(v);
    }
    va_end(ap);
    return buf ? buf : strdup("");
}

#define GF(N) JNICALL Java_org_zaltador_gamefriendsdk_app_utils_GFHelpler_native##N
#define REQUEST_ARGS(conn, inputs, ...) do { char *a = args(env, __VA_ARGS__, NULL); request(env, conn, inputs, a); free(a); } while (0)

JNIEXPORT void JNICALL Java_org_zaltador_gamefriendsdk_app_utils_GFHelpler_nativeInitSDK(JNIEnv *env, jclass c) { request(env, "init.do", "Version", NULL); }
JNIEXPORT void JNICALL Java_org_zaltador_gamefriendsdk_app_utils_GFHelpler_nativeAppCheckSDK(JNIEnv *env, jclass c) { request(env, "appCheck.do", "Version", NULL); }
JNIEXPORT void JNICALL Java_org_zaltador_gamefriendsdk_app_utils_GFHelpler_nativeRegisterSDK(JNIEnv *env, jclass c) { request(env, "register.do", "Password", NULL); }
JNIEXPORT void JNICALL Java_org_zaltador_gamefriendsdk_app_utils_GFHelpler_nativeSendInfoSDK(JNIEnv *env, jclass c) { request(env, "info.do", "", NULL); }
JNIEXPORT void JNICALL Java_org_zaltador_gamefriendsdk_app_utils_GFHelpler_nativeOnekeyCheckSDK(JNIEnv *env, jclass c) { request(env, "oneKeyCheck.do", "VerifyCode", NULL); }
JNIEXPORT void JNICALL Java_org_zaltador_gamefriendsdk_app_utils_GFHelpler_nativeReceiveCheckCodeSDK(JNIEnv *env, jclass c) { request(env, "sendCheckCode.do", "Mobile,Cmd", NULL); }
JNIEXPORT void JNICALL Java_org_zaltador_gamefriendsdk_app_utils_GFHelpler_nativeMobileRegCheckSDK(JNIEnv *env, jclass c) { request(env, "mobileRegCheck.do", "Mobile,VerifyCode", NULL); }
JNIEXPORT void JNICALL Java_org_zaltador_gamefriendsdk_app_utils_GFHelpler_nativeMobileRegisterSDK(JNIEnv *env, jclass c) { request(env, "mobileRegister.do", "Mobile,Password", NULL); }
JNIEXPORT void JNICALL Java_org_zaltador_gamefriendsdk_app_utils_GFHelpler_nativeLoginSDK(JNIEnv *env, jclass c) { request(env, "login.do", "Password", NULL); }
JNIEXPORT void JNICALL Java_org_zaltador_gamefriendsdk_app_utils_GFHelpler_nativeAutoLoginSDK(JNIEnv *env, jclass c) { request(env, "autoLogin.do", "", NULL); }
JNIEXPORT void JNICALL Java_org_zaltador_gamefriendsdk_app_utils_GFHelpler_nativeMobileFindPwdSDK(JNIEnv *env, jclass c) { request(env, "mobileFindPwd.do", "", NULL); }
JNIEXPORT void JNICALL Java_org_zaltador_gamefriendsdk_app_utils_GFHelpler_nativeMobileResetCheckSDK(JNIEnv *env, jclass c) { request(env, "mobileResetCheck.do", "VerifyCode", NULL); }
JNIEXPORT void JNICALL Java_org_zaltador_gamefriendsdk_app_utils_GFHelpler_nativeMobileResetPwdSDK(JNIEnv *env, jclass c) { request(env, "mobileResetPwd.do", "VerifyCode,Password", NULL); }
JNIEXPORT void JNICALL Java_org_zaltador_gamefriendsdk_app_utils_GFHelpler_nativeLogoutSDK(JNIEnv *env, jclass c) { request(env, "logout.do", "", NULL); }
JNIEXPORT void JNICALL Java_org_zaltador_gamefriendsdk_app_utils_GFHelpler_nativePassportInfoSDK(JNIEnv *env, jclass c) { request(env, "passportInfo.do", "", NULL); }
JNIEXPORT void JNICALL Java_org_zaltador_gamefriendsdk_app_utils_GFHelpler_nativeBindMobileVerifyCodeSDK(JNIEnv *env, jclass c) { request(env, "mobileBindKey.do", "Mobile", NULL); }
JNIEXPORT void JNICALL Java_org_zaltador_gamefriendsdk_app_utils_GFHelpler_nativeBindMobileCheckCodeSDK(JNIEnv *env, jclass c) { request(env, "mobileBindCheck.do", "Mobile,VerifyCode", NULL); }
JNIEXPORT void JNICALL Java_org_zaltador_gamefriendsdk_app_utils_GFHelpler_nativeUnBindMobileVerifyCodeSDK(JNIEnv *env, jclass c) { request(env, "mobileUnBindKey.do", "", NULL); }
JNIEXPORT void JNICALL Java_org_zaltador_gamefriendsdk_app_utils_GFHelpler_nativeUnBindMobileCheckCodeSDK(JNIEnv *env, jclass c) { request(env, "mobileUnBindCheck.do", "VerifyCode", NULL); }
JNIEXPORT void JNICALL Java_org_zaltador_gamefriendsdk_app_utils_GFHelpler_nativeMyQuestionListSDK(JNIEnv *env, jclass c) { request(env, "myQuestionList.do", "RoleName", NULL); }
JNIEXPORT void JNICALL Java_org_zaltador_gamefriendsdk_app_utils_GFHelpler_nativeSendQuestionSDK(JNIEnv *env, jclass c) { request(env, "sendQuestion.do", "QuestionType,QuestionSubType,QuestionTitle,QuestionContent,UploadFileName,UploadFilePath,ServerID,RoleID,ServerName,RoleName", NULL); }
JNIEXPORT void JNICALL Java_org_zaltador_gamefriendsdk_app_utils_GFHelpler_nativePFUserInfoSDK(JNIEnv *env, jclass c) { request(env, "pfUserInfo.do", "", NULL); }
JNIEXPORT void JNICALL Java_org_zaltador_gamefriendsdk_app_utils_GFHelpler_nativeOfflineMsgSDK(JNIEnv *env, jclass c) { request(env, "pfOfflineMsg.do", "OfflineTime", NULL); }
JNIEXPORT void JNICALL Java_org_zaltador_gamefriendsdk_app_utils_GFHelpler_nativeOfflineMsgDetailSDK(JNIEnv *env, jclass c) { request(env, "pfOfflineMsgDetail.do", "OfflineTime", NULL); }
JNIEXPORT void JNICALL Java_org_zaltador_gamefriendsdk_app_utils_GFHelpler_nativeFirstDeploySDK(JNIEnv *env, jclass c) { request(env, "firstDeploy.do", "GameVersion,ClientProductId,ClientOperator", NULL); }
JNIEXPORT void JNICALL Java_org_zaltador_gamefriendsdk_app_utils_GFHelpler_nativeCanPlublishWishSDK(JNIEnv *env, jclass c) { request(env, "canPublishWish.do", "", NULL); }
JNIEXPORT void JNICALL Java_org_zaltador_gamefriendsdk_app_utils_GFHelpler_nativeGetUserBalanceSDK(JNIEnv *env, jclass c) { request(env, "userBalance.do", "", NULL); }
JNIEXPORT void JNICALL Java_org_zaltador_gamefriendsdk_app_utils_GFHelpler_nativePayOrderSDK(JNIEnv *env, jclass c) { request(env, "payOrder.do", "Cash,Amount,Apporderno,Ext,Sendurl,Userid,Extend,OrderType,ServerID,Goodsname", NULL); }
JNIEXPORT void JNICALL Java_org_zaltador_gamefriendsdk_app_utils_GFHelpler_nativeRechargeOrderSDK(JNIEnv *env, jclass c) { request(env, "rechargeOrder.do", "Cash,Money,Amount,Userid,Ext,Sendurl,ServerID,Extend,Apporderno,OrderType,OtherExtend,Payid,Goodsname", NULL); }
JNIEXPORT void JNICALL Java_org_zaltador_gamefriendsdk_app_utils_GFHelpler_nativeSMSRechargeOrderSDK(JNIEnv *env, jclass c) { request(env, "smsRechargeOrder.do", "Cash,Money,Amount,Apporderno,Ext,Mobile,Goodsname", NULL); }
JNIEXPORT void JNICALL Java_org_zaltador_gamefriendsdk_app_utils_GFHelpler_nativeVIPLevelSDK(JNIEnv *env, jclass c) { request(env, "vipLevel.do", "", NULL); }
JNIEXPORT void JNICALL Java_org_zaltador_gamefriendsdk_app_utils_GFHelpler_nativeTryLogin(JNIEnv *env, jclass c) { request(env, "tryLogin.do", "TryKey", NULL); }
JNIEXPORT void GF(ChangePWDSDK)(JNIEnv *env, jclass c, jstring pwd) { REQUEST_ARGS("changePwd.do", "Password", "NewPassword", pwd); }
JNIEXPORT void GF(QuestionDetailSDK)(JNIEnv *env, jclass c, jstring id) { REQUEST_ARGS("questionDetail.do", "", "id", id); }
JNIEXPORT void GF(QuestionEvaluateSDK)(JNIEnv *env, jclass c, jstring id, jstring score, jstring content) {
    REQUEST_ARGS("evaluate.do", "", "id", id, "score", score, "content", content);
}
JNIEXPORT void GF(QuestionReadSDK)(JNIEnv *env, jclass c, jstring id) { REQUEST_ARGS("readQuestion.do", "", "id", id); }
JNIEXPORT void GF(AddQuestionSDK)(JNIEnv *env, jclass c, jstring id) {
    REQUEST_ARGS("addQuestion.do", "QuestionContent,UploadFileName,UploadFilePath", "id", id);
}
JNIEXPORT void GF(PFOtherUsersInfoSDK)(JNIEnv *env, jclass c, jstring ids) { REQUEST_ARGS("pfOtherUsersInfo.do", "", "userIDs", ids); }
JNIEXPORT void GF(UploadHeadImageSDK)(JNIEnv *env, jclass c, jstring path) { REQUEST_ARGS("pfUploadHeadImage.do", "", "faceUrl", path); }
JNIEXPORT void GF(PFRegisterSDK)(JNIEnv *env, jclass c, jstring nick, jstring sex, jstring birth) {
    REQUEST_ARGS("pfRegister.do", "", "nick", nick, "sex", sex, "birth", birth);
}
JNIEXPORT void GF(TryChange)(JNIEnv *env, jclass c, jstring passport, jstring pwd) {
    REQUEST_ARGS("tryChange.do", "TryKey", "NewPassport", passport, "NewPassword", pwd);
}
JNIEXPORT void GF(BindEmailSDK)(JNIEnv *env, jclass c, jstring email) { REQUEST_ARGS("emailbind.do", "", "Email", email); }
JNIEXPORT void GF(EmailFindPwdSDK)(JNIEnv *env, jclass c, jstring email, jstring passport) {
    REQUEST_ARGS("emailfindpwd.do", "", "Email", email, "FindPassport", passport);
}

static void paged(JNIEnv *env, const char *conn, jint page, jint count) {
    char a[64];
    snprintf(a, sizeof a, "page=%d&count=%d", page, count);
    request(env, conn, "", a);
}
JNIEXPORT void GF(MyWishListSDK)(JNIEnv *env, jclass c, jint page, jint count) { paged(env, "myWishList.do", page, count); }
JNIEXPORT void GF(FocusListSDK)(JNIEnv *env, jclass c, jint page, jint count) { paged(env, "focusList.do", page, count); }

JNIEXPORT void GF(PFModifyInfoSDK)(JNIEnv *env, jclass c, jint modifySex) {
    char a[32];
    snprintf(a, sizeof a, "modifySexFlag=%d", modifySex);
    request(env, "pfModifyInfo.do", "PFNickName,PFSex,PFBirthday", a);
}

JNIEXPORT void GF(SubmitWishOrderSDK)(JNIEnv *env, jclass c, jstring order, jstring goods, jstring des, jstring delivery,
        jstring ext, jstring to, jint square, jstring project) {
    char *a = args(env, "Apporderno", order, "goodsId", goods, "des", des, "delivery", delivery, "ext", ext, "toUserIds", to,
        "projectId", project, NULL), *b = NULL;
    size_t len = 0;
    char sq[16];
    snprintf(sq, sizeof sq, "%d", square);
    append(&b, &len, a);
    add_field(&b, &len, "squareFlag", sq);
    request(env, "submitWishOrder.do", "Money,Amount,Goodsname,GoodsCount", b);
    free(a); free(b);
}

/* Collections are sent and not answered. */
static void collect(JNIEnv *env, const char *conn, const char *slot, jstring value) {
    jset(env, slot, value);
    char *a = args(env, slot, value, NULL);
    request(env, conn, "", a);
    free(a);
}
JNIEXPORT void GF(DoGameCollection)(JNIEnv *env, jclass c, jstring state) { collect(env, "gameCollection.do", "CollectionState", state); }
JNIEXPORT void GF(CrashCollection)(JNIEnv *env, jclass c, jstring info) { collect(env, "crashCollection.do", "CrashInfo", info); }

/* ---- setup and local answers ---- */

JNIEXPORT jstring GF(GetSdkVersion)(JNIEnv *env, jclass c) { return (*env)->NewStringUTF(env, "1.0.0"); }

/* Keeps the app's files folder; a device id (UUID) is made on first use. */
JNIEXPORT void GF(SetContext)(JNIEnv *env, jclass c, jobject context) {
    jobject dir = (*env)->CallObjectMethod(env, context,
        (*env)->GetMethodID(env, (*env)->GetObjectClass(env, context), "getFilesDir", "()Ljava/io/File;"));
    jstring path = (*env)->CallObjectMethod(env, dir, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, dir), "getAbsolutePath", "()Ljava/lang/String;"));
    char *p = jstr(env, path);
    snprintf(files_dir, sizeof files_dir, "%s", p);
    free(p);
    char *uuid = get("UUID");
    if (!*uuid) {
        char id[64] = "";
        FILE *f = fopen("/proc/sys/kernel/random/uuid", "r");
        if (f) { if (fgets(id, sizeof id, f)) id[strcspn(id, "\n")] = 0; fclose(f); }
        set("UUID", id);
    }
    free(uuid);
}

JNIEXPORT void GF(SetGameDomain)(JNIEnv *env, jclass c, jstring domain) {
    char *d = jstr(env, domain);
    snprintf(server, sizeof server, "%s", d);
    free(d);
}

JNIEXPORT void GF(SetupServer)(JNIEnv *env, jclass c, jstring appId) { jset(env, "AppID", appId); }

JNIEXPORT void GF(CloseServer)(JNIEnv *env, jclass c) {}

JNIEXPORT void GF(SetServerEnv)(JNIEnv *env, jclass c, jint servEnv, jint review, jint platform) {
    char v[16];
    snprintf(v, sizeof v, "%d", servEnv);
    set("PayEnv", v);
    snprintf(v, sizeof v, "%d", review);
    set("IsInReviewState", v);
    snprintf(v, sizeof v, "%d", platform);
    set("PlatformID", v);
}

static jstring url(JNIEnv *env, const char *path, const char *name) {
    char u[1024];
    snprintf(u, sizeof u, "%s/%s%s", server, path, name);
    return (*env)->NewStringUTF(env, u);
}

JNIEXPORT jstring GF(GetOSSImagePath)(JNIEnv *env, jclass c, jstring name) {
    char *n = jstr(env, name);
    jstring r = url(env, "image/", n);
    free(n);
    return r;
}

JNIEXPORT jstring GF(GetPFFaceUrl)(JNIEnv *env, jclass c) { return url(env, "face/", ""); }

/* The WAP recharge page of the order in the slots. */
JNIEXPORT void GF(RechargeSDK)(JNIEnv *env, jclass c) {
    char *b = NULL;
    size_t len = 0;
    const char *names[] = { "AppID", "Token", "Apporderno", "Money", "Amount", "Payuserid", "Ext", "Goodsname", NULL };
    append(&b, &len, server);
    append(&b, &len, "/recharge.do?");
    size_t start = len;
    for (int i = 0; names[i]; i++) {
        char *v = get(names[i]);
        if (len > start) append(&b, &len, "&");
        append(&b, &len, names[i]);
        append(&b, &len, "=");
        append_encoded(&b, &len, v);
        free(v);
    }
    set("RechargeUrl", b);
    free(b);
}

JNIEXPORT void GF(CombineVIPInfoUrl)(JNIEnv *env, jclass c) {
    char *uid = get("Uid"), *level = get("VIPLevel"), u[1024];
    snprintf(u, sizeof u, "%s/vipInfo.do?Uid=%s&VIPLevel=%s", server, uid, level);
    set("VIPInfoUrl", u);
    free(uid); free(level);
}

JNIEXPORT void GF(ProcessAllNotifications)(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&lock);
    note *n = notes;
    notes = notes_tail = NULL;
    pthread_mutex_unlock(&lock);
    if (!n) return;
    jclass helper = (*env)->FindClass(env, "org/zaltador/gamefriendsdk/app/utils/DispatchHelper");
    jmethodID send = helper ? (*env)->GetStaticMethodID(env, helper, "sendNotification",
        "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V") : NULL;
    while (n) {
        note *next = n->next;
        if (send && !(*env)->ExceptionCheck(env)) {
            jstring a = (*env)->NewStringUTF(env, n->conn), b = (*env)->NewStringUTF(env, n->success),
                    d = (*env)->NewStringUTF(env, n->content), e = (*env)->NewStringUTF(env, n->msg);
            (*env)->CallStaticVoidMethod(env, helper, send, a, b, d, e);
            (*env)->DeleteLocalRef(env, a); (*env)->DeleteLocalRef(env, b);
            (*env)->DeleteLocalRef(env, d); (*env)->DeleteLocalRef(env, e);
        }
        free(n->conn); free(n->success); free(n->content); free(n->msg); free(n);
        n = next;
    }
}
