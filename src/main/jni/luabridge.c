/*
 * libluabridge.so: the natives of com.GF.platform.bridge.LuaJavaBridge, over Debian's Lua 5.3.
 * Files come from PhysFS (the same libphysfs that libphysfs.so's PhysFS class mounts into).
 * Lua reaches the Java modules through the global __java_invoke(moduleId, methodId, ...), which hands
 * the arguments as a WritableNativeArray to LuaModule.invoke; a Lua function among them is kept in the
 * registry and handed over as its reference number, the funcId of a LuaCallback.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <physfs.h>
#include <lua.h>
#include <lauxlib.h>
#include <lualib.h>

static JavaVM *vm;
static lua_State *L;
static jobject context;
static char *debugServer;

JNIEXPORT jint JNI_OnLoad(JavaVM *jvm, void *reserved) {
  vm = jvm;
  return JNI_VERSION_1_6;
}

static JNIEnv *getEnv(void) {
  JNIEnv *env;
  (*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6);
  return env;
}

/* Runs the function below its nargs arguments; a failure is printed and its status returned. */
static int pcall(int nargs) {
  int status = lua_pcall(L, nargs, 0, 0);
  if (status != LUA_OK) {
    fprintf(stderr, "luabridge: %s\n", lua_tostring(L, -1));
    lua_pop(L, 1);
  }
  return status;
}

/* ---- Java -> Lua values ---- */

static void pushJString(JNIEnv *env, jstring s) {
  if (!s) {
    lua_pushnil(L);
    return;
  }
  jclass sc = (*env)->FindClass(env, "java/lang/String");
  jbyteArray b = (*env)->CallObjectMethod(env, s, (*env)->GetMethodID(env, sc, "getBytes", "(Ljava/lang/String;)[B"),
                                          (*env)->NewStringUTF(env, "UTF-8"));
  jsize n = (*env)->GetArrayLength(env, b);
  jbyte *p = (*env)->GetByteArrayElements(env, b, NULL);
  lua_pushlstring(L, (const char *) p, n);
  (*env)->ReleaseByteArrayElements(env, b, p, JNI_ABORT);
}

static jboolean isA(JNIEnv *env, jobject o, const char *cls) {
  return (*env)->IsInstanceOf(env, o, (*env)->FindClass(env, cls));
}

static jobject call0(JNIEnv *env, jobject o, const char *name, const char *sig) {
  return (*env)->CallObjectMethod(env, o, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, o), name, sig));
}

/* Pushes a value of ReadableMap.toHashMap(): null, String, Boolean, Number, Map or List. */
static void pushJava(JNIEnv *env, jobject o) {
  (*env)->PushLocalFrame(env, 16);
  if (!o) {
    lua_pushnil(L);
  } else if (isA(env, o, "java/lang/String")) {
    pushJString(env, o);
  } else if (isA(env, o, "java/lang/Boolean")) {
    lua_pushboolean(L, (*env)->CallBooleanMethod(env, o, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, o), "booleanValue", "()Z")));
  } else if (isA(env, o, "java/lang/Number")) {
    double d = (*env)->CallDoubleMethod(env, o, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, o), "doubleValue", "()D"));
    lua_Integer i;
    if (lua_numbertointeger(d, &i) && (double) i == d) lua_pushinteger(L, i); else lua_pushnumber(L, d);
  } else if (isA(env, o, "java/util/Map")) {
    lua_newtable(L);
    jobject it = call0(env, call0(env, o, "entrySet", "()Ljava/util/Set;"), "iterator", "()Ljava/util/Iterator;");
    jclass itc = (*env)->GetObjectClass(env, it);
    jmethodID hasNext = (*env)->GetMethodID(env, itc, "hasNext", "()Z");
    jmethodID next = (*env)->GetMethodID(env, itc, "next", "()Ljava/lang/Object;");
    while ((*env)->CallBooleanMethod(env, it, hasNext)) {
      (*env)->PushLocalFrame(env, 16);
      jobject e = (*env)->CallObjectMethod(env, it, next);
      pushJava(env, call0(env, e, "getKey", "()Ljava/lang/Object;"));
      pushJava(env, call0(env, e, "getValue", "()Ljava/lang/Object;"));
      lua_rawset(L, -3);
      (*env)->PopLocalFrame(env, NULL);
    }
  } else if (isA(env, o, "java/util/List")) {
    lua_newtable(L);
    jclass lc = (*env)->GetObjectClass(env, o);
    jint n = (*env)->CallIntMethod(env, o, (*env)->GetMethodID(env, lc, "size", "()I"));
    jmethodID get = (*env)->GetMethodID(env, lc, "get", "(I)Ljava/lang/Object;");
    for (jint i = 0; i < n; i++) {
      jobject v = (*env)->CallObjectMethod(env, o, get, i);
      pushJava(env, v);
      lua_rawseti(L, -2, i + 1);
      (*env)->DeleteLocalRef(env, v);
    }
  } else {
    lua_pushnil(L);
  }
  (*env)->PopLocalFrame(env, NULL);
}

static void pushMap(JNIEnv *env, jobject readableMap) {
  pushJava(env, readableMap ? call0(env, readableMap, "toHashMap", "()Ljava/util/HashMap;") : NULL);
}

/* ---- Lua -> Java values ---- */

/* The value at idx as text (numbers and keys of any type too). */
static jstring newJString(JNIEnv *env, int idx) {
  size_t n;
  const char *s = luaL_tolstring(L, lua_absindex(L, idx), &n);
  jbyteArray b = (*env)->NewByteArray(env, n);
  (*env)->SetByteArrayRegion(env, b, 0, n, (const jbyte *) s);
  lua_pop(L, 1);
  jclass sc = (*env)->FindClass(env, "java/lang/String");
  return (*env)->NewObject(env, sc, (*env)->GetMethodID(env, sc, "<init>", "([BLjava/lang/String;)V"),
                           b, (*env)->NewStringUTF(env, "UTF-8"));
}

static jobject newObject(JNIEnv *env, const char *cls) {
  jclass c = (*env)->FindClass(env, cls);
  return (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "()V"));
}

/* Calls push<kind>(value) on an array (key NULL) or put<kind>(key, value) on a map; 0 if there is none. */
static int add(JNIEnv *env, jobject to, jstring key, const char *kind, const char *type, jvalue v) {
  char name[16], sig[96];
  snprintf(name, sizeof name, "%s%s", key ? "put" : "push", kind);
  snprintf(sig, sizeof sig, "(%s%s)V", key ? "Ljava/lang/String;" : "", type);
  jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, to), name, sig);
  if (!m) {
    (*env)->ExceptionClear(env);
    return 0;
  }
  jvalue args[2] = {{.l = key}, v};
  (*env)->CallVoidMethodA(env, to, m, key ? args : args + 1);
  return 1;
}

/* pushMap/putMap (and the Array ones) take a ReadableMap, a WritableMap, ... as the React Native version has it. */
static void addNested(JNIEnv *env, jobject to, jstring key, const char *kind, jobject v) {
  static const char *sides[] = {"Readable", "Writable", "WritableNative", "ReadableNative"};
  char type[64];
  for (int i = 0; i < 4; i++) {
    snprintf(type, sizeof type, "Lcom/facebook/react/bridge/%s%s;", sides[i], kind);
    if (add(env, to, key, kind, type, (jvalue) {.l = v})) return;
  }
}

static jobject newArray(JNIEnv *env, int from, int to);
static jobject newMap(JNIEnv *env, int idx);

static void addValue(JNIEnv *env, jobject to, jstring key, int idx) {
  idx = lua_absindex(L, idx);
  switch (lua_type(L, idx)) {
  case LUA_TBOOLEAN: add(env, to, key, "Boolean", "Z", (jvalue) {.z = lua_toboolean(L, idx)}); break;
  case LUA_TNUMBER: add(env, to, key, "Double", "D", (jvalue) {.d = lua_tonumber(L, idx)}); break;
  case LUA_TSTRING: add(env, to, key, "String", "Ljava/lang/String;", (jvalue) {.l = newJString(env, idx)}); break;
  case LUA_TFUNCTION:
    lua_pushvalue(L, idx);
    add(env, to, key, "Double", "D", (jvalue) {.d = luaL_ref(L, LUA_REGISTRYINDEX)});
    break;
  case LUA_TTABLE:
    if (lua_rawlen(L, idx) > 0) {
      addNested(env, to, key, "Array", newArray(env, idx, 0));
    } else {
      addNested(env, to, key, "Map", newMap(env, idx));
    }
    break;
  default: add(env, to, key, "Null", "", (jvalue) {0});
  }
}

/* A WritableNativeArray of the table at `from` (1..#t) when to == 0, else of the stack slots from..to. */
static jobject newArray(JNIEnv *env, int from, int to) {
  jobject a = newObject(env, "com/facebook/react/bridge/WritableNativeArray");
  from = lua_absindex(L, from);
  int n = to ? to - from + 1 : (int) lua_rawlen(L, from);
  for (int i = 0; i < n; i++) {
    (*env)->PushLocalFrame(env, 16);
    if (to) lua_pushvalue(L, from + i); else lua_rawgeti(L, from, i + 1);
    addValue(env, a, NULL, -1);
    lua_pop(L, 1);
    (*env)->PopLocalFrame(env, NULL);
  }
  return a;
}

static jobject newMap(JNIEnv *env, int idx) {
  jobject m = newObject(env, "com/facebook/react/bridge/WritableNativeMap");
  idx = lua_absindex(L, idx);
  lua_pushnil(L);
  while (lua_next(L, idx)) {
    (*env)->PushLocalFrame(env, 16);
    jstring key = newJString(env, -2);
    addValue(env, m, key, -1);
    lua_pop(L, 1);
    (*env)->PopLocalFrame(env, NULL);
  }
  return m;
}

/* __java_invoke(moduleId, methodId, ...): LuaModule.invoke(moduleId, methodId, [...]). */
static int javaInvoke(lua_State *l) {
  JNIEnv *env = getEnv();
  int moduleId = (int) luaL_checkinteger(l, 1), methodId = (int) luaL_checkinteger(l, 2);
  (*env)->PushLocalFrame(env, 16);
  lua_State *main = L;
  L = l; /* the arguments are on the stack of the calling coroutine */
  jobject args = newArray(env, 3, lua_gettop(l));
  L = main;
  jclass lm = (*env)->FindClass(env, "com/GF/platform/modules/LuaModule");
  jmethodID invoke = (*env)->GetStaticMethodID(env, lm, "invoke", "(IILcom/facebook/react/bridge/ReadableNativeArray;)V");
  (*env)->CallStaticVoidMethod(env, lm, invoke, moduleId, methodId, args);
  jthrowable t = (*env)->ExceptionOccurred(env);
  if (t) {
    (*env)->ExceptionClear(env);
    jstring msg = call0(env, t, "toString", "()Ljava/lang/String;");
    const char *s = (*env)->GetStringUTFChars(env, msg, NULL);
    lua_pushstring(l, s);
    (*env)->ReleaseStringUTFChars(env, msg, s);
    (*env)->PopLocalFrame(env, NULL);
    return lua_error(l);
  }
  (*env)->PopLocalFrame(env, NULL);
  return 0;
}

/* ---- the natives ---- */

JNIEXPORT void JNICALL Java_com_GF_platform_bridge_LuaJavaBridge_luaClose(JNIEnv *env, jclass cls) {
  if (L) lua_close(L);
  L = NULL;
}

JNIEXPORT void JNICALL Java_com_GF_platform_bridge_LuaJavaBridge_luaOpen(JNIEnv *env, jclass cls) {
  Java_com_GF_platform_bridge_LuaJavaBridge_luaClose(env, cls);
  L = luaL_newstate();
  luaL_openlibs(L);
  lua_register(L, "__java_invoke", javaInvoke);
}

JNIEXPORT void JNICALL Java_com_GF_platform_bridge_LuaJavaBridge_setContext(JNIEnv *env, jclass cls, jobject ctx) {
  if (context) (*env)->DeleteGlobalRef(env, context);
  context = ctx ? (*env)->NewGlobalRef(env, ctx) : NULL;
}

JNIEXPORT void JNICALL Java_com_GF_platform_bridge_LuaJavaBridge_setDebugServerIPPort(JNIEnv *env, jclass cls, jstring ipport) {
  const char *s = (*env)->GetStringUTFChars(env, ipport, NULL);
  free(debugServer);
  debugServer = strdup(s);
  (*env)->ReleaseStringUTFChars(env, ipport, s);
}

static int load(const char *code, size_t n, const char *chunk) {
  int status = luaL_loadbuffer(L, code, n, chunk);
  if (status != LUA_OK) {
    fprintf(stderr, "luabridge: %s\n", lua_tostring(L, -1));
    lua_pop(L, 1);
    return status;
  }
  return pcall(0);
}

JNIEXPORT jint JNICALL Java_com_GF_platform_bridge_LuaJavaBridge_doString(JNIEnv *env, jclass cls, jstring codes) {
  const char *s = (*env)->GetStringUTFChars(env, codes, NULL);
  int status = load(s, strlen(s), s);
  (*env)->ReleaseStringUTFChars(env, codes, s);
  return status;
}

JNIEXPORT jint JNICALL Java_com_GF_platform_bridge_LuaJavaBridge_doFile(JNIEnv *env, jclass cls, jstring filename) {
  const char *name = (*env)->GetStringUTFChars(env, filename, NULL);
  int status = LUA_ERRFILE;
  PHYSFS_File *f = PHYSFS_openRead(name);
  if (f) {
    PHYSFS_sint64 n = PHYSFS_fileLength(f);
    char *buf = malloc(n > 0 ? n : 1);
    char chunk[512];
    snprintf(chunk, sizeof chunk, "@%s", name);
    if (n >= 0 && PHYSFS_readBytes(f, buf, n) == n) status = load(buf, n, chunk);
    free(buf);
    PHYSFS_close(f);
  } else {
    fprintf(stderr, "luabridge: cannot open %s\n", name);
  }
  (*env)->ReleaseStringUTFChars(env, filename, name);
  return status;
}

/* Calls the value just pushed, of the given type, with one argument: a string, or a table made from a ReadableMap. */
static int callPushed(JNIEnv *env, int type, jstring arg, jobject map) {
  if (type != LUA_TFUNCTION) {
    lua_pop(L, 1);
    return LUA_ERRRUN;
  }
  if (arg) pushJString(env, arg); else pushMap(env, map);
  return pcall(1);
}

static int callGlobal(JNIEnv *env, jstring funcName, jstring arg, jobject map) {
  if (!L) return LUA_ERRRUN;
  const char *name = (*env)->GetStringUTFChars(env, funcName, NULL);
  int type = lua_getglobal(L, name);
  (*env)->ReleaseStringUTFChars(env, funcName, name);
  return callPushed(env, type, arg, map);
}

JNIEXPORT jint JNICALL Java_com_GF_platform_bridge_LuaJavaBridge_call(JNIEnv *env, jclass cls, jstring funcName, jstring arg) {
  return callGlobal(env, funcName, arg, NULL);
}

JNIEXPORT jint JNICALL Java_com_GF_platform_bridge_LuaJavaBridge_callEx(JNIEnv *env, jclass cls, jstring funcName, jobject nmap) {
  return callGlobal(env, funcName, NULL, nmap);
}

JNIEXPORT jint JNICALL Java_com_GF_platform_bridge_LuaJavaBridge_setGlobal(JNIEnv *env, jclass cls, jstring globalName, jstring arg) {
  const char *name = (*env)->GetStringUTFChars(env, globalName, NULL);
  pushJString(env, arg);
  lua_setglobal(L, name);
  (*env)->ReleaseStringUTFChars(env, globalName, name);
  return 0;
}

/* A further reference to the function of reference nFunc; each is dropped by releaseFunc. */
JNIEXPORT jint JNICALL Java_com_GF_platform_bridge_LuaJavaBridge_retainFunc(JNIEnv *env, jclass cls, jint nFunc) {
  lua_rawgeti(L, LUA_REGISTRYINDEX, nFunc);
  return luaL_ref(L, LUA_REGISTRYINDEX);
}

JNIEXPORT jint JNICALL Java_com_GF_platform_bridge_LuaJavaBridge_releaseFunc(JNIEnv *env, jclass cls, jint nFunc) {
  luaL_unref(L, LUA_REGISTRYINDEX, nFunc);
  return 0;
}

static int callRef(JNIEnv *env, jint nFunc, jstring arg, jobject map) {
  return L ? callPushed(env, lua_rawgeti(L, LUA_REGISTRYINDEX, nFunc), arg, map) : LUA_ERRRUN;
}

JNIEXPORT jint JNICALL Java_com_GF_platform_bridge_LuaJavaBridge_callFunc(JNIEnv *env, jclass cls, jint nFunc, jstring arg) {
  return callRef(env, nFunc, arg, NULL);
}

JNIEXPORT jint JNICALL Java_com_GF_platform_bridge_LuaJavaBridge_callFuncEx(JNIEnv *env, jclass cls, jint nFunc, jobject nmap) {
  return callRef(env, nFunc, NULL, nmap);
}
